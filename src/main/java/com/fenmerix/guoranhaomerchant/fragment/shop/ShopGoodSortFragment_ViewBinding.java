/*
 * Assigns ShopGoodSortFragment's four bound views by id from its layout and clears them again on
 * unbind, with the base class binding first and releasing last.
 */
package com.fenmerix.guoranhaomerchant.fragment.shop;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseFragment_ViewBinding;
import com.fenmerix.guoranhaomerchant.utils.swiplayout.SwipeRecyclerView;

public class ShopGoodSortFragment_ViewBinding extends BaseFragment_ViewBinding {
    private ShopGoodSortFragment target;

    @UiThread
    public ShopGoodSortFragment_ViewBinding(ShopGoodSortFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if an id is missing or its view has a different type, so
        // the layout must contain all four views.
        target.trefresh_list = Utils.findRequiredViewAsType(source, R.id.trefresh_list, "field 'trefresh_list'", TwinklingRefreshLayout.class);
        target.ll_no_data_comment_list = Utils.findRequiredViewAsType(source, R.id.ll_no_data_comment_list, "field 'll_no_data_comment_list'", LinearLayout.class);
        target.tv_sort_desc = Utils.findRequiredViewAsType(source, R.id.tv_sort_desc, "field 'tv_sort_desc'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_home_good_for_sort1, "field 'mRecyclerView'", SwipeRecyclerView.class);
    }

    @Override
    public void unbind() {
        ShopGoodSortFragment target = this.target;
        // A second unbind throws, because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.trefresh_list = null;
        target.ll_no_data_comment_list = null;
        target.tv_sort_desc = null;
        target.mRecyclerView = null;

        // The base-class bindings are released after this class's fields.
        super.unbind();
    }
}
