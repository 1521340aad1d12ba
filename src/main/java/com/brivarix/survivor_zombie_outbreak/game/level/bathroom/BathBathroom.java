/*
 * Builds the bath close-up from shared bathroom flags: the background always, a blood overlay with
 * its touch zone while the bath is not cleared, and a key sprite with its own zone while key 5 has
 * not been taken. Tapping the blood with the "hook" toolbar item sets BATH_CLEAR and reports the
 * hook as thrown. It then swaps the blood for the key and hands touch over from the blood zone to
 * the key zone. Tapping the key sets GET_KEY_5, removes the key and reports it as picked up.
 * Because the flags live in StateLocationHelper, a reload rebuilds the same stage of the puzzle.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.bathroom;

import com.brivarix.survivor_zombie_outbreak.ZombieActivity;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.AbstractGameLocation;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.hud.ToolbarLogicHUD;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.EasyTouchShape;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import org.andengine.engine.camera.Camera;

public class BathBathroom extends AbstractGameLocation {
    private EasyTexture textureBlood;
    private EasyTexture textureBackground;
    private EasyTexture textureKey;

    private EasySpriteBatch spBlood;
    private EasySpriteBatch spBackground;
    private EasySpriteBatch spKey;

    private EasyTouchShape touchEventKey;

    public BathBathroom(Camera pCamera) {
        super(pCamera);
    }

    @Override
    public boolean isBackButtonEnabled() {
        return true;
    }

    @Override
    public void changeLocationBackButton() {
        locationManager.onChangeLocation("bathroom_room");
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
        textureBackground = new EasyTexture("scenes/bathroom/bath.jpg");
        textureBackground.load();
        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();
        attachChild(spBackground);

        // Blood parts are built only while the bath is still dirty, so once BATH_CLEAR is set,
        // later loads skip them entirely.
        if (!StateLocationHelper.BATHROOM.BATH_CLEAR) {
            textureBlood = new EasyTexture("scenes/bathroom/things/bath_blood.png", 1024, 256);
            textureBlood.load();
            spBlood = new EasySpriteBatch(textureBlood.getTextureRegion().getTexture(), 1);
            spBlood.easyDraw(textureBlood.getTextureRegion(), 134f, 88f);
            spBlood.submit();
            attachChild(spBlood);

            // Zone at x 134, y 80, 600 wide and 200 high, laid over the blood drawn at 134, 88.
            EasyTouchShape touchEventBlood = new EasyTouchShape(134f, 80f, 600f, 200f) {
                @Override
                protected void onButtonPress() {
                    ToolbarLogicHUD.ToolbarItem toolbarItem = ZombieActivity.mainState.mGameScene.getGameHud().getToolbarHUD().getToolbarItemActive();
                    // With no active toolbar item, or any item other than the hook, the tap
                    // changes nothing here and only the base press handling runs.
                    if (toolbarItem != null) {
                        if (toolbarItem.item.type == "hook") {
                            StateLocationHelper.BATHROOM.BATH_CLEAR = true;
                            locationManager.onThrownItem(ItemHelper.getItem("hook"));
                            BathBathroom.this.detachChild(spBlood);

                            // spKey and touchEventKey are assigned further down in this same
                            // onLoad, which finishes before any tap is handled.
                            BathBathroom.this.attachChild(spKey);
                            // The blood zone removes itself so a second tap with the hook cannot
                            // report it as thrown again.
                            unregisterTouchArea(this);
                            registerTouchArea(touchEventKey);
                        }
                    }
                    super.onButtonPress();
                }
            };
            registerTouchArea(touchEventBlood);
        }

        // The key is prepared whenever it has not been picked up. It is shown and made touchable
        // at load only if the bath is already clear; otherwise the blood handler attaches it
        // later.
        if (!StateLocationHelper.BATHROOM.GET_KEY_5) {
            textureKey = new EasyTexture("scenes/bathroom/things/bath_key.png", 64, 64);
            textureKey.load();
            spKey = new EasySpriteBatch(textureKey.getTextureRegion().getTexture(), 1);
            spKey.easyDraw(textureKey.getTextureRegion(), 345f, 205f);
            spKey.submit();
            if (StateLocationHelper.BATHROOM.BATH_CLEAR) {
                attachChild(spKey);
            }
            // Key zone, 90 by 60 at 330, 190, placed around the key drawn at 345, 205.
            touchEventKey = new EasyTouchShape(330f, 190f, 90f, 60f) {
                @Override
                protected void onButtonPress() {
                    StateLocationHelper.BATHROOM.GET_KEY_5 = true;
                    BathBathroom.this.detachChild(spKey);
                    // Removing the zone after pickup keeps the key from being collected a second
                    // time.
                    unregisterTouchArea(this);
                    locationManager.onPickUpThings(ItemHelper.getItem("key_5"));
                    super.onButtonPress();
                }
            };
            if (StateLocationHelper.BATHROOM.BATH_CLEAR) {
                registerTouchArea(touchEventKey);
            }
        }

        // All three batches are handed to the base class through unloadSpriteBatchList for release
        // when the scene unloads.
        unloadSpriteBatchList.add(spKey);
        unloadSpriteBatchList.add(spBlood);
        unloadSpriteBatchList.add(spBackground);
    }
}
