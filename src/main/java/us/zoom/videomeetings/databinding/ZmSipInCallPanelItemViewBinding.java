/*
 * Binds the zm_sip_in_call_panel_item_view layout, a LinearLayout holding an image and a text, to
 * typed fields. inflate builds the layout and hands its root to bind, which requires panelImage
 * and panelText among the root's children and throws a NullPointerException naming the first one
 * absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmSipInCallPanelItemViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView panelImage;

    @NonNull
    public final TextView panelText;

    /**
     * Same object as rootView, because bind fills it with the root itself instead of searching for
     * a child.
     */
    @NonNull
    public final LinearLayout panelView;

    private ZmSipInCallPanelItemViewBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView panelImage, @NonNull TextView panelText,
            @NonNull LinearLayout panelView) {
        this.rootView = rootView;
        this.panelImage = panelImage;
        this.panelText = panelText;
        this.panelView = panelView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSipInCallPanelItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSipInCallPanelItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only for layout params; attaching, if asked, follows through
        // addView, and a null parent with attachToParent true throws a NullPointerException there.
        View root = inflater.inflate(R.layout.zm_sip_in_call_panel_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSipInCallPanelItemViewBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a missing child breaks out to the error path, while success returns from
        // inside.
        missingId: {
            id = R.id.panelImage;
            ImageView panelImage = ViewBindings.findChildViewById(rootView, id);
            if (panelImage == null) {
                break missingId;
            }

            id = R.id.panelText;
            TextView panelText = ViewBindings.findChildViewById(rootView, id);
            if (panelText == null) {
                break missingId;
            }

            // The root fills this field, so a root that is not a LinearLayout fails here with a
            // ClassCastException before the constructor runs.
            LinearLayout panelView = (LinearLayout) rootView;

            return new ZmSipInCallPanelItemViewBinding((LinearLayout) rootView, panelImage, panelText,
                    panelView);
        }
        // Reached only after a break; id still holds the ID that was not found, and its resource
        // name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
