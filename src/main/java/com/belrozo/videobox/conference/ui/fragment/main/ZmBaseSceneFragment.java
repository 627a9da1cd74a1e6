/*
 * Base for conference scene fragments that logs each lifecycle step, manages two observer
 * registries and keeps an accessibility description of the current scene and toolbar state. When
 * the view is created it binds base observers for toolbar visibility and silent mode, then calls
 * registerUIs. On view destruction it calls unRegisterUIs and drops those observers. Each real
 * resume calls the subclass initLiveData and forces a description refresh, and each real pause
 * clears mAddOrRemoveConfLiveDataImpl. The silent-mode observer drives the same pause and resume
 * paths, so they can run while the fragment stays resumed.
 */
package com.belrozo.videobox.conference.ui.fragment.main;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import java.util.HashMap;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZmMvvmViewPageFragment;
import us.zoom.videomeetings.R;

public abstract class ZmBaseSceneFragment extends ZmMvvmViewPageFragment {
    private static final String TAG = "ZmBaseSceneFragment";

    /**
     * Scene tags compared against getFragmentTAG in updateContentDescIfNeed; only the user video,
     * immersive, scroll gallery, user share and proctoring tags have a description there, so other
     * scenes get none.
     */
    public static final String USER_VIDEO_FRAGMENT = "user_video_fragment";
    public static final String USER_SIGN_IN_LANGUAGE_FRAGMENT = "user_sign_in_language_fragment";
    public static final String PROCTORING_GALLERY_FRAGMENT = "proctoring_gallery_fragment";
    public static final String IMMERSIVE_FRAGMENT = "immersive_fragment";
    public static final String SCROLL_GALLERY_FRAGMENT = "scroll_gallery_fragment";
    public static final String USER_SHARE_FRAGMENT = "user_share_fragment";
    public static final String USER_SHARE_PRESENTER_FRAGMENT = "user_share_presenter_fragment";
    public static final String GALLERY_FRAGMENT = "gallery_fragment";
    public static final String CLOUD_DOCUMENT_FRAGMENT = "cloud_document_fragment";
    public static final String PIP_COMPANION_FRAGMENT = "pip_companion_fragment";

    public static final String PRODUCTION_STUDIO_VIEWER_FRAGMENT = "production_studio_viewer_fragment";

    public static final String OFF_AIR_FRAGMENT = "off_air_fragment";

    public static final String HOST_WILL_BE_BACK_FRAGMENT = "host_will_be_back_fragment";

    public static final String ZOOM_DOCS_FRAGMENT = "zoom_docs_fragment";

    /**
     * Registry emptied on every real pause, so observers placed here last only from a real resume
     * to the next real pause.
     */
    @NonNull
    protected ConfLiveDataRegistry mAddOrRemoveConfLiveDataImpl = new ConfLiveDataRegistry();

    /**
     * Holds the toolbar and silent-mode observers; it is filled in onViewCreated and emptied in
     * onDestroyView, so they span the view's lifetime.
     */
    @NonNull
    protected ConfLiveDataRegistry mBaseAddOrRemoveConfLiveDataImpl = new ConfLiveDataRegistry();

    public boolean recreateOnConfigChange() {
        return false;
    }

    /**
     * Tag used to pick the accessibility description; it is matched against the scene constants
     * above.
     */
    protected abstract String getFragmentTAG();

    @Override
    protected abstract String getTAG();

    /**
     * Called from onDestroyView before the base observers are removed and before super tears the
     * view down.
     */
    protected abstract void unRegisterUIs();

    /**
     * Called from onViewCreated after super and after the base observers are bound, so the view
     * exists when it runs.
     */
    protected abstract void registerUIs();

    /**
     * Hook run last by the toolbar-visibility observer with the new visibility; empty by default.
     */
    protected void onToolbarVisibilityChanged(boolean visible) {

    }

    /**
     * Hook run by the toolbar-visibility observer just before onToolbarVisibilityChanged; empty by
     * default.
     */
    protected void checkShowSelfMutedState() {

    }

    /**
     * 初始化Fragment所需要LiveData接口
     */
    protected abstract void initLiveData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger2.d(getTAG(), "onCreate(), this=" + this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        Logger2.d(getTAG(), "onStart(), this=" + this);
        super.onStart();
    }

    @Override
    public void onResume() {
        Logger2.d(getTAG(), "onResume(), this=" + this);
        super.onResume();
    }

    /**
     * Runs on real resume and whenever silent mode is switched off; initLiveData runs each time,
     * and force=true sets and announces the description even if scene and toolbar state are
     * unchanged.
     */
    @Override
    protected void onRealResume() {
        super.onRealResume();
        initLiveData();
        refreshContentDesc(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Logger2.d(getTAG(), "onViewCreated(), this=" + this);
        // Base observers are bound after super has set up the view and before registerUIs, so
        // subclasses start with them in place.
        super.onViewCreated(view, savedInstanceState);
        initBaseConfLiveLiveData();
        registerUIs();
    }

    @Override
    public void onPause() {
        Logger2.d(getTAG(), "onPause(), this=" + this);
        super.onPause();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        Logger2.d(getTAG(), "onPictureInPictureModeChanged isInPictureInPictureMode=%b", isInPictureInPictureMode);
    }

    @Override
    protected void onRealPause() {
        super.onRealPause();
        // Clears only the per-resume registry; the base observers stay until onDestroyView.
        mAddOrRemoveConfLiveDataImpl.removeAllObservers();
    }

    @Override
    public void onStop() {
        Logger2.d(getTAG(), "onStop(), this=" + this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        Logger2.d(getTAG(), "onDestroyView(), this=" + this);
        // Subclass UI is unregistered while the view still exists, before super tears it down.
        unRegisterUIs();
        mBaseAddOrRemoveConfLiveDataImpl.removeAllObservers();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Logger2.d(getTAG(), "onDestroy(), this=" + this);
        super.onDestroy();
    }

    /**
     * Maps each live-data type to its observer and registers the whole map in one call against the
     * activity and the fragment's lifecycle owner.
     */
    private void initBaseConfLiveLiveData() {
        HashMap<ZmConfLiveDataType, Observer> observerMap = new HashMap<>();
        observerMap.put(ZmConfLiveDataType.ON_TOOLBAR_VISIBILITY, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean pair) {
                Logger2.d(TAG, "onChanged: ON_TOOLBAR_VISIBILITY");
                // A null value is reported through ThrowUtils; the return stops handling if that
                // call comes back instead of throwing.
                if (pair == null) {
                    ThrowUtils.throwNullPointer("ON_TOOLBAR_VISIBILITY");
                    return;
                }

                // No activity means the fragment is detached, so there is nothing to describe or
                // update.
                if (getActivity() == null) {
                    return;
                }

                // The description is refreshed without force, so it is spoken only if the scene or
                // toolbar state changed; then the self-muted hook runs, then the subclass hook.
                refreshContentDesc(false);
                checkShowSelfMutedState();
                onToolbarVisibilityChanged(pair);
            }
        });
        observerMap.put(ZmConfLiveDataType.CONF_SILENT_MODE_SCENE_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean silent) {
                if (silent == null) {
                    ThrowUtils.throwNullPointer("CONF_SILENT_MODE_SCENE_CHANGED");
                    return;
                }

                // Silent mode reuses the real pause and resume paths: true clears the per-resume
                // observers, false runs initLiveData again and forces a description refresh.
                if (silent) {
                    onRealPause();
                } else {
                    onRealResume();
                }
            }
        });

        mBaseAddOrRemoveConfLiveDataImpl.addConfLiveDataObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), observerMap);
    }

    /**
     * Reads toolbar visibility from the meeting service and passes it on. It needs a ZMActivity
     * and the service, and does nothing without them.
     */
    private void refreshContentDesc(boolean force) {
        if (ConfInstMgr.getInstance().getConfStatusC().isInSceneSwitch()) {
            // 跳过切换过程中的回调
            return;
        }
        IZmMeetingService iZmMeetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        FragmentActivity activity = getActivity();
        if (!(activity instanceof ZMActivity) || iZmMeetingService == null) {
            return;
        }
        boolean isToolbarShowing = iZmMeetingService.isToolbarShowing(iZmMeetingService.getMainConfViewModel(activity));
        View view = getView();
        if (view != null) {
            updateContentDescIfNeed(getFragmentTAG(), isToolbarShowing, force);
        }
    }

    /**
     * Builds the text as the scene name, a space, then the toolbar shown or hidden string. It
     * always becomes the content description but is spoken only when accessibility is enabled.
     */
    private void announceForAccessibility(String scene, boolean showed) {
        View view = getView();
        if (view == null) {
            return;
        }
        String anouceString = String.format("%s %s", scene, getString(showed
                ? R.string.zm_description_scene_toolbar_showed_598922
                : R.string.zm_description_scene_toolbar_hided_598922));
        view.setContentDescription(anouceString);
        if (AccessibilityUtils.isAccessibilityEnabled(getContext())) {
            AccessibilityUtils.announceForAccessibility(view, anouceString);
        }
    }

    /**
     * Last scene tag and toolbar state handled by updateContentDescIfNeed; because they start as
     * null and false, the first call always counts as a scene change.
     */
    private String lastFragment = null;
    private boolean isToolbarVisible = false;

    /**
     * Sets the description, and announces it when accessibility is on, choosing it by scene tag
     * and toolbar visibility, but only when forced or when either value differs from the cache.
     * For example, after a call with user_video_fragment and the toolbar shown, a second unforced
     * call with the same values returns early, while one with the toolbar hidden selects the
     * hidden user video text.
     */
    private void updateContentDescIfNeed(String fragmentTag, boolean isToolbarShowing, boolean force) {
        View view = getView();
        if (view == null) {
            return;
        }
        Logger2.e(TAG, "[updateContentDescIfNeed] fragmentTag:" + fragmentTag + ", toolbarVisible:" + isToolbarShowing + ", forceSpoken:" + force);
        // The tag comparison is by reference, not String.equals.
        boolean needAnnouceForScene = lastFragment != fragmentTag;
        boolean needAnnouceForToolbar = isToolbarVisible != isToolbarShowing;
        // The cache is updated before the early return, so a skipped call still records the
        // current state.
        lastFragment = fragmentTag;
        isToolbarVisible = isToolbarShowing;
        if (!force && !needAnnouceForScene && !needAnnouceForToolbar) {
            return;
        }
        // Tags without a case here match neither switch and leave the description untouched,
        // though the cache was already updated.
        if (isToolbarShowing) {
            switch (fragmentTag) {
                case USER_VIDEO_FRAGMENT:
                    view.setContentDescription(getString(R.string.zm_description_scene_normal_toolbar_showed));
                    if (AccessibilityUtils.isAccessibilityEnabled(getContext())) {
                        AccessibilityUtils.announceForAccessibility(view, getString(R.string.zm_description_scene_normal_toolbar_showed));
                    }
                    break;
                case IMMERSIVE_FRAGMENT:
                    view.setContentDescription(getString(R.string.zm_description_scene_immersive_toolbar_showed_250024));
                    if (AccessibilityUtils.isAccessibilityEnabled(getContext())) {
                        AccessibilityUtils.announceForAccessibility(view, getString(R.string.zm_description_scene_immersive_toolbar_showed_250024));
                    }
                    break;
                case SCROLL_GALLERY_FRAGMENT:
                    view.setContentDescription(getString(R.string.zm_description_scene_gallery_video_toolbar_showed));
                    if (AccessibilityUtils.isAccessibilityEnabled(getContext())) {
                        AccessibilityUtils.announceForAccessibility(view, getString(R.string.zm_description_scene_gallery_video_toolbar_showed));
                    }
                    break;
                case USER_SHARE_FRAGMENT:
                    view.setContentDescription(getString(R.string.zm_description_scene_share_toolbar_showed));
                    if (AccessibilityUtils.isAccessibilityEnabled(getContext())) {
                        AccessibilityUtils.announceForAccessibility(view, getString(R.string.zm_description_scene_share_toolbar_showed));
                    }
                    break;
                // Proctoring uses the generic scene-plus-state format instead of a dedicated
                // string.
                case PROCTORING_GALLERY_FRAGMENT:
                    announceForAccessibility(getString(R.string.zm_description_scene_proctoring_552876), isToolbarShowing);
                    break;
            }
        } else {
            switch (fragmentTag) {
                case USER_VIDEO_FRAGMENT:
                    view.setContentDescription(getString(R.string.zm_description_scene_normal_toolbar_hided));
                    if (AccessibilityUtils.isAccessibilityEnabled(getContext())) {
                        AccessibilityUtils.announceForAccessibility(view, getString(R.string.zm_description_scene_normal_toolbar_hided));
                    }
                    break;
                case IMMERSIVE_FRAGMENT:
                    view.setContentDescription(getString(R.string.zm_description_scene_immersive_toolbar_hided_250024));
                    if (AccessibilityUtils.isAccessibilityEnabled(getContext())) {
                        AccessibilityUtils.announceForAccessibility(view, getString(R.string.zm_description_scene_immersive_toolbar_hided_250024));
                    }
                    break;
                case SCROLL_GALLERY_FRAGMENT:
                    view.setContentDescription(getString(R.string.zm_description_scene_gallery_video_toolbar_hided));
                    if (AccessibilityUtils.isAccessibilityEnabled(getContext())) {
                        AccessibilityUtils.announceForAccessibility(view, getString(R.string.zm_description_scene_gallery_video_toolbar_hided));
                    }
                    break;
                case USER_SHARE_FRAGMENT:
                    view.setContentDescription(getString(R.string.zm_description_scene_share_toolbar_hided));
                    if (AccessibilityUtils.isAccessibilityEnabled(getContext())) {
                        AccessibilityUtils.announceForAccessibility(view, getString(R.string.zm_description_scene_share_toolbar_hided));
                    }
                    break;
                case PROCTORING_GALLERY_FRAGMENT:
                    announceForAccessibility(getString(R.string.zm_description_scene_proctoring_552876), isToolbarShowing);
                    break;
            }
        }
    }
}
