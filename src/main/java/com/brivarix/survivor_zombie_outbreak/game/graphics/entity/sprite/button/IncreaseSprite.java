/*
 * Provides a sprite button that scales to INCREASE_SCALE on press and back to 1 when the press
 * ends either way.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button;

import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Sprite button that grows a little while pressed.
 */
public class IncreaseSprite extends MainButtonSprite {

    public IncreaseSprite(float pX, float pY, ITextureRegion pTextureRegion) {
        super(pX, pY, pTextureRegion);
    }

    @Override
    protected void onActionDown() {
        setScale(ButtonPress.INCREASE_SCALE);
        super.onActionDown();
    }

    /**
     * ButtonPress calls onActionUp before onButtonPress, so the scale is already back to 1 when a
     * press handler runs.
     */
    @Override
    protected void onActionUp() {
        setScale(1);
        super.onActionUp();
    }

    @Override
    protected void onActionOutside() {
        setScale(1);
        super.onActionOutside();
    }
}
