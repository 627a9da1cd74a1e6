/*
 * Null-tolerant helpers for collections: emptiness checks, filtering, membership, removal, union,
 * prepend, copying and a max over longs, plus merging of integer ranges. Most helpers treat null
 * as empty and return a new list instead of throwing. mergeRanges sorts the caller's list in place
 * and writes into the Range objects it is given. union can return one of its argument lists
 * itself.
 */
package us.zoom.libtools.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import us.zoom.core.helper.Logger2;

public class CollectionUtils {

    /**
     * A mutable span whose start and end mergeRanges treats as inclusive. text is carried along
     * unchanged; a merged group keeps the text of its earliest range.
     */
    public static class Range {
        public int start;
        public int end;
        public CharSequence text;

        public Range(int start, int end, CharSequence text) {
            this.start = start;
            this.end = end;
            this.text = text;
        }
    }

    // 1 two ranges [a,b] [c,d], when a <= c
    // 2.1 c > b + 1 , not overlap
    // 2.2 c in [a,b] , overlap in the  whole/partial
    // 2.3 c - 1 == b , adjacent, merged as well
    public static List<Range> mergeRanges(List<Range> ranges) {
        if (ranges == null || ranges.isEmpty()) {
            return new ArrayList<>();
        }
        // Sorts the caller's list in place. Collections.sort is stable, so ranges with equal
        // starts keep their input order.
        Collections.sort(ranges, new Comparator<Range>() {
            @Override
            public int compare(Range o1, Range o2) {
                return Integer.compare(o1.start, o2.start);
            }
        });
        List<Range> result = new ArrayList<>();
        Range first = ranges.get(0);
        result.add(first);
        for (int i = 1; i < ranges.size(); i++) {
            Range second = ranges.get(i);
            // Merging also covers adjacent ranges: [2,5] and [6,9] give 6-1=5<=5 and merge to
            // [2,9], while [2,5] and [7,9] give 6>5 and stay apart. The merge writes into first,
            // which is the caller's own Range object.
            if (second.start - 1 <= first.end) {
                // Taking the max keeps containment right: [1,10] followed by [3,4] stays [1,10]
                // instead of shrinking to end 4.
                first.end = Math.max(first.end, second.end);
            } else {
                result.add(second);
                first = second;
            }
        }

        return result;
    }

    /**
     * The latest of a draft's local and server times (0 when none is set).
     */
    public static long selectTime(long createdTime, long lastEditingTime, long serverCreatedTime, long serverModifiedTime) {
        return Math.max(Math.max(createdTime, lastEditingTime), Math.max(serverCreatedTime, serverModifiedTime));
    }

    public static <T> boolean isEmpty(Collection<T> collection) {
        return collection == null || collection.isEmpty();
    }

    public static <T, K> boolean isEmpty(Map<T, K> map) {
        return map == null || map.isEmpty();
    }

    public static <T> boolean isEmptyList(List<T> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Always returns a fresh list that keeps the input order. The predicate is never called for a
     * null or empty list, and a null predicate with a non-empty list throws NullPointerException.
     */
    public static <T> List<T> filter(List<T> list, Predicate<T> predicate) {
        List<T> filtered = new ArrayList<>(5);
        if (isEmptyList(list)) {
            return filtered;
        }

        for (T each : list) {
            if (predicate.apply(each)) {
                filtered.add(each);
            }
        }
        return filtered;
    }

    public interface Predicate<T> {
        boolean apply(T value);
    }

    /**
     * Writes one debug line per element, or one line saying the collection is empty.
     */
    public static <T> void logCollection(String tag, Collection<T> collection) {
        if (collection == null || collection.isEmpty()) {
            Logger2.debug(tag, "collection is empty");
        } else {
            for (T item : collection) {
                Logger2.debug(tag, " ," + item);
            }
        }
    }

    public static <T> boolean contains(List<T> list, T t) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        return list.contains(t);
    }

    public static boolean containsString(List<String> list, String s) {
        // A null or empty s returns false even when the list contains an empty string.
        if (TextUtils.isEmpty(s) || list == null || list.isEmpty()) {
            return false;
        }
        return list.contains(s);
    }

    public static <T> void removeItem(Collection<T> collection, T t) {
        // A null t is ignored. Collection.remove removes at most one matching element, so
        // duplicates in a list remain.
        if (t == null || collection == null || collection.isEmpty()) {
            return;
        }

        collection.remove(t);
    }

    /**
     * If either side is empty, the other list itself is returned, not a copy, and its duplicates
     * are kept. Example: [a,b,a] with null returns [a,b,a]. When both sides have elements, the
     * result is a new list with duplicates removed, keeping first occurrences: [a,b] with [b,c]
     * gives [a,b,c].
     */
    public static <T> List<T> union(List<T> left, List<T> right) {
        if (isEmpty(left) || isEmpty(right)) {
            if (!isEmpty(left)) {
                return left;
            }
            if (!isEmpty(right)) {
                return right;
            }
            return new ArrayList<>();
        }
        List<T> ret = new ArrayList<>(left);
        ret.addAll(right);
        // Streams need API 24. The LinkedHashSet branch gives the same first-occurrence order on
        // older versions.
        if (ZmOsUtils.isAtLeastN()) {
            ret = ret.stream().distinct().collect(Collectors.toList());
        } else {
            LinkedHashSet set =new LinkedHashSet<>(ret);
            ret.clear();
            ret.addAll(set);
        }
        return ret;
    }

    /**
     * Always builds a new list; a null t is left out and a null or empty list adds nothing.
     */
    public static <T> List<T> prepend(T t, List<T> list) {
        List<T> result = new ArrayList<>();
        if (t != null) {
            result.add(t);
        }
        if (!isEmpty(list)) {
            result.addAll(list);
        }
        return result;
    }

    /**
     * A new modifiable list with the elements of collection; null gives an empty list.
     */
    public static <T> List<T> toList(Collection<T> collection) {
        if (collection == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(collection);
    }

    /**
     * With no arguments the result is 0. Starting from Long.MIN_VALUE lets all-negative input
     * work: max(-5, -2) returns -2.
     */
    public static long max(long... args) {
        if (args.length == 0) {
            return 0;
        }
        long max = Long.MIN_VALUE;
        for (long arg : args) {
            max = Math.max(max, arg);
        }
        return max;
    }
}
