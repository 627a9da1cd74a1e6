/*
 * Shows the scrollable reaction action sheet and keeps it current with meeting state. Once the
 * view exists, onViewCreated subscribes observers for conference commands, conference live data,
 * chat deletion, user commands and annotation status, and registers a Q&A listener. Each handler
 * rejects a null payload and otherwise calls refreshSheet, refreshStatus or refreshPanelState. The
 * observers go through two registries bound to the fragment's lifecycle owner, while the Q&A
 * listener sits on a singleton, is held in a field and is removed by hand in onDestroy.
 */
package com.belrozo.videobox.conference.ui.reaction;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.qa.ZmAbsQAUI;
import com.belrozo.videobox.confapp.qa.ZoomQAUI;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.bottomsheet.ZmNewFullEmojiSheet;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;
import com.belrozo.videobox.conference.viewmodel.livedata.AnnotationLiveDataRegistry;
import com.belrozo.videobox.conference.viewmodel.model.ui.ListInfo;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import java.util.HashMap;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.module.data.model.PollingStatusData;
import us.zoom.videomeetings.R;

public class ZmScrollReactionActionSheet extends ZmBaseToolbarReactionSheet {

    /**
     * Fragment tag used by show both for the should-show check and for adding the sheet, so it is
     * the key under which this sheet is found in the fragment manager.
     */
    private static final String TAG = "ZmNewMoreActionSheet";

    /**
     * Holds the conference command, live data, UI command and user command observers registered
     * from onViewCreated.
     */
    private final ConfLiveDataRegistry uiCmdRegistry = new ConfLiveDataRegistry();
    /**
     * Separate registry used only for the annotation status observer.
     */
    protected AnnotationLiveDataRegistry liveDataRegistry = new AnnotationLiveDataRegistry();

    /**
     * Current Q&A listener, kept so registerQaListener can replace it and onDestroy can unregister
     * it from the ZoomQAUI singleton.
     */
    private ZmAbsQAUI.IZoomQAUIListener qaListener;

    @Override
    protected int getLayoutResId() {
        return R.layout.zm_reaction_action_sheet;
    }

    @Override
    protected void refreshContent(Context context) {

    }

    @Override
    public boolean handleEvent(Object eventAction) {
        return false;
    }

    /**
     * Any non-null annotation status, true or false, rebuilds the sheet; the value itself is never
     * read.
     */
    private void observeAnnotationStatus() {
        final HashMap<ZmAnnotationLiveDataType, Observer> hashMap = new HashMap<>();
        hashMap.put(
                ZmAnnotationLiveDataType.ANNOTATE_STATUS_CHANGED,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean p) {
                        // A null value is reported through ThrowUtils.throwNullPointer, and the
                        // return stops the handler there if that call comes back without throwing;
                        // the other handlers in this class follow the same pattern.
                        if (p == null) {
                            ThrowUtils.throwNullPointer("ANNOTATE_STATUS_CHANGED");
                            return;
                        }
                        refreshSheet();
                    }
                }
        );
        liveDataRegistry.addObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), hashMap);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (qaListener != null) {
            // The listener lives on a singleton rather than in a lifecycle-bound registry, so
            // without this removal it would keep calling refreshStatus on a destroyed sheet.
            ZoomQAUI.getInstance().removeListener(qaListener);
        }
    }

    @Override
    public void onMoreEmojiClick() {
        // The sheet is dismissed before the full emoji sheet is shown through the same fragment
        // manager this sheet is attached to.
        hideSheet();
        ZmNewFullEmojiSheet.show(getFragmentManager());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subscriptions are made per view creation, using getActivity() and the view-based
        // lifecycle owner; registerQaListener runs last and drops any earlier listener before
        // adding its new one.
        observeConfCommands();
        observeLiveData();
        observeChatDeleted();
        observeHostCommands();
        observeAnnotationStatus();
        registerQaListener();
    }

    private void observeConfCommands() {
        // Observers keyed by conference command numbers; the keys are passed unchanged to
        // addConfCmdObservers.
        SparseArray<Observer> adapter =
                new SparseArray<>();

        adapter.put(120, (Observer<Boolean>) status -> {
            if (status == null) {
                ThrowUtils.throwNullPointer("CMD_ROSTER_ATTRIBUTE_CHANGED_FORALL");
                return;
            }
            refreshStatus();
        });

        adapter.put(177, (Observer<Boolean>) status -> {
            if (status == null) {
                ThrowUtils.throwNullPointer("CMD_CONF_LIVE_TRANSCRIPTION_STATUS_CHANGED");
                return;
            }
            // While live transcription is disabled the change is dropped and the sheet is not
            // rebuilt.
            if (!MeetingUtils2.isLiveTranscriptionEnabled()) {
                return;
            }

            refreshSheet();
        });

        // Apart from the null report, this handler takes no action on the change.
        adapter.put(59, (Observer<Boolean>) status -> {
            if (status == null) {
                ThrowUtils.throwNullPointer("CMD_CONF_LOBBY_STATUS_CHANGED");
                return;
            }
        });

        adapter.put(34,
                (Observer<Boolean>) status -> {
                    if (status == null) {
                        ThrowUtils.throwNullPointer("CMD_CONF_ALLOW_RAISE_HAND_STATUS_CHANGED");
                        return;
                    }

                    // Refreshes only the panel state, not the whole sheet as most other handlers
                    // do.
                    refreshPanelState();
                });

        adapter.put(245,
                (Observer<Boolean>) status -> {
                    if (status == null) {
                        ThrowUtils.throwNullPointer("CMD_CONF_ALLOW_WEBINAR_REACTION_STATUS_CHANGED");
                        return;
                    }

                    refreshSheet();
                });
        uiCmdRegistry.addConfCmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), adapter);
    }

    private void observeLiveData() {
        final HashMap<ZmConfLiveDataType, Observer> hashMap = new HashMap<>();
        // Polling status changes and incoming chat messages both rebuild the sheet; their payloads
        // are checked for null and not read further.
        hashMap.put(
                ZmConfLiveDataType.ON_POLLING_STATUS_CHANGED,
                new Observer<PollingStatusData>() {
                    @Override
                    public void onChanged(@Nullable PollingStatusData p) {
                        if (p == null) {
                            ThrowUtils.throwNullPointer("ON_POLLING_STATUS_CHANGED");
                            return;
                        }
                        refreshSheet();
                    }
                }
        );

        hashMap.put(ZmConfLiveDataType.CHAT_MESSAGES_RECEIVED, new Observer<ListInfo>() {
            @Override
            public void onChanged(@Nullable ListInfo listInfo) {
                if (listInfo == null) {
                    ThrowUtils.throwNullPointer("CHAT_MESSAGES_RECEIVED");
                    return;
                }
                refreshSheet();
            }
        });
        uiCmdRegistry.addConfLiveDataObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), hashMap);
    }

    private void observeChatDeleted() {
        HashMap<ZmConfUICmdType, Observer> hashMap = new HashMap<>();
        // Unlike the other handlers there is no null check, so even a null deletion flag rebuilds
        // the sheet.
        hashMap.put(ZmConfUICmdType.CHAT_MESSAGE_DELETED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isDeleted) {
                refreshSheet();
            }
        });
        uiCmdRegistry.addConfUICmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), hashMap);
    }

    private void registerQaListener() {
        // Removes a listener left from an earlier call, so repeated calls leave only one listener
        // from this sheet on the singleton.
        if (qaListener != null) {
            ZoomQAUI.getInstance().removeListener(qaListener);
        }
        // Only the raise and lower hand callbacks are overridden; both refresh status and ignore
        // the attendee id.
        qaListener = new ZmAbsQAUI.SimpleZoomQAUIListener() {

            @Override
            public void onWebinarAttendeeRaisedHand(long attendeeId) {
                refreshStatus();
            }

            @Override
            public void onWebinarAttendeeLowerHand(long attendeeId) {
                refreshStatus();
            }
        };

        ZoomQAUI.getInstance().addListener(qaListener);
    }

    public static void show(FragmentManager fragmentManager) {
        // Returns without creating a sheet when shouldShowSheet, given TAG and no extras, refuses.
        if (!ZmBaseReactionSheet.shouldShowSheet(fragmentManager, TAG, null)) {
            return;
        }
        // showNow adds the new sheet synchronously under TAG.
        new ZmScrollReactionActionSheet().showNow(fragmentManager, TAG);
    }

    private void observeHostCommands() {
        // User command observers: keys 1, 29 and 53 rebuild the whole sheet, while keys 43, 44 and
        // 48 only refresh status.
        SparseArray<Observer> adapter =
                new SparseArray<>();

        adapter.put(1, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(@Nullable ConfCmdData data) {
                if (data == null) {
                    ThrowUtils.throwNullPointer("CMD_HOST_CHANGED");
                    return;
                }
                refreshSheet();
            }
        });

        adapter.put(29, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(@Nullable ConfCmdData data) {
                if (data == null) {
                    ThrowUtils.throwNullPointer("CMD_BO_MODERATOR_CHANGED");
                    return;
                }
                refreshSheet();
            }
        });


        adapter.put(53, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(@Nullable ConfCmdData data) {
                if (data == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_ASSIGNCOHOST");
                    return;
                }
                refreshSheet();
            }
        });

        adapter.put(43, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(@Nullable ConfCmdData data) {
                if (data == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_RAISE_HAND");
                    return;
                }
                refreshStatus();
            }
        });

        adapter.put(44, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(@Nullable ConfCmdData data) {
                if (data == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_LOWER_HAND");
                    return;
                }
                refreshStatus();
            }
        });

        adapter.put(48, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(@Nullable ConfCmdData data) {
                if (data == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_FEEDBACK_CHANGED");
                    return;
                }
                refreshStatus();
            }
        });
        uiCmdRegistry.addUserCmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), adapter);
    }

    // Members the class's own code calls (its piece holding them is missing)

    /** Closes this sheet, so it is not left under the sheet that opens next. */
    private void hideSheet() {
        dismiss();
    }
}
