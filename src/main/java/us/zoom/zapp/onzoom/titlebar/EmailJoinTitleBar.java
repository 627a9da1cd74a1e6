/*
 * Event title bar for joining by email. It hides the resize button and shows the email-join title.
 * Its back press finishes the host activity instead of going through OnZoomLogic.
 */
package us.zoom.zapp.onzoom.titlebar;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import us.zoom.videomeetings.R;

public class EmailJoinTitleBar extends EventTitleBar {
    public static class EmailJoinViewModel extends EventTitleBarViewModel {
        @Override
        public void onBack2(@NonNull Fragment fragment) {
            final Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    private void applyEmailLayout() {
        if (resizeButton != null) {
            resizeButton.setVisibility(View.GONE);
        }
        if (titleText != null) {
            titleText.setText(R.string.zm_ze_join_via_email_title_523701);
        }
    }

    @Override
    public void setup() {
        // Runs after the parent's setup, which sets the resize button's visibility, so hiding it
        // here overrides that.
        super.setup();
        applyEmailLayout();
    }

    @NonNull
    @Override
    protected EmailJoinViewModel viewModelFor(@NonNull Fragment fragment) {
        return obtainViewModel(fragment, EmailJoinViewModel.class);
    }
}
