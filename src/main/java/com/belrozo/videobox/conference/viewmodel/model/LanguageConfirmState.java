package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.data.ValueFlagPair;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The speaking-language confirmation of the conference screen: the language to confirm, whether a
 * confirmation is pending, and the caption text shown meanwhile.
 */
public class LanguageConfirmState extends BaseConfModel {
    private int spokenLanguage;
    private boolean confirmPending;
    @Nullable
    private String captionText;
    /** Live transcription requests waiting for their dialog; the screen takes and clears them. */
    @NonNull
    private final List<ValueFlagPair> pendingRequests = new ArrayList<>();

    public LanguageConfirmState(@NonNull ZmBaseConfViewModel confViewModel) {
        super(confViewModel);
    }

    @Override
    protected String getTag() {
        return "LanguageConfirmState";
    }

    public int getSpokenLanguage() {
        return spokenLanguage;
    }

    public void setSpokenLanguage(int spokenLanguage) {
        this.spokenLanguage = spokenLanguage;
    }

    public boolean isConfirmPending() {
        return confirmPending;
    }

    public void setConfirmPending(boolean confirmPending) {
        this.confirmPending = confirmPending;
    }

    @Nullable
    public String getCaptionText() {
        return captionText;
    }

    public void setCaptionText(@Nullable String captionText) {
        this.captionText = captionText;
    }

    @NonNull
    public List<ValueFlagPair> getPendingRequests() {
        return pendingRequests;
    }
}
