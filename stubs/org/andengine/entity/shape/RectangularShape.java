// Stand-in for AndEngine's RectangularShape: a Shape with a size, scaled and rotated about its centre.
package org.andengine.entity.shape;

public abstract class RectangularShape extends Shape {

    protected float mWidth;
    protected float mHeight;

    public RectangularShape(float pX, float pY, float pWidth, float pHeight) {
        super(pX, pY);
        setWidth(pWidth);
        setHeight(pHeight);
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    public void setWidth(float pWidth) {
        mWidth = pWidth;
        mScaleCenterX = pWidth / 2;
        mRotationCenterX = pWidth / 2;
    }

    public void setHeight(float pHeight) {
        mHeight = pHeight;
        mScaleCenterY = pHeight / 2;
        mRotationCenterY = pHeight / 2;
    }

    // Hit test in scene coordinates, through this shape's and its parents' position, scale and rotation.
    @Override
    public boolean contains(float pX, float pY) {
        float[] local = convertSceneToLocalCoordinates(pX, pY);
        return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
    }
}
