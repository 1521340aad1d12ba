// Stands in for AndEngine: makes a region of an atlas sized from the asset image's own header (PNG or JPEG).
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import org.andengine.opengl.texture.region.TextureRegion;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapTextureAtlasTextureRegionFactory {

    private static String sAssetBasePath = "";

    /**
     * Any string is accepted here, whereas AndEngine throws IllegalStateException unless the path
     * ends with '/' or is empty.
     */
    public static void setAssetBasePath(String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static TextureRegion createFromAsset(BitmapTextureAtlas pBitmapTextureAtlas, Context pContext,
            String pAssetPath, int pTextureX, int pTextureY) {
        String path = sAssetBasePath + pAssetPath;
        int[] size;
        try (InputStream in = pContext.getAssets().open(path)) {
            size = readImageSize(new DataInputStream(in));
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot read image asset: " + path, e);
        }
        // Nothing is added to the atlas, unlike AndEngine, which attaches the asset as a source
        // that is drawn into the atlas when it loads.
        return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, size[0], size[1]);
    }

    // {width, height} from the PNG IHDR chunk or the JPEG start-of-frame segment
    private static int[] readImageSize(DataInputStream pIn) throws IOException {
        int first = pIn.readUnsignedShort();
        if (first == 0x8950) {
            pIn.skipBytes(14); // rest of the signature, IHDR length and type
            int width = pIn.readInt();
            int height = pIn.readInt();
            return new int[] {width, height};
        }
        if (first == 0xFFD8) {
            while (true) {
                int marker = pIn.readUnsignedByte();
                if (marker != 0xFF) {
                    throw new IOException("Bad JPEG segment");
                }
                int type = pIn.readUnsignedByte();
                while (type == 0xFF) {
                    type = pIn.readUnsignedByte();
                }
                int length = pIn.readUnsignedShort();
                if (type >= 0xC0 && type <= 0xCF && type != 0xC4 && type != 0xC8 && type != 0xCC) {
                    pIn.skipBytes(1); // sample precision
                    int height = pIn.readUnsignedShort();
                    int width = pIn.readUnsignedShort();
                    return new int[] {width, height};
                }
                pIn.skipBytes(length - 2);
            }
        }
        throw new IOException("Neither PNG nor JPEG");
    }
}
