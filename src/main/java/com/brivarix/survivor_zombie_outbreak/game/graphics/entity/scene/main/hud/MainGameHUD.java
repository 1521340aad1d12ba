/*
 * Owns four HUD layers: game elements, toolbar, item panel and settings window. It creates,
 * attaches and unloads them together and decides which one receives each touch. onSceneTouchEvent
 * routes by priority: an open item panel takes every touch; otherwise the toolbar and game
 * elements get it unless settings is open, in which case only settings does. The isSettingsShow
 * flag, set only by the two settings methods, drives that routing.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.hud;

import android.view.KeyEvent;

import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.monitoring.VisibleMonitoringScene;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;

import org.andengine.input.touch.TouchEvent;

public class MainGameHUD extends VisibleMonitoringScene {

    private ToolbarButtonItemHUD toolbarGameHUD;
    private PanelThingsGameHUD panelThingsGameHUD;
    private SettingsGameHUD settingsGameHUD;
    private GameElementsHUD gameElementsHUD;
    /**
     * Routing reads this flag, not settingsGameHUD.isShow(), so settings must be opened and closed
     * through showSettingsHUD and hideSettingsHUD to keep the two in step.
     */
    private boolean isSettingsShow = false;

    public void showSettingsHUD() {
        settingsGameHUD.show();
        isSettingsShow = true;
    }

    public void hideSettingsHUD() {
        settingsGameHUD.hide();
        isSettingsShow = false;
    }

    public void showPanelThingsHUD(ItemHelper.Item item) {
        // The image is loaded before showing, so the panel appears with the new item already in
        // place.
        panelThingsGameHUD.loadItemImage(item);
        panelThingsGameHUD.show();
    }

    public void hidePanelThingsHUD(ItemHelper.Item item) {
        panelThingsGameHUD.hide();
    }

    public boolean isTouchActionNow() {
        return gameElementsHUD.isTouchActionNow() || toolbarGameHUD.isTouchActionNow();
    }

    public ToolbarButtonItemHUD getToolbarHUD() {
        return toolbarGameHUD;
    }

    public SettingsGameHUD getSettingsGameHUD() {
        return settingsGameHUD;
    }

    public GameElementsHUD getGameElementsHUD() {
        return gameElementsHUD;
    }

    public boolean isSettingsShow() {
        return isSettingsShow;
    }

    @Override
    protected void onShow() {
        // Only the game elements and the toolbar follow this HUD's visibility; the panel and
        // settings stay as they are until shown explicitly.
        super.onShow();
        gameElementsHUD.show();
        toolbarGameHUD.show();
    }

    @Override
    protected void onHide() {
        super.onHide();
        gameElementsHUD.hide();
        toolbarGameHUD.hide();
    }

    @Override
    protected void onLoad() {
        // Attach order is draw order, so settings draws over the panel, and the panel over the
        // toolbar and game elements.
        gameElementsHUD = new GameElementsHUD() {};
        gameElementsHUD.load();
        attachChild(gameElementsHUD);
        toolbarGameHUD = new ToolbarButtonItemHUD();
        toolbarGameHUD.load();
        attachChild(toolbarGameHUD);
        panelThingsGameHUD = new PanelThingsGameHUD();
        panelThingsGameHUD.load();
        attachChild(panelThingsGameHUD);
        settingsGameHUD = new SettingsGameHUD();
        settingsGameHUD.load();
        attachChild(settingsGameHUD);
        // Reset on every load so a reloaded HUD starts with settings closed.
        isSettingsShow = false;
    }

    @Override
    protected void onUnload() {
        // Each layer is unloaded before it is detached, so its own onUnload still runs while it is
        // in the tree.
        gameElementsHUD.unload();
        gameElementsHUD.detachSelf();
        gameElementsHUD = null;
        toolbarGameHUD.unload();
        toolbarGameHUD.detachSelf();
        toolbarGameHUD = null;
        panelThingsGameHUD.unload();
        panelThingsGameHUD.detachSelf();
        panelThingsGameHUD = null;
        settingsGameHUD.unload();
        settingsGameHUD.detachSelf();
        settingsGameHUD = null;
    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {}

    @Override
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        // Stays true unless the item panel or settings consumes the touch, in which case false is
        // returned.
        boolean isPrevSceneAcceptTouch = true;
        // The open item panel is modal: it absorbs every touch, closes on release, and no other
        // layer sees the event.
        if (panelThingsGameHUD != null && panelThingsGameHUD.isShow()) {
            if (pSceneTouchEvent.isActionUp()) {
                panelThingsGameHUD.hide();
            }
            isPrevSceneAcceptTouch = false;
        } else {
            if (toolbarGameHUD != null && toolbarGameHUD.isShow() && !isSettingsShow) {
                this.toolbarGameHUD.onSceneTouchEvent(pSceneTouchEvent);
                // Checked after forwarding, so a press on a toolbar button keeps the toolbar open.
                // A press on the hand slot is left to its release, which toggles the toolbar. Any
                // other press hides it.
                if (!this.toolbarGameHUD.isTouchActionNow() && pSceneTouchEvent.isActionDown()
                        && !gameElementsHUD.isOnHandSlot(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                    this.toolbarGameHUD.hideToolbar();
                }
            }
            // Example with settings closed and the toolbar shown: a press on the back button first
            // goes to the toolbar, which hides because no toolbar button was hit, then reaches the
            // game elements, which press back.
            if (gameElementsHUD != null && gameElementsHUD.isShow() && !isSettingsShow) {
                this.gameElementsHUD.onSceneTouchEvent(pSceneTouchEvent);
            }
            // Settings gets touches only while it is both shown and flagged, and it always
            // consumes them.
            if (settingsGameHUD != null && settingsGameHUD.isShow() && isSettingsShow) {
                this.settingsGameHUD.onSceneTouchEvent(pSceneTouchEvent);
                isPrevSceneAcceptTouch = false;
            }
        }
        return isPrevSceneAcceptTouch;
    }

}
