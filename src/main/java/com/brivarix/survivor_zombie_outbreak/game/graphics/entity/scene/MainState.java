/*
 * Sits on top of the texture and audio layers, so one object is both the engine's root scene and
 * the holder of the packs and sounds. Both child scenes stay attached for the whole run. Switching
 * hides and unloads one, then loads and shows the other, so at most one of them holds content.
 * Input goes to whichever one isShow reports.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene;

import android.view.KeyEvent;

import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.simple.MainMenuScene;

import org.andengine.input.touch.TouchEvent;

/**
 * Root scene of the game. It holds the main menu and the game scene, shows one of them at a time,
 * and hands touches and keys to the shown one.
 */
public class MainState extends MainStateTexturePacker {

    /**
     * The same object as ZombieActivity.mainState.
     */
    public static MainState instance;

    public GameScene mGameScene;
    private MainMenuScene mainMenuScene;

    /**
     * Starts on the main menu. The game scene stays unloaded until Play.
     */
    public MainState() {
        instance = this;
        mainMenuScene = new MainMenuScene();
        mGameScene = new GameScene();
        attachChild(mainMenuScene);
        attachChild(mGameScene);
        mainMenuScene.load();
        mainMenuScene.show();
    }

    public void showGameScene() {
        // Hidden before it is unloaded, so nothing draws or updates the scene while its content is
        // freed.
        mainMenuScene.hide();
        mainMenuScene.unload();
        // Load comes before show because GameScene.onLoad builds the HUD and the first location
        // that show then reveals.
        mGameScene.load();
        mGameScene.show();
    }

    public void showMainMenuScene() {
        mGameScene.hide();
        mGameScene.unload();
        mainMenuScene.load();
        mainMenuScene.show();
    }

    @Override
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        // The menu is checked first. If neither scene is shown, the touch is reported as not
        // handled.
        if (mainMenuScene.isShow()) {
            return mainMenuScene.onSceneTouchEvent(pSceneTouchEvent);
        } else if (mGameScene.isShow()) {
            return mGameScene.onSceneTouchEvent(pSceneTouchEvent);
        }
        return false;
    }

    public void onKeyDown(int keyCode, KeyEvent event) {
        if (mainMenuScene.isShow()) {
            mainMenuScene.onKeyDown(keyCode, event);
        } else if (mGameScene.isShow()) {
            mGameScene.onKeyDown(keyCode, event);
        }
    }
}
