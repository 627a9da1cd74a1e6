/*
 * A full-screen dialog that shows one participant's live video above a list of actions for that
 * user, and closes itself when the user's UI state, the scene or the configuration changes. Static
 * helpers open it either as a dialog in the current activity or as a fragment hosted by
 * SimpleActivity, and they pass the instance type and user id through the arguments bundle.
 * onCreate reads those arguments and works out the user id used for actions. Each onResume
 * rebuilds the video and the menu and registers the observers, and onPause removes them again.
 * buildMenuItems puts the sorted gallery, pin and screen items first, then the participant
 * actions.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.SimpleInMeetingActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.adapter.ZmBaseMenuActionSheetAdapter;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.PromoteOrDowngradeItem;
import com.belrozo.videobox.confapp.meeting.PromoteOrDowngradeMockFragment;
import com.belrozo.videobox.confapp.meeting.actionsheet.ZmVideoMenuActionSheetAdapter;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.view.render.ZmUserVideoView;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.ActionListRecyclerViewHandler;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.SingleUserVideoSinkHandler;
import com.belrozo.videobox.conference.viewmodel.model.ui.ConfViewState;
import com.belrozo.videobox.utils.meeting.AttendeeVideoUtil;
import com.belrozo.videobox.view.GalleryVideoActionItem;
import com.belrozo.videobox.view.video.VideoRenderer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.switchscene.notification.SceneSwitchedListener;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.share.base.ShareBaseSingleton;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.share.ShareSourceManager;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstInfoKt;
import us.zoom.plist.utils.PListActionUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.model.ParticipantActionItem;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.videomeetings.R;

/**
 * The menu with user video view displayed.
 */
public class ZmVideoMenuFragment extends ZMDialogFragment {

    /**
     * Also the fragment tag: show, findVideoMenu and dismissFragment all look the dialog up by
     * this value, so at most one tagged instance is found per FragmentManager.
     */
    private static final String TAG = "ZmVideoMenuFragment";

    private static final String KEY_COMES_FROM = "key_comes_from";

    /**
     * Origin codes stored under KEY_COMES_FROM; buildMenuItems uses them to choose which extra
     * items appear, and any value not tested there adds only the participant actions.
     */
    public static final int FROM_DEFAULT = 0;
    public static final int FROM_GALLERY = 1;
    public static final int FROM_SPEAKER = 2;
    public static final int FROM_FILMSTRIP = 3;
    public static final int FROM_ACTIVE = 4;
    public static final int FROM_PIN = 5;
    public static final int FROM_SHARE = 6;
    public static final int FROM_SCREEN = 7;

    /**
     * Computed once, when the class loads, from the application context, so it does not follow
     * later density changes. It is shared by the video view's corner and the menu's rounded
     * outline.
     */
    private static final int VIEW_CORNER_RADIUS = UiUtils.dpToPxWithContext(
            VideoBoxApplication.getNonNullInstance(),
            10.0f
    );

    /**
     * Created in onCreate with this fragment as its host; promoteOrDowngrade and
     * onSaveInstanceState forward to it.
     */
    private PromoteOrDowngradeMockFragment mockFragment;
    private ZmUserVideoView videoView;
    private RecyclerView recyclerView;

    @Nullable
    private ZmBaseMenuActionSheetAdapter<ParticipantActionItem> menuAdapter;

    @Nullable
    private RecyclerView.LayoutManager layoutManager;

    @Nullable
    private DividerItemDecoration menuDivider;

    /**
     * Holds the live-data observers added in observeUiEvents so that onPause can remove all of
     * them at once.
     */
    @NonNull
    private ConfLiveDataRegistry liveDataHandler = new ConfLiveDataRegistry();

    /**
     * Attached to videoView in onViewCreated, started in onResume, stopped in onPause and detached
     * in onDestroyView.
     */
    @NonNull
    private SingleUserVideoSinkHandler renderViewHandler =
            new SingleUserVideoSinkHandler<>("ZmUserVideoViewHandler_ZmVideoMenuFragment");

    /**
     * Follows the same attach, register, unregister and detach cycle as renderViewHandler, and
     * also gets the filter parameters set in onResume.
     */
    @NonNull
    private ActionListRecyclerViewHandler videoListHandler = new ActionListRecyclerViewHandler();

    @Nullable
    private MenuItemClickListener itemClickListener = new MenuItemClickListener();

    private int confInstType;
    /**
     * The id exactly as passed in. It is used for rendering and for matching users in UI events,
     * while userId holds the mapped id used for actions.
     */
    private long rawUserId;
    private long userId;

    private int comesFrom = FROM_DEFAULT;

    /**
     * Any scene switch closes the menu. It is registered against the view lifecycle in
     * bindSceneListener, so it stops firing once the view is destroyed.
     */
    private final SceneSwitchedListener sceneListener = new SceneSwitchedListener() {
        @Override
        public void onSceneChanged(@NonNull PrincipleScene principleScene,
                @Nullable InsideScene insideScene) {
            dismiss();
        }
    };

    public static void showDefault(@NonNull Activity activity, int confInstType, long userId) {
        show(activity, FROM_DEFAULT, confInstType, userId);
    }

    /**
     * Does nothing if the activity is not a FragmentActivity or if shouldShow rejects this tag and
     * these parameters. Otherwise showNow commits the dialog synchronously, so findVideoMenu can
     * find it as soon as this returns.
     */
    public static void show(@NonNull Activity activity, int comesFrom, int confInstType,
            long userId) {
        Logger2.log(TAG, "show() called with: activity = [" + activity + "], comesFrom = ["
                + comesFrom + "], confInstType = [" + confInstType + "], userId = ["
                + userId + "]");
        if (!(activity instanceof FragmentActivity)) {
            return;
        }

        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        DialogParam dialogInfo = new DialogParam(confInstType, userId);
        if (!shouldShow(fragmentManager, TAG, dialogInfo)) {
            return;
        }

        Bundle args = new Bundle();
        args.putParcelable("dialog_fragment_parameters", dialogInfo);
        args.putInt(KEY_COMES_FROM, comesFrom);

        ZmVideoMenuFragment fragment = new ZmVideoMenuFragment();
        fragment.setArguments(args);
        fragment.showNow(fragmentManager, TAG);
    }

    /**
     * Only a ZMActivity can launch it. The fragment is then created by class name inside
     * SimpleActivity, with no KEY_COMES_FROM value, so onCreate falls back to FROM_DEFAULT.
     */
    public static void showAsActivity(Activity activity, int confInstType, long userId) {
        Logger2.log(TAG, "showAsActivity() called with: activity = [" + activity + "], confInstType = [" + confInstType + "], userId = [" + userId + "]");
        if (!(activity instanceof ZMActivity) ) {
            return;
        }
        Bundle args = new Bundle();
        args.putParcelable("dialog_fragment_parameters", new DialogParam(confInstType, userId));

        SimpleActivity.show(
                activity,
                ZmContextGroupSessionType.CONF_NORMAL.ordinal(),
                ZmVideoMenuFragment.class.getName(),
                args,
                0,
                3,
                false,
                2
        );
    }

    @Nullable
    public static ZmVideoMenuFragment findVideoMenu(@NonNull FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment instanceof ZmVideoMenuFragment) {
            return (ZmVideoMenuFragment) fragment;
        }
        return null;
    }

    /**
     * A null manager or a missing fragment is ignored, so this is safe to call when no menu is
     * showing.
     */
    public static void dismissFragment(@Nullable FragmentManager fragmentMgr) {
        Logger2.log(TAG, "dismiss() called with: fragmentMgr = [" + fragmentMgr + "]");
        if (fragmentMgr == null) {
            return;
        }

        Fragment fragment = fragmentMgr.findFragmentByTag(TAG);
        if (fragment instanceof ZmVideoMenuFragment) {
            ((ZmVideoMenuFragment) fragment).dismiss();
        }
    }

    /**
     * Builds the list in two blocks. The origin-specific items are collected into
     * galleryVideoItems and sorted, then the per-user actions are appended after them. For
     * example, FROM_GALLERY with reorder allowed, no custom order and no pinned video, for a user
     * who can be pinned, gives a sorted reorder item and pin item, followed by the participant
     * actions.
     */
    public static ArrayList<ParticipantActionItem> buildMenuItems(int confInstType,
            long userId, long rawUserId, int comesFrom) {
        ArrayList<ParticipantActionItem> list = new ArrayList<>();
        Context ctx = VideoBoxApplication.getNonNullInstance();

        List<GalleryVideoActionItem> galleryVideoItems = new ArrayList<>();

        int iconTintColor = ctx.getResources().getColor(R.color.zm_v1_white_500);
        // Screen items: enter-full-screen appears only when full-share-screen mode is not already
        // active. Next and previous appear only for a screen share source whose screen parameters
        // are present.
        if (comesFrom == FROM_SCREEN) {
            if (!ShareBaseSingleton.INSTANCE.getDi().getSessionController().isFullScreenModeEnterFullShareScreen()) {
                galleryVideoItems.add(new GalleryVideoActionItem(GalleryVideoActionItem.GalleryVideoAction.ITEM_SCALE_SHARE_SCREEN,
                        ctx.getResources().getString(R.string.zm_action_item_enter_full_screen_552876), iconTintColor));
            }
            ShareSourceManager shareSourceManager =
                    MeetingSDKMgr.INSTANCE.getSdkContainer().getShare().getSourceManager();
            ConfInstInfo confInstInfo = ConfInstInfoKt.getConfInstInfo(
                    ShareBaseSingleton.INSTANCE.getDi().getPollController().getConfInstType());
            // the first share source of the user decides the screen items
            List<Long> shareSourceIds = shareSourceManager.getShareSourceIdsByUserId(confInstInfo, userId);
            long shareSourceId;
            // With no share source the id falls back to 0L, and isScreenShareSource then decides
            // whether to show any next and previous items.
            if (shareSourceIds != null && !shareSourceIds.isEmpty()) {
                shareSourceId = shareSourceIds.get(0);
            } else {
                shareSourceId = 0L;
            }
            if (shareSourceManager.isScreenShareSource(confInstInfo, shareSourceId)) {

                ConfAppProtos.TScreensParam param = ShareBaseSingleton.INSTANCE.getDi().getSessionController().getSharerScreensParam(ShareBaseSingleton.INSTANCE.getDi().getPollController().getConfInstType(), shareSourceId);
                if (param != null) {
                    // The first screen gets only "next", the last gets only "previous", and a
                    // middle screen gets both.
                    if (!param.getIsLast()) {
                        galleryVideoItems.add(new GalleryVideoActionItem(GalleryVideoActionItem.GalleryVideoAction.ITEM_NEXT_SCREEN,
                                ctx.getResources().getString(R.string.zm_action_item_next_desktop_552876), iconTintColor));
                    }
                    if (!param.getIsFirst()) {
                        galleryVideoItems.add(new GalleryVideoActionItem(GalleryVideoActionItem.GalleryVideoAction.ITEM_PREVIOUS_SCREEN,
                                ctx.getResources().getString(R.string.zm_action_item_previous_desktop_552876), iconTintColor));
                    }
                }

            }
        }

        if (comesFrom == FROM_GALLERY) {
            ConfInstInfo gallery_confinstinfo = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getCurrentConfInstInfo();
            if (!MeetingSDKMgr.INSTANCE.getSdkContainer().getGalleryApi().getGalleryOrderManager().isReorderDisabled(gallery_confinstinfo)) {
                galleryVideoItems.add(new GalleryVideoActionItem(GalleryVideoActionItem.GalleryVideoAction.ITEM_REORDER_GALLERY,
                        ctx.getResources().getString(R.string.zm_video_action_item_reorder_gallery_video_335106), iconTintColor));
                // Reset is offered only inside the reorder branch, so it never shows when
                // reordering is disabled, even if a custom order exists.
                if (MeetingSDKMgr.INSTANCE.getSdkContainer().getVideoApi().getGalleryOrderHelper().hasCustomOrder(gallery_confinstinfo)) {
                    galleryVideoItems.add(new GalleryVideoActionItem(GalleryVideoActionItem.GalleryVideoAction.ITEM_RESET_GALLERY_ORDER,
                            ctx.getResources().getString(R.string.zm_video_action_item_reset_gallery_video_order_335106), iconTintColor));
                }
            }
        }

        // When a video is already pinned, a pinned user gets remove and any other pinnable user
        // gets replace. When none is pinned, a pinnable user gets pin. A user who cannot be pinned
        // gets no pin item in either case.
        if (comesFrom == FROM_GALLERY
                || comesFrom == FROM_PIN
                || comesFrom == FROM_SHARE) {
            if (AttendeeVideoUtil.hasPinnedVideo(confInstType)) {
                if (AttendeeVideoUtil.isUserPinned(confInstType, userId)) {
                    galleryVideoItems.add(new GalleryVideoActionItem(GalleryVideoActionItem.GalleryVideoAction.ITEM_REMOVE_PIN,
                            ctx.getResources().getString(R.string.zm_video_action_item_remove_user_video_347908), iconTintColor));
                } else if (AttendeeVideoUtil.canPinUser(confInstType, userId)) {
                    galleryVideoItems.add(new GalleryVideoActionItem(GalleryVideoActionItem.GalleryVideoAction.ITEM_REPLACE_PIN,
                            ctx.getResources().getString(R.string.zm_video_action_item_replace_user_video_347908), iconTintColor));
                }
            } else {
                if (AttendeeVideoUtil.canPinUser(confInstType, userId)) {
                    galleryVideoItems.add(new GalleryVideoActionItem(GalleryVideoActionItem.GalleryVideoAction.ITEM_PIN,
                            ctx.getResources().getString(R.string.zm_video_action_item_pin_user_video_347908), iconTintColor));
                }
            }
        }

        // Sorting uses the natural ordering of GalleryVideoActionItem, so the items are shown in
        // that order and not in the order they were added.
        Collections.sort(galleryVideoItems);
        list.addAll(galleryVideoItems);

        // View-only users get their action set from ViewOnlyActionUtils. Every other user,
        // including one not found in the instance, gets the participant-list actions tagged as
        // coming from the video menu.
        CmmUser user = ConfInstMgr.getInstance().getConfInst(confInstType).getUserById(userId);
        if (user != null && user.isViewOnlyUser()) {
            list.addAll(com.belrozo.videobox.utils.ViewOnlyActionUtils.buildActionItems(confInstType, userId, rawUserId, true));
        } else {
            list.addAll(
                    PListActionUtils.buildActionItems(confInstType, userId, rawUserId, true, false, ParticipantActionItem.ParticipantActionFromType.VIDEO_MENU)
            );
        }
        return list;
    }

    /**
     * The layout is not rebuilt for a new configuration; the menu is closed instead.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.log(TAG, "onCreate() called");

        // Created before the argument checks, so promoteOrDowngrade and state saving still have it
        // when the arguments are missing.
        mockFragment = new PromoteOrDowngradeMockFragment(this);
        mockFragment.onCreateView(savedInstanceState);

        Bundle args = getArguments();
        // With no arguments or no parameters, the fields stay at their defaults: instance type 0,
        // user ids 0 and FROM_DEFAULT.
        if (args == null) {
            return;
        }

        DialogParam param = args.getParcelable("dialog_fragment_parameters");
        if (param == null) {
            return;
        }

        comesFrom = args.getInt(KEY_COMES_FROM, FROM_DEFAULT);
        confInstType = param.confInstType;
        rawUserId = param.userId;
        if (confInstType == 4) { // map the GR user to the webinar user
            userId = GRMgr.getInstance().transformGRUserToWebinarUser(rawUserId);
        } else {
            userId = rawUserId;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Logger2.log(TAG, "onCreateView() called");

        View root = inflater.inflate(R.layout.zm_fragment_video_menu, container, false);
        // A tap on the root view that no child handles closes the menu.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return root;
    }

    public void promoteOrDowngrade(PromoteOrDowngradeItem promoteOrDowngradeItem) {
        if (mockFragment != null) {
            mockFragment.promoteOrDowngrade(promoteOrDowngradeItem, false);
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching before super.onDestroyView means neither handler keeps a reference to views
        // that are being destroyed.
        renderViewHandler.dettachRenderView();
        videoListHandler.detachView();

        super.onDestroyView();
    }

    /**
     * Reverses everything onResume sets up: it stops rendering, removes the observers and clears
     * the filter, so a later resume can register again without doubling up.
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger2.log(TAG, "onPause() called");

        if (videoView != null) {
            videoView.stopRunning();
        }

        liveDataHandler.removeAllObservers();
        renderViewHandler.stopListener();
        videoListHandler.unregisterObservers();
        videoListHandler.resetFilterParams();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.log(TAG, "onResume() called");

        // Rebuilds the video and the menu on every resume, so the items reflect the current pin,
        // order and share state.
        refreshAll();

        FragmentActivity act = getActivity();
        if (act != null) {
            LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
            observeUiEvents(act, lifecycleOwner);

            renderViewHandler.startListener(act, lifecycleOwner);
            videoListHandler.registerObservers(act, lifecycleOwner);

            // Set after registerObservers, using the mapped userId as well as rawUserId and the
            // origin read in onCreate.
            videoListHandler.setFilterParams(confInstType, rawUserId, userId, comesFrom);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mockFragment != null) {
            mockFragment.onSaveInstanceState(outState);
        }
    }

    /**
     * Makes the dialog window cover the whole screen with a transparent background and an 80% dim
     * behind it, so the layout supplies all visible content.
     */
    @Override
    public void onStart() {
        super.onStart();
        Logger2.log(TAG, "onStart() called");

        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0.8f;

        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Logger2.log(TAG, "onViewCreated() called");

        // Either view may be missing from the layout. Each is then left null, and the null checks
        // in the refresh, pause and dismiss methods skip it.
        videoView = view.findViewById(R.id.videoView);
        recyclerView = view.findViewById(R.id.recyclerView);

        if (videoView != null) {
            renderViewHandler.attachRenderView(videoView);
        }

        if (recyclerView != null) {
            videoListHandler.attachView(recyclerView);
        }

        // We should close the dialog if the scene is switching.
        bindSceneListener(view);
    }

    /**
     * The video view is released before the dialog is removed. When the host is a
     * SimpleInMeetingActivity, that activity is finished too, so a menu opened as its own screen
     * does not leave an empty activity behind.
     */
    @Override
    public void dismiss() {
        Logger2.log(TAG, "dismiss() called");

        if (videoView != null) {
            videoView.release();
        }

        super.dismiss();

        Activity activity = getActivity();
        if (activity instanceof SimpleInMeetingActivity) {
            activity.finish();
        }
    }

    private void observeUiEvents(@NonNull FragmentActivity activity,
            @NonNull LifecycleOwner lifecycleOwner) {
        // Only ON_USER_UI_EVENTS is observed, and the observer is tied to the given lifecycle
        // owner through liveDataHandler.
        HashMap<ZmConfLiveDataType, Observer> map = new HashMap<>();
        map.put(ZmConfLiveDataType.ON_USER_UI_EVENTS, new Observer<ConfViewState>() {
            @Override
            public void onChanged(ConfViewState o) {
                // A null state is reported through ThrowUtils, and the method then returns if that
                // call does not throw.
                if (o == null) {
                    ThrowUtils.throwNullPointer("ON_USER_UI_EVENTS");
                    return;
                }

                ConfViewState viewState = o;
                // Only states with exactly one row are considered; the columns value and the id
                // list are then checked against the shown user.
                if (viewState.getRows() != 1) {
                    return;
                }

                dismissIfUsersChanged(viewState.getColumns(), viewState.getIds());
            }
        });
        liveDataHandler.addConfLiveDataObservers(activity, lifecycleOwner, map);
    }

    /**
     * Closes the menu as soon as any id in the list refers to the same user as this.confInstType
     * and this.rawUserId; the first match ends the loop.
     */
    private void dismissIfUsersChanged(int confInstType, @NonNull List<Long> ids) {
        for (Long id : ids) {
            if (ConfHelper2.isSameUser(confInstType, id, this.confInstType,
                    this.rawUserId)) {
                dismiss();
                return;
            }
        }
    }

    /**
     * If no SwitchSceneViewModel is found for this view, no listener is registered and scene
     * switches do not close the menu.
     */
    private void bindSceneListener(View view) {
        SwitchSceneViewModel switchSceneViewModel =
                SwitchSceneHelper.getSwitchSceneViewModel(view);
        if (switchSceneViewModel != null) {
            switchSceneViewModel.registerSceneSwitchedListener(getViewLifecycleOwner(),
                    sceneListener);
        }
    }

    private void refreshAll() {
        refreshVideo();
        refreshMenu();
    }

    /**
     * A new adapter and layout manager are created on every call. The earlier divider is removed
     * before the new one is added; otherwise each resume would stack one more divider decoration.
     */
    private void refreshMenu() {
        Logger2.log(TAG,  "refreshMenu() called");

        if (recyclerView == null) {
            return;
        }

        ArrayList<ParticipantActionItem> list =
                buildMenuItems(confInstType, userId, rawUserId, comesFrom);
        Context context = getContext();
        // An empty list, or a detached fragment with no context, hides the list entirely instead
        // of showing an empty rounded box.
        if (list.size() > 0 && context != null) {
            recyclerView.setVisibility(View.VISIBLE);
            menuAdapter = new ZmVideoMenuActionSheetAdapter<>(context);
            layoutManager = new LinearLayoutManager(context);
            menuAdapter.setData(list);
            menuAdapter.setOnRecyclerViewListener(itemClickListener);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(menuAdapter);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                    context, DividerItemDecoration.VERTICAL);
            Drawable drawable = context.getResources().getDrawable(
                    R.drawable.zm_divider_line_decoration_dark_mode);
            dividerItemDecoration.setDrawable(drawable);
            if (menuDivider != null) {
                recyclerView.removeItemDecoration(menuDivider);
            }
            menuDivider = dividerItemDecoration;
            recyclerView.addItemDecoration(dividerItemDecoration);
            UiUtils.setRoundedOutline(recyclerView, VIEW_CORNER_RADIUS);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Initialises the view and starts rendering rawUserId on every resume. This pairs with
     * stopRunning in onPause.
     */
    private void refreshVideo() {
        Logger2.log(TAG, "refreshVideo() called");

        if (videoView == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }

        videoView.setRoundRadius(VIEW_CORNER_RADIUS);
        videoView.setAspectMode(3);
        videoView.setBackgroundColor(
                context.getResources().getColor(R.color.zm_v1_gray_2150));
        videoView.init(context, VideoRenderer.Type.VideoMenu, true, true);
        videoView.startRunning(confInstType, rawUserId, 0L);
    }

    /**
     * Maps a tap to the adapter item and runs its action with this fragment, the instance type and
     * both user ids.
     */
    private class MenuItemClickListener implements RecyclerAdapterBase.OnRecyclerViewListener {

        @Override
        public void onItemClick(View view, int position) {
            // Taps are ignored when the position is negative, when there is no adapter yet, or
            // when getItem returns null.
            if (position < 0) {
                return;
            }

            if (menuAdapter == null) {
                return;
            }

            if (position > menuAdapter.getItemCount()) {
                return;
            }

            ParticipantActionItem item = menuAdapter.getItem(position);
            if (item == null) {
                return;
            }

            // The menu closes only when performAction returns true, so an action that reports
            // false leaves it open.
            if (item.performAction(ParticipantActionItem.ParticipantActionFromType.VIDEO_MENU, ZmVideoMenuFragment.this,
                    confInstType, userId, rawUserId)) {
                dismiss();
            }
        }

        @Override
        public boolean onItemLongClick(View view, int position) {
            return false;
        }
    }
}
