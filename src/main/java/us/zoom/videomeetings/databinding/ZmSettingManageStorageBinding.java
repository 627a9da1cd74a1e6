/*
 * Binds the manage-storage screen: a constraint-layout root with a top bar and two parallel
 * sections, one for cache and one for chat files. Each section holds a title, a description, a
 * size label and a clear button. Both inflate overloads end in bind, which resolves all eleven
 * children in a fixed order: cache views first, then chat-file views, then the top bar. Every
 * child is a public final field set once in the private constructor, while the root stays private
 * behind getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

public final class ZmSettingManageStorageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button cacheClearButton;

    @NonNull
    public final ZMTextView cacheDescriptionTextView;

    @NonNull
    public final ConstraintLayout cacheSection;

    @NonNull
    public final ZMTextView cacheSizeTextView;

    @NonNull
    public final ZMTextView cacheTitleTextView;

    @NonNull
    public final Button chatFileClearButton;

    @NonNull
    public final ZMTextView chatFileDescriptionTextView;

    @NonNull
    public final ConstraintLayout chatFileSection;

    @NonNull
    public final ZMTextView chatFileSizeTextView;

    @NonNull
    public final ZMTextView chatFileTitleTextView;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    private ZmSettingManageStorageBinding(@NonNull ConstraintLayout rootView, @NonNull Button cacheClearButton, @NonNull ZMTextView cacheDescriptionTextView, @NonNull ConstraintLayout cacheSection, @NonNull ZMTextView cacheSizeTextView, @NonNull ZMTextView cacheTitleTextView, @NonNull Button chatFileClearButton, @NonNull ZMTextView chatFileDescriptionTextView, @NonNull ConstraintLayout chatFileSection, @NonNull ZMTextView chatFileSizeTextView, @NonNull ZMTextView chatFileTitleTextView, @NonNull ZMPrismDefaultTopBar topBar) {
        this.rootView = rootView;
        this.cacheClearButton = cacheClearButton;
        this.cacheDescriptionTextView = cacheDescriptionTextView;
        this.cacheSection = cacheSection;
        this.cacheSizeTextView = cacheSizeTextView;
        this.cacheTitleTextView = cacheTitleTextView;
        this.chatFileClearButton = chatFileClearButton;
        this.chatFileDescriptionTextView = chatFileDescriptionTextView;
        this.chatFileSection = chatFileSection;
        this.chatFileSizeTextView = chatFileSizeTextView;
        this.chatFileTitleTextView = chatFileTitleTextView;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSettingManageStorageBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attach, so the root lacks container layout
        // params until it is added somewhere with its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSettingManageStorageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached on purpose; if attachToParent is true, the root is added below, which
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.zm_setting_manage_storage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSettingManageStorageBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            id = R.id.cache_clear_button;
            // findChildViewById is generic, so the result is cast to Button at this assignment. A
            // view with this id but of another class throws ClassCastException rather than taking
            // the missing-view path.
            Button cacheClearButton = ViewBindings.findChildViewById(rootView, id);
            if (cacheClearButton == null) {
                break missingId;
            }

            id = R.id.cache_description_text_view;
            ZMTextView cacheDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (cacheDescriptionTextView == null) {
                break missingId;
            }

            id = R.id.cache_section;
            // cacheSection is itself a ConstraintLayout. Because the search covers all
            // descendants, the cache views above are found whether they sit inside it or directly
            // under the root.
            ConstraintLayout cacheSection = ViewBindings.findChildViewById(rootView, id);
            if (cacheSection == null) {
                break missingId;
            }

            id = R.id.cache_size_text_view;
            ZMTextView cacheSizeTextView = ViewBindings.findChildViewById(rootView, id);
            if (cacheSizeTextView == null) {
                break missingId;
            }

            id = R.id.cache_title_text_view;
            ZMTextView cacheTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (cacheTitleTextView == null) {
                break missingId;
            }

            id = R.id.chat_file_clear_button;
            Button chatFileClearButton = ViewBindings.findChildViewById(rootView, id);
            if (chatFileClearButton == null) {
                break missingId;
            }

            id = R.id.chat_file_description_text_view;
            ZMTextView chatFileDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (chatFileDescriptionTextView == null) {
                break missingId;
            }

            id = R.id.chat_file_section;
            ConstraintLayout chatFileSection = ViewBindings.findChildViewById(rootView, id);
            if (chatFileSection == null) {
                break missingId;
            }

            id = R.id.chat_file_size_text_view;
            ZMTextView chatFileSizeTextView = ViewBindings.findChildViewById(rootView, id);
            if (chatFileSizeTextView == null) {
                break missingId;
            }

            id = R.id.chat_file_title_text_view;
            ZMTextView chatFileTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (chatFileTitleTextView == null) {
                break missingId;
            }

            // The id name topBar is also looked up by other bindings; since the search starts from
            // this root, only this layout's top bar can match.
            id = R.id.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // The unchecked cast needs the layout root to be a ConstraintLayout; any other root
            // throws ClassCastException after all eleven lookups have passed.
            return new ZmSettingManageStorageBinding((ConstraintLayout) rootView, cacheClearButton,
                    cacheDescriptionTextView, cacheSection, cacheSizeTextView, cacheTitleTextView, chatFileClearButton,
                    chatFileDescriptionTextView, chatFileSection, chatFileSizeTextView, chatFileTitleTextView, topBar);
        }
        // Example: with every cache view present but chat_file_size_text_view absent, id holds
        // R.id.chat_file_size_text_view. Its resource name comes back in package:id/entry form,
        // using the layout's id name rather than the camel-case field name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
