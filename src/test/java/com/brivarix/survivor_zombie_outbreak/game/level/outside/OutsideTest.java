/*
 * Two outside runs from saves reached by goTo. One shoots the zombies with the M9, then walks the
 * garden, barn and grave. The other fills the jar at the kitchen sink and plants the flower. Each
 * timed step is followed by a wait before the next tap or assertion depends on it.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.outside;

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
public class OutsideTest {

    @Test
    public void fourZombiesShotWithTheM9OpenTheGardenBarnAndGrave() throws Exception {
        GameDriver driver = new GameDriver();
        driver.playSaved(new String[]{ItemHelper.M9});
        driver.goTo("outside_room");
        driver.select(ItemHelper.M9);
        // Three zombies are shot from fixed spots with a 3 second wait each; the fourth is shot at
        // 695,150, only after the garden tap.
        for (int[] zombie : new int[][]{{265, 240}, {450, 220}, {567, 225}}) {
            driver.tap(zombie[0], zombie[1]);
            driver.waitSeconds(3);
        }
        assertTrue(StateLocationHelper.OUTSIDE.ZOMBIE_1_DEAD && StateLocationHelper.OUTSIDE.ZOMBIE_2_DEAD && StateLocationHelper.OUTSIDE.ZOMBIE_3_DEAD);
        // The garden opens only once the fourth zombie is down.
        driver.tap(510, 347);
        // With three zombies down, the tap at 510,347 leaves the driver in RoomOutside; after the
        // fourth, the same tap enters GardenOutside.
        assertTrue(driver.location() instanceof RoomOutside);
        driver.tap(695, 150);
        driver.waitSeconds(3);
        assertTrue(StateLocationHelper.OUTSIDE.ZOMBIE_4_DEAD);
        // The M9 stays after all four shots, so shooting uses nothing from the toolbar.
        assertEquals(Arrays.asList(ItemHelper.M9), driver.toolbar());

        driver.tap(510, 347);
        assertTrue(driver.location() instanceof GardenOutside);
        driver.tap(740, 435);
        driver.tap(595, 210);
        assertTrue(driver.location() instanceof BarnOutside);
        driver.tap(740, 435);
        driver.tap(376, 250);
        assertTrue(driver.location() instanceof GraveOutside);
    }

    @Test
    public void jarFilledAtTheSinkPlantsTheFlower() throws Exception {
        GameDriver driver = new GameDriver();
        driver.playSaved(new String[0], "KITCHEN.GET_CHESS_FIGURE");
        driver.goTo("outside_garden");
        driver.tap(579, 163);
        // The empty jar plants nothing.
        driver.select(ItemHelper.JAR);
        driver.tap(290, 212);
        // The empty jar is kept; the sink turns it into JAR_FULL, the only item in the toolbar
        // afterwards.
        assertFalse(StateLocationHelper.OUTSIDE.FLOWERS_PLANTED);

        driver.goTo("kitchen_sink");
        driver.tap(497, 290);
        driver.tap(350, 77);
        driver.waitSeconds(1);
        driver.tap(497, 290);
        assertEquals(Arrays.asList(ItemHelper.JAR_FULL), driver.toolbar());

        driver.goTo("outside_garden");
        driver.select(ItemHelper.JAR_FULL);
        driver.tap(290, 212);
        driver.waitSeconds(2);
        driver.tap(290, 212);
        // The full jar is used up and replaced by FLOWER once the planting wait ends.
        assertEquals(Arrays.asList(ItemHelper.FLOWER), driver.toolbar());
    }
}
