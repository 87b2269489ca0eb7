/*
 * Singleton HTTP helper built on one shared OkHttpClient with a bounded connection pool, 30-second
 * timeouts, a logging network interceptor and a cookie jar. get and post run synchronously on the
 * calling thread and return the body text or null. postWithForm, both postWithJson overloads and
 * httpGet enqueue the call and report to an OKCallBack, passing the request URL together with
 * either the body or an error message. Private helpers turn header maps into OkHttp headers and
 * encode bodies as form fields or JSON. OkHttp runs the callbacks on its dispatcher threads, not
 * the Android main thread, so callers must switch threads before touching UI.
 */
package com.fenletix.core.util.net;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenletix.core.util.log.GSLogger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HttpService {

    /**
     * HTTP最大空闲连接数
     */
    private static final int MAX_IDLE_CONNECTIONS = 30;

    /**
     * 存活时间 1分钟
     */
    private static final long KEEP_ALLIVE_TIME = 60000;

    /**
     * HTTP读写超时
     */
    private static final int SOCKET_TIME_OUT = 30000;

    /**
     * HTTP连接超时
     */
    private static final int CONNECTION_TIME_OUT = 30000;


    /**
     * volatile so that the double-checked lock in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile HttpService instance;
    private OkHttpClient okHttpClient;
    /**
     * Initialized during construction. createHttpClient also stores this object in okHttpClient,
     * so later createHttpClient calls return this same client instead of building another.
     */
    private OkHttpClient client = createHttpClient();

    public static HttpService getInstance() {
        if (instance == null) {
            synchronized (HttpService.class) {
                if (instance == null) {
                    instance = new HttpService();
                }
            }
        }
        return instance;
    }

    /**
     * Lazily builds the per-instance client under the class lock. A new ConnectionPool is
     * constructed on every call but is used only on the first call, when the client is built. With
     * retryOnConnectionFailure(false), a dropped connection surfaces as a failure instead of being
     * retried.
     */
    private OkHttpClient createHttpClient() {
        ConnectionPool connectionPool = new ConnectionPool(MAX_IDLE_CONNECTIONS, KEEP_ALLIVE_TIME, TimeUnit.MILLISECONDS);
        if (okHttpClient == null) {
            synchronized (HttpService.class) {
                if (okHttpClient == null) {
                    okHttpClient = new OkHttpClient().newBuilder()
                            .readTimeout(SOCKET_TIME_OUT, TimeUnit.MILLISECONDS)
                            .writeTimeout(SOCKET_TIME_OUT, TimeUnit.MILLISECONDS)
                            .connectionPool(connectionPool)
                            .retryOnConnectionFailure(false)
                            .connectTimeout(CONNECTION_TIME_OUT, TimeUnit.MILLISECONDS)
                            .addNetworkInterceptor(new LogInterceptor())
                            .cookieJar(new PersistenceCookieJar())
                            .build();
                }
            }
        }
        return okHttpClient;
    }


    private Request commonGetRequest(String url, Map<String, String> headersMap) {

        Request request;

        Request.Builder builder = new Request.Builder();

        // A null or empty map sends the request with no custom headers. The other branch goes
        // through Headers.of, which rejects null names or values.
        if (headersMap == null || headersMap.keySet().isEmpty()) {
            request = builder.get().url(url).build();
        } else {
            Headers headers = Headers.of(headersMap);
            request = builder.get().url(url).headers(headers).build();
        }
        return request;
    }

    /**
     * Header values are converted with toString, so every value must be non-null. Callers set the
     * same URL again before build, which overwrites it with the identical value.
     */
    private Request.Builder commonPostBuilder(String url, Map<String, Object> headersMap) {


        Request.Builder builder;
        if (headersMap == null || headersMap.keySet().isEmpty()) {
            builder = new Request.Builder().url(url);
        } else {
            Map<String, String> newHeaderMap = new HashMap<>();
            for (String key : headersMap.keySet()) {
                newHeaderMap.put(key, headersMap.get(key).toString());
            }
            Headers headers = Headers.of(newHeaderMap);
            builder = new Request.Builder().url(url).headers(headers);
        }

        return builder;
    }


    /**
     * Blocks the calling thread. Any exception, including a missing body, yields null. A non-2xx
     * response still returns its body text, so null means only that no body was read.
     */
    public String get(String url, Map<String, String> headersMap) {

        Request request = commonGetRequest(url, headersMap);


        try {
            return client.newCall(request).execute().body().string();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sends an empty form body, so the request is a POST with no fields.
     */
    public String post(String url) {

        Request request = new Request.Builder()
                .url(url)
                .post(new FormBody.Builder().build())
                .build();

        // Only IOException is caught. Runtime exceptions propagate, such as Android's
        // NetworkOnMainThreadException when this is called on the main thread.
        try {
            return client.newCall(request).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 表单数据提交
    public void postWithForm(final String url, Map<String, Object> headersMap, final Map<String, Object> params, final OKCallBack okCallBack) {

        final Request.Builder builder = commonPostBuilder(url, headersMap);

        Request request = builder
                .post(setRequestBody(params))
                .url(url)
                .build();

        // Every HTTP status reaches onResponse with its body, and only transport errors reach
        // onFailure.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                GSLogger.e("HttpService", "网络请求失败 ,链接地址:【" + url + "】，错误日志：【" + e + "】");
                okCallBack.onFailure(url, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                okCallBack.onResponse(url, response.body().string());
            }
        });
    }

    /**
     * fastjson's JSONObject is a Map<String, Object>, so this call resolves to the Map overload of
     * setRequestBody2Json.
     */
    public void postWithJson(final String url, JSONObject jsonObject, final OKCallBack okCallBack) {

        Map<String, Object> headerMap = new HashMap<String, Object>();
        // The map has one entry, so commonPostBuilder takes its header-building branch.
        headerMap.put("Content-Type", "application/json");

        final Request.Builder builder = commonPostBuilder(url, headerMap);

        Request request = builder
                .post(setRequestBody2Json(jsonObject))
                .url(url)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Logged at DEBUG, unlike the sibling methods, so it is hidden once the level is
                // raised above DEBUG.
                GSLogger.d("HttpService", "网络请求失败 ,链接地址:【" + url + "】，错误日志：【" + e + "】");
                okCallBack.onFailure(url, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only status 200 counts as success. A 201 or 204, for example, is routed to
                // onFailure with its body as the message.
                if (200 == response.code()) {
                    okCallBack.onResponse(url, response.body().string());
                } else {
                    // the body can only be read once
                    String errorBody = response.body().string();
                    GSLogger.d("HttpService", "网络请求失败 ,链接地址:【" + url + "】，错误信息：【" + errorBody + "】");
                    okCallBack.onFailure(url, errorBody);
                }

            }
        });
    }

    public void postWithJson(final String url, JSONArray jsonArray, final OKCallBack okCallBack) {

        Map<String, Object> headerMap = new HashMap<String, Object>();
        headerMap.put("Content-Type", "application/json");

        final Request.Builder builder = commonPostBuilder(url, headerMap);

        Request request = builder
                .post(setRequestBody2Json(jsonArray))
                .url(url)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                GSLogger.e("HttpService", "网络请求失败 ,链接地址:【" + url + "】，错误日志：【" + e + "】");
                okCallBack.onFailure(url, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // As in postWithForm, the status is not checked, so error responses arrive through
                // onResponse.
                okCallBack.onResponse(url, response.body().string());
            }
        });
    }

    /**
     * Null or empty params give an empty form. Otherwise each key and value is added through
     * toString, so every value must be non-null.
     */
    private RequestBody setRequestBody(Map<String, Object> params) {

        FormBody.Builder formBody = new FormBody.Builder();
        if (params != null && params.keySet() != null && params.keySet().size() > 0) {
            for (Object object : params.keySet()) {
                formBody.add(object.toString(), params.get(object).toString());
            }
        }
        return formBody.build();
    }

    private RequestBody setRequestBody2Json(Map<String, Object> params) {
        JSONObject jsonObject = new JSONObject(params);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
    }

    private RequestBody setRequestBody2Json(JSONArray jsonArray) {
        JSONArray jsonObject = new JSONArray(jsonArray);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
    }

    /**
     * Appends the query from getParams to url and sends a GET, the builder's default method.
     * headersMap must be non-null because SetHeaders reads its size. The callback receives the
     * full URL including the query, and any status is delivered to onResponse.
     */
    public void httpGet(String url,  Map<String, Object> mParams, Map<String, Object> headersMap, final OKCallBack callBack) {
        final String urls = url + getParams(mParams);
        Headers headers = SetHeaders(headersMap);
        // Returns the client built during construction, not a new one.
        OkHttpClient mClient = createHttpClient();
        Request request =  new Request.Builder()
                .url(urls)
                .headers(headers)
                .build();

        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onFailure(urls, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseMes = response.body().string();
                callBack.onResponse(urls, responseMes);
            }
        });
    }

    /**
     * Each kept pair is appended with a leading "&" in the map's iteration order, and null or
     * empty values are skipped. Example: {a=1, b=""} gives "?&a=1". A null map or an empty map
     * gives "", but a map whose values are all null or empty gives "?".
     */
    public String getParams(Map<String, Object> mParams) {
        if (mParams == null) {
            return "";
        }
        StringBuffer url = new StringBuffer("?");
        if (mParams.size() > 0) {
            for (Map.Entry<String, Object> entry : mParams.entrySet()) {
                Object value = entry.getValue();
                //如果value值为空，则不拼接这个参数
                if (value == null || "".equals(value)) {
                    continue;
                }
                url.append("&")
                        .append(entry.getKey())
                        .append("=")
                        .append(value);
            }
            return url.toString();
        } else {
            return "";
        }

    }

    /**
     * headersMap must be non-null, and its values must be non-null because they go through
     * toString.
     */
    public Headers SetHeaders(Map<String, Object> headersMap) {
        Headers.Builder headersbuilder = new Headers.Builder();
        if (headersMap.size() > 0) {
            for (String key : headersMap.keySet()) {
                headersbuilder.add(key, headersMap.get(key).toString());
            }
        }
        Headers headers = headersbuilder.build();
        return headers;
    }


}
