/*
 * Shows the box close-up, where one touch zone acts on the BOX_OPEN flag. While the box is closed,
 * a tap sends the player to the combination scene "bathroom_passbox". Once it is open, a tap hands
 * out "m9" a single time by setting GET_GUNS and removing the guns sprite. The open-box and guns
 * overlays are built only when the flags at load time call for them, so the scene reflects
 * progress made in the combination scene and on earlier visits.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.bathroom;

import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.AbstractGameLocation;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.EasyTouchShape;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import org.andengine.engine.camera.Camera;

public class BoxBathroom extends AbstractGameLocation {
    private EasyTexture textureBox;
    private EasyTexture textureBackground;
    private EasyTexture textureGuns;

    private EasySpriteBatch spBox;
    private EasySpriteBatch spBackground;
    private EasySpriteBatch spGuns;

    public BoxBathroom(Camera pCamera) {
        super(pCamera);
    }

    @Override
    public boolean isBackButtonEnabled() {
        return true;
    }

    @Override
    public void changeLocationBackButton() {
        locationManager.onChangeLocation("bathroom_room");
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
        textureBackground = new EasyTexture("scenes/bathroom/box.jpg");
        textureBackground.load();
        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();
        attachChild(spBackground);

        // One zone serves both states; its effect is decided at tap time from BOX_OPEN, not fixed
        // at load.
        EasyTouchShape touchEventBox = new EasyTouchShape(233f, 238f, 320f, 140f) {
            @Override
            protected void onButtonPress() {
                if (StateLocationHelper.BATHROOM.BOX_OPEN) {
                    // After GET_GUNS is set, further taps on the open box do nothing beyond the
                    // base press handling.
                    if (!StateLocationHelper.BATHROOM.GET_GUNS) {
                        StateLocationHelper.BATHROOM.GET_GUNS = true;
                        BoxBathroom.this.detachChild(spGuns);
                        locationManager.onPickUpThings(ItemHelper.getItem("m9"));
                    }
                } else {
                    // While the box is locked, the tap opens the combination scene, which sets
                    // BOX_OPEN when solved and switches back here.
                    locationManager.onChangeLocation("bathroom_passbox");
                }
                super.onButtonPress();
            }
        };
        registerTouchArea(touchEventBox);

        // Open-box overlay drawn at 167, 51; it exists only on loads after BOX_OPEN has been set.
        if (StateLocationHelper.BATHROOM.BOX_OPEN) {
            textureBox = new EasyTexture("scenes/bathroom/things/box_open.png", 512, 512);
            textureBox.load();
            spBox = new EasySpriteBatch(textureBox.getTextureRegion().getTexture(), 1);
            spBox.easyDraw(textureBox.getTextureRegion(), 167f, 51f);
            spBox.submit();
            attachChild(spBox);

            // Guns drawn at 285, 260 inside the open box, and skipped on loads after they were
            // taken.
            if (!StateLocationHelper.BATHROOM.GET_GUNS) {
                textureGuns = new EasyTexture("scenes/bathroom/things/box_guns.png", 256, 128);
                textureGuns.load();
                spGuns = new EasySpriteBatch(textureGuns.getTextureRegion().getTexture(), 1);
                spGuns.easyDraw(textureGuns.getTextureRegion(), 285f, 260f);
                spGuns.submit();
                attachChild(spGuns);
            }
        }

        // Batches are queued for the base class to release when the scene unloads.
        unloadSpriteBatchList.add(spBackground);
        unloadSpriteBatchList.add(spBox);
        unloadSpriteBatchList.add(spGuns);
    }
}
