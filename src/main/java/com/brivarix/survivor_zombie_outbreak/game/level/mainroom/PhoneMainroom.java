/*
 * Implements a phone keypad close-up: ten touch areas feed digits into onButtonPress, which plays
 * a sound, appends the digit to an on-screen Text and compares the entered number with
 * UNLOCK_NUMBER. A match grants the key item once, guarded by the shared
 * StateLocationHelper.MAIN_ROOM.GET_KEY flag, and the back button returns to mainroom_chess.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.mainroom;

import com.brivarix.survivor_zombie_outbreak.game.audio.MainStateAudio;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.AbstractGameLocation;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.EasyTouchShape;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.text.Text;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.text.TextFontOne;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import org.andengine.engine.camera.Camera;

public class PhoneMainroom extends AbstractGameLocation {

    /**
     * The display holds at most eight digits, so the parsed value stays below 100000000 and fits
     * in an int.
     */
    static final int UNLOCK_NUMBER = 56382272;
    private EasyTexture textureBackground;
    private EasySpriteBatch spBackground;
    private Text text;

    public PhoneMainroom(Camera mCamera) {
        super(mCamera);
    }

    /**
     * When the display already shows eight digits, the press only clears it and its digit is
     * dropped, so the ninth press starts a new empty entry.
     */
    protected void onButtonPress(final int number) {

        if (number % 2 == 0) {
            MainStateAudio.getSoundPacker().play(25);
        } else {
            MainStateAudio.getSoundPacker().play(26);
        }

        if (text.getText().length() == 8)
            text.setText("");
        else {
            text.setText(text.getText() + String.valueOf(number));
            // Every prefix is checked, so the key is granted as soon as the match occurs; GET_KEY
            // keeps a repeated entry from granting it twice.
            if (Integer.parseInt(text.getText().toString()) == UNLOCK_NUMBER && !StateLocationHelper.MAIN_ROOM.GET_KEY) {
                StateLocationHelper.MAIN_ROOM.GET_KEY = true;
                locationManager.onPickUpThings(ItemHelper.getItem("key"));
            }
        }
    }

    @Override
    public boolean isBackButtonEnabled() {
        return true;
    }

    @Override
    public void changeLocationBackButton() {
        locationManager.onChangeLocation("mainroom_chess");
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
        textureBackground = new EasyTexture("scenes/main_room/phone.jpg");
        textureBackground.load();
        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();
        attachChild(spBackground);

        EasyTouchShape touchEventDigit;
        // j is the row and i the column of 75 by 65 cells; digit is i + 3j + 1, so i=2, j=1 gives
        // 6 at x 600, y 70.
        for (int j = 0; j < 3; j++)
            for (int i = 0; i < 3; i++) {
                final int tempI = i;
                final int tempJ = j;
                touchEventDigit = new EasyTouchShape(450 + 75 * i, 5 + 65 * j, 75, 65) {
                    @Override
                    protected void onButtonPress() {
                        PhoneMainroom.this.onButtonPress(tempI + tempJ * 3 + 1);
                        super.onButtonPress();
                    }
                };
                registerTouchArea(touchEventDigit);
            }
        // Middle column (450 + 75) one row below the grid (5 + 65 * 3 = 200).
        EasyTouchShape touchEventZero = new EasyTouchShape(525, 200, 75, 65) {
            @Override
            protected void onButtonPress() {
                PhoneMainroom.this.onButtonPress(0);
                super.onButtonPress();
            }
        };
        registerTouchArea(touchEventZero);

        // The eight-character initial string matches the eight-digit limit, then is cleared so the
        // display starts empty.
        text = new TextFontOne(490, 280, "12345678", 35);
        text.setText("");
        text.setAlpha(0.8f);
        attachChild(text);

        unloadSpriteBatchList.add(spBackground);
    }

    @Override
    protected void onUnload() {
        if (text != null)
            text.dispose();
        text = null;
        super.onUnload();
    }
}
