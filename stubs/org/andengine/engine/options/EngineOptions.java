// Stands in for AndEngine: what the activity asks of the engine; only the camera and audio options are used.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;

public class EngineOptions {

    private final Camera mCamera;
    private final AudioOptions mAudioOptions = new AudioOptions();

    /**
     * Keeps only pCamera; AndEngine's EngineOptions keeps the other arguments too.
     */
    public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation,
            IResolutionPolicy pResolutionPolicy, Camera pCamera) {
        mCamera = pCamera;
    }

    public Camera getCamera() {
        return mCamera;
    }

    public AudioOptions getAudioOptions() {
        return mAudioOptions;
    }
}
