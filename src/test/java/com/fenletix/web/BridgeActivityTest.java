/*
 * Robolectric tests of BridgeActivity, the web page screen that the game opens through
 * FENLETIX.call("web", "openWebView", ...). Before each test, setUp starts an ExampleCommands
 * harness whose printout lands in the output buffer. open() makes the call, takes the intent that
 * the top activity started and builds the activity from it. parent() and webView() reach into the
 * layout for the WebParentLayout and its WebView. The tests then call the shadow's WebViewClient
 * and WebChromeClient by hand, and check loaded URLs, evaluated JavaScript, view visibility and
 * the callback lines that were printed.
 */
package com.fenletix.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.fenletix.web.common.base.BaseGSWebActivity;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BridgeActivityTest {
    /**
     * Loaded URLs and the closeWebView callback text are compared with this exact string. The last
     * test loads a second path on the same host and expects a URL on a host written differently to
     * be refused.
     */
    private static final String PAGE = "http://127.0.0.1:18931/agreement/user_url";
    /**
     * JUnit makes a new test instance for each test method, so this buffer starts empty in every
     * test. Split counts and contains checks on it therefore see only that test's printout.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private ExampleCommands commands;

    @Before
    public void setUp() throws Exception {
        // The true flag makes the PrintStream flush automatically, so output.toString() already
        // holds each line the harness has printed.
        commands = new ExampleCommands(new PrintStream(output, true));
        // Every FENLETIX call in these tests comes after this start().
        commands.start();
    }

    /**
     * The game's call("web", "openWebView", ...), then the activity that it started.
     */
    private ActivityController<BridgeActivity> open(String titleType) {
        Map<String, Object> params = new HashMap<>();
        // The title type is a string. The tests use "1" (menu bar shown), "3" (only
        // translate_closeView shown) and "4" (every bar gone).
        params.put("url", PAGE);
        params.put("url_title_type_key", titleType);
        FENLETIX.getInstance().call("web", "openWebView", params);
        // getNextStartedActivity takes the intent that the top activity last started. If the call
        // started nothing, the value is null and the next line throws a NullPointerException
        // instead of failing the assertion.
        Intent intent = shadowOf(GSActivityUtils.getTopActivity()).getNextStartedActivity();
        assertEquals(BridgeActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible. The controller is
        // returned, not the activity, so that a test can later deliver newIntent to the same
        // activity.
        return Robolectric.buildActivity(BridgeActivity.class, intent).setup();
    }

    private static WebParentLayout parent(BridgeActivity activity) {
        // The casts expect the container's first child to be the WebParentLayout. A different
        // layout gives a ClassCastException here.
        return (WebParentLayout) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
    }

    private static WebView webView(BridgeActivity activity) {
        // The WebView is child 0 of the parent layout. The slow-page test reads child 1 as the
        // error view.
        return (WebView) parent(activity).getChildAt(0);
    }

    /**
     * The icon as the menu shows it, tint included.
     */
    private static String pixels(BridgeActivity activity, int id) {
        // Drawing the drawable into a fresh 24×24 ARGB bitmap gives what the menu shows. Two icons
        // compare equal only if all 576 pixels match.
        Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        Drawable icon = ((ImageView) activity.findViewById(id)).getDrawable();
        icon.setBounds(0, 0, 24, 24);
        icon.draw(new Canvas(bitmap));
        int[] pixels = new int[24 * 24];
        // Stride 24 with offset 0 fills the array row by row, so the array holds 24 rows of 24
        // pixels.
        bitmap.getPixels(pixels, 0, 24, 0, 0, 24, 24);
        return Arrays.toString(pixels);
    }

    @Test
    public void thePageOpensLoadsAndClosesTellingTheGame() {
        BridgeActivity activity = open("1").get();
        assertEquals(PAGE, shadowOf(webView(activity)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_menu).getVisibility());
        // A set keeps one copy of each pixel string. If two of the four buttons drew the same
        // image, the set would hold 3 strings and the assertion would fail.
        Set<String> icons = new HashSet<>();
        for (int id : new int[]{R.id.leftView, R.id.rightView, R.id.refreshView, R.id.closeView}) {
            icons.add(pixels(activity, id));
        }
        assertEquals(4, icons.size());

        activity.findViewById(R.id.closeView).performClick();
        assertTrue(activity.isFinishing());
        // The expected text stops before the closing brace, so any fields that follow data do not
        // affect the match.
        assertTrue(output.toString().contains("callback web closeWebView {\"code\":0,\"data\":\"" + PAGE + "\""));

        // A page that the game did not open, as a notice opens it, does not answer the game.
        Intent notice = new Intent(activity, BridgeActivity.class).putExtra(BaseGSWebActivity.URL_KEY, PAGE);
        Robolectric.buildActivity(BridgeActivity.class, notice).setup().get().findViewById(R.id.closeView).performClick();
        // Splitting on the marker gives n + 1 pieces when it occurs n times followed by more text.
        // One callback gives 2 pieces, so 1; if the second close also answered, the count would be
        // 2.
        assertEquals(1, output.toString().split("callback web closeWebView").length - 1);
    }

    @Test
    public void theTitleTypeChoosesTheBars() {
        // Type "3" leaves only the translate close button; neither menu bar shows.
        BridgeActivity translate = open("3").get();
        assertEquals(View.VISIBLE, translate.findViewById(R.id.translate_closeView).getVisibility());
        assertEquals(View.GONE, translate.findViewById(R.id.layout_menu).getVisibility());
        assertEquals(View.GONE, translate.findViewById(R.id.layout_menu_with_title).getVisibility());

        // Type "4" hides every bar, including the translate close button.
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

        // The shadow WebView does not run page loads, so the test fires the page-finished event
        // itself to make the activity inject its script.
        client.onPageFinished(webView, PAGE);
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().startsWith("if(!window.GSBridge)"));

        // The JSON is double-encoded: the outer object's "data" is a string that itself holds
        // {"module":"tool","method":"getChannelInfo"}. The escaped quotes become \" in the string.
        String call = "{\"name\":\"callString\",\"data\":\"{\\\"module\\\":\\\"tool\\\",\\\"method\\\":\\\"getChannelInfo\\\"}\"}";
        // A true result from shouldOverrideUrlLoading means the client handled the gsbridge URL
        // itself, and the WebView does not navigate to it. The id 7 is what the reply must echo.
        assertTrue(client.shouldOverrideUrlLoading(webView, "gsbridge://call/gsInvokeNative?id=7&data=" + URLEncoder.encode(call, "UTF-8")));
        // The reply is read only after settle(100).
        commands.settle(100);
        String reply = shadowOf(webView).getLastEvaluatedJavascript();
        // The reply calls window.GSBridge._reply with the id as a string and the result as a JSON
        // string literal.
        assertTrue(reply, reply.startsWith("window.GSBridge._reply(\"7\",\"{"));
        // Inside that JavaScript string literal the result's quotes are escaped, which is why the
        // expected channel_id pair carries backslashes.
        assertTrue(reply, reply.contains("\\\"channel_id\\\":\\\"1\\\""));
    }

    @Test
    public void aSlowPageShowsTheErrorPageAndADeepLinkLoadsItsUrl() {
        ActivityController<BridgeActivity> controller = open("1");
        WebView webView = webView(controller.get());
        // A progress of 10 leaves the page unfinished. The error view then has to appear from a
        // timeout, not from a finished load.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 10);
        // Idling the main looper for 11 seconds runs every task posted with a delay up to that
        // time. The next assertion holds only if the activity's timeout falls within that window.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // Child 1 of the parent layout is the error view. It becomes visible once the timeout has
        // fired.
        assertEquals(View.VISIBLE, parent(controller.get()).getChildAt(1).getVisibility());

        String other = "http://127.0.0.1:18931/agreement/privacy_url";
        // newIntent sends the running activity a VIEW intent whose url query is the encoded second
        // page. The activity is expected to load that page in the same WebView.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("gsweb://open?url=" + Uri.encode(other))));
        assertEquals(other, shadowOf(webView).getLastLoadedUrl());
        // A page on another host gets no bridge.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("gsweb://open?url=" + Uri.encode("http://localhost:18931/"))));
        // The last loaded URL is still the second page, which shows that the link to the other
        // host was not loaded.
        assertEquals(other, shadowOf(webView).getLastLoadedUrl());
    }
}
