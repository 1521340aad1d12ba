// Stands in for AndEngine: one sample in the SoundPool; plays once or looping at its volume times the master volume.
package org.andengine.audio.sound;

public class Sound {

    private final SoundManager mSoundManager;
    private final int mSoundID;
    private int mStreamID;
    private float mVolume = 1f;
    private boolean mLooping;
    private boolean mLoaded;

    Sound(SoundManager pSoundManager, int pSoundID) {
        mSoundManager = pSoundManager;
        mSoundID = pSoundID;
    }

    int getSoundID() {
        return mSoundID;
    }

    void setLoaded(boolean pLoaded) {
        mLoaded = pLoaded;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void play() {
        float volume = getActualVolume();
        // Priority and rate are fixed at 1 and one volume goes to both channels; AndEngine's Sound
        // has a settable rate and separate left and right volumes.
        mStreamID = mSoundManager.getSoundPool().play(mSoundID, volume, volume, 1, mLooping ? -1 : 0, 1f);
    }

    public void stop() {
        if (mStreamID != 0) {
            mSoundManager.getSoundPool().stop(mStreamID);
            mStreamID = 0;
        }
    }

    public void pause() {
        if (mStreamID != 0) {
            mSoundManager.getSoundPool().pause(mStreamID);
        }
    }

    public void resume() {
        if (mStreamID != 0) {
            mSoundManager.getSoundPool().resume(mStreamID);
        }
    }

    public void setLooping(boolean pLooping) {
        mLooping = pLooping;
        if (mStreamID != 0) {
            mSoundManager.getSoundPool().setLoop(mStreamID, pLooping ? -1 : 0);
        }
    }

    public void setVolume(float pVolume) {
        mVolume = pVolume;
        onMasterVolumeChanged();
    }

    void onMasterVolumeChanged() {
        if (mStreamID != 0) {
            float volume = getActualVolume();
            mSoundManager.getSoundPool().setVolume(mStreamID, volume, volume);
        }
    }

    private float getActualVolume() {
        return mVolume * mSoundManager.getMasterVolume();
    }
}
