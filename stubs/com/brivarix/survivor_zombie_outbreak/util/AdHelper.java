// Stands in for the game's ad service: it shows no ads and only keeps the state the game sets.
package com.brivarix.survivor_zombie_outbreak.util;

/**
 * Single instance for the whole process.
 */
public class AdHelper {

	private static AdHelper instance;

	private boolean isAdOn;
	private boolean isAdShow;

	public static AdHelper getInstance() {
		if (instance == null) {
			instance = new AdHelper();
		}
		return instance;
	}

	public void offAd() {
		isAdOn = false;
	}

	public void hideAd() {
		isAdShow = false;
	}
}
