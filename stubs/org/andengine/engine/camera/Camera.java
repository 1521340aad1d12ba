// Stands in for AndEngine: the camera's size, the game's coordinate space for touches.
package org.andengine.engine.camera;

public class Camera {

    private final float mWidth;
    private final float mHeight;

    /**
     * pX and pY are ignored here; AndEngine's Camera keeps them.
     */
    public Camera(float pX, float pY, float pWidth, float pHeight) {
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }
}
