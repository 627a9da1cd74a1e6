package us.zoom.zapp.module;

/**
 * Common zapp module of the video (meeting and SDK) mainboard.
 */
public class ZappVideoMainboard extends CommonZappModule {
}
