/*
 * Shows the open refrigerator close-up and runs its two-step puzzle, driven by the shared flags in
 * StateLocationHelper.KITCHEN. onLoad builds the background, the destroyed-refrigerator overlay
 * and, depending on REFRIGERATOR_DESTR and GET_HAMMER, the screwdriver and hammer sprites,
 * attaching overlays only for states already reached. One touch area either accepts the active
 * screwdriver, sets REFRIGERATOR_DESTR and starts the prying animation, or, once that animation
 * has detached the screwdriver, sets GET_HAMMER and hands over the hammer. The back button returns
 * to "kitchen_room"; left and right are disabled.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.kitchen;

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
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.ease.EaseCubicIn;
import org.andengine.util.modifier.ease.EaseSineInOut;

public class RefrigeratorOpenKitchen extends AbstractGameLocation {

    private EasyTexture textureBackground;
    private EasySpriteBatch spBackground;
    private EasyTexture textureScrewdriver;
    private EasySpriteBatch spScrewdriver;
    private EasyTexture textureHammer;
    private EasySpriteBatch spHammer;
    private EasyTexture textureDestr;
    private EasySpriteBatch spDestr;

    /**
     * Counts finished upward strokes in the current animation; reset to 0 at each start and read
     * by the upward move's finish handler.
     */
    private int strokeCount;
    /**
     * Durations in seconds of each stroke's upward and downward move; one stroke takes 0.3 + 0.6 =
     * 0.9 s, so three loops run about 2.7 s.
     */
    private static final float UP_ANIMATION_TIME = 0.3f;
    private static final float DOWN_ANIMATION_TIME = 0.6f;
    /**
     * With strokeCount going 0, 1, 2, the third upward finish is the one that reveals the damage.
     */
    private static final int LOOP_COUNT_ANIMATION = 3;

    public RefrigeratorOpenKitchen(Camera pCamera) {
        super(pCamera);
    }

    /**
     * Plays three prying strokes and on the last swaps in the broken refrigerator and hammer;
     * spScrewdriver, spDestr and spHammer must already have been built by onLoad.
     */
    private void loadAndShowScrewdriverAnimation(){
        strokeCount = 0;
        // The position is set before the modifiers are built because their start and end points
        // are read from getX/getY: each stroke moves from (395, 220) to (328, 166) and back.
        spScrewdriver.setPosition(395, 220);
        attachChild(spScrewdriver);
        MoveModifier toParentMoveUp = new MoveModifier(UP_ANIMATION_TIME, spScrewdriver.getX(),
                spScrewdriver.getX()-67, spScrewdriver.getY(), spScrewdriver.getY()-54, EaseCubicIn.getInstance()) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                // Sound 29 plays at the top of every stroke. Trace: after the first and second
                // finishes strokeCount goes 0 to 1 to 2; on the third it is 2, so the damage is
                // shown.
                MainStateAudio.getSoundPacker().play(29);
                if (strokeCount==2) {
                    // The screwdriver is detached and attached again after spDestr and spHammer so
                    // it stays drawn above them for the rest of its last stroke.
                    detachChild(spScrewdriver);
                    attachChild(spDestr);
                    attachChild(spHammer);
                    attachChild(spScrewdriver);
                }else{
                    strokeCount++;
                }
                super.onModifierFinished(pItem);
            }
        };
        MoveModifier toParentMoveDown = new MoveModifier(DOWN_ANIMATION_TIME, spScrewdriver.getX()-67,
                spScrewdriver.getX(), spScrewdriver.getY()-54, spScrewdriver.getY(), EaseSineInOut.getInstance());
        SequenceEntityModifier moves = new SequenceEntityModifier(toParentMoveUp, toParentMoveDown);
        LoopEntityModifier looper = new LoopEntityModifier(moves, LOOP_COUNT_ANIMATION){
            @Override
            protected void onModifierFinished(IEntity pItem) {
                // Removing the screwdriver once all loops end is what unlocks the hammer, since
                // the touch handler checks hasParent.
                detachChild(spScrewdriver);
                super.onModifierFinished(pItem);
            }
        };
        spScrewdriver.registerEntityModifier(looper);
    }

    @Override
    public boolean isBackButtonEnabled() {
        return true;
    }

    @Override
    public void changeLocationBackButton() {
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
        textureBackground = new EasyTexture("scenes/kitchen/refrigerator_open.jpg");
        textureBackground.load();
        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();
        attachChild(spBackground);

        // The screwdriver sprite is needed only while the refrigerator is intact, so it stays null
        // once REFRIGERATOR_DESTR is set.
        if (!StateLocationHelper.KITCHEN.REFRIGERATOR_DESTR){
            textureScrewdriver = new EasyTexture("scenes/kitchen/things/refrigerator_screwdriver.png", 256, 256);
            textureScrewdriver.load();
            spScrewdriver = new EasySpriteBatch(textureScrewdriver.getTextureRegion().getTexture(), 1);
            spScrewdriver.easyDraw(textureScrewdriver.getTextureRegion());
            spScrewdriver.submit();
        }

        // spDestr is built in every case because the animation may attach it later during this
        // visit; it is shown at once only if the refrigerator was already broken.
        textureDestr = new EasyTexture("scenes/kitchen/things/refrigerator_destroy.png", 512, 512);
        textureDestr.load();
        spDestr = new EasySpriteBatch(textureDestr.getTextureRegion().getTexture(), 1);
        spDestr.easyDraw(textureDestr.getTextureRegion(), 58, 13);
        spDestr.submit();
        if (StateLocationHelper.KITCHEN.REFRIGERATOR_DESTR) attachChild(spDestr);

        // The hammer is built whenever it has not been taken, but attached here only if the
        // refrigerator is already broken; otherwise the animation attaches it.
        if (!StateLocationHelper.KITCHEN.GET_HAMMER){
            textureHammer = new EasyTexture("scenes/kitchen/things/refrigerator_hammer.png", 512, 128);
            textureHammer.load();
            spHammer = new EasySpriteBatch(textureHammer.getTextureRegion().getTexture(), 1);
            spHammer.easyDraw(textureHammer.getTextureRegion() , 189, 103);
            spHammer.submit();
            if (StateLocationHelper.KITCHEN.REFRIGERATOR_DESTR) attachChild(spHammer);
        }

        EasyTouchShape touchEvent = new EasyTouchShape(107, 33, 420, 370) {
            @Override
            protected void onButtonPress() {
                // First stage: only the screwdriver selected in the toolbar does anything. The
                // flag is set before the animation starts, so later taps go to the hammer branch.
                if (!StateLocationHelper.KITCHEN.REFRIGERATOR_DESTR){
                    ToolbarLogicHUD.ToolbarItem toolbarItem = ZombieActivity.mainState.mGameScene.
                            getGameHud().getToolbarHUD().getToolbarItemActive();
                    if (toolbarItem!=null && toolbarItem.item.type == "screwdriver"){
                        RefrigeratorOpenKitchen.this.locationManager.onThrownItem(ItemHelper.getItem("screwdriver"));
                        StateLocationHelper.KITCHEN.REFRIGERATOR_DESTR = true;
                        loadAndShowScrewdriverAnimation();
                    }
                }else{
                    if (!StateLocationHelper.KITCHEN.GET_HAMMER){
                        // The hammer is given only while the screwdriver is off screen: either it
                        // was never built on this visit or the animation has finished and detached
                        // it.
                        if (spScrewdriver == null || (spScrewdriver != null) && !spScrewdriver.hasParent()){
                            StateLocationHelper.KITCHEN.GET_HAMMER = true;
                            RefrigeratorOpenKitchen.this.locationManager.onPickUpThings(ItemHelper.getItem("hummer"));
                            RefrigeratorOpenKitchen.this.detachChild(spHammer);
                        }
                    }
                }
            }
        };
        registerTouchArea(touchEvent);

        // Sprite batches that were not created on this visit are still null when added here.
        unloadSpriteBatchList.add(spScrewdriver);
        unloadSpriteBatchList.add(spHammer);
        unloadSpriteBatchList.add(spDestr);
        unloadSpriteBatchList.add(spBackground);
    }
}
