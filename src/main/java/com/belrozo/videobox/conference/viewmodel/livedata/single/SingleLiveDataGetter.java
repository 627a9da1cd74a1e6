/*
 * Read-only lookups of single live data wrappers, keyed by conference command number or by one of
 * four event enum types; ConfSingleLiveDataStore serves them from its tables.
 */
package com.belrozo.videobox.conference.viewmodel.livedata.single;

import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmJoinConfirmMLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;

import us.zoom.libtools.lifecycle.LiveDataWrapper;

public interface SingleLiveDataGetter {
    /**
     * In ConfSingleLiveDataStore this returns the cached wrapper or null, never creates one, and
     * must be called on the main thread.
     */
    LiveDataWrapper getSingleConfCmdMutableLiveData(int confcmd);

    LiveDataWrapper getSingleMutableLiveData(ZmAnnotationLiveDataType type);

    LiveDataWrapper getSingleMutableLiveData(ZmConfDialogLiveDataType type);

    LiveDataWrapper getSingleMutableLiveData(ZmJoinConfirmMLiveDataType type);

    LiveDataWrapper getSingleMutableLiveData(ZmShareLiveDataType type);

}
