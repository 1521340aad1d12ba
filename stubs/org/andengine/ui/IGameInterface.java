// Stands in for AndEngine: the callbacks through which the activity's creation steps say they are done.
package org.andengine.ui;

import org.andengine.entity.scene.Scene;

public interface IGameInterface {

    interface OnCreateResourcesCallback {
        void onCreateResourcesFinished();
    }

    interface OnCreateSceneCallback {
        void onCreateSceneFinished(Scene pScene);
    }

    interface OnPopulateSceneCallback {
        void onPopulateSceneFinished();
    }
}
