/*
 * Shows a rating as five star images. addViewStar empties the layout, then adds full stars up to
 * the rating, one half star if the rating has any fractional part, and empty stars for the
 * remaining places. Each image is loaded through Glide and sized in density-scaled pixels.
 */
package com.fenmerix.guoranhaomerchant.customview.imageview;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.fenmerix.guoranhaomerchant.R;

public class MyStarView extends LinearLayout {
    /**
     * Kept from whichever constructor ran. addViewStar uses it to create the images, to load them
     * with Glide and to read the screen density.
     */
    private Context context;

    public MyStarView(Context context) {
        super(context);
        this.context = context;
    }

    public MyStarView(Context context,
                      @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MyStarView(Context context,
                      @Nullable AttributeSet attrs,
                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public MyStarView(Context context,
                      AttributeSet attrs,
                      int defStyleAttr,
                      int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    /**
     * starNum is the rating and starSize is a side length that is scaled by density. For 3.5,
     * stars 1–3 are full because i <= 3.5, star 4 is half and star 5 is empty. A rating of 5 or
     * more shows five full stars, and 0 shows five empty ones.
     */
    public void addViewStar(double starNum, int starSize) {
        Log.e("Comnker", "星星" + starNum);
        boolean hasHale = false;
        // Any fraction counts, not only .5. For example, 3.2 shows three full stars, one half star
        // and one empty star.
        if (starNum % 1 != 0) {//带有半星
            hasHale = true;
        }

        //移除所有子视图
        this.removeAllViews();
        ImageView newImg;
        for (int i = 1; i <= 5; i++) {
            newImg = new ImageView(context);
            if (i <= starNum) {
                //满星
                Glide.with(context)
                        .load(R.drawable.comment_star)
                        .into(newImg);
            } else {
                //未点评
                if (hasHale) {
                    //半星
                    Glide.with(context)
                            .load(R.drawable.comment_star_half)
                            .into(newImg);
                    // Reset so that only the first star that is not full gets the half image.
                    hasHale = false;
                } else {
                    //零星
                    Glide.with(context)
                            .load(R.drawable.comment_star_uncheck)
                            .into(newImg);
                }
            }
            LinearLayout.LayoutParams layoutParams = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            float scale = context.getResources().getDisplayMetrics().density;
            // Scales the size by density. starSize 16 at density 2.0 gives a 32×32 pixel star.
            LinearLayout.LayoutParams params = new LayoutParams((int) (starSize * scale), (int) (starSize * scale));

            // The 8 margin is in raw pixels and is not scaled by density, unlike the star size.
            params.leftMargin = 8;
            newImg.setLayoutParams(params);
            addView(newImg);
        }

    }
}
