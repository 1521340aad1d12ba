// Stand-in for AndEngine's AlphaModifier: fades an entity's alpha from one value to another, linearly.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseDurationModifier;

public class AlphaModifier extends BaseDurationModifier<IEntity> implements IEntityModifier {

    private final float mFromAlpha;
    private final float mToAlpha;

    public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha) {
        // No ease or listener can be passed here; AndEngine's AlphaModifier has constructors
        // taking both.
        super(pDuration, null);
        mFromAlpha = pFromAlpha;
        mToAlpha = pToAlpha;
    }

    @Override
    protected void onSetValues(IEntity pItem, float pPercentage) {
        pItem.setAlpha(mFromAlpha + (mToAlpha - mFromAlpha) * pPercentage);
    }
}
