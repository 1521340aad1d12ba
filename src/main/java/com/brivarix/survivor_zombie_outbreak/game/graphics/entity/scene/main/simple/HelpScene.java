/*
 * Shows one of four help pages stacked at the same spot, stepped through by left and right touch
 * regions and closed by a close box that hides the scene. helpPartState holds the visible page,
 * and every show resets it to page 0. The pages are created in onLoad, which must run before
 * onShow.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.simple;

import android.view.KeyEvent;

import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.monitoring.VisibleMonitoringScene;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.MainStateTexturePacker;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.Sprite;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.EasyTouchShape;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.IncreaseSprite;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.TexturePackerMenu;

public class HelpScene extends VisibleMonitoringScene {

    /**
     * Four pages; the array length bounds the index accepted by onChangePart.
     */
    private Sprite[] spHelp = new Sprite[4];
    private IncreaseSprite spCloseBox;

    private int helpPartState;

    public HelpScene(){

        setTouchAreaBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionMoveEnabled(true);

    }

    /**
     * Out-of-range indexes are ignored. Left on page 0 asks for -1 and right on page 3 asks for 4,
     * and both leave the page unchanged.
     */
    protected void onChangePart(int index){
        if (index < spHelp.length && index > -1){
            helpPartState = index;
            hideAllHelpPart();
            showHelpPart(index);
        }
    }

    private void hideAllHelpPart(){
        for (int i = 0; i < spHelp.length; i++){
            spHelp[i].setVisible(false);
            // Hidden pages also skip their updates.
            spHelp[i].setIgnoreUpdate(true);
        }
    }

    private void showHelpPart(int index){
        spHelp[index].setVisible(true);
        spHelp[index].setIgnoreUpdate(false);
    }

    @Override
    protected void onShow() {
        // The page is chosen before the base show handling runs.
        onChangePart(0);
        super.onShow();
    }

    @Override
    protected void onHide() {
        super.onHide();
    }

    @Override
    protected void onLoad() {
        spHelp[0] = new Sprite(50,31, MainStateTexturePacker.menuTextureRegionLibrary.get(TexturePackerMenu.HELP_PART_1_ID));
        spHelp[1] = new Sprite(50, 31, MainStateTexturePacker.menuTextureRegionLibrary.get(TexturePackerMenu.HELP_PART_2_ID));
        spHelp[2] = new Sprite(50, 31, MainStateTexturePacker.menuTextureRegionLibrary.get(TexturePackerMenu.HELP_PART_3_ID));
        spHelp[3] = new Sprite(50, 31, MainStateTexturePacker.menuTextureRegionLibrary.get(TexturePackerMenu.HELP_PART_4_ID));

        for (int i = 0; i < spHelp.length; i++){
            attachChild(spHelp[i]);
        }

        // All pages start hidden; onShow picks the first.
        hideAllHelpPart();

        // Both 40 by 40 regions are only registered as touch areas, not attached, and each steps
        // from the current page.
        EasyTouchShape leftButton = new EasyTouchShape(354, 411, 40, 40){
            @Override
            protected void onButtonPress() {
                HelpScene.this.onChangePart(helpPartState - 1);
                super.onButtonPress();
            }
        };

        EasyTouchShape rightButton = new EasyTouchShape(411, 411, 40, 40){
            @Override
            protected void onButtonPress() {
                HelpScene.this.onChangePart(helpPartState + 1);
                super.onButtonPress();
            }
        };

        registerTouchArea(leftButton);
        registerTouchArea(rightButton);

        // Attached and registered on the scene; pressing it hides the help.
        spCloseBox = new IncreaseSprite(704, 14, MainStateTexturePacker.menuTextureRegionLibrary.get(TexturePackerMenu.CLOSE_BOX_ID)){
            @Override
            protected void onButtonPress() {
                HelpScene.this.hide();
                super.onButtonPress();
            }
        };
        attachChild(spCloseBox);
        registerTouchArea(spCloseBox);
    }

    @Override
    protected void onUnload() {
        // Pages are detached, disposed and nulled, so onLoad must refill the array before the next
        // show.
        for (int i = 0; i < spHelp.length; i++){
            spHelp[i].detachSelf();
            spHelp[i].dispose();
            spHelp[i] = null;
        }
    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {

    }
}
