/*
 * Tests the main menu after its fade-in. The tests cover touch gating, reset, help pages, volume,
 * links, a long frame, and the back-key flow through the Rate and Exit dialogs. JUnit creates a
 * new instance for every test, so each one gets a fresh driver and activity. Links are checked by
 * reading back the intents the activity started.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brivarix.survivor_zombie_outbreak.GameDriver;
import com.brivarix.survivor_zombie_outbreak.ZombieActivity;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;
import com.brivarix.survivor_zombie_outbreak.util.savedata.MainSaveData;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class MainMenuSceneTest {

    /**
     * A field initializer runs once per test instance, so no state leaks between tests through the
     * driver.
     */
    private final GameDriver driver = new GameDriver();

    @Test
    public void menuTakesTouchesOnlyOnceEyesAndMenuHaveFadedIn() {
        // At four seconds the menu is still fading in; a fifth second makes it ready.
        driver.waitSeconds(4);
        driver.tap(599, 439); // Help, while the menu still fades in
        assertFalse(driver.shownScenes().contains("HelpScene"));
        driver.waitSeconds(1);
        driver.tap(599, 439);
        assertTrue(driver.shownScenes().contains("HelpScene"));
    }

    @Test
    public void resetYesRebuildsTheDatabaseFromTheSettingsAndNoJustCloses() throws Exception {
        MainSaveData.toolbar[0] = ItemHelper.HAMMER;
        StateLocationHelper.HALLWAY.GET_SAW = true;
        StateLocationHelper.KITCHEN.REFRIGERATOR_OPEN = true;
        // Progress is saved to the database before the reset, so Yes has real progress to wipe.
        MainSaveData.updateDatabaseFromData(ZombieActivity.database);
        driver.waitSeconds(5);
        // The volume is switched off before the reset. The final check shows that the rebuilt
        // database keeps that setting.
        driver.tap(757, 439); // volume off
        driver.tap(400, 345); // Reset
        assertTrue(driver.shownScenes().contains("ResetScene"));
        driver.tap(489, 245); // No
        assertFalse(driver.shownScenes().contains("ResetScene"));
        driver.tap(400, 345);
        driver.tap(311, 245); // Yes
        assertFalse(driver.shownScenes().contains("ResetScene"));
        driver.tap(400, 277); // Play
        assertNotNull(driver.location());
        assertTrue(driver.toolbar().isEmpty());
        // Every public flag must be false after the reset. The field name is the failure message,
        // so a failure names the flag that survived.
        for (Class<?> area : StateLocationHelper.class.getDeclaredClasses()) {
            for (Field flag : area.getFields()) {
                assertFalse(flag.getName(), flag.getBoolean(null));
            }
        }
        // A new start reads the volume option back from the rebuilt database.
        new GameDriver();
        // The constructor sets optionVolume to true. Reading false here shows that startup loaded
        // the value from the database.
        assertFalse(MainSaveData.optionVolume);
    }

    @Test
    public void helpPagesStopAtBothEndsAndTheCloseBoxCloses() {
        driver.waitSeconds(5);
        driver.tap(599, 439);
        driver.tap(374, 431); // left on the first page
        assertTrue(driver.shownScenes().contains("page 1"));
        // When page reaches 5, the tap is on the last page and Math.min keeps the expected page at
        // 4.
        for (int page = 2; page <= 5; page++) {
            driver.tap(431, 431); // right, the last time on the last page
            assertTrue(driver.shownScenes().contains("page " + Math.min(page, 4)));
        }
        driver.tap(734, 44);
        assertFalse(driver.shownScenes().contains("HelpScene"));
    }

    @Test
    public void volumeSwitchSavesTheOptionAndMutesTheSounds() {
        driver.waitSeconds(5);
        driver.tap(757, 439);
        assertFalse(MainSaveData.optionVolume);
        // A delta of 0 demands an exact match: 0 when muted and 1 when sound is on.
        assertEquals(0, ZombieActivity.mainActivity.getSoundManager().getMasterVolume(), 0);
        driver.tap(757, 439);
        assertTrue(MainSaveData.optionVolume);
        assertEquals(1, ZombieActivity.mainActivity.getSoundManager().getMasterVolume(), 0);
    }

    @Test
    public void facebookAndMoreOpenTheirLinks() {
        driver.waitSeconds(5);
        driver.tap(48, 437);
        assertLinkOpened("https://www.facebook.com/");
        driver.tap(679, 439);
        assertLinkOpened("market://search");
    }

    @Test
    public void moreWithoutAStoreAppLeavesTheMenuAsItWas() {
        // With checkActivities(true), Robolectric throws when no activity can handle a started
        // intent. The later Help tap shows the menu still takes touches after that.
        shadowOf(driver.activity.getApplication()).checkActivities(true);
        driver.waitSeconds(5);
        driver.tap(679, 439);
        assertNull(shadowOf(driver.activity).getNextStartedActivity());
        driver.tap(599, 439);
        assertTrue(driver.shownScenes().contains("HelpScene"));
    }

    @Test
    public void aFrameOfOverTwoSecondsKeepsTheMenuRunning() {
        driver.waitSeconds(5);
        // This moves the clock three seconds without running any looper tasks, so the next frame
        // sees a gap of more than two seconds.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        driver.waitSeconds(1);
        driver.tap(599, 439);
        assertTrue(driver.shownScenes().contains("HelpScene"));
    }

    @Test
    public void backOpensRateUntilRateIsChosenThenExit() {
        driver.waitSeconds(5);
        driver.back();
        assertTrue(driver.shownScenes().contains("RateScene"));
        driver.tap(268, 246); // Cancel
        assertFalse(driver.shownScenes().contains("RateScene"));
        driver.back();
        driver.tap(529, 245); // Rate
        assertLinkOpened("https://play.google.com/store/apps/details?id=");
        // Choosing Rate clears optionShowReset. From then on, back opens ExitScene instead of
        // RateScene.
        assertFalse(MainSaveData.optionShowReset);
        driver.tap(268, 246);
        driver.back();
        assertTrue(driver.shownScenes().contains("ExitScene"));
        driver.tap(489, 245); // No
        assertFalse(driver.shownScenes().contains("ExitScene"));
        driver.back();
        driver.tap(311, 245); // Yes
        assertTrue(driver.activity.isFinishing());
    }

    @Test
    public void rateDialogsExitLeavesTheApp() {
        driver.waitSeconds(5);
        driver.back();
        // This is the Rate dialog's exit choice; it finishes the activity at once.
        driver.tap(400, 246);
        assertTrue(driver.activity.isFinishing());
    }

    private void assertLinkOpened(String prefix) {
        // This takes the next intent the activity started. If none was started, the null intent
        // throws and the test fails.
        Intent intent = shadowOf(driver.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString(), intent.getDataString().startsWith(prefix));
    }
}
