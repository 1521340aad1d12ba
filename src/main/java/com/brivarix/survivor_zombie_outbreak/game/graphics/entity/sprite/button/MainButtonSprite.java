/*
 * Provides a sprite button by sending each scene touch, with a hit test on its scene position, to
 * an inner ButtonPress whose hooks all forward to this sprite's protected methods. Subclasses
 * override those methods. The press state stays inside ButtonPress and is read back through
 * isTouchActionNow.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button;

import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.Sprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Sprite button. Its size never changes on press.
 */
public class MainButtonSprite extends Sprite {

    /**
     * Needed because ButtonPress and its hooks are package-private; forwarding lets subclasses in
     * any package override them.
     */
    private final ButtonPress buttonPress = new ButtonPress() {
        @Override
        void onActionDown() {
            MainButtonSprite.this.onActionDown();
        }

        @Override
        void onActionUp() {
            MainButtonSprite.this.onActionUp();
        }

        @Override
        void onActionOutside() {
            MainButtonSprite.this.onActionOutside();
        }

        @Override
        void onButtonPress() {
            MainButtonSprite.this.onButtonPress();
        }
    };

    public MainButtonSprite(float pX, float pY, ITextureRegion pTextureRegion) {
        super(pX, pY, pTextureRegion);
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Returns false for touches that neither start a press nor belong to one, so the scene may
        // offer them to other touch areas.
        return buttonPress.onTouch(pSceneTouchEvent, contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()));
    }

    /**
     * True from the press until its release or until the touch leaves the button.
     */
    public boolean isTouchActionNow() {
        return buttonPress.isTouchActionNow();
    }

    protected void onActionDown() {
    }

    protected void onActionUp() {
    }

    protected void onActionOutside() {
    }

    protected void onButtonPress() {
    }
}
