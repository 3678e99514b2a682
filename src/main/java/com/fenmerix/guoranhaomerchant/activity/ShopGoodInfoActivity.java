/*
 * Shows one product's details for a store. initView reads goodId and storeId from the launching
 * intent and requests goods_details through HttpUtils. On success, the parsed model goes to
 * VariableControl, the only method that fills the views: it sets name, description, spec and
 * price, renders the body in a WebView, and picks a single image or a looping banner using
 * getImageList. The start, failure and finish callbacks leave the screen as the layout defined it.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.oragee.banners.BannerView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.GoodDetailModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopGoodInfoActivity extends BaseActivity {

    @BindView(R.id.bannerView)
    BannerView bannerView;
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
    @BindView(R.id.tv_good_name)
    TextView tvGoodName;
    @BindView(R.id.tv_good_spec)
    TextView tvGoodSpec;
    @BindView(R.id.tv_good_describe)
    TextView tvGoodDescribe;
    @BindView(R.id.tv_good_price)
    TextView tvGoodPrice;
    @BindView(R.id.tv_good_info)
    TextView tv_good_info;
    @BindView(R.id.banner_image)
    ImageView banner_image;
    @BindView(R.id.web_view)
    WebView web_view;

    /**
     * Both fields start as empty strings but are overwritten in initView by the intent extras,
     * which are null when the extra is absent.
     */
    private String GoodId = "", StoreId = "";

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_shop_good_info;
    }

    @Override
    protected void initView() {
        setMyTitle("商品详情");
        GoodId = getIntent().getStringExtra("goodId");
        StoreId = getIntent().getStringExtra("storeId");
        // StoreId must be assigned before this call, because GoodsDetails reads it from the field,
        // while the goods id is passed as a parameter.
        GoodsDetails(GoodId);
        ImageLoader loader = ImageLoader.getInstance();
        loader.init(ImageLoaderConfiguration.createDefault(this));
    }

    @Override
    protected void initHttpData() {

    }

    private void GoodsDetails(String GoodId) {
        HttpUtils httpUtils = new HttpUtils(ShopGoodInfoActivity.this);
        Map<String, String> map = new HashMap<>();
        // The method key names the server operation, while firmId and goodsId identify the store
        // and the product.
        map.put("method", "goods_details");
        map.put("firmId", StoreId);
        map.put("goodsId", GoodId);
        // The response is parsed as a single JSON object into a DataBean, which arrives in
        // onSucceed as t_model.
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, GoodDetailModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<GoodDetailModel.DataBean>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(String res_json, String t_jsonstr, GoodDetailModel.DataBean t_model) {
                Log.e("onSucceed", "onSucceed: " + res_json);
                VariableControl(t_model);
            }

            // On failure nothing is shown, so the views keep their layout defaults.
            @Override
            public void onFailed(int what, Response<String> re) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    private String[] getImageList(String s) {
        String[] NewImg;
        if (s.isEmpty()) {
            NewImg = new String[]{"", "", ""};
        } else {
            NewImg = s.split("@");
        }
        return NewImg;
    }

    /**
     * Fills every product view from the response model; it expects getGoodsContext and
     * getGoodsPics to be non-null, since both are dereferenced.
     */
    private void VariableControl(GoodDetailModel.DataBean t_model) {
        tvGoodName.setText(t_model.getGoodsName());
        tvGoodDescribe.setText(t_model.getGoodsDescribe());
        WindowManager wm = this.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Screen width in physical pixels, used to size images inside the body HTML.
        int mWidth = outMetrics.widthPixels;
        String html_str;
        // A body containing "</" is treated as HTML, and every "<img" gets an inline width. On a
        // 1080-pixel-wide screen, "<img src=x>" becomes "<img style="width:1080px" src=x>".
        if (t_model.getGoodsContext().contains("</")) {
            String it = "<img style=\"width:" + mWidth + "px\"";
            html_str = t_model.getGoodsContext().replace("<img", it);
        } else {
            // Other text is escaped so that characters such as < and & show literally, then
            // wrapped in a 20pt paragraph.
            html_str = "<p style=\"font-size:20pt\">" + TextUtils.htmlEncode(t_model.getGoodsContext()) + "</p>";
        }
        WebSettings webSettings_xf = web_view.getSettings();
        webSettings_xf.setJavaScriptEnabled(true);
        webSettings_xf.setDomStorageEnabled(true);
        webSettings_xf.setAllowFileAccess(false);
        webSettings_xf.setCacheMode(WebSettings.LOAD_NO_CACHE);//无缓存，总是加载网络数据
        webSettings_xf.setAllowFileAccess(false);
        webSettings_xf.setAppCacheEnabled(true);
        webSettings_xf.setDatabaseEnabled(true);//数据库缓存
        webSettings_xf.setTextSize(WebSettings.TextSize.LARGEST);//字体放到最大
        webSettings_xf.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//影响网页布局,是否按照指定宽高来进行布局
        webSettings_xf.setUseWideViewPort(true);//用来设置是否在任何时候使用“广域”html页面,即所谓的宽视域,对所有的html页面都有效
        webSettings_xf.setLoadWithOverviewMode(true);//内容缩放至适应屏幕宽度
        webSettings_xf.setLoadsImagesAutomatically(true);//支持自动加载图片
        // With a null base URL, relative paths in the body have nothing to resolve against, so
        // image sources must be absolute to load.
        web_view.loadDataWithBaseURL(null, html_str, "text/html", "utf-8", null);
        tvGoodSpec.setText(t_model.getSpecInfo());
        // The price is turned into text and parsed back as a double; 12.5 becomes "12.5", and its
        // formatted value is shown after the ¥ sign.
        String prices = t_model.getNowPrice() + "";
        if (!prices.isEmpty()) {
            tvGoodPrice.setText("¥" + CommentUtil.doubleNumberFormat(Double.valueOf(prices)));
        }

        String[] img = getImageList(t_model.getGoodsPics());

        List<View> mlist = new ArrayList<>();
        // Exactly one picture uses the plain ImageView and hides the banner; banner_image's
        // visibility is not changed on the other path.
        if (img.length == 1) {
            banner_image.setVisibility(View.VISIBLE);
            Glide.with(this).load(img[0]).
                    placeholder(R.drawable.image_empty).into(banner_image);
            bannerView.setVisibility(View.GONE);
        } else {
            // One ImageView per entry, stretched with FIT_XY to fill the banner page, with the
            // placeholder shown while Glide loads.
            for (int i = 0; i < img.length; i++) {
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(this).load(img[i]).
                        placeholder(R.drawable.image_empty).into(imageView);
                mlist.add(imageView);
            }
            bannerView.setViewList(mlist);
            bannerView.startLoop(false);
        }

    }

}
