/*
 * Builds or reuses list row views for contact search and SIP lists, in the usual adapter style. A
 * passed convertView is reused only when it already has the needed view class; otherwise a new
 * view is created, and then the data is bound to it. Two further helpers fill a CommandEditText
 * from a parsed session message and tint a vector drawable resource into an ImageView.
 */
package us.zoom.zphone.utils.pbx;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.belrozo.videobox.emoji.EmojiFormatHelper;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.view.BuddyItemView;
import us.zoom.zmsg.view.BuddyItemView.BuddyActionListener;
import us.zoom.zmsg.view.CommandEditText;
import us.zoom.zphone.utils.SipMessageCache;
import us.zoom.zphone.zpbx.ui.IMAddrPbxSearchItemView;
import us.zoom.zphone.zpbx.ui.IMAddrSipItemView;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact;

public class PbxItemViewFactory {

    /**
     * A contact whose getItem() is null takes the PBX binding path, which does not receive
     * searchOnly or auto_contains. All other contacts take the same buddy binding that
     * createBuddyItemView uses.
     */
    public static BuddyItemView createContactItemView(Context context, View convertView,
                                                      PBXMessageContact contact,
                                                      boolean searchOnly,
                                                      boolean auto_contains,
                                                      boolean addrSearchMode,
                                                      String keyword,
                                                      int index,
                                                      BuddyActionListener listener) {
        // Reusing a view of the right type keeps scrolling cheap. Any other convertView, including
        // null, leads to a fresh view.
        IMAddrPbxSearchItemView view = convertView instanceof IMAddrPbxSearchItemView ? (IMAddrPbxSearchItemView) convertView : new IMAddrPbxSearchItemView(context);

        ZmBuddyMetaInfo info = contact.getItem();
        if (info == null) {
            // PBX
            view.bindPbxContact(contact, keyword, addrSearchMode, index, listener);
        } else {
            // Zoom Buddy
            view.bindBuddyInfo(info, keyword, info.getNeedIndicateZoomUser(), searchOnly, auto_contains, addrSearchMode, index, listener);
        }
        return view;
    }

    /**
     * info must be non-null, because its getNeedIndicateZoomUser value is read before binding.
     */
    public static BuddyItemView createBuddyItemView(Context context, View convertView,
                                                    ZmBuddyMetaInfo info,
                                                    boolean searchOnly,
                                                    boolean auto_contains,
                                                    boolean addrSearchMode,
                                                    String keyword,
                                                    int index,
                                                    BuddyActionListener listener) {
        IMAddrPbxSearchItemView view = convertView instanceof IMAddrPbxSearchItemView ? (IMAddrPbxSearchItemView) convertView : new IMAddrPbxSearchItemView(context);
        view.bindBuddyInfo(info, keyword, info.getNeedIndicateZoomUser(), searchOnly,
                auto_contains, addrSearchMode, index, listener);
        return view;
    }

    /**
     * The last two bind arguments are fixed at false and 0. The listener is set after binding, so
     * a reused view always ends up with the listener from this call.
     */
    public static IMAddrSipItemView createSipItemView(Context context, View convertView,
                                                      ZmBuddyMetaInfo info,
                                                      boolean around,
                                                      boolean outSide,
                                                      BuddyActionListener listener) {
        IMAddrSipItemView view = convertView instanceof IMAddrSipItemView ? (IMAddrSipItemView) convertView : new IMAddrSipItemView(context);
        view.bind(info, around, outSide, false, 0);
        view.setOnActionClickListner(listener);
        return view;
    }

    /**
     * The plain text is always set first. When the message parses, the visible text is replaced
     * by its title, with an empty string used when the title is null, formatted for emoji, and the
     * cursor is put at the end. Message info is attached only when the parsed message has
     * receivers.
     */
    public static void bindCommandText(CommandEditText editText, String cmdMsg, String txtOnly) {
        editText.setText(txtOnly == null ? "" : txtOnly);
        // When parsing gives null, the plain text set just above stays in the field.
        SipMessageCache.MessageInfo parsedMsgInfo = SipMessageCache.getInstance().parseSessionMessage(cmdMsg);
        if (parsedMsgInfo != null) {
            SpannableString text = new SpannableString(parsedMsgInfo.getTitle() == null ? "" : parsedMsgInfo.getTitle());
            editText.setText(EmojiFormatHelper.formatEmoji(editText.getTextSize(), text, true));
            editText.setSelection(editText.getText().length());
            // Without receivers, setTag is not called and the view keeps whatever tag it already
            // had.
            if (!CollectionUtils.isEmpty(parsedMsgInfo.getReceivers())) {
                editText.setTag(parsedMsgInfo);
            }
        }
    }

    /**
     * Does nothing when the context is null. tintColor is a color resource id, resolved through
     * the context resources.
     */
    public static void tintVectorDrawable(Context context, ImageView view, int drawableId, int tintColor) {
        if (context == null) {
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // Only VectorDrawable results are tinted and shown, so other drawable types leave the
        // ImageView unchanged. mutate() gives this drawable its own state, so the tint does not
        // carry over to other drawables loaded from the same resource.
        if (drawable instanceof VectorDrawable) {
            ((VectorDrawable) drawable.mutate()).setTint(context.getResources().getColor(tintColor));
            view.setImageDrawable(drawable);
        }
    }
}
