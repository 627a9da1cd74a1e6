/*
 * A BaseAdapter over an internal list of labeled items. setList replaces the list, addAllItems
 * appends to it, and both call notifyDataSetChanged. getView lets items that implement
 * IZMListItemView build their own rows and pass the shared action listener along. Every other item
 * gets a checked text row with its label.
 */
package us.zoom.zphone.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.interfaces.LabeledItem;

/**
 * ListView adapter of labeled items. Items that are IZMListItemView build their own rows; the
 * others show their label, checked when selected (if showSelect).
 */
public class ZMListAdapter<T extends LabeledItem> extends BaseAdapter {

    protected final Context context;
    private final IZMListItemView.OnActionListener listener;
    /**
     * getList returns this same list, so changes made through it do not notify the ListView.
     */
    private final List<T> items = new ArrayList<>();
    private boolean showSelect = true;

    public ZMListAdapter(Context context) {
        this(context, null);
    }

    public ZMListAdapter(Context context, IZMListItemView.OnActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
        notifyDataSetChanged();
    }

    /**
     * A null list leaves the adapter empty. Otherwise the ListView is notified twice, once in
     * addAllItems and once here.
     */
    public void setList(List<? extends T> list) {
        items.clear();
        addAllItems(list);
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return items;
    }

    public void addAllItems(List<? extends T> list) {
        if (list != null) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // An out-of-range position gives null instead of throwing, and getView handles that null.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position, so an item's id changes whenever the list is changed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        if (item instanceof IZMListItemView) {
            return ((IZMListItemView) item).getView(context, position, convertView, parent, listener);
        }
        // A recycled view is only reused when it is a CheckedTextView. A row built by a
        // self-rendering item is replaced with a newly inflated row.
        CheckedTextView view = convertView instanceof CheckedTextView ? (CheckedTextView) convertView
                : (CheckedTextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_checked, parent, false);
        if (item != null) {
            view.setText(item.getLabel());
            // With showSelect off, every row is shown unchecked, whatever isSelected returns.
            view.setChecked(showSelect && item.isSelected());
        }
        return view;
    }
}
