// Stands in for AndEngine: owns the SoundPool and the master volume that every sound is scaled by.
package org.andengine.audio.sound;

import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.List;

public class SoundManager {

    /**
     * The stream count is fixed at 5 here; AndEngine's SoundManager also has a constructor that
     * takes it.
     */
    private static final int MAX_SIMULTANEOUS_STREAMS = 5;

    private final SoundPool mSoundPool;
    private final List<Sound> mSounds = new ArrayList<>();
    private float mMasterVolume = 1f;

    public SoundManager() {
        mSoundPool = new SoundPool.Builder()
                .setMaxStreams(MAX_SIMULTANEOUS_STREAMS)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pSoundPool, int pSoundID, int pStatus) {
                if (pStatus == 0) {
                    for (Sound sound : mSounds) {
                        if (sound.getSoundID() == pSoundID) {
                            sound.setLoaded(true);
                        }
                    }
                }
            }
        });
    }

    SoundPool getSoundPool() {
        return mSoundPool;
    }

    void add(Sound pSound) {
        mSounds.add(pSound);
    }

    public float getMasterVolume() {
        return mMasterVolume;
    }

    public void setMasterVolume(float pMasterVolume) {
        mMasterVolume = pMasterVolume;
        for (Sound sound : mSounds) {
            sound.onMasterVolumeChanged();
        }
    }
}
