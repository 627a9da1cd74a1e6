/*
 * Inflates the zm_chat_list_footer layout, or wraps one already inflated, and holds its
 * LinearLayout root with three FrameLayout and two TextView children found by id. Both inflate
 * overloads end in bind, and bind is the only caller of the private constructor, so a returned
 * binding always holds all five views. A missing view stops binding with a NullPointerException
 * that names the view's resource.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmChatListFooterBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which hands it back as the LinearLayout that bind
     * cast it to.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public view field is final and set once in the constructor, so a binding keeps the
     * views it found at bind time for its whole life.
     */
    @NonNull
    public final FrameLayout panelContactRequests;

    @NonNull
    public final FrameLayout panelContentsInclude;

    @NonNull
    public final FrameLayout panelMessageInclude;

    @NonNull
    public final TextView zmContentsSearchInclude;

    @NonNull
    public final TextView zmMessageSearchInclude;

    /**
     * Arguments come only from bind, after each has passed its null check, so the constructor
     * stores them without checking again.
     */
    private ZmChatListFooterBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout panelContactRequests,
            @NonNull FrameLayout panelContentsInclude,
            @NonNull FrameLayout panelMessageInclude,
            @NonNull TextView zmContentsSearchInclude,
            @NonNull TextView zmMessageSearchInclude) {
        this.rootView = rootView;
        this.panelContactRequests = panelContactRequests;
        this.panelContentsInclude = panelContentsInclude;
        this.panelMessageInclude = panelMessageInclude;
        this.zmContentsSearchInclude = zmContentsSearchInclude;
        this.zmMessageSearchInclude = zmMessageSearchInclude;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmChatListFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build LayoutParams from, so the root's
        // layout attributes are not applied until some later parent adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmChatListFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false lets parent supply LayoutParams without
        // adding the view; the view is added below only on request, and a null parent with
        // attachToParent true makes addView throw a NullPointerException.
        View root = inflater.inflate(R.layout.zm_chat_list_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmChatListFooterBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives every failed lookup one exit: break jumps to the throw after the
        // block, while the success path returns from inside it.
        missingId: {
            // id is set before each lookup, so on a miss it already holds that view's id; e.g. if
            // panel_contents_include is absent, the block exits with id equal to
            // R.id.panel_contents_include and the three later lookups never run.
            id = R.id.panel_contact_requests;
            FrameLayout panelContactRequests = ViewBindings.findChildViewById(rootView, id);
            if (panelContactRequests == null) {
                break missingId;
            }

            id = R.id.panel_contents_include;
            FrameLayout panelContentsInclude = ViewBindings.findChildViewById(rootView, id);
            if (panelContentsInclude == null) {
                break missingId;
            }

            id = R.id.panel_message_include;
            FrameLayout panelMessageInclude = ViewBindings.findChildViewById(rootView, id);
            if (panelMessageInclude == null) {
                break missingId;
            }

            id = R.id.zm_contents_search_include;
            TextView zmContentsSearchInclude = ViewBindings.findChildViewById(rootView, id);
            if (zmContentsSearchInclude == null) {
                break missingId;
            }

            id = R.id.zm_message_search_include;
            TextView zmMessageSearchInclude = ViewBindings.findChildViewById(rootView, id);
            if (zmMessageSearchInclude == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed; the cast throws ClassCastException if
            // rootView is not a LinearLayout.
            return new ZmChatListFooterBinding((LinearLayout) rootView, panelContactRequests,
                    panelContentsInclude, panelMessageInclude, zmContentsSearchInclude,
                    zmMessageSearchInclude);
        }
        // getResourceName turns the numeric id into its full package:type/name string, so the
        // message names the view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
