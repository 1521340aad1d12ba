/*
 * Shows the nightstand close-up with two items that can be collected, a bullet and pliers. Each
 * item's sprite and touch area are built and attached only while its StateLocationHelper.MAIN_ROOM
 * GET_ flag is false. A press sets that flag, detaches the sprite and gives the item through
 * locationManager.onPickUpThings, so later loads leave the item out. Neither item depends on any
 * other flag.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.mainroom;

import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.AbstractGameLocation;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.EasyTouchShape;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import org.andengine.engine.camera.Camera;

public class NightstandMainroom extends AbstractGameLocation {
    private EasyTexture textureBackground;
    private EasyTexture textureBullet;
    private EasyTexture texturePliers;

    private EasySpriteBatch spBackground;
    private EasySpriteBatch spBullet;
    private EasySpriteBatch spPliers;

    public NightstandMainroom(Camera pCamera) {
        super(pCamera);
    }

    @Override
    public boolean isBackButtonEnabled() {
        return true;
    }

    /**
     * Back always returns to "mainroom_room"; the side buttons are turned off.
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
        // Attached first so both item sprites draw over it.
        textureBackground = new EasyTexture("scenes/main_room/nightstand.jpg");
        textureBackground.load();

        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();

        attachChild(spBackground);

        // Skipped once the bullet has been taken, so on later loads neither its batch nor its
        // touch area exists.
        if(!StateLocationHelper.MAIN_ROOM.GET_BULLET) {
            textureBullet = new EasyTexture("scenes/main_room/things/nightstand_bullet.png", 64, 64);
            textureBullet.load();

            spBullet = new EasySpriteBatch(textureBullet.getTextureRegion().getTexture(), 1);
            spBullet.easyDraw(textureBullet.getTextureRegion(), 352, 170);
            spBullet.submit();

            // Attached at once, because the bullet depends on no other state.
            attachChild(spBullet);

            EasyTouchShape touchEventBullet = new EasyTouchShape(340, 160, 85, 70) {
                @Override
                protected void onButtonPress() {
                    // The check blocks a second pickup, because the touch area stays registered
                    // after the sprite is detached, until the next load.
                    if(!StateLocationHelper.MAIN_ROOM.GET_BULLET) {
                        StateLocationHelper.MAIN_ROOM.GET_BULLET = true;
                        NightstandMainroom.this.detachChild(spBullet);

                       locationManager.onPickUpThings(ItemHelper.getItem("bullet"));
                    }
                    super.onButtonPress();
                }
            };
            registerTouchArea(touchEventBullet);
        }

        // Built like the bullet: skipped once taken, otherwise attached right away with its own
        // touch area.
        if(!StateLocationHelper.MAIN_ROOM.GET_PLIERS) {
            texturePliers = new EasyTexture("scenes/main_room/things/nightstand_pliers.png", 128, 128);
            texturePliers.load();

            spPliers = new EasySpriteBatch(texturePliers.getTextureRegion().getTexture(), 1);
            spPliers.easyDraw(texturePliers.getTextureRegion(), 484, 151);
            spPliers.submit();

            attachChild(spPliers);
            EasyTouchShape touchEventPliers = new EasyTouchShape(485, 155, 110, 90) {
                @Override
                protected void onButtonPress() {
                    // The GET_PLIERS check keeps repeated taps on the still-registered area from
                    // giving the pliers more than once per load.
                    if(!StateLocationHelper.MAIN_ROOM.GET_PLIERS) {
                        StateLocationHelper.MAIN_ROOM.GET_PLIERS = true;
                        NightstandMainroom.this.detachChild(spPliers);

                        locationManager.onPickUpThings(ItemHelper.getItem("pliers"));
                    }
                    super.onButtonPress();
                }
            };
            registerTouchArea(touchEventPliers);
        }

        // Queues the batch fields for release when the location unloads.
        unloadSpriteBatchList.add(spPliers);
        unloadSpriteBatchList.add(spBackground);
        unloadSpriteBatchList.add(spBullet);
    }

    /**
     * The override has no unload work of its own.
     */
    @Override
    protected void onUnload() {

    }
}
