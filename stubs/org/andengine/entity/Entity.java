// Stand-in for AndEngine's Entity: the scene-tree node with position, scale, rotation, colour, update handlers and modifiers (no drawing).
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

/**
 * Unlike AndEngine's Entity there is no skew, z-index or culling here, so a transform is only
 * scale, rotation and position.
 */
public class Entity implements IEntity {

    protected IEntity mParent;
    protected final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
    protected final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
    protected final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

    protected float mX;
    protected float mY;
    protected float mScaleX = 1;
    protected float mScaleY = 1;
    // Scale and rotation happen about these local points: the origin here, the centre for RectangularShape.
    protected float mScaleCenterX;
    protected float mScaleCenterY;
    protected float mRotation;
    protected float mRotationCenterX;
    protected float mRotationCenterY;

    protected float mRed = 1;
    protected float mGreen = 1;
    protected float mBlue = 1;
    protected float mAlpha = 1;

    protected boolean mVisible = true;
    protected boolean mIgnoreUpdate;
    protected boolean mDisposed;

    public Entity() {
        this(0, 0);
    }

    public Entity(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    @Override
    public IEntity getParent() {
        return mParent;
    }

    @Override
    public void setParent(IEntity pEntity) {
        mParent = pEntity;
    }

    @Override
    public boolean hasParent() {
        return mParent != null;
    }

    @Override
    public void attachChild(IEntity pEntity) {
        if (pEntity.hasParent()) {
            throw new IllegalStateException("pEntity already has a parent!");
        }
        mChildren.add(pEntity);
        pEntity.setParent(this);
        pEntity.onAttached();
    }

    @Override
    public boolean detachChild(IEntity pEntity) {
        if (!mChildren.remove(pEntity)) {
            return false;
        }
        pEntity.setParent(null);
        pEntity.onDetached();
        return true;
    }

    @Override
    public boolean detachSelf() {
        if (mParent == null) {
            return false;
        }
        return mParent.detachChild(this);
    }

    @Override
    public void detachChildren() {
        ArrayList<IEntity> children = new ArrayList<IEntity>(mChildren);
        mChildren.clear();
        for (IEntity child : children) {
            child.setParent(null);
            child.onDetached();
        }
    }

    @Override
    public int getChildCount() {
        return mChildren.size();
    }

    @Override
    public IEntity getChildByIndex(int pIndex) {
        return mChildren.get(pIndex);
    }

    @Override
    public void onAttached() {
    }

    @Override
    public void onDetached() {
    }

    @Override
    public boolean isVisible() {
        return mVisible;
    }

    @Override
    public void setVisible(boolean pVisible) {
        mVisible = pVisible;
    }

    @Override
    public boolean isIgnoreUpdate() {
        return mIgnoreUpdate;
    }

    @Override
    public void setIgnoreUpdate(boolean pIgnoreUpdate) {
        mIgnoreUpdate = pIgnoreUpdate;
    }

    @Override
    public float getX() {
        return mX;
    }

    @Override
    public float getY() {
        return mY;
    }

    @Override
    public void setX(float pX) {
        mX = pX;
    }

    @Override
    public void setY(float pY) {
        mY = pY;
    }

    @Override
    public void setPosition(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    @Override
    public float getScaleX() {
        return mScaleX;
    }

    @Override
    public float getScaleY() {
        return mScaleY;
    }

    @Override
    public void setScale(float pScale) {
        setScale(pScale, pScale);
    }

    @Override
    public void setScale(float pScaleX, float pScaleY) {
        mScaleX = pScaleX;
        mScaleY = pScaleY;
    }

    @Override
    public float getRotation() {
        return mRotation;
    }

    // Degrees, clockwise on screen (y points down).
    @Override
    public void setRotation(float pRotation) {
        mRotation = pRotation;
    }

    @Override
    public float getAlpha() {
        return mAlpha;
    }

    // Applies to this entity only; children keep their own alpha.
    @Override
    public void setAlpha(float pAlpha) {
        mAlpha = pAlpha;
    }

    @Override
    public void setColor(float pRed, float pGreen, float pBlue) {
        mRed = pRed;
        mGreen = pGreen;
        mBlue = pBlue;
    }

    @Override
    public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) {
        setColor(pRed, pGreen, pBlue);
        mAlpha = pAlpha;
    }

    @Override
    public void setColor(Color pColor) {
        setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue(), pColor.getAlpha());
    }

    /**
     * A new Color is built on each call here, whereas AndEngine's Entity returns its own Color
     * instance.
     */
    @Override
    public Color getColor() {
        return new Color(mRed, mGreen, mBlue, mAlpha);
    }

    @Override
    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    @Override
    public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
        return mUpdateHandlers.remove(pUpdateHandler);
    }

    @Override
    public void clearUpdateHandlers() {
        mUpdateHandlers.clear();
    }

    @Override
    public void registerEntityModifier(IEntityModifier pEntityModifier) {
        mEntityModifiers.add(pEntityModifier);
    }

    @Override
    public boolean unregisterEntityModifier(IEntityModifier pEntityModifier) {
        return mEntityModifiers.remove(pEntityModifier);
    }

    @Override
    public void clearEntityModifiers() {
        mEntityModifiers.clear();
    }

    @Override
    public int getEntityModifierCount() {
        return mEntityModifiers.size();
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        if (!mIgnoreUpdate) {
            onManagedUpdate(pSecondsElapsed);
        }
    }

    // Handlers, modifiers and children may be removed or added by the callbacks they run, so each
    // list is walked over a copy and anything removed meanwhile is skipped.
    protected void onManagedUpdate(float pSecondsElapsed) {
        for (IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
            if (mUpdateHandlers.contains(updateHandler)) {
                updateHandler.onUpdate(pSecondsElapsed);
            }
        }
        for (IEntityModifier entityModifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
            if (!mEntityModifiers.contains(entityModifier)) {
                continue;
            }
            entityModifier.onUpdate(pSecondsElapsed, this);
            if (entityModifier.isFinished() && entityModifier.isAutoUnregisterWhenFinished()) {
                mEntityModifiers.remove(entityModifier);
            }
        }
        for (IEntity child : new ArrayList<IEntity>(mChildren)) {
            if (child.getParent() == this) {
                child.onUpdate(pSecondsElapsed);
            }
        }
    }

    /**
     * A new array is returned on each call here, whereas AndEngine's Entity fills and returns one
     * shared static array, which its callers must copy before the next conversion.
     */
    @Override
    public float[] convertLocalToSceneCoordinates(float pX, float pY) {
        // Scale about the scale centre, rotate about the rotation centre, then move to the position.
        float x = mScaleCenterX + (pX - mScaleCenterX) * mScaleX;
        float y = mScaleCenterY + (pY - mScaleCenterY) * mScaleY;
        if (mRotation != 0) {
            double radians = Math.toRadians(mRotation);
            float cos = (float) Math.cos(radians);
            float sin = (float) Math.sin(radians);
            float dx = x - mRotationCenterX;
            float dy = y - mRotationCenterY;
            x = mRotationCenterX + dx * cos - dy * sin;
            y = mRotationCenterY + dx * sin + dy * cos;
        }
        x += mX;
        y += mY;
        if (mParent != null) {
            return mParent.convertLocalToSceneCoordinates(x, y);
        }
        return new float[] {x, y};
    }

    /**
     * This also returns a fresh array, where AndEngine reuses a shared one.
     */
    @Override
    public float[] convertSceneToLocalCoordinates(float pX, float pY) {
        float x = pX;
        float y = pY;
        if (mParent != null) {
            float[] parentLocal = mParent.convertSceneToLocalCoordinates(pX, pY);
            x = parentLocal[0];
            y = parentLocal[1];
        }
        x -= mX;
        y -= mY;
        if (mRotation != 0) {
            double radians = Math.toRadians(mRotation);
            float cos = (float) Math.cos(radians);
            float sin = (float) Math.sin(radians);
            float dx = x - mRotationCenterX;
            float dy = y - mRotationCenterY;
            x = mRotationCenterX + dx * cos + dy * sin;
            y = mRotationCenterY - dx * sin + dy * cos;
        }
        x = mScaleCenterX + (x - mScaleCenterX) / mScaleX;
        y = mScaleCenterY + (y - mScaleCenterY) / mScaleY;
        return new float[] {x, y};
    }

    @Override
    public void dispose() {
        if (mDisposed) {
            throw new IllegalStateException("Entity already disposed!");
        }
        mDisposed = true;
    }

    @Override
    public boolean isDisposed() {
        return mDisposed;
    }
}
