/*
 * Bottom sheet that asks the user to confirm replying to a message at a given level. The level
 * passed to show travels in the arguments and picks the description text. Confirming notifies a
 * parent fragment that implements ReplyListener and then dismisses the sheet by its tag.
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
import us.zoom.videomeetings.R;
import us.zoom.zphone.utils.pbx.PbxUtils;

public class PBXMessageReplyBottomSheet extends ZMBaseBottomSheetFragment {
    private static final String LEVEL_KEY = "level";

    @NonNull
    private static final String TAG = "PBXMessageReplyBottomSheet";

    @Override
    @Nullable
    protected View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.zm_sip_sms_reply_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView desc = (TextView) view.findViewById(R.id.textDesc);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Levels 2 and 3 insert different strings into one description format. Any other value
            // leaves the layout's own text.
            int level = arguments.getInt(LEVEL_KEY, 0);
            if (level == 2) {
                desc.setText(getString(R.string.zm_sip_sms_choose_to_reply_desc_261011, getString(R.string.zm_sip_sms_choose_to_reply_cq_261011)));
            } else if (level == 3) {
                desc.setText(getString(R.string.zm_sip_sms_choose_to_reply_desc_261011, getString(R.string.zm_sip_sms_choose_to_reply_ar_261011)));
            }
        }
        view.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PBXMessageReplyBottomSheet.dismiss(PBXMessageReplyBottomSheet.this.getFragmentManager());
            }
        });
        view.findViewById(R.id.replyBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A parent fragment that does not implement ReplyListener gets no callback. The
                // sheet closes either way.
                Fragment parentFragment = PBXMessageReplyBottomSheet.this.getParentFragment();
                if (parentFragment instanceof ReplyListener) {
                    ((ReplyListener) parentFragment).onReplyConfirmed();
                }
                PBXMessageReplyBottomSheet.dismiss(PBXMessageReplyBottomSheet.this.getFragmentManager());
            }
        });
    }

    /**
     * When shouldShow allows a new sheet, it is shown synchronously under TAG, and then the reply
     * hint setting for this level is updated with false. That update only happens if the sheet was
     * actually shown.
     */
    public static void show(@Nullable FragmentManager fragmentManager, int level) {
        if (fragmentManager == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt(LEVEL_KEY, level);
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, args)) {
            PBXMessageReplyBottomSheet fragment = new PBXMessageReplyBottomSheet();
            fragment.setArguments(args);
            fragment.showNow(fragmentManager, TAG);
            PbxUtils.updateReplyHintSetting(false, level);
        }
    }

    public static boolean dismiss(@Nullable FragmentManager fragmentManager) {
        return ZMBaseBottomSheetFragment.dismiss(fragmentManager, TAG);
    }

    public interface ReplyListener {
        void onReplyConfirmed();
    }
}
