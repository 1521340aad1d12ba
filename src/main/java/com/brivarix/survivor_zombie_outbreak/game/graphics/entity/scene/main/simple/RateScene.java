/*
 * Shows a centred dialog window with three buttons (cancel, exit and rate), all built when the
 * scene loads. onLoad cuts each button's two frames from the shared menu texture pack. It attaches
 * the buttons to the window, so their positions are relative to it, and registers each one as a
 * touch area so it receives taps. Cancel hides the scene and exit calls the main activity's
 * onDestroyApp. Rate clears MainSaveData.optionShowReset and opens a web page with an ACTION_VIEW
 * intent.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.simple;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.brivarix.survivor_zombie_outbreak.ZombieActivity;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.monitoring.VisibleMonitoringScene;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.MainStateTexturePacker;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.Sprite;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.DoubleSwitchStaticSprite;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.TexturePackerMenu;
import com.brivarix.survivor_zombie_outbreak.util.Data;
import com.brivarix.survivor_zombie_outbreak.util.savedata.MainSaveData;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class RateScene extends VisibleMonitoringScene {
    private DoubleSwitchStaticSprite buttonCancel, buttonExit, buttonRate;
    private Sprite spriteWindow;

    /**
     * Binding on down and move keeps a touch that began on a button routed to that button while
     * the finger moves, so the button still sees the release or the drag off.
     */
    public RateScene() {
        setTouchAreaBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionMoveEnabled(true);
    }

    @Override
    protected void onLoad() {
        {
            spriteWindow = new Sprite(0, 0, MainStateTexturePacker.menuTextureRegionLibrary.get(TexturePackerMenu.RATE_WINDOW_ID));
            // Centres the window on the camera: with a camera 800 wide and a window 400 wide, x =
            // 800 / 2 - 400 / 2 = 200, and the same sum places it vertically.
            spriteWindow.setPosition(Data.CAMERA.CAMERA_WIDTH / 2 - spriteWindow.getWidth() / 2, Data.CAMERA.CAMERA_HEIGHT / 2 - spriteWindow.getHeight() / 2);
        }
        {
            ITextureRegion trCancel = MainStateTexturePacker.menuTextureRegionLibrary.get(TexturePackerMenu.CANCEL_TILED_ID);
            // Splits the packed region into one column and two rows, giving frame 0 (released) and
            // frame 1 (pressed) for DoubleSwitchStaticSprite to switch between.
            final TiledTextureRegion textureRegionCancel = TiledTextureRegion.create(MainStateTexturePacker.menuTexturePack.getTexture(), (int) trCancel.getTextureX(), (int) trCancel.getTextureY(), (int) trCancel.getWidth(), (int) trCancel.getHeight(), 1, 2, false);
            // These coordinates are relative to spriteWindow, not the scene, because the button is
            // attached to the window below.
            buttonCancel = new DoubleSwitchStaticSprite(8, 126, textureRegionCancel) {
                @Override
                protected void onButtonPress() {
                    RateScene.this.hide();
                    super.onButtonPress();
                }
            };
        }
        {
            ITextureRegion trExit = MainStateTexturePacker.menuTextureRegionLibrary.get(TexturePackerMenu.EXIT_TILED_ID);
            final TiledTextureRegion textureRegionExit = TiledTextureRegion.create(MainStateTexturePacker.menuTexturePack.getTexture(), (int) trExit.getTextureX(), (int) trExit.getTextureY(), (int) trExit.getWidth(), (int) trExit.getHeight(), 1, 2, false);
            buttonExit = new DoubleSwitchStaticSprite(140, 126, textureRegionExit) {
                @Override
                protected void onButtonPress() {
                    ZombieActivity.mainActivity.onDestroyApp();
                    super.onButtonPress();
                }
            };
        }
        {
            ITextureRegion trRate = MainStateTexturePacker.menuTextureRegionLibrary.get(TexturePackerMenu.RATE_TILED_ID);
            final TiledTextureRegion textureRegionRate = TiledTextureRegion.create(MainStateTexturePacker.menuTexturePack.getTexture(), (int) trRate.getTextureX(), (int) trRate.getTextureY(), (int) trRate.getWidth(), (int) trRate.getHeight(), 1, 2, false);
            buttonRate = new DoubleSwitchStaticSprite(269, 125, textureRegionRate) {
                @Override
                protected void onButtonPress() {
                    // The flag is cleared before startActivity, so it stays cleared even if no app
                    // can handle the intent and the call throws.
                    MainSaveData.optionShowReset = false;
                    Uri address = Uri.parse("https://play.google.com/store/apps/details?id=com.brivarix.survivor_zombie_outbreak");
                    // The system picks an app that can show the URI.
                    Intent openlink = new Intent(Intent.ACTION_VIEW, address);
                    ZombieActivity.mainActivity.startActivity(openlink);
                    super.onButtonPress();
                }
            };
        }

        // Only the window is attached to the scene; the buttons are drawn as its children and move
        // with it.
        attachChild(spriteWindow);
        spriteWindow.attachChild(buttonExit);
        spriteWindow.attachChild(buttonCancel);
        spriteWindow.attachChild(buttonRate);

        // Attaching only draws the buttons; registering them is what routes scene touches to them,
        // and without it they would never react.
        registerTouchArea(buttonRate);
        registerTouchArea(buttonCancel);
        registerTouchArea(buttonExit);
    }

    @Override
    protected void onUnload() {
    }

    protected void onExitButtonPress() {

    }

    protected void onRateButtonPress() {

    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {

    }
}
