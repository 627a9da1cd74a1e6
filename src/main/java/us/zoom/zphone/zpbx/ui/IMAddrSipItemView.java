/*
 * Renders a SIP contact row on top of BuddyItemView: after the base bind, presence is hidden, the
 * call button is made visible and the custom message line shows the contact's SIP phone number.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.view.BuddyItemView;

public class IMAddrSipItemView extends BuddyItemView {
    public IMAddrSipItemView(Context context) {
        super(context, NavigationServiceImpl.getInstance(), MessengerModule.getInstance());
    }

    public IMAddrSipItemView(Context context, AttributeSet attrs) {
        super(context, attrs, NavigationServiceImpl.getInstance(), MessengerModule.getInstance());
    }


    @Override
    public void bind(ZmBuddyMetaInfo item, boolean isIMAddrSearchUse, boolean needMatchKeyword, boolean isConfAddress, int displayType) {
        super.bind(item, isIMAddrSearchUse, needMatchKeyword, isConfAddress, displayType);
        // Presence is hidden and the call button is always shown.
        if (this.presenceView != null) {
            this.presenceView.setVisibility(View.GONE);
        }
        if (this.callView != null) {
            this.callView.setVisibility(View.VISIBLE);
        }
        // The SIP number is shown only when buddy extend info exists; with no dataItem the line is
        // hidden, and with a dataItem but no extend info it stays as the base bind left it.
        if (this.customMessageView != null) {
            if (this.dataItem != null) {
                IBuddyExtendInfo buddyExtendInfo = this.dataItem.getBuddyExtendInfo();
                if (buddyExtendInfo != null) {
                    this.customMessageView.setText(buddyExtendInfo.getSipPhoneNumber());
                    this.customMessageView.setVisibility(View.VISIBLE);
                }
            } else {
                this.customMessageView.setVisibility(View.GONE);
            }
        }
    }

}
