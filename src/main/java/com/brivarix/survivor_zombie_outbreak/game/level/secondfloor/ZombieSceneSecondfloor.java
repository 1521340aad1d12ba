/*
 * Builds a close-up zombie scene on the second floor and runs a three-hit hammer fight against it.
 * onLoad stacks sprite batches in draw order: the background, the zombie, a blinking mouth, hidden
 * skull and blood damage stages, the hammer animation, a touch area and a blood-screen overlay.
 * Touching the zombie with the "hummer" toolbar item active starts the hammer after a short delay.
 * Each forward swing plays a sound and reveals the next damage stage. The third swing sets the
 * static SECOND_FLOOR.ZOMBIE_DEAD flag and, 0.3 s later, detaches the zombie parts. onUnload frees
 * the hammer and blood screen, which are not in the shared unload list, before the base class
 * unload runs.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.secondfloor;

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
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/**
 * Each image uses a pair of fields: an EasyTexture that loads the file and an EasySpriteBatch that
 * draws its region once. The batch is then attached as a child, so attach order sets which layer
 * is drawn on top.
 */
public class ZombieSceneSecondfloor extends AbstractGameLocation {

    private EasyTexture textureBackground;
    private EasySpriteBatch spBackground;

    private EasyTexture textureZombie;
    private EasySpriteBatch spZombie;

    private EasyTexture textureZombieMouth;
    private EasySpriteBatch spZombieMouth;

    private EasyTexture textureZombieSkull1;
    private EasySpriteBatch spZombieSkull1;

    private EasyTexture textureZombieSkull2;
    private EasySpriteBatch spZombieSkull2;

    private EasyTexture textureZombieSkull3;
    private EasySpriteBatch spZombieSkull3;

    private EasyTexture textureZombieBlood1;
    private EasySpriteBatch spZombieBlood1;

    private EasyTexture textureZombieBlood2;
    private EasySpriteBatch spZombieBlood2;

    private EasyTexture textureZombieBlood3;
    private EasySpriteBatch spZombieBlood3;

    /**
     * The anonymous hammer and touch-shape callbacks use each other through these two fields, so
     * both must be assigned before any touch arrives.
     */
    EasyAnimationTextureRegion animationHammer;
    EasyTouchShape touchEventZombieHammer;

    /**
     * The overlay is attached after everything else, so it is drawn above all other layers.
     */
    private SpriteBloodScreen bloodScreen;

    public ZombieSceneSecondfloor(Camera camera) {
        super(camera);
    }

    @Override
    public boolean isBackButtonEnabled() {
        return true;
    }

    @Override
    public void changeLocationBackButton() {
        // Back returns to the location keyed "secondfloor_room"; the left and right buttons are
        // disabled and their handlers do nothing.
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
        textureBackground = new EasyTexture("scenes/second_floor/zombie_scene.jpg");
        // load() must run before getTextureRegion(), because the batch is built on the loaded
        // region's underlying texture.
        textureBackground.load();
        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();
        attachChild(spBackground);

        textureZombie = new EasyTexture("scenes/second_floor/things/zombie_scene_zomb.png");
        textureZombie.load();
        spZombie = new EasySpriteBatch(textureZombie.getTextureRegion().getTexture(), 1);
        spZombie.easyDraw(textureZombie.getTextureRegion());
        spZombie.submit();
        attachChild(spZombie);

        textureZombieMouth = new EasyTexture("scenes/second_floor/things/zombie_mouth_open.png", 128, 128);
        textureZombieMouth.load();
        spZombieMouth = new EasySpriteBatch(textureZombieMouth.getTextureRegion().getTexture(), 1);
        // The open mouth is drawn at 346,181 over the zombie sprite and starts hidden, so the
        // timer below shows it first.
        spZombieMouth.easyDraw(textureZombieMouth.getTextureRegion(), 346, 181);
        spZombieMouth.submit();
        attachChild(spZombieMouth);
        spZombieMouth.setVisible(false);

        // Toggle the open mouth every second
        registerUpdateHandler(new TimerHandler(1, true, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                if (spZombieMouth.isVisible()) {
                    spZombieMouth.setVisible(false);
                } else {
                    spZombieMouth.setVisible(true);
                }

            }
        }));

        // The three skull stages start hidden. The hammer logic keeps at most one of them visible,
        // replacing the previous one at each hit.
        textureZombieSkull1 = new EasyTexture("scenes/second_floor/things/zombie_skull_1.png", 128, 128);
        textureZombieSkull1.load();
        spZombieSkull1 = new EasySpriteBatch(textureZombieSkull1.getTextureRegion().getTexture(), 1);
        spZombieSkull1.easyDraw(textureZombieSkull1.getTextureRegion(), 343, 79);
        spZombieSkull1.submit();
        spZombieSkull1.setVisible(false);
        attachChild(spZombieSkull1);

        textureZombieSkull2 = new EasyTexture("scenes/second_floor/things/zombie_skull_2.png", 128, 256);
        textureZombieSkull2.load();
        spZombieSkull2 = new EasySpriteBatch(textureZombieSkull2.getTextureRegion().getTexture(), 1);
        spZombieSkull2.easyDraw(textureZombieSkull2.getTextureRegion(), 329, 81);
        spZombieSkull2.submit();
        spZombieSkull2.setVisible(false);
        attachChild(spZombieSkull2);

        textureZombieSkull3 = new EasyTexture("scenes/second_floor/things/zombie_skull_3.png", 256, 512);
        textureZombieSkull3.load();
        spZombieSkull3 = new EasySpriteBatch(textureZombieSkull3.getTextureRegion().getTexture(), 1);
        spZombieSkull3.easyDraw(textureZombieSkull3.getTextureRegion(), 283, 0);
        spZombieSkull3.submit();
        spZombieSkull3.setVisible(false);
        attachChild(spZombieSkull3);

        // The blood stages are also hidden at first. Unlike the skulls, once shown they stay
        // visible and are not detached when the zombie dies.
        textureZombieBlood1 = new EasyTexture("scenes/second_floor/things/zombie_blood_0.png", 256, 256);
        textureZombieBlood1.load();
        spZombieBlood1 = new EasySpriteBatch(textureZombieBlood1.getTextureRegion().getTexture(), 1);
        spZombieBlood1.easyDraw(textureZombieBlood1.getTextureRegion(), 56, 146);
        spZombieBlood1.submit();
        spZombieBlood1.setVisible(false);
        attachChild(spZombieBlood1);

        textureZombieBlood2 = new EasyTexture("scenes/second_floor/things/zombie_blood_1.png", 512, 256);
        textureZombieBlood2.load();
        spZombieBlood2 = new EasySpriteBatch(textureZombieBlood2.getTextureRegion().getTexture(), 1);
        spZombieBlood2.easyDraw(textureZombieBlood2.getTextureRegion(), 23, 0);
        spZombieBlood2.submit();
        spZombieBlood2.setVisible(false);
        attachChild(spZombieBlood2);

        textureZombieBlood3 = new EasyTexture("scenes/second_floor/things/zombie_blood_2.png", 512, 256);
        textureZombieBlood3.load();
        spZombieBlood3 = new EasySpriteBatch(textureZombieBlood3.getTextureRegion().getTexture(), 1);
        spZombieBlood3.easyDraw(textureZombieBlood3.getTextureRegion(), 370, 0);
        spZombieBlood3.submit();
        spZombieBlood3.setVisible(false);
        attachChild(spZombieBlood3);

        animationHammer = new EasyAnimationTextureRegion(
                new EasyAnimationMain.TextureInfo("scenes/second_floor/animation/hammer_0.png", 256, 256, 640, 274),
                new EasyAnimationMain.TextureInfo("scenes/second_floor/animation/hammer_1.png", 256, 512, 560, 149),
                new EasyAnimationMain.TextureInfo("scenes/second_floor/animation/hammer_2.png", 256, 512, 484, 87),
                new EasyAnimationMain.TextureInfo("scenes/second_floor/animation/hammer_3.png", 512, 512, 434, 39),
                new EasyAnimationMain.TextureInfo("scenes/second_floor/animation/hammer_4.png", 512, 512, 398, 69)
        ) {
            @Override
            protected void onAutoPause() {
                super.onAutoPause();
                if (!isReverse()) {
                    MainStateAudio.getSoundPacker().play(10);
                    startAnimation(0.08f, false, true);
                    stop(3);
                    // Each hit advances the skull damage by one stage; the third one kills the zombie
                    if (!spZombieSkull1.isVisible() && !spZombieSkull2.isVisible() && !spZombieSkull3.isVisible()) {

                        spZombieSkull1.setVisible(true);
                        spZombieBlood1.setVisible(true);
                    } else if (spZombieSkull1.isVisible()) {
                        spZombieSkull1.setVisible(false);
                        spZombieSkull2.setVisible(true);
                        spZombieBlood2.setVisible(true);
                    } else if (spZombieSkull2.isVisible()) {
                        spZombieSkull2.setVisible(false);
                        spZombieSkull3.setVisible(true);
                        spZombieBlood3.setVisible(true);

                        // The flag is set at once, before the delayed detach, so the death is
                        // recorded even if the scene unloads within the 0.3 s.
                        StateLocationHelper.SECOND_FLOOR.ZOMBIE_DEAD = true;

                        // The 0.3 s delay keeps the final skull frame on screen. The detaching
                        // then runs on the update thread, which is the usual AndEngine way to
                        // change the scene graph outside its traversal.
                        ZombieSceneSecondfloor.this.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback() {
                            @Override
                            public void onTimePassed(TimerHandler pTimerHandler) {
                                ZombieActivity.mainActivity.runOnUpdateThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        touchEventZombieHammer.detachSelf();
                                        // Unregistering the touch area, besides detaching it,
                                        // stops it from receiving touches after death. The
                                        // background and blood layers stay attached as the
                                        // aftermath.
                                        ZombieSceneSecondfloor.this.unregisterTouchArea(touchEventZombieHammer);
                                        animationHammer.detachSelf();
                                        spZombieSkull1.detachSelf();
                                        spZombieSkull2.detachSelf();
                                        spZombieSkull3.detachSelf();
                                        spZombieMouth.detachSelf();
                                        spZombie.detachSelf();
                                        bloodScreen.detachSelf();
                                    }
                                });
                            }
                        }));
                    }
                } else {
                    hide();
                }
            }
        };
        attachChild(animationHammer);

        touchEventZombieHammer = new EasyTouchShape(290, 80, 235, 220) {
            // 1 = start requested, 2 = start on the next update, 0 = idle
            private int animationStartStep = 0;

            @Override
            protected void onActionDown() {
                super.onActionDown();
            }

            @Override
            protected void onButtonPress() {
                ToolbarLogicHUD.ToolbarItem toolbarItem = ZombieActivity.mainState.mGameScene.getGameHud().getToolbarHUD().getToolbarItemActive();
                // A null active item means nothing is selected, and then the press does nothing
                // beyond the base handling.
                if (toolbarItem != null && toolbarItem.item.type == "hummer") {

                    // The hammer frames load only on the first matching press; later presses reuse
                    // them.
                    if (!animationHammer.isLoad()) {
                        animationHammer.load();
                    }

                    animationStartStep = 1;
                }
                // The base press handling runs whether or not the hammer was armed.
                super.onButtonPress();
            }

            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);
                if (animationStartStep == 1) {
                    animationStartStep++;
                } else if (animationStartStep == 2) {
                    // A new swing starts only while the animation is paused, so a press during a
                    // swing is dropped. The step is reset either way.
                    if (animationHammer.isPause()) {
                        animationHammer.startAnimation(0.04f, false, false);
                        animationHammer.show();
                    }
                    animationStartStep = 0;

                }
            }
        };
        attachChild(touchEventZombieHammer);
        registerTouchArea(touchEventZombieHammer);

        bloodScreen = new SpriteBloodScreen();
        attachChild(bloodScreen);

        // These batches are released by the base class unload. The hammer animation and blood
        // screen are not listed here, so onUnload releases them itself.
        unloadSpriteBatchList.add(spBackground);
        unloadSpriteBatchList.add(spZombie);
        unloadSpriteBatchList.add(spZombieSkull1);
        unloadSpriteBatchList.add(spZombieSkull2);
        unloadSpriteBatchList.add(spZombieMouth);
        unloadSpriteBatchList.add(spZombieSkull3);
        unloadSpriteBatchList.add(spZombieBlood1);
        unloadSpriteBatchList.add(spZombieBlood2);
        unloadSpriteBatchList.add(spZombieBlood3);

    }

    @Override
    protected void onUnload() {

        // The null checks and nulling afterwards let a repeated unload skip objects already
        // released. super.onUnload runs last, after this scene's own cleanup.
        if (animationHammer != null) {
            animationHammer.unload();
            animationHammer.detachSelf();
            animationHammer = null;
        }
        if (bloodScreen != null) {
            bloodScreen.unload();
            bloodScreen.detachSelf();
            bloodScreen = null;
        }
        super.onUnload();
    }
}
