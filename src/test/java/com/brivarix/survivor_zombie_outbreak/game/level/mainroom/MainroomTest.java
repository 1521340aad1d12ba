/*
 * Plays the main room from saves entered through the hallway door, covering the nightstand, the
 * chess board, the phone and cupboard codes, and what leaving unloads. The first two tests read
 * progress from toolbar order and StateLocationHelper flags. The third reads RoomMainroom's
 * private fields by reflection to hold two textures before the leaving tap, then checks them after
 * it.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.mainroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivarix.survivor_zombie_outbreak.GameDriver;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.ITexture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainroomTest {

    private static void tapAll(GameDriver driver, int... xy) {
        for (int i = 0; i < xy.length; i += 2) {
            driver.tap(xy[i], xy[i + 1]);
        }
    }

    /** From the entrance, with its door open, into the main room. */
    private static GameDriver enterMainroom(String... items) throws Exception {
        GameDriver driver = new GameDriver();
        driver.playSaved(items, "HALLWAY.OPEN_DOOR_NEAR_MAILBOX");
        driver.tap(406, 233);
        driver.tap(735, 240);
        return driver;
    }

    @Test
    public void nightstandGivesBulletAndPliersAndTheChessFigureOpensTheBoardToTheScrewdriver() throws Exception {
        GameDriver driver = enterMainroom(ItemHelper.CHESS_FIGURE);
        tapAll(driver, 560, 275, 382, 195, 540, 200, 740, 435);
        driver.tap(425, 310);
        // The screwdriver lies under the closed board.
        driver.tap(440, 350);
        // The tap on the closed board adds nothing, so the toolbar holds only the chess figure and
        // what the nightstand gave.
        assertEquals(Arrays.asList(ItemHelper.CHESS_FIGURE, ItemHelper.BULLET, ItemHelper.PLIERS), driver.toolbar());
        driver.select(ItemHelper.CHESS_FIGURE);
        driver.tap(435, 180);
        assertTrue(StateLocationHelper.MAIN_ROOM.OPEN_CHESS);
        // The same tap that gave nothing before now adds the screwdriver, and the chess figure,
        // used on the board, is gone.
        driver.tap(440, 350);
        assertEquals(Arrays.asList(ItemHelper.BULLET, ItemHelper.PLIERS, ItemHelper.SCREWDRIVER), driver.toolbar());
    }

    @Test
    public void phoneCodeGivesTheKeyAndTheCupboardCodeOpensTheCupboard() throws Exception {
        GameDriver driver = enterMainroom();
        driver.tap(425, 310);
        driver.tap(125, 132);
        // 5 6 3 8 2 2 7 2
        tapAll(driver, 562, 102, 637, 102, 637, 37, 562, 167, 562, 37, 562, 37, 487, 167, 562, 37);
        assertEquals(Arrays.asList(ItemHelper.KEY), driver.toolbar());

        tapAll(driver, 740, 435, 740, 435, 45, 120, 200, 150);
        assertTrue(driver.location() instanceof PassCupboardMainroom);
        // Each square counts up from 0: 2 4 6 8.
        for (int digit = 0; digit < 4; digit++) {
            // i runs from 0 to digit*2 + 1, so square digit gets digit*2 + 2 taps: 2, 4, 6 and 8
            // taps at x 164, 321, 478 and 635.
            for (int i = 0; i <= digit * 2 + 1; i++) {
                driver.tap(164 + 157 * digit, 240);
            }
        }
        assertTrue(StateLocationHelper.MAIN_ROOM.OPEN_CUPBOARD);
        assertTrue(driver.location() instanceof CupboardMainroom);
        tapAll(driver, 225, 330, 530, 200);
        assertEquals(Arrays.asList(ItemHelper.KEY, ItemHelper.SHOTGUN_NOT_LOADED, ItemHelper.CROWBAR), driver.toolbar());
    }

    @Test
    public void leavingTheMainRoomUnloadsTheDoorAndTheFire() throws Exception {
        GameDriver driver = enterMainroom();
        // The cast holds because enterMainroom's two taps leave the driver in RoomMainroom.
        RoomMainroom room = (RoomMainroom) driver.location();
        Field door = RoomMainroom.class.getDeclaredField("spDoor");
        Field fire = RoomMainroom.class.getDeclaredField("fireplaceFireAnim");
        door.setAccessible(true);
        fire.setAccessible(true);
        ITexture doorTexture = ((EasySpriteBatch) door.get(room)).getTexture();
        // The door field is itself an EasySpriteBatch, while the fire field is an entity whose
        // first child is one; either cast throws if a field changes type.
        ITexture fireTexture = ((EasySpriteBatch) ((IEntity) fire.get(room)).getChildByIndex(0)).getTexture();
        driver.tap(65, 240);
        // Both textures were read before the tap at 65,240, so these checks see the same objects
        // after leaving.
        assertFalse(doorTexture.isLoadedToHardware());
        assertFalse(fireTexture.isLoadedToHardware());
    }
}
