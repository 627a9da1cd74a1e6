/*
 * Title bar for in-person events with a chevron back button, a title, an optional subtitle, and QR
 * code, info, AIC plus and refresh buttons. createView inflates the layout and caches these views,
 * and setup sets QR and chevron visibility from the main service before the parent binds
 * listeners. onClick passes the pressed view's id to routeClick, which calls the matching
 * InPersonViewModel method or opens AIC plus. performAction adds title and subtitle updates on top
 * of the base actions.
 */
package us.zoom.zapp.onzoom.titlebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.aicplus.pt.mgr.AicPtManager;
import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.bridge.aic.AicUIContextAdapter;
import us.zoom.module.api.bridge.aic.IChatAicService;
import us.zoom.videomeetings.R;
import us.zoom.zapp.internal.ZappModuleHelper;
import us.zoom.zapp.internal.app.base.FeatureToggleable;
import us.zoom.zapp.internal.app.pt.PtZappApp;
import us.zoom.zapp.onzoom.OnZoomRefreshViewModel;

public class InPersonTitleBar extends AbsOnZoomTitleBar {
    public static class InPersonViewModel extends BaseTitleBarViewModel {
        public InPersonViewModel() {
            super();
        }

        public void showInfo() {
            // Does nothing unless the base zapp is a PtZappApp; otherwise the OnZoom app receives
            // a hybrid info event.
            FeatureToggleable featureToggleable = ZappModuleHelper.getPtBaseZapp();
            if (featureToggleable instanceof PtZappApp) {
                ((PtZappApp) featureToggleable).getOnZoomApp().onHybridInfoEvent("");
            }
        }

        public void refresh(@NonNull Fragment fragment) {
            // The refresh view model comes from the fragment's own store, so observers of
            // OnZoomRefreshViewModel on the same fragment receive the request. A new Object is
            // sent on each press.
            final ViewModelProvider vmp = new ViewModelProvider(fragment);
            vmp.get(OnZoomRefreshViewModel.class).requestRefresh(new Object());
        }
    }

    private TextView titleText;
    private TextView subtitleText;
    private View chevronButton;
    protected View qrCodeButton;

    protected View infoButton;
    protected View aicPlusButton;
    protected ImageView refreshButton;

    @Override
    public void setup() {
        final IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (qrCodeButton != null) {
            // The QR button shows only for a logged-in user; with no main service it is hidden.
            qrCodeButton.setVisibility(mainService != null && mainService.isUserLogin() ? View.VISIBLE : View.GONE);
        }
        if (chevronButton != null) {
            // The chevron shows only when the main service reports a launch from settings for this
            // key.
            final boolean isFromSettings = mainService != null && mainService.queryIsLaunchFromSettingsByKey("Evetns");
            chevronButton.setVisibility(isFromSettings ? View.VISIBLE : View.GONE);
        }
        // Called last so bindClickListeners sees the visibility set above.
        super.setup();
    }

    @NonNull
    @Override
    protected InPersonViewModel viewModelFor(@NonNull Fragment fragment) {
        return obtainViewModel(fragment, InPersonViewModel.class);
    }

    @Override
    void applyInset() {
        if (chevronButton != null && fragment != null) {
            final FragmentActivity act = fragment.getActivity();
            if (act != null && AccessibilityUtils.isAccessibilityEnabled(act)) {
                AccessibilityUtils.requestAccessibilityFocus(chevronButton);
            }
        }
    }

    @Override
    void bindClickListeners() {
        if (chevronButton != null) {
            chevronButton.setOnClickListener(this);
        }
        // QR and info get a listener only when visible at this point. Chevron, AIC plus and
        // refresh are bound whenever they were found.
        if (qrCodeButton != null && qrCodeButton.getVisibility() == View.VISIBLE) {
            qrCodeButton.setOnClickListener(this);
        }
        if (infoButton != null && infoButton.getVisibility() == View.VISIBLE) {
            infoButton.setOnClickListener(this);
        }
        if (aicPlusButton != null) {
            aicPlusButton.setOnClickListener(this);
        }
        if (refreshButton != null) {
            refreshButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v != null && fragment != null) {
            routeClick(fragment, viewModelFor(fragment), v.getId());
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
            // Inflated with no parent, so the caller adds the returned view; the result is null
            // when the fragment has no context.
            titleBarView = LayoutInflater.from(ctx).inflate(R.layout.zm_zoom_event_inperson_title_layout, null);
        }
        if (titleBarView != null) {
            chevronButton = titleBarView.findViewById(R.id.ze_btn_chevron);
            qrCodeButton = titleBarView.findViewById(R.id.ze_btn_qrcode);
            titleText = titleBarView.findViewById(R.id.ze_txt_title);
            subtitleText = titleBarView.findViewById(R.id.ze_txt_subtitle);
            infoButton = titleBarView.findViewById(R.id.ze_btn_info);
            aicPlusButton = titleBarView.findViewById(R.id.ze_btn_aic_plus);
            refreshButton = titleBarView.findViewById(R.id.ze_btn_refresh);
        }
        return titleBarView;
    }

    private void setTitle(@Nullable String title) {
        if (titleText != null) {
            titleText.setText(String.valueOf(title));
        }
    }

    <T> void performAction(Action action, T data) {
        // The base actions run first and need a fragment. The title and subtitle updates below run
        // even when none is attached.
        super.performAction(action, data);
        switch (action) {
            case MODIFY_TITLE:
                // A non-String title is ignored, and the old title stays.
                if (data instanceof String) {
                    setTitle((String) data);
                }
                break;
            case MODIFY_SUBTITLE:
                // Any non-String data, including null, hides the subtitle.
                if (data instanceof String) {
                    setSubtitle((String) data);
                } else {
                    setSubtitle((String) null);
                }
                break;
            default:
                break;
        }
    }

    private void setSubtitle(@Nullable String subtitle) {
        if (subtitleText == null) {
            return;
        }
        // An empty or null subtitle hides the view rather than showing blank text: "Hall B" shows
        // it with that text, and "" hides it.
        if (!StringUtils.isEmptyOrNull(subtitle)) {
            if (subtitleText.getVisibility() != View.VISIBLE) {
                subtitleText.setVisibility(View.VISIBLE);
            }
            subtitleText.setText(subtitle);
        } else {
            if (subtitleText.getVisibility() == View.VISIBLE) {
                subtitleText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ids are checked in order, and an unknown id does nothing.
     */
    private void routeClick(@NonNull Fragment fragment, InPersonViewModel inPersonViewModel, int clickId) {
        if (clickId == R.id.ze_btn_chevron) {
            inPersonViewModel.onBack2(fragment);
        } else if (clickId == R.id.ze_btn_qrcode) {
            inPersonViewModel.showQrCode(fragment);
        } else if (clickId == R.id.ze_btn_info) {
            inPersonViewModel.showInfo();
        } else if (clickId == R.id.ze_btn_refresh) {
            inPersonViewModel.refresh(fragment);
        } else if (clickId == R.id.ze_btn_aic_plus && this.fragment != null) {
            IChatAicService chatAicService = ServiceBridge.getInstance().getService(IChatAicService.class);
            if (chatAicService != null) {
                chatAicService.registerAicUIContext(new AicUIContextAdapter() {
                    @Override
                    public String getUiMode() {
                        return "events";
                    }
                });
            }
            AicPtManager.getInstance().show(this.fragment.getActivity());
        }
    }
}
