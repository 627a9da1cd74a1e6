/*
 * Removal of single live data wrappers per key kind; ConfSingleLiveDataStore also drops a removed
 * sticky wrapper from its sticky set.
 */
package com.belrozo.videobox.conference.viewmodel.livedata.single;

import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmJoinConfirmMLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;

import us.zoom.libtools.lifecycle.LiveDataWrapper;

public interface SingleLiveDataRemover {
    LiveDataWrapper removeSingleAnnotationLiveData(ZmAnnotationLiveDataType type);

    LiveDataWrapper removeSingleConfDialogLiveData(ZmConfDialogLiveDataType type);

    LiveDataWrapper removeSingleJoinConfirmLiveData(ZmJoinConfirmMLiveDataType type);

    LiveDataWrapper removeSingleShareLiveData(ZmShareLiveDataType type);

    /**
     * Returns nothing, unlike the enum removers, so a caller needing the wrapper must fetch it
     * first.
     */
    void removeSingleConfCmdLiveData(int confcmd);
}
