package com.belrozo.videobox.confapp.feature.newbo;

/** The result of moving into (join) or out of a new breakout room, with the moving feature's type. */
public class ZmNewBOMoveResultInfo {
    private final int featureType;
    private final boolean join;
    private final boolean success;

    public ZmNewBOMoveResultInfo(int featureType, boolean join, boolean success) {
        this.featureType = featureType;
        this.join = join;
        this.success = success;
    }

    public int getFeatureType() {
        return featureType;
    }

    public boolean isJoin() {
        return join;
    }

    public boolean isSuccess() {
        return success;
    }
}
