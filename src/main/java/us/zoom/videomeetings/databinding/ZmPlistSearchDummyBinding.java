/*
 * Holds typed references to a FrameLayout root, a ZMCommonTextView and a LinearLayout from one
 * layout resource. Both inflate overloads create the view tree and pass it to bind, and bind can
 * also be used on an existing tree. bind resolves each child by id and throws if any is absent, so
 * every returned instance has all fields set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmPlistSearchDummyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ZMCommonTextView edtSearchDummy;

    @NonNull
    public final LinearLayout panelEditSearchDummy;

    private ZmPlistSearchDummyBinding(@NonNull FrameLayout rootView, @NonNull ZMCommonTextView edtSearchDummy, @NonNull LinearLayout panelEditSearchDummy) {
        this.rootView = rootView;
        this.edtSearchDummy = edtSearchDummy;
        this.panelEditSearchDummy = panelEditSearchDummy;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPlistSearchDummyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent-specific layout params and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPlistSearchDummyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always left to addView below, so passing true with a null parent fails
        // there.
        View root = inflater.inflate(R.layout.zm_plist_search_dummy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPlistSearchDummyBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out here with id still holding the absent view's id, so the
        // message below names the first missing view in lookup order.
        missingId: {
            id = R.id.edtSearchDummy;
            ZMCommonTextView edtSearchDummy = ViewBindings.findChildViewById(rootView, id);
            if (edtSearchDummy == null) {
                break missingId;
            }

            id = R.id.panelEditSearchDummy;
            LinearLayout panelEditSearchDummy = ViewBindings.findChildViewById(rootView, id);
            if (panelEditSearchDummy == null) {
                break missingId;
            }

            return new ZmPlistSearchDummyBinding((FrameLayout) rootView, edtSearchDummy, panelEditSearchDummy);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
