// Stand-in for AndEngine's RotationModifier: turns an entity from one angle (degrees) to another along an ease curve.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseDurationModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

public class RotationModifier extends BaseDurationModifier<IEntity> implements IEntityModifier {

    private final float mFromRotation;
    private final float mToRotation;

    public RotationModifier(float pDuration, float pFromRotation, float pToRotation, IEaseFunction pEaseFunction) {
        super(pDuration, pEaseFunction);
        mFromRotation = pFromRotation;
        mToRotation = pToRotation;
    }

    @Override
    protected void onSetValues(IEntity pItem, float pPercentage) {
        pItem.setRotation(mFromRotation + (mToRotation - mFromRotation) * pPercentage);
    }
}
