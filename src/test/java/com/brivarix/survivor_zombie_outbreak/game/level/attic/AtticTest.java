/*
 * Plays through the attic from saved toolbars. A flag set in advance can skip steps that were
 * already done. The tests check the combination lock, the rule that the shotgun works only after
 * the torch lights the room, the reward items, and that the attic and bathroom zombies keep
 * separate flags.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.attic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivarix.survivor_zombie_outbreak.GameDriver;
import com.brivarix.survivor_zombie_outbreak.game.level.kidroom.AtticKidroom;
import com.brivarix.survivor_zombie_outbreak.game.level.kidroom.PassKidroom;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AtticTest {

    private static void tapTimes(GameDriver driver, float x, float y, int times) {
        // Every tap waits 0.1 s, so repeated taps are handled one at a time.
        for (int i = 0; i < times; i++) {
            driver.tap(x, y);
        }
    }

    @Test
    public void lock715OpensTheAtticWhereTheTorchLightsTheZombieForTheShotgunAndTheShovel() throws Exception {
        GameDriver driver = new GameDriver();
        driver.playSaved(new String[]{ItemHelper.SHOTGUN_LOADED, ItemHelper.TORCH_FIRE});
        driver.goTo("kidroom_attic");
        // From kidroom_attic, this tap opens the lock view, PassKidroom.
        driver.tap(390, 245);
        assertTrue(driver.location() instanceof PassKidroom);
        tapTimes(driver, 250, 330, 3);
        tapTimes(driver, 415, 150, 1);
        tapTimes(driver, 575, 150, 4);
        // After the four taps on the last wheel the lock is still shut. One more tap on that wheel
        // opens it and moves to AtticKidroom.
        assertFalse(StateLocationHelper.KIDROOM.ATTICK_OPEN);
        driver.tap(575, 150);
        assertTrue(driver.location() instanceof AtticKidroom);
        driver.tap(390, 245);
        assertTrue(driver.location() instanceof RoomAttic);

        // In the dark the shotgun does nothing.
        driver.select(ItemHelper.SHOTGUN_LOADED);
        // This tap aims the shotgun at the zombie's point while the room is dark.
        driver.tap(400, 240);
        assertFalse(StateLocationHelper.ATTIC.ZOMBIE_DEAD);
        driver.select(ItemHelper.TORCH_FIRE);
        // Using the torch on the same point lights the room.
        driver.tap(400, 240);
        assertTrue(StateLocationHelper.ATTIC.ROOM_LIGHT);
        driver.waitSeconds(1);
        driver.select(ItemHelper.SHOTGUN_LOADED);
        driver.tap(400, 240);
        assertTrue(StateLocationHelper.ATTIC.ZOMBIE_DEAD);
        // The wait lets the shot finish before the item is picked up. The shotgun is used up, the
        // torch is kept and the shovel is added.
        driver.waitSeconds(2.5);
        driver.tap(694, 350);
        assertEquals(Arrays.asList(ItemHelper.TORCH_FIRE, ItemHelper.SHOVEL), driver.toolbar());
    }

    @Test
    public void shootingTheAtticZombieLeavesTheBathroomZombieAlive() throws Exception {
        GameDriver driver = new GameDriver();
        // The room is lit in advance, so only the shot is tested.
        driver.playSaved(new String[]{ItemHelper.SHOTGUN_LOADED}, "ATTIC.ROOM_LIGHT");
        driver.goTo("attic_room");
        driver.waitSeconds(1);
        driver.select(ItemHelper.SHOTGUN_LOADED);
        driver.tap(400, 240);
        driver.waitSeconds(2.5);
        assertTrue(StateLocationHelper.ATTIC.ZOMBIE_DEAD);
        // Each zombie has its own flag, so killing the one in the attic leaves the one in the
        // bathroom alive.
        assertFalse(StateLocationHelper.BATHROOM.ZOMBIE_DEAD);
    }
}
