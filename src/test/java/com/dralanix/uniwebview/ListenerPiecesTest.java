/*
 * Robolectric tests that drive small listener and runnable classes directly, calling onClick with
 * a null dialog, and that press Delete in the verification code input. Each test builds real
 * framework objects, or anonymous subclasses that record what the listener did, and then checks
 * the recorded answer.
 */
package com.dralanix.uniwebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebView;
import android.widget.EditText;

import com.obvivex.yokasdk.view.widget.YokaVerificationCodeInputView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ListenerPiecesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A fresh EditText with its text set, created on the test's application context.
     */
    private EditText typed(String text) {
        EditText input = new EditText(app);
        input.setText(text);
        return input;
    }

    @Test
    public void dialogButtonsAnswerTheirJavaScriptDialogs() {
        // The result's receiver does nothing; only the confirmed flag read back by getResult is
        // checked.
        JsResult confirmed = new JsResult(result -> { });
        new JsResultPositiveClickListener(confirmed).onClick(null, 0);
        assertTrue(confirmed.getResult());

        EditText input = typed("first");
        JsPromptResult prompt = new JsPromptResult(result -> { });
        // The text changes after the listener is built, so the assertion shows that the listener
        // reads the edit text at click time.
        JsPromptEditClickListener listener = new JsPromptEditClickListener(input, prompt);
        input.setText("typed at the tap");
        listener.onClick(null, 0);
        assertEquals("typed at the tap", prompt.getStringResult());
    }

    @Test
    public void permissionAndAuthenticationButtonsAnswerWithWhatWasGivenOrTyped() {
        final List<String> answers = new ArrayList<>();
        // The anonymous request records grant and deny calls in answers instead of acting on any
        // real permission.
        PermissionRequest request = new PermissionRequest() {
            @Override
            public android.net.Uri getOrigin() {
                return null;
            }

            @Override
            public String[] getResources() {
                return new String[]{RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE};
            }

            @Override
            public void grant(String[] resources) {
                answers.add("grant " + String.join(",", resources));
            }

            @Override
            public void deny() {
                answers.add("deny");
            }
        };
        // Only the array given to the listener is granted, not the two resources the request
        // offers.
        new PermissionGrantListener(request, new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE}).onClick(null, 0);
        assertEquals("[grant " + PermissionRequest.RESOURCE_VIDEO_CAPTURE + "]", answers.toString());

        HttpAuthHandler handler = new HttpAuthHandler() {
            @Override
            public void proceed(String username, String password) {
                answers.add("proceed " + username + ":" + password);
            }
        };
        EditText user = typed("");
        EditText password = typed("");
        // The credentials are typed after construction, so the proceed call shows they are read
        // when the button is clicked.
        HttpAuthCredentialListener credentials = new HttpAuthCredentialListener(user, password, new ViewClient(),
                "127.0.0.1", "game", new WebView(app), handler);
        user.setText("player");
        password.setText("secret");
        credentials.onClick(null, 0);
        // The last answer is checked because answers already holds the permission grant.
        assertEquals("proceed player:secret", answers.get(answers.size() - 1));
    }

    @Test
    public void runnablesRunTheirFunctionsAndTheCodeInputDeletes() {
        final List<String> ran = new ArrayList<>();
        // The function returns Unit.INSTANCE because it is passed where a Kotlin function
        // returning Unit is expected.
        new StringFunction1Runnable("text", value -> {
            ran.add("function1 " + value);
            return Unit.INSTANCE;
        }).run();
        assertEquals("[function1 text]", ran.toString());

        YokaVerificationCodeInputView codeInput = new YokaVerificationCodeInputView(app);
        // The code input's first child is the edit text it created, and a Delete key-down on
        // "1234" leaves "123".
        EditText digits = (EditText) codeInput.getChildAt(0);
        digits.setText("1234");
        digits.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("123", digits.getText().toString());
    }
}
