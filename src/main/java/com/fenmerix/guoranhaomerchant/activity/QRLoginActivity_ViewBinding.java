/*
 * Binds the ZXingView scanner from the QR login layout into the activity's mQRCodeView field and
 * clears it on unbind.
 */
package com.fenmerix.guoranhaomerchant.activity;

import androidx.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity_ViewBinding;

/**
 * 二维码页面绑定视图
 */
public class QRLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
    private QRLoginActivity target;

    @UiThread
    public QRLoginActivity_ViewBinding(QRLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QRLoginActivity_ViewBinding(QRLoginActivity target, View source) {
        super(target, source);

        this.target = target;

        // Binding throws if zxingview is absent or is not a ZXingView.
        target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mQRCodeView'", ZXingView.class);
    }

    @Override
    public void unbind() {
        QRLoginActivity target = this.target;
        // Blocks a double unbind, since target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mQRCodeView=null;

        super.unbind();

    }
}
