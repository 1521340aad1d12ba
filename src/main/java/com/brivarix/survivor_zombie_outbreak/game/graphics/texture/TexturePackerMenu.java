/*
 * Integer ids numbered 0 to 30 without gaps, in alphabetical order of their names, giving 31
 * distinct values. Interface fields are implicitly public, static and final, so the written
 * modifiers change nothing and none of these values can be reassigned.
 */
package com.brivarix.survivor_zombie_outbreak.game.graphics.texture;

public interface TexturePackerMenu {
    public static int BACKGROUND_ID = 0;
    public static int CANCEL_TILED_ID = 1;
    public static int CLOSE_BOX_ID = 2;
    public static int EXIT_TILED_ID = 3;
    public static int EXIT_WINDOW_ID = 4;
    /**
     * The six EYES ids run from 5 to 10 in a row, so EYES_1_ID plus an offset from 0 to 5 picks
     * one of them; for example, 5 + 3 gives EYES_4_ID.
     */
    public static int EYES_1_ID = 5;
    public static int EYES_2_ID = 6;
    public static int EYES_3_ID = 7;
    public static int EYES_4_ID = 8;
    public static int EYES_5_ID = 9;
    public static int EYES_6_ID = 10;
    public static int FACEBOOK_TILED_ID = 11;
    /**
     * The two FOG ids are adjacent (12 and 13), as are the four HELP_PART ids (14 to 17).
     */
    public static int FOG_1_ID = 12;
    public static int FOG_2_ID = 13;
    public static int HELP_PART_1_ID = 14;
    public static int HELP_PART_2_ID = 15;
    public static int HELP_PART_3_ID = 16;
    public static int HELP_PART_4_ID = 17;
    public static int HELP_TILED_ID = 18;
    public static int LINE_ID = 19;
    public static int LOGO_ID = 20;
    public static int LOGO_BACK_ID = 21;
    public static int MORE_TILED_ID = 22;
    public static int NO_TILED_ID = 23;
    public static int PLAY_TILED_ID = 24;
    public static int RATE_TILED_ID = 25;
    public static int RATE_WINDOW_ID = 26;
    public static int RESET_TILED_ID = 27;
    public static int RESET_WINDOW_ID = 28;
    public static int VOLUME_TILED_ID = 29;
    public static int YES_TILED_ID = 30;
}
