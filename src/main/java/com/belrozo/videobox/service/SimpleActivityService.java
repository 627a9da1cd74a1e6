package com.belrozo.videobox.service;

import com.belrozo.videobox.model.ActivityRequest;

import us.zoom.bridge.template.ServiceTemplate;

/** Shows a fragment page inside the simple (fragment-host) activity. */
public interface SimpleActivityService extends ServiceTemplate {
    void show(ActivityRequest request);
}
