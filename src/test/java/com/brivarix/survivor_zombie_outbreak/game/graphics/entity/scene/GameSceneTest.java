/*
 * Plays the opening of the game from saved states and checks what the player reaches. Each test
 * builds its own GameDriver and starts through playSaved. It then taps at camera coordinates and
 * asserts on the location class, the shown scene names, the toolbar and the StateLocationHelper
 * flags. The tests cover the entrance door, the Back, Left and Right arrows, and the pause
 * window's Continue and Save.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivarix.survivor_zombie_outbreak.GameDriver;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.hud.GameElementsHUD;
import com.brivarix.survivor_zombie_outbreak.game.level.hallway.EnterHallway;
import com.brivarix.survivor_zombie_outbreak.game.level.hallway.HallwayHallway;
import com.brivarix.survivor_zombie_outbreak.game.level.mainroom.RoomMainroom;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;
import com.brivarix.survivor_zombie_outbreak.util.savedata.MainSaveData;

import java.util.Arrays;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.ITexture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameSceneTest {

    /**
     * This matches shownScenes().toString() while only the menu is shown.
     */
    private static final String MENU = "[MainMenuScene]";
    /**
     * This matches shownScenes() while the game is shown, before any window is opened over it.
     */
    private static final String GAME = "[GameScene, MainGameHUD]";

    /** Whether Back, Left and Right are shown; GameElementsHUD attaches settings, back, right, left. */
    private static String arrows(GameDriver driver) {
        GameElementsHUD hud = driver.game().getGameHud().getGameElementsHUD();
        // The values come out in the order Back, Left, Right, which is why the indexes are 1, 3,
        // 2. For example, "true false true" means Back and Right are shown and Left is hidden.
        return hud.getChildByIndex(1).isVisible() + " " + hud.getChildByIndex(3).isVisible() + " " + hud.getChildByIndex(2).isVisible();
    }

    @Test
    public void playStartsAtTheEntranceWhoseDoorOpensOnlyWithTheShrubKeys() throws Exception {
        GameDriver driver = new GameDriver();
        driver.playSaved(new String[]{ItemHelper.MAGNET});
        assertTrue(driver.location() instanceof EnterHallway);
        assertEquals(GAME, driver.shownScenes().toString());
        // At the entrance, all three arrows are hidden.
        assertEquals("false false false", arrows(driver));

        // The same point is tapped with no item and then with the magnet. Neither tap opens the
        // door or changes the location.
        driver.tap(406, 233);
        driver.select(ItemHelper.MAGNET);
        driver.tap(406, 233);
        assertTrue(driver.location() instanceof EnterHallway);
        assertFalse(StateLocationHelper.HALLWAY.OPEN_DOOR_NEAR_MAILBOX);

        // These two taps collect the shrub keys. The pause test shows them setting GET_SHRUB_KEYS
        // and adding KEYS to the toolbar.
        driver.tap(100, 320);
        driver.tap(247, 285);
        driver.tap(740, 435);
        driver.select(ItemHelper.KEYS);
        driver.tap(406, 233);
        assertTrue(driver.location() instanceof HallwayHallway);
        // The door uses up the keys, leaving only the magnet.
        assertEquals(Arrays.asList(ItemHelper.MAGNET), driver.toolbar());
    }

    @Test
    public void backLeftAndRightActOnlyWhereTheLocationEnablesThem() throws Exception {
        GameDriver driver = new GameDriver();
        // The door flag is set in advance, so the first tap at the door leads straight into the
        // hallway.
        driver.playSaved(new String[0], "HALLWAY.OPEN_DOOR_NEAR_MAILBOX");
        driver.tap(406, 233);
        assertEquals("true false true", arrows(driver));
        // This tap hits where Left would be. Left is hidden here, so the location stays the same.
        driver.tap(65, 240);
        assertTrue(driver.location() instanceof HallwayHallway);
        driver.tap(740, 435);
        assertTrue(driver.location() instanceof EnterHallway);
        driver.tap(406, 233);
        // Right is shown in the entrance view, and tapping it moves to the main room.
        driver.tap(735, 240);
        assertTrue(driver.location() instanceof RoomMainroom);
    }

    @Test
    public void pauseWindowContinuesOrSavesForTheNextPlay() throws Exception {
        GameDriver driver = new GameDriver();
        driver.playSaved(new String[]{ItemHelper.WIRE, ItemHelper.MAGNET});
        // This opens the pause window, which is SettingsGameHUD. The next tap at (400, 157)
        // continues the game.
        driver.tap(45, 45);
        assertEquals("[GameScene, MainGameHUD, SettingsGameHUD]", driver.shownScenes().toString());
        driver.tap(400, 157);
        assertEquals(GAME, driver.shownScenes().toString());

        driver.tap(100, 320);
        driver.tap(247, 285);
        // With an item's large image seen, Save lets go of the item textures too.
        driver.tap(65, 405);
        driver.waitSeconds(0.5);
        // The first tap on cell 0 selects the wire and the second shows its large image. The tap
        // at (400, 240) closes that panel again, as in ToolbarButtonItemHUDTest.
        driver.tap(110, 325);
        driver.tap(110, 325);
        driver.tap(400, 240);
        // Both textures are captured before saving, so the test can check afterwards that they
        // were released from the hardware.
        IEntity panel = driver.game().getGameHud().getChildByIndex(2);
        ITexture largeImage = ((Sprite) panel.getChildByIndex(1).getChildByIndex(0)).getTextureRegion().getTexture();
        ITexture toolbarImage = driver.game().getGameHud().getToolbarHUD().getToolbarItemList().get(0).easyTexture.getTextureRegion().getTexture();
        driver.tap(45, 45);
        // Save returns to the menu.
        driver.tap(400, 227);
        assertEquals(MENU, driver.shownScenes().toString());
        assertFalse(largeImage.isLoadedToHardware());
        assertFalse(toolbarImage.isLoadedToHardware());

        // Only the database still knows the progress.
        StateLocationHelper.HALLWAY.GET_SHRUB_KEYS = false;
        // With the flag and the toolbar cleared in memory, only the save can bring them back when
        // Play is tapped.
        MainSaveData.clearToolbar();
        driver.waitSeconds(5);
        driver.tap(400, 277);
        assertTrue(StateLocationHelper.HALLWAY.GET_SHRUB_KEYS);
        // The restored toolbar keeps its saved order, with the shrub keys after the two starting
        // items.
        assertEquals(Arrays.asList(ItemHelper.WIRE, ItemHelper.MAGNET, ItemHelper.KEYS), driver.toolbar());
    }
}
