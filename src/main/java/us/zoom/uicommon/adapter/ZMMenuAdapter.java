/*
 * Turns a list of MenuItem2 entries into rows for a list or popup. Items are appended or cleared
 * through the adapter, and getView inflates getLayoutId or reuses a row, then hands any non-null
 * item to onBindView. Binding looks up each child view by id and skips any that the layout lacks,
 * so subclasses can supply smaller layouts or override onBindView and getIconPath. Check marks
 * appear only when the adapter was built checkable and showSelectedStatus is still on.
 */
package us.zoom.uicommon.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.model.MenuItem2;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;

/**
 * List rows of menu items: a check mark (for a checkable menu), an icon and a label. Subclasses
 * give their own row layout and binding.
 */
public class ZMMenuAdapter<T extends MenuItem2> extends BaseAdapter {
    @NonNull
    private final Context context;
    /**
     * Fixed at construction; with false the check view stays hidden whatever the items say.
     */
    private final boolean checkable;
    /**
     * Read at bind time with no redraw requested, so a change shows on the next redraw.
     */
    private boolean showSelectedStatus = true;
    @NonNull
    private final List<T> items = new ArrayList<>();

    public ZMMenuAdapter(@NonNull Context context) {
        this(context, false);
    }

    public ZMMenuAdapter(@NonNull Context context, boolean checkable) {
        this.context = context;
        this.checkable = checkable;
    }

    public void setShowSelectedStatus(boolean showSelectedStatus) {
        this.showSelectedStatus = showSelectedStatus;
    }

    public void addItem(@NonNull T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored and no redraw is requested.
     */
    public void addAll(@Nullable List<? extends T> list) {
        if (list != null) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // A position out of range gives null instead of throwing; getView then returns the row
        // without binding it.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @LayoutRes
    protected int getLayoutId() {
        return R.layout.zm_menu_item;
    }

    /**
     * The icon file of the item, shown instead of its drawable; null when it has none.
     */
    @Nullable
    protected String getIconPath(@Nullable Object item) {
        return item instanceof MenuItem2 ? ((MenuItem2) item).getIconPath() : null;
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        T item = getItem(position);
        if (item != null) {
            onBindView(view, item);
        }
        return view;
    }

    protected void onBindView(@NonNull View convertView, @NonNull T item) {
        TextView txtLabel = convertView.findViewById(R.id.txtLabel);
        if (txtLabel != null) {
            txtLabel.setText(item.getLabel());
            // A text color of 0 means the item sets no color of its own.
            if (item.getTextColor() != 0) {
                // The row's original colors are saved once, under the label's own id, so a
                // recycled row that later binds an item without a color can get them back.
                if (txtLabel.getTag(R.id.txtLabel) == null) {
                    txtLabel.setTag(R.id.txtLabel, txtLabel.getTextColors());
                }
                txtLabel.setTextColor(item.getTextColor());
            } else if (txtLabel.getTag(R.id.txtLabel) instanceof ColorStateList) {
                txtLabel.setTextColor((ColorStateList) txtLabel.getTag(R.id.txtLabel));
            }
        }
        ImageView imgIcon = convertView.findViewById(R.id.imgIcon);
        if (imgIcon != null) {
            String iconPath = getIconPath(item);
            // The drawable takes precedence over the icon path; with neither, the icon view is
            // removed from the layout.
            if (item.getIcon() != null) {
                imgIcon.setImageDrawable(item.getIcon());
                imgIcon.setVisibility(View.VISIBLE);
            } else if (iconPath != null && !iconPath.isEmpty()) {
                // Loads the image from the local file at the given path.
                imgIcon.setImageURI(android.net.Uri.fromFile(new java.io.File(iconPath)));
                imgIcon.setVisibility(View.VISIBLE);
            } else {
                imgIcon.setVisibility(View.GONE);
            }
        }
        ZMCheckedTextView check = convertView.findViewById(R.id.check);
        if (check != null) {
            boolean showCheck = checkable && showSelectedStatus;
            check.setVisibility(showCheck ? View.VISIBLE : View.GONE);
            if (showCheck) {
                // Either flag marks the row as checked.
                check.setChecked(item.isChecked() || item.isSelected());
            }
        }
    }
}
