/*
 * Adapts a list of phone-number strings to list rows. Each row is inflated from
 * zm_sip_contact_pbx_number_item and shows one number in its text view, and recycled rows reuse
 * their views through a ViewHolder stored in the row's tag.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import us.zoom.videomeetings.R;

public class ContactPBXNumberAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    /**
     * The caller's list is kept as passed, not copied.
     */
    private List<String> mDataList = null;


    public ContactPBXNumberAdapter(Context cxt, List<String> list) {
        mLayoutInflater = LayoutInflater.from(cxt);
        mDataList = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view requests no items or views.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public String getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView =
                    mLayoutInflater.inflate(R.layout.zm_sip_contact_pbx_number_item, null);
            holder = new ViewHolder();
            holder.numberView = (TextView) convertView.findViewById(R.id.txtNumber);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so findViewById is skipped.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.numberView.setText(mDataList.get(position));
        return convertView;
    }

    private static class ViewHolder {
        TextView numberView;
    }
}
