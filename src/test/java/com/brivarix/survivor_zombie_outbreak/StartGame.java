/*
 * Builds one GameDriver and prints its starting state, then replays the step file through it.
 * After each recognised step it prints the step and a fresh description. Nothing is asserted, so
 * the run fails only if a step throws.
 */
package com.brivarix.survivor_zombie_outbreak;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game under Robolectric and plays the steps of the file named by -Dsteps, one a line:
 * "tap X Y" (camera coordinates), "wait SECONDS" or "back". After each step it prints what the
 * player sees. Not part of the test suite; the README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void play() throws Exception {
        GameDriver driver = new GameDriver();
        System.out.println("started\n" + driver.describe());
        // If -Dsteps is not given, no steps run and only the starting state is printed.
        String steps = System.getProperty("steps");
        for (String line : steps == null ? new String[0] : Files.readAllLines(Paths.get(steps)).toArray(new String[0])) {
            // Each line is trimmed and split on whitespace. A blank line gives a single empty
            // word. A tap with a missing coordinate throws.
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("tap")) {
                driver.tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
            } else if (words[0].equals("wait")) {
                driver.waitSeconds(Double.parseDouble(words[1]));
            } else if (words[0].equals("back")) {
                driver.back();
            } else {
                // Unrecognised lines are skipped without printing anything, so they leave no trace
                // in the output.
                continue;
            }
            System.out.println(line.trim() + "\n" + driver.describe());
        }
    }
}
