/*
 * Counts presses and releases of a wired headset button and classifies the sequence by parity.
 * When the two counts are equal, every press has been released; an odd count then reads as a
 * single press and an even count as a double press. reset() returns both counts to zero for the
 * next sequence.
 */
package us.zoom.zphone.zpbx.ptt;

import us.zoom.core.helper.Logger2;

public class PttWiredHeadsetButtonMgr {

    public static String TAG = "PttWiredHeadsetButtonMgr";

    private final static int INITIAL_COUNT = 0;

    private int up = INITIAL_COUNT;
    private int down = INITIAL_COUNT;

    public void addDown() {
        down++;
        Logger2.log(TAG, "addDown: down:" + down);
    }

    public void addUp() {
        up++;
        Logger2.log(TAG, "addUp: up:" + up);
    }

    public boolean canStartOnOdd() {
        Logger2.log(TAG, "checkCanStart: up:" + up + ",down:" + down);
        // For example, down = 3 and up = 3 gives true; down = 3 and up = 2 gives false because the
        // button is still held.
        return (down == up) && (up % 2 == 1);
    }

    public boolean canStartOnEven() {
        Logger2.log(TAG, "checkCanStart: up:" + up + ",down:" + down);
        // Unlike isDoublePress, this is true at zero counts, since 0 == 0 and 0 is even.
        return (down == up) && (up % 2 == 0);
    }

    public int getDownCount() {
        return down;
    }

    public int getUpCount() {
        return up;
    }

    public boolean isDownNotSet() {
        Logger2.log(TAG, "isDownNotSet: up:" + up + ",down:" + down);
        return down <= 0;
    }

    public boolean isDoublePress() {
        // For example, down = 2 and up = 2 gives true; down = 2 and up = 1 gives false, and down =
        // 0 and up = 0 fails the minimum of two.
        if (down >= 2 && up >= 2
                && down == up
                && up % 2 == 0 && down % 2 == 0) {
            return true;
        }
        return false;
    }

    public boolean isSinglePress() {
        // For example, down = 1 and up = 1 gives true, and so does 3/3; 2/2 gives false because
        // the counts are even.
        if (down >= 1 && up >= 1
                && down == up && up % 2 == 1 && down % 2 == 1) {
            return true;
        }
        return false;
    }

    public boolean isUpNotSet() {
        Logger2.log(TAG, "isUpNotSet: up:" + up + ",down:" + down);
        return up <= 0;
    }

    public void reset() {
        up = INITIAL_COUNT;
        down = INITIAL_COUNT;
    }

    @Override
    public String toString() {
        return "PttWiredHeadsetButtonMgr{" +
                "down=" + down +
                ", up=" + up +
                '}';
    }
}
