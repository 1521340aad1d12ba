/*
 * Holds only compile-time constants, grouped in nested static classes and read without creating
 * any instance.
 */
package com.brivarix.survivor_zombie_outbreak.util;

/**
 * Fixed sizes shared by the whole game.
 */
public class Data {

	/**
	 * The camera the game is laid out for; ZombieActivity builds its camera from these.
	 */
	public static class CAMERA {
		public static final int CAMERA_WIDTH = 800;
		public static final int CAMERA_HEIGHT = 480;
	}
}
