/*
 * Base for a schedule option row that inflates schedule_select_option_item into itself and leaves
 * the row's data and wiring to subclasses. The constructor asks the subclass for its
 * TextScheduleOption. Once the view is attached inside a ZMActivity, the row fetches the
 * activity-scoped ZmScheduleViewModel and runs bindClickListener, observeViewModel and reloadView
 * in that order. Picker results reach subclasses as ActivityResultData.
 */
package com.belrozo.videobox.view.schedule;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.databinding.ScheduleSelectOptionItemBinding;

/**
 * Schedule option row that shows a chosen value (schedule_select_option_item). It shares the activity's
 * ZmScheduleViewModel, holds its option data and draws that data in updateView.
 */
public abstract class ZmBaseScheduleSelectOptionItemView extends LinearLayout implements View.OnClickListener {

    /** A result from the screen a row opened to pick its value. */
    public static class ActivityResultData {
        private final int requestCode;
        private final int resultCode;
        @Nullable
        private final Intent data;

        /**
         * Bundles the three values of an activity result so that one object can be handed to
         * onSelectOptionResult.
         */
        public ActivityResultData(int requestCode, int resultCode, @Nullable Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public int getResultCode() {
            return resultCode;
        }

        @Nullable
        public Intent getData() {
            return data;
        }
    }

    @NonNull
    protected final ScheduleSelectOptionItemBinding binding;
    @Nullable
    protected ZmScheduleViewModel viewModel;
    @Nullable
    protected TextScheduleOption optionData;

    public ZmBaseScheduleSelectOptionItemView(Context context) {
        this(context, null);
    }

    public ZmBaseScheduleSelectOptionItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZmBaseScheduleSelectOptionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ScheduleSelectOptionItemBinding.inflate(LayoutInflater.from(context), this, true);
        // This runs inside the base constructor, before the subclass's field initializers and
        // constructor body, so implementations cannot rely on their own fields here.
        optionData = getScheduleSelectOptionData();
    }

    /** Joins the activity's view model once attached (the subclasses' observers exist by then). */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Context context = getContext();
        // The null check makes binding happen once per view, so a detach and re-attach registers
        // no second set of listeners or observers. A context that is not a ZMActivity leaves the
        // row unbound.
        if (context instanceof ZMActivity && viewModel == null) {
            ZMActivity activity = (ZMActivity) context;
            // ViewModelProvider on the activity hands the same instance to every row in it, so one
            // row's calls reach the other rows' observers.
            viewModel = new ViewModelProvider(activity).get(ZmScheduleViewModel.class);
            bindClickListener();
            observeViewModel(activity);
            reloadView();
        }
    }

    /** Shows the option data: visibility, enabled state, the chosen value and the description. */
    protected void updateView() {
        // With no option data, the row keeps its current look.
        if (optionData == null) {
            return;
        }
        setVisibility(optionData.isOptionVisible() ? VISIBLE : GONE);
        // setEnabled changes this row only, and the bound child views keep their own enabled
        // state.
        setEnabled(optionData.isEnabled());
        binding.txtOptionAction.setText(optionData.getText());
        String des = optionData.getDesStr();
        binding.txtDesc.setText(des);
        // The description shows only when the option has one and its panel is marked visible,
        // though its text is set even when hidden.
        binding.txtDesc.setVisibility(optionData.hasDes() && optionData.isDesPanelVisible() ? VISIBLE : GONE);
    }

    protected abstract String getTAG();

    protected abstract void reloadView();

    protected abstract void bindClickListener();

    protected abstract void observeViewModel(ZMActivity activity);

    protected abstract void onSelectOptionResult(ActivityResultData activityResultData);

    protected abstract void initViewData();

    protected abstract void applyToMeetingBuilder(MeetingInfoProtos.MeetingInfoProto.Builder builder);

    /**
     * Supplies optionData, and runs from the base constructor as noted there.
     */
    protected abstract TextScheduleOption getScheduleSelectOptionData();
}
