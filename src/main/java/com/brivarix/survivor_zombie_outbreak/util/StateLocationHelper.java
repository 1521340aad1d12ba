/*
 * Holds the game's progress flags as mutable public static booleans, grouped in nested classes
 * whose names match the location groups in LocationHelper. Every flag starts false, and any code
 * can read or set it directly. No reset method is declared, so each value stays as last assigned
 * for as long as the class stays loaded.
 */
package com.brivarix.survivor_zombie_outbreak.util;

public class StateLocationHelper {

	public static final class HALLWAY {

		/**
		 * Each flag is a plain field initialised to false when the class loads; reading one before
		 * any code sets it yields false.
		 */
		public static boolean MAT_DELAYED = false;
		public static boolean OPEN_MAILBOX = false;
		public static boolean GET_MAIL = false;
		public static boolean OPEN_DOOR_NEAR_MAILBOX = false;
		public static boolean OPEN_DOOR_HALLWAY = false;
		public static boolean GET_SAW = false;
		public static boolean STAIRS_DESTROY = false;
		public static boolean GET_SHRUB_KEYS = false;
		public static boolean GET_MAT_KEY = false;
	}

	public static final class MAIN_ROOM {
		
		public static boolean OPEN_CUPBOARD = false;
		public static boolean GET_KEY = false;
		public static boolean OPEN_DOOR = false;
		public static boolean OPEN_CHESS = false;
		public static boolean GET_SCREWDRIVER = false;
		public static boolean GET_PLIERS = false;
		public static boolean GET_BULLET = false;
		public static boolean GET_CROWBAR = false;
		public static boolean GET_SHOTGUN = false;
	}
	
	public static final class SECOND_FLOOR {
		
		/**
		 * ZOMBIE_DEAD also appears in BATHROOM and ATTIC; each is a separate field, so always
		 * qualify it with its group.
		 */
		public static boolean ZOMBIE_DEAD = false;
		public static boolean ROOM_DOOR_OPEN = false;
		public static boolean PUMPKIN_DOOR_OPEN = false;
		public static boolean BUTTERFLY_LEFT_INPUT = false;
		public static boolean BUTTERFLY_CLEAR = false;
		public static boolean GET_HOOK = false;
		public static boolean BUTTERFLY_RIGHT_INPUT = false;
		public static boolean PUMPKIN_CLEAR = false;
		public static boolean GET_REVOLVER = false;
		public static boolean GET_KEY_3 = false;
		public static boolean GET_NUMBER = false;
	}
	
	public static final class KIDROOM {
		
		/**
		 * INPUT_LADDER exists here and in OUTSIDE as two independent flags; setting one leaves the
		 * other unchanged.
		 */
		public static boolean INPUT_LADDER = false;
		public static boolean ATTICK_OPEN = false;
		public static boolean GET_BUTTERFLY_LEFT = false;
		public static boolean COMPUTER_PASS_INPUT = false;
		public static boolean GET_KEY_4 = false;
		public static boolean GET_MAGNET = false;
		public static boolean PENCILS_CODE = false;
		public static boolean FLOWER_INPUT = false;
	}
	
	public static final class BATHROOM {
		
		public static boolean GET_BUTTERFLY = false;
		public static boolean GET_GUNS = false;
		public static boolean BATH_CLEAR = false;
		public static boolean BOX_OPEN = false;
		public static boolean MIRROR_BROKEN = false;
		public static boolean GET_KEY_5 = false;
		/**
		 * Independent of SECOND_FLOOR.ZOMBIE_DEAD and ATTIC.ZOMBIE_DEAD despite the shared name.
		 */
		public static boolean ZOMBIE_DEAD = false;
	}
	
	public static final class OUTSIDE {
		
		public static boolean BARN_OPEN = false;
		public static boolean GET_PENCILS = false;
		public static boolean DELETE_BRANCH = false;
		public static boolean GET_JAR = false;
		public static boolean GET_FLOWER = false;
		public static boolean FLOWERS_PLANTED = false;
		public static boolean GRAVE_BUG = false;
		/**
		 * Four numbered zombie flags, each tracked on its own; nothing here combines them into one
		 * count.
		 */
		public static boolean ZOMBIE_1_DEAD = false;
		public static boolean ZOMBIE_2_DEAD = false;
		public static boolean ZOMBIE_3_DEAD = false;
		public static boolean ZOMBIE_4_DEAD = false;
		public static boolean INPUT_LADDER = false;
	}
	
	public static final class BARN {
		
		public static boolean DOG_DEAD = false;
		public static boolean GET_LOG = false;
		public static boolean GET_SHOTGUN_SHELL = false;
		public static boolean GET_LADDER = false;
	}
	
	public static final class KITCHEN {
		public static boolean REFRIGERATOR_OPEN = false;
		/**
		 * REFRIGERATOR_OPEN and REFRIGERATOR_DESTR are stored as two separate flags, not as one
		 * field with several values.
		 */
		public static boolean REFRIGERATOR_DESTR = false;
		public static boolean GET_HAMMER = false;
		public static boolean GET_CHESS_FIGURE = false;
		public static boolean INPUT_JAR = false;
		/**
		 * GET_JAR_FULL and JAR_FULL are two separate fields and can hold different values.
		 */
		public static boolean GET_JAR_FULL = false;
		public static boolean JAR_FULL = false;
		public static boolean OVEN_OPEN = false;
		public static boolean INPUT_LOG = false;
		public static boolean LOG_FIRE = false;
		public static boolean GET_WIRE = false;
		public static boolean GET_RAG = false;
	}
	
	public static final class ATTIC {
		
		public static boolean ROOM_LIGHT = false;
		public static boolean ZOMBIE_DEAD = false;
		public static boolean GET_SHOVEL = false;
	}
}
