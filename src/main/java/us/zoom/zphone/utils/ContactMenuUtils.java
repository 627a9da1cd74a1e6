/*
 * Shows a titled picker dialog for creating a contact, or adding to an existing one, and sends the
 * chosen entry to the screen that handles it. Each menu builder turns the caller's type codes into
 * items tagged with an action code. Its click listener matches that action code to one of the open
 * helpers or to the phone-contact call, passing the same string along. The open helpers show a
 * dialog on tablets and a full screen otherwise. Two small helpers, for domain suffixing and code
 * mapping, stand apart from the menu flow.
 */
package us.zoom.zphone.utils;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import java.util.List;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MMAddToExistingContactFragment;
import us.zoom.zimmsg.contacts.MMNewCloudContactFragment;
import us.zoom.zimmsg.contacts.MMNewPersonalContactFragment;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zphone.zpbx.ui.SipMenuItem;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.uicommon.adapter.ContextMenuAdapter;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.bridge.ServiceBridge;

public class ContactMenuUtils {

    // Menu types: 1000 = cloud contact, 1001 = personal contact, 1002 = phone contact.
    public static void showCreateContactMenu(Context context, List<Integer> list, final String str) {
        if (context != null && list != null) {
            // The anonymous subclass only supplies item text, taken from the messenger module's
            // helper, so each row shows its SipMenuItem label.
            ContextMenuAdapter contextMenuAdapter = new ContextMenuAdapter(context) {
                @Override
                protected String getItemText(Object obj) {
                    return ChatAppHelper.getItemText(MessengerModule.getInstance(), obj);
                }
            };
            // Items appear in the order of the list. Codes outside the three cases add nothing,
            // and a repeated code adds a repeated row. If the list holds no known code, an empty
            // dialog is still shown.
            for (Integer num : list) {
                switch (num.intValue()) {
                    case 1000:
                        // The cloud entry depends on a service looked up at runtime. When the
                        // bridge returns no IMainService, that option is left out of the menu and
                        // the loop goes on to the next code.
                        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
                        if (iMainService != null) {
                            contextMenuAdapter.add(new SipMenuItem(iMainService.getActionTitleForCloudContact(true), 39, false));
                            break;
                        } else {
                            break;
                        }
                    case 1001:
                        contextMenuAdapter.add(new SipMenuItem(context.getString(R.string.zm_mm_contact_menu_item_create_personal_contact_836058), 36, false));
                        break;
                    case 1002:
                        contextMenuAdapter.add(new SipMenuItem(context.getString(R.string.zm_mi_create_new_contact), 35, false));
                        break;
                }
            }
            // Only a null context is screened out above, so context must be a ZMActivity by this
            // point or the cast throws.
            FragmentManager supportFragmentManager = ((ZMActivity) context).getSupportFragmentManager();
            SimpleContextMenuDialog.Builder builder = SimpleContextMenuDialog.builder(context);
            builder.setExtraInfoView(DialogUtils.createListDialogView(context, null, context.getString(R.string.zm_mm_contact_menu_item_create_title_836058)));
            builder.setAdapter(contextMenuAdapter, (view, i) -> {
                // The position is resolved back to the item through the adapter. A null item ends
                // the click with no action.
                MenuItem2 menuItem2 = (SipMenuItem) contextMenuAdapter.getItem(i);
                if (menuItem2 == null) {
                    return;
                }
                // Actions 36, 35 and 39 are the ones assigned when the items were added above, so
                // each branch matches exactly one menu type. The string is forwarded unchanged to
                // whichever handler runs.
                if (menuItem2.getAction() == 36) {
                    openNewPersonalContact(context, str);
                } else if (menuItem2.getAction() == 35) {
                    // The false flag is the only difference from the add-to-existing phone path,
                    // which passes true for the same call.
                    PbxUtils.addPhoneContact(context, str, false);
                } else if (menuItem2.getAction() == 39) {
                    openNewCloudContact(context, str);
                }
            });
            builder.build().showDialog(supportFragmentManager);
        }
    }

    public static void showAddToContactMenu(Context context, List<Integer> list, final String str) {
        if (context != null && list != null) {
            // Mirrors the create menu, but uses actions 40, 38 and 37 and a different dialog
            // title.
            ContextMenuAdapter contextMenuAdapter = new ContextMenuAdapter(context) {
                @Override
                protected String getItemText(Object obj) {
                    return ChatAppHelper.getItemText(MessengerModule.getInstance(), obj);
                }
            };
            for (Integer num : list) {
                switch (num.intValue()) {
                    case 1000:
                        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
                        if (iMainService != null) {
                            contextMenuAdapter.add(new SipMenuItem(iMainService.getActionTitleForCloudContact(false), 40, false));
                            break;
                        } else {
                            break;
                        }
                    case 1001:
                        contextMenuAdapter.add(new SipMenuItem(context.getString(R.string.zm_mm_contact_menu_item_add_to_existing_personal_title_836058), 38, false));
                        break;
                    case 1002:
                        contextMenuAdapter.add(new SipMenuItem(context.getString(R.string.zm_mi_add_to_existing_contact), 37, false));
                        break;
                }
            }
            FragmentManager supportFragmentManager = ((ZMActivity) context).getSupportFragmentManager();
            SimpleContextMenuDialog.Builder builder = SimpleContextMenuDialog.builder(context);
            builder.setExtraInfoView(DialogUtils.createListDialogView(context, null, context.getString(R.string.zm_mm_contact_menu_item_add_to_contact_859197)));
            builder.setAdapter(contextMenuAdapter, (view, i) -> {
                MenuItem2 menuItem2 = (SipMenuItem) contextMenuAdapter.getItem(i);
                if (menuItem2 == null) {
                    return;
                }
                // Both personal and cloud choices open the same add-to-existing screen. The type
                // code passed along is the same one the caller used to request the item, so 38
                // leads to 1001 and 40 leads to 1000.
                if (menuItem2.getAction() == 38) {
                    openAddToExistingContact(context, str, 1001);
                } else if (menuItem2.getAction() == 37) {
                    PbxUtils.addPhoneContact(context, str, true);
                } else if (menuItem2.getAction() == 40) {
                    openAddToExistingContact(context, str, 1000);
                }
            });
            builder.build().showDialog(supportFragmentManager);
        }
    }

    public static void openNewPersonalContact(Context context, String str) {
        if (context == null) {
            return;
        }
        // On a tablet the form opens as a dialog through the activity's fragment manager;
        // otherwise it opens as its own screen. In both cases a context that is not a ZMActivity
        // makes the call do nothing.
        if (ZmDeviceUtils.isTabletNew(context)) {
            if (!(context instanceof ZMActivity)) {
                return;
            }
            MMNewPersonalContactFragment.showInDialog(((ZMActivity) context).getSupportFragmentManager(), str);
        } else if (!(context instanceof ZMActivity)) {
        } else {
            MMNewPersonalContactFragment.showInActivity((ZMActivity) context, str);
        }
    }

    public static void openNewCloudContact(Context context, String str) {
        if (context == null) {
            return;
        }
        // Same dialog-versus-screen split as the personal contact helper, using the cloud contact
        // fragment's entry points.
        if (ZmDeviceUtils.isTabletNew(context)) {
            if (!(context instanceof ZMActivity)) {
                return;
            }
            MMNewCloudContactFragment.showFromManager(((ZMActivity) context).getSupportFragmentManager(), str);
        } else if (!(context instanceof ZMActivity)) {
        } else {
            MMNewCloudContactFragment.showFromActivity((ZMActivity) context, str);
        }
    }

    /**
     * The int is passed to the fragment without checks. The menus above pass 1000 or 1001 here.
     */
    public static void openAddToExistingContact(Context context, String str, int i) {
        if (context == null) {
            return;
        }
        if (ZmDeviceUtils.isTabletNew(context)) {
            if (!(context instanceof ZMActivity)) {
                return;
            }
            MMAddToExistingContactFragment.showInDialog(((ZMActivity) context).getSupportFragmentManager(), str, i);
        } else if (!(context instanceof ZMActivity)) {
        } else {
            MMAddToExistingContactFragment.show((ZMActivity) context, str, i);
        }
    }

    // Appends "@<xmpp domain>" unless the value is empty or already contains the domain.
    public static String appendXmppDomain(String str) {
        if (StringUtils.isEmptyOrNull(str)) {
            return str;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return str;
        }
        String xmppDomain = zoomMessenger.getXmppDomain();
        if (StringUtils.isEmptyOrNull(xmppDomain)) {
            return str;
        }
        return (str.contains(xmppDomain) ? str : str + "@" + xmppDomain);
    }

    // Maps 1 to 40, 2 to 46, anything else to 1.
    public static int mapToCode(int i) {
        // The outer test handles 1 first. For 2 the inner test is reached and gives 46, and zero,
        // negatives and every other value fall through to 1.
        return i != 1 ? i != 2 ? 1 : 46 : 40;
    }
}
