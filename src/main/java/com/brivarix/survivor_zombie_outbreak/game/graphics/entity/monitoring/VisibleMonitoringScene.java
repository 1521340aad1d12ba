/*
 * Base for scenes that are swapped in and out. It keeps the same two flags as
 * LoadMonitoringEntity, but as a Scene it also takes touches and must handle keys. Its onShow and
 * onHide hooks run after the flags change, so a hook already sees the new isShow.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.entity.monitoring;

import android.view.KeyEvent;

import com.brivarix.survivor_zombie_outbreak.game.ILoadManager;

import org.andengine.entity.scene.Scene;

/**
 * Scene that builds its content in onLoad and frees it in onUnload. It starts not loaded and
 * hidden; show and hide switch visibility and updates together, then run onShow or onHide.
 */
public abstract class VisibleMonitoringScene extends Scene implements ILoadManager {

    private boolean isLoad = false;
    private boolean isShow = false;

    public VisibleMonitoringScene() {
        setVisible(false);
        setIgnoreUpdate(true);
    }

    @Override
    public void load() {
        // A second load while loaded does nothing, so onLoad runs once per load/unload pair.
        if (!isLoad) {
            isLoad = true;
            onLoad();
        }
    }

    @Override
    public void unload() {
        // Unloading something never loaded is allowed and does nothing.
        if (isLoad) {
            isLoad = false;
            onUnload();
        }
    }

    public boolean isLoad() {
        return isLoad;
    }

    public void show() {
        setVisible(true);
        setIgnoreUpdate(false);
        isShow = true;
        onShow();
    }

    public void hide() {
        setVisible(false);
        setIgnoreUpdate(true);
        isShow = false;
        onHide();
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Alpha is pushed to every child, so fading the scene fades what it holds.
     */
    @Override
    public void setAlpha(float pAlpha) {
        // Only direct children get the call. Deeper descendants fade only if their parent passes
        // it on, as this method and EasySpriteBatch do.
        for (int i = 0; i < getChildCount(); i++) {
            getChildByIndex(i).setAlpha(pAlpha);
        }
        super.setAlpha(pAlpha);
    }

    protected void onShow() {
    }

    protected void onHide() {
    }

    protected abstract void onLoad();

    protected abstract void onUnload();

    /**
     * MainState forwards only the back key here.
     */
    public abstract void onKeyDown(int keyCode, KeyEvent event);
}
