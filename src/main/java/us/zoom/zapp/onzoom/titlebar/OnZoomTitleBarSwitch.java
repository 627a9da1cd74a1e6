/*
 * Keeps one title bar per event type and routes calls to the one for the current type. switchType
 * creates bars lazily and caches them in a map. The map starts with a DefaultTitleBar for DEFAULT,
 * which is also the starting type. showCurrent, adjustCurrent and both dispatch methods act only
 * on the current bar. detachAll clears the fragment from every cached bar.
 */
package us.zoom.zapp.onzoom.titlebar;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class OnZoomTitleBarSwitch {
    public enum Type {
        /**
         * Each type carries a unique name and a URL type number, used by the two lookups.
         */
        VIRTUAL("Virtual", 1),
        IN_PERSON("InPerson", 2),
        DEFAULT("default", -1),;

        private final String mUniqueName;
        private final int mUrlType;

        private Type(String uniqueName, int urlType) {
            mUniqueName = uniqueName;
            mUrlType = urlType;
        }

        /**
         * An unmatched or null name gives DEFAULT, because equals is called on the constant's
         * name.
         */
        public static Type get(String uniqueName) {
            if (VIRTUAL.mUniqueName.equals(uniqueName)) {
                return VIRTUAL;
            } else if (IN_PERSON.mUniqueName.equals(uniqueName)) {
                return IN_PERSON;
            }
            return DEFAULT;
        }

        /**
         * Only 1 and 2 match. Any other value, including -1, gives DEFAULT: get(2) is IN_PERSON
         * and get(0) is DEFAULT.
         */
        public static Type get(int urlType) {
            if (VIRTUAL.mUrlType == urlType) {
                return VIRTUAL;
            } else if (IN_PERSON.mUrlType == urlType) {
                return IN_PERSON;
            }
            return DEFAULT;
        }
    }

    private Type currentType = Type.DEFAULT;
    private final Map<Type, AbsOnZoomTitleBar> titleBars;

    public OnZoomTitleBarSwitch() {
        titleBars = new HashMap<>();
        titleBars.put(currentType, new DefaultTitleBar());
    }

    @NonNull
    private AbsOnZoomTitleBar createTitleBar(@NonNull Type type) {
        switch (type) {
            case IN_PERSON:
                return new InPersonTitleBar();
            // DEFAULT already holds a DefaultTitleBar from the constructor, so switchType reaches
            // this branch only for VIRTUAL.
            case DEFAULT:
            case VIRTUAL:
            default:
                return new EventTitleBar();
        }
    }

    public void switchType(Type type) {
        currentType = type;
        // A bar is built once per type and reused, so its cached views and fragment survive
        // switching away and back.
        if (!titleBars.containsKey(currentType)) {
            titleBars.put(currentType, createTitleBar(currentType));
        }
    }

    public void showCurrent() {
        final AbsOnZoomTitleBar titleBar = titleBars.get(currentType);
        if (titleBar != null) {
            titleBar.setup();
        }
    }

    public void adjustCurrent() {
        final AbsOnZoomTitleBar titleBar = titleBars.get(currentType);
        if (titleBar != null) {
            titleBar.applyInset();
        }
    }

    public Type getType() {
        return currentType;
    }

    /**
     * Does nothing for a type that has not been switched to yet, since no bar exists for it.
     */
    public void attachFragment(Type type, Fragment fragment) {
        final AbsOnZoomTitleBar titleBar = titleBars.get(type);
        if (titleBar != null) {
            titleBar.attachFragment(fragment);
        }
    }

    public void attachDefault(@NonNull Fragment fragment) {
        attachFragment(Type.DEFAULT, fragment);
    }

    public View getTitleBarView(@NonNull Type type, Fragment fragment) {
        if (!currentType.equals(type)) {
            switchType(type);
        }
        final AbsOnZoomTitleBar titleBar = titleBars.get(currentType);
        return titleBar == null ? null : titleBar.attachFragment(fragment).createView();
    }

    public void dispatchAction(@NonNull AbsOnZoomTitleBar.Action action) {
        final AbsOnZoomTitleBar titleBar = titleBars.get(currentType);
        if (titleBar != null) {
            titleBar.sendAction(action);
        }
    }

    public void dispatchActionWithData(@NonNull AbsOnZoomTitleBar.Action action, @Nullable Object t) {
        final AbsOnZoomTitleBar titleBar = titleBars.get(currentType);
        if (titleBar != null) {
            titleBar.performAction(action, t);
        }
    }

    public void detachAll() {
        for(AbsOnZoomTitleBar zoomTitleBar : titleBars.values()) {
            zoomTitleBar.detachFragment();
        }
    }
}
