/*
 * Builds the main room hub: a background, overlay sprites for the opened chess, cleared
 * nightstand, open cupboard and open door, a looping fireplace animation, and touch areas leading
 * to the chess, nightstand, fireplace, cupboard, kitchen and outside locations. Which overlays
 * appear on load is decided by flags in StateLocationHelper.MAIN_ROOM that other locations set, so
 * the room reflects earlier progress each time it loads. The door is the one area with its own
 * logic: it needs the key_5 item once, then one extra tap after each reload before it leads
 * outside. The left button goes to hallway_hallway.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.mainroom;

import com.brivarix.survivor_zombie_outbreak.ZombieActivity;
import com.brivarix.survivor_zombie_outbreak.game.audio.MainStateAudio;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.AbstractGameLocation;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.hud.ToolbarLogicHUD;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.EasyTouchShape;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyAnimationMain;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyAnimationTextureRegion;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import org.andengine.engine.camera.Camera;

public class RoomMainroom extends AbstractGameLocation {

    private EasyTexture textureBackground;
    private EasySpriteBatch spBackground;
    private EasyTexture textureChessOpen;
    private EasySpriteBatch spChessOpen;
    private EasyTexture textureNightstandClear;
    private EasySpriteBatch spNightstandClear;
    private EasyAnimationTextureRegion fireplaceFireAnim;
    private EasyTexture textureCupboardOpen;
    private EasySpriteBatch spCupboardOpen;
    /**
     * Shared between onLoad and the door touch area, whose hasParent check tells whether the open
     * door is already on screen.
     */
    private EasyTexture textureDoor;
    private EasySpriteBatch spDoor;

    public RoomMainroom(Camera mCamera) {
        super(mCamera);
    }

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
        return true;
    }

    @Override
    public void changeLocationLeftButton() {
        locationManager.onChangeLocation("hallway_hallway");
    }

    @Override
    protected void onLoad() {
        textureBackground = new EasyTexture("scenes/main_room/room.jpg");
        textureBackground.load();
        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();
        attachChild(spBackground);

        // Each overlay batch is built and submitted even when its flag is false, so it exists for
        // the unload list below; only the attach depends on the flag.
        textureChessOpen = new EasyTexture("scenes/main_room/things/room_chess_open.png", 128, 64);
        textureChessOpen.load();
        spChessOpen = new EasySpriteBatch(textureChessOpen.getTextureRegion().getTexture(), 1);
        spChessOpen.easyDraw(textureChessOpen.getTextureRegion(), 443, 286);
        spChessOpen.submit();
        if (StateLocationHelper.MAIN_ROOM.OPEN_CHESS)
            attachChild(spChessOpen);

        // Registered regardless of the chess state, so the chess close-up stays reachable before
        // and after it is opened.
        EasyTouchShape touchEventChess = new EasyTouchShape(350, 260, 150, 100) {
            @Override
            protected void onButtonPress() {
                locationManager.onChangeLocation("mainroom_chess");
                super.onButtonPress();
            }
        };
        registerTouchArea(touchEventChess);

        textureNightstandClear = new EasyTexture("scenes/main_room/things/room_nightstand_clear.png", 128, 64);
        textureNightstandClear.load();
        spNightstandClear = new EasySpriteBatch(textureNightstandClear.getTextureRegion().getTexture(), 1);
        spNightstandClear.easyDraw(textureNightstandClear.getTextureRegion(), 502, 229);
        spNightstandClear.submit();
        // The nightstand shows as cleared once either the bullet or the pliers has been taken.
        if (StateLocationHelper.MAIN_ROOM.GET_BULLET || StateLocationHelper.MAIN_ROOM.GET_PLIERS)
            attachChild(spNightstandClear);

        EasyTouchShape touchEventNightstand = new EasyTouchShape(505, 225, 140, 100) {
            @Override
            protected void onButtonPress() {
                locationManager.onChangeLocation("mainroom_nightstand");
                super.onButtonPress();
            }
        };
        registerTouchArea(touchEventNightstand);

        // Six frames, each from its own image; the animation is loaded, shown and attached before
        // startAnimation is called.
        fireplaceFireAnim = new EasyAnimationTextureRegion(new EasyAnimationMain.TextureInfo("scenes/main_room/animation_room_fire/0.png", 128, 128, 202, 203),
                new EasyAnimationMain.TextureInfo("scenes/main_room/animation_room_fire/1.png", 128, 128, 202, 180),
                new EasyAnimationMain.TextureInfo("scenes/main_room/animation_room_fire/2.png", 128, 128, 204, 203),
                new EasyAnimationMain.TextureInfo("scenes/main_room/animation_room_fire/3.png", 128, 128, 201, 203),
                new EasyAnimationMain.TextureInfo("scenes/main_room/animation_room_fire/4.png", 128, 128, 204, 203),
                new EasyAnimationMain.TextureInfo("scenes/main_room/animation_room_fire/5.png", 128, 128, 200, 203)
        );
        fireplaceFireAnim.load();
        fireplaceFireAnim.show();
        attachChild(fireplaceFireAnim);
        fireplaceFireAnim.startAnimation(0.1f, true, false);

        EasyTouchShape touchEventFireplace = new EasyTouchShape(115, 160, 220, 145) {
            @Override
            protected void onButtonPress() {
                locationManager.onChangeLocation("mainroom_fireplace");
                super.onButtonPress();
            }
        };
        registerTouchArea(touchEventFireplace);

        textureCupboardOpen = new EasyTexture("scenes/main_room/things/room_cupboard_open.png", 128, 512);
        textureCupboardOpen.load();
        spCupboardOpen = new EasySpriteBatch(textureCupboardOpen.getTextureRegion().getTexture(), 1);
        spCupboardOpen.easyDraw(textureCupboardOpen.getTextureRegion(), 0, 56);
        spCupboardOpen.submit();
        if (StateLocationHelper.MAIN_ROOM.OPEN_CUPBOARD)
            attachChild(spCupboardOpen);

        EasyTouchShape touchEventCupboard = new EasyTouchShape(0, 40, 90, 350) {
            @Override
            protected void onButtonPress() {
                locationManager.onChangeLocation("mainroom_cupboard");
                super.onButtonPress();
            }
        };
        registerTouchArea(touchEventCupboard);

        // Unlike the other overlays, the open door sprite is never attached here even when
        // OPEN_DOOR is already true; only the door touch area attaches it.
        textureDoor = new EasyTexture("scenes/main_room/things/room_door_open.png", 256, 512);
        textureDoor.load();
        spDoor = new EasySpriteBatch(textureDoor.getTextureRegion().getTexture(), 1);
        spDoor.easyDraw(textureDoor.getTextureRegion(), 585, 35);
        spDoor.submit();
        EasyTouchShape touchEventDoor = new EasyTouchShape(625, 35, 170, 400) {
            @Override
            protected void onButtonPress() {
                // While the door is locked, an active toolbar item of type key_5 unlocks it,
                // consumes the key through onThrownItem and shows the open sprite, and any other
                // item or none plays a sound instead. Once unlocked, the first tap after a load
                // attaches the open sprite with a different sound, since onLoad left it detached,
                // and a tap with the sprite attached moves to outside_room.
                if (!StateLocationHelper.MAIN_ROOM.OPEN_DOOR) {
                    // The active item is read from the global game HUD, not from this location.
                    ToolbarLogicHUD.ToolbarItem toolbarItem = ZombieActivity.mainState.mGameScene.getGameHud().getToolbarHUD().getToolbarItemActive();
                    if (toolbarItem != null && toolbarItem.item.type == "key_5") {
                        StateLocationHelper.MAIN_ROOM.OPEN_DOOR = true;
                        locationManager.onThrownItem(ItemHelper.getItem("key_5"));
                        RoomMainroom.this.attachChild(spDoor);
                    } else
                        MainStateAudio.getSoundPacker().play(11);
                } else {
                    if (!spDoor.hasParent()) {
                        MainStateAudio.getSoundPacker().play(2);
                        RoomMainroom.this.attachChild(spDoor);
                    } else
                        locationManager.onChangeLocation("outside_room");
                }
                super.onButtonPress();
            }
        };
        registerTouchArea(touchEventDoor);

        EasyTouchShape touchEventKitchen = new EasyTouchShape(365, 65, 120, 175) {
            @Override
            protected void onButtonPress() {
                locationManager.onChangeLocation("kitchen_room");
            }
        };
        registerTouchArea(touchEventKitchen);

        // These batches are handed to the base class's unload list. The fire animation is not
        // listed here.
        unloadSpriteBatchList.add(spNightstandClear);
        unloadSpriteBatchList.add(spChessOpen);
        unloadSpriteBatchList.add(spBackground);
        unloadSpriteBatchList.add(spCupboardOpen);
        unloadSpriteBatchList.add(spDoor);
    }

    /**
     * The fire animation is not in unloadSpriteBatchList, so it is released here.
     */
    @Override
    protected void onUnload() {
        // Unload and dispose come before the detach, and the base call last then releases the
        // batches queued in onLoad.
        fireplaceFireAnim.unload();
        fireplaceFireAnim.dispose();
        detachChild(fireplaceFireAnim);
        super.onUnload();
    }
}
