/*
 * Lets game code build sprites without passing the vertex buffer object manager, which it reads
 * from ZombieActivity. A sprite built before onCreateResources gets null for it.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite;

import com.brivarix.survivor_zombie_outbreak.ZombieActivity;

import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * AndEngine sprite on the activity's vertex buffer object manager.
 */
public class Sprite extends org.andengine.entity.sprite.Sprite {

    public Sprite(float pX, float pY, ITextureRegion pTextureRegion) {
        super(pX, pY, pTextureRegion, ZombieActivity.vertexBufferObjectManager);
    }
}
