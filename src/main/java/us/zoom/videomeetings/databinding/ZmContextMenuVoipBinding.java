/*
 * Binds a menu row layout: a LinearLayout holding a ProgressBar and a TextView. Either inflate
 * method builds the row from its layout and passes it to bind. bind finds both views by id and
 * returns a binding only when each is present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmContextMenuVoipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * If the view with this id is not a ProgressBar, the assignment in bind throws
     * ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final ProgressBar progressCallVoIP;

    @NonNull
    public final TextView txtCallViaVoIP;

    private ZmContextMenuVoipBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar progressCallVoIP, @NonNull TextView txtCallViaVoIP) {
        this.rootView = rootView;
        this.progressCallVoIP = progressCallVoIP;
        this.txtCallViaVoIP = txtCallViaVoIP;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmContextMenuVoipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmContextMenuVoipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given, it only supplies layout params here. Attachment happens below if
        // requested, and requesting it with a null parent throws.
        View root = inflater.inflate(R.layout.zm_context_menu_voip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmContextMenuVoipBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // The progress bar is checked first, then the text; whichever is missing first is the
            // one reported.
            id = R.id.progressCallVoIP;
            ProgressBar progressCallVoIP = ViewBindings.findChildViewById(rootView, id);
            if (progressCallVoIP == null) {
                break missingId;
            }

            id = R.id.txtCallViaVoIP;
            TextView txtCallViaVoIP = ViewBindings.findChildViewById(rootView, id);
            if (txtCallViaVoIP == null) {
                break missingId;
            }

            return new ZmContextMenuVoipBinding((LinearLayout) rootView, progressCallVoIP,
                    txtCallViaVoIP);
        }
        // id holds the last id tried, which is the missing one, because each assignment comes
        // before its lookup and the break follows right after the null check.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
