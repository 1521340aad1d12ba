/*
 * Builds the bathroom scene, choosing what to show from the shared StateLocationHelper.BATHROOM
 * flags. When the zombie is already dead, onLoad shows the dead body, the open box and the guns as
 * the flags allow, and enables the bath, box and mirror hotspots. Otherwise it plays the zombie
 * animation, and a large hotspot waits for the loaded revolver to be the active toolbar item. That
 * tap runs the shared SingleAnimationGun, whose fire-end callback sets ZOMBIE_DEAD, rebuilds the
 * scene and enables the hotspots. onUnload releases the animations and the blood screen before the
 * base class cleans up the sprite batches.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.bathroom;

import com.brivarix.survivor_zombie_outbreak.ZombieActivity;
import com.brivarix.survivor_zombie_outbreak.game.audio.MainStateAudio;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.AbstractGameLocation;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.hud.ToolbarLogicHUD;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.SpriteBloodScreen;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.EasyTouchShape;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyAnimationMain;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyAnimationTextureRegion;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.animgun.SingleAnimationGun;
import com.brivarix.survivor_zombie_outbreak.util.Data;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import org.andengine.engine.camera.Camera;

public class RoomBathroom extends AbstractGameLocation {


    /**
     * Batches are filled in onLoad; spRevolver is filled only once the revolver is fired, and
     * spBox and spGuns only when the box flags allow, so any of these may stay null.
     */
    private EasySpriteBatch spZombieDead;
    private EasySpriteBatch spBox;
    private EasySpriteBatch spRevolver;
    private EasySpriteBatch spGuns;
    private EasySpriteBatch spBackground;

    private EasyTexture textureZombieDead;
    private EasyTexture textureBox;
    private EasyTexture textureRevolver;
    private EasyTexture textureBackground;
    private EasyTexture textureGuns;

    /**
     * animationFire is built on the revolver tap and animationZombie only while the zombie is
     * alive; onUnload releases each one that is non-null.
     */
    private EasyAnimationTextureRegion animationFire;
    private EasyAnimationTextureRegion animationZombie;
    private int animState;

    private SingleAnimationGun singleAnimationGun;
    private SpriteBloodScreen bloodScreen;

    private EasyTouchShape touchEventBath;
    private EasyTouchShape touchEventBox;
    private EasyTouchShape touchEventMirror;

    /**
     * Timings handed to the gun animation through setTimes and setGunReturnCoord, and the frame
     * time for every zombie animation restart.
     */
    static final float PAUSE_GUN_TIME = 0.8f;
    static final float ANIMATION_FIRE_TIME = 0.01f;
    static final float ANIMATION_REVOLVER_TIME = 0.8f;
    static final float GUN_RETURN = 15;
    static final float ANIMATION_ZOMBIE_TIME = 0.12f;

    public RoomBathroom(Camera pCamera) {
        super(pCamera);
    }

    @Override
    public boolean isBackButtonEnabled() {
        return true;
    }

    @Override
    public void changeLocationBackButton() {
        // The back button is the only exit from this room; both side buttons report as disabled
        // and do nothing.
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
        textureBackground = new EasyTexture("scenes/bathroom/room.jpg");
        textureBackground.load();

        // A batch of size 1 holds exactly one easyDraw call; the background is attached first so
        // every later child is drawn over it.
        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();

        attachChild(spBackground);

        textureZombieDead = new EasyTexture("scenes/bathroom/things/room_zombie_dead.png", 512, 512);
        textureZombieDead.load();
        // The dead body batch is always built, even while the zombie lives, so the fire-end
        // callback can attach it without loading anything.
        spZombieDead = new EasySpriteBatch(textureZombieDead.getTextureRegion().getTexture(), 1);
        spZombieDead.easyDraw(textureZombieDead.getTextureRegion(), 402, 186);
        spZombieDead.submit();

        // The three hotspots are created on every load, but they take touches only once
        // registered, which happens here when the zombie is dead or later in the fire-end
        // callback.
        touchEventBath = new EasyTouchShape(110, 280, 280, 150) {
            @Override
            protected void onButtonPress() {
                locationManager.onChangeLocation("bathroom_bath");
                super.onButtonPress();
            }
        };

        touchEventBox = new EasyTouchShape(400, 350, 135, 85) {
            @Override
            protected void onButtonPress() {
                locationManager.onChangeLocation("bathroom_box");
                super.onButtonPress();
            }
        };

        touchEventMirror = new EasyTouchShape(545, 20, 170, 380) {
            @Override
            protected void onButtonPress() {
                locationManager.onChangeLocation("bathroom_mirror");
                super.onButtonPress();
            }
        };

        if (StateLocationHelper.BATHROOM.ZOMBIE_DEAD) {
            attachChild(spZombieDead);
            registerTouchArea(touchEventMirror);
            registerTouchArea(touchEventBath);
            registerTouchArea(touchEventBox);
            // The box sprite is drawn only after the zombie is dead and the box is open; the guns
            // inside it are drawn only until GET_GUNS is set.
            if (StateLocationHelper.BATHROOM.BOX_OPEN) {
                textureBox = new EasyTexture("scenes/bathroom/things/room_box_open.png", 256, 128);
                textureBox.load();
                spBox = new EasySpriteBatch(textureBox.getTextureRegion().getTexture(), 1);
                spBox.easyDraw(textureBox.getTextureRegion(), 379, 311);
                spBox.submit();
                attachChild(spBox);
                if (!StateLocationHelper.BATHROOM.GET_GUNS) {
                    textureGuns = new EasyTexture("scenes/bathroom/things/room_guns.png", 128, 32);
                    textureGuns.load();
                    spGuns = new EasySpriteBatch(textureGuns.getTextureRegion().getTexture(), 1);
                    spGuns.easyDraw(textureGuns.getTextureRegion(), 418, 377);
                    spGuns.submit();
                    attachChild(spGuns);
                }
            }
        }

        if (!StateLocationHelper.BATHROOM.ZOMBIE_DEAD) {
            animationZombie = new EasyAnimationTextureRegion(
                    new EasyAnimationMain.TextureInfo("scenes/bathroom/animation_zombie/0.png", 512, 512, 29, 0f),
                    new EasyAnimationMain.TextureInfo("scenes/bathroom/animation_zombie/1.png", 512, 512, 12, 0f),
                    new EasyAnimationMain.TextureInfo("scenes/bathroom/animation_zombie/2.png", 512, 512, 17, 0f),
                    new EasyAnimationMain.TextureInfo("scenes/bathroom/animation_zombie/3.png", 512, 512, 9, 0f),
                    new EasyAnimationMain.TextureInfo("scenes/bathroom/animation_zombie/4.png", 512, 512, 40, 0f)
            ) {
                @Override
                protected void onAutoPause() {
                    super.onAutoPause();
                    if (!isReverse()) {
                        startAnimation(ANIMATION_ZOMBIE_TIME, false, true);
                        stop(3);
                    } else {
                        startAnimation(ANIMATION_ZOMBIE_TIME, false, false);
                        stop(1);
                    }
                }
            };
            animationZombie.load();
            animationZombie.show();
            // The first run starts with the last flag false, so the first auto pause takes the
            // not-reverse branch.
            animationZombie.startAnimation(ANIMATION_ZOMBIE_TIME, false, false);
            attachChild(animationZombie);

            singleAnimationGun = new SingleAnimationGun() {
                @Override
                protected void onAnimationGunUpEnd() {
                    // Sound 17 plays when the gun finishes rising, before the base class goes on
                    // with the firing sequence.
                    MainStateAudio.getSoundPacker().play(17);
                    super.onAnimationGunUpEnd();
                }

                @Override
                protected void onAnimationGunFireEnd() {
                    // The flag is set before the scene change is queued, so any later onLoad takes
                    // the dead-zombie branch even if this scene is unloaded first.
                    StateLocationHelper.BATHROOM.ZOMBIE_DEAD = true;
                    // The scene's children are changed inside a Runnable queued on the engine's
                    // update thread rather than directly in this callback.
                    ZombieActivity.mainActivity.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                            RoomBathroom.this.detachChild(animationZombie);
                            RoomBathroom.this.detachChild(bloodScreen);
                            RoomBathroom.this.detachChild(singleAnimationGun);
                            // The hasParent check stops the dead body from being attached twice.
                            // The gun is detached and attached again so it stays last in the child
                            // order and is drawn above the body.
                            if (!spZombieDead.hasParent()) {
                                RoomBathroom.this.attachChild(spZombieDead);
                            }
                            RoomBathroom.this.attachChild(singleAnimationGun);
                            registerTouchArea(touchEventMirror);
                            registerTouchArea(touchEventBath);
                            registerTouchArea(touchEventBox);
                            // After the shot the room hands the player a "revolver_loaded" item
                            // through the location manager.
                            locationManager.onThrownItem(ItemHelper.getItem("revolver_loaded"));
                        }
                    });
                    super.onAnimationGunFireEnd();
                }
            };

            // The gun is attached before the blood screen, so the blood screen is drawn above it
            // while the zombie lives.
            attachChild(singleAnimationGun);
            bloodScreen = new SpriteBloodScreen();
            attachChild(bloodScreen);

            // Sound 23 starts with the flag true when the live-zombie scene loads.
            MainStateAudio.getSoundPacker().play(23, true);

            // This hotspot covers most of the zombie. A tap does nothing unless the active toolbar
            // item's type is "revolver_loaded"; the base onButtonPress runs either way.
            EasyTouchShape touchEventRevolver = new EasyTouchShape(140, 40, 300, 400) {
                @Override
                protected void onButtonPress() {

                    final ToolbarLogicHUD.ToolbarItem toolbarItem = ZombieActivity.mainState.mGameScene.getGameHud().getToolbarHUD().getToolbarItemActive();
                    if (toolbarItem != null && toolbarItem.item.type == "revolver_loaded") {
                        textureRevolver = new EasyTexture("scenes/bathroom/things/room_revolver_shot.png", 512, 512);
                        textureRevolver.load();
                        spRevolver = new EasySpriteBatch(textureRevolver.getTextureRegion().getTexture(), 1);
                        // The revolver is placed with its top at CAMERA_HEIGHT, the bottom edge of
                        // the camera, so the gun animation starts with it off screen.
                        spRevolver.easyDraw(textureRevolver.getTextureRegion(), 442, Data.CAMERA.CAMERA_HEIGHT);
                        spRevolver.submit();
                        // The revolver batch is queued for unloading as soon as it is built, since
                        // it did not exist when the list was filled at the end of onLoad.
                        unloadSpriteBatchList.add(spRevolver);
                        // With region height h, y = CAMERA_HEIGHT - h + 20; the first fire frame
                        // then sits at y - 16 = CAMERA_HEIGHT - h + 4. The larger frames are moved
                        // further up and left, so the flash grows around the same point.
                        int y = (int) (Data.CAMERA.CAMERA_HEIGHT - textureRevolver.getTextureRegion().getHeight()) + 20;
                        animationFire = new EasyAnimationTextureRegion(
                                new EasyAnimationMain.TextureInfo("common/animation_fire/0.png", 64, 64, 438, y - 16),
                                new EasyAnimationMain.TextureInfo("common/animation_fire/1.png", 128, 128, 423, y - 33),
                                new EasyAnimationMain.TextureInfo("common/animation_fire/2.png", 128, 128, 431, y - 29),
                                new EasyAnimationMain.TextureInfo("common/animation_fire/3.png", 128, 128, 412, y - 46),
                                new EasyAnimationMain.TextureInfo("common/animation_fire/4.png", 128, 128, 392, y - 61),
                                new EasyAnimationMain.TextureInfo("common/animation_fire/5.png", 256, 256, 371, y - 150),
                                new EasyAnimationMain.TextureInfo("common/animation_fire/6.png", 128, 128, 413, y - 36)
                        );
                        animationFire.load();
                        // The sprite, fire animation and timings are all set before
                        // startAnimationGun; the return coordinate is set right after the start
                        // call.
                        singleAnimationGun.setSpriteGun1(spRevolver);
                        singleAnimationGun.setAnimationFire1(animationFire);
                        singleAnimationGun.setTimes(ANIMATION_REVOLVER_TIME, ANIMATION_FIRE_TIME, PAUSE_GUN_TIME);
                        singleAnimationGun.startAnimationGun();
                        singleAnimationGun.setGunReturnCoord(GUN_RETURN);
                        // Unregistering this hotspot keeps a second tap from starting the shot
                        // again while the first is still running.
                        unregisterTouchArea(this);
                    }
                    super.onButtonPress();
                }
            };
            registerTouchArea(touchEventRevolver);
        }
        // Any batch that the branches above did not create is added to the list as null.
        unloadSpriteBatchList.add(spRevolver);
        unloadSpriteBatchList.add(spZombieDead);
        unloadSpriteBatchList.add(spBackground);
        unloadSpriteBatchList.add(spBox);
        unloadSpriteBatchList.add(spGuns);
    }

    @Override
    protected void onUnload() {
        // Each resource is detached, unloaded and set to null so the next onLoad builds a fresh
        // one. A null check skips any animation the current state never created.
        if (animationZombie != null) {
            detachChild(animationZombie);
            animationZombie.unload();
            animationZombie.dispose();
            animationZombie = null;
        }
        if (animationFire != null) {
            detachChild(animationFire);
            animationFire.unload();
            animationFire.dispose();
            animationFire = null;
        }
        if (bloodScreen != null) {
            detachChild(bloodScreen);
            bloodScreen.unload();
            bloodScreen = null;
        }

        // The base class runs last, after this scene's own children are released.
        super.onUnload();
    }
}
