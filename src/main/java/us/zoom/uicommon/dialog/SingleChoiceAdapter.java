/*
 * Backs a list of single-choice rows: each row shows one item's text and a checkbox that is
 * checked only at the stored selected index.
 */
package us.zoom.uicommon.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import us.zoom.videomeetings.R;

class SingleChoiceAdapter extends BaseAdapter {
    CharSequence[] items;
    private Context context;
    /**
     * -1 matches no position, so no row is checked until setSelectedIndex is called.
     */
    private int selectedIndex = -1;

    public SingleChoiceAdapter(CharSequence[] items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Only stores the index; rows already on screen keep their old checkbox state until the caller
     * notifies the adapter or the views are rebuilt.
     */
    public void setSelectedIndex(int position) {
        selectedIndex = position;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            view = View.inflate(context, R.layout.zm_singlechoiceitem, null);
        }

        TextView textView = (TextView) view.findViewById(R.id.name);
        textView.setText(items[position]);

        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbutton);

        // Both branches are needed because a recycled convertView keeps the checkbox state of the
        // row it last showed.
        if (selectedIndex == position) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        return view;
    }
}
