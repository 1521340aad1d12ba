/*
 * Provides text in the default typeface by looking up a loaded Font per size in a static map,
 * creating and loading one on first use.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.entity.text;

import android.graphics.Typeface;

import org.andengine.opengl.font.Font;
import org.andengine.util.color.Color;

import java.util.HashMap;
import java.util.Map;

/**
 * Text in the game's one font, white unless a colour is given. One loaded font is kept per size.
 */
public class TextFontOne extends Text {

    private static final Map<Integer, Font> fontsBySize = new HashMap<>();

    public TextFontOne(float pX, float pY, CharSequence pText, int fontSize) {
        super(pX, pY, getFontOne(fontSize), pText);
    }

    public TextFontOne(float pX, float pY, CharSequence pText, int fontSize, Color pColor) {
        this(pX, pY, pText, fontSize);
        setColor(pColor);
    }

    /**
     * Four texts of size 90 create and load one Font on the first call, and the other three reuse
     * it. Nothing here removes a font from the map.
     */
    private static Font getFontOne(int fontSize) {
        Font font = fontsBySize.get(fontSize);
        if (font == null) {
            font = new Font(Typeface.DEFAULT, fontSize);
            font.load();
            fontsBySize.put(fontSize, font);
        }
        return font;
    }
}
