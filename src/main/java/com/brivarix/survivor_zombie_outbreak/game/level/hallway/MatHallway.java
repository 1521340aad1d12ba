/*
 * Shows the mat close-up, where a key lies until the player uses the magnet wire on it.
 * StateLocationHelper.HALLWAY.GET_MAT_KEY decides at load time whether the key sprite and its tap
 * area are created. Using the wire trades it for the "key_2" item, which is the item the hallway
 * door in HallwayHallway checks for. The back button returns to "hallway_hallway".
 */
package com.brivarix.survivor_zombie_outbreak.game.level.hallway;

import com.brivarix.survivor_zombie_outbreak.ZombieActivity;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.AbstractGameLocation;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.hud.ToolbarLogicHUD;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.EasyTouchShape;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import org.andengine.engine.camera.Camera;

public class MatHallway extends AbstractGameLocation {

    private EasyTexture textureBackground;
    private EasySpriteBatch spBackground;
    private EasyTexture textureKey;
    private EasySpriteBatch spKey;

    public MatHallway(Camera pCamera) {
        super(pCamera);
    }

    @Override
    public boolean isBackButtonEnabled() {
        return true;
    }

    @Override
    public void changeLocationBackButton() {
        locationManager.onChangeLocation("hallway_hallway");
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
        textureBackground = new EasyTexture("scenes/hallway/mat_unkey.jpg");
        textureBackground.load();
        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();
        attachChild(spBackground);

        // The key sprite and its tap area are built only while GET_MAT_KEY is false, so after a
        // successful pickup a reload shows only the background.
        if (!StateLocationHelper.HALLWAY.GET_MAT_KEY)
        {
            textureKey = new EasyTexture("scenes/hallway/things/mat_key.png");
            textureKey.load();
            spKey = new EasySpriteBatch(textureKey.getTextureRegion().getTexture(), 1);
            spKey.easyDraw(textureKey.getTextureRegion());
            spKey.submit();
            attachChild(spKey);

            EasyTouchShape touchEventKey = new EasyTouchShape(310,185,80,200)
            {
                @Override
                protected void onButtonPress() {
                    // The tap area stays registered after the key is taken, so this guard is what
                    // makes later taps in the same visit do nothing. Because super.onButtonPress()
                    // sits inside the guard, those later taps also skip the base-class press
                    // handling.
                    if (!StateLocationHelper.HALLWAY.GET_MAT_KEY)
                    {
                        ToolbarLogicHUD.ToolbarItem item = ZombieActivity.mainState.mGameScene.getGameHud().getToolbarHUD().getToolbarItemActive();
                        // With "magnet_wire" active, the wire is thrown away, "key_2" is picked up
                        // and the key sprite is removed. With any other item, or none, nothing
                        // changes.
                        if (item != null && item.item.type=="magnet_wire")
                        {
                            StateLocationHelper.HALLWAY.GET_MAT_KEY = true;
                            MatHallway.this.locationManager.onThrownItem(ItemHelper.getItem("magnet_wire"));
                            MatHallway.this.locationManager.onPickUpThings(ItemHelper.getItem("key_2"));
                            MatHallway.this.detachChild(MatHallway.this.spKey);
                        }
                        super.onButtonPress();
                    }
                }
            };
            registerTouchArea(touchEventKey);
        }

        unloadSpriteBatchList.add(spBackground);
        unloadSpriteBatchList.add(spKey);
    }
}
