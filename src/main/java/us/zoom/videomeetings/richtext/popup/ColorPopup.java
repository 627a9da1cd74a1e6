package us.zoom.videomeetings.richtext.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import us.zoom.videomeetings.databinding.ZmRichTextColorPickerBinding;

/** Drop-down of the rich-text colour item over zm_rich_text_color_picker; it holds the listener picks are
 * for (the palette views expose no pick callback yet). */
public class ColorPopup extends PopupWindow {
    @NonNull
    private final PopupActionListener listener;

    public ColorPopup(@NonNull Context context, @NonNull PopupActionListener listener) {
        super(ZmRichTextColorPickerBinding.inflate(LayoutInflater.from(context)).getRoot(),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.listener = listener;
    }
}
