/*
 * Lets the user pick one value for a tracking field, either from a list of preset values or as a
 * single custom value typed into a dialog. onViewCreated reads a TrackingFieldInfo from the
 * arguments, splits its value string into valueItems and marks the entry equal to the current
 * value as selected. If the current value is not among them, it is shown in the custom panel
 * instead. List taps, panel taps and the add/edit dialog each make their choice the only selected
 * one and store it in currentValue, which the back button passes to the subclass through
 * onValueDone. Every view field and listener is set only after the arguments check passes, so the
 * handlers run only on a fully set-up screen.
 */
package com.belrozo.videobox.fragment.schedule;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.TrackingFieldInfo;
import com.belrozo.videobox.ptapp.dataitem.TrackValueItem;
import com.belrozo.videobox.view.adapter.TrackValueAdapter;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public abstract class ZmBaseTrackingFieldOptionFragment extends ZMDialogFragment
        implements View.OnClickListener, TrackValueAdapter.OnItemClickListener {

    /**
     * Shared with the adapter: selection flags are changed in place on these items and then pushed
     * again with setData, so each selection change ends with a setData call.
     */
    private List<TrackValueItem> valueItems = new ArrayList<>();
    private TrackValueAdapter adapter;
    private TextView editButton;
    private View addValueView;
    private TextView trackValueText;
    private ImageView selectedIcon;
    private View inputValuePanel;
    /**
     * The value handed to onValueDone on back: a preset value or the custom panel text. It starts
     * as the field's current value from the arguments.
     */
    private String currentValue;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_track_field_value_item_option, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments or a TrackingFieldInfo, the view is left as inflated, with no
        // listeners and null view fields.
        if (bundle == null) {
            return;
        }

        TrackingFieldInfo trackingFieldInfo = bundle.getParcelable("ARG_SELECT_TRACK_FIELD_ITEM");
        if (trackingFieldInfo == null) {
            return;
        }
        addValueView = view.findViewById(R.id.txtAddValue);
        inputValuePanel = view.findViewById(R.id.zmInputValuePanel);
        selectedIcon = view.findViewById(R.id.imgSelected);
        trackValueText = view.findViewById(R.id.txtTrackValue);
        editButton = view.findViewById(R.id.btnEdit);
        // The view lookups above must come first, because parseValues calls updateViewState, which
        // writes to addValueView, inputValuePanel, selectedIcon and editButton.
        currentValue = trackingFieldInfo.getTrackingMtValue();
        parseValues(trackingFieldInfo.getTrackingValue(), currentValue);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        ImageButton btnBack = view.findViewById(R.id.btnBack);
        TextView txtTitle = view.findViewById(R.id.txtTitle);
        TextView txtTrackField = view.findViewById(R.id.txtTrackField);
        String trackNameValue = StringUtils.safeString(trackingFieldInfo.getTrackingField());
        if (txtTitle != null) {
            txtTitle.setText(trackNameValue);
        }
        if (txtTrackField != null) {
            txtTrackField.setText(trackNameValue);
        }
        btnBack.setOnClickListener(this);
        editButton.setOnClickListener(this);
        inputValuePanel.setOnClickListener(this);
        addValueView.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Context context = getContext();
        // The accessibility mode is read once here. It decides the adapter's mode and whether
        // stable ids are used.
        boolean isOpenSpokenFeedback = AccessibilityUtils.isSpokenFeedbackEnabled(context);
        adapter = new TrackValueAdapter(isOpenSpokenFeedback);
        if (isOpenSpokenFeedback) {
            recyclerView.setItemAnimator(null);
            // Stable ids must be requested before setAdapter below, since RecyclerView does not
            // allow changing this once the adapter has observers.
            adapter.setHasStableIds(true);
        }
        recyclerView.setAdapter(adapter);
        adapter.setmOnItemClickListener(this);
        adapter.setData(valueItems);
    }

    /**
     * Builds the custom panel's content description from the selected or unselected label followed
     * by the panel text. It announces it only when the panel becomes selected and spoken feedback
     * is on; deselection only updates the description.
     */
    private void updateSelectionDescription(boolean isAdd) {
        if (trackValueText != null && inputValuePanel != null) {
            Context context = getContext();
            String des;
            if (isAdd) {
                des = getString(R.string.zm_accessibility_icon_item_selected_19247) + trackValueText.getText().toString();
            } else {
                des = getString(R.string.zm_accessibility_icon_item_unselected_151495) + trackValueText.getText().toString();
            }
            inputValuePanel.setContentDescription(des);
            if (isAdd && AccessibilityUtils.isSpokenFeedbackEnabled(context)) {
                AccessibilityUtils.announceForAccessibility(inputValuePanel, des);
            }

        }
    }

    /**
     * Announces a list item as its value followed by its selected or unselected label, only when
     * spoken feedback is on. The status comes after the text here, while the custom panel puts it
     * first.
     */
    private void setItemDescription(View itemView, TrackValueItem item) {
        Context context = getContext();
        if (itemView != null && AccessibilityUtils.isSpokenFeedbackEnabled(context)) {
            String status;
            if (item.ismSelect()) {
                status = context.getString(R.string.zm_accessibility_icon_item_selected_19247);
            } else {
                status = context.getString(R.string.zm_accessibility_icon_item_unselected_151495);
            }
            String description = item.getmTrackValue() + status;
            AccessibilityUtils.announceForAccessibility(itemView, description);
        }
    }

    /**
     * Makes the tapped preset the only selection. Positions at or past the end are ignored, and
     * tapping an already selected item does nothing. Example: items A, B, C with B selected;
     * tapping position 2 sets C true, clears A and B, and makes currentValue "C". The custom panel
     * keeps its text, but its check icon becomes INVISIBLE, so it still takes space.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position >= valueItems.size()) {
            return;
        }
        TrackValueItem item = valueItems.get(position);
        if (item.ismSelect()) {
            return;
        }
        item.setmSelect(true);
        selectedIcon.setVisibility(View.INVISIBLE);
        updateSelectionDescription(false);
        currentValue = item.getmTrackValue();
        setItemDescription(view, item);
        for (int i = 0; i < valueItems.size(); i++) {
            if (i != position) {
                TrackValueItem obj = valueItems.get(i);
                obj.setmSelect(false);
            }
        }
        adapter.setData(valueItems);
    }

    /**
     * Routes clicks by view id. Back reports currentValue, the edit button and the add row open
     * the value dialog, and the panel selects the custom value.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnBack) {
            onValueDone(currentValue);
        } else if (view.getId() == R.id.btnEdit) {
            showEditDialog();
        } else if (view.getId() == R.id.zmInputValuePanel) {
            selectInputValue();
        } else if (view.getId() == R.id.txtAddValue) {
            // Empty seed text, so Done starts disabled until something is typed.
            showAddValueDialog("");
        }
    }

    /**
     * Shared by add and edit: temp seeds the field, with "" for add and the panel text for edit.
     * The cursor is placed at the end of the seeded text. Done starts enabled only when temp is
     * non-empty; the duplicate check below runs only once the text changes. On Done, the typed
     * text becomes the custom value through applyCustomValue.
     */
    private void showAddValueDialog(String temp) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        View dlgView = LayoutInflater.from(activity).inflate(R.layout.zm_add_value_layout, null, false);

        final EditText editText = dlgView.findViewById(R.id.edtValue);
        editText.setText(temp);
        editText.setSelection(editText.length());
        ZmDialog alertDialog =
                new ZmDialog.ZmAlertDialogBuilder(activity)
                        .setView(dlgView)
                        .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                FragmentActivity activity = getActivity();
                                if (activity != null) {
                                    KeyboardUtils.hideSoftInput(activity, editText);
                                }
                            }
                        })
                        .setPositiveButton(R.string.zm_btn_done, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                FragmentActivity activity = getActivity();
                                // The result is applied only while the fragment is still attached
                                // to an activity.
                                if (activity != null) {
                                    KeyboardUtils.hideSoftInput(activity, editText);
                                    applyCustomValue(editText.getText().toString());
                                }
                            }
                        })
                        .create();
        alertDialog.show();
        // The positive button is looked up after show() and null-checked both here and in the
        // watcher.
        Button buttonAdd = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (buttonAdd != null) {
            buttonAdd.setEnabled(!StringUtils.isEmptyOrNull(temp));
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text disables Done and returns early.
                if (s == null || StringUtils.isEmptyOrNull(s.toString())) {
                    if (buttonAdd != null) {
                        buttonAdd.setEnabled(false);
                    }
                    return;
                }
                // a value that is already in the list cannot be added again
                boolean isExit = false;
                // Exact, case-sensitive match against the presets only. Example: with preset
                // "Sales", typing "Sales" disables Done, but "sales" leaves it enabled.
                for (TrackValueItem item : valueItems) {
                    if (item.getmTrackValue().equals(s.toString())) {
                        isExit = true;
                        break;
                    }
                }
                if (buttonAdd != null) {
                    if (!isExit) {
                        buttonAdd.setEnabled(true);
                    } else {
                        buttonAdd.setEnabled(false);
                    }
                }
            }
        });
    }

    /**
     * Edits the current custom value by opening the same dialog seeded with the panel's text.
     */
    private void showEditDialog() {
        String value = trackValueText.getText().toString();
        showAddValueDialog(value);
    }

    /**
     * Selects the custom panel only when nothing is chosen yet or the choice differs from the
     * panel text, so a second tap is a no-op. Example: currentValue "B" from the list and panel
     * "X" gives currentValue "X", clears all list flags, shows the check icon and announces the
     * selection.
     */
    private void selectInputValue() {
        if (StringUtils.isEmptyOrNull(currentValue) || !currentValue.equals(trackValueText.getText().toString())) {
            selectedIcon.setVisibility(View.VISIBLE);
            currentValue = trackValueText.getText().toString();
            for (int i = 0; i < valueItems.size(); i++) {
                TrackValueItem item = valueItems.get(i);
                item.setmSelect(false);
            }
            adapter.setData(valueItems);
            updateSelectionDescription(true);
        }
    }

    /**
     * Rebuilds valueItems from valueStr and selects the item equal to mtValue. It then picks the
     * bottom area: the custom panel holding mtValue when mtValue is non-empty and not among the
     * presets; otherwise the add row, but only with fewer than 100 presets. With 100 or more
     * presets and no custom value, neither call runs and the layout's own visibilities stay.
     * Example: "A^^^B" with mtValue "C" gives two unselected items and a panel showing C; mtValue
     * "B" selects B and shows the add row.
     */
    private void parseValues(String valueStr, String mtValue) {
        boolean isExit = false;
        int valueCount = 0;
        valueItems.clear();
        if (!StringUtils.isEmptyOrNull(valueStr)) {
            // values are separated by "^^^"
            String[] values = valueStr.split("\\^\\^\\^");
            if (values.length > 0) {
                valueCount = values.length;
                for (int i = 0; i < values.length; i++) {
                    TrackValueItem item = new TrackValueItem();
                    item.setmTrackValue(values[i]);
                    if (!StringUtils.isEmptyOrNull(mtValue) && mtValue.equals(values[i])) {
                        item.setmSelect(true);
                        isExit = true;
                    } else {
                        item.setmSelect(false);
                    }
                    valueItems.add(item);
                }
            }
        }
        if (!isExit && !StringUtils.isEmptyOrNull(mtValue)) {
            updateViewState(true, mtValue);
        } else if (valueCount < 100) {
            updateViewState(false, "");
        }
    }

    /**
     * disPlay true shows the custom panel, its check icon and the edit button and hides the add
     * row; false does the reverse. The text is written only when showing.
     */
    private void updateViewState(boolean disPlay, String value) {
        addValueView.setVisibility(disPlay ? View.GONE : View.VISIBLE);
        inputValuePanel.setVisibility(disPlay ? View.VISIBLE : View.GONE);
        selectedIcon.setVisibility(disPlay ? View.VISIBLE : View.GONE);
        if (disPlay) {
            trackValueText.setText(value);
        }
        editButton.setVisibility(disPlay ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the panel like updateViewState(true, value), and also makes the typed value the
     * current choice by clearing every list flag and announcing the selection.
     */
    private void applyCustomValue(String value) {
        addValueView.setVisibility(View.GONE);
        inputValuePanel.setVisibility(View.VISIBLE);
        selectedIcon.setVisibility(View.VISIBLE);
        trackValueText.setText(value);
        editButton.setVisibility(View.VISIBLE);
        currentValue = value;
        for (int i = 0; i < valueItems.size(); i++) {
            TrackValueItem item = valueItems.get(i);
            item.setmSelect(false);
        }
        adapter.setData(valueItems);
        updateSelectionDescription(true);
    }

    /**
     * Called on back with currentValue; subclasses decide where the chosen value goes.
     */
    protected abstract void onValueDone(String value);
}
