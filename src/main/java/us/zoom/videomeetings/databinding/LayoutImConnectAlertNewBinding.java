/*
 * Binds an alert layout with a LinearLayout root holding a Button, an ImageView and three
 * TextViews. The inflate overloads inflate it detached and route the root to bind. bind searches
 * for btn_retry, iv_icon, tv_body, tv_link and tv_title in that order. The binding exists only
 * when all five are found; otherwise bind throws a NullPointerException naming the first missing
 * id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class LayoutImConnectAlertNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnRetry;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvBody;

    @NonNull
    public final TextView tvLink;

    @NonNull
    public final TextView tvTitle;

    /**
     * The constructor is private so that bind is the only caller, and bind calls it only after all
     * five children were found.
     */
    private LayoutImConnectAlertNewBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnRetry, @NonNull ImageView ivIcon, @NonNull TextView tvBody,
            @NonNull TextView tvLink, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.ivIcon = ivIcon;
        this.tvBody = tvBody;
        this.tvLink = tvLink;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutImConnectAlertNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutImConnectAlertNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation: parent contributes layout params only. With attachToParent true,
        // parent must not be null.
        View root = inflater.inflate(R.layout.layout_im_connect_alert_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutImConnectAlertNewBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named.
        int id;
        // A break from any check jumps over the return to the throw after the block. Control
        // cannot simply fall out of the block, because the block ends in a return.
        missingId: {
            id = R.id.btn_retry;
            Button btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_body;
            TextView tvBody = ViewBindings.findChildViewById(rootView, id);
            if (tvBody == null) {
                break missingId;
            }

            id = R.id.tv_link;
            TextView tvLink = ViewBindings.findChildViewById(rootView, id);
            if (tvLink == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // This cast requires a LinearLayout at the root of the layout.
            return new LayoutImConnectAlertNewBinding((LinearLayout) rootView, btnRetry, ivIcon,
                    tvBody, tvLink, tvTitle);
        }
        // For example, with btn_retry and iv_icon present and tv_body absent, id equals
        // R.id.tv_body here, and the last two lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
