// Stands in for AndEngine's TexturePacker extension: the regions of a texture pack by id.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.util.SparseArray;

public class TexturePackTextureRegionLibrary {

    private final SparseArray<TexturePackerTextureRegion> mTextureRegions = new SparseArray<>();

    void put(int pID, TexturePackerTextureRegion pTextureRegion) {
        mTextureRegions.put(pID, pTextureRegion);
    }

    /**
     * Lookup is by id only, unlike AndEngine's library, which also finds regions by source name.
     */
    public TexturePackerTextureRegion get(int pID) {
        return mTextureRegions.get(pID);
    }
}
