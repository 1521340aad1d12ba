// Stand-in for AndEngine's SequenceEntityModifier: runs entity modifiers one after another; leftover time runs on into the next.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

public class SequenceEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {

    private final IEntityModifier[] mEntityModifiers;
    private int mCurrentIndex;
    private boolean mStarted;

    public SequenceEntityModifier(IEntityModifier... pEntityModifiers) {
        // There is no check for an empty list here; AndEngine's SequenceModifier throws
        // IllegalArgumentException when given none.
        mEntityModifiers = pEntityModifiers;
    }

    @Override
    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        if (mFinished) {
            return 0;
        }
        if (!mStarted) {
            mStarted = true;
            onModifierStarted(pItem);
        }
        float secondsLeft = pSecondsElapsed;
        while (!mFinished) {
            IEntityModifier current = mEntityModifiers[mCurrentIndex];
            secondsLeft -= current.onUpdate(secondsLeft, pItem);
            if (!current.isFinished()) {
                break;
            }
            mCurrentIndex++;
            if (mCurrentIndex == mEntityModifiers.length) {
                mFinished = true;
                onModifierFinished(pItem);
            }
        }
        return pSecondsElapsed - secondsLeft;
    }

    @Override
    public void reset() {
        mFinished = false;
        mStarted = false;
        mCurrentIndex = 0;
        for (IEntityModifier entityModifier : mEntityModifiers) {
            entityModifier.reset();
        }
    }
}
