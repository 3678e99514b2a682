/*
 * Hosts a three-tab merchant screen and runs a self-update flow when it opens. A RadioGroup swaps
 * the content fragment by the position of the checked button. After the views are set up,
 * initHttpData prepares the download folder and progress dialog, then asks the server for version
 * info. parseCheckResult stores the text, version and download link in fields and opens an
 * optional or a forced update dialog. Choosing to update passes the storage-permission check to
 * reach downloadAndInstall, which shows progress, compares the downloaded package's name and
 * signatures with the installed app, hands the file to the system installer, and ends the process.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.base.BaseWhiteActivity;
import com.fenmerix.guoranhaomerchant.fragment.MerchantManagerFragment;
import com.fenmerix.guoranhaomerchant.fragment.My2Fragment;
import com.fenmerix.guoranhaomerchant.fragment.Order2Fragment;
import com.fenmerix.guoranhaomerchant.model.VersionInfoModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;
import com.fenmerix.guoranhaomerchant.utils.http.DownLoadCallBack;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class Main2Activity extends BaseWhiteActivity implements EasyPermissions.PermissionCallbacks {
    private RadioGroup rg_main;
    /**
     * Built once in initUpdateDialog and shared by every download callback; onProgress uses it
     * without a null check, so it must exist before any download starts.
     */
    private ProgressDialog updateDialog;
    /**
     * appContent, appVersion and appUrl are filled by parseCheckResult from the server reply and
     * read later by the dialogs and by downloadAndInstall; they are only set when the installed
     * version differs from the server's.
     */
    private String appContent;
    private String appVersion;
    private String appUrl;
    /**
     * Download folder path ending in a slash; it stays empty until initAPKDir runs from
     * initHttpData.
     */
    private String APK_dir = "";

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_main2;
    }

    @Override
    protected void initView() {
        hideTitleBar();
        rg_main = (RadioGroup) findViewById(R.id.rg_main);
        rg_main.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // The checked child's position, not its id, picks the tab, so reordering the
                // buttons in the layout changes which fragment each one opens.
                View checked = group.findViewById(checkedId);
                int index = group.indexOfChild(checked);
                // Each switch builds a new fragment to replace the old one in fl_content, so a
                // tab's state is not kept across switches.
                if (index == 0) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new Order2Fragment()).commit();
                } else if (index == 1) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new MerchantManagerFragment()).commit();
                } else if (index == 2) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new My2Fragment()).commit();
                }

            }
        });
        // Shows the orders tab on first load without waiting for a check change.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new Order2Fragment()).commit();
    }

    @Override
    protected void initHttpData() {
        // The order matters: the folder and the dialog must exist before checkAppVersion can lead
        // to a download.
        initAPKDir();
        initUpdateDialog();
        checkAppVersion();
    }


    private void checkPermission() {
        // The download starts at once only if both read and write storage are granted; otherwise
        // request code 100 asks for both, and onRequestPermissionsResult carries on from there.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            downloadAndInstall();
        } else {
            //说明你权限没有被授权，这个时候，你就要进行权限请求了
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                // The first entry is READ_EXTERNAL_STORAGE, following the request order; an empty
                // array, as when the request is interrupted, falls through to the failure toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "获取权限成功", Toast.LENGTH_SHORT).show();
                    downloadAndInstall();
                } else {
                    Toast.makeText(this, "获取权限失败，请手动打开手机存储权限", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }


    // 判断是否有外部存储设备sdcard
    private boolean isHasSdcard() {
        String status = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts, so a read-only or absent card sends the folder to internal
        // storage.
        return (status.equals(Environment.MEDIA_MOUNTED));
    }

    private void initAPKDir() {
        if (isHasSdcard()) {
            // For example, with storage mounted the folder is the external root plus
            // /GRhMerchant/; otherwise it is the app's files dir plus /GRhMerchant/.
            APK_dir = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/GRhMerchant/";

        } else {
            APK_dir = getApplicationContext().getFilesDir().getAbsolutePath()
                    + "/GRhMerchant/";
        }
        File destDir = new File(APK_dir);
        // mkdirs also creates any missing parent folders.
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
    }

    private void initUpdateDialog() {
        updateDialog = new ProgressDialog(this);
        updateDialog.setTitle("新版本下载中");//设置标题
        updateDialog.setMessage("正在下载更新包，请等待...");//设置描述信息
        updateDialog.setCancelable(false);// 用户不可以点返回键取消
        updateDialog.setCanceledOnTouchOutside(false);// 触摸屏幕以外的区域不会取消
        // The bar is horizontal with a max of 100, so a progress value of 45 fills 45 percent of
        // it.
        updateDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//设置改变样式
        updateDialog.setProgress(0);//设置最初进度
        updateDialog.setMax(100);//设置最大进度
    }

    private void downloadAndInstall() {
        // No request parameters are sent: setDownLoadInfo tells HttpUtils to save into APK_dir,
        // and appUrl from the version check is the source.
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        httpUtils.setDownLoadInfo(APK_dir);
        httpUtils.request(appUrl, map, new DownLoadCallBack() {
            @Override
            public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
                // show is called only when the dialog is not already up, so a resumed start does
                // not stack a second show.
                if (updateDialog != null && !updateDialog.isShowing()) {
                    updateDialog.show();
                }

            }

            @Override
            public void onProgress(int what, int progress, long fileCount, long speed) {
                updateDialog.setProgress(progress);

            }

            @Override
            public void onDownloadError(int what, Exception exception) {
                Logger.i("onDownloadError");
                if (updateDialog.isShowing()) {
                    updateDialog.dismiss();
                }
            }

            @Override
            public void onFinish(int what, String filePath) {
                if (updateDialog.isShowing()) {
                    updateDialog.dismiss();
                }
                System.out.println("文件下载完成：" + filePath);
                // The file is rejected before any install step unless its package name and
                // signatures match the running app.
                if (!isSameSignedPackage(filePath)) {
                    Toast.makeText(Main2Activity.this, "更新包校验失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                File file = new File(filePath);
                if (Build.VERSION.SDK_INT >= 24) {
                    Uri uri = FileProvider.getUriForFile(App.instance, getPackageName() + ".FileProvider", file);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");

                    startActivity(intent);

                } else {
                    // Below API 24 the installer accepts a plain file Uri, and no grant flag is
                    // needed.
                    Uri uri = Uri.fromFile(file);
                    Intent intents = new Intent();
                    intents.setAction("android.intent.action.VIEW");
                    intents.setDataAndType(uri, "application/vnd.android.package-archive");
                    intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intents);
                }
                // 结束掉当前的进程
                Process.killProcess(Process.myPid());
                ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                am.restartPackage(getPackageName());
            }

            @Override
            public void onCancel(int what) {
                Logger.i("onCancel");
                if (updateDialog.isShowing()) {
                    updateDialog.dismiss();
                }
            }
        });
    }

    /**
     * Returns true only when the archive parses, names this app's package, has at least one
     * signature, and its signature array equals the installed one element by element in the same
     * order; a parse failure or an unknown installed package gives false.
     */
    private boolean isSameSignedPackage(String filePath) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void noticeUpdate() {
        // Inflated with a null parent because the dialog provides the container through setView.
        final View view = LayoutInflater.from(Main2Activity.this).inflate(R.layout.view_updata, null);
        final AlertDialog dialog = new AlertDialog
                .Builder(Main2Activity.this)
                .setView(view)
                .show();
        final TextView content = (TextView) view.findViewById(R.id.content);
        final TextView number = (TextView) view.findViewById(R.id.number);
        final Button now = (Button) view.findViewById(R.id.now);
        final Button later = (Button) view.findViewById(R.id.later);
        content.setText(appContent);
        number.setText(appVersion);
        now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Choosing update always passes through the permission check before anything is
                // downloaded.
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
     * Uses the same layout as noticeUpdate, but the dialog cannot be cancelled, and the second
     * button is relabelled to exit: it ends the process instead of just closing the dialog.
     */
    private void mustUpdate() {

        final View view = LayoutInflater.from(Main2Activity.this).inflate(R.layout.view_updata, null);
        final AlertDialog dialog = new AlertDialog
                .Builder(Main2Activity.this)
                .setView(view)
                .show();
        // Set after show but still in effect; it blocks both the back key and outside taps, so the
        // user must press one of the two buttons.
        dialog.setCancelable(false);
        final TextView content = (TextView) view.findViewById(R.id.content);
        final TextView number = (TextView) view.findViewById(R.id.number);
        final Button now = (Button) view.findViewById(R.id.now);
        final Button later = (Button) view.findViewById(R.id.later);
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
                // 结束掉当前的进程
                Process.killProcess(Process.myPid());
                ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                am.restartPackage(getPackageName());
            }
        });
    }

    /**
     * Only an exact string match between the server number and the installed version name skips
     * the prompt; any other value, higher or lower, goes on. Example: installed 1.2.0 and server
     * 1.2.1 with isShow "1" and isForce "0" opens noticeUpdate; isForce "1" opens mustUpdate; an
     * isShow other than "1" stores the fields but shows nothing.
     */
    private void parseCheckResult(VersionInfoModel.DataBean dataBeans) {
        // A null reply skips the whole check and leaves the fields unchanged.
        if (dataBeans != null) {
            String number = dataBeans.getNumber();
            String appVersionName = CommentUtil.getAppVersionName();
            if (appVersionName.equals(number)) {
                return;
            }
            String isShow = dataBeans.getIsShow();
            String isForce = dataBeans.getIsForce();
            appContent = dataBeans.getUpgradeContent();
            appVersion = dataBeans.getNumber();
            appUrl = dataBeans.getAppUrl();
            if ("1".equals(isShow)) {
                if ("1".equals(isForce)) {
                    mustUpdate();
                } else {
                    noticeUpdate();
                }
            }
        }
    }

    /**
     * Sends method version_check with softType 4 and no explicit URL, and asks HttpUtils to parse
     * the reply as one VersionInfoModel.DataBean; only success is acted on, and failures show
     * nothing.
     */
    private void checkAppVersion() {
        HttpUtils httpUtils = new HttpUtils(this);
        Map<String, String> map = new HashMap<>();
        map.put("method", "version_check");
        map.put("softType", "4");
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, VersionInfoModel.DataBean.class);
        httpUtils.request(map, new RequestCallback<VersionInfoModel.DataBean>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, VersionInfoModel.DataBean dataBeans) {
                parseCheckResult(dataBeans);

            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }
}
