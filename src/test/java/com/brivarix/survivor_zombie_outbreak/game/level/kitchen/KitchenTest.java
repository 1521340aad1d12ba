/*
 * Plays the kitchen from a save holding the pliers and screwdriver, entering through the hallway.
 * The pliers give the wire only after a wait. The refrigerator needs the screwdriver and a further
 * wait before the hammer can be taken. So each waitSeconds sits between the tap that starts a
 * timed step and the assertion or tap that needs it finished.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.kitchen;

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
public class KitchenTest {

    @Test
    public void sinkStoveAndRefrigeratorGiveTheChessFigureTheWireAndTheHammer() throws Exception {
        GameDriver driver = new GameDriver();
        driver.playSaved(new String[]{ItemHelper.PLIERS, ItemHelper.SCREWDRIVER}, "HALLWAY.OPEN_DOOR_NEAR_MAILBOX");
        driver.tap(406, 233);
        driver.tap(735, 240);
        driver.tap(425, 150);
        driver.tap(180, 300);
        driver.tap(497, 290);
        driver.tap(740, 435);

        driver.tap(283, 228);
        driver.select(ItemHelper.PLIERS);
        driver.tap(575, 107);
        // The wire comes when the pliers animation ends.
        assertFalse(StateLocationHelper.KITCHEN.GET_WIRE);
        driver.waitSeconds(1.5);
        // The pliers are gone, and the chess figure comes before the wire, so it was picked up by
        // the earlier taps.
        assertEquals(Arrays.asList(ItemHelper.SCREWDRIVER, ItemHelper.CHESS_FIGURE, ItemHelper.WIRE), driver.toolbar());
        driver.tap(740, 435);

        driver.tap(402, 270);
        assertTrue(driver.location() instanceof RefrigeratorCloseKitchen);
        driver.tap(317, 218);
        assertTrue(StateLocationHelper.KITCHEN.REFRIGERATOR_OPEN);
        // One tap on the closed refrigerator both sets REFRIGERATOR_OPEN and switches the
        // location.
        assertTrue(driver.location() instanceof RefrigeratorOpenKitchen);
        driver.select(ItemHelper.SCREWDRIVER);
        driver.tap(317, 218);
        // The hammer can be taken only once the screwdriver has done its work.
        driver.tap(317, 218);
        assertFalse(StateLocationHelper.KITCHEN.GET_HAMMER);
        driver.waitSeconds(2.7);
        driver.tap(317, 218);
        assertEquals(Arrays.asList(ItemHelper.CHESS_FIGURE, ItemHelper.WIRE, ItemHelper.HAMMER), driver.toolbar());
    }
}
