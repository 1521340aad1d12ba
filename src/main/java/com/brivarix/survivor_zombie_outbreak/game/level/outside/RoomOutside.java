/*
 * Builds the outside scene and runs its one puzzle: four swaying zombies that the player shoots
 * with the m9 before the ladder, tree, garden, barn and grave become usable. Touching a live
 * zombie while the m9 is the active toolbar item stores that zombie in zombieState, rebuilds the
 * two hand sprites and fire animations, and starts a DoubleAnimationGun. Its fire-end hook swaps
 * the live sprite for the dead one and sets the matching ZOMBIE_n_DEAD flag, and its end hook
 * calls checkZombieClear, which builds the cleared scene once all four flags are set. Progress
 * lives in the static StateLocationHelper.OUTSIDE flags, so onLoad rebuilds the same state on
 * every visit, and onUnload releases what onLoad's unload list cannot cover.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.outside;

import com.brivarix.survivor_zombie_outbreak.ZombieActivity;
import com.brivarix.survivor_zombie_outbreak.game.audio.MainStateAudio;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.AbstractGameLocation;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.hud.ToolbarLogicHUD;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.SpriteBloodScreen;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.EasyTouchShape;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyAnimationMain;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyAnimationTextureRegion;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.animgun.DoubleAnimationGun;
import com.brivarix.survivor_zombie_outbreak.util.Data;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.ease.EaseCubicInOut;
import org.andengine.util.modifier.ease.EaseCubicOut;

/**
 * Children are stacked in attach order: background, dead-zombie layer, live zombies, jar, gun,
 * then blood screen, so dead bodies always draw beneath any zombie still standing.
 */
public class RoomOutside extends AbstractGameLocation {

	private EasyTexture textureBackground;
	private EasySpriteBatch spBackground;

	private EasyTexture textureLadder;
	private EasySpriteBatch spLadder;

	private EasyTexture textureFlowers;
	private EasySpriteBatch spFlowers;

	private EasyTexture textureZombie1;
	private EasySpriteBatch spZombie1;

	private EasyTexture textureZombie2;
	private EasySpriteBatch spZombie2;

	private EasyTexture textureZombie3;
	private EasySpriteBatch spZombie3;

	private EasyTexture textureZombie4;
	private EasySpriteBatch spZombie4;

	private EasyTexture textureZombieDead1;
	private EasySpriteBatch spZombieDead1;

	private EasyTexture textureZombieDead2;
	private EasySpriteBatch spZombieDead2;

	private EasyTexture textureZombieDead3;
	private EasySpriteBatch spZombieDead3;

	private EasyTexture textureZombieDead4;
	private EasySpriteBatch spZombieDead4;

	private EasyTexture textureJar;
	private EasySpriteBatch spJar;

	private EasyTexture textureBarnOpen;
	private EasySpriteBatch spBarnOpen;

	private EasyTexture textureM91;
	private EasySpriteBatch spM91;

	private EasyTexture textureM92;
	private EasySpriteBatch spM92;

	private EasyAnimationTextureRegion animationFire1;
	private EasyAnimationTextureRegion animationFire2;

	private DoubleAnimationGun animationGun;
	
	/**
	 * Container for the four dead-zombie batches, attached straight after the background; its
	 * setAlpha override pushes the alpha to every child before setting its own.
	 */
	private Entity zombieDeadLayer;
	
	/**
	 * The values that the zombie touch handlers assign to zombieState, one per zombie.
	 */
	static final int ZOMBIE_1 = 0;
	static final int ZOMBIE_2 = 1;
	static final int ZOMBIE_3 = 2;
	static final int ZOMBIE_4 = 3;

	/**
	 * These four timings and GUNS_RETURN are handed to animationGun in loadAndShowAnimationGun,
	 * the first three through setTimes in this order.
	 */
	static final float ANIMATION_GUN_TIME = 0.8f;
	static final float ANIMATION_FIRE_TIME = 0.01f;
	static final float PAUSE_GUN_TIME = 0.4f;
	static final float PAUSE_BETWEEN_SHOTS = 0.15f;
	static final float GUNS_RETURN = 15;
	
	/**
	 * Written by a zombie touch handler just before the gun starts and read in
	 * onAnimationGunFireEnd to pick the zombie that dies; it starts at 0, which equals ZOMBIE_1.
	 */
	private int zombieState;

	/**
	 * Created in onLoad only while a zombie is still alive, so it is null on visits after the yard
	 * is cleared and the removal in onAnimationGunEnd is skipped.
	 */
	private SpriteBloodScreen bloodScreen;

	public RoomOutside(Camera pCamera) {
		super(pCamera);
	}

	/**
	 * Also builds the cleared scene as a side effect whenever it returns true; onLoad calls it
	 * once and the gun end hook calls it after each shot.
	 */
	private boolean checkZombieClear() {
		if(StateLocationHelper.OUTSIDE.ZOMBIE_1_DEAD &&
		   StateLocationHelper.OUTSIDE.ZOMBIE_2_DEAD &&
		   StateLocationHelper.OUTSIDE.ZOMBIE_3_DEAD &&
		   StateLocationHelper.OUTSIDE.ZOMBIE_4_DEAD) {
			loadLevelWithoutZombie();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Builds the post-zombie interactions: the ladder batch is always created but attached only
	 * while INPUT_LADDER is set, and the flower and open-barn batches exist only when their flags
	 * are set, leaving those fields null otherwise.
	 */
	private void loadLevelWithoutZombie() {
		textureLadder = new EasyTexture("scenes/outside/things/room_ladder.png", 256, 512);
		textureLadder.load();
		spLadder = new EasySpriteBatch(textureLadder.getTextureRegion()
				.getTexture(), 1);
		spLadder.easyDraw(textureLadder.getTextureRegion(), 106, 46);
		spLadder.submit();
		if(StateLocationHelper.OUTSIDE.INPUT_LADDER) {
			attachChild(spLadder);
		}

		EasyTouchShape touchEventLadder = new EasyTouchShape(106, 120, 146,
				200) {

			// Toggles the ladder: if it is placed, the player takes it and the sprite is removed;
			// if not, it is placed back only when the active toolbar item has type "ladder", and
			// the item is reported as thrown.
			protected void onButtonPress() {
				if (StateLocationHelper.OUTSIDE.INPUT_LADDER) {
					StateLocationHelper.OUTSIDE.INPUT_LADDER = false;
					locationManager
							.onPickUpThings(ItemHelper
									.getItem("ladder"));
					RoomOutside.this.detachChild(spLadder);
				} else {
					ToolbarLogicHUD.ToolbarItem toolbarItem = ZombieActivity.mainState.mGameScene
							.getGameHud().getToolbarHUD().getToolbarItemActive();
					if ((toolbarItem != null)
							&& (toolbarItem.item.type == "ladder")) {
						StateLocationHelper.OUTSIDE.INPUT_LADDER = true;
						locationManager
								.onThrownItem(ItemHelper.getItem("ladder"));
						RoomOutside.this.attachChild(spLadder);
					}
				}
			}
		};
		registerTouchArea(touchEventLadder);
		
		EasyTouchShape touchEventTree = new EasyTouchShape(106, 0, 146,
				120) {

			protected void onButtonPress() {
				// The tree is reachable only while the ladder is standing; with no ladder the
				// touch does nothing.
				if (StateLocationHelper.OUTSIDE.INPUT_LADDER) {
					locationManager
							.onChangeLocation("outside_tree");
				} 
			}
		};
		registerTouchArea(touchEventTree);

		if(StateLocationHelper.OUTSIDE.FLOWERS_PLANTED) {
			textureFlowers = new EasyTexture("scenes/outside/things/room_flowers.png", 256, 128);
			textureFlowers.load();
			spFlowers = new EasySpriteBatch(textureFlowers.getTextureRegion()
					.getTexture(), 1);
			spFlowers.easyDraw(textureFlowers.getTextureRegion(), 395, 265);
			spFlowers.submit();
			attachChild(spFlowers);
		}
		
		EasyTouchShape touchEventGarden = new EasyTouchShape(390, 307, 240,
				80) {

			protected void onButtonPress() {
				locationManager
				.onChangeLocation("outside_garden");
			}
		};
		registerTouchArea(touchEventGarden);

		// Only the open-barn picture depends on BARN_OPEN; the barn touch area below is registered
		// in both cases.
		if(StateLocationHelper.OUTSIDE.BARN_OPEN) {
			textureBarnOpen = new EasyTexture(
					"scenes/outside/things/room_barn_open.png",
					128, 256);
			textureBarnOpen.load();
			spBarnOpen = new EasySpriteBatch(textureBarnOpen
					.getTextureRegion().getTexture(), 1);
			spBarnOpen.easyDraw(textureBarnOpen
					.getTextureRegion(), 534, 133);
			spBarnOpen.submit();
			attachChild(spBarnOpen);
		}
		
		EasyTouchShape touchEventBarn = new EasyTouchShape(510, 130, 170,
				160) {

			protected void onButtonPress() {
				locationManager
				.onChangeLocation("outside_barn");
			}
		};
		registerTouchArea(touchEventBarn);

		EasyTouchShape touchEventGrave = new EasyTouchShape(306, 200, 140,
				100) {

			protected void onButtonPress() {
				locationManager
				.onChangeLocation("outside_grave");
			}
		};
		registerTouchArea(touchEventGrave);	
	}

	/**
	 * Called on every shot, so the hands and fire animations from an earlier shot are released
	 * first and then rebuilt. Both hand batches are drawn with their top at CAMERA_HEIGHT, and
	 * animationGun receives the new sprites, timings and repeat value before it starts.
	 */
	private void loadAndShowAnimationGun() {
		if(textureM91 != null) {
			textureM91.unload();
		}
		if(textureM92 != null) {
			textureM92.unload();
		}
		if(animationFire1 != null) {
			animationFire1.unload();
		}
		if(animationFire2 != null) {
			animationFire2.unload();
		}
		if(spM91 != null) {
			spM91.dispose();
		}
		if(spM92 != null) {
			spM92.dispose();
		}
		textureM91 = new EasyTexture("common/m9_hand_1.png", 512, 512);
		textureM91.load();					
		spM91 = new EasySpriteBatch(textureM91.getTextureRegion()
				.getTexture(), 1);
		spM91.easyDraw(textureM91.getTextureRegion(), 35, Data.CAMERA.CAMERA_HEIGHT);
		spM91.submit();
		textureM92 = new EasyTexture("common/m9_hand_2.png", 512, 512);
		textureM92.load();					
		spM92 = new EasySpriteBatch(textureM92.getTextureRegion()
				.getTexture(), 1);
		spM92.easyDraw(textureM92.getTextureRegion(), 480, Data.CAMERA.CAMERA_HEIGHT);
		spM92.submit();

		// Baseline for the fire frames: the camera height minus the hand height plus 20, cast to
		// int. For example, a camera height of 480 and a hand height of 400 give y = 100, which
		// puts the first frame of the left fire at 273, 84.
		int y = (int) (Data.CAMERA.CAMERA_HEIGHT - textureM91.getTextureRegion().getHeight()) + 20;
		animationFire1 = new EasyAnimationTextureRegion(new EasyAnimationMain.TextureInfo(
				"common/animation_fire/0.png", 64, 64, 273, y - 16),
				new EasyAnimationMain.TextureInfo(
						"common/animation_fire/1.png", 128, 128, 258, y - 33),
				new EasyAnimationMain.TextureInfo(
						"common/animation_fire/2.png", 128, 128, 266, y - 29),
				new EasyAnimationMain.TextureInfo(
						"common/animation_fire/3.png", 128, 128, 247, y - 46),
				new EasyAnimationMain.TextureInfo(
						"common/animation_fire/4.png", 128, 128, 227, y - 61),
				new EasyAnimationMain.TextureInfo(
						"common/animation_fire/5.png", 256, 256, 206, y - 150),
				new EasyAnimationMain.TextureInfo(
						"common/animation_fire/6.png", 128, 128, 248, y - 36));
		// Every frame of the right fire uses the same y offsets as the left fire, shifted right by
		// 231, for example 273 to 504 and 206 to 437.
		animationFire2 = new EasyAnimationTextureRegion(new EasyAnimationMain.TextureInfo(
				"common/animation_fire/0.png", 64, 64, 504, y - 16),
				new EasyAnimationMain.TextureInfo(
						"common/animation_fire/1.png", 128, 128, 489, y - 33),
				new EasyAnimationMain.TextureInfo(
						"common/animation_fire/2.png", 128, 128, 497, y - 29),
				new EasyAnimationMain.TextureInfo(
						"common/animation_fire/3.png", 128, 128, 478, y - 46),
				new EasyAnimationMain.TextureInfo(
						"common/animation_fire/4.png", 128, 128, 458, y - 61),
				new EasyAnimationMain.TextureInfo(
						"common/animation_fire/5.png", 256, 256, 437, y - 150),
				new EasyAnimationMain.TextureInfo(
						"common/animation_fire/6.png", 128, 128, 479, y - 36));
		animationFire1.load();
		animationFire2.load();
		animationGun.setSpriteGun1(spM91);
		animationGun.setSpriteGun2(spM92);
		animationGun.setAnimationFire1(animationFire1);
		animationGun.setAnimationFire2(animationFire2);
		animationGun.setTimes(ANIMATION_GUN_TIME, ANIMATION_FIRE_TIME, PAUSE_GUN_TIME);
		animationGun.setPauseBetweenShots(PAUSE_BETWEEN_SHOTS);
		animationGun.setGunReturnCoord(GUNS_RETURN);
		animationGun.setFireRepeatValue(2);
		// From here until the gun ends, isAnimate() is what keeps the zombie touch handlers from
		// starting a second shot.
		animationGun.startAnimationGun();
	}

	@Override
	public boolean isBackButtonEnabled() {
		return true;
	}

	/**
	 * Back returns to mainroom_room; the left and right buttons are disabled, so their change
	 * handlers are empty.
	 */
	@Override
	public void changeLocationBackButton() {
		locationManager
		.onChangeLocation("mainroom_room");
	}

	@Override
	public boolean isRightButtonEnabled() {
		return false;
	}

	@Override
	public void changeLocationRightButton() {
	}

	@Override
	public boolean isLeftButtonEnabled() {
		return false;
	}

	@Override
	public void changeLocationLeftButton() {
	}

	@Override
	protected void onLoad() {

		// The background is attached first so everything attached later draws over it.
		textureBackground = new EasyTexture("scenes/outside/room.jpg");
		textureBackground.load();
		spBackground = new EasySpriteBatch(textureBackground
				.getTextureRegion().getTexture(), 1);
		spBackground.easyDraw(textureBackground.getTextureRegion());
		spBackground.submit();
		attachChild(spBackground);

		zombieDeadLayer = new Entity() {
			@Override
			public void setAlpha(float pAlpha) {
				for(int i = 0; i < getChildCount(); i++) {
					getChildByIndex(i).setAlpha(pAlpha);
				}
				super.setAlpha(pAlpha);
			}
		};
		attachChild(zombieDeadLayer);
		
	    // A live zombie is drawn at a negative offset inside its batch and the batch is then moved
	    // into place, so the batch position sits inside the picture. The loop rotates it from 3 to
	    // -1 over 1 second and back over 1.2 seconds, without end.
	    if(!StateLocationHelper.OUTSIDE.ZOMBIE_1_DEAD) {
			textureZombie1 = new EasyTexture("scenes/outside/things/zombie_1.png", 256, 512);
			textureZombie1.load();
			spZombie1 = new EasySpriteBatch(textureZombie1.getTextureRegion()
					.getTexture(), 1);
			spZombie1.easyDraw(textureZombie1.getTextureRegion(), -95, -160);
			spZombie1.setPosition(267, 248);
			spZombie1.submit();
			attachChild(spZombie1);
			
	        RotationModifier leftRotation = new RotationModifier(1, 3, -1, EaseCubicInOut.getInstance());
	        RotationModifier rightRotation = new RotationModifier(1.2f, -1, 3, EaseCubicOut.getInstance());
	        SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(leftRotation, rightRotation);
	        LoopEntityModifier loopEntityModifier = new LoopEntityModifier(sequenceEntityModifier);
	        spZombie1.registerEntityModifier(loopEntityModifier);
	    }
	    
	    if(!StateLocationHelper.OUTSIDE.ZOMBIE_2_DEAD) {
			textureZombie2 = new EasyTexture("scenes/outside/things/zombie_2.png", 128, 256);
			textureZombie2.load();
			spZombie2 = new EasySpriteBatch(textureZombie2.getTextureRegion()
					.getTexture(), 1);
			spZombie2.easyDraw(textureZombie2.getTextureRegion(), -65, -85);
			spZombie2.setPosition(437, 206);
			spZombie2.submit();
			attachChild(spZombie2);
			
	        // Same sway as zombie 1 with its own angles; each zombie's return swing lasts 1.2
	        // times its first swing: 1.1 gives 1.32, 0.9 gives 1.08 and 0.8 gives 0.96.
	        RotationModifier leftRotation = new RotationModifier(1.1f, -1.5f, 2, EaseCubicInOut.getInstance());
	        RotationModifier rightRotation = new RotationModifier(1.32f, 2, -1.5f, EaseCubicOut.getInstance());
	        SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(leftRotation, rightRotation);
	        LoopEntityModifier loopEntityModifier = new LoopEntityModifier(sequenceEntityModifier);
	        spZombie2.registerEntityModifier(loopEntityModifier);
	    }
	    
	    if(!StateLocationHelper.OUTSIDE.ZOMBIE_3_DEAD) {
			textureZombie3 = new EasyTexture("scenes/outside/things/zombie_3.png", 128, 256);
			textureZombie3.load();
			spZombie3 = new EasySpriteBatch(textureZombie3.getTextureRegion()
					.getTexture(), 1);
			spZombie3.easyDraw(textureZombie3.getTextureRegion(), -65, -85);
			spZombie3.setPosition(582, 218);
			spZombie3.submit();
			attachChild(spZombie3);
			
	        RotationModifier leftRotation = new RotationModifier(0.9f, 2.1f, -1.7f, EaseCubicInOut.getInstance());
	        RotationModifier rightRotation = new RotationModifier(1.08f, -1.7f, 2.1f, EaseCubicOut.getInstance());
	        SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(leftRotation, rightRotation);
	        LoopEntityModifier loopEntityModifier = new LoopEntityModifier(sequenceEntityModifier);
	        spZombie3.registerEntityModifier(loopEntityModifier);
	    }
	    
	    if(!StateLocationHelper.OUTSIDE.ZOMBIE_4_DEAD) {
			textureZombie4 = new EasyTexture("scenes/outside/things/zombie_4.png", 256, 512);
			textureZombie4.load();
			spZombie4 = new EasySpriteBatch(textureZombie4.getTextureRegion()
					.getTexture(), 1);
			spZombie4.easyDraw(textureZombie4.getTextureRegion(), -95, -160);
			spZombie4.setPosition(637, 226);
			spZombie4.submit();
			attachChild(spZombie4);
			
	        RotationModifier leftRotation = new RotationModifier(0.8f, 1.5f, -2.5f, EaseCubicInOut.getInstance());
	        RotationModifier rightRotation = new RotationModifier(0.96000004f, -2.5f, 1.5f, EaseCubicOut.getInstance());
	        SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(leftRotation, rightRotation);
	        LoopEntityModifier loopEntityModifier = new LoopEntityModifier(sequenceEntityModifier);
	        spZombie4.registerEntityModifier(loopEntityModifier);
	    }

		// The dead batches are built whatever the flags say, because the fire-end hook attaches
		// them when a zombie is shot; here they are shown only for zombies already dead.
		textureZombieDead1 = new EasyTexture(
				"scenes/outside/things/room_zombie_dead_1.png", 512, 256);
		textureZombieDead1.load();
		spZombieDead1 = new EasySpriteBatch(textureZombieDead1
				.getTextureRegion().getTexture(), 1);
		spZombieDead1.easyDraw(textureZombieDead1.getTextureRegion(), 84,
				236);
		spZombieDead1.submit();
		if(StateLocationHelper.OUTSIDE.ZOMBIE_1_DEAD) {
			zombieDeadLayer.attachChild(spZombieDead1);	
		}
		
		textureZombieDead2 = new EasyTexture(
				"scenes/outside/things/room_zombie_dead_2.png", 256, 256);
		textureZombieDead2.load();
		spZombieDead2 = new EasySpriteBatch(textureZombieDead2
				.getTextureRegion().getTexture(), 1);
		spZombieDead2.easyDraw(textureZombieDead2.getTextureRegion(), 345,
				195);
		spZombieDead2.submit();
		if(StateLocationHelper.OUTSIDE.ZOMBIE_2_DEAD) {
			zombieDeadLayer.attachChild(spZombieDead2);	
		}
		
		textureZombieDead3 = new EasyTexture(
				"scenes/outside/things/room_zombie_dead_3.png", 256, 256);
		textureZombieDead3.load();
		spZombieDead3 = new EasySpriteBatch(textureZombieDead3
				.getTextureRegion().getTexture(), 1);
		spZombieDead3.easyDraw(textureZombieDead3.getTextureRegion(), 488,
				113);
		spZombieDead3.submit();
		if(StateLocationHelper.OUTSIDE.ZOMBIE_3_DEAD) {
			zombieDeadLayer.attachChild(spZombieDead3);	
		}
		
		textureZombieDead4 = new EasyTexture(
				"scenes/outside/things/room_zombie_dead_4.png", 512, 256);
		textureZombieDead4.load();
		spZombieDead4 = new EasySpriteBatch(textureZombieDead4
				.getTextureRegion().getTexture(), 1);
		spZombieDead4.easyDraw(textureZombieDead4.getTextureRegion(), 446,
				310);
		spZombieDead4.submit();
		if(StateLocationHelper.OUTSIDE.ZOMBIE_4_DEAD) {
			zombieDeadLayer.attachChild(spZombieDead4);	
		}
		
		// The jar is drawn only while GET_JAR is false.
		if (!StateLocationHelper.OUTSIDE.GET_JAR) {
			textureJar = new EasyTexture("scenes/outside/things/room_jar.png", 128,
					128);
			textureJar.load();
			spJar = new EasySpriteBatch(textureJar.getTextureRegion()
					.getTexture(), 1);
			spJar.easyDraw(textureJar.getTextureRegion(), 519, 292);
			spJar.submit();
			attachChild(spJar);
		}

		animationGun = new DoubleAnimationGun() {

			@Override
			protected void onAnimationGunFireEnd() {
				// Scene changes are queued on the update thread, and super is called after
				// queuing, not after the swap runs. Only the zombie in zombieState is swapped: its
				// live batch is detached, its dead batch goes into zombieDeadLayer, and its flag
				// is set so later visits skip it.
				ZombieActivity.mainActivity.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						if(zombieState == ZOMBIE_1 ) {
							RoomOutside.this.detachChild(spZombie1);	
							zombieDeadLayer.attachChild(spZombieDead1);
							StateLocationHelper.OUTSIDE.ZOMBIE_1_DEAD = true;
						} else if(zombieState == ZOMBIE_2 ) {
							RoomOutside.this.detachChild(spZombie2);	
							zombieDeadLayer.attachChild(spZombieDead2);
							StateLocationHelper.OUTSIDE.ZOMBIE_2_DEAD = true;
						} else if(zombieState == ZOMBIE_3 ) {
							RoomOutside.this.detachChild(spZombie3);	
							zombieDeadLayer.attachChild(spZombieDead3);
							StateLocationHelper.OUTSIDE.ZOMBIE_3_DEAD = true;
						} else if(zombieState == ZOMBIE_4 ) {
							RoomOutside.this.detachChild(spZombie4);	
							zombieDeadLayer.attachChild(spZombieDead4);
							StateLocationHelper.OUTSIDE.ZOMBIE_4_DEAD = true;
						}
					}
				});
				super.onAnimationGunFireEnd();
			}

			@Override
			protected void onAnimationGunEnd() {
				
				// checkZombieClear is evaluated first, so the cleared scene is built whenever all
				// four are dead, even if there is no blood screen to remove.
				if(checkZombieClear() && (bloodScreen != null)) {
					// The cleared scene was built after onLoad filled the unload list.
					unloadSpriteBatchList.add(spBarnOpen);
					unloadSpriteBatchList.add(spLadder);
					unloadSpriteBatchList.add(spFlowers);
					ZombieActivity.mainActivity
						.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							// Only detached here; the field stays set, so onUnload still detaches
							// and unloads it.
							RoomOutside.this.detachChild(bloodScreen);
						}
					});
				}
				
				super.onAnimationGunEnd();
			}
			
			@Override
			protected void onFireGun(int valueFire, EasyAnimationTextureRegion animationFire, Runnable run) {
				// Sound 14 plays for shots from the first fire animation and sound 15 for every
				// other shot.
				if(animationFire == animationFire1) {
					MainStateAudio.getSoundPacker().play(14);
				} else {
					MainStateAudio.getSoundPacker().play(15);
				}
				super.onFireGun(valueFire, animationFire, run);
			}
		};
		attachChild(animationGun);
		
		// Each live zombie gets a touch area. It fires only when the active toolbar item has type
		// "m9" and no shot is running. zombieState is set before the gun starts so the fire-end
		// hook knows which zombie to kill, and the area unregisters itself so the same zombie
		// cannot be shot twice.
		if(!StateLocationHelper.OUTSIDE.ZOMBIE_1_DEAD ) {
			EasyTouchShape touchEventZombie1 = new EasyTouchShape(180, 90, 170, 300) {
	
				protected void onButtonPress() {
	
					ToolbarLogicHUD.ToolbarItem toolbarItem = ZombieActivity.mainState
							.mGameScene.getGameHud().getToolbarHUD()
							.getToolbarItemActive();
					if ((toolbarItem != null)
							&& (toolbarItem.item.type == "m9")
							&& !animationGun.isAnimate()) {
						zombieState = ZOMBIE_1;
						loadAndShowAnimationGun();
						RoomOutside.this.unregisterTouchArea(this);
					}
				}
			};
			registerTouchArea(touchEventZombie1);
		}	
		
		if(!StateLocationHelper.OUTSIDE.ZOMBIE_2_DEAD ) {
			EasyTouchShape touchEventZombie2 = new EasyTouchShape(400, 130, 100, 180) {
	
				protected void onButtonPress() {
	
					ToolbarLogicHUD.ToolbarItem toolbarItem = ZombieActivity.mainState
							.mGameScene.getGameHud().getToolbarHUD()
							.getToolbarItemActive();
					if ((toolbarItem != null)
							&& (toolbarItem.item.type == "m9")
							&& !animationGun.isAnimate()) {
						zombieState = ZOMBIE_2;
						loadAndShowAnimationGun();
						RoomOutside.this.unregisterTouchArea(this);
					}
				}
			};
			registerTouchArea(touchEventZombie2);
		}	
		
		if(!StateLocationHelper.OUTSIDE.ZOMBIE_3_DEAD ) {
			EasyTouchShape touchEventZombie3 = new EasyTouchShape(527, 145, 80, 160) {
	
				protected void onButtonPress() {
	
					ToolbarLogicHUD.ToolbarItem toolbarItem = ZombieActivity.mainState
							.mGameScene.getGameHud().getToolbarHUD()
							.getToolbarItemActive();
					if ((toolbarItem != null)
							&& (toolbarItem.item.type == "m9")
							&& !animationGun.isAnimate()) {
						zombieState = ZOMBIE_3;
						loadAndShowAnimationGun();
						RoomOutside.this.unregisterTouchArea(this);
					}
				}
			};
			registerTouchArea(touchEventZombie3);
		}	
		
		if(!StateLocationHelper.OUTSIDE.ZOMBIE_4_DEAD ) {
			EasyTouchShape touchEventZombie4 = new EasyTouchShape(625, 70, 140, 375) {
	
				protected void onButtonPress() {
	
					ToolbarLogicHUD.ToolbarItem toolbarItem = ZombieActivity.mainState
							.mGameScene.getGameHud().getToolbarHUD()
							.getToolbarItemActive();
					if ((toolbarItem != null)
							&& (toolbarItem.item.type == "m9")
							&& !animationGun.isAnimate()) {
						zombieState = ZOMBIE_4;
						loadAndShowAnimationGun();
						RoomOutside.this.unregisterTouchArea(this);
					}
				}
			};
			registerTouchArea(touchEventZombie4);
		}	
        
		// On a cleared visit this builds the ladder, flowers and barn before the list below is
		// filled, so those batches are included; otherwise the blood screen is shown and those
		// fields are still null here.
		if(!checkZombieClear()) {
			bloodScreen = new SpriteBloodScreen();
			attachChild(bloodScreen);
		}
		
		// The list takes the field values as they are at this moment. The hand batches created
		// later by loadAndShowAnimationGun are released in onUnload, and the cleared-scene batches
		// built later are added in onAnimationGunEnd.
		unloadSpriteBatchList.add(spBarnOpen);
		unloadSpriteBatchList.add(spLadder);
		unloadSpriteBatchList.add(spFlowers);
		unloadSpriteBatchList.add(spM92);
		unloadSpriteBatchList.add(spZombieDead1);
		unloadSpriteBatchList.add(spBackground);
		unloadSpriteBatchList.add(spJar);
		unloadSpriteBatchList.add(spM91);
		unloadSpriteBatchList.add(spZombie1);
		unloadSpriteBatchList.add(spZombie2);
		unloadSpriteBatchList.add(spZombie3);
		unloadSpriteBatchList.add(spZombie4);
		unloadSpriteBatchList.add(spZombieDead2);
		unloadSpriteBatchList.add(spZombieDead3);
		unloadSpriteBatchList.add(spZombieDead4);
	}
	
	@Override
	protected void onUnload() {
		// Fire animations, gun, the last pair of hands and blood overlay are released here before
		// super.onUnload. Each field is nulled so a repeated unload skips them.
		if (animationFire1 != null) {
			// Each fire animation is unloaded and disposed before being detached;
			// loadAndShowAnimationGun never attaches them to this scene, so the detach covers only
			// a case where something else did.
			animationFire1.unload();
			animationFire1.dispose();
			detachChild(animationFire1);
			animationFire1 = null;
		}
		if (animationFire2 != null) {
			animationFire2.unload();
			animationFire2.dispose();
			detachChild(animationFire2);
			animationFire2 = null;
		}
		if (animationGun != null) {
			animationGun.dispose();
			detachChild(animationGun);
			animationGun = null;
		}
		// spM91 and textureM91 are always assigned together in loadAndShowAnimationGun, so a
		// non-null batch means its texture is there to unload; the same holds for the second hand.
		if (spM91 != null) {
			spM91.dispose();
			textureM91.unload();
			spM91 = null;
		}
		if (spM92 != null) {
			spM92.dispose();
			textureM92.unload();
			spM92 = null;
		}
		if (bloodScreen != null) {
			detachChild(bloodScreen);
			bloodScreen.unload();
			bloodScreen = null;
		}
		// Runs last so the base class handles the unload list only after the objects it never
		// received are released.
		super.onUnload();
	}

}
