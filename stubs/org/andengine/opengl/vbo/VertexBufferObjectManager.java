// Stands in for AndEngine: handed to entities as in AndEngine; holds nothing since nothing is drawn.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {

    public VertexBufferObjectManager() {
    }
}
