/*
 * Binds the zm_survivability_bottom_sheet layout, a ConstraintLayout root with two required text
 * views. inflate builds the tree and optionally adds it to a parent. bind then looks up
 * survivability_learn_more and survivability_learn_more_tip in that order and either builds the
 * binding or throws naming the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmSurvivabilityBottomSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView survivabilityLearnMore;

    @NonNull
    public final TextView survivabilityLearnMoreTip;

    private ZmSurvivabilityBottomSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView survivabilityLearnMore, @NonNull TextView survivabilityLearnMoreTip) {
        this.rootView = rootView;
        this.survivabilityLearnMore = survivabilityLearnMore;
        this.survivabilityLearnMoreTip = survivabilityLearnMoreTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSurvivabilityBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because the root is added with addView
     * after inflating with attachToRoot false.
     */
    @NonNull
    public static ZmSurvivabilityBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_survivability_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSurvivabilityBottomSheetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The field names are camelCase forms of these snake_case ids; bind pairs each id with
            // its field by position in this code, not by name.
            id = R.id.survivability_learn_more;
            TextView survivabilityLearnMore = ViewBindings.findChildViewById(rootView, id);
            if (survivabilityLearnMore == null) {
                break missingId;
            }

            id = R.id.survivability_learn_more_tip;
            TextView survivabilityLearnMoreTip = ViewBindings.findChildViewById(rootView, id);
            if (survivabilityLearnMoreTip == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only after both lookups pass, so a wrong root
            // type surfaces as ClassCastException rather than as the missing-view error.
            return new ZmSurvivabilityBottomSheetBinding((ConstraintLayout) rootView, survivabilityLearnMore,
                    survivabilityLearnMoreTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
