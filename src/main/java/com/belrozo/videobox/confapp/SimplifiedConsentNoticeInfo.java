package com.belrozo.videobox.confapp;

/** A consent notice that the native conference app hands out for a notice type. */
public class SimplifiedConsentNoticeInfo {
}
