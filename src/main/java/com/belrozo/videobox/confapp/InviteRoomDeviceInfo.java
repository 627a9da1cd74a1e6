package com.belrozo.videobox.confapp;

/** The room device to invite by callout; the native side reads its fields. */
public class InviteRoomDeviceInfo {
}
