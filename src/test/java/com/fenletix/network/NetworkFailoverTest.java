package com.fenletix.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.fenletix.core.util.GSUtils;
import com.fenletix.core.util.net.HttpConnection;
import com.fenletix.core.util.net.OKCallBack;
import com.gs.stub.GameServerStandIn;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NetworkFailoverTest {
    private static final String STAND_IN = "http://127.0.0.1:" + GameServerStandIn.PORT;
    private HttpServer failingCore;
    private String failingHost;

    @Before
    public void setUp() throws Exception {
        GameServerStandIn.start();
        GSUtils.getInstance().initWithApplication(RuntimeEnvironment.getApplication());
        // Port 0 takes any free port. The 503 is sent with length -1, so it carries no body.
        failingCore = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failingCore.createContext("/", exchange -> {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        failingCore.start();
        failingHost = "http://127.0.0.1:" + failingCore.getAddress().getPort();
    }

    @After
    public void tearDown() {
        failingCore.stop(0);
    }

    /**
     * Builds the host map under the keys coreHost and coreSecondHost; an empty second host means
     * there is no backup.
     */
    private Map<String, String> hosts(String core, String second) {
        Map<String, String> hosts = new HashMap<>();
        hosts.put("coreHost", core);
        hosts.put("coreSecondHost", second);
        return hosts;
    }

    @Test
    public void activeNetWorkFailsOverToTheBackupHostOnAnUnsuccessfulStatus() throws Exception {
        // Capacity 1 means an unexpected second message would make `add` throw on the handler
        // thread.
        final ArrayBlockingQueue<Message> messages = new ArrayBlockingQueue<>(1);
        HandlerThread thread = new HandlerThread("net");
        thread.start();
        Handler handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Copied with `Message.obtain`, because the Looper recycles the original once
                // `handleMessage` returns.
                messages.add(Message.obtain(msg));
            }
        };
        GSActiveNetWork.getInstance().postContentJsonRequest(hosts(failingHost, STAND_IN),
                "http://game.example/ip/geo", "{\"appId\":\"101001\"}", null, handler);

        // A null after ten seconds fails on `message.what`. Otherwise `what` 0 and a body with
        // code 0 show that the backup answered.
        Message message = messages.poll(10, TimeUnit.SECONDS);
        assertEquals(0, message.what);
        assertTrue(String.valueOf(message.obj).contains("\"code\":0"));
    }

    @Test
    public void jsonPostFailsOverToTheSecondHostAndFailsWithoutOne() throws Exception {
        final ArrayBlockingQueue<String> results = new ArrayBlockingQueue<>(2);
        OKCallBack callBack = new OKCallBack() {
            @Override
            public void onResponse(String from, String body) {
                results.add(from + " " + body);
            }

            @Override
            public void onFailure(String from, String errorMsg) {
                results.add("failed " + from);
            }
        };
        JSONObject params = new JSONObject();
        params.put("appId", "101001");

        HttpConnection.getInstance().postWithJson(hosts(failingHost, STAND_IN), "http://game.example/ip/geo", params, callBack);
        assertTrue(results.poll(10, TimeUnit.SECONDS).startsWith(STAND_IN + "/ip/geo {\"code\":0"));

        // With no second host the 503 ends in a failure reported against the failing host's URL.
        HttpConnection.getInstance().postWithJson(hosts(failingHost, ""), "http://game.example/ip/geo", params, callBack);
        assertEquals("failed " + failingHost + "/ip/geo", results.poll(10, TimeUnit.SECONDS));
    }
}
