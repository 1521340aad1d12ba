/*
 * Maps a string item type to an Item holding that type and two image paths, one under things/80/
 * and one under things/256/. The public String constants are the only types getItem recognises.
 * For every item except HAMMER, each path is the folder, plus the type value, plus ".png". A
 * caller passes a type string in and gets back a fresh Item whose fields cannot be reassigned, or
 * null when the string matches no constant.
 */
package com.brivarix.survivor_zombie_outbreak.util;

public class ItemHelper {
	/**
	 * Each constant's value is both the item's type and, except for HAMMER, the base name of its
	 * image files, so changing a value also changes which files getItem points at.
	 */
	public static final String KEY = "key";
	public static final String KEYS = "keys";
	public static final String MAIL = "mail";
	public static final String WIRE = "wire";
	public static final String MAGNET = "magnet";
	public static final String MAGNET_WIRE = "magnet_wire";
	public static final String SAW = "saw";
	public static final String KEY_2 = "key_2";
	public static final String CROWBAR = "crowbar";
	public static final String CHESS_FIGURE = "chess_figure";
	public static final String SCREWDRIVER = "screwdriver";
	public static final String BULLET = "bullet";
	public static final String PLIERS = "pliers";
	public static final String SHOTGUN_LOADED = "shotgun_loaded";
	public static final String SHOTGUN_NOT_LOADED = "shotgun_not_loaded";
	/**
	 * The value is "hummer", and getItem matches on this value, but its image paths are written
	 * out as hammer.png, so for this item alone the type string and the file name differ.
	 */
	public static final String HAMMER = "hummer";
	public static final String KEY_3 = "key_3";
	public static final String REVOLVER_NOT_LOADED = "revolver_not_loaded";
	public static final String REVOLVER_LOADED = "revolver_loaded";
	public static final String BUTTERFLY_RIGHT = "butterfly_right";
	public static final String BUTTERFLY_LEFT = "butterfly_left";
	public static final String HOOK = "hook";
	public static final String KEY_4 = "key_4";
	public static final String FLOWER = "flower";
	public static final String PENCILS = "pencils";
	public static final String LADDER = "ladder";
	public static final String KEY_5 = "key_5";
	public static final String M9 = "m9";
	public static final String JAR = "jar";
	public static final String JAR_FULL = "jar_full";
	public static final String SHOVEL = "shovel";
	public static final String BRANCH = "branch";
	public static final String SHOTGUN_SHELL = "shotgun_shell";
	public static final String TORCH = "torch";
	public static final String TORCH_FIRE = "torch_fire";
	public static final String LOG = "log";
	public static final String RAG = "rag";
	public static final String NUMBER = "number";

	/**
	 * Walks an if/else chain that compares type against every constant with String.equals, and on
	 * the first match builds a new Item. For example, getItem("saw") yields type "saw", path80
	 * "things/80/saw.png" and path256 "things/256/saw.png". A new object is made on every call, so
	 * two calls for the same type give distinct instances with equal field values.
	 */
	public static Item getItem(String type) {
		// The comparison is exact and case-sensitive, so "Key" matches nothing; a null type throws
		// NullPointerException here because equals is called on it.
		if (type.equals(KEY)) {
			return new Item(KEY, "things/80/" + KEY + ".png",
					"things/256/" + KEY + ".png");
		} else if (type.equals(KEYS)) {
			return new Item(KEYS, "things/80/" + KEYS + ".png",
					"things/256/" + KEYS + ".png");
		} else if (type.equals(MAIL)) {
			return new Item(MAIL, "things/80/" + MAIL + ".png",
					"things/256/" + MAIL + ".png");
		} else if (type.equals(WIRE)) {
			return new Item(WIRE, "things/80/" + WIRE + ".png",
					"things/256/" + WIRE + ".png");
		} else if (type.equals(MAGNET)) {
			return new Item(MAGNET, "things/80/" + MAGNET + ".png",
					"things/256/" + MAGNET + ".png");
		} else if (type.equals(MAGNET_WIRE)) {
			return new Item(MAGNET_WIRE, "things/80/" + MAGNET_WIRE + ".png",
					"things/256/" + MAGNET_WIRE + ".png");
		} else if (type.equals(SAW)) {
			return new Item(SAW, "things/80/" + SAW + ".png", "things/256/"
					+ SAW + ".png");
		} else if (type.equals(KEY_2)) {
			return new Item(KEY_2, "things/80/" + KEY_2 + ".png",
					"things/256/" + KEY_2 + ".png");
		} else if (type.equals(CROWBAR)) {
			return new Item(CROWBAR, "things/80/" + CROWBAR + ".png",
					"things/256/" + CROWBAR + ".png");
		} else if (type.equals(CHESS_FIGURE)) {
			return new Item(CHESS_FIGURE, "things/80/" + CHESS_FIGURE + ".png",
					"things/256/" + CHESS_FIGURE + ".png");
		} else if (type.equals(SCREWDRIVER)) {
			return new Item(SCREWDRIVER, "things/80/" + SCREWDRIVER + ".png",
					"things/256/" + SCREWDRIVER + ".png");
		} else if (type.equals(BULLET)) {
			return new Item(BULLET, "things/80/" + BULLET + ".png",
					"things/256/" + BULLET + ".png");
		} else if (type.equals(PLIERS)) {
			return new Item(PLIERS, "things/80/" + PLIERS + ".png",
					"things/256/" + PLIERS + ".png");
		} else if (type.equals(SHOTGUN_LOADED)) {
			return new Item(SHOTGUN_LOADED, "things/80/" + SHOTGUN_LOADED
					+ ".png", "things/256/" + SHOTGUN_LOADED + ".png");
		} else if (type.equals(SHOTGUN_NOT_LOADED)) {
			return new Item(SHOTGUN_NOT_LOADED, "things/80/"
					+ SHOTGUN_NOT_LOADED + ".png", "things/256/"
					+ SHOTGUN_NOT_LOADED + ".png");
		} else if (type.equals(HAMMER)) {
			// These paths are literals rather than being built from the constant, so changing
			// HAMMER's value would not move its images.
			return new Item(HAMMER, "things/80/hammer.png",
					"things/256/hammer.png");
		} else if (type.equals(KEY_3)) {
			return new Item(KEY_3, "things/80/" + KEY_3 + ".png",
					"things/256/" + KEY_3 + ".png");
		} else if (type.equals(REVOLVER_NOT_LOADED)) {
			return new Item(REVOLVER_NOT_LOADED, "things/80/"
					+ REVOLVER_NOT_LOADED + ".png", "things/256/"
					+ REVOLVER_NOT_LOADED + ".png");
		} else if (type.equals(REVOLVER_LOADED)) {
			return new Item(REVOLVER_LOADED, "things/80/" + REVOLVER_LOADED
					+ ".png", "things/256/" + REVOLVER_LOADED + ".png");
		} else if (type.equals(BUTTERFLY_RIGHT)) {
			return new Item(BUTTERFLY_RIGHT, "things/80/" + BUTTERFLY_RIGHT
					+ ".png", "things/256/" + BUTTERFLY_RIGHT + ".png");
		} else if (type.equals(BUTTERFLY_LEFT)) {
			return new Item(BUTTERFLY_LEFT, "things/80/" + BUTTERFLY_LEFT
					+ ".png", "things/256/" + BUTTERFLY_LEFT + ".png");
		} else if (type.equals(HOOK)) {
			return new Item(HOOK, "things/80/" + HOOK + ".png",
					"things/256/" + HOOK + ".png");
		} else if (type.equals(KEY_4)) {
			return new Item(KEY_4, "things/80/" + KEY_4 + ".png",
					"things/256/" + KEY_4 + ".png");
		} else if (type.equals(FLOWER)) {
			return new Item(FLOWER, "things/80/" + FLOWER + ".png",
					"things/256/" + FLOWER + ".png");
		} else if (type.equals(PENCILS)) {
			return new Item(PENCILS, "things/80/" + PENCILS + ".png",
					"things/256/" + PENCILS + ".png");
		} else if (type.equals(LADDER)) {
			return new Item(LADDER, "things/80/" + LADDER + ".png",
					"things/256/" + LADDER + ".png");
		} else if (type.equals(KEY_5)) {
			return new Item(KEY_5, "things/80/" + KEY_5 + ".png",
					"things/256/" + KEY_5 + ".png");
		} else if (type.equals(M9)) {
			return new Item(M9, "things/80/" + M9 + ".png", "things/256/" + M9
					+ ".png");
		} else if (type.equals(JAR)) {
			return new Item(JAR, "things/80/" + JAR + ".png", "things/256/"
					+ JAR + ".png");
		} else if (type.equals(JAR_FULL)) {
			return new Item(JAR_FULL, "things/80/" + JAR_FULL + ".png",
					"things/256/" + JAR_FULL + ".png");
		} else if (type.equals(SHOVEL)) {
			return new Item(SHOVEL, "things/80/" + SHOVEL + ".png",
					"things/256/" + SHOVEL + ".png");
		} else if (type.equals(BRANCH)) {
			return new Item(BRANCH, "things/80/" + BRANCH + ".png",
					"things/256/" + BRANCH + ".png");
		} else if (type.equals(SHOTGUN_SHELL)) {
			return new Item(SHOTGUN_SHELL, "things/80/" + SHOTGUN_SHELL
					+ ".png", "things/256/" + SHOTGUN_SHELL + ".png");
		} else if (type.equals(TORCH_FIRE)) {
			return new Item(TORCH_FIRE, "things/80/" + TORCH_FIRE + ".png",
					"things/256/" + TORCH_FIRE + ".png");
		} else if (type.equals(TORCH)) {
			return new Item(TORCH, "things/80/" + TORCH + ".png",
					"things/256/" + TORCH + ".png");
		} else if (type.equals(LOG)) {
			return new Item(LOG, "things/80/" + LOG + ".png", "things/256/"
					+ LOG + ".png");
		} else if (type.equals(RAG)) {
			return new Item(RAG, "things/80/" + RAG + ".png", "things/256/"
					+ RAG + ".png");
		} else if (type.equals(NUMBER)) {
			return new Item(NUMBER, "things/80/" + NUMBER + ".png",
					"things/256/" + NUMBER + ".png");
		}
		// Reached for any string that none of the 38 constants equals; callers must check the
		// result for null.
		return null;
	}
	
	/**
	 * Value holder returned by getItem; its three fields are public and final, so none of them can
	 * be reassigned after construction.
	 */
	public static class Item {
		/**
		 * Path of the image under things/80/, exactly as passed in; every getItem branch supplies
		 * a non-null string here.
		 */
		public final String path80;
		public final String path256;
		public final String type;

		/**
		 * Arguments come in the order type, path80, path256, which differs from the field
		 * declaration order; each field is assigned by name, so the declaration order does not
		 * matter.
		 */
		public Item(String type, String path80, String path256) {
			this.type = type;
			this.path80 = path80;
			this.path256 = path256;
		}
	}
}
