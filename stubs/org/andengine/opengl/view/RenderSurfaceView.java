// Stands in for AndEngine: a plain View that hands its touches to the engine in camera coordinates.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;

public class RenderSurfaceView extends View {

    private final Engine mEngine;

    public RenderSurfaceView(Context pContext, Engine pEngine) {
        super(pContext);
        mEngine = pEngine;
    }

    @Override
    public boolean onTouchEvent(MotionEvent pEvent) {
        Camera camera = mEngine.getCamera();
        float x = pEvent.getX();
        float y = pEvent.getY();
        if (getWidth() > 0 && getHeight() > 0) {
            x = x * camera.getWidth() / getWidth();
            y = y * camera.getHeight() / getHeight();
        }
        // Only pointer 0's position and the action go on; AndEngine's touch events also carry a
        // pointer ID.
        mEngine.onTouch(x, y, pEvent.getActionMasked());
        return true;
    }
}
