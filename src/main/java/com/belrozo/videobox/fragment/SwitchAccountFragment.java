/*
 * Lists the stored sign-in accounts and lets the user switch to one, add a new one, or sign out of
 * a selection, depending on how the screen was opened. show() passes a title resource and a
 * bottom-bar flag as arguments, and onCreateView maps them to a page type (History, SwitchAccount
 * or Signout), loads the accounts from the sign-in service and wires the adapter callbacks. A
 * switch or an add first logs out the current session. When the sign-in service reports a stream
 * conflict and a messenger exists, that work is deferred: a connecting dialog is shown,
 * switchRunnable is posted for SWITCH_DELAY_MS, and the target is kept in the three pending
 * fields. Logout progress arrives through onPTAppEvent, which queues event tasks that finish the
 * pending switch, the add, or the sign-out cleanup.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.cmmlib.MemLogEx;
import com.belrozo.videobox.FingerprintSession;
import com.belrozo.videobox.LoginActivity;
import com.belrozo.videobox.SwitchAccountActivity;
import com.belrozo.videobox.fragment.adapter.SwitchAccountListAdapter;
import com.belrozo.videobox.login.AuthFailedDialog;
import com.belrozo.videobox.ptapp.LogoutHandler;
import com.belrozo.videobox.util.LoginUtils;
import com.belrozo.videobox.util.ZMAppPropDataHelper;
import com.belrozo.videobox.util.ZMPolicyDataHelper;
import com.belrozo.videobox.utils.ActivityTransitionUtils;
import com.belrozo.videobox.utils.VendorUtils;

import java.util.ArrayList;
import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.interfaces.DataNetworkListener;
import us.zoom.business.interfaces.LoginFailListener;
import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.intunelib.ZmIntuneLoginManager;
import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.chat.IIMChatService;
import us.zoom.module.api.pbx.IPBXService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.SignLoginApp;
import us.zoom.module.api.sign.model.UserAccount;
import us.zoom.module.api.zr.IZmZRService;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZMAlertDialog;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class SwitchAccountFragment extends ZMDialogFragment implements View.OnClickListener, DataNetworkListener, LoginFailListener {

    private static final String TAG = "SwitchAccountFragment";
    /**
     * Bundle keys for the two account lists; onSaveInstanceState writes them and onCreateView
     * reads them back after recreation.
     */
    private static final String ALL_ACCOUNT_LIST_KEY = "all_account_list";
    private static final String SELECT_ACCOUNT_LIST_KEY = "select_account_list";
    // Delay before checking the logout state again, in milliseconds.
    private static final long SWITCH_DELAY_MS = 5000;
    /**
     * View references bound in onCreateView. updateViews, updateSignoutButton and
     * updateSelectAllText dereference them directly, so those methods may only run once the view
     * has been created.
     */
    private Button addAccountButton;
    private RecyclerView recyclerView;
    private SwitchAccountListAdapter accountAdapter;
    private LinearLayout selectAccountLayout;
    private Button selectAllButton;
    private Button signoutButton;
    private LinearLayout bottomLayout;
    /**
     * String resource id used both as the top-bar title and as the page selector.
     * R.string.zm_btn_switch_account means the switch page; any other value means the sign-out
     * page, unless showBottom is false.
     */
    private int pageName;

    private boolean isLoginPending = false;
    /**
     * False selects the History page type and hides both the add-account bar and the selection
     * bar.
     */
    private boolean showBottom = true;
    /**
     * Target of a deferred switch, written by doSwitchAccount and consumed by switchRunnable or
     * onBeforeLogoutEvent. After use the fields go back to empty strings and 102, and
     * onBeforeLogoutEvent reads that combination as no pending switch.
     */
    private String pendingZoomUid = "";
    private int pendingSnsType = 102;
    private String pendingUrl = "";
    /**
     * Tells the deferred paths (switchRunnable, its retry dialog and onBeforeLogoutEvent) whether
     * the logout is for adding an account, which opens the login screen, or for switching to the
     * pending account.
     */
    private boolean isAddingAccount = false;

    /**
     * Set in onCreateView from showBottom and pageName. The divider decoration, filterAccounts and
     * the select-mode toggles read it afterwards.
     */
    SwitchAccountListAdapter.SwitchAccountPageType pageType = SwitchAccountListAdapter.SwitchAccountPageType.SwitchAccount;
    /**
     * Flipped by onSelectAllClicked and then recomputed from list sizes by updateSelectAllText.
     */
    private boolean isAllSelected = false;
    /**
     * Accounts shown in the list. filterAccounts edits it in place to put the active account first
     * and drop entries with an empty uid. The cast in onSaveInstanceState requires this list to be
     * an ArrayList.
     */
    private List<UserAccount> allAccounts;
    /**
     * Accounts ticked for sign-out. updateSignoutButton replaces it with whatever list it
     * receives, including null. Both null and empty leave the sign-out button disabled.
     */
    private ArrayList<UserAccount> selectedAccounts;
    private IMainService mainService;
    private IZmZRService zrService;
    private SignLoginApp signService;
    /**
     * Set by signOutSelectedAccounts when the current session's account is in the selection; that
     * case goes through a full logout instead of local removal.
     */
    boolean hasActiveAccountSelected = false;
    /**
     * The no-argument constructor binds to the looper of the thread that creates the fragment, so
     * switchRunnable runs there. onDestroy clears every callback on this handler.
     */
    private Handler handler = new Handler();
    /**
     * Runs SWITCH_DELAY_MS after a switch or add was deferred by a stream conflict. It hides the
     * connecting dialog first. It returns without further action when the sign-in service is
     * missing, when the user is neither web-signed-on nor authenticating, or when no messenger is
     * available.
     */
    private Runnable switchRunnable = new Runnable() {

        @Override
        public void run() {
            showConnectingDialog(false);
            SignLoginApp signLogin = signService;
            if (signLogin == null) {
                return;
            }
            boolean isWebSigned = signLogin.isWebSignedOn();
            if (!isWebSigned && !signService.isAuthenticating()) {
                return;
            }
            IIMChatService messengerApi = ServiceBridge.getInstance().getService(IIMChatService.class);
            if (messengerApi == null || messengerApi.getZoomMessenger() == null) {
                return;
            }
            ZoomMessenger messengerlib = (ZoomMessenger) messengerApi.getZoomMessenger();
            if (messengerlib == null) {
                return;
            }

            // Because && binds tighter than ||, this reads !hasEverConnected || (!isConnectionGood
            // && isStreamConflict). Example: a messenger that has connected before and has a good
            // connection makes both parts false, so the retry dialog is shown instead of a logout.
            if (!messengerApi.hasEverConnected() || !messengerlib.isConnectionGood() && messengerlib.isStreamConflict()) {
                // clearLoginState and the zrService logout run whatever doLogout returns; only the
                // navigation that follows depends on its boolean.
                boolean isLogout = LogoutHandler.getInstance().doLogout(1);

                signService.clearLoginState();
                if (zrService != null) {
                    zrService.onLogout();
                }
                // Resets the flag before navigating so a later event does not repeat the add. The
                // login screen then opens with no fingerprint prompt, an empty prefill and no
                // cache, and the switch activity closes.
                if (isAddingAccount) {
                    isAddingAccount = false;
                    if (isLogout) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("need_show_fingerprint", false);
                        bundle.putString("prefill_name", "");
                        bundle.putBoolean("need_load_cache", false);
                        LoginActivity.show(getContext(), false, bundle);
                        finishSwitchActivity();
                    }
                } else {
                    // Switches to the stored target only if the logout succeeded. The pending
                    // fields are cleared back to 102 and empty strings either way.
                    if (isLogout) {
                        switchAccount(pendingSnsType, pendingZoomUid, pendingUrl);
                    }
                    pendingSnsType = 102;
                    pendingZoomUid = "";
                    pendingUrl = "";
                }
            } else {
                // Any other messenger state offers a retry. Retry repeats the same operation with
                // the stored pending values, which can show the connecting dialog and post this
                // runnable again.
                if (getActivity() != null) {
                    SwitchAccountRetryDialog.show(getActivity(), new SwitchAccountRetryDialog.RetryListener() {
                        @Override
                        public void retry() {
                            if (isAddingAccount) {
                                loginNewAccount();
                            } else {
                                doSwitchAccount(pendingZoomUid, pendingSnsType, pendingUrl);
                            }
                        }
                    });
                }
            }
        }
    };

    /**
     * Normalises allAccounts in place. The entry that matches the active account on both uid and
     * url moves to index 0, and entries with an empty uid are removed. On the Signout page with
     * isFirst set, the active entry is also ticked, appended to selectedAccounts and reflected on
     * the button. Nothing changes when the service, the list or the active account is null.
     * Example: [B, A, C] with A active becomes [A, B, C].
     */
    private void filterAccounts(boolean isFirst) {
        SignLoginApp signLogin = signService;
        if (signLogin == null) {
            return;
        }
        UserAccount activeAccount = signLogin.getActiveAccount();
        Logger2.log(TAG, "filerAccount getActiveAccountUID = " + (activeAccount == null ? "" : activeAccount.zoomUid));
        if (allAccounts != null && activeAccount != null) {
            Logger2.log(TAG, "filerAccount userAccounts size= " + allAccounts.size());
            UserAccount firstUserAccount = null;
            List<UserAccount> removeAccounts = new ArrayList<>();
            for (UserAccount userAccount : allAccounts) {
                // Both uid and url must match. An entry with the same uid but a different url is
                // not treated as the active account.
                if (TextUtils.equals(userAccount.zoomUid, activeAccount.zoomUid) && TextUtils.equals(userAccount.url, activeAccount.url)) {
                    firstUserAccount = userAccount;
                    // Preselection depends on isFirst, which is false for a restored list and for
                    // every later refresh through updateViews(false).
                    if (pageType == SwitchAccountListAdapter.SwitchAccountPageType.Signout && isFirst) {
                        userAccount.isSelected = true;
                        if (selectedAccounts == null) {
                            selectedAccounts = new ArrayList<>();
                        }
                        selectedAccounts.add(userAccount);
                        updateSignoutButton(selectedAccounts);
                    }
                }
                if (TextUtils.isEmpty(userAccount.zoomUid)) {
                    removeAccounts.add(userAccount);
                }
            }
            // Removal happens after the loop, because removing from the list during the for-each
            // would throw ConcurrentModificationException.
            allAccounts.removeAll(removeAccounts);
            if (firstUserAccount != null) {
                // Removing the entry and re-inserting it at index 0 moves the active account to
                // the top. If it was already first, the order stays the same.
                allAccounts.remove(firstUserAccount);
                allAccounts.add(0, firstUserAccount);
            }
            Logger2.log(TAG, "filerAccount userAccounts after filer size= " + allAccounts.size());
        }
    }

    /**
     * Refreshes the select-all label only when isFirst is true, then sets the adapter's select
     * mode to the same flag. Its callers pass whether the page is Signout, so one flag drives both
     * steps.
     */
    private void refreshSelection(boolean isFirst) {
        if (isFirst) {
            updateSelectAllText();
        }
        accountAdapter.setSelectMode(isFirst);
    }

    /**
     * Re-filters the list and hands it to the adapter only when it is non-empty and the adapter
     * exists, with select mode on for the Signout page. It then sets bar visibility: History hides
     * both bars, the switch page shows the add-account bar, and any other page shows the selection
     * bar.
     */
    private void updateViews(boolean isFirst) {
        Logger2.log(TAG, "updateViews isFirst = " + isFirst);
        filterAccounts(isFirst);
        if (allAccounts != null && allAccounts.size() > 0 && accountAdapter != null) {
            accountAdapter.setData(allAccounts);
            accountAdapter.setSelectMode(pageType == SwitchAccountListAdapter.SwitchAccountPageType.Signout);
        }

        if (!showBottom) {
            bottomLayout.setVisibility(View.GONE);
            selectAccountLayout.setVisibility(View.GONE);
        } else {
            if (pageName == R.string.zm_btn_switch_account) {
                bottomLayout.setVisibility(View.VISIBLE);
                selectAccountLayout.setVisibility(View.GONE);
            } else {
                bottomLayout.setVisibility(View.GONE);
                selectAccountLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Creates the fragment with pageName and showBottomView as arguments, so both survive
     * recreation. It then replaces whatever occupies the activity's content container with the new
     * fragment.
     */
    public static void show(ZMActivity activity, int pageName, boolean showBottomView) {

        SwitchAccountFragment ticketFragment = new SwitchAccountFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageName", pageName);
        bundle.putBoolean("showBottom", showBottomView);
        Logger2.log(TAG, "showInActivity pageName = " + pageName + " showBottomView = " + showBottomView);
        ticketFragment.setArguments(bundle);

        new FragmentOperator(activity.getSupportFragmentManager()).execute(transaction -> {
            transaction.setReorderingAllowed(true);
            transaction.replaceInContainerWithTag(android.R.id.content, ticketFragment, SignupFragment.class.getName());
        });
    }

    /**
     * Enables the button with a count suffix for a non-empty selection and disables it with the
     * plain label otherwise, then stores the list as selectedAccounts, including null. Example:
     * with two accounts selected the label is the sign-out text followed by (2), and the spoken
     * description uses the plural accounts string; with one it uses the singular string.
     */
    private void updateSignoutButton(ArrayList<UserAccount> selectedAccount) {
        if (selectedAccount != null) {
            if (!selectedAccount.isEmpty()) {
                signoutButton.setEnabled(true);
                String signoutText = getString(R.string.zm_btn_signout).concat("(").concat(String.valueOf(selectedAccount.size())).concat(")");
                signoutButton.setText(signoutText);

                String accountCountDesc = getString(R.string.zm_btn_signout).concat(" ").concat(String.valueOf(selectedAccount.size())).concat(" ").concat(getString(selectedAccount.size() > 1 ? R.string.zm_signin_account_accounts_desc_546560 : R.string.zm_lbl_profile_account_152735));
                signoutButton.setContentDescription(accountCountDesc);
            } else {
                signoutButton.setText(R.string.zm_btn_signout);
                signoutButton.setEnabled(false);
                signoutButton.setContentDescription(getString(R.string.zm_btn_signout));
            }
        } else {
            signoutButton.setText(R.string.zm_btn_signout);
            signoutButton.setContentDescription(getString(R.string.zm_btn_signout));
            signoutButton.setEnabled(false);
        }
        selectedAccounts = selectedAccount;
    }

    /**
     * Records the target in the pending fields and clears isAddingAccount, then defers or performs
     * the switch. With a stream conflict and an existing messenger it shows the connecting dialog
     * and reposts switchRunnable, removing any earlier post first so only one stays queued.
     * Otherwise it logs out at once, clears login state, calls zrService, switches if the logout
     * succeeded and resets the pending fields. Nothing happens unless the main, sign-in and chat
     * services are all present.
     */
    private void doSwitchAccount(String zoomUid, int snsType, String url) {
        Logger2.log(TAG, "doSwitchAccount");
        trackSigninInteract(299, 87);
        pendingZoomUid = zoomUid;
        pendingSnsType = snsType;
        pendingUrl = url;
        isAddingAccount = false;
        IIMChatService messengerApi = (IIMChatService) ServiceBridge.getInstance().getService(IIMChatService.class);
        if (mainService != null && signService != null && messengerApi != null) {
            boolean streamConflict = signService.hasStreamConflict();
            if (streamConflict && messengerApi.hasZoomMessenger()) {
                if (switchRunnable != null) {
                    handler.removeCallbacks(switchRunnable);
                }
                showConnectingDialog(true);
                handler.postDelayed(switchRunnable, SWITCH_DELAY_MS);
            } else {
                boolean isLogout = LogoutHandler.getInstance().doLogout(1);
                signService.clearLoginState();
                // This looks the service up again into a local variable that shadows the zrService
                // field.
                IZmZRService zrService = (IZmZRService) ServiceBridge.getInstance().getService(IZmZRService.class);
                if (zrService != null) {
                    zrService.onLogout();
                }
                if (isLogout) {
                    switchAccount(pendingSnsType, pendingZoomUid, pendingUrl);
                }
                pendingSnsType = 102;
                pendingZoomUid = "";
                pendingUrl = "";
            }
        }
    }

    /**
     * Uses the same deferral rule as doSwitchAccount, but an immediate logout opens the login
     * screen for a new account instead of switching. It does not set isAddingAccount itself;
     * onAddAccountClicked sets it first, and the retry path calls this method only while the flag
     * is true.
     */
    private void loginNewAccount() {
        IIMChatService messengerApi = (IIMChatService) ServiceBridge.getInstance().getService(IIMChatService.class);
        if (mainService != null && signService != null && messengerApi != null) {
            boolean streamConflict = signService.hasStreamConflict();
            if (streamConflict && messengerApi.hasZoomMessenger()) {
                if (switchRunnable != null) {
                    handler.removeCallbacks(switchRunnable);
                }
                showConnectingDialog(true);
                handler.postDelayed(switchRunnable, SWITCH_DELAY_MS);
            } else {
                boolean isLogout = LogoutHandler.getInstance().doLogout(1);
                signService.clearLoginState();
                if (zrService != null) {
                    zrService.onLogout();
                }
                if (isLogout) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("need_show_fingerprint", false);
                    bundle.putString("prefill_name", "");
                    bundle.putBoolean("need_load_cache", false);
                    LoginActivity.show(getContext(), false, bundle);
                    finishSwitchActivity();
                }
            }
        }
    }

    /**
     * Dismisses a fragment tagged WaitingDialog in the parent fragment manager if one is there,
     * then tries to go to the welcome screen. The result value is only logged.
     */
    private void handleWebLogout(long result) {
        Logger2.logFormat(TAG, "handleOnWebLogout, result=%d", result);
        Fragment fragment = getParentFragmentManager().findFragmentByTag("WaitingDialog");
        if (fragment instanceof ZMDialogFragment) {
            ((ZMDialogFragment) fragment).dismissAllowingStateLoss();
        }
        showWelcomeAndFinish();
    }

    /**
     * Does nothing while the main service is missing or reports a stream conflict before logout.
     * Otherwise it finishes the other activities, opens the welcome screen and finishes the host
     * activity.
     */
    private void showWelcomeAndFinish() {

        if (mainService == null || mainService.isStreamConflictPreLogout()) {
            return;
        }
        finishOtherActivities();
        if (getActivity() != null && mainService != null) {
            mainService.showWelcomeActivity(getActivity(), false, false);
            getActivity().finish();
        }
    }

    /**
     * Walks the in-process activity stack from the highest index down and finishes each entry
     * except the front activity. A count of zero skips the loop.
     */
    private void finishOtherActivities() {
        ZMActivity frontActivity = ZMActivity.getFrontActivity();
        int activityCount = ZMActivity.getInProcessActivityCountInStack();
        if (activityCount > 0) {
            for (int i = activityCount - 1; i >= 0; i--) {
                Activity activity = ZMActivity.getInProcessActivityInStackAt(i);
                if (activity != null && frontActivity != activity) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Acts only when hosted in SwitchAccountActivity. It clears the other activities, finishes the
     * host and applies the slide transition.
     */
    private void finishSwitchActivity() {
        if (getContext() instanceof SwitchAccountActivity) {
            finishOtherActivities();
            SwitchAccountActivity signInActivity = (SwitchAccountActivity) getContext();
            signInActivity.finish();
            ActivityTransitionUtils.overrideTransition(signInActivity, R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
        }
    }

    private void handleLogoutResult(long result) {
        handleWebLogout(result);
    }

    /**
     * Reports a sign-in interaction with the given action and step and passes the remaining fixed
     * arguments through unchanged. It is skipped when the main service is missing.
     */
    private void trackSigninInteract(int action, int currentStep) {
        if (mainService != null) {
            mainService.trackingSigninInteract(67, 68, 2, currentStep, action);
        }
    }

    private void resetPreferences() {
        LoginUtils.logoffToLogin(1, false);
    }

    /**
     * Stops if offline. When fewer than five accounts are stored, it marks an add in progress and
     * starts loginNewAccount, letting the PBX service run its confirmation first when it asks for
     * one. Otherwise it shows an alert; a null list also shows the alert. Example: four accounts
     * lets the add proceed, five shows the alert. The interaction is tracked on both branches, but
     * not when offline.
     */
    private void onAddAccountClicked() {
        if (checkNetworkUnavailable()) {
            return;
        }
        Logger2.log(TAG, "onClickAddAccount");
        if (allAccounts != null && allAccounts.size() < 5) {
            isAddingAccount = true;
            IPBXService service = (IPBXService) ServiceBridge.getInstance().getService(IPBXService.class);
            if (service != null && service.needConfirmCQOptBeforeLogout()) {
                service.checkAutoOptOutCQBeforeLogout(getActivity(),
                        () -> loginNewAccount());
            } else {
                loginNewAccount();
            }
        } else if (getContext() != null) {
            new ZMAlertDialog.Builder(getContext())
                    .setTitle(R.string.zm_signin_unable_add_account_title_546560)
                    .setMessage(R.string.zm_signin_unable_add_account_desc_546560)
                    .setNegativeButton(R.string.zm_btn_close,
                            (dialog, which) -> {
                                // Do nothing
                            }).create().show();
        }
        trackSigninInteract(298, 87);
    }

    /**
     * Asks the sign-in service to switch to the given account. A nonzero result removes that
     * stored account and opens the login screen through one overload; zero opens it through
     * another. Both cases then call finishSwitchActivity. A missing service, uid or url returns
     * before any of this.
     */
    private void switchAccount(int snsType, String uid, String url) {

        if (signService == null || StringUtils.isEmptyOrNull(uid) || StringUtils.isEmptyOrNull(url)) {
            Logger2.log(TAG, "switchAccount return uid=" + uid + " url=" + url);
            return;
        }
        MemLogEx.memlog("2Fno99GVGls", 1006, 1, "switchAccount");
        int res = signService.switchToAccount(snsType, uid, url);
        Logger2.log(TAG, "switchAccount res = " + res);
        // The connecting dialog is hidden before the login screen opens.
        showConnectingDialog(false);
        if (res != 0) {
             signService.removeAccount(snsType, uid, url);
             LoginActivity.show(getContext(), false, true);
        } else {
            LoginActivity.show(getContext(), false, null,  true);
        }
        finishSwitchActivity();
    }

    private void closeFragment() {
        dismiss();
    }

    /**
     * Toggles isAllSelected. Selecting ticks every account except the active one on the switch
     * page, and it needs both a list and an active account or the selection comes out empty.
     * Clearing unticks every account. Either way the new list goes to updateSignoutButton, so
     * clearing passes an empty list and disables the button.
     */
    private void onSelectAllClicked() {
        if (signService == null) {
            return;
        }
        isAllSelected = !isAllSelected;
        UserAccount activeUserAccount = signService.getActiveAccount();
        ArrayList<UserAccount> selected = new ArrayList<>();
        if (isAllSelected) {
            if (allAccounts != null && activeUserAccount != null) {
                for (UserAccount userAccount : allAccounts) {
                    if (TextUtils.equals(userAccount.zoomUid, activeUserAccount.zoomUid) &&
                            TextUtils.equals(userAccount.url, activeUserAccount.url) && pageName == R.string.zm_btn_switch_account) {
                        // the active account is not selectable on the switch account page
                    } else {
                        userAccount.isSelected = true;
                        selected.add(userAccount);
                    }
                }
            }
        } else {
            if (allAccounts != null) {
                for (UserAccount userAccount : allAccounts) {
                    userAccount.isSelected = false;
                }
            }
            // updateSignoutButton below overwrites this with the empty list it receives.
            selectedAccounts = null;
        }
        updateSignoutButton(selected);
        // updateViews(false) re-sends the list so the adapter redraws the changed isSelected
        // flags. updateSelectAllText then recomputes isAllSelected from the sizes. Example: on the
        // Signout page, selecting all three of three accounts sets the unselect label and
        // isAllSelected to true.
        updateViews(false);
        updateSelectAllText();
    }

    /**
     * Checks the network first, then asks for confirmation with singular or plural text based on
     * the selection size. An empty or null selection shows no dialog, but the interaction is still
     * tracked.
     */
    private void onSignoutClicked() {
        if (checkNetworkUnavailable()) {
            return;
        }
        if (selectedAccounts != null && selectedAccounts.size() > 0) {
            if (selectedAccounts.size() == 1) {
                showSignoutConfirm(getString(R.string.zm_signout_account_546560), getString(R.string.zm_signout_account_desc_546560));
            } else {
                showSignoutConfirm(getString(R.string.zm_signout_accounts_546560), getString(R.string.zm_signout_accounts_desc_546560));
            }
        }

        trackSigninInteract(306, 88);
    }

    /**
     * When the active account is among the selection, it starts a full logout through doSignOut
     * and leaves removing the accounts to onLogoutEvent. Otherwise it removes each selected
     * account from the sign-in service and from the list, then resets the selection UI locally. It
     * needs a selection, the sign-in service and an active account.
     */
    private void signOutSelectedAccounts() {
        if (selectedAccounts == null || signService == null) {
            return;
        }
        UserAccount activeUserAccount = signService.getActiveAccount();
        if (activeUserAccount == null) {
            return;
        }
        hasActiveAccountSelected = false;
        for (UserAccount userAccount : selectedAccounts) {
            // An entry with an empty uid never counts as the active account here.
            if (!TextUtils.isEmpty(userAccount.zoomUid) && TextUtils.equals(activeUserAccount.zoomUid, userAccount.zoomUid) &&
                    TextUtils.equals(activeUserAccount.url, userAccount.url)) {
                hasActiveAccountSelected = true;
            }
        }
        if (hasActiveAccountSelected) {
            doSignOut();
        } else {
            for (UserAccount userAccount : selectedAccounts) {
                if (!TextUtils.equals(activeUserAccount.zoomUid, userAccount.zoomUid) || !TextUtils.equals(activeUserAccount.url, userAccount.url)) {
                    if (signService != null) {
                        signService.removeAccount(userAccount.snsType, userAccount.zoomUid, userAccount.url);
                    }
                }
                if (allAccounts != null) {
                    allAccounts.remove(userAccount);
                }
            }
            // Refreshes the list; passing null to updateSignoutButton then disables the button and
            // sets selectedAccounts to null.
            updateViews(false);
            updateSignoutButton(null);
            refreshSelection(pageType == SwitchAccountListAdapter.SwitchAccountPageType.Signout);
        }
        trackSigninInteract(307, 88);
    }

    /**
     * Returns true when the network is down and shows the alert when the context is a ZMActivity.
     * A missing main service counts as available, so callers go ahead.
     */
    private boolean checkNetworkUnavailable() {
        if (mainService == null) {
            return false;
        }
        if (!NetworkUtils.isNetworkAvailable(mainService.getGlobalContext())) {
            // show network unavailable dialog
            String errorTitle = getResources().getString(R.string.zm_alert_network_disconnected);
            if (getContext() == null) {
                return true;
            }
            if (!(getContext() instanceof ZMActivity)) {
                ThrowUtils.reportException(new ClassCastException("SwitchAccountFragment-> loginZoom: " + getContext()));
                return true;
            }
            AuthFailedDialog.show((ZMActivity) getContext(), errorTitle, getString(R.string.zm_mm_msg_network_unavailable));
            return true;
        }
        return false;
    }

    /**
     * Cancel dismisses the dialog and tracks the interaction. Confirm runs
     * signOutSelectedAccounts, after the PBX service's confirmation when it requests one.
     */
    private void showSignoutConfirm(String title, String msg) {
        DialogUtils2.showTitledAlertDialogWithButtons(getActivity(), title, msg, R.string.zm_btn_cancel_160917,
                (dialog, which) -> {
                    dialog.dismiss();
                    trackSigninInteract(308, 88);
                }, R.string.zm_btn_signout,
                (dialog, which) -> {
                    IPBXService service = (IPBXService) ServiceBridge.getInstance().getService(IPBXService.class);
                    if (service != null && service.needConfirmCQOptBeforeLogout()) {
                        service.checkAutoOptOutCQBeforeLogout(getActivity(),
                                () -> signOutSelectedAccounts());
                    } else {
                        signOutSelectedAccounts();
                    }
                });
    }

    /**
     * Requires a ZMActivity host. It clears the saved fingerprint user info and starts an
     * asynchronous logout whose callback removes the stored common-area token. It then records
     * which tab the IM view should open on. For the vendor build checked below, it also logs out
     * of the vendor login manager when the policy query succeeds and returns false.
     */
    private void doSignOut() {
        if (getActivity() == null) {
            return;
        }
        if (!(getActivity() instanceof ZMActivity)) {
            ThrowUtils.reportException(new ClassCastException("SwitchAccountFragment-> signOut: " + getActivity()));
            return;
        }
        ZMActivity activity = (ZMActivity) getActivity();
        FingerprintSession fingerSession = FingerprintSession.getInstance();
        // getInstance can return null here; a fresh session object is created so saveUserInfo
        // still runs.
        if (fingerSession == null) {
            fingerSession = new FingerprintSession();
        }
        fingerSession.saveUserInfo("", "");
        LogoutHandler.getInstance().startLogout(activity, () -> {
            // clear common area
            if (PreferenceUtil.containsKey("zm_common_area_token")) {
                PreferenceUtil.clearKeys("zm_common_area_token");
            }
        }, 2);

        // the selected tab to show the IM view interface.
        String selectedTab = PreferenceUtil.readStringValue("im_view_first_tab", "");

        // When no tab was stored, the fallback is the tablet home tab on tablets and the meetings
        // tab otherwise.
        if (StringUtils.isEmptyOrNull(selectedTab)) {
            selectedTab = ZmDeviceUtils.isTabletNew(getContext()) ?
                    "TabletTabHome" : "Meetings";
        }

        ZMAppPropDataHelper.getInstance().setString("android.prop.key.im.view.user.selected.tab", selectedTab);
        if (VendorUtils.isVendor("intune")) {
            ZMPolicyDataHelper.BooleanQueryResult result = ZMPolicyDataHelper.getInstance().queryBooleanPolicy(11);
            if (result.isSuccess()) {
                boolean enableMobileIntuneSDK = result.getResult();
                if (!enableMobileIntuneSDK) {
                    ZmIntuneLoginManager intuneMgr = ZmIntuneLoginManager.getInstance();
                    intuneMgr.doLogout();
                }
            }
        }
    }

    /**
     * Derives the label and isAllSelected from the sizes, where equal sizes mean everything is
     * selected. Example: 3 selected of 3 shows the unselect label; 2 of 3, or a null selection,
     * shows select-all.
     */
    private void updateSelectAllText() {
        if (selectedAccounts != null) {
            if (allAccounts != null && selectedAccounts.size() == allAccounts.size()) {
                selectAllButton.setText(R.string.zm_sip_unselect_all_169819);
                isAllSelected = true;
            } else {
                selectAllButton.setText(R.string.zm_sip_select_all_61381);
                isAllSelected = false;
            }
        } else {
            selectAllButton.setText(R.string.zm_sip_select_all_61381);
            isAllSelected = false;
        }
    }

    /**
     * Shows or hides the connecting dialog.
     */
    public void showConnectingDialog(boolean showConnecting) {

        // Returns early when the dialog is already in the requested state, so repeated calls
        // neither stack dialogs nor try to dismiss a missing one.
        if (isConnectingDialogShown() == showConnecting) {
            return;
        }

        if (getContext() == null) {
            return;
        }

        if (!(getContext() instanceof ZMActivity)) {
            ThrowUtils.reportException(new ClassCastException("SwitchAccountFragment-> Switch_Connecting: " + getContext()));
            return;
        }

        ZMActivity zmActivity = (ZMActivity) getContext();
        if (!zmActivity.isActive()) {
            Logger2.warn(TAG, "Switch_Connecting, why it is called while the activity is not active?");
            return;
        }

        FragmentManager fm = zmActivity.getSupportFragmentManager();
        if (fm == null) {
            return;
        }

        if (showConnecting) {
            // The Switch_Connecting tag is how both the hide branch and isConnectingDialogShown
            // find this dialog again.
            WaitingDialog dlg = WaitingDialog.newInstance(R.string.zm_msg_connecting, true);
            dlg.show(fm, "Switch_Connecting");
        } else {
            WaitingDialog dlg = (WaitingDialog) fm.findFragmentByTag("Switch_Connecting");
            if (dlg != null) {
                dlg.dismiss();
            }
        }
    }

    @Override
    public void dismiss() {
        if (getActivity() instanceof ZMActivity) {
            KeyboardUtils.hideSoftInput((ZMActivity) getActivity());
        }
        if (getContext() instanceof SwitchAccountActivity) {
            ((SwitchAccountActivity) getContext()).onBackPressed();
        }
    }

    /**
     * Queues the work through the event task manager so it runs with this fragment as the target.
     * The task hides the connecting dialog and cancels a queued switchRunnable. With result 0 it
     * completes the deferred add or switch; any other result shows a login-failed toast. A switch
     * completes only when pending values are set: type not 102, and uid and url non-empty.
     */
    public void onBeforeLogoutEvent(final long result) {
        getNonNullEventTaskManagerOrThrowException().push("sinkBeforeLogout",
                new EventTask("sinkBeforeLogout") {
                    @Override
                    public void run(EventTarget target) {
                        if (target instanceof SwitchAccountFragment) {
                            showConnectingDialog(false);
                            if (switchRunnable != null) {
                                handler.removeCallbacks(switchRunnable);
                            }
                            if (isAddingAccount) {
                                // Clearing the flag first means a later event falls through to the
                                // switch branch instead of repeating the add.
                                isAddingAccount = false;
                                if (result == 0L) {
                                    boolean isLogout = LogoutHandler.getInstance().doLogout(1);
                                    if (signService != null) {
                                        signService.clearLoginState();
                                    }
                                    if (zrService != null) {
                                        zrService.onLogout();
                                    }

                                    if (isLogout) {
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("need_show_fingerprint", false);
                                        bundle.putString("prefill_name", "");
                                        bundle.putBoolean("need_load_cache", false);
                                        LoginActivity.show(getContext(), false, bundle);
                                        finishSwitchActivity();
                                    }
                                } else {
                                    ZmToast.show(R.string.zm_alert_login_failed, Toast.LENGTH_LONG);
                                }
                            } else {
                                if (pendingSnsType != 102 && !StringUtils.isEmptyOrNull(pendingZoomUid) && !StringUtils.isEmptyOrNull(pendingUrl)) {
                                    if (result == 0L) {
                                        boolean isLogout = LogoutHandler.getInstance().doLogout(1);
                                        if (signService != null) {
                                            signService.clearLoginState();
                                        }

                                        if (zrService != null) {
                                            zrService.onLogout();
                                        }
                                        if (isLogout) {
                                            switchAccount(pendingSnsType, pendingZoomUid, pendingUrl);
                                        }
                                        pendingSnsType = 102;
                                        pendingZoomUid = "";
                                        pendingUrl = "";
                                    } else {
                                        ZmToast.show(R.string.zm_alert_login_failed, Toast.LENGTH_LONG);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Queued in the same way as onBeforeLogoutEvent. On the Signout page it removes every selected
     * account from the sign-in service and from the list, refreshes the list, the button and the
     * selection mode, then passes the result to handleLogoutResult, which heads to the welcome
     * screen. On other page types it only hides the connecting dialog.
     */
    public void onLogoutEvent(final long result) {
        getNonNullEventTaskManagerOrThrowException().push("sinkLogout",
                new EventTask("sinkLogout") {
                    @Override
                    public void run(EventTarget target) {
                        if (target instanceof SwitchAccountFragment) {
                            showConnectingDialog(false);
                            if (pageType == SwitchAccountListAdapter.SwitchAccountPageType.Signout) {
                                // selectedAccounts still holds the confirmed selection here,
                                // because signOutSelectedAccounts does not clear it when it takes
                                // the logout branch.
                                for (UserAccount userAccount : selectedAccounts) {
                                    if (signService != null) {
                                        signService.removeAccount(userAccount.snsType, userAccount.zoomUid, userAccount.url);
                                    }
                                    if (allAccounts != null) {
                                        allAccounts.remove(userAccount);
                                    }
                                }
                                updateViews(false);
                                updateSignoutButton(null);
                                refreshSelection(pageType == SwitchAccountListAdapter.SwitchAccountPageType.Signout);
                                handleLogoutResult(result);
                            }
                        }
                    }
                });
    }

    /**
     * Reports whether a fragment tagged Switch_Connecting is in the activity's fragment manager.
     * Without a context, or when the context is not a ZMActivity, it returns false.
     */
    public boolean isConnectingDialogShown() {

        Context c = getContext();
        if (c == null) {
            return false;
        }

        if (!(getContext() instanceof ZMActivity)) {
            ThrowUtils.reportException(new ClassCastException("SwitchAccountFragment-> isConnecting: " + getContext()));
            return false;
        }

        ZMActivity zmActivity = (ZMActivity) getContext();
        FragmentManager fm = zmActivity.getSupportFragmentManager();
        if (fm == null) {
            return false;
        }
        return (WaitingDialog) fm.findFragmentByTag("Switch_Connecting") != null;
    }

    /**
     * Routes the three buttons that register this fragment as their listener by view id; any other
     * view is ignored.
     */
    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.zm_signin_history_add_account) {
            onAddAccountClicked();
        } else if (id == R.id.zm_switch_account_signout) {
            onSignoutClicked();
        } else if (id == R.id.zm_signin_history_select_all) {
            onSelectAllClicked();
        }
    }

    /**
     * Restores the arguments or saved state, resolves the services, builds the list and wires the
     * callbacks. isFirst stays true unless allAccounts came from saved state, so filterAccounts
     * preselects the active account only on a fresh start.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        boolean isFirst = true;
        if (savedInstanceState == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                // Missing arguments default to the switch page with a visible bottom bar.
                pageName = bundle.getInt("pageName", R.string.zm_btn_switch_account);
                showBottom = bundle.getBoolean("showBottom", true);
            }
        } else {
            pageName = savedInstanceState.getInt("pageName", R.string.zm_btn_switch_account);
            showBottom = savedInstanceState.getBoolean("showBottom", true);
            allAccounts = savedInstanceState.getParcelableArrayList(ALL_ACCOUNT_LIST_KEY);
            selectedAccounts = savedInstanceState.getParcelableArrayList(SELECT_ACCOUNT_LIST_KEY);
        }
        mainService = ServiceBridge.getInstance().getService(IMainService.class);
        zrService = ServiceBridge.getInstance().getService(IZmZRService.class);

        // Without the sign-in interface signService stays null, and every method that needs it
        // returns early.
        IZmSignService zmSignService = ServiceBridge.getInstance().getService(IZmSignService.class);
        if (zmSignService != null) {
            signService = zmSignService.getLoginApp();
        }

        View view = inflater.inflate(R.layout.zm_sign_in_switch_account_layout, container, false);
        ZMPrismDefaultTopBar topbar = view.findViewById(R.id.panelTitleBar);
        if (topbar != null) {
            topbar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    closeFragment();
                }
            });
            // Only a positive resource id is used as the top-bar title.
            if (pageName > 0) {
                topbar.setTitle(getString(pageName));
            }
        }
        addAccountButton = view.findViewById(R.id.zm_signin_history_add_account);
        recyclerView = view.findViewById(R.id.zm_signin_history_recyclerview);
        selectAccountLayout = view.findViewById(R.id.zm_signin_history_select_account_layout);
        bottomLayout = view.findViewById(R.id.zm_signin_history_bottom_layout);
        selectAllButton = view.findViewById(R.id.zm_signin_history_select_all);
        selectAllButton.setOnClickListener(this);
        signoutButton = view.findViewById(R.id.zm_switch_account_signout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (getContext() != null) {
            // On the switch and sign-out pages, the first row gets extra bottom spacing of OFFSET.
            // The last row gets no offsets, and every other row gets a left inset plus the default
            // divider offsets.
            DividerItemDecoration dividerDrawable = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL) {

                /**
                 * the offset of list and the parent view
                 */
                private final float OFFSET = (getContext() == null || getContext().getResources() == null) ? 0 :
                        getContext().getResources().getDimension(R.dimen.zm_margin_largest);

                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // NO_POSITION (-1), returned for a view the adapter no longer holds, matches
                    // neither special case unless the adapter is empty, so such a view gets the
                    // default offsets.
                    int itemPosition = parent.getChildAdapterPosition(view);
                    if (parent.getAdapter() != null) {
                        int itemCount = parent.getAdapter().getItemCount();
                        if (itemPosition == 0 && (pageType == SwitchAccountListAdapter.SwitchAccountPageType.SwitchAccount || pageType == SwitchAccountListAdapter.SwitchAccountPageType.Signout)) {
                            outRect.bottom += OFFSET;
                            return;
                        }
                        if (itemPosition == itemCount - 1) {
                            // setEmpty zeroes all four offsets, so no divider space follows the
                            // last row.
                            outRect.setEmpty();
                        } else {
                            outRect.left += OFFSET;
                            super.getItemOffsets(outRect, view, parent, state);
                        }
                    }
                }
            };
            dividerDrawable.setDrawable(getResources().getDrawable(R.drawable.zm_divider_line_decoration));
            recyclerView.addItemDecoration(dividerDrawable);
        }
        // No bottom bar means History. Otherwise the switch title gives SwitchAccount and any
        // other title gives Signout.
        if (!showBottom) {
            pageType = SwitchAccountListAdapter.SwitchAccountPageType.History;
        } else {
            if (pageName == R.string.zm_btn_switch_account) {
                pageType = SwitchAccountListAdapter.SwitchAccountPageType.SwitchAccount;
            } else {
                pageType = SwitchAccountListAdapter.SwitchAccountPageType.Signout;
            }
        }
        Logger2.log(TAG, "pageType = " + pageType.name() + " mPageName =" + getString(pageName) + " showBottomView=" + showBottom);
        accountAdapter = new SwitchAccountListAdapter(getActivity(), pageType);
        recyclerView.setAdapter(accountAdapter);
        // Each selection change from the adapter replaces selectedAccounts through
        // updateSignoutButton and recomputes the select-all state.
        accountAdapter.setOnSelectAccountListener(selectedAccounts -> {
            updateSignoutButton(selectedAccounts);
            updateSelectAllText();

        });
        // isSwitch true starts a switch to the tapped account, after the PBX confirmation when
        // required. false clears login state locally, calls zrService, and returns the account to
        // the calling activity as RESULT_OK with extras snsType, sUid and sUrl before finishing
        // it.
        accountAdapter.setOnSwitchAccountListener((isSwitch, zoomUid, snsType, url) -> {
            Logger2.log(TAG, "click switch account item " + isSwitch + " snsType=" + snsType);
            if (checkNetworkUnavailable()) {
                return;
            }
            if (isSwitch) {
                IPBXService service = (IPBXService) ServiceBridge.getInstance().getService(IPBXService.class);
                if (service != null && service.needConfirmCQOptBeforeLogout()) {
                    service.checkAutoOptOutCQBeforeLogout(getActivity(),
                            () -> doSwitchAccount(zoomUid, snsType, url));
                } else {
                    doSwitchAccount(zoomUid, snsType, url);
                }

            } else {
                trackSigninInteract(299, 87);
                Logger2.log(TAG, "switch account logout");
                if (zrService != null) {
                    zrService.onLogout();
                }
                if (signService != null) {
                    signService.clearLoginState();
                }
                if (getActivity() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("snsType", snsType);
                    intent.putExtra("sUid", zoomUid);
                    intent.putExtra("sUrl", url);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }
        });
        addAccountButton.setOnClickListener(this);
        signoutButton.setOnClickListener(this);
        // Registers for app events and login failures; onDestroy removes both listeners.
        if (mainService != null) {
            mainService.addPTUIListener(this);
            mainService.addLoginFailListener(this);
        }
        // A missing sign-in interface counts as switching disabled, so no accounts are fetched and
        // the list stays null.
        boolean isMultipleAccountsSwitchDisabled = zmSignService == null || zmSignService.isMultipleAccountsSwitchDisabled();
        if (allAccounts != null) {
            isFirst = false;
        }
        // Accounts are fetched only when none were restored, so a recreated fragment keeps its
        // saved list and order.
        if (!isMultipleAccountsSwitchDisabled && allAccounts == null && signService != null) {
            allAccounts = signService.getUserAccounts();
        }
        Logger2.log(TAG, "isMultipleAccountsSwitchDisabled = " + isMultipleAccountsSwitchDisabled + " userAccounts size=" + (allAccounts == null ? 0 : allAccounts.size()));
        updateViews(isFirst);
        // Runs for a restored selection, and also after filterAccounts preselected the active
        // account on a fresh Signout page.
        if (selectedAccounts != null) {
            updateSignoutButton(selectedAccounts);
            updateSelectAllText();
        }
        return view;
    }

    /**
     * Drops every pending post on the handler, including a queued switchRunnable, and unregisters
     * both listeners, so no deferred switch fires once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.log(TAG, "onDestroy");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mainService != null) {
            mainService.removePTUIListener(this);
            mainService.removeLoginFailListener(this);
        }
    }

    /**
     * Only event ids 1 and 70 are handled, mapped to onLogoutEvent and onBeforeLogoutEvent; every
     * other event is logged and ignored.
     */
    @Override
    public void onPTAppEvent(int eventId, long result) {
        Logger2.log(TAG, "onPTAppEvent event = " + eventId + " result = " + result);
        switch (eventId) {
            case 1:
                onLogoutEvent(result);
                break;
            case 70:
                onBeforeLogoutEvent(result);
                break;
            default:
                break;
        }

    }

    /**
     * Custom app events and network status changes are ignored by this screen.
     */
    @Override
    public void onPTAppCustomEvent(int eventId, long result) {

    }

    @Override
    public void onDataNetworkStatusChanged(boolean connected) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Saves both arguments and both lists so onCreateView can rebuild the same page. A null
     * selection is written as null and reads back as null.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pageName", pageName);
        outState.putBoolean("showBottom", showBottom);
        if (allAccounts != null) {
            outState.putParcelableArrayList(ALL_ACCOUNT_LIST_KEY, (ArrayList<UserAccount>) allAccounts);
        }
        outState.putParcelableArrayList(SELECT_ACCOUNT_LIST_KEY, selectedAccounts);
    }

    /**
     * Password-expired notices are only logged on this screen.
     */
    @Override
    public void onShowPasswordExpiredDialog(String url) {
        Logger2.log(TAG, "onShowPasswordExpiredDialog url = " + url);
    }
}
