package us.zoom.zapp.module;

/**
 * Common zapp module of the PT mainboard.
 */
public class ZappPtMainboard extends CommonZappModule {
}
