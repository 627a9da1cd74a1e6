/*
 * Gives every conference model a fixed reference to its view model, along with empty lifecycle,
 * save and restore, UI-command and user-event hooks for subclasses to override. Its
 * getMutableLiveData overloads forward to the view model by the key's enum type. The
 * getSingleMutableLiveData overloads go instead through the view model's single live data store.
 * Every event hook returns false by default, meaning not handled.
 */
package com.belrozo.videobox.conference.viewmodel.model;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.context.eventmodule.ZmConfUserEventInfo;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.BOLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;

import java.util.List;

import us.zoom.libtools.lifecycle.LiveDataWrapper;

/**
 * One part of a conference view model: it handles the UI commands and user events routed to it
 * and posts its results through the live data of the view model it belongs to.
 */
public abstract class BaseConfModel {
    /**
     * Set once by the constructor; every live data lookup below goes through it, so a model posts
     * only to its own view model's live data.
     */
    @NonNull
    protected final ZmBaseConfViewModel mConfViewModel;

    public BaseConfModel(@NonNull ZmBaseConfViewModel confViewModel) {
        mConfViewModel = confViewModel;
    }

    /**
     * The subclasses shown return their simple class name; BOViewModel passes it to Logger2 as its
     * log tag.
     */
    protected abstract String getTag();

    /**
     * Empty by default, like onDestroyed and onCleared; subclasses override only the steps they
     * need.
     */
    public void onCreated() {
    }

    public void onDestroyed() {
    }

    public void onCleared() {
    }

    /** Routes the UI command types this model handles to it through addConfUICmd. */
    public void initConfUICmdToConfModel() {
    }

    /**
     * The bundle may be null, so overrides of saveMembers and restoreMembers must check it before
     * use.
     */
    public void saveMembers(@Nullable Bundle bundle) {
    }

    public void restoreMembers(@Nullable Bundle bundle) {
    }

    /** Returns true when the command was consumed. */
    public <T> boolean handleUICommand(@NonNull ConfUICommand<T> cmd, @Nullable T data) {
        // Nothing is consumed here, so ConfAppViewModel falls back to super for command types or
        // data it does not handle.
        return false;
    }

    /**
     * False means not handled; an override returns true only for the user changes it takes.
     */
    public boolean onUserStatusChanged(int instType, int cmd, long userId, int userAction) {
        return false;
    }

    public boolean onUsersStatusChanged(int instType, boolean isLargeGroup, int cmd, List<Long> userIds) {
        return false;
    }

    public boolean onUserEvents(int instType, boolean isLargeGroup, int eventType, List<ZmConfUserEventInfo> events) {
        return false;
    }

    /**
     * Each overload only forwards to the view model, which picks the live data by the key's enum
     * type. AppsViewModel and ConfActionModel null-check the returned wrapper before calling
     * setValue.
     */
    public LiveDataWrapper getMutableLiveData(ZmConfLiveDataType type) {
        return mConfViewModel.getMutableLiveData(type);
    }

    /**
     * Keyed by UI command type; ConfAppViewModel posts each handled command's data under that same
     * command type.
     */
    protected LiveDataWrapper getMutableLiveData(ZmConfUICmdType type) {
        return mConfViewModel.getMutableLiveData(type);
    }

    protected LiveDataWrapper getMutableLiveData(BOLiveDataType type) {
        return mConfViewModel.getMutableLiveData(type);
    }

    protected LiveDataWrapper getMutableLiveData(LeaveLiveDataType type) {
        return mConfViewModel.getMutableLiveData(type);
    }

    public LiveDataWrapper getMutableLiveData(ZmConfDialogLiveDataType type) {
        return mConfViewModel.getMutableLiveData(type);
    }

    /**
     * Reads the view model's single live data store, a separate holder from the one
     * getMutableLiveData uses, so ZmConfDialogLiveDataType keys exist in both.
     */
    protected LiveDataWrapper getSingleMutableLiveData(ZmConfDialogLiveDataType type) {
        return mConfViewModel.getSingleLiveDataStore().getSingleMutableLiveData(type);
    }

    protected LiveDataWrapper getSingleMutableLiveData(ZmShareLiveDataType type) {
        return mConfViewModel.getSingleLiveDataStore().getSingleMutableLiveData(type);
    }

    protected LiveDataWrapper getSingleMutableLiveData(ZmAnnotationLiveDataType type) {
        return mConfViewModel.getSingleLiveDataStore().getSingleMutableLiveData(type);
    }

    /**
     * Keyed by a raw int command code rather than an enum, as is getUserCmdMutableLiveData.
     */
    protected LiveDataWrapper getConfCmdMutableLiveData(int confCmd) {
        return mConfViewModel.getConfCmdMutableLiveData(confCmd);
    }

    protected LiveDataWrapper getUserCmdMutableLiveData(int userCmd) {
        return mConfViewModel.getUserCmdMutableLiveData(userCmd);
    }
}
