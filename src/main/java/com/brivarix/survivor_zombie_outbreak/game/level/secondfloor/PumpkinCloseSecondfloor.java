/*
 * Shows the closed pumpkin door. onLoad loads the background image, draws it through a one-sprite
 * batch and registers an invisible tap zone. A tap sets the second floor's pumpkin-door flag,
 * plays a sound and switches to the open pumpkin view. The back button returns to the second-floor
 * room, and the side buttons stay off.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.secondfloor;

import com.brivarix.survivor_zombie_outbreak.game.audio.MainStateAudio;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.AbstractGameLocation;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.EasyTouchShape;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import org.andengine.engine.camera.Camera;

/**
 * Closed pumpkin door. A tap opens it for good and shows the pumpkin behind it.
 */
public class PumpkinCloseSecondfloor extends AbstractGameLocation {

    /**
     * Created in onLoad and listed in unloadSpriteBatchList for release.
     */
    private EasySpriteBatch spBackground;

    private EasyTexture textureBackground;

    public PumpkinCloseSecondfloor(Camera pCamera) {
        super(pCamera);
    }

    @Override
    public boolean isBackButtonEnabled() {
        return true;
    }

    @Override
    public void changeLocationBackButton() {
        locationManager.onChangeLocation("secondfloor_room");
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
        textureBackground = new EasyTexture("scenes/second_floor/pumpkin_close.jpg");
        textureBackground.load();
        // Capacity 1 fits the single background draw, and submit must follow the draw before the
        // batch shows anything.
        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();
        attachChild(spBackground);

        // Covers the area of the pumpkin grid in the open view. The flag is set before switching,
        // so the second floor leads to the open view from now on.
        EasyTouchShape touchEventDoor = new EasyTouchShape(215, 60, 385, 375) {
            @Override
            protected void onButtonPress() {
                StateLocationHelper.SECOND_FLOOR.PUMPKIN_DOOR_OPEN = true;
                MainStateAudio.getSoundPacker().play(30);
                locationManager.onChangeLocation("secondfloor_pumpkinopen");
                super.onButtonPress();
            }
        };
        // The zone spans x 215 to 600 and y 60 to 435. It is registered for touch but never
        // attached, which EasyTouchShape allows.
        registerTouchArea(touchEventDoor);

        // Lets the base unload release the batch along with the location.
        unloadSpriteBatchList.add(spBackground);
    }
}
