/*
 * Shows the mailbox close-up, where a key opens the mailbox and a second tap takes the mail inside
 * it. Two StateLocationHelper.HALLWAY flags drive the scene. OPEN_MAILBOX decides whether the
 * open-mailbox overlay is shown, and GET_MAIL decides whether the mail sprite and the tap area
 * exist at all. A single tap area handles both steps in order, so the mailbox must be opened
 * before the mail can be taken. The back button returns to "hallway_enter".
 */
package com.brivarix.survivor_zombie_outbreak.game.level.hallway;

import com.brivarix.survivor_zombie_outbreak.ZombieActivity;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.AbstractGameLocation;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.scene.main.hud.ToolbarLogicHUD;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.EasySpriteBatch;
import com.brivarix.survivor_zombie_outbreak.game.graphics.entity.sprite.button.EasyTouchShape;
import com.brivarix.survivor_zombie_outbreak.game.graphics.texture.EasyTexture;
import com.brivarix.survivor_zombie_outbreak.util.ItemHelper;
import com.brivarix.survivor_zombie_outbreak.util.StateLocationHelper;

import org.andengine.engine.camera.Camera;

public class MailHallway extends AbstractGameLocation {

    private EasyTexture textureBackground;
    private EasySpriteBatch spBackground;
    private EasyTexture textureOpenMailbox;
    private EasySpriteBatch spOpenMailbox;
    private EasyTexture textureMail;
    private EasySpriteBatch spMail;

    public MailHallway(Camera pCamera) {
        super(pCamera);
    }

    @Override
    protected void onLoad() {
        textureBackground = new EasyTexture("scenes/hallway/mail.jpg");
        textureBackground.load();
        spBackground = new EasySpriteBatch(textureBackground.getTextureRegion().getTexture(), 1);
        spBackground.easyDraw(textureBackground.getTextureRegion());
        spBackground.submit();
        attachChild(spBackground);

        // The open-mailbox batch is prepared whatever the state, so the tap handler can attach it
        // as soon as the key is used.
        textureOpenMailbox = new EasyTexture("scenes/hallway/things/mailbox_open.png", 256,128);
        textureOpenMailbox.load();
        spOpenMailbox = new EasySpriteBatch(textureOpenMailbox.getTextureRegion().getTexture(), 1);
        spOpenMailbox.easyDraw(textureOpenMailbox.getTextureRegion(), 413,203);
        spOpenMailbox.submit();

        // The mail sprite is created only while the mail has not been taken, and it is shown only
        // once the mailbox is also open.
        if (!StateLocationHelper.HALLWAY.GET_MAIL)
        {
            textureMail = new EasyTexture("scenes/hallway/things/mail_on_mailbox.png",128,128);
            textureMail.load();
            spMail = new EasySpriteBatch(textureMail.getTextureRegion().getTexture(), 1);
            spMail.easyDraw(textureMail.getTextureRegion(),435,217);
            spMail.submit();
        }

        if (StateLocationHelper.HALLWAY.OPEN_MAILBOX)
            attachChild(spOpenMailbox);

        if (!StateLocationHelper.HALLWAY.GET_MAIL && StateLocationHelper.HALLWAY.OPEN_MAILBOX)
            attachChild(spMail);

        // Once GET_MAIL is true, no tap area is registered and the location no longer reacts to
        // taps.
        if (!StateLocationHelper.HALLWAY.GET_MAIL)
        {
            EasyTouchShape touchEventMail = new EasyTouchShape(400,200,140,100)
            {
                @Override
                protected void onButtonPress() {
                    // The pickup check runs before the unlock check. On the tap that opens the
                    // mailbox, OPEN_MAILBOX is still false here, so that tap does not also take
                    // the mail. Example: a first tap with the key active opens the box and shows
                    // the mail. A second tap sets GET_MAIL, removes the mail sprite and hands
                    // "mail" to the location manager. After the pickup the area stays registered
                    // for the rest of the visit, but both conditions are then false, so further
                    // taps change nothing.
                    if (!StateLocationHelper.HALLWAY.GET_MAIL && StateLocationHelper.HALLWAY.OPEN_MAILBOX) {
                        StateLocationHelper.HALLWAY.GET_MAIL = true;
                        MailHallway.this.detachChild(MailHallway.this.spMail);
                        MailHallway.this.locationManager.onPickUpThings(ItemHelper.getItem("mail"));
                    }
                    // Unlocking needs the active toolbar item's type to match "key". With no
                    // active item, or any other item, this step does nothing and plays no sound.
                    if (!StateLocationHelper.HALLWAY.OPEN_MAILBOX){
                        ToolbarLogicHUD.ToolbarItem toolbarItem = ZombieActivity.mainState.mGameScene.getGameHud().getToolbarHUD().getToolbarItemActive ();
                        if (toolbarItem != null && toolbarItem.item.type == "key") {
                            StateLocationHelper.HALLWAY.OPEN_MAILBOX = true;
                            MailHallway.this.attachChild(MailHallway.this.spOpenMailbox);
                            MailHallway.this.attachChild(MailHallway.this.spMail);
                            MailHallway.this.locationManager.onThrownItem(ItemHelper.getItem("key"));
                        }
                    }
                    super.onButtonPress();
                }
            };
            registerTouchArea(touchEventMail);
        }

        unloadSpriteBatchList.add(spMail);
        unloadSpriteBatchList.add(spOpenMailbox);
        unloadSpriteBatchList.add(spBackground);
    }

    @Override
    public boolean isBackButtonEnabled() {
        return true;
    }

    @Override
    public void changeLocationBackButton() {
        locationManager.onChangeLocation("hallway_enter");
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
}
