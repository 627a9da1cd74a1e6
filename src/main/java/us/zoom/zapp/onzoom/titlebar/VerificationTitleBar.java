/*
 * Email-join title bar variant for verification. It restyles the back button and sets the
 * verification title. Its back press posts a signal on the view model instead of finishing the
 * activity.
 */
package us.zoom.zapp.onzoom.titlebar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import us.zoom.libtools.lifecycle.LiveDataWrapper;
import us.zoom.videomeetings.R;

public class VerificationTitleBar extends EmailJoinTitleBar {
    public static class VerificationViewModel extends EmailJoinViewModel {
        public VerificationViewModel() {
            super();
        }

        private final LiveDataWrapper<Object> signal = new LiveDataWrapper<>();

        @Override
        public void onBack2(@NonNull Fragment fragment) {
            // Posts a fresh Object on each press. The signal lives on the instance from
            // obtainViewModel, which is fragment-scoped once the fragment is added.
            signal.setValue(new Object());
        }

        public LiveDataWrapper<Object> getSignal() {
            return signal;
        }
    }

    private void applyVerificationLayout () {
        if (backButton != null) {
            backButton.setBackgroundResource(R.drawable.zm_v2_bg_small_text_btn_dark);
            backButton.setImageResource(R.drawable.zm_ic_btn_back_white);
        }
        if (titleText != null) {
            titleText.setText(R.string.zm_ze_verification_title_523701);
        }
    }

    @Override
    public void setup() {
        // Runs after the parent's setup, so this title replaces the email-join title.
        super.setup();
        applyVerificationLayout();
    }

    @NonNull
    @Override
    protected VerificationViewModel viewModelFor(@NonNull Fragment fragment) {
        return obtainViewModel(fragment, VerificationViewModel.class);
    }
}
