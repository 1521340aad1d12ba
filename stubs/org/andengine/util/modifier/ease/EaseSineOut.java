// Stand-in for AndEngine's EaseSineOut: sine ease-out, sin(t pi/2).
package org.andengine.util.modifier.ease;

public class EaseSineOut implements IEaseFunction {

    private static EaseSineOut INSTANCE;

    private EaseSineOut() {
    }

    public static EaseSineOut getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new EaseSineOut();
        }
        return INSTANCE;
    }

    @Override
    public float getPercentage(float pSecondsElapsed, float pDuration) {
        float t = pSecondsElapsed / pDuration;
        return (float) Math.sin(t * Math.PI / 2);
    }
}
