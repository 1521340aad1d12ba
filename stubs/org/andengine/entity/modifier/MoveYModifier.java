// Stand-in for AndEngine's MoveYModifier: moves an entity's y from one value to another along an ease curve.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseDurationModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveYModifier extends BaseDurationModifier<IEntity> implements IEntityModifier {

    private final float mFromY;
    private final float mToY;

    public MoveYModifier(float pDuration, float pFromY, float pToY, IEaseFunction pEaseFunction) {
        super(pDuration, pEaseFunction);
        mFromY = pFromY;
        mToY = pToY;
    }

    @Override
    protected void onSetValues(IEntity pItem, float pPercentage) {
        pItem.setY(mFromY + (mToY - mFromY) * pPercentage);
    }
}
