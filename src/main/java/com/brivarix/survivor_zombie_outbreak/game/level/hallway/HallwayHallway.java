/*
 * Builds the main hallway from a background and three optional overlays, each tied to a
 * StateLocationHelper.HALLWAY flag: a moved mat, destroyed stairs and an open door. Tap areas lead
 * to the mat close-up, the stairs, the second floor and the door. The back button goes to the
 * entrance and the right button to the main room. The mat and door overlays are always built and
 * submitted but attached only when their flag is already set, which lets a tap handler attach them
 * later without reloading the location.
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

public class HallwayHallway extends AbstractGameLocation {

    private EasyTexture textureBackground;
    private EasySpriteBatch spBackground;
    private EasyTexture textureMat;
    private EasySpriteBatch spMat;
    private EasyTexture textureStairsDestr;
    private EasySpriteBatch spStairsDestr;
    private EasyTexture textureOpenDoor;
    private EasySpriteBatch spOpenDoor;

    public HallwayHallway(Camera pCamera) {
        super(pCamera);
    }

    @Override
    public boolean isBackButtonEnabled() {
        return true;
    }

    @Override
    public void changeLocationBackButton() {
        locationManager.onChangeLocation("hallway_enter");
    }

    @Override
    public boolean isRightButtonEnabled() {
        return true;
    }

    @Override
    public void changeLocationRightButton() {
        locationManager.onChangeLocation("mainroom_room");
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
        textureBackground = new EasyTexture("scenes/hallway/hallway.jpg");
        textureBackground.load();
        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();
        attachChild(spBackground);

        // The mat batch is prepared even when MAT_DELAYED is false, because the mat handler below
        // attaches this same spMat on the first tap.
        textureMat = new EasyTexture("scenes/hallway/things/hallway_delayed_mat.png",256,256);
        textureMat.load();
        spMat = new EasySpriteBatch(textureMat.getTextureRegion().getTexture(), 1);
        spMat.easyDraw(textureMat.getTextureRegion(), 238,296);
        spMat.submit();
        if (StateLocationHelper.HALLWAY.MAT_DELAYED)
            attachChild(spMat);

        // The first tap on the mat sets MAT_DELAYED and shows the moved-mat overlay without
        // leaving the hallway. Only a later tap, or any tap once the flag was set on an earlier
        // visit, opens the "hallway_mat" close-up.
        EasyTouchShape touchEventMat = new EasyTouchShape(255,310,180,170)
        {
            @Override
            protected void onButtonPress() {
                if (StateLocationHelper.HALLWAY.MAT_DELAYED)
                    HallwayHallway.this.locationManager.onChangeLocation("hallway_mat");
                else {
                    StateLocationHelper.HALLWAY.MAT_DELAYED = true;
                    HallwayHallway.this.attachChild(HallwayHallway.this.spMat);
                }
                super.onButtonPress();
            }
        };
        registerTouchArea(touchEventMat);

        // The destroyed-stairs overlay is created only when STAIRS_DESTROY is already set at load
        // time. No handler in this location attaches it later.
        if (StateLocationHelper.HALLWAY.STAIRS_DESTROY)
        {
            textureStairsDestr = new EasyTexture("scenes/hallway/things/hallway_destr.png");
            textureStairsDestr.load();
            spStairsDestr = new EasySpriteBatch(textureStairsDestr.getTextureRegion().getTexture(), 1);
            spStairsDestr.easyDraw(textureStairsDestr.getTextureRegion());
            spStairsDestr.submit();
            attachChild(spStairsDestr);
        }

        // The stairs area leads to "hallway_stairs" whether or not the destroyed overlay is shown.
        EasyTouchShape touchEventStairs = new EasyTouchShape(440,160,75,190)
        {
            @Override
            protected void onButtonPress() {
                HallwayHallway.this.locationManager.onChangeLocation("hallway_stairs");
                super.onButtonPress();
            }
        };
        registerTouchArea(touchEventStairs);

        // Like the mat, the open-door overlay is built whatever the state, so the door handler can
        // attach it the moment the door is unlocked.
        textureOpenDoor = new EasyTexture("scenes/hallway/things/hallway_open_door.png");
        textureOpenDoor.load();
        spOpenDoor = new EasySpriteBatch(textureOpenDoor.getTextureRegion().getTexture(), 1);
        spOpenDoor.easyDraw(textureOpenDoor.getTextureRegion());
        spOpenDoor.submit();
        if (StateLocationHelper.HALLWAY.OPEN_DOOR_HALLWAY)
            attachChild(spOpenDoor);

        EasyTouchShape touchEventDoor = new EasyTouchShape(250,80,140,215)
        {
            @Override
            protected void onButtonPress() {
                // While the door is locked, the tap checks the active toolbar item. If its type is
                // "key_2", the handler sets OPEN_DOOR_HALLWAY, shows the open door, gives up key_2
                // and plays sound 2, but keeps the player in the hallway. Any other item, or no
                // item, plays sound 11. Only a tap after unlocking moves the player to
                // "bathroom_room", so unlocking and entering take two separate taps.
                if (!StateLocationHelper.HALLWAY.OPEN_DOOR_HALLWAY)
                {
                    ToolbarLogicHUD.ToolbarItem item = ZombieActivity.mainState.mGameScene.getGameHud().getToolbarHUD().getToolbarItemActive();
                    if (item != null && item.item.type=="key_2")
                    {
                        StateLocationHelper.HALLWAY.OPEN_DOOR_HALLWAY = true;
                        HallwayHallway.this.attachChild(HallwayHallway.this.spOpenDoor);
                        HallwayHallway.this.locationManager.onThrownItem(ItemHelper.getItem("key_2"));
                        MainStateAudio.getSoundPacker().play(2);
                    }
                    else MainStateAudio.getSoundPacker().play(11);
                }
                else HallwayHallway.this.locationManager.onChangeLocation("bathroom_room");
                super.onButtonPress();
            }
        };
        registerTouchArea(touchEventDoor);

        // This area leads to "secondfloor_room" with no condition attached.
        EasyTouchShape touchEventSecondFloor = new EasyTouchShape(530,0,190,400)
        {
            @Override
            protected void onButtonPress() {
                HallwayHallway.this.locationManager.onChangeLocation("secondfloor_room");
                super.onButtonPress();
            }
        };
        registerTouchArea(touchEventSecondFloor);

        unloadSpriteBatchList.add(spBackground);
        unloadSpriteBatchList.add(spMat);
        unloadSpriteBatchList.add(spStairsDestr);
        unloadSpriteBatchList.add(spOpenDoor);
    }
}
