/*
 * Binds the zm_pbx_sms_summary_titlebar layout: a RelativeLayout root holding an icon, a title
 * text, and a pull bar inside its own container. bind finds four children by ID in a fixed order.
 * It also exposes the root a second time as rlSmartSummaryContainer, so the binding has five
 * public views from four lookups. The inflate overloads create the root and always finish in bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmPbxSmsSummaryTitlebarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView pullBar;

    @NonNull
    public final LinearLayoutCompat pullBarContainer;

    /**
     * Not a child but the root itself, assigned in bind without a lookup. Anything set on it also
     * applies to the view returned by getRoot.
     */
    @NonNull
    public final RelativeLayout rlSmartSummaryContainer;

    @NonNull
    public final AppCompatTextView tvSummaryTitle;

    /**
     * Private; reached only from bind once iv_icon, pullBar, pull_bar_container and tvSummaryTitle
     * have all been found.
     */
    private ZmPbxSmsSummaryTitlebarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
            @NonNull ImageView pullBar, @NonNull LinearLayoutCompat pullBarContainer,
            @NonNull RelativeLayout rlSmartSummaryContainer, @NonNull AppCompatTextView tvSummaryTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.pullBar = pullBar;
        this.pullBarContainer = pullBarContainer;
        this.rlSmartSummaryContainer = rlSmartSummaryContainer;
        this.tvSummaryTitle = tvSummaryTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPbxSmsSummaryTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxSmsSummaryTitlebarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching stays false here so bind receives this root and not the parent. The parent, if
        // given, only shapes the root's layout params.
        View root = inflater.inflate(R.layout.zm_pbx_sms_summary_titlebar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run iv_icon, pullBar, pull_bar_container, tvSummaryTitle, and the first absent
     * one is reported. With both pullBar and tvSummaryTitle missing, the error names only pullBar.
     */
    @NonNull
    public static ZmPbxSmsSummaryTitlebarBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.pullBar;
            ImageView pullBar = ViewBindings.findChildViewById(rootView, id);
            if (pullBar == null) {
                break missingId;
            }

            id = R.id.pull_bar_container;
            LinearLayoutCompat pullBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (pullBarContainer == null) {
                break missingId;
            }

            // The root needs no lookup, and this cast fails with ClassCastException if the top
            // element is not a RelativeLayout. id still holds R.id.pull_bar_container, which is
            // harmless because this step never breaks out.
            RelativeLayout rlSmartSummaryContainer = (RelativeLayout) rootView;

            id = R.id.tvSummaryTitle;
            AppCompatTextView tvSummaryTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSummaryTitle == null) {
                break missingId;
            }

            return new ZmPbxSmsSummaryTitlebarBinding((RelativeLayout) rootView, ivIcon, pullBar, pullBarContainer,
                    rlSmartSummaryContainer, tvSummaryTitle);
        }
        // Reached only by a break, so id is always one of the four looked-up IDs and never the
        // root's.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
