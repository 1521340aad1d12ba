/*
 * Moves save state between static fields and DataHelper as strings. Options are stored as "true"
 * or "false" and toolbar slots under "TOOLBAR." plus the index. Progress flags are found by
 * reflection and stored under the simple name of their StateLocationHelper nested class plus the
 * field name. Settings and game data have separate read and write methods.
 */
package com.brivarix.survivor_zombie_outbreak.util.savedata;

import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.hud.ToolbarLogicHUD;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What the game saves: the two options, the toolbar and every StateLocationHelper flag. The values
 * live here and in StateLocationHelper; DataHelper only stores them.
 */
public class MainSaveData {

	private static final String KEY_OPTION_VOLUME = "OPTION_VOLUME";
	private static final String KEY_OPTION_SHOW_RESET = "OPTION_SHOW_RESET";
	private static final String KEY_TOOLBAR = "TOOLBAR.";

	/**
	 * Starts true and keeps that value when the save has no volume entry.
	 */
	public static boolean optionVolume = true;
	/**
	 * While set, the back key on the menu opens the rate dialog instead of the exit dialog.
	 */
	public static boolean optionShowReset = true;
	/**
	 * Item types in toolbar order; empty slots are null.
	 */
	public static String[] toolbar = new String[ToolbarLogicHUD.ITEMS_VALUE];

	/**
	 * Empties every slot in memory only; the save changes at the next updateDatabaseFromData.
	 */
	public static void clearToolbar() {
		Arrays.fill(toolbar, null);
	}

	/**
	 * Writes the options only.
	 */
	public static void updateDatabaseFromSettings(DataHelper database) {
		database.putValue(KEY_OPTION_VOLUME, String.valueOf(optionVolume));
		database.putValue(KEY_OPTION_SHOW_RESET, String.valueOf(optionShowReset));
	}

	/**
	 * Writes the options, the toolbar and every progress flag.
	 */
	public static void updateDatabaseFromData(DataHelper database) {
		updateDatabaseFromSettings(database);
		for (int i = 0; i < toolbar.length; i++) {
			// Empty slots write null, so a slot emptied during play overwrites the item saved
			// there before.
			database.putValue(KEY_TOOLBAR + i, toolbar[i]);
		}
		try {
			for (Field flag : getStateFlags()) {
				// Each field must be accessible from this class, and for loading it must not be
				// final. Otherwise getBoolean or setBoolean throws IllegalAccessException, which
				// is rethrown unchecked.
				database.putValue(getStateFlagKey(flag), String.valueOf(flag.getBoolean(null)));
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Reads the options; an option never written keeps its current value.
	 */
	public static void updateSettingsFromDatabase(DataHelper database) {
		String volume = database.getValue(KEY_OPTION_VOLUME);
		// parseBoolean ignores case and reads any other text as false.
		if (volume != null) optionVolume = Boolean.parseBoolean(volume);
		String showReset = database.getValue(KEY_OPTION_SHOW_RESET);
		if (showReset != null) optionShowReset = Boolean.parseBoolean(showReset);
	}

	/**
	 * Reads the toolbar and every progress flag; a flag never written becomes false and an empty
	 * slot null.
	 */
	public static void updateDataFromDatabase(DataHelper database) {
		for (int i = 0; i < toolbar.length; i++) {
			// GameScene turns each slot back into an item through ItemHelper.getItem.
			toolbar[i] = database.getValue(KEY_TOOLBAR + i);
		}
		try {
			for (Field flag : getStateFlags()) {
				// A renamed area class or field gets a new key, so its saved value is not found
				// and the flag loads as false.
				flag.setBoolean(null, Boolean.parseBoolean(database.getValue(getStateFlagKey(flag))));
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Every static boolean of StateLocationHelper's area classes, so no flag can be left out.
	 */
	private static List<Field> getStateFlags() {
		List<Field> flags = new ArrayList<>();
		// Only direct nested classes are scanned, and only static primitive boolean fields count,
		// so an int or Boolean field is not saved.
		for (Class<?> area : StateLocationHelper.class.getDeclaredClasses()) {
			for (Field field : area.getDeclaredFields()) {
				if (field.getType() == boolean.class && Modifier.isStatic(field.getModifiers())) {
					flags.add(field);
				}
			}
		}
		return flags;
	}

	/**
	 * "AREA.FLAG", e.g. "HALLWAY.MAT_DELAYED".
	 */
	private static String getStateFlagKey(Field flag) {
		return flag.getDeclaringClass().getSimpleName() + "." + flag.getName();
	}
}
