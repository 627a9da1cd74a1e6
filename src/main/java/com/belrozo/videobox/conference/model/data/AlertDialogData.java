/*
 * Immutable pairing of an alert dialog builder with its dialog type. Both are required as non-null
 * at construction and are handed back by reference through the getters.
 */
package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.message.ZmAlertDialogType;

import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;

/**
 * 消息 Dialog 数据
 */
public class AlertDialogData {

    // 消息 Dialog 构建器
    private final ZmAlertDialogBuilder builder;

    // 消息 Dialog 类型
    private final ZmAlertDialogType type;

    public AlertDialogData(@NonNull ZmAlertDialogBuilder builder, @NonNull ZmAlertDialogType type) {
        this.builder = builder;
        this.type = type;
    }

    /**
     * Returns the stored builder itself, so changes made to it are seen by every holder of this
     * data.
     */
    @NonNull
    public ZmAlertDialogBuilder getBuilder() {
        return builder;
    }

    @NonNull
    public ZmAlertDialogType getType() {
        return type;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmAlertDialogData{" +
                "mBuilder=" + builder +
                ", mType=" + type +
                '}';
    }
}
