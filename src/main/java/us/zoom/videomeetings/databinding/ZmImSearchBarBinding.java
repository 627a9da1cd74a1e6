/*
 * Binds the zm_im_search_bar layout to typed fields: a RelativeLayout root holding a clear button,
 * an edit text, a search icon and an indicator text view. inflate builds the hierarchy and hands
 * it to bind. bind looks up each required child by id and throws a NullPointerException naming the
 * first one it cannot find. The root is reachable twice, through getRoot and searchBarLayout, and
 * both return the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmImSearchBarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button searchBarClearBtn;

    @NonNull
    public final EditText searchBarEditText;

    @NonNull
    public final ImageView searchBarImgSearch;

    /**
     * No child lookup fills this field: bind stores the root view here, so it is identical to
     * rootView.
     */
    @NonNull
    public final RelativeLayout searchBarLayout;

    @NonNull
    public final TextView searchIndicator;

    /**
     * This constructor is private, so bind is the only path that builds an instance. It receives
     * the root twice, as rootView and as relativeLayout.
     */
    private ZmImSearchBarBinding(@NonNull RelativeLayout rootView, @NonNull Button button, @NonNull EditText editText,
                                 @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout,
                                 @NonNull TextView textView) {
        this.rootView = rootView;
        this.searchBarClearBtn = button;
        this.searchBarEditText = editText;
        this.searchBarImgSearch = imageView;
        this.searchBarLayout = relativeLayout;
        this.searchIndicator = textView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmImSearchBarBinding bind(@NonNull View view) {
        // id is reassigned before every lookup so the throw below reports exactly the view that
        // was missing. For example, if the button and edit text are found but searchBarImgSearch
        // is absent, the message names searchBarImgSearch and searchIndicator is never searched
        // for.
        int id = R.id.searchBarClearBtn;
        // findChildViewById searches the views under the given root and returns null when no view
        // has the id. A view that has the id but is not a Button fails the cast with
        // ClassCastException.
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.searchBarEditText;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
            if (editText != null) {
                id = R.id.searchBarImgSearch;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    // The root is cast between two lookups. A root that is not a RelativeLayout
                    // throws ClassCastException here, before searchIndicator is checked.
                    RelativeLayout relativeLayout = (RelativeLayout) view;
                    id = R.id.searchIndicator;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        return new ZmImSearchBarBinding(relativeLayout, button, editText, imageView, relativeLayout,
                                textView);
                    }
                }
            }
        }
        // Execution reaches this line only when one of the nested null checks failed.
        // getResourceName turns the integer id into its full package:type/entry name for the
        // message.
        throw new NullPointerException(("Missing required view with ID: ").concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmImSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmImSearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The parent supplies only layout parameters, and attaching is done manually afterwards.
        // That way the inflater returns the layout root, not parent, for bind. attachToParent true
        // needs a non-null parent.
        View inflate = inflater.inflate(R.layout.zm_im_search_bar, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
