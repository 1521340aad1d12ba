/*
 * Shows the cupboard close-up. While StateLocationHelper.MAIN_ROOM.OPEN_CUPBOARD is false, a large
 * touch area leads to "mainroom_pass", and the open-door, shotgun and crowbar sprites stay
 * detached; if the flag is set at load time they are attached instead. The shotgun and crowbar
 * each have a touch area that acts only when the cupboard is open and the item has not been taken
 * yet. Taking one sets its GET_ flag, passes the item to locationManager.onPickUpThings and
 * detaches its sprite. OPEN_CUPBOARD is only read here and is never set in this class.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.mainroom;

import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.AbstractGameLocation;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.EasyTouchShape;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import org.andengine.engine.camera.Camera;

public class CupboardMainroom extends AbstractGameLocation {
    private EasyTexture textureBackground;
    private EasyTexture textureShotgun;
    private EasyTexture textureCupboardOpen;
    private EasyTexture textureCrowbar;

    private EasySpriteBatch spBackground;
    private EasySpriteBatch spShotgun;
    private EasySpriteBatch spCupboardOpen;
    private EasySpriteBatch spCrowbar;

    public CupboardMainroom(Camera pCamera) {
        super(pCamera);
    }

    @Override
    public boolean isBackButtonEnabled() {
        return true;
    }

    /**
     * Back always returns to "mainroom_room"; side navigation is turned off.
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
        // Attached first so the overlay and item sprites draw on top of it.
        textureBackground = new EasyTexture("scenes/main_room/cupboard.jpg");
        textureBackground.load();

        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();

        attachChild(spBackground);

        // The open-door overlay is drawn at 0, 0 and built on every load, but it is attached only
        // when the cupboard is already open at load time.
        textureCupboardOpen = new EasyTexture("scenes/main_room/things/cupboard_open.png", 512, 512);
        textureCupboardOpen.load();

        spCupboardOpen = new EasySpriteBatch(textureCupboardOpen.getTextureRegion().getTexture(), 1);
        spCupboardOpen.easyDraw(textureCupboardOpen.getTextureRegion(), 0, 0);
        spCupboardOpen.submit();

        if(StateLocationHelper.MAIN_ROOM.OPEN_CUPBOARD)
            attachChild(spCupboardOpen);

        // Exists only when the cupboard was closed at load. The handler checks the flag again, so
        // if the flag changes while this view stays loaded, a tap no longer leaves the view.
        if(!StateLocationHelper.MAIN_ROOM.OPEN_CUPBOARD) {
            EasyTouchShape touchEventCupboardOpen = new EasyTouchShape(135, 0, 335, 385) {
                @Override
                protected void onButtonPress() {
                    if(!StateLocationHelper.MAIN_ROOM.OPEN_CUPBOARD)
                        locationManager.onChangeLocation("mainroom_pass");
                    super.onButtonPress();
                }
            };
            registerTouchArea(touchEventCupboardOpen);
        }

        // Skipped once the shotgun has been taken, so on later loads neither its sprite nor its
        // touch area is built.
        if(!StateLocationHelper.MAIN_ROOM.GET_SHOTGUN) {
            textureShotgun = new EasyTexture("scenes/main_room/things/cupboard_shotgun.png", 512, 256);
            textureShotgun.load();

            spShotgun = new EasySpriteBatch(textureShotgun.getTextureRegion().getTexture(), 1);
            spShotgun.easyDraw(textureShotgun.getTextureRegion(), 190, 182);
            spShotgun.submit();

            if(StateLocationHelper.MAIN_ROOM.OPEN_CUPBOARD)
                attachChild(spShotgun);

            // Registered even while the cupboard is closed; the OPEN_CUPBOARD check in the handler
            // makes such taps do nothing.
            EasyTouchShape touchEventShotgun = new EasyTouchShape(185 ,270, 260, 125) {
                @Override
                protected void onButtonPress() {
                    // The GET_SHOTGUN check stops a second pickup, since the area stays registered
                    // after the sprite is detached.
                    if(!StateLocationHelper.MAIN_ROOM.GET_SHOTGUN && StateLocationHelper.MAIN_ROOM.OPEN_CUPBOARD) {
                        StateLocationHelper.MAIN_ROOM.GET_SHOTGUN = true;

                        // The item handed over is looked up by the id "shotgun_not_loaded".
                        locationManager.onPickUpThings(ItemHelper.getItem("shotgun_not_loaded"));

                        CupboardMainroom.this.detachChild(spShotgun);
                    }
                    super.onButtonPress();
                }
            };
            registerTouchArea(touchEventShotgun);
        }

        // Built like the shotgun: skipped once taken, and shown at load only if the cupboard is
        // already open.
        if(!StateLocationHelper.MAIN_ROOM.GET_CROWBAR) {
            textureCrowbar = new EasyTexture("scenes/main_room/things/cupboard_crowbar.png", 256, 256);
            textureCrowbar.load();

            spCrowbar = new EasySpriteBatch(textureCrowbar.getTextureRegion().getTexture(), 1);
            spCrowbar.easyDraw(textureCrowbar.getTextureRegion(), 259, 33);
            spCrowbar.submit();

            if(StateLocationHelper.MAIN_ROOM.OPEN_CUPBOARD)
                attachChild(spCrowbar);

            EasyTouchShape touchEventCrowbar = new EasyTouchShape(265, 50, 335, 385) {
                @Override
                protected void onButtonPress() {
                    // The same two checks as for the shotgun: the crowbar can be taken once per
                    // load and only while the cupboard is open.
                    if(!StateLocationHelper.MAIN_ROOM.GET_CROWBAR && StateLocationHelper.MAIN_ROOM.OPEN_CUPBOARD) {
                        StateLocationHelper.MAIN_ROOM.GET_CROWBAR = true;

                        locationManager.onPickUpThings(ItemHelper.getItem("crowbar"));

                        CupboardMainroom.this.detachChild(spCrowbar);
                    }
                    super.onButtonPress();
                }
            };
            registerTouchArea(touchEventCrowbar);
        }

        // Queues all four batch fields for release when the location unloads.
        unloadSpriteBatchList.add(spCrowbar);
        unloadSpriteBatchList.add(spShotgun);
        unloadSpriteBatchList.add(spBackground);
        unloadSpriteBatchList.add(spCupboardOpen);
    }
}
