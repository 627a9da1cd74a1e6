package com.belrozo.videobox.utils;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.viewmodel.model.ui.MessageTipInfo;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.view.tips.NormalMessageTip;

import us.zoom.videomeetings.R;

public class InvitationTipUtils {

    /**
     * This method show invitation sent tip
     *
     * @param manager fragment manager
     */
    public static void showInvitationsSentTip(FragmentManager manager, String invitationText) {
        // Both tips use the TIP_INVITATIONS_SENT type name, so they share one tip identity and
        // differ only in content and icon.
        MessageTipInfo tipInfo = new MessageTipInfo.MessageTipBuilder(
                TipMessageType.TIP_INVITATIONS_SENT.name())
                .withMessage(invitationText)
                .withIcon(R.drawable.zm_ic_tick)
                .build();
        NormalMessageTip.show(manager, tipInfo);
    }

    /**
     * This method show invitation sent tip
     *
     * @param manager fragment manager
     */
    public static void showInvitationsSentTipWithText(FragmentManager manager, CharSequence invitationText) {
        // Unlike the plain-text variant, this takes a CharSequence and passes it through
        // withMovementMethod, and uses a different icon.
        MessageTipInfo tipInfo = new MessageTipInfo.MessageTipBuilder(
                TipMessageType.TIP_INVITATIONS_SENT.name())
                .withMovementMethod(true, invitationText)
                .withIcon(R.drawable.zm_ic_context_menu_new_tag)
                .build();
        // 5000 ms keeps this tip up for 5 seconds; the other variant keeps the builder's default
        // duration.
        tipInfo.setDuration(5000L);
        NormalMessageTip.show(manager, tipInfo);
    }

}
