/*
 * Pause window: a half-transparent black layer over the camera, a centred window drawn from the
 * HUD pack, and two buttons attached to that window. Continue only closes the window. Save closes
 * it, writes game data to the database through MainSaveData, then shows the main menu. Both
 * buttons close through MainGameHUD.hideSettingsHUD, so its isSettingsShow flag clears and touches
 * return to the toolbar and game elements.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.hud;

import android.view.KeyEvent;

import com.brivarix.survivor_zombie_outbreak.ZombieActivity;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.monitoring.VisibleMonitoringScene;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.MainStateTexturePacker;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.DoubleSwitchStaticSprite;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.TexturePackerHUD;
import com.brivarix.survivor_zombie_outbreak.util.Data;
import com.brivarix.survivor_zombie_outbreak.util.savedata.MainSaveData;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.batch.SpriteBatch;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class SettingsGameHUD extends VisibleMonitoringScene {

    private Rectangle backgroundRec;
    private SpriteBatch spWindow;
    private ITextureRegion textureRegionWindow;
    private ITiledTextureRegion textureRegionSave;
    private ITiledTextureRegion textureRegionContinue;

    private DoubleSwitchStaticSprite buttonSave;
    private DoubleSwitchStaticSprite buttonContinue;

    public SettingsGameHUD() {
        // Binding on down and move keeps a touch that starts on a button delivered to it while the
        // finger slides off.
        setTouchAreaBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionMoveEnabled(true);
    }

    private void loadTextures() {
        textureRegionWindow = MainStateTexturePacker.hudTextureRegionLibrary.get(TexturePackerHUD.PAUSE_WINDOW_ID);
        ITextureRegion trContinue = MainStateTexturePacker.hudTextureRegionLibrary.get(TexturePackerHUD.CONTINUE_TILED_ID);
        // Split as 1 column by 2 rows, giving two frames stacked vertically; a 120×100 region, for
        // example, becomes two 120×50 tiles.
        textureRegionContinue = TiledTextureRegion.create(MainStateTexturePacker.hudTexturePack.getTexture(), (int) trContinue.getTextureX(), (int) trContinue.getTextureY(), (int) trContinue.getWidth(), (int) trContinue.getHeight(), 1, 2, false);
        ITextureRegion trSave = MainStateTexturePacker.hudTextureRegionLibrary.get(TexturePackerHUD.SAVE_TILED_ID);
        textureRegionSave = TiledTextureRegion.create(MainStateTexturePacker.hudTexturePack.getTexture(), (int) trSave.getTextureX(), (int) trSave.getTextureY(), (int) trSave.getWidth(), (int) trSave.getHeight(), 1, 2, false);
    }

    @Override
    protected void onLoad() {
        loadTextures();
        backgroundRec = new Rectangle(0, 0, Data.CAMERA.CAMERA_WIDTH, Data.CAMERA.CAMERA_HEIGHT, ZombieActivity.vertexBufferObjectManager);
        // Black at alpha 0.5 dims the game behind the window.
        backgroundRec.setColor(0, 0, 0, 0.5f);
        attachChild(backgroundRec);

        spWindow = new SpriteBatch(MainStateTexturePacker.hudTexturePack.getTexture(), 1, ZombieActivity.vertexBufferObjectManager);
        // The four trailing values are red, green, blue and alpha; all set to 1, the window is
        // drawn untinted and opaque.
        spWindow.draw(textureRegionWindow, 0, 0, textureRegionWindow.getWidth(), textureRegionWindow.getHeight(), 1, 1, 1, 1);
        // Centres the window on the camera.
        spWindow.setPosition(Data.CAMERA.CAMERA_WIDTH / 2 - textureRegionWindow.getWidth() / 2, Data.CAMERA.CAMERA_HEIGHT / 2 - textureRegionWindow.getHeight() / 2);
        spWindow.submit();
        attachChild(spWindow);

        buttonContinue = new DoubleSwitchStaticSprite(0, 0, textureRegionContinue) {
            @Override
            protected void onButtonPress() {
                ZombieActivity.mainState.mGameScene.getGameHud().hideSettingsHUD();
                super.onButtonPress();
            }
        };
        // Relative to the window's corner because the button is a child of spWindow, while the
        // touch area is registered on this scene.
        buttonContinue.setPosition(77, 37);
        spWindow.attachChild(buttonContinue);
        registerTouchArea(buttonContinue);

        buttonSave = new DoubleSwitchStaticSprite(0, 0, textureRegionSave) {
            @Override
            protected void onButtonPress() {
                ZombieActivity.mainState.mGameScene.getGameHud().hideSettingsHUD();
                // Settings closes first, then the data is saved, then the main menu is shown.
                MainSaveData.updateDatabaseFromData(ZombieActivity.database);
                ZombieActivity.mainState.showMainMenuScene();
                super.onButtonPress();
            }
        };
        buttonSave.setPosition(77, 107);
        spWindow.attachChild(buttonSave);
        registerTouchArea(buttonSave);
    }

    @Override
    protected void onUnload() {
        // Touch areas are cleared before detaching, so no button receives touches once its window
        // is gone.
        clearTouchAreas();
        detachChildren();
    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {

    }


}
