package com.belrozo.videobox.view.tips;

/** Tips of the meeting controls; a tip is shown and dismissed under its type's name. */
public enum TipType {
    TIP_INTERPRETATION,
    TIP_MICROPHONE
}
