/*
 * Drives the Bilibili channel through the example app's command line and the `GSCPubCommon` fake.
 * It checks callbacks printed to a shared output buffer and the call log the fake records. One
 * test walks through init, pay, role upload, the enter-game event, logout and failing init. The
 * other checks that activity lifecycle steps reach the channel.
 */
package com.fenletix.bilibili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calvalio.pub.GSCPubCommon;
import com.fenletix.core.util.pack.PackUtils;
import com.fenletix.core.util.sp.SpUtils;
import com.gs.example.ExampleActivity;
import com.gs.example.ExampleApplication;
import com.gs.example.ExampleCommands;
import com.gs.sdk.FENLETIX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class BilibiliChannelTest {
    /**
     * Collects everything the example app prints; `run` and the direct assertions both read this
     * buffer.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private ExampleCommands commands;

    /**
     * Runs a command and gives what it printed.
     */
    private String run(String command) throws Exception {
        // Clearing first makes the returned text hold only what this one command printed.
        output.reset();
        commands.run(command);
        return output.toString();
    }

    /**
     * Counts exact matches in the fake's call log, so a call made twice gives 2 and a differing
     * argument gives 0.
     */
    private long count(String call) {
        return GSCPubCommon.getInstance().getCalls().stream().filter(call::equals).count();
    }

    @Test
    public void theChannelServesTheGamesCallsThroughTheSdk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SpUtils.getInstance().saveBoolWithCommit(app, "confidentiality_agreement_sp_name", "confidentiality_agreement_state", true);
        commands = new ExampleCommands(new PrintStream(output, true));
        commands.start();
        // Clears start-up output so the following check sees only the second init's callback,
        // which answers with code 0 and its repeat-init message.
        output.reset();
        FENLETIX.getInstance().init(new HashMap<String, Object>(), null);
        commands.settle(100);
        assertTrue(output.toString().contains("callback platform init {\"code\":0,\"data\":\"重复初始化，返回成功\""));

        run("call platform login");
        GSCPubCommon.getInstance().setPaid(true);
        // The server extension's notify URL and order sign must reach the channel's pay call. The
        // call is logged as `pay:o-2:600:<notifyurl>:s-2`.
        String extension = "serverExtension={\"notifyurl\":\"http://127.0.0.1:18931/notify\",\"ordersign\":\"s-2\"}";
        assertTrue(run("call platform pay orderId=o-2 price=600 productName=gems " + extension).contains("callback platform pay {\"code\":0,\"data\":\"paid 600\""));
        assertEquals(1, count("pay:o-2:600:http://127.0.0.1:18931/notify:s-2"));

        run("call platform uploadRole roleID=r1 roleName=Hero roleLevel=1 serverID=s1 dataType=1");
        // dataType 1 and then 2 for the same role must give exactly one createRole call.
        run("call platform uploadRole roleID=r1 roleName=Hero roleLevel=1 serverID=s1 dataType=2");
        assertEquals(1, count("createRole:Hero:r1"));
        run("call analytics event name=enterGame");
        // The enter-game event is sent twice but must reach notifyZone only once.
        run("call analytics event name=enterGame");
        assertEquals(1, count("notifyZone:3101:r1:Hero"));

        GSCPubCommon.getInstance().invalidateAccount();
        commands.settle(100);
        // The fake's account invalidation must end up as a platform logout callback.
        assertTrue(output.toString().contains("callback platform logout {\"code\":0,\"data\":\"账号已登出\""));

        // Without the channel's servers, a login without real-name status and init both fail.
        GSCPubCommon.getInstance().setUnreachable(true);
        // The login callback carries code 10005 and init carries code 10003 while the fake reports
        // its servers unreachable. The flag is cleared afterwards so the app-id case fails for its
        // own reason.
        assertTrue(run("call platform login").contains("callback platform login {\"code\":10005,\"data\":\"channel servers unreachable\""));
        BilibiliSDK.getInstance().init();
        commands.settle(100);
        assertTrue(output.toString().contains("callback platform init {\"code\":10003,\"data\":\"初始化失败\""));
        GSCPubCommon.getInstance().setUnreachable(false);

        // Without the channel's app id, init fails.
        PackUtils.getInstance().getSDKParams().keyset().remove("gs_bilibili_app_id");
        BilibiliSDK.getInstance().init();
        commands.settle(100);
        assertTrue(output.toString().contains("callback platform init {\"code\":10003,\"data\":\"初始化失败:参数缺失\""));
    }

    @Test
    public void theActivityHooksReachTheChannel() throws Exception {
        commands = new ExampleCommands(new PrintStream(output, true));
        ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class).setup();
        BilibiliSDK.getInstance().init();
        // Drives the activity through pause, resume, pause, stop and destroy. `containsAll`
        // ignores order and repeats, so each of the four channel calls only needs to appear once.
        controller.pause().resume().pause().stop().destroy();
        List<String> calls = GSCPubCommon.getInstance().getCalls();
        assertTrue(calls.containsAll(java.util.Arrays.asList("appOnline", "appOffline", "appDestroy", "stopHeart")));
    }
}
