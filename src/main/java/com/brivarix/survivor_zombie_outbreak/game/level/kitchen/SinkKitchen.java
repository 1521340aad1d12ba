/*
 * Runs the sink close-up of the kitchen, where the player takes a chess figure, sets a jar in the
 * sink, fills it from the tap and takes it back. onLoad rebuilds the sprites from the KITCHEN
 * flags in StateLocationHelper, so what is shown matches earlier progress, and two touch areas
 * then advance those flags. The sink area steps through taking the chess figure, placing a jar and
 * taking the jar back. The tap area acts only while a placed jar is empty, and fills it with a
 * fade and a looping water animation. Progress is kept in StateLocationHelper.KITCHEN rather than
 * in this object.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.kitchen;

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
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;

public class SinkKitchen extends AbstractGameLocation {

    /**
     * Seconds per frame of the two-frame water loop, so one full cycle takes 0.1 s.
     */
    private static final float WATER_FRAME_TIME = 0.05f;
    /**
     * Seconds for the full-jar sprite to fade from alpha 0 to 1; the fill counts as done only when
     * this fade ends.
     */
    private static final float JAR_FULL_FADE_IN_TIME = 1f;

    private EasyTexture textureBackground;
    private EasyTexture textureChessFigure;
    private EasyTexture textureJar;
    private EasyTexture textureJarFull;

    private EasySpriteBatch spBackground;
    private EasySpriteBatch spChessFigure;
    private EasySpriteBatch spJar;
    private EasySpriteBatch spJarFull;

    /**
     * Tap-water animation; it stays null once the full jar has been taken, and the sink touch
     * handler treats null as no water running.
     */
    private EasyAnimationTextureRegion animationWater;

    public SinkKitchen(Camera pCamera) {
        super(pCamera);
    }

    @Override
    public boolean isBackButtonEnabled() {
        return true;
    }

    @Override
    public void changeLocationBackButton() {
        // Back returns to the main kitchen view; the side buttons are disabled and their handlers
        // do nothing.
        locationManager.onChangeLocation("kitchen_room");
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
        textureBackground = new EasyTexture("scenes/kitchen/sink.jpg");
        textureBackground.load();
        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();
        attachChild(spBackground);

        // The chess figure is drawn only until it is picked up; after that spChessFigure stays
        // null.
        if (!StateLocationHelper.KITCHEN.GET_CHESS_FIGURE) {
            textureChessFigure = new EasyTexture("scenes/kitchen/things/sink_chess_figure.png", 128, 128);
            textureChessFigure.load();
            spChessFigure = new EasySpriteBatch(textureChessFigure.getTextureRegion().getTexture(), 1);
            spChessFigure.easyDraw(textureChessFigure.getTextureRegion(), 447, 311);
            spChessFigure.submit();

            attachChild(spChessFigure);

        }

        // Jar assets are needed only until the full jar is taken. Both jar sprites are built even
        // when neither is attached, because the handlers below attach them later: spJar when a jar
        // is placed, spJarFull when filling starts.
        if (!StateLocationHelper.KITCHEN.GET_JAR_FULL) {

            textureJar = new EasyTexture("scenes/kitchen/things/sink_jar.png", 256, 512);
            textureJar.load();
            spJar = new EasySpriteBatch(textureJar.getTextureRegion().getTexture(), 1);
            spJar.easyDraw(textureJar.getTextureRegion(), 315, 152);
            spJar.submit();
            // A placed empty jar means INPUT_JAR is true and JAR_FULL is false. A placed full jar
            // shows spJarFull instead, and with no jar placed neither sprite is attached.
            if (StateLocationHelper.KITCHEN.INPUT_JAR && !StateLocationHelper.KITCHEN.JAR_FULL)
                attachChild(spJar);

            textureJarFull = new EasyTexture("scenes/kitchen/things/sink_jar_full.png", 256, 512);
            textureJarFull.load();
            spJarFull = new EasySpriteBatch(textureJarFull.getTextureRegion().getTexture(), 1);
            spJarFull.easyDraw(textureJarFull.getTextureRegion(), 326, 160);
            spJarFull.submit();

            if (StateLocationHelper.KITCHEN.INPUT_JAR && StateLocationHelper.KITCHEN.JAR_FULL)
                attachChild(spJarFull);

            // Each TextureInfo gives a frame image, its texture size and its position in the
            // scene. The animation is loaded here but attached only when filling starts.
            animationWater = new EasyAnimationTextureRegion(
                    new EasyAnimationMain.TextureInfo("scenes/kitchen/animation_water/0.png", 64, 256, 375, 122),
                    new EasyAnimationMain.TextureInfo("scenes/kitchen/animation_water/1.png", 64, 256, 374, 119)
            );
            animationWater.load();
        }
        // Sink area, one action per press, chosen in priority order: take the chess figure if it
        // is still there, else take back a placed jar (empty or full), else place the active
        // toolbar jar.
        EasyTouchShape touchEvent = new EasyTouchShape(360, 170, 275, 240) {
            @Override
            protected void onButtonPress() {
                // Presses are ignored while water is showing, so the jar cannot be removed before
                // the fill finishes and sets JAR_FULL.
                if (animationWater == null ||
                        (animationWater != null && !animationWater.isShow())) {
                    if (!StateLocationHelper.KITCHEN.GET_CHESS_FIGURE) {
                        SinkKitchen.this.detachChild(spChessFigure);
                        StateLocationHelper.KITCHEN.GET_CHESS_FIGURE = true;
                        SinkKitchen.this.locationManager.onPickUpThings(ItemHelper.getItem("chess_figure"));
                    } else {
                        // A placed jar is returned as the item that matches its state. Taking the
                        // full one also sets GET_JAR_FULL, so later loads skip all jar assets.
                        // INPUT_JAR is cleared either way, so a later press may place a jar again.
                        if (StateLocationHelper.KITCHEN.INPUT_JAR) {
                            if (!StateLocationHelper.KITCHEN.JAR_FULL) {
                                SinkKitchen.this.locationManager.onPickUpThings(ItemHelper.getItem("jar"));
                                SinkKitchen.this.detachChild(spJar);
                            } else {
                                SinkKitchen.this.locationManager.onPickUpThings(ItemHelper.getItem("jar_full"));
                                SinkKitchen.this.detachChild(spJarFull);
                                StateLocationHelper.KITCHEN.GET_JAR_FULL = true;
                            }
                            StateLocationHelper.KITCHEN.INPUT_JAR = false;

                        } else {
                            // The active toolbar item is read from the global game HUD; with
                            // nothing selected the press does nothing.
                            ToolbarLogicHUD.ToolbarItem toolbarItem = ZombieActivity.mainState.mGameScene.getGameHud().getToolbarHUD().getToolbarItemActive();
                            if (toolbarItem != null)
                                if (toolbarItem.item.type == "jar") {
                                    // Placing the jar removes it from the inventory through
                                    // onThrownItem and marks it empty, which makes the tap area
                                    // usable.
                                    StateLocationHelper.KITCHEN.INPUT_JAR = true;
                                    StateLocationHelper.KITCHEN.JAR_FULL = false;
                                    SinkKitchen.this.locationManager.onThrownItem(ItemHelper.getItem("jar"));
                                    SinkKitchen.this.attachChild(spJar);
                                }
                        }
                    }
                }
            }
        };
        registerTouchArea(touchEvent);

        // Tap area; it acts only while an empty jar sits in the sink.
        EasyTouchShape touchEventWater = new EasyTouchShape(245, 0, 210, 155) {
            @Override
            protected void onButtonPress() {
                if (StateLocationHelper.KITCHEN.INPUT_JAR &&
                        !StateLocationHelper.KITCHEN.JAR_FULL) {
                    // Unregistered at once so repeat presses cannot start a second fill; this load
                    // does not register it again.
                    SinkKitchen.this.unregisterTouchArea(this);
                    MainStateAudio.getSoundPacker().play(16);

                    SinkKitchen.this.attachChild(spJarFull);
                    // Fill sequence: the full jar fades in over the empty one while the water
                    // loops. When the fade ends, the water is hidden, JAR_FULL is set, and the
                    // empty jar and the water are removed.
                    spJarFull.registerEntityModifier(new AlphaModifier(JAR_FULL_FADE_IN_TIME, 0, 1){
                        @Override
                        protected void onModifierFinished(IEntity pItem) {
                            animationWater.hide();
                            StateLocationHelper.KITCHEN.JAR_FULL = true;
                            // Detaching is queued on the update thread instead of being done
                            // inside the modifier callback, so the children are not removed while
                            // the engine is updating the scene.
                            ZombieActivity.mainActivity.runOnUpdateThread(new Runnable() {
                                @Override
                                public void run() {
                                    SinkKitchen.this.detachChild(spJar);
                                    SinkKitchen.this.detachChild(animationWater);
                                }
                            });
                            super.onModifierFinished(pItem);
                        }
                    });

                    // Started looping and shown; from here isShow() blocks the sink area until the
                    // fade callback hides the water.
                    SinkKitchen.this.attachChild(animationWater);
                    animationWater.startAnimation(WATER_FRAME_TIME, true, false);
                    animationWater.show();
                }
            }
        };
        registerTouchArea(touchEventWater);

        // Batches go to the base class's unload list. Entries are null when their branch above was
        // skipped, for example spChessFigure after the figure has been taken.
        unloadSpriteBatchList.add(spJar);
        unloadSpriteBatchList.add(spJarFull);
        unloadSpriteBatchList.add(spChessFigure);
        unloadSpriteBatchList.add(spBackground);
    }
}
