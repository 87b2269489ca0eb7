/*
 * Sends HTTP requests to the main host through the shared OkHttpUtils client and reports each
 * outcome to the caller's Handler as a Message. Constructing an instance configures that shared
 * client, with a timeout chosen from the app id. The request methods that send rewrite the URL
 * onto hostMap's coreHost when one is given, merge the device id headers from OneIdHelper into the
 * headers and send the call asynchronously. A non-null body is reported as what 0; an unknown
 * host, a timeout or a NetWorkException passes the same request to GSBackupNetWork, and any other
 * error is reported as what 1 with the exception message.
 */
package com.fenletix.network;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import com.fenletix.core.util.env.oneid.OneIdHelper;
import com.alibaba.fastjson.JSON;
import com.fenletix.core.util.pack.PackUtils;
import com.fenletix.network.callback.StringCallback;
import com.fenletix.network.constants.MediaTypeConstant;
import com.fenletix.network.interceptor.LoggerInterceptor;

import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class GSActiveNetWork {

    /**
     * Copied into the static LogNetUtils.TAG by each request method, so log lines written
     * afterwards carry this tag until it is changed again.
     */
    private final String TAG = "主域名";

    /**
     * In seconds; the default of 10 is always replaced in the constructor with either 8 or 5.
     */
    private long timeOut = 10;

    private static volatile GSActiveNetWork instance;

    /**
     * Double-checked locking; the volatile field makes sure other threads see a fully constructed
     * instance, with the client already set up.
     */
    public static GSActiveNetWork getInstance() {
        if (instance == null) {
            synchronized (GSActiveNetWork.class) {
                if (instance == null) {
                    instance = new GSActiveNetWork();
                }
            }
        }
        return instance;
    }

    /**
     * Every construction replaces the client held by OkHttpUtils, so a second instance built
     * through this public constructor resets it again.
     */
    public GSActiveNetWork() {

        if (isOverSea()) {
            timeOut = 8;
            LogNetUtils.d("【国外】超时时间：" + timeOut);
        } else {
            timeOut = 5;
            LogNetUtils.d("【国内】超时时间：" + timeOut);
        }
        // Retries are off and Proxy.NO_PROXY ignores any system proxy, so a connection failure
        // reaches onError directly, and onError routes host-level failures to the backup sender.
        OkHttpClient ok = new OkHttpClient.Builder()
                .connectTimeout(timeOut, TimeUnit.SECONDS)
                .readTimeout(timeOut, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .addInterceptor(new LoggerInterceptor(true))
                .proxy(Proxy.NO_PROXY)
                .build();
        OkHttpUtils.initClient(ok);
    }

    private boolean isOverSea() {
        // Compares characters 1 and 2 of the common app id; for an id such as A02345, substring(1,
        // 3) is "02" and the overseas timeout is used. An id shorter than three characters throws
        // StringIndexOutOfBoundsException.
        return PackUtils.getInstance().getCommonAppId().substring(1, 3).equals("02");
    }

    /**
     * The timeOut argument is ignored; the timeout was fixed by isOverSea when the singleton was
     * built.
     */
    public static GSActiveNetWork getInstance(long timeOut) {
        return getInstance();
    }

    /**
     * Concatenating with an empty string turns every value into text, so a null value becomes
     * "null"; the map itself must not be null.
     */
    private Map<String, String> object2string(Map<String, Object> map) {
        Map<String, String> stringMap = new HashMap<>();
        for (String key : map.keySet()) {
            stringMap.put(key, map.get(key) + "");
        }
        return stringMap;
    }

    /**
     * Keeps only the path, dropping scheme, host, port, query and fragment; a URL whose path is
     * /v1/login with query x=1 gives /v1/login. A malformed URL gives an empty path.
     */
    public String getHostPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = "";
        try {
            URL urlEntity = new URL(url);
            path = urlEntity.getPath();
        } catch (MalformedURLException e) {
        }
        return path;
    }

    public void postRequest(final Map<String, String> hostMap, String requestUrl, final Map<String, Object> requstParams, Map<String, Object> requestHeaders,
                            final Handler requestHandle) {

        // With a coreHost, only the path of requestUrl is appended to that host, whose one
        // trailing slash is removed first, so a host ending in / and a path starting with / do not
        // give a double slash; the query of requestUrl is dropped.
        if (hostMap != null && !TextUtils.isEmpty(hostMap.get("coreHost"))) {
            requestUrl = formatHost(hostMap.get("coreHost")).concat(getHostPath(requestUrl));
        }

        // A null or empty map is replaced with a new one; a non-empty caller map is written into
        // directly, so the device id entries end up in the caller's own map.
        if (requestHeaders == null || requestHeaders.isEmpty()) {
            requestHeaders = new HashMap<>();
        }

        LogNetUtils.TAG = TAG;

        // Device id entries overwrite any caller header with the same key.
        Map<String, String> map = OneIdHelper.getInstance().getOneId();
        for (String key : map.keySet()) {
            requestHeaders.put(key, map.get(key) + "");
        }
        // Final copies let the anonymous callback reuse the resolved URL and the merged headers
        // when it forwards the request to the backup host.
        final String finalRequestUrl = requestUrl;
        final Map<String, Object> finalRequestHeaders = requestHeaders;
        LogNetUtils.d("主域名，网络请求链接：【" + finalRequestUrl + "】");
        OkHttpUtils.post()
                .url(finalRequestUrl)
                .params(object2string(requstParams))
                .headers(object2string(finalRequestHeaders))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogNetUtils.exception(e);
                        // Only host lookup failures, timeouts and NetWorkException go to
                        // GSBackupNetWork, together with the original error message and the same
                        // handler.
                        if (e instanceof UnknownHostException || e instanceof SocketTimeoutException || e instanceof NetWorkException) {
                            GSBackupNetWork.getInstance().postRequest(hostMap, finalRequestUrl, requstParams, finalRequestHeaders, e.getMessage(), requestHandle);
                        } else {
                            // Any other error is reported with what 1 and the exception message as
                            // obj.
                            Message message = new Message();
                            message.obj = e.getMessage();
                            message.what = 1;
                            requestHandle.sendMessage(message);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogNetUtils.d("主域名，网络请求成功：【" + response + "】");
                        // A null body counts as a failure with a fixed message; any non-null body,
                        // even an empty one, is reported as success with what 0.
                        if (response == null) {
                            Message message = new Message();
                            message.obj = "Network request failed！";
                            message.what = 1;
                            requestHandle.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.obj = response;
                            message.what = 0;
                            requestHandle.sendMessage(message);
                        }

                    }
                });
    }


    /**
     * Same flow as postRequest, but sent as GET with the parameters handed to the GET builder, and
     * the parameters and merged headers are also logged as JSON.
     */
    public void getRequest(final Map<String, String> hostMap, String requestUrl, final Map<String, Object> requstParams, Map<String, Object> requestHeaders,
                           final Handler requestHandle) {

        if (hostMap != null && !TextUtils.isEmpty(hostMap.get("coreHost"))) {
            requestUrl = formatHost(hostMap.get("coreHost")).concat(getHostPath(requestUrl));
        }
        LogNetUtils.d("主域名，从模块组件实现：" + requestUrl);

        if (requestHeaders == null || requestHeaders.isEmpty()) {
            requestHeaders = new HashMap<>();
        }

        LogNetUtils.TAG = TAG;

        Map<String, String> map = OneIdHelper.getInstance().getOneId();
        LogNetUtils.d("主域名，设备指纹加入请求头:" + map.toString());
        for (String key : map.keySet()) {
            requestHeaders.put(key, map.get(key));
        }
        final String finalRequestUrl = requestUrl;
        final Map<String, Object> finalRequestHeaders = requestHeaders;
        LogNetUtils.d("主域名，网络请求链接：【" + finalRequestUrl + "】");
        // These logs include the device id entries, since the headers were merged just above.
        LogNetUtils.d("主域名，网络请求参数：【" + JSON.toJSONString(requstParams) + "】");
        LogNetUtils.d("主域名，网络请求头参数：【" + JSON.toJSONString(finalRequestHeaders) + "】");
        OkHttpUtils.get()
                .url(finalRequestUrl)
                .params(object2string(requstParams))
                .headers(object2string(finalRequestHeaders))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogNetUtils.exception(e);
                        if (e instanceof UnknownHostException || e instanceof SocketTimeoutException || e instanceof NetWorkException) {
                            // Forwards to the backup GET path with the URL already rewritten onto
                            // coreHost.
                            GSBackupNetWork.getInstance().getRequest(hostMap, finalRequestUrl, requstParams, finalRequestHeaders, e.getMessage(), requestHandle);
                        } else {
                            Message message = new Message();
                            message.obj = e.getMessage();
                            message.what = 1;
                            requestHandle.sendMessage(message);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogNetUtils.d("主域名，网络请求成功：【" + response + "】");
                        if (response == null) {
                            Message message = new Message();
                            message.obj = "Network request failed！";
                            message.what = 1;
                            requestHandle.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.obj = response;
                            message.what = 0;
                            requestHandle.sendMessage(message);
                        }

                    }
                });
    }

    /**
     * Same flow as postRequest, except the parameters are serialized with fastjson and sent as a
     * JSON body with the JSON media type instead of form fields.
     */
    public void postContentRequest(final Map<String, String> hostMap, String requestUrl, final Map<String, Object> requstParams, Map<String, Object> requestHeaders,
                                   final Handler requestHandle) {

        if (hostMap != null && !TextUtils.isEmpty(hostMap.get("coreHost"))) {
            requestUrl = formatHost(hostMap.get("coreHost")).concat(getHostPath(requestUrl));
        }

        if (requestHeaders == null || requestHeaders.isEmpty()) {
            requestHeaders = new HashMap<>();
        }

        LogNetUtils.TAG = TAG;

        Map<String, String> map = OneIdHelper.getInstance().getOneId();
        LogNetUtils.d("主域名，设备指纹加入请求头:" + map.toString());
        for (String key : map.keySet()) {
            requestHeaders.put(key, map.get(key) + "");
        }
        final String finalRequestUrl = requestUrl;
        final Map<String, Object> finalRequestHeaders = requestHeaders;
        LogNetUtils.d("主域名，网络请求链接：【" + finalRequestUrl + "】");
        LogNetUtils.d("主域名，网络请求参数：【" + JSON.toJSONString(requstParams) + "】");
        LogNetUtils.d("主域名，网络请求头参数：【" + JSON.toJSONString(finalRequestHeaders) + "】");
        // requstParams goes through JSON.toJSONString here, not object2string, so its values keep
        // their JSON types rather than becoming strings.
        OkHttpUtils.postString()
                .mediaType(MediaTypeConstant.MEDIA_TYPE_JSON)
                .url(finalRequestUrl)
                .content(JSON.toJSONString(requstParams))
                .headers(object2string(finalRequestHeaders))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogNetUtils.exception(e);
                        if (e instanceof UnknownHostException || e instanceof SocketTimeoutException || e instanceof NetWorkException) {
                            // Forwards the original parameter map, not the serialized body, so the
                            // backup sender serializes it again.
                            GSBackupNetWork.getInstance().postContentRequest(hostMap, finalRequestUrl, requstParams, finalRequestHeaders, e.getMessage(), requestHandle);
                        } else {
                            Message message = new Message();
                            message.obj = e.getMessage();
                            message.what = 1;
                            requestHandle.sendMessage(message);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogNetUtils.d("主域名，网络请求成功：【" + response + "】");
                        if (response == null) {
                            Message message = new Message();
                            message.obj = "Network request failed！";
                            message.what = 1;
                            requestHandle.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.obj = response;
                            message.what = 0;
                            requestHandle.sendMessage(message);
                        }
                    }
                });
    }

    public void getContentRequest(final Map<String, String> hostMap, String requestUrl, final Map<String, Object> requstParams, final Map<String, Object> requestHeaders,
                                  final Handler requestHandle) {

        LogNetUtils.TAG = TAG;
    }

    /**
     * Removes a single trailing slash only, so a host ending in // keeps one. A null host throws
     * NullPointerException; every caller in this class checks that coreHost is not empty first.
     */
    public String formatHost(String host) {
        if (host.endsWith("/")) {
            return host.substring(0, host.length() - 1);
        }
        return host;
    }

    /**
     * Like postContentRequest, but the caller supplies the JSON body text, which is sent and
     * logged exactly as given.
     */
    public void postContentJsonRequest(final Map<String, String> hostMap, String requestUrl, final String json, Map<String, Object> requestHeaders,
                                       final Handler requestHandle) {

        if (hostMap != null && !TextUtils.isEmpty(hostMap.get("coreHost"))) {
            requestUrl = formatHost(hostMap.get("coreHost")).concat(getHostPath(requestUrl));
        }

        LogNetUtils.TAG = TAG;

        if (requestHeaders == null || requestHeaders.isEmpty()) {
            requestHeaders = new HashMap<>();
        }

        Map<String, String> map = OneIdHelper.getInstance().getOneId();
        for (String key : map.keySet()) {
            requestHeaders.put(key, map.get(key) + "");
        }
        final String finalRequestUrl = requestUrl;
        final Map<String, Object> finalRequestHeaders = requestHeaders;
        LogNetUtils.d("主域名，网络请求链接：【" + finalRequestUrl + "】");
        LogNetUtils.d("主域名，网络请求参数：【" + json + "】");
        LogNetUtils.d("主域名，网络请求头参数：【" + JSON.toJSONString(finalRequestHeaders) + "】");
        OkHttpUtils.postString()
                .mediaType(MediaTypeConstant.MEDIA_TYPE_JSON)
                .url(finalRequestUrl)
                .content(json)
                .headers(object2string(finalRequestHeaders))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogNetUtils.exception(e);
                        if (e instanceof UnknownHostException || e instanceof SocketTimeoutException || e instanceof NetWorkException) {
                            // The same json string is forwarded unchanged, with the URL already
                            // rewritten and the headers already merged.
                            GSBackupNetWork.getInstance().postContentJsonRequest(hostMap, finalRequestUrl, json, finalRequestHeaders, e.getMessage(), requestHandle);
                        } else {
                            Message message = new Message();
                            message.obj = e.getMessage();
                            message.what = 1;
                            requestHandle.sendMessage(message);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogNetUtils.d("主域名，网络请求成功：【" + response + "】");
                        if (response == null) {
                            Message message = new Message();
                            message.obj = "Network request failed！";
                            message.what = 1;
                            requestHandle.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.obj = response;
                            message.what = 0;
                            requestHandle.sendMessage(message);
                        }
                    }
                });
    }
}
