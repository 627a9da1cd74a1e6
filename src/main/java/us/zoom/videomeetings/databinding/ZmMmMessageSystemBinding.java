/*
 * Binds the system-message row, a LinearLayout root whose single required child is a ViewStub.
 * inflate passes the new root to bind, which looks up the stub and throws a NullPointerException
 * naming it if it is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMmMessageSystemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the stub itself; once inflated, a ViewStub replaces itself in its parent, so this
     * field keeps pointing at the detached stub, not the inflated content.
     */
    @NonNull
    public final ViewStub subMessage;

    private ZmMmMessageSystemBinding(@NonNull LinearLayout rootView,
            @NonNull ViewStub subMessage) {
        this.rootView = rootView;
        this.subMessage = subMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmMessageSystemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmMessageSystemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_mm_message_system, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmMessageSystemBinding bind(@NonNull View rootView) {
        // With a single child there is no labeled block; one null check decides between the error
        // and the binding.
        int id = R.id.subMessage;
        ViewStub subMessage = ViewBindings.findChildViewById(rootView, id);
        if (subMessage == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the root to be a LinearLayout.
        return new ZmMmMessageSystemBinding((LinearLayout) rootView, subMessage);
    }
}
