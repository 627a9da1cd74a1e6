/*
 * Handles url actions of type "5" without requiring sign-in. It passes the encrypted info and the
 * scan source to the join helper, which shows a welcome screen or the join lobby.
 */
package com.belrozo.videobox.qrbiz.handlecore;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.zoomevents.ZoomEventsJoinHelper;

import us.zoom.core.helper.Logger2;

/**
 * 扫码 - zoom events qrcode 相关 action 的处理逻辑.
 */
public final class ZoomEventsHandler implements QrActionHandler {

	private static final String LOG_TAG = "ZoomEventsHandle";

	@Override
	public boolean isSupported(String action) {
		return "5".equals(action);
	}

	@Override
	public void handle(Context context, Uri uri, PTAppProtos.UrlActionData urlActionData,
			Bundle options) {
		String encryptInfo = urlActionData.getEncryptInfo();
		Logger2.debug(LOG_TAG, "UrlAction_QrCheckin => handleZENoLoginAction:" + encryptInfo);

		// 允许未登录的情况
		String scanFromSpaceTab = options != null ? options.getString("qrcodesource") : "";
		ZoomEventsJoinHelper.showWelcomeOrJoinLobby(context, encryptInfo, false, scanFromSpaceTab);
	}
}
