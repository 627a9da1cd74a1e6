/*
 * Shows a sheet inside a multitasking container where a meeting user can send emoji reactions,
 * dynamic emojis or bullet emojis, raise or lower a hand, and add or manage custom emojis.
 * onViewCreated finds the sending panel and the full emoji panel, wires this class as their
 * listener, and registers observers for conference, user, polling, chat, annotation and Q&A
 * events, which funnel into refreshSheet, refreshCurrentStatus or refreshButtons. Each selection
 * callback picks a sending route in the same order: dynamic emoji when DynamicEmojiHelper allows
 * it, else bullet emoji when enabled, else a plain reaction through ReactionHelper; it then asks
 * the container to exit. Adding a custom emoji runs through the storage permission request (149),
 * an image chooser (150) and onActivityResult, which opens the preview.
 */
package com.belrozo.videobox.conference.ui.reactionfragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belrozo.videobox.confapp.LiveStreamChannelItem;
import com.belrozo.videobox.confapp.meeting.reaction.DynamicEmojiHelper;
import com.belrozo.videobox.confapp.meeting.reaction.GifDecodeResult;
import com.belrozo.videobox.confapp.meeting.reaction.ReactionHelper;
import com.belrozo.videobox.confapp.meeting.reaction.ZmBaseEmojiReactionSendingPanel;
import com.belrozo.videobox.confapp.meeting.reaction.ZmEmojiReactionMgr;
import com.belrozo.videobox.confapp.meeting.reactionew.ZmMultitaskingEmojiReactionSendingPanel;
import com.belrozo.videobox.confapp.qa.ZmAbsQAUI;
import com.belrozo.videobox.confapp.qa.ZoomQAUI;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.model.data.UserInstTypeInfos;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.AudioStatusMgrFactory;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.emoji.EmojiMultiInstHelper;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.ui.container.control.scrollable.ZmReactionsMultitaskingTopbar;
import com.belrozo.videobox.conference.ui.emojinew.ZmMeetingMultitaskEmojiPanelView;
import com.belrozo.videobox.conference.ui.reaction.ZmBaseClientReactionSheet;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;
import com.belrozo.videobox.conference.viewmodel.livedata.AnnotationLiveDataRegistry;
import com.belrozo.videobox.conference.viewmodel.model.ui.ListInfo;
import com.belrozo.videobox.emoji.EmojiParseHandler;
import com.belrozo.videobox.sdk.ConfSdkManager;
import com.belrozo.videobox.utils.BusinessUtils;
import com.belrozo.videobox.utils.meeting.MeetingReactionStats;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;
import com.belrozo.videobox.utils.meeting.RaiseHandHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.core.data.emoji.EmojiData;
import us.zoom.core.data.emoji.EmojiGroup;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.emoji.EmojiSelectionListener;
import us.zoom.libtools.utils.FileCopyUtils;
import us.zoom.libtools.utils.LocaleRegionUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.interfaces.ContainerStateController;
import us.zoom.uicommon.interfaces.MultitaskingContainer;
import us.zoom.uicommon.interfaces.TopBarView;
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum;
import us.zoom.uicommon.utils.FileTypeUtils;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.module.data.model.PollingStatusData;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.fragment.MeetingCustomEmojiPreviewFragment;
import us.zoom.zmeetingmsg.fragment.MeetingCustomEmojiSettingFragment;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.mgr.CustomEmojiMgr;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.util.ZoomCustomEmojiHelper;
import us.zoom.zmsg.util.customemoji.EmojiLoadListener;

public class ZmMultitaskingReactionsFragment extends ZmBaseClientReactionSheet implements
        ZmBaseEmojiReactionSendingPanel.OnSelectListener,
        EmojiSelectionListener,
        MultitaskingContainer,
        ZmMeetingMultitaskEmojiPanelView.ICustomEmojiClickEvent {
    private static final String TAG = "ZmMultitaskingReactionsFragment";

    /**
     * Compact reaction row found in onViewCreated; null before the view exists and whenever the
     * layout lacks it, so every use is null-checked.
     */
    @Nullable
    private ZmMultitaskingEmojiReactionSendingPanel sendingPanel;

    /**
     * Created by onGetTopbarView and cleared in onDestroyView; its title is hidden in half-screen
     * state and shown again by resetEmojiPanels.
     */
    @Nullable
    private ZmReactionsMultitaskingTopbar topbar;

    /**
     * Supplied by the container through setCallback and possibly null. Methods copy it into a
     * local before checking it, so a concurrent reassignment cannot turn the checked value null
     * between check and call.
     */
    @Nullable
    protected ContainerStateController callback;

    /**
     * Registry for conference command, live-data and UI command observers, all bound to the
     * fragment's view lifecycle owner.
     */
    @NonNull
    private final ConfLiveDataRegistry uiLiveData = new ConfLiveDataRegistry();

    /**
     * Listener on the ZoomQAUI singleton. It is kept here so a re-registration can remove the
     * previous instance and so onDestroy can remove it.
     */
    @Nullable
    private ZmAbsQAUI.IZoomQAUIListener qaListener;

    @NonNull
    private AnnotationLiveDataRegistry annotationLiveData = new AnnotationLiveDataRegistry();

    /**
     * Container of the full emoji picker. Its visibility is decided by updateEmojiViewVisibility
     * and it is hidden again when the container drops to half screen.
     */
    @Nullable
    private View emojiViewParent;

    @Nullable
    private ZmMeetingMultitaskEmojiPanelView emojiPanelView;

    /**
     * Used only on the plain reaction route, when neither dynamic nor bullet emojis apply.
     */
    private final ReactionHelper reactionHelper = new ReactionHelper();

    @Nullable
    private List<LiveStreamChannelItem> channelItems;

    /**
     * 设置动态emoji面板显示隐藏
     */
    private void setDynamicEmojiPanelVisible(boolean visible) {
        // Read into a local so the null check and the call see the same reference.
        ZmBaseEmojiReactionSendingPanel sendingPanel = this.sendingPanel;
        if (sendingPanel != null) {
            sendingPanel.setDynamicEmojiPanelVisibility(visible);
        }
    }

    /**
     * 设置普通emoji面板显示隐藏
     */
    private void setNormalEmojiPanelVisible(boolean visible) {
        ZmBaseEmojiReactionSendingPanel sendingPanel = this.sendingPanel;
        if (sendingPanel != null) {
            sendingPanel.setNormalEmojiPanelVisibility(visible);
        }
    }

    private void setTopbarVisible(boolean visible) {
        if (topbar != null) {
            topbar.setTitleVisible(visible);
        }
    }

    private void hideEmojiViewParent() {
        // The visibility check avoids a redundant setVisibility call when the view is already
        // hidden.
        if (emojiViewParent != null && emojiViewParent.getVisibility() == View.VISIBLE) {
            emojiViewParent.setVisibility(View.GONE);
        }
    }

    private void registerAnnotationObservers() {
        // Raw Observer types are needed because a single map holds observers with different value
        // types.
        HashMap<ZmAnnotationLiveDataType, Observer> liveobservers = new HashMap<>();
        liveobservers.put(ZmAnnotationLiveDataType.ANNOTATE_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isAnnotationViewingOther) {
                // A null value is reported through ThrowUtils and then ignored; only a non-null
                // change refreshes the sheet.
                if (isAnnotationViewingOther == null) {
                    ThrowUtils.throwNullPointer("ANNOTATE_STATUS_CHANGED");
                    return;
                }
                refreshSheet();
            }
        });

        annotationLiveData.addObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this),
                liveobservers);
    }

    private void registerConfObservers() {
        // Keys are the numeric command ids the registry dispatches on; the string given to
        // throwNullPointer only labels the report.
        SparseArray<Observer> confObservers = new SparseArray<>();
        confObservers.put(120, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean visible) {
                if (visible == null) {
                    ThrowUtils.throwNullPointer("CMD_ROSTER_ATTRIBUTE_CHANGED_FORALL");
                    return;
                }
                refreshCurrentStatus();
            }
        });
        confObservers.put(177, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean arg0) {
                if (arg0 == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_LIVE_TRANSCRIPTION_STATUS_CHANGED");
                    return;
                }
                // A change is ignored unless closed captions are available, so the sheet is not
                // rebuilt for a feature that cannot be shown.
                if (!ConfHelper2.isClosedCaptionAvailable()) {
                    return;
                }
                refreshSheet();
            }
        });
        confObservers.put(59, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean arg0) {
                if (arg0 == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_LOBBY_STATUS_CHANGED");
                    return;
                }
            }
        });

        // This change only alters raise-hand availability, so it refreshes the buttons' visibility
        // and state rather than rebuilding the whole sheet.
        confObservers.put(34, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean arg0) {
                if (arg0 == null)  {
                    ThrowUtils.throwNullPointer("CMD_CONF_ALLOW_RAISE_HAND_STATUS_CHANGED");
                    return;
                }
                refreshButtons();
            }
        });

        confObservers.put(245, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean allow) {
                if (allow == null)  {
                    ThrowUtils.throwNullPointer("CMD_CONF_ALLOW_WEBINAR_REACTION_STATUS_CHANGED");
                    return;
                }
                refreshSheet();
            }
        });
        uiLiveData.addConfCmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), confObservers);
    }

    private void registerPollingObservers() {
        HashMap<ZmConfLiveDataType, Observer> pollingObservers = new HashMap<>();
        pollingObservers.put(ZmConfLiveDataType.ON_POLLING_STATUS_CHANGED, new Observer<PollingStatusData>() {
            @Override
            public void onChanged(@Nullable PollingStatusData data) {
                if (data == null) {
                    ThrowUtils.throwNullPointer("ON_POLLING_STATUS_CHANGED");
                    return;
                }
                refreshSheet();
            }
        });
        pollingObservers.put(ZmConfLiveDataType.CHAT_MESSAGES_RECEIVED, new Observer<ListInfo>() {
            @Override
            public void onChanged(@Nullable ListInfo data) {
                if (data == null) {
                    ThrowUtils.throwNullPointer("CHAT_MESSAGES_RECEIVED");
                    return;
                }
                refreshSheet();
            }
        });
        uiLiveData.addConfLiveDataObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), pollingObservers);
    }

    private void registerChatDeleteObserver() {
        HashMap<ZmConfUICmdType, Observer> pollingObservers = new HashMap<>();
        // Unlike the other observers this one has no null guard: a deleted chat message refreshes
        // the sheet whatever the payload.
        pollingObservers.put(ZmConfUICmdType.CHAT_MESSAGE_DELETED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean data) {
                refreshSheet();
            }
        });

        uiLiveData.addConfUICmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), pollingObservers);
    }

    /**
     * Called once from onViewCreated, after the view fields are found, so callbacks that read
     * sendingPanel see the real panel.
     */
    private void registerAllObservers() {
        registerConfObservers();
        registerPollingObservers();
        registerChatDeleteObserver();
        registerHostObservers();
        registerAnnotationObservers();
        registerQaListener();
    }

    private void registerQaListener() {
        // Removes any earlier listener first so a second onViewCreated does not leave two
        // listeners on the singleton, both refreshing this fragment.
        if (qaListener != null) {
            ZoomQAUI.getInstance().removeListener(qaListener);
        }
        // Hand raise and lower events from attendees only change the hand status, so they call
        // refreshCurrentStatus rather than refreshSheet.
        this.qaListener = new ZmAbsQAUI.SimpleZoomQAUIListener() {
            @Override
            public void onWebinarAttendeeRaisedHand(long handId) {
                refreshCurrentStatus();
            }

            @Override
            public void onWebinarAttendeeLowerHand(long handId) {
                refreshCurrentStatus();
            }
        };
        ZoomQAUI.getInstance().addListener(qaListener);
    }

    private void registerHostObservers() {
        // Observers here use ConfCmdData or UserInstTypeInfos payloads; host, co-host and
        // moderator changes rebuild the sheet, while hand and feedback changes only update the
        // current status.
        SparseArray<Observer> screenObservers = new SparseArray<>();
        screenObservers.put(1, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(@Nullable ConfCmdData cmd) {
                if (cmd == null) {
                    ThrowUtils.throwNullPointer("CMD_HOST_CHANGED");
                    return;
                }
                refreshSheet();
            }
        });
        screenObservers.put(29, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(@Nullable ConfCmdData cmd) {
                if (cmd == null) {
                    ThrowUtils.throwNullPointer("CMD_BO_MODERATOR_CHANGED");
                    return;
                }
                refreshSheet();
            }
        });
        screenObservers.put(53, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(@Nullable ConfCmdData cmd) {
                if (cmd == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_ASSIGNCOHOST");
                    return;
                }
                refreshSheet();
            }
        });
        screenObservers.put(43, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(@Nullable ConfCmdData cmd) {
                if (cmd == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_RAISE_HAND");
                    return;
                }
                refreshCurrentStatus();
            }
        });
        screenObservers.put(44, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(@Nullable ConfCmdData cmd) {
                if (cmd == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_LOWER_HAND");
                    return;
                }
                refreshCurrentStatus();
            }
        });
        screenObservers.put(48, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(@Nullable ConfCmdData cmd) {
                if (cmd == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_FEEDBACK_CHANGED");
                    return;
                }
                refreshCurrentStatus();
            }
        });

        // This observer skips the null report and just returns; on a value it re-checks which
        // dynamic emojis may be sent.
        screenObservers.put(13, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(@Nullable ConfCmdData cmd) {
                if (cmd == null) {
                    return;
                }
                ZmBaseEmojiReactionSendingPanel sendingPanel = ZmMultitaskingReactionsFragment.this.sendingPanel;
                if (sendingPanel != null) {
                    sendingPanel.refreshDynamicEmojisValidation();
                }
            }
        });

        // A video status change can make dynamic emojis valid or invalid, so the panel re-runs its
        // validation.
        screenObservers.put(5, new Observer<UserInstTypeInfos>() {
            @Override
            public void onChanged(@Nullable UserInstTypeInfos info) {
                if (info == null) {
                    ThrowUtils.throwNullPointer("CMD_VIDEO_STATUS");
                    return;
                }
                ZmBaseEmojiReactionSendingPanel sendingPanel = ZmMultitaskingReactionsFragment.this.sendingPanel;
                if (sendingPanel != null) {
                    sendingPanel.refreshDynamicEmojisValidation();
                }
            }
        });

        uiLiveData.addUserCmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), screenObservers);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.zm_reaction_action_fragment_sheet;
    }

    @Override
    public void refreshSheet() {
        // The base class rebuilds the sheet first; the panel's button visibility is then refreshed
        // so it matches the new state.
        super.refreshSheet();
        ZmBaseEmojiReactionSendingPanel sendingPanel = this.sendingPanel;
        if (sendingPanel != null) {
            sendingPanel.refreshBtnVisibility();
        }
    }

    @Override
    protected void refreshContent(@NonNull Context context) {
    }

    @Override
    protected void initViews() {
    }

    @Override
    public boolean handleEvent(@Nullable Object event) {
        return false;
    }

    @Override
    public void notifyContainerStateChanged(ZmMultitaskingContainerStateEnum containerState) {
        // Only the half-screen state is handled: the sheet is refreshed, the full picker is
        // collapsed and the topbar title hidden. Every other state is ignored here; the reverse
        // change is made by resetEmojiPanels.
        if (containerState == ZmMultitaskingContainerStateEnum.HALF_SCREEN) {
            refreshSheet();
            hideEmojiViewParent();
            setTopbarVisible(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful result for request 150, the chooser started in onAddCustomEmojiClick
        // and onRequestPermissionsResult, with a data URI leads to the custom emoji preview;
        // cancelled or empty picks do nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 150 && intent != null) {
                FragmentActivity activity = getActivity();
                if (activity instanceof ZMActivity) {
                    Uri selectedImageUri = intent.getData();
                    if (selectedImageUri != null) {
                        MeetingCustomEmojiPreviewFragment.openPreview((ZMActivity) activity, selectedImageUri);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerQaListener; without this removal the singleton would keep calling
        // into a destroyed fragment.
        if (qaListener != null) {
            ZoomQAUI.getInstance().removeListener(qaListener);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onDestroyView() {
        // The panel's listener is detached before the view goes away so panel clicks no longer
        // reach this fragment.
        if (sendingPanel != null) {
            sendingPanel.setListener(null);
        }
        topbar = null;
        super.onDestroyView();
    }

    @Override
    public void onSofKeyboardOpen() {
    }

    @Override
    public void onSoftKeyboardClosed() {
    }

    @Nullable
    @Override
    public TopBarView onGetTopbarView(Context context) {
        // A new topbar is built on each call and replaces the stored one, so setTopbarVisible
        // always acts on the most recently returned bar.
        topbar = new ZmReactionsMultitaskingTopbar(context);
        return topbar;
    }

    @Override
    public void onMoreEmojiClick() {
        // When the container is in half screen it is asked about full-screen support before the
        // emoji panels are reset to the expanded layout.
        ContainerStateController callback1 = this.callback;
        if (callback1 != null && callback1.getState() == ZmMultitaskingContainerStateEnum.HALF_SCREEN) {
            callback.isStateSupported(ZmMultitaskingContainerStateEnum.FULL_SCREEN);
        }
        resetEmojiPanels();
    }

    @Override
    public boolean onRaiseHand(boolean isChecked) {
        // Without the local participant or an activity there is nothing to act on, so the sheet is
        // dismissed and false is returned to the caller.
        if (EmojiMultiInstHelper.getConfInst().getMyself() == null || getActivity() == null) {
            dismiss();
            return false;
        }
        // The audio manager call below needs a ZMActivity; any other activity type is reported
        // through ThrowUtils and the sheet is dismissed.
        if (!(getActivity() instanceof ZMActivity)) {
            ThrowUtils.rethrowRuntime(
                    new ClassCastException(
                            "ZmBaseMoreActionSheet-> onRaiseHand: " + getActivity()));
            dismiss();
            return false;
        }
        ZMActivity zmActivity = (ZMActivity) getActivity();
        if (isChecked) {
            // Raising a hand runs only when handleRequest(1, activity) returns false; when it
            // returns true the raise is not performed here. Lowering never goes through this
            // check.
            if (!AudioStatusMgrFactory.getInstance().getMgr().handleRequest(1, zmActivity)) {
                RaiseHandHelper.raiseHand();
            }
        } else {
            RaiseHandHelper.lowerHand();
        }
        // After either branch the container is asked to exit and true is returned, so the sheet
        // closes after a hand action.
        ContainerStateController callback1 = this.callback;
        if (callback1 != null) {
            callback1.exit();
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reached after the permission dialog started by onAddCustomEmojiClick with request 149;
        // permission is checked again because the user may have denied it, and only then is the
        // chooser opened with 150.
        if (requestCode == 149 && ZmPermissionUIUtils.hasStoragePermission(this)) {
            FileTypeUtils
                    .showChooserDialogForFragment(this, R.string.zm_select_a_image, 150);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume tells the container this content is entering, so returning from the chooser
        // or preview re-enters it as well.
        ContainerStateController callback1 = this.callback;
        if (callback1 != null) {
            callback1.enter();
        }
    }


    @Override
    public void onSelectVideoEmojiReaction(int actionId, int skinTone, boolean isNonVerbal) {
        // Route order: dynamic emoji when DynamicEmojiHelper allows it, otherwise bullet emoji
        // when enabled, otherwise a plain reaction where isNonVerbal selects non-verbal feedback
        // (which takes no skin tone) over an emoji reaction.
        DynamicEmojiHelper dynamicEmojiHelper = DynamicEmojiHelper.INSTANCE;
        if (dynamicEmojiHelper.getShouldSendDynamicEmojis()) {
            dynamicEmojiHelper.sendDynamicEmoji(actionId, skinTone);
        } else {
            if (ConfHelper2.isBulletEmojiEnabled()) {
                ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().sendBulletEmoji(actionId, skinTone);
            } else {
                if (isNonVerbal) {
                    reactionHelper.sendNonVerbalFeedback(actionId);
                } else {
                    reactionHelper.sendEmojiReaction(actionId, skinTone);
                }
            }
        }

        // Whatever route was taken, the container is asked to exit afterwards.
        ContainerStateController callback1 = this.callback;
        if (callback1 != null) {
            callback1.exit();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sendingPanel = view.findViewById(R.id.reaction_emoji_sample_view);
        emojiViewParent = view.findViewById(R.id.emoji_view_parent);
        emojiPanelView = view.findViewById(R.id.emojiView);
        // When the panel is not allowed it is hidden and gets no listener, so no reaction can be
        // sent from it.
        if (sendingPanel != null) {
            if (isReactionPanelAllowed()) {
                sendingPanel.setVisibility(View.VISIBLE);
                sendingPanel.setListener(this);
            } else {
                sendingPanel.setVisibility(View.GONE);
            }
        }
        // The full emoji panel reports both common emoji clicks and custom-emoji actions back to
        // this fragment.
        if (emojiPanelView != null) {
            emojiPanelView.setOnCommonEmojiClickListener(this);
            emojiPanelView.setICustomEmojiClickEvent(this);
        }
        registerAllObservers();
    }

    @Override
    public void setCallback(@Nullable ContainerStateController callback) {
        this.callback = callback;
    }

    /**
     * 是否支持 Reaction Panel
     */
    private boolean isReactionPanelAllowed() {
        // The SDK hide setting wins over everything; in a bullet-emoji scene the answer depends on
        // whether bullet emojis are allowed right now; otherwise the panel is allowed. It is
        // checked only in onViewCreated.
        if (ConfSdkManager.getInstance().shouldHideReactionPanel()) {
            return false;
        }
        if (ZmVideoMultiInstHelper.isBulletEmojiScene()) {
            return ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().isBulletEmojiAllowdNow();
        }
        return true;
    }

    protected void refreshCurrentStatus() {
        // Updates only the current status, such as a raised hand, without touching the button
        // layout.
        if (sendingPanel != null) {
            sendingPanel.updateCurrentStatus();
        }
    }

    protected void refreshButtons() {
        if (sendingPanel != null) {
            sendingPanel.refreshBtnVisibility();
            sendingPanel.refreshBtnState();
        }
    }

    /**
     * 根据会议的配置更新emoji面板的显示隐藏
     */
    private void updateEmojiViewVisibility() {
        // The GONE set here can be overwritten by the branch below, since both branches set
        // emojiViewParent again when they reach it.
        boolean hasEmojiPanel = ConfHelper2.isEmojiPanelEnabled();
        if (!hasEmojiPanel && emojiViewParent != null) {
            emojiViewParent.setVisibility(View.GONE);
        }
        if (ConfHelper2.isBulletEmojiEnabled()) {
            IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
            boolean isBulletEmojiAllowdNow = ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().isBulletEmojiAllowdNow();
            // The picker is shown only when bullet emojis are allowed now and the meeting uses all
            // emojis; a missing conference context counts as not using all emojis.
            boolean useAllEmojis = context != null && context.isUseAllEmojis();
            if (emojiViewParent != null) {
                emojiViewParent.setVisibility(isBulletEmojiAllowdNow && useAllEmojis ? View.VISIBLE : View.GONE);
            }
        } else {
            IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
            ZmEmojiReactionMgr reactionMgr = ZmEmojiReactionMgr.getInstance();
            // When the context or manager is missing, the visibility set above is left as it is.
            if (emojiViewParent != null && context != null && reactionMgr != null) {
                boolean isEnabled = reactionMgr.getVideoEmojiCtrl().isVideoEmojiReactionEnabled();
                emojiViewParent.setVisibility(isEnabled && context.isUseAllEmojis() ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Restores the expanded layout: the picker visibility is recomputed, both compact emoji panels
     * are hidden and the topbar title is shown again, the reverse of the half-screen handling.
     */
    private void resetEmojiPanels() {
        updateEmojiViewVisibility();
        setDynamicEmojiPanelVisible(false);
        setNormalEmojiPanelVisible(false);
        setTopbarVisible(true);
    }

    private void toggleBulletEmoji(@NonNull ZMActivity zmActivity) {
        ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().toggleBulletEmojiView(zmActivity);
    }

    @Override
    public void onEmojiSelected(EmojiData emoji) {
        Logger2.debug("TAG", "onCommonEmojiClick 1 : " +
                emoji.getText() + ", " +
                emoji.getShortcut() + ", " +
                emoji.getEmojiId() + ", " +
                emoji.getText());
        // Hidden emojis are ignored, as are Twitter-style emojis when the region is Greater China
        // or that emoji library is disabled.
        if (emoji.isHidden()) {
            return;
        }
        if (emoji.isTwEmoji()) {
            if (LocaleRegionUtils.isGreaterChinaRegion() || !BusinessUtils.isTwEmojiLibEnabled()) {
                return;
            }
        }
        String emojiId = String.valueOf(emoji.getEmojiId());
        String emojiStr = String.valueOf(emoji.getText());
        // An emoji counts as custom only when its category equals the CustomEmoji special category
        // name; custom emojis are sent by URL, others by id.
        boolean isCustom = StringUtils.isSameString(emoji.getCategory(), EmojiParseHandler.SpecialCategory.CustomEmoji.name());
        DynamicEmojiHelper dynamicEmojiHelper = DynamicEmojiHelper.INSTANCE;
        if (dynamicEmojiHelper.getShouldSendDynamicEmojis()) {
            CustomEmojiMgr mgr = MeetingMessengerHolder.getInstance().getCustomEmojiMgr();
            // A custom dynamic emoji must first be fetched; with no manager or no URL nothing is
            // sent, yet the send is still counted below.
            if (isCustom) {
                String emojiUrl = emoji.getEmojiUrl();
                if (mgr != null && emojiUrl != null) {
                    mgr.createCustomEmojiFileInfoByFileID(emojiId);
                    ZoomCustomEmojiHelper.loadEmojiForOwner(MeetingMessengerHolder.getInstance(), this, emojiUrl, new EmojiLoadListener() {
                        @Override
                        public void onDestroy() {

                        }

                        @Override
                        public void onLoadStarted(String fileId) {
                        }

                        @Override
                        public void onResult(String fileId, String filePath) {
                            MMFileContentMgr fileContentMgr = MeetingMessengerHolder.getInstance().getFileContentMgr();
                            if (fileContentMgr == null) {
                                return;
                            }
                            ZoomFile zoomFile = fileContentMgr.getFileWithWebFileID(fileId);
                            if (zoomFile == null) {
                                return;
                            }
                            int filetype = zoomFile.getFileType();
                            fileContentMgr.destroyFileObject(zoomFile);
                            // 5: animated GIF; 1 and 4: still images
                            if (filetype == 5) {
                                sendEmojiGifFromFile(filePath);
                            } else if (filetype == 1
                                    || filetype == 4) {
                                sendEmojiFromUrl(filePath);
                            }
                        }

                        @Override
                        public void onError(String fileId, int result) {
                            // A failed load is only logged; nothing is sent and no error reaches
                            // the user.
                            Logger2.debug(TAG, "[onCommonEmojiClick], requestLocalPathAndFileTypeOfCustomEmoji failed, resultCode = " + result);
                        }
                    });
                }
            } else {
                dynamicEmojiHelper.sendDynamicEmoji(emojiId);
            }
            // Counted when the send starts, before the asynchronous custom emoji load has
            // finished.
            MeetingReactionStats.trackDynamicEmojiSent();
        } else {
            if (ConfHelper2.isBulletEmojiEnabled()) {
                // Both bullet and plain routes send custom emojis as their URL with 2 and other
                // emojis as their id with 1.
                if (isCustom) {
                    String emojiUrl = String.valueOf(emoji.getEmojiUrl());
                    ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().sendBulletEmoji(emojiUrl, emojiStr, 2);
                } else {
                    String id = String.valueOf(emoji.getEmojiId());
                    ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().sendBulletEmoji(id, emojiStr, 1);
                }
            } else {
                if (isCustom) {
                    String emojiUrl = String.valueOf(emoji.getEmojiUrl());
                    reactionHelper.sendEmojiReaction(emojiUrl, 2);
                } else {
                    String id = String.valueOf(emoji.getEmojiId());
                    reactionHelper.sendEmojiReaction(id, 1);
                }
            }
            MeetingReactionStats.trackEmojiReactionSent();
        }
        // Every route that reaches this point, whether or not anything was sent, ends by asking
        // the container to exit.
        if (callback != null) {
            callback.exit();
        }
    }

    @Override
    public void onEmojiGroupSelected(EmojiGroup group) {
        Logger2.debug("TAG", "onZoomEmojiClick");
    }

    @Override
    public int getContentHeight() {
        // Without a panel the content height is 0.
        if (sendingPanel == null) {
            return 0;
        }
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) sendingPanel.getLayoutParams();
        // AT_MOST with Integer.MAX_VALUE lets the panel take its natural size; for example a
        // measured height of 120 px with margins 8 and 12 gives 140.
        sendingPanel.measure(
                View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, View.MeasureSpec.AT_MOST)
        );
        return sendingPanel.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
    }

    private void sendEmojiFromUrl(String emojiUrl) {
        // Without a context Glide cannot load, so the send is skipped silently.
        Context context = getContext();
        if (context == null) {
            return;
        }
        Glide.with(context).asBitmap().load(emojiUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        ArrayList<Bitmap> bitmaps = new ArrayList<>();
                        bitmaps.add(resource);
                        // A still image is sent as one frame; new int[1] gives a single delay of 0
                        // and the count 1 matches that one frame.
                        DynamicEmojiHelper.INSTANCE.sendDynamicEmoji(bitmaps, new int[1], 1);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    @Override
    public void onAddCustomEmojiClick() {
        // When storage permission is already held the chooser opens now; otherwise the permission
        // request with 149 leads to onRequestPermissionsResult, which opens it.
        if (ZmPermissionUIUtils.checkStoragePermission(this, 149)) {
            FileTypeUtils.showChooserDialogForFragment(this, R.string.zm_select_a_image, 150);
        }
    }

    @Override
    public void onCustomEmojiSettingClick() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ZMActivity) {
            MeetingCustomEmojiSettingFragment.open((ZMActivity) activity);
        }
    }

    @Override
    public void onSelectVideoEmojiReaction(String url) {
        // The same route order as the id-based overload, with the URL passed along; the bullet
        // route sends an empty display text.
        DynamicEmojiHelper dynamicEmojiHelper = DynamicEmojiHelper.INSTANCE;
        if (dynamicEmojiHelper.getShouldSendDynamicEmojis()) {
            dynamicEmojiHelper.sendDynamicEmoji(url);
        } else {
            if (ConfHelper2.isBulletEmojiEnabled()) {
                ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().sendBulletEmoji(url, "", 1);
            } else {
                reactionHelper.sendEmojiReaction(url, 1);
            }
        }
        if (callback != null) {
            callback.exit();
        }
    }

    private void sendEmojiGifFromFile(String filePath) {
        InputStream inputStream = null;
        try {
            // An open failure is only logged and leaves inputStream null, which the check below
            // treats as nothing to send.
            inputStream = Files.newInputStream(Paths.get(filePath));
        } catch (Exception e) {
            Logger2.error(TAG, "[sendEmojiReactionWithGif], e=" + e);
        }

        if (inputStream != null && getContext() != null) {
            try {
                byte[] bytes = readAllBytes(inputStream);
                ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);

                DynamicEmojiHelper dynamicEmojiHelper = DynamicEmojiHelper.INSTANCE;
                // The whole file is decoded into frames and delays, then cut down by
                // extractFrames(100) before sending.
                GifDecodeResult gifResult = dynamicEmojiHelper.decodeGifToBitmapLists(getContext(), byteBuffer);
                GifDecodeResult gifResultSample = gifResult.extractFrames(100);
                List<Bitmap> bitmaps = gifResultSample.getBitmapList();
                int[] durations = gifResultSample.getDelays();

                // A null delay array sends nothing; otherwise the number of delays is passed as
                // the frame count.
                if (durations != null) {
                    dynamicEmojiHelper.sendDynamicEmoji(bitmaps, durations, durations.length);
                }
            } catch (IOException e) {
                Logger2.error(TAG, "[sendEmojiReactionWithGif], e=" + e);
            } finally {
                // The stream is closed on every path: here after decoding or an IOException, and
                // in the else branch when there is no context.
                FileCopyUtils.closeQuietly(inputStream);
            }
        } else {
            FileCopyUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Reads the stream in 1024-byte chunks until read returns -1; for a 2500-byte file the chunks
     * are 1024, 1024 and 452. The stream is not closed here; the caller does that.
     */
    private byte[] readAllBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length;
        while ((length = inputStream.read(buffer, 0, buffer.length)) != -1) {
            byteArrayOutputStream.write(buffer, 0, length);
        }
        return byteArrayOutputStream.toByteArray();
    }
}
