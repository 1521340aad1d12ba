/*
 * Plays the second floor from saves. The hammer kills the zombie in three hits, and its key opens
 * the kidroom. The pumpkin grid accepts one cell order and gives the revolver. Leaving the zombie
 * scene must unload its three blood textures, which are found through private fields by
 * reflection.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.secondfloor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivarix.survivor_zombie_outbreak.GameDriver;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.level.kidroom.RoomKidroom;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.opengl.texture.ITexture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecondfloorTest {

    /** Pumpkin cells by grid index (column + 3 x row). */
    private static void tapCells(GameDriver driver, String cells) {
        for (char cell : cells.toCharArray()) {
            int i = cell - '0';
            // Each char is a digit from 0 to 8, with column i % 3 and row i / 3, so '4' taps (407,
            // 247) and '8' taps (535, 372).
            driver.tap(279 + 128 * (i % 3), 122 + 125 * (i / 3));
        }
    }

    @Test
    public void hammerKillsTheZombieWhoseKeyOpensTheKidroomAndThePumpkinOrderGivesTheRevolver() throws Exception {
        GameDriver driver = new GameDriver();
        driver.playSaved(new String[]{ItemHelper.HAMMER}, "HALLWAY.OPEN_DOOR_NEAR_MAILBOX");
        driver.tap(406, 233);
        driver.tap(600, 100);
        driver.tap(422, 200);
        driver.select(ItemHelper.HAMMER);
        driver.tap(407, 190);
        driver.waitSeconds(0.7);
        driver.tap(407, 190);
        driver.waitSeconds(0.7);
        // Two hits leave the zombie alive; ZOMBIE_DEAD is set only after the third hit and its 1
        // second wait.
        assertFalse(StateLocationHelper.SECOND_FLOOR.ZOMBIE_DEAD);
        driver.tap(407, 190);
        driver.waitSeconds(1);
        assertTrue(StateLocationHelper.SECOND_FLOOR.ZOMBIE_DEAD);
        driver.tap(740, 435);
        driver.tap(450, 385);
        // KEY_3 is added after the hammer, which is kept.
        assertEquals(Arrays.asList(ItemHelper.HAMMER, ItemHelper.KEY_3), driver.toolbar());

        driver.tap(392, 180);
        assertTrue(driver.location() instanceof PumpkinCloseSecondfloor);
        driver.tap(407, 247);
        assertTrue(driver.location() instanceof PumpkinOpenSecondfloor);
        // A wrong cell starts the order over, so the rest of it does not finish.
        tapCells(driver, "41");
        tapCells(driver, "05613872");
        // The order that clears is "405613872", nine cells starting at 4; after the wrong start,
        // the other eight cells alone leave it unclear.
        assertFalse(StateLocationHelper.SECOND_FLOOR.PUMPKIN_CLEAR);
        tapCells(driver, "405613872");
        assertTrue(StateLocationHelper.SECOND_FLOOR.PUMPKIN_CLEAR);
        driver.waitSeconds(1);
        driver.tap(412, 392);
        driver.tap(740, 435);

        driver.select(ItemHelper.KEY_3);
        driver.tap(620, 120);
        driver.tap(620, 120);
        // Two taps on the door with KEY_3 selected end in RoomKidroom.
        assertTrue(driver.location() instanceof RoomKidroom);
        // KEY_3 is used up, and the revolver from the pumpkin follows the hammer.
        assertEquals(Arrays.asList(ItemHelper.HAMMER, ItemHelper.REVOLVER_NOT_LOADED), driver.toolbar());
    }

    @Test
    public void leavingTheZombieSceneUnloadsTheBlood() throws Exception {
        GameDriver driver = new GameDriver();
        driver.playSaved(new String[0]);
        driver.goTo("secondfloor_zombiescene");
        List<ITexture> blood = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            // Reads spZombieBlood1 to spZombieBlood3, each an EasySpriteBatch whose texture is
            // kept before leaving.
            Field field = ZombieSceneSecondfloor.class.getDeclaredField("spZombieBlood" + i);
            field.setAccessible(true);
            blood.add(((EasySpriteBatch) field.get(driver.location())).getTexture());
        }
        driver.tap(740, 435);
        for (ITexture texture : blood) {
            assertFalse(texture.isLoadedToHardware());
        }
    }
}
