/*
 * Merges and orders lists of history entries, newest first. mergeLatestList sorts the old list in
 * place by create time, or by delete time with create time breaking ties. It then walks the fresh
 * items into that list with a forward-only cursor, inserting each before the first older entry,
 * dropping exact matches and appending the rest. mergeById swaps in fresh entries for old ones
 * with the same id, keeping the old order.
 */
package us.zoom.zphone.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.zphone.zpbx.PbxHistoryEntry;

public class PbxListUtils {
    private final static String TAG = "CmmPBXListUtil";

    public static <T extends PbxHistoryEntry> List<T> mergeLatestList(List<T> mOldList, List<T> freshData, boolean sortByDeleteTime) {
        Logger2.info(TAG, "addLatestList");
        // Returns null, not an empty list, when both inputs are null or empty.
        if (CollectionUtils.isEmpty(mOldList) && CollectionUtils.isEmpty(freshData)) {
            return null;
        }
        List<T> ret = new ArrayList<>();
        if (!CollectionUtils.isEmpty(mOldList)) {
            // Sorts the caller's list in place; a null entry compares equal to anything.
            Collections.sort(mOldList, (o1, o2) -> {
                if (o1 == null || o2 == null) {
                    return 0;
                }
                long time1 = sortByDeleteTime ? o1.getDeleteTime() : o1.getCreateTime();
                long time2 = sortByDeleteTime ? o2.getDeleteTime() : o2.getCreateTime();

                //if delete times are equal, use create time
                if (sortByDeleteTime && time1 == time2) {
                    time1 = o1.getCreateTime();
                    time2 = o2.getCreateTime();
                }

                return Long.compare(time2, time1);
            });

            ret.addAll(mOldList);
            if (CollectionUtils.isEmpty(freshData)) {
                return ret;
            }

            // Index of the last insert or match; the scan for the next fresh item starts just
            // after it, so freshData is expected newest first.
            int preIndex = -1;
            boolean isEnd = false;
            // Consumes freshData from its front, so the caller's list shrinks as items are placed
            // or dropped; null items are removed without placing.
            while (freshData.size() > 0 && !isEnd) {
                T cmmPBXCallHistory = freshData.get(0);
                if (cmmPBXCallHistory == null) {
                    freshData.remove(0);
                    continue;
                }

                for (int i = preIndex + 1; i < ret.size(); i++) {
                    T entry = ret.get(i);
                    if (entry == null) {
                        ret.remove(i);
                        i--;
                        continue;
                    }

                    long time1 = sortByDeleteTime ? cmmPBXCallHistory.getDeleteTime() : cmmPBXCallHistory.getCreateTime();
                    long time2 = sortByDeleteTime ? entry.getDeleteTime() : entry.getCreateTime();

                    //if delete times are equal, use create time
                    if (sortByDeleteTime && time1 == time2) {
                        time1 = cmmPBXCallHistory.getCreateTime();
                        time2 = entry.getCreateTime();
                    }

                    // Example: ret 300, 100 and fresh 200, 150. 200 is not above 300, so i moves
                    // on and 200 goes in before 100 at index 1; 150 starts at index 2 and goes in
                    // before 100, giving 300, 200, 150, 100.
                    if (time1 > time2) {
                        ret.add(i, cmmPBXCallHistory);
                        freshData.remove(0);

                        preIndex = i;

                        isEnd = i >= ret.size() - 1;
                        break;
                    } else if (time1 == time2
                            && TextUtils.equals(cmmPBXCallHistory.getId(), entry.getId())) {
                        freshData.remove(0);

                        preIndex = i;

                        isEnd = i >= ret.size() - 1;
                        break;
                    } else {
                        //reached the end, the remaining new data is appended after the loop
                        if (i >= ret.size() - 1) {
                            isEnd = true;
                            break;
                        }
                    }
                }
            }
            if (!CollectionUtils.isEmpty(freshData)) {
                ret.addAll(freshData);
            }
        } else if (!CollectionUtils.isEmpty(freshData)) {
            ret.addAll(freshData);
        }

        return ret;
    }

    public static <T extends PbxHistoryEntry> List<T> sortByCreateTime(List<T> list) {
        if (CollectionUtils.isEmpty(list)) {
            return list;
        }
        Collections.sort(list, new Comparator<T>() {
            @Override
            public int compare(T o1, T o2) {
                if (o1 == null || o2 == null) {
                    return 0;
                }

                return Long.compare(o2.getCreateTime(), o1.getCreateTime());
            }
        });
        return list;
    }

    public static <T extends PbxHistoryEntry> List<T> mergeById(List<T> oldList, List<T> freshData) {
        List<T> result = null;
        if (!CollectionUtils.isEmpty(freshData) && !CollectionUtils.isEmpty(oldList)) {
            // Insertion order keeps the old list's order; an old id seen twice keeps its first
            // position with the later value, and fresh ids absent from the old list are ignored.
            LinkedHashMap<String, T> tmp = new LinkedHashMap<>();
            for (T item : oldList) {
                tmp.put(item.getId(), item);
            }

            for (T item : freshData) {
                if (tmp.containsKey(item.getId())) {
                    tmp.put(item.getId(), item);
                }
            }

            result = new ArrayList<>(tmp.values());
        }
        // If either list is null or empty, the old list itself is returned, which may be null.
        return result != null ? result : oldList;
    }
}
