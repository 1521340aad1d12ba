package com.brivarix.survivor_zombie_outbreak.game.graphics.entity.elements;

import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.Sprite;
import com.brivarix.survivor_zombie_outbreak.util.Data;

import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * The region repeated side by side: copies as children one tile width apart, from one tile to the
 * left to past the camera's right edge. Sliding it by up to one tile either way leaves no gap.
 * getWidth is one tile's width.
 */
public class SpriteRepeating extends Sprite {

    public SpriteRepeating(float pX, float pY, ITextureRegion pTextureRegion) {
        super(pX, pY, pTextureRegion);
        float tileWidth = pTextureRegion.getWidth();
        // Example with a tile 300 wide and a camera 800 wide: i runs from -1 to 3 and stops at 4,
        // since (4 - 1) * 300 = 900 is not below 800. That gives copies at -300, 300, 600 and 900.
        for (int i = -1; (i - 1) * tileWidth < Data.CAMERA.CAMERA_WIDTH; i++) {
            // Index 0 is skipped because the parent sprite already draws that tile.
            if (i != 0) {
                attachChild(new Sprite(i * tileWidth, 0, pTextureRegion));
            }
        }
    }
}
