package us.zoom.zphone.zpbx.ui;

/**
 * Row of the block-number menu; the action is 0 (spam), 1 (threat) or 2 (other). It is the block
 * reason the block dialogs take, as the SMS session's block menu passes its SipPanelItem.
 */
public class PhonePBXBlockMenuItem extends SipPanelItem {
}
