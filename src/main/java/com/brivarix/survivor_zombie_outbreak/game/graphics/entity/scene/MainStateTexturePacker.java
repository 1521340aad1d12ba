/*
 * Loads the two texture packs that the menu and the HUD draw from, and keeps each one with its
 * region library in static fields. Any scene can then look up a region without a reference to the
 * activity. Both packs are read from the assets once, and both textures are loaded right away.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene;

import com.brivarix.survivor_zombie_outbreak.game.audio.MainStateAudio;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Middle layer of the root state: the menu and HUD texture packs. Region ids are those of
 * TexturePackerMenu and TexturePackerHUD.
 */
public class MainStateTexturePacker extends MainStateAudio {

    public static TexturePack menuTexturePack;
    public static TexturePackTextureRegionLibrary menuTextureRegionLibrary;
    public static TexturePack hudTexturePack;
    public static TexturePackTextureRegionLibrary hudTextureRegionLibrary;

    /**
     * Runs once at start, before any menu or HUD loads.
     */
    public static void loadTexture(BaseGameActivity activity) throws TexturePackParseException {
        // A pack file that cannot be parsed throws TexturePackParseException, which leaves
        // onCreateResources and stops the start.
        TexturePackLoader loader = new TexturePackLoader(activity.getAssets(), activity.getTextureManager());

        // The XML describes the regions. The second argument is the folder that the image named in
        // it is read from.
        menuTexturePack = loader.loadFromAsset("gfx/menu.xml", "gfx/");
        // The texture has to be loaded for the regions in the library to draw.
        menuTexturePack.loadTexture();
        menuTextureRegionLibrary = menuTexturePack.getTexturePackTextureRegionLibrary();

        hudTexturePack = loader.loadFromAsset("gfx/hud.xml", "gfx/");
        hudTexturePack.loadTexture();
        hudTextureRegionLibrary = hudTexturePack.getTexturePackTextureRegionLibrary();
    }
}
