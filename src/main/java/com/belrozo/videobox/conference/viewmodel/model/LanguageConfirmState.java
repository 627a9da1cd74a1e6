package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.jni.IZmConfCallback;
import com.belrozo.videobox.conference.jni.ZmConfDefaultCallback;
import com.belrozo.videobox.conference.model.data.ValueFlagPair;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.CcMessageUIInfo;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.lifecycle.LiveDataWrapper;

/**
 * The speaking-language confirmation of the conference screen: the language to confirm, whether a
 * confirmation is pending, and the caption text shown meanwhile.
 */
public class LanguageConfirmState extends BaseConfModel implements IZmConfCallback {
    private int spokenLanguage;
    private boolean confirmPending;
    /** Whether the speaking-language confirmation must be answered (it cannot be dismissed). */
    private boolean mandatory;
    @Nullable
    private String captionText;
    /** The structured caption message shown meanwhile, taking precedence over the caption text. */
    @Nullable
    private CcMessageUIInfo captionMessage;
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

    public boolean isMandatory() {
        return mandatory;
    }

    @Nullable
    public String getCaptionText() {
        return captionText;
    }

    public void setCaptionText(@Nullable String captionText) {
        this.captionText = captionText;
    }

    @Nullable
    public CcMessageUIInfo getCaptionMessage() {
        return captionMessage;
    }

    public void clearCaptionMessage() {
        captionMessage = null;
    }

    @NonNull
    public List<ValueFlagPair> getPendingRequests() {
        return pendingRequests;
    }

    @Override
    public void onCreated() {
        ZmConfDefaultCallback.getInstance().registerOuterListener(this);
    }

    @Override
    public void onCleared() {
        ZmConfDefaultCallback.getInstance().unregisterOuterListener(this);
    }

    /** Queues the request (ZMLiveTranscriptionRequestDialog reads the user id and the anonymous flag) and asks for its dialog. */
    @Override
    public boolean onStartLiveTranscriptRequestReceived(long fromUserID, boolean isAnonymous) {
        pendingRequests.add(new ValueFlagPair(fromUserID, isAnonymous));
        LiveDataWrapper liveData = getSingleMutableLiveData(ZmConfDialogLiveDataType.SHOW_LIVE_TRANSCRIPTION_REQUEST_DIALOG);
        if (liveData != null) {
            liveData.setValue(true);
        }
        return true;
    }
    /** How many sign language interpreters the sign-language view shows: those of the chosen sign language. */
    public int getSignLanguageItemCount() {
        return getSignLanguageUsers(ConfMultiInstStorageManagerForJava.getSharedStorage().getSignLanguageId()).size();
    }

    /** The users of the meeting who interpret the given sign language; empty without a language id. */
    @NonNull
    public List<CmmUser> getSignLanguageUsers(@Nullable String signLanguageId) {
        List<CmmUser> users = new ArrayList<>();
        if (signLanguageId == null || signLanguageId.isEmpty()) {
            return users;
        }
        CmmUserList userList = ConfInstMgr.getInstance().getUserList();
        if (userList == null) {
            return users;
        }
        int count = userList.getUserCount();
        for (int i = 0; i < count; i++) {
            CmmUser user = userList.getUserAt(i);
            if (user != null && user.isSignLanguageInterpreter()
                    && signLanguageId.equals(user.getSignLanguageInterpreterLanguage())) {
                users.add(user);
            }
        }
        return users;
    }
}
