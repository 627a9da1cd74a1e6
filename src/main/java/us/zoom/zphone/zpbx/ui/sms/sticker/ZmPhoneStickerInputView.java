/*
 * Phone-side sticker input view that turns stickers off and supplies a ZmPhoneStickerPanel as its
 * panel page. It also keeps a selected-emojis flag, which the base view reads through
 * isSelectedEmojisEnable.
 */
package us.zoom.zphone.zpbx.ui.sms.sticker;

import android.content.Context;
import android.util.AttributeSet;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.view.mm.sticker.StickerInputView;
import us.zoom.zmsg.view.mm.sticker.StickerPanelPage;

public class ZmPhoneStickerInputView extends StickerInputView {

    /**
     * Starts false, so the base view treats selected emojis as disabled until
     * setSelectedEmojisEnable(true) is called.
     */
    private boolean selectedEmojisEnabled ;

    public ZmPhoneStickerInputView(MessengerInstance messengerInstance,
                                   NavigationComponent navigationComponent,
                                   Context context) {
        super(messengerInstance, navigationComponent, context);
    }

    public ZmPhoneStickerInputView(MessengerInstance messengerInstance,
                                   NavigationComponent navigationComponent,
                                   Context context, AttributeSet attrs) {
        super(messengerInstance, navigationComponent, context, attrs);
    }

    @Override
    protected boolean isStickerEnabled() {
        return false;
    }

    @Override
    protected StickerPanelPage createStickerPanelPage() {
        // The panel is built from the messenger instance, navigation component and sticker
        // listener that the base class holds.
        return new ZmPhoneStickerPanel(
                                this,
                                this.messengerInstance,
                                this.navigationComponent,
                                this.stickerListener);
    }

    @Override
    public boolean isSelectedEmojisEnable() {
        return selectedEmojisEnabled;
    }

    public void setSelectedEmojisEnable(boolean selectedEmojisEnable) {
        // Refreshes only on an actual change, so repeated calls with the same value do not rebuild
        // the emoji panel.
        if (this.selectedEmojisEnabled != selectedEmojisEnable) {
            this.selectedEmojisEnabled = selectedEmojisEnable;
            refreshEmojiPanel();
        }
    }
    
}
