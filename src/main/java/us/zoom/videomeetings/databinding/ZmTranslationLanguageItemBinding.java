/*
 * Binds zm_translation_language_item, a ConstraintLayout root, to a selection image and a text
 * view, and exposes the root a second time as languageLayout. inflate creates the layout and
 * passes it to bind. bind takes languageLayout from the root itself, then looks up the two
 * children and throws a NullPointerException naming the first one missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmTranslationLanguageItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as the root: bind assigns rootView to it rather than looking it up, so getRoot()
     * and languageLayout are identical.
     */
    @NonNull
    public final ConstraintLayout languageLayout;

    @NonNull
    public final ImageView selectedLanguage;

    @NonNull
    public final TextView translationText;

    private ZmTranslationLanguageItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout languageLayout, @NonNull ImageView selectedLanguage,
            @NonNull TextView translationText) {
        this.rootView = rootView;
        this.languageLayout = languageLayout;
        this.selectedLanguage = selectedLanguage;
        this.translationText = translationText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmTranslationLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmTranslationLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; when attachToParent is true, addView below attaches
        // the root and parent must be non-null.
        View root = inflater.inflate(R.layout.zm_translation_language_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmTranslationLanguageItemBinding bind(@NonNull View rootView) {
        // On the first missing child, leave the block and report its id.
        int id;
        missingId: {
            // No lookup is done here, so languageLayout can never be the missing view. If the root
            // is not a ConstraintLayout, this cast throws ClassCastException before any child is
            // checked.
            ConstraintLayout languageLayout = (ConstraintLayout) rootView;

            // The id, not the field name, decides which view is found and what the error message
            // names.
            id = R.id.selected_language;
            ImageView selectedLanguage = ViewBindings.findChildViewById(rootView, id);
            if (selectedLanguage == null) {
                break missingId;
            }

            id = R.id.translation_text;
            TextView translationText = ViewBindings.findChildViewById(rootView, id);
            if (translationText == null) {
                break missingId;
            }

            // Root and languageLayout are passed as the same object, so both fields refer to one
            // view.
            return new ZmTranslationLanguageItemBinding((ConstraintLayout) rootView,
                    languageLayout, selectedLanguage, translationText);
        }
        // Reached only after a break, with id holding either R.id.selected_language or
        // R.id.translation_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
