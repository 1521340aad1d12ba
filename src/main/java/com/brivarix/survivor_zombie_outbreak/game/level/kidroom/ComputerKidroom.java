/*
 * Runs a computer-screen puzzle in the kid room: tapping the city or zip field slides a keyboard
 * image up from the bottom, and key taps add characters to the matching text until both texts
 * equal the stored answers. The show and hide methods animate the keyboard with MoveYModifier.
 * Their start and finish callbacks swap which touch areas are registered and set the show and
 * animate flags that every tap handler checks. Solving sets
 * StateLocationHelper.KIDROOM.COMPUTER_PASS_INPUT, which onLoad reads so that a later visit shows
 * the answers and a blinking pass image instead of the input fields.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.kidroom;

import com.brivarix.survivor_zombie_outbreak.game.audio.MainStateAudio;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.AbstractGameLocation;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.MainState;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.Sprite;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.EasyTouchShape;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.text.Text;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.text.TextFontOne;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;
import com.brivarix.survivor_zombie_outbreak.util.Data;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseSineInOut;

public class ComputerKidroom extends AbstractGameLocation {
    /**
     * Answers compared in checkPassword; their lengths also cap how many characters onInputCity
     * and onInputZip accept before clearing the text.
     */
    private static final String RIGHT_CITY = "DALLAS";
    private static final String RIGHT_ZIP_CODE = "75050";

    /**
     * Key characters in row order, read by key index: row one uses indices 0–9, row two 10–18 and
     * row three 19–25. For example, the third key of row two reads charAt(12), which is 'D'.
     */
    private static final String ALPH_KEYBOARD = "QWERTYUIOPASDFGHJKLZXCVBNM";
    /**
     * Digits read by key index in the same row-major way: rows of 3, 4 and 3 keys use indices 0–2,
     * 3–6 and 7–9.
     */
    private static final String NUM_KEYBOARD = "1234560789";

    /**
     * Duration of each keyboard slide in seconds, shared by all four show and hide modifiers.
     */
    private static final float ANIMATION_KEYBOARD_TIME = 0.5f;

    private EasySpriteBatch spBackground;
    private EasyTexture textureBackground;

    private EasySpriteBatch spPass;
    private EasyTexture texturePass;

    private Text textCity;
    private Text textZip;

    private EasyTouchShape touchArea;
    private EasyTouchShape touchCity;
    private EasyTouchShape touchZip;

    private Sprite spKeyboardAlph;
    private EasyTexture textureKeyboardAlph;

    private Sprite spKeyboardNum;
    private EasyTexture textureKeyboardNum;

    /**
     * A keyboard counts as shown only once its slide-in has finished. The animate flags are true
     * only while a slide is running, so taps on the fields and on the top area are ignored
     * mid-animation.
     */
    private boolean isKeyboardAlphShow = false;
    private boolean isKeyboardNumShow = false;

    private boolean isKeyboardAlphAnimate = false;
    private boolean isKeyboardNumAnimate = false;

    /**
     * Keeps the key shapes so the hide callbacks can unregister them. The alphabet loader fills
     * slots 0–25, and the null check in the hide loop skips any slot that was never filled.
     */
    private EasyTouchShape[] touchShapeArrayAlph = new EasyTouchShape[27];
    private EasyTouchShape[] touchShapeArrayNum = new EasyTouchShape[10];

    public ComputerKidroom(Camera pCamera) {
        super(pCamera);
    }

    /*KEYBOARD*/
    private void showKeyboardAlph() {
        // The game HUD is hidden for as long as the keyboard is up, and the hide callbacks show it
        // again.
        MainState.instance.mGameScene.getGameHud().hide();

        spKeyboardAlph.setVisible(true);
        spKeyboardAlph.setIgnoreUpdate(false);


        // Slides the keyboard from just below the screen (Y = CAMERA_HEIGHT) until its bottom edge
        // meets the screen bottom.
        spKeyboardAlph.registerEntityModifier(
                new MoveYModifier(ANIMATION_KEYBOARD_TIME, Data.CAMERA.CAMERA_HEIGHT, Data.CAMERA.CAMERA_HEIGHT - spKeyboardAlph.getHeight(), EaseSineInOut.getInstance()) {

                    @Override
                    protected void onModifierStarted(IEntity pItem) {
                        // The field shapes are removed so a second tap cannot start another slide
                        // or open the other keyboard while this one is moving or open.
                        unregisterTouchArea(touchCity);
                        unregisterTouchArea(touchZip);

                        isKeyboardAlphAnimate = true;

                        super.onModifierStarted(pItem);
                    }

                    @Override
                    protected void onModifierFinished(IEntity pItem) {
                        // Key shapes are built here, after the move ends, because
                        // loadKeyboardAlphTouch reads spKeyboardAlph.getY(). Building them earlier
                        // would place every key at the off-screen starting position.
                        loadKeyboardAlphTouch();
                        // touchArea spans the top 240 pixels, above the keyboard, so a tap there
                        // closes the keyboard.
                        registerTouchArea(touchArea);

                        isKeyboardAlphShow = true;
                        isKeyboardAlphAnimate = false;

                        super.onModifierFinished(pItem);
                    }
                }
        );
    }

    private void hideKeyboardAlph() {
        spKeyboardAlph.registerEntityModifier(
                new MoveYModifier(ANIMATION_KEYBOARD_TIME, Data.CAMERA.CAMERA_HEIGHT - spKeyboardAlph.getHeight(), Data.CAMERA.CAMERA_HEIGHT, EaseSineInOut.getInstance()) {

                    @Override
                    protected void onModifierStarted(IEntity pItem) {
                        // Removes each key shape and nulls its slot at the start of the slide-out,
                        // so keys cannot be pressed while the keyboard is moving away.
                        for (int i = 0; i < touchShapeArrayAlph.length; i++) {
                            if (touchShapeArrayAlph[i] != null) {
                                unregisterTouchArea(touchShapeArrayAlph[i]);
                            }

                            touchShapeArrayAlph[i] = null;
                        }

                        unregisterTouchArea(touchArea);

                        isKeyboardAlphAnimate = true;

                        super.onModifierStarted(pItem);
                    }

                    @Override
                    protected void onModifierFinished(IEntity pItem) {
                        // Once the code is solved, the fields stay unregistered so the keyboards
                        // can no longer be opened.
                        if (!StateLocationHelper.KIDROOM.COMPUTER_PASS_INPUT) {
                            registerTouchArea(touchCity);
                            registerTouchArea(touchZip);
                        }

                        MainState.instance.mGameScene.getGameHud().show();

                        // Hiding and ignoring updates only after the slide-out has finished lets
                        // the keyboard stay visible while it moves down.
                        spKeyboardAlph.setVisible(false);
                        spKeyboardAlph.setIgnoreUpdate(true);

                        isKeyboardAlphShow = false;
                        isKeyboardAlphAnimate = false;

                        super.onModifierFinished(pItem);
                    }
                }
        );
    }

    private void showKeyboardNum() {
        MainState.instance.mGameScene.getGameHud().hide();

        spKeyboardNum.setVisible(true);
        spKeyboardNum.setIgnoreUpdate(false);

        // Same slide-in as the alphabet keyboard. It uses its own flags, but the field and
        // top-area handlers check both keyboards' flags together.
        spKeyboardNum.registerEntityModifier(
                new MoveYModifier(ANIMATION_KEYBOARD_TIME, Data.CAMERA.CAMERA_HEIGHT, Data.CAMERA.CAMERA_HEIGHT - spKeyboardNum.getHeight(), EaseSineInOut.getInstance()) {

                    @Override
                    protected void onModifierStarted(IEntity pItem) {
                        unregisterTouchArea(touchCity);
                        unregisterTouchArea(touchZip);

                        isKeyboardNumAnimate = true;

                        super.onModifierStarted(pItem);
                    }

                    @Override
                    protected void onModifierFinished(IEntity pItem) {
                        // The keys must be built after the move for the same reason as the
                        // alphabet keys: they take the sprite's final Y.
                        loadKeyboardNumTouch();
                        registerTouchArea(touchArea);

                        isKeyboardNumShow = true;
                        isKeyboardNumAnimate = false;

                        super.onModifierFinished(pItem);
                    }
                }
        );
    }

    private void hideKeyboardNum() {
        spKeyboardNum.registerEntityModifier(
                new MoveYModifier(ANIMATION_KEYBOARD_TIME, Data.CAMERA.CAMERA_HEIGHT - spKeyboardNum.getHeight(), Data.CAMERA.CAMERA_HEIGHT, EaseSineInOut.getInstance()) {

                    @Override
                    protected void onModifierStarted(IEntity pItem) {
                        // Clears the digit keys at the start of the slide-out so no digit can be
                        // typed while the keyboard moves.
                        for (int i = 0; i < touchShapeArrayNum.length; i++) {
                            if (touchShapeArrayNum[i] != null) {
                                unregisterTouchArea(touchShapeArrayNum[i]);
                            }

                            touchShapeArrayNum[i] = null;
                        }

                        unregisterTouchArea(touchArea);

                        isKeyboardNumAnimate = true;

                        super.onModifierStarted(pItem);
                    }

                    @Override
                    protected void onModifierFinished(IEntity pItem) {
                        // Fields are registered again only while the puzzle is unsolved.
                        if (!StateLocationHelper.KIDROOM.COMPUTER_PASS_INPUT) {
                            registerTouchArea(touchCity);
                            registerTouchArea(touchZip);
                        }

                        MainState.instance.mGameScene.getGameHud().show();

                        spKeyboardNum.setVisible(false);
                        spKeyboardNum.setIgnoreUpdate(true);

                        isKeyboardNumShow = false;
                        isKeyboardNumAnimate = false;

                        super.onModifierFinished(pItem);
                    }
                }
        );
    }

    private void loadKeyboardAlphTouch() {
        // Row one: 10 keys, each 80×80, starting at X = 0. For example, key i = 3 spans X 240–320
        // and types 'R'.
        for (int i = 0; i < 10; i++) {
            final int index = i;
            EasyTouchShape touchShape = new EasyTouchShape(i * 80, spKeyboardAlph.getY(), 80, 80) {

                @Override
                protected void onButtonPress() {
                    onInputCity(ALPH_KEYBOARD.charAt(index));

                    super.onButtonPress();
                }
            };

            registerTouchArea(touchShape);

            touchShapeArrayAlph[i] = touchShape;
        }

        for (int i = 0; i < 9; i++) {
            final int index = i;
            // Row two is shifted 42 pixels right and sits 80 pixels lower; it maps keys to indices
            // 10–18.
            EasyTouchShape touchShape = new EasyTouchShape(42 + i * 80, spKeyboardAlph.getY() + 80, 80, 80) {

                @Override
                protected void onButtonPress() {
                    onInputCity(ALPH_KEYBOARD.charAt(index + 10));

                    super.onButtonPress();
                }
            };

            registerTouchArea(touchShape);

            touchShapeArrayAlph[i + 10] = touchShape;
        }

        for (int i = 0; i < 7; i++) {
            final int index = i;
            // Row three starts at X = 120, 160 pixels below the keyboard top, and maps its 7 keys
            // to indices 19–25 ('Z' to 'M').
            EasyTouchShape touchShape = new EasyTouchShape(120 + i * 80, 160 + spKeyboardAlph.getY(), 80, 80) {

                @Override
                protected void onButtonPress() {
                    onInputCity(ALPH_KEYBOARD.charAt(index + 19));

                    super.onButtonPress();
                }
            };

            registerTouchArea(touchShape);

            touchShapeArrayAlph[i + 19] = touchShape;
        }
    }

    private void loadKeyboardNumTouch() {
        for (int i = 0; i < 3; i++) {
            final int index = i;
            // The digit keys are 215 pixels wide. Each row starts at X = 0, so a 4-key row spans
            // 860 pixels and the 3-key rows span 645.
            EasyTouchShape touchShape = new EasyTouchShape(i * 215, spKeyboardNum.getY(), 215, 80) {

                @Override
                protected void onButtonPress() {
                    onInputZip(NUM_KEYBOARD.charAt(index));

                    super.onButtonPress();
                }
            };

            registerTouchArea(touchShape);

            touchShapeArrayNum[i] = touchShape;
        }

        for (int i = 0; i < 4; i++) {
            final int index = i;
            EasyTouchShape touchShape = new EasyTouchShape(i * 215, spKeyboardNum.getY() + 80, 215, 80) {

                @Override
                protected void onButtonPress() {
                    // Row two reads indices 3–6. For example, its first key types '4'.
                    onInputZip(NUM_KEYBOARD.charAt(index + 3));

                    super.onButtonPress();
                }
            };

            registerTouchArea(touchShape);

            touchShapeArrayNum[i + 3] = touchShape;
        }

        for (int i = 0; i < 3; i++) {
            final int index = i;
            EasyTouchShape touchShape = new EasyTouchShape(i * 215, 160 + spKeyboardNum.getY(), 215, 80) {

                @Override
                protected void onButtonPress() {
                    // Row three reads indices 7–9.
                    onInputZip(NUM_KEYBOARD.charAt(index + 7));

                    super.onButtonPress();
                }
            };

            registerTouchArea(touchShape);

            touchShapeArrayNum[i + 7] = touchShape;
        }
    }

    private void onInputCity(char symbol) {
        // A key click sound plays on every press, including a press that clears the text.
        MainStateAudio.getSoundPacker().play(1);

        // A press on a full field empties it and drops the pressed letter. With "DALLAS" (6
        // characters) showing, tapping 'Q' gives "", not "Q". With "DALLA" showing, tapping 'S'
        // gives "DALLAS" and then checks the answer.
        if (textCity.getText().length() >= RIGHT_CITY.length()) {
            textCity.setText("");
        } else {
            textCity.setText(textCity.getText() + Character.toString(symbol));

            checkPassword();
        }
    }

    private void onInputZip(char symbol) {
        MainStateAudio.getSoundPacker().play(1);

        // The zip field has the same wrap rule, capped at 5 characters.
        if (textZip.getText().length() >= RIGHT_ZIP_CODE.length()) {
            textZip.setText("");
        } else {
            textZip.setText(textZip.getText() + Character.toString(symbol));

            checkPassword();
        }
    }

    private void checkPassword() {
        // Both fields must match at once. Whichever field is completed second triggers the solve,
        // because each input method checks after every character it adds.
        if ((textCity.getText().toString().equals(RIGHT_CITY)) && (textZip.getText().toString().equals(RIGHT_ZIP_CODE))) {
            // The flag is set before the hide runs. The hide's finish callback reads it and leaves
            // the fields unregistered.
            StateLocationHelper.KIDROOM.COMPUTER_PASS_INPUT = true;

            clearTouchAreas();

            loadPass();
            unloadSpriteBatchList.add(spPass);

            // Only the keyboard that is open at that moment is slid away.
            if (isKeyboardAlphShow) {
                hideKeyboardAlph();
            } else if (isKeyboardNumShow) {
                hideKeyboardNum();
            }
        }
    }

    private void loadPass() {
        // The pass image is drawn from a 512×128 texture at (193, 249), below the two text lines.
        texturePass = new EasyTexture("scenes/kidroom/things/computer_pass.png", 512, 128);
        texturePass.load();

        spPass = new EasySpriteBatch(texturePass.getTextureRegion().getTexture(), 1);
        spPass.easyDraw(texturePass.getTextureRegion(), 193, 249);
        spPass.submit();

        attachChild(spPass);
        // A repeating 0.6-second timer flips the image's visibility, making it blink on and off.
        // One full cycle takes 1.2 seconds.
        spPass.registerUpdateHandler(new TimerHandler(0.6f, true, new ITimerCallback() {

            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                if (spPass.isVisible()) {
                    spPass.setVisible(false);
                } else {
                    spPass.setVisible(true);
                }
            }
        }));
    }

    @Override
    public boolean isBackButtonEnabled() {
        return true;
    }

    @Override
    public void changeLocationBackButton() {
        // The back button leads to the location registered as "kidroom_room". The left and right
        // buttons are disabled on this screen.
        locationManager.onChangeLocation("kidroom_room");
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
        textureBackground = new EasyTexture("scenes/kidroom/computer.jpg");
        textureBackground.load();

        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();

        attachChild(spBackground);

        // Both texts are created holding the answers. On a solved visit they keep them; otherwise
        // they are cleared just below.
        textCity = new TextFontOne(373, 125, RIGHT_CITY, 60, Color.GREEN);
        attachChild(textCity);

        textZip = new TextFontOne(452, 188, RIGHT_ZIP_CODE, 60, Color.GREEN);
        attachChild(textZip);

        // On a solved visit, onLoad creates no keyboards, fields or tap areas, so the screen only
        // displays the answers and the blinking image.
        if (StateLocationHelper.KIDROOM.COMPUTER_PASS_INPUT) {
            loadPass();
        } else {
            textCity.setText("");
            textZip.setText("");

            textureKeyboardAlph = new EasyTexture("scenes/kidroom/things/keyboard_alph.jpg");
            textureKeyboardAlph.load();

            // Both keyboards start at (0, 0), hidden and not updating. Their showing position is
            // set only by the slide modifiers.
            spKeyboardAlph = new Sprite(0, 0, textureKeyboardAlph.getTextureRegion());
            spKeyboardAlph.setVisible(false);
            spKeyboardAlph.setIgnoreUpdate(true);

            attachChild(spKeyboardAlph);

            textureKeyboardNum = new EasyTexture("scenes/kidroom/things/keyboard_num.jpg");
            textureKeyboardNum.load();

            spKeyboardNum = new Sprite(0, 0, textureKeyboardNum.getTextureRegion());
            spKeyboardNum.setVisible(false);
            spKeyboardNum.setIgnoreUpdate(true);

            attachChild(spKeyboardNum);

            // The city field starts the alphabet keyboard only when neither keyboard is shown or
            // moving.
            touchCity = new EasyTouchShape(210, 125, 370, 55) {

                @Override
                protected void onButtonPress() {
                    if (!isKeyboardAlphAnimate && !isKeyboardAlphShow && !isKeyboardNumAnimate && !isKeyboardNumShow) {
                        showKeyboardAlph();
                    }

                    super.onButtonPress();
                }
            };

            registerTouchArea(touchCity);

            // The zip field sits 58 pixels below the city field and opens the digit keyboard under
            // the same condition.
            touchZip = new EasyTouchShape(210, 183, 370, 55) {

                @Override
                protected void onButtonPress() {
                    if (!isKeyboardAlphAnimate && !isKeyboardAlphShow && !isKeyboardNumAnimate && !isKeyboardNumShow) {
                        showKeyboardNum();
                    }

                    super.onButtonPress();
                }
            };

            registerTouchArea(touchZip);

            // Created here but registered only by the slide-in finish callbacks and removed again
            // when a slide-out starts.
            touchArea = new EasyTouchShape(0, 0, Data.CAMERA.CAMERA_WIDTH, 240) {

                @Override
                protected void onButtonPress() {
                    if (!isKeyboardAlphAnimate && !isKeyboardNumAnimate) {
                        if (isKeyboardAlphShow) {
                            hideKeyboardAlph();
                        } else if (isKeyboardNumShow) {
                            hideKeyboardNum();
                        }
                    }

                    super.onButtonPress();
                }
            };
        }

        // spPass is added here even when it was not created, as on an unsolved visit.
        // checkPassword adds it again when the puzzle is solved.
        unloadSpriteBatchList.add(spPass);
        unloadSpriteBatchList.add(spBackground);
    }

    @Override
    protected void onUnload() {
        // The keyboards exist only if the code was not yet solved at load, and their textures are
        // not in unloadSpriteBatchList.
        if (textureKeyboardAlph != null) {
            textureKeyboardAlph.unload();
            // Both keyboard textures are created in the same branch of onLoad, so checking one of
            // them for null covers both.
            textureKeyboardNum.unload();
        }
        super.onUnload();
    }
}
