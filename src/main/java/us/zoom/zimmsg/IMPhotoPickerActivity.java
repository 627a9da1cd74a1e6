package us.zoom.zimmsg;

import android.os.Bundle;

import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.fragment.IMPhotoPickerFragment;

/** The team chat photo picker screen: shows IMPhotoPickerFragment with the launching intent's extras as its arguments. */
public class IMPhotoPickerActivity extends ZMActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            IMPhotoPickerFragment fragment = new IMPhotoPickerFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment, IMPhotoPickerFragment.class.getName()).commit();
        }
    }
}
