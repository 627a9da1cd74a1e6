/*
 * Base for the OnZoom event title bars. A subclass inflates its view in createView, wires clicks
 * in setup and reacts to actions, and the work behind each action runs in a per-fragment view
 * model chosen by viewModelFor. The host fragment is shared state: attachFragment sets it and
 * detachFragment clears it. performAction does nothing while no fragment is attached, so attach
 * before creating views or sending actions.
 */
package us.zoom.zapp.onzoom.titlebar;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class AbsOnZoomTitleBar implements View.OnClickListener {
    protected Fragment fragment;

    /**
     * Once the fragment is added, the fragment-scoped instance is reused. Before that, a fresh,
     * unscoped instance is built by reflection. If reflection throws, a plain
     * BaseTitleBarViewModel is returned instead.
     */
    protected final <T extends BaseTitleBarViewModel> T obtainViewModel(@NonNull Fragment fragment,
            @NonNull Class<T> clazz) {
        try {
            ViewModelProvider vmp;
            if (!fragment.isAdded()) {
                return clazz.newInstance();
            } else {
                vmp = new ViewModelProvider(fragment);
                return vmp.get(clazz);
            }
        } catch (IllegalAccessException | InstantiationException exception) {
            // Fall back to a plain view model below.
        }
        return (T) new BaseTitleBarViewModel();
    }

    @NonNull
    abstract <T extends BaseTitleBarViewModel> T viewModelFor(@NonNull Fragment fragment);

    @Nullable
    public abstract View createView();

    abstract void applyInset();

    abstract void bindClickListeners();

    public enum Action {
        UPDATE_CHEVRON,
        UPDATE_RESIZE_UI,
        RESIZE_EVENT,
        SCAN_QR,
        MODIFY_TITLE,
        MODIFY_SUBTITLE,
        MENU_STATUS,
    }

    void sendAction(Action action) {
        performAction(action, null);
    }

    /**
     * Returns the bar itself, so a caller can attach and then call createView in one chain.
     */
    public AbsOnZoomTitleBar attachFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public void detachFragment() {
        this.fragment = null;
    }

    <T> void performAction(Action action, T t) {
        // Only the three view-model actions are handled here. Subclasses run this first and then
        // add their own view updates.
        if (fragment == null) {
            return;
        }
        BaseTitleBarViewModel vm = viewModelFor(fragment);
        switch (action) {
            case UPDATE_CHEVRON:
                vm.onBack2(fragment);
                break;
            case RESIZE_EVENT:
                vm.onResize(fragment);
                break;
            case SCAN_QR:
                vm.showQrCode(fragment);
                break;
            default:
                break;
        }
    }

    @CallSuper
    public void setup() {
        bindClickListeners();
    }
}
