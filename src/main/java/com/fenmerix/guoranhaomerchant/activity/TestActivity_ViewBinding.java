/*
 * Attaches debouncing click listeners to three buttons, and each one calls the test activity's
 * onviewclick with the clicked view. No fields on the activity are set; the button views are kept
 * here so unbind can detach the listeners.
 */
package com.fenmerix.guoranhaomerchant.activity;

import androidx.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;

/**
 * 测试绑定视图
 */
public class TestActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TestActivity target;

    /**
     * Kept only for unbind; each of these three views holds a listener that refers to the
     * activity.
     */
    private View btView;

    private View btShowLoadView;

    private View btHideLoadView;

    @UiThread
    public TestActivity_ViewBinding(TestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TestActivity_ViewBinding(final TestActivity target, View source) {
        super(target, source);

        this.target = target;

        // The lookup text names only the method, because no field receives the view.
        View bt = Utils.findRequiredView(source, R.id.bt, "method 'onviewclick'");
        btView=bt;
        bt.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onviewclick(clickedView);
            }
        });
        View bt_show_load = Utils.findRequiredView(source, R.id.bt_show_load, "method 'onviewclick'");

        btShowLoadView=bt_show_load;

        bt_show_load.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onviewclick(clickedView);
            }
        });
        View bt_hide_load = Utils.findRequiredView(source, R.id.bt_hide_load, "method 'onviewclick'");

        btHideLoadView=bt_hide_load;
        bt_hide_load.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onviewclick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // target is read straight from the field; a second call throws because the first one nulls
        // it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        // Detaching the listeners ends their hold on the activity before the base class unbinds.
        btView.setOnClickListener(null);
        btView = null;

        btShowLoadView.setOnClickListener(null);
        btShowLoadView = null;
        btHideLoadView.setOnClickListener(null);
        btHideLoadView = null;
        
        super.unbind();
        
    }
}
