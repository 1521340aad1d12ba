// Stand-in for AndEngine's EaseCubicInOut: cubic ease-in for the first half, ease-out for the second.
package org.andengine.util.modifier.ease;

public class EaseCubicInOut implements IEaseFunction {

    private static EaseCubicInOut INSTANCE;

    private EaseCubicInOut() {
    }

    public static EaseCubicInOut getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new EaseCubicInOut();
        }
        return INSTANCE;
    }

    @Override
    public float getPercentage(float pSecondsElapsed, float pDuration) {
        float t = pSecondsElapsed / pDuration;
        if (t < 0.5f) {
            return 4 * t * t * t;
        }
        float u = t - 1;
        return 4 * u * u * u + 1;
    }
}
