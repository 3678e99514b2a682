/*
 * Asks the server for the latest app version and, if it differs from the installed one, shows a
 * dialog that can only be left by starting the upgrade. create stores the Context and starts the
 * check unless an update dialog is already up. The response goes through Gson into
 * parseCheckResult, which writes the download URL, version and notes into static fields. The
 * dialog, the download thread and the installer all read those fields. Choosing "now" checks
 * storage permissions; downloadAndInstall then streams the APK on a worker thread and reports
 * progress, failure and completion to a Handler. That Handler shows progress, kills the process or
 * launches the installer. create must run before any other instance method, since they all use the
 * stored Context.
 */
package com.fenmerix.guoranhaomerchant.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.model.VersionInfoModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VersionUpdateUtil {
    private static VersionUpdateUtil instance;

    public static VersionUpdateUtil getInstance() {
        if (null == instance) {
            // The shared flag is reset only when the singleton is first built; later calls leave
            // whatever state an earlier dialog set.
            isShowUpdate = false;
            instance = new VersionUpdateUtil();
        }
        return instance;
    }

    /**
     * This is used for the request, inflation, permission checks, the files directory and
     * startActivity. checkPermission casts it to Activity, so it must be an Activity when
     * permissions are missing.
     */
    public Context context;

    public void create(Context context) {
        this.context = context;

        // isShowUpdate becomes true once the dialog is shown and false again when "now" is
        // pressed, so repeated create calls do not stack dialogs.
        if (!isShowUpdate) {//已显示升级弹窗时不再检查版本
            checkAppVersion();
        }
    }


    public void checkAppVersion() {
        MyHttpRequest.getInstance().post(context, UrlInterface.checkAppVersion(), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String result) {
                Gson gson = new Gson();
                VersionInfoModel checkAppModel = gson.fromJson(result, VersionInfoModel.class);
                // A null data object reaches parseCheckResult, which then does nothing.
                VersionInfoModel.DataBean response = checkAppModel.getData();
                parseCheckResult(response);
            }

            @Override
            public void onFailed(String e) {

            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * These are static, so their values outlive the instance and are read by the dialog, the
     * download thread and installApk.
     */
    private static boolean isShowUpdate = false;//是否显示了更新弹框
    private static String APK_dir = "";//    apk存储路径
    private static String appUrl;
    private static String appVersion;
    private static String appContent;
    private static ProgressDialog updateDialog;

    private void parseCheckResult(VersionInfoModel.DataBean response) {
        if (response != null) {
            String AppLastVersion = response.getNumber();
            String currentVersion = CommentUtil.getAppVersionName();
            // If the server number is older than the installed version name, no dialog appears.
            // For example, server "1.9" against installed "1.10" compares 9 with 10, giving a
            // negative result, so the method returns.
            if (compareVersions(AppLastVersion, DeviceUtils.getVersionName(context)) < 0) {
                return;
            }
            // An equal or newer server version is shown only when the exact strings differ, so
            // "1.2" and "1.2.0" compare equal above but still trigger the dialog here.
            if (!currentVersion.equals(AppLastVersion)) {
                appContent = response.getUpgradeContent();
                appVersion = response.getNumber();
                appUrl = response.getAppUrl();
                mustUpdate();
            }
        }
    }

    /**
     * Compares dotted versions part by part numerically; a missing part counts as 0. For "1.10.2"
     * vs "1.9", the second part gives 10 vs 9, so the result is positive. "2.0" vs "2" returns 0.
     */
    public static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(leadingNumber(i < x.length ? x[i] : ""), leadingNumber(i < y.length ? y[i] : ""));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * Parses only the leading digits, so "12rc1" gives 12, while "rc" or "" gives 0.
     */
    private static int leadingNumber(String s) {
        int n = 0;
        for (int i = 0; i < s.length() && Character.isDigit(s.charAt(i)); i++) {
            n = n * 10 + (s.charAt(i) - '0');
        }
        return n;
    }

    private void mustUpdate() {
        View deleteDialogView = LayoutInflater.from(context).inflate(R.layout.view_updata, null);
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(deleteDialogView)
                .show();
        // Being non-cancelable and having "later" hidden, the dialog can only be closed by
        // pressing "now".
        dialog.setCancelable(false);
        isShowUpdate = true;
        TextView content = (TextView) deleteDialogView.findViewById(R.id.content);
        TextView number = (TextView) deleteDialogView.findViewById(R.id.number);

        Button now = (Button) deleteDialogView.findViewById(R.id.now);
        Button later = (Button) deleteDialogView.findViewById(R.id.later);
        later.setVisibility(View.GONE);
        content.setText("接口版本过低，请升级APP版本！\n" + appContent);
        number.setText(appVersion);

        now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                isShowUpdate = false;

                // If permission is missing, the dialog is already gone and no download starts in
                // this call.
                checkPermission();
            }
        });
    }


    /**
     * 判断是否有权限
     */
    private void checkPermission() {

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
            downloadAndInstall();
        } else {
            // Both storage permissions are requested together with code 100, and nothing is
            // downloaded here.
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }
    }


    /**
     * 下载apk并安装
     */
    private void downloadAndInstall() {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle("新版本下载中");
        dialog.setMessage("正在下载中，请稍等");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setProgress(0);
        dialog.setMax(100);
        dialog.show();
        // A no-argument Handler binds to the calling thread's looper. Called from the button
        // click, this means the main thread, so dialog and toast calls below run on the UI thread.
        Handler handle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0://更新进度条
                        dialog.setProgress(msg.arg1);
                        break;
                    case 1://下载失败
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                            CommentUtil.showToast("下载失败");
                        }
                        // After a failed download, the whole app process is ended.
                        android.os.Process.killProcess(android.os.Process.myPid());
                        break;
                    case 2://请检查存储设置
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        CommentUtil.showToast("请检查存储设置");
                        break;
                    case 3://跳转到安装页面
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        File file = (File) msg.obj;
                        Uri uri = Uri.fromFile(file);
                        installApk(uri, file);
                        break;
                }
            }
        };


        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = null;

                //判断外部存储是否可用
                String state = Environment.getExternalStorageState();

                if (state.equals(Environment.MEDIA_MOUNTED)) {

                    File externalFilesDir = context.getExternalFilesDir(null);

                    if (externalFilesDir != null) {
                        // The APK goes into the app-specific external files directory, named from
                        // the server version, e.g. version "3.1" gives "grh_shopV3.1.apk". If that
                        // directory is null, file stays null and the FileOutputStream below
                        // throws, ending in message 1.
                        file = new File(externalFilesDir, "grh_shopV" + appVersion + ".apk");
                        try {
                            // createNewFile returns false for an existing file without throwing.
                            // The stream below then overwrites it.
                            file.createNewFile();
                        } catch (IOException e) {
                            handle.sendEmptyMessage(2);
                            return;

                        }
                    }
                } else {
                    handle.sendEmptyMessage(2);
                    return;
                }
                File finalFile = file;
                try {
                    URL url = new URL(appUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");

                    conn.connect();
                    // getContentLength returns -1 when the server sends no length.
                    long fileSize = conn.getContentLength();//根据响应获取文件大小
                    FileOutputStream out = new FileOutputStream(finalFile);
                    long downloadedSize = 0;
                    final int BUFFER_SIZE = 1024;
                    byte[] buffer = new byte[BUFFER_SIZE];
                    InputStream in = conn.getInputStream();
                    int len = 0;
                    while ((len = in.read(buffer)) != -1) {
                        downloadedSize += len;
                        out.write(buffer, 0, len);
                        out.flush();
                        Message msg = handle.obtainMessage();//更新进度条
                        msg.what = 0;
                        // Percentage of bytes received so far, e.g. 512000 of 1024000 bytes gives
                        // 50. The multiply happens in long before the int cast.
                        msg.arg1 = (int) ((downloadedSize * 100) / fileSize);
                        // Each update is delayed one second, so the bar trails the actual
                        // transfer.
                        handle.sendMessageDelayed(msg, 1000);
                    }
                    out.close();
                    in.close();

                    Message msg = handle.obtainMessage();
                    msg.what = 3;
                    msg.obj = finalFile;
                    // Using the same one-second delay keeps the install message queued after the
                    // last progress update.
                    handle.sendMessageDelayed(msg, 1000);

                } catch (Exception e) {
                    // Any failure, including a malformed URL or a network error, sends message 1,
                    // which kills the process.
                    handle.sendEmptyMessage(1);

                }
            }
        }).start();
    }


    /**
     * 安装Apk
     */

    private void installApk(final Uri fileuri, File file) {

        if (Build.VERSION.SDK_INT >= 24) {

            Uri uri = FileProvider.getUriForFile(context, "com.fenmerix.guoranhaomerchant.Fileprovider", file);
            Intent aIntent = new Intent(Intent.ACTION_VIEW);
            aIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            aIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            aIntent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(aIntent);

        } else {
            // On older releases the plain file Uri built in the handler is passed straight to the
            // package installer.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(fileuri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }
    }

}
