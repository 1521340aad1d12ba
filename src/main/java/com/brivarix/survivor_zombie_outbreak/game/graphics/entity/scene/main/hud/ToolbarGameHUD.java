/*
 * Slides a toolbar sprite up from just below the camera's bottom edge and back down, using two
 * move modifiers built in onLoad, which must run before any show or hide call. showToolbar and
 * hideToolbar start a slide only from the opposite state and only when no slide is running, and
 * they also open or close the game HUD's hand slot. The shown flag flips only when a slide
 * finishes, 0.4 seconds later.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.hud;

import android.view.KeyEvent;

import com.brivarix.survivor_zombie_outbreak.ZombieActivity;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.monitoring.VisibleMonitoringScene;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.MainStateTexturePacker;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.MainButtonSprite;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.TexturePackerHUD;
import com.brivarix.survivor_zombie_outbreak.util.Data;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.util.modifier.ease.EaseSineOut;

public class ToolbarGameHUD extends VisibleMonitoringScene {

    final float TIME_ANIMATION = 0.4F;

    private IEntityModifier moveYModifierShow;
    private IEntityModifier moveYModifierHide;

    protected MainButtonSprite spToolbar;

    /**
     * The shown flag flips only at the end of a slide; isAnimation is true from a modifier's start
     * callback to its finish callback.
     */
    private boolean isShowToolbar = false;
    private boolean isAnimation = false;

    public ToolbarGameHUD(){

    }

    /**
     * Returns true when a show slide was queued, and false if the toolbar is already shown or a
     * slide is running.
     */
    public boolean showToolbar(){
        boolean isMove = false;
        if (!isShowToolbar && !isAnimation){
            ZombieActivity.mainState.mGameScene.getGameHud().getGameElementsHUD().setHandSlotClosed(false);
            // Rewinds the modifier, which its last run left finished, so that registering it again
            // plays the slide from the start.
            moveYModifierShow.reset();
            spToolbar.registerEntityModifier(moveYModifierShow);
            isMove = true;
        }
        return isMove;
    }

    public boolean hideToolbar(){
        boolean isMove = true;
        if (isShowToolbar && !isAnimation){
            ZombieActivity.mainState.mGameScene.getGameHud().getGameElementsHUD().setHandSlotClosed(true);
            moveYModifierHide.reset();
            spToolbar.registerEntityModifier(moveYModifierHide);
        }else{
            isMove = false;
        }
        return isMove;
    }

    public boolean isTouchActionNow() {
        return spToolbar.isTouchActionNow();
    }

    public boolean isShowToolbar() {
        return isShowToolbar;
    }

    @Override
    protected void onLoad() {
        spToolbar = new MainButtonSprite(0, 0, MainStateTexturePacker.hudTextureRegionLibrary.get(TexturePackerHUD.TOOLBAR_ID));
        // Centers x and then shifts it 20 px right; for example, camera width 800 and sprite width
        // 400 give 400 - 200 + 20 = 220. A y of CAMERA_HEIGHT parks the sprite just below the
        // view.
        spToolbar.setPosition(Data.CAMERA.CAMERA_WIDTH / 2 - spToolbar.getWidth() / 2 + 20, Data.CAMERA.CAMERA_HEIGHT);
        registerTouchArea(spToolbar);
        attachChild(spToolbar);


        // Moves only y, from CAMERA_HEIGHT to CAMERA_HEIGHT minus the sprite height so the bottom
        // edge meets the screen bottom, easing out as it arrives.
        moveYModifierShow = new MoveModifier(TIME_ANIMATION, spToolbar.getX(), spToolbar.getX(), Data.CAMERA.CAMERA_HEIGHT,  Data.CAMERA.CAMERA_HEIGHT - spToolbar.getHeight(),
                EaseSineOut.getInstance()) {
            @Override
            protected void onModifierStarted(IEntity pItem) {
                isAnimation = true;
                super.onModifierStarted(pItem);
            }

            @Override
            protected void onModifierFinished(IEntity pItem) {
                isAnimation = false;
                // The flag is toggled rather than set, which relies on a show slide starting only
                // when hidden and a hide slide only when shown.
                if (isShowToolbar){
                    isShowToolbar=false;
                }else{
                    isShowToolbar=true;
                }
                super.onModifierFinished(pItem);
            }
        };

        moveYModifierHide = new MoveModifier(TIME_ANIMATION, spToolbar.getX(), spToolbar.getX(), Data.CAMERA.CAMERA_HEIGHT - spToolbar.getHeight(), Data.CAMERA.CAMERA_HEIGHT,
                EaseSineOut.getInstance()) {
            @Override
            protected void onModifierStarted(IEntity pItem) {
                isAnimation = true;
                super.onModifierStarted(pItem);
            }

            @Override
            protected void onModifierFinished(IEntity pItem) {
                isAnimation = false;
                if (isShowToolbar){
                    isShowToolbar=false;
                }else{
                    isShowToolbar=true;
                }
                super.onModifierFinished(pItem);

            }
        };

        isShowToolbar = false;
        isAnimation = false;
    }

    @Override
    protected void onUnload() {
        spToolbar.dispose();
        // After unload the sprite and both modifiers are null, so show and hide calls need a fresh
        // onLoad first.
        spToolbar = null;

        moveYModifierShow = null;
        moveYModifierHide = null;

        clearTouchAreas();
        detachChildren();
    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {

    }
}
