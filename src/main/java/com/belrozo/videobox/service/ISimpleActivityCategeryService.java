package com.belrozo.videobox.service;

import us.zoom.bridge.template.ServiceTemplate;

/** Picks the route of the simple activity that hosts fragment pages for a process type. */
public interface ISimpleActivityCategeryService extends ServiceTemplate {
    String getSimpleActivityPath(int processType);
}
