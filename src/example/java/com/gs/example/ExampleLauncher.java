/*
 * Runs ExampleSession through JUnit after joining any program arguments into the example.commands
 * property, prints each failure's trace, and exits with 0 on success or 1 otherwise.
 */
package com.gs.example;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the example game under Robolectric. The commands, separated by ";", come from the
 * arguments or else from the system property example.commands.
 */
public class ExampleLauncher {
    public static void main(String[] args) {
        if (args.length > 0) {
            // Arguments are joined with spaces, so "accept;" and "wait 2" become "accept; wait 2".
            System.setProperty("example.commands", String.join(" ", args));
        }
        Result result = JUnitCore.runClasses(ExampleSession.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
