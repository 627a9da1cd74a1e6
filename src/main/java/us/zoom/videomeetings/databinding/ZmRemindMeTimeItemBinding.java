/*
 * Binds the zm_remind_me_time_item layout, a LinearLayout row with one time text. Its root doubles
 * as the remindMeTimeLayout field, so bind needs just one lookup and throws straight from the if
 * rather than through a labeled block.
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

public final class ZmRemindMeTimeItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Refers to the same object as rootView, since bind passes the root for both constructor
     * arguments.
     */
    @NonNull
    public final LinearLayout remindMeTimeLayout;
    @NonNull
    public final TextView remindMeTimeText;

    private ZmRemindMeTimeItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout remindMeTimeLayout, @NonNull TextView remindMeTimeText) {
        this.rootView = rootView;
        this.remindMeTimeLayout = remindMeTimeLayout;
        this.remindMeTimeText = remindMeTimeText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmRemindMeTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmRemindMeTimeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately below so that the inflater returns the item's own
        // LinearLayout, which bind casts.
        View root = inflater.inflate(R.layout.zm_remind_me_time_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmRemindMeTimeItemBinding bind(@NonNull View rootView) {
        // The root view itself is the time layout.
        LinearLayout remindMeTimeLayout = (LinearLayout) rootView;

        // The root is cast before this lookup, so a wrong root type fails with ClassCastException
        // before any missing-view check.
        int id = R.id.remind_me_time_text;
        TextView remindMeTimeText = ViewBindings.findChildViewById(rootView, id);
        if (remindMeTimeText == null) {
            // Turns the numeric ID into its resource name so the message reads remind_me_time_text
            // rather than a bare integer.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ZmRemindMeTimeItemBinding((LinearLayout) rootView, remindMeTimeLayout,
                remindMeTimeText);
    }
}
