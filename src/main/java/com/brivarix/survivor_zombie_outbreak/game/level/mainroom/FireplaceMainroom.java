/*
 * Shows the fireplace close-up: a static background, a looping six-frame fire animation attached
 * over it, and one touch area over the fire. Pressing that area while the torch is the active
 * toolbar item hands the torch to locationManager.onThrownItem and then gives "torch_fire" through
 * onPickUpThings. No StateLocationHelper flag is read or written, so the swap happens on every
 * such press.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.mainroom;

import com.brivarix.survivor_zombie_outbreak.ZombieActivity;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.AbstractGameLocation;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.hud.ToolbarLogicHUD;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.EasyTouchShape;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyAnimationMain;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyAnimationTextureRegion;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;

import org.andengine.engine.camera.Camera;

public class FireplaceMainroom extends AbstractGameLocation {
    private EasyTexture textureBackground;

    private EasySpriteBatch spBackground;

    private EasyAnimationTextureRegion fireplaceFireAnim;

    public FireplaceMainroom(Camera pCamera) {
        super(pCamera);
    }

    @Override
    public boolean isBackButtonEnabled() {
        return true;
    }

    /**
     * Back always returns to "mainroom_room"; the left and right buttons are turned off.
     */
    @Override
    public void changeLocationBackButton() {
        locationManager.onChangeLocation("mainroom_room");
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
        // Attached before the animation so the fire frames draw over it.
        textureBackground = new EasyTexture("scenes/main_room/fireplace.jpg");
        textureBackground.load();

        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();

        attachChild(spBackground);

        // Each frame comes from its own image file. Each TextureInfo takes the path and four
        // numbers; across frames only the third number changes, ranging from 302 to 309.
        fireplaceFireAnim = new EasyAnimationTextureRegion(
                new EasyAnimationMain.TextureInfo("scenes/main_room/animation_fireplace_fire/0.png", 256, 256, 306, 99),
                new EasyAnimationMain.TextureInfo("scenes/main_room/animation_fireplace_fire/1.png", 256, 256, 306, 99),
                new EasyAnimationMain.TextureInfo("scenes/main_room/animation_fireplace_fire/2.png", 256, 256, 309, 99),
                new EasyAnimationMain.TextureInfo("scenes/main_room/animation_fireplace_fire/3.png", 256, 256, 302, 99),
                new EasyAnimationMain.TextureInfo("scenes/main_room/animation_fireplace_fire/4.png", 256, 256, 309, 99),
                new EasyAnimationMain.TextureInfo("scenes/main_room/animation_fireplace_fire/5.png", 256, 256, 302, 99)
        );
        // The frames are loaded, shown and attached before startAnimation is called.
        fireplaceFireAnim.load();
        fireplaceFireAnim.show();
        attachChild(fireplaceFireAnim);
        fireplaceFireAnim.startAnimation(0.1f, true, false);

        EasyTouchShape touchEvent = new EasyTouchShape(240, 90, 270, 200) {
            @Override
            protected void onButtonPress() {
                // Reads the active item through the global game scene HUD; a null result means
                // nothing is selected and the press has no effect.
                ToolbarLogicHUD.ToolbarItem toolbarItem = ZombieActivity.mainState.mGameScene.getGameHud().getToolbarHUD().getToolbarItemActive();
                if(toolbarItem!=null)
                    if(toolbarItem.item.type=="torch") {
                        // The plain torch is passed to onThrownItem before the lit torch is given
                        // through onPickUpThings.
                        locationManager.onThrownItem(ItemHelper.getItem("torch"));
                        locationManager.onPickUpThings(ItemHelper.getItem("torch_fire"));
                    }
            }
        };
        registerTouchArea(touchEvent);

        // Queues the background batch for release when the location unloads.
        unloadSpriteBatchList.add(spBackground);
    }
}
