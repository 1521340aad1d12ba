/*
 * Drives one hallway run through GameDriver taps and item selections, checking the static
 * StateLocationHelper flags, the current location and the toolbar between steps. The crowbar is
 * used on the stairs until a saw joins the toolbar. After the magnet wire is used, KEY_2 is
 * selected for the hallway door, which opens on one tap and is entered on the next.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.hallway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivarix.survivor_zombie_outbreak.GameDriver;
import com.brivarix.survivor_zombie_outbreak.game.level.bathroom.RoomBathroom;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HallwayTest {

    @Test
    public void crowbarBreaksTheStairsToTheSawAndTheMatKeyOpensTheBathroom() throws Exception {
        GameDriver driver = new GameDriver();
        driver.playSaved(new String[]{ItemHelper.CROWBAR, ItemHelper.MAGNET_WIRE}, "HALLWAY.OPEN_DOOR_NEAR_MAILBOX");
        driver.tap(406, 233);
        driver.tap(477, 255);
        driver.tap(410, 220);
        assertTrue(driver.location() instanceof StairsHallway);
        // Reaching the stairs does not destroy them; only the tap made with the crowbar selected
        // sets STAIRS_DESTROY.
        assertFalse(StateLocationHelper.HALLWAY.STAIRS_DESTROY);
        driver.select(ItemHelper.CROWBAR);
        driver.tap(410, 220);
        assertTrue(StateLocationHelper.HALLWAY.STAIRS_DESTROY);
        driver.tap(410, 220);
        driver.tap(377, 212);
        // The two starting items keep their order and the saw is appended after them.
        assertEquals(Arrays.asList(ItemHelper.CROWBAR, ItemHelper.MAGNET_WIRE, ItemHelper.SAW), driver.toolbar());

        driver.tap(740, 435);
        driver.tap(740, 435);
        // The first tap only moves the mat aside.
        driver.tap(345, 350);
        assertTrue(driver.location() instanceof HallwayHallway);
        driver.tap(345, 350);
        driver.select(ItemHelper.MAGNET_WIRE);
        driver.tap(350, 285);
        driver.tap(740, 435);
        driver.select(ItemHelper.KEY_2);
        driver.tap(320, 187);
        // The tap with KEY_2 opens the door but leaves the driver in the hallway; the same tap
        // again enters the bathroom.
        assertTrue(StateLocationHelper.HALLWAY.OPEN_DOOR_HALLWAY);
        assertTrue(driver.location() instanceof HallwayHallway);
        driver.tap(320, 187);
        assertTrue(driver.location() instanceof RoomBathroom);
        // Neither the magnet wire nor KEY_2 remains, so both are used up by the steps before.
        assertEquals(Arrays.asList(ItemHelper.CROWBAR, ItemHelper.SAW), driver.toolbar());
    }
}
