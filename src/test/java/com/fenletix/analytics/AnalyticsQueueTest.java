package com.fenletix.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.fenletix.core.util.sp.SpUtils;
import com.gs.example.ExampleApplication;
import com.gs.example.ExampleCommands;
import com.gs.sdk.plugin.GSAction;
import com.gs.sdk.plugin.GSAnalytics;
import com.gs.stub.GameServerStandIn;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AnalyticsQueueTest {
    /**
     * Set by each test that starts the example app; `waitFor` uses it, so it must be assigned
     * before any `waitFor` call.
     */
    private ExampleCommands commands;

    /**
     * Settles at most 100 rounds of 100 and stops early once the condition holds. The final assert
     * turns a condition that never came true into a test failure instead of a silent pass.
     */
    private void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            commands.settle(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The stored event column is itself JSON text, so serializing the rows again escapes its
     * quotes. For example, `{"$event_id":"100"}` appears as `\"$event_id\":\"100\"`, which is why
     * several checks search for backslash-quoted keys.
     */
    private static String queued(String coreType) {
        return JSON.toJSONString(AnalyticsCollection.getDBEventDataWithCoreType(coreType));
    }

    /**
     * Returns a fresh mutable map on each call, so tests can remove or add keys without affecting
     * each other.
     */
    private static Map<String, String> user() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", "100001");
        map.put("platform_uid", "10001");
        map.put("user_type", "1");
        map.put("role_id", "r1");
        map.put("user_lev", "3");
        return map;
    }

    @Test
    public void aNoCoreRowOfTheOldSingleTableIsMovedOnUpgrade() {
        Application app = RuntimeEnvironment.getApplication();
        // Builds the single-table layout at version 1 before `getInstance` opens the database, so
        // opening it must run the upgrade and sort the row by its core_type.
        SQLiteDatabase old = app.openOrCreateDatabase("top_analytics", 0, null);
        old.execSQL("CREATE TABLE top_table (_id INTEGER PRIMARY KEY autoincrement, event TEXT NOT NULL, session_id TEXT NOT NULL, start_time LONG, core_type TEXT NOT NULL)");
        old.execSQL("INSERT INTO top_table (event, session_id, start_time, core_type) VALUES ('{}', 's-old', 1, 'no_core')");
        old.setVersion(1);
        old.close();
        AnalyticsDataBase db = AnalyticsDataBase.getInstance(app);
        assertEquals(1, db.getAllCount("no_core"));
        assertEquals(0, db.getAllCount("core"));
    }

    @Test
    public void agreementAndInitEventsAreUploadedWithoutALaterEvent() throws Exception {
        // Runs before analytics has started in this process: the event is dropped, not thrown.
        AnalyticsManager.getInstance().sendLoginEvent(user());
        GameServerStandIn server = GameServerStandIn.start();
        commands = new ExampleCommands(new PrintStream(new ByteArrayOutputStream()));
        commands.start();
        commands.run("accept");
        commands.run("accept");
        waitFor(() -> server.getAnalyticsBatches().toString().contains("\"$event_id\":\"method_agreement\""));

        // The launch event arrived, so a later failed batch does not store it again.
        server.setAnalyticsStatus(500);
        GSAnalytics.getInstance().preEvent("2");
        waitFor(() -> queued("core").contains("init_sdk"));
        commands.settle(6000);
        assertEquals(-1, queued("core").indexOf("\\\"$event_id\\\":\\\"100\\\""));
        // Restores a successful status so later tests in this process start from an answering
        // server.
        server.setAnalyticsStatus(200);
    }

    @Test
    public void eventsAreQueuedAndUploadedInBatchesThatADeliveryRemoves() throws Exception {
        GameServerStandIn server = GameServerStandIn.start();
        // Uploads fail from the start, so the init_sdk event has to stay in the core table until
        // the status is switched to 200.
        server.setAnalyticsStatus(500);
        Application app = RuntimeEnvironment.getApplication();
        // Stores acceptance beforehand so start does not wait on the agreement dialogs.
        SpUtils.getInstance().saveBoolWithCommit(app, "confidentiality_agreement_sp_name", "confidentiality_agreement_state", true);
        commands = new ExampleCommands(new PrintStream(new ByteArrayOutputStream()));
        commands.start();
        // `mDeviceModel` being set is used as the sign that the manager has finished starting.
        waitFor(() -> AnalyticsManager.getInstance().mDeviceModel != null);

        GSAnalytics.getInstance().preEvent("2");
        waitFor(() -> queued("core").contains("\\\"$step_name\\\":\\\"init_sdk\\\""));
        // The uploads fail, so the rows stay.
        commands.settle(3000);
        assertTrue(queued("core").contains("init_sdk"));

        server.setAnalyticsStatus(200);
        // Triggers a core-table upload directly instead of waiting for the next scheduled attempt.
        AnalyticsManager.getInstance().reportEventWithCoreType();
        waitFor(() -> !queued("core").contains("init_sdk"));
        boolean uploaded = false;
        // Any one batch holding the init_sdk step is enough; the number and order of batches are
        // not checked.
        for (JSONArray batch : server.getAnalyticsBatches()) {
            uploaded |= batch.toJSONString().contains("\"$step_name\":\"init_sdk\"");
        }
        assertTrue(uploaded);

        Map<String, Object> event = new HashMap<>();
        event.put("$event_message", "test");
        GSAction.getInstance().channelEvent("base", "event_queue_test", event);
        waitFor(() -> queued("no_core").contains("event_queue_test"));

        // The log ids go on past five digits instead of starting again.
        AnalyticsManager.getInstance().mAutoIncreaseId = 10000;
        GSAction.getInstance().channelEvent("base", "event_log_id_test", event);
        // A counter of 10000 must appear in the stored log id as the suffix `_10000` followed by
        // the escaped closing quote, proving the id is not cut back to five digits.
        waitFor(() -> queued("no_core").contains("_10000\\\""));
    }

    @Test
    public void eventsThatLackRequiredFieldsOrAreTooLargeAreRefused() throws Exception {
        // A failing server keeps every accepted event in the tables, so acceptance and refusal can
        // both be read from the rows.
        GameServerStandIn.start().setAnalyticsStatus(500);
        Application app = RuntimeEnvironment.getApplication();
        SpUtils.getInstance().saveBoolWithCommit(app, "confidentiality_agreement_sp_name", "confidentiality_agreement_state", true);
        commands = new ExampleCommands(new PrintStream(new ByteArrayOutputStream()));
        commands.start();
        waitFor(() -> AnalyticsManager.getInstance().mDeviceModel != null);

        Map<String, String> noUser = user();
        noUser.remove("user_id");
        AnalyticsManager.getInstance().sendLoginEvent(noUser);
        Map<String, String> large = user();
        large.put("event_id", "big_event");
        // Parameters of 102400 'x' characters make this event the oversized one.
        large.put("parameters", new String(new char[102400]).replace('\0', 'x'));
        AnalyticsManager.getInstance().sendCustomEvent(large);
        Map<String, String> custom = user();
        custom.put("event_id", "small_event");
        AnalyticsManager.getInstance().sendCustomEvent(custom);
        // logout sends an empty value, which must not stop the event.
        GSAnalytics.getInstance().logout("");

        waitFor(() -> queued("no_core").contains("logout"));
        // Both tables are joined so an event counts as stored whichever table it went to.
        String rows = queued("core") + queued("no_core");
        assertTrue(rows.contains("small_event"));
        assertEquals(-1, rows.indexOf("big_event"));
        // The login map without user_id must leave no row with `$event_id` 102 in the escaped
        // form.
        assertEquals(-1, rows.indexOf("\\\"$event_id\\\":\\\"102\\\""));

        // Analytics sets up again after a release.
        AnalyticsCollection.release();
        AnalyticsCollection.init(app);
        assertTrue(queued("no_core").contains("logout"));
    }
}
