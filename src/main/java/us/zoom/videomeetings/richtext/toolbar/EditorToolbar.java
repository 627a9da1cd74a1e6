package us.zoom.videomeetings.richtext.toolbar;

import android.widget.EditText;

/** A rich-text toolbar: its items act on the toolbar's EditText. */
public interface EditorToolbar {

    EditText getEditText();
}
