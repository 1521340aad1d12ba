// Stand-in for AndEngine's Scene: an Entity that dispatches touches to its registered touch areas.
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

    private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
    private boolean mTouchAreaBindingOnActionDownEnabled;
    private boolean mTouchAreaBindingOnActionMoveEnabled;
    // The area that took the last DOWN (or MOVE) while binding is on; it gets the rest of the gesture.
    private ITouchArea mBoundTouchArea;

    public Scene() {
        super();
    }

    public void registerTouchArea(ITouchArea pTouchArea) {
        mTouchAreas.add(pTouchArea);
    }

    public boolean unregisterTouchArea(ITouchArea pTouchArea) {
        if (mBoundTouchArea == pTouchArea) {
            mBoundTouchArea = null;
        }
        return mTouchAreas.remove(pTouchArea);
    }

    public void clearTouchAreas() {
        mBoundTouchArea = null;
        mTouchAreas.clear();
    }

    public void setTouchAreaBindingOnActionDownEnabled(boolean pTouchAreaBindingOnActionDownEnabled) {
        mTouchAreaBindingOnActionDownEnabled = pTouchAreaBindingOnActionDownEnabled;
    }

    public void setTouchAreaBindingOnActionMoveEnabled(boolean pTouchAreaBindingOnActionMoveEnabled) {
        mTouchAreaBindingOnActionMoveEnabled = pTouchAreaBindingOnActionMoveEnabled;
    }

    // Areas are tried in registration order; hidden areas are not skipped. Areas may unregister
    // themselves (or others) while handling a touch, so the list is walked over a copy.
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        // No child scene is tried first here, as AndEngine's Scene does when one is set.
        float x = pSceneTouchEvent.getX();
        float y = pSceneTouchEvent.getY();

        if (mBoundTouchArea != null && !pSceneTouchEvent.isActionDown()) {
            ITouchArea boundTouchArea = mBoundTouchArea;
            if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
                mBoundTouchArea = null;
            }
            return onAreaTouchEvent(pSceneTouchEvent, x, y, boundTouchArea);
        }
        mBoundTouchArea = null;

        for (ITouchArea touchArea : new ArrayList<ITouchArea>(mTouchAreas)) {
            if (!mTouchAreas.contains(touchArea) || !touchArea.contains(x, y)) {
                continue;
            }
            if (onAreaTouchEvent(pSceneTouchEvent, x, y, touchArea)) {
                if ((pSceneTouchEvent.isActionDown() && mTouchAreaBindingOnActionDownEnabled)
                        || (pSceneTouchEvent.isActionMove() && mTouchAreaBindingOnActionMoveEnabled)) {
                    mBoundTouchArea = touchArea;
                }
                return true;
            }
        }
        // Nothing more is tried here, whereas AndEngine's Scene next hands the event to its scene
        // touch listener, if one is set.
        return false;
    }

    private boolean onAreaTouchEvent(TouchEvent pSceneTouchEvent, float pSceneX, float pSceneY, ITouchArea pTouchArea) {
        float[] local = pTouchArea.convertSceneToLocalCoordinates(pSceneX, pSceneY);
        return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
    }
}
