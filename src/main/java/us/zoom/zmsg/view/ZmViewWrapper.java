/*
 * Null-tolerant helpers for Android views. The static methods set visibility, selection, click
 * listeners and content descriptions, skipping null views and null arrays. The wrapper classes
 * allow chained setters on a View, TextView or ImageView that may be null, and each setter does
 * nothing when its view is null and returns the same wrapper. Wrappers can be obtained only
 * through forView, forTextView and forImageView, because their constructors are private.
 */
package us.zoom.zmsg.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.StringRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

public final class ZmViewWrapper {

    /**
     * Only static helpers and factories, so no instances.
     */
    private ZmViewWrapper() {

    }

    public static ImageViewWrapper forImageView(ImageView imageView) {
        return new ImageViewWrapper(imageView);
    }

    public static ViewWrapper forView(View view) {
        return new ViewWrapper(view);
    }

    public static TextViewWrapper forTextView(TextView view) {
        return new TextViewWrapper(view);
    }

    /**
     * A null array is ignored and null elements are skipped.
     */
    public static void setVisibility(@VisibilityRestriction int visibility, View... views) {
        if (views == null) {
            return;
        }

        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    public static void setSelected(boolean isSelected, View... views) {
        if (views == null) {
            return;
        }

        for (View view : views) {
            if (view != null) {
                view.setSelected(isSelected);
            }
        }
    }

    public static void setVisibility(View view, @VisibilityRestriction int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static void setOnClickListener(View view, View.OnClickListener l) {
        if (view != null) {
            view.setOnClickListener(l);
        }
    }

    /**
     * A null view counts as not visible.
     */
    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static void setContentDescription(View view, String... texts) {
        if (view == null || texts == null) {
            return;
        }
        // Joins the non-empty texts with ", " and formats the result into the accessibility button
        // string. For example, ("", "Mute", "Alice") gives "Mute, Alice", because empty leading
        // texts add no separator.
        StringBuilder sb = new StringBuilder();
        for (String text : texts) {
            if (!StringUtils.isEmptyOrNull(sb)) {
                sb.append(", ");
            }
            if (!StringUtils.isEmptyOrNull(text)) {
                sb.append(text);
            }
        }

        view.setContentDescription(view.getContext().getString(R.string.zm_accessibility_button_99142, sb));
    }


    /**
     * Lint limits the values to VISIBLE, INVISIBLE or GONE. CLASS retention means the annotation
     * is not kept at runtime.
     */
    @Retention(RetentionPolicy.CLASS)
    @Target({ElementType.FIELD, ElementType.PARAMETER})
    @IntDef({View.VISIBLE, View.INVISIBLE, View.GONE})
    public @interface VisibilityRestriction {

    }

    /**
     * Holds a view that may be null.
     */
    public static class ViewWrapper {
        private final View view;

        private ViewWrapper(View v) {
            view = v;
        }

        public ViewWrapper setVisibility(@VisibilityRestriction int visibility) {
            if (view != null) {
                view.setVisibility(visibility);
            }
            return this;
        }

        public ViewWrapper setAccessibilityDelegate(View.AccessibilityDelegate delegate) {
            if (view != null) {
                view.setAccessibilityDelegate(delegate);
            }
            return this;
        }

        public ViewWrapper setContentDescription(CharSequence contentDescription) {
            if (view != null) {
                view.setContentDescription(contentDescription);
            }
            return this;
        }

        public ViewWrapper setOnClickListener(View.OnClickListener onClickListener) {
            if (view != null) {
                view.setOnClickListener(onClickListener);
            }
            return this;
        }

        public ViewWrapper setEnabled(boolean enabled) {
            if (view != null) {
                view.setEnabled(enabled);
            }
            return this;
        }
    }

    public static class TextViewWrapper extends ViewWrapper {
        private final TextView textView;

        /**
         * The same object is held as a View by the base class and as a TextView here, so base and
         * text setters act on one view.
         */
        private TextViewWrapper(TextView ele) {
            super(ele);
            textView = ele;
        }

        public TextViewWrapper setText(CharSequence text) {
            if (textView != null) {
                // A null text clears the view instead of being passed to setText.
                textView.setText(text == null ? "" : text);
            }
            return this;
        }

        public TextViewWrapper setText(@StringRes int resId) {
            if (textView != null) {
                textView.setText(resId);
            }
            return this;
        }
    }

    public static class ImageViewWrapper extends ViewWrapper {
        private final ImageView imageView;

        /**
         * The same object is held as a View by the base class and as an ImageView here, so base
         * and image setters act on one view.
         */
        private ImageViewWrapper(ImageView ele) {
            super(ele);
            imageView = ele;
        }

        public ImageViewWrapper setImageDrawable(Drawable drawable) {
            if (imageView != null) {
                imageView.setImageDrawable(drawable);
            }
            return this;
        }

        public ImageViewWrapper setImageResource(@DrawableRes int resId) {
            if (imageView != null) {
                imageView.setImageResource(resId);
            }
            return this;
        }
    }
}
