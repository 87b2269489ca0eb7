/*
 * Walks the agreement flow that the example app shows at start: the user agreement dialog with its
 * links, the reject tips dialog, and the confidentiality agreement that follows. It also covers
 * the gate activity that leads to the game. Each step is driven by text commands and read back
 * through Robolectric's latest dialog, started intents and saved preferences. The below-API-23
 * case changes `Build.VERSION.SDK_INT` for one accept only and sets it back afterwards.
 */
package com.fenletix.confidentiality.agreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.fenletix.confidentiality.agreement.ui.AgreementDialog;
import com.fenletix.confidentiality.agreement.ui.GSAgreementActivity;
import com.fenletix.confidentiality.agreement.ui.TipsDialog;
import com.fenletix.core.util.sp.SpUtils;
import com.gs.example.ExampleApplication;
import com.gs.example.ExampleCommands;
import com.gs.sdk.utils.GSActivityUtils;
import com.gs.sdk.utils.ResourceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class AgreementFlowTest {
    private static final String SP = "confidentiality_agreement_sp_name";

    @Test
    public void theUserReadsRejectsReadsAgainAndAcceptsBothAgreements() throws Exception {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        ExampleCommands commands = new ExampleCommands(new PrintStream(output, true));
        commands.start();
        // With no stored acceptance, start leaves the agreement dialog as the latest dialog.
        AgreementDialog agreement = (AgreementDialog) ShadowDialog.getLatestDialog();
        Activity activity = GSActivityUtils.getTopActivity();

        TextView links = agreement.findViewById(ResourceUtils.getResourceID(activity, "R.id.tv_url"));
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        // The link text must hold two clickable spans. Clicking the first must start a VIEW intent
        // for the user agreement URL with `lang=zh-Hans`.
        assertEquals(2, spans.length);
        spans[0].onClick(links);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:18931/agreement/user_url?lang=zh-Hans", view.getDataString());

        commands.run("reject");
        // Rejecting shows the tips dialog. "Read again" then closes it while the agreement dialog
        // stays open underneath.
        assertTrue(ShadowDialog.getLatestDialog() instanceof TipsDialog);
        commands.run("tap btn_read_again");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(agreement.isShowing());

        // The first accept closes the user agreement and stores agreement_state. The
        // confidentiality dialog then appears and needs its own accept.
        commands.run("accept");
        assertFalse(agreement.isShowing());
        assertTrue(SpUtils.getInstance().getBoolean(activity, SP, "agreement_state", false));
        assertTrue(output.toString().contains("screen: ConfidentialityAgreementDialog"));
        commands.run("accept");

        String printed = output.toString();
        assertTrue(printed.contains("callback agreement openAgreement {\"code\":0"));
        assertTrue(printed.contains("callback platform init {\"code\":0"));
        assertTrue(printed.contains("screen: the game"));
        assertTrue(new AgreementCommponent().getAgreementState());
    }

    @Test
    public void theGateActivityLeadsThroughBothDialogsToTheGamesMainActivity() throws Exception {
        ExampleCommands commands = new ExampleCommands(new PrintStream(new ByteArrayOutputStream()));
        GSAgreementActivity gate = Robolectric.buildActivity(GSAgreementActivity.class).setup().get();
        // Lets the gate's dialog appear before the first accept is sent.
        commands.settle(100);
        commands.run("accept");
        commands.run("accept");
        // After both accepts the gate starts the game's main activity and finishes itself.
        Intent main = shadowOf(gate).getNextStartedActivity();
        assertEquals("com.gs.example.ExampleActivity", main.getComponent().getClassName());
        assertTrue(gate.isFinishing());
    }

    @Test
    public void belowApi23TheConfidentialityAgreementTakesTheTapUnscrolled() throws Exception {
        ExampleCommands commands = new ExampleCommands(new PrintStream(new ByteArrayOutputStream()));
        GSAgreementActivity gate = Robolectric.buildActivity(GSAgreementActivity.class).setup().get();
        commands.settle(100);
        // Only the accept that brings up the confidentiality dialog runs at API 22. `finally` sets
        // 35 back even if that accept throws, so later steps and tests do not see the lowered
        // level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            commands.run("accept");
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        // At the lower level the accept button must take the tap without any scroll having been
        // done.
        commands.run("tap btn_accept");
        assertTrue(gate.isFinishing());
    }
}
