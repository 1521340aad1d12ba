/*
 * Builds the kid-room bed scene and its one collectible. onLoad draws the background and, while
 * the shared KIDROOM.GET_BUTTERFLY_LEFT flag is false, also draws a butterfly sprite with a touch
 * area over it. A press hands the "butterfly_left" item to the location manager, sets the flag and
 * detaches the sprite, so later loads create neither the sprite nor the touch area. The back
 * button returns to "kidroom_room"; left and right are disabled.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.kidroom;

import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.AbstractGameLocation;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.EasyTouchShape;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import org.andengine.engine.camera.Camera;

public class BedKidroom extends AbstractGameLocation {

    /** Sprite Batch **/
    private EasySpriteBatch spBackground, spButterfly;

    /** Texture **/
    private EasyTexture textureBackground, textureButterfly;

    public BedKidroom(Camera cam) {
        super(cam);
    }

    @Override
    public boolean isBackButtonEnabled() {
        return true;
    }

    @Override
    public void changeLocationBackButton() {

        locationManager.onChangeLocation("kidroom_room");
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

        // Background
        textureBackground = new EasyTexture("scenes/kidroom/bed.jpg");
        textureBackground.load();
        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();
        attachChild(spBackground);

        // Get Butterfly Things
        if (!StateLocationHelper.KIDROOM.GET_BUTTERFLY_LEFT) {
            textureButterfly = new EasyTexture("scenes/kidroom/things/bed_butterfly.png", 256, 128);
            textureButterfly.load();

            spButterfly = new EasySpriteBatch(textureButterfly.getTextureRegion().getTexture(), 1);
            spButterfly.easyDraw(textureButterfly.getTextureRegion(), 372, 102);
            spButterfly.submit();
            attachChild(spButterfly);

            // The 170 by 140 touch area at 360, 90 encloses the 256 by 128 sprite's drawing origin
            // at 372, 102.
            EasyTouchShape touchEventButterfly = new EasyTouchShape(360, 90, 170, 140) {
                @Override
                protected void onButtonPress() {

                    // The touch area stays registered after pickup, so this second check turns any
                    // later press into a no-op apart from the base behaviour.
                    if (!StateLocationHelper.KIDROOM.GET_BUTTERFLY_LEFT) {
                        locationManager.onPickUpThings(ItemHelper.getItem("butterfly_left"));
                        StateLocationHelper.KIDROOM.GET_BUTTERFLY_LEFT = true;
                        // Detaching hides the sprite immediately; the batch object remains in the
                        // field and is still added to the unload list below.
                        BedKidroom.this.detachChild(spButterfly);
                    }

                    // The base press behaviour runs on every press, whether or not the item was
                    // taken.
                    super.onButtonPress();
                }
            };
            registerTouchArea(touchEventButterfly);
        }

        unloadSpriteBatchList.add(spButterfly);
        unloadSpriteBatchList.add(spBackground);
    }
}
