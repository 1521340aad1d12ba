/*
 * Shows a close-up kid-room location where the player picks up a magnet, places a flower held in
 * the toolbar, and then takes a key that the flower reveals. Progress lives in the shared KIDROOM
 * flags GET_MAGNET, FLOWER_INPUT and GET_KEY_4. onLoad reads these flags to decide which sprites
 * to attach and which touch areas to register, and the touch handlers set them, so reloading the
 * location shows the state the player left. Back returns to the location named "kidroom_room"; the
 * left and right buttons are disabled.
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

public class FlowerKidroom extends AbstractGameLocation {
    public FlowerKidroom(Camera pCamera) {
        super(pCamera);
    }

    private EasySpriteBatch spBackground;
    private EasyTexture textureBackground;

    private EasyTexture textureFlower;
    private EasySpriteBatch spFlower;

    private EasyTexture textureShelf;
    private EasySpriteBatch spShelf;

    private EasyTexture textureKey;
    private EasySpriteBatch spKey;

    private EasyTexture textureMagnet;
    private EasySpriteBatch spMagnet;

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
        textureBackground = new EasyTexture("scenes/kidroom/flower.jpg");
        textureBackground.load();
        // The background is attached first so every sprite attached later is drawn over it.
        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();
        attachChild(spBackground);

        // The magnet sprite and its touch area exist only while the magnet hasn't been taken, so a
        // reload after pickup shows neither.
        if (!StateLocationHelper.KIDROOM.GET_MAGNET) {
            textureMagnet = new EasyTexture("scenes/kidroom/things/flower_magnet.png", 128, 128);
            textureMagnet.load();
            spMagnet = new EasySpriteBatch(textureMagnet.getTextureRegion().getTexture(), 1);
            spMagnet.easyDraw(textureMagnet.getTextureRegion(), 203, 264);
            spMagnet.submit();
            attachChild(spMagnet);

            // The touch rectangle spans (185,250) to (335,400), a little larger than the 128x128
            // magnet drawn at (203,264) and ending at (331,392), which gives the tap some margin.
            EasyTouchShape touchEventMagnet = new EasyTouchShape(185, 250, 150, 150) {
                @Override
                protected void onButtonPress() {
                    // This is re-checked because the touch area stays registered after pickup;
                    // without it, a second tap would add another magnet and detach a sprite that
                    // is already gone.
                    if (!StateLocationHelper.KIDROOM.GET_MAGNET) {
                        FlowerKidroom.this.locationManager.onPickUpThings(ItemHelper.getItem("magnet"));
                        StateLocationHelper.KIDROOM.GET_MAGNET = true;
                        FlowerKidroom.this.detachChild(FlowerKidroom.this.spMagnet);
                    }
                    super.onButtonPress();
                }
            };
            registerTouchArea(touchEventMagnet);
        }
        // The flower spot takes input only until the flower is placed; after that, FLOWER_INPUT
        // makes onLoad skip this area.
        if (!StateLocationHelper.KIDROOM.FLOWER_INPUT) {
            // This handler uses spFlower, spShelf and spKey, which are assigned further down in
            // onLoad; that works because a press can only arrive after onLoad has returned.
            EasyTouchShape touchEventFlower = new EasyTouchShape(336, 0, 150, 300) {
                @Override
                protected void onButtonPress() {
                    // Reads whichever item is selected in the game HUD toolbar; with nothing
                    // selected, the tap does nothing here.
                    ToolbarLogicHUD.ToolbarItem toolbarItem = ZombieActivity.mainState.mGameScene.getGameHud().getToolbarHUD().getToolbarItemActive();
                    if (toolbarItem != null) {
                        String type = toolbarItem.item.type;
                        if (type == "flower") {
                            StateLocationHelper.KIDROOM.FLOWER_INPUT = true;
                            FlowerKidroom.this.locationManager.onThrownItem(ItemHelper.getItem("flower"));
                            FlowerKidroom.this.attachChild(FlowerKidroom.this.spFlower);
                            FlowerKidroom.this.attachChild(FlowerKidroom.this.spShelf);
                            FlowerKidroom.this.attachChild(FlowerKidroom.this.spKey);
                            // Removes this area so the flower can't be placed twice.
                            FlowerKidroom.this.unregisterTouchArea(this);
                        }
                    }
                    super.onButtonPress();
                }
            };
            registerTouchArea(touchEventFlower);
        }
        textureFlower = new EasyTexture("scenes/kidroom/things/flower_flower.png", 256, 512);
        textureFlower.load();
        spFlower = new EasySpriteBatch(textureFlower.getTextureRegion().getTexture(), 1);
        spFlower.easyDraw(textureFlower.getTextureRegion(), 336, 0);
        spFlower.submit();
        // When FLOWER_INPUT is already true, the flower, shelf and key are attached here at load;
        // otherwise the flower handler attaches them when the flower is placed.
        if (StateLocationHelper.KIDROOM.FLOWER_INPUT)
            attachChild(spFlower);


        textureShelf = new EasyTexture("scenes/kidroom/things/flower_shelf.png", 512, 256);
        textureShelf.load();
        spShelf = new EasySpriteBatch(textureShelf.getTextureRegion().getTexture(), 1);
        spShelf.easyDraw(textureShelf.getTextureRegion(), 294, 294);
        spShelf.submit();
        if (StateLocationHelper.KIDROOM.FLOWER_INPUT)
            attachChild(spShelf);

        // The key batch and its touch area are created only while the key hasn't been taken.
        if (!StateLocationHelper.KIDROOM.GET_KEY_4) {
            textureKey = new EasyTexture("scenes/kidroom/things/flower_key.png", 128, 64);
            textureKey.load();
            spKey = new EasySpriteBatch(textureKey.getTextureRegion().getTexture(), 1);
            spKey.easyDraw(textureKey.getTextureRegion(), 408, 313);
            spKey.submit();
            // the key is visible once the flower is in place
            if (StateLocationHelper.KIDROOM.FLOWER_INPUT)
                attachChild(spKey);

            EasyTouchShape touchEventKey = new EasyTouchShape(400, 300, 130, 80) {
                @Override
                protected void onButtonPress() {
                    // The area is registered even while the key is hidden, so FLOWER_INPUT is
                    // checked to keep the empty spot from giving the key; GET_KEY_4 stops a second
                    // pickup from the same still-registered area.
                    if (StateLocationHelper.KIDROOM.FLOWER_INPUT && !StateLocationHelper.KIDROOM.GET_KEY_4) {
                        StateLocationHelper.KIDROOM.GET_KEY_4 = true;
                        FlowerKidroom.this.locationManager.onPickUpThings(ItemHelper.getItem("key_4"));
                        FlowerKidroom.this.detachChild(FlowerKidroom.this.spKey);
                    }
                    super.onButtonPress();
                }
            };
            registerTouchArea(touchEventKey);
        }
        // Every batch goes into the inherited unloadSpriteBatchList whether or not it is attached
        // right now, including the ones the handlers attach later.
        unloadSpriteBatchList.add(spMagnet);
        unloadSpriteBatchList.add(spShelf);
        unloadSpriteBatchList.add(spBackground);
        unloadSpriteBatchList.add(spFlower);
        unloadSpriteBatchList.add(spKey);
    }
}
