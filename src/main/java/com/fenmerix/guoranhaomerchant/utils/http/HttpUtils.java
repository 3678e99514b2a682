/*
 * Sends one POST form request or one file download per call through the app's NoHttp queues, and
 * turns the events into calls on a caller-supplied callback. Setters are called first to configure
 * the instance (concurrency, error handling, parse type, upload files, download path, cache mode).
 * request() then builds a key from the URL and parameter map, registers it in the shared
 * RequestPool unless repeats are allowed, and queues the request. The two listener fields read the
 * instance's url, requestPara, requestObject and callback fields when events arrive, and remove
 * the key from the pool once the request ends.
 */
package com.fenmerix.guoranhaomerchant.utils.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.ServerError;
import com.yanzhenjie.nohttp.error.StorageReadWriteError;
import com.yanzhenjie.nohttp.error.StorageSpaceNotEnoughError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.fenmerix.guoranhaomerchant.app.App;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;
import com.fenmerix.guoranhaomerchant.utils.JsonUtils;
import com.fenmerix.guoranhaomerchant.utils.LoginUtil;
import com.fenmerix.guoranhaomerchant.utils.VersionUpdateUtil;

import java.io.File;
import java.net.ConnectException;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求类
 */
public class HttpUtils {
    /**
     * Values for jsonType, chosen through setFastParseJsonType; they select how handRequestResult
     * turns the data field before it reaches onSucceed.
     */
    public static final int STRING_JSON = 0;
    public static final int OBJECT_JSON = 1;
    public static final int ARRAY_JSON = 2;

    /**
     * Parts sent under the single field name fileParams; filled by addFileList and added to the
     * POST only when isUploadFile is true.
     */
    private List<Binary> fileBinarys;
    private String fileParams;
    /**
     * URL of the latest request() call, read by the listeners for logging.
     */
    private String url;

    /**
     * When false, request() refuses to send a request whose key is already in RequestPool, and the
     * listeners remove the key when it ends; when true the pool is neither checked nor updated.
     */
    private boolean isRepeatRequest = false;

    //是否由框架统一处理异常
    private boolean isHandleError = true;


    //json解析成对象时判断是否是列表还是单个javabean
    private int jsonType = STRING_JSON;

    /**
     * Parameter map of the latest request() call, kept only for logging in the listeners.
     */
    private Map<String, String> requestPara;
    /**
     * Target class for fastjson parsing in OBJECT_JSON and ARRAY_JSON modes; not used for
     * STRING_JSON.
     */
    private Class<?> cls = String.class;

    //上传文件
    private boolean isUploadFile = false;



    //下载相关
    private boolean isDownLoad = false;
    /**
     * Destination handed to DownloadRequest; set only by setDownLoadInfo with a non-empty path.
     */
    private String filePath;

    /**
     * Cache mode code mapped in request(): 1 gives CacheMode.DEFAULT through 5 giving
     * ONLY_READ_CACHE, and any other number leaves the request's own cache mode untouched.
     */
    private int CacheType = 1;


    /**
     * 请求标识
     */
    private String requestObject;

    /**
     * 回调
     */
    private DownLoadCallBack downLoadCallBack;
    /**
     * Only one of these two is set per request, by casting the listener passed to request(); a
     * listener of the other interface for the current mode throws ClassCastException.
     */
    private RequestCallback requestCallback;

    /**
     * Passed to the version-update and re-login helpers from onSucceed.
     */
    private Context mContext;

    /**
     * 设置并发请求
     *
     * @param repeateRequest
     */
    public void setRepeateRequest(boolean repeateRequest) {
        isRepeatRequest = repeateRequest;
    }


    public HttpUtils(Context context) {
        this.mContext = context;
    }


    /**
     * 是否由框架处理异常 默认开启
     */
    public void setHandleError(boolean handleError) {
        isHandleError = handleError;
    }





    /**
     * 设置快速转json类型
     *
     * @param param 要解析成的类
     */
    public void setFastParseJsonType(int type, Class<?> param) {
        // Sets parse mode and target class together; for example (OBJECT_JSON, Foo.class) makes a
        // success deliver the data field parsed as one Foo.
        this.jsonType = type;
        this.cls = param;
    }

    /**
     * 是否需要上传文件
     */
    public void setUploadFile(boolean fileUpload) {
        // Takes effect only together with addFileList, which supplies the field name and the
        // parts.
        isUploadFile = fileUpload;

    }

    /**
     * 设置请求类型为下载类型
     *
     * @param filePath 文件路径
     */
    public void setDownLoadInfo(String filePath) {
        // A null or empty path is only logged and the instance keeps its current mode. Once set,
        // no method clears isDownLoad, so later request() calls on this instance also download.
        if (TextUtils.isEmpty(filePath)) {
            Logger.e("\u6587\u4ef6\u8def\u5f84\u4e3a\u7a7a");
        } else {
            this.filePath = filePath;
            this.isDownLoad = true;
        }
    }

    public void setCacheType(int type) {
        this.CacheType = type;
    }


    /**
     * 添加上传文件
     *
     * @param filesPara 上传的文件参数
     * @param filePath  要上传的文件
     */
    public void addFileList(String filesPara, List<File> filePath) {
        // Replaces any earlier list; each File is wrapped as a FileBinary, so two files give two
        // parts under the same field name.
        this.fileParams = filesPara;
        List<Binary> binaries = new ArrayList<>();
        for (File file : filePath) {
            FileBinary fileBinary = new FileBinary(file);
            binaries.add(fileBinary);
        }

        this.fileBinarys = binaries;

    }


    /**
     * 发起请求
     */
    public void request(Map<String, String> para, HttpListener httpListener) {
        // Sends to a fixed default endpoint through the three-argument overload.
        request("https://api.example/server/api.do", para, httpListener);
    }


    /**
     * 发起请求
     */
    public void request(String url, Map<String, String> para, HttpListener httpListener) {
        // para must be non-null, since para.toString() forms the key; e.g. url "u" with a map
        // printing as {id=1} gives key "u{id=1}", used both for duplicate detection and as the
        // cache key.
        this.url = url;
        //用地址和参数拼成请求标识
        requestObject = url + para.toString();
        Log.e("\u8bf7\u6c42\u7684\u63a5\u53e3\uff1a", requestObject);

        requestPara = para;

        // isNext stays false only when repeats are disallowed and the same key is already pooled;
        // then nothing is sent and no callback fires for this call.
        boolean isNext = false;

        //允许并发请求时直接发起
        if (isRepeatRequest) {
            isNext = true;
        } else {
            //判断并发
            if (RequestPool.getInstance().isQuestExit(requestObject)) {
                //存在
                isNext = false;
            } else {
                isNext = true;
                // Registered before sending, so an identical call made before this one ends is
                // rejected until a listener removes the key.
                RequestPool.getInstance().addRequest(requestObject);
            }
        }


        if (isNext) {
            // In download mode para is used only for the key and logs; only the POST path sends
            // the parameters.
            if (!isDownLoad) {
                //普通的post请求
                Request<String> mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);

                // Every map entry becomes a form field.
                for (Map.Entry<String, String> entry : para.entrySet()) {
                    mRequest.add(entry.getKey(), entry.getValue());
                }
                if (isUploadFile) {
                    mRequest.add(fileParams, fileBinarys);
                }

                // Keying the cache on url plus params keeps one cached response per parameter set.
                mRequest.setCacheKey(requestObject);

                //不使用代理
                mRequest.setProxy(Proxy.NO_PROXY);


                //根据缓存类型设置缓存模式
                switch (CacheType) {
                    case 1:
                        mRequest.setCacheMode(CacheMode.DEFAULT);
                        break;
                    case 2:
                        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
                        break;
                    case 3:
                        mRequest.setCacheMode(CacheMode.NONE_CACHE_REQUEST_NETWORK);
                        break;
                    case 4:
                        mRequest.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
                        break;
                    case 5:
                        mRequest.setCacheMode(CacheMode.ONLY_READ_CACHE);
                        break;
                    default:
                        break;
                }


                requestCallback = (RequestCallback) httpListener;
                // Queued with what 0, so the library reports 0 to the callbacks, while the
                // status-code failure in onSucceed passes 2 instead.
                App.getRequestQueue().add(0, mRequest, onResponseListener);
            } else {
                downLoadCallBack = (DownLoadCallBack) httpListener;
                // Downloads go as GET to filePath through the app's download queue, also with what
                // 0.
                DownloadRequest mDownloadRequest = new DownloadRequest(url, RequestMethod.GET, filePath, true, true);
                App.getDownloadInstance().add(0, mDownloadRequest, downloadListener);
            }
        }


    }

    /**
     * Handles the string request's events; each one is forwarded to requestCallback when it is
     * set.
     */
    private OnResponseListener onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            //请求开始
            if (requestCallback != null) {
                requestCallback.onStart(what);
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            Logger.v("\u8bf7\u6c42\u5730\u5740\uff1a" + url + "\n\u8bf7\u6c42\u53c2\u6570\uff1a" + String.valueOf(requestPara));
            //请求成功
            String data = response.get();
            // Building a JSONObject only checks that the body is a JSON object; any other body,
            // such as a bare array or plain text, is logged and no success or failure callback
            // fires.
            try {
                //校验是否为合法json
                JSONObject jsonObject = new JSONObject(data);

                Logger.json(data);

                // statusCode chooses the branch below, and result is the data field passed to
                // handRequestResult for parsing.
                String statusCode = JsonUtils.getSinglePara(data, "statusCode");
                String result = JsonUtils.getSinglePara(data, "data");

                // With error handling on, only 100000 counts as success; with it off, every status
                // reaches handRequestResult and the caller judges the status itself.
                if (isHandleError) {
                    switch (statusCode) {
                        case "100000":
                            if (requestCallback != null) {
                                handRequestResult(requestCallback, data, statusCode, result);
                            }
                            break;
                        case "300001":
                            //版本更新
                            if (!requestObject.contains("version_check")) {
                                //版本请求版本的过程不用再弹出版本更新框
                                VersionUpdateUtil.getInstance().create(mContext);

                            }
                            break;
                        // These four codes all trigger re-login and give the caller no callback.
                        case "100400":
                        case "100505":
                        case "100401":
                        case "100501":
                            //登录异常
                            LoginUtil.reLogin(mContext);
                            break;
                        default:
                            // Any other code shows statusStr as a toast when non-empty and reports
                            // failure with what 2; a statusStr equal to the literal below, or code
                            // 101010, is dropped with neither toast nor callback.
                            String msg = JsonUtils.getSinglePara(data, "statusStr");
                            //没有权限就不用提示，也不让他走fail回调
                            if (msg.equals("\u4f60\u6ca1\u6709\u6743\u9650") || statusCode.equals("101010")) {

                            } else {
                                if (!TextUtils.isEmpty(msg)) {
                                    CommentUtil.showSingleToast(msg);
                                }
                                requestCallback.onFailed(2, response);
                            }
                            break;
                    }
                } else {
                    if (requestCallback != null) {
                        handRequestResult(requestCallback, data, statusCode, result);
                    }
                }


            } catch (JSONException e) {
                Logger.e("\u4e0d\u5408\u6cd5\u7684json\uff1a" + data);
            }

        }

        // Only NetworkError, TimeoutError and ConnectException produce a toast; every failure is
        // still forwarded with the library's what value.
        @Override
        public void onFailed(int what, Response<String> response) {
            //请求失败
            Logger.e("\u8bf7\u6c42\u5730\u5740\uff1a" + url + "\n\u8bf7\u6c42\u53c2\u6570\uff1a" + String.valueOf(requestPara));
            Logger.e(response.getException(), "");

            Exception exception = response.getException();
            Logger.i(exception.toString());
            if (exception instanceof NetworkError) {
                CommentUtil.showSingleToast("\u7f51\u7edc\u4e0d\u7ed9\u529b,\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
            } else if (exception instanceof TimeoutError) {
                CommentUtil.showSingleToast("\u7f51\u7edc\u4e0d\u592a\u597d,\u8bf7\u6c42\u8d85\u65f6");
            } else if (exception instanceof ConnectException) {
                CommentUtil.showSingleToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25");
            }
            if (requestCallback != null) {
                requestCallback.onFailed(what, response);
            }


        }

        // Removing the key at the end of the request lets an identical request be sent again;
        // skipped when repeats were allowed, since nothing was added.
        @Override
        public void onFinish(int what) {
            //走完请求流程
            if (!isRepeatRequest) {
                RequestPool.getInstance().removeRequest(requestObject);
            }
            if (requestCallback != null) {
                requestCallback.onFinish(what);
            }

        }
    };

    /**
     * Picks the onSucceed payload by jsonType: the raw body for STRING_JSON, content parsed as one
     * cls object for OBJECT_JSON, or as a List of cls for ARRAY_JSON; any other jsonType delivers
     * nothing. The first two arguments are always the full body and the status code.
     */
    private void handRequestResult(RequestCallback callback, String data, String status, String content) {
        switch (jsonType) {
            case STRING_JSON:
                Log.e("\u8fd4\u56de\u7684----------------\uff1a", data);
                callback.onSucceed(data, status, content);
                break;
            case OBJECT_JSON:
                Log.e("\u8fd4\u56de\u7684----------------\uff1a", data);
                Object object = com.alibaba.fastjson.JSONObject.parseObject(content, cls);
                callback.onSucceed(data, status, object);
                break;
            case ARRAY_JSON:
                Log.e("\u8fd4\u56de\u7684----------------\uff1a", data);
                List<?> objects = com.alibaba.fastjson.JSONObject.parseArray(content, cls);
                callback.onSucceed(data, status, objects);
                break;
        }
    }

    /**
     * Download counterpart of onResponseListener; error, finish and cancel each remove the key
     * from the pool, since any of them ends the download.
     */
    private DownloadListener downloadListener = new DownloadListener() {

        @Override
        public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders,
                            long allCount) {
            Logger.v("\u8bf7\u6c42\u5730\u5740\uff1a" + url + "\n\u8bf7\u6c42\u53c2\u6570\uff1a" + String.valueOf(requestPara));
            if (downLoadCallBack != null) {
                downLoadCallBack.onStart(what, isResume, rangeSize, responseHeaders, allCount);
            }

        }

        @Override
        public void onDownloadError(int what, Exception exception) {
            if (!isRepeatRequest) {
                RequestPool.getInstance().removeRequest(requestObject);
            }

            if (downLoadCallBack != null) {
                downLoadCallBack.onDownloadError(what, exception);
            }

            // The type checks below only choose a log message; the callback has already received
            // the exception.
            if (exception instanceof ServerError) {
                Logger.e("\u670d\u52a1\u5668\u6570\u636e\u9519\u8bef\uff01");
            } else if (exception instanceof NetworkError) {
                Logger.e("\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01");

            } else if (exception instanceof StorageReadWriteError) {
                Logger.e("\u50a8\u5b58\u5361\u9519\u8bef\uff0c\u8bf7\u68c0\u67e5\u50a8\u5b58\u5361\uff01");

            } else if (exception instanceof StorageSpaceNotEnoughError) {
                Logger.e("\u50a8\u5b58\u5361\u4e0d\u8db3\uff01");

            } else if (exception instanceof TimeoutError) {
                Logger.e("\u4e0b\u8f7d\u8d85\u65f6\uff01");

            } else if (exception instanceof UnKnownHostError) {
                Logger.e("\u627e\u4e0d\u5230\u670d\u52a1\u5668\uff01");
            } else if (exception instanceof URLError) {
                Logger.e("URL\u5730\u5740\u9519\u8bef\uff01");
            } else {
                Logger.e("\u672a\u77e5\u9519\u8bef\uff01");
            }

        }

        @Override
        public void onProgress(int what, int progress, long fileCount, long speed) {
            if (downLoadCallBack != null) {
                downLoadCallBack.onProgress(what, progress, fileCount, speed);
            }

        }

        @Override
        public void onFinish(int what, String filePath) {
            if (!isRepeatRequest) {
                RequestPool.getInstance().removeRequest(requestObject);
            }
            if (downLoadCallBack != null) {
                downLoadCallBack.onFinish(what, filePath);
            }


        }

        @Override
        public void onCancel(int what) {
            if (!isRepeatRequest) {
                RequestPool.getInstance().removeRequest(requestObject);
            }
            if (downLoadCallBack != null) {
                downLoadCallBack.onCancel(what);
            }

        }
    };


}
