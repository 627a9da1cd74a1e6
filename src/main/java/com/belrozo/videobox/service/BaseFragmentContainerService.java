package com.belrozo.videobox.service;

import us.zoom.bridge.template.ServiceTemplate;

/** Gives the ids of the four containers a host screen places fragment pages in. */
public interface BaseFragmentContainerService extends ServiceTemplate {
    int getBottomContainerID();

    int getLeftContainerID();

    int getRightContainerID();

    int getTopContainerID();
}
