package us.zoom.zmsg.fragment;

import java.util.List;

import us.zoom.uicommon.adapter.ContextMenuAdapter;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.zmsg.ChatContext;

/** Screen to customize the shortcuts of the compose box; subclasses bind it to their chat kind and list adapter. */
public abstract class MMCustomizeComposeShortcutsFragment extends ZMDialogFragment implements ChatContext {
    /** The adapter showing these shortcut items. */
    protected abstract ContextMenuAdapter<MenuItem2> createAdapter(List<? extends MenuItem2> data);
}
