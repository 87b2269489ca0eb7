/*
 * Sends a JSON object or array to the core host, with one retry on the second host. Each send is
 * wrapped in a Sender, so both body types share the failover logic. The path of the given url is
 * joined onto each host, so its query string and fragment are dropped. A success from either
 * attempt, and a failure from the second, go straight to the caller's callback.
 */
package com.fenletix.core.util.net;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Posts JSON through HttpService to the coreHost of the host table, and on failure once more to
 * its coreSecondHost, keeping the path of the given url. An empty coreHost leaves the url as given.
 */
public class HttpConnection {

    private interface Sender {
        void send(String url, OKCallBack callBack);
    }

    private static class SingletonHolder {
        private static final HttpConnection INSTANCE = new HttpConnection();
    }

    public static HttpConnection getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void postWithJson(Map<String, String> hosts, String url, final JSONObject params, OKCallBack callBack) {
        post(hosts, url, (target, back) -> HttpService.getInstance().postWithJson(target, params, back), callBack);
    }

    public void postWithJson(Map<String, String> hosts, String url, final JSONArray params, OKCallBack callBack) {
        post(hosts, url, (target, back) -> HttpService.getInstance().postWithJson(target, params, back), callBack);
    }

    private void post(final Map<String, String> hosts, String url, final Sender sender, final OKCallBack callBack) {
        // Taken once, so the retry goes to the same path; a url without a path gives "", and the
        // request then goes to the bare host.
        final String path = Uri.parse(url).getPath() == null ? "" : Uri.parse(url).getPath();
        String coreHost = hosts == null ? null : hosts.get("coreHost");
        sender.send(TextUtils.isEmpty(coreHost) ? url : formatHost(coreHost) + path, new OKCallBack() {
            @Override
            public void onResponse(String from, String body) {
                callBack.onResponse(from, body);
            }

            @Override
            public void onFailure(String from, String errorMsg) {
                String secondHost = hosts == null ? null : hosts.get("coreSecondHost");
                if (TextUtils.isEmpty(secondHost)) {
                    callBack.onFailure(from, errorMsg);
                } else {
                    // Runs even when the first try used the url as given. The caller's callback is
                    // passed directly, so a second failure is reported once and starts no further
                    // retry.
                    sender.send(formatHost(secondHost) + path, callBack);
                }
            }
        });
    }

    private String formatHost(String host) {
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }
}
