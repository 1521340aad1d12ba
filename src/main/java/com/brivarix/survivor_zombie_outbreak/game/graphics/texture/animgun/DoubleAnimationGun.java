/*
 * Provides a two-slot gun. Its numbered setters fill slots 0 and 1, and it also exposes the pause
 * between shots and the shot count.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.texture.animgun;

import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyAnimationTextureRegion;

/**
 * Two guns that rise together and fire in turn, first gun 1, then gun 2, then gun 1 again.
 */
public class DoubleAnimationGun extends AnimationGun {

    public DoubleAnimationGun() {
        super(2);
    }

    public void setSpriteGun1(EasySpriteBatch spriteGun) {
        setSpriteGun(0, spriteGun);
    }

    public void setSpriteGun2(EasySpriteBatch spriteGun) {
        setSpriteGun(1, spriteGun);
    }

    public void setAnimationFire1(EasyAnimationTextureRegion animationFire) {
        setAnimationFire(0, animationFire);
    }

    public void setAnimationFire2(EasyAnimationTextureRegion animationFire) {
        setAnimationFire(1, animationFire);
    }

    public void setPauseBetweenShots(float pauseBetweenShots) {
        this.pauseBetweenShots = pauseBetweenShots;
    }

    /**
     * Counts all shots, not shots per gun: 4 gives each gun two shots. Until it is set the count
     * is 1, so only gun 1 fires.
     */
    public void setFireRepeatValue(int fireRepeatValue) {
        this.fireRepeatValue = fireRepeatValue;
    }
}
