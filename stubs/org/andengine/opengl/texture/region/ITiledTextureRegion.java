// Stands in for AndEngine: a region cut into tiles reachable by index.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {

    int getTileCount();

    ITextureRegion getTextureRegion(int pTileIndex);
}
