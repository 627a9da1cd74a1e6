/*
 * Builds the picker's arguments: each setter writes one entry into a private Bundle and returns
 * the builder, so calls chain, and toBundle hands out a copy when the request is made. The request
 * code is held apart from the Bundle and read through getRequestCode. Preselected ids also go into
 * the static jids list shared by every builder, which the picker falls back on when the list is
 * too long to travel in the Bundle.
 */
package us.zoom.zimmsg.chats.session;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import us.zoom.business.model.SelectRecentSessionParameter;

/**
 * Arguments of the recent session and buddy picker (MMSelectRecentSessionAndBuddyFragment), set one
 * by one and handed over as a Bundle.
 */
public class SelectSessionRequestBuilder {
    /** More preselected ids than this do not travel in the Bundle; the picker reads them from [jids]. */
    private static final int MAX_BUNDLED_JIDS = 5000;

    /** The preselected ids of the last request, for lists too long for the Bundle. */
    @NonNull
    public static ArrayList<String> jids = new ArrayList<>();

    @Nullable
    private final Fragment fragment;
    /**
     * Only holds the entries that setters have put; a flag or count that was never set is absent
     * from it, not false or zero.
     */
    private final Bundle bundle = new Bundle();
    /**
     * Not stored in the Bundle, so a caller that starts the picker must pass it separately.
     */
    private int requestCode;

    public SelectSessionRequestBuilder(@Nullable Fragment fragment) {
        this.fragment = fragment;
    }

    public int getRequestCode() {
        return requestCode;
    }

    @NonNull
    public Bundle toBundle() {
        // Copies the map, so setters called after this do not change a Bundle already handed out.
        return new Bundle(bundle);
    }

    /**
     * Kept out of the arguments; toBundle does not carry it.
     */
    public SelectSessionRequestBuilder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public SelectSessionRequestBuilder setParameter(SelectRecentSessionParameter parameter) {
        // The parameter object travels through Java serialization under this key.
        bundle.putSerializable("recent_session_parameter", parameter);
        return this;
    }

    /**
     * The text setters store their value as given; a null is stored under the key rather than
     * leaving the key out.
     */
    public SelectSessionRequestBuilder setTitle(String title) {
        bundle.putString("titleName", title);
        return this;
    }

    public SelectSessionRequestBuilder setEditHint(String hint) {
        bundle.putString("editHint", hint);
        return this;
    }

    public SelectSessionRequestBuilder setHint(String hint) {
        bundle.putString("hint", hint);
        return this;
    }

    public SelectSessionRequestBuilder setExternalHint(String hint) {
        bundle.putString("externalHint", hint);
        return this;
    }

    public SelectSessionRequestBuilder setMaxReachedHint(String hint) {
        bundle.putString("reachMax", hint);
        return this;
    }

    public SelectSessionRequestBuilder setBtnOkText(String text) {
        bundle.putString("buttonOkTxt", text);
        return this;
    }

    /**
     * Counts are stored as given with no range check, so the picker sees whatever number the
     * caller passes.
     */
    public SelectSessionRequestBuilder setMaxSelectCount(int max) {
        bundle.putInt("max", max);
        return this;
    }

    public SelectSessionRequestBuilder setMinSelectCount(int min) {
        bundle.putInt("min", min);
        return this;
    }

    public SelectSessionRequestBuilder setMaxMemberCount(int max) {
        bundle.putInt("maxMemberCount", max);
        return this;
    }

    public SelectSessionRequestBuilder setPreSelectedIds(ArrayList<String> ids) {
        // Copies the ids, so later changes to the caller's list do not reach the picker; null
        // becomes an empty list. Since jids is static, a later request from any builder replaces
        // it.
        jids = ids == null ? new ArrayList<>() : new ArrayList<>(ids);
        // Lists of up to 5000 ids go in the Bundle as well; with 5001 ids nothing is bundled and
        // the picker has to read jids instead.
        if (jids.size() <= MAX_BUNDLED_JIDS) {
            // A second copy, so the bundled list and the static jids list never share one
            // ArrayList.
            bundle.putStringArrayList("preSelected", new ArrayList<>(jids));
        }
        return this;
    }

    public SelectSessionRequestBuilder setExcludedSessionIds(ArrayList<String> ids) {
        // Stored as the caller's own list, without a copy and with null allowed.
        bundle.putStringArrayList("excludedSessionIds", ids);
        return this;
    }

    /**
     * The boolean setters each set one flag; calling a setter again with another value replaces
     * the earlier one.
     */
    public SelectSessionRequestBuilder setOnlySameOrganization(boolean onlySameOrg) {
        bundle.putBoolean("onlysameorg", onlySameOrg);
        return this;
    }

    public SelectSessionRequestBuilder setExternalUsersCanAddExternalUsers(boolean can) {
        bundle.putBoolean("mIsExternalUsersCanAddExternalUsers", can);
        return this;
    }

    public SelectSessionRequestBuilder setAllowExternalUsers(boolean allow) {
        bundle.putBoolean("allowExternalUsers", allow);
        return this;
    }

    public SelectSessionRequestBuilder setContainBlock(boolean containBlock) {
        bundle.putBoolean("containBlock", containBlock);
        return this;
    }

    public SelectSessionRequestBuilder setShowGroups(boolean showGroups) {
        bundle.putBoolean("containGroup", showGroups);
        return this;
    }

    public SelectSessionRequestBuilder setOnlyShowGroups(boolean onlyGroups) {
        bundle.putBoolean("onlyShowGroups", onlyGroups);
        return this;
    }

    public SelectSessionRequestBuilder setOnlyBuddy(boolean onlyBuddy) {
        bundle.putBoolean("onlyBuddy", onlyBuddy);
        return this;
    }

    public SelectSessionRequestBuilder setIncludeMe(boolean includeMe) {
        bundle.putBoolean("includeMe", includeMe);
        return this;
    }

    public SelectSessionRequestBuilder setIncludeRobot(boolean includeRobot) {
        bundle.putBoolean("includeRobot", includeRobot);
        return this;
    }

    public SelectSessionRequestBuilder setShowZoomRooms(boolean show) {
        bundle.putBoolean("showZoomRooms", show);
        return this;
    }

    public SelectSessionRequestBuilder setShowRecentSessions(boolean show) {
        bundle.putBoolean("showRecentSessions", show);
        return this;
    }

    public SelectSessionRequestBuilder setShowSelected(boolean show) {
        bundle.putBoolean("showSelected", show);
        return this;
    }

    public SelectSessionRequestBuilder setSingleChoice(boolean single) {
        bundle.putBoolean("singleChoice", single);
        return this;
    }

    public SelectSessionRequestBuilder setMultipleSelect(boolean multiple) {
        bundle.putBoolean("multipleSelect", multiple);
        return this;
    }

    public SelectSessionRequestBuilder setNotReturnSelectedData(boolean notReturn) {
        bundle.putBoolean("notReturnSelectedData", notReturn);
        return this;
    }

    public SelectSessionRequestBuilder setInvitingMember(boolean inviting) {
        bundle.putBoolean("invitingMember", inviting);
        return this;
    }

    public SelectSessionRequestBuilder setCreateMUC(boolean createMuc) {
        bundle.putBoolean("createMUC", createMuc);
        return this;
    }

    public SelectSessionRequestBuilder setFolderMode(boolean folderMode) {
        bundle.putBoolean("folderMode", folderMode);
        return this;
    }

    public SelectSessionRequestBuilder setAnimBottomTop(boolean animBottomTop) {
        bundle.putBoolean("animBottomTop", animBottomTop);
        return this;
    }
}
