/*
 * Sends analytics payloads as JSON POSTs over one shared OkHttp client and turns each outcome into
 * a "199" result event. Either post overload enqueues the request. Its callback sorts the outcome
 * into success, timeout or other failure, notifies the caller's EventNetResultCallBack, and passes
 * a status code to createEventResultData. That method builds the model through getResultModel,
 * fills it from the server's JSON reply, hands it to AnalyticsManager, and keeps the manager's
 * shared mWrapperDeque short. Calls to createEventResultData are synchronized because callbacks
 * for separate requests can arrive on different OkHttp threads.
 */
package com.fenletix.analytics.net;

import android.text.TextUtils;
import android.util.Log;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import com.fenletix.analytics.AnalyticsCollection;
import com.fenletix.analytics.AnalyticsConstant;
import com.fenletix.analytics.AnalyticsManager;
import com.fenletix.analytics.EventNetResultCallBack;
import com.fenletix.analytics.model.AnalyticsEventResultModel;
import com.fenletix.analytics.model.AnalyticsResultWrapperModel;
import com.fenletix.analytics.utils.AnalyticsUtils;
import com.fenletix.core.util.env.pool.EnvPool;
import com.alibaba.fastjson.JSONArray;
import com.fenletix.core.util.pack.PackUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsNewHttpHelper {

    private static volatile AnalyticsNewHttpHelper instance = null;
    /**
     * 国内默认设置8s
     */
    private static int CHINA_TIME_OUT = 8;
    /**
     * 境外默认设置8s
     */
    private static int OUT_CHINA_TIME_OUT = 8;
    private OkHttpClient client;

    /**
     * INSTANCE is created the first time getInstance touches this holder class, and JVM class
     * initialization gives a single instance even when the first calls happen at the same time.
     */
    private static class HttpHelperHolder {
        private static final AnalyticsNewHttpHelper INSTANCE = new AnalyticsNewHttpHelper();
    }

    /**
     * The country type is read only once, here, so the timeout stays fixed for the life of the
     * singleton and a later change does not rebuild the client.
     */
    private AnalyticsNewHttpHelper() {
        int time_out = CHINA_TIME_OUT;
        if (AnalyticsManager.getInstance().getCountryType().equals("1")) {
            time_out = OUT_CHINA_TIME_OUT;
        }
        client = new OkHttpClient.Builder()
                .connectTimeout(time_out, TimeUnit.SECONDS)
                .writeTimeout(time_out, TimeUnit.SECONDS)
                .readTimeout(time_out, TimeUnit.SECONDS)
                .addInterceptor(new LogInterceptor())
                .build();
    }

    public static AnalyticsNewHttpHelper getInstance() {
        return HttpHelperHolder.INSTANCE;
    }


    /**
     * Sends content as a UTF-8 JSON body asynchronously and returns at once, with results
     * delivered on an OkHttp callback thread. sessions must be non-null because its size is
     * recorded in every outcome, and it is handed back unchanged to Success. The status given to
     * createEventResultData is 0 for HTTP 200, 1 for a socket timeout, and 3 for any other IO
     * failure or non-200 code.
     */
    public void post(final String type, final String url, final String content, final EventNetResultCallBack callBack, final List<String> sessions, final boolean isCreate199) {
        // Captured before enqueueing so the 199 event reports the send time, not the time the
        // callback ran.
        final long requestTime = System.currentTimeMillis();
        Callback httpCallback = new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("GSAnalyticsSdk", "request failed," + e.getMessage());
                // Only SocketTimeoutException counts as a timeout; any other IOException goes to
                // the generic branch with status 3.
                if (e instanceof SocketTimeoutException) {
                    Log.d("GSAnalyticsSdk", "request failed,net time out");
                    if (callBack != null) {
                        callBack.Failed(AnalyticsConstant.ANALYTICS_NET_CONNECTION_TIMEOUT_CODE, "connect time out exception");
                    }
                    createEventResultData(type, requestTime, e.getMessage(), url, sessions.size(), 1, isCreate199, System.currentTimeMillis());
                } else {
                    Log.d("GSAnalyticsSdk", "request failed,net error");
                    if (callBack != null) {
                        callBack.Failed(AnalyticsConstant.ANALYTICS_NET_CONNECTION_FAILED_CODE, "net response code error");
                    }
                    createEventResultData(type, requestTime, e.getMessage(), url, sessions.size(), 3, isCreate199, System.currentTimeMillis());
                }
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                Log.d("GSAnalyticsSdk", "request success: " + code);
                if (code == 200) {
                    // The body can still be read here because LogInterceptor replaced the consumed
                    // original with an in-memory copy.
                    String result = response.body().string();
                    // On success the result event is recorded before the caller's Success runs; on
                    // the failure paths Failed runs first.
                    createEventResultData(type, requestTime, result, url, sessions.size(), 0, isCreate199, System.currentTimeMillis());
                    if (callBack != null) {
                        callBack.Success(AnalyticsConstant.ANALYTICS_NET_SUCCESS_CODE, result, sessions);
                    }
                } else {
                    AnalyticsUtils.showDLog(true, "request failed,net code=" + code);
                    if (callBack != null) {
                        callBack.Failed(AnalyticsConstant.ANALYTICS_NET_CODE_ERROR_CODE, "net response code error");
                    }
                    // This text is not JSON, so createEventResultData lands in its JSONException
                    // branch and keeps status 3 with this text as the message, for example
                    // "request failed,net code=500".
                    createEventResultData(type, requestTime, "request failed,net code=" + code, url, sessions.size(), 3, isCreate199, System.currentTimeMillis());
                }
            }
        };

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(httpCallback);
    }


    /**
     * Same flow as the String overload, except that content must be non-null and the full response
     * body is also logged on success.
     */
    public void post(final String type, final String url, JSONArray content, final EventNetResultCallBack callBack, final List<String> sessions, final boolean isCreate199) {
        final long requestTime = System.currentTimeMillis();
        // The array is turned into a String before the request is built, so changes the caller
        // makes to the array afterwards do not reach the body.
        final String data = content.toJSONString();
        Callback httpCallback = new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("GSAnalyticsSdk", "request failed," + e.getMessage());
                if (e instanceof SocketTimeoutException) {
                    Log.d("GSAnalyticsSdk", "request failed,net time out");
                    if (callBack != null) {
                        callBack.Failed(AnalyticsConstant.ANALYTICS_NET_CONNECTION_TIMEOUT_CODE, "connect time out exception");
                    }
                    createEventResultData(type, requestTime, e.getMessage(), url, sessions.size(), 1, isCreate199, System.currentTimeMillis());
                } else {
                    Log.d("GSAnalyticsSdk", "request failed,net error");
                    if (callBack != null) {
                        callBack.Failed(AnalyticsConstant.ANALYTICS_NET_CONNECTION_FAILED_CODE, "net response code error");
                    }
                    createEventResultData(type, requestTime, e.getMessage(), url, sessions.size(), 3, isCreate199, System.currentTimeMillis());
                }
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                Log.d("GSAnalyticsSdk", "request success" + code);
                if (code == 200) {
                    String result = response.body().string();
                    Log.d("GSAnalyticsSdk", "request success" + result);
                    createEventResultData(type, requestTime, result, url, sessions.size(), 0, isCreate199, System.currentTimeMillis());
                    if (callBack != null) {
                        callBack.Success(AnalyticsConstant.ANALYTICS_NET_SUCCESS_CODE, result, sessions);
                    }
                } else {
                    AnalyticsUtils.showDLog(true, "request failed,net code=" + code);
                    if (callBack != null) {
                        callBack.Failed(AnalyticsConstant.ANALYTICS_NET_CODE_ERROR_CODE, "net response code error");
                    }
                    createEventResultData(type, requestTime, "request failed,net code=" + code, url, sessions.size(), 3, isCreate199, System.currentTimeMillis());
                }
            }
        };

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(httpCallback);
    }


    /**
     * Logs the request URL, the request body and the full response body through
     * AnalyticsUtils.showDLog for every call made by the shared client.
     */
    private static class LogInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            AnalyticsUtils.showDLog(true, "sdk request url: " + request.url());
            String content = "";
            if ("POST".equals(request.method())) {
                try {
                    // The body is written into a separate okio Buffer only to produce the log
                    // text; if that write fails, just the logged content is blanked and the
                    // request still proceeds.
                    final Request copy = request.newBuilder().build();
                    final Buffer buffer = new Buffer();
                    copy.body().writeTo(buffer);
                    content = buffer.readUtf8();
                } catch (IOException e) {
                    content = "";
                }
            }
            AnalyticsUtils.showDLog(true, "sdk request content: " + content);

            Response response = chain.proceed(request);
            ResponseBody responseBody = response.body();
            // string() reads the whole response into memory and closes the source, which is why a
            // new body is built from the same text before returning.
            String responseStr = responseBody.string();
            AnalyticsUtils.showDLog(true, "sdk response: " + responseStr);

            // the body was consumed above, so rebuild it for the caller
            ResponseBody responseBody2 = ResponseBody.create(responseBody.contentType(), responseStr);
            return response.newBuilder().body(responseBody2).build();
        }
    }

    /**
     * parse response message,and create a 199 event
     */
    private static synchronized void createEventResultData(String type, long requestTime, String result, String url, int eventCount, int status, boolean isCreate199, long responseTime) {
        // With isCreate199 false, neither a model nor a deque entry is produced.
        if (!isCreate199) {
            return;
        }
        AnalyticsEventResultModel model = getResultModel(type, url, eventCount, requestTime, status, responseTime);
        // A null or empty result, such as a timeout whose exception has no message, skips parsing
        // and keeps the status chosen by the network callback with no message.
        if (!TextUtils.isEmpty(result)) {
            Log.d("AnalyticsNewHttpHelper", "result = " + result);
            try {
                JSONObject response = new JSONObject(result);
                if (response.has("result")) {
                    // The server's own "result" field overrides the network status: 0 stays 0, and
                    // any other value becomes 2 even though HTTP returned 200.
                    if (response.getInt("result") == 0) {
                        model.$response_status = 0;
                    } else {
                        model.$response_status = 2;
                    }
                }
                if (response.has("msg")) {
                    String msg = response.getString("msg");
                    // An 80-character msg keeps only its first 50 characters.
                    model.$response_msg = msg.length() > 50 ? msg.substring(0, 50) : msg;
                }
                if (response.has("took")) {
                    model.$response_took = response.getInt("took");
                }
                if (response.has("requestId")) {
                    model.$request_id = response.getString("requestId");
                }
            } catch (JSONException e) {
                // A reply that is not a JSON object keeps the network status and stores the whole
                // raw text as the message, without the 50-character cap.
                model.$response_status = status;
                model.$response_msg = result;
            }
        }

        String session = AnalyticsManager.getInstance().sendEventResultEvent(model);
        AnalyticsUtils.showDLog(true, "create one 199 event");
        // When the deque already holds three or more entries, the oldest is removed and its stored
        // events for this type are deleted, and the new model is not queued. Starting from empty,
        // calls one to three each add an entry, the fourth polls it back to two, the fifth adds to
        // three again, and so on.
        if (AnalyticsManager.getInstance().mWrapperDeque.size() >= 3) {
            //delete
            AnalyticsResultWrapperModel oldModel = AnalyticsManager.getInstance().mWrapperDeque.poll();
            if (oldModel == null) {
                return;
            }
            String oldSession = oldModel.session;
            if (TextUtils.isEmpty(oldSession)) {
                return;
            }
            AnalyticsCollection.deleteDBEventData(oldSession, type);
        } else {
            //add
            AnalyticsResultWrapperModel wrapperModel = new AnalyticsResultWrapperModel();
            wrapperModel.session = session;
            wrapperModel.event = model.toString();
            AnalyticsManager.getInstance().mWrapperDeque.add(wrapperModel);
        }
    }

    /**
     * Fills the fields shared by every 199 event from package and environment values;
     * network-specific fields are then overwritten by createEventResultData.
     */
    static AnalyticsEventResultModel getResultModel(String type, String url, int eventCount, long requestTime, int status, long responseTime) {
        AnalyticsEventResultModel model = new AnalyticsEventResultModel();
        model.$app_id = PackUtils.getInstance().getAppId();
        model.$os_type = "android";
        model.$report_network = EnvPool.getInstance().getStringEnv("net_type", "");
        model.$event_id = String.valueOf(AnalyticsConstant.EVENT_RESULT_CODE);
        model.$request_device = EnvPool.getInstance().getStringEnv("device_id", "");
        model.$log_id = "";
        // Counts the rows still stored for this type at the moment the event is built.
        model.$queue_remain_count = AnalyticsCollection.getAllCountInDB(type);
        model.$request_location = url;
        model.$request_os_version = EnvPool.getInstance().getStringEnv("os_version", "");
        // Taken when the model is built, which is after the response, while $request_time holds
        // the send time captured in post.
        model.$start_time = String.valueOf(System.currentTimeMillis());
        // A count of 0 is reported as 1, so an empty session list still records one event.
        model.$request_event_cnt = eventCount == 0 ? 1 : eventCount;
        model.$request_time = String.valueOf(requestTime);
        model.$response_status = status;
        model.$response_time = responseTime;
        return model;
    }
}
