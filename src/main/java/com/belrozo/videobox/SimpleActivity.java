/*
 * Opens an activity that hosts a single fragment chosen by class name. All the public show
 * overloads fill in defaults and pass to one of two private show methods, which build the intent
 * in buildIntent, start it and apply the opening animation. onCreate reads the extras back,
 * creates the fragment by reflection on first creation only, and tags it with its class name. The
 * tag is kept across recreation so that findMainFragment can still locate the fragment. Back,
 * search and keyboard events go to that fragment when it implements the listener interfaces, and
 * finish plays the exit animation that pairs with animType.
 */
package com.belrozo.videobox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.utils.ActivityTransitionUtils;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.view.ZMIgnoreKeyboardLayout;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;

/**
 * used to display Fragment or dialogFragment.
 */
public class SimpleActivity extends ZMActivity implements ZMKeyboardDetector.KeyboardListener {

    /**
     * A fragment that returns true here consumes the back press, and the activity then neither
     * finishes nor hides the keyboard.
     */
    public interface BackPressedListener {
        boolean onBackPressed();
    }

    /**
     * Implemented by the hosted fragment to receive search requests and keyboard open and close
     * events forwarded by this activity.
     */
    public interface ActivityEventListener extends BackPressedListener {
        boolean onSearchRequested();
        boolean onTipLayerTouched();
        void onKeyboardOpen();
        void onKeyboardClosed();
    }

    private static final String TAG = "SimpleActivity";
    /**
     * Extra keys shared by buildIntent, which writes them, and onCreate, which reads them;
     * changing one string breaks the handoff between the two.
     */
    private static final String ARG_FRAGMENT_CLASS = "fragmentClass";
    private static final String ARG_FRAGMENT_ARGUMENTS = "fragmentArguments";
    private static final String ARG_FRAGMENT_ANIMA_TYPE = "animType";
    private static final String ARG_LAYOUT_IGNORE_KEYBORAD = "layoutIgnoreKeyboard";
    private static final String ARG_DISABLE_GESTURE = "disableGesture";
    /**
     * Written only when a caller supplies a session type other than -1.
     */
    private static final String ARG_CONTEXT_SESSION_TYPE = "context_session_type";
    /**
     * The chosen value selects the enter animation in overrideOpenTransition and the exit
     * animation in finish, so each type opens and closes as a pair.
     */
    public static final int LEFT_RIGHT_ANIMA = 0;
    public static final int BOTTOM_TOP_ANIMA = 1;
    public static final int ALPHA_ANIMA = 2;
    public static final int SHRINK_ENLAGE_ALPHA_ANIMA = 3;
    /** frontWindow value of a screen shown over the meeting: it opens in SimpleInMeetingActivity. */
    public static final int FRONT_WINDOW_MEETING = 2;

    public boolean useAnimTypeField = false;
    private ZMKeyboardDetector mKeyboardDetector;
    private ZMIgnoreKeyboardLayout mFragmentContent;
    /**
     * Holds the hosted fragment's class name. It stays null until onCreate adds the fragment or
     * onRestoreInstanceState restores it, and while it is null findMainFragment returns null.
     */
    private String mFragmentTag = null;
    /**
     * Read from the intent in onCreate on every creation, so finish picks the correct exit
     * animation after recreation as well.
     */
    private int animType = LEFT_RIGHT_ANIMA;

    public static void show(Context from, String fragmentClass, @Nullable Bundle args, int requestCode) {
        // A session type of -1 means the extra is left out, and a frontWindow of 0 keeps the
        // target as SimpleActivity.
        show(from, -1, fragmentClass, args, requestCode, LEFT_RIGHT_ANIMA, false, false, 0);
    }

    public static void show(Fragment from, String fragmentClass, @Nullable Bundle args, int requestCode) {
        show(from, -1, fragmentClass, args, requestCode, LEFT_RIGHT_ANIMA, false, false, 0);
    }

    public static void show(Context from, String fragmentClass, @Nullable Bundle args, int requestCode, boolean ignoreKeyboard) {
        show(from, -1, fragmentClass, args, requestCode, LEFT_RIGHT_ANIMA, ignoreKeyboard, false, 0);
    }

    public static void show(Fragment from, String fragmentClass, @Nullable Bundle args, int requestCode, boolean ignoreKeyboard) {
        show(from, -1, fragmentClass, args, requestCode, LEFT_RIGHT_ANIMA, ignoreKeyboard, false, 0);
    }

    public static void show(Context from, String fragmentClass, @Nullable Bundle args, int requestCode, int animType) {
        show(from, -1, fragmentClass, args, requestCode, animType, false, false, 0);
    }

    public static void show(Fragment from, String fragmentClass, @Nullable Bundle args, int requestCode, int animType) {
        show(from, -1, fragmentClass, args, requestCode, animType, false, false, 0);
    }

    public static void show(Context from, String fragmentClass, @Nullable Bundle args, int requestCode, boolean ignoreKeyboard, int animType) {
        show(from, -1, fragmentClass, args, requestCode, animType, ignoreKeyboard, false, 0);
    }

    public static void show(Fragment from, String fragmentClass, @Nullable Bundle args, int requestCode, boolean ignoreKeyboard, int animType) {
        show(from, -1, fragmentClass, args, requestCode, animType, ignoreKeyboard, false, 0);
    }

    public static void show(Context from, String fragmentClass, @Nullable Bundle args, int requestCode, boolean ignoreKeyboard, boolean disableGesture) {
        show(from, -1, fragmentClass, args, requestCode, LEFT_RIGHT_ANIMA, ignoreKeyboard, disableGesture, 0);
    }

    public static void show(Fragment from, String fragmentClass, @Nullable Bundle args, int requestCode, boolean ignoreKeyboard, boolean disableGesture) {
        show(from, -1, fragmentClass, args, requestCode, LEFT_RIGHT_ANIMA, ignoreKeyboard, disableGesture, 0);
    }

    /**
     * These overloads take a frontWindow; passing FRONT_WINDOW_MEETING routes the screen to
     * SimpleInMeetingActivity.
     */
    public static void show(Context from, String fragmentClass, @Nullable Bundle args, int requestCode, int animType, int frontWindow) {
        show(from, -1, fragmentClass, args, requestCode, animType, false, false, frontWindow);
    }

    public static void show(Fragment from, String fragmentClass, @Nullable Bundle args, int requestCode, int animType, int frontWindow) {
        show(from, -1, fragmentClass, args, requestCode, animType, false, false, frontWindow);
    }

    public static void show(Context from, String fragmentClass, @Nullable Bundle args, int requestCode, int animType, boolean ignoreKeyboard, int frontWindow) {
        show(from, -1, fragmentClass, args, requestCode, animType, ignoreKeyboard, false, frontWindow);
    }

    public static void show(Fragment from, String fragmentClass, @Nullable Bundle args, int requestCode, int animType, boolean ignoreKeyboard, int frontWindow) {
        show(from, -1, fragmentClass, args, requestCode, animType, ignoreKeyboard, false, frontWindow);
    }

    public static void show(Context from, String fragmentClass, @Nullable Bundle args, int requestCode, boolean ignoreKeyboard, boolean disableGesture, int animType) {
        show(from, -1, fragmentClass, args, requestCode, animType, ignoreKeyboard, disableGesture, 0);
    }

    public static void show(Fragment from, String fragmentClass, @Nullable Bundle args, int requestCode, boolean ignoreKeyboard, boolean disableGesture, int animType) {
        show(from, -1, fragmentClass, args, requestCode, animType, ignoreKeyboard, disableGesture, 0);
    }

    /**
     * Only these two overloads pass a real session type into the intent.
     */
    public static void show(Context from, int sessionType, String fragmentClass, @Nullable Bundle args, int requestCode, int animType, boolean ignoreKeyboard, int frontWindow) {
        show(from, sessionType, fragmentClass, args, requestCode, animType, ignoreKeyboard, false, frontWindow);
    }

    public static void show(Fragment from, int sessionType, String fragmentClass, @Nullable Bundle args, int requestCode, int animType, boolean ignoreKeyboard, int frontWindow) {
        show(from, sessionType, fragmentClass, args, requestCode, animType, ignoreKeyboard, false, frontWindow);
    }

    private static Intent buildIntent(Context context, int sessionType, String fragmentClass, @Nullable Bundle args, int animType, boolean ignoreKeyboard, boolean disableGesture, int frontWindow) {
        // For example, frontWindow 2 targets SimpleInMeetingActivity, while 0 or any other value
        // targets SimpleActivity.
        Intent intent = new Intent(context, frontWindow == FRONT_WINDOW_MEETING ? SimpleInMeetingActivity.class : SimpleActivity.class);
        intent.putExtra(ARG_FRAGMENT_CLASS, fragmentClass);
        intent.putExtra(ARG_FRAGMENT_ARGUMENTS, args);
        intent.putExtra(ARG_FRAGMENT_ANIMA_TYPE, animType);
        intent.putExtra(ARG_LAYOUT_IGNORE_KEYBORAD, ignoreKeyboard);
        intent.putExtra(ARG_DISABLE_GESTURE, disableGesture);
        if (sessionType != -1) {
            intent.putExtra(ARG_CONTEXT_SESSION_TYPE, sessionType);
        }
        return intent;
    }

    private static void show(Context from, int sessionType, String fragmentClass, @Nullable Bundle args, int requestCode, int animType, boolean ignoreKeyboard, boolean disableGesture, int frontWindow) {
        // A null context quietly does nothing.
        if (from == null) return;
        Intent intent = buildIntent(from, sessionType, fragmentClass, args, animType, ignoreKeyboard, disableGesture, frontWindow);
        // From an Activity, the screen starts for a result and the opening animation is applied to
        // the caller.
        if (from instanceof Activity) {
            ActivityLauncher.startActivityForResult((Activity) from, intent, requestCode);
            overrideOpenTransition((Activity) from, animType);
        } else {
            // Any other context has no task to join, so a new task is required. In that case
            // requestCode is ignored and no opening animation runs.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityLauncher.startActivity(from, intent);
        }
    }

    private static void show(Fragment from, int sessionType, String fragmentClass, @Nullable Bundle args, int requestCode, int animType, boolean ignoreKeyboard, boolean disableGesture, int frontWindow) {
        // A fragment that is not attached has no context, so nothing is started.
        if (from == null || from.getContext() == null) return;
        Intent intent = buildIntent(from.getContext(), sessionType, fragmentClass, args, animType, ignoreKeyboard, disableGesture, frontWindow);
        // The result goes to the fragment, while the animation is applied to the activity that
        // hosts it.
        ActivityLauncher.startActivityForResult(from, intent, requestCode);
        overrideOpenTransition(from.getActivity(), animType);
    }

    /**
     * Any animType that is not listed, LEFT_RIGHT_ANIMA included, falls to the default slide in
     * from the right.
     */
    private static void overrideOpenTransition(Activity activity, int animType) {
        switch (animType) {
            case BOTTOM_TOP_ANIMA:
                ActivityTransitionUtils.overrideTransition(activity, R.anim.zm_slide_in_bottom, R.anim.zm_fade_out);
                break;
            case ALPHA_ANIMA:
                ActivityTransitionUtils.overrideTransition(activity, R.anim.zm_fade_in, R.anim.zm_fade_out);
                break;
            case SHRINK_ENLAGE_ALPHA_ANIMA:
                ActivityTransitionUtils.overrideTransition(activity, R.anim.zm_enlarge_in, R.anim.zm_enlarge_out);
                break;
            default:
                ActivityTransitionUtils.overrideTransition(activity, R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
        }
    }

    @Nullable
    public Fragment findMainFragment() {
        // Without a tag there is nothing to look up, for example when creating the fragment
        // failed.
        if (mFragmentTag == null) return null;
        FragmentManager fm = getSupportFragmentManager();
        return fm.findFragmentByTag(mFragmentTag);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit mirrors the enter. BOTTOM_TOP_ANIMA and any unknown value reach the last
        // branch, which gives no enter animation and a slide out to the bottom.
        if (LEFT_RIGHT_ANIMA == animType) {
            ActivityTransitionUtils.overrideTransition(this, R.anim.zm_slide_in_left, R.anim.zm_slide_out_right);
        } else if (ALPHA_ANIMA == animType) {
            ActivityTransitionUtils.overrideTransition(this, R.anim.zm_fade_in, R.anim.zm_fade_out);
        } else if (SHRINK_ENLAGE_ALPHA_ANIMA == animType) {
            ActivityTransitionUtils.overrideTransition(this, R.anim.zm_shrink_in, R.anim.zm_shrink_out);
        } else {
            ActivityTransitionUtils.overrideTransition(this, 0, R.anim.zm_slide_out_bottom);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment mainFragment = findMainFragment();
        // The activity's default back handling runs only when no fragment consumes the press.
        if (mainFragment instanceof BackPressedListener && ((BackPressedListener) mainFragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
        // Runs after the default back handling so that a keyboard left open by the fragment is
        // closed.
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public boolean onSearchRequested() {
        Fragment mainFragment = findMainFragment();
        // The fragment's answer replaces the default search handling; the default applies only
        // when the fragment does not implement the interface.
        if (mainFragment instanceof ActivityEventListener) {
            return ((ActivityEventListener) mainFragment).onSearchRequested();
        }
        return super.onSearchRequested();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the views keyboardDetector and fragmentContent. Registering the
        // listener is what makes onKeyboardOpen and onKeyboardClosed fire.
        setContentView(R.layout.zm_simple_activity);
        mKeyboardDetector = findViewById(R.id.keyboardDetector);
        mFragmentContent = findViewById(R.id.fragmentContent);
        mKeyboardDetector.setKeyboardListener(this);

        Intent intent = getIntent();
        // With no intent, no fragment is added and the gesture and keyboard settings keep their
        // defaults.
        if (intent == null) {
            return;
        }
        animType = intent.getIntExtra(ARG_FRAGMENT_ANIMA_TYPE, LEFT_RIGHT_ANIMA);
        // After recreation the fragment manager restores the fragment itself and
        // onRestoreInstanceState supplies the tag, so adding it here again would create a
        // duplicate.
        if (savedInstanceState == null) {
            String fragmentClassName = intent.getStringExtra(ARG_FRAGMENT_CLASS);
            Bundle args = intent.getBundleExtra(ARG_FRAGMENT_ARGUMENTS);
            try {
                // Needs a Fragment subclass with a public no-argument constructor. A missing
                // class, a null name or a type that is not a Fragment throws; the catch logs it
                // and the activity stays empty.
                Class<?> fragmentClass = Class.forName(fragmentClassName);
                Fragment fragment = (Fragment) fragmentClass.newInstance();
                if (args != null) {
                    fragment.setArguments(args);
                }
                // The class name serves as the fragment's tag, and findMainFragment later searches
                // by it.
                mFragmentTag = fragmentClass.getName();
                // Adds the fragment to the fragmentContent container under that tag, with
                // reordering allowed in the transaction.
                new FragmentOperator(getSupportFragmentManager()).execute(t -> {
                    t.setReorderingAllowed(true);
                    t.addToContainerWithTag(R.id.fragmentContent, fragment, mFragmentTag);
                });
            } catch (Exception e) {
                Logger2.error(TAG, e, "create SimpleActivity failed. fragmentClass=%s", fragmentClassName);
            }
        }
        // Gesture-to-finish is turned off for bottom-sheet style screens, and also when a caller
        // asks for it explicitly.
        if (animType == BOTTOM_TOP_ANIMA || intent.getBooleanExtra(ARG_DISABLE_GESTURE, false)) {
            disableFinishActivityByGesture(true);
        }
        // Passes the caller's flag to the content layout; the flag is false when the extra is
        // absent.
        mFragmentContent.setIgnoreKeyboardOpen(intent.getBooleanExtra(ARG_LAYOUT_IGNORE_KEYBORAD, false));
    }

    @Override
    public void onKeyboardClosed() {
        // Forwarded only to a fragment that implements ActivityEventListener; with any other
        // fragment nothing happens.
        Fragment mainFragment = findMainFragment();
        if (mainFragment instanceof ActivityEventListener) {
            ((ActivityEventListener) mainFragment).onKeyboardClosed();
        }
    }

    @Override
    public void onKeyboardOpen() {
        Fragment mainFragment = findMainFragment();
        if (mainFragment instanceof ActivityEventListener) {
            ((ActivityEventListener) mainFragment).onKeyboardOpen();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The key is prefixed with the class name, so it matches the key written in
        // onSaveInstanceState.
        mFragmentTag = savedInstanceState.getString(SimpleActivity.class.getName() + ".mFragmentTag");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the tag lets findMainFragment locate the restored fragment after recreation.
        outState.putString(SimpleActivity.class.getName() + ".mFragmentTag", mFragmentTag);
    }
}
