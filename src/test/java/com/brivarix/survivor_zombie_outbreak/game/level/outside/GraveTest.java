/*
 * Plays the grave from a save holding the crowbar and shovel. The shovel opens the grave once the
 * dig ends. The crowbar leads to the end paper, after which one tap switches the shown scene from
 * GameScene to MainMenuScene. The 3 and 12 second waits let those timed steps finish before the
 * checks.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.outside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivarix.survivor_zombie_outbreak.GameDriver;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.ManagerGameScene;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.Sprite;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GraveTest {

    @Test
    public void shovelDigsTheGraveAndTheCrowbarEndsOnTheEndPaperWhoseTapShowsTheMenu() throws Exception {
        GameDriver driver = new GameDriver();
        driver.playSaved(new String[]{ItemHelper.CROWBAR, ItemHelper.SHOVEL});
        driver.goTo("outside_grave");
        driver.select(ItemHelper.SHOVEL);
        driver.tap(425, 290);
        // The grave is open when the digging ends.
        assertFalse(StateLocationHelper.OUTSIDE.GRAVE_BUG);
        driver.waitSeconds(3);
        assertTrue(StateLocationHelper.OUTSIDE.GRAVE_BUG);
        driver.tap(425, 290);
        // Once the grave is dug, a tap on the same spot moves the driver to GraveCloseOutside.
        assertTrue(driver.location() instanceof GraveCloseOutside);

        driver.select(ItemHelper.CROWBAR);
        driver.tap(400, 250);
        // Right after the crowbar tap, GameScene is still the only scene shown.
        assertEquals(Arrays.asList("GameScene"), driver.shownScenes());
        driver.waitSeconds(12);
        // The end paper is attached over the location.
        ManagerGameScene manager = driver.game().getManagerGameScene();
        // The end paper must be the last child of the ManagerGameScene, so anything attached after
        // it would fail this check.
        assertTrue(manager.getChildByIndex(manager.getChildCount() - 1) instanceof Sprite);
        driver.tap(400, 240);
        assertEquals(Arrays.asList("MainMenuScene"), driver.shownScenes());
    }
}
