/*
 * Base activity that wraps each subclass's layout in a shared white frame with a title bar, a back
 * button and an optional right-hand icon or text. onCreate installs the frame, then places the
 * layout from getContentLayoutRes inside ll_base_layout and binds its views. It then locks
 * portrait, creates the wait dialog and registers with App. initView and initHttpData run last, so
 * the bound views are ready in both. onDestroy dismisses the dialog, unregisters from App when
 * finishing and unbinds. The title-bar helpers depend on the frame lookup done in setContentView.
 */
package com.fenmerix.guoranhaomerchant.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.customview.dialog.WaitDialog;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;

public abstract class BaseWhiteActivity extends AppCompatActivity {
    protected static Context context;
    protected static Activity activity;
    public ProgressDialog dialog;
    private Unbinder unbinder;
    private LinearLayout ll_base_layout;
    private RelativeLayout rl_base_titlebar;
    private TextView tv_title;
    private TextView tv_right_text;
    private ImageView iv_back;
    private ImageView iv_action;
    private WaitDialog waitDialog;


    protected abstract void initView();

    protected abstract void initHttpData();

    protected abstract int getContentLayoutRes();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.setContentView installs the frame itself. The overridden setContentView below
        // would instead try to add the layout inside the frame.
        super.setContentView(R.layout.activity_base_white);
        // Goes through the overrides below, so the subclass layout is added into the frame rather
        // than replacing it.
        setContentView(getContentLayoutRes());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        waitDialog = new WaitDialog(this);
        App.addActivity(this);
        initView();
        initHttpData();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Inflating with no parent drops the root's own layout_ attributes. It is then sized
        // MATCH_PARENT in both directions when added.
        setContentView(View.inflate(this, layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        // If the frame has no ll_base_layout, nothing is added, no views are bound and the
        // title-bar fields stay null.
        ll_base_layout = (LinearLayout) findViewById(R.id.ll_base_layout);
        if (ll_base_layout != null) {
            ll_base_layout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Binding comes after addView so ButterKnife can find the subclass's views in the
            // activity's hierarchy.
            this.unbinder = ButterKnife.bind(this);
            rl_base_titlebar = (RelativeLayout) ll_base_layout.findViewById(R.id.rl_base_titlebar);
            tv_title = (TextView) ll_base_layout.findViewById(R.id.tv_title);
            tv_right_text = (TextView) ll_base_layout.findViewById(R.id.tv_right_text);
            iv_back = (ImageView) ll_base_layout.findViewById(R.id.iv_back);
            iv_action = (ImageView) ll_base_layout.findViewById(R.id.iv_action);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        // Unregisters from App only when the activity is really closing, not when it is destroyed
        // and recreated, for example on a configuration change.
        if (isFinishing()) {
            removeActivity(this);
        }
        super.onDestroy();
        unbinder.unbind();
    }

    protected void showToast(final String text) {
        // Posting to the UI thread lets showToast be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommentUtil.showSingleToast(text);
            }
        });

    }


    protected void startActivity(Class<?> targetClass) {
        CommentUtil.startActivity(this, targetClass);
    }


    protected void removeActivity(Activity activity) {
        App.removeActivity(activity);
    }

    /**
     * Applies the color and style and calls show each time, even if the dialog is already showing.
     * The no-argument version skips a dialog that is already visible.
     */
    protected void showProgressDialog(int progressColor, int loadStyle) {
        if (waitDialog != null) {
            waitDialog.setProgressColor(progressColor);
            waitDialog.setLoadStyle(loadStyle);
            waitDialog.show();
        }
    }


    //显示等待框
    protected void showProgressDialog() {
        if (waitDialog != null && !waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    protected void dismissProgressDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    protected void hideTitleBar() {
        // The title-bar fields are set only when ll_base_layout was found, so this check guards
        // them.
        if (ll_base_layout != null) {
            rl_base_titlebar.setVisibility(View.GONE);
        }
    }

    protected void setMyTitle(String title) {
        if (ll_base_layout != null) {
            tv_title.setText(title);
        }
    }

    /**
     * Makes the right-hand icon visible and returns it for the caller to configure further.
     */
    protected ImageView setActionBtn(@DrawableRes int DrawableId) {
        iv_action.setVisibility(View.VISIBLE);
        iv_action.setImageDrawable(getResources().getDrawable(DrawableId));
        return iv_action;
    }

    /**
     * Shows the right-hand text and returns its TextView for the caller to configure.
     */
    protected TextView setActionView(String str) {
        tv_right_text.setVisibility(View.VISIBLE);
        tv_right_text.setText(str);
        return tv_right_text;
    }

    protected void setIsVisiableBack(boolean isVisiableBack) {
        if (ll_base_layout != null) {
            if (isVisiableBack) {
                iv_back.setVisibility(View.VISIBLE);
            } else {
                iv_back.setVisibility(View.GONE);
            }
        }
    }


}
