/*
 * Mutable holder the title row reads. Every flag starts false, and the account and classification
 * start null until something sets them. Only muted, archived and the account have setters here.
 */
package us.zoom.zmsg.view.mm;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

/** What a session title row shows besides the name: muted, archived, encrypted, channel kind, account and classification. */
public class BriefInfoTitleItem {
    private boolean muted;
    private boolean archived;
    private boolean encrypted;
    private boolean privateChannel;
    private boolean showClassification;
    @Nullable
    private BriefInfoAccount account;
    @Nullable
    private IMProtos.ChatClassificationInfo classificationInfo;

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isArchived() {
        return archived;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public boolean isPrivateChannel() {
        return privateChannel;
    }

    public boolean isShowClassification() {
        return showClassification;
    }

    @Nullable
    public BriefInfoAccount getAccount() {
        return account;
    }

    /**
     * A later call replaces the account rather than adding a second one; passing null clears it.
     */
    public void addAccount(@Nullable BriefInfoAccount account) {
        this.account = account;
    }

    @Nullable
    public IMProtos.ChatClassificationInfo getClassificationInfo() {
        return classificationInfo;
    }
}
