package com.fenmerix.guoranhaomerchant.utils;

import android.app.Activity;
import android.content.Context;

import java.util.List;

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

    /**
     * 列表连成一个字符串，用逗号隔开
     */
    public static String listToString(List<String> list) {
        StringBuilder text = new StringBuilder();
        for (String item : list) {
            if (text.length() > 0) {
                text.append(",");
            }
            text.append(item);
        }
        return text.toString();
    }
}
