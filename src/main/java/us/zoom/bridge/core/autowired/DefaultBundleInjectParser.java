/*
 * Resolves a Bundle-typed injected value from the holder's own bundle. That is an Activity's
 * intent extras, or the arguments of a platform or androidx Fragment. The entry is then fetched
 * under the info's name.
 */
package us.zoom.bridge.core.autowired;

import android.app.Activity;
import android.os.Bundle;

import us.zoom.bridge.core.interfaces.service.IInjectParser;
import us.zoom.model.ZmAutowiredInfo;

public class DefaultBundleInjectParser implements IInjectParser<Bundle> {
    @Override
    public Bundle parse(String clz,Object object, ZmAutowiredInfo autowiredInfo) {
        Bundle bundle = null;
        // Only infos with resId 0 and a non-null class name are looked up. Anything else, or an
        // object of another type, yields null.
        if (autowiredInfo!=null&&autowiredInfo.getResId() == 0&&clz!=null) {
            if (object instanceof Activity) {
                Activity activity = (Activity) object;
                bundle = activity.getIntent().getExtras();
            } else if (object instanceof android.app.Fragment) {
                android.app.Fragment fragment = (android.app.Fragment) object;
                bundle = fragment.getArguments();
            } else if (object instanceof androidx.fragment.app.Fragment) {
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) object;
                bundle = fragment.getArguments();
            }
        }
        if (bundle != null) {
            // A missing key gives null, and a value that is not a Bundle fails the cast, which is
            // caught and also returns null.
            try {
                return (Bundle) bundle.get(autowiredInfo.getName());
            } catch (Exception ex) {
                return null;
            }
        }
        return null;
    }
}
