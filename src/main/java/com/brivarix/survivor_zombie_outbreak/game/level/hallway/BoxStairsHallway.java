/*
 * Builds a close-up of a box near the stairs, with a background image and, until it has been
 * taken, a saw the player can tap to collect. The back button leads to "hallway_stairs", and both
 * side buttons are disabled. The shared flag StateLocationHelper.HALLWAY.GET_SAW decides at load
 * time whether the saw sprite and its tap area are created, so reloading after the pickup shows
 * only the background.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.hallway;

import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.AbstractGameLocation;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.EasyTouchShape;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import org.andengine.engine.camera.Camera;

public class BoxStairsHallway extends AbstractGameLocation {

    private EasyTexture textureBackground;
    private EasySpriteBatch spBackground;
    private EasyTexture textureSaw;
    private EasySpriteBatch spSaw;

    public BoxStairsHallway(Camera pCamera) {
        super(pCamera);
    }

    @Override
    public boolean isBackButtonEnabled() {
        return true;
    }

    @Override
    public void changeLocationBackButton() {
        locationManager.onChangeLocation("hallway_stairs");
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
        textureBackground = new EasyTexture("scenes/hallway/box_destr.jpg");
        textureBackground.load();
        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();
        attachChild(spBackground);

        // The saw is built only while GET_SAW is false. Once the flag is set, later visits create
        // neither the sprite nor the tap area.
        if (!StateLocationHelper.HALLWAY.GET_SAW)
        {
            textureSaw = new EasyTexture("scenes/hallway/things/box_destr_saw.png");
            textureSaw.load();
            spSaw = new EasySpriteBatch(textureSaw.getTextureRegion().getTexture(), 1);
            spSaw.easyDraw(textureSaw.getTextureRegion());
            spSaw.submit();
            attachChild(spSaw);

            // A tap here hands the "saw" item to the location manager, sets GET_SAW, removes the
            // saw sprite and unregisters this same area. Because the area is gone, a second tap
            // cannot pick the saw up again during this visit.
            EasyTouchShape touchEventSaw = new EasyTouchShape(270,105,215,215)
            {
                @Override
                protected void onButtonPress() {
                    BoxStairsHallway.this.locationManager.onPickUpThings(ItemHelper.getItem("saw"));
                    // onLoad reads this flag, so setting it here is what keeps the saw hidden the
                    // next time the location loads.
                    StateLocationHelper.HALLWAY.GET_SAW = true;
                    BoxStairsHallway.this.detachChild(BoxStairsHallway.this.spSaw);
                    BoxStairsHallway.this.unregisterTouchArea(this);
                    super.onButtonPress();
                }
            };
            registerTouchArea(touchEventSaw);
        }

        unloadSpriteBatchList.add(spSaw);
        unloadSpriteBatchList.add(spBackground);
    }
}
