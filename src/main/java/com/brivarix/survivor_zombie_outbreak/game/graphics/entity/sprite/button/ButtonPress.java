/*
 * Tracks one press at a time for a touch area. The owner passes in each scene touch event and says
 * whether it lies inside. The hooks then fire as onActionDown, followed by either onActionOutside
 * or onActionUp and then onButtonPress. The press flag is the only state.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button;

import org.andengine.input.touch.TouchEvent;

/**
 * The press rule the buttons share. ACTION_DOWN inside starts a press (onActionDown). While it
 * lasts, an event outside the area or a cancel ends it (onActionOutside), and ACTION_UP inside ends
 * it with onActionUp and then onButtonPress.
 */
abstract class ButtonPress {

    /**
     * Scale of the "Increase" buttons while pressed.
     */
    static final float INCREASE_SCALE = 1.1f;

    private boolean isTouchActionNow = false;

    /**
     * Returns true when the event started or belonged to a press.
     */
    boolean onTouch(TouchEvent pTouchEvent, boolean isInside) {
        if (isInside && pTouchEvent.isActionDown()) {
            isTouchActionNow = true;
            onActionDown();
            return true;
        }
        if (!isTouchActionNow) {
            return false;
        }
        // A move inside keeps the press going and still returns true. If the touch goes down
        // inside, drags out and is released inside, only onActionOutside fires, and the release
        // returns false because the flag is already clear.
        if (!isInside || pTouchEvent.isActionCancel() || pTouchEvent.isActionOutside()) {
            isTouchActionNow = false;
            onActionOutside();
        } else if (pTouchEvent.isActionUp()) {
            isTouchActionNow = false;
            onActionUp();
            onButtonPress();
        }
        return true;
    }

    boolean isTouchActionNow() {
        return isTouchActionNow;
    }

    void onActionDown() {
    }

    void onActionUp() {
    }

    void onActionOutside() {
    }

    void onButtonPress() {
    }
}
