/*
 * Runs the second-floor butterfly puzzle: the player places a right half and a left half using the
 * matching toolbar items, and once both are in, an open butterfly and a hook fade in. A touch area
 * over the whole butterfly then lets the hook be collected. Progress is kept in static flags on
 * `StateLocationHelper.SECOND_FLOOR` (`BUTTERFLY_RIGHT_INPUT`, `BUTTERFLY_LEFT_INPUT`,
 * `BUTTERFLY_CLEAR`, `GET_HOOK`), so `onLoad` rebuilds the scene at whichever stage was reached.
 * The touch handlers refer to sprites created later in `onLoad`; this works because handlers run
 * only on taps, after loading has finished. The back button leads to "secondfloor_room", and the
 * side buttons are disabled.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.secondfloor;

import com.brivarix.survivor_zombie_outbreak.ZombieActivity;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.AbstractGameLocation;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.hud.ToolbarLogicHUD;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.EasyTouchShape;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;

public class ButterflySecondfloor extends AbstractGameLocation {

    /**
     * Seconds taken by the open butterfly and the hook to fade from invisible to fully opaque.
     */
    private static final float ANIMATION_FADE_IN_BUTTERFLY_FULL_TIME = 1f;
    private EasySpriteBatch spBackground, spButterflyRight, spButterflyLeft, spButterflyOpen, spHook;
    private EasyTexture textureBackground, textureButterflyRight, textureButterflyLeft, textureButterflyOpen, textureHook;
    /**
     * Kept as a field because `onLoad` creates it while `butterflyFull` registers it later, once
     * the fade ends.
     */
    private EasyTouchShape touchEventButterflyFull;

    public ButterflySecondfloor(Camera pCamera) {
        super(pCamera);
    }

    /**
     * Called from either half's handler once the other half is already attached. `clearTouchAreas`
     * drops both half areas so neither can be tapped again.
     */
    private void butterflyFull() {
        clearTouchAreas();

        // The open sprite is attached after the halves, so it is drawn over them.
        attachChild(spButterflyOpen);
        attachChild(spHook);
        spHook.registerEntityModifier(new AlphaModifier(ANIMATION_FADE_IN_BUTTERFLY_FULL_TIME, 0, 1));
        // The hook pickup area is registered only when this fade finishes, so the hook cannot be
        // taken while it is still fading in.
        spButterflyOpen.registerEntityModifier(new AlphaModifier(ANIMATION_FADE_IN_BUTTERFLY_FULL_TIME, 0, 1) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                registerTouchArea(touchEventButterflyFull);
                super.onModifierFinished(pItem);
            }
        });
        // The flag is set at once rather than after the fade, so a reload even mid-fade shows the
        // solved state directly.
        StateLocationHelper.SECOND_FLOOR.BUTTERFLY_CLEAR = true;
    }

    @Override
    protected void onLoad() {
        textureBackground = new EasyTexture("scenes/second_floor/butterfly.jpg");
        textureBackground.load();
        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();
        attachChild(spBackground);
        // Neither half is loaded once the puzzle is solved.
        if (!StateLocationHelper.SECOND_FLOOR.BUTTERFLY_CLEAR) {
            textureButterflyRight = new EasyTexture("scenes/second_floor/things/butterfly_right.png", 256, 256);
            textureButterflyRight.load();
            spButterflyRight = new EasySpriteBatch(textureButterflyRight.getTextureRegion().getTexture(), 1);
            spButterflyRight.easyDraw(textureButterflyRight.getTextureRegion(), 422, 157);
            spButterflyRight.submit();
            // A half not yet placed is loaded but attached only when its item is used; a half
            // placed on an earlier visit is attached right away.
            if (!StateLocationHelper.SECOND_FLOOR.BUTTERFLY_RIGHT_INPUT) {
                EasyTouchShape touchEventButterflyRight = new EasyTouchShape(420, 155, 200, 175) {
                    @Override
                    protected void onButtonPress() {
                        ToolbarLogicHUD.ToolbarItem item = ZombieActivity.mainState.mGameScene.getGameHud().getToolbarHUD().getToolbarItemActive();
                        // Only the matching active toolbar item places this half; any other tap
                        // just falls through to `super.onButtonPress`.
                        if (item != null && item.item.type == "butterfly_right") {
                            StateLocationHelper.SECOND_FLOOR.BUTTERFLY_RIGHT_INPUT = true;
                            locationManager.onThrownItem(ItemHelper.getItem("butterfly_right"));
                            // The `hasParent` check avoids attaching the same sprite twice.
                            if (!spButterflyRight.hasParent()) {
                                ButterflySecondfloor.this.attachChild(spButterflyRight);
                            }
                            // If the left half is already in place, both halves are now present
                            // and the puzzle completes.
                            if (spButterflyLeft.hasParent()) {
                                butterflyFull();
                            }
                        }
                        super.onButtonPress();
                    }
                };
                registerTouchArea(touchEventButterflyRight);
            } else {
                attachChild(spButterflyRight);
            }

            textureButterflyLeft = new EasyTexture("scenes/second_floor/things/butterfly_left.png", 256, 256);
            textureButterflyLeft.load();
            spButterflyLeft = new EasySpriteBatch(textureButterflyLeft.getTextureRegion().getTexture(), 1);
            spButterflyLeft.easyDraw(textureButterflyLeft.getTextureRegion(), 122, 151);
            spButterflyLeft.submit();
            // Mirrors the right half, with its own item type and touch rectangle.
            if (!StateLocationHelper.SECOND_FLOOR.BUTTERFLY_LEFT_INPUT) {
                EasyTouchShape touchEventButterflyLeft = new EasyTouchShape(115, 140, 180, 180) {
                    @Override
                    protected void onButtonPress() {
                        ToolbarLogicHUD.ToolbarItem item = ZombieActivity.mainState.mGameScene.getGameHud().getToolbarHUD().getToolbarItemActive();
                        if (item != null && item.item.type == "butterfly_left") {
                            StateLocationHelper.SECOND_FLOOR.BUTTERFLY_LEFT_INPUT = true;
                            locationManager.onThrownItem(ItemHelper.getItem("butterfly_left"));
                            if (!spButterflyLeft.hasParent()) {
                                ButterflySecondfloor.this.attachChild(spButterflyLeft);
                            }
                            // Placing the left half completes the puzzle when the right half is
                            // already attached.
                            if (spButterflyRight.hasParent()) {
                                butterflyFull();
                            }
                        }
                        super.onButtonPress();
                    }
                };
                registerTouchArea(touchEventButterflyLeft);
            } else {
                attachChild(spButterflyLeft);
            }

        }
        // The open butterfly is always loaded, because it is needed both for an already-solved
        // scene and for a later call to `butterflyFull`.
        textureButterflyOpen = new EasyTexture("scenes/second_floor/things/butterfly_open.png", 1024, 256);
        textureButterflyOpen.load();
        spButterflyOpen = new EasySpriteBatch(textureButterflyOpen.getTextureRegion().getTexture(), 1);
        spButterflyOpen.easyDraw(textureButterflyOpen.getTextureRegion(), 105, 134);
        spButterflyOpen.submit();
        if (StateLocationHelper.SECOND_FLOOR.BUTTERFLY_CLEAR) {
            attachChild(spButterflyOpen);
        }
        // Covers both halves, spanning x 122 to 656 and y 151 to 337.
        touchEventButterflyFull = new EasyTouchShape(122, 151, 534, 186) {
            @Override
            protected void onButtonPress() {
                // While unsolved, a tap consumes both halves and shows the open butterfly and hook
                // without fading. Once solved, the first tap collects the hook and later taps do
                // nothing.
                if (!StateLocationHelper.SECOND_FLOOR.BUTTERFLY_CLEAR) {
                    StateLocationHelper.SECOND_FLOOR.BUTTERFLY_CLEAR = true;
                    locationManager.onThrownItem(ItemHelper.getItem("butterfly_right"));
                    locationManager.onThrownItem(ItemHelper.getItem("butterfly_left"));
                    spButterflyLeft.detachSelf();
                    spButterflyRight.detachSelf();
                    ButterflySecondfloor.this.attachChild(spButterflyOpen);
                    ButterflySecondfloor.this.attachChild(spHook);
                } else {
                    if (!StateLocationHelper.SECOND_FLOOR.GET_HOOK) {
                        StateLocationHelper.SECOND_FLOOR.GET_HOOK = true;
                        locationManager.onPickUpThings(ItemHelper.getItem("hook"));
                        spHook.detachSelf();
                    }
                }
                super.onButtonPress();
            }
        };
        // Registered at load only when both halves are in and the hook has not been taken;
        // otherwise `butterflyFull` registers it after the fade.
        if (StateLocationHelper.SECOND_FLOOR.BUTTERFLY_LEFT_INPUT && StateLocationHelper.SECOND_FLOOR.BUTTERFLY_RIGHT_INPUT && !StateLocationHelper.SECOND_FLOOR.GET_HOOK) {
            registerTouchArea(touchEventButterflyFull);
        }
        // The hook is created after the full-butterfly handler is defined but before any tap can
        // reach that handler or `butterflyFull`.
        textureHook = new EasyTexture("scenes/second_floor/things/butterfly_hook.png", 512, 256);
        textureHook.load();
        spHook = new EasySpriteBatch(textureHook.getTextureRegion().getTexture(), 1);
        spHook.easyDraw(textureHook.getTextureRegion(), 149, 194);
        spHook.submit();
        // The hook is visible only between solving the puzzle and picking the hook up.
        if (StateLocationHelper.SECOND_FLOOR.BUTTERFLY_CLEAR && !StateLocationHelper.SECOND_FLOOR.GET_HOOK) {
            attachChild(spHook);
        }
        // All five batches are handed to the base class's unload list.
        unloadSpriteBatchList.add(spHook);
        unloadSpriteBatchList.add(spButterflyOpen);
        unloadSpriteBatchList.add(spButterflyRight);
        unloadSpriteBatchList.add(spBackground);
        unloadSpriteBatchList.add(spButterflyLeft);
    }

    @Override
    public boolean isBackButtonEnabled() {
        return true;
    }

    @Override
    public void changeLocationBackButton() {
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
}
