// Stand-in for AndEngine's Text: a RectangularShape holding a string no longer than its first one, sized by the font.
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends RectangularShape {

    private final IFont mFont;
    private final int mCharactersMaximum;
    private CharSequence mText;

    public Text(float pX, float pY, IFont pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, 0, 0);
        mFont = pFont;
        mCharactersMaximum = pText.length();
        setText(pText);
    }

    public CharSequence getText() {
        return mText;
    }

    public void setText(CharSequence pText) {
        if (pText.length() > mCharactersMaximum) {
            // This throws IllegalArgumentException, whereas AndEngine's Text throws its own
            // OutOfCharactersException when the text is too long.
            throw new IllegalArgumentException("Text is longer than the capacity of this Text: " + mCharactersMaximum);
        }
        mText = pText;
        setWidth(mFont.measureText(pText));
        setHeight(mFont.getLineHeight());
    }
}
