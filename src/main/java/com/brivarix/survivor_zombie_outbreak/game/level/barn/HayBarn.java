/*
 * Shows the hay close-up in the barn: a background and, while
 * StateLocationHelper.BARN.GET_SHOTGUN_SHELL is false, a shotgun shell sprite with a touch area
 * over it. Pressing that area removes the sprite, records the pickup in the shared static flag and
 * hands the shotgun_shell item to the location manager. Because RoomBarn checks the same flag, the
 * shell then stops appearing in both scenes. The back button returns to barn_room, and the side
 * buttons are off.
 */
package com.brivarix.survivor_zombie_outbreak.game.level.barn;

import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.AbstractGameLocation;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.EasyTouchShape;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import org.andengine.engine.camera.Camera;

public class HayBarn extends AbstractGameLocation {

	static final float ANIMATION_GUN_TIME = 0.8f;
	static final float ANIMATION_FIRE_TIME = 0.01f;
	static final float PAUSE_GUN_TIME = 0.4f;
	static final float PAUSE_BETWEEN_SHOTS = 0.15f;
	static final float GUNS_RETURN = 15;

	private EasyTexture textureBackground;
	private EasySpriteBatch spBackground;
	
	private EasyTexture textureShotgunShell;
	private EasySpriteBatch spShotgunShell;

	public HayBarn(Camera pCamera) {
		super(pCamera);
	}
	
	@Override
	public boolean isBackButtonEnabled() {
		return true;
	}

	@Override
	public void changeLocationBackButton() {
		locationManager.onChangeLocation("barn_room");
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
		textureBackground = new EasyTexture("scenes/barn/hay.jpg");
		textureBackground.load();
		spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
		spBackground.easyDraw(textureBackground.getTextureRegion());
		spBackground.submit();
		this.attachChild(spBackground);
		
		if (!StateLocationHelper.BARN.GET_SHOTGUN_SHELL) {
			textureShotgunShell = new EasyTexture(
					"scenes/barn/things/hay_shotgun_shell.png", 256, 256);
			textureShotgunShell.load();

			spShotgunShell = new EasySpriteBatch(textureShotgunShell
					.getTextureRegion().getTexture(), 1);
			spShotgunShell.easyDraw(textureShotgunShell.getTextureRegion(),
					281, 151);
			spShotgunShell.submit();
			this.attachChild(spShotgunShell);
			
			// The touch rectangle is set apart from the sprite's draw position of 281, 151, so
			// moving the sprite means moving this shape to match.
			EasyTouchShape touchEventShotgunShell = new EasyTouchShape(300, 120, 230, 230) {

				@Override
				protected void onButtonPress() {
					HayBarn.this.detachChild(spShotgunShell);
					// The flag is static, so setting it keeps the shell gone on every later load
					// of this scene.
					StateLocationHelper.BARN.GET_SHOTGUN_SHELL = true;
					locationManager.onPickUpThings(ItemHelper.getItem("shotgun_shell"));
					// The shape unregisters itself, so the pickup fires only once per load even if
					// the area is pressed again.
					HayBarn.this.unregisterTouchArea(this);
				}
			};
			this.registerTouchArea(touchEventShotgunShell);
		}
		
		unloadSpriteBatchList.add(spBackground);
		unloadSpriteBatchList.add(spShotgunShell);
	}

}
