/*
 * Builds the kitchen overview scene, drawing the room's current state from the flags in
 * StateLocationHelper.KITCHEN and offering hotspots into its close-up scenes. onLoad attaches the
 * background first, registers four touch areas for the refrigerator, sink, stove and oven, then
 * layers optional overlays for the rag, wire, oven, log or fire, and refrigerator, each built only
 * when its flag calls for it. The fire state also runs a looping frame animation, which onUnload
 * releases before the base class's own unload runs. The back button leads to "mainroom_room"; left
 * and right are disabled.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.kitchen;

import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.AbstractGameLocation;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.EasyTouchShape;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyAnimationMain;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyAnimationTextureRegion;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import org.andengine.engine.camera.Camera;

public class RoomKitchen extends AbstractGameLocation {

    private EasyTexture textureBackground;
    private EasySpriteBatch spBackground;
    private EasyTexture textureWire;
    private EasySpriteBatch spWire;
    private EasyTexture textureRag;
    private EasySpriteBatch spRag;
    private EasyTexture textureLog;
    private EasySpriteBatch spLog;

    private EasyTexture textureOvenOpen;
    private EasySpriteBatch spOvenOpen;

    private EasyTexture textureRefrigeratorOpen;
    private EasySpriteBatch spRefrigeratorOpen;

    private EasyTexture textureRefrigeratorDestroy;
    private EasySpriteBatch spRefrigeratorDestroy;

    /**
     * The burning-log sprite and its animation are built only when LOG_FIRE is set; in other
     * visits they stay null.
     */
    private EasyTexture textureLogFire;
    private EasySpriteBatch spLogFire;
    private EasyAnimationTextureRegion animationFire;

    public RoomKitchen(Camera pCamera) {
        super(pCamera);
    }

    @Override
    public boolean isBackButtonEnabled() {
        return true;
    }

    @Override
    public void changeLocationBackButton() {
        locationManager.onChangeLocation("mainroom_room");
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
        textureBackground = new EasyTexture("scenes/kitchen/room.jpg");
        textureBackground.load();
        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();
        // Attached first so every overlay attached later in onLoad is drawn above it.
        attachChild(spBackground);

        // The refrigerator hotspot reads REFRIGERATOR_OPEN at each press rather than at load, so
        // it picks "kitchen_refrigeratoropen" or "kitchen_refrigeratorclose" from the flag's value
        // at tap time.
        EasyTouchShape touchEventRefr = new EasyTouchShape(360, 148, 85, 245) {
            @Override
            protected void onButtonPress() {
                if (StateLocationHelper.KITCHEN.REFRIGERATOR_OPEN) {
                    locationManager.onChangeLocation("kitchen_refrigeratoropen");
                }else{
                    locationManager.onChangeLocation("kitchen_refrigeratorclose");
                }
            }
        };
        registerTouchArea(touchEventRefr);

        EasyTouchShape touchEventSink = new EasyTouchShape(0, 160, 215, 200) {
            @Override
            protected void onButtonPress() {
                locationManager.onChangeLocation("kitchen_sink");
            }
        };
        registerTouchArea(touchEventSink);

        EasyTouchShape touchEventStove = new EasyTouchShape(218, 163, 130, 130) {
            @Override
            protected void onButtonPress() {
                locationManager.onChangeLocation("kitchen_stove");
            }
        };
        registerTouchArea(touchEventStove);

        EasyTouchShape touchEventOven = new EasyTouchShape(225, 295, 130, 115) {
            @Override
            protected void onButtonPress() {
                locationManager.onChangeLocation("kitchen_oven");
            }
        };
        registerTouchArea(touchEventOven);

        // The rag overlay stays visible until GET_RAG is set.
        if (!StateLocationHelper.KITCHEN.GET_RAG){
            textureRag = new EasyTexture("scenes/kitchen/things/room_rag.png", 128, 128);
            textureRag.load();
            spRag = new EasySpriteBatch(textureRag.getTextureRegion().getTexture(), 1);
            spRag.easyDraw(textureRag.getTextureRegion(), 223, 157);
            spRag.submit();
            attachChild(spRag);
        }

        // Unlike the rag, the wire overlay is drawn only when GET_WIRE is true, using the
        // room_wire_clear image.
        if (StateLocationHelper.KITCHEN.GET_WIRE){
            textureWire = new EasyTexture("scenes/kitchen/things/room_wire_clear.png", 128, 128);
            textureWire.load();
            spWire = new EasySpriteBatch(textureWire.getTextureRegion().getTexture(), 1);
            spWire.easyDraw(textureWire.getTextureRegion(), 271, 178);
            spWire.submit();
            attachChild(spWire);
        }

        // LOG_FIRE overrides the oven and log overlays: with fire, only the burning-log image and
        // animation are shown; without it, the open oven and the placed log are each drawn on
        // their own flag, OVEN_OPEN and INPUT_LOG, so either, both or neither may appear.
        if (!StateLocationHelper.KITCHEN.LOG_FIRE){
            if (StateLocationHelper.KITCHEN.OVEN_OPEN){
                textureOvenOpen = new EasyTexture("scenes/kitchen/things/room_oven_open.png", 256, 256);
                textureOvenOpen.load();
                spOvenOpen = new EasySpriteBatch(textureOvenOpen.getTextureRegion().getTexture(), 1);
                spOvenOpen.easyDraw(textureOvenOpen.getTextureRegion() , 245, 249);
                spOvenOpen.submit();
                attachChild(spOvenOpen);
            }
            if (StateLocationHelper.KITCHEN.INPUT_LOG){
                textureLog = new EasyTexture("scenes/kitchen/things/room_log.png" , 128, 128);
                textureLog.load();
                spLog = new EasySpriteBatch(textureLog.getTextureRegion().getTexture(), 1);
                spLog.easyDraw(textureLog.getTextureRegion() , 276, 300);
                spLog.submit();
                attachChild(spLog);
            }
        }else{
            textureLogFire = new EasyTexture("scenes/kitchen/things/room_log_fire.png" , 256, 256);
            textureLogFire.load();
            spLogFire = new EasySpriteBatch(textureLogFire.getTextureRegion().getTexture(), 1);
            spLogFire.easyDraw(textureLogFire.getTextureRegion() , 187, 265);
            spLogFire.submit();
            attachChild(spLogFire);
            // Six frame images, 0.png to 5.png, each listed with its own numeric values next to
            // the path.
            animationFire = new EasyAnimationTextureRegion(
                    new EasyAnimationMain.TextureInfo("scenes/kitchen/animation_room_fire/0.png", 64, 128, 284, 290),
                    new EasyAnimationMain.TextureInfo("scenes/kitchen/animation_room_fire/1.png", 64, 128, 285, 290),
                    new EasyAnimationMain.TextureInfo("scenes/kitchen/animation_room_fire/2.png", 64, 128, 286, 292),
                    new EasyAnimationMain.TextureInfo("scenes/kitchen/animation_room_fire/3.png", 64, 128, 286, 289),
                    new EasyAnimationMain.TextureInfo("scenes/kitchen/animation_room_fire/4.png", 64, 128, 286, 293),
                    new EasyAnimationMain.TextureInfo("scenes/kitchen/animation_room_fire/5.png", 64, 128, 283, 292)
            );
            // The animation is loaded, attached and shown before it is started.
            animationFire.load();
            attachChild(animationFire);
            animationFire.show();
            animationFire.startAnimation(0.1f, true, false);
        }

        // A destroyed refrigerator takes precedence over an open one; if neither
        // REFRIGERATOR_DESTR nor REFRIGERATOR_OPEN is set, no refrigerator overlay is attached.
        if (StateLocationHelper.KITCHEN.REFRIGERATOR_DESTR){
            textureRefrigeratorDestroy = new EasyTexture("scenes/kitchen/things/room_refr_destr.png", 256, 256);
            textureRefrigeratorDestroy.load();
            spRefrigeratorDestroy = new EasySpriteBatch(textureRefrigeratorDestroy.getTextureRegion().getTexture(), 1);
            spRefrigeratorDestroy.easyDraw(textureRefrigeratorDestroy.getTextureRegion() , 337, 124);
            spRefrigeratorDestroy.submit();
            attachChild(spRefrigeratorDestroy);
        }else{
            if (StateLocationHelper.KITCHEN.REFRIGERATOR_OPEN) {
                textureRefrigeratorOpen = new EasyTexture("scenes/kitchen/things/room_refr_open.png", 256, 256);
                textureRefrigeratorOpen.load();
                spRefrigeratorOpen = new EasySpriteBatch(textureRefrigeratorOpen.getTextureRegion().getTexture(), 1);
                spRefrigeratorOpen.easyDraw(textureRefrigeratorOpen.getTextureRegion(), 347, 127);
                spRefrigeratorOpen.submit();
                attachChild(spRefrigeratorOpen);
            }
        }

        // Every batch field is added whether or not its branch ran, so those skipped on this visit
        // are added as null.
        unloadSpriteBatchList.add(spRefrigeratorDestroy);
        unloadSpriteBatchList.add(spRefrigeratorOpen);
        unloadSpriteBatchList.add(spLog);
        unloadSpriteBatchList.add(spLogFire);
        unloadSpriteBatchList.add(spBackground);
        unloadSpriteBatchList.add(spOvenOpen);
        unloadSpriteBatchList.add(spRag);
        unloadSpriteBatchList.add(spWire);
    }

    /**
     * The fire animation is not in unloadSpriteBatchList, so it is unloaded, disposed and detached
     * here, then nulled so a later onUnload, or a visit without fire, skips this block.
     */
    @Override
    protected void onUnload() {
        if (animationFire != null){
            animationFire.unload();
            animationFire.dispose();
            detachChild(animationFire);
            animationFire = null;
        }
        // The base class's unload runs only after the animation has been released.
        super.onUnload();
    }
}
