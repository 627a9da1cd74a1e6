/*
 * Shows an action sheet for controlling a clinical note: pause or resume depending on its state,
 * plus finish. setData rebuilds the item list from ZmClinicalNoteHelper, and onActionClick
 * forwards the chosen action back to that helper. Two user command observers dismiss the sheet.
 * Note status changes reach onNoteStatusChanged through the conference UI command registry, and
 * onDestroyView removes every observer.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.adapter.ZmBaseMenuActionSheetAdapter;
import com.belrozo.videobox.confapp.clinicalnote.ZmClinicalNoteHelper;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;

import java.util.HashMap;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZmBaseActionSheet;
import us.zoom.uicommon.model.MenuItemModel;
import us.zoom.videomeetings.R;

public class ZmClinicalNoteBottomSheetDialog extends ZmBaseActionSheet {
    private static final String TAG = "ZmClinicalNoteBottomSheetDialog";
    protected ConfLiveDataRegistry uiCmdViewModel = new ConfLiveDataRegistry();

    public static void show(FragmentManager fragmentManager) {
        // The tag given to shouldShow is the same one used by showNow, so the check and the shown
        // fragment match.
        if (ZmBaseActionSheet.shouldShow(fragmentManager, TAG, null)) {
            new ZmClinicalNoteBottomSheetDialog().showNow(fragmentManager, TAG);
        }
    }

    private void registerDismissObservers() {
        SparseArray<Observer> sparseArray = new SparseArray<>();
        FragmentActivity activity = getActivity();
        // The dismiss observers are registered only when the host is a ZMActivity; user commands 1
        // and 53 both dismiss the sheet.
        if (activity instanceof ZMActivity) {
            sparseArray.put(1, new Observer<ConfCmdData>() {
                @Override
                public void onChanged(ConfCmdData confCmdData) {
                    ZmClinicalNoteBottomSheetDialog.this.dismiss();
                }
            });
            sparseArray.put(53, new Observer<ConfCmdData>() {
                @Override
                public void onChanged(ConfCmdData confCmdData) {
                    ZmClinicalNoteBottomSheetDialog.this.dismiss();
                }
            });
            // Here the activity serves as both context and lifecycle owner, unlike
            // observeClinicalNoteStatus, which uses the fragment's lifecycle owner.
            this.uiCmdViewModel.addUserCmdObservers(activity, activity, sparseArray);
        }
    }

    @Override
    protected void initDataSet() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        this.mMenuAdapter = new ZmBaseMenuActionSheetAdapter(context);
        setData(context);
    }

    @Override
    public boolean onActionClick(Object obj) {
        // Without an activity, an adapter or a MenuItemModel, the tap is not forwarded, but the
        // method still returns true.
        if (getActivity() != null && this.mMenuAdapter != null && (obj instanceof MenuItemModel)) {
            MenuItemModel menuItemModel = (MenuItemModel) obj;
            Logger2.log(TAG, "onClick: item : " + menuItemModel.getAction());
            int action = menuItemModel.getAction();
            // 167 pauses, 168 resumes and 169 stops, matching the codes setData assigns; any other
            // code does nothing.
            if (action == 167) {
                ZmClinicalNoteHelper.INSTANCE.pauseClinicalNote();
            } else if (action == 168) {
                ZmClinicalNoteHelper.INSTANCE.resumeClinicalNote();
            } else if (action == 169) {
                ZmClinicalNoteHelper.INSTANCE.stopClinicalNote();
            }
            return true;
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        this.uiCmdViewModel.removeAllObservers();
        super.onDestroyView();
    }

    @Override
    protected int onGetlayout() {
        return R.layout.zm_action_sheet;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        registerDismissObservers();
        observeClinicalNoteStatus();
    }

    @Override
    protected void setData(Context context) {
        if (this.mMenuAdapter == null) {
            return;
        }
        // Clears the adapter first so that repeated calls do not pile up items.
        this.mMenuAdapter.setData(null);
        ZmClinicalNoteHelper zmClinicalNoteHelper = ZmClinicalNoteHelper.INSTANCE;
        // If the note is not in progress, the sheet is dismissed, but the items below are still
        // built.
        if (!zmClinicalNoteHelper.isClinicalNoteInProgress()) {
            dismiss();
        }
        // Started takes priority over paused, so at most one of pause or resume is shown; finish
        // is always added last, in the destructive color.
        if (zmClinicalNoteHelper.isClinicalNoteStarted()) {
            this.mMenuAdapter.add(new MenuItemModel(context.getString(R.string.zm_clinical_note_action_sheet_pause_940523), 167, context.getResources().getColor(R.color.zm_v2_txt_primary)));
        } else if (zmClinicalNoteHelper.isClinicalNotePaused()) {
            this.mMenuAdapter.add(new MenuItemModel(context.getString(R.string.zm_clinical_note_action_sheet_resume_940523), 168, context.getResources().getColor(R.color.zm_v2_txt_primary)));
        }
        this.mMenuAdapter.add(new MenuItemModel(context.getString(R.string.zm_clinical_note_action_sheet_finish_940523), 169, context.getResources().getColor(R.color.zm_v2_txt_desctructive)));
    }

    protected void observeClinicalNoteStatus() {
        HashMap hashMap = new HashMap();
        hashMap.put(ZmConfUICmdType.ON_CLINICAL_NOTE_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                ZmClinicalNoteBottomSheetDialog.this.onNoteStatusChanged();
            }
        });
        this.uiCmdViewModel.addConfUICmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), hashMap);
    }

    private void onNoteStatusChanged() {
    }
}
