/*
 * Builds the kid-room attic scene. onLoad draws the background and one touch area whose target
 * depends on the shared KIDROOM.ATTICK_OPEN flag. When the flag is true, a press goes to
 * "attic_room" and an open-hatch overlay is drawn; when it is false, a press goes to
 * "kidroom_pass". Navigation reads the flag at press time, but the overlay reads it only at load
 * time, so the overlay shows the state from when the scene was loaded. Back returns to
 * "kidroom_room".
 */
package com.brivarix.survivor_zombie_outbreak.game.level.kidroom;

import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.AbstractGameLocation;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.EasyTouchShape;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import org.andengine.engine.camera.Camera;

public class AtticKidroom extends AbstractGameLocation {

    /** Sprite Batch **/
    private EasySpriteBatch spBackground, spOpen;

    /** Texture **/
    private EasyTexture textureBackground, textureOpen;

    public AtticKidroom(Camera cam) {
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

        textureBackground = new EasyTexture("scenes/kidroom/attic.jpg");
        textureBackground.load();
        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();
        attachChild(spBackground);

        // Go to Open Ceiling Ladder Or Free Kid Room
        EasyTouchShape touchEventAttic = new EasyTouchShape(140, 100, 500, 290) {
            @Override
            protected void onButtonPress() {
                // Because the flag is checked on every press, a change made elsewhere takes effect
                // without reloading this scene.
                if (StateLocationHelper.KIDROOM.ATTICK_OPEN) {
                    locationManager.onChangeLocation("attic_room");
                } else {
                    locationManager.onChangeLocation("kidroom_pass");
                }
                super.onButtonPress();
            }
        };
        registerTouchArea(touchEventAttic);

        if (StateLocationHelper.KIDROOM.ATTICK_OPEN) {
            // Unlike the background, this texture is created with explicit 1024 by 512 dimensions
            // and is drawn offset to 33, 71.
            textureOpen = new EasyTexture("scenes/kidroom/things/attic_open.png", 1024, 512);
            textureOpen.load();

            spOpen = new EasySpriteBatch(textureOpen.getTextureRegion().getTexture(), 1);
            spOpen.easyDraw(textureOpen.getTextureRegion(), 33, 71);
            spOpen.submit();
            attachChild(spOpen);
        }


        // Both batches are added to the inherited unload list after the scene is built.
        unloadSpriteBatchList.add(spOpen);
        unloadSpriteBatchList.add(spBackground);
    }
}
