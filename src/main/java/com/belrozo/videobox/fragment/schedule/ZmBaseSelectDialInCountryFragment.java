/*
 * Shows a searchable list of dial-in countries that the user toggles, then reports on OK how the
 * choice differs from the starting selection. onCreateView rebuilds the items and the starting
 * selection from the fragment arguments on every view creation, wires the list and the OK,
 * select-all and clear buttons, and calls bindCloseClick. The items list is shared by the adapter,
 * the toggle listener and onClick, so toggles change items in place and then ask the adapter to
 * redraw. Subclasses supply the layout and decide where the added and removed codes go.
 */
package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.videomeetings.R;

/**
 * Picks dial-in countries. The countries come in "ARG_DIALIN_COUNTRIES" (parcel items), the ones
 * chosen before in "ARG_DIALIN_SELECT_COUNTRIES"; OK reports the countries added and removed.
 */
public abstract class ZmBaseSelectDialInCountryFragment extends ZMDialogFragment implements View.OnClickListener {

    /** A country (ISO code) and whether it is selected. */
    public static class DialInCountryItem {
        /**
         * Final: a country's code is fixed at creation; only the selected flag changes as the user
         * taps.
         */
        @NonNull
        public final String country;
        public boolean selected;

        public DialInCountryItem(@NonNull String country, boolean selected) {
            this.country = country;
            this.selected = selected;
        }

        @NonNull
        public DialInCountryParcelItem getParcelItem() {
            return new DialInCountryParcelItem(country, selected);
        }

        @NonNull
        public String getDisplayName() {
            // Named in the device's default locale, so the same code can read differently under
            // another device language.
            return new Locale("", country).getDisplayCountry();
        }
    }

    /** The parcel form of a DialInCountryItem, for fragment arguments. */
    public static class DialInCountryParcelItem implements Parcelable {
        @NonNull
        final String country;
        final boolean selected;

        public DialInCountryParcelItem(@NonNull String country, boolean selected) {
            this.country = country;
            this.selected = selected;
        }

        protected DialInCountryParcelItem(Parcel in) {
            String value = in.readString();
            // A null string read back becomes an empty code so the non-null field holds; the read
            // order must match writeToParcel: string first, then one byte.
            country = value == null ? "" : value;
            selected = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(country);
            // The flag travels as one byte, 1 for selected and 0 otherwise; the reader treats any
            // non-zero byte as selected.
            dest.writeByte((byte) (selected ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DialInCountryParcelItem> CREATOR = new Creator<DialInCountryParcelItem>() {
            @Override
            public DialInCountryParcelItem createFromParcel(Parcel in) {
                return new DialInCountryParcelItem(in);
            }

            @Override
            public DialInCountryParcelItem[] newArray(int size) {
                return new DialInCountryParcelItem[size];
            }
        };
    }

    /** The close button of the title bar. */
    @Nullable
    protected View refreshMessageInSession;
    @NonNull
    private final ArrayList<DialInCountryItem> items = new ArrayList<>();
    @NonNull
    private final ArrayList<String> initialSelection = new ArrayList<>();
    @Nullable
    private CountryAdapter adapter;

    protected abstract int getLayoutId();

    protected abstract void onDialInCountriesSelected(@NonNull ArrayList<String> addCountries, @NonNull ArrayList<String> removeCountries);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        Bundle args = getArguments();
        // Cleared first because the view can be created again for the same fragment instance, and
        // adding on top would duplicate every country.
        items.clear();
        initialSelection.clear();
        if (args != null) {
            // Each parcel item's selected flag gives its row's starting check mark; missing
            // arguments leave the list empty.
            ArrayList<DialInCountryParcelItem> countries = args.getParcelableArrayList("ARG_DIALIN_COUNTRIES");
            if (countries != null) {
                for (DialInCountryParcelItem country : countries) {
                    items.add(new DialInCountryItem(country.country, country.selected));
                }
            }
            // This list, not the items' flags, is the baseline that OK compares against when
            // building the add and remove lists.
            ArrayList<String> selected = args.getStringArrayList("ARG_DIALIN_SELECT_COUNTRIES");
            if (selected != null) {
                initialSelection.addAll(selected);
            }
        }
        // Stored for bindCloseClick, which runs after the view is built; a layout without
        // btnCancel leaves it null and no close listener is set.
        refreshMessageInSession = view.findViewById(R.id.btnCancel);
        QuickSearchListView listView = view.findViewById(R.id.phoneNumberListView);
        if (listView != null) {
            adapter = new CountryAdapter();
            listView.setAdapter(adapter);
            // A tap flips the item in place; because the adapter reads the same items list,
            // notifying it is enough to redraw the check mark.
            listView.setOnItemClickListener((parent, v, position, id) -> {
                Object item = listView.getItemAtPosition(position);
                if (item instanceof DialInCountryItem) {
                    ((DialInCountryItem) item).selected = !((DialInCountryItem) item).selected;
                    adapter.notifyDataSetChanged();
                }
            });
        }
        // Buttons missing from a subclass layout are skipped, so a layout may leave out select-all
        // or clear.
        for (int id : new int[]{R.id.btnOK, R.id.txtBtnSelect, R.id.txtBtnClear}) {
            View button = view.findViewById(id);
            if (button != null) {
                button.setOnClickListener(this);
            }
        }
        // Runs last so refreshMessageInSession is already set when a subclass override binds it.
        bindCloseClick();
        return view;
    }

    /** By default the close button dismisses the picker. */
    protected void bindCloseClick() {
        if (refreshMessageInSession != null) {
            refreshMessageInSession.setOnClickListener(v -> onCloseClicked());
        }
    }

    protected void onCloseClicked() {
        // The soft keyboard is hidden before dismissal, while the view still exists to take the
        // request.
        onKeyboardClosed();
        dismiss();
    }

    protected void onKeyboardClosed() {
        View view = getView();
        if (view != null) {
            KeyboardUtils.hideSoftInput(view);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnOK) {
            ArrayList<String> add = new ArrayList<>();
            ArrayList<String> remove = new ArrayList<>();
            for (DialInCountryItem item : items) {
                // Example: starting selection [US, DE] and OK with US and FR checked gives add
                // [FR] and remove [DE]; US is unchanged and appears in neither. Codes in the
                // starting selection that have no item are never reported.
                boolean wasSelected = initialSelection.contains(item.country);
                if (item.selected && !wasSelected) {
                    add.add(item.country);
                } else if (!item.selected && wasSelected) {
                    remove.add(item.country);
                }
            }
            // Called even when both lists are empty; the subclass decides what that means.
            onDialInCountriesSelected(add, remove);
        } else if (id == R.id.txtBtnSelect || id == R.id.txtBtnClear) {
            // Select-all and clear share one loop; neither reports anything until OK is pressed.
            boolean select = id == R.id.txtBtnSelect;
            for (DialInCountryItem item : items) {
                item.selected = select;
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @NonNull
    protected List<DialInCountryItem> getItems() {
        // Returns the live list, not a copy; changing it changes what the adapter shows after the
        // next redraw.
        return items;
    }

    private class CountryAdapter extends QuickSearchListView.QuickSearchListDataAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, so both the name and the check mark are set every time to
            // keep a reused row from showing the previous country's state.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_select_dialin_country_item, parent, false);
            DialInCountryItem item = items.get(position);
            TextView name = view.findViewById(R.id.txtCountryName);
            if (name != null) {
                name.setText(item.getDisplayName());
            }
            View selected = view.findViewById(R.id.imgSelected);
            if (selected != null) {
                selected.setVisibility(item.selected ? View.VISIBLE : View.INVISIBLE);
            }
            return view;
        }

        @Nullable
        @Override
        public String getItemSortKey(Object item) {
            // The localized display name, not the ISO code, is handed out as the sort key;
            // non-country objects get null.
            return item instanceof DialInCountryItem ? ((DialInCountryItem) item).getDisplayName() : null;
        }
    }
}
