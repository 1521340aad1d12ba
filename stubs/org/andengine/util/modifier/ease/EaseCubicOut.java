// Stand-in for AndEngine's EaseCubicOut: cubic ease-out, slow end (1 + (t-1)^3).
package org.andengine.util.modifier.ease;

public class EaseCubicOut implements IEaseFunction {

    private static EaseCubicOut INSTANCE;

    private EaseCubicOut() {
    }

    public static EaseCubicOut getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new EaseCubicOut();
        }
        return INSTANCE;
    }

    @Override
    public float getPercentage(float pSecondsElapsed, float pDuration) {
        float t = pSecondsElapsed / pDuration;
        float u = t - 1;
        return u * u * u + 1;
    }
}
