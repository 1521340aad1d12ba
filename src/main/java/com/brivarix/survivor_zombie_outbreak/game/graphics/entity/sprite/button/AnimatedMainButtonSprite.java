/*
 * Turns an AnimatedSprite into a button by handing each area touch to a ButtonPress. ButtonPress
 * tracks the touch and calls back the four hooks below. Subclasses override those hooks to add
 * effects and actions.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button;

import com.brivarix.survivor_zombie_outbreak.ZombieActivity;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * Tiled sprite button. Its size never changes on press.
 */
public class AnimatedMainButtonSprite extends AnimatedSprite {

    /**
     * Forwards each ButtonPress callback to the overridable hooks of this sprite, so subclasses
     * never deal with ButtonPress directly.
     */
    private final ButtonPress buttonPress = new ButtonPress() {
        @Override
        void onActionDown() {
            AnimatedMainButtonSprite.this.onActionDown();
        }

        @Override
        void onActionUp() {
            AnimatedMainButtonSprite.this.onActionUp();
        }

        @Override
        void onActionOutside() {
            AnimatedMainButtonSprite.this.onActionOutside();
        }

        @Override
        void onButtonPress() {
            AnimatedMainButtonSprite.this.onButtonPress();
        }
    };

    public AnimatedMainButtonSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion) {
        super(pX, pY, pTiledTextureRegion, ZombieActivity.vertexBufferObjectManager);
    }

    public AnimatedMainButtonSprite(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion) {
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion, ZombieActivity.vertexBufferObjectManager);
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // The event's scene x and y are passed to contains, which takes scene coordinates, so
        // ButtonPress learns whether the finger is still over the button.
        return buttonPress.onTouch(pSceneTouchEvent, contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()));
    }

    /**
     * True from the press until its release or until the touch leaves the button.
     */
    public boolean isTouchActionNow() {
        return buttonPress.isTouchActionNow();
    }

    /**
     * The hooks are empty here, so a plain instance shows no change on touch.
     */
    protected void onActionDown() {
    }

    protected void onActionUp() {
    }

    protected void onActionOutside() {
    }

    protected void onButtonPress() {
    }
}
