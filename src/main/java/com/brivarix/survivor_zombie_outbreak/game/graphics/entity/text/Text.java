/*
 * Lets callers build AndEngine text from a position, font and string alone by supplying
 * ZombieActivity's shared vertex buffer object manager.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.entity.text;

import com.brivarix.survivor_zombie_outbreak.ZombieActivity;

import org.andengine.opengl.font.IFont;

/**
 * AndEngine text on the activity's vertex buffer object manager. Its capacity is the length of the
 * first text.
 */
public class Text extends org.andengine.entity.text.Text {

    public Text(float pX, float pY, IFont pFont, CharSequence pText) {
        super(pX, pY, pFont, pText, ZombieActivity.vertexBufferObjectManager);
    }
}
