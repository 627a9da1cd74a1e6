/*
 * Entry point for a scanned QR code or room link, which picks a route by sign-in state. When the
 * login app from the sign service reports a web sign-on, the uri and the scan source go into a
 * customized-login model, which is opened in the IM activity. Otherwise the source is put in a
 * bundle, and the action is handed to a newly created UrlActionDispatcher.
 */
package com.belrozo.videobox.qrbiz.handlecore;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.ptapp.PTAppProtos;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.SignLoginApp;
import us.zoom.module.data.model.ZmLoginCustomiedModel;

/**
 * 扫码(QrCode, room link) 动态获取 action, 根据登录状态进行跳转.
 */
public final class QrHandleCore {
	private static final String TAG = "ZmQRHandleCore";

	/**
	 * 扫码(QrCode, room link) 动态获取 action, 根据登录状态进行跳转.
	 * @param context 提供上下文, 用于 start
	 * @param uri 二维码或分享链接时解析后的 uri
	 * @param urlActionData 二维码或分享链接时解析后的原始 data
	 * @param scanFromSpaceTab 扫码来源
	 */
	public static boolean handleQrCheckin(Context context, Uri uri,
			PTAppProtos.UrlActionData urlActionData, String scanFromSpaceTab) {
		Logger2.debug(TAG, "UrlAction_QrCheckin => transit");

		IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
		// A missing sign service or login app is treated as signed out.
		SignLoginApp loginApp = signService != null ? signService.getLoginApp() : null;
		if (loginApp != null && loginApp.isWebSignedOn()) {
			// 当前已经登录
			ZmLoginCustomiedModel.Builder customiedModelBuilder = new ZmLoginCustomiedModel.Builder();
			customiedModelBuilder.setUrl(uri.toString());
			if (!StringUtils.isEmptyOrNull(scanFromSpaceTab)) {
				customiedModelBuilder.setQrCodeSource(scanFromSpaceTab);
			}

			IMActivity.showForLoginCustomiedModel(context, customiedModelBuilder.build());
		} else {
			// 未登录转发到对应的处理器来处理.
			Bundle bundle = new Bundle();
			// The value is stored even when it is null or empty, and the handler for action "5"
			// reads this key back.
			bundle.putString("qrcodesource", scanFromSpaceTab);

			UrlActionDispatcher.create().handle(context, uri, urlActionData, bundle);
		}
		// Both branches return true, so callers never see false.
		return true;
	}
}
