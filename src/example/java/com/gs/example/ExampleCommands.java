/*
 * Drives the example game inside Robolectric by text commands. start builds ExampleActivity with
 * its out pointed at this stream. run parses one command and then taps a view of the top dialog,
 * calls into the SDK or waits, and always ends with settle. settle advances the paused main looper
 * in 20 ms steps while also sleeping in real time. showScreen then prints the top dialog when it
 * has changed, along with every analytics batch that GameServerStandIn received since the last
 * print.
 */
package com.gs.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONArray;
import com.gs.sdk.FENLETIX;
import com.gs.sdk.utils.ResourceUtils;
import com.gs.stub.GameServerStandIn;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.PrintStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the example game under Robolectric and carries out commands as the user and the game would:
 * taps on the dialog that is showing, and the game's calls into the SDK. After each command it lets
 * the main looper run what was posted, then prints the dialog on screen and the analytics batches
 * that the server stand-in received.
 */
public class ExampleCommands {
    private final PrintStream out;
    private final GameServerStandIn server;
    /**
     * The dialog last printed, so a screen line appears only when the top dialog changes,
     * including back to none.
     */
    private Dialog shownDialog;
    /**
     * Count of the server's batches already printed; it only grows, so each batch prints once
     * while the server's list keeps its earlier entries.
     */
    private int batchesShown;

    public ExampleCommands(PrintStream out) throws Exception {
        this.out = out;
        server = GameServerStandIn.start();
        // Frames come as the clock advances, one every 16 ms, as on a device.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    public void start() {
        // Set before building, so callbacks fired during setup already go to this stream.
        ExampleActivity.out = out;
        Robolectric.buildActivity(ExampleActivity.class).setup();
        settle(1500);
    }

    public void run(String command) throws Exception {
        out.println("> " + command);
        // Words are split on runs of whitespace; for "call user login a=1 b=2", words[1] is the
        // module, words[2] the method and the rest are params.
        String[] words = command.trim().split("\\s+");
        switch (words[0]) {
            case "accept":
                Dialog dialog = showingDialog();
                View webView = dialog == null ? null : dialog.findViewById(ResourceUtils.getResourceID(dialog.getContext(), "R.id.webView"));
                if (webView instanceof WebView) {
                    // The confidentiality agreement takes the tap only once it was read to the end.
                    webView.scrollTo(0, 1);
                    settle(100);
                }
                tap("btn_accept");
                break;
            case "reject":
                tap("btn_reject");
                break;
            case "tap":
                tap(words[1]);
                break;
            case "call":
                FENLETIX.getInstance().call(words[1], words[2], params(words));
                break;
            case "callString":
                out.println("returned " + FENLETIX.getInstance().callString(words[1], words[2], params(words)));
                break;
            case "callBool":
                out.println("returned " + FENLETIX.getInstance().callBool(words[1], words[2], params(words)));
                break;
            case "callInt":
                out.println("returned " + FENLETIX.getInstance().callInt(words[1], words[2], params(words)));
                break;
            case "fenletix":
                // getMethod finds only public methods without parameters, so "fenletix onPause"
                // works, but a name needing arguments throws NoSuchMethodException out of run.
                Method method = FENLETIX.class.getMethod(words[1]);
                Object result = method.invoke(FENLETIX.getInstance());
                if (method.getReturnType() != void.class) {
                    out.println("returned " + result);
                }
                break;
            case "wait":
                // The argument is in seconds: "wait 3" settles for 3000 ms.
                settle(Long.parseLong(words[1]) * 1000);
                break;
            default:
                out.println("unknown command: " + words[0]);
        }
        // Even an unknown command is followed by a settle, so its effects and screen changes print
        // before the next command.
        settle(1500);
    }

    /**
     * The dialog on top of those that are showing, or null.
     */
    private static Dialog showingDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches from the end because the last shown dialog is on top, skipping dialogs that
        // were dismissed but remain in the list.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    private void tap(String idName) {
        Dialog dialog = showingDialog();
        if (dialog == null) {
            out.println("no dialog is showing");
            return;
        }
        View view = dialog.findViewById(ResourceUtils.getResourceID(dialog.getContext(), "R.id." + idName));
        if (view == null) {
            out.println("the dialog has no " + idName);
            return;
        }
        view.performClick();
    }

    private static Map<String, Object> params(String[] words) {
        Map<String, Object> params = new HashMap<>();
        // Params start at words[3]; each is split at its first '=', so "url=a=b" gives key url and
        // value "a=b", and every value stays a String.
        for (int i = 3; i < words.length; i++) {
            int split = words[i].indexOf('=');
            params.put(words[i].substring(0, split), words[i].substring(split + 1));
        }
        return params;
    }

    /**
     * Lets the main looper run what was posted, also from other threads, while the given time
     * passes on its clock and in real time.
     */
    public void settle(long millis) {
        // Two deadlines: real time lets other threads, such as network calls, post their results,
        // and the looper clock lets delayed messages and frames come due.
        long end = System.currentTimeMillis() + millis;
        long clockEnd = SystemClock.uptimeMillis() + millis;
        do {
            // Advances the paused looper's clock by 20 ms and runs what became due; the sleep then
            // gives other threads time to post.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag for the caller and skips showScreen.
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end || SystemClock.uptimeMillis() < clockEnd);
        showScreen();
    }

    private void showScreen() {
        Dialog showing = showingDialog();
        if (showing != shownDialog) {
            out.println(showing == null ? "screen: the game" : "screen: " + showing.getClass().getSimpleName());
            shownDialog = showing;
        }
        List<JSONArray> batches = server.getAnalyticsBatches();
        for (; batchesShown < batches.size(); batchesShown++) {
            List<String> events = new ArrayList<>();
            for (int i = 0; i < batches.get(batchesShown).size(); i++) {
                events.add(batches.get(batchesShown).getJSONObject(i).getString("$event_id"));
            }
            out.println("server received analytics batch: " + events);
        }
    }
}
