/*
 * Fallback for url actions that no type-specific handler accepts. It passes the full scanned uri
 * to the login screen through a customized-login builder, and it ignores the action data and the
 * options.
 */
package com.belrozo.videobox.qrbiz.handlecore;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.belrozo.videobox.LoginActivity;
import com.belrozo.videobox.ptapp.PTAppProtos;

import us.zoom.module.data.model.ZmLoginCustomiedModel;

/**
 * 处理 url action 中没有对应处理器的跳转, 转到 {@link LoginActivity}.
 */
public final class CustomizedLoginHandler implements UrlActionHandler {

	@Override
	public void handle(Context context, Uri uri, PTAppProtos.UrlActionData urlActionData, Bundle options) {
		ZmLoginCustomiedModel.Builder customiedModelBuilder = new ZmLoginCustomiedModel.Builder();
		customiedModelBuilder.setUrl(uri.toString());

		LoginActivity.showForCustomiedParamsWithBundle(context, customiedModelBuilder);
	}
}
