/*
 * Loads one texture per frame entry and gives each its own one-sprite batch, attached as a child,
 * so subclasses can show or hide whole frames. The constructors only create the textures. onLoad
 * loads them and builds the batches, onUnload releases both, and setAlpha redraws every batch. The
 * TextureInfo array is shared with subclasses, and its spriteBatch fields stay null until onLoad
 * has run.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.texture;

import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.monitoring.LoadMonitoringEntity;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;

public abstract class EasyAnimationMain extends LoadMonitoringEntity {

    /**
     * One entry per frame, in frame order. An array given to the TextureInfo constructor is kept
     * as the same array, so the caller's entries get their easyTexture set.
     */
    protected TextureInfo[] textureInfo;

    public EasyAnimationMain(String... strings) {
        this(getTextureInfoFromStrings(strings));
    }

    public EasyAnimationMain(TextureInfo... textureInfo) {
        for (int i = 0; i < textureInfo.length; i++) {
            // Each texture is sized by its entry's atlas width and height, but nothing is loaded
            // until onLoad.
            textureInfo[i].easyTexture = getEasyTextureFromStrings(textureInfo[i].path, textureInfo[i].widthAtlas, textureInfo[i].heightAtlas);
        }
        this.textureInfo = textureInfo;
    }

    private static TextureInfo[] getTextureInfoFromStrings(String... strings) {
        TextureInfo[] textureInfo = new TextureInfo[strings.length];

        for (int i = 0; i < textureInfo.length; i++) {
            // Plain paths get a 1024 by 512 atlas and are drawn at position (0, 0).
            textureInfo[i] = new TextureInfo(strings[i], 1024, 512, 0, 0);
        }

        return textureInfo;
    }

    private static EasyTexture getEasyTextureFromStrings(String path, int widthTexture, int heightTexture) {
        return new EasyTexture(path, widthTexture, heightTexture);
    }

    @Override
    protected void onLoad() {
        for (int i = 0; i < textureInfo.length; i++) {
            textureInfo[i].easyTexture.load();

            // A batch capacity of 1 is enough because each batch holds only this frame's region,
            // drawn once at the entry's position.
            EasySpriteBatch spriteBatch = new EasySpriteBatch(textureInfo[i].easyTexture.getTextureRegion().getTexture(), 1);
            spriteBatch.easyDraw(textureInfo[i].easyTexture.getTextureRegion(), textureInfo[i].positionX, textureInfo[i].positionY);
            spriteBatch.submit();
            attachChild(spriteBatch);

            // Stored so that showFrame, hideAllFrame, setAlpha and onUnload can reach the batch.
            textureInfo[i].spriteBatch = spriteBatch;
        }
    }

    @Override
    protected void onUnload() {
        for (int i = 0; i < textureInfo.length; i++) {
            // Expects onLoad to have run, because the spriteBatch field is read right after.
            textureInfo[i].easyTexture.unload();
            textureInfo[i].spriteBatch.dispose();
            detachChild(textureInfo[i].spriteBatch);
        }
    }

    @Override
    public void setAlpha(float pAlpha) {
        // The isLoad check keeps spriteBatch from being read before load. Hidden batches are
        // redrawn with the new alpha too, so a frame shown later has it.
        if (getAlpha() != pAlpha && isLoad()) {
            for (int i = 0; i < textureInfo.length; i++) {
                // pAlpha is passed in directly because getAlpha still returns the old value until
                // super.setAlpha runs below.
                textureInfo[i].spriteBatch.easyDraw(textureInfo[i].easyTexture.getTextureRegion(), textureInfo[i].positionX, textureInfo[i].positionY, pAlpha);
                textureInfo[i].spriteBatch.submit();
            }
        }

        super.setAlpha(pAlpha);
    }

    /**
     * Describes one frame: its source and draw position are fixed at construction, while
     * easyTexture and spriteBatch are filled in later by the constructor and by onLoad.
     */
    public static class TextureInfo {
        public final String path;
        public final int widthAtlas;
        public final int heightAtlas;
        public final float positionX;
        public final float positionY;

        public EasyTexture easyTexture;
        public EasySpriteBatch spriteBatch;

        public TextureInfo(final String path, int widthAtlas, int heightAtlas, float positionX, float positionY) {
            this.path = path;
            this.widthAtlas = widthAtlas;
            this.heightAtlas = heightAtlas;
            this.positionX = positionX;
            this.positionY = positionY;
        }
    }
}
