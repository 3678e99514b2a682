/*
 * Base class for screens: it installs a shared shell layout with a title bar, places the subclass
 * layout inside it, binds views, then calls the subclass hooks initView and initHttpData in that
 * order. It registers the activity with App on creation and removes it on back press or when
 * finishing; for activities marked as main, only a second back press within 2 s removes it. It
 * also offers a shared wait dialog and toast helpers.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.customview.dialog.WaitDialog;
import com.fenmerix.guoranhaomerchant.customview.titlebar.MyTitleBarView;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;

/**
 * 基类
 */

public abstract class BaseActivity extends AppCompatActivity {

    //Title
    @BindView(R.id.my_titlebar)
    MyTitleBarView my_titlebar;

    /**
     * Container from the shell layout; non-null once content is attached, and the title-bar
     * helpers check it before use.
     */
    private LinearLayout ll_base_layout;

    //ButterKnife
    private Unbinder unbinder;

    //提示框
    private WaitDialog waitDialog;

    //是否为主页面
    private boolean isMainActivity = false;

    //退出时间
    private long exitTime = 0;
    //是否禁止横竖屏切换
    private boolean isStopCrossScreen = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Calling super bypasses the override below, so the shell layout is set directly instead
        // of being added into itself.
        super.setContentView(R.layout.activity_base);

        // This goes through the override: the subclass layout is added to the shell, and initView
        // and initHttpData run inside this call, before the wait dialog exists and before the
        // orientation check.
        setContentView(getContentLayoutRes());

        // Because initView has already run, a subclass can call setStopCrossScreen(false) from it
        // to allow rotation.
        if (isStopCrossScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        waitDialog = new WaitDialog(this);

        App.addActivity(this);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        setContentView(View.inflate(this,layoutResID,null));
    }

    @Override
    public void setContentView(View view) {
        // Found only after the shell layout is set; if it is absent, the view is not attached and
        // no binding or init hooks run.
        ll_base_layout = (LinearLayout) findViewById(R.id.ll_base_layout);

        if(ll_base_layout!=null){
            ll_base_layout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Binding happens after the view is attached, so the subclass fields and the title bar
            // can be found.
            unbinder = ButterKnife.bind(this);

            my_titlebar.setStatueBarColor(getResources().getColor(App.getMainColor()));
            //初始化view
            initView();

            //初始化数据
            initHttpData();
        }

    }

    /**
     * 设置布局
     *
     * @return
     */
    protected abstract int getContentLayoutRes();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initHttpData();

    /**
     * 显示进度圈
     */
    protected void showProgressDialog(int color, int stylePosition){

        // Does nothing until onCreate creates the dialog, so calls made from initView or
        // initHttpData are skipped.
        if(waitDialog!=null){
            waitDialog.setProgressColor(color);
            waitDialog.setLoadStyle(stylePosition);
            waitDialog.show();
        }
    }

    /**
     * 显示进度圈
     */
    protected void showProgressDialog(){

        if(waitDialog!=null){
            if(!waitDialog.isShowing()){
                waitDialog.show();
            }
        }
    }

    /**
     * 隐藏进度圈
     */
    protected void dismissProgressDialog(){

        if(waitDialog!=null){
            if(waitDialog.isShowing()){
                waitDialog.dismiss();
            }
        }
    }

    /**
     * 隐藏titlebar
     */
    protected void hideTitleBar(){
        if(ll_base_layout!=null){
            my_titlebar.setVisibility(View.GONE);
        }
    }

    /**
     * 设置title
     *
     * @param title
     */
    protected void setMyTitle(String title){
        if(ll_base_layout!=null){
            my_titlebar.setTittle(title);
        }
    }

    /**
     * 设置沉浸式顶部颜色
     *
     * @param color
     */
    protected void setStatueBarColor(String color){
        if(ll_base_layout!=null){
            my_titlebar.setStatueBarColor(Color.parseColor(color));
        }
    }

    /**
     * 获取标题栏
     *
     * @return
     */
    protected MyTitleBarView getMyTitleBarView() {
        return my_titlebar;
    }

    /**
     *  是否显示返回按钮
     * @param visiable
     */
    protected void setIsVisiableBack(boolean visiable){
        my_titlebar.isVisiableBack(visiable);
    }

    /**
     * 移除Activity
     *
     * @param activity
     */
    protected void removeActivity(Activity activity) {
        App.removeActivity(activity);
    }

    /**
     * 单次toast
     *
     * @param message
     */
    protected void showToast(String message) {
        CommentUtil.showSingleToast(message);
    }

    /**
     * 启动activity
     *
     * @param clazz
     */
    protected void startActivity(Class<?> clazz) {
        CommentUtil.startActivity(this, clazz);
    }

    /**
     * 设置禁止横竖屏切换
     *
     * @param stopCrossScreen
     */
    protected void setStopCrossScreen(boolean stopCrossScreen) {
        isStopCrossScreen = stopCrossScreen;
    }

    /**
     * 是否为主页面
     * @param mainActivity
     */
    protected void setMainActivity(boolean mainActivity) {
        isMainActivity = mainActivity;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (isMainActivity) {
                //双击退出程序
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    showToast("再按一次退出程序");
                    exitTime = System.currentTimeMillis();
                } else {
                    removeActivity(this);
                }

                // A main activity consumes the key, so the default back handling never runs for
                // it.
                return true;

            }else{

                // Other activities are removed and then fall through to the default back handling.
                removeActivity(this);
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        if (isFinishing()) {
            removeActivity(this);
        }
        super.onDestroy();
        // Unbinding comes last, after the dialog is dismissed and the base cleanup has run.
        unbinder.unbind();
    }


}
