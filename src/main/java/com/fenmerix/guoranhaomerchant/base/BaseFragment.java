/*
 * Base for fragments. Its onCreateView inflates the layout from getContentLayoutRes, binds Butter
 * Knife fields, creates a WaitDialog, and then calls initView and initHttpData in that order.
 * Subclasses can therefore use bound views in initView and rely on views being set up before
 * requests start. The title-bar helpers act on the host activity's rl_base_titlebar view, and the
 * toast and progress helpers wrap CommentUtil and the wait dialog.
 */
package com.fenmerix.guoranhaomerchant.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.customview.dialog.WaitDialog;
import com.fenmerix.guoranhaomerchant.customview.titlebar.MyTitleBarView;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;

public abstract class BaseFragment extends Fragment {

    private WaitDialog waitDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentLayoutRes(), container, false);
        // 绑定@BindView的控件
        ButterKnife.bind(this, view);
        // Created once per view, so the progress helpers do nothing until onCreateView has run.
        waitDialog = new WaitDialog(getActivity());
        initView(view);
        // Runs after initView, so request callbacks may touch views that initView has set up.
        initHttpData();
        return view;
    }

    /**
     * 布局
     */
    protected abstract int getContentLayoutRes();

    /**
     * 初始化View
     */
    protected abstract void initView(View view);

    /**
     * 初始化http相关的东西
     */
    protected abstract void initHttpData();

    protected Context getFragmentContext() {
        // Null while the fragment is not attached to an activity.
        return getActivity();
    }

    /**
     * 获取所在activity的标题栏
     */
    protected MyTitleBarView getMyTitleBarView() {
        // Needs an attached host whose layout holds rl_base_titlebar; otherwise there is no title
        // bar to act on.
        return getActivity().findViewById(R.id.rl_base_titlebar);
    }

    protected void setMyTitle(String title) {
        getMyTitleBarView().setTittle(title);
    }

    /**
     * 隐藏标题栏
     */
    protected void hideTitleBar() {
        getMyTitleBarView().setVisibility(View.GONE);
    }

    /**
     * toast显示一段文本
     */
    protected void showToast(final String str) {
        // Posts to the UI thread so it can be called from background callbacks.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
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
        CommentUtil.startActivity(getActivity(), cls);
    }

    protected void showProgressDialog() {
        // The isShowing check keeps repeated calls from showing the dialog twice, and
        // dismissProgressDialog mirrors it.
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
}
