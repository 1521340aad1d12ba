/*
 * Provides a one-slot gun. It has no setter for the shot count, so it keeps the default of one
 * shot and never uses pauseBetweenShots.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.texture.animgun;

import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyAnimationTextureRegion;

/**
 * One gun that rises, fires once and goes down.
 */
public class SingleAnimationGun extends AnimationGun {

    public SingleAnimationGun() {
        super(1);
    }

    /**
     * Slot 0 is the only slot.
     */
    public void setSpriteGun1(EasySpriteBatch spriteGun) {
        setSpriteGun(0, spriteGun);
    }

    public void setAnimationFire1(EasyAnimationTextureRegion animationFire) {
        setAnimationFire(0, animationFire);
    }
}
