/*
 * Get-or-create access to single live data wrappers, one method per key kind; in
 * ConfSingleLiveDataStore repeated calls with one key return the same cached instance.
 */
package com.belrozo.videobox.conference.viewmodel.livedata.single;

import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmJoinConfirmMLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;

import us.zoom.libtools.lifecycle.LiveDataWrapper;

public interface SingleLiveDataOrCreator {
    /**
     * In ConfSingleLiveDataStore any other command number reaches ThrowUtils.throwNullPointer
     * instead of getting a wrapper.
     */
    LiveDataWrapper getOrCreateSingleConfCmdLiveData(int confcmd);

    LiveDataWrapper getOrCreateSingleAnnotationLiveData(ZmAnnotationLiveDataType type);

    LiveDataWrapper getOrCreateSingleConfDialogLiveData(ZmConfDialogLiveDataType type);

    LiveDataWrapper getOrCreateSingleJoinConfirmLiveData(ZmJoinConfirmMLiveDataType type);

    LiveDataWrapper getOrCreateSingleShareLiveData(ZmShareLiveDataType type);

}
