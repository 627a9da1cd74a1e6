/*
 * Null-safe predicates over an IDefaultConfStatus: three compare the attendee video control mode
 * with 0, 1 or 2, and three compare the attendee video layout mode with 0, 1 or 2, but only after
 * confirming control mode 2. A null status makes every predicate return false, so callers can pass
 * a status they have not checked. The layout predicates build on isVideoControlMode2, so the two
 * kinds of mode are always read in that order.
 */
package us.zoom.switchscene.helper;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;

public class ConfVideoModeHelper {

    /**
     * 会议中的视频布局(此时请使用 getAttendeeVideoLayoutMode 函数 取布局)
     */
    public static boolean isVideoControlMode2(@Nullable IDefaultConfStatus confStatus) {
        if (confStatus == null) {
            return false;
        }
        return confStatus.getAttendeeVideoControlMode() == 2;
    }

    public static boolean isVideoControlMode0(@Nullable IDefaultConfStatus confStatus) {
        if (confStatus == null) {
            return false;
        }
        return confStatus.getAttendeeVideoControlMode() == 0;
    }

    /**
     * 是否在布局模式
     */
    public static boolean isVideoLayoutActive(@Nullable IDefaultConfStatus confStatus) {
        // Returns false unless the control mode is 2, so in control mode 0 or 1 a layout mode of 0
        // still reports false; the wall and gallery checks below follow the same rule.
        if (confStatus == null || !isVideoControlMode2(confStatus)) {
            return false;
        }
        return confStatus.getAttendeeVideoLayoutMode() == 0;
    }

    /**
     * 是否在布局模式
     */
    public static boolean isVideoLayoutWall(@Nullable IDefaultConfStatus confStatus) {
        if (confStatus == null || !isVideoControlMode2(confStatus)) {
            return false;
        }
        return confStatus.getAttendeeVideoLayoutMode() == 1;
    }

    /**
     * Gallery layout under control mode 2: layout 2, after the active (0) and video wall (1)
     * layouts.
     */
    public static boolean isVideoLayoutGallery(@Nullable IDefaultConfStatus confStatus) {
        if (confStatus == null || !isVideoControlMode2(confStatus)) {
            return false;
        }
        return confStatus.getAttendeeVideoLayoutMode() == 2;
    }

    public static boolean isVideoControlMode1(@Nullable IDefaultConfStatus confStatus) {
        if (confStatus == null) {
            return false;
        }
        return confStatus.getAttendeeVideoControlMode() == 1;
    }
}
