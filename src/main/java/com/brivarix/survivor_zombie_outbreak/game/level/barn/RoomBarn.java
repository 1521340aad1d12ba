/*
 * Builds the barn room scene, where StateLocationHelper.BARN flags decide what is drawn and which
 * touch areas exist. While DOG_DEAD is false, a swaying dog, a blood screen and a two-handed gun
 * animation are attached, and the only touch area is the dog. Pressing the dog with the m9 active
 * sets DOG_DEAD and starts the gun animation. Its third shot swaps the live dog for the dead one,
 * and the end of the fire sequence calls loadWithoutDog to register the ladder, log and hay touch
 * areas. If the dog is already dead at load, the dead sprite is attached and loadWithoutDog runs
 * at once. onUnload releases the blood screen and fire animations before the base cleanup.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.barn;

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
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.ease.EaseCubicInOut;
import org.andengine.util.modifier.ease.EaseCubicOut;

public class RoomBarn extends AbstractGameLocation {

	private EasyTexture textureBackground;
	private EasySpriteBatch spBackground;

	private EasyTexture textureLog;
	private EasySpriteBatch spLog;
	
	private EasyTexture textureLadder;
	private EasySpriteBatch spLadder;

	private EasyTexture textureDog;
	private EasySpriteBatch spDog;

	private EasyTexture textureDogDead;
	private EasySpriteBatch spDogDead;

	private EasyTexture textureShotgunShell;
	private EasySpriteBatch spShotgunShell;

	private EasyTexture textureM91;
	private EasySpriteBatch spM91;

	private EasyTexture textureM92;
	private EasySpriteBatch spM92;

	private SpriteBloodScreen bloodScreen;

	/**
	 * Created only while the dog is alive at load. The dog's touch area exists only in that case
	 * too, so loadAndShowAnimationGun always finds it set.
	 */
	private DoubleAnimationGun animationGun;
	/**
	 * Kept as fields so onFireGun can tell the two hands apart by identity and pick a different
	 * sound for each.
	 */
	private EasyAnimationTextureRegion animationFire1;
	private EasyAnimationTextureRegion animationFire2;

	/**
	 * Values handed to the gun animation in loadAndShowAnimationGun: the first three go to
	 * setTimes, then the pause between shots, then the gun return coordinate.
	 */
	static final float ANIMATION_GUN_TIME = 0.8f;
	static final float ANIMATION_FIRE_TIME = 0.01f;
	static final float PAUSE_GUN_TIME = 0.4f;
	static final float PAUSE_BETWEEN_SHOTS = 0.15f;
    static final float GUNS_RETURN = 15;
    
	public RoomBarn(Camera pCamera) {
		super(pCamera);
	}
	
	/**
	 * Runs only once the dog is dead, either straight from onLoad or after the shooting ends. The
	 * ladder and log areas use the same flags that decided in onLoad whether spLadder and spLog
	 * were created, so each one detaches a sprite that exists. The hay area is always registered
	 * and leads to barn_hay.
	 */
	private void loadWithoutDog() {
		if (!StateLocationHelper.BARN.GET_LADDER) {
			EasyTouchShape touchEventLadder = new EasyTouchShape(490, 0, 235, 380) {

				@Override
				protected void onButtonPress() {
					StateLocationHelper.BARN.GET_LADDER = true;
					locationManager.onPickUpThings(ItemHelper.getItem("ladder"));
					RoomBarn.this.detachChild(spLadder);
					RoomBarn.this.unregisterTouchArea(this);
				}
			};
			this.registerTouchArea(touchEventLadder);
		}
		if (!StateLocationHelper.BARN.GET_LOG) {
			EasyTouchShape touchEventLog = new EasyTouchShape(342, 222, 135, 75) {

				@Override
				protected void onButtonPress() {
					StateLocationHelper.BARN.GET_LOG = true;
					locationManager.onPickUpThings(ItemHelper.getItem("log"));
					RoomBarn.this.detachChild(spLog);
					RoomBarn.this.unregisterTouchArea(this);
				}
			};
			this.registerTouchArea(touchEventLog);
		}
		
		EasyTouchShape touchEventHay = new EasyTouchShape(50, 130, 280, 250) {

			@Override
			protected void onButtonPress() {
				locationManager.onChangeLocation("barn_hay");
			}
		};
		this.registerTouchArea(touchEventHay);
	}
	
	/**
	 * Called from the dog's touch area, after DOG_DEAD is set. It builds two hand sprites and two
	 * fire animations, wires them into the animationGun created in onLoad, and starts it.
	 */
	private void loadAndShowAnimationGun() {
		textureM91 = new EasyTexture("common/m9_hand_1.png",
				512, 512);
		textureM91.load();
		spM91 = new EasySpriteBatch(textureM91.getTextureRegion()
				.getTexture(), 1);
		// Both hands are drawn with their top edge at the camera height, at x 35 and 480, and the
		// gun animation moves them from there.
		spM91.easyDraw(textureM91.getTextureRegion(), 35, Data.CAMERA.CAMERA_HEIGHT);
		spM91.submit();

		textureM92 = new EasyTexture("common/m9_hand_2.png",
				512, 512);
		textureM92.load();
		spM92 = new EasySpriteBatch(textureM92.getTextureRegion()
				.getTexture(), 1);
		spM92.easyDraw(textureM92.getTextureRegion(), 480, Data.CAMERA.CAMERA_HEIGHT);
		spM92.submit();
		
		// This is the fire baseline: camera height minus the hand region's height, plus 20. For
		// example, a region 300 high on a 480-high camera gives y = 200, so the first fire frame
		// sits at y - 16 = 184.
		int y = (int) (Data.CAMERA.CAMERA_HEIGHT - textureM91.getTextureRegion().getHeight()) + 20;
		
		animationFire1 = new EasyAnimationTextureRegion(
				new EasyAnimationMain.TextureInfo("common/animation_fire/0.png", 64, 64, 273, y-16),
				new EasyAnimationMain.TextureInfo("common/animation_fire/1.png", 128, 128, 258, y-33),
				new EasyAnimationMain.TextureInfo("common/animation_fire/2.png", 128, 128, 266, y-29),
				new EasyAnimationMain.TextureInfo("common/animation_fire/3.png", 128, 128, 247, y-46),
				new EasyAnimationMain.TextureInfo("common/animation_fire/4.png", 128, 128, 227, y-61),
				new EasyAnimationMain.TextureInfo("common/animation_fire/5.png", 256, 256, 206, y-150),
				new EasyAnimationMain.TextureInfo("common/animation_fire/6.png", 128, 128, 248, y-36));
		
		// These are the same seven frames as animationFire1, each shifted 231 pixels right (273 to
		// 504, 206 to 437), so the flash lines up with the second hand.
		animationFire2 = new EasyAnimationTextureRegion(
				new EasyAnimationMain.TextureInfo("common/animation_fire/0.png", 64, 64, 504, y-16),
				new EasyAnimationMain.TextureInfo("common/animation_fire/1.png", 128, 128, 489, y-33),
				new EasyAnimationMain.TextureInfo("common/animation_fire/2.png", 128, 128, 497, y-29),
				new EasyAnimationMain.TextureInfo("common/animation_fire/3.png", 128, 128, 478, y-46),
				new EasyAnimationMain.TextureInfo("common/animation_fire/4.png", 128, 128, 458, y-61),
				new EasyAnimationMain.TextureInfo("common/animation_fire/5.png", 256, 256, 437, y-150),
				new EasyAnimationMain.TextureInfo("common/animation_fire/6.png", 128, 128, 479, y-36));
		
		animationFire1.load();
		animationFire2.load();

		animationGun.setSpriteGun1(spM91);
		animationGun.setSpriteGun2(spM92);
		animationGun.setAnimationFire1(animationFire1);
		animationGun.setAnimationFire2(animationFire2);
		animationGun.setTimes(ANIMATION_GUN_TIME, ANIMATION_FIRE_TIME, PAUSE_GUN_TIME);
		animationGun.setPauseBetweenShots(PAUSE_BETWEEN_SHOTS);
		animationGun.setGunReturnCoord(GUNS_RETURN);
		// Three shots per run, which is why onFireGun treats valueFire == 3 as the killing shot.
		animationGun.setFireRepeatValue(3);
		animationGun.startAnimationGun();
	}
	
	@Override
	public boolean isBackButtonEnabled() {
		return true;
	}

	@Override
	public void changeLocationBackButton() {
		locationManager.onChangeLocation("outside_barn");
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
		textureBackground = new EasyTexture("scenes/barn/room.jpg");
		textureBackground.load();
		spBackground = new EasySpriteBatch(textureBackground
				.getTextureRegion().getTexture(), 1);
		spBackground.easyDraw(textureBackground.getTextureRegion());
		spBackground.submit();
		this.attachChild(spBackground);
		
		if (!StateLocationHelper.BARN.GET_LADDER) {
			textureLadder= new EasyTexture(
					"scenes/barn/things/room_ladder.png", 256, 512);
			textureLadder.load();

			spLadder = new EasySpriteBatch(textureLadder
					.getTextureRegion().getTexture(), 1);
			spLadder.easyDraw(textureLadder.getTextureRegion(), 480, 0);
			spLadder.submit();
			this.attachChild(spLadder);
		}
		
		if (!StateLocationHelper.BARN.GET_SHOTGUN_SHELL) {
			textureShotgunShell= new EasyTexture(
					"scenes/barn/things/room_shotgun_shell.png", 64, 64);
			textureShotgunShell.load();

			spShotgunShell = new EasySpriteBatch(textureShotgunShell
					.getTextureRegion().getTexture(), 1);
			spShotgunShell.easyDraw(textureShotgunShell.getTextureRegion(), 145, 209);
			spShotgunShell.submit();
			this.attachChild(spShotgunShell);
		}
		
		if (!StateLocationHelper.BARN.GET_LOG) {
			textureLog = new EasyTexture(
					"scenes/barn/things/room_log.png", 128, 128);
			textureLog.load();

			spLog = new EasySpriteBatch(textureLog
					.getTextureRegion().getTexture(), 1);
			spLog.easyDraw(textureLog.getTextureRegion(), 343, 197);
			spLog.submit();
			this.attachChild(spLog);
		}
		
		textureDogDead = new EasyTexture(
				"scenes/barn/things/room_dog_dead.png", 512, 512);
		textureDogDead.load();

		spDogDead = new EasySpriteBatch(textureDogDead
				.getTextureRegion().getTexture(), 1);
		spDogDead.easyDraw(textureDogDead.getTextureRegion(), 191, 21);
		spDogDead.submit();
		
		if (StateLocationHelper.BARN.DOG_DEAD) {
			this.attachChild(spDogDead);
			loadWithoutDog();
		} else {
			textureDog = new EasyTexture(
					"scenes/barn/things/room_dog.png", 256, 512);
			textureDog.load();

			spDog = new EasySpriteBatch(textureDog.getTextureRegion()
					.getTexture(), 1);
			spDog.easyDraw(textureDog.getTextureRegion(), -94, -111);
			// Drawing the region at -94, -111 inside the batch and moving the batch to 397, 292
			// puts the image's top-left at 303, 181, with the batch origin inside the dog.
			spDog.setPosition(397, 292);
			spDog.submit();
			this.attachChild(spDog);

	        // One sway cycle rotates from 3 to -1 degrees over 1 second and back from -1 to 3 over
	        // 1.2 seconds. The loop has no count, so the 2.2-second cycle repeats for as long as
	        // the modifier stays registered.
	        RotationModifier leftRotation = new RotationModifier(1f, 3, -1, EaseCubicInOut.getInstance());
			RotationModifier rightRotation = new RotationModifier(1.2f, -1 , 3, EaseCubicOut.getInstance());
			SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(leftRotation, rightRotation);
            LoopEntityModifier loopEntityModifier = new LoopEntityModifier(sequenceEntityModifier);
            spDog.registerEntityModifier(loopEntityModifier);
			
			animationGun = new DoubleAnimationGun() {
		
				@Override
				protected void onAnimationGunFireEnd() {
					// Touch areas are registered on the engine update thread instead of inside the
					// animation callback.
					ZombieActivity.mainActivity.runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
							loadWithoutDog();	
						}
					});
				    super.onAnimationGunFireEnd();
				}

				@Override
				protected void onFireGun(int valueFire, EasyAnimationTextureRegion animationFire, Runnable run) {
					// On the third shot the sound is 13 and the fire entity is hidden. Otherwise
					// the sound depends on which hand fired: 14 for the first and 15 for the
					// second.
					if (valueFire  == 3) {
						MainStateAudio.getSoundPacker().play(13);
						fireEntity.setVisible(false);
						// The hasParent check skips the swap once the dead dog is in the scene.
						// The swap runs on the update thread because it changes the child list.
						if (!spDogDead.hasParent()) {
							ZombieActivity.mainActivity.runOnUpdateThread(new Runnable() {
								
								@Override
								public void run() {
									RoomBarn.this.detachChild(spDog);
									RoomBarn.this.detachChild(bloodScreen);
									// The gun is detached and attached again after the dead dog,
									// so it is drawn on top of it. The blood screen is removed
									// along with the live dog.
									RoomBarn.this.detachChild(animationGun);
									RoomBarn.this.attachChild(spDogDead);
									RoomBarn.this.attachChild(animationGun);
								}
							});
						}
					} else if (animationFire == animationFire1) {
						MainStateAudio.getSoundPacker().play(14);
					} else {
						MainStateAudio.getSoundPacker().play(15);
					}
					super.onFireGun(valueFire, animationFire, run);
				}			
			};
			this.attachChild(animationGun);
			
			EasyTouchShape touchEventDog = new EasyTouchShape(285, 160, 260, 270) {
				
				@Override
				protected void onButtonPress() {
					ToolbarLogicHUD.ToolbarItem toolbarItem = ZombieActivity.mainState.mGameScene.getGameHud().getToolbarHUD().getToolbarItemActive();
					// All three conditions must hold: an active toolbar item, of type m9, with the
					// dog still alive. Any other tap does nothing and leaves the area registered.
					if (toolbarItem != null && toolbarItem.item.type == "m9" && !StateLocationHelper.BARN.DOG_DEAD) {
						// The flag is set before the animation starts, so the dog counts as dead
						// even if the scene is left mid-shot, and a later load takes the dead-dog
						// branch.
						StateLocationHelper.BARN.DOG_DEAD = true;
						loadAndShowAnimationGun();
						// The hand batches are created only inside loadAndShowAnimationGun, so
						// they are queued for unloading here, once they exist.
						unloadSpriteBatchList.add(spM91);
						unloadSpriteBatchList.add(spM92);
						// m9 is reported to the location manager as thrown, and the area
						// unregisters itself so the shooting cannot start twice.
						locationManager.onThrownItem(ItemHelper.getItem("m9"));
						RoomBarn.this.unregisterTouchArea(this);
					}
				}
			};
			this.registerTouchArea(touchEventDog);
			
			// This is attached after animationGun, so it draws above the dog and the gun until the
			// killing shot detaches it.
			bloodScreen = new SpriteBloodScreen();
			bloodScreen.setDogSound(true);
			this.attachChild(bloodScreen);
		}
		
		unloadSpriteBatchList.add(spBackground);
		unloadSpriteBatchList.add(spDog);
		unloadSpriteBatchList.add(spDogDead);
		unloadSpriteBatchList.add(spLog);
		unloadSpriteBatchList.add(spLadder);
		unloadSpriteBatchList.add(spM91);
		unloadSpriteBatchList.add(spM92);
		unloadSpriteBatchList.add(spShotgunShell);
	}

	@Override
	protected void onUnload() {
		// bloodScreen is null when the dog was already dead at load, and the fire animations until
		// the shot. Each is cleared after unloading so a repeated unload skips it.
		if (bloodScreen != null) {
			detachChild(bloodScreen);
			bloodScreen.unload();
			bloodScreen = null;
		}
		if (animationFire1 != null) {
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
		super.onUnload();
	}

}
