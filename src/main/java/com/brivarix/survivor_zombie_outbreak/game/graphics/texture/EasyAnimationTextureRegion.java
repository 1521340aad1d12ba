/*
 * Plays the frames of EasyAnimationMain as a flip-book: only one frame's batch is visible at a
 * time, and a repeating AndEngine TimerHandler steps forwards or backwards through them.
 * startAnimation sets the direction, looping and an optional callback, then registers the timer.
 * Each tick calls stop with the neighbouring frame. When a step leaves the range without
 * autoReset, the timer is unregistered and the callback runs. pause and resume only unregister and
 * re-register the same timer.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.texture;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

public class EasyAnimationTextureRegion extends EasyAnimationMain {

    private boolean isReverse;
    private boolean isAutoReset;
    /**
     * Starts true because no timer runs before startAnimation.
     */
    private boolean isPause = true;

    private int animationFrame;

    private Runnable runnable;
    private TimerHandler timer;

    public EasyAnimationTextureRegion(TextureInfo... textureInfo) {
        super(textureInfo);
    }

    public EasyAnimationTextureRegion(String... strings) {
        super(strings);
    }

    public void startAnimation(float duration, final boolean autoReset, final boolean reverse) {
        startAnimation(duration, autoReset, reverse, null);
    }

    public void startAnimation(float duration, final boolean autoReset, final boolean reverse, Runnable onAutoPause) {
        this.runnable = onAutoPause;

        this.isAutoReset = autoReset;
        this.isReverse = reverse;
        this.isPause = false;

        // Starts one step outside the range so the first tick lands on frame 0, or on the last
        // frame when reversed.
        if (!reverse) {
            animationFrame = -1;
        } else {
            animationFrame = textureInfo.length;
        }

        // A timer from an earlier start is removed first, so two timers never step the same
        // animation.
        if (timer != null) {
            unregisterUpdateHandler(timer);
        }
        // Fires every duration seconds and reads isReverse on each tick rather than capturing it.
        timer = new TimerHandler(duration, true, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                if (!isReverse) {
                    showNextFrame();
                } else {
                    showPreFrame();
                }
            }
        });

        registerUpdateHandler(timer);
    }

    public void stop(int frame) {
        // Without autoReset, an out-of-range frame ends the animation on the frame already shown.
        // With autoReset it wraps: with 4 frames, 4 becomes 0 and -1 becomes 3.
        if ((frame >= textureInfo.length || frame < 0) && !isAutoReset) {
            onAutoPause();
            return;
        }
        animationFrame = frame;

        if (animationFrame >= textureInfo.length) {
            animationFrame = 0;
        } else if (animationFrame < 0) {
            animationFrame = textureInfo.length - 1;
        }
        // Hiding every batch first leaves exactly one frame visible; this needs onLoad to have
        // run.
        hideAllFrame();
        showFrame(animationFrame);
    }

    public void pause() {
        if (timer != null) {
            unregisterUpdateHandler(timer);
        }

        isPause = true;
    }

    public void resume() {
        if (timer != null) {
            // Before any startAnimation there is no timer, so only the flag changes.
            registerUpdateHandler(timer);
        }

        isPause = false;
    }

    /**
     * The callback is cleared before it runs, so it fires at most once per startAnimation, and a
     * startAnimation from inside it keeps its own callback.
     */
    protected void onAutoPause() {
        this.pause();
        Runnable onAutoPause = this.runnable;
        this.runnable = null;
        if (onAutoPause != null) {
            onAutoPause.run();
        }
    }

    private void showNextFrame() {
        stop(animationFrame + 1);
    }

    private void showPreFrame() {
        stop(animationFrame - 1);
    }

    public void showFrame(int frame) {
        // frame must lie between 0 and length - 1, and onLoad must have run.
        textureInfo[frame].spriteBatch.setVisible(true);
        textureInfo[frame].spriteBatch.setIgnoreUpdate(false);
    }

    public void hideAllFrame() {
        for (int i = 0; i < textureInfo.length; i++) {
            textureInfo[i].spriteBatch.setVisible(false);
            // Hidden batches are also excluded from updates.
            textureInfo[i].spriteBatch.setIgnoreUpdate(true);
        }
    }

    /**
     * Right after startAnimation this returns -1, or length when reversed, until the first tick.
     */
    public int getAnimationState() {
        return animationFrame;
    }

    public boolean isReverse() {
        return isReverse;
    }

    public boolean isAutoReset() {
        return isAutoReset;
    }

    public boolean isPause() {
        return isPause;
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        // Every frame starts hidden, and nothing shows until stop or showFrame is called.
        hideAllFrame();
    }
}
