/*
 * Maps session IDs to concurrent sets of meta keys, creating a set on the first add and removing a
 * session once removeValue leaves its set empty. Every method that takes an ID or key ignores null
 * or empty ones, so they are never stored.
 */
package us.zoom.zmsg.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import us.zoom.libtools.utils.StringUtils;

/**
 * Stores a set of meta keys per session ID.
 */
public class StringSetMultiMap {
    /**
     * Each value set comes from ConcurrentHashMap.newKeySet, so single adds, removes and lookups
     * on the map or on a set can run from several threads.
     */
    private final ConcurrentMap<String, Set<String>> sessionMap = new ConcurrentHashMap<>();

    public void addEntry(String sessionID, String metaKey) {
        if (StringUtils.isEmptyOrNull(sessionID) || StringUtils.isEmptyOrNull(metaKey)) {
            return;
        }

        // computeIfAbsent creates a session's set only once, and adding a key that is already
        // there leaves the set unchanged.
        sessionMap.computeIfAbsent(sessionID, id -> ConcurrentHashMap.newKeySet()).add(metaKey);
    }

    /**
     * Reports only whether the ID has an entry, whatever its set holds.
     */
    public boolean contains2(String sessionID) {
        if (StringUtils.isEmptyOrNull(sessionID)) {
            return false;
        }

        return sessionMap.containsKey(sessionID);
    }

    public void removeValue(String metaKey) {
        if (StringUtils.isEmptyOrNull(metaKey)) {
            return;
        }

        // Matching sessions are gathered first and changed in a second pass, so the map is not
        // modified while its entries are walked; for example, with s1 holding {a} and s2 holding
        // {a, b}, removeValue(a) removes s1 and leaves s2 with {b}.
        List<String> sessionIDs = new ArrayList<>();
        for (Map.Entry<String, Set<String>> entry : sessionMap.entrySet()) {
            Set<String> temp = entry.getValue();
            if (temp.contains(metaKey)) {
                sessionIDs.add(entry.getKey());
            }
        }

        for (String sessionID : sessionIDs) {
            Set<String> set = sessionMap.get(sessionID);
            if (set != null) {
                set.remove(metaKey);
                if (set.isEmpty()) {
                    sessionMap.remove(sessionID);
                }
            }
        }
    }

    public void removeKey(String sessionID) {
        if (StringUtils.isEmptyOrNull(sessionID)) {
            return;
        }

        if (sessionMap.containsKey(sessionID)) {
            sessionMap.remove(sessionID);
        }
    }

    /**
     * Both arguments must be non-empty, and an unknown session gives false.
     */
    public boolean containsEntry(String sessionID, String metaKey) {
        if (StringUtils.isEmptyOrNull(sessionID) || StringUtils.isEmptyOrNull(metaKey)) {
            return false;
        }

        if (sessionMap.containsKey(sessionID)) {
            Set<String> set = sessionMap.get(sessionID);
            if (set != null) {
                return set.contains(metaKey);
            }
        }
        return false;
    }

    /**
     * Returns a copy in set order, or null, not an empty list, for an empty or unknown ID.
     */
    public ArrayList<String> getValues(String sessionID) {
        if (StringUtils.isEmptyOrNull(sessionID)) {
            return null;
        }

        if (sessionMap.containsKey(sessionID)) {
            Set<String> set = sessionMap.get(sessionID);
            if (set == null) {
                return null;
            }

            return new ArrayList<>(set);
        }

        return null;
    }

    /**
     * Checks every set as well as the map, so sessions whose sets are empty still count as empty.
     */
    public boolean isEmpty() {
        if (sessionMap.isEmpty()) {
            return true;
        }

        for (Map.Entry<String, Set<String>> entry : sessionMap.entrySet()) {
            Set<String> temp = entry.getValue();
            if (temp != null && !temp.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    public void clear() {
        sessionMap.clear();
    }
}
