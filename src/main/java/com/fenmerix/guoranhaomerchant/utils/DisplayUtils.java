package com.fenmerix.guoranhaomerchant.utils;

import android.app.Activity;
import android.content.Context;

public class DisplayUtils {

    /**
     * dp转px
     */
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 数字字符串保留两位小数
     */
    public static String formatDoule(String number) {
        return CommentUtil.doubleNumberFormat(Double.parseDouble(number));
    }

    /**
     * 隐藏软键盘
     */
    public static void hintKeyBoard(Activity activity) {
        CommentUtil.closeInput(activity.getWindow().getDecorView());
    }
}
