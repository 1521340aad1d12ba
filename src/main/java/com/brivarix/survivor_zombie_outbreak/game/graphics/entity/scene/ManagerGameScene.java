/*
 * Owns the single current location and offers the calls that change place or the toolbar. Every
 * change of location loads the new place, frees the old one on a later update, and resets the
 * Back, Left and Right buttons to match. The HUD is looked up through ZombieActivity.mainState
 * each time rather than stored, so it is always the one that GameScene currently holds. unload
 * frees the end paper and the location when GameScene ends the session.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene;

import com.brivarix.survivor_zombie_outbreak.ZombieActivity;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.hud.GameElementsHUD;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.hud.MainGameHUD;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.Sprite;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.LocationHelper;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

/**
 * Layer under the HUD that holds the current location. It swaps locations by name, answers the
 * HUD's Back, Left and Right buttons, hands picked-up and thrown items to the toolbar, and shows
 * the end paper over the last location.
 */
public class ManagerGameScene extends Entity {

    private AbstractGameLocation currentLocation;

    private EasyTexture textureEndPaper;
    private Sprite spEndPaper;

    /**
     * The new location takes over at once. The old one may be the very scene whose touch or update
     * called this, so it is released on the next update.
     */
    public void onChangeLocation(String name) {
        // Kept in a final local so that the runnable below can still free this location after the
        // field has moved on.
        final AbstractGameLocation oldLocation = currentLocation;
        currentLocation = LocationHelper.getLocation(name);
        // Set before load, so the location's onLoad can already call back into this manager.
        currentLocation.locationManager = this;
        currentLocation.load();
        currentLocation.show();
        // Attached after load, so its content is in place when it is first drawn. It sits above
        // the old location until that one is detached.
        attachChild(currentLocation);

        if (oldLocation != null) {
            ZombieActivity.mainActivity.runOnUpdateThread(new Runnable() {
                @Override
                public void run() {
                    oldLocation.hide();
                    oldLocation.unload();
                    oldLocation.detachSelf();
                }
            });
        }

        // The first call comes from GameScene.onLoad, so the buttons match the location from the
        // very start.
        GameElementsHUD gameElementsHUD = getGameHud().getGameElementsHUD();
        if (currentLocation.isBackButtonEnabled()) {
            gameElementsHUD.showBackButton();
        } else {
            gameElementsHUD.hideBackButton();
        }
        if (currentLocation.isLeftButtonEnabled()) {
            gameElementsHUD.showLeftButton();
        } else {
            gameElementsHUD.hideLeftButton();
        }
        if (currentLocation.isRightButtonEnabled()) {
            gameElementsHUD.showRightButton();
        } else {
            gameElementsHUD.hideRightButton();
        }
    }

    /**
     * Hidden buttons still get touches, so each press is checked against the location.
     */
    public void onBackButtonPress() {
        if (currentLocation.isBackButtonEnabled()) {
            currentLocation.changeLocationBackButton();
        }
    }

    public void onLeftButtonPress() {
        if (currentLocation.isLeftButtonEnabled()) {
            currentLocation.changeLocationLeftButton();
        }
    }

    public void onRightButtonPress() {
        if (currentLocation.isRightButtonEnabled()) {
            currentLocation.changeLocationRightButton();
        }
    }

    public void onPickUpThings(ItemHelper.Item item) {
        getGameHud().getToolbarHUD().addItem(item);
    }

    public void onThrownItem(ItemHelper.Item item) {
        getGameHud().getToolbarHUD().removeItem(item);
    }

    /**
     * Attached after the location, so it covers it. The HUD was already hidden by the grave.
     */
    public void loadAndShowEndPaper() {
        // Loaded only here, so a session that does not reach the end never loads it. unload frees
        // it.
        textureEndPaper = new EasyTexture("common/end_paper.jpg");
        textureEndPaper.load();
        spEndPaper = new Sprite(0, 0, textureEndPaper.getTextureRegion());
        attachChild(spEndPaper);
    }

    /**
     * While the end paper is shown, its release returns to the main menu and the location gets
     * nothing.
     */
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        // spEndPaper is non-null exactly while the end paper is shown, because only
        // loadAndShowEndPaper sets it and only unload clears it.
        if (spEndPaper != null) {
            if (pSceneTouchEvent.isActionUp()) {
                // Only the release acts, so one tap returns to the menu once even though it brings
                // both a down and an up event.
                ZombieActivity.mainState.showMainMenuScene();
            }
            // Every event of that touch is consumed here.
            return true;
        }
        return currentLocation.onSceneTouchEvent(pSceneTouchEvent);
    }

    public AbstractGameLocation getCurrentLocation() {
        return currentLocation;
    }

    public void unload() {
        if (spEndPaper != null) {
            spEndPaper.detachSelf();
            spEndPaper.dispose();
            spEndPaper = null;
            textureEndPaper.unload();
            textureEndPaper = null;
        }
        // Assumes onChangeLocation has run at least once, which GameScene.onLoad ensures.
        currentLocation.hide();
        currentLocation.unload();
        currentLocation.detachSelf();
        currentLocation = null;
    }

    private MainGameHUD getGameHud() {
        // Valid only while GameScene is loaded, because its HUD is null otherwise.
        return ZombieActivity.mainState.mGameScene.getGameHud();
    }
}
