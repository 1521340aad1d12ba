// Stands in for AndEngine: a font measured with android.graphics.Paint; no glyph texture (no GL).
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font implements IFont {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Font(Typeface pTypeface, float pSize) {
        mPaint.setTypeface(pTypeface);
        mPaint.setTextSize(pSize);
    }

    /**
     * Empty here; AndEngine's load registers the font with its font manager.
     */
    public void load() {
    }

    public void unload() {
    }

    @Override
    public float getLineHeight() {
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    @Override
    public float measureText(CharSequence pText) {
        return mPaint.measureText(pText, 0, pText.length());
    }
}
