// Stands in for AndEngine: loads a sound from the assets into the SoundManager's SoundPool.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SoundFactory {

    private static String sAssetBasePath = "";

    public static void setAssetBasePath(String pAssetBasePath) {
        // Any path is accepted here; AndEngine's factory throws IllegalStateException unless the
        // path is empty or ends with '/'.
        sAssetBasePath = pAssetBasePath;
    }

    // SoundPool loads the asset's copy in the cache dir by path: Robolectric's SoundPool cannot load from an
    // AssetFileDescriptor (every sound would get id 0), and a path load is what it records
    public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath)
            throws IOException {
        String assetPath = sAssetBasePath + pAssetPath;
        File file = new File(pContext.getCacheDir(), assetPath);
        file.getParentFile().mkdirs();
        try (InputStream in = pContext.getAssets().open(assetPath); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int count = in.read(buffer); count != -1; count = in.read(buffer)) {
                out.write(buffer, 0, count);
            }
        }
        Sound sound = new Sound(pSoundManager, pSoundManager.getSoundPool().load(file.getPath(), 1));
        pSoundManager.add(sound);
        return sound;
    }
}
