/*
 * Gives typed access to the zm_view_international_login layout, whose root view is itself the
 * ZmInternationalLoginPanel. Both inflate overloads lead into bind. bind rejects a null root and
 * casts it to the panel type. The binding then returns that one object from getRoot and also
 * exposes it as the public panel field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belrozo.videobox.login.view.ZmInternationalLoginPanel;

import us.zoom.videomeetings.R;

public final class ZmViewInternationalLoginBinding implements ViewBinding {
    @NonNull
    private final ZmInternationalLoginPanel rootView;

    @NonNull
    public final ZmInternationalLoginPanel zmInternationalLoginPanel;

    private ZmViewInternationalLoginBinding(@NonNull ZmInternationalLoginPanel rootView, @NonNull ZmInternationalLoginPanel zmInternationalLoginPanel) {
        this.rootView = rootView;
        this.zmInternationalLoginPanel = zmInternationalLoginPanel;
    }

    @Override
    @NonNull
    public ZmInternationalLoginPanel getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmViewInternationalLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmViewInternationalLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent is still used to build the root's layout params. The
        // addView call below attaches the root only when asked, and a true flag with a null parent
        // makes addView throw.
        View root = inflater.inflate(R.layout.zm_view_international_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmViewInternationalLoginBinding bind(@NonNull View rootView) {
        // This explicit check reports a null root as a NullPointerException naming rootView,
        // because no child lookup happens that would otherwise fail first.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ZmInternationalLoginPanel zmInternationalLoginPanel;
        // No child is searched for, since the root is the panel. A layout whose top element is
        // another type fails here with ClassCastException.
        zmInternationalLoginPanel = (ZmInternationalLoginPanel) rootView;

        return new ZmViewInternationalLoginBinding((ZmInternationalLoginPanel) rootView, zmInternationalLoginPanel
        );
    }
}
