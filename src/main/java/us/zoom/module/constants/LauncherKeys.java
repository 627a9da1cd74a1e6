/*
 * Plain string key constants for launcher customization and for checking whether the main
 * interface is in the foreground.
 */
package us.zoom.module.constants;

public class LauncherKeys {
     //zms后台定制相关
    public static final String customLauncher = "custom_launcher";

    public static final String integrationFront = "integration_front";
    //zms多窗口发送请求判断前后台
    public final static String mainInterfaceFrontCheck = "main_interface_front_check";
}
