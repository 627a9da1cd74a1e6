/*
 * Hosts a LiveWebinarView and keeps it current. bindView registers observers for an audio-type UI
 * command, two numeric conference commands and user UI events with liveDataRegistry, passing the
 * activity as both arguments. Each observer reports and drops a null value and otherwise calls
 * refresh, which forwards to the view's refreshState. The view's live click writes its showCC flag
 * into the ON_CC_OPTION_CHANGE live data of the ArchiveStateModel view model.
 */
package com.belrozo.videobox.conference.ui.container.control.dynamic;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ArchiveStateModel;
import com.belrozo.videobox.conference.viewmodel.model.BaseConfModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.ConfViewState;
import com.belrozo.videobox.view.LiveWebinarView;

import java.util.HashMap;

import us.zoom.libtools.lifecycle.MutableState2;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class DynamicLiveWebinarContainer extends DynamicPanel {

    /**
     * Null until bindView finds it; refresh checks for null, so any event handled before then does
     * nothing.
     */
    private LiveWebinarView liveWebinarView;

    public DynamicLiveWebinarContainer(DynamicContainerHost host) {
        super(host);
    }

    /**
     * Keyed by live-data type; the single entry refreshes the view on any non-null ConfViewState.
     */
    private void observeUserUiEvents(ZMActivity activity) {
        HashMap<ZmConfLiveDataType, Observer> events = new HashMap<>();
        events.put(ZmConfLiveDataType.ON_USER_UI_EVENTS, new Observer<ConfViewState>() {
            @Override
            public void onChanged(ConfViewState bundle) {
                if (bundle == null) {
                    ThrowUtils.report("ON_USER_UI_EVENTS");
                    return;
                }
                refresh();
            }
        });
        liveDataRegistry.addConfLiveDataObservers(activity, activity, events);
    }

    /**
     * Keyed by UI command type; the payload value is not read, only checked for null before
     * refreshing.
     */
    private void observeAudioType(ZMActivity activity) {
        HashMap<ZmConfUICmdType, Observer> cmdEvents = new HashMap<>();
        cmdEvents.put(ZmConfUICmdType.MY_AUDIO_TYPE_CHANGED, new Observer<Long>() {
            @Override
            public void onChanged(Long pCmd) {
                if (pCmd == null) {
                    ThrowUtils.report("MY_AUDIO_TYPE_CHANGED");
                    return;
                }
                refresh();
            }
        });

        liveDataRegistry.addConfUICmdObservers(activity, activity, cmdEvents);
    }

    @Override
    protected String getLogTag() {
        return "ZmDynamicLiveWebinar";
    }

    @Override
    public void refresh() {
        if (liveWebinarView != null) {
            liveWebinarView.refreshState();
        }
    }

    @Override
    public void bindView(ViewGroup panelView) {
        super.bindView(panelView);
        ZMActivity activity = getActivity();
        // Without an activity, no observers are registered and the view is never found, so refresh
        // stays a no-op.
        if (activity == null) {
            return;
        }
        // Observers are registered before the view is assigned; if one fires in between, the null
        // check in refresh absorbs it.
        observeAudioType(activity);
        observeWebinarStatus(activity);
        observeUserUiEvents(activity);
        liveWebinarView = panelView.findViewById(R.id.dynamicLiveWebinar);
        // No null check here, so the layout must contain this id or binding throws.
        liveWebinarView.setLiveClickListener(new LiveWebinarView.LiveClickListener() {
            @Override
            public void onLiveClick(boolean showCC) {
                // The model is looked up by class name for the current activity; if none exists,
                // the click is dropped.
                BaseConfModel archiveStateModel = (ArchiveStateModel) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), ArchiveStateModel.class.getName());
                if (archiveStateModel == null) {
                    return;
                }
                MutableState2 showCCLiveData = archiveStateModel.getMutableLiveData(ZmConfLiveDataType.ON_CC_OPTION_CHANGE);
                if (showCCLiveData != null) {
                    showCCLiveData.setValue(showCC);
                }
            }
        });
    }

    private void observeWebinarStatus(ZMActivity activity) {
        // Keyed by integer command id; both handlers below behave the same and differ only in the
        // reported tag.
        SparseArray<Observer> observers = new SparseArray<>();
        // live transcription status changed
        observers.put(177, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLiveTranscriptionStatusChanged) {
                if (isLiveTranscriptionStatusChanged == null) {
                    ThrowUtils.report("CMD_CONF_LIVE_TRANSCRIPTION_STATUS_CHANGED");
                    return;
                }
                refresh();
            }
        });

        // practice session status changed
        observers.put(28, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isPracticeSessionStatusChanged) {
                if (isPracticeSessionStatusChanged == null) {
                    ThrowUtils.report("CMD_SHOW_PARCTICESESSION_STATUS_CHANGED");
                    return;
                }
                refresh();
            }
        });

        liveDataRegistry.addConfCmdObservers(activity, activity, observers);
    }
}
