/*
 * Shows an exit confirmation window centered on the camera, with Yes and No buttons attached to
 * it, so their positions are relative to the window. Yes calls the activity's onDestroyApp and No
 * hides this scene. Each button's image is cut from the menu texture pack as two frames stacked in
 * one column.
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

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class ExitScene extends VisibleMonitoringScene {

    private Sprite spriteWindow;
    private DoubleSwitchStaticSprite buttonYes;
    private DoubleSwitchStaticSprite buttonNo;

    public ExitScene(){

        // With binding enabled, a touch that went down on a button keeps sending its later move
        // and up events to that button, even after leaving its bounds.
        setTouchAreaBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionMoveEnabled(true);
    }

    @Override
    protected void onLoad() {
        spriteWindow = new Sprite(0, 0, MainStateTexturePacker.menuTextureRegionLibrary.get(TexturePackerMenu.EXIT_WINDOW_ID));
        // Centered: x = (CAMERA_WIDTH - window width) / 2, and likewise for y.
        spriteWindow.setPosition(Data.CAMERA.CAMERA_WIDTH / 2 - spriteWindow.getWidth() / 2,Data.CAMERA.CAMERA_HEIGHT / 2 - spriteWindow.getHeight() / 2);

        ITextureRegion trYes = MainStateTexturePacker.menuTextureRegionLibrary.get(TexturePackerMenu.YES_TILED_ID);
        // Rebuilds the packed region as a tiled region at its atlas position, 1 column by 2 rows,
        // which gives the button its two frames.
        final TiledTextureRegion textureRegionYes = TiledTextureRegion.create(MainStateTexturePacker.menuTexturePack.getTexture(),
                (int) trYes.getTextureX(), (int) trYes.getTextureY(), (int) trYes.getWidth(),(int) trYes.getHeight(), 1, 2, false);
        buttonYes = new DoubleSwitchStaticSprite(51, 125, textureRegionYes){
            @Override
            protected void onButtonPress() {
                // The app shutdown call runs before the base press handling.
                ZombieActivity.mainActivity.onDestroyApp();
                super.onButtonPress();
            }
        };

        ITextureRegion trNo = MainStateTexturePacker.menuTextureRegionLibrary.get(TexturePackerMenu.NO_TILED_ID);
        final TiledTextureRegion textureRegionNo = TiledTextureRegion.create(MainStateTexturePacker.menuTexturePack.getTexture(),
                (int) trNo.getTextureX(), (int) trNo.getTextureY(), (int) trNo.getWidth(),(int) trNo.getHeight(), 1, 2, false);
        buttonNo = new DoubleSwitchStaticSprite(229, 125, textureRegionNo){
            @Override
            protected void onButtonPress() {
                ExitScene.this.hide();
                super.onButtonPress();
            }
        };

        // The buttons are children of the window, but their touch areas are registered on this
        // scene.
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
