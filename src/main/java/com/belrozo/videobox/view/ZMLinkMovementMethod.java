package com.belrozo.videobox.view;

import android.text.method.LinkMovementMethod;

/** Shared link movement method: taps on the text's clickable spans (links) are dispatched to them. */
public class ZMLinkMovementMethod extends LinkMovementMethod {

    private static ZMLinkMovementMethod sInstance;

    public static ZMLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new ZMLinkMovementMethod();
        }
        return sInstance;
    }
}
