/*
 * Holds typed references to the children of the card layout R.layout.zm_cardview_lobby_start,
 * whose root is a CardView. inflate loads the layout without attaching it, adds it to a parent if
 * asked, then calls bind. bind looks up each child by id in a fixed order and builds the binding
 * only when all of them are found. Otherwise it throws a NullPointerException naming the first
 * missing id.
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

public final class ZmCardviewLobbyStartBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ProgressBar progressBarBroadcasting;

    @NonNull
    public final TextView tips;

    @NonNull
    public final ZMTextButton zmBtnNotNow;

    @NonNull
    public final ZMTextButton zmBtnStart;

    @NonNull
    public final LinearLayout zmNotnowArea;

    @NonNull
    public final LinearLayout zmStartArea;

    /**
     * Only bind calls this constructor, after each argument is confirmed non-null. zmBtnNotNow and
     * zmBtnStart share a type, as do zmNotnowArea and zmStartArea. Swapped arguments would
     * compile, so the order must match the call in bind.
     */
    private ZmCardviewLobbyStartBinding(@NonNull final CardView rootView, @NonNull final ProgressBar progressBarBroadcasting, @NonNull final TextView tips, @NonNull final ZMTextButton zmBtnNotNow, @NonNull final ZMTextButton zmBtnStart, @NonNull final LinearLayout zmNotnowArea, @NonNull final LinearLayout zmStartArea) {
        this.rootView = rootView;
        this.progressBarBroadcasting = progressBarBroadcasting;
        this.tips = tips;
        this.zmBtnNotNow = zmBtnNotNow;
        this.zmBtnStart = zmBtnStart;
        this.zmNotnowArea = zmNotnowArea;
        this.zmStartArea = zmStartArea;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    /**
     * No parent is given, so the layout_ attributes on the CardView root take effect only once the
     * caller adds it to a container.
     */
    @NonNull
    public static ZmCardviewLobbyStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmCardviewLobbyStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching. Otherwise LayoutInflater would return
        // parent, and bind would cast parent to CardView. parent must be non-null when
        // attachToParent is true.
        final View view = inflater.inflate(R.layout.zm_cardview_lobby_start, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmCardviewLobbyStartBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.progressBarBroadcasting;
            final ProgressBar progressBarBroadcasting = ViewBindings.findChildViewById(rootView, id);
            if (progressBarBroadcasting == null) {
                break missingId;
            }

            id = R.id.tips;
            final TextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            // The R.id names mix snake case (zm_btn_not_now, zm_btn_start) and camel case
            // (zmNotnowArea, zmStartArea). They must be written exactly as the layout declares
            // them.
            id = R.id.zm_btn_not_now;
            final ZMTextButton zmBtnNotNow = ViewBindings.findChildViewById(rootView, id);
            if (zmBtnNotNow == null) {
                break missingId;
            }

            id = R.id.zm_btn_start;
            final ZMTextButton zmBtnStart = ViewBindings.findChildViewById(rootView, id);
            if (zmBtnStart == null) {
                break missingId;
            }

            id = R.id.zmNotnowArea;
            final LinearLayout zmNotnowArea = ViewBindings.findChildViewById(rootView, id);
            if (zmNotnowArea == null) {
                break missingId;
            }

            id = R.id.zmStartArea;
            final LinearLayout zmStartArea = ViewBindings.findChildViewById(rootView, id);
            if (zmStartArea == null) {
                break missingId;
            }

            // The cast runs only after all child lookups succeed. A root that is not a CardView
            // throws ClassCastException here.
            return new ZmCardviewLobbyStartBinding((CardView) rootView, progressBarBroadcasting, tips, zmBtnNotNow, zmBtnStart, zmNotnowArea, zmStartArea);
        }
        // For example, if zmStartArea is absent, id still holds R.id.zmStartArea and the message
        // ends with id/zmStartArea.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
