/*
 * Builds the second-floor room in one of two layouts, chosen by
 * StateLocationHelper.SECOND_FLOOR.ZOMBIE_DEAD. While the zombie is alive, a swaying zombie is
 * shown and the door region leads to the zombie scene. Once it is dead, the room shows the
 * pumpkin, the body, a butterfly spot, a side door and a hook. Each of these is drawn or wired up
 * according to further flags: PUMPKIN_DOOR_OPEN, PUMPKIN_CLEAR, GET_REVOLVER, GET_NUMBER,
 * BUTTERFLY_CLEAR, GET_HOOK and ROOM_DOOR_OPEN. Touch handlers read and set those same shared
 * flags, so what a later load draws depends on what was done on earlier visits and in other
 * locations.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.secondfloor;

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
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.ease.EaseCubicInOut;
import org.andengine.util.modifier.ease.EaseCubicOut;

public class RoomSecondfloor extends AbstractGameLocation {

    private EasySpriteBatch         spZombie;
    private EasySpriteBatch         spBackground;
    private EasySpriteBatch         spPumpkinDoorFull;
    private EasySpriteBatch         spRevolver;
    private EasySpriteBatch         spPumpkinClear;
    private EasySpriteBatch         spDoor;
    private EasySpriteBatch         spHook;
    private EasySpriteBatch         spZombieDead;
    private EasySpriteBatch         spHookClear;

    private EasyTexture             textureZombie;
    private EasyTexture             textureBackground;
    private EasyTexture             texturePumpkinDoorFull;
    private EasyTexture             textureRevolver;
    private EasyTexture             texturePumpkinClear;
    private EasyTexture             textureDoor;
    private EasyTexture             textureZombieDead;
    private EasyTexture             textureHook;
    private EasyTexture             textureHookClear;

    public RoomSecondfloor(Camera pCamera) {
        super(pCamera);
    }

    @Override
    public boolean isBackButtonEnabled() {
        return true;
    }

    @Override
    public void changeLocationBackButton() {
        locationManager.onChangeLocation("hallway_hallway");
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
        // The background choice follows the same ZOMBIE_DEAD flag as the layout branch below.
        if (!StateLocationHelper.SECOND_FLOOR.ZOMBIE_DEAD)
            textureBackground = new EasyTexture("scenes/second_floor/room.jpg");
        else
            textureBackground = new EasyTexture("scenes/second_floor/room_zombie_dead.jpg");
        textureBackground.load();
        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();
        attachChild(spBackground);

        if (!StateLocationHelper.SECOND_FLOOR.ZOMBIE_DEAD) {
            textureZombie = new EasyTexture("scenes/second_floor/things/zombie.png", 512, 512);
            textureZombie.load();
            spZombie = new EasySpriteBatch(textureZombie.getTextureRegion().getTexture(), 1);
            // The image is drawn at (-107, -440) inside the batch and the batch is placed at (400,
            // 469). The image's top-left therefore lands at (293, 29), and the batch origin sits
            // 440 pixels below the image's top edge.
            spZombie.easyDraw(textureZombie.getTextureRegion(), -107.0f, -440.0f);
            spZombie.setPosition(400.0f, 469.0f);
            spZombie.submit();

            // One sway cycle runs 1.0 s from 2.5 to -3 degrees with cubic in-out easing, then 1.2
            // s back to 2.5 degrees with cubic out easing. LoopEntityModifier repeats this 2.2 s
            // sequence continuously.
            RotationModifier leftRotation = new RotationModifier(1.0f, 2.5f, -3.0f, EaseCubicInOut.getInstance());
            RotationModifier rightRotation = new RotationModifier(1.2f, -3.0f, 2.5f, EaseCubicOut.getInstance());
            SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(leftRotation, rightRotation);
            LoopEntityModifier loopEntityModifier = new LoopEntityModifier(sequenceEntityModifier);
            spZombie.registerEntityModifier(loopEntityModifier);
            attachChild(spZombie);

            // This layout has only one route: tapping the door moves to the zombie scene.
            EasyTouchShape touchEventDoor = new EasyTouchShape(310, 15, 225, 455) {
                @Override
                protected void onButtonPress() {
                    locationManager.onChangeLocation("secondfloor_zombiescene");
                    super.onButtonPress();
                }
            };
            registerTouchArea(touchEventDoor);
        } else {
            // The pumpkin overlays stack in order. The open pumpkin comes first, then the cleared
            // interior once PUMPKIN_CLEAR is set, then the revolver only while GET_REVOLVER is
            // unset. These are the same flags the pumpkin puzzle location sets.
            if (StateLocationHelper.SECOND_FLOOR.PUMPKIN_DOOR_OPEN) {
                texturePumpkinDoorFull = new EasyTexture("scenes/second_floor/things/room_pumpkin_full.png", 512, 512);
                texturePumpkinDoorFull.load();
                spPumpkinDoorFull = new EasySpriteBatch(texturePumpkinDoorFull.getTextureRegion().getTexture(), 1);
                spPumpkinDoorFull.easyDraw(texturePumpkinDoorFull.getTextureRegion(), 236.0f, 42.0f);
                spPumpkinDoorFull.submit();
                attachChild(spPumpkinDoorFull);

                if (StateLocationHelper.SECOND_FLOOR.PUMPKIN_CLEAR) {
                    texturePumpkinClear = new EasyTexture("scenes/second_floor/things/room_pumpkin_clear.png", 256, 256);
                    texturePumpkinClear.load();
                    spPumpkinClear = new EasySpriteBatch(texturePumpkinClear.getTextureRegion().getTexture(), 1);
                    spPumpkinClear.easyDraw(texturePumpkinClear.getTextureRegion(), 315.0f, 65.0f);
                    spPumpkinClear.submit();
                    attachChild(spPumpkinClear);

                    if (!StateLocationHelper.SECOND_FLOOR.GET_REVOLVER) {
                        textureRevolver = new EasyTexture("scenes/second_floor/things/room_revolver.png", 128, 64);
                        textureRevolver.load();
                        spRevolver = new EasySpriteBatch(textureRevolver.getTextureRegion().getTexture(), 1);
                        spRevolver.easyDraw(textureRevolver.getTextureRegion(), 327.0f, 221.0f);
                        spRevolver.submit();
                        attachChild(spRevolver);
                    }
                }
            }

            // Registered whatever the pumpkin state; the flag is read at tap time and picks the
            // open or the closed pumpkin view.
            EasyTouchShape touchEventPumpkinDoor = new EasyTouchShape(285, 55, 215, 250) {
                @Override
                protected void onButtonPress() {
                    if (StateLocationHelper.SECOND_FLOOR.PUMPKIN_DOOR_OPEN)
                        locationManager.onChangeLocation("secondfloor_pumpkinopen");
                    else
                        locationManager.onChangeLocation("secondfloor_pumpkinclose");
                    super.onButtonPress();
                }
            };
            registerTouchArea(touchEventPumpkinDoor);

            textureZombieDead = new EasyTexture("scenes/second_floor/things/room_zombie_dead.png", 256, 256);
            textureZombieDead.load();
            spZombieDead = new EasySpriteBatch(textureZombieDead.getTextureRegion().getTexture(), 1);
            spZombieDead.easyDraw(textureZombieDead.getTextureRegion(), 331.0f, 315.0f);
            spZombieDead.submit();
            attachChild(spZombieDead);

            // The body stays tappable until both of its items have been taken.
            if (!StateLocationHelper.SECOND_FLOOR.GET_NUMBER) {
                EasyTouchShape touchEventZombie = new EasyTouchShape(330, 310, 245, 150) {
                    @Override
                    protected void onButtonPress() {
                        // Two taps yield two items in order. The first gives key_3; the second
                        // gives the number and unregisters this area, so a third tap reaches no
                        // handler here.
                        if (!StateLocationHelper.SECOND_FLOOR.GET_KEY_3) {
                            locationManager.onPickUpThings(ItemHelper.getItem("key_3"));
                            StateLocationHelper.SECOND_FLOOR.GET_KEY_3 = true;
                        } else if (!StateLocationHelper.SECOND_FLOOR.GET_NUMBER) {
                            locationManager.onPickUpThings(ItemHelper.getItem("number"));
                            StateLocationHelper.SECOND_FLOOR.GET_NUMBER = true;
                            RoomSecondfloor.this.unregisterTouchArea(this);
                        }

                        super.onButtonPress();
                    }
                };
                registerTouchArea(touchEventZombie);
            }

            EasyTouchShape touchEventButterfly = new EasyTouchShape(70, 90, 170, 170) {
                @Override
                protected void onButtonPress() {
                    locationManager.onChangeLocation("secondfloor_butterfly");
                    super.onButtonPress();
                }
            };
            registerTouchArea(touchEventButterfly);

            // Each tap takes one of three paths. If the open-door sprite is not attached and
            // ROOM_DOOR_OPEN is unset, the active toolbar item is compared with key_3: a match
            // sets the flag, consumes the key, plays sound 2 and shows the open door, and anything
            // else plays sound 11. If the door was opened on an earlier visit, the first tap just
            // shows it again with sound 2. Once the sprite is attached, a tap moves to the kid
            // room.
            EasyTouchShape touchEventDoor = new EasyTouchShape(567, 0, 120, 440) {
                @Override
                protected void onButtonPress() {
                    if (!spDoor.hasParent()) {
                        if (!StateLocationHelper.SECOND_FLOOR.ROOM_DOOR_OPEN) {
                            // Reaches the toolbar through the activity's static main state; a null
                            // result falls through to the sound 11 branch.
                            ToolbarLogicHUD.ToolbarItem itemInBag =  ZombieActivity.mainState.mGameScene.getGameHud().getToolbarHUD().getToolbarItemActive();
                            if (itemInBag != null && itemInBag.item.type == "key_3") {
                                StateLocationHelper.SECOND_FLOOR.ROOM_DOOR_OPEN = true;
                                locationManager.onThrownItem(ItemHelper.getItem("key_3"));
                                MainStateAudio.getSoundPacker().play(2);
                                RoomSecondfloor.this.attachChild(spDoor);
                            } else
                                MainStateAudio.getSoundPacker().play(11);
                        } else {
                            MainStateAudio.getSoundPacker().play(2);
                            RoomSecondfloor.this.attachChild(spDoor);
                        }
                    } else
                        locationManager.onChangeLocation("kidroom_room");

                    super.onButtonPress();
                }
            };
            registerTouchArea(touchEventDoor);

            // The open-door batch is created but not attached here, because the door handler uses
            // spDoor.hasParent() as its open test for this load. spDoor is assigned before any tap
            // can run, so the handler above can read it.
            textureDoor = new EasyTexture("scenes/second_floor/things/room_door_open.png", 128, 512);
            textureDoor.load();
            spDoor = new EasySpriteBatch(textureDoor.getTextureRegion().getTexture(), 1);
            spDoor.easyDraw(textureDoor.getTextureRegion(), 568.0f, 0.0f);
            spDoor.submit();

            // Shows the hook while the butterfly is solved and the hook not yet taken, and the
            // cleared hook once it is taken. Neither is shown before the butterfly is solved.
            if (StateLocationHelper.SECOND_FLOOR.BUTTERFLY_CLEAR && !StateLocationHelper.SECOND_FLOOR.GET_HOOK) {
                textureHook = new EasyTexture("scenes/second_floor/things/room_hook.png", 128, 128);
                textureHook.load();
                spHook = new EasySpriteBatch(textureHook.getTextureRegion().getTexture(), 1);
                spHook.easyDraw(textureHook.getTextureRegion(), 103.0f, 91.0f);
                spHook.submit();
                attachChild(spHook);
            } else if (StateLocationHelper.SECOND_FLOOR.GET_HOOK) {
                textureHookClear = new EasyTexture("scenes/second_floor/things/room_hook_clear.png", 128, 128);
                textureHookClear.load();
                spHookClear = new EasySpriteBatch(textureHookClear.getTextureRegion().getTexture(), 1);
                spHookClear.easyDraw(textureHookClear.getTextureRegion(), 103.0f, 91.0f);
                spHookClear.submit();
                attachChild(spHookClear);
            }
        }

        // Every batch field goes on the base class's unload list, including those left null by
        // branches not taken on this load.
        unloadSpriteBatchList.add(spDoor);
        unloadSpriteBatchList.add(spRevolver);
        unloadSpriteBatchList.add(spPumpkinClear);
        unloadSpriteBatchList.add(spBackground);
        unloadSpriteBatchList.add(spPumpkinDoorFull);
        unloadSpriteBatchList.add(spZombie);
        unloadSpriteBatchList.add(spZombieDead);
        unloadSpriteBatchList.add(spHook);
        unloadSpriteBatchList.add(spHookClear);
    }

    @Override
    protected void onUnload() {
    }
}
