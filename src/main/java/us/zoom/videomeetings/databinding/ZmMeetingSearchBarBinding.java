/*
 * Binds the views of the zm_meeting_search_bar layout, whose root must be a LinearLayout, to typed
 * fields. The inflate overloads create the layout detached, optionally add it to a parent, and
 * then call bind. bind checks four child ids in turn and throws a NullPointerException naming the
 * first one it cannot find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMeetingSearchBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnCancel2;

    @NonNull
    public final ImageView btnClearSearchView;

    @NonNull
    public final EditText edtSearch;

    @NonNull
    public final ImageView imgSearch;

    @NonNull
    public final LinearLayout panelSearchBar;

    private ZmMeetingSearchBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCancel2,
                                      @NonNull ImageView btnClearSearchView,
                                      @NonNull EditText edtSearch, @NonNull ImageView imgSearch,
                                      @NonNull LinearLayout panelSearchBar) {
        this.rootView = rootView;
        this.btnCancel2 = btnCancel2;
        this.btnClearSearchView = btnClearSearchView;
        this.edtSearch = edtSearch;
        this.imgSearch = imgSearch;
        this.panelSearchBar = panelSearchBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMeetingSearchBarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnCancel2;
            ImageView btnCancel2 = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel2 == null) {
                break missingId;
            }

            id = R.id.btnClearSearchView;
            ImageView btnClearSearchView = ViewBindings.findChildViewById(rootView, id);
            if (btnClearSearchView == null) {
                break missingId;
            }

            id = R.id.edtSearch;
            EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
            if (edtSearch == null) {
                break missingId;
            }

            id = R.id.imgSearch;
            ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
            if (imgSearch == null) {
                break missingId;
            }

            // panelSearchBar is not looked up: it is the root itself, so it and getRoot refer to
            // the same LinearLayout. A root of any other class fails here with ClassCastException.
            LinearLayout panelSearchBar = (LinearLayout) rootView;

            return new ZmMeetingSearchBarBinding((LinearLayout) rootView, btnCancel2,
                    btnClearSearchView, edtSearch, imgSearch, panelSearchBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmMeetingSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout's own root layout parameters cannot be generated and are not
        // applied, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMeetingSearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only supplies layout parameters. That way inflate always
        // returns the layout's own root, which bind needs; attaching is done by hand below.
        View root = inflater.inflate(R.layout.zm_meeting_search_bar, parent, false);
        if (attachToParent) {
            // Dereferences parent, so passing attachToParent true with a null parent ends in
            // NullPointerException after the layout has already been inflated.
            parent.addView(root);
        }
        return bind(root);
    }
}
