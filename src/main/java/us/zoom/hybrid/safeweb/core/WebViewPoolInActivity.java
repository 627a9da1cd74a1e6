package us.zoom.hybrid.safeweb.core;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

/** The web view pool of one activity: it is built for, and holds, the activity its pages live in. */
public class WebViewPoolInActivity {

    @NonNull
    private final FragmentActivity activity;

    public WebViewPoolInActivity(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }
}
