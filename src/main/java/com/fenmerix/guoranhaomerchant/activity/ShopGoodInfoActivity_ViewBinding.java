/*
 * Binds the nine views of the product-details screen onto ShopGoodInfoActivity fields and clears
 * them in unbind. None of them gets a listener, so only the target is kept.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.oragee.banners.BannerView;
import com.tencent.smtt.sdk.WebView;
import com.fenmerix.guoranhaomerchant.R;

public class ShopGoodInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShopGoodInfoActivity target;

  @UiThread
  public ShopGoodInfoActivity_ViewBinding(ShopGoodInfoActivity target) {
    // Searches the whole window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopGoodInfoActivity_ViewBinding(ShopGoodInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type, which stops
    // binding at that field.
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvGoodSpec = Utils.findRequiredViewAsType(source, R.id.tv_good_spec, "field 'tvGoodSpec'", TextView.class);
    target.tvGoodDescribe = Utils.findRequiredViewAsType(source, R.id.tv_good_describe, "field 'tvGoodDescribe'", TextView.class);
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tvGoodPrice'", TextView.class);
    target.tv_good_info = Utils.findRequiredViewAsType(source, R.id.tv_good_info, "field 'tv_good_info'", TextView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", BannerView.class);
    target.banner_image = Utils.findRequiredViewAsType(source, R.id.banner_image, "field 'banner_image'", ImageView.class);
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
  }

  @Override
  public void unbind() {
    ShopGoodInfoActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBanner = null;
    target.tvGoodName = null;
    target.tvGoodSpec = null;
    target.tvGoodDescribe = null;
    target.tvGoodPrice = null;
    target.tv_good_info = null;
    target.bannerView = null;
    target.banner_image = null;
    target.web_view = null;

    // The base binding's fields are cleared last.
    super.unbind();
  }
}
