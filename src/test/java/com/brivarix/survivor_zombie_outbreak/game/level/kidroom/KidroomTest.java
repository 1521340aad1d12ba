/*
 * Plays the kidroom from a save with an empty toolbar, reached by goTo rather than by walking. Bed
 * and flower taps fill the toolbar. The computer then takes typed letters and a number, with
 * half-second waits between its screens.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.kidroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivarix.survivor_zombie_outbreak.GameDriver;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KidroomTest {

    /**
     * Reads xy as x, y pairs, so tapAll(driver, 1, 2, 3, 4) taps (1,2) then (3,4); the count must
     * be even.
     */
    private static void tapAll(GameDriver driver, int... xy) {
        for (int i = 0; i < xy.length; i += 2) {
            driver.tap(xy[i], xy[i + 1]);
        }
    }

    @Test
    public void bedAndFlowerGiveButterflyAndMagnetAndTheComputerTakesDallas75050() throws Exception {
        GameDriver driver = new GameDriver();
        driver.playSaved(new String[0]);
        driver.goTo("kidroom_room");
        tapAll(driver, 520, 260, 445, 160, 740, 435, 700, 330, 260, 325, 740, 435);
        assertEquals(Arrays.asList(ItemHelper.BUTTERFLY_LEFT, ItemHelper.MAGNET), driver.toolbar());

        tapAll(driver, 200, 262, 395, 152);
        driver.waitSeconds(0.5);
        // D A L L A S, then the strip above the keyboard closes it.
        tapAll(driver, 242, 360, 82, 360, 722, 360, 722, 360, 82, 360, 162, 360, 400, 60);
        driver.waitSeconds(0.5);
        driver.tap(395, 210);
        driver.waitSeconds(0.5);
        // 7 5 0 5 0
        tapAll(driver, 107, 440, 322, 360, 722, 360, 322, 360, 722, 360);
        // COMPUTER_PASS_INPUT is already set right after the last digit, with no wait.
        assertTrue(StateLocationHelper.KIDROOM.COMPUTER_PASS_INPUT);
    }
}
