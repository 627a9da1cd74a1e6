package us.zoom.zphone.zpbx.ui;

/**
 * A conference row item that carries a hold state. SIPConferenceItemView shows its hold button
 * only for items of this type.
 */
public interface HoldCallItemInfo {
    boolean isShowHoldButton();

    boolean isOnHold();
}
