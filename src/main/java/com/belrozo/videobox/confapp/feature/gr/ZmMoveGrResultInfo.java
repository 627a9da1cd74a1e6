package com.belrozo.videobox.confapp.feature.gr;

/** The result of moving into (join) or out of the green room / backstage. */
public class ZmMoveGrResultInfo {
    private final boolean join;
    private final boolean success;

    public ZmMoveGrResultInfo(boolean join, boolean success) {
        this.join = join;
        this.success = success;
    }

    public boolean isJoin() {
        return join;
    }

    public boolean isSuccess() {
        return success;
    }
}
