/*
 * Builds the hallway shrub scene. onLoad draws the background and, while the shared
 * HALLWAY.GET_SHRUB_KEYS flag is false, also draws a key sprite with a touch area over it.
 * Pressing that area sets the flag, removes the sprite and the touch area, and hands the "keys"
 * item to the location manager, so later loads of the scene create no key sprite or touch area at
 * all. The back button leads to "hallway_enter"; the left and right buttons are disabled.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.hallway;

import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.AbstractGameLocation;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.EasyTouchShape;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import org.andengine.engine.camera.Camera;

public class ShrubHallway extends AbstractGameLocation {

    /** Sprite Batch **/
    private EasySpriteBatch spBackground;
    private EasySpriteBatch spShrubKey;

    /** Texture **/
    private EasyTexture textureBackground, textureShrubKey;

    public ShrubHallway(Camera cam) {
        super(cam);
    }

    @Override
    protected void onLoad() {

        // Background
        textureBackground = new EasyTexture("scenes/hallway/shrub.jpg");
        textureBackground.load();
        // Each batch is sized for one sprite on the texture's own texture; easyDraw queues the
        // region and submit commits it before the batch is attached to the scene.
        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();
        attachChild(spBackground);

        // Get Shrub Keys

        if (!StateLocationHelper.HALLWAY.GET_SHRUB_KEYS) {
            textureShrubKey = new EasyTexture("scenes/hallway/things/keys_on_shrub.png", 128, 128);
            textureShrubKey.load();

            spShrubKey = new EasySpriteBatch(textureShrubKey.getTextureRegion().getTexture(), 1);
            spShrubKey.easyDraw(textureShrubKey.getTextureRegion(), 210, 241);
            spShrubKey.submit();
            attachChild(spShrubKey);

            // This touch rectangle at 215, 240 lies close to where the 128 by 128 key image is
            // drawn, at 210, 241.
            EasyTouchShape touchEventGetKeys = new EasyTouchShape(215, 240, 65, 90) {

                @Override
                protected void onButtonPress() {

                    // The flag is set first so the keys do not reappear when this scene is loaded
                    // again.
                    StateLocationHelper.HALLWAY.GET_SHRUB_KEYS = true;
                    spShrubKey.detachSelf();

                    locationManager.onPickUpThings(ItemHelper.getItem("keys"));
                    // Removing this shape is what stops a second press from handing out the keys
                    // again, since the handler does not check the flag itself.
                    ShrubHallway.this.unregisterTouchArea(this);

                    super.onButtonPress();
                }
            };
            registerTouchArea(touchEventGetKeys);
        }

        unloadSpriteBatchList.add(spBackground);
        unloadSpriteBatchList.add(spShrubKey);
    }

    @Override
    public boolean isBackButtonEnabled() {
        return true;
    }

    @Override
    public void changeLocationBackButton() {
        // Back returns to the hallway entrance location.
        locationManager.onChangeLocation("hallway_enter");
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

}
