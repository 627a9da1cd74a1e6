/*
 * Binds a FrameLayout-rooted layout with eight required children: three image buttons, two panels,
 * a thumbnail panel and two rendering views. inflate creates the tree from the layout resource and
 * always hands it to bind, which resolves the children one by one and constructs the binding only
 * when none is missing. A missing child stops the chain at once and raises NullPointerException
 * carrying that child's resource name. The root view itself is held privately and reached through
 * getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.confapp.meeting.scene.share.ZmUserShareView;
import com.belrozo.videobox.conference.ui.view.render.ZmActiveUserVideoView;
import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderViewPanel;

import us.zoom.videomeetings.R;

/**
 * Holds views only; it keeps no other state, and each field is fixed at construction.
 */
public final class ZmFragmentActiveUserShareLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView btnExitFullScreen;

    @NonNull
    public final AppCompatImageView btnSwitchNextScreen;

    @NonNull
    public final AppCompatImageView btnSwitchPreviousScreen;

    @NonNull
    public final RelativeLayout panelShareControlView;

    @NonNull
    public final FrameLayout panelShareView;

    @NonNull
    public final ZmThumbnailRenderViewPanel panelThumbnail;

    @NonNull
    public final ZmUserShareView shareVideoView;

    @NonNull
    public final ZmActiveUserVideoView videoView;

    /**
     * Private, so every instance passes through the lookups in bind before it exists.
     */
    private ZmFragmentActiveUserShareLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView btnExitFullScreen,
            @NonNull AppCompatImageView btnSwitchNextScreen,
            @NonNull AppCompatImageView btnSwitchPreviousScreen,
            @NonNull RelativeLayout panelShareControlView, @NonNull FrameLayout panelShareView,
            @NonNull ZmThumbnailRenderViewPanel panelThumbnail,
            @NonNull ZmUserShareView shareVideoView,
            @NonNull ZmActiveUserVideoView videoView) {
        this.rootView = rootView;
        this.btnExitFullScreen = btnExitFullScreen;
        this.btnSwitchNextScreen = btnSwitchNextScreen;
        this.btnSwitchPreviousScreen = btnSwitchPreviousScreen;
        this.panelShareControlView = panelShareControlView;
        this.panelShareView = panelShareView;
        this.panelThumbnail = panelThumbnail;
        this.shareVideoView = shareVideoView;
        this.videoView = videoView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false); the result is not attached anywhere.
     */
    @NonNull
    public static ZmFragmentActiveUserShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentActiveUserShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters at this point; attaching, if requested, is
        // done by the next step.
        View view = inflater.inflate(R.layout.zm_fragment_active_user_share_layout, parent, false);
        // A null parent together with a true flag throws NullPointerException here, before bind
        // runs.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmFragmentActiveUserShareLayoutBinding bind(@NonNull View rootView) {
        int id = R.id.btn_exit_full_screen;
        AppCompatImageView btnExitFullScreen = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (btnExitFullScreen != null) {
            id = R.id.btn_switch_next_screen;
            AppCompatImageView btnSwitchNextScreen = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnSwitchNextScreen != null) {
                id = R.id.btn_switch_previous_screen;
                AppCompatImageView btnSwitchPreviousScreen = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (btnSwitchPreviousScreen != null) {
                    id = R.id.panelShareControlView;
                    RelativeLayout panelShareControlView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                    if (panelShareControlView != null) {
                        id = R.id.panelShareView;
                        FrameLayout panelShareView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (panelShareView != null) {
                            id = R.id.panelThumbnail;
                            ZmThumbnailRenderViewPanel panelThumbnail = (ZmThumbnailRenderViewPanel) ViewBindings.findChildViewById(rootView, id);
                            if (panelThumbnail != null) {
                                id = R.id.shareVideoView;
                                ZmUserShareView shareVideoView = (ZmUserShareView) ViewBindings.findChildViewById(rootView, id);
                                if (shareVideoView != null) {
                                    id = R.id.videoView;
                                    ZmActiveUserVideoView videoView = (ZmActiveUserVideoView) ViewBindings.findChildViewById(rootView, id);
                                    if (videoView != null) {
                                        // All eight children were found; the root is cast to
                                        // FrameLayout only now, so a root of another type fails
                                        // with ClassCastException rather than the missing-view
                                        // message.
                                        return new ZmFragmentActiveUserShareLayoutBinding((FrameLayout) rootView, btnExitFullScreen, btnSwitchNextScreen, btnSwitchPreviousScreen, panelShareControlView, panelShareView, panelThumbnail, shareVideoView, videoView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the three buttons are found but panelShareControlView is not, id still holds
        // that panel's ID, and its resource name is placed in the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
