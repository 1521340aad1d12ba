/*
 * Turns a location key string into a newly built game scene. The nested classes group the keys by
 * area, and each value carries its area as a prefix, such as "hallway_" or "kitchen_", which keeps
 * all 46 keys distinct. getLocation compares its argument with every key in turn and constructs
 * the matching AbstractGameLocation subclass. Each scene it builds is handed the camera held in
 * the static field ZombieActivity.mCamera. A key with no match gives null.
 */
package com.brivarix.survivor_zombie_outbreak.util;

import com.brivarix.survivor_zombie_outbreak.ZombieActivity;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.AbstractGameLocation;
import com.brivarix.survivor_zombie_outbreak.game.level.attic.RoomAttic;
import com.brivarix.survivor_zombie_outbreak.game.level.barn.HayBarn;
import com.brivarix.survivor_zombie_outbreak.game.level.barn.RoomBarn;
import com.brivarix.survivor_zombie_outbreak.game.level.bathroom.BathBathroom;
import com.brivarix.survivor_zombie_outbreak.game.level.bathroom.BoxBathroom;
import com.brivarix.survivor_zombie_outbreak.game.level.bathroom.MirrorBathroom;
import com.brivarix.survivor_zombie_outbreak.game.level.bathroom.PassBoxBathroom;
import com.brivarix.survivor_zombie_outbreak.game.level.bathroom.RoomBathroom;
import com.brivarix.survivor_zombie_outbreak.game.level.hallway.BoxStairsHallway;
import com.brivarix.survivor_zombie_outbreak.game.level.hallway.EnterHallway;
import com.brivarix.survivor_zombie_outbreak.game.level.hallway.HallwayHallway;
import com.brivarix.survivor_zombie_outbreak.game.level.hallway.MailHallway;
import com.brivarix.survivor_zombie_outbreak.game.level.hallway.MatHallway;
import com.brivarix.survivor_zombie_outbreak.game.level.hallway.ShrubHallway;
import com.brivarix.survivor_zombie_outbreak.game.level.hallway.StairsHallway;
import com.brivarix.survivor_zombie_outbreak.game.level.kidroom.AtticKidroom;
import com.brivarix.survivor_zombie_outbreak.game.level.kidroom.BedKidroom;
import com.brivarix.survivor_zombie_outbreak.game.level.kidroom.ComputerKidroom;
import com.brivarix.survivor_zombie_outbreak.game.level.kidroom.FlowerKidroom;
import com.brivarix.survivor_zombie_outbreak.game.level.kidroom.PassKidroom;
import com.brivarix.survivor_zombie_outbreak.game.level.kidroom.PencilsKidroom;
import com.brivarix.survivor_zombie_outbreak.game.level.kidroom.RoomKidroom;
import com.brivarix.survivor_zombie_outbreak.game.level.kitchen.OvenKitchen;
import com.brivarix.survivor_zombie_outbreak.game.level.kitchen.RefrigeratorCloseKitchen;
import com.brivarix.survivor_zombie_outbreak.game.level.kitchen.RefrigeratorOpenKitchen;
import com.brivarix.survivor_zombie_outbreak.game.level.kitchen.RoomKitchen;
import com.brivarix.survivor_zombie_outbreak.game.level.kitchen.SinkKitchen;
import com.brivarix.survivor_zombie_outbreak.game.level.kitchen.StoveKitchen;
import com.brivarix.survivor_zombie_outbreak.game.level.mainroom.ChessMainroom;
import com.brivarix.survivor_zombie_outbreak.game.level.mainroom.CupboardMainroom;
import com.brivarix.survivor_zombie_outbreak.game.level.mainroom.FireplaceMainroom;
import com.brivarix.survivor_zombie_outbreak.game.level.mainroom.NightstandMainroom;
import com.brivarix.survivor_zombie_outbreak.game.level.mainroom.PassCupboardMainroom;
import com.brivarix.survivor_zombie_outbreak.game.level.mainroom.PhoneMainroom;
import com.brivarix.survivor_zombie_outbreak.game.level.mainroom.RoomMainroom;
import com.brivarix.survivor_zombie_outbreak.game.level.outside.BarnOutside;
import com.brivarix.survivor_zombie_outbreak.game.level.outside.GardenOutside;
import com.brivarix.survivor_zombie_outbreak.game.level.outside.GraveCloseOutside;
import com.brivarix.survivor_zombie_outbreak.game.level.outside.GraveOutside;
import com.brivarix.survivor_zombie_outbreak.game.level.outside.RoomOutside;
import com.brivarix.survivor_zombie_outbreak.game.level.outside.TreeOutside;
import com.brivarix.survivor_zombie_outbreak.game.level.secondfloor.ButterflySecondfloor;
import com.brivarix.survivor_zombie_outbreak.game.level.secondfloor.PumpkinCloseSecondfloor;
import com.brivarix.survivor_zombie_outbreak.game.level.secondfloor.PumpkinOpenSecondfloor;
import com.brivarix.survivor_zombie_outbreak.game.level.secondfloor.RoomSecondfloor;
import com.brivarix.survivor_zombie_outbreak.game.level.secondfloor.ZombieSceneSecondfloor;

/**
 * Holds no state of its own; its members are all static constants, nested constant groups and one
 * static factory method.
 */
public class LocationHelper {

	/**
	 * Keys for the hallway group; every value starts with "hallway_", and each one has its own
	 * branch in getLocation.
	 */
	public static final class HALLWAY {

		public static final String ENTER = "hallway_enter";
		public static final String SHRUB = "hallway_shrub";
		public static final String MAIL = "hallway_mail";
		/**
		 * The group and the constant share a name, so callers write HALLWAY.HALLWAY; it gives
		 * "hallway_hallway" and builds a HallwayHallway scene.
		 */
		public static final String HALLWAY = "hallway_hallway";
		public static final String MAT = "hallway_mat";
		public static final String STAIRS = "hallway_stairs";
		public static final String BOX_STAIRS = "hallway_box_stairs";
	}

	public static final class MAIN_ROOM {

		public static final String ROOM = "mainroom_room";
		public static final String CHESS = "mainroom_chess";
		public static final String PHONE = "mainroom_phone";
		public static final String FIREPLACE = "mainroom_fireplace";
		public static final String CUPBOARD = "mainroom_cupboard";
		public static final String NIGHTSTAND = "mainroom_nightstand";
		/**
		 * PASS builds a PassCupboardMainroom scene in getLocation, so the constant name alone does
		 * not show which scene class it opens.
		 */
		public static final String PASS = "mainroom_pass";
	}

	/**
	 * Second-floor keys; the values join compound words without an underscore, as in
	 * "secondfloor_pumpkinclose", so a lookup must use these constants rather than a spelling
	 * built from the constant names.
	 */
	public static final class SECOND_FLOOR {

		public static final String ROOM = "secondfloor_room";
		public static final String ZOMBIE_SCENE = "secondfloor_zombiescene";
		/**
		 * PUMPKIN_CLOSE and PUMPKIN_OPEN are separate keys that build two different scene classes,
		 * PumpkinCloseSecondfloor and PumpkinOpenSecondfloor.
		 */
		public static final String PUMPKIN_CLOSE = "secondfloor_pumpkinclose";
		public static final String PUMPKIN_OPEN = "secondfloor_pumpkinopen";
		public static final String BUTTERFLY = "secondfloor_butterfly";
	}

	public static final class KIDROOM {

		public static final String ROOM = "kidroom_room";
		public static final String BED = "kidroom_bed";
		/**
		 * The constant is spelled ATTICK but its value is "kidroom_attic"; it builds AtticKidroom
		 * and is a different key from ATTIC.ROOM, whose value is "attic_room".
		 */
		public static final String ATTICK = "kidroom_attic";
		public static final String PASS = "kidroom_pass";
		public static final String COMPUTER = "kidroom_computer";
		public static final String FLOWER = "kidroom_flower";
		public static final String PENCILS = "kidroom_pencils";
	}

	/**
	 * Bathroom keys; PASS_BOX has the value "bathroom_passbox" and builds PassBoxBathroom,
	 * separate from BOX and its BoxBathroom scene.
	 */
	public static final class BATHROOM {

		public static final String ROOM = "bathroom_room";
		public static final String BOX = "bathroom_box";
		public static final String PASS_BOX = "bathroom_passbox";
		public static final String MIRROR = "bathroom_mirror";
		public static final String BATH = "bathroom_bath";
	}

	/**
	 * Keys prefixed "outside_"; GRAVE and GRAVE_CLOSE are distinct keys, each with its own scene
	 * class.
	 */
	public static final class OUTSIDE {

		public static final String ROOM = "outside_room";
		public static final String TREE = "outside_tree";
		public static final String GARDEN = "outside_garden";
		public static final String GRAVE = "outside_grave";
		public static final String GRAVE_CLOSE = "outside_graveclose";
		/**
		 * OUTSIDE.BARN ("outside_barn") builds a BarnOutside scene and is not the same key as
		 * BARN.ROOM ("barn_room"), which builds RoomBarn.
		 */
		public static final String BARN = "outside_barn";
	}

	public static final class BARN {

		public static final String ROOM = "barn_room";
		public static final String HAY = "barn_hay";
	}

	/**
	 * Kitchen keys; as with the pumpkin pair, the refrigerator has one key ending in close and one
	 * ending in open, and each maps to its own scene class.
	 */
	public static final class KITCHEN {
		public static final String ROOM = "kitchen_room";
		public static final String OVEN = "kitchen_oven";
		public static final String SINK = "kitchen_sink";
		public static final String STOVE = "kitchen_stove";
		public static final String REFRIGERATOR_CLOSE = "kitchen_refrigeratorclose";
		public static final String REFRIGERATOR_OPEN = "kitchen_refrigeratoropen";
	}

	/**
	 * A single key; ATTIC.ROOM is the only attic location getLocation can build.
	 */
	public static final class ATTIC {

		public static final String ROOM = "attic_room";
	}

	/**
	 * Builds a new scene object on every call and caches nothing, so each caller gets its own
	 * instance. For example, getLocation("kitchen_sink") fails every earlier test and returns new
	 * SinkKitchen(ZombieActivity.mCamera).
	 */
	public static AbstractGameLocation getLocation(String name) {
		// Branches run in group order, hallway first and attic last, but every key is distinct and
		// compared whole with case-sensitive equals, so the order never changes which scene is
		// built. A null name throws NullPointerException on this first equals call.
		// ZombieActivity.mCamera is read at the moment of each call, so a scene gets whatever that
		// static field holds then.
		if (name.equals(HALLWAY.ENTER))
			return new EnterHallway(ZombieActivity.mCamera);
		else if (name.equals(HALLWAY.SHRUB))
			return new ShrubHallway(ZombieActivity.mCamera);
		else if (name.equals(HALLWAY.MAIL))
			return new MailHallway(ZombieActivity.mCamera);
		else if (name.equals(HALLWAY.HALLWAY))
			return new HallwayHallway(ZombieActivity.mCamera);
		else if (name.equals(HALLWAY.MAT))
			return new MatHallway(ZombieActivity.mCamera);
		else if (name.equals(HALLWAY.STAIRS))
			return new StairsHallway(ZombieActivity.mCamera);
		else if (name.equals(HALLWAY.BOX_STAIRS))
			return new BoxStairsHallway(ZombieActivity.mCamera);
		
		else if (name.equals(MAIN_ROOM.ROOM))
			return new RoomMainroom(ZombieActivity.mCamera);
		else if (name.equals(MAIN_ROOM.CHESS))
			return new ChessMainroom(ZombieActivity.mCamera);
		else if (name.equals(MAIN_ROOM.PHONE))
			return new PhoneMainroom(ZombieActivity.mCamera);
		else if (name.equals(MAIN_ROOM.FIREPLACE))
			return new FireplaceMainroom(ZombieActivity.mCamera);
		else if (name.equals(MAIN_ROOM.CUPBOARD))
			return new CupboardMainroom(ZombieActivity.mCamera);
		else if (name.equals(MAIN_ROOM.NIGHTSTAND))
			return new NightstandMainroom(ZombieActivity.mCamera);
		else if (name.equals(MAIN_ROOM.PASS))
			return new PassCupboardMainroom(ZombieActivity.mCamera);
		
		else if (name.equals(SECOND_FLOOR.ROOM))
			return new RoomSecondfloor(ZombieActivity.mCamera);
		else if (name.equals(SECOND_FLOOR.ZOMBIE_SCENE))
			return new ZombieSceneSecondfloor(ZombieActivity.mCamera);
		else if (name.equals(SECOND_FLOOR.PUMPKIN_CLOSE))
			return new PumpkinCloseSecondfloor(ZombieActivity.mCamera);
		else if (name.equals(SECOND_FLOOR.PUMPKIN_OPEN))
			return new PumpkinOpenSecondfloor(ZombieActivity.mCamera);
		else if (name.equals(SECOND_FLOOR.BUTTERFLY))
			return new ButterflySecondfloor(ZombieActivity.mCamera);
		
		else if (name.equals(KIDROOM.ROOM))
			return new RoomKidroom(ZombieActivity.mCamera);
		else if (name.equals(KIDROOM.BED))
			return new BedKidroom(ZombieActivity.mCamera);
		else if (name.equals(KIDROOM.ATTICK))
			return new AtticKidroom(ZombieActivity.mCamera);
		else if (name.equals(KIDROOM.PASS))
			return new PassKidroom(ZombieActivity.mCamera);
		else if (name.equals(KIDROOM.COMPUTER))
			return new ComputerKidroom(ZombieActivity.mCamera);
		else if (name.equals(KIDROOM.FLOWER))
			return new FlowerKidroom(ZombieActivity.mCamera);
		else if (name.equals(KIDROOM.PENCILS))
			return new PencilsKidroom(ZombieActivity.mCamera);
		
		else if (name.equals(BATHROOM.ROOM))
			return new RoomBathroom(ZombieActivity.mCamera);
		else if (name.equals(BATHROOM.BOX))
			return new BoxBathroom(ZombieActivity.mCamera);
		else if (name.equals(BATHROOM.PASS_BOX))
			return new PassBoxBathroom(ZombieActivity.mCamera);
		else if (name.equals(BATHROOM.MIRROR))
			return new MirrorBathroom(ZombieActivity.mCamera);
		else if (name.equals(BATHROOM.BATH))
			return new BathBathroom(ZombieActivity.mCamera);
		
		else if (name.equals(OUTSIDE.ROOM))
			return new RoomOutside(ZombieActivity.mCamera);
		else if (name.equals(OUTSIDE.TREE))
			return new TreeOutside(ZombieActivity.mCamera);
		else if (name.equals(OUTSIDE.GARDEN))
			return new GardenOutside(ZombieActivity.mCamera);
		else if (name.equals(OUTSIDE.GRAVE))
			return new GraveOutside(ZombieActivity.mCamera);
		else if (name.equals(OUTSIDE.GRAVE_CLOSE))
			return new GraveCloseOutside(ZombieActivity.mCamera);
		else if(name.equals(OUTSIDE.BARN)){
			return new BarnOutside(ZombieActivity.mCamera);
		}
		
		else if(name.equals(BARN.ROOM)){
			// Barn interior scenes; reached only when no hallway, main room, second floor,
			// kidroom, bathroom or outside key matched.
			return new RoomBarn(ZombieActivity.mCamera);
		} else if(name.equals(BARN.HAY)){
			return new HayBarn(ZombieActivity.mCamera);
		}
		
		else if(name.equals(KITCHEN.ROOM)){
			// Each kitchen key, including both refrigerator keys, gets its own constructor call,
			// so the close and open refrigerator keys produce separate scene objects of different
			// classes.
			return new RoomKitchen(ZombieActivity.mCamera);
		}else if(name.equals(KITCHEN.OVEN)){
			return new OvenKitchen(ZombieActivity.mCamera);
		}else if(name.equals(KITCHEN.SINK)){
			return new SinkKitchen(ZombieActivity.mCamera);
		}else if(name.equals(KITCHEN.STOVE)){
			return new StoveKitchen(ZombieActivity.mCamera);
		}else if(name.equals(KITCHEN.REFRIGERATOR_CLOSE)){
			return new RefrigeratorCloseKitchen(ZombieActivity.mCamera);
		}else if(name.equals(KITCHEN.REFRIGERATOR_OPEN)){
			return new RefrigeratorOpenKitchen(ZombieActivity.mCamera);
		}
		
		else if(name.equals(ATTIC.ROOM)){
			// Last key tested; ATTIC.ROOM maps to RoomAttic.
			return new RoomAttic(ZombieActivity.mCamera);
		}
		
		// Reached when the name equals none of the 46 keys, for example a misspelled key or an
		// ItemHelper type string; callers must handle the null.
		return null;
	}
}
