/*
 * Builds the hallway stairs scene around two shared HALLWAY flags. onLoad draws the background and
 * always prepares a destroyed-stairs overlay; while GET_SAW is false it also prepares a saw
 * overlay. Both overlays are attached only once STAIRS_DESTROY is true. One touch area covers the
 * stairs. Before the stairs are destroyed, pressing it with the crowbar active in the toolbar
 * plays a sound, sets STAIRS_DESTROY and attaches both overlays. After that, a press moves to
 * "hallway_box_stairs". The back button leads to "hallway_hallway".
 */
package com.brivarix.survivor_zombie_outbreak.game.level.hallway;

import com.brivarix.survivor_zombie_outbreak.ZombieActivity;
import com.brivarix.survivor_zombie_outbreak.game.audio.MainStateAudio;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.AbstractGameLocation;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.hud.ToolbarLogicHUD;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.EasyTouchShape;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import org.andengine.engine.camera.Camera;

public class StairsHallway extends AbstractGameLocation {

    /** Sprite Batch **/
    private EasySpriteBatch spBackground, spSaw, spStairsDestr;

    /** Texture **/
    private EasyTexture textureBackground, textureSaw, textureStairsDestr;

    public StairsHallway(Camera cam) {
        super(cam);
    }


    @Override
    public boolean isBackButtonEnabled() {
        return true;
    }

    @Override
    public void changeLocationBackButton() {
        locationManager.onChangeLocation("hallway_hallway");
    }

    @Override
    protected void onLoad() {

        // Background
        textureBackground = new EasyTexture("scenes/hallway/stairs.jpg");
        textureBackground.load();
        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();
        attachChild(spBackground);

        // Destroyed Stairs
        textureStairsDestr = new EasyTexture("scenes/hallway/things/stairs_destr.png");
        textureStairsDestr.load();
        // The overlay is built and submitted even when it is not attached, so the touch handler
        // can attach it later without loading anything.
        spStairsDestr = new EasySpriteBatch(textureStairsDestr.getTextureRegion().getTexture(), 1);
        spStairsDestr.easyDraw(textureStairsDestr.getTextureRegion());
        spStairsDestr.submit();

        // On a load after the stairs were already broken, the overlay is shown right away.
        if (StateLocationHelper.HALLWAY.STAIRS_DESTROY ) {
            attachChild(spStairsDestr);
        }


        // Presses to Attic and Destroyed Broken Stairs

        EasyTouchShape touchEventStairs = new EasyTouchShape(260, 70, 300, 300) {

            @Override
            protected void onButtonPress() {

                if (!StateLocationHelper.HALLWAY.STAIRS_DESTROY) {

                    // The active toolbar item is looked up at press time through the activity's
                    // main state; null means nothing is selected.
                    ToolbarLogicHUD.ToolbarItem toolbarItem = ZombieActivity.mainState.mGameScene.getGameHud().getToolbarHUD().getToolbarItemActive();

                    // The literal is on the left of equals, so a null type yields false instead of
                    // throwing.
                    if (toolbarItem != null && "crowbar".equals(toolbarItem.item.type)) {

                        MainStateAudio.getSoundPacker().play(19);

                        // Once this flag is set, later presses and later loads take the travel
                        // branch instead.
                        StateLocationHelper.HALLWAY.STAIRS_DESTROY = true;

                        StairsHallway.this.attachChild(spStairsDestr);
                        StairsHallway.this.attachChild(spSaw);
                    }

                } else {
                    // Destroyed stairs act as a passage to the box stairs location.
                    locationManager.onChangeLocation("hallway_box_stairs");
                }

                super.onButtonPress();
            }
        };
        registerTouchArea(touchEventStairs);

        // Get Saw

        if (!StateLocationHelper.HALLWAY.GET_SAW) {

            textureSaw = new EasyTexture("scenes/hallway/things/stairs_destr_saw.png");
            textureSaw.load();
            spSaw = new EasySpriteBatch(textureSaw.getTextureRegion().getTexture(), 1);
            spSaw.easyDraw(textureSaw.getTextureRegion());
            spSaw.submit();

            // The saw is shown at load only if the stairs were destroyed on an earlier visit.
            if (StateLocationHelper.HALLWAY.STAIRS_DESTROY) {
                attachChild(spSaw);
            }
        }

        unloadSpriteBatchList.add(spBackground);
        unloadSpriteBatchList.add(spSaw);
        unloadSpriteBatchList.add(spStairsDestr);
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
