/*
 * Shows one item's large picture centred on a panel, over a half-transparent black rectangle
 * covering the whole camera. onLoad builds the dim rectangle and panel; loadItemImage then loads
 * the item's texture and attaches its sprite to the panel, so onLoad must run first. MainGameHUD
 * shows this layer and hides it on the next touch release.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.hud;

import android.view.KeyEvent;

import com.brivarix.survivor_zombie_outbreak.ZombieActivity;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.monitoring.VisibleMonitoringScene;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.MainStateTexturePacker;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.Sprite;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.SpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.TexturePackerHUD;
import com.brivarix.survivor_zombie_outbreak.util.Data;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.texture.region.ITextureRegion;

public class PanelThingsGameHUD extends VisibleMonitoringScene {

    /**
     * Opacity of the full-screen dimming rectangle.
     */
    private static final float BACKGROUND_ALPHA = 0.5f;

    private Rectangle recBackground;
    private SpriteBatch spBackgroundPanel;
    private EasyTexture textureItem;
    private Sprite spItem;

    public void loadItemImage(ItemHelper.Item item) {
        // A new texture and sprite are built only when no image is loaded yet or the loaded path
        // differs from the item's, so showing the same item again reuses them.
        if (textureItem == null || textureItem.getTexturePath() != item.path256) {
            ITextureRegion trBackground = MainStateTexturePacker.hudTextureRegionLibrary.get(TexturePackerHUD.PANEL_ID);
            unloadItemImage();
            textureItem = new EasyTexture(item.path256);
            textureItem.load();
            spItem = new Sprite(0, 0, textureItem.getTextureRegion());
            // Centres the item in the panel: a 400×300 panel and a 256×256 picture give (72, 22),
            // relative to the panel because the sprite is its child.
            spItem.setPosition(trBackground.getWidth() / 2 - spItem.getWidth() / 2, trBackground.getHeight() / 2 - spItem.getHeight() / 2);
            spBackgroundPanel.attachChild(spItem);
        }
    }

    private void unloadItemImage() {
        // Releases the previous texture and sprite before a replacement is built.
        if (textureItem != null) {
            textureItem.unload();
        }
        if (spItem != null) {
            spItem.detachSelf();
            spItem.dispose();
        }
    }

    @Override
    protected void onLoad() {
        recBackground = new Rectangle(0, 0, Data.CAMERA.CAMERA_WIDTH, Data.CAMERA.CAMERA_HEIGHT, ZombieActivity.vertexBufferObjectManager);
        recBackground.setColor(0, 0, 0);
        recBackground.setAlpha(BACKGROUND_ALPHA);
        ITextureRegion trBackground = MainStateTexturePacker.hudTextureRegionLibrary.get(TexturePackerHUD.PANEL_ID);
        spBackgroundPanel = new SpriteBatch(trBackground.getTexture(), 1);
        spBackgroundPanel.draw(trBackground, 0, 0, trBackground.getWidth(), trBackground.getHeight(), 1, 1, 1, 1);
        // Centred horizontally, 20 pixels below the top edge.
        spBackgroundPanel.setPosition(Data.CAMERA.CAMERA_WIDTH / 2 - trBackground.getWidth() / 2, 20);
        spBackgroundPanel.submit();
        // The rectangle is attached first so it draws beneath the panel.
        attachChild(recBackground);
        attachChild(spBackgroundPanel);
    }

    @Override
    protected void onUnload() {
        // The panel is disposed before the item sprite, which is its child, is detached and
        // disposed, and then the item texture is unloaded.
        detachChild(recBackground);
        if (spBackgroundPanel != null) {
            detachChild(spBackgroundPanel);
            spBackgroundPanel.dispose();
            spBackgroundPanel = null;
        }
        if (spItem != null) {
            spItem.detachSelf();
            spItem.dispose();
            spItem = null;
        }
        if (textureItem != null) {
            textureItem.unload();
            textureItem = null;
        }
    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {

    }
}
