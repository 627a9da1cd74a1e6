package us.zoom.hybrid.misc;

/**
 * Held by SystemConfigMgr beside its TimeFormatObserver. Its only caller builds it with no
 * arguments and never registers it or calls it, so it has no members of its own.
 */
final class SystemConfigBroadcastReceiver {
}
