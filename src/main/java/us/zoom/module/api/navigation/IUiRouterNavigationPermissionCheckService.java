package us.zoom.module.api.navigation;

import android.content.Context;

import us.zoom.bridge.template.ServiceTemplate;

/**
 * 权限校验
 */

public interface IUiRouterNavigationPermissionCheckService extends ServiceTemplate {
    /**
     * Decides whether navigation to the page in params is allowed from the given context.
     */
    boolean hasPermission(NavigationPermissionParams params, Context context);
}
