package com.fenletix.confidentiality.agreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.fenletix.confidentiality.agreement.ui.AgreementDialog;
import com.fenletix.confidentiality.agreement.utils.AgreementUtils;
import com.fenletix.core.util.sp.SpUtils;
import com.gs.example.ExampleApplication;
import com.gs.example.ExampleCommands;
import com.gs.sdk.FENLETIX;
import com.gs.sdk.base.ISDKListener;
import com.gs.sdk.utils.GSActivityUtils;
import com.gs.sdk.utils.ResourceUtils;
import com.gs.stub.GameServerStandIn;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AgreementUpdateTest {
    private static final String SP = "confidentiality_agreement_sp_name";

    @Test
    public void aStoredAcceptanceAnswersAtOnceAndTheDailyCheckBringsTheUpdate() throws Exception {
        // Runs first in this process, so the SDK's init runs and starts the daily check.
        Application app = RuntimeEnvironment.getApplication();
        SpUtils.getInstance().saveBoolWithCommit(app, SP, "confidentiality_agreement_state", true);
        // Version 2.0.0 is what the daily check must fetch and store.
        GameServerStandIn.start().setAgreementVersion("2.0.0");
        ExampleCommands commands = new ExampleCommands(new PrintStream(new ByteArrayOutputStream()));
        commands.start();
        final List<Integer> codes = new ArrayList<>();
        // Only success codes are collected; failures are ignored, so a failure would show up as a
        // missing code.
        FENLETIX.getInstance().setSDKListener(new ISDKListener() {
            @Override
            public void onSuccess(int code, String method, Object data) {
                codes.add(code);
            }

            @Override
            public void onFaile(int code, String method, String error) {
            }
        });
        new AgreementCommponent().openAgreement();
        commands.settle(100);
        // With acceptance stored, openAgreement answers at once with code 29 and shows no dialog.
        assertEquals("[29]", codes.toString());
        assertNull(ShadowDialog.getLatestDialog());

        // The init result started the daily check, which stores the server's agreement.
        String stored = "";
        // Polls at most 100 times 50 ms, about five seconds, for the stored server data. There is
        // no assert here; the title check below fails if the data never arrived.
        for (int i = 0; i < 100 && !stored.contains("2.0.0"); i++) {
            Thread.sleep(50);
            stored = SpUtils.getInstance().getString(app, SP, "server_agreement_data", "");
        }
        AgreementDialog dialog = new AgreementDialog(GSActivityUtils.getTopActivity());
        dialog.show();
        TextView title = dialog.findViewById(ResourceUtils.getResourceID(app, "R.id.tv_title"));
        // Once the server data is stored, a new agreement dialog shows the update title instead of
        // the normal one.
        assertEquals(ResourceUtils.getString(app, "R.string.gs_agreement_title_update"), title.getText().toString());

        // At most one check a day: a newer version is not fetched again the same day.
        GameServerStandIn.start().setAgreementVersion("3.0.0");
        AgreementUtils.getInstance().requestService();
        Thread.sleep(500);
        assertTrue(SpUtils.getInstance().getString(app, SP, "server_agreement_data", "").contains("2.0.0"));
    }

    @Test
    public void anErrorAnswerToTheCheckIsNotStoredAndTheAgreementStillShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SpUtils.getInstance().saveBoolWithCommit(app, SP, "confidentiality_agreement_state", true);
        GameServerStandIn server = GameServerStandIn.start();
        // A 502 answer must leave `server_agreement_data` at its empty default. The status goes
        // back to 200 in `finally` so later tests get a normal answer.
        server.setAgreementStatus(502);
        ExampleCommands commands = new ExampleCommands(new PrintStream(new ByteArrayOutputStream()));
        commands.start();
        try {
            AgreementUtils.getInstance().requestService();
            Thread.sleep(500);
        } finally {
            server.setAgreementStatus(200);
        }
        assertEquals("", SpUtils.getInstance().getString(app, SP, "server_agreement_data", ""));
        // Even without stored server data, showAgreement must still show the agreement dialog.
        commands.run("call agreement showAgreement");
        assertTrue(ShadowDialog.getLatestDialog() instanceof AgreementDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theGameAsksForTheAcceptanceAndResetsIt() throws Exception {
        SpUtils.getInstance().saveBoolWithCommit(RuntimeEnvironment.getApplication(), SP, "confidentiality_agreement_state", true);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        ExampleCommands commands = new ExampleCommands(new PrintStream(output, true));
        commands.start();
        commands.run("callBool agreement getAgreementState");
        commands.run("call agreement setAgreementToDefault");
        commands.run("callBool privacy getAgreementState");
        commands.run("call agreement openAgreement");
        String printed = output.toString();
        // `callBool` prints the command and then "returned" with the value. Before the reset the
        // agreement state reads true; after setAgreementToDefault the privacy query reads false.
        assertTrue(printed.contains("> callBool agreement getAgreementState\nreturned true"));
        assertTrue(printed.contains("> callBool privacy getAgreementState\nreturned false"));
        // Searching only from the openAgreement command onward keeps screens printed earlier from
        // satisfying the check.
        assertTrue(printed.substring(printed.indexOf("> call agreement openAgreement")).contains("screen: AgreementDialog"));
    }
}
