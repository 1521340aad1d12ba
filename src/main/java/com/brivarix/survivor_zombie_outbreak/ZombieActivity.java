/*
 * Starts the game in the order AndEngine calls back: engine options with a landscape camera, then
 * resources, then the root scene. onCreateResources puts the activity, the vertex buffer object
 * manager and the database into static fields before the texture packs and sounds load. Every
 * sprite and save call made later reaches them through those fields. The saved settings are read
 * before the sounds so that the volume option can be applied as soon as the sound manager holds
 * them. Keys and leaving the app go through the static mainState and the database.
 */
package com.brivarix.survivor_zombie_outbreak;

import android.view.KeyEvent;

import com.brivarix.survivor_zombie_outbreak.game.audio.MainStateAudio;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.MainState;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.MainStateTexturePacker;
import com.brivarix.survivor_zombie_outbreak.util.Data;
import com.brivarix.survivor_zombie_outbreak.util.savedata.DataHelper;
import com.brivarix.survivor_zombie_outbreak.util.savedata.MainSaveData;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.RatioResolutionPolicy;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface.OnCreateResourcesCallback;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;
import org.andengine.ui.IGameInterface.OnPopulateSceneCallback;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The game's activity: loads the packs, the sounds and the saved options, then shows MainState,
 * which starts on the main menu.
 */
public class ZombieActivity extends BaseGameActivity {

    /**
     * Set in onCreateEngineOptions, the first callback, so it exists before any scene is built.
     */
    public static Camera mCamera;
    public static ZombieActivity mainActivity;
    public static MainState mainState;
    /**
     * Set in onCreateResources. Sprite and the button sprites read it in their constructors, so no
     * sprite can be built before that callback.
     */
    public static VertexBufferObjectManager vertexBufferObjectManager;
    /**
     * Replaced by ResetScene after it deletes the database.
     */
    public static DataHelper database;

    @Override
    public EngineOptions onCreateEngineOptions() {
        mCamera = new Camera(0, 0, Data.CAMERA.CAMERA_WIDTH, Data.CAMERA.CAMERA_HEIGHT);
        // The first argument asks for full screen. RatioResolutionPolicy keeps the camera's aspect
        // ratio on screens of another shape.
        EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
                new RatioResolutionPolicy(Data.CAMERA.CAMERA_WIDTH, Data.CAMERA.CAMERA_HEIGHT), mCamera);
        // getSoundManager, used by MainStateAudio.loadSound and by the volume setters, needs sound
        // enabled here.
        engineOptions.getAudioOptions().setNeedsSound(true);
        return engineOptions;
    }

    @Override
    public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
        mainActivity = this;
        vertexBufferObjectManager = getVertexBufferObjectManager();
        // The helper has to exist before the settings are read from it on the next line.
        database = new DataHelper(this);
        MainSaveData.updateSettingsFromDatabase(database);

        // Loaded before onCreateScene, because MainState's constructor loads and shows the main
        // menu at once, which needs the packs.
        MainStateTexturePacker.loadTexture(this);
        MainStateAudio.loadSound(this);
        // The saved volume option holds from the start.
        if (MainSaveData.optionVolume) {
            setVolumeOn();
        } else {
            setVolumeOff();
        }
        // Tells the engine to go on to onCreateScene, so everything above has to finish first.
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    @Override
    public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
        // Built here because the packs and sounds are already loaded by now.
        mainState = new MainState();
        pOnCreateSceneCallback.onCreateSceneFinished(mainState);
    }

    @Override
    public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    /**
     * The back key goes to the shown scene instead of closing the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mainState.onKeyDown(keyCode, event);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The toolbar and every progress flag come back from the database; absent flags are false.
     * The options were read at start and since then change only in memory, so they are kept.
     */
    public void updateDataFromDatabase() {
        MainSaveData.updateDataFromDatabase(database);
    }

    public void setVolumeOn() {
        // 1 is full volume and 0 is silence. The master volume scales every sound, looping ones
        // included.
        getSoundManager().setMasterVolume(1);
    }

    public void setVolumeOff() {
        getSoundManager().setMasterVolume(0);
    }

    /**
     * The options are saved before the activity finishes, so the volume and rate choices last.
     */
    public void onDestroyApp() {
        MainSaveData.updateDatabaseFromSettings(database);
        finish();
    }
}
