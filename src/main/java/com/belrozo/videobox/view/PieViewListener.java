package com.belrozo.videobox.view;

/**
 * Receives the far-end camera commands of a ZMPieView. type: 1 start, 2 continue, 3 stop;
 * cmd: 1 down, 2 up, 3 left, 4 right (5 and 6 are the zoom commands of other controls).
 */
public interface PieViewListener {
    void sendFeccCommand(int type, int cmd);
}
