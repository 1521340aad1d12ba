/*
 * Plays the barn from a saved toolbar holding key 4 and the M9. The test opens the barn door with
 * the key and kills the dog with the M9. It checks that the ladder cannot be taken until the shots
 * end, then collects the barn's items.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.barn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivarix.survivor_zombie_outbreak.GameDriver;
import com.brivarix.survivor_zombie_outbreak.game.level.outside.BarnOutside;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarnTest {

    @Test
    public void key4OpensTheBarnWhereTheM9KillsTheDogForTheLadderLogAndShell() throws Exception {
        GameDriver driver = new GameDriver();
        driver.playSaved(new String[]{ItemHelper.KEY_4, ItemHelper.M9});
        driver.goTo("outside_barn");
        // With no key selected, tapping the door leaves the player at BarnOutside.
        driver.tap(413, 221);
        assertTrue(driver.location() instanceof BarnOutside);
        driver.select(ItemHelper.KEY_4);
        driver.tap(413, 221);
        assertTrue(StateLocationHelper.OUTSIDE.BARN_OPEN);
        // The first tap with the key opens the door; this second tap walks in.
        driver.tap(413, 221);
        assertTrue(driver.location() instanceof RoomBarn);

        driver.select(ItemHelper.M9);
        driver.tap(415, 295);
        assertTrue(StateLocationHelper.BARN.DOG_DEAD);
        // The key and the M9 are both used up, so the toolbar is empty.
        assertEquals(Arrays.asList(), driver.toolbar());
        // The ladder can be taken only once the shots end.
        driver.tap(600, 120);
        assertFalse(StateLocationHelper.BARN.GET_LADDER);
        // The 3.5 s wait lets the shots finish, after which the ladder can be taken.
        driver.waitSeconds(3.5);
        driver.tap(600, 120);
        driver.tap(409, 259);
        driver.tap(190, 255);
        assertTrue(driver.location() instanceof HayBarn);
        driver.tap(415, 235);
        // The items are added to the toolbar in the order they are picked up.
        assertEquals(Arrays.asList(ItemHelper.LADDER, ItemHelper.LOG, ItemHelper.SHOTGUN_SHELL), driver.toolbar());
    }
}
