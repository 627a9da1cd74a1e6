/*
 * Handles url actions of type "9" without requiring sign-in. It packs the scanned uri, the type
 * and the encrypted info into a QrActionData and passes it to a new HybridScanAction. Context and
 * options are not used.
 */
package com.belrozo.videobox.qrbiz.handlecore;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.qrbiz.actions.HybridScanAction;
import com.belrozo.videobox.qrbiz.actions.QrAction;

import us.zoom.core.helper.Logger2;

/**
 * 扫码 - zoom events badge 相关 action 的处理逻辑.
 */
public final class ZoomEventsBadgeHandler implements QrActionHandler {

	private static final String LOG_TAG = "ZoomEventsEBageAction";

	@Override
	public boolean isSupported(String action) {
		return "9".equals(action);
	}

	@Override
	public void handle(Context context, Uri uri, PTAppProtos.UrlActionData urlActionData,
			Bundle options) {
		Logger2.debug(LOG_TAG, "noLoginAction => url:" + uri);

		// 允许未登录的情况
		HybridScanAction hybridScanAction = new HybridScanAction();
		// The type is written as the literal "9", the same value isSupported accepts.
		final QrAction.QrActionData data = new QrAction.QrActionData(uri.toString(), "9",
				urlActionData.getEncryptInfo());
		hybridScanAction.handleScan(data);
	}
}
