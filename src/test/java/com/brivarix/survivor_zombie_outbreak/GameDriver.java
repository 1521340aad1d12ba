/*
 * Drives a ZombieActivity built by Robolectric so tests can play it and then inspect it. The
 * constructor first resets the static game state in StateLocationHelper and MainSaveData, because
 * every other method reads or writes those statics. Touches go in as camera coordinates and are
 * scaled to the render view's pixel size. Time moves only when the main looper is idled, so each
 * input is followed by a wait that lets the engine react. The query methods read the live scene
 * tree through ZombieActivity.mainState. location(), toolbar() and activeItem() report null or an
 * empty list until the game scene is shown, which usually means after playSaved.
 */
package com.brivarix.survivor_zombie_outbreak;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.monitoring.VisibleMonitoringScene;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.AbstractGameLocation;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.GameScene;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.hud.GameElementsHUD;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.hud.ToolbarLogicHUD;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.simple.HelpScene;
import com.brivarix.survivor_zombie_outbreak.util.Data;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;
import com.brivarix.survivor_zombie_outbreak.util.savedata.MainSaveData;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.robolectric.Robolectric;

/**
 * Plays ZombieActivity as a player would: taps on its surface in camera coordinates, waits on the
 * engine's clock and presses the back key, and tells what is on the screen.
 */
public class GameDriver {

    /**
     * The activity this driver built. Every touch goes to its render surface view, and its shadow
     * reports the intents it started and whether it is finishing.
     */
    public final ZombieActivity activity;

    public GameDriver() {
        // Robolectric keeps the game's static state from one test to the next: start afresh.
        for (Class<?> area : StateLocationHelper.class.getDeclaredClasses()) {
            // getFields returns only public fields, so only public flags are reset. Each one must
            // be a static boolean: setBoolean(null, …) throws on an instance field or a field of
            // another type.
            for (java.lang.reflect.Field flag : area.getFields()) {
                try {
                    flag.setBoolean(null, false);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // These defaults are set before the activity is built. Startup can still replace them with
        // values from the database, as the reset test in MainMenuSceneTest shows when a new driver
        // ends up with the volume off.
        MainSaveData.optionVolume = true;
        MainSaveData.optionShowReset = true;
        MainSaveData.clearToolbar();
        // setup() takes the activity through create, start and resume. After that the static
        // mainState and database used below refer to this activity.
        activity = Robolectric.buildActivity(ZombieActivity.class).setup().get();
    }

    public void waitSeconds(double seconds) {
        // idleFor moves the paused looper's clock forward and runs every task that falls due. The
        // seconds are cut to whole milliseconds: 0.1 becomes 100 ms and 2.5 becomes 2500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    public void tap(float x, float y) {
        // Both halves of the tap share one point and one timestamp, so the engine sees a press
        // with no movement.
        touch(x, y, MotionEvent.ACTION_DOWN);
        touch(x, y, MotionEvent.ACTION_UP);
        // The short wait lets the engine handle the touch before the next step runs.
        waitSeconds(0.1);
    }

    public void touch(float x, float y, int action) {
        View view = activity.getRenderSurfaceView();
        // If the view is not laid out yet, its size is zero and the scale falls back to 1, so
        // coordinates pass through unchanged. If the view were twice the camera width, a tap at x
        // 400 would land at pixel 800.
        float scaleX = view.getWidth() > 0 ? view.getWidth() / (float) Data.CAMERA.CAMERA_WIDTH : 1;
        float scaleY = view.getHeight() > 0 ? view.getHeight() / (float) Data.CAMERA.CAMERA_HEIGHT : 1;
        long now = SystemClock.uptimeMillis();
        // The down time and the event time are the same instant, and the meta state is 0, meaning
        // no modifier keys.
        MotionEvent event = MotionEvent.obtain(now, now, action, x * scaleX, y * scaleY, 0);
        view.dispatchTouchEvent(event);
        // recycle returns the event to Android's pool, so it must not be used after this line.
        event.recycle();
    }

    public void back() {
        // Both the down and the up are sent, so a handler that reacts to either one sees a
        // complete press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitSeconds(0.1);
    }

    public GameScene game() {
        // mainState is static, so this always reflects the most recently built activity.
        return ZombieActivity.mainState.mGameScene;
    }

    public AbstractGameLocation location() {
        // This is null whenever the game scene is hidden, for example on the main menu. describe
        // and the tests check for null before using it.
        return game().isShow() ? game().getManagerGameScene().getCurrentLocation() : null;
    }

    /** Starts from a saved game: the toolbar and the "AREA.FLAG" flags are saved, then Play is tapped. */
    public void playSaved(String[] items, String... flags) throws Exception {
        // The toolbar is cleared first, so every slot past the copied items stays cleared. If
        // there are more items than toolbar slots, arraycopy throws.
        MainSaveData.clearToolbar();
        System.arraycopy(items, 0, MainSaveData.toolbar, 0, items.length);
        for (String flag : flags) {
            // The dot is escaped because split takes a regex. With the entry
            // "HALLWAY.OPEN_DOOR_NEAR_MAILBOX", parts[0] becomes the nested class name, which is
            // joined to the outer class with "$". A flag with no dot, or with an unknown name,
            // throws.
            String[] parts = flag.split("\\.");
            Class.forName(StateLocationHelper.class.getName() + "$" + parts[0]).getField(parts[1]).setBoolean(null, true);
        }
        // The save is written before Play is tapped, because Play restores progress from the
        // database. The pause test in GameSceneTest relies on the same path.
        MainSaveData.updateDatabaseFromData(ZombieActivity.database);
        // Five seconds gives the menu time to fade in. MainMenuSceneTest shows that a tap at four
        // seconds is ignored.
        waitSeconds(5);
        tap(400, 277);
    }

    /** Walks straight to a location, as its neighbours' doors do. */
    public void goTo(String location) {
        // This changes location directly, without any door, lock or check that the location can be
        // reached.
        game().getManagerGameScene().onChangeLocation(location);
        waitSeconds(0.1);
    }

    /** Opens the toolbar, taps the item's cell and closes the toolbar again. */
    public void select(String type) {
        tap(65, 405);
        // The toolbar slides open; the 0.5 s wait lets the slide finish before a cell is tapped.
        waitSeconds(0.5);
        int i = toolbar().indexOf(type);
        // Cells sit in rows of seven. Index 9 falls in row 1, column 2, so the tap lands at (330,
        // 410). An item missing from the toolbar gives index -1, which taps (30, 325).
        tap(130 + 100 * (i % 7), 325 + 85 * (i / 7));
        tap(65, 405);
        waitSeconds(0.5);
    }

    public List<String> toolbar() {
        List<String> types = new ArrayList<>();
        if (game().isShow()) {
            for (ToolbarLogicHUD.ToolbarItem toolbarItem : game().getGameHud().getToolbarHUD().getToolbarItemList()) {
                // The list keeps the toolbar's cell order, and select relies on that order through
                // indexOf.
                types.add(toolbarItem.item.type);
            }
        }
        return types;
    }

    public String activeItem() {
        // The result is null when no item is selected or when the game is not shown.
        ToolbarLogicHUD.ToolbarItem active = game().isShow() ? game().getGameHud().getToolbarHUD().getToolbarItemActive() : null;
        return active == null ? null : active.item.type;
    }

    /** The names of the shown scenes below the root, outermost first. */
    public List<String> shownScenes() {
        List<String> names = new ArrayList<>();
        collectShown(ZombieActivity.mainState, names);
        return names;
    }

    private static void collectShown(IEntity entity, List<String> names) {
        // The walk is depth-first, visiting each parent before its children, so outer scenes are
        // listed first.
        for (int i = 0; i < entity.getChildCount(); i++) {
            IEntity child = entity.getChildByIndex(i);
            if (child instanceof VisibleMonitoringScene) {
                if (!((VisibleMonitoringScene) child).isShow()) {
                    // Skipping here also skips the whole subtree of the hidden scene, because the
                    // recursive call at the end of the loop is never reached.
                    continue;
                }
                String name = child.getClass().getSimpleName();
                // Locations and the two HUD parts are left out of the names, but their children
                // are still walked.
                if (!(child instanceof AbstractGameLocation || child instanceof GameElementsHUD || child instanceof ToolbarLogicHUD)) {
                    // An anonymous subclass has an empty simple name, so its superclass's name is
                    // used instead.
                    names.add(name.isEmpty() ? child.getClass().getSuperclass().getSimpleName() : name);
                }
                if (child instanceof HelpScene) {
                    // The four pages are its first children; one of them is visible.
                    for (int page = 0; page < 4; page++) {
                        if (child.getChildByIndex(page).isVisible()) {
                            names.add("page " + (page + 1));
                        }
                    }
                }
            }
            collectShown(child, names);
        }
    }

    /** What the player sees, in a few lines. */
    public String describe() {
        StringBuilder text = new StringBuilder("  shown: " + String.join(" > ", shownScenes()));
        if (location() != null) {
            String name = location().getClass().getSimpleName();
            text.append("\n  location: ").append(name);
            // The manager's last child is drawn over the others. Any non-location child there
            // covers the current location.
            IEntity top = game().getManagerGameScene().getChildByIndex(game().getManagerGameScene().getChildCount() - 1);
            if (!(top instanceof AbstractGameLocation)) {
                text.append(" under the end paper");
            }
            String active = activeItem();
            boolean open = game().getGameHud().getToolbarHUD().isShowToolbar();
            text.append("\n  toolbar").append(open ? " (open)" : "").append(": ").append(toolbar()).append(active == null ? "" : ", active: " + active);
        }
        Intent intent;
        // getNextStartedActivity removes each intent it returns. A link is reported once, and a
        // later assertLinkOpened will no longer see it.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            text.append("\n  link opened: ").append(intent.getData());
        }
        if (activity.isFinishing()) {
            text.append("\n  the app has closed");
        }
        return text.toString();
    }
}
