/*
 * Builds one play session on load and tears all of it down on unload, so going to the menu and
 * pressing Play again rebuilds the manager and HUD from nothing. Touches go through the HUD first
 * and reach the location only when the HUD lets them. The back key opens and closes the settings
 * window. Both fields are null while the scene is unloaded. MainState forwards input only while
 * this scene is shown, which is after load.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene;

import android.view.KeyEvent;

import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.monitoring.VisibleMonitoringScene;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.hud.MainGameHUD;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.savedata.MainSaveData;

import org.andengine.input.touch.TouchEvent;

import java.util.ArrayList;

/**
 * The game itself: the location layer with the HUD over it. Each load starts afresh at
 * "hallway_enter" with the toolbar read from MainSaveData.
 */
public class GameScene extends VisibleMonitoringScene {

    private MainGameHUD gameHud;
    private ManagerGameScene managerGameScene;

    public MainGameHUD getGameHud() {
        return gameHud;
    }

    public ManagerGameScene getManagerGameScene() {
        return managerGameScene;
    }

    /**
     * The manager is attached first so the locations draw under the HUD. The HUD is loaded before
     * the first location, which sets its buttons.
     */
    @Override
    protected void onLoad() {
        managerGameScene = new ManagerGameScene();
        attachChild(managerGameScene);
        gameHud = new MainGameHUD();
        gameHud.load();
        gameHud.show();
        attachChild(gameHud);

        // The list is built before addItemList, which clears the saved toolbar while it redraws.
        ArrayList<ItemHelper.Item> itemList = new ArrayList<>();
        // Empty slots are null and are skipped, so the list holds only items, in slot order.
        for (int i = 0; i < MainSaveData.toolbar.length; i++) {
            if (MainSaveData.toolbar[i] != null) {
                itemList.add(ItemHelper.getItem(MainSaveData.toolbar[i]));
            }
        }
        gameHud.getToolbarHUD().addItemList(itemList);

        managerGameScene.onChangeLocation("hallway_enter");
    }

    @Override
    protected void onUnload() {
        // Teardown runs opposite to onLoad, and the fields are cleared so that nothing from the
        // old session stays reachable.
        managerGameScene.unload();
        managerGameScene.detachSelf();
        managerGameScene = null;
        gameHud.hide();
        gameHud.unload();
        gameHud.detachSelf();
        gameHud = null;
    }

    /**
     * The location gets the touch only when the HUD let it through and no HUD button is in a
     * press.
     */
    @Override
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        if (gameHud.onSceneTouchEvent(pSceneTouchEvent) && !gameHud.isTouchActionNow()) {
            managerGameScene.onSceneTouchEvent(pSceneTouchEvent);
        }
        // Always true, so the touch counts as handled whether or not the location used it.
        return true;
    }

    /**
     * Back opens the pause window, as the settings button does, and closes it again. Nothing
     * happens while the HUD is hidden.
     */
    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        if (gameHud.isSettingsShow()) {
            gameHud.hideSettingsHUD();
        } else if (gameHud.isShow()) {
            gameHud.showSettingsHUD();
        }
    }
}
