/*
 * Shows the oven close-up and runs a three-step puzzle: open the oven, put a log in, then light
 * it. Progress is kept in the static StateLocationHelper.KITCHEN flags OVEN_OPEN, INPUT_LOG and
 * LOG_FIRE. onLoad rebuilds the view from those flags. A single touch area moves the puzzle
 * forward one step per press. Once the fire is lit, the open-oven and log overlays give way to a
 * burning-log overlay and a looping fire animation. onUnload frees that animation before the base
 * class unloads the rest.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.kitchen;

import com.brivarix.survivor_zombie_outbreak.ZombieActivity;
import com.brivarix.survivor_zombie_outbreak.game.audio.MainStateAudio;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.AbstractGameLocation;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.hud.ToolbarLogicHUD;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.EasyTouchShape;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyAnimationMain;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyAnimationTextureRegion;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import org.andengine.engine.camera.Camera;

public class OvenKitchen extends AbstractGameLocation {

	private EasyTexture textureBackground;
    private EasySpriteBatch spBackground;

    private EasyTexture textureOvenOpen;
    private EasySpriteBatch spOvenOpen;

    private EasyTexture textureLog;
    private EasySpriteBatch spLog;

    private EasyTexture textureLogFire;
    private EasySpriteBatch spLogFire;

	/**
	 * There are six frames, each with its own texture file and numbers. The frames are built on
	 * every load, but their textures are loaded only when the fire is lit.
	 */
	private EasyAnimationTextureRegion animationFire;

    public OvenKitchen(Camera mCamera) {
        super(mCamera);
    }

	@Override
    public boolean isBackButtonEnabled() {
        return true;
    }

	@Override
	public void changeLocationBackButton() {
		// Back always returns to "kitchen_room". The side buttons are disabled.
		locationManager.onChangeLocation("kitchen_room");
	}

	@Override
	public boolean isRightButtonEnabled() {
		return false;
	}

	@Override
	public void changeLocationRightButton() {

	}

	@Override
	public boolean isLeftButtonEnabled() {
		return false;
	}

	@Override
	public void changeLocationLeftButton() {

	}

	@Override
	protected void onLoad() {
		textureBackground = new EasyTexture("scenes/kitchen/oven.jpg");
        textureBackground.load();
        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();
        attachChild(spBackground);

        // The open-oven and log overlays are built only while the fire is unlit, because a lit
        // oven never shows them again. Once LOG_FIRE is set they stay unassigned.
        if (!StateLocationHelper.KITCHEN.LOG_FIRE) {
            textureOvenOpen= new EasyTexture("scenes/kitchen/things/oven_open.png",512,512);
            textureOvenOpen.load();
            spOvenOpen = new EasySpriteBatch(textureOvenOpen.getTextureRegion().getTexture(), 1);
            spOvenOpen.easyDraw(textureOvenOpen.getTextureRegion(), 300, 0);
            spOvenOpen.submit();
            // The open-oven batch is built even while the oven is closed, so the first press can
            // attach it at once.
            if (StateLocationHelper.KITCHEN.OVEN_OPEN) {
                attachChild(spOvenOpen);
            }

            textureLog = new EasyTexture("scenes/kitchen/things/oven_log.png",512,256);
            textureLog.load();
            spLog = new EasySpriteBatch(textureLog.getTextureRegion().getTexture(), 1);
            spLog.easyDraw(textureLog.getTextureRegion(), 332, 112);
            spLog.submit();
            if (StateLocationHelper.KITCHEN.INPUT_LOG) {
                attachChild(spLog);
            }
        }
		
		// The fire overlay is always built, since the fire can be lit during this visit.
		textureLogFire= new EasyTexture("scenes/kitchen/things/oven_log_fire.png",512,512);
        textureLogFire.load();
        spLogFire = new EasySpriteBatch(textureLogFire.getTextureRegion().getTexture(), 1);
        spLogFire.easyDraw(textureLogFire.getTextureRegion(), 316, 0);
        spLogFire.submit();
        if (StateLocationHelper.KITCHEN.LOG_FIRE) {
            attachChild(spLogFire);
        }

        animationFire = new EasyAnimationTextureRegion(new EasyAnimationMain.TextureInfo("scenes/kitchen/animation_oven_fire/0.png", 256, 256, 363, 38),
								new EasyAnimationMain.TextureInfo("scenes/kitchen/animation_oven_fire/1.png", 256, 256, 362, 37),
								new EasyAnimationMain.TextureInfo("scenes/kitchen/animation_oven_fire/2.png", 256, 256, 366, 38),
								new EasyAnimationMain.TextureInfo("scenes/kitchen/animation_oven_fire/3.png", 256, 256, 357, 38),
								new EasyAnimationMain.TextureInfo("scenes/kitchen/animation_oven_fire/4.png", 256, 512, 366, 13),
								new EasyAnimationMain.TextureInfo("scenes/kitchen/animation_oven_fire/5.png", 256, 512, 356, 37));
        // This uses the same load, show, attach and start sequence as the lighting branch, so a
        // fire lit on an earlier visit looks the same after a reload.
        if (StateLocationHelper.KITCHEN.LOG_FIRE) {
            animationFire.load();
            animationFire.show();
            attachChild(animationFire);
            animationFire.startAnimation(0.1f, true, false);
        }


        // The else-if chain lets each press do at most one step. The first press opens the oven.
        // Once the oven is open, a press with "log" active puts the log in. After that, a press
        // with "torch_fire" active lights it. When every flag is already set, presses do nothing.
        EasyTouchShape touchEvent = new EasyTouchShape(322, 30, 315, 315) {
            @Override
            protected void onButtonPress() {
                if (!StateLocationHelper.KITCHEN.OVEN_OPEN) {
                    StateLocationHelper.KITCHEN.OVEN_OPEN = true;
                    OvenKitchen.this.attachChild(spOvenOpen);
                    MainStateAudio.getSoundPacker().play(30);
                } else if (!StateLocationHelper.KITCHEN.INPUT_LOG) {
                    ToolbarLogicHUD.ToolbarItem toolbarItem = ZombieActivity.mainState.mGameScene.getGameHud()
                            .getToolbarHUD().getToolbarItemActive();
                    // The log is consumed through onThrownItem only when it is the active toolbar
                    // item. Any other selection leaves the state unchanged.
                    if (toolbarItem != null && toolbarItem.item.type == "log") {
                        StateLocationHelper.KITCHEN.INPUT_LOG = true;
                        locationManager.onThrownItem(ItemHelper.getItem("log"));
                        OvenKitchen.this.attachChild(spLog);
                    }
                } else if (!StateLocationHelper.KITCHEN.LOG_FIRE) {
                    ToolbarLogicHUD.ToolbarItem toolbarItem = ZombieActivity.mainState.mGameScene.getGameHud()
                            .getToolbarHUD().getToolbarItemActive();
                    if (toolbarItem != null && toolbarItem.item.type == "torch_fire") {
                        StateLocationHelper.KITCHEN.LOG_FIRE = true;
                        // Lighting the fire replaces the open-door and log overlays with the
                        // burning-log overlay and the animation.
                        OvenKitchen.this.detachChild(spOvenOpen);
                        OvenKitchen.this.detachChild(spLog);
                        OvenKitchen.this.attachChild(spLogFire);
                        animationFire.load();
                        animationFire.show();
                        OvenKitchen.this.attachChild(animationFire);
                        animationFire.startAnimation(0.1f, true, false);
                        MainStateAudio.getSoundPacker().play(5);
                    }
                }

            }
        };
        registerTouchArea(touchEvent);

        // The animation is not in this list; onUnload frees it separately.
        unloadSpriteBatchList.add(spLog);
        unloadSpriteBatchList.add(spLogFire);
        unloadSpriteBatchList.add(spOvenOpen);
        unloadSpriteBatchList.add(spBackground);
	}

    @Override
    protected void onUnload() {
        // animationFire is set to null after it is released, so a second unload skips this block.
        // It is freed before super.onUnload releases the listed batches.
        if (animationFire != null) {
            animationFire.unload();
            animationFire.dispose();
            detachChild(animationFire);
            animationFire = null;
        }
        super.onUnload();
    }
}
