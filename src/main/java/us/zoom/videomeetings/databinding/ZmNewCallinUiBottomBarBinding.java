/*
 * Turns the bottom bar with accept and decline buttons into typed references under a LinearLayout
 * root. inflate builds the bar on its own and calls bind. ZmNewCallinBinding.bind also calls bind
 * directly on an already inflated child with this structure. bind finds the two buttons and reuses
 * the root as panelBottomBar, returning a full holder or throwing for the first missing button.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmNewCallinUiBottomBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnAccept;

    @NonNull
    public final Button btnDecline;

    /**
     * Same object as rootView, since bind assigns the root rather than searching for it.
     */
    @NonNull
    public final LinearLayout panelBottomBar;

    private ZmNewCallinUiBottomBarBinding(@NonNull LinearLayout rootView, @NonNull Button btnAccept,
            @NonNull Button btnDecline, @NonNull LinearLayout panelBottomBar) {
        this.rootView = rootView;
        this.btnAccept = btnAccept;
        this.btnDecline = btnDecline;
        this.panelBottomBar = panelBottomBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmNewCallinUiBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmNewCallinUiBottomBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attachToParent true needs a non-null parent for
        // the addView below.
        View root = inflater.inflate(R.layout.zm_new_callin_ui_bottom_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmNewCallinUiBottomBarBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is not found.
        int id;
        // btnAccept is checked before btnDecline, so if both are missing only btnAccept is named
        // in the exception.
        missingId: {
            id = R.id.btnAccept;
            Button btnAccept = ViewBindings.findChildViewById(rootView, id);
            if (btnAccept == null) {
                break missingId;
            }

            id = R.id.btnDecline;
            Button btnDecline = ViewBindings.findChildViewById(rootView, id);
            if (btnDecline == null) {
                break missingId;
            }

            // The root is not searched, because findChildViewById looks only below it. The cast
            // requires the root to be a LinearLayout and leaves id unchanged.
            LinearLayout panelBottomBar = (LinearLayout) rootView;

            return new ZmNewCallinUiBottomBarBinding((LinearLayout) rootView, btnAccept, btnDecline,
                    panelBottomBar);
        }
        // Example: with no btnDecline, the message ends with its full name in
        // package:id/btnDecline form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
