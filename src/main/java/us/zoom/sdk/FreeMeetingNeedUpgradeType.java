/*
 * Says whether a free meeting's needed upgrade goes by admin or gift URL.
 */
package us.zoom.sdk;

public enum FreeMeetingNeedUpgradeType {
    BY_ADMIN,
    BY_GIFTURL;
}
