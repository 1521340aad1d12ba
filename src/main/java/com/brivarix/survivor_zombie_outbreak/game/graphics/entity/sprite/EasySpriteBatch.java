/*
 * Wraps SpriteBatch with draw calls that use the region's own width and height with white colour.
 * It remembers only the last region and position drawn.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite;

import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.SpriteBatch;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Sprite batch that draws a region at its own size. The last draw is kept, so setAlpha can redraw
 * it: a batch's colours are fixed when drawn, and entity alpha alone would not fade it.
 */
public class EasySpriteBatch extends SpriteBatch {

    private ITextureRegion preRegion;
    private float preX;
    private float preY;

    public EasySpriteBatch(ITexture pTexture, int pCapacity) {
        super(pTexture, pCapacity);
    }

    public void easyDraw(ITextureRegion pTextureRegion) {
        easyDraw(pTextureRegion, 0, 0);
    }

    public void easyDraw(ITextureRegion pTextureRegion, float pX, float pY) {
        easyDraw(pTextureRegion, pX, pY, 1);
    }

    public void easyDraw(ITextureRegion pTextureRegion, float pX, float pY, float pAlpha) {
        preRegion = pTextureRegion;
        preX = pX;
        preY = pY;
        // Colour 1, 1, 1 keeps the texture's own colours, so only alpha varies.
        draw(pTextureRegion, pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), 1, 1, 1, pAlpha);
    }

    public ITextureRegion getPreRegion() {
        return preRegion;
    }

    /**
     * Redraws the last region at its position with the new alpha and submits it. Nothing is drawn
     * before the first easyDraw.
     */
    @Override
    public void setAlpha(float pAlpha) {
        if (preRegion != null) {
            // Only the last region is remembered, so this fades a batch that holds one region.
            easyDraw(preRegion, preX, preY, pAlpha);
            // submit pushes the new vertices so that the changed alpha shows.
            submit();
        }
        super.setAlpha(pAlpha);
    }
}
