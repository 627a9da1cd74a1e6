/*
 * Binds the zm_sip_income_avatar layout, a RelativeLayout with two background views and one image,
 * to typed fields. Both inflate methods pass the new root to bind, which finds bg1, bg2 and
 * content in that order and throws a NullPointerException naming the first ID it cannot find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmSipIncomeAvatarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as a plain View like bg2, so any view class with this ID satisfies the lookup.
     */
    @NonNull
    public final View bg1;

    @NonNull
    public final View bg2;

    @NonNull
    public final ImageView content;

    /**
     * Only stores references; bind has already confirmed that every child exists.
     */
    private ZmSipIncomeAvatarBinding(@NonNull RelativeLayout rootView, @NonNull View bg1,
            @NonNull View bg2, @NonNull ImageView content) {
        this.rootView = rootView;
        this.bg1 = bg1;
        this.bg2 = bg2;
        this.content = content;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSipIncomeAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSipIncomeAvatarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for layout params without attaching; a true attachToParent with
        // a null parent makes addView throw a NullPointerException.
        View root = inflater.inflate(R.layout.zm_sip_income_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSipIncomeAvatarBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a missing child breaks out to the error path, skipping the constructor.
        missingId: {
            id = R.id.bg1;
            View bg1 = ViewBindings.findChildViewById(rootView, id);
            if (bg1 == null) {
                break missingId;
            }

            id = R.id.bg2;
            View bg2 = ViewBindings.findChildViewById(rootView, id);
            if (bg2 == null) {
                break missingId;
            }

            id = R.id.content;
            // Cast to ImageView on assignment, so a view of another class with ID content throws a
            // ClassCastException.
            ImageView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // Cast of the root; a root that is not a RelativeLayout throws a ClassCastException
            // here.
            return new ZmSipIncomeAvatarBinding((RelativeLayout) rootView, bg1, bg2, content);
        }
        // Reached only after a break, with id naming the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
