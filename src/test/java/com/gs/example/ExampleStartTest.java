/*
 * Runs a scripted session through ExampleCommands, feeding each string to run() as if typed, then
 * searches the collected printout. The session accepts two agreement screens, logs in, uploads a
 * role, creates analytics, pays, logs out, exits and waits. The test expects each step's callback
 * line and two analytics batches received by the server.
 */
package com.gs.example;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class ExampleStartTest {

    @Test
    public void theReadmeSessionReachesTheGameAndTheServer() throws Exception {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        ExampleCommands commands = new ExampleCommands(new PrintStream(output, true));
        commands.start();
        // The commands run in this order, and each depends on the ones before it, such as login
        // before uploadRole and pay.
        for (String command : new String[]{"accept", "accept", "call platform login",
                "call platform uploadRole roleID=r1 roleName=Hero roleLevel=1 serverID=s1 dataType=2", "call analytics create",
                "call platform pay orderId=o-1 price=600 productName=gems", "call platform logout",
                "call platform exit", "wait 6"}) {
            commands.run(command);
        }
        String printed = output.toString();
        // Only the start of each callback's JSON is matched. Pay is expected to answer code 10017,
        // not 0.
        for (String expected : new String[]{"screen: AgreementDialog", "screen: ConfidentialityAgreementDialog",
                "callback platform init {\"code\":0", "callback platform login {\"newAccount\":true",
                "callback platform uploadRole {\"code\":0", "callback platform pay {\"code\":10017",
                "callback platform logout {\"code\":0", "callback platform exit {\"code\":0"}) {
            assertTrue(expected, printed.contains(expected));
        }
        // (?s) lets the dot match across lines. [^]]* keeps the match inside one bracketed batch,
        // so 102 must appear inside some printed batch list.
        assertTrue(printed.matches("(?s).*server received analytics batch: \\[[^]]*102[^]]*].*"));
        assertTrue(printed.matches("(?s).*server received analytics batch: \\[[^]]*103[^]]*].*"));
    }
}
