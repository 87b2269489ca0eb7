/*
 * Sends HTTP requests to a backup host taken from the "coreSecondHost" entry of a caller's map,
 * keeping only the path of the original URL. Each of the four sending methods follows the same
 * order: check the host, join it with the path via formatHost and getHostPath, merge the
 * OneIdHelper map into the headers, log, then execute through OkHttpUtils with a StringCallback.
 * Results reach the caller only through its Handler: what 0 carries the response body and what 1
 * carries an error text. Every public request method also writes the shared static
 * LogNetUtils.TAG, so later log lines from other code carry this class's tag until it is changed
 * again.
 */
package com.fenletix.network;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import okhttp3.Call;
import com.fenletix.core.util.env.oneid.OneIdHelper;
import com.alibaba.fastjson.JSON;
import com.fenletix.network.builder.GetBuilder;
import com.fenletix.network.builder.PostFormBuilder;
import com.fenletix.network.callback.StringCallback;
import com.fenletix.network.constants.MediaTypeConstant;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Description: 备用域名工具
 */
class GSBackupNetWork {
    /**
     * Written into the static LogNetUtils.TAG by each request method before it logs.
     */
    private final String TAG = "备用域名";
    /**
     * volatile lets the double-checked locking in getInstance hand every thread a fully built
     * instance.
     */
    private static volatile GSBackupNetWork instance;

    /**
     * Creates the instance lazily; the second null check inside the lock stops two threads that
     * both passed the first check from building two instances.
     */
    public static GSBackupNetWork getInstance() {
        if (instance == null) {
            synchronized (GSBackupNetWork.class) {
                if (instance == null) {
                    instance = new GSBackupNetWork();
                }
            }
        }
        return instance;
    }

    /**
     * Map<String, Object> 转 Map<String, String>
     */
    private Map<String, String> object2string(Map<String, Object> params) {
        // Each value goes through String.valueOf, so a null value becomes the text "null"; a null
        // map throws at keySet, so callers must pass a map.
        Map<String, String> stringParams = new HashMap<>();
        for (String key : params.keySet()) {
            stringParams.put(key, String.valueOf(params.get(key)));
        }
        return stringParams;
    }

    /**
     * @param urlStr 完整链接
     * @return 链接的路径部分，为空或解析失败时返回空串
     */
    public String getHostPath(String urlStr) {
        // Only the path survives: host, port, query and fragment are dropped, so a full URL with
        // path /user/info and query id=3 yields /user/info.
        if (TextUtils.isEmpty(urlStr)) {
            return "";
        }
        URL url = null;
        String path = "";
        try {
            // A string without a scheme, such as a bare /user/info, makes URL throw, and the
            // method returns the empty path, so the request then goes to the backup host root.
            url = new URL(urlStr);
            path = url.getPath();
        } catch (MalformedURLException e) {
        }
        return path;
    }

    /**
     * Removes one trailing slash so joining with a path that starts with a slash gives a single
     * slash; a host ending in two slashes keeps one. Callers reach this only after an emptiness
     * check, so host is not null here.
     */
    public String formatHost(String host) {
        if (host.endsWith("/")) {
            return host.substring(0, host.length() - 1);
        }
        return host;
    }

    /**
     * 发送post请求
     */
    public void postRequest(final Map<String, String> apiInfo,
                            final String path,
                            final Map<String, Object> params,
                            Map<String, Object> headParams,
                            final String errorMsg,
                            final Handler requestHandle) {
        // A missing map or empty coreSecondHost ends the call at once with what 1 and the caller's
        // errorMsg; no request is made and requestHandle must not be null.
        if (apiInfo == null || TextUtils.isEmpty(apiInfo.get("coreSecondHost"))) {
            LogNetUtils.d("备用域名，备用域名未配置请求地址，请检查配置");
            Message message = new Message();
            message.obj = errorMsg;
            message.what = 1;
            requestHandle.sendMessage(message);
            return;
        }
        // Example: a coreSecondHost ending in a slash, plus a path URL whose path is /a/b, gives
        // the host without the slash followed by /a/b, replacing the original host.
        String coreSecondHost = formatHost(apiInfo.get("coreSecondHost"));
        String realPath = getHostPath(path);
        final String realPathUrl = coreSecondHost.concat(realPath);

        LogNetUtils.TAG = TAG;
        // A non-empty caller map is used directly and so gets the OneId entries written into it;
        // only a null or empty one is swapped for a fresh map.
        if (headParams == null || headParams.isEmpty())
            headParams = new HashMap<>();
        // getOneId is read on every request, so the header values follow whatever it returns at
        // call time.
        Map<String, String> oneId = OneIdHelper.getInstance().getOneId();
        LogNetUtils.d("备用域名，设备指纹加入请求头:" + oneId.toString());
        // OneId entries overwrite any caller header with the same key.
        for (String key : oneId.keySet()) {
            headParams.put(key, String.valueOf(oneId.get(key)));
        }

        LogNetUtils.d("备用域名，网络请求链接：【" + realPathUrl + "】");

        // OkHttpUtils.post() gives a form builder, so params below are sent as form fields.
        PostFormBuilder builder = OkHttpUtils.post().url(realPathUrl);

        LogNetUtils.d("备用域名，网络请求参数：【" + JSON.toJSONString(params) + "】");
        LogNetUtils.d("备用域名，网络请求头参数：【" + JSON.toJSONString(headParams) + "】");
        // Both maps are flattened to strings first; a null params map throws inside object2string
        // before anything is sent.
        builder
                .params(object2string(params))
                .headers(object2string(headParams))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The error text can be null when the exception has no message; the
                        // handler still receives what 1.
                        LogNetUtils.exception(e);
                        Message message = new Message();
                        message.obj = e.getMessage();
                        message.what = 1;
                        requestHandle.sendMessage(message);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogNetUtils.d("备用域名，网络请求成功：【" + response + "】");
                        // A null body is reported as failure with a fixed text rather than passed
                        // on as success.
                        if (response == null) {
                            Message message = new Message();
                            message.obj = "Network request failed！";
                            message.what = 1;
                            requestHandle.sendMessage(message);
                            return;
                        }
                        // what 0 is the only success code, and obj holds the raw response string
                        // for the handler to parse.
                        Message message = new Message();
                        message.obj = response;
                        message.what = 0;
                        requestHandle.sendMessage(message);
                    }
                });
    }

    /**
     * Same flow as postRequest, built with GetBuilder; the OneId values are put without
     * String.valueOf here, which object2string applies later anyway.
     */
    public void getRequest(final Map<String, String> apiInfo,
                           final String path,
                           final Map<String, Object> params,
                           Map<String, Object> headParams,
                           final String errorMsg,
                           final Handler requestHandle) {
        // Same early exit as postRequest; only the log text differs.
        if (apiInfo == null || TextUtils.isEmpty(apiInfo.get("coreSecondHost"))) {
            LogNetUtils.d("备用域名，未配置请求地址，请检查配置");
            Message message = new Message();
            message.obj = errorMsg;
            message.what = 1;
            requestHandle.sendMessage(message);
            return;
        }
        String coreSecondHost = formatHost(apiInfo.get("coreSecondHost"));
        String realPath = getHostPath(path);
        final String realPathUrl = coreSecondHost.concat(realPath);

        LogNetUtils.TAG = TAG;

        LogNetUtils.d("备用域名，从模块组件实现：" + realPathUrl);
        if (headParams == null || headParams.isEmpty())
            headParams = new HashMap<>();
        Map<String, String> oneId = OneIdHelper.getInstance().getOneId();
        LogNetUtils.d("备用域名，设备指纹加入请求头:" + oneId.toString());
        for (String key : oneId.keySet()) {
            headParams.put(key, oneId.get(key));
        }

        LogNetUtils.d("备用域名，网络请求链接：【" + realPathUrl + "】");

        GetBuilder builder = OkHttpUtils.get().url(realPathUrl);

        LogNetUtils.d("备用域名，网络请求参数：【" + JSON.toJSONString(params) + "】");
        LogNetUtils.d("备用域名，网络请求头参数：【" + JSON.toJSONString(headParams) + "】");
        // params pass to GetBuilder.params after conversion to strings, and a null map throws
        // inside object2string.
        builder.
                params(object2string(params)).
                headers(object2string(headParams)).
                build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogNetUtils.exception(e);
                        Message message = new Message();
                        message.obj = e.getMessage();
                        message.what = 1;
                        requestHandle.sendMessage(message);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogNetUtils.d("备用域名，网络请求成功：【" + response + "】");
                        if (response == null) {
                            Message message = new Message();
                            message.obj = "Network request failed！";
                            message.what = 1;
                            requestHandle.sendMessage(message);
                            return;
                        }
                        Message message = new Message();
                        message.obj = response;
                        message.what = 0;
                        requestHandle.sendMessage(message);
                    }
                });
    }

    /**
     * 发送post请求 content形式
     */
    public void postContentRequest(final Map<String, String> apiInfo,
                                   final String path,
                                   final Map<String, Object> params,
                                   Map<String, Object> headParams,
                                   final String errorMsg,
                                   final Handler requestHandle) {
        if (apiInfo == null || TextUtils.isEmpty(apiInfo.get("coreSecondHost"))) {
            LogNetUtils.d("备用域名，未配置请求地址，请检查配置");
            Message message = new Message();
            message.obj = errorMsg;
            message.what = 1;
            requestHandle.sendMessage(message);
            return;
        }
        String coreSecondHost = formatHost(apiInfo.get("coreSecondHost"));
        String realPath = getHostPath(path);
        final String realPathUrl = coreSecondHost.concat(realPath);
        // Here the header map is prepared before the log tag is set; the order has no effect on
        // the request.
        if (headParams == null || headParams.isEmpty())
            headParams = new HashMap<>();

        LogNetUtils.TAG = TAG;
        Map<String, String> oneId = OneIdHelper.getInstance().getOneId();
        LogNetUtils.d("备用域名，设备指纹加入请求头:" + oneId.toString());
        for (String key : oneId.keySet()) {
            headParams.put(key, String.valueOf(oneId.get(key)));
        }

        LogNetUtils.d("备用域名，网络请求链接：【" + realPathUrl + "】");

        LogNetUtils.d("备用域名，网络请求参数：【" + JSON.toJSONString(params) + "】");
        LogNetUtils.d("备用域名，网络请求头参数：【" + JSON.toJSONString(headParams) + "】");

        // The body is params serialized to JSON by fastjson and sent under the JSON media type
        // instead of as form fields, so nested values keep their structure.
        OkHttpUtils.postString()
                .mediaType(MediaTypeConstant.MEDIA_TYPE_JSON)
                .url(realPathUrl)
                .content(JSON.toJSONString(params))
                .headers(object2string(headParams))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogNetUtils.exception(e);
                        Message message = new Message();
                        message.obj = e.getMessage();
                        message.what = 1;
                        requestHandle.sendMessage(message);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogNetUtils.d("备用域名，网络请求成功：【" + response + "】");
                        if (response == null) {
                            Message message = new Message();
                            message.obj = "Network request failed！";
                            message.what = 1;
                            requestHandle.sendMessage(message);
                            return;
                        }
                        Message message = new Message();
                        message.obj = response;
                        message.what = 0;
                        requestHandle.sendMessage(message);
                    }
                });
    }

    /**
     * get请求 content形式，仅设置日志标签，不发送请求
     */
    public void getContentRequest(final Map<String, String> apiInfo,
                                  final String path,
                                  final Map<String, Object> params,
                                  Map<String, Object> headParams,
                                  final String errorMsg,
                                  final Handler requestHandle) {
        LogNetUtils.TAG = TAG;
    }

    /**
     * 发送post请求 content固定封装请求头是application/json
     */
    public void postContentJsonRequest(final Map<String, String> apiInfo,
                                       final String path,
                                       final String params,
                                       Map<String, Object> headParams,
                                       final String errorMsg,
                                       final Handler requestHandle) {
        // Same early exit as the other senders, answering with what 1 and errorMsg.
        if (apiInfo == null || TextUtils.isEmpty(apiInfo.get("coreSecondHost"))) {
            LogNetUtils.d("备用域名，未配置请求地址，请检查配置");
            Message message = new Message();
            message.obj = errorMsg;
            message.what = 1;
            requestHandle.sendMessage(message);
            return;
        }
        String coreSecondHost = formatHost(apiInfo.get("coreSecondHost"));
        String realPath = getHostPath(path);
        final String realPathUrl = coreSecondHost.concat(realPath);
        LogNetUtils.TAG = TAG;
        if (headParams == null || headParams.isEmpty())
            headParams = new HashMap<>();
        // Unlike the other senders, the OneId entries are merged without being logged.
        Map<String, String> oneId = OneIdHelper.getInstance().getOneId();
        for (String key : oneId.keySet()) {
            headParams.put(key, String.valueOf(oneId.get(key)));
        }
        LogNetUtils.d("备用域名，网络请求链接：【" + realPathUrl + "】");
        // params is logged as given, since it is already text.
        LogNetUtils.d("备用域名，网络请求参数：【" + params + "】");
        LogNetUtils.d("备用域名，网络请求头参数：【" + JSON.toJSONString(headParams) + "】");
        OkHttpUtils.postString()
                .mediaType(MediaTypeConstant.MEDIA_TYPE_JSON)
                .url(realPathUrl)
                .content(params)
                .headers(object2string(headParams))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogNetUtils.exception(e);
                        Message message = new Message();
                        message.obj = e.getMessage();
                        message.what = 1;
                        requestHandle.sendMessage(message);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogNetUtils.d("备用域名，网络请求成功：【" + response + "】");
                        // Null response handling matches the other senders: what 1 with the fixed
                        // failure text.
                        if (response == null) {
                            Message message = new Message();
                            message.obj = "Network request failed！";
                            message.what = 1;
                            requestHandle.sendMessage(message);
                            return;
                        }
                        Message message = new Message();
                        message.obj = response;
                        message.what = 0;
                        requestHandle.sendMessage(message);
                    }
                });
    }

}
