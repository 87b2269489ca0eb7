/*
 * One Robolectric test that creates the command runner on System.out, starts the game, and runs
 * each ";"-separated command after trimming it, skipping empty ones.
 */
package com.gs.example;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The example game in Robolectric, carrying out the commands of the system property
 * example.commands (separated by ";").
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class ExampleSession {
    @Test
    public void run() throws Exception {
        ExampleCommands commands = new ExampleCommands(System.out);
        commands.start();
        // With the property unset, the list is one empty string, so only start runs.
        for (String command : System.getProperty("example.commands", "").split(";")) {
            if (!command.trim().isEmpty()) {
                commands.run(command.trim());
            }
        }
    }
}
