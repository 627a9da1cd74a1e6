/*
 * Shows a details view for a call-control request. Its message embeds a support-page link taken
 * from the call-control API. A back button reopens CmmPbxCallControlDialogFragment for the same
 * item and dismisses this view. show puts the DirectCallControl into the arguments and adds the
 * fragment over android.R.id.content. onCreateView wires the views, and onActivityCreated reads
 * the item and fills the text, closing the fragment if either the item or the API is missing.
 */
package us.zoom.zphone.zpbx.ui;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.utils.BrowserUtils;

import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.TextUtil;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSipApi;
import us.zoom.zphone.zpbx.DirectCallControl;
import us.zoom.zphone.zpbx.server.ISIPCallControlAPI;

public class CmmPbxCallControlDetailsDialogFragment extends ZMDialogFragment {

    private static final String TAG = CmmPbxCallControlDetailsDialogFragment.class.getSimpleName();

    /**
     * Holds the same key text as in CmmPbxCallControlDialogFragment and the activity, though each
     * class keeps its own constant.
     */
    private static final String ARG_CALL_CONTROL_ITEM = "ARG_CALL_CONTROL_ITEM";

    private DirectCallControl callControlItem;

    private TextView detailsText;

    public static CmmPbxCallControlDetailsDialogFragment show(
            FragmentActivity activity, DirectCallControl call) {
        // A null activity returns null and adds nothing. A null call is still stored, and
        // onActivityCreated then finishes the fragment.
        if (activity == null) return null;
        CmmPbxCallControlDetailsDialogFragment fragment =
                new CmmPbxCallControlDetailsDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CALL_CONTROL_ITEM, call);
        fragment.setArguments(args);
        FragmentOperator fragmentOperator =
                new FragmentOperator(activity.getSupportFragmentManager());
        fragmentOperator.execute(fragmentOperator1 -> {
            fragmentOperator1.setReorderingAllowed(true);
            // Added with the class-name TAG on top of the activity's content view, not shown as a
            // separate dialog window.
            fragmentOperator1.addToContainerWithTag(android.R.id.content, fragment, TAG);
        });
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_fragment_call_control_details_dialog, container, false);
        detailsText = view.findViewById(R.id.tvMessage);
        TextView backButton = view.findViewById(R.id.tvBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back swaps the dialogs: the option dialog is shown first with the stored item,
                // then this fragment is dismissed.
                CmmPbxCallControlDialogFragment.show(requireActivity(), callControlItem);
                CmmPbxCallControlDetailsDialogFragment.this.dismiss();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The arguments are read here, after onCreateView, so callControlItem is still null while
        // the views are being built.
        if (getArguments() != null) {
            callControlItem = getArguments().getParcelable(ARG_CALL_CONTROL_ITEM);
        }
        if (callControlItem == null) {
            finishFragment(true);
            return;
        }
        // Without the call-control API there is no support link to show, so the fragment closes.
        ISIPCallControlAPI callControlApi = CmmSipApi.getCallControlApi();
        if (callControlApi == null) {
            finishFragment(true);
            return;
        }

        if (detailsText != null) {
            // The link is passed through StringUtils.safeString and then formatted into the
            // tooltip string.
            String messageMain =
                    String.format(getString(R.string.zm_sip_call_control_tooltip_319270),
                            StringUtils.safeString(callControlApi.getSupportPageLink()));
            // LinkMovementMethod lets the spans built by buildLinkText receive clicks.
            detailsText.setMovementMethod(LinkMovementMethod.getInstance());
            detailsText.setText(TextUtil.buildLinkText(getContext(), messageMain, new TextUtil.OnLinkClickListener() {
                @Override
                public void onLinkClick(View widget, String url, String content) {
                    // A clicked link opens through BrowserUtils, with this fragment as the host.
                    BrowserUtils.openUrl(CmmPbxCallControlDetailsDialogFragment.this, url,
                            content);
                }
            }, R.color.zm_v2_txt_action, false));
        }

    }
}
