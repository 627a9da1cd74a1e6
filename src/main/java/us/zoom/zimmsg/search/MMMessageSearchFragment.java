package us.zoom.zimmsg.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.databinding.ZmMmMessageSearchBinding;

/**
 * The "Messages" page of the search tabs over zm_mm_message_search. It keeps the keyword the tab
 * host applies; no message search call of the engine is present to run it with.
 */
public class MMMessageSearchFragment extends ZMDialogFragment {

    @Nullable
    private String searchKeyword;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return ZmMmMessageSearchBinding.inflate(inflater, container, false).getRoot();
    }

    public void applyKeyword(@Nullable String keyword) {
        searchKeyword = keyword;
    }
}
