/*
 * Runs the close-up grave scene, where the crowbar opens the grave, a zombie rises and the game
 * ends. onLoad builds a background, two grave and zombie animations that stay hidden, a hidden
 * mouth sprite and a touch area over the grave. Tapping the grave with the crowbar active swings a
 * crowbar sprite three times and passes the crowbar to locationManager.onThrownItem. Then a chain
 * of callbacks starts the grave animation, then the zombie animation, then a blinking mouth and a
 * red full-screen fade that ends in the end paper. animationStartStep carries the grave start
 * across two onManagedUpdate calls.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.outside;

import com.brivarix.survivor_zombie_outbreak.ZombieActivity;
import com.brivarix.survivor_zombie_outbreak.game.audio.MainStateAudio;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.AbstractGameLocation;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.MainState;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.hud.ToolbarLogicHUD;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.Sprite;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.SpriteBloodScreen;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.EasyTouchShape;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyAnimationMain;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyAnimationTextureRegion;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;
import com.brivarix.survivor_zombie_outbreak.util.Data;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.LoopModifier;
import org.andengine.util.modifier.ease.EaseCubicIn;
import org.andengine.util.modifier.ease.EaseCubicInOut;

public class GraveCloseOutside extends AbstractGameLocation {

    private EasySpriteBatch spBackground;
    private EasySpriteBatch spZombieMouth;
    private EasyTexture textureBackground;
    private EasyTexture textureZombieMouth;
    private EasyTexture textureCrowbar;
    private Sprite spCrowbar;
    private EasyAnimationTextureRegion animationGrave;
    private EasyAnimationTextureRegion animationZombie;
    private Rectangle redRectangle;
    private SpriteBloodScreen bloodScreen;
    /**
     * Start state read by onManagedUpdate: 0 means idle, 1 is set once the animations are loaded,
     * 2 follows one update later, and it returns to 0 once the grave animation has started, so the
     * start happens only once.
     */
    private int animationStartStep;

    /**
     * Seconds for each half of a crowbar swing. One loop is two halves, so the three loops take 3
     * seconds.
     */
    private static final float CROWBAR_ANIMATION_TIME = 0.5f;
    static final float ANIMATION_GRAVE_TIME = 0.2f;
    static final float ANIMATION_ZOMBIE_TIME = 0.2f;
    static final float ANIMATION_MOUTH_TIME = 1f;

    public GraveCloseOutside(Camera pCamera) {
        super(pCamera);
    }

    /**
     * Hides the game HUD and clears the registered touch areas first, so the grave cannot start
     * the sequence again while the crowbar plays.
     */
    private void loadAndShowCrowbarAnimation() {
        MainState.instance.mGameScene.getGameHud().hide();
        clearTouchAreas();
        spCrowbar = new Sprite(551, 131, textureCrowbar.getTextureRegion());
        // The downswing eases in from -25 to 6 degrees, so it speeds up into the strike. Sound 28
        // plays each time a downswing finishes, which is once per loop.
        RotationModifier rotation1Modifier = new RotationModifier(CROWBAR_ANIMATION_TIME, -25, 6, EaseCubicIn.getInstance()) {

            @Override
            protected void onModifierFinished(IEntity pItem) {
                MainStateAudio.getSoundPacker().play(28);
                super.onModifierFinished(pItem);
            }
        };
        // The upswing returns from 6 to -25 degrees, so every loop begins from the same angle.
        RotationModifier rotation2Modifier = new RotationModifier(CROWBAR_ANIMATION_TIME, 6, -25, EaseCubicInOut.getInstance());
        SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(rotation1Modifier, rotation2Modifier);
        final LoopEntityModifier loopEntityModifier = new LoopEntityModifier(
                sequenceEntityModifier, 3,
                new LoopEntityModifier.ILoopEntityModifierListener () {
                    @Override
                    public void onLoopStarted(final LoopModifier<IEntity> pLoopModifier, final int pLoop, final int pLoopCount) {
                    }

                    @Override
                    public void onLoopFinished(final LoopModifier<IEntity> pLoopModifier, final int pLoop, final int pLoopCount) {
                        // With a count of 3, only the loop reporting index 2 hands off, so the
                        // item and the zombie sequence are triggered once and not on every swing.
                        if (pLoop == pLoopCount - 1) {
                            locationManager.onThrownItem(ItemHelper.getItem("crowbar"));
                            loadAndShowZombieAnimation();
                        }
                    }
                }) {

            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                super.onModifierStarted(pModifier, pItem);
            }

        };

        // The modifier is registered before the sprite is attached, so the swing runs from the
        // first update after attachment.
        spCrowbar.registerEntityModifier(loopEntityModifier);
        attachChild(spCrowbar);
    }

    /**
     * Showing the grave animation and attaching the blood screen is deferred to onManagedUpdate
     * through animationStartStep. This method only loads them.
     */
    private void loadAndShowZombieAnimation() {
        // The animations were only built and attached in onLoad, so their textures are loaded
        // here, at the moment the sequence needs them.
        spCrowbar.detachSelf();
        animationZombie.load();
        animationGrave.load();
        bloodScreen = new SpriteBloodScreen();
        // Setting 1 and not 2 makes the grave start wait for two updates after this call, not one.
        animationStartStep = 1;
    }

    /**
     * Fades its entity from alpha 0 to 1 over 5 seconds. It is registered on the red rectangle
     * only after the zombie animation has ended, and that animation starts only after
     * loadAndShowZombieAnimation has created bloodScreen. So bloodScreen is non-null when the fade
     * finishes and the end paper loads.
     */
    AlphaModifier alpha = new AlphaModifier(5f, 0, 1) {

        @Override
        protected void onModifierFinished(IEntity pItem) {
            bloodScreen.detachSelf();
            MainState.instance.mGameScene.getManagerGameScene().loadAndShowEndPaper();
            MainStateAudio.getSoundPacker().play(33);
            super.onModifierFinished(pItem);
        }
    };

    @Override
    public boolean isBackButtonEnabled() {
        return true;
    }

    /**
     * Back returns to the outer grave scene. The left and right buttons are disabled, so their
     * change handlers do nothing.
     */
    @Override
    public void changeLocationBackButton() {
        locationManager.onChangeLocation("outside_grave");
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
        textureBackground = new EasyTexture("scenes/outside/grave_close.jpg");
        textureBackground.load();

        // A batch with capacity 1 draws the whole background region once. submit is called before
        // the batch is attached, so it has content on its first frame.
        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();
        attachChild(spBackground);

        textureCrowbar = new EasyTexture("scenes/outside/things/grave_close_crowbar.png", 128, 512);
        textureCrowbar.load();

        // Six grave frames, indices 0 to 5, each with its own texture size and draw offset.
        animationGrave = new EasyAnimationTextureRegion(
                new EasyAnimationMain.TextureInfo("scenes/outside/animation_grave/0.png", 512, 512, 170, 27),
                new EasyAnimationMain.TextureInfo("scenes/outside/animation_grave/1.png", 512, 512, 164, 34),
                new EasyAnimationMain.TextureInfo("scenes/outside/animation_grave/2.png", 512, 512, 171, 30),
                new EasyAnimationMain.TextureInfo("scenes/outside/animation_grave/3.png", 512, 512, 176, 33),
                new EasyAnimationMain.TextureInfo("scenes/outside/animation_grave/4.png", 1024, 512, 170, 29),
                new EasyAnimationMain.TextureInfo("scenes/outside/animation_grave/5.png", 1024, 512, 170, 0)) {
            @Override
            public void stop(int frame) {
                // When stop reports frame 4, the zombie animation is shown and started, so the
                // zombie begins before the grave animation's final frame.
                if (frame == 4) {
                    animationZombie.show();
                    animationZombie.startAnimation(ANIMATION_ZOMBIE_TIME, false, false);
                }
                super.stop(frame);
            }
        };
        attachChild(animationGrave);

        // Thirteen full-screen zombie frames, indices 0 to 12, all drawn at offset 0,0.
        animationZombie = new EasyAnimationTextureRegion(
                new EasyAnimationMain.TextureInfo("scenes/outside/animation_zombie/0.jpg", 1024, 512, 0, 0),
                new EasyAnimationMain.TextureInfo("scenes/outside/animation_zombie/1.jpg", 1024, 512, 0, 0),
                new EasyAnimationMain.TextureInfo("scenes/outside/animation_zombie/2.jpg", 1024, 512, 0, 0),
                new EasyAnimationMain.TextureInfo("scenes/outside/animation_zombie/3.jpg", 1024, 512, 0, 0),
                new EasyAnimationMain.TextureInfo("scenes/outside/animation_zombie/4.jpg", 1024, 512, 0, 0),
                new EasyAnimationMain.TextureInfo("scenes/outside/animation_zombie/5.jpg", 1024, 512, 0, 0),
                new EasyAnimationMain.TextureInfo("scenes/outside/animation_zombie/6.jpg", 1024, 512, 0, 0),
                new EasyAnimationMain.TextureInfo("scenes/outside/animation_zombie/7.jpg", 1024, 512, 0, 0),
                new EasyAnimationMain.TextureInfo("scenes/outside/animation_zombie/8.jpg", 1024, 512, 0, 0),
                new EasyAnimationMain.TextureInfo("scenes/outside/animation_zombie/9.jpg", 1024, 512, 0, 0),
                new EasyAnimationMain.TextureInfo("scenes/outside/animation_zombie/10.jpg", 1024, 512, 0, 0),
                new EasyAnimationMain.TextureInfo("scenes/outside/animation_zombie/11.jpg", 1024, 512, 0, 0),
                new EasyAnimationMain.TextureInfo("scenes/outside/animation_zombie/12.jpg", 1024, 512, 0, 0)) {
            @Override
            public void stop(int frame) {
                // Frame 12 is the last index, so the mouth timer and the red fade begin only when
                // the zombie animation reaches its final frame.
                if (frame == 12) {
                    // The auto-resetting timer fires every ANIMATION_MOUTH_TIME seconds and flips
                    // the mouth's visibility. The mouth is therefore shown for one second and
                    // hidden for the next, for as long as the scene updates.
                    registerUpdateHandler(new TimerHandler(ANIMATION_MOUTH_TIME, true, new ITimerCallback() {

                        @Override
                        public void onTimePassed(TimerHandler pTimerHandler) {
                            if (spZombieMouth.isVisible()) {
                                spZombieMouth.setVisible(false);
                            } else {
                                spZombieMouth.setVisible(true);
                            }
                        }
                    }));
                    // Creating and attaching the rectangle is queued with runOnUpdateThread, so it
                    // happens on the engine's update thread.
                    ZombieActivity.mainActivity.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                            // The rectangle covers the full camera size. The alpha modifier then
                            // takes it from transparent to opaque over 5 seconds.
                            redRectangle = new Rectangle(0, 0, Data.CAMERA.CAMERA_WIDTH, Data.CAMERA.CAMERA_HEIGHT, ZombieActivity.vertexBufferObjectManager);
                            redRectangle.setColor(new Color(0.83203125f, 0.2421875f, 0.02734375f));
                            redRectangle.registerEntityModifier(alpha);
                            attachChild(redRectangle);
                        }
                    });
                }
                super.stop(frame);
            }
        };
        attachChild(animationZombie);

        textureZombieMouth = new EasyTexture("scenes/outside/things/grave_close_mouth.png", 256, 256);
        textureZombieMouth.load();

        // The mouth is drawn at 307,235 over the zombie and starts hidden. Only the timer started
        // at zombie frame 12 makes it visible.
        spZombieMouth = new EasySpriteBatch(textureZombieMouth.getTextureRegion().getTexture(), 1);
        spZombieMouth.easyDraw(textureZombieMouth.getTextureRegion(), 307, 235);
        spZombieMouth.submit();
        attachChild(spZombieMouth);
        spZombieMouth.setVisible(false);

        // A press acts only when a toolbar item is active and its type matches crowbar. With no
        // active item or any other item, the tap does nothing.
        EasyTouchShape touchEventGrave = new EasyTouchShape(180, 40, 440, 420) {
            @Override
            protected void onButtonPress() {
                ToolbarLogicHUD.ToolbarItem toolbarItem = ZombieActivity.mainState.mGameScene.getGameHud().getToolbarHUD().getToolbarItemActive();
                if (toolbarItem != null && toolbarItem.item.type == "crowbar") {
                    loadAndShowCrowbarAnimation();
                }
            }
        };
        registerTouchArea(touchEventGrave);

        // These two batches are released through the base unload. The animations, the blood
        // screen and the crowbar texture are released in onUnload.
        unloadSpriteBatchList.add(spBackground);
        unloadSpriteBatchList.add(spZombieMouth);
    }

    /**
     * Each guard is needed because bloodScreen exists only after the crowbar sequence, and each
     * field is set to null after release. textureCrowbar has no guard because onLoad always
     * creates and loads it. super runs last, after the parts this class owns.
     */
    @Override
    protected void onUnload() {
        if (animationZombie != null) {
            animationZombie.unload();
            animationZombie.dispose();
            detachChild(animationZombie);
            animationZombie = null;
        }
        if (animationGrave != null) {
            animationGrave.unload();
            animationGrave.dispose();
            detachChild(animationGrave);
            animationGrave = null;
        }
        if (bloodScreen != null) {
            bloodScreen.unload();
            bloodScreen.dispose();
            bloodScreen.detachSelf();
            bloodScreen = null;
        }
        textureCrowbar.unload();
        super.onUnload();
    }

    /**
     * After the crowbar's last loop sets the step to 1, the next update only advances it to 2. The
     * update after that shows and starts the grave animation, attaches the blood screen and resets
     * the step to 0.
     */
    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        if (animationStartStep == 1) {
            animationStartStep++;
        } else if (animationStartStep == 2) {
            animationGrave.show();
            animationGrave.startAnimation(ANIMATION_GRAVE_TIME, false, false);
            attachChild(bloodScreen);
            animationStartStep = 0;
        }
    }
}
