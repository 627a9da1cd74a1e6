package com.belrozo.videobox.share;

import com.belrozo.videobox.ConfService;

/** The screen-share service of the SDK: takes the same commands as ConfService. */
public class ScreenShareServiceForSDK extends ConfService {
}
