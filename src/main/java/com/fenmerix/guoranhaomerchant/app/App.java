/*
 * Holds process-wide state in static fields: the logged-in user (restored in onCreate from the
 * JSON saved under "user_data"), the list of open activities, the theme settings, and lazily
 * created NoHttp request and download queues. After a login, the caller sets userDataModel and
 * then calls saveLoginSuccessedInfo. That method writes the JSON back, along with separate firm
 * and account fields.
 */
package com.fenmerix.guoranhaomerchant.app;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.model.UserDataModel;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {

    /**
     * Assigned in onCreate and never cleared afterwards.
     */
    public static App instance;
    /**
     * 当前登录的用户信息
     */
    public static UserDataModel userDataModel;
    /**
     * 打开着的activity
     */
    private static List<Activity> activityList = new ArrayList<>();
    /**
     * 主题（0、1、2，各有一套 _color、_color_01、_color_02 图标）和主题色的颜色资源
     */
    public static int mainTheme = 0;
    public static int mainColor = R.color.main_color;
    /**
     * HttpUtils 的请求队列和下载队列
     */
    private static RequestQueue requestQueue;
    private static DownloadQueue downloadQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 恢复上次登录保存的用户信息
        String userData = SPUtil.getString("user_data");
        // With nothing stored, userDataModel stays null.
        if (!TextUtils.isEmpty(userData)) {
            userDataModel = new Gson().fromJson(userData, UserDataModel.class);
        }
    }

    public static int getMainTheme() {
        return mainTheme;
    }

    public static int getMainColor() {
        return mainColor;
    }

    public static UserDataModel getUserDataModel() {
        return userDataModel;
    }

    /**
     * synchronized makes concurrent first calls share one queue instead of each creating its own.
     */
    public static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = NoHttp.newRequestQueue();
        }
        return requestQueue;
    }

    public static synchronized DownloadQueue getDownloadInstance() {
        if (downloadQueue == null) {
            downloadQueue = NoHttp.newDownloadQueue();
        }
        return downloadQueue;
    }

    /**
     * Activities are kept in call order, and adding the same one twice stores it twice. The list
     * holds strong references until they are removed.
     */
    public static void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * 移除并关闭activity
     */
    public static void removeActivity(Activity activity) {
        activityList.remove(activity);
        // The activity is finished after it is dropped from the list, so removeAllActivity will
        // not finish it again.
        activity.finish();
    }

    /**
     * 关闭所有activity
     */
    public static void removeAllActivity() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        // Cleared after the loop, because removing inside the for-each would throw
        // ConcurrentModificationException.
        activityList.clear();
    }

    /**
     * 保存登录成功后的信息
     */
    public static void saveLoginSuccessedInfo() {
        // Requires userDataModel, its firm info and its account to be non-null. The firm id is
        // stored both on its own and inside the user_data JSON.
        SPUtil.put("firmId", userDataModel.getFirmInfo().getId());
        SPUtil.put("token_id", userDataModel.getTokenId());
        SPUtil.put("user_data", new Gson().toJson(userDataModel));
        SPUtil.put("shop_face_img", userDataModel.getFirmInfo().getFaceImgUrl());
        SPUtil.put("shop_mobile", userDataModel.getFirmInfo().getLinkTel());
        SPUtil.put("shop_name", userDataModel.getFirmInfo().getFirmName());
        SPUtil.put("shop_status", userDataModel.getFirmInfo().getStatus());
        SPUtil.put("enchashment_pwd", userDataModel.getAccount().getEnchashmentPwd());
    }
}
