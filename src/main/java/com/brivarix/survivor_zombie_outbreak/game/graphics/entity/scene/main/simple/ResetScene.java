/*
 * Shows a centred yes/no confirmation window; pressing yes wipes the saved database and rebuilds
 * it from the current settings. onLoad builds the window and two two-frame buttons from the menu
 * texture pack. It attaches the buttons to the window, so their positions are relative to it, and
 * registers them with the scene as touch areas. Both buttons hide the scene at the end; no does
 * nothing else.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.simple;

import android.view.KeyEvent;

import com.brivarix.survivor_zombie_outbreak.ZombieActivity;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.monitoring.VisibleMonitoringScene;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.MainStateTexturePacker;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.Sprite;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.DoubleSwitchStaticSprite;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.TexturePackerMenu;
import com.brivarix.survivor_zombie_outbreak.util.Data;
import com.brivarix.survivor_zombie_outbreak.util.savedata.DataHelper;
import com.brivarix.survivor_zombie_outbreak.util.savedata.MainSaveData;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class ResetScene extends VisibleMonitoringScene {
    private DoubleSwitchStaticSprite buttonYes, buttonNo;
    private Sprite spriteWindow;

    /**
     * Down and move binding keep a touch that started on a button routed to it until it is
     * released.
     */
    public ResetScene() {
        setTouchAreaBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionMoveEnabled(true);
    }

    @Override
    protected void onLoad() {
        {
            spriteWindow = new Sprite(0, 0, MainStateTexturePacker.menuTextureRegionLibrary.get(TexturePackerMenu.RESET_WINDOW_ID));
            spriteWindow.setPosition(Data.CAMERA.CAMERA_WIDTH / 2 - spriteWindow.getWidth() / 2, Data.CAMERA.CAMERA_HEIGHT / 2 - spriteWindow.getHeight() / 2);
        }
        {
            // One column by two rows gives the released frame 0 and the pressed frame 1.
            ITextureRegion trYes = MainStateTexturePacker.menuTextureRegionLibrary.get(TexturePackerMenu.YES_TILED_ID);
            final TiledTextureRegion textureRegionYes = TiledTextureRegion.create(MainStateTexturePacker.menuTexturePack.getTexture(), (int) trYes.getTextureX(), (int) trYes.getTextureY(), (int) trYes.getWidth(), (int) trYes.getHeight(), 1, 2, false);
            buttonYes = new DoubleSwitchStaticSprite(51, 125, textureRegionYes) {
                @Override
                protected void onButtonPress() {
                    // Order matters here. The old helper deletes its database, a new DataHelper
                    // replaces the shared ZombieActivity.database, and only then are the in-memory
                    // settings written back, so the write goes to the fresh instance and not the
                    // deleted one.
                    ZombieActivity.database.deleteDatabase();
                    ZombieActivity.database = new DataHelper(ZombieActivity.mainActivity.getBaseContext());
                    MainSaveData.updateDatabaseFromSettings(ZombieActivity.database);
                    ResetScene.this.hide();
                    super.onButtonPress();
                }
            };
        }
        {
            ITextureRegion trNo = MainStateTexturePacker.menuTextureRegionLibrary.get(TexturePackerMenu.NO_TILED_ID);
            final TiledTextureRegion textureRegionNo = TiledTextureRegion.create(MainStateTexturePacker.menuTexturePack.getTexture(), (int) trNo.getTextureX(), (int) trNo.getTextureY(), (int) trNo.getWidth(), (int) trNo.getHeight(), 1, 2, false);
            buttonNo = new DoubleSwitchStaticSprite(229, 125, textureRegionNo) {
                @Override
                protected void onButtonPress() {
                    ResetScene.this.hide();
                    super.onButtonPress();
                }
            };
        }

        // Each button is attached to the window for drawing and registered with the scene for
        // touches; without the register call it would show but never respond.
        attachChild(spriteWindow);
        spriteWindow.attachChild(buttonYes);
        registerTouchArea(buttonYes);
        spriteWindow.attachChild(buttonNo);
        registerTouchArea(buttonNo);
    }

    @Override
    protected void onUnload() {
    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {

    }
}
