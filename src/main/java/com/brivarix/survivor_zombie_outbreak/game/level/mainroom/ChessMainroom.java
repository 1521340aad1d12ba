/*
 * Builds the close-up view of the chess set: a background, a touch area that leads to the phone
 * view and, while the set is closed, a touch area that opens it when the chess figure is the
 * active toolbar item. Opening sets the shared StateLocationHelper.MAIN_ROOM.OPEN_CHESS flag,
 * hands the figure to locationManager.onThrownItem and attaches the open-board, figure and
 * screwdriver batches. Those batches are built on every load but attached at load time only if the
 * flag is already set. Once the board is open the screwdriver can be taken, which sets
 * GET_SCREWDRIVER so later loads skip it.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.mainroom;

import com.brivarix.survivor_zombie_outbreak.ZombieActivity;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.AbstractGameLocation;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.hud.ToolbarLogicHUD;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.EasyTouchShape;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import org.andengine.engine.camera.Camera;

public class ChessMainroom extends AbstractGameLocation {
    private EasyTexture textureBackground;
    private EasyTexture textureChessOpen;
    private EasyTexture textureChessFigure;
    private EasyTexture textureScrewdriver;

    private EasySpriteBatch spBackground;
    private EasySpriteBatch spChessOpen;
    private EasySpriteBatch spChessFigure;
    private EasySpriteBatch spScrewdriver;

    public ChessMainroom(Camera pCamera) {
        super(pCamera);
    }

    @Override
    public boolean isBackButtonEnabled() {
        return true;
    }

    /**
     * Back always leads to the location with the id "mainroom_room"; the left and right buttons
     * are turned off for this view.
     */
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
        // The background is attached first so that every batch attached later draws over it.
        textureBackground = new EasyTexture("scenes/main_room/chess.jpg");
        textureBackground.load();

        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();

        attachChild(spBackground);

        // Leads to "mainroom_phone" whatever the chess state, then lets the base press handling
        // run.
        EasyTouchShape touchEventPhone = new EasyTouchShape(20, 50, 210, 165) {
            @Override
            protected void onButtonPress() {
                locationManager.onChangeLocation("mainroom_phone");
                super.onButtonPress();
            }
        };
        registerTouchArea(touchEventPhone);

        // Registered only while the set is closed, so the opening area is missing on every load
        // after the flag is set.
        if(!StateLocationHelper.MAIN_ROOM.OPEN_CHESS) {
            EasyTouchShape touchEventChess = new EasyTouchShape(300, 110, 270, 205) {
                @Override
                protected void onButtonPress() {
                    // Reads the active item through the global game scene HUD. When no item is
                    // selected the result is null, and the press only runs the base handling.
                    ToolbarLogicHUD.ToolbarItem toolbarItem = ZombieActivity.mainState.mGameScene.getGameHud().getToolbarHUD().getToolbarItemActive();
                    if(toolbarItem!=null)
                        if(toolbarItem.item.type=="chess_figure") {
                            // The flag is set first so the next load attaches the open-board
                            // sprites right away. The three batches attached below were built
                            // during onLoad but left detached.
                            StateLocationHelper.MAIN_ROOM.OPEN_CHESS = true;
                            locationManager.onThrownItem(ItemHelper.getItem("chess_figure"));

                            ChessMainroom.this.attachChild(spChessOpen);
                            ChessMainroom.this.attachChild(spChessFigure);
                            ChessMainroom.this.attachChild(spScrewdriver);
                        }
                    super.onButtonPress();
                }
            };
            registerTouchArea(touchEventChess);
        }

        // Built even while the set is closed so the handler above can attach it later. The handler
        // only runs after onLoad has finished, so the field is assigned by then.
        textureChessOpen = new EasyTexture("scenes/main_room/things/chess_open.png", 256, 256);
        textureChessOpen.load();

        spChessOpen = new EasySpriteBatch(textureChessOpen.getTextureRegion().getTexture(), 1);
        spChessOpen.easyDraw(textureChessOpen.getTextureRegion(), 352, 263);
        spChessOpen.submit();

        if(StateLocationHelper.MAIN_ROOM.OPEN_CHESS)
            attachChild(spChessOpen);

        textureChessFigure = new EasyTexture("scenes/main_room/things/chess_figure.png", 64, 64);
        textureChessFigure.load();

        spChessFigure = new EasySpriteBatch(textureChessFigure.getTextureRegion().getTexture(), 1);
        spChessFigure.easyDraw(textureChessFigure.getTextureRegion(), 384, 182);
        spChessFigure.submit();

        if(StateLocationHelper.MAIN_ROOM.OPEN_CHESS)
            attachChild(spChessFigure);

        // Skipped once the screwdriver has been taken, so on later loads neither its batch nor its
        // touch area exists.
        if(!StateLocationHelper.MAIN_ROOM.GET_SCREWDRIVER) {
            textureScrewdriver = new EasyTexture("scenes/main_room/things/chess_screwdriver.png", 128, 128);
            textureScrewdriver.load();

            spScrewdriver = new EasySpriteBatch(textureScrewdriver.getTextureRegion().getTexture(), 1);
            spScrewdriver.easyDraw(textureScrewdriver.getTextureRegion(), 377, 282);
            spScrewdriver.submit();

            if(StateLocationHelper.MAIN_ROOM.OPEN_CHESS)
                attachChild(spScrewdriver);

            // Registered even while the board is closed; the OPEN_CHESS check in the handler makes
            // taps before opening do nothing.
            EasyTouchShape touchEventScrewdriver = new EasyTouchShape(370, 275, 140, 110) {
                @Override
                protected void onButtonPress() {
                    // The GET_SCREWDRIVER check blocks a second pickup, because the touch area
                    // stays registered after the sprite is detached until the next load.
                    if(StateLocationHelper.MAIN_ROOM.OPEN_CHESS && !StateLocationHelper.MAIN_ROOM.GET_SCREWDRIVER) {
                        StateLocationHelper.MAIN_ROOM.GET_SCREWDRIVER = true;
                        locationManager.onPickUpThings(ItemHelper.getItem("screwdriver"));

                        ChessMainroom.this.detachChild(spScrewdriver);
                    }
                    super.onButtonPress();
                }
            };
            registerTouchArea(touchEventScrewdriver);
        }

        // Queues every batch field for release when the location unloads.
        unloadSpriteBatchList.add(spScrewdriver);
        unloadSpriteBatchList.add(spChessFigure);
        unloadSpriteBatchList.add(spBackground);
        unloadSpriteBatchList.add(spChessOpen);
    }
}
