/*
 * Hosts the app's three main tabs and checks for app updates. A RadioGroup swaps an order,
 * merchant-management or "my" fragment into fl_content. At start-up, checkAppVersion posts a
 * request and parses the JSON with Gson. parseCheckResult then stores the server's version, notes
 * and download URL in fields, and opens either a dismissible or a non-cancelable update dialog.
 * Accepting goes through the storage permission check to downloadAndInstall. That method downloads
 * on a background thread and reports to a Handler with codes 0 to 3. It also checks the downloaded
 * package's name and signatures against the installed app before starting the system installer.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.fragment.MerchantManagerFragment;
import com.fenmerix.guoranhaomerchant.fragment.MyFragment;
import com.fenmerix.guoranhaomerchant.fragment.OrderFragment;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.model.VersionInfoModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;
import com.fenmerix.guoranhaomerchant.utils.DeviceUtils;
import com.fenmerix.guoranhaomerchant.utils.VersionUpdateUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

//主页面
public class MainActivity extends BaseActivity {
    private RadioGroup rg_main;
    /**
     * appVersion, appContent, appUrl and forceUpdate are filled by parseCheckResult. The dialogs
     * and the download read them later.
     */
    private String appVersion;
    private String appContent;
    private String appUrl;
    private boolean forceUpdate;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        hideTitleBar();
        rg_main = (RadioGroup) findViewById(R.id.rg_main);
        rg_main.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The tab is picked by the checked button's position among the group's children,
                // not by its id. Reordering the buttons in the layout therefore changes which
                // fragment each one opens.
                int index = group.indexOfChild(group.findViewById(checkedId));
                // Every switch commits a new fragment instance, so a tab does not keep state from
                // an earlier visit.
                if (index == 0) {
                    //订单界面
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new OrderFragment()).commit();

                } else if (index == 1) {
                    //商户管理
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new MerchantManagerFragment()).commit();
                } else if (index == 2) {
                    //我的页面
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new MyFragment()).commit();
                }
            }
        });

        //默认显示订单fragment
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new OrderFragment()).commit();
    }


    @Override
    protected void initHttpData() {
        // The version check is the only request made at start-up.
        checkAppVersion();
    }


    /**
     * The download only starts when both read and write storage permissions are already granted.
     * Otherwise both are requested with code 100, which onRequestPermissionsResult handles.
     */
    private void checkPermission() {
        //检查权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            downloadAndInstall();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                // Only the first result, the read permission, decides between downloading and the
                // failure toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showToast("获取权限成功");
                    downloadAndInstall();
                } else {
                    showToast("获取权限失败，请手动打开手机存储权限");
                    // When a forced update is pending and permission is refused, the forced dialog
                    // opens again. The user then either retries or exits.
                    if (forceUpdate) {
                        mustUpdate();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Optional update prompt: "later" only closes the dialog. The dialog stays cancelable, so back
     * or an outside tap also dismisses it.
     */
    private void noticeUpdate() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_updata, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).show();
        TextView content = view.findViewById(R.id.content);
        TextView number = view.findViewById(R.id.number);
        Button now = view.findViewById(R.id.now);
        Button later = view.findViewById(R.id.later);
        content.setText(appContent);
        number.setText(appVersion);
        now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                checkPermission();
            }
        });
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Forced update prompt: it cannot be cancelled with back or an outside tap. Its second button
     * is relabelled to exit and ends the process.
     */
    private void mustUpdate() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_updata, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).show();
        dialog.setCancelable(false);
        TextView content = view.findViewById(R.id.content);
        TextView number = view.findViewById(R.id.number);
        Button now = view.findViewById(R.id.now);
        Button later = view.findViewById(R.id.later);

        later.setText("退出");
        content.setText(appContent);
        number.setText(appVersion);
        now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                checkPermission();
            }
        });
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The process is killed first. The restartPackage call after it is only reached if
                // the kill has not yet taken effect.
                Process.killProcess(Process.myPid());
                ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                activityManager.restartPackage(getPackageName());
            }
        });

    }

    private void parseCheckResult(VersionInfoModel.DataBean msg) {
        // A response without a data object shows no prompt.
        if (msg == null) {
            return;
        }
        String serverVersion = msg.getNumber();
        CommentUtil.getAppVersionName();
        String currentDeviceVersion = DeviceUtils.getVersionName(this);
        if (serverVersion.equals(currentDeviceVersion)) {
            return;
        }
        // Versions are compared component by component as integers. Server "1.2.4" against
        // installed "1.2.3" compares 4 with 3, so the update is offered. Text after a
        // component's leading digits is ignored.
        if (VersionUpdateUtil.compareVersions(serverVersion, currentDeviceVersion) < 0) {
            return;
        }
        // The fields below are set for any newer server version, even when isShow is not "1" and
        // no dialog appears.
        String isSHow = msg.getIsShow();
        String isForce = msg.getIsForce();
        appContent = msg.getUpgradeContent();
        appVersion = msg.getNumber();
        appUrl = msg.getAppUrl();
        // Only isShow "1" shows a prompt. isForce "1" makes it the forced dialog, and any other
        // value gives the optional one. For example, isShow "1" with isForce "0" opens
        // noticeUpdate.
        if ("1".equals(isSHow)) {
            if ("1".equals(isForce)) {
                forceUpdate = true;
                mustUpdate();
            } else {
                noticeUpdate();
            }
        }
    }

    private void checkAppVersion() {
        MyHttpRequest.getInstance().post(this, UrlInterface.checkAppVersion(), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            // A failed request is ignored, so the app simply runs without an update prompt.
            @Override
            public void onFailed(String msg) {

            }

            @Override
            public void onSucceed(String msg) {
                // The JSON is mapped onto VersionInfoModel, and its data object goes to
                // parseCheckResult.
                VersionInfoModel versionInfoModel = new Gson().fromJson(msg, VersionInfoModel.class);
                VersionInfoModel.DataBean dataBean = versionInfoModel.getData();
                parseCheckResult(dataBean);
            }
        });
    }

    private void downloadAndInstall() {
        // The progress dialog cannot be cancelled. It closes only through Handler messages 1, 2 or
        // 3.
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setTitle("新版本下载中");
        dialog.setMessage("正在下载中，请稍等");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        //水平进度条样式
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setProgress(0);
        dialog.setMax(100);
        dialog.show();

        // The Handler is created on the calling thread, which is the UI thread when this runs from
        // a dialog button or the permission callback. The download thread uses it to touch the
        // dialog. The codes are: 0 for progress in arg1, 1 for a failed download or a rejected
        // package, 2 for unavailable storage, and 3 for install with the File in obj.
        final Handler handle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        int progress = msg.arg1;
                        dialog.setProgress(progress);
                        break;
                    case 1:
                        //下载失败
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                            showToast("下载失败");
                        }
                        // Every code-1 case ends the process, whether or not the dialog was still
                        // showing.
                        Process.killProcess(Process.myPid());
                        break;
                    case 2:
                        //请检查存储设置
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        showToast("请检查存储设置");
                        break;
                    case 3:
                        //安装
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        File apkFile = (File) msg.obj;
                        Uri fileUri = Uri.fromFile(apkFile);
                        installApk(fileUri, apkFile);
                        break;
                }
            }

        };

        new Thread(new Runnable() {
            @Override

            public void run() {
                // Running count of bytes written, used for the percentage.
                final long[] total = {0};

                // The download only goes ahead while external storage is mounted. Otherwise code 2
                // is sent.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    File apkFile = null;
                    File paths = getExternalFilesDir(null);
                    if (paths != null) {
                        // The file sits in the app's external files directory, named from the
                        // server version. For example, version 1.2.4 gives grh_shopV1.2.4.apk.
                        // createNewFile returns false without throwing when the file already
                        // exists, and the stream below then overwrites it.
                        apkFile = new File(paths, "grh_shopV" + appVersion + ".apk");
                        try {
                            apkFile.createNewFile();
                        } catch (IOException e) {
                            handle.sendEmptyMessage(2);
                            return;
                        }
                    }
                    try {
                        URL url = new URL(appUrl);
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        conn.setRequestMethod("GET");
                        conn.connect();

                        // getContentLength gives the size in bytes from the response header. It is
                        // used as the divisor for the percentage.
                        long fileLength = conn.getContentLength();
                        FileOutputStream fos = new FileOutputStream(apkFile);
                        InputStream is = conn.getInputStream();
                        byte[] bt = new byte[1024];
                        int len = -1;

                        while ((len = is.read(bt)) != -1) {
                            total[0] += len;

                            fos.write(bt, 0, len);
                            fos.flush();
                            Message msg = handle.obtainMessage();
                            msg.what = 0;
                            // Percentage of bytes received. For example, 512000 of 1024000 bytes
                            // gives 512000 * 100 / 1024000 = 50. The value is cast to int after
                            // the long arithmetic.
                            msg.arg1 = (int) (total[0] * 100 / fileLength);
                            // Each progress update is delivered one second after its chunk was
                            // written.
                            handle.sendMessageDelayed(msg, 1000);

                        }
                        fos.close();
                        is.close();
                        // The package must come from this app and carry the same signatures. If
                        // not, the file is deleted and code 1 ends the process without installing.
                        if (!isSignedLikeThisApp(apkFile)) {
                            apkFile.delete();
                            handle.sendEmptyMessage(1);
                            return;
                        }
                        Message msg = handle.obtainMessage();
                        msg.what = 3;
                        msg.obj = apkFile;
                        // The install message uses the same one-second delay as the progress
                        // messages and is sent after all of them. It therefore reaches the Handler
                        // after the last progress update.
                        handle.sendMessageDelayed(msg, 1000);

                    } catch (Exception e) {
                        // Any exception during connection, reading or writing ends up as code 1.
                        handle.sendEmptyMessage(1);

                    }
                } else {
                    handle.sendEmptyMessage(2);
                }
            }
        }).start();

    }

    /**
     * Returns true only when the archive can be parsed, declares this app's package name, and has
     * a non-empty signature array equal to the installed app's. Arrays.equals compares the two
     * arrays element by element with Signature.equals.
     */
    private boolean isSignedLikeThisApp(File apkFile) {
        PackageManager pm = getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            // Looking up this app's own package should always succeed. The catch is only there
            // because getPackageInfo declares the checked exception.
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archiveInfo.signatures != null && archiveInfo.signatures.length > 0
                    && installedInfo.signatures != null
                    && Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void installApk(Uri url, File file) {
        if (Build.VERSION.SDK_INT >= 24) { //判读版本是否在7.0以上
            Uri apkUri =
                    FileProvider.getUriForFile(this, "com.fenmerix.guoranhaomerchant.Fileprovider", file);
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件
            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            startActivity(installIntent);
        } else {
            // Below API 24 the plain file URI built in the Handler is used.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(url, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }


    }
}
