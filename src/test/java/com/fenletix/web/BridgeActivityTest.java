package com.fenletix.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenletix.web.kit.WebParentLayout;
import com.gs.example.ExampleApplication;
import com.gs.example.ExampleCommands;
import com.gs.sdk.FENLETIX;
import com.gs.sdk.utils.GSActivityUtils;
import com.gs.webkit.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class BridgeActivityTest {
    private static final String PAGE = "http://127.0.0.1:18931/agreement/user_url";
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private ExampleCommands commands;

    @Before
    public void setUp() throws Exception {
        commands = new ExampleCommands(new PrintStream(output, true));
        commands.start();
    }

    /**
     * The game's call("web", "openWebView", ...), then the activity that it started.
     */
    private ActivityController<BridgeActivity> open(String titleType) {
        Map<String, Object> params = new HashMap<>();
        params.put("url", PAGE);
        params.put("url_title_type_key", titleType);
        FENLETIX.getInstance().call("web", "openWebView", params);
        Intent intent = shadowOf(GSActivityUtils.getTopActivity()).getNextStartedActivity();
        assertEquals(BridgeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BridgeActivity.class, intent).setup();
    }

    private static WebParentLayout parent(BridgeActivity activity) {
        return (WebParentLayout) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
    }

    private static WebView webView(BridgeActivity activity) {
        return (WebView) parent(activity).getChildAt(0);
    }

    @Test
    public void thePageOpensLoadsAndClosesTellingTheGame() {
        BridgeActivity activity = open("1").get();
        assertEquals(PAGE, shadowOf(webView(activity)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_menu).getVisibility());

        activity.findViewById(R.id.closeView).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(output.toString().contains("callback web closeWebView {\"code\":0,\"data\":\"" + PAGE + "\""));
    }

    @Test
    public void theTitleTypeChoosesTheBars() {
        BridgeActivity translate = open("3").get();
        assertEquals(View.VISIBLE, translate.findViewById(R.id.translate_closeView).getVisibility());
        assertEquals(View.GONE, translate.findViewById(R.id.layout_menu).getVisibility());
        assertEquals(View.GONE, translate.findViewById(R.id.layout_menu_with_title).getVisibility());

        BridgeActivity hidden = open("4").get();
        assertEquals(View.GONE, hidden.findViewById(R.id.translate_closeView).getVisibility());
        assertEquals(View.GONE, hidden.findViewById(R.id.layout_menu).getVisibility());
        assertEquals(View.GONE, hidden.findViewById(R.id.layout_menu_with_title).getVisibility());
    }

    @Test
    public void thePageCallsNativeHandlersThroughTheBridge() throws Exception {
        BridgeActivity activity = open("1").get();
        WebView webView = webView(activity);
        android.webkit.WebViewClient client = shadowOf(webView).getWebViewClient();

        client.onPageFinished(webView, PAGE);
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().startsWith("if(!window.GSBridge)"));

        String call = "{\"name\":\"callString\",\"data\":\"{\\\"module\\\":\\\"tool\\\",\\\"method\\\":\\\"getChannelInfo\\\"}\"}";
        assertTrue(client.shouldOverrideUrlLoading(webView, "gsbridge://call/gsInvokeNative?id=7&data=" + URLEncoder.encode(call, "UTF-8")));
        commands.settle(100);
        String reply = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(reply, reply.startsWith("window.GSBridge._reply(\"7\",\"{"));
        assertTrue(reply, reply.contains("\\\"channel_id\\\":\\\"1\\\""));
    }

    @Test
    public void aSlowPageShowsTheErrorPageAndADeepLinkLoadsItsUrl() {
        ActivityController<BridgeActivity> controller = open("1");
        WebView webView = webView(controller.get());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 10);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(View.VISIBLE, parent(controller.get()).getChildAt(1).getVisibility());

        String other = "http://127.0.0.1:18931/agreement/privacy_url";
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("gsweb://open?url=" + Uri.encode(other))));
        assertEquals(other, shadowOf(webView).getLastLoadedUrl());
    }
}
