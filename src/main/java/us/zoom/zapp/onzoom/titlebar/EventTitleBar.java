/*
 * Title bar for virtual events with a back button, a title and a resize button. createView
 * inflates the layout and caches the three views, and setup binds the back listener and decides
 * whether resize shows. onClick sends back and resize presses to the view model from viewModelFor,
 * so subclasses change behaviour by overriding that view model. Resize shows only when the lobby
 * user matches the login user and the host activity is not a SimpleActivity.
 */
package us.zoom.zapp.onzoom.titlebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.videomeetings.R;
import us.zoom.zapp.internal.ZappModuleHelper;
import us.zoom.zapp.internal.app.base.FeatureToggleable;
import us.zoom.zapp.internal.app.pt.PtZappApp;

public class EventTitleBar extends AbsOnZoomTitleBar {
    public static class EventTitleBarViewModel extends BaseTitleBarViewModel {
        public EventTitleBarViewModel() {
            super();
        }
    }

    protected ImageButton backButton;
    protected TextView titleText;
    protected View resizeButton;

    private boolean isInSimpleActivity() {
        return fragment != null && fragment.getActivity() instanceof SimpleActivity;
    }

    /**
     * Returns false when the base zapp is not a PtZappApp, which keeps the resize button hidden.
     */
    private boolean isLobbyUserSameAsLogin() {
        FeatureToggleable featureToggleable = ZappModuleHelper.getPtBaseZapp();

        if (featureToggleable instanceof PtZappApp) {
            return ((PtZappApp) featureToggleable).getOnZoomApp().isLobbyUserIdSameAsLoginUserId();
        }
        return false;
    }

    private void applyResizeVisibility() {
        if (resizeButton != null) {
            resizeButton.setVisibility(isLobbyUserSameAsLogin() && !isInSimpleActivity() ? View.VISIBLE : View.GONE);
            // The listener is set even while the button is hidden, so a press works once
            // UPDATE_RESIZE_UI shows it.
            resizeButton.setOnClickListener(this);
        }
    }

    @Override
    public void setup() {
        super.setup();
        applyResizeVisibility();
    }

    @NonNull
    @Override
    protected EventTitleBarViewModel viewModelFor(@NonNull Fragment fragment) {
        return obtainViewModel(fragment, EventTitleBarViewModel.class);
    }

    @Override
    public void applyInset() {
        // When accessibility is enabled, focus is requested on the back button. Nothing happens
        // before createView has found it or while no fragment is attached.
        if (backButton != null && fragment != null) {
            final FragmentActivity act = fragment.getActivity();
            if (act != null && AccessibilityUtils.isAccessibilityEnabled(act)) {
                AccessibilityUtils.requestAccessibilityFocus(backButton);
            }
        }
    }

    @Override
    void bindClickListeners() {
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v != null && fragment != null) {
            final BaseTitleBarViewModel vm = viewModelFor(fragment);
            final int id = v.getId();
            if (id == R.id.ze_btn_back) {
                vm.onBack2(fragment);
            } else if (id == R.id.ze_btn_resize) {
                vm.onResize(fragment);
            }
        }
    }

    @Nullable
    @Override
    public View createView() {
        if (fragment == null) {
            return null;
        }

        View titleBarView = null;
        final Context ctx = fragment.getContext();
        if (ctx != null) {
            // Inflated with no parent, so the caller must add the returned view; the result is
            // null when the fragment has no context.
            titleBarView = LayoutInflater.from(ctx).inflate(R.layout.zm_zoom_event_title_layout, null);
        }
        if (titleBarView != null) {
            backButton = titleBarView.findViewById(R.id.ze_btn_back);
            titleText = titleBarView.findViewById(R.id.ze_txt_title);
            resizeButton = titleBarView.findViewById(R.id.ze_btn_resize);
        }
        return titleBarView;
    }

    @Override
    void sendAction(Action action) {
        super.sendAction(action);
        // Runs after the base handling, so UPDATE_RESIZE_UI recomputes visibility. performAction,
        // reached through dispatchActionWithData, never gets to this step.
        switch (action) {
            case UPDATE_RESIZE_UI:
                applyResizeVisibility();
                break;
            default:
                break;
        }
    }
}
