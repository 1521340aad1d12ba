/*
 * Shows the closed-refrigerator view. onLoad loads the background image, draws it through a
 * one-sprite batch and registers an invisible tap zone over the door. A tap sets the kitchen's
 * open flag, plays a sound and switches to the open view. The back button returns to the kitchen
 * room, and the side buttons stay off.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.kitchen;

import com.brivarix.survivor_zombie_outbreak.game.audio.MainStateAudio;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.AbstractGameLocation;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.EasyTouchShape;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import org.andengine.engine.camera.Camera;

/**
 * Closed refrigerator. A tap on the door opens it for good and shows the open view.
 */
public class RefrigeratorCloseKitchen extends AbstractGameLocation {

    /**
     * Both are set in onLoad, and the batch is handed to unloadSpriteBatchList for release.
     */
    private EasyTexture textureBackground;
    private EasySpriteBatch spBackground;

    public RefrigeratorCloseKitchen(Camera pCamera) {
        super(pCamera);
    }

    @Override
    public boolean isBackButtonEnabled() {
        return true;
    }

    @Override
    public void changeLocationBackButton() {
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
        textureBackground = new EasyTexture("scenes/kitchen/refrigerator_close.jpg");
        textureBackground.load();
        // Capacity 1 fits the single background draw, and submit must follow the draw before the
        // batch shows anything.
        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();
        attachChild(spBackground);

        // The same door area as in the open view. The flag is set before switching, so the kitchen
        // leads to the open view from now on.
        EasyTouchShape touchEvent = new EasyTouchShape(107, 33, 420, 370) {
            @Override
            protected void onButtonPress() {
                StateLocationHelper.KITCHEN.REFRIGERATOR_OPEN = true;
                MainStateAudio.getSoundPacker().play(30);
                locationManager.onChangeLocation("kitchen_refrigeratoropen");
                super.onButtonPress();
            }
        };
        // The zone spans x 107 to 527 and y 33 to 403. It is registered as a touch area but never
        // attached, which EasyTouchShape allows.
        registerTouchArea(touchEvent);

        // Lets the base unload release the batch.
        unloadSpriteBatchList.add(spBackground);
    }
}
