/*
 * Base of every location. A subclass builds its sprite batches in onLoad and lists them in
 * unloadSpriteBatchList so that onUnload frees them. It also says which navigation buttons apply
 * and what each one does.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene;

import android.view.KeyEvent;

import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.monitoring.VisibleMonitoringScene;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;

import org.andengine.engine.camera.Camera;

import java.util.ArrayList;

/**
 * One place of the house. ManagerGameScene builds it, sets locationManager, then loads and shows
 * it. The Back, Left and Right HUD buttons follow the is...ButtonEnabled answers.
 */
public abstract class AbstractGameLocation extends VisibleMonitoringScene {

    /**
     * Set before load, so onLoad may already call back into the manager. It is null for a location
     * built any other way.
     */
    protected ManagerGameScene locationManager;
    /**
     * Filled in onLoad; entries may be null for sprites the current state never built.
     */
    protected ArrayList<EasySpriteBatch> unloadSpriteBatchList = new ArrayList<>();

    /**
     * Touches come in camera coordinates, so the camera itself is not needed here.
     */
    public AbstractGameLocation(Camera pCamera) {
    }

    public abstract boolean isBackButtonEnabled();

    public abstract void changeLocationBackButton();

    public abstract boolean isRightButtonEnabled();

    public abstract void changeLocationRightButton();

    public abstract boolean isLeftButtonEnabled();

    public abstract void changeLocationLeftButton();

    /**
     * Each listed batch is detached from whatever holds it, disposed, and its texture unloaded.
     */
    @Override
    protected void onUnload() {
        for (int i = 0; i < unloadSpriteBatchList.size(); i++) {
            EasySpriteBatch spriteBatch = unloadSpriteBatchList.get(i);
            if (spriteBatch != null) {
                // Detached first so that the engine stops drawing a batch whose buffers are being
                // freed.
                spriteBatch.detachSelf();
                spriteBatch.dispose();
                // The texture is unloaded after its batch is disposed, which frees the texture
                // memory as well.
                spriteBatch.getTexture().unload();
            }
        }
        // Cleared so that a later load starts with an empty list and a second unload frees nothing
        // twice.
        unloadSpriteBatchList.clear();
    }

    /**
     * Locations ignore keys, because GameScene handles back itself.
     */
    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
    }
}
