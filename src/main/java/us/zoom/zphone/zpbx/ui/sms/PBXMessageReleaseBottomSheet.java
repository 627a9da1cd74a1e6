/*
 * Bottom sheet that asks the user to confirm a release for a message at a given level. show stores
 * the level in the arguments. onViewCreated uses it to fill the description and to record the "do
 * not show again" choice. The release button notifies a parent fragment that implements
 * ReleaseListener, then the sheet dismisses itself by its tag.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;
import us.zoom.zphone.utils.pbx.PbxUtils;

public class PBXMessageReleaseBottomSheet extends ZMBaseBottomSheetFragment {
    /**
     * Argument key shared by show, which writes the level, and onViewCreated, which reads it back
     * with 0 as the default.
     */
    private static final String LEVEL_KEY = "level";

    @NonNull
    private static final String TAG = "PBXMessageReleaseBottomSheet";

    @Override
    @Nullable
    protected View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.zm_sip_sms_release_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView desc = (TextView) view.findViewById(R.id.textDesc);
        Bundle arguments = getArguments();
        int level = 0;
        if (arguments != null) {
            level = arguments.getInt(LEVEL_KEY, 0);
            // Levels 2 and 3 each insert a different string into the same description format. Any
            // other level, including the default 0, keeps the text from the layout.
            if (level == 2) {
                desc.setText(getString(R.string.zm_sip_sms_release_desc_261011, getString(R.string.zm_sip_sms_release_cq_261011)));
            } else if (level == 3) {
                desc.setText(getString(R.string.zm_sip_sms_release_desc_261011, getString(R.string.zm_sip_sms_release_ar_261011)));
            }
        }
        final ZMCheckedTextView checkBox = (ZMCheckedTextView) view.findViewById(R.id.chkDoNotShowAgain);
        final int securityLevel = level;
        view.findViewById(R.id.layoutDoNotShowAgain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox is flipped, but PbxUtils receives the value from before the flip
                // together with the level captured when the view was built. Example: an unchecked
                // box becomes checked and false is passed.
                boolean checked = checkBox.isChecked();
                checkBox.setChecked(!checked);
                PbxUtils.updateReleaseHintSetting(checked, securityLevel);
            }
        });
        view.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PBXMessageReleaseBottomSheet.dismiss(PBXMessageReleaseBottomSheet.this.getFragmentManager());
            }
        });
        view.findViewById(R.id.releaseBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a parent fragment that implements ReleaseListener hears about the
                // confirmation. In every case the sheet is dismissed afterward.
                Fragment parentFragment = PBXMessageReleaseBottomSheet.this.getParentFragment();
                if (parentFragment instanceof ReleaseListener) {
                    ((ReleaseListener) parentFragment).onReleaseConfirmed();
                }
                PBXMessageReleaseBottomSheet.dismiss(PBXMessageReleaseBottomSheet.this.getFragmentManager());
            }
        });
    }

    /**
     * A null manager does nothing. shouldShow is given the tag and arguments to decide whether a
     * new sheet is needed, and showNow adds it synchronously under TAG, which dismiss later looks
     * up.
     */
    public static void show(@Nullable FragmentManager fragmentManager, int level) {
        if (fragmentManager == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt(LEVEL_KEY, level);
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, args)) {
            PBXMessageReleaseBottomSheet fragment = new PBXMessageReleaseBottomSheet();
            fragment.setArguments(args);
            fragment.showNow(fragmentManager, TAG);
        }
    }

    public static boolean dismiss(@Nullable FragmentManager fragmentManager) {
        return ZMBaseBottomSheetFragment.dismiss(fragmentManager, TAG);
    }

    public interface ReleaseListener {
        void onReleaseConfirmed();
    }
}
