/*
 * A two-state toggle button: each press flips between frame 0 (on) and frame 1 (off), and
 * nowStatus remembers the current state.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button;

import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class DoubleSwitchSprite extends AnimatedIncreaseSprite {
    protected static final int BUTTON_OFF = 1, BUTTON_ON = 0;
    private int nowStatus = BUTTON_ON;

    public DoubleSwitchSprite(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion) {
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion);
    }

    public DoubleSwitchSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion) {
        super(pX, pY, pTiledTextureRegion);
    }

    /**
     * Sets the state directly, without going through the press handling in onActionDown.
     */
    public void setSwitchOn() {
        onActionOn();
    }

    public void setSwitchOff() {
        onActionOff();
    }

    /**
     * Sets the starting state. Any index other than BUTTON_ON ends up as BUTTON_OFF; for example,
     * firstButton(5) shows frame 1 and stores 1.
     */
    protected void firstButton(int buttonIndex) {
        nowStatus = buttonIndex;
        if (nowStatus == BUTTON_ON) onActionOn();
        else onActionOff();
    }

    protected void onActionOn() {
        stopAnimation(BUTTON_ON);
        nowStatus = BUTTON_ON;
    }

    protected void onActionOff() {
        stopAnimation(BUTTON_OFF);
        nowStatus = BUTTON_OFF;
    }

    @Override
    protected void onActionDown() {
        // nowStatus is only ever 0 or 1, so exactly one branch runs, and the state flips before
        // the base handler runs.
        if (nowStatus == BUTTON_ON) onActionOff();
        else if (nowStatus == BUTTON_OFF) onActionOn();
        super.onActionDown();
    }


}
