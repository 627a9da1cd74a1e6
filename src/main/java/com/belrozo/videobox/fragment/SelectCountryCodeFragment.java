/*
 * Lets the user pick a country calling code from the list passed to show, with a search field that
 * narrows the list by country name or code as the user types. show serializes the items into the
 * arguments. onCreateView binds the views, readItems copies the items into allItems and runs the
 * first filter, and the adapter's shown list is rebuilt from allItems on each text change. A tap
 * on a row hands the item to onCountryCodeSelected, which returns it and finishes the page.
 * Subclasses can swap the layout and the cancel handling through getLayoutResource and
 * setupCancelListener.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.CountryCodeItem;
import com.belrozo.videobox.SimpleActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Country calling code picker over the list it is launched with. The picked item goes back as the
 * "countryCode" extra of the activity result and, on tablets, in the fragment result.
 */
public class SelectCountryCodeFragment extends ZMDialogFragment implements View.OnClickListener {

    /**
     * The same key names the Intent extra and the tablet result bundle entry, so callers read the
     * picked CountryCodeItem under it in either case.
     */
    public static final String RESULT_ARG_COUNTRY_CODE = "countryCode";
    private static final String ARG_SUPPORT_COUNTRY_CODES = "supportCountryCodes";
    private static final String ARG_SUPPORT_SIP = "supportSip";

    @Nullable
    protected View closeView;
    @Nullable
    private EditText edtSearch;
    @Nullable
    private View searchDummy;
    @Nullable
    private View searchCancel;
    @Nullable
    private ZMPrismDefaultTopBar topBar;

    /**
     * The full list from the arguments is never filtered itself, so clearing the search brings
     * every item back.
     */
    private final List<CountryCodeItem> allItems = new ArrayList<>();
    /**
     * Created with the fragment, not with the view; as an inner class it filters this instance's
     * allItems.
     */
    private final CountryCodeAdapter adapter = new CountryCodeAdapter();

    /**
     * The list must be Serializable to go into the Bundle, which ArrayList is; readItems later
     * keeps only its CountryCodeItem entries.
     */
    public static void show(Fragment fragment, ArrayList<CountryCodeItem> items, boolean isSupportSip, int requestCode) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_SUPPORT_COUNTRY_CODES, items);
        args.putBoolean(ARG_SUPPORT_SIP, isSupportSip);
        SimpleActivity.show(fragment, SelectCountryCodeFragment.class.getName(), args, requestCode);
    }

    @LayoutRes
    protected int getLayoutResource() {
        return R.layout.zm_select_country_code;
    }

    /** Phone layout: the top bar's cancel and back close the picker. */
    protected void setupCancelListener() {
        // Layouts without a top bar get no cancel handling from this method.
        if (topBar == null) {
            return;
        }
        topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
            @Override
            public void onCancel() {
                closeFragment();
            }

            @Override
            public void onBack() {
                closeFragment();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        closeView = view.findViewById(R.id.btnCancel);
        topBar = view.findViewById(R.id.topBar);
        edtSearch = view.findViewById(R.id.edtSearch);
        searchDummy = view.findViewById(R.id.edtSearchDummy);
        searchCancel = view.findViewById(R.id.btnCancel2);
        ListView listView = view.findViewById(R.id.countryCodeListView);

        // Runs after edtSearch is bound, so the first filter uses whatever text the field already
        // holds, which is empty on a fresh view.
        readItems();
        if (listView != null) {
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    // getItem indexes the filtered list, so the position maps to the row on
                    // screen, not to allItems.
                    onCountryCodeSelected(adapter.getItem(position));
                }
            });
        }
        if (searchDummy != null) {
            searchDummy.setOnClickListener(this);
        }
        if (searchCancel != null) {
            searchCancel.setOnClickListener(this);
        }
        if (edtSearch != null) {
            edtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit rebuilds the shown list; for example, typing 44 keeps only the
                    // items whose code or name contains 44.
                    adapter.filter(s == null ? "" : s.toString());
                }
            });
        }
        setupCancelListener();
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        if (v == searchDummy) {
            // The dummy bar gives way to the real field, which takes focus so the keyboard opens
            // on it.
            searchDummy.setVisibility(View.GONE);
            if (edtSearch != null) {
                edtSearch.setVisibility(View.VISIBLE);
                edtSearch.requestFocus();
                KeyboardUtils.showSoftInput(requireContext(), edtSearch);
            }
        } else if (v == searchCancel) {
            if (edtSearch != null) {
                // Clearing the text fires the TextWatcher, which refilters back to the full list.
                edtSearch.setText("");
                KeyboardUtils.hideSoftInput(requireContext(), edtSearch);
            }
        }
    }

    /** With the keyboard gone and nothing typed, the search field gives way to the dummy bar again. */
    public void onKeyboardClosed() {
        // A non-empty query keeps the field visible, so the user still sees what is filtering the
        // list.
        if (edtSearch == null || edtSearch.getText().length() > 0) {
            return;
        }
        edtSearch.setVisibility(View.GONE);
        if (searchDummy != null) {
            searchDummy.setVisibility(View.VISIBLE);
        }
    }

    protected void closeFragment() {
        finishFragment(true);
    }

    private void readItems() {
        allItems.clear();
        Bundle args = getArguments();
        // Missing arguments or a value of another type leave allItems empty and the list blank.
        Serializable items = args == null ? null : args.getSerializable(ARG_SUPPORT_COUNTRY_CODES);
        if (items instanceof List) {
            for (Object item : (List<?>) items) {
                if (item instanceof CountryCodeItem) {
                    allItems.add((CountryCodeItem) item);
                }
            }
        }
        adapter.filter(edtSearch == null ? "" : edtSearch.getText().toString());
    }

    private void onCountryCodeSelected(@Nullable CountryCodeItem item) {
        if (item == null) {
            return;
        }
        Intent data = new Intent();
        data.putExtra(RESULT_ARG_COUNTRY_CODE, item);
        // Tablet hosts also receive the item through setTabletFragmentResult; the Intent result is
        // sent on every device.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            Bundle result = new Bundle();
            result.putSerializable(RESULT_ARG_COUNTRY_CODE, item);
            setTabletFragmentResult(result);
        }
        finishFragment(Activity.RESULT_OK, data);
    }

    /** Rows of the items whose name or calling code contains the typed text. */
    private class CountryCodeAdapter extends BaseAdapter {
        private final List<CountryCodeItem> shown = new ArrayList<>();

        void filter(@NonNull String query) {
            // Names are lowercased with the default locale, so FRA and fra match alike; codes are
            // compared as typed. Example: the key an matches France and Japan.
            String key = query.trim().toLowerCase(Locale.getDefault());
            shown.clear();
            for (CountryCodeItem item : allItems) {
                // An empty key, including one that was only spaces before trimming, shows every
                // item.
                if (key.isEmpty()
                        || (item.countryName != null && item.countryName.toLowerCase(Locale.getDefault()).contains(key))
                        || (item.countryCode != null && item.countryCode.contains(key))) {
                    shown.add(item);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public CountryCodeItem getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, so ids change whenever the filter changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given and inflates only when it is not.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_item_country_with_code, parent, false);
            CountryCodeItem item = getItem(position);
            TextView txtCountryCode = row.findViewById(R.id.txtCountryCode);
            TextView txtLabel = row.findViewById(R.id.txtLabel);
            if (txtCountryCode != null) {
                // The plus sign is added here, so a code of 81 shows as +81.
                txtCountryCode.setText("+" + item.countryCode);
            }
            if (txtLabel != null) {
                txtLabel.setText(item.countryName);
            }
            return row;
        }
    }
}
