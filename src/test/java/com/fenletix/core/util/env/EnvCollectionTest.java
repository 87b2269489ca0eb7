package com.fenletix.core.util.env;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;

import com.fenletix.core.util.GSUtils;
import com.fenletix.core.util.env.oneid.OneIdHelper;
import com.fenletix.core.util.env.pool.EnvPool;
import com.fenletix.core.util.log.GSLogger;
import com.fenletix.core.util.pack.HostUtils;
import com.fenletix.core.util.sp.SpUtils;
import com.gs.stub.GameServerStandIn;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EnvCollectionTest {

    @Test
    public void collectionAfterTheAgreementFillsEnvPoolBeforeTheFallbackTimer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Operator "46001" is split into its first three digits as mcc "460" and the rest as mnc
        // "01", as checked below.
        ShadowSystemProperties.override("gsm.operator.numeric", "46001");
        GSUtils.getInstance().initWithApplication(app);
        GSUtils.getInstance().setCpsId("cps-7");
        CountDownLatch done = new CountDownLatch(1);
        GSUtils.getInstance().initWithActivity(app, done::countDown);

        // 1500 ms is under the 2000 ms fallback, so only the collectors finishing can release the
        // latch in time.
        assertTrue("collectors must release the wait before the 2000 ms fallback", done.await(1500, TimeUnit.MILLISECONDS));
        EnvPool pool = EnvPool.getInstance();
        assertEquals("1001", pool.getStringEnv("app_id", ""));
        assertEquals("cps-7", pool.getStringEnv("cpsid", ""));
        assertFalse(pool.getStringEnv("device_model", "").isEmpty());
        assertFalse(pool.getStringEnv("net_type", "").isEmpty());
        assertFalse(pool.getStringEnv("device_id", "").isEmpty());
        // The default of 9999 makes a missing cost_time fail the under-2000 check instead of
        // passing.
        assertTrue(Long.parseLong(pool.getStringEnv("cost_time", "9999")) < 2000);
        assertEquals("460", pool.getStringEnv("mcc", ""));
        assertEquals("01", pool.getStringEnv("mnc", ""));
    }

    @Test
    public void oneIdOnALaterLaunchIsFetchedFromTheServerAndStored() throws Exception {
        GameServerStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        // A later launch: the coneid was reported before, so reportConeID returns early.
        SpUtils.getInstance().saveBoolWithCommit(app, "oneId", "coneid_report", true);
        GSUtils.getInstance().initWithApplication(app);

        OneIdHelper.getInstance().initOneId();

        String soneid = "";
        // Polls at most 100 times 50 ms until a non-empty soneid is stored.
        for (int i = 0; i < 100 && soneid.isEmpty(); i++) {
            Thread.sleep(50);
            soneid = SpUtils.getInstance().getString(app, "oneId", "soneid", "");
        }
        assertEquals(32, soneid.length());
        // The same 32-character soneid must be in preferences, in `EnvPool` and in the helper's
        // map.
        assertEquals(soneid, EnvPool.getInstance().getStringEnv("soneid", ""));
        assertEquals(soneid, OneIdHelper.getInstance().getOneId().get("soneid"));

        // A service that the params don't name has no hosts, whatever was asked before.
        assertTrue(HostUtils.getInstance().getHostParams("noSuchService").isEmpty());

        // A server that answers with no JSON leaves the callback standing.
        HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers "busy" with its exact length of 4, so the reply is complete but not JSON.
        busy.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 4);
            exchange.getResponseBody().write("busy".getBytes());
            exchange.close();
        });
        busy.start();
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        // Collects exceptions that escape any thread, so a crash in the background oneId request
        // shows as a non-empty list.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        // Changing the map that `getHostParams` returns redirects later fenleTix requests to the
        // busy server.
        HostUtils.getInstance().getHostParams("fenleTix").put("domain", "http://127.0.0.1:" + busy.getAddress().getPort());
        // Clearing the stored soneid makes initOneId ask the server again.
        SpUtils.getInstance().saveStringWithCommit(app, "oneId", "soneid", "");
        OneIdHelper.getInstance().initOneId();
        Thread.sleep(1000);
        busy.stop(0);
        assertEquals("[]", thrown.toString());
    }

    @Test
    public void theLoggerWritesErrorsAtErrorPriorityAndSurvivesBadJson() {
        GSLogger.e("T", "boom");
        // Errors are logged under the tag prefixed with "FENLETIX-" and at ERROR priority.
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("FENLETIX-T").get(0).type);
        // Malformed JSON must not throw; reaching the end of the test is the check.
        GSLogger.json("T", "{bad");
    }
}
