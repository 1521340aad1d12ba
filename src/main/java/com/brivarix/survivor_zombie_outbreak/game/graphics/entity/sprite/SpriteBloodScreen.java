/*
 * A full-size overlay that fades in and out without end while a looped sound plays; setDogSound
 * picks which of two sound ids is used. Attaching arms a counter that onManagedUpdate uses to
 * start the sound on the second frame update. Detaching disarms the counter and pauses the sound.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite;

import com.brivarix.survivor_zombie_outbreak.game.audio.MainStateAudio;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.opengl.texture.region.ITextureRegion;

/* blood screen, looping with a dog or default sound */

public class SpriteBloodScreen extends Sprite {
    private int soundStartStep = 0;
    private boolean isDog;

    public SpriteBloodScreen() {
        // Each instance creates and loads its own texture through the helper, which has to be
        // static because it runs before super returns.
        super(0, 0, getBloodScreenTextureRegion());
        loadModifier();
    }

    private void loadModifier() {
        // One cycle takes 1.4 seconds: alpha goes from 0 to 1 over 0.7 s, then from 1 to 0 over
        // 0.7 s, and repeats.
        registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.7f, 0, 1), new AlphaModifier(0.7f, 1, 0))));
    }

    /**
     * Releases the texture loaded in the constructor, which belongs to this instance alone.
     */
    public void unload() {
        getTextureRegion().getTexture().unload();
    }

    private static ITextureRegion getBloodScreenTextureRegion() {
        EasyTexture textureBloodScreen = new EasyTexture("common/blood_screen.png");
        textureBloodScreen.load();
        return textureBloodScreen.getTextureRegion();
    }

    public void setDogSound(boolean isDog) {
        this.isDog = isDog;
    }

    @Override
    public void onAttached() {
        soundStartStep = 1;
        super.onAttached();
    }

    @Override
    public void onDetached() {
        // Resetting the counter cancels a pending start if the sprite is detached before its
        // second update.
        soundStartStep = 0;
        if (isDog) MainStateAudio.getSoundPacker().pause(4);
        else MainStateAudio.getSoundPacker().pause(23);
        super.onDetached();
    }

    @Override
    public void setAlpha(float pAlpha) {
        super.setAlpha(pAlpha);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        // the sound starts on the second update after attaching
        if (soundStartStep == 1) {
            soundStartStep++;
        } else if (soundStartStep == 2) {
            // Returning to 0 makes the sound start once per attach rather than on every frame.
            soundStartStep = 0;
            if (isDog) MainStateAudio.getSoundPacker().play(4, true);
            else MainStateAudio.getSoundPacker().play(23, true);
        }
        super.onManagedUpdate(pSecondsElapsed);
    }
}
