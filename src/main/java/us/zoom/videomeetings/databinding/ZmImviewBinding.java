/*
 * Binds the zm_imview layout, whose ZMTabLayout and ViewPager2 are inflated into a parent the
 * caller supplies; that parent is the binding root. bind looks up tabs and then viewpager, and
 * throws naming whichever one is missing first.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belrozo.videobox.navigation.ZMTabLayout;

import us.zoom.videomeetings.R;

public final class ZmImviewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ZMTabLayout tabs;

    /**
     * Nothing here links tabs to viewpager, so the caller has to wire up any pairing.
     */
    @NonNull
    public final ViewPager2 viewpager;

    private ZmImviewBinding(@NonNull View rootView, @NonNull ZMTabLayout tabs,
            @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmImviewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Throws with the argument's name, because the views must be added into an existing
        // parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches to parent because the root argument is non-null; the returned view is ignored
        // and parent is bound.
        inflater.inflate(R.layout.zm_imview, parent);
        return bind(parent);
    }

    @NonNull
    public static ZmImviewBinding bind(@NonNull View rootView) {
        int id;
        // If tabs is missing, the block is left with id set to R.id.tabs and viewpager is never
        // looked up; if only viewpager is missing, the message names R.id.viewpager.
        missingId: {
            id = R.id.tabs;
            ZMTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            return new ZmImviewBinding(rootView, tabs, viewpager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
