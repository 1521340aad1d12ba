/*
 * Shows a kid-room close-up where using pencils from the toolbar reveals a code image. The shared
 * KIDROOM PENCILS_CODE flag decides at load whether the code sprite is attached at once or whether
 * a touch area waits for the pencils. Back returns to "kidroom_room" and the other buttons are
 * disabled.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.kidroom;

import com.brivarix.survivor_zombie_outbreak.ZombieActivity;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.AbstractGameLocation;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.hud.ToolbarLogicHUD;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.EasyTouchShape;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import org.andengine.engine.camera.Camera;

public class PencilsKidroom extends AbstractGameLocation {
    public PencilsKidroom(Camera pCamera) {
        super(pCamera);
    }

    private EasySpriteBatch spBackground;
    private EasyTexture textureBackground;

    private EasyTexture texturePencilsCode;
    private EasySpriteBatch spPencilsCode;

    @Override
    public boolean isBackButtonEnabled() {
        return true;
    }

    @Override
    public void changeLocationBackButton() {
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
        textureBackground = new EasyTexture("scenes/kidroom/pencils.jpg");
        textureBackground.load();
        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();
        attachChild(spBackground);

        texturePencilsCode = new EasyTexture("scenes/kidroom/things/pencils_code.png", 1024, 256);
        texturePencilsCode.load();
        // The code batch is built on every load, even before it is shown, so the touch handler
        // only needs to attach it.
        spPencilsCode = new EasySpriteBatch(texturePencilsCode.getTextureRegion().getTexture(), 1);
        spPencilsCode.easyDraw(texturePencilsCode.getTextureRegion(), 153, 89);
        spPencilsCode.submit();
        if (StateLocationHelper.KIDROOM.PENCILS_CODE) {
            attachChild(spPencilsCode);
        } else {
            // The touch rectangle starts at the sprite's position (153,89) and spans 550 by 240.
            EasyTouchShape touchEventPencils = new EasyTouchShape(153, 89, 550, 240) {
                @Override
                protected void onButtonPress() {
                    // Rechecks the shared flag at press time, not only at load.
                    if (!StateLocationHelper.KIDROOM.PENCILS_CODE) {
                        // Only a selected toolbar item of type pencils works; with no item
                        // selected, the tap does nothing.
                        ToolbarLogicHUD.ToolbarItem toolbarItem = ZombieActivity.mainState.mGameScene.getGameHud().getToolbarHUD().getToolbarItemActive();
                        if (toolbarItem != null) {
                            String type = toolbarItem.item.type;
                            if (type == "pencils") {
                                StateLocationHelper.KIDROOM.PENCILS_CODE = true;
                                // Passes the pencils item to onThrownItem, removes this area so it
                                // can't fire again, and then attaches the code sprite.
                                PencilsKidroom.this.locationManager.onThrownItem(ItemHelper.getItem("pencils"));
                                PencilsKidroom.this.unregisterTouchArea(this);
                                PencilsKidroom.this.attachChild(PencilsKidroom.this.spPencilsCode);
                            }
                        }
                    }
                    super.onButtonPress();
                }
            };
            registerTouchArea(touchEventPencils);
        }
        // Both batches are listed for unloading whether or not the code sprite was attached.
        unloadSpriteBatchList.add(spPencilsCode);
        unloadSpriteBatchList.add(spBackground);
    }
}
