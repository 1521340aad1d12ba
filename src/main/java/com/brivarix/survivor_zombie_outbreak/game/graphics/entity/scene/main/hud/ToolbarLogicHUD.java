/*
 * Adds a grid of item buttons, two rows of seven, on top of the sliding toolbar. Adding an item
 * loads its texture, asks the subclass for a button through loadButtonItem, and appends both to
 * two lists that stay index-aligned. Removing matches by item type, lets the subclass react, and
 * then clears the hand slot. After each change, updateItemDraw re-lays every button by list index
 * and rewrites MainSaveData.toolbar in the same order.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.hud;

import com.brivarix.survivor_zombie_outbreak.ZombieActivity;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.MainButtonSprite;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.savedata.MainSaveData;

import java.util.ArrayList;
import java.util.List;

public abstract class ToolbarLogicHUD extends ToolbarGameHUD{

    /**
     * Fourteen slots in two rows, so ITEMS_LINE_VALUE is 14 / 2 = 7 buttons per row.
     */
    public static final int ITEMS_VALUE = 14;
    public static final int ITEMS_COLUMN_VALUE = 2;
    public static final int ITEMS_LINE_VALUE = ITEMS_VALUE/ITEMS_COLUMN_VALUE;

    public static final float DOUBLE_TAP_TIME = 0.5f;

    /**
     * These are parallel lists: index i of each refers to the same item, so they must be added to
     * and removed from together.
     */
    protected List<ToolbarItem> toolbarItemList;
    protected List<MainButtonSprite> itemButtonList;

    public static class ToolbarItem {
        public final EasyTexture easyTexture;
        public final ItemHelper.Item item;

        public ToolbarItem(EasyTexture easyTexture, ItemHelper.Item item) {
            this.easyTexture = easyTexture;
            this.item = item;
        }
    }

    public static class ItemElements{
        public final ToolbarItem toolbarItem;
        public final MainButtonSprite button;

        public ItemElements(ToolbarItem toolbarItem, MainButtonSprite button) {
            this.toolbarItem = toolbarItem;
            this.button = button;
        }
    }

    public ToolbarLogicHUD() {

    }

    public void addItem(ItemHelper.Item item){
        createItem(item);
        updateItemDraw();
    }

    /**
     * Redraws once after the whole batch instead of once per item.
     */
    public void addItemList(ArrayList<ItemHelper.Item> itemList){
        for (int i = 0; i < itemList.size(); i++){
            createItem(itemList.get(i));
        }
        updateItemDraw();
    }

    private void createItem(ItemHelper.Item item){
        // The texture is loaded before the subclass builds the button, so loadButtonItem receives
        // a ready texture.
        EasyTexture easyTexture = new EasyTexture(item.path80, 128, 128);
        easyTexture.load();
        ToolbarItem toolbarItem = new ToolbarItem(easyTexture, item);
        MainButtonSprite button = loadButtonItem(toolbarItem);

        toolbarItemList.add(toolbarItem);
        itemButtonList.add(button);
    }

    public void removeItem(ItemHelper.Item item){
        destroyItem(item);
        updateItemDraw();
        ZombieActivity.mainState.mGameScene.getGameHud().getGameElementsHUD().clearItemOnHandSlot();
    }

    private void destroyItem(ItemHelper.Item item){
        for (int i = 0; i < toolbarItemList.size(); i++){
            ToolbarItem toolbarItem = toolbarItemList.get(i);
            if (toolbarItem.item.type == item.type){
                // The button is fetched by index before either list shrinks, which keeps the pair
                // matched; the subclass is notified before the texture is unloaded.
                MainButtonSprite button = itemButtonList.get(i);
                onToolbarItemDestroyed(toolbarItem);
                toolbarItemList.remove(toolbarItem);
                itemButtonList.remove(button);
                toolbarItem.easyTexture.unload();
                spToolbar.detachChild(button);
                unregisterTouchArea(button);
            }
        }
    }

    protected void updateItemDraw() {
        // Cell size example: a 710 by 215 toolbar gives cells of 700 / 7 = 100 by 200 / 2 = 100,
        // and item 9 lands in row 1, column 2 at (205, 110).
        final float touchShapeWidth =  (spToolbar.getWidth() - 10) / ITEMS_LINE_VALUE;
        final float touchShapeHeight =  (spToolbar.getHeight() - 15) / ITEMS_COLUMN_VALUE;

        // The toolbar's own touch area is re-registered after all the buttons, so it sits after
        // them in the touch area list.
        unregisterTouchArea(spToolbar);
        MainSaveData.clearToolbar();

        for (int i = 0; i < itemButtonList.size(); i++){

            MainButtonSprite buttonSprite = itemButtonList.get(i);
            buttonSprite.setScale(0.75f);
            // Detaching and unregistering first keeps each button attached and registered only
            // once when the grid is redrawn.
            spToolbar.detachChild(buttonSprite);
            unregisterTouchArea(buttonSprite);

            int y = i / ITEMS_LINE_VALUE;
            int x = i - y * ITEMS_LINE_VALUE;
            buttonSprite.setPosition(x * touchShapeWidth + 5, y * touchShapeHeight + 10);
            spToolbar.attachChild(buttonSprite);
            registerTouchArea(buttonSprite);

            // Index i must fit within MainSaveData.toolbar, whose saved entries follow the list
            // order.
            MainSaveData.toolbar[i] = toolbarItemList.get(i).item.type;
        }
        registerTouchArea(spToolbar);
    }

    protected abstract MainButtonSprite loadButtonItem(ToolbarItem toolbarItem);

    protected abstract void onToolbarItemDestroyed(ToolbarItem toolbarItem);

    public List<ToolbarItem> getToolbarItemList() {
        return toolbarItemList;
    }

    @Override
    public boolean isTouchActionNow() {
        boolean isAction = false;
        for (int i = 0; i < itemButtonList.size(); i++){
            // Once any button reports a touch, isAction stays true for the rest of the loop.
            if (isAction || itemButtonList.get(i).isTouchActionNow()) {
                isAction = true;
            }else{
                isAction = false;
            }
        }
        return super.isTouchActionNow() || isAction;
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        toolbarItemList = new ArrayList<>();
        itemButtonList = new ArrayList<>();
    }

    @Override
    protected void onUnload() {
        super.onUnload();
        // Textures are unloaded after super.onUnload has disposed the toolbar; the lists are then
        // null, so add and remove need a new onLoad.
        for (int i = 0; i < toolbarItemList.size(); i++) {
            toolbarItemList.get(i).easyTexture.unload();
        }
        toolbarItemList.clear();
        toolbarItemList = null;
        itemButtonList.clear();
        itemButtonList = null;
    }
}
