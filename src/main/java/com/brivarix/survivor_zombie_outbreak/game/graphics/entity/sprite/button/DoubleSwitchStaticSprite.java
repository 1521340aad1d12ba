/*
 * A momentary button over a two-frame tiled region: frame 1 shows while it is pressed, and frame 0
 * returns on release or when the touch leaves, with no state kept.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button;

import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class DoubleSwitchStaticSprite extends AnimatedIncreaseSprite {

    public DoubleSwitchStaticSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion) {
        super(pX, pY, pTiledTextureRegion);
    }

    public DoubleSwitchStaticSprite(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion) {
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion);
    }

    @Override
    protected void onActionDown() {
        stopAnimation(1);
        super.onActionDown();
    }

    @Override
    protected void onActionUp() {
        stopAnimation(0);
        super.onActionUp();
    }

    @Override
    protected void onActionOutside() {
        // Restoring frame 0 here keeps the button from staying drawn as pressed after a drag
        // leaves it.
        stopAnimation(0);
        super.onActionOutside();
    }

}
