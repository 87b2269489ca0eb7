/*
 * Tests how FENLETIX answers the game. A listener added after the harness starts records each
 * (module, method, message) callback, and last() returns the newest one for a pair, parsed as
 * JSON. The tests cover three cases: failure codes for calls that cannot run, plugin results
 * routed under the platform module, and tool queries that return a value and are also answered as
 * a callback.
 */
package com.gs.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gs.example.ExampleApplication;
import com.gs.example.ExampleCommands;
import com.gs.sdk.base.OnGSListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class CoreCallTest {
    private final List<String[]> callbacks = new ArrayList<>();
    /**
     * The lambda records each callback in arrival order, which last() relies on to find the newest
     * one.
     */
    private final OnGSListener listener = (module, method, message) -> callbacks.add(new String[]{module, method, message});
    private ExampleCommands commands;

    @Before
    public void setUp() throws Exception {
        // The harness printout is discarded. Only the listener's records are checked.
        commands = new ExampleCommands(new PrintStream(new ByteArrayOutputStream()));
        commands.start();
        FENLETIX.getInstance().addGSListener(listener);
        // Clearing after registration means each test sees only the callbacks that follow its own
        // calls.
        callbacks.clear();
    }

    /**
     * The latest callback to the game for that module and method.
     */
    private JSONObject last(String module, String method) {
        // Runs settle(100) before the scan.
        commands.settle(100);
        // The scan runs newest first, so when a pair was answered more than once, the latest
        // answer wins. If nothing matches, an AssertionError names the missing module/method.
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (callbacks.get(i)[0].equals(module) && callbacks.get(i)[1].equals(method)) {
                return JSON.parseObject(callbacks.get(i)[2]);
            }
        }
        throw new AssertionError("no callback " + module + "/" + method);
    }

    @Test
    public void callsThatCannotRunAnswerWithTheirFailureCode() {
        // With null parameters, push register is expected to answer 10001.
        FENLETIX.getInstance().call("push", "register", null);
        assertEquals(10001, last("push", "register").getIntValue("code"));

        // The order lacks price. The answer is 10002, and its data text ends with the missing key,
        // price.
        Map<String, Object> order = new HashMap<>();
        order.put("orderId", "o-1");
        FENLETIX.getInstance().call("platform", "pay", order);
        JSONObject payResult = last("platform", "pay");
        assertEquals(10002, payResult.getIntValue("code"));
        assertEquals("参数缺失：price", payResult.getString("data"));

        // An unknown method also answers 10002, the same code as a missing parameter.
        FENLETIX.getInstance().call("platform", "noSuchMethod", null);
        assertEquals(10002, last("platform", "noSuchMethod").getIntValue("code"));
    }

    @Test
    public void pluginResultsReachTheGameUnderTheirModuleAndMethod() {
        // The numeric id and "method_exit" are routed to platform/exit. A success becomes code 0
        // with the message unchanged as data.
        FENLETIX.getInstance().onSuccessListenerResult(8, "method_exit", "退出成功");
        JSONObject exit = last("platform", "exit");
        assertEquals(0, exit.getIntValue("code"));
        assertEquals("退出成功", exit.getString("data"));

        // A failure result for "method_logout" reaches platform/logout with code 10007.
        FENLETIX.getInstance().onFailListenerResult(5, "method_logout", "no");
        assertEquals(10007, last("platform", "logout").getIntValue("code"));
    }

    @Test
    public void deviceInfoIsReturnedAndAnsweredToTheToolModule() {
        // callString returns the device info as a JSON string, and the tool module also receives
        // it as a callback. The test checks that both carry the same 32-character device_id.
        String info = FENLETIX.getInstance().callString("tool", "getDeviceInfo", null);
        String deviceId = JSON.parseObject(info).getString("device_id");
        assertTrue(deviceId.length() == 32);
        assertEquals(deviceId, last("tool", "getDeviceInfo").getJSONObject("data").getString("device_id"));

        // The return value of getChannelInfo is not used. The answer is read from the
        // tool/getChannelInfo callback, where channel_id is "1", as the bridge test also expects.
        FENLETIX.getInstance().getChannelInfo();
        assertEquals("1", last("tool", "getChannelInfo").getJSONObject("data").getString("channel_id"));
    }
}
