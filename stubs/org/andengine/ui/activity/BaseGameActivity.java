// Stands in for AndEngine: an Activity that builds the engine and its view, then resources -> scene -> populate.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface.OnCreateResourcesCallback;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;
import org.andengine.ui.IGameInterface.OnPopulateSceneCallback;

public abstract class BaseGameActivity extends Activity {

    protected Engine mEngine;
    private RenderSurfaceView mRenderSurfaceView;

    protected abstract EngineOptions onCreateEngineOptions();

    protected abstract void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception;

    protected abstract void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception;

    protected abstract void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback)
            throws Exception;

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        mEngine = new Engine(onCreateEngineOptions());
        mRenderSurfaceView = new RenderSurfaceView(this, mEngine);
        setContentView(mRenderSurfaceView);
        // The resources, scene and populate steps run straight from onCreate, before onResume,
        // whereas AndEngine starts this chain only once the render surface has been created.
        try {
            onCreateResources(new OnCreateResourcesCallback() {
                @Override
                public void onCreateResourcesFinished() {
                    createScene();
                }
            });
        } catch (RuntimeException e) {
            // A failing step is rethrown and ends onCreate, where AndEngine catches the failure
            // and logs it.
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void createScene() {
        try {
            onCreateScene(new OnCreateSceneCallback() {
                @Override
                public void onCreateSceneFinished(Scene pScene) {
                    mEngine.setScene(pScene);
                    populateScene(pScene);
                }
            });
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void populateScene(Scene pScene) {
        try {
            onPopulateScene(pScene, new OnPopulateSceneCallback() {
                // Finishing does nothing here, while AndEngine goes on to onGameCreated() at this
                // point.
                @Override
                public void onPopulateSceneFinished() {
                }
            });
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mEngine.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEngine.stop();
    }

    public void runOnUpdateThread(Runnable pRunnable) {
        mEngine.runOnUpdateThread(pRunnable);
    }

    public Engine getEngine() {
        return mEngine;
    }

    public RenderSurfaceView getRenderSurfaceView() {
        return mRenderSurfaceView;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mEngine.getVertexBufferObjectManager();
    }

    public SoundManager getSoundManager() {
        return mEngine.getSoundManager();
    }

    public TextureManager getTextureManager() {
        return mEngine.getTextureManager();
    }
}
