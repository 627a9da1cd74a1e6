/*
 * Base of the photo pager page. createBundle packs the pager's inputs into an arguments bundle.
 * onCreateView inflates the shared image pager layout, then gives a subclass one hook,
 * bindSizeViews, to find its original-size views in that layout. The abstract getters let each
 * module plug in its own messenger instance, chat options and navigation component without
 * changing the layout code.
 */
package us.zoom.zmsg.photopicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.databinding.ZmPickerFragmentImagePagerBinding;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;

/**
 * The photo pager page shared by the chat modules: shows the image pager layout; a module's subclass supplies its
 * messenger, chat options and navigation, and binds the original-size views of its layout.
 */
public abstract class PhotoPagerFragment extends ZMFragment {

    /**
     * Argument keys written by createBundle. Whatever reads these arguments must use the same
     * strings, so renaming one here breaks every reader that still uses the old key.
     */
    private static final String ARG_PHOTOS = "PHOTOS";
    private static final String ARG_INDEX = "INDEX";
    private static final String ARG_MARKED = "MARKED";
    private static final String ARG_DISABLED = "DISABLED";
    private static final String ARG_SHOW_TOP_BAR = "SHOW_TOP_BAR";
    private static final String ARG_MAX_COUNT = "MAX_COUNT";
    private static final String ARG_SHOW_ALL_PHOTO_BUTTON = "SHOW_ALL_PHOTO_BUTTON";
    private static final String ARG_SHOW_DISABLE_MASK = "SHOW_DISABLE_MASK";
    private static final String ARG_TITLE = "TITLE";

    /**
     * Assigned only by a subclass inside bindSizeViews during onCreateView. Before that call each
     * field is null, and it stays null in a subclass that binds nothing, so every use needs a null
     * check.
     */
    @Nullable
    protected View totalActualSizeLayout;
    @Nullable
    protected CheckBox enableOriginalSizeCheckBox;
    @Nullable
    protected TextView totalSizeText;
    @Nullable
    protected TextView actualSizeLabel;

    @NonNull
    public static Bundle createBundle(@Nullable List<PhotoInfo> photos, int index, @Nullable List<PhotoInfo> markedList,
            @Nullable List<PhotoInfo> disabledPaths, boolean showTopBar, int maxCount, boolean showAllPhotoButton,
            boolean showDisableMask, @Nullable String title) {
        Bundle args = new Bundle();
        // Each list is copied into a new ArrayList, because putParcelableArrayList takes an
        // ArrayList. A later change to the caller's list therefore does not reach the bundle. A
        // null list becomes a null entry, not an empty list.
        args.putParcelableArrayList(ARG_PHOTOS, photos == null ? null : new ArrayList<PhotoInfo>(photos));
        // No range check is done: index 5 with three photos is stored as 5, so the reader of the
        // arguments has to clamp it.
        args.putInt(ARG_INDEX, index);
        args.putParcelableArrayList(ARG_MARKED, markedList == null ? null : new ArrayList<PhotoInfo>(markedList));
        args.putParcelableArrayList(ARG_DISABLED, disabledPaths == null ? null : new ArrayList<PhotoInfo>(disabledPaths));
        args.putBoolean(ARG_SHOW_TOP_BAR, showTopBar);
        // Stored exactly as given; zero or a negative count is not rejected here.
        args.putInt(ARG_MAX_COUNT, maxCount);
        args.putBoolean(ARG_SHOW_ALL_PHOTO_BUTTON, showAllPhotoButton);
        args.putBoolean(ARG_SHOW_DISABLE_MASK, showDisableMask);
        args.putString(ARG_TITLE, title);
        return args;
    }

    @Nullable
    public abstract NavigationComponent getNavContext();

    @Nullable
    public abstract MessengerInstance getMessengerInst();

    public abstract ChatOption getChatOption();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Only the binding's root is kept; the binding object itself is not
        // stored.
        View root = ZmPickerFragmentImagePagerBinding.inflate(inflater, container, false).getRoot();
        // Runs before the view is returned, so the size fields are already set when later
        // lifecycle callbacks such as onViewCreated run.
        bindSizeViews(root);
        return root;
    }

    /** Binds the original-size views of the module's layout; a module without them keeps them null. */
    protected void bindSizeViews(@NonNull View view) {
    }
}
