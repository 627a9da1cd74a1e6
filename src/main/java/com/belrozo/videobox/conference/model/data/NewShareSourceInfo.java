/*
 * Immutable description of one share source: instance type, source id, presenter id, whether it is
 * selected, and its NewShareSourceType. The three type checks each compare against one constant,
 * so at most one is true, and all are false for a null type.
 */
package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;

public class NewShareSourceInfo {

    private final int instType;
    // 共享源id
    private final long shareSourceId;
    // 是否被选中
    private final boolean selected;
    // 共享源类型
    private final NewShareSourceType shareSourceType;
    // 用户ID
    private final long presentId;


    /**
     * The presenter id comes third, before selected, so two long ids sit next to each other and a
     * swap still compiles.
     */
    public NewShareSourceInfo(int instType, long shareSourceId, long presenterId,
            boolean selected, NewShareSourceType shareSourceType) {
        this.instType = instType;
        this.shareSourceId = shareSourceId;
        this.presentId = presenterId;
        this.selected = selected;
        this.shareSourceType = shareSourceType;
    }

    public int getInstType() {
        return instType;
    }

    public long getPresentId() {
        return presentId;
    }

    public long getShareSourceId() {
        return shareSourceId;
    }
    public boolean isNormalShare() {
        return shareSourceType == NewShareSourceType.NORMAL_SHARE;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isWhiteBoard() {
        return shareSourceType == NewShareSourceType.WHITE_BOARD;
    }

    public boolean isZoomDocs() {
        return shareSourceType == NewShareSourceType.ZOOM_DOCS;
    }

    @NonNull
    @Override
    public String toString() {
        return "NewShareSourceInfo{" +
                "instType=" + instType +
                ", shareSourceId=" + shareSourceId +
                ", presentId=" + presentId +
                ", isSelected=" + selected +
                ", type=" + shareSourceType +
                '}';
    }
}
