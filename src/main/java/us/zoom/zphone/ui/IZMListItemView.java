package us.zoom.zphone.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A list item that builds its own row view; actions taken in the row go to the OnActionListener.
 */
public interface IZMListItemView {

    interface OnActionListener {
        void onAction(Object tag, int action);
    }

    View getView(Context context, int index, View convertView, ViewGroup parent, OnActionListener listener);
}
