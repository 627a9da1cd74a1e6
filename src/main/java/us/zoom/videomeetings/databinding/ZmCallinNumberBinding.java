/*
 * Binds the zm_callin_number layout, a LinearLayout root holding one TextView, to typed fields
 * through the same inflate-then-bind path as the other bindings here.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmCallinNumberBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView: bind assigns the root itself here instead of looking it up, so this
     * field and getRoot return one view.
     */
    @NonNull
    public final LinearLayout panelCallInNumber1;

    @NonNull
    public final TextView txtCallinNumber;

    private ZmCallinNumberBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout panelCallInNumber1, @NonNull TextView txtCallinNumber) {
        this.rootView = rootView;
        this.panelCallInNumber1 = panelCallInNumber1;
        this.txtCallinNumber = txtCallinNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmCallinNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmCallinNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_callin_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmCallinNumberBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out to the error below.
        int id;
        missingId: {
            // The root is cast without a lookup, so a root that is not a LinearLayout throws
            // ClassCastException here, before any child is searched.
            LinearLayout panelCallInNumber1 = (LinearLayout) rootView;

            // This is the only lookup; when it returns null, the error names txtCallinNumber.
            id = R.id.txtCallinNumber;
            TextView txtCallinNumber = ViewBindings.findChildViewById(rootView, id);
            if (txtCallinNumber == null) {
                break missingId;
            }

            return new ZmCallinNumberBinding((LinearLayout) rootView, panelCallInNumber1,
                    txtCallinNumber);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
