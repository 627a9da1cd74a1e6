package us.zoom.zphone.server;

/**
 * The call CmmSIPCallManager keeps pending; its only user holds it in a field and clears it,
 * so it carries no members here.
 */
public class PendingCallInfo {
}
