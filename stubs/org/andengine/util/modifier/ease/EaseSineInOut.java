// Stand-in for AndEngine's EaseSineInOut: sine ease-in-out, (1 - cos(pi t)) / 2.
package org.andengine.util.modifier.ease;

public class EaseSineInOut implements IEaseFunction {

    private static EaseSineInOut INSTANCE;

    private EaseSineInOut() {
    }

    public static EaseSineInOut getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new EaseSineInOut();
        }
        return INSTANCE;
    }

    @Override
    public float getPercentage(float pSecondsElapsed, float pDuration) {
        float t = pSecondsElapsed / pDuration;
        return (float) (1 - Math.cos(Math.PI * t)) / 2;
    }
}
