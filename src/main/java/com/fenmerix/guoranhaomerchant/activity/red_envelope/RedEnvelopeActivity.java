/*
 * Shows a red envelope management screen with two header tabs, new-customer and old-customer, each
 * of which swaps its own fragment into fl_content. chooseIndex is the only selection state.
 * onClick updates it and calls changeFragment, which first resets both tabs to gray text with a
 * hidden underline, then highlights the chosen tab and replaces the content fragment. initView
 * ends with changeFragment, so the screen opens on the new-customer tab.
 */
package com.fenmerix.guoranhaomerchant.activity.red_envelope;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.fragment.red_envelope.RedEnvelopeToNewFragment;
import com.fenmerix.guoranhaomerchant.fragment.red_envelope.RedEnvelopeToOldFragment;

public class RedEnvelopeActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout ll_new_customer;       //  发放新用户   按钮
    private TextView tv_new_customer1;        //  发放新用户   文字
    private TextView tv_new_customer2;        //  发放新用户   文字
    private View view_new_customer;             //  发放新用户   下划线

    private LinearLayout ll_old_customer;       //  发放老用户   按钮
    private TextView tv_old_customer1;        //  发放老用户   文字
    private TextView tv_old_customer2;        //  发放老用户   文字
    private View view_old_customer;             //  发放老用户   下划线

    /**
     * 0 selects the new-customer tab and 1 the old-customer tab; any other value makes
     * changeFragment do nothing.
     */
    private int chooseIndex = 0;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_red_envelope;
    }

    @Override
    protected void initView() {
        setMyTitle("红包管理");

        ll_new_customer = (LinearLayout)findViewById(R.id.ll_new_customer);
        tv_new_customer1 = (TextView) findViewById(R.id.tv_new_customer1);
        tv_new_customer2 = (TextView) findViewById(R.id.tv_new_customer2);
        view_new_customer = findViewById(R.id.view_new_customer);

        ll_old_customer = (LinearLayout)findViewById(R.id.ll_old_customer);
        tv_old_customer1 = (TextView) findViewById(R.id.tv_old_customer1);
        tv_old_customer2 = (TextView) findViewById(R.id.tv_old_customer2);
        view_old_customer = findViewById(R.id.view_old_customer);

        ll_new_customer.setOnClickListener(this);
        ll_old_customer.setOnClickListener(this);

        changeFragment();
    }

    @Override
    protected void initHttpData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // A tap on the tab that is already selected returns early, so the current fragment is
            // not replaced by a fresh copy.
            case R.id.ll_new_customer: // 发放新客户
                if(chooseIndex == 0){
                    return;
                }
                chooseIndex = 0;
                changeFragment();
                break;
            case R.id.ll_old_customer:  // 发放老用户
                if(chooseIndex == 1){
                    return;
                }
                chooseIndex = 1;
                changeFragment();
                break;
            default:
                break;
        }
    }

    /**
     * clearState must run before showNew or showOld; otherwise the tab selected before would keep
     * its black text and visible underline.
     */
    private void changeFragment(){
        switch (chooseIndex){
            case 0:
                clearState();
                showNew();
                break;
            case 1:
                clearState();
                showOld();
                break;
            default:
                break;
        }
    }

    public void showNew() {
        // replace builds a new RedEnvelopeToNewFragment on every switch, so the state of the
        // fragment shown before is dropped.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new RedEnvelopeToNewFragment()).commit();
        tv_new_customer1.setTextColor(getResources().getColor(R.color.black));
        tv_new_customer2.setTextColor(getResources().getColor(R.color.black));
        view_new_customer.setVisibility(View.VISIBLE);
    }

    public void showOld() {
        // Also builds a fresh fragment on each switch, as showNew does.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new RedEnvelopeToOldFragment()).commit();
        tv_old_customer1.setTextColor(getResources().getColor(R.color.black));
        tv_old_customer2.setTextColor(getResources().getColor(R.color.black));
        view_old_customer.setVisibility(View.VISIBLE);
    }

    /**
     * Resets both tabs to gray text and sets the underlines to INVISIBLE. INVISIBLE keeps their
     * layout space, so the header does not shift when a tab is chosen.
     */
    public void clearState() {
        tv_new_customer1.setTextColor(getResources().getColor(R.color.gray));
        tv_new_customer2.setTextColor(getResources().getColor(R.color.gray));
        view_new_customer.setVisibility(View.INVISIBLE);

        tv_old_customer1.setTextColor(getResources().getColor(R.color.gray));
        tv_old_customer2.setTextColor(getResources().getColor(R.color.gray));
        view_old_customer.setVisibility(View.INVISIBLE);
    }
}
