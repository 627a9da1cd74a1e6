/*
 * Holds typed references to the children of R.layout.zm_cardview_webinar_practice_session, whose
 * root is a CardView. inflate loads the layout, optionally adds it to a parent, and passes the
 * root to bind. bind checks each required child in turn and throws a NullPointerException naming
 * the first missing id. A returned binding therefore has every field set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.R;

public final class ZmCardviewWebinarPracticeSessionBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ProgressBar progressBarBroadcasting;

    @NonNull
    public final ZMTextButton zmBtnStartWebinar;

    @NonNull
    public final LinearLayout zmStartArea;

    @NonNull
    public final TextView zmStartWebinarTips;

    /**
     * Private, so bind is the only way to get an instance, and only after all four children are
     * found. The argument order must match the call in bind.
     */
    private ZmCardviewWebinarPracticeSessionBinding(@NonNull final CardView rootView, @NonNull final ProgressBar progressBarBroadcasting, @NonNull final ZMTextButton zmBtnStartWebinar, @NonNull final LinearLayout zmStartArea, @NonNull final TextView zmStartWebinarTips) {
        this.rootView = rootView;
        this.progressBarBroadcasting = progressBarBroadcasting;
        this.zmBtnStartWebinar = zmBtnStartWebinar;
        this.zmStartArea = zmStartArea;
        this.zmStartWebinarTips = zmStartWebinarTips;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    /**
     * No parent is given, so the root's layout_ attributes wait until the view is added to a
     * container.
     */
    @NonNull
    public static ZmCardviewWebinarPracticeSessionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmCardviewWebinarPracticeSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so that the CardView root, not parent, reaches bind.
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        final View view = inflater.inflate(R.layout.zm_cardview_webinar_practice_session, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmCardviewWebinarPracticeSessionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // R.id.progressBarBroadcasting is also used by the lobby-start card. Each binding
            // searches only beneath its own rootView, so the shared id resolves to this card's own
            // bar.
            id = R.id.progressBarBroadcasting;
            final ProgressBar progressBarBroadcasting = ViewBindings.findChildViewById(rootView, id);
            if (progressBarBroadcasting == null) {
                break missingId;
            }

            // Lookups run in this fixed order, and only the first missing id is reported.
            id = R.id.zmBtnStartWebinar;
            final ZMTextButton zmBtnStartWebinar = ViewBindings.findChildViewById(rootView, id);
            if (zmBtnStartWebinar == null) {
                break missingId;
            }

            id = R.id.zmStartArea;
            final LinearLayout zmStartArea = ViewBindings.findChildViewById(rootView, id);
            if (zmStartArea == null) {
                break missingId;
            }

            id = R.id.zmStartWebinarTips;
            final TextView zmStartWebinarTips = ViewBindings.findChildViewById(rootView, id);
            if (zmStartWebinarTips == null) {
                break missingId;
            }

            // rootView is cast to CardView last. A root of another class fails with
            // ClassCastException after all children have been found.
            return new ZmCardviewWebinarPracticeSessionBinding((CardView) rootView, progressBarBroadcasting, zmBtnStartWebinar, zmStartArea, zmStartWebinarTips);
        }
        // getResourceName turns the saved id into its full name. For example, a missing
        // zmStartWebinarTips gives a message ending in id/zmStartWebinarTips.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
