/*
 * Gives every screen a shared shell. onCreate first installs a base layout that holds a title bar.
 * It then inflates the subclass layout into that layout's container and binds views with
 * ButterKnife. Only after that does it call the subclass hooks initView and initHttpData. The
 * title bar views found during this step back the helpers for the title, back button and
 * right-hand action, while a WaitDialog created in onCreate backs the progress helpers and is
 * dismissed in onDestroy before the activity leaves App's list.
 */
package com.fenmerix.guoranhaomerchant.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.customview.dialog.WaitDialog;
import com.fenmerix.guoranhaomerchant.customview.titlebar.MyTitleBarView;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;

public abstract class BaseActivity extends AppCompatActivity {

    protected static Activity activity;
    protected static Context context;
    //TitleBar的layout
    private LinearLayout ll_base_layout;
    private RelativeLayout rl_base_titlebar;
    //TitleBar
    private TextView tv_title;
    private TextView tv_right_text;
    //ActionBar
    private ImageView iv_back;
    private ImageView iv_action;
    private WaitDialog waitDialog;
    public ProgressDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化base的布局
        super.setContentView(R.layout.activity_base);
        // This must run after the base layout is set by the super call above, because the
        // overridden setContentView below looks up ll_base_layout in it; without that layout the
        // subclass view would not be added.
        setContentView(getContentLayoutRes());
        // Locks every subclass screen to portrait, so rotation does not recreate it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        waitDialog = new WaitDialog(this);
        App.addActivity(this);
        // initView runs after content is added and ButterKnife has bound fields, so subclass view
        // fields are already filled; initHttpData follows so requests can use those views.
        initView();
        initHttpData();
    }

    /**
     * 用于布局的方法
     */
    @CallSuper
    @Override
    public void setContentView(int layoutResID) {
        // The view is inflated with a null parent, so its root's own layout params are not kept;
        // the View overload below gives it MATCH_PARENT in both directions.
        setContentView(View.inflate(this, layoutResID, null));
    }

    @CallSuper
    @Override
    public void setContentView(View view) {
        //初始化控件
        ll_base_layout = (LinearLayout) findViewById(R.id.ll_base_layout);
        // If the base layout has no ll_base_layout, the given view is not shown and no title bar
        // fields are set; the later checks on ll_base_layout guard against that case.
        if (ll_base_layout != null) {
            ll_base_layout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Binding after addView lets ButterKnife find views from both the base layout and the
            // subclass layout.
            ButterKnife.bind(this);
            rl_base_titlebar = ll_base_layout.findViewById(R.id.rl_base_titlebar);
            tv_title = ll_base_layout.findViewById(R.id.tv_title);
            tv_right_text = ll_base_layout.findViewById(R.id.tv_right_text);
            iv_back = ll_base_layout.findViewById(R.id.iv_back);
            iv_action = ll_base_layout.findViewById(R.id.iv_action);
            //添加默认的返回
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 布局
     */
    protected abstract int getContentLayoutRes();

    /**
     * 初始化http相关的东西
     */
    protected void initHttpData() {
    }

    /**
     * toast显示一段文本
     */
    protected void showToast(final String str) {
        // Posting to the main thread lets callers on background threads, such as network
        // callbacks, show a toast.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommentUtil.showToast(str);
            }
        });
    }

    /**
     * 进入新的activity
     */
    protected void startActivity(Class<?> cls) {
        CommentUtil.startActivity(this, cls);
    }

    protected void removeActivity(Activity act) {
        App.removeActivity(act);
    }

    @Override
    protected void onDestroy() {
        // Dismissing first avoids leaving the dialog window attached to a destroyed activity.
        dismissProgressDialog();
        // Only a real finish removes the activity from App's list; a destroy that is not a finish,
        // such as a system recreation, leaves the entry in place.
        if (isFinishing()) {
            removeActivity(this);
        }
        super.onDestroy();
    }


    /**
     * 显示进度对话框
     */
    protected void showProgressDialog(int progressColor, int loadStyle) {
        // Unlike the no-argument overload, this calls show() even when the dialog is already
        // showing, after setting the new color and style.
        if (waitDialog != null) {
            waitDialog.setProgressColor(progressColor);
            waitDialog.setLoadStyle(loadStyle);
            waitDialog.show();
        }
    }

    protected void showProgressDialog() {
        if (waitDialog != null && !waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    /**
     * 关闭进度框
     */
    protected void dismissProgressDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /**
     * 隱藏掉TitleBar
     */
    protected void hideTitleBar() {
        // The guard checks ll_base_layout rather than the title bar view itself; setMyTitle and
        // setIsVisiableBack use the same check and likewise do nothing when the base container was
        // not found.
        if (ll_base_layout != null) {
            rl_base_titlebar.setVisibility(View.GONE);
        }
    }

    /**
     * 设置Title的文字
     */
    protected void setMyTitle(String title) {
        if (ll_base_layout != null) {
            tv_title.setText(title);
        }
    }

    /**
     * 设置右图标按钮
     */
    protected ImageView setActionBtn(int drawbleId) {
        // There is no ll_base_layout guard here, so this needs the base layout that onCreate sets
        // up; the view is returned so callers can attach a click listener.
        iv_action.setVisibility(View.VISIBLE);
        iv_action.setImageDrawable(getResources().getDrawable(drawbleId));
        return iv_action;
    }

    /**
     * 设置右边的文字
     */
    protected TextView setActionView(String text) {
        tv_right_text.setVisibility(View.VISIBLE);
        tv_right_text.setText(text);
        return tv_right_text;
    }

    /**
     * 获取标题栏
     */
    protected MyTitleBarView getMyTitleBarView() {
        // The cast requires the view with id rl_base_titlebar in the base layout to be a
        // MyTitleBarView, otherwise it throws ClassCastException; it returns null if the base
        // container was not found.
        return (MyTitleBarView) rl_base_titlebar;
    }

    /**
     * 设置是否隐藏回退按钮
     *
     * @param canBack true代表可以显示返回按钮，false表示隐藏返回按钮
     */
    protected void setIsVisiableBack(boolean canBack) {
        if (ll_base_layout != null) {
            if (canBack) {
                iv_back.setVisibility(View.VISIBLE);
            } else {
                iv_back.setVisibility(View.GONE);
            }
        }
    }

}
