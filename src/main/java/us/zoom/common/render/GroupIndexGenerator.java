/*
 * Hands out positive int group indices from static state, always under the class lock. usedIndices
 * holds indices that allocateIndex may not reuse until releaseIndex frees them. releasedIndices
 * records the same indices separately and is cleared one index at a time by releaseReleasedIndex;
 * allocating an index still recorded there is reported as an error. reset forgets both sets and
 * restarts counting from 1.
 */
package us.zoom.common.render;

import java.util.HashSet;

import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.core.helper.Logger2;

public class GroupIndexGenerator {

    private static final String TAG = "ZmGroupIndexGenerator";

    private static final int MAX_INDEX = Integer.MAX_VALUE;

    private static int currentIndex = 0;
    private static HashSet<Integer> usedIndices = new HashSet<Integer>();

    private static HashSet<Integer> releasedIndices = new HashSet<Integer>();

    /**
     * Starts after the last index and skips used ones, wrapping from Integer.MAX_VALUE back to 1,
     * so 0 and MAX_VALUE are never returned. For example, with currentIndex 5 and used {6, 7} the
     * result is 8. With currentIndex MAX_VALUE - 1 the candidate wraps to 1.
     */
    public static synchronized int allocateIndex() {
        int index = currentIndex + 1;
        if (index == MAX_INDEX) {
            index = 1;
        }
        if (!usedIndices.isEmpty()) {
            while (usedIndices.contains(index)) {
                // wrapped around to the last allocated index: no free index left
                if (index == currentIndex) {
                    ThrowUtils.rethrowRuntime(new RuntimeException("Java Force Crash: groupIndex has been used up!"));
                }
                if (++index == MAX_INDEX) {
                    index = 1;
                }
            }
        }
        currentIndex = index;

        usedIndices.add(currentIndex);
        Logger2.debug(TAG, "getGlobalUniqueIndex->" + currentIndex);

        if (releasedIndices.contains(currentIndex)) {
            ThrowUtils.rethrowRuntime(new RuntimeException("index " + currentIndex + " isn't released in Nydus"));
        }
        releasedIndices.add(currentIndex);

        return currentIndex;
    }

    /**
     * Logs every index still in use and reports whether any remain.
     */
    public static synchronized boolean hasIndices() {
        Logger2.debug(TAG, "hasGroupIndex() called");
        for (Integer integer : usedIndices) {
            if (integer != null) {
                Logger2.debug(TAG, "^^^existing index:" + integer.intValue());
            }
        }
        return !usedIndices.isEmpty();
    }

    public static synchronized void reset() {
        Logger2.debug(TAG, "reset called");
        currentIndex = 0;
        usedIndices = new HashSet<Integer>();

        releasedIndices = new HashSet<Integer>();
    }

    public static synchronized boolean releaseReleasedIndex(int groupIndex) {
        boolean ret = releasedIndices.remove(groupIndex);
        Logger2.debug(TAG, "sGroupIndexSet2 releaseIndex->" + groupIndex + ", success->" + ret);
        return ret;
    }

    public static synchronized boolean releaseIndex(int index) {
        boolean ret = usedIndices.remove(index);
        Logger2.debug(TAG, "releaseIndex->" + index + ", success->" + ret);
        return ret;
    }
}
