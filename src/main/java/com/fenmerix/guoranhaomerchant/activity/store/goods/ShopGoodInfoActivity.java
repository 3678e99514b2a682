/*
 * Shows one store product read-only: name, description, spec, price, an HTML or plain-text detail
 * in a WebView, and an auto-turning image banner. initView reads the product and store ids from
 * the launching Intent, sends a goods_details request, and then picks the dot-strip background
 * from the app theme. When the request succeeds, the DataBean it parses is handed to
 * VariableControl, which fills every view. The failure, start and finish callbacks are empty, so
 * on failure the views keep their layout defaults.
 */
package com.fenmerix.guoranhaomerchant.activity.store.goods;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.donkingliang.banner.CustomBanner;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.model.GoodDetailModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopGoodInfoActivity extends BaseActivity {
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

    @BindView(R.id.bannerView)
    CustomBanner bannerView;
    @BindView(R.id.web_view)
    WebView web_view;
    @BindView(R.id.ll_dian)
    LinearLayout ll_dian;

    /**
     * Both ids come from the Intent extras in initView; getStringExtra yields null when an extra
     * is absent.
     */
    private String GoodId = "";
    private String StoreId = "";

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_shop_good_info;
    }

    @Override
    protected void initView() {
        setMyTitle("商品详情");
        GoodId = getIntent().getStringExtra("goodId");
        // StoreId must be assigned before GoodsDetails runs, because that method reads the field
        // rather than taking it as an argument.
        StoreId = getIntent().getStringExtra("storeId");
        GoodsDetails(GoodId);
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(ShopGoodInfoActivity.this));
        // Theme values 0, 1 and 2 each pick a dot drawable; any other value leaves the layout's
        // own background.
        if (App.getMainTheme() == 0) {
            ll_dian.setBackgroundResource(R.drawable.dian);
        } else if (App.getMainTheme() == 1) {
            ll_dian.setBackgroundResource(R.drawable.dian_01);
        } else if (App.getMainTheme() == 2) {
            ll_dian.setBackgroundResource(R.drawable.dian_02);
        }
    }

    @Override
    protected void initHttpData() {

    }

    private void GoodsDetails(String GoodId) {
        HttpUtils httpUtils = new HttpUtils(ShopGoodInfoActivity.this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "goods_details");
        map.put("firmId", StoreId);
        map.put("goodsId", GoodId);
        // Asks HttpUtils to parse the response as a single object of type DataBean, which is the
        // typed data passed to onSucceed.
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, GoodDetailModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<GoodDetailModel.DataBean>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String response, String code, GoodDetailModel.DataBean data) {
                Log.e("onSucceed", "onSucceed: " + response);
                VariableControl(data);
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    private String[] getImageList(String imgStr) {
        return imgStr.isEmpty() ? new String[]{"", "", ""} : imgStr.split("@");
    }

    /**
     * Content that contains "</" is treated as HTML, and every "<img" tag is given an inline width
     * equal to the screen width in pixels. For example, on a 1080-pixel-wide screen "<img src=x>"
     * becomes "<img style="width:1080px" src=x>". Any other content is wrapped in a single 20pt
     * paragraph.
     */
    private void VariableControl(GoodDetailModel.DataBean goodDetailModel) {
        tvGoodName.setText(goodDetailModel.getGoodsName());
        tvGoodDescribe.setText(goodDetailModel.getGoodsDescribe());
        String htmlStr;
        WindowManager wm = this.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        if (goodDetailModel.getGoodsContext().contains("</")) {
            String rex = "<img style=\"width:" + width + "px\"";
            htmlStr = goodDetailModel.getGoodsContext().replace("<img", rex);
        } else {
            htmlStr = "<p style=\"font-size:20pt\">" + goodDetailModel.getGoodsContext() + "</p>";
        }
        WebSettings webSettings = web_view.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);  //打开本地缓存提供JS调用
        webSettings.setAllowFileAccess(true);

        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setAppCacheEnabled(true); //设置启用缓存
        webSettings.setDatabaseEnabled(true);//数据库存储API
        webSettings.setTextSize(WebSettings.TextSize.LARGEST);  //WebView中文本的大小
        //设置布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //将图片调整到适合webview的大小
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片 //放在mWebView.loadData之前。

        // A null base URL is passed, and the HTML is loaded as UTF-8 text/html.
        web_view.loadDataWithBaseURL(null, htmlStr, "text/html", "utf-8", null);
        tvGoodSpec.setText(goodDetailModel.getSpecInfo());
        String price = "" + goodDetailModel.getNowPrice();
        if (!price.isEmpty()) {
            // The price is converted to a double, formatted by CommentUtil.doubleNumberFormat, and
            // prefixed with a yuan sign.
            tvGoodPrice.setText("¥" + CommentUtil.doubleNumberFormat(Double.valueOf(price)));
        }

        String[] imgs = getImageList(goodDetailModel.getGoodsPics());

        // The banner's setPages takes a List, so the array is copied into one in order.
        List<String> imgList = new ArrayList<>();
        for (String img : imgs) {
            imgList.add(img);
        }
        bannerView.startTurning(3600);
        bannerView.setPages(new CustomBanner.ViewCreator<String>() {
            @Override
            public View createView(Context context, int position) {
                // Each page is an ImageView that fills the banner and is stretched with FIT_XY, so
                // images are not cropped but may be distorted.
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                return imageView;
            }

            @Override
            public void updateUI(Context context, View view, int position, String data) {
                // Glide loads each page's string from the list into its view, and the banner calls
                // this method with the data for the given position.
                Glide.with(context).load(data).into(((ImageView) view));
            }
        }, imgList);
    }
}
