/*
 * Stores the raw heights of the toolbar and top bar plus half-open and pinned flags, and reports
 * the heights that layouts should use. In half-open mode every height getter reports 0, whatever
 * was stored. Toolbar heights also get a small margin added on tablets, read from the app context
 * on each call. Top bar heights are returned as stored.
 */
package com.belrozo.videobox.conference.model.data;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.videomeetings.R;

/**
 * 控制条 UI 信息
 */
public class ControlBarUIInfo {

    private int toolbarVisibleHeight = 0;

    private int topBarVisibleHeight = 0;

    private int toolbarHeight = 0;
    private int topBarHeight = 0;
    // 是否在半开模式
    private boolean inHalfOpenMode = false;

    // 是否置顶
    private boolean pinned = false;

    public void setToolbarHeight(int toolbarHeight) {
        this.toolbarHeight = toolbarHeight;
    }

    public void setToolbarVisibleHeight(int toolbarVisibleHeight) {
        this.toolbarVisibleHeight = toolbarVisibleHeight;
    }

    /**
     * Setting a height does not change what this reports while half-open is on. Leaving half-open
     * brings the stored value back.
     */
    public int getToolbarHeight() {
        return inHalfOpenMode ? 0 : computeToolbarHeight();
    }

    public int getToolbarVisibleHeight() {
        return inHalfOpenMode ? 0 : computeToolbarVisibleHeight();
    }

    public int getTopBarHeight() {
        return inHalfOpenMode ? 0 : topBarHeight;
    }

    public int getTopBarVisibleHeight() {
        return inHalfOpenMode ? 0 : topBarVisibleHeight;
    }

    public boolean isInHalfOpenMode() {
        return inHalfOpenMode;
    }

    public boolean isPinned() {
        return pinned;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmControlBarUIInfo{" +
                "mToolbarVisibleHeight=" + toolbarVisibleHeight +
                ", mTopBarVisibleHeight=" + topBarVisibleHeight +
                ", mToolbarHeight=" + toolbarHeight +
                ", mTopBarHeight=" + topBarHeight +
                ", isInHalfOpenMode=" + inHalfOpenMode +
                '}';
    }

    public void setInHalfOpenMode(boolean inHalfOpenMode) {
        this.inHalfOpenMode = inHalfOpenMode;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setTopBarHeight(int topBarHeight) {
        this.topBarHeight = topBarHeight;
    }

    public void setTopBarVisibleHeight(int topBarVisibleHeight) {
        this.topBarVisibleHeight = topBarVisibleHeight;
    }

    /**
     * On tablets, adds the zm_margin_small_size dimension in pixels and truncates the sum to int,
     * so 120 plus 8.5 gives 128. Returns 0 if the app context is not yet available.
     */
    private int computeToolbarHeight() {

        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return 0;
        }

        if (ZmDeviceUtils.isTabletNew(context)) {
            return (int) (toolbarHeight + context.getResources().getDimension(R.dimen.zm_margin_small_size));
        }
        return toolbarHeight;
    }

    /**
     * Same tablet margin and same null-context rule as computeToolbarHeight, applied to the
     * visible height.
     */
    private int computeToolbarVisibleHeight() {
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return 0;
        }

        if (ZmDeviceUtils.isTabletNew(context)) {
            return (int) (toolbarVisibleHeight + context.getResources().getDimension(R.dimen.zm_margin_small_size));
        }
        return toolbarVisibleHeight;
    }

    /** The layout style of the control bars: 1 while they are laid out for a half-open foldable, else 0. */
    public int getStyle() {
        return inHalfOpenMode ? 1 : 0;
    }
}
