/*
 * Routes a scan result url to a screen. handleResult reads the url from the intent, lets
 * ShortLinkResolver expand it and parses its action type. It then opens the add-contact search for
 * a contact link, shows a not-identified toast for an empty url or an unsupported action, or opens
 * JoinByURLActivity. Subclasses supply only the accepted actions and a log tag. ShortLinkResolver
 * is a single shared instance whose pending callbacks run when completePending reports an
 * expansion.
 */
package com.belrozo.videobox.qrbiz.jumpcore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.JoinByURLActivity;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MMAddBuddySearchFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.mgr.DeepLinkV2Manager;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zspaces.jni.ZMSpacesZRMgr;

/**
 * 扫码结果处理的分发, 将不同类型的结果分发到不同的实现去.
 */
public abstract class BaseResultIntent implements ResultHandler {

	protected BaseResultIntent() {
	}

	/**
	 * The literal "0" in this list accepts every action type, including null.
	 */
	protected abstract String[] getSupportedActions();

	protected abstract String getIntentName();

	protected String getResultUrl(Intent data) {
		// A missing extra gives null, which is passed through unchanged and ends in the
		// not-identified toast.
		return data.getStringExtra("ARG_RESULT_URL");
	}

	@Override
	public void handleResult(Fragment fragment, Intent data) {
		ShortLinkResolver.getInstance().resolveLink(getResultUrl(data), new ShortLinkResolver.ShortLinkCallback() {
			@Override
			public void onResult(String resolvedUrl, boolean isUseRawUrl) {
				Logger2.info(getIntentName(), "Response=> on redirectUrl:" + resolvedUrl);

				// 解析的 action 是否在支持之内.
				String resultAction = resolveActionType(resolvedUrl);

				List<String> supportedActions = Arrays.asList(getSupportedActions());
				// Example: DefaultResultIntent lists "0", so action "5" passes. PairZrResultIntent
				// lists "3" and "11", so "5" fails and leads to the toast.
				boolean typeCheckOk = supportedActions.contains(resultAction) || supportedActions.contains("0");

				ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
				DeepLinkV2Manager deepLinkV2Manager = zoomMessenger != null ? zoomMessenger.getDeepLinkManager() : null;
				// The contact-link test comes before the action check, so a contact link opens the
				// add-contact search even when its action type is not supported.
				if (deepLinkV2Manager != null && deepLinkV2Manager.isContactLink(resolvedUrl)
						&& ZMActivity.getFrontActivity() != null
						&& !StringUtils.isEmptyOrNull(resolvedUrl)) {
					Bundle bundle = new Bundle();
					bundle.putString("invite_contact_link", resolvedUrl);

					MMAddBuddySearchFragment.show(fragment, bundle);
				} else if (StringUtils.isEmptyOrNull(resolvedUrl) || !typeCheckOk) {
					ZmToast.show(R.string.zm_qr_not_identified_289199);

					// Only a handler that accepts both "3" and "11", as PairZrResultIntent does,
					// also reports the failed scan to the spaces manager.
					if (supportedActions.contains("3") && supportedActions.contains("11")) {
						// 扫码失败做特殊处理, 对 pair zspace 的处理
						ZMSpacesZRMgr.getInstance().scanQRCode(false, "11", "");
					}
				} else {
					// 都不是, 默认处理
					if (isUseRawUrl) {
						// A raw url arrives synchronously, so the calling fragment is used. An
						// expanded url arrives later through completePending, so the current front
						// activity launches the join screen, and nothing opens when there is none.
						openJoinFromFragment(fragment, resolvedUrl, data.getStringExtra("qrcodesource"));
					} else {
						ZMActivity activity = ZMActivity.getFrontActivity();
						if (activity != null) {
							openJoinFromActivity(activity, resolvedUrl, data.getStringExtra("qrcodesource"));
						}
					}
				}
			}
		});
	}

	public static class ShortLinkResolver {

		public static ShortLinkResolver getInstance() {
			return InstanceHolder.instance;
		}

		/**
		 * Keyed by the request id from requestExpandShortLink. A repeated id would replace the
		 * earlier callback.
		 */
		private final Map<String, ShortLinkCallback> pendingCallbacks = new HashMap<>();

		private ShortLinkResolver() {
		}

		public void completePending(String requestId, String resolvedUrl) {
			// Removing the entry first means each callback fires at most once, and an unknown id
			// is ignored.
			ShortLinkCallback callback = pendingCallbacks.remove(requestId);
			if (callback != null) {
				callback.onResult(resolvedUrl, false);
			}
		}

		public boolean isShortLink(String shortLink) {
			if (StringUtils.isEmptyOrNull(shortLink)) {
				return false;
			}

			return ZmPTApp.getInstance().getCommonApp().isCheckIfShortLink(shortLink);
		}

		// 解析短域名; 短链接时异步展开, 结果通过 completePending 回调.
		public void resolveLink(String inputUrl, ShortLinkCallback callback) {
			// Null, empty or non-short input is passed back unchanged, with isUseRawUrl set to
			// true.
			if (inputUrl != null && isShortLink(inputUrl)) {
				String requestId = ZmPTApp.getInstance().getCommonApp().requestExpandShortLink(inputUrl);
				pendingCallbacks.put(requestId, callback);
			} else {
				callback.onResult(inputUrl, true);
			}
		}

		private static class InstanceHolder {
			/**
			 * The holder class delays creation until the first getInstance call, and class
			 * initialization yields a single instance.
			 */
			private static final ShortLinkResolver instance = new ShortLinkResolver();
		}

		public interface ShortLinkCallback {
			/**
			 * @param isUseRawUrl 为 true 表示未经短链接展开, 直接返回原始 url
			 */
			void onResult(String resolvedUrl, boolean isUseRawUrl);
		}
	}

	private String resolveActionType(String url) {
		// Stays null when the url is null or cannot be parsed. A null type passes the action check
		// only through "0".
		String actionType = null;
		if (url != null) {
			PTAppProtos.UrlActionData urlActionData = ZmPTApp.getInstance().getCommonApp().parseURLActionData(url);
			if (urlActionData != null) {
				actionType = urlActionData.getActionType();
			}
		}
		return actionType;
	}

	private void openJoinFromFragment(Fragment fragment, String url, String scanFromWhichTab) {
		Context context = fragment.getContext();
		// A detached fragment has no context, so nothing is launched.
		if (context != null) {
			Intent joinByUrlIntent = new Intent(context, JoinByURLActivity.class);
			joinByUrlIntent.setData(Uri.parse(url));
			if (!StringUtils.isEmptyOrNull(scanFromWhichTab)) {
				joinByUrlIntent.putExtra("qrcodesource", scanFromWhichTab);
			}
			ActivityLauncher.startActivityForResult(fragment, joinByUrlIntent, 0);
		}
	}

	private void openJoinFromActivity(Activity activity, String url, String scanFromWhichTab) {
		Intent joinByUrlIntent = new Intent(activity, JoinByURLActivity.class);
		joinByUrlIntent.setData(Uri.parse(url));
		if (!StringUtils.isEmptyOrNull(scanFromWhichTab)) {
			joinByUrlIntent.putExtra("qrcodesource", scanFromWhichTab);
		}
		ActivityLauncher.startActivityForResult(activity, joinByUrlIntent, 0);
	}
}
