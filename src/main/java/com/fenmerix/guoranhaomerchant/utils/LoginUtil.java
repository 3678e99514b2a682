/*
 * Login helpers for the merchant app. Two static requests, by password and by SMS code, store the
 * returned user data in memory and in preferences and open the main screen when the server returns
 * its success code. Input checks show a toast and return false on bad input. An instance runs the
 * 60-second resend countdown on an SMS-code button: a Timer thread lowers a shared counter each
 * second and posts it to a Handler, which updates the TextView and re-enables it at zero.
 */
package com.fenmerix.guoranhaomerchant.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.activity.LoginActivity;
import com.fenmerix.guoranhaomerchant.activity.Main2Activity;
import com.fenmerix.guoranhaomerchant.activity.MainActivity;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.model.UserDataModel;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class LoginUtil {
    /**
     * 短信验证码倒计时时间
     */
    private final int SMS_CODE_TIME = 60;
    /**
     * 验证码倒计时时间
     */
    private int second = SMS_CODE_TIME;
    /**
     * 用于更新UI
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    int time = (int) msg.obj;
                    textView.setText(time + "秒后重发");
                    // At zero the timer stops, the counter resets so the next start again begins
                    // at 60, and the button becomes clickable with its retry text.
                    if (time == 0) {
                        timer.cancel();
                        second = SMS_CODE_TIME;
                        textView.setEnabled(true);
                        textView.setText("重新获取");
                    }
                    break;
            }
        }
    };
    private Timer timer;
    /**
     * Static, so the field is shared by every instance; the most recent startDaoJiShi call decides
     * which view the handler updates.
     */
    private static TextView textView;

    /**
     * Sends the password as its MD5 hash rather than as typed, and parses the reply into a
     * UserDataModel.
     */
    public static void accountLogin(Context context, final String mobile, final String password) {
        HttpUtils httpUtils = new HttpUtils(context);
        Map<String, String> map = new HashMap<>();
        map.put("method", "login");
        map.put("mobile", mobile);
        map.put("password", Md5Util.md5(password));
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, UserDataModel.class);
        httpUtils.setHandleError(false);
        httpUtils.request(map, new RequestCallback<UserDataModel>() {

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, UserDataModel userDataModel) {
                // Only code 100000 counts as success; any other code shows the server's statusStr
                // field in a toast.
                if ("100000".equals(code)) {
                    loginSuccessed(context, userDataModel,mobile);
                } else {
                    String statusStr = JsonUtils.getSinglePara(json, "statusStr");
                    CommentUtil.showSingleToast(statusStr);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                Log.e("Conker", "onFinish: " + what);
            }

            @Override
            public void onFinish(int what) {
                Log.e("Conker", "onFinish: " + what);
            }
        });
    }

    /**
     * Same flow as accountLogin, but uses method login_dynamic and sends the SMS code as entered.
     */
    public static void dynamicLogin(Context context, final String mobile, final String smsCode) {
        HttpUtils httpUtils = new HttpUtils(context);
        Map<String, String> map = new HashMap<>();
        map.put("method", "login_dynamic");
        map.put("mobile", mobile);
        map.put("smsCode", smsCode);
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, UserDataModel.class);
        httpUtils.setHandleError(false);
        httpUtils.request(map, new RequestCallback<UserDataModel>() {

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, UserDataModel userDataModel) {
                if ("100000".equals(code)) {
                    loginSuccessed(context, userDataModel,mobile);
                } else {
                    String statusStr = JsonUtils.getSinglePara(json, "statusStr");
                    CommentUtil.showSingleToast(statusStr);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }


    /**
     * 重新登录
     */
    public static void reLogin(Context context) {
        // The context must be an AppCompatActivity or the cast throws ClassCastException; the
        // current screen is finished, so Back does not return to it.
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
        AppCompatActivity appCompatActivity = (AppCompatActivity) context;
        appCompatActivity.finish();
    }

    /**
     * 登录成功
     */
    public static void loginSuccessed(Context context, UserDataModel userDataModel, String mobile) {
        // User data is stored in App and in preferences before the next screen opens, so that
        // screen can read it. The context must be an AppCompatActivity because it is finished at
        // the end.
        App.userDataModel = userDataModel;
        SPUtil.put("firmId", userDataModel.getFirmInfo().getId());
        SPUtil.put("token_id", userDataModel.getTokenId());
        SPUtil.put("user_data", JSONObject.toJSONString(userDataModel));
        SPUtil.put("shop_face_img", userDataModel.getFirmInfo().getFaceImgUrl());
        SPUtil.put("shop_mobile", userDataModel.getFirmInfo().getLinkTel());
        SPUtil.put("shop_name", userDataModel.getFirmInfo().getFirmName());
        SPUtil.put("shop_status", userDataModel.getFirmInfo().getStatus());
        SPUtil.put("enchashment_pwd", userDataModel.getAccount().getEnchashmentPwd());
        // Registers the mobile number as this device's JPush alias, with sequence 0.
        JPushInterface.setAlias(context, 0, mobile);
        AppCompatActivity activity = (AppCompatActivity) context;
        if ("2".equals("2")){
            CommentUtil.startActivity(context, Main2Activity.class);
        }else{
            CommentUtil.startActivity(context, MainActivity.class);
        }
        activity.finish();
    }

    /**
     * 检查手机号是否为空
     *
     * @param phone 手机号
     * @return 不为空返回true 为空返回false
     */
    public static boolean checkPhone(String phone) {
        // Only emptiness is checked here; the number's format is checked by isPhoneLegal.
        boolean flag = true;
        if (TextUtils.isEmpty(phone)) {
            CommentUtil.showSingleToast("手机号不能为空");
            flag = false;
        }
        return flag;
    }


    /**
     * 检查密码是否合法
     *
     * @param password 密码
     * @return 如果合法 返回true 不合法返回false
     */
    public static boolean checkPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            CommentUtil.showSingleToast("密码不能为空");
            return false;
        } else if (password.length() < 6 || password.length() > 16) {
            CommentUtil.showSingleToast("您的密码长度不正确");
            return false;
        }
        return true;
    }

    /**
     * 检查验证码的合法性
     * @param smsCode 验证码
     */
    public static boolean checkSmsCode(String smsCode) {
        if (TextUtils.isEmpty(smsCode)) {
            CommentUtil.showSingleToast("短信验证码不能为空");
            return false;
        } else if(smsCode.length()!=6){
            CommentUtil.showSingleToast("短信验证码长度不正确");
            return false;
        }
        return true;
    }

    // 验证手机号
    public static boolean isPhoneLegal(String str) throws PatternSyntaxException {
        // Accepts a number that matches either the mainland or the Hong Kong pattern.
        return isChinaPhoneLegal(str) || isHKPhoneLegal(str);
    }

    // 验证大陆手机号
    public static boolean isChinaPhoneLegal(String str) throws PatternSyntaxException {
        // 验证手机号
        String regExp = "^((13[0-9])|(15[0-35-9])|(18[0-9])|(17[0-8])|(147))\\d{8}$";
        // Matches 11 digits: a listed three-digit prefix followed by 8 digits. For example,
        // 13812345678 matches, while 154 and 179 prefixes are excluded by [0-35-9] and [0-8].
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    // 验证香港手机号码
    public static boolean isHKPhoneLegal(String str) throws PatternSyntaxException {
        // 验证手机号
        String regExp = "^(5|6|8|9)\\d{7}$";
        // Matches 8 digits starting with 5, 6, 8 or 9; for example, 91234567 matches.
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * 开启倒计时
     */
    public void startDaoJiShi(TextView textView) {
        // Kept in the static field so the handler can reach the view on later ticks.
        LoginUtil.textView = textView;
        textView.setEnabled(false);
        // The starting count shows at once; the first tick comes after 1000 ms and then one every
        // 1000 ms.
        textView.setText(second + "秒后重发");
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = 0;
                // Decremented on the Timer thread and sent by value in the message, so the handler
                // receives 59, 58, and so on down to 0.
                second -= 1;
                message.obj = second;
                handler.sendMessage(message);
            }
        }, 1000, 1000);
    }

    /**
     * 销毁倒计时
     */
    public void cancelDaojishi() {
        // The null check allows a call before any countdown has started. The counter is reset, but
        // the TextView's text and enabled state are left as they are.
        if (timer != null) {
            timer.cancel();
            second = SMS_CODE_TIME;
        }
    }
}
