/*
 * Butterknife view binding for ShopPreFragment. After the base binding runs, the constructor finds
 * the required WebView with id webview and assigns it to the fragment's field. unbind() clears
 * that field and the stored target, then calls the base unbind().
 */
package com.fenmerix.guoranhaomerchant.fragment.shop;

import androidx.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseFragment_ViewBinding;

public class ShopPreFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ShopPreFragment target;

  @UiThread
  public ShopPreFragment_ViewBinding(ShopPreFragment target, View source) {
    super(target, source);

    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    ShopPreFragment target = this.target;
    // The target is nulled on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;

    super.unbind();
  }
}
