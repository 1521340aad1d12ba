/*
 * Shows a three-digit combination lock in the kid room. Each column is an animation of ten frames
 * whose frame index is the digit shown, starting at 0. Six touch areas, one up and one down per
 * column, call onChangeNum, which steps the digit and compares all three digits with RIGHT_CODE.
 * When the columns read 7, 1, 5, it sets the shared KIDROOM ATTICK_OPEN flag and goes to
 * "kidroom_attic", the same location the back button leads to. onUnload releases the three
 * animations before the base class cleanup; the left and right buttons are disabled.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.kidroom;

import com.brivarix.survivor_zombie_outbreak.game.audio.MainStateAudio;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.AbstractGameLocation;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.EasyTouchShape;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyAnimationMain;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyAnimationTextureRegion;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import org.andengine.engine.camera.Camera;

public class PassKidroom extends AbstractGameLocation {

    /**
     * This is compared against the three frame indexes joined left to right, so each character is
     * one column's digit.
     */
    private static final String RIGHT_CODE = "715";

    private EasySpriteBatch spBackground;
    private EasyTexture textureBackground;
    /**
     * These are the left, middle and right digit columns; each is null before onLoad builds it and
     * again after onUnload.
     */
    private EasyAnimationTextureRegion animationNum0;
    private EasyAnimationTextureRegion animationNum1;
    private EasyAnimationTextureRegion animationNum2;

    public PassKidroom(Camera pCamera) {
        super(pCamera);
    }

    @Override
    public boolean isBackButtonEnabled() {
        return true;
    }

    @Override
    public void changeLocationBackButton() {
        locationManager.onChangeLocation("kidroom_attic");
    }

    @Override
    public boolean isRightButtonEnabled() {
        return false;
    }

    @Override
    public void changeLocationRightButton() {

    }

    @Override
    public boolean isLeftButtonEnabled() {
        return false;
    }

    @Override
    public void changeLocationLeftButton() {

    }

    @Override
    protected void onLoad() {
        textureBackground = new EasyTexture("scenes/kidroom/pass.jpg");
        textureBackground.load();
        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();
        attachChild(spBackground);

        // The touch areas are registered before the animations are assigned below; the handlers
        // read those fields only when pressed, after onLoad has finished. Up areas sit at y 100
        // and down areas at y 280, above and below the digits drawn from y 125.
        EasyTouchShape touchEventLeftUp = new EasyTouchShape(200, 100, 100, 100) {
            @Override
            protected void onButtonPress() {

                // Adds 1 to the left column; for example, a left digit of 3 becomes 4.
                PassKidroom.this.onChangeNum(PassKidroom.this.animationNum0, 1);
                super.onButtonPress();
            }
        };
        registerTouchArea(touchEventLeftUp);

        // This is the down counterpart for the left column, at x 200, the same column as the digit
        // drawn at x 210.
        EasyTouchShape touchEventLeftDown = new EasyTouchShape(200, 280, 100, 100) {
            @Override
            protected void onButtonPress() {

                PassKidroom.this.onChangeNum(PassKidroom.this.animationNum0, -1);
                super.onButtonPress();
            }
        };
        registerTouchArea(touchEventLeftDown);

        // The middle column's areas at x 365 line up with the digit drawn at x 378.
        EasyTouchShape touchEventMiddleUp = new EasyTouchShape(365, 100, 100, 100) {
            @Override
            protected void onButtonPress() {

                PassKidroom.this.onChangeNum(PassKidroom.this.animationNum1, 1);
                super.onButtonPress();
            }
        };
        registerTouchArea(touchEventMiddleUp);

        EasyTouchShape touchEventMiddleDown = new EasyTouchShape(365, 280, 100, 100) {
            @Override
            protected void onButtonPress() {

                PassKidroom.this.onChangeNum(PassKidroom.this.animationNum1, -1);
                super.onButtonPress();
            }
        };
        registerTouchArea(touchEventMiddleDown);

        // The right column's areas at x 525 line up with the digit drawn at x 543.
        EasyTouchShape touchEventRightUp = new EasyTouchShape(525, 100, 100, 100) {
            @Override
            protected void onButtonPress() {

                PassKidroom.this.onChangeNum(PassKidroom.this.animationNum2, 1);
                super.onButtonPress();
            }
        };
        registerTouchArea(touchEventRightUp);

        EasyTouchShape touchEventRightDown = new EasyTouchShape(525, 280, 100, 100) {
            @Override
            protected void onButtonPress() {

                PassKidroom.this.onChangeNum(PassKidroom.this.animationNum2, -1);
                super.onButtonPress();
            }
        };
        registerTouchArea(touchEventRightDown);


        // Frame N of the ten uses the image for digit N, so the frame index that getAnimationState
        // returns equals the digit on screen.
        animationNum0 = new EasyAnimationTextureRegion(
                new EasyAnimationMain.TextureInfo("scenes/kidroom/animation_code/left_0.png", 128, 256, 0, 10),
                new EasyAnimationMain.TextureInfo("scenes/kidroom/animation_code/left_1.png", 128, 256, 0, 0),
                new EasyAnimationMain.TextureInfo("scenes/kidroom/animation_code/left_2.png", 128, 256, 0, 0),
                new EasyAnimationMain.TextureInfo("scenes/kidroom/animation_code/left_3.png", 128, 256, 0, 0),
                new EasyAnimationMain.TextureInfo("scenes/kidroom/animation_code/left_4.png", 128, 256, 0, 0),
                new EasyAnimationMain.TextureInfo("scenes/kidroom/animation_code/left_5.png", 128, 256, 0, 0),
                new EasyAnimationMain.TextureInfo("scenes/kidroom/animation_code/left_6.png", 128, 256, 0, 0),
                new EasyAnimationMain.TextureInfo("scenes/kidroom/animation_code/left_7.png", 128, 256, 0, 0),
                new EasyAnimationMain.TextureInfo("scenes/kidroom/animation_code/left_8.png", 128, 256, 0, 0),
                new EasyAnimationMain.TextureInfo("scenes/kidroom/animation_code/left_9.png", 128, 256, 0, 0)
        );
        animationNum0.setPosition(210, 125);
        animationNum0.load();
        animationNum0.show();
        animationNum0.setAlpha(0.7f);
        attachChild(animationNum0);
        // Holds the column on frame 0, so the lock starts at 0 0 0 on every load, since the chosen
        // digits aren't stored anywhere in this class.
        animationNum0.stop(0);

        animationNum1 = new EasyAnimationTextureRegion(
                new EasyAnimationMain.TextureInfo("scenes/kidroom/animation_code/middle_0.png", 128, 256, 0, 10),
                new EasyAnimationMain.TextureInfo("scenes/kidroom/animation_code/middle_1.png", 128, 256, 0, 0),
                new EasyAnimationMain.TextureInfo("scenes/kidroom/animation_code/middle_2.png", 128, 256, 0, 0),
                new EasyAnimationMain.TextureInfo("scenes/kidroom/animation_code/middle_3.png", 128, 256, 0, 0),
                new EasyAnimationMain.TextureInfo("scenes/kidroom/animation_code/middle_4.png", 128, 256, 0, 0),
                new EasyAnimationMain.TextureInfo("scenes/kidroom/animation_code/middle_5.png", 128, 256, 0, 0),
                new EasyAnimationMain.TextureInfo("scenes/kidroom/animation_code/middle_6.png", 128, 256, 0, 0),
                new EasyAnimationMain.TextureInfo("scenes/kidroom/animation_code/middle_7.png", 128, 256, 0, 0),
                new EasyAnimationMain.TextureInfo("scenes/kidroom/animation_code/middle_8.png", 128, 256, 0, 0),
                new EasyAnimationMain.TextureInfo("scenes/kidroom/animation_code/middle_9.png", 128, 256, 0, 0)
        );
        animationNum1.setPosition(378, 125);
        animationNum1.load();
        animationNum1.show();
        animationNum1.setAlpha(0.7f);
        attachChild(animationNum1);
        animationNum1.stop(0);

        animationNum2 = new EasyAnimationTextureRegion(
                new EasyAnimationMain.TextureInfo("scenes/kidroom/animation_code/right_0.png", 128, 256, 0, 10),
                new EasyAnimationMain.TextureInfo("scenes/kidroom/animation_code/right_1.png", 128, 256, 0, 0),
                new EasyAnimationMain.TextureInfo("scenes/kidroom/animation_code/right_2.png", 128, 256, 0, 0),
                new EasyAnimationMain.TextureInfo("scenes/kidroom/animation_code/right_3.png", 128, 256, 0, 0),
                new EasyAnimationMain.TextureInfo("scenes/kidroom/animation_code/right_4.png", 128, 256, 0, 0),
                new EasyAnimationMain.TextureInfo("scenes/kidroom/animation_code/right_5.png", 128, 256, 0, 0),
                new EasyAnimationMain.TextureInfo("scenes/kidroom/animation_code/right_6.png", 128, 256, 0, 0),
                new EasyAnimationMain.TextureInfo("scenes/kidroom/animation_code/right_7.png", 128, 256, 0, 0),
                new EasyAnimationMain.TextureInfo("scenes/kidroom/animation_code/right_8.png", 128, 256, 0, 0),
                new EasyAnimationMain.TextureInfo("scenes/kidroom/animation_code/right_9.png", 128, 256, 0, 0)
        );
        animationNum2.setPosition(543, 125);
        animationNum2.load();
        animationNum2.show();
        animationNum2.setAlpha(0.7f);
        attachChild(animationNum2);
        animationNum2.stop(0);

        // Only the background batch is in unloadSpriteBatchList; the animations are released in
        // onUnload.
        unloadSpriteBatchList.add(spBackground);
    }

    /**
     * Moves one column by step, which is +1 or -1 here, wrapping at the ends, then checks the
     * whole code. For example, 9 plus 1 gives 0 and 0 minus 1 gives 9. The sound plays on every
     * press, even when the code is wrong.
     */
    private void onChangeNum(EasyAnimationTextureRegion animation, int step) {
        MainStateAudio.getSoundPacker().play(0);
        // The current frame index is the digit the column shows.
        int num = animation.getAnimationState();
        num += step;
        if (num > 9) num = 0;
        else if (num < 0) num = 9;
        // stop(num) is used to set the displayed frame, and that frame is the state that
        // getAnimationState reads back below.
        animation.stop(num);

        // Every column stays within 0..9, so each adds exactly one character and the code is
        // always three characters long. For example, with the columns at 7, 1, 4, a press on the
        // right up area turns 4 into 5, the code becomes "715" and it matches.
        String code = "";
        code += String.valueOf(animationNum0.getAnimationState());
        code += String.valueOf(animationNum1.getAnimationState());
        code += String.valueOf(animationNum2.getAnimationState());
        if (code.equals(RIGHT_CODE)) {
            // Setting ATTICK_OPEN before onChangeLocation means the flag is already true while the
            // location change runs.
            StateLocationHelper.KIDROOM.ATTICK_OPEN = true;
            locationManager.onChangeLocation("kidroom_attic");
        }
    }

    @Override
    protected void onUnload() {
        // Each column is unloaded, disposed, detached and set to null; the null check makes a
        // second onUnload skip columns that are already released.
        if (animationNum0 != null) {
            animationNum0.unload();
            animationNum0.dispose();
            detachChild(animationNum0);
            animationNum0 = null;
        }
        if (animationNum1 != null) {
            animationNum1.unload();
            animationNum1.dispose();
            detachChild(animationNum1);
            animationNum1 = null;
        }
        if (animationNum2 != null) {
            animationNum2.unload();
            animationNum2.dispose();
            detachChild(animationNum2);
            animationNum2 = null;
        }
        // The base class call runs last, after the animations this class owns are released; the
        // background batch is left to it through unloadSpriteBatchList.
        super.onUnload();
    }
}
