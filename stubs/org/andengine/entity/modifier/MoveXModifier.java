// Stand-in for AndEngine's MoveXModifier: moves an entity's x from one value to another, linearly.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseDurationModifier;

public class MoveXModifier extends BaseDurationModifier<IEntity> implements IEntityModifier {

    private final float mFromX;
    private final float mToX;

    public MoveXModifier(float pDuration, float pFromX, float pToX) {
        super(pDuration, null);
        mFromX = pFromX;
        mToX = pToX;
    }

    @Override
    protected void onSetValues(IEntity pItem, float pPercentage) {
        pItem.setX(mFromX + (mToX - mFromX) * pPercentage);
    }
}
