/*
 * Adds a press effect to AnimatedMainButtonSprite by overriding its touch hooks and calling
 * through to the base, so any further behaviour in those hooks still runs.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button;

import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * Tiled sprite button that grows a little while pressed.
 */
public class AnimatedIncreaseSprite extends AnimatedMainButtonSprite {

    public AnimatedIncreaseSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion) {
        super(pX, pY, pTiledTextureRegion);
    }

    public AnimatedIncreaseSprite(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion) {
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion);
    }

    @Override
    protected void onActionDown() {
        setScale(ButtonPress.INCREASE_SCALE);
        super.onActionDown();
    }

    @Override
    protected void onActionUp() {
        // Both the release and a touch leaving the button reset the scale, so the button does not
        // stay enlarged after the touch ends.
        setScale(1);
        super.onActionUp();
    }

    @Override
    protected void onActionOutside() {
        setScale(1);
        super.onActionOutside();
    }
}
