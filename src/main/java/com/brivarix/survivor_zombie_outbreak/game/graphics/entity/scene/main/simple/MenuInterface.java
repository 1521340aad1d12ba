/*
 * Builds the menu's button panel: a logo over a fading back layer, a line, and six buttons whose
 * images are cut from the packed menu texture. Play reloads data and switches to the game scene,
 * and two buttons open outside links with ACTION_VIEW intents. The volume switch writes the saved
 * option and turns sound on or off. Reset and help only call hooks that an owner overrides. In
 * MainMenuScene, touches reach the registered buttons only through that scene's forwarding.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.simple;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.brivarix.survivor_zombie_outbreak.ZombieActivity;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.monitoring.VisibleMonitoringScene;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.MainStateTexturePacker;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.Sprite;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.DoubleSwitchSprite;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.DoubleSwitchStaticSprite;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.TexturePackerMenu;
import com.brivarix.survivor_zombie_outbreak.util.savedata.MainSaveData;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class MenuInterface extends VisibleMonitoringScene {

    /**
     * Seconds for the back logo's fade in and for its fade out.
     */
    private float ANIMATION_FADE_IN_LOGO_BACK_TIME = 2;
    private float ANIMATION_FADE_OUT_LOGO_BACK_TIME = 2;

    private Sprite spriteLine;

    private Sprite spriteLogo;
    private Sprite spriteLogoBack;

    private DoubleSwitchStaticSprite buttonPlay;
    private DoubleSwitchStaticSprite buttonReset;
    private DoubleSwitchStaticSprite buttonMore;
    private DoubleSwitchStaticSprite buttonHelp;
    private DoubleSwitchStaticSprite buttonFacebook;
    private DoubleSwitchSprite buttonVolume;

    public MenuInterface() {
        super();
        setTouchAreaBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionMoveEnabled(true);
    }

    /**
     * Empty hooks called by the reset and help buttons. An owner overrides them to react, and
     * MainMenuScene opens its dialogs from them.
     */
    protected void onResetButtonPress() {

    }

    protected void onHelpButtonPress() {

    }

    @Override
    protected void onLoad() {
        // Fixed positions in scene pixels; the back layer sits 25 px left of and 16 px above the
        // logo.
        spriteLogo = new Sprite(92, 16, MainStateTexturePacker.menuTextureRegionLibrary.get(TexturePackerMenu.LOGO_ID));

        spriteLogoBack = new Sprite(67, 0, MainStateTexturePacker.menuTextureRegionLibrary.get(TexturePackerMenu.LOGO_BACK_ID));

        spriteLine = new Sprite(0, 395, MainStateTexturePacker.menuTextureRegionLibrary.get(TexturePackerMenu.LINE_ID));

        // The button region is looked up in the library, then rebuilt as a tiled region over the
        // same area of the packed texture. Here that is 1 column and 2 rows, so the two tiles are
        // stacked, each half the region's height. Coordinates are cast to int, dropping any
        // fraction.
        ITextureRegion trPlay = MainStateTexturePacker.menuTextureRegionLibrary.get(TexturePackerMenu.PLAY_TILED_ID);
        TiledTextureRegion textureRegionPlay = TiledTextureRegion.create(MainStateTexturePacker.menuTexturePack.getTexture(),
                (int)trPlay.getTextureX(), (int)trPlay.getTextureY(), (int)trPlay.getWidth(), (int)trPlay.getHeight(),1,2, false);
        buttonPlay = new DoubleSwitchStaticSprite(0,0,textureRegionPlay){
            @Override
            protected void onButtonPress() {
                // Data is refreshed from the database before the switch to the game scene.
                ZombieActivity.mainActivity.updateDataFromDatabase();
                ZombieActivity.mainState.showGameScene();
                super.onButtonPress();
            }
        };
        buttonPlay.setPosition(305, 247);

        ITextureRegion trReset = MainStateTexturePacker.menuTextureRegionLibrary.get(TexturePackerMenu.RESET_TILED_ID);
        TiledTextureRegion textureRegionReset = TiledTextureRegion.create(MainStateTexturePacker.menuTexturePack.getTexture(),
                (int)trReset.getTextureX(), (int)trReset.getTextureY(), (int)trReset.getWidth(), (int)trReset.getHeight(),1,2, false);
        buttonReset = new DoubleSwitchStaticSprite(0,0,textureRegionReset){
            @Override
            protected void onButtonPress() {
                // Calls the hook first, then the button's own press handling.
                onResetButtonPress();
                super.onButtonPress();
            }
        };
        buttonReset.setPosition(305, 315);

        ITextureRegion trFacebook = MainStateTexturePacker.menuTextureRegionLibrary.get(TexturePackerMenu.FACEBOOK_TILED_ID);
        // This and the next three regions use 2 columns and 1 row, so their two tiles sit side by
        // side, each half the region's width.
        TiledTextureRegion textureRegionFacebook = TiledTextureRegion.create(MainStateTexturePacker.menuTexturePack.getTexture(),
                (int)trFacebook.getTextureX(), (int)trFacebook.getTextureY(), (int)trFacebook.getWidth(), (int)trFacebook.getHeight(),2,1, false);
        buttonFacebook = new DoubleSwitchStaticSprite(0,0,textureRegionFacebook){
        @Override
        protected void onButtonPress() {
            // Opens a web link through whatever app handles ACTION_VIEW for it.
            Uri address = Uri.parse("https://www.facebook.com/pages/Example-Game-Page/1000000000000000");
            Intent openlink = new Intent(Intent.ACTION_VIEW, address);
            ZombieActivity.mainActivity.startActivity(openlink);
            super.onButtonPress();
        }
        };
        buttonFacebook.setPosition(13, 404);

        ITextureRegion trHelp= MainStateTexturePacker.menuTextureRegionLibrary.get(TexturePackerMenu.HELP_TILED_ID);
        TiledTextureRegion textureRegionHelp = TiledTextureRegion.create(MainStateTexturePacker.menuTexturePack.getTexture(),
                (int)trHelp.getTextureX(), (int)trHelp.getTextureY(), (int)trHelp.getWidth(), (int)trHelp.getHeight(),2,1, false);
        buttonHelp = new DoubleSwitchStaticSprite(0,0,textureRegionHelp){
            @Override
            protected void onButtonPress() {
                onHelpButtonPress();
                super.onButtonPress();
            }
        };
        buttonHelp.setPosition(564, 406);

        ITextureRegion trMore = MainStateTexturePacker.menuTextureRegionLibrary.get(TexturePackerMenu.MORE_TILED_ID);
        TiledTextureRegion textureRegionMore = TiledTextureRegion.create(MainStateTexturePacker.menuTexturePack.getTexture(),
                (int)trMore.getTextureX(), (int)trMore.getTextureY(), (int)trMore.getWidth(), (int)trMore.getHeight(),2,1, false);
        buttonMore = new DoubleSwitchStaticSprite(0,0,textureRegionMore){
            @Override
            protected void onButtonPress() {
                // The market: scheme is handled only by an installed store app. Without one the
                // tap does nothing.
                Uri address = Uri.parse("market://search?q=pub:\"Example Studio\"");
                Intent openlink = new Intent(Intent.ACTION_VIEW, address);
                try {
                    ZombieActivity.mainActivity.startActivity(openlink);
                } catch (ActivityNotFoundException e) {
                }
                super.onButtonPress();
            }
        };
        buttonMore.setPosition(644, 406);

        ITextureRegion trVolume = MainStateTexturePacker.menuTextureRegionLibrary.get(TexturePackerMenu.VOLUME_TILED_ID);
        TiledTextureRegion textureRegionVolume = TiledTextureRegion.create(MainStateTexturePacker.menuTexturePack.getTexture(),
                (int)trVolume.getTextureX(), (int)trVolume.getTextureY(), (int)trVolume.getWidth(), (int)trVolume.getHeight(),2,1, false);
        buttonVolume = new DoubleSwitchSprite(0,0, textureRegionVolume){
            @Override
            protected void onActionOn() {
                // Switching on saves optionVolume as true and tells the activity to enable sound;
                // switching off does the reverse.
                MainSaveData.optionVolume = true;
                ZombieActivity.mainActivity.setVolumeOn();

                super.onActionOn();
            }

            @Override
            protected void onActionOff() {
                MainSaveData.optionVolume = false;
                ZombieActivity.mainActivity.setVolumeOff();

                super.onActionOff();
            }
        };
        buttonVolume.setPosition(722, 406);
        // The switch starts in the saved state, so it matches the volume option read from save
        // data.
        if (MainSaveData.optionVolume) {
            buttonVolume.setSwitchOn();
        } else {
            buttonVolume.setSwitchOff();
        }


        // The back layer is attached before the logo so it draws beneath it, and the buttons draw
        // over the line.
        attachChild(spriteLogoBack);
        attachChild(spriteLogo);
        attachChild(spriteLine);

        attachChild(buttonPlay);
        attachChild(buttonReset);
        attachChild(buttonFacebook);
        attachChild(buttonHelp);
        attachChild(buttonMore);
        attachChild(buttonVolume);

        // Only registered areas receive forwarded touches, so a button that is attached but not
        // registered here would show but not react.
        registerTouchArea(buttonPlay);
        registerTouchArea(buttonReset);
        registerTouchArea(buttonFacebook);
        registerTouchArea(buttonHelp);
        registerTouchArea(buttonMore);
        registerTouchArea(buttonVolume);

        // Loops forever: alpha 0 to 1 over 2 s, then back to 0 over 2 s, a 4 s cycle.
        spriteLogoBack.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
                new AlphaModifier(ANIMATION_FADE_IN_LOGO_BACK_TIME, 0, 1),
                new AlphaModifier(ANIMATION_FADE_OUT_LOGO_BACK_TIME, 1, 0)
        )));

    }

    @Override
    protected void onUnload() {

    }

    /**
     * The panel ignores key presses; MainMenuScene's onKeyDown opens the dialogs instead.
     */
    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {

    }
}
