/*
 * Binds the zm_clinical_notes_floating_window layout, a FrameLayout root wrapping one required
 * CardView. inflate builds the tree and passes it to bind, which resolves the card and throws
 * naming its id if it is missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmClinicalNotesFloatingWindowBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The only child this binding exposes; any content inside the card is reached through this
     * reference, not through separate fields.
     */
    @NonNull
    public final CardView cardview;

    private ZmClinicalNotesFloatingWindowBinding(@NonNull FrameLayout rootView,
            @NonNull CardView cardview) {
        this.rootView = rootView;
        this.cardview = cardview;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmClinicalNotesFloatingWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent throws at addView, because the inflation step itself
     * never attaches.
     */
    @NonNull
    public static ZmClinicalNotesFloatingWindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_clinical_notes_floating_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmClinicalNotesFloatingWindowBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id still held in id.
        int id;
        missingId: {
            id = R.id.cardview;
            CardView cardview = ViewBindings.findChildViewById(rootView, id);
            if (cardview == null) {
                break missingId;
            }

            // The cast to FrameLayout depends on the layout's root type; the card lookup alone
            // does not check it.
            return new ZmClinicalNotesFloatingWindowBinding((FrameLayout) rootView, cardview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
