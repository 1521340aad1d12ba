// Stands in for AndEngine's TexturePacker extension: reads a TexturePacker XML (AndEngine export) from the assets.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;
import android.util.Xml;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

public class TexturePackLoader {

    private final AssetManager mAssetManager;
    private final TextureManager mTextureManager;

    public TexturePackLoader(AssetManager pAssetManager, TextureManager pTextureManager) {
        mAssetManager = pAssetManager;
        mTextureManager = pTextureManager;
    }

    // the texture's file= (under pAssetBasePath) must be there; the atlas takes the <texture> width and height
    public TexturePack loadFromAsset(String pAssetPath, String pAssetBasePath) throws TexturePackParseException {
        try (InputStream in = mAssetManager.open(pAssetPath)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            BitmapTextureAtlas texture = null;
            TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("texture".equals(parser.getName())) {
                    // The image file is only opened and closed to show it exists and no pixels are
                    // read, whereas AndEngine's loader builds the pack's texture from that image.
                    mAssetManager.open(pAssetBasePath + attribute(parser, "file")).close();
                    texture = new BitmapTextureAtlas(mTextureManager, intAttribute(parser, "width"),
                            intAttribute(parser, "height"));
                } else if ("textureregion".equals(parser.getName())) {
                    // Only id, x, y, width and height are read here, while AndEngine's parser also
                    // reads each region's source name, rotation and trim attributes.
                    library.put(intAttribute(parser, "id"), new TexturePackerTextureRegion(texture,
                            intAttribute(parser, "x"), intAttribute(parser, "y"),
                            intAttribute(parser, "width"), intAttribute(parser, "height")));
                }
            }
            return new TexturePack(texture, library);
        } catch (IOException | XmlPullParserException | NumberFormatException e) {
            throw new TexturePackParseException("Cannot read texture pack " + pAssetPath, e);
        }
    }

    private static String attribute(XmlPullParser pParser, String pName) throws XmlPullParserException {
        String value = pParser.getAttributeValue(null, pName);
        if (value == null) {
            throw new XmlPullParserException("Missing " + pName + "= on <" + pParser.getName() + ">");
        }
        return value;
    }

    private static int intAttribute(XmlPullParser pParser, String pName) throws XmlPullParserException {
        return Integer.parseInt(attribute(pParser, pName));
    }
}
