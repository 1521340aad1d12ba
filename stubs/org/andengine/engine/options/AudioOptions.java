// Stands in for AndEngine: whether the engine makes a SoundManager.
package org.andengine.engine.options;

public class AudioOptions {

    private boolean mNeedsSound;

    public void setNeedsSound(boolean pNeedsSound) {
        mNeedsSound = pNeedsSound;
    }

    public boolean needsSound() {
        return mNeedsSound;
    }
}
