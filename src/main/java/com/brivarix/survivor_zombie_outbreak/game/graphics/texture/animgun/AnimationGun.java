/*
 * Plays a gun animation as a chain of callbacks. startAnimationGun moves every gun up, and the
 * first gun's finished move calls fire(1). Each shot's fire animation ends by starting that gun's
 * return move, and the end of that move fires the next shot or lowers the guns. Subclasses fill
 * the gun and fire slots, set the times and counts, and hook into the ends of the rise, the firing
 * and the lowering. isAnimate stays true from the start until the first gun has finished going
 * down.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.texture.animgun;

import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyAnimationTextureRegion;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.util.modifier.ease.EaseSineInOut;

/**
 * Guns in the player's hands. They rise by their own height from below the screen, fire
 * fireRepeatValue shots taking turns, then go down again. Each shot kicks its gun down by
 * gunReturnCoord and shows its fire animation; the gun eases back during the pause after the shot.
 */
public abstract class AnimationGun extends Entity {

    /**
     * Holds the fire animations. Attached after the guns, so the fire draws over them.
     */
    protected final Entity fireEntity = new Entity();
    private final Entity gunEntity = new Entity();

    private final EasySpriteBatch[] spriteGuns;
    private final EasyAnimationTextureRegion[] animationFires;

    private float gunMoveTime;
    private float fireFrameTime;
    private float pauseTime;
    private float gunReturnCoord;
    /**
     * Time the kicked gun takes to ease back between shots; the last shot uses pauseTime instead.
     * It stays 0 unless a subclass sets it.
     */
    protected float pauseBetweenShots;
    /**
     * Total shots over all guns, not shots per gun.
     */
    protected int fireRepeatValue = 1;

    private boolean isAnimate = false;

    /**
     * gunValue fixes the slot count. Every gun slot must hold a sprite before startAnimationGun,
     * which reads each gun's y and region height.
     */
    AnimationGun(int gunValue) {
        spriteGuns = new EasySpriteBatch[gunValue];
        animationFires = new EasyAnimationTextureRegion[gunValue];
        attachChild(gunEntity);
        attachChild(fireEntity);
    }

    /**
     * A gun or fire set before replaces the one of an earlier shot, which the location may
     * already have disposed.
     */
    protected void setSpriteGun(int index, EasySpriteBatch spriteGun) {
        // Detaching the old sprite keeps only one gun per slot under gunEntity.
        if (spriteGuns[index] != null) {
            spriteGuns[index].detachSelf();
        }
        spriteGuns[index] = spriteGun;
        gunEntity.attachChild(spriteGun);
    }

    protected void setAnimationFire(int index, EasyAnimationTextureRegion animationFire) {
        if (animationFires[index] != null) {
            animationFires[index].detachSelf();
        }
        animationFires[index] = animationFire;
        fireEntity.attachChild(animationFire);
    }

    public void setTimes(float gunMoveTime, float fireFrameTime, float pauseTime) {
        this.gunMoveTime = gunMoveTime;
        this.fireFrameTime = fireFrameTime;
        this.pauseTime = pauseTime;
    }

    /**
     * Read at each shot, so it may be set after startAnimationGun.
     */
    public void setGunReturnCoord(float gunReturnCoord) {
        this.gunReturnCoord = gunReturnCoord;
    }

    public boolean isAnimate() {
        return isAnimate;
    }

    public void startAnimationGun() {
        isAnimate = true;
        fireEntity.setVisible(true);
        // The guns rise together; the first one reports the end of the rise.
        Runnable onUpEnd = new Runnable() {
            @Override
            public void run() {
                onAnimationGunUpEnd();
                fire(1);
            }
        };
        for (int i = 0; i < spriteGuns.length; i++) {
            EasySpriteBatch spriteGun = spriteGuns[i];
            // y grows downward, so subtracting the region height moves the gun up by its own
            // height. All guns share gunMoveTime, so only the first one needs the callback.
            moveGun(spriteGun, gunMoveTime, spriteGun.getY() - spriteGun.getPreRegion().getHeight(), i == 0 ? onUpEnd : null);
        }
    }

    /**
     * valueFire counts from 1; shots go to the guns in turn.
     */
    private void fire(final int valueFire) {
        // With two guns and fireRepeatValue 3, shots 1, 2 and 3 use indexes 0, 1 and 0.
        final EasySpriteBatch spriteGun = spriteGuns[(valueFire - 1) % spriteGuns.length];
        // Example: a gun that is up at y 280, with gunReturnCoord 20, jumps to 300 and then eases
        // back to 280 over the pause.
        spriteGun.setY(spriteGun.getY() + gunReturnCoord);
        onFireGun(valueFire, animationFires[(valueFire - 1) % animationFires.length], new Runnable() {
            @Override
            public void run() {
                // A fireRepeatValue of 1 or less goes straight to the last-shot branch after shot
                // 1.
                if (valueFire < fireRepeatValue) {
                    moveGun(spriteGun, pauseBetweenShots, spriteGun.getY() - gunReturnCoord, new Runnable() {
                        @Override
                        public void run() {
                            fire(valueFire + 1);
                        }
                    });
                } else {
                    moveGun(spriteGun, pauseTime, spriteGun.getY() - gunReturnCoord, new Runnable() {
                        @Override
                        public void run() {
                            lowerGuns();
                        }
                    });
                    // Runs right after the return move is registered, before that move ends.
                    onAnimationGunFireEnd();
                }
            }
        });
    }

    private void lowerGuns() {
        Runnable onDownEnd = new Runnable() {
            @Override
            public void run() {
                isAnimate = false;
                onAnimationGunEnd();
            }
        };
        for (int i = 0; i < spriteGuns.length; i++) {
            EasySpriteBatch spriteGun = spriteGuns[i];
            // Adds back the height the rise took away: a gun that started at 480 with height 200
            // rises to 280 and returns to 480.
            moveGun(spriteGun, gunMoveTime, spriteGun.getY() + spriteGun.getPreRegion().getHeight(), i == 0 ? onDownEnd : null);
        }
    }

    private void moveGun(EasySpriteBatch spriteGun, float duration, float toY, final Runnable onEnd) {
        // Starts from the gun's y at the moment the modifier is registered, so a kick applied just
        // before becomes the start point.
        spriteGun.registerEntityModifier(new MoveYModifier(duration, spriteGun.getY(), toY, EaseSineInOut.getInstance()) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                // The base finish runs first, and the callback may then register the next modifier
                // on the same gun.
                super.onModifierFinished(pItem);
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        });
    }

    protected void onAnimationGunUpEnd() {
    }

    /**
     * Shows one shot's fire animation once and calls run when it has ended.
     */
    protected void onFireGun(int valueFire, final EasyAnimationTextureRegion animationFire, final Runnable run) {
        // run continues the chain, so an override must still call it, or the guns stay up with
        // isAnimate true.
        animationFire.show();
        animationFire.startAnimation(fireFrameTime, false, false, new Runnable() {
            @Override
            public void run() {
                animationFire.hideAllFrame();
                animationFire.hide();
                run.run();
            }
        });
    }

    /**
     * All shots are fired; the guns are still up.
     */
    protected void onAnimationGunFireEnd() {
    }

    /**
     * The guns are down again.
     */
    protected void onAnimationGunEnd() {
    }
}
