/*
 * Value object for the result of a remote camera control command. It holds an instance type, a
 * command code, four long values for commander, executive, receiver and camera index, a reason
 * code and a user info value. All fields are set once in the constructor and only read after that.
 */
package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;

/**
 * 远程遥控结果
 */
public class VideoFECCCmdResult {

    private int instType;

    // 命令
    private final int command;
    // 会议中用户 ID
    private final long riCommander;
    // 执行者
    private final long riExecutive;
    // 接收人
    private final long riReceiver;
    private final long riCameraIndex;
    private final int riReason;

    private final long userInfo;

    /**
     * Four long parameters follow command in a row, riCommander, riExecutive, riReceiver and
     * riCameraIndex, so callers must keep this order. A swap compiles without error.
     */
    public VideoFECCCmdResult(int instType, int command, long riCommander, long riExecutive, long riReceiver, long riCameraIndex, int riReason, long userInfo) {
        this.instType = instType;
        this.command = command;
        this.riCommander = riCommander;
        this.riExecutive = riExecutive;
        this.riReceiver = riReceiver;
        this.riCameraIndex = riCameraIndex;
        this.riReason = riReason;
        this.userInfo = userInfo;
    }

    public int getCommand() {
        return command;
    }

    public int getInstType() {
        return instType;
    }

    public long getRiCameraIndex() {
        return riCameraIndex;
    }

    public long getRiCommander() {
        return riCommander;
    }

    public long getRiExecutive() {
        return riExecutive;
    }

    public int getRiReason() {
        return riReason;
    }

    public long getRiReceiver() {
        return riReceiver;
    }

    public long getUserInfo() {
        return userInfo;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmVideoFECCCmdResult{" +
                "command=" + command +
                ", riCommander=" + riCommander +
                ", riExecutive=" + riExecutive +
                ", riReceiver=" + riReceiver +
                ", riCameraIndex=" + riCameraIndex +
                ", riReason=" + riReason +
                ", userInfo=" + userInfo +
                '}';
    }
}
