// Stand-in for AndEngine's LoopModifier: repeats an inner modifier a number of times, or forever.
package org.andengine.util.modifier;

/**
 * Lacks the getDuration and deepCopy that AndEngine's LoopModifier has.
 */
public class LoopModifier<T> extends BaseModifier<T> implements IModifier.IModifierListener<T> {

    public static final int LOOP_CONTINUOUS = -1;

    private final IModifier<T> mModifier;
    private final int mLoopCount;
    private final ILoopModifierListener<T> mLoopModifierListener;
    private int mLoop;
    private boolean mStarted;

    public LoopModifier(IModifier<T> pModifier) {
        this(pModifier, LOOP_CONTINUOUS);
    }

    public LoopModifier(IModifier<T> pModifier, int pLoopCount) {
        this(pModifier, pLoopCount, null);
    }

    public LoopModifier(IModifier<T> pModifier, int pLoopCount, ILoopModifierListener<T> pLoopModifierListener) {
        mModifier = pModifier;
        mLoopCount = pLoopCount;
        mLoopModifierListener = pLoopModifierListener;
        pModifier.addModifierListener(this);
    }

    @Override
    public float onUpdate(float pSecondsElapsed, T pItem) {
        if (mFinished) {
            return 0;
        }
        if (!mStarted) {
            mStarted = true;
            onModifierStarted(pItem);
        }
        // Time left over when one loop ends runs on into the next.
        float secondsLeft = pSecondsElapsed;
        while (secondsLeft > 0 && !mFinished) {
            float secondsUsed = mModifier.onUpdate(secondsLeft, pItem);
            secondsLeft -= secondsUsed;
            if (mModifier.isFinished() && !mFinished) {
                mModifier.reset();
            }
            if (secondsUsed <= 0) {
                break;
            }
        }
        return pSecondsElapsed - secondsLeft;
    }

    @Override
    public void reset() {
        mFinished = false;
        mStarted = false;
        mLoop = 0;
        mModifier.reset();
    }

    // The inner modifier started a loop.
    @Override
    public void onModifierStarted(IModifier<T> pModifier, T pItem) {
        if (mLoopModifierListener != null) {
            mLoopModifierListener.onLoopStarted(this, mLoop, mLoopCount);
        }
    }

    // The inner modifier ended a loop; after the last one the loop itself finishes.
    @Override
    public void onModifierFinished(IModifier<T> pModifier, T pItem) {
        if (mLoopModifierListener != null) {
            mLoopModifierListener.onLoopFinished(this, mLoop, mLoopCount);
        }
        mLoop++;
        if (mLoopCount != LOOP_CONTINUOUS && mLoop >= mLoopCount) {
            mFinished = true;
            onModifierFinished(pItem);
        }
    }

    public interface ILoopModifierListener<T> {

        void onLoopStarted(LoopModifier<T> pLoopModifier, int pLoop, int pLoopCount);

        void onLoopFinished(LoopModifier<T> pLoopModifier, int pLoop, int pLoopCount);
    }
}
