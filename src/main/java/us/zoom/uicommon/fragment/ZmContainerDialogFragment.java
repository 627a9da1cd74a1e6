/*
 * Hosts a fragment, named by its class, inside a Material alert dialog, and lets that fragment
 * push more fragments onto an inner back stack. A static show method writes the class name, size
 * and flags into the arguments bundle and shows the container synchronously. onViewCreated then
 * creates the named class, gives it the remaining arguments and places it in
 * dialogFragmentContainer. pushFragment, the back key, backOrDismiss and sendResultToFragment all
 * use the manager from getFragmentManagerByType(2). The ARG_CANCELABLE value in each shown
 * fragment's arguments decides whether the dialog can be cancelled.
 */
package us.zoom.uicommon.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.videomeetings.R;

public class ZmContainerDialogFragment extends ZMDialogFragment {
    public static final String TAG = "ContainerDialogFragment";

    /**
     * Argument keys written by the static show methods. pushFragment also stores ARG_CANCELABLE in
     * each pushed fragment, and the back stack listener reads it back.
     */
    public static final String ARG_TARGET_FRAGMENT_CLASS = "arg_target_fragment_class";
    public static final String ARG_DISMISS_IF_CONFIG_CHANGED = "arg_dismiss_if_config_changed";
    public static final String ARG_CANCELABLE = "arg_cancelable";

    /**
     * showDialogWithScale writes only the scale, and showDialogWithSize writes only the width and
     * height; this class never reads these keys.
     */
    public static final String ARG_WINDOW_SCALE = "arg_window_scale";
    public static final String ARG_WINDOW_WIDTH = "arg_window_width";
    public static final String ARG_WINDOW_HEIGHT = "arg_window_height";
    /**
     * Read from the arguments in onViewCreated; when true, any configuration change dismisses the
     * dialog.
     */
    private boolean dismissIfConfigChanged = false;

    /**
     * Defaults are a 0.7 scale, staying open across configuration changes, and cancelable.
     */
    public static void showDialog(@Nullable FragmentManager fm, @NonNull String className, @Nullable Bundle args) {
        showDialogWithScale(fm, className, args, 0.7f, false, true);
    }

    /**
     * Pops one inner back stack entry. It dismisses the whole dialog instead when dismiss is true,
     * the inner manager is null or its back stack is empty, and does nothing before this fragment
     * is added.
     */
    public void backOrDismiss(boolean dismiss) {
        if (!isAdded()) {
            return;
        }

        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (dismiss || fragmentManager == null || fragmentManager.getBackStackEntryCount() <= 0) {
            dismiss();
        } else {
            fragmentManager.popBackStackImmediate();
        }

    }

    /**
     * Same as backOrDismiss(false), so going back from the last inner fragment closes the dialog.
     */
    public void goBack() {
        backOrDismiss(false);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (dismissIfConfigChanged) {
            // Allowing state loss lets the dismissal commit even after the host has saved its
            // state.
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Zero insets remove the builder's default margins around the dialog background.
        // adjustDialogSize sets the size here and again on every layout change of the content
        // view.
        Dialog dialog = new MaterialAlertDialogBuilder(requireContext())
                .setBackgroundInsetStart(0)
                .setBackgroundInsetTop(0)
                .setBackgroundInsetEnd(0)
                .setBackgroundInsetBottom(0).create();
        adjustDialogSize(dialog);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_container_dialog_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            //current is restore, need set container again.
            setContainerForChildren(this);
        }
        Dialog dialog = getDialog();
        // When this is not shown as an AlertDialog, none of the setup below runs, so no target
        // fragment is created.
        if (!(dialog instanceof AlertDialog) || !getShowsDialog()) {
            return;
        }

        ((AlertDialog) dialog).setView(view);
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                adjustDialogSize(dialog);
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Releasing the back key pops the inner back stack first. Returning false when the
                // stack is empty lets the dialog's own back handling run, which cancels it only if
                // it is cancelable.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    FragmentManager fragmentManager = getFragmentManagerByType(2);
                    if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                        fragmentManager.popBackStackImmediate();
                        return true;
                    }
                }
                return false;
            }
        });

        Bundle args = getArguments();
        if (args == null) {
            return;
        }

        // Missing keys fall back to cancelable and to not dismissing on a configuration change.
        boolean cancelable = args.getBoolean(ARG_CANCELABLE, true);
        setCancelable(cancelable);

        dismissIfConfigChanged = args.getBoolean(ARG_DISMISS_IF_CONFIG_CHANGED, false);
        // Removing the container-only keys keeps them out of the target fragment, which gets this
        // same bundle as its arguments.
        args.remove(ARG_DISMISS_IF_CONFIG_CHANGED);

        String targetFragmentClass = args.getString(ARG_TARGET_FRAGMENT_CLASS);
        args.remove(ARG_TARGET_FRAGMENT_CLASS);
        try {
            // A missing class name, a class that can't be instantiated, or one that isn't a
            // Fragment throws here. The catch only logs it, so the dialog stays empty.
            Fragment targetFragment = (Fragment) Class.forName(targetFragmentClass).newInstance();
            targetFragment.setArguments(args);
            if (targetFragment instanceof ZMDialogFragment) {
                ((ZMDialogFragment) targetFragment).setContainer(this);
            }
            FragmentManager fragmentManager = this.getFragmentManagerByType(2);
            if (fragmentManager != null) {
                // After each push or pop, the fragment now in dialogFragmentContainer restores
                // cancelability from its own ARG_CANCELABLE. A fragment without arguments leaves
                // the current setting in place.
                fragmentManager.addOnBackStackChangedListener(() -> {
                    Fragment fragment = fragmentManager.findFragmentById(R.id.dialogFragmentContainer);
                    if (fragment == null) {
                        return;
                    }
                    Bundle bundle = fragment.getArguments();
                    if (bundle != null) {
                        boolean cancel = bundle.getBoolean(ARG_CANCELABLE, true);
                        setCancelable(cancel);
                    }
                });
                FragmentOperator operator = new FragmentOperator(fragmentManager);
                operator.execute(transaction -> {
                    // The class name doubles as the tag. Making the target the primary navigation
                    // fragment lets a later pushFragment find it and hide it.
                    transaction.replaceInContainerWithTag(R.id.dialogFragmentContainer, targetFragment, targetFragmentClass);
                    transaction.setPrimaryNavigationFragment(targetFragment);
                });
            }
        } catch (Exception e) {
            Logger2.error(TAG, e, "onFragmentResult open fragment failed.");
        }
    }

    /**
     * Same defaults as the three-argument overload, but with the caller's cancelable flag.
     */
    public static void showDialog(@Nullable FragmentManager fm, @NonNull String className,
                                  @Nullable Bundle args, boolean cancelable) {
        showDialogWithScale(fm, className, args, 0.7f, false, cancelable);
    }

    /**
     * Same as the cancelable overload of showDialog, but the dialog is dismissed on a configuration
     * change.
     */
    public static void showDialogDismissOnConfigChange(@Nullable FragmentManager fm, @NonNull String className,
                                                       @Nullable Bundle args, boolean cancelable) {
        showDialogWithScale(fm, className, args, 0.7f, true, cancelable);
    }

    /**
     * A bundle passed in by the caller is changed in place to hold the container keys. Every
     * container uses one tag, the class name, and shouldShow on that tag can stop the show.
     * showNow adds the fragment synchronously.
     */
    public static void showDialogWithScale(@Nullable FragmentManager fm, @NonNull String className,
                                           @Nullable Bundle args, float scale, boolean dismissIfConfigChanged,
                                           boolean cancelable) {
        String tag = ZmContainerDialogFragment.class.getName();
        if (!ZMDialogFragment.shouldShow(fm, tag, null)) {
            return;
        }
        if (args == null) {
            args = new Bundle();
        }
        ZmContainerDialogFragment containerDialogFragment = new ZmContainerDialogFragment();
        args.putString(ARG_TARGET_FRAGMENT_CLASS, className);
        args.putFloat(ARG_WINDOW_SCALE, scale);
        args.putBoolean(ARG_DISMISS_IF_CONFIG_CHANGED, dismissIfConfigChanged);
        args.putBoolean(ARG_CANCELABLE, cancelable);

        containerDialogFragment.setArguments(args);
        containerDialogFragment.showNow(fm, tag);
    }

    /**
     * Like showDialogWithScale, but stores an explicit width and height instead of a scale.
     */
    public static void showDialogWithSize(@Nullable FragmentManager fm, @NonNull String className,
                                           @Nullable Bundle args, int width, int height, boolean dismissIfConfigChanged,
                                           boolean cancelable) {
        String tag = ZmContainerDialogFragment.class.getName();
        if (!ZMDialogFragment.shouldShow(fm, tag, null)) {
            return;
        }
        if (args == null) {
            args = new Bundle();
        }
        ZmContainerDialogFragment containerDialogFragment = new ZmContainerDialogFragment();
        args.putString(ARG_TARGET_FRAGMENT_CLASS, className);
        args.putInt(ARG_WINDOW_WIDTH, width);
        args.putInt(ARG_WINDOW_HEIGHT, height);
        args.putBoolean(ARG_DISMISS_IF_CONFIG_CHANGED, dismissIfConfigChanged);
        args.putBoolean(ARG_CANCELABLE, cancelable);

        containerDialogFragment.setArguments(args);
        containerDialogFragment.showNow(fm, tag);
    }

    public void pushFragment(final Fragment fragment) {
        pushFragment(fragment, true);
    }

    /**
     * Returns without effect before this fragment is added, for a null fragment, or when there is
     * no inner manager.
     */
    public void pushFragment(final Fragment fragment, boolean cancelable) {
        if (!this.isAdded()) {
            return;
        }

        if (fragment == null) {
            return;
        }
        FragmentManager fragmentManager = this.getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return;
        }
        // The flag is recorded only in an existing arguments bundle. A fragment without one keeps
        // whatever cancelability was active when it appears.
        Bundle args = fragment.getArguments();
        if (args != null) {
            args.putBoolean(ARG_CANCELABLE, cancelable);
        }
        if (fragment instanceof ZMDialogFragment) {
            ((ZMDialogFragment) fragment).setContainer(this);
        }
        // Read before the transaction makes the new fragment primary, so this is the previous top.
        Fragment top = fragmentManager.getPrimaryNavigationFragment();
        FragmentOperator operator = new FragmentOperator(fragmentManager);
        operator.execute(transaction -> {
            transaction.setReorderingAllowed(true);
            // Allowing state loss lets a push commit even after the host's state has been saved.
            transaction.setAllowStateLoss(true);
            // The new fragment slides in from the right while the old one fades out; popping
            // reverses this.
            transaction.setCustomAnimations(R.anim.zm_slide_in_right, R.anim.zm_fade_out, R.anim.zm_fade_in, R.anim.zm_slide_out_right);
            transaction.replaceInContainerWithTag(R.id.dialogFragmentContainer, fragment, fragment.getClass().getName());
            transaction.setPrimaryNavigationFragment(fragment);
            // The back stack entry lets goBack, backOrDismiss and the back key pop this fragment.
            transaction.addToBackStack(TAG);
            // hide the previous top fragment instead of destroying it, to keep its state
            if (top != null) {
                transaction.hide(top);
            }
        });
    }

    /**
     * Returns true only when a result was handed over. It returns false for an empty key, a null
     * result or sender, a detached container, no inner manager, or no receiver.
     */
    public boolean sendResultToFragment(@NonNull String requestKey, @NonNull Bundle result, Fragment from) {
        if (StringUtils.isEmptyOrNull(requestKey) || from == null || result == null) {
            return false;
        }
        if (!isAdded()) {
            return false;
        }
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return false;
        }
        if (fragmentManager.getBackStackEntryCount() > 0) {
            Fragment lastFragment = null;
            List<Fragment> fragmentList = fragmentManager.getFragments();
            // Scans getFragments() from the end for the nearest ZMDialogFragment that isn't the
            // sender. Example: with [A, B] and from == B, B is skipped and A receives the result.
            for (int i = fragmentList.size() - 1; i >= 0; i--) {
                Fragment fragment = fragmentList.get(i);
                if (!(fragment instanceof ZMDialogFragment)) {
                    continue;
                }
                if (fragment == from) {
                    continue;
                }
                lastFragment = fragment;
                break;
            }
            if (lastFragment == null) {
                return false;
            }
            if (lastFragment.isAdded()) {
                Intent intent = new Intent();
                intent.putExtras(result);
                try {
                    // Delivered through the receiver's child fragment manager, so listeners must
                    // be registered there under requestKey.
                    lastFragment.getChildFragmentManager().setFragmentResult(requestKey, result);
                    return true;
                } catch (Exception e) {
                    // A failure is wrapped and passed to ThrowUtils.rethrowRuntime; if that call
                    // returns, the method reports false.
                    ThrowUtils.rethrowRuntime(new RuntimeException(e));
                }
            }
        } else {
            // With an empty inner back stack there is no earlier inner fragment, so the result
            // goes to the manager of type 1 instead.
            FragmentManager rootFM = getFragmentManagerByType(1);
            if (rootFM != null) {
                rootFM.setFragmentResult(requestKey, result);
                return true;
            }
        }
        return false;
    }
}
