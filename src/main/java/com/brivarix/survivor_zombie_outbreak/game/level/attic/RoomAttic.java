/*
 * Builds the attic location, picking one of three layouts from the shared ATTIC flags in
 * StateLocationHelper: a dark room, a lit room with a swaying zombie, or a lit room with the dead
 * zombie and blood. Full-screen taps move between these layouts. With the lit torch active, the
 * dark room loads the zombie room. With the loaded shotgun active, the gun animation plays, and
 * its fire-end callback swaps in the dead zombie and makes the shovel pickable. Both lit layouts
 * slide a torch up from below, started by a step counter in onManagedUpdate. Sprite batches go
 * into the inherited unloadSpriteBatchList as they are built, and onUnload releases the animations
 * and the blood screen.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.attic;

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
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.animgun.SingleAnimationGun;
import com.brivarix.survivor_zombie_outbreak.util.Data;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.ease.EaseCubicInOut;
import org.andengine.util.modifier.ease.EaseCubicOut;
import org.andengine.util.modifier.ease.EaseSineInOut;

/**
 * Every instance reads and writes the static ATTIC flags, so the layout built on a later load
 * depends on what earlier visits set.
 */
public class RoomAttic extends AbstractGameLocation {

	/**
	 * Seconds the torch layer takes to slide from below the screen to its resting place.
	 */
	private final static float ANIMATION_TORCH_TIME = 1;
	private final static float ANIMATION_TORCH_FIRE_TIME = 0.1f;

	static final float ANIMATION_ZOMBIE_TIME = 0.12f;
	/**
	 * The next three values are passed in this order to singleAnimationGun.setTimes, and
	 * GUN_RETURN to setGunReturnCoord.
	 */
	static final float ANIMATION_SHOTGUN_TIME = 0.8f;
	static final float ANIMATION_FIRE_TIME = 0.01f;
	static final float PAUSE_GUN_TIME = 0.18f;
	static final float GUN_RETURN = 15;

	/**
	 * 0 means no slide is pending. loadAndAnimateTorch sets it to 1, the next update raises it to
	 * 2, and the update after that starts the slide and resets it to 0.
	 */
	private int torchAnimationStartStep = 0;
	private SpriteBloodScreen bloodScreen;

	private EasyTexture textureBackground;
	private EasyTexture textureBackgroundLight;
	private EasyTexture textureZombie;
	private EasyTexture textureDeadZombie;
	private EasyTexture textureBlood;
	private EasyTexture textureShotgun;
	private EasyTexture textureTorch;
	private EasyTexture textureShovel;

	private EasySpriteBatch spBackground;
	private EasySpriteBatch spBackgroundLight;
	private EasySpriteBatch spZombie;
	private EasySpriteBatch spDeadZombie;
	private EasySpriteBatch spShotgun;
	private EasySpriteBatch spBlood;
	private EasySpriteBatch spTorch;
	private EasySpriteBatch spShovel;

	/**
	 * Holds both the torch sprite and the fire animation, so one MoveYModifier moves them
	 * together.
	 */
	private Entity torchLayer;

	private EasyAnimationTextureRegion animationFire;
	private EasyAnimationTextureRegion animationGunFire;

	/**
	 * Built in onLoad only when ZOMBIE_DEAD is false; loadAndAnimateShotgun expects it to be set.
	 */
	private SingleAnimationGun singleAnimationGun;

	public RoomAttic(Camera pCamera) {
		super(pCamera);
	}

	/**
	 * Attach order sets the draw order: lit background, shovel, zombie, then the torch layer, with
	 * the blood screen attached last on top.
	 */
	private void loadZombieRoom() {

		loadLightRoom();
		loadShovel();
		loadZombie();
		loadAndAnimateTorch();

		EasyTouchShape touchEventShotgun = new EasyTouchShape(0, 0, Data.CAMERA.CAMERA_WIDTH, Data.CAMERA.CAMERA_HEIGHT) {
			@Override
			protected void onButtonPress() {
				ToolbarLogicHUD.ToolbarItem toolbarItem = ZombieActivity.mainState.mGameScene.getGameHud().getToolbarHUD().getToolbarItemActive();

				// Only the loaded shotgun as the active toolbar item fires. Any other tap leaves
				// the area registered so the player can try again.
				if (toolbarItem != null && "shotgun_loaded".equals(toolbarItem.item.type)) {
					// Unregistering first stops a second tap from starting another shot.
					RoomAttic.this.unregisterTouchArea(this);
					loadAndAnimateShotgun();
					unloadSpriteBatchList.add(spShotgun);
					unloadSpriteBatchList.add(spDeadZombie);
					unloadSpriteBatchList.add(spBlood);
					// The flag is set at tap time, before the shot ends, so leaving mid-animation
					// still builds the dead room on the next load.
					StateLocationHelper.ATTIC.ZOMBIE_DEAD = true;
				}
			}
		};

		registerTouchArea(touchEventShotgun);
		bloodScreen = new SpriteBloodScreen();
		attachChild(bloodScreen);
	}

	private void loadBlood() {
		textureBlood = new EasyTexture("scenes/attic/things/blood.png", 512, 512);
		textureBlood.load();
		spBlood = new EasySpriteBatch(textureBlood.getTextureRegion().getTexture(), 1);
		spBlood.easyDraw(textureBlood.getTextureRegion(), 352, 195);
		spBlood.submit();
		attachChild(spBlood);
	}

	private void loadShovel() {
		textureShovel = new EasyTexture("scenes/attic/things/shovel.png", 128, 512);
		textureShovel.load();
		spShovel = new EasySpriteBatch(textureShovel.getTextureRegion().getTexture(), 1);
		spShovel.easyDraw(textureShovel.getTextureRegion(), 630, 166);
		spShovel.submit();
		attachChild(spShovel);
	}

	/**
	 * Blood is attached before the dead zombie so the body draws over it. The shovel and its hit
	 * box appear only while GET_SHOVEL is false.
	 */
	private void loadZombieDeadRoom() {
		loadLightRoom();
		loadBlood();
		loadDeadZombie();
		loadAndAnimateTorch();

		if (!StateLocationHelper.ATTIC.GET_SHOVEL) {
			loadShovel();

			// A hit box 128 wide and 250 tall from (630, 160) covers the shovel drawn at (630,
			// 166).
			EasyTouchShape touchEventShovel = new EasyTouchShape(630, 160, 128, 250) {
				@Override
				protected void onButtonPress() {
					// Setting the flag keeps the shovel out of later loads, and unregistering
					// stops a second tap from giving another shovel.
					StateLocationHelper.ATTIC.GET_SHOVEL = true;
					RoomAttic.this.unregisterTouchArea(this);
					RoomAttic.this.detachChild(spShovel);
					locationManager.onPickUpThings(ItemHelper.getItem("shovel"));
				}
			};

			registerTouchArea(touchEventShovel);
		}
	}

	private void loadZombie() {
		textureZombie = new EasyTexture("scenes/attic/things/zombie.png", 512, 512);
		textureZombie.load();
		spZombie = new EasySpriteBatch(textureZombie.getTextureRegion().getTexture(), 1);
		// The region is offset by (-85, -200) inside the batch, and setPosition moves the whole
		// batch to (380, 267), where the modifiers below rotate it.
		spZombie.easyDraw(textureZombie.getTextureRegion(), -85, -200);
		spZombie.setPosition(380, 267);
		spZombie.submit();

		// Endless swaying of the zombie
		RotationModifier leftRotation = new RotationModifier(1, 1.5f, -1, EaseCubicInOut.getInstance());
		// One loop lasts 2.2 s: 1 s from 1.5° to -1°, then 1.2 s back to 1.5°. Each loop therefore
		// ends at the angle where the next one starts.
		RotationModifier rightRotation = new RotationModifier(1.2f, -1, 1.5f, EaseCubicOut.getInstance());
		SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(leftRotation, rightRotation);
		LoopEntityModifier loopEntityModifier = new LoopEntityModifier(sequenceEntityModifier);
		spZombie.registerEntityModifier(loopEntityModifier);
		attachChild(spZombie);
	}

	private void loadDeadZombie() {
		textureDeadZombie = new EasyTexture("scenes/attic/things/zombie_dead.png");
		textureDeadZombie.load();
		spDeadZombie = new EasySpriteBatch(textureDeadZombie.getTextureRegion().getTexture(), 1);
		spDeadZombie.easyDraw(textureDeadZombie.getTextureRegion(), 271, 320);
		spDeadZombie.submit();
		attachChild(spDeadZombie);
	}

	private void loadLightRoom() {
		textureBackgroundLight = new EasyTexture("scenes/attic/room_light.jpg");
		textureBackgroundLight.load();
		spBackgroundLight = new EasySpriteBatch(textureBackgroundLight.getTextureRegion().getTexture(), 1);
		spBackgroundLight.easyDraw(textureBackgroundLight.getTextureRegion());
		spBackgroundLight.submit();
		attachChild(spBackgroundLight);
	}

	private void loadAndAnimateTorch() {

		// The override pushes an alpha change down to every child, so fading the layer fades both
		// the torch and its flame.
		torchLayer = new Entity(0, 0) {
			@Override
			public void setAlpha(float pAlpha) {
				for (int i = 0; i < getChildCount(); i++) {
					getChildByIndex(i).setAlpha(pAlpha);
				}

				super.setAlpha(pAlpha);
			}
		};

		attachChild(torchLayer);

		textureTorch = new EasyTexture("scenes/attic/things/torch.png", 256, 512);
		textureTorch.load();
		spTorch = new EasySpriteBatch(textureTorch.getTextureRegion().getTexture(), 1);
		spTorch.easyDraw(textureTorch.getTextureRegion(), 45, 133);
		spTorch.submit();
		torchLayer.attachChild(spTorch);

		// Each of the six frames carries its own texture size and screen position, so the frames
		// need not line up at one corner.
		animationFire = new EasyAnimationTextureRegion(
				new EasyAnimationMain.TextureInfo("scenes/attic/animation_fire/0.png", 128, 128, 208, 105),
				new EasyAnimationMain.TextureInfo("scenes/attic/animation_fire/1.png", 128, 128, 209, 105),
				new EasyAnimationMain.TextureInfo("scenes/attic/animation_fire/2.png", 128, 128, 210, 106),
				new EasyAnimationMain.TextureInfo("scenes/attic/animation_fire/3.png", 64, 128, 214, 103),
				new EasyAnimationMain.TextureInfo("scenes/attic/animation_fire/4.png", 128, 128, 210, 110),
				new EasyAnimationMain.TextureInfo("scenes/attic/animation_fire/5.png", 128, 128, 206, 106));
		animationFire.load();
		animationFire.show();
		animationFire.startAnimation(ANIMATION_TORCH_FIRE_TIME, true, false);
		torchLayer.attachChild(animationFire);

		// Start below the screen; the torch slides up in onManagedUpdate
		torchLayer.setPosition(0, spTorch.getPreRegion().getHeight());

		// Arms the two-step delay in onManagedUpdate; the torch stays below the screen until the
		// slide starts.
		torchAnimationStartStep = 1;
	}

	private void loadAndAnimateShotgun() {
		textureShotgun = new EasyTexture("scenes/attic/things/shotgun.png");
		textureShotgun.load();
		spShotgun = new EasySpriteBatch(textureShotgun.getTextureRegion().getTexture(), 1);
		// Drawn at y equal to the camera height, so the gun starts just past the bottom edge.
		spShotgun.easyDraw(textureShotgun.getTextureRegion(), 417, Data.CAMERA.CAMERA_HEIGHT);
		spShotgun.submit();

		// For example, with a camera height of 480 and a gun region 300 tall, y = 480 - 300 + 20 =
		// 200, and the first flash frame sits at (413, 184).
		int y = (int) (Data.CAMERA.CAMERA_HEIGHT - textureShotgun.getTextureRegion().getHeight()) + 20;

		// Every flash frame is placed relative to y, so the flash follows the gun's final height
		// whatever the texture size.
		animationGunFire = new EasyAnimationTextureRegion(new EasyAnimationMain.TextureInfo("common/animation_fire/0.png", 64, 64, 413, y - 16), new EasyAnimationMain.TextureInfo(
				"common/animation_fire/1.png", 128, 128, 398, y - 33), new EasyAnimationMain.TextureInfo("common/animation_fire/2.png", 128, 128, 406, y - 29),
				new EasyAnimationMain.TextureInfo("common/animation_fire/3.png", 128, 128, 387, y - 46),
				new EasyAnimationMain.TextureInfo("common/animation_fire/4.png", 128, 128, 367, y - 61),
				new EasyAnimationMain.TextureInfo("common/animation_fire/5.png", 256, 256, 346, y - 150), new EasyAnimationMain.TextureInfo("common/animation_fire/6.png", 128, 128,
						388, y - 36));
		animationGunFire.load();

		singleAnimationGun.setSpriteGun1(spShotgun);
		singleAnimationGun.setAnimationFire1(animationGunFire);
		singleAnimationGun.setTimes(ANIMATION_SHOTGUN_TIME, ANIMATION_FIRE_TIME, PAUSE_GUN_TIME);
		singleAnimationGun.startAnimationGun();
		singleAnimationGun.setGunReturnCoord( GUN_RETURN);

		// Prepared now, attached once the shot animation ends
		loadDeadZombie();
		loadBlood();
		// loadDeadZombie and loadBlood attach their batches as a side effect. Detaching them here
		// hides them until the fire-end callback attaches them again.
		detachChild(spDeadZombie);
		detachChild(spBlood);

		// Attached after the hidden sprites are prepared, so the gun draws over the room.
		attachChild(singleAnimationGun);
		MainStateAudio.getSoundPacker().play(18);
	}


	@Override
	public boolean isBackButtonEnabled() {
		return true;
	}

	@Override
	public void changeLocationBackButton() {
		// Back leads to the location keyed "kidroom_attic". The side buttons report disabled and
		// their handlers do nothing.
		locationManager.onChangeLocation("kidroom_attic");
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
		// Three cases: unlit room, lit with the zombie alive, or lit after the kill.
		if (!StateLocationHelper.ATTIC.ROOM_LIGHT) {
			textureBackground = new EasyTexture("scenes/attic/room_dark.jpg");
			textureBackground.load();
			spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
			spBackground.easyDraw(textureBackground.getTextureRegion());
			spBackground.submit();
			attachChild(spBackground);

			EasyTouchShape touchEventTorch = new EasyTouchShape(0, 0, Data.CAMERA.CAMERA_WIDTH, Data.CAMERA.CAMERA_HEIGHT) {
				@Override
				protected void onButtonPress() {
					ToolbarLogicHUD.ToolbarItem toolbarItem = ZombieActivity.mainState.mGameScene.getGameHud().getToolbarHUD().getToolbarItemActive();

					// Only the lit torch as the active item lights the room; other taps are
					// ignored.
					if (toolbarItem != null && "torch_fire".equals(toolbarItem.item.type)) {
						// Set before loadZombieRoom so any reload goes straight to the lit room.
						StateLocationHelper.ATTIC.ROOM_LIGHT = true;
						loadZombieRoom();
						unloadSpriteBatchList.add(spBackgroundLight);
						unloadSpriteBatchList.add(spShovel);
						unloadSpriteBatchList.add(spZombie);
						unloadSpriteBatchList.add(spTorch);

						// Removing this area leaves only the shotgun area that loadZombieRoom just
						// registered.
						RoomAttic.this.unregisterTouchArea(this);
					}

				}
			};

			registerTouchArea(touchEventTorch);
		}

		else if (!StateLocationHelper.ATTIC.ZOMBIE_DEAD) {
			loadZombieRoom();
		}

		else {
			loadZombieDeadRoom();
		}

		// The gun helper is needed only while the zombie can still be shot; its callback completes
		// the kill.
		if (!StateLocationHelper.ATTIC.ZOMBIE_DEAD) {
			singleAnimationGun = new SingleAnimationGun() {
				@Override
				protected void onAnimationGunFireEnd() {
					StateLocationHelper.ATTIC.ZOMBIE_DEAD = true;
					// The scene changes are queued on the update thread so the child list is not
					// changed while the engine walks it.
					ZombieActivity.mainActivity.runOnUpdateThread(new Runnable() {
						public void run() {
							RoomAttic.this.detachChild(bloodScreen);
							RoomAttic.this.detachChild(spZombie);
							// The gun is detached and attached again after the blood and the body,
							// so it stays drawn on top of them.
							RoomAttic.this.detachChild(singleAnimationGun);
							RoomAttic.this.attachChild(spBlood);
							RoomAttic.this.attachChild(spDeadZombie);
							RoomAttic.this.attachChild(singleAnimationGun);
							// After the shot, the loaded shotgun item is passed to onThrownItem.
							RoomAttic.this.locationManager.onThrownItem(ItemHelper.getItem("shotgun_loaded"));
							
							// The same hit box as in loadZombieDeadRoom. The shovel here is the
							// one drawn by loadZombieRoom.
							EasyTouchShape touchEventShovel = new EasyTouchShape(630, 160, 128, 250) {
								@Override
								protected void onButtonPress() {
									StateLocationHelper.ATTIC.GET_SHOVEL = true;
									RoomAttic.this.unregisterTouchArea(this);
									RoomAttic.this.detachChild(spShovel);
									RoomAttic.this.locationManager.onPickUpThings(ItemHelper.getItem("shovel"));
								}
							};
							
							RoomAttic.this.registerTouchArea(touchEventShovel);
						}
					});

					// This runs now, while the sprite swap queued above runs on a later update.
					super.onAnimationGunFireEnd();
				}
			};
		}

		// Sprites not loaded in the current state are still null when added here; the torch and
		// shotgun taps list the ones they build.
		unloadSpriteBatchList.add(spBlood);
		unloadSpriteBatchList.add(spTorch);
		unloadSpriteBatchList.add(spShovel);
		unloadSpriteBatchList.add(spDeadZombie);
		unloadSpriteBatchList.add(spBackground);
		unloadSpriteBatchList.add(spBackgroundLight);
		unloadSpriteBatchList.add(spShotgun);
		unloadSpriteBatchList.add(spZombie);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		// Wait one frame after loading before sliding the torch in
		if (torchAnimationStartStep == 1)
			torchAnimationStartStep++;
		else if (torchAnimationStartStep == 2) {

			// Resetting first means the slide and its sound start once for each
			// loadAndAnimateTorch call.
			torchAnimationStartStep = 0;

			// Moves the layer from one torch height down back to 0 over ANIMATION_TORCH_TIME,
			// undoing the offset set in loadAndAnimateTorch.
			torchLayer.registerEntityModifier(new MoveYModifier(ANIMATION_TORCH_TIME, spTorch.getPreRegion().getHeight(), 0, EaseSineInOut.getInstance()));
			MainStateAudio.getSoundPacker().play(5);
		}
	}

	@Override
	protected void onUnload() {
		// The blood screen exists only once the zombie room is loaded, the fire only once the
		// torch is loaded, and the gun fire only once the shotgun is fired. Nulling the fields
		// keeps a second unload from repeating the work.
		if (bloodScreen != null) {
			detachChild(bloodScreen);
			bloodScreen.unload();
			bloodScreen = null;
		}

		if (animationFire != null) {
			detachChild(animationFire);
			animationFire.unload();
			animationFire = null;
		}

		if (animationGunFire != null) {
			animationGunFire.detachSelf();
			animationGunFire.unload();
			animationGunFire = null;
		}

		// The base unload runs only after the animations and the blood screen are released.
		super.onUnload();
	}

}
