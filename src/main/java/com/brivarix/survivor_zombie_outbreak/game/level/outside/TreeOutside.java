/*
 * Builds the outdoor tree scene, where the player can pick up pencils once and can saw off a
 * branch when the saw is the active toolbar item. Progress lives in the static flags
 * `StateLocationHelper.OUTSIDE.GET_PENCILS` and `DELETE_BRANCH`, so each `onLoad` rebuilds only
 * what is still on the tree. A tap on the branch with the saw starts a looping back-and-forth
 * animation. When that animation ends, the branch is removed, the branch item is collected and its
 * flag is set. The back button returns to "outside_room", and the side buttons are disabled.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.outside;

import com.brivarix.survivor_zombie_outbreak.ZombieActivity;
import com.brivarix.survivor_zombie_outbreak.game.audio.MainStateAudio;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.AbstractGameLocation;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.hud.ToolbarLogicHUD;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.Sprite;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.EasyTouchShape;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.ease.EaseCubicInOut;

public class TreeOutside extends AbstractGameLocation {

    /**
     * Seconds for one stroke in one direction; a full back-and-forth cycle takes 1 s.
     */
    private static final float SAW_ANIMATION_TIME = 0.5f;
    /**
     * Number of back-and-forth cycles; at 2 × 0.5 s each, the saw runs for about 3 s before the
     * branch drops.
     */
    private static final int SAW_LOOP_ANIMATION_VALUE = 3;

    private EasySpriteBatch spBackground, spPencils, spBranch;
    private EasyTexture textureBackground, texturePencils, textureSaw, textureBranch;
    /**
     * Created only when the saw is used, which is why `onUnload` checks it for null.
     */
    private Sprite spSaw;

    public TreeOutside(Camera pCamera) {
        super(pCamera);
    }

    /**
     * Needs `textureSaw` to be loaded already; `onLoad` loads it only while the branch is still
     * present, and the branch touch handler is the only caller.
     */
    private void loadAndStartSawAnimation() {
        spSaw = new Sprite(0, 0, textureSaw.getTextureRegion());
        // A move from (171,167) to (103,141) in 0.5 s with eased start and stop.
        MoveModifier leftMove = new MoveModifier(SAW_ANIMATION_TIME, 171, 103, 167, 141, EaseCubicInOut.getInstance());
        // The reverse stroke ends where the first one started, so each loop begins from the same
        // point without a jump.
        MoveModifier rightMove = new MoveModifier(SAW_ANIMATION_TIME, 103, 171, 141, 167, EaseCubicInOut.getInstance());
        SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(leftMove, rightMove);
        LoopEntityModifier loopEntityModifier = new LoopEntityModifier(sequenceEntityModifier, SAW_LOOP_ANIMATION_VALUE) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                // Runs once, after all three loops finish. It removes the saw and branch from the
                // scene, gives the branch item, and sets `DELETE_BRANCH` so later loads skip the
                // branch and saw setup.
                detachChild(spSaw);
                spBranch.detachSelf();
                locationManager.onPickUpThings(ItemHelper.getItem("branch"));
                StateLocationHelper.OUTSIDE.DELETE_BRANCH = true;
                super.onModifierFinished(pItem);
            }
        };
        spSaw.registerEntityModifier(loopEntityModifier);
        attachChild(spSaw);
        // The sound is started once, together with the animation, not once per loop.
        MainStateAudio.getSoundPacker().play(32);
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
        // The background is attached first, so the pencils and branch attached after it are drawn
        // on top.
        textureBackground = new EasyTexture("scenes/outside/tree.jpg");
        textureBackground.load();
        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();
        attachChild(spBackground);
        // The pencils are shown only until they are picked up; the static flag keeps them gone on
        // later visits.
        if (!StateLocationHelper.OUTSIDE.GET_PENCILS) {
            texturePencils = new EasyTexture("scenes/outside/things/tree_pencils.png", 256, 128);
            texturePencils.load();
            spPencils = new EasySpriteBatch(texturePencils.getTextureRegion().getTexture(), 1);
            spPencils.easyDraw(texturePencils.getTextureRegion(), 473, 177);
            spPencils.submit();
            attachChild(spPencils);
            // This touch rectangle starts at the same point (473,177) where the pencils sprite is
            // drawn.
            EasyTouchShape touchEventPencils = new EasyTouchShape(473, 177, 202, 73) {
                @Override
                protected void onButtonPress() {
                    locationManager.onPickUpThings(ItemHelper.getItem("pencils"));
                    spPencils.detachSelf();
                    StateLocationHelper.OUTSIDE.GET_PENCILS = true;
                    // Removing the touch area stops a second tap from picking the pencils up again
                    // while the scene stays loaded.
                    TreeOutside.this.unregisterTouchArea(this);
                }
            };
            registerTouchArea(touchEventPencils);
        }
        if (!StateLocationHelper.OUTSIDE.DELETE_BRANCH) {
            textureBranch = new EasyTexture("scenes/outside/things/tree_branch.png", 256, 256);
            textureBranch.load();
            spBranch = new EasySpriteBatch(textureBranch.getTextureRegion().getTexture(), 1);
            spBranch.easyDraw(textureBranch.getTextureRegion(), 170, 123);
            spBranch.submit();
            attachChild(spBranch);

            textureSaw = new EasyTexture("scenes/outside/things/tree_saw.png", 256, 128);
            textureSaw.load();

            // This area covers the branch (160,110, 202×230).
            EasyTouchShape touchEventBranch = new EasyTouchShape(160, 110, 202, 230) {
                @Override
                protected void onButtonPress() {
                    // Reads the item currently selected in the HUD toolbar; it is null when none
                    // is selected.
                    ToolbarLogicHUD.ToolbarItem item = ZombieActivity.mainState.mGameScene.getGameHud().getToolbarHUD().getToolbarItemActive();
                    if (item != null && item.item.type == "saw") {
                        // The area is unregistered before the animation starts, so taps during the
                        // roughly 3-second saw run cannot start a second saw.
                        TreeOutside.this.unregisterTouchArea(this);
                        loadAndStartSawAnimation();
                    }
                }
            };
            registerTouchArea(touchEventBranch);


        }
        // The base class's unload list receives every sprite batch built here; the saw is released
        // separately in `onUnload`.
        unloadSpriteBatchList.add(spPencils);
        unloadSpriteBatchList.add(spBranch);
        unloadSpriteBatchList.add(spBackground);
    }

    @Override
    protected void onUnload() {
        // The saw texture and sprite are not in the unload list, so they are released here. The
        // null checks cover visits where the branch was already gone or the saw was never used.
        if (textureSaw != null) textureSaw.unload();
        if (spSaw != null) spSaw.dispose();
        super.onUnload();
    }
}
