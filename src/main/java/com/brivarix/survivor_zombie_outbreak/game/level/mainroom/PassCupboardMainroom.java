/*
 * Runs a four-digit lock screen. onLoad draws the background, adds four large black digits
 * starting at 0 and adds four invisible tap squares; each tap advances its digit and checks the
 * whole code. A match sets the cupboard's open flag and returns to the cupboard view, while the
 * back button returns there without setting it. onUnload disposes the digit texts before the base
 * unload runs.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.mainroom;

import com.brivarix.survivor_zombie_outbreak.game.audio.MainStateAudio;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.AbstractGameLocation;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.EasyTouchShape;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.text.Text;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.text.TextFontOne;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import org.andengine.engine.camera.Camera;
import org.andengine.util.color.Color;

/**
 * Four-digit lock for the cupboard. Each tap cycles one digit through 0 to 9. When all four read
 * RIGHT_PASS, the code the pencil rubbing shows, the cupboard opens and the view returns to it.
 */
public class PassCupboardMainroom extends AbstractGameLocation {
    private static final String RIGHT_PASS = "2468";

    private EasyTexture textureBackground;

    private EasySpriteBatch spBackground;

    /**
     * Hold the digits shown on screen. Their text is the lock's only state and is read back by
     * onChangePass.
     */
    private Text text0;
    private Text text1;
    private Text text2;
    private Text text3;

    public PassCupboardMainroom(Camera pCamera) {
        super(pCamera);
    }

    /**
     * Advances one digit with wrap-around, then checks the code, left to right as shown.
     */
    private void onChangePass(Text text) {
        MainStateAudio.getSoundPacker().play(0);
        // Reads the single character. The text was created as "0", so its capacity allows exactly
        // one digit.
        int num = Character.getNumericValue(text.getText().charAt(0));
        num++;
        // Example: a digit at 9 becomes 10 here and wraps to 0, so ten taps bring a digit back to
        // where it started.
        if (num > 9) {
            num = 0;
        }
        text.setText(String.valueOf(num));

        // Checked after every tap on any digit: with 2, 4, 6 and 7 shown, one tap on the last
        // square gives "2468" and opens the cupboard at once.
        String pass = "";
        pass += text0.getText();
        pass += text1.getText();
        pass += text2.getText();
        pass += text3.getText();

        if (pass.equals(RIGHT_PASS)) {
            // The flag is set before switching so that CupboardMainroom loads in its open state.
            StateLocationHelper.MAIN_ROOM.OPEN_CUPBOARD = true;
            locationManager.onChangeLocation("mainroom_cupboard");
        }
    }

    @Override
    public boolean isBackButtonEnabled() {
        return true;
    }

    @Override
    public void changeLocationBackButton() {
        // Same target as a correct code, but the flag stays as it was.
        locationManager.onChangeLocation("mainroom_cupboard");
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
        textureBackground = new EasyTexture("scenes/main_room/pass.jpg");
        textureBackground.load();
        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();
        attachChild(spBackground);

        // Every digit restarts at "0" on each load, so a partial entry is not kept.
        text0 = new TextFontOne(147, 188, "0", 90, Color.BLACK);
        text1 = new TextFontOne(304, 188, "0", 90, Color.BLACK);
        text2 = new TextFontOne(465, 188, "0", 90, Color.BLACK);
        text3 = new TextFontOne(621, 188, "0", 90, Color.BLACK);

        // Scale 2 doubles the size-90 glyphs on screen without loading a bigger font.
        text0.setScale(2f);
        text1.setScale(2f);
        text2.setScale(2f);
        text3.setScale(2f);

        attachChild(text0);
        attachChild(text1);
        attachChild(text2);
        attachChild(text3);

        // Each 155-wide square starts 60 px left of its digit.
        EasyTouchShape touchEvent0 = new EasyTouchShape(87f, 163f, 155f, 155f) {
            @Override
            protected void onButtonPress() {
                // The digit text is passed in, so one method serves all four squares.
                onChangePass(text0);
                super.onButtonPress();
            }
        };
        // Registered but not attached; EasyTouchShape still hit-tests against its own rectangle.
        registerTouchArea(touchEvent0);

        // The squares cover x 87 to 242, 244 to 399, 405 to 560 and 561 to 716, all at y 163 to
        // 318, so the gaps between them take no tap.
        EasyTouchShape touchEvent1 = new EasyTouchShape(244f, 163f, 155f, 155f) {
            @Override
            protected void onButtonPress() {
                onChangePass(text1);
                super.onButtonPress();
            }
        };
        registerTouchArea(touchEvent1);

        EasyTouchShape touchEvent2 = new EasyTouchShape(405f, 163f, 155f, 155f) {
            @Override
            protected void onButtonPress() {
                onChangePass(text2);
                super.onButtonPress();
            }
        };
        registerTouchArea(touchEvent2);

        EasyTouchShape touchEvent3 = new EasyTouchShape(561f, 163f, 155f, 155f) {
            @Override
            protected void onButtonPress() {
                onChangePass(text3);
                super.onButtonPress();
            }
        };
        registerTouchArea(touchEvent3);

        // Only the background batch goes on the list; the texts are handled in onUnload.
        unloadSpriteBatchList.add(spBackground);
    }

    @Override
    protected void onUnload() {
        // The texts are not in unloadSpriteBatchList, so they are released here first.
        if (text0 != null) {
            // Detach, dispose, then null. The null check skips a text already released, so a
            // second unload does nothing more here.
            detachChild(text0);
            text0.dispose();
            text0 = null;
        }

        if (text1 != null) {
            detachChild(text1);
            text1.dispose();
            text1 = null;
        }

        if (text2 != null) {
            detachChild(text2);
            text2.dispose();
            text2 = null;
        }

        if (text3 != null) {
            detachChild(text3);
            text3.dispose();
            text3 = null;
        }

        // Runs last so the base unload follows the text cleanup.
        super.onUnload();
    }
}
