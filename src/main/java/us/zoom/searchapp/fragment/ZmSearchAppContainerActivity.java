/*
 * Launches this activity with a fragment class name, its arguments, keyboard and animation flags
 * and an optional session type packed into the intent, starting it for a result from the caller.
 * The animation type passed to show() also picks the transition applied right after the launch.
 * The activity itself keeps a light theme regardless of the system night mode.
 */
package us.zoom.searchapp.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.utils.ActivityTransitionUtils;

import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class ZmSearchAppContainerActivity extends SimpleActivity {
   @Override
   protected void attachBaseContext(Context newBase) {
      // force light theme
      getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
      super.attachBaseContext(newBase);
   }

   public static void show(ZMActivity from, String clazzName,
                           Bundle args, int requestCode,
                           int animationType, boolean ignoreKeyboard, int frontWindow) {
      // Passes sessionType -1, which the full overload treats as no session type and so leaves the
      // "context_session_type" extra out.
      show((Activity) from, -1, clazzName, args, requestCode, animationType, ignoreKeyboard, frontWindow);
   }

   public static void show(Activity from,
                           int sessionType,
                           String clazzName,
                           Bundle args,
                           int requestCode,
                           int animationType,
                           boolean ignoreKeyboard,
                           int frontWindow) {
      Intent i = new Intent(from, ZmSearchAppContainerActivity.class);
      i.putExtra("fragmentClass", clazzName);
      i.putExtra("fragmentArguments", args);
      i.putExtra("layoutIgnoreKeyboard", ignoreKeyboard);
      i.putExtra("animType", animationType);
      // Only a session type other than -1 is written to the intent.
      if (sessionType != -1) {
         i.putExtra("context_session_type", sessionType);
      }

      // The request code is returned to the caller's onActivityResult when this activity finishes
      // with a result.
      ActivityLauncher.startActivityForResult(from, i, requestCode);

      // The transition is overridden right after starting: 1 slides in from the bottom, 2 fades, 3
      // enlarges, and any other value, 0 included, slides in from the right.
      switch (animationType) {
         case 1:
            ActivityTransitionUtils.overrideTransition(from, R.anim.zm_slide_in_bottom, R.anim.zm_fade_out);
            break;
         case 2:
            ActivityTransitionUtils.overrideTransition(from, R.anim.zm_fade_in, R.anim.zm_fade_out);
            break;
         case 3:
            ActivityTransitionUtils.overrideTransition(from, R.anim.zm_enlarge_in, R.anim.zm_enlarge_out);
            break;
         default:
            ActivityTransitionUtils.overrideTransition(from, R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
      }
   }
}
