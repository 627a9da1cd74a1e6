/*
 * Gives typed access to the views of the zm_sip_call_new_nav layout, whose root must be a
 * ZMPrismLinearLayout holding a ViewPager2, a ViewStub and a ZMAlertView. Both inflate methods
 * inflate that layout and pass the result to bind, and bind also accepts a view inflated
 * elsewhere. bind looks up the three children by ID in a fixed order and builds the binding only
 * when all are found, so every public field is non-null and never reassigned.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.videomeetings.R;

public final class ZmSipCallNewNavBinding implements ViewBinding {
    @NonNull
    private final ZMPrismLinearLayout rootView;

    @NonNull
    public final ViewPager2 contentPager;

    /**
     * Holds the stub itself; once the stub is inflated, Android replaces it in the hierarchy with
     * the inflated layout, so this field then refers to a detached view rather than the banner.
     */
    @NonNull
    public final ViewStub stubCallForwardBanner;

    @NonNull
    public final ZMAlertView txtErrorMsg;

    private ZmSipCallNewNavBinding(@NonNull ZMPrismLinearLayout rootView,
            @NonNull ViewPager2 contentPager, @NonNull ViewStub stubCallForwardBanner,
            @NonNull ZMAlertView txtErrorMsg) {
        this.rootView = rootView;
        this.contentPager = contentPager;
        this.stubCallForwardBanner = stubCallForwardBanner;
        this.txtErrorMsg = txtErrorMsg;
    }

    @Override
    @NonNull
    public ZMPrismLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSipCallNewNavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSipCallNewNavBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false, so parent only supplies layout params here;
        // attaching happens through addView below, which throws if attachToParent is true while
        // parent is null.
        View root = inflater.inflate(R.layout.zm_sip_call_new_nav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSipCallNewNavBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Any null lookup breaks out of this block to the throw after it; since id is assigned
        // before each lookup, it then names the first view that was not found.
        missingId: {
            id = R.id.contentPager;
            ViewPager2 contentPager = ViewBindings.findChildViewById(rootView, id);
            if (contentPager == null) {
                break missingId;
            }

            id = R.id.stubCallForwardBanner;
            ViewStub stubCallForwardBanner = ViewBindings.findChildViewById(rootView, id);
            if (stubCallForwardBanner == null) {
                break missingId;
            }

            id = R.id.txtErrorMsg;
            ZMAlertView txtErrorMsg = ViewBindings.findChildViewById(rootView, id);
            if (txtErrorMsg == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind receives a root that is not a
            // ZMPrismLinearLayout, even when all three children exist.
            return new ZmSipCallNewNavBinding((ZMPrismLinearLayout) rootView, contentPager,
                    stubCallForwardBanner, txtErrorMsg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
