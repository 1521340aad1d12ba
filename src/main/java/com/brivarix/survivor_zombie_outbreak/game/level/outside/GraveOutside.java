/*
 * Runs the outer grave scene, where a shovel is used on the grave before the close-up can be
 * entered. Whether the grave has been dug is read from StateLocationHelper.OUTSIDE.GRAVE_BUG,
 * which lives outside this instance, so it persists after this location is unloaded. When the flag
 * is set, onLoad attaches the grave overlay; otherwise it loads the shovel texture. Tapping the
 * grave with the shovel active plays a shovel move three times, then sets the flag, shows the
 * overlay and passes the shovel to locationManager.onThrownItem. Once the flag is set, tapping the
 * grave moves to outside_graveclose.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.outside;

import com.brivarix.survivor_zombie_outbreak.ZombieActivity;
import com.brivarix.survivor_zombie_outbreak.game.audio.MainStateAudio;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.AbstractGameLocation;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.hud.ToolbarLogicHUD;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.Sprite;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.EasyTouchShape;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.ease.EaseCubicIn;
import org.andengine.util.modifier.ease.EaseCubicInOut;

public class GraveOutside extends AbstractGameLocation {

    private EasySpriteBatch spBackground;
    private EasySpriteBatch spGrave;
    private EasyTexture textureBackground;
    private EasyTexture textureGrave;
    private EasyTexture textureShovel;
    private Sprite spShovel;

    private static final int SHOVEL_LOOP_ANIMATION_VALUE = 3;
    private static final float SHOVEL_ANIMATION_TIME = 0.5f;
    /**
     * Set on the first valid shovel tap and never cleared here, so the shovel sequence starts at
     * most once per instance.
     */
    private boolean isShovelAnimate = false;

    public GraveOutside(Camera pCamera) {
        super(pCamera);
    }

    private void loadAndShowShovelAnimation() {
        // The 0,0 position is overwritten by the move modifiers from their first update.
        spShovel = new Sprite(0, 0, textureShovel.getTextureRegion());
        MoveModifier leftMove = new MoveModifier(SHOVEL_ANIMATION_TIME, 488, 415, 80, 130, EaseCubicIn.getInstance());
        // rightMove mirrors leftMove's values, so each loop ends where it began.
        MoveModifier rightMove = new MoveModifier(SHOVEL_ANIMATION_TIME, 415, 488, 130, 80, EaseCubicInOut.getInstance());
        SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(leftMove, rightMove);
        final LoopEntityModifier loopEntityModifier = new LoopEntityModifier(
                sequenceEntityModifier, SHOVEL_LOOP_ANIMATION_VALUE) {
            // Runs once, after all SHOVEL_LOOP_ANIMATION_VALUE loops. It sets the flag before the
            // overlay is attached, so later taps take the close-up branch.
            @Override
            protected void onModifierFinished(IEntity pItem) {
                StateLocationHelper.OUTSIDE.GRAVE_BUG = true;
                // spGrave was built in onLoad but left detached while the flag was false.
                attachChild(spGrave);
                spShovel.detachSelf();
                locationManager.onThrownItem(ItemHelper.getItem("shovel"));
                super.onModifierFinished(pItem);
            }
        };
        spShovel.registerEntityModifier(loopEntityModifier);
        attachChild(spShovel);
        // The sound plays once when the sequence starts, not once per loop.
        MainStateAudio.getSoundPacker().play(27);
    }

    @Override
    public boolean isBackButtonEnabled() {
        return true;
    }

    @Override
    public void changeLocationBackButton() {
        locationManager.onChangeLocation("outside_room");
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
        textureBackground = new EasyTexture("scenes/outside/grave.jpg");
        textureBackground.load();

        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();
        attachChild(spBackground);

        textureGrave = new EasyTexture("scenes/outside/things/grave_grave_bug.png", 512, 512);
        textureGrave.load();

        spGrave = new EasySpriteBatch(textureGrave.getTextureRegion().getTexture(), 1);
        spGrave.easyDraw(textureGrave.getTextureRegion(), 216, 125);
        spGrave.submit();

        // spGrave is built either way, so it is always ready to attach and always in the unload
        // list.
        if (StateLocationHelper.OUTSIDE.GRAVE_BUG) {
            attachChild(spGrave);
        } else {
            // The shovel texture is loaded only while the grave is undug, which is the only case
            // where loadAndShowShovelAnimation can run.
            textureShovel = new EasyTexture("scenes/outside/things/grave_shovel.png", 256, 256);
            textureShovel.load();
        }
        EasyTouchShape touchEventGrave = new EasyTouchShape(225, 115, 400, 350) {
            @Override
            protected void onButtonPress() {
                // Undug: only an active shovel item starts the dig, and only if no dig has started
                // yet. Dug: any tap opens the close-up.
                if (!StateLocationHelper.OUTSIDE.GRAVE_BUG) {
                    ToolbarLogicHUD.ToolbarItem toolbarItem = ZombieActivity.mainState.mGameScene.getGameHud().getToolbarHUD().getToolbarItemActive();
                    if (toolbarItem != null && toolbarItem.item.type == "shovel" && !isShovelAnimate) {
                        isShovelAnimate = true;
                        loadAndShowShovelAnimation();
                    }
                } else {
                    locationManager.onChangeLocation("outside_graveclose");
                }
                super.onButtonPress();
            }
        };
        registerTouchArea(touchEventGrave);

        unloadSpriteBatchList.add(spGrave);
        unloadSpriteBatchList.add(spBackground);
    }
}
