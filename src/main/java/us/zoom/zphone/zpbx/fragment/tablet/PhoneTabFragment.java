/*
 * Hosts the tablet phone tab. It picks a root fragment from the phone service state and shows or
 * hides a dial keyboard in the right pane. All navigation goes through fragment results on the
 * manager returned by getFragmentManagerByType(2). Listeners are registered in onCreate and
 * cleared in onDestroy. Route results open, update or close right-pane fragments, or add a
 * fragment to the left. Keyboard results toggle the dial keyboard. Tab callbacks from the host are
 * forwarded to the current child fragment when it also implements TabPageCallback.
 */
package us.zoom.zphone.zpbx.fragment.tablet;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;

import com.belrozo.videobox.fragment.tablet.TabletBaseFragment;

import us.zoom.business.tab.TabActionData;
import us.zoom.business.tab.TabPageCallback;
import us.zoom.business.tab.ZMTabAction;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZmContainerDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.ui.PhonePBXSmsFragment;
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragment;
import us.zoom.zphone.zpbx.ui.SipDialKeyboardFragment;
import us.zoom.zphone.zpsi.ui.PSIPhoneCallBaseFragment;
import us.zoom.zphone.zpsi.ui.avaya.AvayaPhoneCallFragment;
import us.zoom.zphone.zpsi.ui.mitel.MitelPhoneCallFragment;

/**
 * This is tablet version of Phone tab.
 */
public class PhoneTabFragment extends TabletBaseFragment implements TabPageCallback {

    /**
     * Request key for routing results. The action comes from "route_action" and the target class
     * from "route_classname".
     */
    public static final String TABLET_PHONE_FRAGMENT_ROUTE = "tablet_phone_fragment_route";

    private static final String TAG = "PhoneTabFragment";
    /**
     * Created in onViewCreated and reused across every show and hide, so it is null until the view
     * exists.
     */
    private SipDialKeyboardFragment mKeyboardFragment;

    public static final String TABLET_PHONE_FRAGMENT_KEYBOARD = "tablet_phone_fragment_keyboard";

    public static final String TABLET_PHONE_ACTION = "tablet_phone_action";

    public static final String ACTION_HIDE_KEYBOARD = "action_hide_keyboard";
    public static final String ACTION_SHOW_KEYBOARD = "action_show_keyboard";
    /**
     * Has the same string value as ACTION_HIDE_KEYBOARD, so both names match the same action.
     */
    public static final String ACTION_RESET_SMS_SELECTED_SESSION = "action_hide_keyboard";


    /**
     * Both listeners use this fragment as lifecycle owner. If the manager is null, no listener is
     * registered and no route or keyboard result reaches this fragment.
     */
    private void setFragmentResultListener() {
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return;
        }
        fragmentManager.setFragmentResultListener(TABLET_PHONE_FRAGMENT_ROUTE,
                this, new FragmentResultListener() {
                    @Override
                    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                        String action = result.getString("route_action");
                        // Opening has three cases: update the same class in place, replace an
                        // existing right fragment without animation, or open into an empty right
                        // pane.
                        if ("fragment_route_open".equals(action)) {
                            Fragment rightFragment = fragmentManager.findFragmentById(R.id.rightFragmentContainer);
                            String rightFragmentClassName = result.getString("route_classname");
                            //if open the same fragment, then update it.
                            if (rightFragment instanceof TabletRouteReceiver
                                    && rightFragment.getClass().getName().equals(rightFragmentClassName)) {
                                ((TabletRouteReceiver) rightFragment).onRouteBundle(result);
                            } else if (rightFragment != null) {
                                //if the right is not null, open the new one without animation
                                result.putString("route_animation", "fragment_route_animation_none");
                                showFragment(result);
                            } else {
                                //open the right fragment
                                result.remove("route_animation");
                                showFragment(result);
                            }
                        } else if ("fragment_route_close".equals(action)) {
                            // Closing pops the back stack first, so updateUI sees the state after
                            // the pop.
                            backStack();
                            updateUI();
                        } else {
                            // Any other action, including a missing one, goes to
                            // handleTabletFragmentResult.
                            handleTabletFragmentResult(requestKey, result);
                        }
                    }
                });

        fragmentManager.setFragmentResultListener(TABLET_PHONE_FRAGMENT_KEYBOARD,
                this, new FragmentResultListener() {
                    @Override
                    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                        // Actions other than show and hide are ignored.
                        String action = result.getString(TABLET_PHONE_ACTION);
                        if (ACTION_SHOW_KEYBOARD.equals(action)) {
                            showKeyboard();
                        } else if (ACTION_HIDE_KEYBOARD.equals(action)) {
                            hideKeyboard();
                        }
                    }
                });
    }

    /**
     * Builds the fragment through reflection with its no-argument constructor and passes it the
     * whole result bundle, route keys included, as arguments. An empty class name does nothing. An
     * unknown class, a class that is not a Fragment, or one without an accessible no-argument
     * constructor throws, which is logged, and nothing is added.
     */
    private void handleAddToLeftAction(@NonNull Bundle result) {
        String className = result.getString("route_classname");
        if (StringUtils.isEmptyOrNull(className)) {
            return;
        }
        try {
            Fragment fragment = (Fragment) Class.forName(className).newInstance();
            fragment.setArguments(result);
            addTabletRootFragment(fragment);
        } catch (Exception e) {
            Logger2.error(TAG, e, "onFragmentResult open fragment failed.");
        }
    }
    private void hideKeyboard() {

        // Returns unless the keyboard is currently added and this fragment is attached.
        if (mKeyboardFragment == null || !mKeyboardFragment.isAdded() || !isAdded()) {
            return;
        }
        final FragmentManager fm = this.getFragmentManagerByType(2);
        if (fm == null) {
            return;
        }
        new FragmentOperator(fm).execute(ft -> {
            ft.setAllowStateLoss(true);
            // The lambda reads the field when it runs, so it checks for null again there.
            if (mKeyboardFragment != null) {
                ft.remove(mKeyboardFragment);
                ft.hide(mKeyboardFragment);
            }
        });
    }

    /**
     * Clears the SMS list selection only when the primary navigation fragment is a
     * PhonePBXTabFragment that has an SMS fragment.
     */
    private void onSMSFragmentClosed() {
        final FragmentManager fm = this.getFragmentManagerByType(2);
        if (fm == null) {
            return;
        }
        Fragment fragment = fm.getPrimaryNavigationFragment();
        if (fragment instanceof PhonePBXTabFragment) {
            PhonePBXSmsFragment smsFragment = ((PhonePBXTabFragment) fragment).getSmsFragment();
            if (smsFragment != null) {
                smsFragment.clearAdapterSelection();
            }
        }
    }

    // Handles route results that the route listener does not handle itself.
    @Override
    public void handleTabletFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        // Only results under the route key are handled here; any other key is ignored.
        if (!requestKey.equals(TABLET_PHONE_FRAGMENT_ROUTE)) {
            return;
        }
        String action = result.getString("route_action");
        // On the route key this action clears the SMS selection; it does not hide the keyboard.
        if (ACTION_HIDE_KEYBOARD.equals(action)) {
            onSMSFragmentClosed();
        } else if ("fragment_route_add_to_left".equals(action)) {
            handleAddToLeftAction(result);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners are registered before the view exists, so results sent early are still
        // received.
        setFragmentResultListener();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new keyboard instance is made for each view, and it is set to tablet mode before it
        // can be shown.
        mKeyboardFragment = new SipDialKeyboardFragment();
        mKeyboardFragment.setTabletMode(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // PBX takes priority and shows no keyboard. Otherwise, if SIP calling is enabled and not
        // restricted, the Avaya, Mitel or generic call screen is added, in that order of checks,
        // and the keyboard is shown. If neither applies, no root fragment is added.
        if (PbxUtils.isPbxReady()) {
            addTabletRootFragment(new PhonePBXTabFragment());
        } else if (!CmmSIPCallManager.getInstance().isCallRestrictedByService() && CmmSIPCallManager.getInstance().isSipCallEnabled()) {
            if (CmmSIPCallManager.getInstance().isAvayaServiceEnabled()) {
                addTabletRootFragment(new AvayaPhoneCallFragment());
            } else if (CmmSIPCallManager.getInstance().isMitelServiceEnabled()) {
                addTabletRootFragment(new MitelPhoneCallFragment());
            } else {
                addTabletRootFragment(new PSIPhoneCallBaseFragment());
            }
            showKeyboard();
        }
    }

    @Override
    public void onDestroy() {
        // Removes both listeners registered in onCreate before the base teardown.
        clearFragmentResultListener(TABLET_PHONE_FRAGMENT_ROUTE);
        clearFragmentResultListener(TABLET_PHONE_FRAGMENT_KEYBOARD);
        super.onDestroy();
    }


    private void showKeyboard() {
        // Returns if the keyboard is already added, so repeated calls do not add it twice.
        if (mKeyboardFragment == null || mKeyboardFragment.isAdded() || !isAdded()) {
            return;
        }
        final FragmentManager fm = this.getFragmentManagerByType(2);
        if (fm == null) {
            return;
        }
        new FragmentOperator(fm).execute(ft -> {
            ft.setAllowStateLoss(true);
            if (mKeyboardFragment != null) {
                // Tagged with the keyboard class name so it can be found by tag.
                ft.addToContainerWithTag(R.id.rightFragmentPlaceHolder, mKeyboardFragment,
                        SipDialKeyboardFragment.class.getName());
            }
        });
    }
    // Forwards the tab action to the child fragment.
    @Override
    public boolean onZMTabHandleTabAction(@Nullable ZMTabAction action,
                                          @Nullable TabActionData tabActionData) {
        // Returns false when there is no action or no view, or when the child fragment does not
        // implement TabPageCallback.
        if (action == null || getView() == null) {
            return false;
        }

        Fragment fragment = getChildFragment();
        if (fragment instanceof TabPageCallback) {
            return ((TabPageCallback) fragment).onZMTabHandleTabAction(action, tabActionData);
        }
        return false;
    }

    @Override
    public boolean onZMTabBackPressed() {
        // Back handling is delegated to the base fragment's onBackPressed.
        return onBackPressed();
    }

    @Override
    public void onZMTabKeyboardOpen() {
        // Ignored before the view exists; otherwise forwarded only to a child that implements
        // TabPageCallback.
        if (getView() == null) {
            return;
        }

        Fragment fragment = getChildFragment();
        if (fragment instanceof TabPageCallback) {
            ((TabPageCallback) fragment).onZMTabKeyboardOpen();
        }
    }

    @Override
    public void onZMTabKeyboardClosed() {
        if (getView() == null) {
            return;
        }

        Fragment fragment = getChildFragment();
        if (fragment instanceof TabPageCallback) {
            ((TabPageCallback) fragment).onZMTabKeyboardClosed();
        }
    }

    @Override
    public int onZMTabGetPAAPNavigateLocate() {
        return 3;
    }

    /**
     * Searches the main manager by tag first. If nothing is found, it searches inside the
     * container dialog stored under the ZmContainerDialogFragment class name, which is the tag
     * PhoneContainerDialogFragment.showContainer uses. Returns null if the manager is missing or
     * neither search finds the tag.
     */
    private Fragment findFragment(@Nullable String tag) {
        FragmentManager fm = this.getFragmentManagerByType(2);
        if (fm == null) {
            return null;
        }
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            Fragment f = fm.findFragmentByTag(ZmContainerDialogFragment.class.getName());
            if (f instanceof ZmContainerDialogFragment) {
                FragmentManager fm2 = ((ZmContainerDialogFragment) f).getFragmentManagerByType(2);
                if (fm2 != null) {
                    fragment = fm2.findFragmentByTag(tag);
                }
            }
        }

        return fragment;
    }

    /**
     * Switches to SMS history and selects the given session, or clears the selection when the id
     * is null or empty. Does nothing unless the primary navigation fragment is a
     * PhonePBXTabFragment.
     */
    public void showSMSTabAndSelectSession(@Nullable String sessionId) {
        final FragmentManager fm = this.getFragmentManagerByType(2);
        if (fm == null) {
            return;
        }
        Fragment fragment = fm.getPrimaryNavigationFragment();
        if (fragment instanceof PhonePBXTabFragment) {
            ((PhonePBXTabFragment) fragment).switchToSmsHistory();
            PhonePBXSmsFragment smsFragment = ((PhonePBXTabFragment) fragment).getSmsFragment();
            if (smsFragment != null) {
                if (StringUtils.isEmptyOrNull(sessionId)) {
                    smsFragment.clearAdapterSelection();
                } else {
                    smsFragment.selectSession(sessionId);
                }
            }
        }
    }
}
