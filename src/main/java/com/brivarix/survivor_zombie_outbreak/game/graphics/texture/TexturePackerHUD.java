/*
 * Integer ids numbered 0 to 9 without gaps, in alphabetical order of their names; interface fields
 * are implicitly static and final.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.texture;

public interface TexturePackerHUD {
    int BACK_TILED_ID = 0;
    int CONTINUE_TILED_ID = 1;
    int HAND_SLOT_TILED_ID = 2;
    int LEFT_TILED_ID = 3;
    int PANEL_ID = 4;
    int PAUSE_WINDOW_ID = 5;
    int RIGHT_TILED_ID = 6;
    int SAVE_TILED_ID = 7;
    int SETTINGS_TILED_ID = 8;
    int TOOLBAR_ID = 9;
}
