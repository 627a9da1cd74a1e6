/*
 * Gives typed access to an inflated companion-mode tip layout whose root is a CardView, holding
 * its icon and message views. Both inflate overloads produce the root view and pass it to bind.
 * bind finds each required child by ID and builds the instance, or throws if one is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmZeCompanionModeTipBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;
    @NonNull
    public final AppCompatImageView zmZeCompanionModeIcon;
    @NonNull
    public final TextView zmZeCompanionModeMessage;

    private ZmZeCompanionModeTipBinding(@NonNull CardView rootView, @NonNull AppCompatImageView zmZeCompanionModeIcon, @NonNull TextView zmZeCompanionModeMessage) {
        this.rootView = rootView;
        this.zmZeCompanionModeIcon = zmZeCompanionModeIcon;
        this.zmZeCompanionModeMessage = zmZeCompanionModeMessage;
    }

    @NonNull
    public static ZmZeCompanionModeTipBinding inflate(@NonNull LayoutInflater inflater) {
        return ZmZeCompanionModeTipBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ZmZeCompanionModeTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent with attachToParent false lets the inflater use the parent's layout params
        // for the root without adding it. It is added below only on request, so parent must be
        // non-null then.
        View root = inflater.inflate(R.layout.zm_ze_companion_mode_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ZmZeCompanionModeTipBinding.bind(root);
    }

    @NonNull
    public static ZmZeCompanionModeTipBinding bind(@NonNull View rootView) {
        String missingId;
        int id = R.id.zm_ze_companion_mode_icon;
        AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.zm_ze_companion_mode_message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message != null) {
                return new ZmZeCompanionModeTipBinding((CardView)rootView, icon, message);
            }
        }
        // id still holds the ID of the lookup that failed, so the error names that view. For
        // example, it holds the message ID when the icon was found but the message was not.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }
}
