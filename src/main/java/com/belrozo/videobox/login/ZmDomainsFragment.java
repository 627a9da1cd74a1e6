/*
 * Bottom sheet that lists the sign-in domains of the sign service's SignLoginApp and lets the user
 * pick, remove or go to SSO login. showDomains passes a vanity-URL flag in the arguments.
 * onViewCreated fetches loginApp before building the list, because setupList loads the domains
 * from it. The adapter calls back through DomainActionListener. Selecting a domain sets it as
 * current, refreshes LoginActivity and closes the sheet. Removing one asks for confirmation in a
 * separate dialog and then reloads the adapter. That dialog is kept in removeDialog so
 * onDestroyView can close it.
 */
package com.belrozo.videobox.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.LoginActivity;
import com.belrozo.videobox.fragment.MMSSOLoginFragment;
import com.belrozo.videobox.ptapp.PTAppProtos;

import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.SignLoginApp;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

/**
 * The class is the click listener for the title icon, the title button and the close button, and
 * it is the adapter's action listener.
 */
public class ZmDomainsFragment extends ZMBaseBottomSheetFragment
        implements View.OnClickListener, DomainsAdapter.DomainActionListener {

    /**
     * This is the Bundle key for the boolean vanity-URL flag set by showDomains.
     */
    private static final String ARG_CONTAINS_VANITY_URL = "containsVanityURL";

    private static final String TAG = "ZoomDomainsFragment";

    /**
     * removeDialog holds the open removal confirmation so it can be dismissed when the view is
     * destroyed.
     */
    @Nullable
    private ZmDialog removeDialog;
    private ImageView titleIconView;
    private TextView closeBtnView;
    private TextView titleBtnView;
    private RecyclerView domainList;
    private DomainsAdapter adapter;
    /**
     * The flag defaults to false when the arguments are missing. It controls the adapter's
     * vanity-URL mode and whether the edit icon is visible.
     */
    private boolean hasVanityUrl = false;

    /**
     * loginApp is null when the sign service is unavailable, and each use of it is guarded by a
     * null check.
     */
    private SignLoginApp loginApp;

    public static void showDomains(@NonNull FragmentManager fm, boolean containsVanityUrl) {
        // The sheet is skipped unless shouldShow allows one under TAG.
        if (!shouldShow(fm, TAG, null)) {
            return;
        }
        ZmDomainsFragment fragment = new ZmDomainsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_CONTAINS_VANITY_URL, containsVanityUrl);
        fragment.setArguments(bundle);
        fragment.showNow(fm, TAG);
    }

    /**
     * This dismisses by TAG through the inherited helper and returns that helper's result.
     */
    public static boolean dismiss(FragmentManager fm) {
        return dismiss(fm, TAG);
    }

    @Override
    public void onSsoLoginClicked() {
        // When the fragment is detached, nothing happens and the sheet stays. Otherwise the SSO
        // login fragment is shown and this sheet is closed.
        if (getActivity() != null) {
            MMSSOLoginFragment.show(getActivity().getSupportFragmentManager(), true);
            this.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // The title icon enters edit mode and swaps in the title button. The title button leaves
        // edit mode and swaps back. Only one of the two is visible at a time.
        int id = v.getId();
        if (id == R.id.titleIcon) {
            adapter.setEditMode(true);
            titleIconView.setVisibility(View.GONE);
            titleBtnView.setVisibility(View.VISIBLE);
        } else if (id == R.id.titleBtn) {
            adapter.setEditMode(false);
            titleIconView.setVisibility(View.VISIBLE);
            titleBtnView.setVisibility(View.GONE);
        } else if (id == R.id.btnClose) {
            // Exceptions thrown by dismiss are swallowed, so a close tap never crashes.
            try {
                dismiss();
            } catch (Exception e) {
                // ignore
            }
        }
    }

    @Override
    protected View onGetContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.zm_domains_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loginApp must be set before setupList runs, otherwise the list starts empty.
        IZmSignService iZmSignService = ServiceBridge.getInstance().getService(IZmSignService.class);
        if (iZmSignService != null) {
            loginApp = iZmSignService.getLoginApp();
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            hasVanityUrl = bundle.getBoolean(ARG_CONTAINS_VANITY_URL, false);
        }
        titleIconView = view.findViewById(R.id.titleIcon);
        titleBtnView = view.findViewById(R.id.titleBtn);
        closeBtnView = view.findViewById(R.id.btnClose);

        domainList = view.findViewById(R.id.list);
        setupList(hasVanityUrl);

        titleIconView.setOnClickListener(this);
        titleBtnView.setOnClickListener(this);
        closeBtnView.setOnClickListener(this);
        closeBtnView.setContentDescription(getString(R.string.zm_accessibility_button_99142, getString(R.string.zm_btn_close)));

        // The edit-mode icon appears only when the vanity-URL flag is true.
        titleIconView.setVisibility(hasVanityUrl ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDomainSelected(String url) {
        // An empty or null URL is ignored and the sheet stays open.
        if (StringUtils.isEmptyOrNull(url)) {
            return;
        }
        if (loginApp != null) {
            loginApp.setCurrentDomain(url);
            if (adapter != null && loginApp != null) {
                adapter.setDomains(loginApp.getDomains());
            }
        }
        // The login screen re-reads the domain only when the host is LoginActivity. The sheet is
        // dismissed in either case.
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).refreshDomain();
        }
        dismiss();
    }

    private void setupList(boolean containsVanityUrl) {
        // A new adapter is created on each view creation. It gets the vanity flag and listener
        // before it is attached, and it is filled from loginApp when one is available.
        adapter = new DomainsAdapter();
        adapter.setContainsVanityUrl(containsVanityUrl);
        adapter.setListener(this);
        domainList.setAdapter(adapter);
        domainList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        if (loginApp != null) {
            adapter.setDomains(loginApp.getDomains());
        }
    }

    @Override
    public void onRemoveDomain(final String url, final boolean clearWorkspace) {
        // Nothing happens without an attached activity or a non-empty URL.
        if (getActivity() == null || StringUtils.isEmptyOrNull(url)) {
            return;
        }
        ZmAlertDialogBuilder builder = new ZmAlertDialogBuilder(getActivity());
        builder.setTitle(getString(R.string.zm_domains_remove_url_200642, url));
        builder.setMessage(R.string.zm_domains_remove_url_txt_200642);
        builder.setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton(R.string.zm_btn_remove, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (loginApp != null) {
                    loginApp.removeDomain(url);
                }

                // When clearWorkspace is true, the current domain is reset to the default
                // workspace URL, but only if getDefaultWorkSpace returns a ZoomWorkSpace.
                if (clearWorkspace && loginApp != null) {
                    Object obj = loginApp.getDefaultWorkSpace();
                    if (obj instanceof PTAppProtos.ZoomWorkSpace) {
                        PTAppProtos.ZoomWorkSpace work = (PTAppProtos.ZoomWorkSpace) obj;
                        loginApp.setCurrentDomain(work.getUrl());
                    }
                }

                // The adapter is reloaded after removal so the list no longer shows the removed
                // URL.
                if (adapter != null && loginApp != null) {
                    adapter.setDomains(loginApp.getDomains());
                }
            }
        });
        // The dialog is kept in removeDialog before being shown so onDestroyView can close it.
        removeDialog = builder.create();
        removeDialog.show();
    }

    @Override
    public void onDestroyView() {
        // A removal dialog still showing is closed and the reference cleared before the view is
        // torn down, so it does not outlive the sheet.
        if (removeDialog != null && removeDialog.isShowing()) {
            removeDialog.dismiss();
        }
        removeDialog = null;
        super.onDestroyView();
    }
}
