/*
 * Hooks the shared photo pager to the IM navigation service, messenger module and chat options,
 * and supplies the IM layout's ids for the widgets that show image sizes.
 */
package us.zoom.zimmsg.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.photopicker.PhotoPagerFragment;

public class IMPhotoPagerFragment extends PhotoPagerFragment {
    @Nullable
    @Override
    public NavigationComponent getNavContext() {
        return NavigationServiceImpl.getInstance();
    }

    @Nullable
    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }

    @Override
    protected void bindSizeViews(View view) {
        // Fills the four inherited size widgets by id from the given view. Any id missing from
        // that layout leaves its field null, because findViewById returns null when nothing
        // matches.
        totalActualSizeLayout = view.findViewById(R.id.total_actual_size_layout);
        enableOriginalSizeCheckBox = (CheckBox) view.findViewById(R.id.enable_selected_images_original_size_cb);
        totalSizeText = (TextView) view.findViewById(R.id.total_size_text);
        actualSizeLabel = (TextView) view.findViewById(R.id.actual_size_label);
    }

    @Override
    public ChatOption getChatOption() {
        return ChatOptionManager.getInstance();
    }
}
