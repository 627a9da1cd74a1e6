/*
 * Binds the zm_remind_me_action_sheet layout, a ConstraintLayout with a header, a RecyclerView of
 * times, a divider above it and a cancel button. inflate creates the view tree and hands it to
 * bind, which resolves the four children in a fixed order and throws naming the first one absent.
 * The binding holds no state beyond these references.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmRemindMeActionSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final TextView remindMeHeader;
    @NonNull
    public final RecyclerView remindMeTimeRecyclerview;
    /**
     * Typed as plain View, so any view class under upper_recyclerview_divider satisfies bind.
     */
    @NonNull
    public final View upperRecyclerviewDivider;

    private ZmRemindMeActionSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnCancel, @NonNull TextView remindMeHeader,
            @NonNull RecyclerView remindMeTimeRecyclerview, @NonNull View upperRecyclerviewDivider) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.remindMeHeader = remindMeHeader;
        this.remindMeTimeRecyclerview = remindMeTimeRecyclerview;
        this.upperRecyclerviewDivider = upperRecyclerviewDivider;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmRemindMeActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater ignores the root element's layout_ attributes, leaving
        // layout params to whoever adds the view later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmRemindMeActionSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_remind_me_action_sheet, parent, false);
        // Attaching here, after inflating with attach off, keeps root pointing at the layout's
        // ConstraintLayout rather than at parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmRemindMeActionSheetBinding bind(@NonNull View rootView) {
        int id;
        // findChildViewById searches only beneath rootView, never rootView itself, so every ID
        // looked up here must belong to a descendant.
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.remind_me_header;
            TextView remindMeHeader = ViewBindings.findChildViewById(rootView, id);
            if (remindMeHeader == null) {
                break missingId;
            }

            id = R.id.remind_me_time_recyclerview;
            RecyclerView remindMeTimeRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (remindMeTimeRecyclerview == null) {
                break missingId;
            }

            id = R.id.upper_recyclerview_divider;
            View upperRecyclerviewDivider = ViewBindings.findChildViewById(rootView, id);
            if (upperRecyclerviewDivider == null) {
                break missingId;
            }

            // The cast holds only when rootView came from this layout; another root type throws
            // ClassCastException.
            return new ZmRemindMeActionSheetBinding((ConstraintLayout) rootView, btnCancel,
                    remindMeHeader, remindMeTimeRecyclerview, upperRecyclerviewDivider);
        }
        // Reached only via break; id still holds the ID of the failed lookup, for instance
        // remind_me_time_recyclerview when that view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
