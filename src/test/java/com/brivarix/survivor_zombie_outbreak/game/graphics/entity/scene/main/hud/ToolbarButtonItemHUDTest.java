/*
 * Tests the toolbar through the hand slot. Opening and closing take 0.5 s slides. One tap on a
 * cell selects its item, and a second tap on the active item opens its large image. Selecting a
 * second item either combines the two or just switches the selection. Each case starts from a
 * fresh driver and a saved toolbar.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.brivarix.survivor_zombie_outbreak.GameDriver;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;

import java.util.Arrays;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolbarButtonItemHUDTest {

    /** Taps item i of the open toolbar's first row above the hand slot, which reaches y 340. */
    private static void tapItem(GameDriver driver, int i) {
        // For example, i 0 taps (110, 325) and i 2 taps (310, 325).
        driver.tap(110 + 100 * i, 325);
    }

    @Test
    public void handSlotOpensTheToolbarWhoseTapsSelectAndDoubleTapsShowTheItem() throws Exception {
        GameDriver driver = new GameDriver();
        driver.playSaved(new String[]{ItemHelper.KEYS});
        ToolbarButtonItemHUD toolbar = driver.game().getGameHud().getToolbarHUD();
        // The hand slot toggles the toolbar. Each toggle is followed by a 0.5 s wait for the
        // slide.
        driver.tap(65, 405);
        driver.waitSeconds(0.5);
        assertTrue(toolbar.isShowToolbar());
        driver.tap(65, 405);
        driver.waitSeconds(0.5);
        assertFalse(toolbar.isShowToolbar());
        // A press held past the slide, left of the toolbar, closes it as well.
        driver.tap(40, 405);
        // The tap at (40, 405) opened the toolbar. The press that follows starts only after that
        // slide has finished.
        driver.waitSeconds(0.5);
        driver.touch(40, 405, MotionEvent.ACTION_DOWN);
        driver.waitSeconds(0.5);
        driver.touch(40, 405, MotionEvent.ACTION_UP);
        driver.waitSeconds(0.5);
        assertFalse(toolbar.isShowToolbar());

        driver.tap(65, 405);
        driver.waitSeconds(0.5);
        tapItem(driver, 0);
        // A single tap on a cell makes its item the active one.
        assertEquals(ItemHelper.KEYS, driver.activeItem());
        // The hand slot, attached last, holds the active item's picture.
        Sprite onHandSlot = (Sprite) driver.game().getGameHud().getGameElementsHUD().getChildByIndex(4).getChildByIndex(0);
        // assertSame checks that both sprites use the very same TextureRegion object, not just
        // regions that look alike.
        assertSame(toolbar.getToolbarItemActive().easyTexture.getTextureRegion(), onHandSlot.getTextureRegion());

        // Tapping the already active item again opens the item panel instead of deselecting it.
        tapItem(driver, 0);
        assertTrue(driver.shownScenes().contains("PanelThingsGameHUD"));
        driver.tap(400, 240);
        assertFalse(driver.shownScenes().contains("PanelThingsGameHUD"));
    }

    @Test
    public void magnetAndWireCombineInEitherOrderAndOtherPairsOnlySelect() throws Exception {
        for (String[] pair : new String[][]{{ItemHelper.MAGNET, ItemHelper.WIRE}, {ItemHelper.WIRE, ItemHelper.MAGNET}}) {
            GameDriver driver = new GameDriver();
            driver.playSaved(new String[]{ItemHelper.KEYS, pair[0], pair[1]});
            driver.tap(65, 405);
            driver.waitSeconds(0.5);
            tapItem(driver, 0);
            // The keys do not combine with the next item; that item simply becomes the active one.
            tapItem(driver, 1);
            assertEquals(pair[0], driver.activeItem());
            tapItem(driver, 2);
            assertNull(driver.activeItem());
            // The combined item takes the place after the keys, and nothing stays active.
            assertEquals(Arrays.asList(ItemHelper.KEYS, ItemHelper.MAGNET_WIRE), driver.toolbar());
        }
    }
}
