/*
 * Loads one asset image into its own bitmap atlas. The constructor only stores the path and atlas
 * size; load builds the atlas, places the image and uploads it; unload releases the atlas.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.texture;

import com.brivarix.survivor_zombie_outbreak.ZombieActivity;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * One asset image in its own atlas, placed at (0, 0). The region has the image's own size.
 */
public class EasyTexture {

    private final String texturePath;
    private final int widthAtlas;
    private final int heightAtlas;

    /**
     * Both stay null until load, and each load builds a new atlas and region.
     */
    private BitmapTextureAtlas textureAtlas;
    private ITextureRegion textureRegion;

    public EasyTexture(String path) {
        // The atlas is 1024 by 512 unless a size is given, and the image must fit inside it.
        this(path, 1024, 512);
    }

    public EasyTexture(String path, int widthAtlas, int heightAtlas) {
        this.texturePath = path;
        this.widthAtlas = widthAtlas;
        this.heightAtlas = heightAtlas;
    }

    public void load() {
        textureAtlas = new BitmapTextureAtlas(ZombieActivity.mainActivity.getTextureManager(), widthAtlas, heightAtlas);
        textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureAtlas, ZombieActivity.mainActivity, texturePath, 0, 0);
        textureAtlas.load();
    }

    /**
     * Needs a prior load, since textureAtlas is set only there.
     */
    public void unload() {
        textureAtlas.unload();
    }

    public ITextureRegion getTextureRegion() {
        return textureRegion;
    }

    /**
     * The very String given to the constructor, so callers may compare it with ==.
     */
    public String getTexturePath() {
        return texturePath;
    }
}
