/*
 * Builds the kid's bedroom scene and runs its ladder-and-attic puzzle. The room's state lives in
 * the static StateLocationHelper.KIDROOM flags FLOWER_INPUT, INPUT_LADDER and ATTICK_OPEN. onLoad
 * reads these flags to choose which overlay sprites to attach over the background, then registers
 * touch areas. Most touch areas switch to a close-up location through locationManager. The ladder
 * area instead picks up or places the ladder, changing the flags and swapping overlays in place.
 * Every sprite batch it creates goes into the inherited unloadSpriteBatchList.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.kidroom;

import com.brivarix.survivor_zombie_outbreak.ZombieActivity;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.AbstractGameLocation;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.hud.ToolbarLogicHUD;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.EasyTouchShape;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import org.andengine.engine.camera.Camera;

public class RoomKidroom extends AbstractGameLocation {

    /**
     * Each texture is paired with a one-sprite batch built from it. The ladder, attic-open and
     * attic-door-open batches are built on every load, even when hidden, so the ladder touch
     * handler can attach or detach them later without loading anything.
     */
    private EasyTexture textureBackground;
    private EasySpriteBatch spBackground;

    private EasyTexture textureFlower;
    private EasySpriteBatch spFlower;

    private EasyTexture textureShelf;
    private EasySpriteBatch spShelf;

    private EasyTexture textureLadder;
    private EasySpriteBatch spLadder;

    private EasyTexture textureAtticOpen;
    private EasySpriteBatch spAtticOpen;

    private EasyTexture textureAtticDoorOpen;
    private EasySpriteBatch spAtticDoorOpen;

    public RoomKidroom(Camera mCamera) {
        super(mCamera);
    }

    @Override
    public boolean isBackButtonEnabled() {
        return true;
    }

    @Override
    public void changeLocationBackButton() {
        // Back always returns to "secondfloor_room". The right and left buttons are disabled and
        // their handlers do nothing.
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
        // The background is attached first, so every overlay attached after it is drawn on top.
        textureBackground = new EasyTexture("scenes/kidroom/room.jpg");
        textureBackground.load();
        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();
        attachChild(spBackground);

        // The flower and shelf overlays exist only once FLOWER_INPUT is set. When it is not set,
        // spFlower and spShelf stay unassigned for this load.
        if (StateLocationHelper.KIDROOM.FLOWER_INPUT) {
            textureFlower = new EasyTexture("scenes/kidroom/things/room_flower.png",128,256);
            textureFlower.load();
            spFlower = new EasySpriteBatch(textureFlower.getTextureRegion().getTexture(), 1);
            spFlower.easyDraw(textureFlower.getTextureRegion(), 669, 194);
            spFlower.submit();
            attachChild(spFlower);

            textureShelf = new EasyTexture("scenes/kidroom/things/room_shelf.png",128,64);
            textureShelf.load();
            spShelf = new EasySpriteBatch(textureShelf.getTextureRegion().getTexture(), 1);
            spShelf.easyDraw(textureShelf.getTextureRegion(), 652, 297);
            spShelf.submit();
            attachChild(spShelf);
        }

        // This flower area is registered whether or not the flower overlay is shown. Pressing it
        // always opens "kidroom_flower".
        EasyTouchShape touchEventFlower = new EasyTouchShape(648, 167, 152, 250) {
            @Override
            protected void onButtonPress() {
                locationManager.onChangeLocation("kidroom_flower");
                super.onButtonPress();
            }
        };
        registerTouchArea(touchEventFlower);

        EasyTouchShape touchEventPencils = new EasyTouchShape(428, 353, 205, 115) {
            @Override
            protected void onButtonPress() {
                locationManager.onChangeLocation("kidroom_pencils");
                super.onButtonPress();
            }
        };
        registerTouchArea(touchEventPencils);

        EasyTouchShape touchEventBed = new EasyTouchShape(400, 175, 240, 170) {
            @Override
            protected void onButtonPress() {
                locationManager.onChangeLocation("kidroom_bed");
                super.onButtonPress();
            }
        };
        registerTouchArea(touchEventBed);

        textureLadder = new EasyTexture("scenes/kidroom/things/room_ladder.png",256,512);
        textureLadder.load();
        spLadder = new EasySpriteBatch(textureLadder.getTextureRegion().getTexture(), 1);
        spLadder.easyDraw(textureLadder.getTextureRegion(), 258, 94);
        spLadder.submit();

        // The two flags pick at most one of three overlays. With the ladder placed and the attic
        // closed, the ladder is shown. With the ladder placed and the attic open, the attic-open
        // image is shown. With no ladder and the attic open, the attic-door-open image is shown.
        // With neither flag set, none of them is shown.
        if (StateLocationHelper.KIDROOM.INPUT_LADDER && !StateLocationHelper.KIDROOM.ATTICK_OPEN) {
            attachChild(spLadder);
        }

        textureAtticOpen= new EasyTexture("scenes/kidroom/things/room_attic_open.png",256,512);
        textureAtticOpen.load();
        spAtticOpen = new EasySpriteBatch(textureAtticOpen.getTextureRegion().getTexture(), 1);
        spAtticOpen.easyDraw(textureAtticOpen.getTextureRegion(), 255, 44);
        spAtticOpen.submit();

        if (StateLocationHelper.KIDROOM.INPUT_LADDER && StateLocationHelper.KIDROOM.ATTICK_OPEN) {
            attachChild(spAtticOpen);
        }


        textureAtticDoorOpen = new EasyTexture("scenes/kidroom/things/room_attic_door_open.png",256,256);
        textureAtticDoorOpen.load();
        spAtticDoorOpen = new EasySpriteBatch(textureAtticDoorOpen.getTextureRegion().getTexture(), 1);
        spAtticDoorOpen.easyDraw(textureAtticDoorOpen.getTextureRegion(), 255, 44);
        spAtticDoorOpen.submit();

        if (!StateLocationHelper.KIDROOM.INPUT_LADDER && StateLocationHelper.KIDROOM.ATTICK_OPEN) {
            attachChild(spAtticDoorOpen);
        }

        // The attic area leads to "kidroom_attic" only while the ladder is placed. Without the
        // ladder, pressing it has no effect.
        EasyTouchShape touchEventAttic = new EasyTouchShape(250, 0, 170, 170) {
            @Override
            protected void onButtonPress() {
                if (StateLocationHelper.KIDROOM.INPUT_LADDER) {
                    locationManager.onChangeLocation("kidroom_attic");
                }
            }
        };
        registerTouchArea(touchEventAttic);

        // The ladder area toggles INPUT_LADDER. If the ladder is placed, a press takes it into the
        // inventory. If it is not, a press places it, but only when the ladder is the active
        // toolbar item.
        EasyTouchShape touchEventLadder = new EasyTouchShape(270, 200, 105, 200) {
            @Override
            protected void onButtonPress() {
                if (StateLocationHelper.KIDROOM.INPUT_LADDER) {
                    // The flag is cleared before the item is handed over. Detaching both ladder
                    // overlays covers whichever of the two was shown. The door-open overlay then
                    // matches the no-ladder row of the onLoad table.
                    StateLocationHelper.KIDROOM.INPUT_LADDER = false;
                    locationManager.onPickUpThings(ItemHelper.getItem("ladder"));
                    RoomKidroom.this.detachChild(spLadder);
                    RoomKidroom.this.detachChild(spAtticOpen);
                    if (StateLocationHelper.KIDROOM.ATTICK_OPEN) {
                        RoomKidroom.this.attachChild(spAtticDoorOpen);
                    }
                } else {
                    // Placing needs an active toolbar item whose type is "ladder". With nothing
                    // selected, or with another item selected, nothing changes.
                    ToolbarLogicHUD.ToolbarItem toolbarItem = ZombieActivity.mainState.mGameScene.getGameHud()
                            .getToolbarHUD().getToolbarItemActive();
                    if (toolbarItem != null && toolbarItem.item.type == "ladder") {
                        StateLocationHelper.KIDROOM.INPUT_LADDER = true;
                        locationManager.onThrownItem(ItemHelper.getItem("ladder"));
                        // The ladder goes back through onThrownItem. The overlay that matches
                        // ATTICK_OPEN is then attached, so the view agrees with what onLoad would
                        // build from the new flags.
                        RoomKidroom.this.detachChild(spAtticDoorOpen);
                        if (StateLocationHelper.KIDROOM.ATTICK_OPEN) {
                            RoomKidroom.this.attachChild(spAtticOpen);
                        } else {
                            RoomKidroom.this.attachChild(spLadder);
                        }
                    }
                }
                super.onButtonPress();
            }
        };
        registerTouchArea(touchEventLadder);

        EasyTouchShape touchEventComputer = new EasyTouchShape(100, 182, 160, 160) {
            @Override
            protected void onButtonPress() {
                locationManager.onChangeLocation("kidroom_computer");
                super.onButtonPress();
            }
        };
        registerTouchArea(touchEventComputer);

        // All six batches are handed to the inherited unload list, including overlays that are not
        // attached at the moment.
        unloadSpriteBatchList.add(spAtticOpen);
        unloadSpriteBatchList.add(spLadder);
        unloadSpriteBatchList.add(spAtticDoorOpen);
        unloadSpriteBatchList.add(spFlower);
        unloadSpriteBatchList.add(spBackground);
        unloadSpriteBatchList.add(spShelf);

    }
}
