package us.zoom.uicommon.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import java.util.UUID;

import us.zoom.core.event.EventTarget;
import us.zoom.core.interfaces.TabletFragmentResultListener;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.capture.preventor.CapturePreventorManager;
import us.zoom.uicommon.interfaces.DialogClickListener;
import us.zoom.uicommon.model.FragmentManagerProvider;
import us.zoom.uicommon.track.PageTrackable;
import us.zoom.uicommon.utils.TabletUtils;

/**
 * Base fragment that is shown either as a dialog or embedded as a page: finishing, results for
 * tablet dialogs, permissions and an {@link EventTaskManager} that outlives recreation.
 */
public class ZMDialogFragment extends AppCompatDialogFragment
        implements EventTarget, TabletFragmentResultListener, FragmentManagerProvider, PageTrackable {
    public static final String PARAMS = "dialog_fragment_parameters";
    private static final String KEY_RESULT_TARGET_ID = "zm_fragment_result_target_id";

    @Nullable
    private EventTaskManager mEventTaskManager;
    @Nullable
    private ZmContainerDialogFragment mContainer;
    private String mResultTargetId;

    /**
     * One int of a dialog's arguments, parcelled under {@link #PARAMS}; equal by that int, so
     * {@link #shouldShow} skips a dialog already shown with the same value.
     */
    public static class DialogParams implements Parcelable {
        public final int flags;

        public DialogParams(int flags) {
            this.flags = flags;
        }

        protected DialogParams(@NonNull Parcel in) {
            flags = in.readInt();
        }

        public static final Creator<DialogParams> CREATOR = new Creator<DialogParams>() {
            @Override
            public DialogParams createFromParcel(Parcel in) {
                return new DialogParams(in);
            }

            @Override
            public DialogParams[] newArray(int size) {
                return new DialogParams[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int parcelFlags) {
            dest.writeInt(flags);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof DialogParams && ((DialogParams) o).flags == flags;
        }

        @Override
        public int hashCode() {
            return flags;
        }
    }

    /** True unless a fragment with this tag is already there with the same parameters. */
    public static boolean shouldShow(@Nullable FragmentManager fragmentManager, @Nullable String tag,
                                     @Nullable Parcelable params) {
        if (fragmentManager == null) {
            return false;
        }
        Fragment existing = fragmentManager.findFragmentByTag(tag);
        if (existing == null) {
            return true;
        }
        Bundle args = existing.getArguments();
        Parcelable old = args == null ? null : args.getParcelable(PARAMS);
        return params != null && !params.equals(old);
    }

    /** Dismisses the dialog fragment with this tag; false when there is none. */
    public static boolean dismiss(@Nullable FragmentManager fragmentManager, @Nullable String tag) {
        if (fragmentManager == null || tag == null) {
            return false;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment instanceof ZMDialogFragment) {
            ((ZMDialogFragment) fragment).dismissAllowingStateLoss();
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mResultTargetId = savedInstanceState != null ? savedInstanceState.getString(KEY_RESULT_TARGET_ID) : null;
        if (mResultTargetId == null) {
            mResultTargetId = getClass().getName() + ":" + UUID.randomUUID();
        }
        mEventTaskManager = new ViewModelProvider(this).get(ZMActivity.EventTaskHolder.class).manager;
        mEventTaskManager.setHostReady(this, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CapturePreventorManager.INSTANCE.getDi().attachToDialog(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mEventTaskManager != null) {
            mEventTaskManager.onResume(this);
        }
        onPageResume();
    }

    @NonNull
    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mEventTaskManager != null) {
            mEventTaskManager.onHostPaused(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mEventTaskManager != null) {
            FragmentActivity activity = getActivity();
            if (activity != null && activity.isChangingConfigurations()) {
                mEventTaskManager.onHostRecreating(this);
            } else {
                mEventTaskManager.onHostDestroyed(this);
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_RESULT_TARGET_ID, mResultTargetId);
    }

    @Override
    public void updateUIElement() {
    }

    /** A plain dialog for when the real one cannot be built (e.g. missing arguments). */
    @NonNull
    public Dialog createEmptyDialog() {
        return new Dialog(requireContext());
    }

    public boolean isShowing() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }

    /**
     * The fragment's own view once created; before that (while a dialog is being built) the host
     * activity's content view; null when the fragment is not attached.
     */
    @Nullable
    public View getContentView() {
        View view = getView();
        if (view != null) {
            return view;
        }
        FragmentActivity activity = getActivity();
        return activity == null ? null : activity.findViewById(android.R.id.content);
    }

    /**
     * Closes this fragment: a dialog is dismissed, a page in a container dialog goes back, a page
     * pushed on a back stack is popped, and the only page of an activity finishes it.
     */
    public void finishFragment(boolean animate) {
        if (getShowsDialog()) {
            dismissAllowingStateLoss();
            return;
        }
        if (mContainer != null) {
            mContainer.goBack();
            return;
        }
        FragmentManager fm = isAdded() ? getParentFragmentManager() : null;
        if (fm != null && fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
            if (!animate) {
                activity.overridePendingTransition(0, 0);
            }
        }
    }

    public void finishFragment(int resultCode) {
        finishFragment(resultCode, null);
    }

    public void finishFragment(int resultCode, @Nullable Intent data) {
        FragmentActivity activity = getActivity();
        if (activity != null && !getShowsDialog() && mContainer == null) {
            activity.setResult(resultCode, data);
        }
        finishFragment(true);
    }

    @Override
    public FragmentManager getFragmentManagerByType(int type) {
        if (!isAdded()) {
            return null;
        }
        if (type == 1) {
            return getParentFragmentManager();
        }
        if (type == 2) {
            return getChildFragmentManager();
        }
        return null;
    }

    /** The id other fragments send their results to (see {@link FragmentResultHelper}). */
    public String getFragmentResultTargetId() {
        return mResultTargetId;
    }

    /** On tablets the result of this page goes back through its requester's id. */
    @Override
    public void setTabletFragmentResult(Bundle bundle) {
        FragmentResultHelper.setFragmentResult(this, bundle);
    }

    /** Takes the listener of the dialog's positive and negative buttons; a dialog with such buttons keeps it. */
    public void setOnButtonClickListener(@Nullable DialogClickListener listener) {
    }

    @Nullable
    public ZmContainerDialogFragment getContainerFragment() {
        return mContainer;
    }

    public void setContainer(@Nullable ZmContainerDialogFragment container) {
        mContainer = container;
    }

    /** Passes the container on to the child fragments that are themselves of this type. */
    protected void setContainerForChildren(@Nullable ZmContainerDialogFragment container) {
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof ZMDialogFragment) {
                ((ZMDialogFragment) child).setContainer(container);
            }
        }
    }

    /**
     * Sizes the dialog: explicit "arg_window_width"/"arg_window_height", else a share of the
     * smallest width ("arg_window_scale", 0.7) at 3:4 on tablets, the whole screen on phones.
     */
    public void adjustDialogSize(@Nullable Dialog dialog) {
        Context context = getContext();
        Window window = dialog == null ? null : dialog.getWindow();
        if (context == null || window == null) {
            return;
        }
        int width;
        int height;
        Bundle args = getArguments();
        if (ZmDeviceUtils.isTabletNew(context)) {
            if (args != null && args.containsKey("arg_window_width") && args.containsKey("arg_window_height")) {
                width = args.getInt("arg_window_width");
                height = args.getInt("arg_window_height");
            } else {
                width = UiUtils.smallestWidthDpToPx(context, args == null ? 0.7f : args.getFloat("arg_window_scale", 0.7f));
                height = width * 4 / 3;
            }
        } else {
            width = UiUtils.getScreenWidth(context);
            height = UiUtils.getContentHeight(context);
        }
        TabletUtils.applyWindowSize(window, context, width, height);
    }

    @Nullable
    public EventTaskManager getEventTaskManager() {
        return mEventTaskManager;
    }

    @NonNull
    public EventTaskManager getNonNullEventTaskManagerOrThrowException() {
        if (mEventTaskManager == null) {
            throw new NullPointerException("Exception in getNonNullEventTaskManagerOrThrowException. class=" + getClass().getName());
        }
        return mEventTaskManager;
    }

    public void zm_requestPermissions(@NonNull String[] permissions, int requestCode) {
        requestPermissions(permissions, requestCode);
    }

    public int checkSelfPermission(@NonNull String permission) {
        Context context = getContext();
        return context == null ? PackageManager.PERMISSION_DENIED : ContextCompat.checkSelfPermission(context, permission);
    }

    public void hideKeyboardIfShown(@Nullable View view) {
        Context context = getContext();
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public boolean ignorCapturePreventor() {
        return false;
    }
}
