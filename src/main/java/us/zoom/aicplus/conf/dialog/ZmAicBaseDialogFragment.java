/*
 * Base class for the AI Companion dialog fragments. Each subclass supplies its dialog and a type,
 * and this class registers the fragment with AicDialogManager under that type. onCreateDialog
 * calls createDialog and falls back to the default dialog when it returns null. It then puts the
 * fragment in the manager, and onDestroy removes the entry under the same type, so getDialogType
 * must return the same value both times. Every instance also observes the meeting UI layer view
 * mode and dismisses itself on silent view.
 */
package us.zoom.aicplus.conf.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.data.ZmConfViewMode;

import us.zoom.aicplus.base.viewmodel.ViewModelRegistry;
import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.mgr.AicDialogManager;
import us.zoom.aicplus.conf.viewmodel.AicPlusMeetingUiLayerViewModel;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.uicommon.fragment.ZMDialogFragment;

public abstract class ZmAicBaseDialogFragment extends ZMDialogFragment {

    /**
     * Meeting the dialog acts on. Subclasses that read it from their arguments set it in onCreate,
     * which runs before onCreateDialog.
     */
    protected ConfInstInfo meeting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewModelRegistry viewModelRegistry = ViewModelRegistry.getInstance();
        AicPlusMeetingUiLayerViewModel uiLayerViewModel =
                viewModelRegistry.getViewModel(this, AicPlusMeetingUiLayerViewModel.class);

        // Close the dialog once the meeting switches to silent view
        uiLayerViewModel.getViewModeLiveData().observe(this, zmConfViewMode -> {
            if (zmConfViewMode == ZmConfViewMode.SILENT_VIEW && isAdded()) {
                dismissAllowingStateLoss();
            }
        });
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = createDialog(savedInstanceState);
        if (dialog == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        }
        AicDialogManager.getInstance().putFragment(getDialogType(), this);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AicDialogManager.getInstance().removeFragment(getDialogType());
    }

    protected abstract Dialog createDialog(@Nullable Bundle savedInstanceState);

    protected abstract AicDialogFragmentType getDialogType();
}
