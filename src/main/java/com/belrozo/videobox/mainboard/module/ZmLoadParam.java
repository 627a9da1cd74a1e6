package com.belrozo.videobox.mainboard.module;

/** Parameters of a mainboard module's initialization. */
public class ZmLoadParam {
}
