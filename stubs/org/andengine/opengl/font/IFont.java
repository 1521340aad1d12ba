// Stands in for AndEngine: what Text needs from a font to measure itself.
package org.andengine.opengl.font;

public interface IFont {

    float getLineHeight();

    float measureText(CharSequence pText);
}
