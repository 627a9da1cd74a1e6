/*
 * Shows a disclaimer that cannot be cancelled before joining a meeting, and reports the user's
 * answer to the default conference instance. showDialog stores the CustomizeInfo in the arguments.
 * onCreateView reads it back, fills in the title and loads the web page or the HTML description.
 * onClick answers only once: agree sends true, while cancel sends false and leaves the conference.
 * Both then dismiss the dialog.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CustomizeInfo;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmPrivacyDisclaimerBinding;

/**
 * Join-meeting privacy disclaimer (zm_privacy_disclaimer): the CustomizeInfo passed under "Listener"
 * gives the title and the page (link URL, else the description as HTML); agree or cancel answers it.
 */
public class PrivacyDisclaimerFragment extends ZMDialogFragment implements View.OnClickListener {

    @Nullable
    protected CustomizeInfo customizeInfo;
    /**
     * This flag is set by the first agree or cancel tap, and any later tap returns early, so the
     * answer is sent only once even if a second click lands before the dialog is dismissed.
     */
    protected boolean disclaimerHandled;

    public static void showDialog(@NonNull ZMActivity activity, @NonNull CustomizeInfo info) {
        Bundle bundle = new Bundle();
        // The info travels as a Serializable argument, so it is restored with the fragment's
        // arguments.
        bundle.putSerializable("Listener", info);
        FragmentManager fm = activity.getSupportFragmentManager();
        // The bundle goes to shouldShow along with the tag; when shouldShow declines, no second
        // disclaimer is added.
        if (!ZMDialogFragment.shouldShow(fm, PrivacyDisclaimerFragment.class.getName(), bundle)) {
            return;
        }
        PrivacyDisclaimerFragment fragment = new PrivacyDisclaimerFragment();
        fragment.setArguments(bundle);
        // Back and outside taps cannot close the dialog, so only the two buttons end it.
        fragment.setCancelable(false);
        // showNow commits at once, so the fragment is in the manager when this method returns.
        fragment.showNow(fm, PrivacyDisclaimerFragment.class.getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The argument is read only while the field is still null, so an info that is already set
        // is kept.
        if (args != null && customizeInfo == null) {
            customizeInfo = (CustomizeInfo) args.getSerializable("Listener");
        }
        ZmPrivacyDisclaimerBinding binding = ZmPrivacyDisclaimerBinding.inflate(inflater, container, false);
        binding.btnAgree.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
        binding.webviewPage.setLifecyceOwner(getViewLifecycleOwner());
        if (customizeInfo != null) {
            binding.txtTitle.setText(customizeInfo.getTitle());
            ZmSafeWebView webView = binding.webviewPage.getSafeWebview();
            if (webView != null) {
                // A link URL is used first. The description is loaded as HTML only when no URL is
                // set, and with neither the web view stays blank.
                if (!TextUtils.isEmpty(customizeInfo.getLinkUrl())) {
                    webView.loadUrl(customizeInfo.getLinkUrl());
                } else if (!TextUtils.isEmpty(customizeInfo.getDescription())) {
                    webView.loadDataWithBaseURL(null, customizeInfo.getDescription(), "text/html", "utf-8", null);
                }
            }
        }
        binding.webLoadingProgress.setVisibility(View.GONE);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        if (disclaimerHandled) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btnAgree) {
            disclaimerHandled = true;
            ConfInstMgr.getInstance().getDefaultConfInst().agreeJoinMeetingDisclaimer(true);
            dismiss();
        } else if (id == R.id.btnCancel) {
            disclaimerHandled = true;
            ConfInstMgr.getInstance().getDefaultConfInst().agreeJoinMeetingDisclaimer(false);
            // Cancel also leaves the meeting after the refusal has been reported.
            ConfInstMgr.getInstance().getDefaultConfInst().leaveConference();
            dismiss();
        }
    }
}
