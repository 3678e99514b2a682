/*
 * A test screen that sets a title bar, sends a sample JSON request as soon as the view is built,
 * and has three buttons that show or hide the base progress dialog or start a sample file
 * download. Both network calls only write their results to the log.
 */
package com.fenmerix.guoranhaomerchant.activity;

import android.view.View;

import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.base.BaseActivity;
import com.fenmerix.guoranhaomerchant.utils.http.DownLoadCallBack;
import com.fenmerix.guoranhaomerchant.utils.http.HttpUtils;
import com.fenmerix.guoranhaomerchant.utils.http.RequestCallback;

import java.util.HashMap;
import java.util.Map;

public class TestActivity extends BaseActivity {


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_test;
    }

    @Override
    protected void initView() {
        getMyTitleBarView().setTittle("主页");
        getMyTitleBarView().setRightImg(R.mipmap.ic_launcher, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showToast("哈哈");
            }
        });
        // The request starts from initView, which is why initHttpData stays empty.
        initData();
    }

    @Override
    protected void initHttpData() {

    }

    /**
     * The binding class wires these three ids to this method; each case maps one id to its action.
     */
    @OnClick({R.id.bt_hide_load, R.id.bt, R.id.bt_show_load})
    public void onviewclick(View v) {
        switch (v.getId()) {
            case R.id.bt_show_load:
                showProgressDialog();
                break;
            case R.id.bt_hide_load:
                dismissProgressDialog();
                break;
            case R.id.bt:
                downLoad();
                break;
        }
    }

    /**
     * Set only by downLoad; initData uses a local instance instead.
     */
    private HttpUtils httpUtils;

    //域名
    public final String baseUrl = "http://watm.app.example/server/";
    /**
     * The endpoint for initData; downLoad passes its own full URL instead.
     */
    public final String domain = baseUrl + "api.do";

    //获取视频信息列表
    String WATM_GET_VIDEOS = "watm_get_videos";

    private void initData() {
        HttpUtils httpUtils = new HttpUtils(TestActivity.this);
        // Asks for the reply to be parsed as one object of type String, which onSucceed then logs
        // as JSON.
        httpUtils.setFastParseJsonType(HttpUtils.OBJECT_JSON, String.class);
        Map<String, String> map = new HashMap<>();
        map.put("method",WATM_GET_VIDEOS);
        map.put("uniqueCode","000000000000000");
        httpUtils.request(domain,map, new RequestCallback<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(String json, String code, String s) {
                Logger.json(s);
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    private void downLoad() {
        httpUtils = new HttpUtils(TestActivity.this);
        Map<String, String> map = new HashMap<>();
        // Saves into the app's internal files directory, which needs no storage permission.
        httpUtils.setDownLoadInfo(getFilesDir().getAbsolutePath());
        // Each callback only logs, so progress and errors show up in the log and nowhere else.
        httpUtils.request("http://pic4.nipic.com/20091217/3885730_124701000519_2.jpg", map, new DownLoadCallBack() {
            @Override
            public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
                Logger.i("onStart");
            }

            @Override
            public void onProgress(int what, int progress, long fileCount, long speed) {
                Logger.i("onProgress");
            }

            @Override
            public void onDownloadError(int what, Exception exception) {
                Logger.i("onDownloadError");
            }

            @Override
            public void onFinish(int what, String filePath) {
                Logger.i("onFinish");
            }

            @Override
            public void onCancel(int what) {
                Logger.i("onCancel");
            }
        });
    }

}
