/*
 * Shows the opened pumpkin on the second floor as a tap puzzle and, once it is solved, a revolver
 * to pick up. onLoad builds the scene from the shared StateLocationHelper.SECOND_FLOOR flags.
 * While PUMPKIN_CLEAR is unset, it lays a 3x3 grid of touch areas over the pumpkin, and each area
 * forwards its index to onButtonPress. onButtonPress checks every tap against RIGHT_MOVES and
 * reveals crack frames as the sequence grows. Nine correct taps in a row call onGameWin, which
 * records the win, fades the puzzle layers out and only then enables the revolver pick-up.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.secondfloor;

import com.brivarix.survivor_zombie_outbreak.game.audio.MainStateAudio;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.AbstractGameLocation;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.Sprite;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.EasyTouchShape;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyAnimationMain;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyAnimationTextureRegion;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;

public class PumpkinOpenSecondfloor extends AbstractGameLocation {

    private Sprite                    spPumpkinOpenFull;
    private EasySpriteBatch           spRevolver;
    private EasySpriteBatch           spBackground;

    private EasyTexture               textureBackground;
    private EasyTexture               textureRevolver;
    private EasyTexture               textureBackgroundOpenFull;

    private EasyTouchShape            touchEventRevolver;

    private EasyAnimationTextureRegion pumpkinTextures;

    /**
     * Required tap order: the character at position n is the grid index expected for the (n+1)th
     * correct tap, so the first tap must be index 4 and the second index 0.
     */
    private static final String    RIGHT_MOVES     = "405613872";

    /**
     * Digits of the correct taps so far; its length is the position in RIGHT_MOVES to check next.
     * It is created empty in onLoad only while the puzzle is unsolved.
     */
    private String                     moves;

    public PumpkinOpenSecondfloor(Camera pCamera) {
        super(pCamera);
    }

    /**
     * Compares the tapped grid index (0..8, row-major) with the next expected digit. Example: with
     * moves "4", tapping index 0 matches RIGHT_MOVES.charAt(1), so crack frame 0 is shown, moves
     * becomes "40" and sound 31 plays. Any wrong tap hides every frame and restarts from an empty
     * string.
     */
    protected void onButtonPress(int index) {
        if (Character.getNumericValue(RIGHT_MOVES.charAt(moves.length())) == index) {
            pumpkinTextures.showFrame(index);
            moves += index;

            MainStateAudio.getSoundPacker().play(31);
        } else {
            pumpkinTextures.hideAllFrame();
            moves = "";
        }
        // Checked after appending, so the ninth correct tap triggers the win at once.
        if (moves.length() == 9)
            onGameWin();
    }

    private void onGameWin() {
        // Set before the fade starts, so later loads of this location and of the room view treat
        // the pumpkin as solved.
        StateLocationHelper.SECOND_FLOOR.PUMPKIN_CLEAR = true;
        // AlphaModifier(1, 1, 0) fades from fully opaque to transparent over one second.
        spPumpkinOpenFull.registerEntityModifier(new AlphaModifier(1,1,0));
        pumpkinTextures.registerEntityModifier(new AlphaModifier(1,1,0) {
            @Override
            protected void onModifierStarted(IEntity pItem) {
                // Removing every touch area when the fade starts stops further digit taps from
                // reaching onButtonPress after the win.
                PumpkinOpenSecondfloor.this.clearTouchAreas();
                super.onModifierStarted(pItem);
            }

            @Override
            protected void onModifierFinished(IEntity pItem) {
                // The puzzle layers are removed and the revolver touch area made live only after
                // the fade ends, so the revolver cannot be taken through the fading pumpkin.
                pumpkinTextures.hideAllFrame();
                pumpkinTextures.detachSelf();
                spPumpkinOpenFull.detachSelf();
                registerTouchArea(touchEventRevolver);
                super.onModifierFinished(pItem);
            }
        });
    }

    private boolean isRepeatMoves(int index) {
        boolean repeat = false;
        for (int i = 0; i < moves.length(); i++) {
            int number = Character.getNumericValue(moves.charAt(i));
            if (number == index) {
                repeat = true;
                break;
            }
        }
        return repeat;
    }

    @Override
    public boolean isBackButtonEnabled() {
        return true;
    }

    @Override
    public void changeLocationBackButton() {
        locationManager.onChangeLocation("secondfloor_room");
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
        textureBackground = new EasyTexture("scenes/second_floor/pumpkin_open.jpg");
        textureBackground.load();
        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();
        attachChild(spBackground);

        // The revolver sprite and its touch area are built only while the revolver has not been
        // taken. The touch area is registered later, either just below when the puzzle is already
        // solved or in onGameWin.
        if (!StateLocationHelper.SECOND_FLOOR.GET_REVOLVER) {
            textureRevolver = new EasyTexture("scenes/second_floor/things/pumpkin_revolver.png", 256, 128);
            textureRevolver.load();
            spRevolver = new EasySpriteBatch(textureRevolver.getTextureRegion().getTexture(), 1);
            spRevolver.easyDraw(textureRevolver.getTextureRegion(), 302.0f, 342.0f);
            spRevolver.submit();
            attachChild(spRevolver);

            touchEventRevolver = new EasyTouchShape(302.0f, 342.0f, 220.0f, 100.0f) {
                @Override
                protected void onButtonPress() {
                    // Re-checking the flag keeps the pick-up to a single time, because the touch
                    // area stays registered after the sprite is removed.
                    if (!StateLocationHelper.SECOND_FLOOR.GET_REVOLVER) {
                        locationManager.onPickUpThings(ItemHelper.getItem("revolver_not_loaded"));
                        PumpkinOpenSecondfloor.this.detachChild(spRevolver);
                        StateLocationHelper.SECOND_FLOOR.GET_REVOLVER = true;
                    }
                    super.onButtonPress();
                }
            };
        }

        if (StateLocationHelper.SECOND_FLOOR.PUMPKIN_CLEAR) {
            if (!StateLocationHelper.SECOND_FLOOR.GET_REVOLVER)
                registerTouchArea(touchEventRevolver);
        } else {
            textureBackgroundOpenFull = new EasyTexture("scenes/second_floor/things/pumpkin_open_full.png");
            textureBackgroundOpenFull.load();

            spPumpkinOpenFull = new Sprite(0, 0, textureBackgroundOpenFull.getTextureRegion());
            attachChild(spPumpkinOpenFull);
            moves = new String();

            // 3x3 grid of touch areas over the pumpkin, one per digit
            for (int j = 0; j < 3; j++) {
                for (int i = 0; i < 3; i++) {
                    final int tempI = i;
                    final int tempJ = j;
                    // Cell (i, j) covers a 128.33 x 125 rectangle. For example, i=1, j=2 starts at
                    // x 343.33, y 310 and reports index 7, and the whole grid spans 385 x 375 from
                    // (215, 60). tempI and tempJ are final copies so the anonymous class can
                    // capture them.
                    EasyTouchShape touchEventDigit = new EasyTouchShape(215 + 128.33333f * i, 60 + 125.0f * j, 128.33333f, 125.0f) {
                        @Override
                        protected void onButtonPress() {
                            PumpkinOpenSecondfloor.this.onButtonPress(tempI + tempJ * 3);
                            super.onButtonPress();
                        }
                    };
                    registerTouchArea(touchEventDigit);
                }
            }

            String path = "scenes/second_floor/things/pumpkin_crack.png";
            // Nine crack overlays cut from one image, listed in the order that showFrame(index)
            // uses for the grid index of the tapped cell.
            pumpkinTextures = new EasyAnimationTextureRegion(
                    new EasyAnimationMain.TextureInfo(path, 256, 256, 246.0f, 81.0f),
                    new EasyAnimationMain.TextureInfo(path, 256, 256, 389.0f, 87.0f),
                    new EasyAnimationMain.TextureInfo(path, 256, 256, 508.0f, 87.0f),
                    new EasyAnimationMain.TextureInfo(path, 256, 256, 272.0f, 220.0f),
                    new EasyAnimationMain.TextureInfo(path, 128, 256, 382.0f, 218.0f),
                    new EasyAnimationMain.TextureInfo(path, 128, 256, 487.0f, 221.0f),
                    new EasyAnimationMain.TextureInfo(path, 256, 256, 257.0f, 361.0f),
                    new EasyAnimationMain.TextureInfo(path, 256, 256, 388.0f, 351.0f),
                    new EasyAnimationMain.TextureInfo(path, 128, 256, 505.0f, 351.0f)
            );
            pumpkinTextures.load();
            pumpkinTextures.show();
            attachChild(pumpkinTextures);
        }

        // Both batches go on the base class's unload list; spRevolver is still null here when the
        // revolver was taken before this load.
        unloadSpriteBatchList.add(spRevolver);
        unloadSpriteBatchList.add(spBackground);
    }
}
