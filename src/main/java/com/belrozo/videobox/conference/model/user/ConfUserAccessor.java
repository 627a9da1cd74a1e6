/*
 * Defines the query surface for conference users on top of ConfModuleBase, leaving every lookup to
 * subclasses. Subclasses return a single CmmUser by index, guid, various ids or join index, and
 * lists of left, no-audio-client and pure call-in users. They also answer counts and presence
 * checks. Nearly all single lookups and lists are nullable, so callers must handle null.
 */
package com.belrozo.videobox.conference.model.user;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.module.confinst.ConfModuleBase;

import java.util.List;

public abstract class ConfUserAccessor extends ConfModuleBase {
    /**
     * Passes viewModelInstType unchanged to ConfModuleBase; this class keeps no state of its own.
     */
    public ConfUserAccessor(int viewModelInstType) {
        super(viewModelInstType);
    }

    @Nullable
    public abstract CmmUser getUserAt(int index);

    @Nullable
    public abstract CmmUser getMyself();

    @Nullable
    public abstract CmmUser getHostUser();

    public abstract int getUserCount();

    @Nullable
    public abstract CmmUser getCCEditorUser();

    @Nullable
    public abstract CmmUser getUserByGuid(@Nullable String guid);

    /**
     * Marked deprecated, so callers get a compiler warning.
     */
    @Nullable
    @Deprecated
    public abstract CmmUser getUserById(long userId);

    @Nullable
    public abstract CmmUser getUserByUniqueUserId(long uniqueUserId);

    @Nullable
    public abstract CmmUser getUserByUserId(@Nullable String userId);

    @Nullable
    public abstract CmmUser getUserByUniqueJoinIndex(long uniqueJoinIndex);

    public abstract int getSilentModeUserCount();

    @Nullable
    public abstract CmmUser getLeftUserById(long userId);

    @Nullable
    public abstract CmmUser getLeftUserByUniqueUserId(long uniqueUserId);

    @Nullable
    public abstract List<CmmUser> getLeftUsers();

    @Nullable
    public abstract List<CmmUser> getNoAudioClientUsers();

    /**
     * The includeSelf flag decides whether the local user may appear in the result; the
     * no-argument form leaves that choice to the subclass.
     */
    @Nullable
    public abstract List<CmmUser> getNoAudioClientUsers(boolean includeSelf);

    @Nullable
    public abstract List<CmmUser> getPureCallInUsers(boolean includeSelf);

    /**
     * The only concrete method here; it returns exactly what the subclass returns for includeSelf
     * false, null included.
     */
    public List<CmmUser> getPureCallInUsers() {
        return this.getPureCallInUsers(false);
    }

    /**
     * Both flags widen the candidates considered: includeSelf admits the local user and
     * includeCallIn admits call-in users.
     */
    @Nullable
    public abstract CmmUser getPeerUser(boolean includeSelf, boolean includeCallIn);

    public abstract int getRaiseHandCount();

    public abstract boolean hasNoAudioClientUser();

    public abstract boolean hasNoAudioClientUser(boolean includeSelf);

    public abstract boolean hasPureCallInUser();

    public abstract boolean hasPureCallInUser(boolean includeSelf);

    public abstract boolean hasSpeechToBoUserInMeeting();

    public abstract boolean hasSupportStartQueryHostCoHost();

    public abstract boolean hasSupportControlAICompanionHostCoHost();

    public abstract boolean hasSupportStartSummaryHostCohost();

    public abstract boolean hasSupportEnableSummaryAdmin();

    /**
     * Like the other includeSelf overloads, this decides whether the local user counts toward the
     * check.
     */
    public abstract boolean hasHostCoHostUserInMeeting(boolean includeSelf);
}
