// Stands in for AndEngine: a texture that is loaded or not; nothing is uploaded (no GL).
package org.andengine.opengl.texture;

public interface ITexture {

    int getWidth();

    int getHeight();

    void load();

    void unload();

    boolean isLoadedToHardware();
}
