/*
 * Static helpers that wrap the BOMgr held by BoManagerHolder so that callers need no null checks.
 * Each helper that uses the manager fetches it anew on every call, and when the manager is absent
 * it falls back to false, 0, null, an empty string or state 1. A few helpers read users from
 * ZmBoMasterConfInst instead, or first gate on ConfHelper2's conference checks. No state is kept
 * here, so every answer reflects the manager at the moment of the call.
 */
package us.zoom.feature.bo.utils;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.ZmBoMasterConfInst;
import com.belrozo.videobox.conference.model.user.ConfUserAccessor;

import java.util.List;

import us.zoom.feature.bo.BOMgr;
import us.zoom.feature.bo.BOObject;
import us.zoom.feature.bo.BOUser;
import us.zoom.feature.bo.BoManagerHolder;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;

public class BoUtils {

    /**
     * Sends only while a manager exists and reports active; otherwise the message is dropped with
     * no signal to the caller.
     */
    public static void sendBoMessage(String errorString, int chatAppContentType) {
        BOMgr boMgr = BoManagerHolder.getInstance().getBoMgr();
        if (boMgr == null || !boMgr.isActive()) {
            return;
        }
        boMgr.sendMessage(errorString, chatAppContentType);
    }

    /**
     * Returns an empty string when there is no manager or when the id matches no object.
     */
    public static String getBoObjectName(int boUserId) {
        BOObject boObject = getBoObject(boUserId);
        return boObject == null ? "" : boObject.getName();
    }

    public static boolean isBoUserAssigned(int boUIId) {
        BOMgr boMgr = BoManagerHolder.getInstance().getBoMgr();
        return boMgr != null && boMgr.isUserAssigned(boUIId);
    }

    /**
     * Distinguishes two misses: null when the master conference user list is unavailable, and an
     * empty string when that list has no host user.
     */
    public static String getMasterHostName() {
        ConfUserAccessor masterConfUserList = ZmBoMasterConfInst.getInstance()
                .getMasterConfUserList();
        if (masterConfUserList == null) {
            return null;
        }
        CmmUser hostUser = masterConfUserList.getHostUser();
        return hostUser == null ? "" : hostUser.getScreenName();
    }

    /**
     * Returns null outside a bo conference and also when no object has ui id 2; otherwise returns
     * that object's assigned name.
     */
    public static String getBoHostAssignedName() {
        if (!ConfHelper2.isInBoConf()) {
            return null;
        }
        BOObject object = getBoObject(2);
        return object == null ? null : object.getAssignedName();
    }

    public static int getBoRoomCount() {
        BOMgr boMgr = BoManagerHolder.getInstance().getBoMgr();
        return boMgr == null ? 0 : boMgr.getRoomCount();
    }

    public static boolean isBoStarted() {
        BOMgr boMgr = BoManagerHolder.getInstance().getBoMgr();
        return boMgr != null && boMgr.isStarted();
    }

    public static boolean isBoActive() {
        BOMgr boMgr = BoManagerHolder.getInstance().getBoMgr();
        return boMgr != null && boMgr.isActive();
    }

    /**
     * True for state 2 or 3. With no manager, getBoState yields 1, so this returns false.
     */
    public static boolean isBoManagedMode() {
        int boState = getBoState();
        return boState == 2 || boState == 3;
    }

    /**
     * Requires a manager in state 2. When bo is supported, a master conference needs more than one
     * user and any other conference at least one; for example, 1 user gives false in the master
     * and true elsewhere. When bo is not supported, the result is true only outside the master
     * conference and only when object 1 exists.
     */
    public static boolean hasBoPendingAssignment() {
        BOMgr boMgr = BoManagerHolder.getInstance().getBoMgr();
        if (boMgr == null) {
            return false;
        }
        if (boMgr.getState() != 2) {
            return false;
        }
        if (isBoSupported()) {
            if (boMgr.isMasterConf()) {
                return boMgr.getUserCount() > 1;
            } else {
                return boMgr.getUserCount() > 0;
            }
        } else {
            BOObject boObject = boMgr.getBoObject(1);
            return !boMgr.isMasterConf() && boObject != null;
        }
    }

    /**
     * State 2 alone, so this is a narrower test than isBoManagedMode, which also accepts 3.
     */
    public static boolean isBoAutoMode() {
        return getBoState() == 2;
    }

    /**
     * All of these must hold: a manager exists, it is not the master conference, the state is 2,
     * the session is not active, and no object has ui id 3. The active check fetches the manager
     * again through isBoActive.
     */
    public static boolean canStartBo() {
        BOMgr boMgr = BoManagerHolder.getInstance().getBoMgr();
        if (boMgr == null) {
            return false;
        }
        if (boMgr.isMasterConf()) {
            return false;
        }
        if (getBoState() != 2) {
            return false;
        }
        if (isBoActive()) {
            return false;
        }
        return getBoObject(3) == null;
    }

    public static boolean isBoSupported() {
        return BoManagerHolder.getInstance().isBoSupported();
    }

    public static boolean isBoFeatureOn() {
        BOMgr boMgr = BoManagerHolder.getInstance().getBoMgr();
        return boMgr != null && boMgr.isFeatureOn();
    }

    /**
     * False outside a bo conference. Otherwise it passes the bo host user from ZmBoMasterConfInst
     * to isBoUser, which also yields false when that user is null.
     */
    public static boolean isBoHostUser() {
        if (!ConfHelper2.isInBoConf()) {
            return false;
        }
        return BoUtils.isBoUser(ZmBoMasterConfInst.getInstance().getBOHostUser());
    }

    public static boolean isBoOpened() {
        BOMgr boMgr = BoManagerHolder.getInstance().getBoMgr();
        return boMgr != null && boMgr.isOpened();
    }

    public static boolean isBoOpening() {
        BOMgr boMgr = BoManagerHolder.getInstance().getBoMgr();
        return boMgr != null && boMgr.isOpening();
    }

    public static boolean isBoHelperMode() {
        BOMgr boMgr = BoManagerHolder.getInstance().getBoMgr();
        return boMgr != null && boMgr.isHelperMode();
    }

    /**
     * Only a master conference can be stoppable; any other manager returns false without being
     * asked about isStoppable.
     */
    public static boolean isBoStoppable() {
        BOMgr boMgr = BoManagerHolder.getInstance().getBoMgr();
        if (boMgr == null) {
            return false;
        }
        return boMgr.isMasterConf() && boMgr.isStoppable();
    }

    /**
     * Acts only in the master conference and only while the session is active; in any other case
     * the call does nothing.
     */
    public static void stopBoSession() {
        BOMgr boMgr = BoManagerHolder.getInstance().getBoMgr();
        if (boMgr == null || !boMgr.isMasterConf()) {
            return;
        }
        if (boMgr.isActive()) {
            boMgr.stopSession();
        }
    }

    public static int getBoUserCount() {
        BOMgr boMgr = BoManagerHolder.getInstance().getBoMgr();
        return boMgr == null ? 0 : boMgr.getUserCount();
    }

    public static BOObject getBoObject(int uiId) {
        BOMgr boMgr = BoManagerHolder.getInstance().getBoMgr();
        return boMgr == null ? null : boMgr.getBoObject(uiId);
    }

    /**
     * A missing manager maps to state 1, which isBoManagedMode and isBoAutoMode both treat as
     * false.
     */
    public static int getBoState() {
        BOMgr boMgr = BoManagerHolder.getInstance().getBoMgr();
        return boMgr == null ? 1 : boMgr.getState();
    }

    public static void resetBoSession() {
        BOMgr boMgr = BoManagerHolder.getInstance().getBoMgr();
        if (boMgr == null || !boMgr.isMasterConf()) {
            return;
        }
        if (boMgr.getState() != 2) {
            isBoStoppable();
        }
    }

    /**
     * Checks the user's GUID against object 2 through isBoObjectUserPrivileged, so it is true only
     * when that object lists the user with role 2. A null user or a missing manager gives false.
     */
    public static boolean isBoUser(CmmUser user) {
        if (user == null) {
            return false;
        }
        BOMgr boMgr = BoManagerHolder.getInstance().getBoMgr();
        if (boMgr == null) {
            return false;
        }
        return isBoObjectUserPrivileged(getBoObject(2), user.getUserGUID());
    }

    public static boolean isBoUserAssignedByName(String boName) {
        if (StringUtils.isEmptyOrNull(boName)) {
            return false;
        }
        BOMgr boMgr = BoManagerHolder.getInstance().getBoMgr();
        return boMgr != null && boMgr.isUserAssignedByName(boName);
    }

    public static boolean canAssignBoUser(String boUserName, int destRoomUIID) {
        BOMgr boMgr = BoManagerHolder.getInstance().getBoMgr();
        if (boMgr != null) {
            return boMgr.canAssignUser(boUserName, destRoomUIID);
        }
        return false;
    }

    /**
     * True only when the object holds a user under that key whose role is 2. A null object or an
     * empty or null key short-circuits to false.
     */
    public static boolean isBoObjectUserPrivileged(BOObject object, String boUserName) {
        if (object == null || StringUtils.isEmptyOrNull(boUserName)) {
            return false;
        }
        BOUser boUser = object.getUser(boUserName);
        return boUser != null && boUser.getRole() == 2;
    }

    /**
     * Looks the user up by GUID in ZmBoMasterConfInst rather than in the manager; an unknown GUID
     * gives an empty string.
     */
    public static String getBoUserName(String userguid) {
        CmmUser boUser = ZmBoMasterConfInst.getInstance().getBOUser(userguid);
        return boUser == null ? "" : boUser.getScreenName();
    }

    public static boolean isBoUserValid(long userguid) {
        BOMgr boMgr = BoManagerHolder.getInstance().getBoMgr();
        return boMgr != null && boMgr.isUserValid(userguid);
    }

    public static boolean setBoUserEnabled(long userId, boolean enabled) {
        BOMgr boMgr = BoManagerHolder.getInstance().getBoMgr();
        return boMgr != null && boMgr.setUserEnabled(userId, enabled);
    }

    public static BOObject getBoObjectAt(int index) {
        BOMgr boMgr = BoManagerHolder.getInstance().getBoMgr();
        return boMgr != null ? boMgr.getBoObjectAt(index) : null;
    }

    /**
     * An empty or null GUID, a missing manager, or a user found in no object each give an empty
     * string.
     */
    public static String getBoNameOf(String userGuid) {
        if (StringUtils.isEmptyOrNull(userGuid)) {
            return "";
        }
        BOMgr boMgr = BoManagerHolder.getInstance().getBoMgr();
        if (boMgr == null) {
            return "";
        }
        BOObject boObject = boMgr.getBoObjectByUser(userGuid);
        return boObject == null ? "" : boObject.getName();
    }

    /**
     * Always false outside a conference; inside one, true when any of the three lists is
     * non-empty. The lists are checked first, third, then second, and that order does not change
     * the result.
     */
    public static boolean hasNonEmptyLists(List<String> firstList, List<String> secondList, List<String> thirdList) {
        if (!ConfHelper2.isInConf()) {
            return false;
        }
        if (!CollectionUtils.isEmpty(firstList)) {
            return true;
        }
        if (!CollectionUtils.isEmpty(thirdList)) {
            return true;
        }
        return !CollectionUtils.isEmpty(secondList);
    }
}
