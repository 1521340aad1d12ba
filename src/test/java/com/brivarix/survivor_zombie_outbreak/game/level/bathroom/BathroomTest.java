/*
 * Plays the bathroom from a saved toolbar holding the loaded revolver and the hook. The test kills
 * the zombie, which makes the box reachable, then enters the box code to get the M9. Finally it
 * uses the hook to free key 5. It checks locations, flags and the toolbar after each stage.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.bathroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivarix.survivor_zombie_outbreak.GameDriver;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BathroomTest {

    @Test
    public void revolverKillsTheZombieTheBoxCodeGivesTheM9AndTheHookFreesKey5() throws Exception {
        GameDriver driver = new GameDriver();
        driver.playSaved(new String[]{ItemHelper.REVOLVER_LOADED, ItemHelper.HOOK});
        driver.goTo("bathroom_room");
        // The box is out of reach while the zombie stands.
        driver.tap(467, 392);
        assertTrue(driver.location() instanceof RoomBathroom);
        driver.select(ItemHelper.REVOLVER_LOADED);
        // The revolver is fired at the zombie's point.
        driver.tap(290, 240);
        // The zombie falls when the shot ends.
        assertFalse(StateLocationHelper.BATHROOM.ZOMBIE_DEAD);
        driver.waitSeconds(3);
        // The death flag is set only after the three-second wait.
        assertTrue(StateLocationHelper.BATHROOM.ZOMBIE_DEAD);
        // The revolver is used up, leaving the hook.
        assertEquals(Arrays.asList(ItemHelper.HOOK), driver.toolbar());

        driver.tap(467, 392);
        driver.tap(393, 308);
        assertTrue(driver.location() instanceof PassBoxBathroom);
        // Each pair gives a square's x position and how many times to tap it. For example, {164,
        // 3} taps x 164 three times.
        for (int[] square : new int[][]{{164, 3}, {321, 1}, {482, 9}, {638, 8}}) {
            for (int i = 0; i < square[1]; i++) {
                driver.tap(square[0], 240);
            }
        }
        assertFalse(StateLocationHelper.BATHROOM.BOX_OPEN);
        // The ninth tap on the last square completes the code, opens the box and moves to
        // BoxBathroom.
        driver.tap(638, 240);
        assertTrue(driver.location() instanceof BoxBathroom);
        driver.tap(393, 308);
        driver.tap(740, 435);

        driver.tap(250, 355);
        driver.select(ItemHelper.HOOK);
        // Using the hook at this point, then tapping the next point, leads to BathBathroom. The
        // hook is used up, and key 5 joins the M9.
        driver.tap(500, 130);
        driver.tap(375, 220);
        assertTrue(driver.location() instanceof BathBathroom);
        assertEquals(Arrays.asList(ItemHelper.M9, ItemHelper.KEY_5), driver.toolbar());
    }
}
