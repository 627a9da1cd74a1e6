/*
 * Hosts a single fragment whose class name and arguments arrive in the launch intent, and passes
 * keyboard open and close events on to that fragment. show() builds the intent, starts this
 * activity for a result and applies a slide-in transition. On first creation, onCreate
 * instantiates the fragment by reflection and adds it under its class name as tag. The tag is
 * saved and restored across recreation so that findMainFragment can locate the fragment again.
 * finish chooses its exit transition from animType.
 */
package us.zoom.zphone.zpbx.ui.voicemail.forward;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.utils.ActivityTransitionUtils;

import us.zoom.core.helper.CoreHelper;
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
public class PBXSimpleActivity extends ZMActivity implements ZMKeyboardDetector.KeyboardListener{

	private ZMKeyboardDetector mKeyboardDetector;
	private ZMIgnoreKeyboardLayout mFragmentContent;
	private String mFragmentTag = null;
	private static final String TAG = "PBXSimpleActivity";
	private static final String ARG_FRAGMENT_CLASS = "fragmentClass";
	private static final String ARG_FRAGMENT_ARGUMENTS = "fragmentArguments";
	private static final String ARG_FRAGMENT_ANIMA_TYPE = "animType";
	private static final String ARG_LAYOUT_IGNORE_KEYBORAD = "layoutIgnoreKeyboard";
	public static final int  LEFT_RIGHT_ANIMA = 0;
	public static final int  BOTTOM_TOP_ANIMA = 1;
	public static final int  ALPHA_ANIMA = 2;
	public static final int  SHRINK_ENLAGE_ALPHA_ANIMA = 3;
	public static final int PROCESS_AUTO = 0;
	/**
	 * Read from the intent in onCreate and defaults to LEFT_RIGHT_ANIMA. It picks the exit
	 * transition in finish, and BOTTOM_TOP_ANIMA also blocks finishing by gesture.
	 */
	private int animType;

	public static void show(ZMActivity activity, String fragmentClass, Bundle args, int requestCode) {
		// Uses PROCESS_AUTO as the process type.
		show(activity, fragmentClass, args, requestCode, PROCESS_AUTO);
	}

	public static void show(ZMActivity activity, String fragmentClass, Bundle args, int requestCode, int processType) {
		Intent intent = new Intent(activity, PBXSimpleActivity.class);
		intent.putExtra(ARG_FRAGMENT_CLASS, fragmentClass);
		intent.putExtra(ARG_FRAGMENT_ARGUMENTS, args);
		// Starting for a result lets the caller receive this activity's result under requestCode.
		ActivityLauncher.startActivityForResult(activity, intent, requestCode);
		ActivityTransitionUtils.overrideTransition(activity,
				R.anim.zm_slide_in_right,
				R.anim.zm_slide_out_left);
	}

	/**
	 * Returns null until mFragmentTag is set, either by a first-time onCreate or by
	 * onRestoreInstanceState, and also while no fragment with that tag has been added.
	 */
	public Fragment findMainFragment(){
		if(mFragmentTag == null)
			return null;

		FragmentManager fm = getSupportFragmentManager();
		if(fm == null)
			return null;

		return fm.findFragmentByTag(mFragmentTag);
	}

	@Override
	public void finish() {
		super.finish();
		// 0 is LEFT_RIGHT_ANIMA, which reverses the slide-in-right used by show. Any value not
		// matched here, including BOTTOM_TOP_ANIMA, falls to the last branch, which slides out to
		// the bottom with no enter animation.
		if(0 == animType){
			ActivityTransitionUtils.overrideTransition(this,
					R.anim.zm_slide_in_left,
					R.anim.zm_slide_out_right);
		}else if(ALPHA_ANIMA == animType){
			ActivityTransitionUtils.overrideTransition(this,
					R.anim.zm_fade_in,
					R.anim.zm_fade_out);
		}else if(SHRINK_ENLAGE_ALPHA_ANIMA == animType){
			ActivityTransitionUtils.overrideTransition(this,
					R.anim.zm_shrink_in,
					R.anim.zm_shrink_out);
		}
		else{
			ActivityTransitionUtils.overrideTransition(this,
					0,
					R.anim.zm_slide_out_bottom);
		}
	}

	public void onBackPressed(){
		super.onBackPressed();
		// The soft keyboard is hidden after the default back handling has run.
		KeyboardUtils.hideSoftInput(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the core is not initialized, the activity closes before any layout is inflated, so no
		// views or fragment are touched.
		if(!CoreHelper.isInitialized()) {
			finish();
			return;
		}
		setContentView(R.layout.zm_simple_activity);
		mKeyboardDetector = findViewById(R.id.keyboardDetector);
		mFragmentContent = findViewById(R.id.fragmentContent);
		// The detector reports keyboard changes to this activity, which passes them on to the main
		// fragment.
		mKeyboardDetector.setKeyboardListener(this);

		Intent intent = getIntent();
		// With no intent, the empty layout stays on screen, animType keeps its default, and the
		// ignore-keyboard flag is not applied.
		if (intent == null) {
			return;
		}

		animType = intent.getIntExtra(ARG_FRAGMENT_ANIMA_TYPE,LEFT_RIGHT_ANIMA);

		// Runs only on fresh creation, because after recreation the fragment manager restores the
		// fragment itself.
		if (savedInstanceState == null) {
			String fragmentClassName = intent.getStringExtra(ARG_FRAGMENT_CLASS);
			Bundle args = intent.getBundleExtra(ARG_FRAGMENT_ARGUMENTS);
			try {
				// Any failure here is caught and logged, including a null or unknown class name,
				// no accessible no-arg constructor, or a class that is not a Fragment, and the
				// activity is left without a fragment.
				Class<?> fragmentClass = Class.forName(fragmentClassName);
				Fragment fragment = (Fragment) fragmentClass.newInstance();
				if (args != null) {
					fragment.setArguments(args);
				}
				mFragmentTag = fragmentClass.getName();
				new FragmentOperator(getSupportFragmentManager()).execute(
						t -> {
							t.setReorderingAllowed(true);
							// The fragment goes into fragmentContent, the keyboard-ignoring
							// layout.
							t.addToContainerWithTag(R.id.fragmentContent, fragment, mFragmentTag);
						}
				);
			} catch (Exception e) {
				Logger2.error(TAG, e, "create SimpleActivity failed. fragmentClass=%s", fragmentClassName);
			}
		}

		if( animType == BOTTOM_TOP_ANIMA){
			disableFinishActivityByGesture(true);
		}

		boolean ignoreKeyboard = intent.getBooleanExtra(ARG_LAYOUT_IGNORE_KEYBORAD, false);
		mFragmentContent.setIgnoreKeyboardOpen(ignoreKeyboard);
	}

	@Override
	public void onKeyboardClosed() {
		Fragment mainFragment = findMainFragment();
		if(mainFragment == null)
			return;
		if (mainFragment instanceof SimpleActivity.ActivityEventListener) {
			((SimpleActivity.ActivityEventListener) mainFragment).onKeyboardClosed();
		}
	}

	@Override
	public void onKeyboardOpen() {
		Fragment mainFragment = findMainFragment();
		if(mainFragment == null)
			return;
		if (mainFragment instanceof SimpleActivity.ActivityEventListener) {
			((SimpleActivity.ActivityEventListener)mainFragment).onKeyboardOpen();
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The key must match the one built in onSaveInstanceState, or mFragmentTag stays null
		// after recreation.
		if (savedInstanceState != null)
			mFragmentTag = savedInstanceState.getString(SimpleActivity.class.getName() + ".mFragmentTag");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null)
			outState.putString(SimpleActivity.class.getName() + ".mFragmentTag", mFragmentTag);
	}

}
