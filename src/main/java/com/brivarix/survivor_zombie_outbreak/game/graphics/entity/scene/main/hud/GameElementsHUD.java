/*
 * Builds the in-game overlay of four buttons (settings, back, right, left) and a hand slot, cut as
 * two-frame tiles from the shared HUD texture pack and pinned to the camera's edges. Presses reach
 * the game through the static ZombieActivity.mainState scene: settings opens the settings window,
 * the side and back buttons go to the scene manager, and releasing the hand slot toggles the
 * toolbar. setItemOnHandSlot and setHandSlotClosed change what the slot shows. onLoad must run
 * before any other public method because they all use the button fields, and onUnload nulls those
 * fields again.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.hud;

import android.view.KeyEvent;

import com.brivarix.survivor_zombie_outbreak.ZombieActivity;
import com.brivarix.survivor_zombie_outbreak.game.audio.MainStateAudio;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.monitoring.VisibleMonitoringScene;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.MainStateTexturePacker;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.Sprite;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.AnimatedMainButtonSprite;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.DoubleSwitchStaticSprite;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.TexturePackerHUD;
import com.brivarix.survivor_zombie_outbreak.util.Data;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class GameElementsHUD extends VisibleMonitoringScene {

    /**
     * Built by loadTextures from regions in the HUD pack; each must exist before onLoad passes it
     * to a button constructor.
     */
    private ITiledTextureRegion backTiledTextureRegion;
    private ITiledTextureRegion rightTiledTextureRegion;
    private ITiledTextureRegion leftTiledTextureRegion;
    private ITiledTextureRegion settingsTiledTextureRegion;
    private TiledTextureRegion handSlotTiledTextureRegion;
    private DoubleSwitchStaticSprite backButton;
    private DoubleSwitchStaticSprite rightButton;
    private DoubleSwitchStaticSprite leftButton;
    private DoubleSwitchStaticSprite settingsButton;
    private AnimatedMainButtonSprite handSlotButton;
    /**
     * Item picture currently on the hand slot, or null when the slot is empty; it is a child of
     * handSlotButton, not of this scene.
     */
    private Sprite spItemOnHandSlot;

    public GameElementsHUD() {
        // With binding on down and on move, a touch that starts on a button keeps going to that
        // button while the finger slides off it, so the press and the release reach the same
        // control.
        setTouchAreaBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionMoveEnabled(true);
    }

    public void setHandSlotClosed(boolean isClosed) {
        if (isClosed) {
            // Tile 0 is used for the closed slot and tile 1 for the open one; stopping the
            // animation on a tile holds the slot on that frame.
            handSlotButton.stopAnimation(0);
        } else {
            handSlotButton.stopAnimation(1);
        }
    }

    public void setItemOnHandSlot(ToolbarLogicHUD.ToolbarItem item) {
        MainStateAudio.getSoundPacker().play(9);
        // Clearing first keeps at most one item sprite on the slot; without it each call would
        // stack another sprite over the old one.
        clearItemOnHandSlot();
        spItemOnHandSlot = new Sprite(0, 0, item.easyTexture.getTextureRegion());
        spItemOnHandSlot.setScale(0.75f);
        // These coordinates are relative to the hand slot because the sprite is attached to the
        // button, so the item moves with it; the 0.75 scale shrinks the picture to fit inside the
        // slot.
        spItemOnHandSlot.setPosition(15, 45);
        handSlotButton.attachChild(spItemOnHandSlot);
    }

    public void clearItemOnHandSlot() {
        // Does nothing when no item is shown, so both setItemOnHandSlot and onUnload can call it
        // without checking first.
        if (spItemOnHandSlot != null) {
            handSlotButton.detachChild(spItemOnHandSlot);
            spItemOnHandSlot.dispose();
            spItemOnHandSlot = null;
        }
    }

    /**
     * Each packed region is wrapped as 2 columns by 1 row over the same pack texture, giving each
     * button two equal frames side by side; a 200×80 region, for example, becomes two 100×80
     * tiles. The int casts drop any fractional texture coordinates.
     */
    private void loadTextures() {
        ITextureRegion trSettings = MainStateTexturePacker.hudTextureRegionLibrary.get(TexturePackerHUD.SETTINGS_TILED_ID);
        settingsTiledTextureRegion = TiledTextureRegion.create(MainStateTexturePacker.hudTexturePack.getTexture(), (int) trSettings.getTextureX(), (int) trSettings.getTextureY(), (int) trSettings.getWidth(), (int) trSettings.getHeight(), 2, 1, false);
        ITextureRegion trBack = MainStateTexturePacker.hudTextureRegionLibrary.get(TexturePackerHUD.BACK_TILED_ID);
        backTiledTextureRegion = TiledTextureRegion.create(MainStateTexturePacker.hudTexturePack.getTexture(), (int) trBack.getTextureX(), (int) trBack.getTextureY(), (int) trBack.getWidth(), (int) trBack.getHeight(), 2, 1, false);
        ITextureRegion trRight = MainStateTexturePacker.hudTextureRegionLibrary.get(TexturePackerHUD.RIGHT_TILED_ID);
        rightTiledTextureRegion = TiledTextureRegion.create(MainStateTexturePacker.hudTexturePack.getTexture(), (int) trRight.getTextureX(), (int) trRight.getTextureY(), (int) trRight.getWidth(), (int) trRight.getHeight(), 2, 1, false);
        ITextureRegion trLeft = MainStateTexturePacker.hudTextureRegionLibrary.get(TexturePackerHUD.LEFT_TILED_ID);
        leftTiledTextureRegion = TiledTextureRegion.create(MainStateTexturePacker.hudTexturePack.getTexture(), (int) trLeft.getTextureX(), (int) trLeft.getTextureY(), (int) trLeft.getWidth(), (int) trLeft.getHeight(), 2, 1, false);
        ITextureRegion trHandSlot = MainStateTexturePacker.hudTextureRegionLibrary.get(TexturePackerHUD.HAND_SLOT_TILED_ID);
        handSlotTiledTextureRegion = TiledTextureRegion.create(MainStateTexturePacker.hudTexturePack.getTexture(), (int) trHandSlot.getTextureX(), (int) trHandSlot.getTextureY(), (int) trHandSlot.getWidth(), (int) trHandSlot.getHeight(), 2, 1, false);
    }

    public void showBackButton() {
        backButton.setVisible(true);
        // Showing resumes the button's per-frame updates, which the matching hide method switches
        // off.
        backButton.setIgnoreUpdate(false);
    }

    public void hideBackButton() {
        backButton.setVisible(false);
        backButton.setIgnoreUpdate(true);
    }

    public void showRightButton() {
        rightButton.setVisible(true);
        rightButton.setIgnoreUpdate(false);
    }

    public void hideRightButton() {
        rightButton.setVisible(false);
        rightButton.setIgnoreUpdate(true);
    }

    public void showLeftButton() {
        leftButton.setVisible(true);
        leftButton.setIgnoreUpdate(false);
    }

    public void hideLeftButton() {
        leftButton.setVisible(false);
        leftButton.setIgnoreUpdate(true);
    }

    /**
     * Only the back, settings and hand-slot buttons are checked here; MainGameHUD combines the
     * result with the toolbar's own check.
     */
    public boolean isTouchActionNow() {
        return backButton.isTouchActionNow() || settingsButton.isTouchActionNow() || handSlotButton.isTouchActionNow();
    }

    /**
     * The hand slot's release toggles the toolbar, so MainGameHUD leaves a press on it alone.
     */
    public boolean isOnHandSlot(float pX, float pY) {
        return handSlotButton.contains(pX, pY);
    }

    @Override
    protected void onLoad() {
        // Must come first, since every button built below takes one of these regions.
        loadTextures();
        settingsButton = new DoubleSwitchStaticSprite(Data.CAMERA.CAMERA_WIDTH - 10, 10, settingsTiledTextureRegion) {
            @Override
            protected void onButtonPress() {
                ZombieActivity.mainState.mGameScene.getGameHud().showSettingsHUD();
            }
        };
        // Replaces the constructor's coordinates, placing settings in the top-left corner with a
        // 10-pixel margin.
        settingsButton.setPosition(10, 10);
        registerTouchArea(settingsButton);
        attachChild(settingsButton);

        backButton = new DoubleSwitchStaticSprite(0, 0, backTiledTextureRegion) {
            @Override
            protected void onButtonPress() {
                ZombieActivity.mainState.mGameScene.getManagerGameScene().onBackButtonPress();
            }
        };
        // The button's size is only known after construction, hence the separate setPosition.
        // Bottom-right with a 10-pixel margin: on an 800×480 camera, a 64×64 button lands at (726,
        // 406).
        backButton.setPosition(Data.CAMERA.CAMERA_WIDTH - 10 - backButton.getWidth(), Data.CAMERA.CAMERA_HEIGHT - 10 - backButton.getHeight());
        registerTouchArea(backButton);
        attachChild(backButton);

        rightButton = new DoubleSwitchStaticSprite(0, 0, rightTiledTextureRegion) {
            @Override
            protected void onButtonPress() {
                ZombieActivity.mainState.mGameScene.getManagerGameScene().onRightButtonPress();
            }
        };
        // 30 pixels in from the right edge, centred vertically on the camera.
        rightButton.setPosition(Data.CAMERA.CAMERA_WIDTH - 30 - rightButton.getWidth(), Data.CAMERA.CAMERA_HEIGHT / 2 - rightButton.getHeight() / 2);
        registerTouchArea(rightButton);
        attachChild(rightButton);

        leftButton = new DoubleSwitchStaticSprite(0, 0, leftTiledTextureRegion) {
            @Override
            protected void onButtonPress() {
                ZombieActivity.mainState.mGameScene.getManagerGameScene().onLeftButtonPress();
            }
        };
        // 30 pixels in from the left edge, at the same height as the right button.
        leftButton.setPosition(30, Data.CAMERA.CAMERA_HEIGHT / 2 - rightButton.getHeight() / 2);
        registerTouchArea(leftButton);
        attachChild(leftButton);

        handSlotButton = new AnimatedMainButtonSprite(0, 0, handSlotTiledTextureRegion) {
            @Override
            protected void onActionUp() {
                // The toolbar is looked up through the static game scene at release time, so the
                // toggle acts on whichever toolbar MainGameHUD holds then; the base release
                // handling runs after the toggle.
                if (ZombieActivity.mainState.mGameScene.getGameHud().getToolbarHUD().isShowToolbar()) {
                    ZombieActivity.mainState.mGameScene.getGameHud().getToolbarHUD().hideToolbar();
                } else {
                    ZombieActivity.mainState.mGameScene.getGameHud().getToolbarHUD().showToolbar();
                }
                super.onActionUp();
            }
        };
        // Bottom-left corner with a 10-pixel margin.
        handSlotButton.setPosition(10, Data.CAMERA.CAMERA_HEIGHT - 10 - handSlotButton.getHeight());
        registerTouchArea(handSlotButton);
        attachChild(handSlotButton);
    }

    @Override
    protected void onUnload() {
        // Each button is detached, disposed and nulled, so show, hide or touch checks fail until
        // onLoad runs again.
        settingsButton.detachSelf();
        settingsButton.dispose();
        settingsButton = null;
        backButton.detachSelf();
        backButton.dispose();
        backButton = null;
        rightButton.detachSelf();
        rightButton.dispose();
        rightButton = null;
        leftButton.detachSelf();
        leftButton.dispose();
        leftButton = null;
        // Must come before the hand slot is disposed, because it detaches the item sprite from
        // handSlotButton and would hit a null field afterwards.
        clearItemOnHandSlot();
        handSlotButton.detachSelf();
        handSlotButton.dispose();
        handSlotButton = null;
        // Cleared last so the next load registers fresh touch areas rather than keeping the
        // disposed buttons.
        clearTouchAreas();
    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
    }

}
