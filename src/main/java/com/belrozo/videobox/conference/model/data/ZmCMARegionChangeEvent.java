package com.belrozo.videobox.conference.model.data;

/** The status of a CMA (cloud meeting archive) region changed; sent with ON_CMA_REGION_STATUS_CHANGED. */
public class ZmCMARegionChangeEvent {
    private final String region;
    private final int status;

    public ZmCMARegionChangeEvent(String region, int status) {
        this.region = region;
        this.status = status;
    }

    public String getRegion() {
        return region;
    }

    public int getStatus() {
        return status;
    }
}
