/*
 * Static front for the mail module. Each method looks up the mail service through ServiceLocator,
 * wraps it in a java.lang.reflect dynamic proxy and calls the matching interface method on that
 * wrapper. The wrapper runs the IServiceProxy before hook, then the real call unless the hook
 * object asks to skip it, then the after hook. A new wrapper and hook object are built on every
 * call, so no hook state carries over between calls.
 */
package us.zoom.bridge.routes.proxy;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import us.zoom.bridge.core.ServiceLocator;
import us.zoom.model.IServiceProxy;
import us.zoom.module.api.zmail.FirstStatus;
import us.zoom.module.api.zmail.IZMailService;

public final class ZMailProxy {

    // Wraps the mail service so every call passes through the service proxy hooks
    private static IZMailService getZMailService() {
        IZMailService service = ServiceLocator.getService(IZMailService.class);
        if (service == null) {
            throw new RuntimeException("IZMailService has been not found!");
        }
        final IZMailService target = service;
        // One hook object serves this wrapper, so before, skipNative and after all see the same
        // instance within a call.
        final IServiceProxy proxy = new IServiceProxy.DefaultServiceProxtImpl();
        // The proxy implements only IZMailService and uses the real service's class loader, so the
        // cast back to IZMailService holds.
        service = (IZMailService) Proxy.newProxyInstance(target.getClass().getClassLoader(),
                new Class[] {IZMailService.class},
                (Object proxyInstance, Method method, Object[] args) -> {
                    proxy.before(target, args);

                    Object result = null;
                    // When skipNative returns true, the real service is not invoked and null is
                    // returned as the method's result.
                    if (!proxy.skipNative()) {
                        // Exceptions from the real service come back wrapped in
                        // InvocationTargetException from Method.invoke, and the after hook is then
                        // not run.
                        result = method.invoke(target, args);
                    }

                    proxy.after(target, args);
                    return result;
                });
        return service;
    }

    public static boolean isZmailLoggedIn() {
        IZMailService service = getZMailService();
        return service.isZmailLoggedIn();
    }

    public static String getMailMainFragmentClass() {
        IZMailService service = getZMailService();
        return service.getMailMainFragmentClass();
    }

    public static String getMailMainUIPath() {
        IZMailService service = getZMailService();
        return service.getMailMainUIPath();
    }

    public static Fragment getMailFragment() {
        IZMailService service = getZMailService();
        return service.getMailFragment();
    }

    public static void jumpToMailClient(String route) {
        IZMailService service = getZMailService();
        service.jumpToMailClient(route);
    }

    public static long getUnreadCount() {
        IZMailService service = getZMailService();
        return service.getUnreadCount();
    }

    public static int getUnreadCountShowType() {
        IZMailService service = getZMailService();
        return service.getUnreadCountShowType();
    }

    public static boolean isLinkCanJumpToMailClient(String route) {
        IZMailService service = getZMailService();
        return service.isLinkCanJumpToMailClient(route);
    }

    public static boolean showMailSendWindow(String params) {
        IZMailService service = getZMailService();
        return service.showMailSendWindow(params);
    }

    public static void showNewMailDetailFromMobile(String attendeeJid, String id) {
        IZMailService service = getZMailService();
        service.showNewMailDetailFromMobile(attendeeJid, id);
    }

    public static void onInitDeviceManagementFinished(boolean isFirstLogin, FirstStatus status) {
        IZMailService service = getZMailService();
        service.onInitDeviceManagementFinished(isFirstLogin, status);
    }

}
