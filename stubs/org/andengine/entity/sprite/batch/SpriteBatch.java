// Stand-in for AndEngine's SpriteBatch: collects region draws up to a capacity; submit() makes them what the batch shows.
package org.andengine.entity.sprite.batch;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteBatch extends Entity {

    private final ITexture mTexture;
    private final int mCapacity;
    private final ITextureRegion[] mPendingRegions;
    private final float[] mPendingAlphas;
    private int mIndex;
    private ITextureRegion[] mDrawnRegions = new ITextureRegion[0];
    private float[] mDrawnAlphas = new float[0];

    public SpriteBatch(ITexture pTexture, int pCapacity, VertexBufferObjectManager pVertexBufferObjectManager) {
        mTexture = pTexture;
        mCapacity = pCapacity;
        mPendingRegions = new ITextureRegion[pCapacity];
        mPendingAlphas = new float[pCapacity];
    }

    public ITexture getTexture() {
        return mTexture;
    }

    // Vertex colours are fixed here; a later setAlpha on the batch does not change them.
    public void draw(ITextureRegion pTextureRegion, float pX, float pY, float pWidth, float pHeight,
            float pRed, float pGreen, float pBlue, float pAlpha) {
        if (mIndex >= mCapacity) {
            throw new IllegalStateException("This supplied pTextureRegion exceeds the capacity of this SpriteBatch!");
        }
        // Only the region and alpha are kept here; position, size and RGB are dropped, whereas
        // AndEngine's SpriteBatch writes them all into its vertex buffer.
        mPendingRegions[mIndex] = pTextureRegion;
        mPendingAlphas[mIndex] = pAlpha;
        mIndex++;
    }

    public void submit() {
        mDrawnRegions = new ITextureRegion[mIndex];
        mDrawnAlphas = new float[mIndex];
        System.arraycopy(mPendingRegions, 0, mDrawnRegions, 0, mIndex);
        System.arraycopy(mPendingAlphas, 0, mDrawnAlphas, 0, mIndex);
        mIndex = 0;
    }

    // Read-out of the last submitted draws, for the run log and tests.
    public int getDrawnCount() {
        return mDrawnRegions.length;
    }

    public ITextureRegion getDrawnRegion(int pIndex) {
        return mDrawnRegions[pIndex];
    }

    public float getDrawnAlpha(int pIndex) {
        return mDrawnAlphas[pIndex];
    }
}
