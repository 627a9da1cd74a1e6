/*
 * Plugs this module's chat option, messenger instance and navigation component into the shared
 * photo picker, and binds the views that show the total and actual size of the selected images.
 */
package us.zoom.zimmsg.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.photopicker.PhotoPickerFragment;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;

public class IMPhotoPickerFragment extends PhotoPickerFragment {

	@Override
	public ChatOption getChatOption() {
		return ChatOptionManager.getChatOption();
	}

	@Override
	public MessengerInstance getMessengerInst() {
		return MessengerModule.getInstance();
	}

	@Override
	public NavigationComponent getNavContext() {
		return NavigationServiceImpl.getInstance();
	}

	@Override
	protected void initActualSizeViews(View root) {
		// These views fill inherited fields. If the layout passed as root lacks one of these ids,
		// findViewById returns null, the cast still succeeds and the field stays null.
		mTotalActualSizeLayout = root.findViewById(R.id.total_actual_size_layout);
		mEnableOriginalSizeCB = (CheckBox) root.findViewById(R.id.enable_selected_images_original_size_cb);
		mTotalSizeTV = (TextView) root.findViewById(R.id.total_size_text);
		mActualSizeLabelTV = (TextView) root.findViewById(R.id.actual_size_label);

	}
}
