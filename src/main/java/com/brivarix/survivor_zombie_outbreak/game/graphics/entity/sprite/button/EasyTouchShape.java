/*
 * Provides an invisible rectangle that turns taps into onButtonPress calls by passing every touch,
 * together with a hit test on the event's scene position, to an inner ButtonPress.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button;

import com.brivarix.survivor_zombie_outbreak.ZombieActivity;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.input.touch.TouchEvent;

/**
 * Invisible (alpha 0) rectangular hit zone with the buttons' press rule. It works registered as a
 * touch area whether attached or not.
 */
public class EasyTouchShape extends Rectangle {

    /**
     * Forwards only the down and press hooks, so the up and outside steps do nothing for this
     * shape.
     */
    private final ButtonPress buttonPress = new ButtonPress() {
        @Override
        void onActionDown() {
            EasyTouchShape.this.onActionDown();
        }

        @Override
        void onButtonPress() {
            EasyTouchShape.this.onButtonPress();
        }
    };

    public EasyTouchShape(float pX, float pY, float pWidth, float pHeight) {
        super(pX, pY, pWidth, pHeight, ZombieActivity.vertexBufferObjectManager);
        setAlpha(0);
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // The hit test uses the event's scene coordinates, not the local ones passed in.
        return buttonPress.onTouch(pSceneTouchEvent, contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()));
    }

    protected void onActionDown() {
    }

    protected void onButtonPress() {
    }
}
