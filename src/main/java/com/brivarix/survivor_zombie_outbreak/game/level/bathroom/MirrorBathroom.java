/*
 * Shows the mirror close-up as a two-step puzzle driven by MIRROR_BROKEN and GET_BUTTERFLY. Both
 * overlays, the broken glass and the butterfly, are built on every load but attached only when the
 * flags make them visible. A single zone over the mirror first needs the "hummer" toolbar item to
 * break the glass, play a sound and reveal both overlays. The next tap takes the butterfly,
 * reports "butterfly_right" as picked up and removes the zone.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.bathroom;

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

public class MirrorBathroom extends AbstractGameLocation {
    private EasyTexture textureBackground;
    private EasyTexture textureMirror;
    private EasyTexture textureButterfly;

    private EasySpriteBatch spBackground;
    private EasySpriteBatch spMirror;
    private EasySpriteBatch spButterfly;

    public MirrorBathroom(Camera pCamera) {
        super(pCamera);
    }

    @Override
    public boolean isBackButtonEnabled() {
        return true;
    }

    @Override
    public void changeLocationBackButton() {
        locationManager.onChangeLocation("bathroom_room");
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
        textureBackground = new EasyTexture("scenes/bathroom/mirror.jpg");
        textureBackground.load();
        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();
        attachChild(spBackground);

        // The broken-glass overlay is built even when hidden, so the tap handler can attach it
        // without loading anything.
        textureMirror = new EasyTexture("scenes/bathroom/things/mirror_broken.png", 256, 512);
        textureMirror.load();
        spMirror = new EasySpriteBatch(textureMirror.getTextureRegion().getTexture(), 1);
        spMirror.easyDraw(textureMirror.getTextureRegion(), 295f, 0f);
        spMirror.submit();
        if (StateLocationHelper.BATHROOM.MIRROR_BROKEN) {
            attachChild(spMirror);
        }

        // Same for the butterfly: prepared up front so breaking the mirror can show it at once.
        textureButterfly = new EasyTexture("scenes/bathroom/things/mirror_butterfly.png", 128, 128);
        textureButterfly.load();
        spButterfly = new EasySpriteBatch(textureButterfly.getTextureRegion().getTexture(), 1);
        spButterfly.easyDraw(textureButterfly.getTextureRegion(), 361f, 124f);
        spButterfly.submit();
        // The butterfly is visible only between breaking the mirror and taking it.
        if (StateLocationHelper.BATHROOM.MIRROR_BROKEN && !StateLocationHelper.BATHROOM.GET_BUTTERFLY) {
            attachChild(spButterfly);
        }

        // The zone is omitted only when both steps are done; in every other state one of its
        // branches still has work to do.
        if (!StateLocationHelper.BATHROOM.MIRROR_BROKEN || !StateLocationHelper.BATHROOM.GET_BUTTERFLY) {
            // Zone 220 by 315 at 295, 0, starting where the broken-glass overlay is drawn.
            EasyTouchShape touchEvent = new EasyTouchShape(295f, 0f, 220f, 315f) {
                @Override
                protected void onButtonPress() {
                    // Breaking and taking need separate taps, because the tap that breaks the
                    // mirror never reaches the else-if branch.
                    if (!StateLocationHelper.BATHROOM.MIRROR_BROKEN) {
                        ToolbarLogicHUD.ToolbarItem toolbarItem = ZombieActivity.mainState.mGameScene.getGameHud().getToolbarHUD().getToolbarItemActive();
                        if (toolbarItem != null) {
                            if (toolbarItem.item.type == "hummer") {
                                StateLocationHelper.BATHROOM.MIRROR_BROKEN = true;
                                MainStateAudio.getSoundPacker().play(7);
                                MirrorBathroom.this.attachChild(spMirror);
                                MirrorBathroom.this.attachChild(spButterfly);
                            }
                        }
                    } else if (!StateLocationHelper.BATHROOM.GET_BUTTERFLY) {
                        StateLocationHelper.BATHROOM.GET_BUTTERFLY = true;
                        MirrorBathroom.this.detachChild(spButterfly);
                        locationManager.onPickUpThings(ItemHelper.getItem("butterfly_right"));
                        // Only this branch removes the zone; a tap without the right item leaves
                        // it in place for another try.
                        unregisterTouchArea(this);
                    }
                    super.onButtonPress();
                }
            };
            registerTouchArea(touchEvent);
        }

        // Batches are queued for release on unload.
        unloadSpriteBatchList.add(spButterfly);
        unloadSpriteBatchList.add(spMirror);
        unloadSpriteBatchList.add(spBackground);
    }
}
