/*
 * Binds a header layout whose LinearLayout root contains one required ZMCommonTextView,
 * txRuleHeader. Inflation passes the root to bind, which finds that child by id or throws naming
 * it. The resulting binding always holds the root and a non-null txRuleHeader.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmSchedulePHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMCommonTextView txRuleHeader;

    /**
     * bind is the only caller, so txRuleHeader is never null here.
     */
    private ZmSchedulePHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull ZMCommonTextView txRuleHeader) {
        this.rootView = rootView;
        this.txRuleHeader = txRuleHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSchedulePHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSchedulePHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the returned view is the header root, which bind needs to
        // search.
        View root = inflater.inflate(R.layout.zm_schedule_p_header, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSchedulePHeaderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // With a single lookup, a break here always means txRuleHeader is missing.
        missingId: {
            id = R.id.txRuleHeader;
            // Searches the descendants of rootView; a view with this id but a class other than
            // ZMCommonTextView fails with ClassCastException on assignment.
            ZMCommonTextView txRuleHeader = ViewBindings.findChildViewById(rootView, id);
            if (txRuleHeader == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout.
            return new ZmSchedulePHeaderBinding((LinearLayout) rootView, txRuleHeader);
        }
        // Resolves the txRuleHeader id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
