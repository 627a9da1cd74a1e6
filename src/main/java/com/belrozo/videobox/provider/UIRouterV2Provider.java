package com.belrozo.videobox.provider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.bridge.core.interfaces.service.navigation.NavigationTarget;
import us.zoom.bridge.routes.proxy.UiRouterProxy;
import us.zoom.module.api.navigation.UiRouterV2Service;
import us.zoom.module.data.model.NavigationParams;

/**
 * Second-version router entry: a route given as a NavigationTarget or as a path (alias) goes to the
 * registered UI router with the caller's params; a null route navigates nowhere.
 */
public class UIRouterV2Provider implements UiRouterV2Service {
    @Override
    public void nav(@Nullable Object route, @Nullable Object extra, @NonNull NavigationParams params) {
        if (route instanceof NavigationTarget) {
            UiRouterProxy.go((NavigationTarget) route, params);
        } else if (route != null) {
            UiRouterProxy.go(route.toString(), params);
        }
    }
}
