/*
 * Runs the stove close-up, where the player cuts a wire with pliers and takes a rag. onLoad draws
 * the background and adds the number sprite only when LOG_FIRE is set. It builds the wire and the
 * rag, with their touch areas, only while GET_WIRE or GET_RAG is still false, so reloads reflect
 * earlier progress. The wire area starts a two-frame pliers animation when pliers are the active
 * toolbar item, and the animation's onAutoPause override grants the wire, uses up the pliers and
 * clears the sprites. The rag area takes the rag on the first press.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.kitchen;

import com.brivarix.survivor_zombie_outbreak.ZombieActivity;
import com.brivarix.survivor_zombie_outbreak.game.audio.MainStateAudio;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.AbstractGameLocation;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.hud.ToolbarLogicHUD;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.EasyTouchShape;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyAnimationMain;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyAnimationTextureRegion;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import org.andengine.engine.camera.Camera;

public class StoveKitchen extends AbstractGameLocation {

    private EasyTexture textureBackground;
    private EasyTexture textureNumber;
    private EasyTexture textureWire;
    private EasyTexture textureRag;

    private EasySpriteBatch spBackground;
    private EasySpriteBatch spNumber;
    private EasySpriteBatch spWire;
    private EasySpriteBatch spRag;

    private EasyAnimationTextureRegion animationPliers;

    public StoveKitchen(Camera pCamera) {
        super(pCamera);
    }

    @Override
    public boolean isBackButtonEnabled() {
        return true;
    }

    @Override
    public void changeLocationBackButton() {
        // Back returns to the main kitchen view; the side buttons are disabled and their handlers
        // do nothing.
        locationManager.onChangeLocation("kitchen_room");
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
        textureBackground = new EasyTexture("scenes/kitchen/stove.jpg");
        textureBackground.load();
        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();
        attachChild(spBackground);

        // The number sprite appears only once LOG_FIRE is set; it has no touch area.
        if (StateLocationHelper.KITCHEN.LOG_FIRE) {
            textureNumber = new EasyTexture("scenes/kitchen/things/stove_number.png", 128, 64);
            textureNumber.load();
            spNumber = new EasySpriteBatch(textureNumber.getTextureRegion().getTexture(), 1);
            spNumber.easyDraw(textureNumber.getTextureRegion(), 267, 361);
            spNumber.submit();
            attachChild(spNumber);
        }

        // The wire sprite, the pliers animation and the wire touch area exist only until the wire
        // is taken.
        if (!StateLocationHelper.KITCHEN.GET_WIRE) {
            textureWire = new EasyTexture("scenes/kitchen/things/stove_wire_full.png", 512, 256);
            textureWire.load();
            spWire = new EasySpriteBatch(textureWire.getTextureRegion().getTexture(), 1);
            spWire.easyDraw(textureWire.getTextureRegion(), 423, 0);
            spWire.submit();
            attachChild(spWire);

            // Two frames, each with its texture size and scene position; the overrides below tie
            // the end of the animation to the pickup.
            animationPliers = new EasyAnimationTextureRegion(
                    new EasyAnimationMain.TextureInfo("scenes/kitchen/animation_pliers/0.png", 128, 256, 515, 42),
                    new EasyAnimationMain.TextureInfo("scenes/kitchen/animation_pliers/1.png", 256, 128, 514, 78)
            ) {
                @Override
                protected void onAutoPause() {
                    StateLocationHelper.KITCHEN.GET_WIRE = true;
                    StoveKitchen.this.locationManager.onPickUpThings(ItemHelper.getItem("wire"));

                    StoveKitchen.this.locationManager.onThrownItem(ItemHelper.getItem("pliers"));

                    StoveKitchen.this.animationPliers.hide();

                    ZombieActivity.mainActivity.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                            StoveKitchen.this.detachChild(animationPliers);
                            StoveKitchen.this.detachChild(spWire);
                        }
                    });
                    super.onAutoPause();
                }

                @Override
                public void startAnimation(float pFrameDuration, boolean pLoop, boolean pRunBackwards, Runnable onAutoPause) {
                    MainStateAudio.getSoundPacker().play(3);
                    super.startAnimation(pFrameDuration, pLoop, pRunBackwards, onAutoPause);
                }

            };
            animationPliers.load();

            // Pressing with pliers active starts the cut; any other active item, or none, is
            // ignored.
            EasyTouchShape touchEventWire = new EasyTouchShape(400, 0, 300, 215) {
                @Override
                protected void onButtonPress() {
                    ToolbarLogicHUD.ToolbarItem toolbarItem =
                            ZombieActivity.mainState.mGameScene.getGameHud().getToolbarHUD().getToolbarItemActive();
                    if (toolbarItem != null)
                        if (toolbarItem.item.type == "pliers") {
                            // Runs once forward at 0.5 s per frame, so about 1 s for both frames.
                            animationPliers.startAnimation(0.5f, false, false);
                            animationPliers.show();
                            StoveKitchen.this.attachChild(animationPliers);
                            // Unregistered so a second press cannot restart the cut while it runs;
                            // once the wire is gone this area has no further use.
                            StoveKitchen.this.unregisterTouchArea(this);
                        }
                }
            };
            registerTouchArea(touchEventWire);
        }

        // The rag can be taken once: its handler sets GET_RAG, adds the rag, removes the sprite
        // and unregisters itself.
        if (!StateLocationHelper.KITCHEN.GET_RAG) {
            textureRag = new EasyTexture("scenes/kitchen/things/stove_rag.png", 256, 512);
            textureRag.load();
            spRag = new EasySpriteBatch(textureRag.getTextureRegion().getTexture(), 1);
            spRag.easyDraw(textureRag.getTextureRegion(), 279, 0);
            spRag.submit();
            attachChild(spRag);

            EasyTouchShape touchEventRag = new EasyTouchShape(250, 0, 200, 300) {
                @Override
                protected void onButtonPress() {
                    StateLocationHelper.KITCHEN.GET_RAG = true;
                    StoveKitchen.this.locationManager.onPickUpThings(ItemHelper.getItem("rag"));
                    StoveKitchen.this.detachChild(spRag);
                    StoveKitchen.this.unregisterTouchArea(this);
                }
            };
            registerTouchArea(touchEventRag);
        }

        // Entries are null when their branch above was skipped, for example spNumber when LOG_FIRE
        // is not set.
        unloadSpriteBatchList.add(spRag);
        unloadSpriteBatchList.add(spWire);
        unloadSpriteBatchList.add(spNumber);
        unloadSpriteBatchList.add(spBackground);
    }
}
