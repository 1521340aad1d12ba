// Stands in for AndEngine: the engine's texture manager; each texture keeps its own loaded state.
package org.andengine.opengl.texture;

public class TextureManager {

    public TextureManager() {
    }
}
