/*
 * Shows the barn exterior and keeps entry into the barn behind a key. onLoad draws the background
 * and adds a closed-door sprite only while the static OUTSIDE.BARN_OPEN flag is false. It also
 * registers one touch area over the door. Both onLoad and the touch handler read that flag, so
 * once the key opens the door, later loads skip the door sprite and the same touch area leads into
 * the barn. The back button returns to "outside_room", and the side buttons are disabled.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.outside;

import com.brivarix.survivor_zombie_outbreak.ZombieActivity;
import com.brivarix.survivor_zombie_outbreak.game.audio.MainStateAudio;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.AbstractGameLocation;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.hud.ToolbarLogicHUD;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.EasyTouchShape;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper.OUTSIDE;

import org.andengine.engine.camera.Camera;

public class BarnOutside extends AbstractGameLocation {

    private EasySpriteBatch spBackground;
    private EasySpriteBatch spDoorClose;

    private EasyTexture textureBackground;
    private EasyTexture textureDoorClose;


    public BarnOutside(Camera pCamera) {
        super(pCamera);
    }

    @Override
    public boolean isBackButtonEnabled() {
        return true;
    }

    @Override
    public void changeLocationBackButton() {
        // Back leads to the outside hub location; the right and left handlers are empty because
        // their enabled checks return false.
        locationManager.onChangeLocation("outside_room");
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

        // Background scene
        textureBackground = new EasyTexture("scenes/outside/barn.jpg");
        textureBackground.load();

        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();
        attachChild(spBackground);

        // The closed door is drawn at (288, 21), the same origin as the touch area below, so
        // tapping the door picture reaches the handler.
        if(!OUTSIDE.BARN_OPEN) {

            // Barn close door
            textureDoorClose = new EasyTexture("scenes/outside/things/barn_door_close.png");
            textureDoorClose.load();

            spDoorClose = new EasySpriteBatch(textureDoorClose.getTextureRegion().getTexture(), 1);
            spDoorClose.easyDraw(textureDoorClose.getTextureRegion(), 288, 21);
            spDoorClose.submit();
            attachChild(spDoorClose);

        }
        // Touch event
        EasyTouchShape touchEventDoor = new EasyTouchShape (288, 21, 250, 400) {

            @Override
            protected void onButtonPress () {

                if(!OUTSIDE.BARN_OPEN) {

                    // The item currently active in the HUD toolbar decides the outcome; with no
                    // active item it is null and the press falls to the other sound.
                    ToolbarLogicHUD.ToolbarItem toolbarItem = ZombieActivity.mainState.mGameScene.getGameHud().getToolbarHUD().getToolbarItemActive();

                    if (toolbarItem != null && toolbarItem.item.type == "key_4") {

                        // Open barn door
                        OUTSIDE.BARN_OPEN = true;
                        // Detaching the door sprite shows the open barn without reloading the
                        // scene, and key_4 is then passed to the location manager's onThrownItem.
                        BarnOutside.this.detachChild(spDoorClose);
                        locationManager.onThrownItem(ItemHelper.getItem("key_4"));
                        MainStateAudio.getSoundPacker().play(2);
                    }
                    else {

                        MainStateAudio.getSoundPacker().play(11);
                    }

                }
                else {

                    // Enter in barn (open door)
                    locationManager.onChangeLocation("barn_room");
                }

                super.onButtonPress();
            }
        };

        registerTouchArea(touchEventDoor);
        // Both batches are added to the inherited unloadSpriteBatchList.
        unloadSpriteBatchList.add(spBackground);
        unloadSpriteBatchList.add(spDoorClose);
    }



}
