package com.fenmerix.guoranhaomerchant.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.fenmerix.guoranhaomerchant.app.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;

/**
 * 公共的工具方法
 */
public class CommentUtil {

    private static Toast singleToast;

    public static void showToast(String str) {
        Toast.makeText(App.instance, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * 只保留一个toast：新的文字替换还在显示的那个
     */
    public static void showSingleToast(String str) {
        if (singleToast != null) {
            singleToast.cancel();
        }
        singleToast = Toast.makeText(App.instance, str, Toast.LENGTH_SHORT);
        singleToast.show();
    }

    /**
     * 应用的存储目录：外部存储可用时用它，否则用内部files目录
     */
    public static File getAppRootPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    /**
     * 进入新的activity
     */
    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    /**
     * 检查手机号
     *
     * @return 合法返回true
     */
    public static boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
            return false;
        } else if (!phone.matches("^1\\d{10}$")) {
            showToast("手机号格式不正确");
            return false;
        }
        return true;
    }

    /**
     * 检查密码是否合法
     */
    public static boolean checkPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空");
            return false;
        } else if (password.length() < 6 || password.length() > 16) {
            showToast("您的密码长度不正确");
            return false;
        }
        return true;
    }

    /**
     * 检查验证码的合法性
     */
    public static boolean checkSmsCode(String smsCode) {
        if (TextUtils.isEmpty(smsCode)) {
            showToast("短信验证码不能为空");
            return false;
        } else if (smsCode.length() != 6) {
            showToast("短信验证码长度不正确");
            return false;
        }
        return true;
    }

    /**
     * 拨打客服电话
     */
    public static void callCustomTel(Context context) {
        callPhoneTel(context, SPUtil.getString("feedback_method"));
    }

    /**
     * 拨打电话（打开拨号界面）
     */
    public static void callPhoneTel(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    /**
     * 关闭软键盘
     */
    public static void closeInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 保留两位小数
     */
    public static String doubleNumberFormat(double number) {
        return new DecimalFormat("0.00").format(number);
    }

    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, App.instance.getResources().getDisplayMetrics());
    }

    /**
     * 当前应用的版本名
     */
    public static String getAppVersionName() {
        return DeviceUtils.getVersionName(App.instance);
    }

    /**
     * 读取assets下的json文件
     */
    public static String getAssetsJson(Context context, String fileName) {
        try {
            InputStream is = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = is.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            is.close();
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 文件夹大小，单位M
     */
    public static double getDirSize(File file) {
        return getLength(file) / 1024.0 / 1024.0;
    }

    private static long getLength(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getLength(child);
            }
        }
        return size;
    }

    /**
     * 删除文件或文件夹
     */
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * 播放raw下的音频
     */
    public static void playMp3(Context context, int rawId) {
        MediaPlayer player = MediaPlayer.create(context, rawId);
        // create returns null when the audio cannot be prepared
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
    }

    /**
     * 确认对话框，点确定时回调listener
     */
    public static void showDialog(Context context, String message, final View.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClick(((AlertDialog) dialog).getButton(which));
                    }
                })
                .show();
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * True when the number typed has at most the given count of digits after its point (an empty
     * text too: the field was left out).
     */
    public static boolean CheckFormatLastSeat(String number, int seats) {
        int point = number.indexOf('.');
        return point < 0 || number.length() - point - 1 <= seats;
    }
}
