// Stand-in for AndEngine's EaseCubicIn: cubic ease-in, slow start (t^3).
package org.andengine.util.modifier.ease;

public class EaseCubicIn implements IEaseFunction {

    private static EaseCubicIn INSTANCE;

    private EaseCubicIn() {
    }

    public static EaseCubicIn getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new EaseCubicIn();
        }
        return INSTANCE;
    }

    @Override
    public float getPercentage(float pSecondsElapsed, float pDuration) {
        float t = pSecondsElapsed / pDuration;
        return t * t * t;
    }
}
