/*
 * Stand-in for the game's server, which this project does not hold. A plain HTTP server on
 * 127.0.0.1 that answers the SDK's calls: the login check, the analytics upload, OneID, the region
 * lookup and the agreement update. It keeps what it received so that a run can show it.
 */
package com.gs.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenletix.core.util.env.utils.EncryptUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class GameServerStandIn {
    /**
     * The port that the shipped config names.
     */
    public static final int PORT = 18931;

    private static GameServerStandIn running;

    private final HttpServer server;
    private final List<JSONArray> analyticsBatches = new ArrayList<>();
    private final Map<String, String> users = new HashMap<>();
    private volatile int analyticsStatus = 200;
    private volatile String agreementVersion = "1.0.0";
    private volatile int agreementStatus = 200;

    private GameServerStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v2/login", this::login);
        server.createContext("/android/", this::analytics);
        server.createContext("/dvfp/oneid", this::oneId);
        server.createContext("/ip/geo", this::geo);
        server.createContext("/agreement", this::agreement);
        server.start();
    }

    /**
     * Starts the server on PORT, or gives the one already running in this process.
     */
    public static synchronized GameServerStandIn start() throws IOException {
        if (running == null) {
            running = new GameServerStandIn(PORT);
        }
        return running;
    }

    public synchronized List<JSONArray> getAnalyticsBatches() {
        return new ArrayList<>(analyticsBatches);
    }

    /**
     * The HTTP status that the analytics upload answers with from now on.
     */
    public void setAnalyticsStatus(int status) {
        analyticsStatus = status;
    }

    /**
     * The version of the agreement that the update URL serves from now on.
     */
    public void setAgreementVersion(String version) {
        agreementVersion = version;
    }

    /**
     * The HTTP status that the update URL answers with from now on; other than 200, with an error page.
     */
    public void setAgreementStatus(int status) {
        agreementStatus = status;
    }

    /**
     * Answers the user for the channel uid in the posted extension; a uid seen first is a new account.
     */
    private void login(HttpExchange exchange) throws IOException {
        JSONObject request = JSON.parseObject(readBody(exchange));
        JSONObject extension = request == null ? null : JSON.parseObject(request.getString("extension"));
        String uid = extension == null ? null : extension.getString("uid");
        if (uid == null || uid.isEmpty()) {
            answer(exchange, 200, "{\"code\":1,\"msg\":\"uid missing\"}");
            return;
        }
        boolean isNew;
        String userId;
        synchronized (this) {
            isNew = !users.containsKey(uid);
            if (isNew) {
                users.put(uid, String.valueOf(100000 + users.size() + 1));
            }
            userId = users.get(uid);
        }
        JSONObject user = new JSONObject();
        user.put("userId", userId);
        user.put("sdkUserID", uid);
        user.put("sdkUserName", uid);
        user.put("channelID", request.getString("channel"));
        user.put("newAccount", isNew);
        answerData(exchange, user);
    }

    private void analytics(HttpExchange exchange) throws IOException {
        JSONArray batch = JSON.parseArray(readBody(exchange));
        int status = analyticsStatus;
        if (status == 200) {
            synchronized (this) {
                analyticsBatches.add(batch);
            }
        }
        JSONObject reply = new JSONObject();
        reply.put("result", status == 200 ? 0 : 1);
        reply.put("msg", status == 200 ? "received " + batch.size() : "refused");
        reply.put("took", 1);
        reply.put("requestId", UUID.randomUUID().toString());
        answer(exchange, status, reply.toJSONString());
    }

    /**
     * The server's id for the device: a hash of the facts that the device posted.
     */
    private void oneId(HttpExchange exchange) throws IOException {
        JSONObject request = JSON.parseObject(readBody(exchange));
        String facts = request.getString("android_id") + request.getString("install_time")
                + request.getString("oaid") + request.getString("gaid");
        JSONObject data = new JSONObject();
        data.put("s_oneid", EncryptUtils.string2md5(facts));
        answerData(exchange, data);
    }

    private void geo(HttpExchange exchange) throws IOException {
        readBody(exchange);
        JSONObject data = new JSONObject();
        data.put("ip", exchange.getRemoteAddress().getAddress().getHostAddress());
        answer(exchange, 200, "{\"code\":0,\"data\":" + JSON.toJSONString(data.toJSONString()) + "}");
    }

    private void agreement(HttpExchange exchange) throws IOException {
        readBody(exchange);
        if (agreementStatus != 200) {
            answer(exchange, agreementStatus, "<html><body><h1>Error " + agreementStatus + "</h1></body></html>");
            return;
        }
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/agreement/";
        JSONArray links = new JSONArray();
        for (String id : new String[]{"user_url", "privacy_url"}) {
            JSONObject link = new JSONObject();
            link.put("id", id);
            link.put("url", base + id);
            links.add(link);
        }
        JSONObject agreement = new JSONObject();
        agreement.put("server_version", agreementVersion);
        agreement.put("privacy_agreement", links);
        answer(exchange, 200, agreement.toJSONString());
    }

    private void answerData(HttpExchange exchange, JSONObject data) throws IOException {
        JSONObject reply = new JSONObject();
        reply.put("code", 0);
        reply.put("data", data);
        answer(exchange, 200, reply.toJSONString());
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
