/*
 * Result handler that skips the base routing. It expands a short link when needed and hands the
 * final url to the caller's callback, with no action check, no toast and no screen launch.
 */
package com.belrozo.videobox.qrbiz.jumpcore;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import us.zoom.module.api.IMainService;

public class ActivationCodeResultIntent extends BaseResultIntent {

	/**
	 * The callback is held weakly, so if it is collected before an asynchronous expansion
	 * finishes, the result is dropped without error.
	 */
	private final WeakReference<IMainService.Callback> resultCallbackRef;

	public static ActivationCodeResultIntent create(IMainService.Callback callback) {
		return new ActivationCodeResultIntent(callback);
	}

	private ActivationCodeResultIntent(IMainService.Callback callback) {
		resultCallbackRef = new WeakReference<>(callback);
	}

	@Override
	protected String[] getSupportedActions() {
		return new String[]{"0"};
	}

	@Override
	protected String getIntentName() {
		return "ActivationCodeLoginResultIntent";
	}

	@Override
	public void handleResult(Fragment fragment, Intent data) {
		String resultUrl = getResultUrl(data);

		ShortLinkResolver.getInstance().resolveLink(resultUrl, new ShortLinkResolver.ShortLinkCallback() {
			@Override
			public void onResult(String resolvedUrl, boolean isUseRawUrl) {
				IMainService.Callback resultCallback = resultCallbackRef.get();
				if (resultCallback != null) {
					resultCallback.onResult(resolvedUrl);
				}
			}
		});
	}
}
