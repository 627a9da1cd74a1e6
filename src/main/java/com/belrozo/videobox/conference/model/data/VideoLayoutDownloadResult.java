/*
 * Immutable result of a layout download: layout id, local file path, return code and progress.
 */
package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;

import us.zoom.libtools.utils.StringUtils;

/**
 * 布局下载结果
 */
public class VideoLayoutDownloadResult {

    // 布局 ID
    private final String layoutId;

    // 下载到本地布局文件时的全路径
    private final String xmlPath;

    // 下载结果
    private final int retCode;

    // 下载进度
    private final int progress;

    /**
     * Both strings go through StringUtils.safeString before they are stored, so the getters return
     * its output rather than the raw arguments.
     */
    public VideoLayoutDownloadResult(String layoutId, String xmlPath, int retCode, int progress) {
        this.layoutId = StringUtils.safeString(layoutId);
        this.xmlPath = StringUtils.safeString(xmlPath);
        this.retCode = retCode;
        this.progress = progress;
    }

    public String getLayoutId() {
        return layoutId;
    }

    public int getProgress() {
        return progress;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getXmlPath() {
        return xmlPath;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmVideoLayoutDownloadResult{" +
                "mLayoutId='" + layoutId + '\'' +
                ", mXmlPath='" + xmlPath + '\'' +
                ", mRetCode=" + retCode +
                ", mProgress=" + progress +
                '}';
    }
}
