/*
 * Asks the user how a third-party app may control calls, offering the options from
 * CallControlManager as radio buttons. show stores the DirectCallControl in the arguments and adds
 * the fragment over the content view. onCreateView builds the option list, and onActivityCreated
 * reads the item and fills the title and content with its app name. OK reports the selection to
 * the call-control API, then completes the item's callback for a valid option or releases the line
 * otherwise, and finally removes the callback and closes. Cancel releases the line and closes.
 * Details swaps to CmmPbxCallControlDetailsDialogFragment.
 */
package us.zoom.zphone.zpbx.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSipApi;
import us.zoom.zphone.zpbx.PbxThirdPartyResHelper;
import us.zoom.zphone.zpbx.CallControlManager;
import us.zoom.zphone.zpbx.DirectCallControl;
import us.zoom.zphone.zpbx.server.ISIPCallControlAPI;

public class CmmPbxCallControlDialogFragment extends ZMDialogFragment
        implements View.OnClickListener {

    private static final String TAG = CmmPbxCallControlDialogFragment.class.getSimpleName();

    private static final String ARG_CALL_CONTROL_ITEM = "ARG_CALL_CONTROL_ITEM";

    private DirectCallControl callControlItem;

    private TextView titleText;
    private TextView contentText;
    private TextView detailsButton;
    private RadioGroup optionsGroup;
    private TextView okButton;
    private TextView cancelButton;

    /**
     * The radio button ids index into options. selectedOption stays null until a button is
     * checked.
     */
    private List<CallControlManager.CallOption> options;
    private CallControlManager.CallOption selectedOption;

    public static CmmPbxCallControlDialogFragment show(
            FragmentActivity activity, DirectCallControl call) {
        if (activity == null) return null;
        CmmPbxCallControlDialogFragment fragment =
                new CmmPbxCallControlDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CALL_CONTROL_ITEM, call);
        fragment.setArguments(args);
        FragmentOperator fragmentOperator =
                new FragmentOperator(activity.getSupportFragmentManager());
        fragmentOperator.execute(fragmentOperator1 -> {
            fragmentOperator1.setReorderingAllowed(true);
            fragmentOperator1.addToContainerWithTag(android.R.id.content, fragment, TAG);
        });
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_fragment_call_control_dialog, container, false);
        titleText = view.findViewById(R.id.tvTitle);
        detailsButton = view.findViewById(R.id.tvDetails);
        contentText = view.findViewById(R.id.tvContent);
        optionsGroup = view.findViewById(R.id.rgOptions);
        okButton = view.findViewById(R.id.tvOk);
        cancelButton = view.findViewById(R.id.tvCancel);

        if (okButton != null) {
            okButton.setOnClickListener(this);
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }
        if (detailsButton != null) {
            detailsButton.setOnClickListener(this);
        }
        if (optionsGroup != null) {

            // Each button's id is its list position, so onCheckedChanged maps checkedId straight
            // back through options.get. Checking the third button gives id 2, which selects
            // options.get(2).
            options = CallControlManager.getInstance().getCallOptions();
            for (int i = 0; i < options.size(); i++) {
                RadioButton button =
                        new RadioButton(requireContext(), null, 0, R.style.CallControlDialogOptionsRadio);
                button.setId(i);
                button.setText(options.get(i).getLabel());
                button.setClickable(true);
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                optionsGroup.addView(button, layoutParams);
            }
            // No button starts checked, so OK does nothing until the user makes a choice.
            optionsGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    selectedOption = options.get(checkedId);
                }
            });
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            callControlItem = getArguments().getParcelable(ARG_CALL_CONTROL_ITEM);
        }
        // A missing item closes the dialog at once, before any text is filled.
        if (callControlItem == null) {
            finishFragment(true);
            return;
        }

        if (titleText != null) {
            // The title and the content string each have the app name formatted into them.
            titleText.setText(
                    String.format(getString(R.string.zm_sip_call_control_dialog_title_277291),
                            callControlItem.getAppName()));
        }

        if (contentText != null) {
            contentText.setText(
                    String.format(getString(R.string.zm_sip_call_control_dialog_content_263745),
                            callControlItem.getAppName()));
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvCancel) {
            if (callControlItem != null) {
                // Cancel releases the line only when an item exists, but closes the fragment
                // either way. It does not call removeCallback.
                releaseLine(callControlItem);
            }
            finishFragment(true);
        } else if (id == R.id.tvOk) {
            // With nothing selected, OK is ignored and the dialog stays open.
            if (selectedOption == null) return;
            ISIPCallControlAPI callControlApi = CmmSipApi.getCallControlApi();
            if (callControlApi != null && callControlItem != null) {
                // The status is reported before the callback is completed or the line is released.
                // The enabled flag and the stored value both derive from the selected value,
                // through isValidValue and normalizeValue.
                callControlApi.setAppCallControlStatus(
                        callControlItem.getAppId(),
                        callControlItem.getAppName(),
                        CallControlManager.CallOption.isValidValue(selectedOption.getValue()),
                        CallControlManager.CallOption.normalizeValue(selectedOption.getValue()),
                        callControlItem.getBindCode()
                );
            }
            // A valid option completes the item's callback in CallControlManager. An invalid one
            // drops the line and reports a rejection instead.
            if (selectedOption.isValid()) {
                CallControlManager.getInstance().completeCallback(callControlItem);
            } else if (callControlItem != null){
                releaseLine(callControlItem);
            }
            // Both OK branches end here: the callback is removed from CallControlManager and the
            // fragment finishes.
            removeAndFinish();
        } else if (id == R.id.tvDetails) {
            // Details replaces this dialog. Its back button later shows a fresh instance rather
            // than this one.
            CmmPbxCallControlDetailsDialogFragment.show(requireActivity(), callControlItem);
            dismiss();
        }
    }

    /**
     * removeCallback runs before finishFragment, while callControlItem is still held.
     */
    private void removeAndFinish() {
        CallControlManager.getInstance().removeCallback(callControlItem);
        finishFragment(true);
    }

    /**
     * Drops every control sharing this item's command, then reports the user's reject of it.
     */
    private void releaseLine(DirectCallControl call) {
        CallControlManager.getInstance().removeControlsByCmd(call.getCmd());
        PbxThirdPartyResHelper.INSTANCE.reportUiReject(call);
    }
}
