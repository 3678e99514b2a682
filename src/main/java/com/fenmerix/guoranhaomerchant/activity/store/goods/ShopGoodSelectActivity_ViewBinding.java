/*
 * Binds each @BindView field of ShopGoodSelectActivity to the view with its id, and clears those
 * fields again on unbind. The one-argument constructor searches the activity window's decor view,
 * so the content view must already be set. The two-argument constructor first lets the base
 * binding attach its own views, then looks each id up under source, with a type check against the
 * declared field type. unbind may run once per binding, and it nulls every field before delegating
 * to the base class.
 */
package com.fenmerix.guoranhaomerchant.activity.store.goods;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;

public class ShopGoodSelectActivity_ViewBinding extends BaseActivity_ViewBinding {

    private ShopGoodSelectActivity target;

    @UiThread
    public ShopGoodSelectActivity_ViewBinding(ShopGoodSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopGoodSelectActivity_ViewBinding(ShopGoodSelectActivity target, View source) {
        // The base binding runs first so that the fields declared by BaseActivity are bound before
        // this class's own fields.
        super(target, source);
        this.target = target;

        // Each lookup names its field so that a missing or wrongly typed view fails with a message
        // that points to the field.
        target.ll_no_data_business = Utils.findRequiredViewAsType(source, R.id.ll_no_data_business, "field 'll_no_data_business'", LinearLayout.class);
        target.tv_first_no_data = Utils.findRequiredViewAsType(source, R.id.tv_first_no_data, "field 'tv_first_no_data'", TextView.class);
        target.trefresh_good_list = Utils.findRequiredViewAsType(source, R.id.trefresh_good_list, "field 'trefresh_good_list'", TwinklingRefreshLayout.class);
        target.tv_second_no_data = Utils.findRequiredViewAsType(source, R.id.tv_second_no_data, "field 'tv_second_no_data'", TextView.class);
        target.recyclerview_head = Utils.findRequiredViewAsType(source, R.id.recyclerview_head, "field 'recyclerview_head'", RecyclerView.class);
        target.rv_good_list_view = Utils.findRequiredViewAsType(source, R.id.rv_good_list_view, "field 'rv_good_list_view'", RecyclerView.class);
        target.recyclerview_left = Utils.findRequiredViewAsType(source, R.id.recyclerview_left, "field 'recyclerview_left'", RecyclerView.class);
        target.btnGoodAdd = Utils.findRequiredViewAsType(source, R.id.btn_good_add, "field 'btnGoodAdd'", Button.class);
        target.btn_good_delete_info = Utils.findRequiredViewAsType(source, R.id.btn_good_delete_info, "field 'btn_good_delete_info'", Button.class);
    }

    @Override
    public void unbind() {
        ShopGoodSelectActivity target = this.target;
        // A second unbind throws, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is released before the fields are cleared, so the binding no longer refers to the
        // activity.
        this.target = null;

        target.ll_no_data_business = null;
        target.tv_first_no_data = null;
        target.trefresh_good_list = null;
        target.tv_second_no_data = null;
        target.recyclerview_head = null;
        target.rv_good_list_view = null;
        target.recyclerview_left = null;
        target.btnGoodAdd = null;
        target.btn_good_delete_info = null;

        // The base class clears its own bindings last, after this class's fields.
        super.unbind();
    }
}
