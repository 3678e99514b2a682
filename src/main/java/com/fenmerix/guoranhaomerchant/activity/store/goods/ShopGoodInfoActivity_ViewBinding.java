/*
 * Binds ShopGoodInfoActivity's nine view fields by id from a root view, using Butter Knife's
 * Utils, which throws if an id is missing or the view is of the wrong type. No listeners are
 * attached, so unbind only nulls the fields and then calls the base class.
 */
package com.fenmerix.guoranhaomerchant.activity.store.goods;

import androidx.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.donkingliang.banner.CustomBanner;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;

public class ShopGoodInfoActivity_ViewBinding extends BaseActivity_ViewBinding {

    private ShopGoodInfoActivity target;

    /**
     * Searches the window's decor view, so the content view must already be set when this
     * constructor runs.
     */
    @UiThread
    public ShopGoodInfoActivity_ViewBinding(ShopGoodInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopGoodInfoActivity_ViewBinding(ShopGoodInfoActivity target, View source) {
        // The base class binds its own fields before this class binds the activity's fields.
        super(target, source);

        this.target = target;

        target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
        target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
        target.tvGoodSpec = Utils.findRequiredViewAsType(source, R.id.tv_good_spec, "field 'tvGoodSpec'", TextView.class);
        target.tvGoodDescribe = Utils.findRequiredViewAsType(source, R.id.tv_good_describe, "field 'tvGoodDescribe'", TextView.class);
        target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tvGoodPrice'", TextView.class);
        target.tv_good_info = Utils.findRequiredViewAsType(source, R.id.tv_good_info, "field 'tv_good_info'", TextView.class);

        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", CustomBanner.class);
        target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
        target.ll_dian = Utils.findRequiredViewAsType(source, R.id.ll_dian, "field 'll_dian'", LinearLayout.class);

    }

    /**
     * The target is cleared before the fields, so a second call throws instead of running twice.
     */
    @Override
    public void unbind() {
        ShopGoodInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields keeps the activity from holding on to its view tree after unbinding.
        target.llBanner = null;
        target.tvGoodName = null;
        target.tvGoodSpec = null;
        target.tvGoodDescribe = null;
        target.tvGoodPrice = null;
        target.tv_good_info = null;

        target.bannerView = null;
        target.web_view = null;
        target.ll_dian = null;

        super.unbind();
    }
}
