package us.zoom.zmsg.view.mm.sticker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.databinding.ZmMmSetPrivateStickersBinding;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;

/**
 * The private sticker page shared by the chat modules (opened by the fragment name the module's navigator gives):
 * shows its layout; a module's subclass supplies its messenger, chat options and navigation.
 */
public abstract class MMPrivateStickerFragment extends ZMFragment {

    @Nullable
    public abstract NavigationComponent getNavContext();

    @Nullable
    public abstract MessengerInstance getMessengerInst();

    public abstract ChatOption getChatOption();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return ZmMmSetPrivateStickersBinding.inflate(inflater, container, false).getRoot();
    }
}
