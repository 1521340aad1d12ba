// Stand-in for AndEngine's BaseDurationModifier: runs for a fixed duration and hands out the eased percentage.
package org.andengine.util.modifier;

import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class BaseDurationModifier<T> extends BaseModifier<T> {

    protected final float mDuration;
    protected final IEaseFunction mEaseFunction;
    protected float mSecondsElapsed;
    private boolean mStarted;

    // A null ease function means linear.
    public BaseDurationModifier(float pDuration, IEaseFunction pEaseFunction) {
        mDuration = pDuration;
        mEaseFunction = pEaseFunction;
    }

    @Override
    public float onUpdate(float pSecondsElapsed, T pItem) {
        if (mFinished) {
            return 0;
        }
        if (!mStarted) {
            mStarted = true;
            onSetValues(pItem, 0);
            onModifierStarted(pItem);
        }
        float secondsUsed;
        float secondsLeft = mDuration - mSecondsElapsed;
        if (pSecondsElapsed >= secondsLeft) {
            secondsUsed = secondsLeft;
            mSecondsElapsed = mDuration;
        } else {
            secondsUsed = pSecondsElapsed;
            mSecondsElapsed += pSecondsElapsed;
        }
        onSetValues(pItem, getPercentage());
        if (mSecondsElapsed >= mDuration) {
            mFinished = true;
            onModifierFinished(pItem);
        }
        return secondsUsed;
    }

    private float getPercentage() {
        if (mDuration <= 0) {
            return 1;
        }
        if (mEaseFunction == null) {
            return mSecondsElapsed / mDuration;
        }
        return mEaseFunction.getPercentage(mSecondsElapsed, mDuration);
    }

    @Override
    public void reset() {
        mFinished = false;
        mStarted = false;
        mSecondsElapsed = 0;
    }

    // Sets the item to the value that lies pPercentage of the way from start to end.
    protected abstract void onSetValues(T pItem, float pPercentage);
}
