package us.zoom.zphone.zpbx.ui;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.uicommon.adapter.ZMMenuAdapter;
import us.zoom.uicommon.model.MenuItem2;

/**
 * Popup list of plain text rows (the call monitor status popup); the base adapter draws each
 * row's label.
 */
public class ZMTextMenuAdapter extends ZMMenuAdapter<ZMTextMenuAdapter.MenuItem> {

    public ZMTextMenuAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * A text-only row; it carries no action.
     */
    public static class MenuItem extends MenuItem2 {
        public MenuItem(String text) {
            super(0, text);
        }
    }
}
