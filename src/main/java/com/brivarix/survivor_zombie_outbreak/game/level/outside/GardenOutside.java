/*
 * Runs the garden's chain of steps: pick up a jar, use a full jar on the plant to grow flowers,
 * then take a flower. onLoad rebuilds the scene from three static OUTSIDE flags (GET_JAR,
 * FLOWERS_PLANTED, GET_FLOWER), attaching only the sprites and touch areas that match progress so
 * far. The touch handlers set those flags as each step completes. Planting loads a four-frame
 * animation and sets animationStartStep, and onManagedUpdate starts it two updates later. The
 * animation's onAutoPause then fades the flowers in and hides itself. onUnload releases the
 * animation before the base unload runs.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.outside;

import com.brivarix.survivor_zombie_outbreak.ZombieActivity;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.AbstractGameLocation;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.hud.ToolbarLogicHUD;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.EasyTouchShape;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyAnimationMain;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyAnimationTextureRegion;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper.OUTSIDE;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.AlphaModifier;

public class GardenOutside extends AbstractGameLocation {

    /**
     * Timing argument handed to startAnimation for the four-frame jar animation.
     */
    private static final float ANIMATION_JAR_TIME = 0.20f;
    /**
     * Duration in seconds of the AlphaModifier that fades the flowers from alpha 0 to 1.
     */
    private static final float FADE_IN_FLOWERS_TIME = 1.0f;

    private EasySpriteBatch spBackground;
    private EasySpriteBatch spJar;
    private EasySpriteBatch spFlowers; // Plant with flowers
    private EasySpriteBatch spFlowerEmpty;

    private EasyTexture textureBackground;
    private EasyTexture textureJar;
    private EasyTexture textureFlowers; // Plant with flowers
    private EasyTexture textureFlowerEmpty;

    private EasyAnimationTextureRegion animationJar;
    /**
     * Deferred-start counter: 0 is idle and 1 is set on planting. One update later it becomes 2,
     * which triggers show and start, and then it returns to 0.
     */
    private int animationStartStep;


    public GardenOutside(Camera pCamera) {
        super(pCamera);
    }

    @Override
    public boolean isBackButtonEnabled() {
        return true;
    }

    @Override
    public void changeLocationBackButton() {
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
        textureBackground = new EasyTexture("scenes/outside/garden.jpg");
        textureBackground.load();

        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();
        attachChild(spBackground);

        // The jar and its touch area exist only until the jar is picked up; later loads skip both
        // because GET_JAR stays true.
        if(!OUTSIDE.GET_JAR) {

            // Jar
            textureJar = new EasyTexture("scenes/outside/things/garden_jar.png", 256, 256);
            textureJar.load();

            spJar = new EasySpriteBatch(textureJar.getTextureRegion().getTexture(), 1);
            spJar.easyDraw(textureJar.getTextureRegion(), 488, 53);
            spJar.submit();
            attachChild(spJar);

            // Touch event
           EasyTouchShape touchEventJar = new EasyTouchShape (488, 53, 183, 220) {

                @Override
                protected void onButtonPress () {

                    locationManager.onPickUpThings(ItemHelper.getItem("jar"));
                    OUTSIDE.GET_JAR = true;
                    // Detaching the sprite and unregistering this area at once stops a second
                    // pickup during the same visit; the flag covers later visits.
                    spJar.detachSelf();
                    GardenOutside.this.unregisterTouchArea(this);

                }
            };

            registerTouchArea(touchEventJar);
        }

        // Flowers in plant
        textureFlowers = new EasyTexture("scenes/outside/things/garden_flowers.png", 512, 512);
        textureFlowers.load();

        spFlowers = new EasySpriteBatch(textureFlowers.getTextureRegion().getTexture(), 1);
        spFlowers.easyDraw(textureFlowers.getTextureRegion(), 88, 24);
        spFlowers.submit();

        if(OUTSIDE.FLOWERS_PLANTED) {

            attachChild(spFlowers);
        }

        // Plant after the flower is taken
        textureFlowerEmpty = new EasyTexture("scenes/outside/things/garden_flower_empty.png", 256, 256);
        textureFlowerEmpty.load();

        spFlowerEmpty = new EasySpriteBatch(textureFlowerEmpty.getTextureRegion().getTexture(), 1);
        spFlowerEmpty.easyDraw(textureFlowerEmpty.getTextureRegion(), 269, 87);
        spFlowerEmpty.submit();

        // The empty-plant overlay at (269, 87) is attached here only if the flower was already
        // taken; the touch handler attaches it live when that happens.
        if(OUTSIDE.GET_FLOWER) {

            attachChild(spFlowerEmpty);
        }

        // Animation to plant flowers
        animationJar = new EasyAnimationTextureRegion(

                new EasyAnimationMain.TextureInfo("scenes/outside/animation_jar/0.png", 1024, 512, 0, 0),
                new EasyAnimationMain.TextureInfo("scenes/outside/animation_jar/1.png", 1024, 512, 0, 0),
                new EasyAnimationMain.TextureInfo("scenes/outside/animation_jar/2.png", 1024, 512, 0, 0),
                new EasyAnimationMain.TextureInfo("scenes/outside/animation_jar/3.png", 1024, 512, 0, 0)
        ) {

            // Called by the animation when it auto-pauses. The flowers are set to alpha 0 before
            // being attached so they don't appear fully opaque before the fade starts.
            @Override
            protected void onAutoPause() {

                // Show flowers
                spFlowers.registerEntityModifier(new AlphaModifier(FADE_IN_FLOWERS_TIME, 0, 1));
                spFlowers.setAlpha(0.0f);
                GardenOutside.this.attachChild(spFlowers);
                // Hide animation plant
                hide();

                super.onAutoPause();
            }
        };

        // The animation is attached on every load and made visible with show() once planting
        // starts.
        attachChild(animationJar);

        // A plant touch area is needed while either step remains. Example: with FLOWERS_PLANTED
        // true and GET_FLOWER false it is registered, and the first press goes straight to the
        // flower pickup branch.
        if(!OUTSIDE.FLOWERS_PLANTED || !OUTSIDE.GET_FLOWER) {

            // Touch event plant
            EasyTouchShape touchEventPlant = new EasyTouchShape(115, 135, 350, 155) {

                @Override
                protected void onButtonPress() {

                    if (!OUTSIDE.FLOWERS_PLANTED) {

                        ToolbarLogicHUD.ToolbarItem toolbarItem = ZombieActivity.mainState.mGameScene.getGameHud().getToolbarHUD().getToolbarItemActive();

                        // Only an active jar_full item plants; any other item, or none, leaves the
                        // press with no effect and no sound.
                        if (toolbarItem != null && toolbarItem.item.type == "jar_full") {

                            OUTSIDE.FLOWERS_PLANTED = true;

                            // Start animation planting flowers
                            animationJar.load();
                            animationStartStep = 1;

                            locationManager.onThrownItem(ItemHelper.getItem("jar_full"));
                        }

                    } else {

                        if (!OUTSIDE.GET_FLOWER) {

                            // Touch event flower
                            GardenOutside.this.unregisterTouchArea(this);

                            OUTSIDE.GET_FLOWER = true;
                            GardenOutside.this.attachChild(spFlowerEmpty);
                            locationManager.onPickUpThings(ItemHelper.getItem("flower"));
                        }
                    }
                }
            };

            registerTouchArea(touchEventPlant);
        }

        // Add to unload list
        unloadSpriteBatchList.add(spFlowers);
        unloadSpriteBatchList.add(spFlowerEmpty);
        unloadSpriteBatchList.add(spJar);
        unloadSpriteBatchList.add(spBackground);
    }

    @Override
    protected void onUnload() {

        // Unload animation
        if (animationJar != null) {

            animationJar.unload();
            animationJar.dispose();
            detachChild(animationJar);
            animationJar = null;
        }

        super.onUnload();
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {

        // The planting start spans two calls after the press: the first moves the step from 1 to
        // 2, and the next shows and starts the animation.
        super.onManagedUpdate(pSecondsElapsed);

        // Start animation planting flowers
        if (animationStartStep == 1) {

            // Delay one update cycle before starting the animation
            animationStartStep++;

        } else if (animationStartStep == 2) {

            animationJar.show();
            animationJar.startAnimation(ANIMATION_JAR_TIME, false, false);

            // Resetting to 0 makes the start run once per planting.
            animationStartStep = 0;
        }
    }
}
