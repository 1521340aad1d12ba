package com.brivarix.survivor_zombie_outbreak.game.audio;

import android.content.Context;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;

import java.io.IOException;

/**
 * The game's sounds by index, read from "sfx/0.wav" to "sfx/33.wav".
 */
public class SoundPacker {

    private static final int SOUNDS_VALUE = 34;

    private final Sound[] sounds = new Sound[SOUNDS_VALUE];

    public SoundPacker(SoundManager soundManager, Context context) throws IOException {
        // The base path is global to SoundFactory, so each name below is read from that folder.
        SoundFactory.setAssetBasePath("sfx/");
        for (int i = 0; i < sounds.length; i++) {
            // Index i maps to the asset i + ".wav", so index 5 reads "sfx/5.wav". An index outside
            // 0 to 33 throws ArrayIndexOutOfBoundsException in play and pause.
            sounds[i] = SoundFactory.createSoundFromAsset(soundManager, context, i + ".wav");
        }
    }

    public void play(int index) {
        play(index, false);
    }

    /**
     * A looping sound is stopped first, so it never plays twice at once and a paused loop starts
     * again.
     */
    public void play(int index, boolean loop) {
        Sound sound = sounds[index];
        if (loop) sound.stop();
        sound.setLooping(loop);
        sound.play();
    }

    public void pause(int index) {
        sounds[index].pause();
    }
}
