/*
 * Downloads an APK from the URL passed in the start intent, shows its progress in a status-bar
 * notification, and checks the finished file before handing it to the system installer: it must
 * have this app's package name and signing certificates. onCreate picks and creates the target
 * folder first, so onStartCommand can pass that folder and the URL to the download helper. The
 * download callbacks share the notification manager and builder. onStart creates them, onProgress
 * updates them, and the finish and error paths cancel the notification and stop the service.
 */
package com.fenmerix.guoranhaomerchant.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.Headers;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.utils.http.DownLoadCallBack;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class DownAPKService extends Service {
    // 定义一个ID
    private final int NotificationID = 0x10000;
    // 声明状态栏通知
    private NotificationManager mNotificationManager = null;
    // Notification构造器
    private NotificationCompat.Builder builder;
    //下载地址
    private String APK_url = "";
    /**
     * Filled by initAPKDir in onCreate with an absolute path that ends in a slash; it stays empty
     * until then.
     */
    private String APK_dir = "";
    private ProgressDialog dialog;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initAPKDir();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system may deliver a null intent when it restarts the service; with no URL to fetch,
        // the service stops at once.
        if (intent == null) {
            stopSelf(startId);
            return super.onStartCommand(intent, flags, startId);
        }
        // Each start command reads a fresh URL from the "APK_url" extra and begins a new download.
        APK_url = intent.getStringExtra("APK_url");
        DownFile(APK_url, APK_dir);
        return super.onStartCommand(intent, flags, startId);
    }

    private void DownFile(String apk_url, String apk_dir) {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        // The helper is told the folder to save into before the request starts; the final file
        // path comes back in onFinish.
        httpUtils.setDownLoadInfo(apk_dir);
        httpUtils.request(apk_url, map, new DownLoadCallBack() {
            @Override
            public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
                System.out.println("开始下载文件");
                // The manager and builder are created here rather than in onCreate, so onProgress
                // and onFinish depend on onStart having run first.
                mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                builder = new NotificationCompat.Builder(getApplicationContext());
                builder.setSmallIcon(R.mipmap.ic_launcher);
                builder.setTicker("正在下载新版本");
                builder.setContentTitle(getApplicationName());
                builder.setContentText("正在下载,请稍后...");
                builder.setNumber(0);
                builder.setAutoCancel(true);
                mNotificationManager.notify(NotificationID, builder.build());
            }

            @Override
            public void onProgress(int what, int progress, long fileCount, long speed) {
                // The bar uses a fixed maximum of 100, so progress is drawn as a percentage: a
                // value of 42 fills the bar to 42 and shows "42%".
                builder.setProgress(100, progress, false);
                builder.setContentInfo(progress + "%");
                mNotificationManager.notify(NotificationID, builder.build());
            }

            @Override
            public void onDownloadError(int what, Exception exception) {
                Logger.i("onDownloadError");
                // The manager is null if the error arrives before onStart has run.
                if (mNotificationManager != null) {
                    mNotificationManager.cancel(NotificationID);
                }
                DownAPKService.this.stopSelf();
            }

            @Override
            public void onFinish(int what, String filePath) {
                System.out.println("文件下载完成：" + filePath);
                File file = new File(filePath);
                // A file that fails the package-name or certificate check is deleted, its
                // notification is removed, and it is never offered for install.
                if (!hasSameSignature(filePath)) {
                    Logger.i("apk signature mismatch");
                    file.delete();
                    if (mNotificationManager != null) {
                        mNotificationManager.cancel(NotificationID);
                    }
                    DownAPKService.this.stopSelf();
                    return;
                }
                Intent intent11 = new Intent();
                if (android.os.Build.VERSION.SDK_INT >= 24){
                    Uri imageUri = FileProvider.getUriForFile(App.instance,getPackageName()+".FileProvider",file);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // NEW_TASK is required because the activity is started from a Service context,
                    // which has no task of its own.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(imageUri,"application/vnd.android.package-archive");
                    startActivity(intent);
                }else{
                    Uri uri = Uri.fromFile(file);
                    Intent intents = new Intent();
                    intents.setAction("android.intent.action.VIEW");
                    intents.setDataAndType(uri, "application/vnd.android.package-archive");
                    intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intents);
                }
                PendingIntent mPendingIntent = PendingIntent.getActivity(DownAPKService.this, 0, intent11, 0);
                builder.setContentIntent(mPendingIntent);
                mNotificationManager.notify(NotificationID, builder.build());
                // The notification is removed right after the installer is launched, and the
                // service then stops itself.
                mNotificationManager.cancel(NotificationID);
                DownAPKService.this.stopSelf();
            }

            @Override
            public void onCancel(int what) {
                Logger.i("onCancel");
            }
        });

    }

    /**
     * 给下载地址赋值
     */
    public void setDownLoadUrl(String APK_url) {
        this.APK_url = APK_url;
    }

    /**
     * 初始化apk路径
     */
    private void initAPKDir() {
        if (isHasSdcard()) {
            // Uses the external storage root when it is mounted, otherwise the app's private files
            // folder; both paths end in "/GRhMerchant/".
            APK_dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/GRhMerchant/";
        } else {
            APK_dir = getApplicationContext().getFilesDir().getAbsolutePath() + "/GRhMerchant/";
        }
        File destDir = new File(APK_dir);
        // mkdirs also creates any missing parent folders.
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
    }

    //判断下载的apk与当前应用的包名和签名是否一致
    private boolean hasSameSignature(String apkPath) {
        PackageManager pm = getPackageManager();
        // getPackageArchiveInfo parses the file without installing it and returns null if the file
        // is not a readable APK.
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null
                || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Both certificate lists become sets, so order and duplicates do not matter. The check
            // passes only when the two sets hold exactly the same certificates: installed {A}
            // against archive {A, B} fails.
            return installedInfo.signatures != null
                    && new HashSet<>(Arrays.asList(installedInfo.signatures))
                    .equals(new HashSet<>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //判断是否有SD卡
    private boolean isHasSdcard() {
        String state = android.os.Environment.getExternalStorageState();
        // MEDIA_MOUNTED means the storage is present and mounted with read and write access.
        return state.equals(android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * 根据值, 设置progressbar的 百分比
     *
     * @return 百分比字符串
     */
    private String getPercent(int result_i, int result2_i) {
        String result1 = "0%";
        double x = result_i * 1.0;
        double result2 = x / result2_i;
        DecimalFormat df1 = new DecimalFormat("0.00%");
        // 百分比格式，后面不足2位的用0补齐 0.00%
        result1 = df1.format(result2);
        return result1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSelf();
    }

    /**
     * Reads the app's label from its own ApplicationInfo; onStart uses it as the notification
     * title.
     */
    private String getApplicationName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        String applicationName =
                (String) packageManager.getApplicationLabel(applicationInfo);
        return applicationName;
    }
}
