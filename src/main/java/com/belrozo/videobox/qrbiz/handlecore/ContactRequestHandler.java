/*
 * Handles scanned url actions of type "8" by opening the send-contact-request screen with the
 * encrypted info from the action data. The dispatcher calls isSupported first and calls handle
 * only on a match. handle then stops silently unless a messenger exists and has contact requests
 * via QR code enabled.
 */
package com.belrozo.videobox.qrbiz.handlecore;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.belrozo.videobox.ptapp.PTAppProtos;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zimmsg.contacts.SendContactRequestFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * 扫码 - contact request 相关 action 的处理逻辑.
 */
public final class ContactRequestHandler implements QrActionHandler {

	private static final String LOG_TAG = "ContactRequestHandle";

	@Override
	public boolean isSupported(String action) {
		// Putting the constant first in equals makes a null action return false instead of
		// throwing.
		return "8".equals(action);
	}

	@Override
	public void handle(Context context, Uri uri, PTAppProtos.UrlActionData urlActionData,
			Bundle options) {
		String emailInfo = urlActionData.getEncryptInfo();
		Logger2.debug(LOG_TAG, "UrlAction_QRCheckin => handleIMContactRequestAction: " + emailInfo);

		ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
		if (zoomMessenger == null || !zoomMessenger.isEnableContactRequestViaQrCode()) {
			return;
		}

		// An empty or null value is only logged, and the screen is still opened with it.
		if (StringUtils.isEmptyOrNull(emailInfo)) {
			Logger2.warn(LOG_TAG, "handleIMContactRequestAction emailInfo is empty or null");
		}

		SendContactRequestFragment.openWithEmail(context, emailInfo);
	}
}
