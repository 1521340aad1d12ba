/*
 * Base for parts that load and unload on demand. The two flags make repeated load and unload calls
 * harmless and let callers ask whether the entity is loaded or shown.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.entity.monitoring;

import com.brivarix.survivor_zombie_outbreak.game.ILoadManager;

import org.andengine.entity.Entity;

/**
 * Entity that builds its content in onLoad and frees it in onUnload. It starts not loaded and not
 * shown; show and hide switch visibility and updates together.
 */
public abstract class LoadMonitoringEntity extends Entity implements ILoadManager {

    private boolean isLoad = false;
    private boolean isShow = false;

    public LoadMonitoringEntity() {
        // Ignoring updates while hidden stops the update handlers of its children from running
        // while none of it is seen.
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

    /**
     * show does not check isLoad, so a caller loads first if the content is needed.
     */
    public void show() {
        setVisible(true);
        setIgnoreUpdate(false);
        isShow = true;
    }

    public void hide() {
        setVisible(false);
        setIgnoreUpdate(true);
        isShow = false;
    }

    public boolean isShow() {
        return isShow;
    }

    protected abstract void onLoad();

    protected abstract void onUnload();
}
