/*
 * Holds the one SoundPacker in a static field so that any class can play sounds through
 * getSoundPacker. loadSound has to run first, or the getter returns null.
 */
package com.brivarix.survivor_zombie_outbreak.game.audio;

import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

import java.io.IOException;

/**
 * Bottom layer of the root state: the sounds. It is the root scene the engine shows, so the
 * layers above it can hold the menu and the game scene.
 */
public class MainStateAudio extends Scene {

    private static SoundPacker soundPacker;

    /**
     * Runs once at start, before the state is built.
     */
    public static void loadSound(BaseGameActivity activity) throws IOException {
        soundPacker = new SoundPacker(activity.getSoundManager(), activity);
    }

    public static SoundPacker getSoundPacker() {
        return soundPacker;
    }
}
