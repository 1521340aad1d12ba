/*
 * Sets up the hallway entrance: a background image plus three tap areas that lead to the shrub,
 * the mailbox and a door. The shrub and mailbox areas always switch location. The door stays
 * locked until the player taps it with the keys active in the toolbar. The unlock is stored in
 * StateLocationHelper.HALLWAY.OPEN_DOOR_NEAR_MAILBOX, so every later tap passes straight through
 * the door.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.hallway;

import com.brivarix.survivor_zombie_outbreak.ZombieActivity;
import com.brivarix.survivor_zombie_outbreak.game.audio.MainStateAudio;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.AbstractGameLocation;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.hud.ToolbarLogicHUD;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.EasyTouchShape;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import org.andengine.engine.camera.Camera;

public class EnterHallway extends AbstractGameLocation {

    private EasyTexture textureBackground;
    private EasySpriteBatch spBackground;

    public EnterHallway(Camera pCamera) {
        super(pCamera);
    }

    @Override
    protected void onLoad() {
        textureBackground = new EasyTexture("scenes/hallway/enter.jpg");
        textureBackground.load();
        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();
        attachChild(spBackground);

        // Each tap area is an anonymous EasyTouchShape whose onButtonPress does the location's
        // work first and then calls super.onButtonPress().
        EasyTouchShape touchEventShrub = new EasyTouchShape(0,250,160,220)
        {
            @Override
            protected void onButtonPress() {
                EnterHallway.this.locationManager.onChangeLocation("hallway_shrub");
                super.onButtonPress();
            }
        };
        registerTouchArea(touchEventShrub);

        EasyTouchShape touchEventMail = new EasyTouchShape(467,157,60,90)
        {
            @Override
            protected void onButtonPress() {
                EnterHallway.this.locationManager.onChangeLocation("hallway_mail");
                super.onButtonPress();
            }
        };
        registerTouchArea(touchEventMail);

        EasyTouchShape touchEventDoor = new EasyTouchShape(346,103,120,260)
        {
            @Override
            protected void onButtonPress() {
                // While the door is still locked, the handler reads the active toolbar item from
                // the game HUD. If its type matches "keys", it sets the flag, passes the keys to
                // onThrownItem and moves the player to "hallway_hallway". Otherwise it plays sound
                // 11 and the player stays here. Once the flag is set, every tap goes straight to
                // "hallway_hallway".
                if (!StateLocationHelper.HALLWAY.OPEN_DOOR_NEAR_MAILBOX)
                {
                    ToolbarLogicHUD.ToolbarItem toolbarItem = ZombieActivity.mainState.mGameScene.getGameHud().getToolbarHUD().getToolbarItemActive();
                    // The null check covers the case where no toolbar item is active, which ends
                    // in the failure sound.
                    if (toolbarItem != null && toolbarItem.item.type=="keys")
                    {
                        StateLocationHelper.HALLWAY.OPEN_DOOR_NEAR_MAILBOX = true;
                        EnterHallway.this.locationManager.onThrownItem(ItemHelper.getItem("keys"));
                        EnterHallway.this.locationManager.onChangeLocation("hallway_hallway");
                    }
                    else
                        MainStateAudio.getSoundPacker().play(11);
                }
                else {
                    EnterHallway.this.locationManager.onChangeLocation("hallway_hallway");
                }
                // This call runs on every path, whether the door just opened, was already open or
                // stayed shut.
                super.onButtonPress();
            }
        };
        registerTouchArea(touchEventDoor);

        unloadSpriteBatchList.add(spBackground);
    }

    /**
     * The back, right and left buttons all report disabled and their handlers are empty, so the
     * three tap areas are the only exits from this location.
     */
    @Override
    public boolean isBackButtonEnabled() {
        return false;
    }

    @Override
    public void changeLocationBackButton() {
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
