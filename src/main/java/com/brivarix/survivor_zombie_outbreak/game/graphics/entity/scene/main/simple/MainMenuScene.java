/*
 * Builds and runs the animated main menu: a batched background, six eyes that fade in one after
 * another, two fog strips scrolling in opposite directions, the button panel, and four dialog
 * scenes stacked on top. Showing the scene starts the eye sequence. When the last eye's fade ends,
 * the panel is shown and faded in, touches to it are allowed, and random winking begins. Touches
 * go to the topmost shown dialog, else to the panel, and key presses open the rate or exit dialog.
 * onLoad must run before show, touch or key handling, since those read the fields it fills.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.simple;

import android.view.KeyEvent;

import com.brivarix.survivor_zombie_outbreak.ZombieActivity;
import com.brivarix.survivor_zombie_outbreak.game.ILoadManager;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.elements.SpriteRepeating;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.monitoring.VisibleMonitoringScene;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.MainStateTexturePacker;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.Sprite;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.SpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.TexturePackerMenu;
import com.brivarix.survivor_zombie_outbreak.util.AdHelper;
import com.brivarix.survivor_zombie_outbreak.util.Data;
import com.brivarix.survivor_zombie_outbreak.util.savedata.MainSaveData;

import java.util.Random;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

public class MainMenuScene extends VisibleMonitoringScene {

    /**
     * Seconds for one full horizontal scroll loop of the lower (fog1) and the upper (fog2) fog
     * strip.
     */
    static final float ANIMATION_FOG_1_TIME = 25f;
    static final float ANIMATION_FOG_2_TIME = 30f;
    /**
     * Seconds for the panel's alpha to go from 0 to 1 after the eyes have appeared.
     */
    private static final float ANIMATION_INTERFACE_FADE_IN_TIME = 0.7f;

    private MenuInterface menuInterface;
    private ExitScene exitScene;
    private RateScene rateScene;
    private ResetScene resetScene;
    private EyesSpriteEntity eyesSpriteEntity;
    private SpriteRepeating fog1SpriteRepeating;
    private SpriteRepeating fog2SpriteRepeating;
    private SpriteBatch menuBackgroundSpriteBatch;
    private HelpScene helpScene;

    /**
     * Set only when the panel's fade-in ends, and cleared on hide. Until then, touches are not
     * forwarded to the panel even if it is shown.
     */
    private boolean isAllowMenuTouchable;

    public MainMenuScene() {
        super();
        // With binding on, move events keep going to the touch area that got the down event, even
        // after the finger leaves it.
        setTouchAreaBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionMoveEnabled(true);
    }

    /**
     * Called through the eyes' override once the last eye's fade ends. The panel becomes visible
     * at alpha 0 and fades in over 0.7 s. Only when that finishes are touches allowed and winking
     * started, so buttons cannot be pressed mid-fade.
     */
    protected void onEyesFadeInFinished() {
        menuInterface.show();
        menuInterface.registerEntityModifier(new AlphaModifier(ANIMATION_INTERFACE_FADE_IN_TIME, 0, 1){
            @Override
            protected void onModifierFinished(IEntity pItem) {
                isAllowMenuTouchable = true;
                eyesSpriteEntity.startEyesWinking();
                super.onModifierFinished(pItem);
            }
        });
    }

    @Override
    protected void onShow() {
        // Ads are switched off and hidden while the menu is up. animate then restarts the eye
        // sequence from time 0.
        AdHelper.getInstance().offAd();
        AdHelper.getInstance().hideAd();
        eyesSpriteEntity.animate();
        super.onShow();
    }

    @Override
    protected void onHide() {
        // Blocking panel touches here keeps them off until the next fade-in finishes.
        isAllowMenuTouchable = false;
        // The next onShow fades the eyes in again and starts a new winking.
        eyesSpriteEntity.clearUpdateHandlers();
        eyesSpriteEntity.clearEyesModifiers();
        super.onHide();
    }

    @Override
    protected void onLoad() {
        // Ids are positions in menuTextureRegionLibrary and must match the packed menu texture.
        ITextureRegion trBackground = MainStateTexturePacker.menuTextureRegionLibrary.get(TexturePackerMenu.BACKGROUND_ID);
        ITextureRegion trFog1 = MainStateTexturePacker.menuTextureRegionLibrary.get(TexturePackerMenu.FOG_1_ID);
        ITextureRegion trFog2 = MainStateTexturePacker.menuTextureRegionLibrary.get(TexturePackerMenu.FOG_2_ID);


        // The batch has room for one sprite. The background is drawn once at the origin, at its
        // full region size, with white opaque color, and submit uploads those vertices.
        menuBackgroundSpriteBatch = new SpriteBatch(MainStateTexturePacker.menuTexturePack.getTexture(), 1);
        menuBackgroundSpriteBatch.draw(trBackground, 0, 0, trBackground.getWidth(), trBackground.getHeight(), 1, 1, 1, 1);
        menuBackgroundSpriteBatch.submit();

        // The override runs the scene's reaction first, then the entity's own, which clears the
        // eye modifiers so winking can start on them.
        eyesSpriteEntity = new EyesSpriteEntity(){
            @Override
            protected void onEyesFadeInFinished() {
                MainMenuScene.this.onEyesFadeInFinished();
                super.onEyesFadeInFinished();
            }

        };
        eyesSpriteEntity.load();

        // The lower fog sits flush with the bottom of the camera and scrolls left by its own width
        // every 25 s, then restarts at x 0.
        fog1SpriteRepeating = new SpriteRepeating(0, Data.CAMERA.CAMERA_HEIGHT - trFog1.getHeight(), trFog1);
        fog1SpriteRepeating.registerEntityModifier(new LoopEntityModifier(new MoveXModifier(ANIMATION_FOG_1_TIME,
                0, -fog1SpriteRepeating.getWidth())));

        // The upper fog sits 100 px higher and scrolls right by its own width every 30 s, so the
        // two strips drift in opposite directions.
        fog2SpriteRepeating = new SpriteRepeating(0, Data.CAMERA.CAMERA_HEIGHT - trFog2.getHeight() - 100, trFog2);
        fog2SpriteRepeating.registerEntityModifier(new LoopEntityModifier(new MoveXModifier(ANIMATION_FOG_2_TIME,
                0, fog2SpriteRepeating.getWidth())));

        // The callbacks read resetScene and helpScene when pressed, not when built, so creating
        // those scenes further down is fine.
        menuInterface = new MenuInterface(){
            @Override
            protected void onResetButtonPress() {
                resetScene.show();
                super.onResetButtonPress();
            }
            @Override
            protected void onHelpButtonPress() {
                helpScene.show();
                super.onHelpButtonPress();
            }
        };
        menuInterface.load();

        exitScene = new ExitScene();
        exitScene.load();

        resetScene = new ResetScene();
        resetScene.load();

        rateScene = new RateScene();
        rateScene.load();

        helpScene = new HelpScene();
        helpScene.load();


        // Attach order is draw order: background, eyes, upper then lower fog, the panel, and last
        // the dialogs, so they draw over everything.
        attachChild(menuBackgroundSpriteBatch);
        attachChild(eyesSpriteEntity);
        attachChild(fog2SpriteRepeating);
        attachChild(fog1SpriteRepeating);
        attachChild(menuInterface);

        attachChild(resetScene);
        attachChild(rateScene);
        attachChild(exitScene);
        attachChild(helpScene);
    }

    @Override
    protected void onUnload() {
        // Resources are released in roughly the reverse of onLoad. The fog strips are only
        // detached, and the dialogs are unloaded before being detached.
        menuBackgroundSpriteBatch.detachSelf();
        menuBackgroundSpriteBatch.dispose();
        menuBackgroundSpriteBatch = null;

        menuInterface.detachSelf();
        menuInterface.unload();
        menuInterface = null;
        eyesSpriteEntity.detachSelf();
        eyesSpriteEntity.unload();
        fog1SpriteRepeating.detachSelf();
        fog2SpriteRepeating.detachSelf();
        exitScene.unload();
        resetScene.unload();
        rateScene.unload();
        helpScene.unload();
        exitScene.detachSelf();
        resetScene.detachSelf();
        rateScene.detachSelf();
        helpScene.detachSelf();

        // Clearing is posted to the engine's update thread, so the update handlers are removed on
        // the thread that runs them each frame.
        ZombieActivity.mainActivity.runOnUpdateThread(new Runnable(){
            @Override
            public void run() {
                clearUpdateHandlers();
                clearTouchAreas();
            }
        });
    }

    @Override
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        // Only the topmost shown dialog gets the touch, checked in the order exit, reset, rate,
        // help. The menu gets it only when no dialog is shown
        // and its fade-in has ended. super is called in every case.
        if (exitScene.isShow()) {
            exitScene.onSceneTouchEvent(pSceneTouchEvent);
        } else if (resetScene.isShow()) {
            resetScene.onSceneTouchEvent(pSceneTouchEvent);
        } else if (rateScene.isShow()) {
            rateScene.onSceneTouchEvent(pSceneTouchEvent);
        } else if (helpScene.isShow()) {
            helpScene.onSceneTouchEvent(pSceneTouchEvent);
        } else if (menuInterface.isShow() && isAllowMenuTouchable) {
            menuInterface.onSceneTouchEvent(pSceneTouchEvent);
        }
        return super.onSceneTouchEvent(pSceneTouchEvent);
    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        // Any key code counts here. Nothing opens while the help or reset dialog is shown.
        // Otherwise the saved optionShowReset flag picks the rate dialog, else the exit dialog,
        // and a dialog already shown is not shown again.
        if (!helpScene.isShow() && !resetScene.isShow()) {
            if (MainSaveData.optionShowReset) {
                if(!rateScene.isShow()) rateScene.show();
            } else if (!exitScene.isShow()) exitScene.show();
        }
    }

    /**
     * Holds the six eye sprites as children and drives two phases with update handlers: a timed
     * fade-in of each eye, then endless random winks. load must run before animate or
     * startEyesWinking, and the array is null after unload.
     */
    private static class EyesSpriteEntity extends Entity implements ILoadManager {

        private Sprite[] eyesSpriteArray;
        Random random;
        private static final float FADE_IN_ANIMATION_TIME = 0.5f;
        private static final float EYES_WINKING_ANIMATION_TIME = 0.15f;
        /**
         * Target winks per second across all six eyes; startEyesWinking turns it into a per-frame
         * chance.
         */
        private static final float CHANCE_EYES_WINKING_IN_1_SEC = 0.5f;

        public EyesSpriteEntity() {
            super();
            random = new Random();
            eyesSpriteArray = new Sprite[6];
        }

        /**
         * Elapsed time is summed each frame. Eyes 1, 5, 3, 2, 4 and 0 start fading at 0.2, 0.8,
         * 1.5, 2, 2.65 and 3 s. Each threshold stays true on every later frame, but animateEyes
         * skips an eye that already has a modifier, so each eye fades in once.
         */
        public void animate(){
            registerUpdateHandler(new IUpdateHandler() {
                private float time = 0;

                @Override
                public void onUpdate(float pSecondsElapsed) {
                    time += pSecondsElapsed;
                    // Eye 0 carries the finish flag. The handler unregisters itself in the frame
                    // that starts it, and the checks below still run in that frame without effect,
                    // since the other eyes already have modifiers.
                    if (time > 3) {
                        animateEyes(0, true);
                        unregisterUpdateHandler(this);
                    }
                    if (time > 2.65f) {
                        animateEyes(4, false);
                    }
                    if (time > 2f) {
                        animateEyes(2, false);
                    }
                    if (time > 1.5f) {
                        animateEyes(3, false);
                    }
                    if (time > 0.8f) {
                        animateEyes(5, false);
                    }
                    if (time > 0.2f) {
                        animateEyes(1, false);
                    }
                }

                @Override
                public void reset() {
                }
            });

        }

        /**
         * Registered only after the panel's fade-in, once clearEyesModifiers has left every eye
         * with no modifier. Example at 60 fps: 1/(0.5 × 1/60) = 120, so nextInt(120) hits 1 with
         * chance 1/120 per frame, about 0.5 winks per second.
         */
        public void startEyesWinking() {
            registerUpdateHandler(new IUpdateHandler(){
                @Override
                public void onUpdate(float pSecondsElapsed) {
                     // per-frame chance scaled by frame time, so winks happen at a roughly fixed rate per second;
                     // a frame of 2 s or more gets a bound of 1 and no wink
                     if (random.nextInt(Math.max(1, (int)(1/(CHANCE_EYES_WINKING_IN_1_SEC * pSecondsElapsed)))) == 1) {
                         // A random eye blinks from alpha 1 to 0 and back over 0.3 s. If that eye
                         // is still mid-wink, the frame's wink is dropped rather than moved to
                         // another eye.
                         int index = random.nextInt(6);
                         if (eyesSpriteArray[index].getEntityModifierCount() == 0) {
                             eyesSpriteArray[index].registerEntityModifier(new SequenceEntityModifier(
                                     new AlphaModifier(EYES_WINKING_ANIMATION_TIME, 1, 0),
                                     new AlphaModifier(EYES_WINKING_ANIMATION_TIME, 0, 1)
                             ));
                         }
                     }
                }

                @Override
                public void reset() {
                }
            });

        }

        /**
         * Fade-in modifiers stay registered, so they must be cleared here, or the zero-count check
         * in startEyesWinking would never pass.
         */
        protected void onEyesFadeInFinished() {
            clearEyesModifiers();
        }

        private void clearEyesModifiers() {
            for (int i=0; i<eyesSpriteArray.length; i++) {
                eyesSpriteArray[i].clearEntityModifiers();
            }
        }

        /**
         * Builds a 0.5 s fade from alpha 0 to 1 for one eye, only if that eye has no modifier yet.
         * With the flag set, the finish calls the overridable onEyesFadeInFinished, which in
         * MainMenuScene shows the panel.
         */
        private void animateEyes(int index, boolean isClearEyesModifierAfterFinished) {
            if (eyesSpriteArray[index].getEntityModifierCount() == 0)  {
                AlphaModifier modifier = new AlphaModifier(FADE_IN_ANIMATION_TIME, 0, 1){
                    @Override
                    protected void onModifierFinished(IEntity pItem) {
                        if (isClearEyesModifierAfterFinished) onEyesFadeInFinished();
                        super.onModifierFinished(pItem);
                    }
                };
                // Keeping the finished modifier registered holds the count above 0, which is what
                // stops animate's repeated calls from restarting the fade.
                modifier.setAutoUnregisterWhenFinished(false);
                eyesSpriteArray[index].registerEntityModifier(modifier);
            }
        }

        @Override
        public void load() {
            // Fixed positions in scene pixels: three eyes on the left and three on the right.
            // Every eye starts invisible at alpha 0.
            eyesSpriteArray[0] = new Sprite(170, 230, MainStateTexturePacker.menuTextureRegionLibrary.get(TexturePackerMenu.EYES_1_ID));
            eyesSpriteArray[1] = new Sprite(150, 310, MainStateTexturePacker.menuTextureRegionLibrary.get(TexturePackerMenu.EYES_2_ID));
            eyesSpriteArray[2] = new Sprite(190, 295, MainStateTexturePacker.menuTextureRegionLibrary.get(TexturePackerMenu.EYES_3_ID));
            eyesSpriteArray[3] = new Sprite(565, 256, MainStateTexturePacker.menuTextureRegionLibrary.get(TexturePackerMenu.EYES_4_ID));
            eyesSpriteArray[4] = new Sprite(595, 293, MainStateTexturePacker.menuTextureRegionLibrary.get(TexturePackerMenu.EYES_5_ID));
            eyesSpriteArray[5] = new Sprite(605, 330, MainStateTexturePacker.menuTextureRegionLibrary.get(TexturePackerMenu.EYES_6_ID));
            for (int i=0; i<eyesSpriteArray.length; i++) {
                attachChild(eyesSpriteArray[i]);
                eyesSpriteArray[i].setAlpha(0);
            }
        }

        @Override
        public void unload() {
            // Disposes each sprite and nulls the array. After this, load must run again before any
            // method that reads eyesSpriteArray.
            for (int i=0; i<eyesSpriteArray.length; i++) {
                eyesSpriteArray[i].dispose();
                eyesSpriteArray[i] = null;
            }
            eyesSpriteArray = null;
        }


    }
}
