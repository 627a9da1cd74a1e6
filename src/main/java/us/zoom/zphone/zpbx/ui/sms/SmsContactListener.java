/*
 * Callback receiving a changed message contact plus an isAddOrRemove flag.
 */
package us.zoom.zphone.zpbx.ui.sms;

import com.belrozo.videobox.ptapp.PhoneProtos;

public interface SmsContactListener {
	void onContactChanged(PBXMessageContact contact, boolean isAddOrRemove);
}
