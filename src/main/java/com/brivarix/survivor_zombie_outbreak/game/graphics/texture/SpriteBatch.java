/*
 * Lets callers build an AndEngine sprite batch from a texture and a capacity alone by supplying
 * ZombieActivity's shared vertex buffer object manager.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.texture;

import com.brivarix.survivor_zombie_outbreak.ZombieActivity;

import org.andengine.opengl.texture.ITexture;

/**
 * AndEngine sprite batch on the activity's vertex buffer object manager.
 */
public class SpriteBatch extends org.andengine.entity.sprite.batch.SpriteBatch {

    public SpriteBatch(ITexture pTexture, int pCapacity) {
        super(pTexture, pCapacity, ZombieActivity.vertexBufferObjectManager);
    }
}
