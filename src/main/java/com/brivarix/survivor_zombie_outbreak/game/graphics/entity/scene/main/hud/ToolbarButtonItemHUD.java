/*
 * Adds tap handling to the toolbar kept by ToolbarLogicHUD. Each item button reports its taps
 * here, and onItemTap chooses between opening the item's panel, combining two items through
 * RECIPES, and selecting one. The active item and the time of the last tap are its only state.
 * onToolbarItemDestroyed clears the active item when that item is destroyed, so a removed item is
 * not combined again.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.hud;

import android.os.SystemClock;

import com.brivarix.survivor_zombie_outbreak.ZombieActivity;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.MainButtonSprite;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;

/**
 * Toolbar whose items are buttons. A tap makes an item active and puts it on the hand slot, a
 * second tap on the active item within DOUBLE_TAP_TIME shows its large image, and a tap on another
 * item while one is active combines the two where a recipe allows.
 */
public class ToolbarButtonItemHUD extends ToolbarLogicHUD {

    /**
     * Each row is two parts and their result. The parts combine in either order.
     */
    private static final String[][] RECIPES = {
            {ItemHelper.MAGNET, ItemHelper.WIRE, ItemHelper.MAGNET_WIRE},
            {ItemHelper.SHOTGUN_NOT_LOADED, ItemHelper.SHOTGUN_SHELL, ItemHelper.SHOTGUN_LOADED},
            {ItemHelper.REVOLVER_NOT_LOADED, ItemHelper.BULLET, ItemHelper.REVOLVER_LOADED},
            {ItemHelper.BRANCH, ItemHelper.RAG, ItemHelper.TORCH}
    };

    private ToolbarItem toolbarItemActive;
    /**
     * Compared in milliseconds against DOUBLE_TAP_TIME * 1000, so DOUBLE_TAP_TIME counts seconds.
     */
    private long lastTapTime;

    public ToolbarItem getToolbarItemActive() {
        return toolbarItemActive;
    }

    /**
     * Taps act on release, so the panel opened by a double tap is not closed by that same tap.
     */
    private void onItemTap(ToolbarItem toolbarItem) {
        long tapTime = SystemClock.uptimeMillis();
        // Looked up before the branches. It is null when nothing is active or when the pair is not
        // a recipe.
        String result = toolbarItemActive == null ? null : getRecipeResult(toolbarItemActive.item.type, toolbarItem.item.type);
        // Example with DOUBLE_TAP_TIME 0.5: the first tap selects the item, and a second tap on it
        // 300 ms later opens the panel, since 300 <= 500. A second tap at 700 ms goes on to the
        // other branches instead.
        if (toolbarItem == toolbarItemActive && tapTime - lastTapTime <= DOUBLE_TAP_TIME * 1000) {
            ZombieActivity.mainState.mGameScene.getGameHud().showPanelThingsHUD(toolbarItem.item);
        } else if (result != null) {
            // Both parts leave the toolbar, and the active item with them.
            removeItem(toolbarItemActive.item);
            removeItem(toolbarItem.item);
            addItem(ItemHelper.getItem(result));
        } else {
            // Any other tap, including a tap on a second item with no recipe, moves the selection
            // to the tapped item.
            toolbarItemActive = toolbarItem;
            ZombieActivity.mainState.mGameScene.getGameHud().getGameElementsHUD().setItemOnHandSlot(toolbarItem);
        }
        // Set after every tap, whatever happened, so a double tap means two consecutive taps on
        // the active item.
        lastTapTime = tapTime;
    }

    private static String getRecipeResult(String type1, String type2) {
        for (int i = 0; i < RECIPES.length; i++) {
            // == compares references, so the types have to be the very ItemHelper constant objects
            // for a recipe to match.
            if ((RECIPES[i][0] == type1 && RECIPES[i][1] == type2) || (RECIPES[i][0] == type2 && RECIPES[i][1] == type1)) {
                return RECIPES[i][2];
            }
        }
        return null;
    }

    @Override
    protected MainButtonSprite loadButtonItem(final ToolbarItem toolbarItem) {
        return new MainButtonSprite(0, 0, toolbarItem.easyTexture.getTextureRegion()) {
            @Override
            protected void onButtonPress() {
                onItemTap(toolbarItem);
                super.onButtonPress();
            }
        };
    }

    @Override
    protected void onToolbarItemDestroyed(ToolbarItem toolbarItem) {
        if (toolbarItem == toolbarItemActive) {
            toolbarItemActive = null;
        }
    }
}
