/*
 * Robolectric tests of the announcement image fragment inside the example app. setUp starts the
 * example commands and takes the top activity as host, show adds a fragment for one configured
 * notice, and assertReported polls the analytics store for an action. One test serves a picture
 * from a local HTTP server and checks the loaded and empty cases, and the other taps the image and
 * checks the started intents and reported actions.
 */
package com.calvalio.announcement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import com.alibaba.fastjson.JSON;
import com.calvalio.announcement.model.AnnouncementResModel;
import com.calvalio.announcement.view.AnnouncementImageFragment;
import com.calvalio.base.utils.ResourceUtil;
import com.fenletix.analytics.AnalyticsCollection;
import com.fenletix.analytics.AnalyticsManager;
import com.fenletix.core.util.sp.SpUtils;
import com.gs.example.ExampleApplication;
import com.gs.example.ExampleCommands;
import com.gs.sdk.utils.GSActivityUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class AnnouncementImageFragmentTest {
    private ExampleCommands commands;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The boolean is committed synchronously, so it is already stored when the commands start.
        SpUtils.getInstance().saveBoolWithCommit(app, "confidentiality_agreement_sp_name", "confidentiality_agreement_state", true);
        // Command output goes to an in-memory stream that the test never reads.
        commands = new ExampleCommands(new PrintStream(new ByteArrayOutputStream()));
        commands.start();
        // host is whichever activity GSActivityUtils last marked top during start. The tests add
        // fragments to it and read its started intents.
        host = GSActivityUtils.getTopActivity();
    }

    /**
     * The host's part: the fragment for one notice, added to the Activity.
     */
    private AnnouncementImageFragment show(String picUrl, String viewBy, String url, String viewByWithoutBili, String urlWithoutBili) {
        AnnouncementResModel.AnnouncementContentData content = new AnnouncementResModel.AnnouncementContentData();
        content.pic_url = picUrl;
        content.redirect_view_by = viewBy;
        content.pic_redirect_url = url;
        content.redirect_view_by_without_bili = viewByWithoutBili;
        content.pic_redirect_url_without_bili = urlWithoutBili;
        AnnouncementResModel.AnnouncementDetailData detail = new AnnouncementResModel.AnnouncementDetailData();
        detail.template_src = content;
        AnnouncementImageFragment fragment = new AnnouncementImageFragment("request-1", detail);
        // commitNow adds the fragment synchronously, so its views exist when show returns and can
        // be clicked at once.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private void assertReported(String action) {
        String rows = "";
        // Polls for up to 100 rounds of settle(50), reading the events stored under core type
        // "no_core" as JSON text and searching it for the action as a substring. The rows stay
        // empty while mDeviceModel is null.
        for (int i = 0; i < 100 && !rows.contains(action); i++) {
            commands.settle(50);
            rows = AnalyticsManager.getInstance().mDeviceModel == null ? "" : JSON.toJSONString(AnalyticsCollection.getDBEventDataWithCoreType("no_core"));
        }
        assertTrue(action, rows.contains(action));
    }

    @Test
    public void thePictureComesFromTheServerOrTheErrorPictureShows() throws Exception {
        // The served bytes are the app's own error PNG, and the assertion below expects the
        // decoded bitmap to be 32 pixels wide.
        final byte[] picture = Files.readAllBytes(Paths.get("src/main/res/drawable/gsc_announcement_image_error_land.png"));
        // Port 0 lets the system choose a free port, which is read back with
        // getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/notice.png", exchange -> {
            exchange.sendResponseHeaders(200, picture.length);
            exchange.getResponseBody().write(picture);
            exchange.close();
        });
        server.start();
        try {
            AnnouncementImageFragment loaded = show("http://127.0.0.1:" + server.getAddress().getPort() + "/notice.png", "0", "", "", "");
            // Waits, in the same rounds of settle(50), for the fragment's bitmap field to be set.
            for (int i = 0; i < 100 && loaded.bitmap == null; i++) {
                commands.settle(50);
            }
            assertEquals(32, ((BitmapDrawable) loaded.imageView.getDrawable()).getBitmap().getWidth());
            // After a load, the progress dialog must be closed.
            assertTrue(!loaded.progressDialog.isShowing());
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop(0);
        }

        // An empty picture URL shows the error drawable, checked through the resource id that
        // Robolectric records for it.
        AnnouncementImageFragment empty = show("", "0", "", "", "");
        assertEquals(ResourceUtil.getDrawableId(host, "gsc_announcement_image_error"),
                shadowOf(empty.imageView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aTapOpensTheTargetOrItsFallbackAndReportsIt() {
        // Nothing needs to listen on port 18931: the click only starts an ACTION_VIEW intent,
        // which Robolectric records without opening it.
        show("", "2", "http://127.0.0.1:18931/notice", "", "").imageView.performClick();
        Intent browser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1:18931/notice", browser.getDataString());
        assertReported("notice_click_go_safari");

        // With redirect_view_by "0", the test checks only that the can't-go action is reported.
        show("", "0", "http://127.0.0.1:18931/notice", "", "").imageView.performClick();
        assertReported("notice_click_cant_go");

        // No app handles the link, so the browser fallback opens it.
        show("", "3", "gamelink://notice", "2", "http://127.0.0.1:18931/fallback").imageView.performClick();
        // The fallback URL comes from the without_bili fields, whose view-by "2" is the same value
        // that opened the browser in the first tap.
        assertEquals("http://127.0.0.1:18931/fallback", shadowOf(host).getNextStartedActivity().getDataString());
        assertReported("notice_click_without_app_go_safari");
    }
}
