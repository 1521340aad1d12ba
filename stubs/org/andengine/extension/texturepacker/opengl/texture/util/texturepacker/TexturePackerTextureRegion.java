// Stands in for AndEngine's TexturePacker extension: one region of a texture pack.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;

public class TexturePackerTextureRegion extends TextureRegion {

    /**
     * This stub holds no rotation, trim or source data, unlike AndEngine's region.
     */
    public TexturePackerTextureRegion(ITexture pTexture, float pTextureX, float pTextureY, float pWidth,
            float pHeight) {
        super(pTexture, pTextureX, pTextureY, pWidth, pHeight);
    }
}
