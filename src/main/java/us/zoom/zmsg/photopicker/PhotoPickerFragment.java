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

import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.databinding.ZmPickerFragmentPhotoPickerBinding;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;

/**
 * The photo picker page shared by the chat modules: shows the picker layout; a module's subclass supplies its
 * messenger, chat options and navigation, and binds the original-size views of its layout.
 */
public abstract class PhotoPickerFragment extends ZMFragment {

    // The keys PhotoPickerBuilder puts into the picker activity's extras, which that activity passes on as arguments.
    private static final String ARG_SHOW_CAMERA = "SHOW_CAMERA";
    private static final String ARG_SHOW_GIF = "SHOW_GIF";
    private static final String ARG_MAX_COUNT = "MAX_COUNT";
    private static final String ARG_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    private static final String ARG_MULTI_MODE = "MULTI_MODE";
    private static final String ARG_COLUMN = "COLUMN";
    private static final String ARG_SHOW_TOP_BAR = "SHOW_TOP_BAR";
    private static final String ARG_FROM_CHAT = "FROM_CHAT";
    private static final String ARG_TITLE = "TITLE";

    @Nullable
    protected View mTotalActualSizeLayout;
    @Nullable
    protected CheckBox mEnableOriginalSizeCB;
    @Nullable
    protected TextView mTotalSizeTV;
    @Nullable
    protected TextView mActualSizeLabelTV;

    @NonNull
    public static Bundle createBundle(boolean showCamera, boolean isMultiMode, boolean showGif, int column,
            int maxCount, @Nullable ArrayList<PhotoInfo> markedList, boolean showTopBar, boolean isFromChat,
            @Nullable String title) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_CAMERA, showCamera);
        args.putBoolean(ARG_MULTI_MODE, isMultiMode);
        args.putBoolean(ARG_SHOW_GIF, showGif);
        args.putInt(ARG_COLUMN, column);
        args.putInt(ARG_MAX_COUNT, maxCount);
        args.putParcelableArrayList(ARG_SELECTED_PHOTOS, markedList);
        args.putBoolean(ARG_SHOW_TOP_BAR, showTopBar);
        args.putBoolean(ARG_FROM_CHAT, isFromChat);
        args.putString(ARG_TITLE, title);
        return args;
    }

    public abstract ChatOption getChatOption();

    public abstract MessengerInstance getMessengerInst();

    public abstract NavigationComponent getNavContext();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View root = ZmPickerFragmentPhotoPickerBinding.inflate(inflater, container, false).getRoot();
        initActualSizeViews(root);
        return root;
    }

    /** Binds the original-size views of the module's layout; a module without them keeps them null. */
    protected void initActualSizeViews(@NonNull View root) {
    }
}
