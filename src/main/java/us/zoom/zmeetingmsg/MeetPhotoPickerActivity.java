package us.zoom.zmeetingmsg;

import android.os.Bundle;

import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmeetingmsg.fragment.MeetPhotoPickerFragment;

/** The meeting chat photo picker screen: shows MeetPhotoPickerFragment with the launching intent's extras as its arguments. */
public class MeetPhotoPickerActivity extends ZMActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            MeetPhotoPickerFragment fragment = new MeetPhotoPickerFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment, MeetPhotoPickerFragment.class.getName()).commit();
        }
    }
}
