/*
 * Routes a url action to the first registered handler whose isSupported accepts its action type,
 * and falls back to the login handler when none does. Each call to create builds a fresh
 * dispatcher with its own handler instances.
 */
package com.belrozo.videobox.qrbiz.handlecore;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.belrozo.videobox.ptapp.PTAppProtos;

import java.util.HashSet;
import java.util.Set;

/**
 * URL action 的调度入口, 只负责将不同类型的 action 分发到具体的处理器上.
 */
public final class UrlActionDispatcher implements UrlActionHandler {

	/**
	 * A HashSet has no iteration order, but the registered handlers match the distinct types "5",
	 * "9" and "8", so at most one can accept a given action. A null type matches none and goes to
	 * the login fallback.
	 */
	private final Set<QrActionHandler> handlers = new HashSet<>();

	private final CustomizedLoginHandler loginHandler = new CustomizedLoginHandler();

	public static UrlActionDispatcher create() {
		return new UrlActionDispatcher();
	}

	private UrlActionDispatcher() {
		registerHandlers();
	}

	private void registerHandlers() {
		handlers.add(new ZoomEventsHandler());
		handlers.add(new ZoomEventsBadgeHandler());
		handlers.add(new ContactRequestHandler());
	}

	@Override
	public void handle(Context context, Uri uri, PTAppProtos.UrlActionData urlActionData,
			Bundle options) {
		String action = urlActionData.getActionType();

		for (QrActionHandler candidate : handlers) {
			if (candidate.isSupported(action)) {
				candidate.handle(context, uri, urlActionData, options);
				return;
			}
		}

		// 没有匹配的处理器时交给登录处理.
		loginHandler.handle(context, uri, urlActionData, options);
	}
}
