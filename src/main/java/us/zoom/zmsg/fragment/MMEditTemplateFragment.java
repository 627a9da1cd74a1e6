package us.zoom.zmsg.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.databinding.ZmMmEditTemplateBinding;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;

/**
 * The template edit page shared by the chat modules: shows its layout; a module's subclass supplies its
 * messenger, chat options and navigation.
 */
public abstract class MMEditTemplateFragment extends ZMFragment {

    public abstract NavigationComponent getNavContext();

    public abstract MessengerInstance getMessengerInst();

    public abstract ChatOption getChatOption();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return ZmMmEditTemplateBinding.inflate(inflater, container, false).getRoot();
    }
}
