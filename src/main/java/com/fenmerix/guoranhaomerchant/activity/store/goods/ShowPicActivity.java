/*
 * Shows a swipeable set of images, opened at a chosen index. The "imagePath" extra carries image
 * addresses joined by "@", and initView splits them into a list for the banner. Each banner page
 * is a bare ImageView that Glide fills from its address, and the banner then jumps to
 * "imagePosition".
 */
package com.fenmerix.guoranhaomerchant.activity.store.goods;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.donkingliang.banner.CustomBanner;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ShowPicActivity extends BaseActivity {

    @BindView(R.id.bannerView)
    CustomBanner bannerView;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_show_pic;
    }

    @Override
    protected void initView() {
        setMyTitle("查看图片");
        // The intent must carry extras with imagePath set, or these calls fail with a null
        // pointer.
        String imagePath = getIntent().getExtras().getString("imagePath");
        // A missing imagePosition reads as 0, the Bundle default for getInt.
        int position = getIntent().getExtras().getInt("imagePosition");
        // Example: "a@b@" splits into ["a", "b"], because String.split drops trailing empty
        // strings.
        String[] imgs = imagePath.split("@");
        List<String> imgList = new ArrayList<>();
        for (String img : imgs) {
            imgList.add(img);
        }
        bannerView.setPages(new CustomBanner.ViewCreator<String>() {
            @Override
            public View createView(Context context, int position) {
                ImageView imageView = new ImageView(context);
                return imageView;
            }

            @Override
            public void updateUI(Context context, View view, int position, String data) {
                // updateUI fills each page with the address that belongs to it in imgList.
                Glide.with(context).load(data).into((ImageView) view);
            }
        }, imgList);
        bannerView.setCurrentItem(position);
    }

    @Override
    protected void initHttpData() {

    }
}
