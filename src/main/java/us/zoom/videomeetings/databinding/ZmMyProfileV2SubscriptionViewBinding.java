/*
 * Gives typed access to the zm_my_profile_v2_subscription_view layout, whose root is a
 * ZMPrismLinearLayout holding a Button and a ZMCommonTextView. bind finds the two children by id
 * and reuses the root itself as subscriptionLayout, so getRoot() and subscriptionLayout return the
 * same object. The inflate overloads create the tree and delegate to bind. bind throws naming the
 * first missing id, so an instance always holds both children.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmMyProfileV2SubscriptionViewBinding implements ViewBinding {
    @NonNull
    private final ZMPrismLinearLayout rootView;

    @NonNull
    public final Button btnSubscription;

    @NonNull
    public final ZMPrismLinearLayout subscriptionLayout;

    @NonNull
    public final ZMCommonTextView txtSubscription;

    private ZmMyProfileV2SubscriptionViewBinding(@NonNull ZMPrismLinearLayout rootView,
            @NonNull Button btnSubscription, @NonNull ZMPrismLinearLayout subscriptionLayout,
            @NonNull ZMCommonTextView txtSubscription) {
        this.rootView = rootView;
        this.btnSubscription = btnSubscription;
        this.subscriptionLayout = subscriptionLayout;
        this.txtSubscription = txtSubscription;
    }

    @NonNull
    @Override
    public ZMPrismLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMyProfileV2SubscriptionViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Only two lookups can fail here. If btnSubscription is missing, id is
        // R.id.btnSubscription at the break, and txtSubscription is not searched.
        missingId: {
            id = R.id.btnSubscription;
            Button btnSubscription = ViewBindings.findChildViewById(rootView, id);
            if (btnSubscription == null) {
                break missingId;
            }

            // No id lookup or null check is needed, because the root was supplied non-null. The
            // cast throws ClassCastException if the root is not a ZMPrismLinearLayout.
            ZMPrismLinearLayout subscriptionLayout = (ZMPrismLinearLayout) rootView;

            id = R.id.txtSubscription;
            ZMCommonTextView txtSubscription = ViewBindings.findChildViewById(rootView, id);
            if (txtSubscription == null) {
                break missingId;
            }

            return new ZmMyProfileV2SubscriptionViewBinding((ZMPrismLinearLayout) rootView, btnSubscription,
                    subscriptionLayout, txtSubscription);
        }
        // Reached only by a break, with id naming the first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmMyProfileV2SubscriptionViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container layout params apply and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMyProfileV2SubscriptionViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the root is added to parent below, so parent must be
        // non-null in that case.
        View root = inflater.inflate(R.layout.zm_my_profile_v2_subscription_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
