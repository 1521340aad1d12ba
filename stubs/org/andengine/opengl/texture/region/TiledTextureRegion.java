// Stands in for AndEngine: tiles of equal size, row by row; position and size are those of the first tile.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion implements ITiledTextureRegion {

    private final ITextureRegion[] mTextureRegions;

    private TiledTextureRegion(ITextureRegion[] pTextureRegions) {
        mTextureRegions = pTextureRegions;
    }

    public static TiledTextureRegion create(ITexture pTexture, int pTextureX, int pTextureY, int pTextureWidth,
            int pTextureHeight, int pTileColumns, int pTileRows, boolean pRotated) {
        // pRotated is ignored here, while AndEngine passes it on to every tile region.
        float tileWidth = (float) pTextureWidth / pTileColumns;
        float tileHeight = (float) pTextureHeight / pTileRows;
        ITextureRegion[] tiles = new ITextureRegion[pTileColumns * pTileRows];
        for (int row = 0; row < pTileRows; row++) {
            for (int column = 0; column < pTileColumns; column++) {
                tiles[row * pTileColumns + column] = new TextureRegion(pTexture, pTextureX + column * tileWidth,
                        pTextureY + row * tileHeight, tileWidth, tileHeight);
            }
        }
        return new TiledTextureRegion(tiles);
    }

    @Override
    public int getTileCount() {
        return mTextureRegions.length;
    }

    @Override
    public ITextureRegion getTextureRegion(int pTileIndex) {
        return mTextureRegions[pTileIndex];
    }

    @Override
    public float getTextureX() {
        return mTextureRegions[0].getTextureX();
    }

    @Override
    public float getTextureY() {
        return mTextureRegions[0].getTextureY();
    }

    @Override
    public float getWidth() {
        return mTextureRegions[0].getWidth();
    }

    @Override
    public float getHeight() {
        return mTextureRegions[0].getHeight();
    }

    @Override
    public ITexture getTexture() {
        return mTextureRegions[0].getTexture();
    }
}
