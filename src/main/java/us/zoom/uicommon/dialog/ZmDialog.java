/*
 * Builds and customises alert dialogs in two phases. The nested builder gathers text, buttons,
 * content and styling into its own fields and a DialogParams holder. create makes the dialog
 * through newDialog, applies the title, message, content, buttons, cancel rules and listeners, and
 * installs a show listener. That listener runs applyLook, since AlertDialog builds its button,
 * title and message views only when shown, so colours, gravity, the sub-message, the divider and
 * the width are set at that point. The dialog adds alias setters and a sub-message line placed
 * under the message.
 */
package us.zoom.uicommon.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import us.zoom.videomeetings.R;

/** An alert dialog (title, message or custom content, up to three buttons) built by its builder. */
public class ZmDialog extends AlertDialog {

    /** Lets the caller adjust the message view once the dialog is shown. */
    public interface CustomConfigListener {
        /**
         * Called from the show listener after the builder's own message settings, so anything set
         * here overrides them.
         */
        void onConfig(TextView messageView);
    }

    /** A second listener a dialog's parameters can carry. */
    public interface ResultListener {
    }

    /**
     * Created lazily by the first setSubMessage call that finds the message view, then reused.
     */
    @Nullable
    private TextView mSubMessageView;

    public ZmDialog(@NonNull Context context) {
        super(context);
    }

    public ZmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Nullable
    private TextView messageView() {
        // findViewById gives null until the dialog has installed its content, so callers check for
        // null.
        return findViewById(android.R.id.message);
    }

    @Nullable
    private TextView titleView() {
        // Found by the AppCompat alert layout's title id; null before the content is installed.
        return findViewById(androidx.appcompat.R.id.alertTitle);
    }

    /** A dialog that is not dismissible stays open on back and on a touch outside it. */
    public void setDismissible(boolean dismissible) {
        // Sets cancelling by the back key and by a touch outside to the same value.
        setCancelable(dismissible);
        setCanceledOnTouchOutside(dismissible);
    }

    /**
     * setTitleText and updateTitle both forward to setTitle and differ only in name, as do the
     * three message setters below with setMessage.
     */
    public void setTitleText(CharSequence title) {
        setTitle(title);
    }

    public void updateTitle(CharSequence title) {
        setTitle(title);
    }

    public void setMessageText(CharSequence message) {
        setMessage(message);
    }

    public void updateMessage(CharSequence message) {
        setMessage(message);
    }

    public void updateMessageText(CharSequence message) {
        setMessage(message);
    }

    /** A second, smaller line of text under the message; empty text hides it. */
    public void setSubMessage(CharSequence subMessage) {
        TextView message = messageView();
        // Needs the platform message view to exist inside a ViewGroup, so the call does something
        // only once the dialog has been created with a message; otherwise the text is dropped.
        if (mSubMessageView == null && message != null && message.getParent() instanceof ViewGroup) {
            mSubMessageView = new TextView(getContext());
            // Copies the message's side and bottom padding and uses no top padding, so the line
            // sits close under the message and lines up with it.
            mSubMessageView.setPadding(message.getPaddingLeft(), 0, message.getPaddingRight(), message.getPaddingBottom());
            ViewGroup parent = (ViewGroup) message.getParent();
            // Inserted directly after the message in the same parent.
            parent.addView(mSubMessageView, parent.indexOfChild(message) + 1);
        }
        if (mSubMessageView != null) {
            mSubMessageView.setText(subMessage);
            // Null or empty text hides the line but keeps the view for later calls.
            mSubMessageView.setVisibility(subMessage == null || subMessage.length() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    public void setSubMessageText(CharSequence subMessage) {
        setSubMessage(subMessage);
    }

    /** Lays the content out again after it changed. */
    public void refreshLayout() {
        Window window = getWindow();
        if (window != null) {
            // requestLayout on the decor view makes the whole window measure again, for example
            // after a sub-message has appeared.
            window.getDecorView().requestLayout();
        }
    }

    /** Builds a {@link ZmDialog}; the setters keep what they are given and create() applies it. */
    public static class ZmAlertDialogBuilder {
        /**
         * Used for string and colour lookups and as the context of the dialog that is created.
         */
        protected final Context mContext;
        /**
         * Holds the values that create reads back through getters: title, message, content mode,
         * adapter, items, listeners, gravity and flags.
         */
        private final DialogParams mParams;
        /**
         * The default theme, unless the two-argument constructor or setTheme replaces it.
         */
        private int mThemeRes = R.style.ZMDialog_Material;
        /**
         * Indexed 0 positive, 1 negative, 2 neutral, matching the which array in create; a null
         * text means that button is not added.
         */
        private final CharSequence[] mButtonTexts = new CharSequence[3];
        private final DialogInterface.OnClickListener[] mButtonListeners = new DialogInterface.OnClickListener[3];
        private final ColorStateList[] mButtonColors = new ColorStateList[3];
        /**
         * Passed to Dialog.setCancelable in create.
         */
        private boolean mCancelable = true;
        /**
         * With false, a key listener swallows the back key while the dialog is open.
         */
        private boolean mCancelOnBack = true;
        /**
         * With false, buttons that have a listener get click handlers that leave the dialog open.
         */
        private boolean mDismissOnButtonClick = true;
        private View mView;
        /**
         * True adds the custom view with zero spacing on every side.
         */
        private boolean mViewNoSpacing;
        private CharSequence mSubMessage;
        private DialogInterface.OnShowListener mShowListener;
        private int mTitleColor;
        private boolean mTitleCentered;
        private boolean mMessageCentered;
        private boolean mAlignStart;
        /**
         * 0 or less leaves the message's line limit as the layout sets it.
         */
        private int mMessageMaxLines;
        private boolean mMessageSelectable;
        private boolean mMessageScrollable;
        private boolean mMessageLinks;
        private boolean mBold;
        private boolean mShowDivider;
        private boolean mFullWidth;

        public ZmAlertDialogBuilder(@NonNull Context context) {
            mContext = context;
            mParams = new DialogParams(context);
        }

        public ZmAlertDialogBuilder(@NonNull Context context, int themeRes) {
            this(context);
            mThemeRes = themeRes;
        }

        // --- title and message

        public ZmAlertDialogBuilder setTitle(CharSequence title) { mParams.setTitle(title); return this; }
        /**
         * Resolves the resource right away with getText, which keeps any styling spans in the
         * string.
         */
        public ZmAlertDialogBuilder setTitle(@StringRes int resId) { return setTitle(mContext.getText(resId)); }
        public ZmAlertDialogBuilder setTitleRes(@StringRes int resId) { return setTitle(resId); }
        public ZmAlertDialogBuilder setTitleResId(@StringRes int resId) { return setTitle(resId); }
        public ZmAlertDialogBuilder setTitleText(CharSequence title) { return setTitle(title); }
        /**
         * A subtitle is stored as the sub-message, so it appears under the message and not under
         * the title.
         */
        public ZmAlertDialogBuilder setSubTitle(CharSequence subTitle) { return setSubMessage(subTitle); }
        public ZmAlertDialogBuilder setTitleView(View view) { mParams.setTitleView(view); return this; }
        /**
         * In create, a title view takes precedence over title text.
         */
        public ZmAlertDialogBuilder setCustomTitle(View view) { return setTitleView(view); }

        public ZmAlertDialogBuilder setMessage(CharSequence message) { mParams.setMessage(message); return this; }
        public ZmAlertDialogBuilder setMessage(@StringRes int resId) { return setMessage(mContext.getText(resId)); }
        public ZmAlertDialogBuilder setMessageRes(@StringRes int resId) { return setMessage(resId); }
        public ZmAlertDialogBuilder setMessageResId(@StringRes int resId) { return setMessage(resId); }
        public ZmAlertDialogBuilder setMessageText(CharSequence message) { return setMessage(message); }
        /**
         * Kept in the builder, not in DialogParams, and applied in applyLook once the message view
         * exists.
         */
        public ZmAlertDialogBuilder setSubMessage(CharSequence subMessage) { mSubMessage = subMessage; return this; }

        // --- buttons (0 positive, 1 negative, 2 neutral)

        private ZmAlertDialogBuilder button(int i, CharSequence text, ColorStateList color, DialogInterface.OnClickListener l) {
            // Stores all three values for a slot at once, so a later call that passes a null
            // colour clears a colour set earlier by a colour setter; set colours after the
            // buttons.
            mButtonTexts[i] = text;
            mButtonColors[i] = color;
            mButtonListeners[i] = l;
            return this;
        }

        public ZmAlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener l) { return button(0, text, null, l); }
        public ZmAlertDialogBuilder setPositiveButton(@StringRes int textId, DialogInterface.OnClickListener l) { return button(0, mContext.getText(textId), null, l); }
        /**
         * A button with no listener is still added and closes the dialog when tapped.
         */
        public ZmAlertDialogBuilder setPositiveButton(CharSequence text) { return button(0, text, null, null); }
        public ZmAlertDialogBuilder setPositiveButton(@StringRes int textId) { return button(0, mContext.getText(textId), null, null); }
        public ZmAlertDialogBuilder setPositiveButton(CharSequence text, ColorStateList color, DialogInterface.OnClickListener l) { return button(0, text, color, l); }
        public ZmAlertDialogBuilder setPositiveButton(@StringRes int textId, ColorStateList color, DialogInterface.OnClickListener l) { return button(0, mContext.getText(textId), color, l); }
        public ZmAlertDialogBuilder setPositiveButtonText(CharSequence text, DialogInterface.OnClickListener l) { return button(0, text, null, l); }
        /**
         * Fills the positive slot.
         */
        public ZmAlertDialogBuilder setButton(@StringRes int textId, DialogInterface.OnClickListener l) { return button(0, mContext.getText(textId), null, l); }

        public ZmAlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener l) { return button(1, text, null, l); }
        public ZmAlertDialogBuilder setNegativeButton(@StringRes int textId, DialogInterface.OnClickListener l) { return button(1, mContext.getText(textId), null, l); }
        public ZmAlertDialogBuilder setNegativeButton(CharSequence text) { return button(1, text, null, null); }
        public ZmAlertDialogBuilder setNegativeButton(@StringRes int textId) { return button(1, mContext.getText(textId), null, null); }
        public ZmAlertDialogBuilder setNegativeButton(CharSequence text, ColorStateList color, DialogInterface.OnClickListener l) { return button(1, text, color, l); }
        public ZmAlertDialogBuilder setNegativeButton(@StringRes int textId, ColorStateList color, DialogInterface.OnClickListener l) { return button(1, mContext.getText(textId), color, l); }

        public ZmAlertDialogBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener l) { return button(2, text, null, l); }
        public ZmAlertDialogBuilder setNeutralButton(@StringRes int textId, DialogInterface.OnClickListener l) { return button(2, mContext.getText(textId), null, l); }
        public ZmAlertDialogBuilder setNeutralButton(@StringRes int textId, ColorStateList color, DialogInterface.OnClickListener l) { return button(2, mContext.getText(textId), color, l); }
        public ZmAlertDialogBuilder setNeutralButtonText(CharSequence text, DialogInterface.OnClickListener l) { return button(2, text, null, l); }

        /**
         * ColorStateList.valueOf uses one colour for every state, including pressed and disabled.
         */
        public ZmAlertDialogBuilder setPositiveButtonTextColor(int color) { mButtonColors[0] = ColorStateList.valueOf(color); return this; }
        public ZmAlertDialogBuilder setNegativeButtonTextColor(int color) { mButtonColors[1] = ColorStateList.valueOf(color); return this; }
        public ZmAlertDialogBuilder setNeutralButtonTextColor(int color) { mButtonColors[2] = ColorStateList.valueOf(color); return this; }
        /** A destructive action: the positive button takes the destructive text color. */
        public ZmAlertDialogBuilder setDestructive(boolean destructive) {
            if (destructive) {
                // Reads the colour when setDestructive is called, using Resources.getColor without
                // a theme. With false, any colour already set on the positive button stays.
                setPositiveButtonTextColor(mContext.getResources().getColor(R.color.zm_v2_txt_desctructive));
            }
            return this;
        }

        /** Buttons one above the other instead of side by side. */
        public ZmAlertDialogBuilder setVerticalButtons(boolean vertical) { mParams.setVerticalButtons(vertical); return this; }
        /**
         * These aliases all forward to setVerticalButtons.
         */
        public ZmAlertDialogBuilder setButtonsVertical(boolean vertical) { return setVerticalButtons(vertical); }
        public ZmAlertDialogBuilder setVerticalOptionStyle(boolean vertical) { return setVerticalButtons(vertical); }
        public ZmAlertDialogBuilder setVerticalButtonStyle(boolean vertical) { return setVerticalButtons(vertical); }
        public ZmAlertDialogBuilder setStackedButtons(boolean vertical) { return setVerticalButtons(vertical); }

        /** With true, only the positive button is kept. */
        public ZmAlertDialogBuilder setSingleButtonMode(boolean single) {
            // Clears only the negative and neutral texts, so create skips those buttons while
            // their listeners and colours stay stored; a negative or neutral button set after this
            // call is still added.
            if (single) {
                mButtonTexts[1] = null;
                mButtonTexts[2] = null;
            }
            return this;
        }

        /**
         * Read in the show listener; true keeps AlertDialog's default of closing after any button
         * tap.
         */
        public ZmAlertDialogBuilder setDismissOnButtonClick(boolean dismiss) { mDismissOnButtonClick = dismiss; return this; }

        // --- content

        public ZmAlertDialogBuilder setView(View view) { mView = view; mParams.setCustomView(view); return this; }

        /** With noSpacing, the view fills the content area without the default insets. */
        public ZmAlertDialogBuilder setView(View view, boolean noSpacing) { mViewNoSpacing = noSpacing; return setView(view); }

        /**
         * contentView turns this into a ListView when the params report the adapter content mode;
         * a row tap calls the listener with the row's position and then dismisses.
         */
        public ZmAlertDialogBuilder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener l) {
            mParams.setAdapter(adapter);
            mParams.setListListener(l);
            return this;
        }

        /**
         * A negative checkedItem leaves every row unchecked at first; taps report the position but
         * leave the dialog open.
         */
        public ZmAlertDialogBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener l) {
            mParams.setItems(items);
            mParams.setCheckedItem(checkedItem);
            mParams.setListListener(l);
            mParams.setContentMode(DialogParams.MODE_SINGLE_CHOICE);
            return this;
        }

        public ZmAlertDialogBuilder setCustomConfigListener(CustomConfigListener l) { mParams.setCustomConfigListener(l); return this; }

        // --- behaviour

        public ZmAlertDialogBuilder setCancelable(boolean cancelable) { mCancelable = cancelable; return this; }
        /**
         * Only the back key is affected; cancelling by a touch outside follows its own setting.
         */
        public ZmAlertDialogBuilder setCancelOnBack(boolean cancel) { mCancelOnBack = cancel; return this; }
        /**
         * Modal means no cancel on a touch outside; the back key is not affected.
         */
        public ZmAlertDialogBuilder setModal(boolean modal) { mParams.setCanceledOnTouchOutside(!modal); return this; }
        public ZmAlertDialogBuilder setCanceledOnTouchOutside(boolean cancel) { mParams.setCanceledOnTouchOutside(cancel); return this; }
        public ZmAlertDialogBuilder setCancelableOnTouchOutside(boolean cancel) { return setCanceledOnTouchOutside(cancel); }
        public ZmAlertDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener l) { mParams.setDismissListener(l); return this; }
        public ZmAlertDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener l) { mParams.setCancelListener(l); return this; }
        /**
         * Kept in the builder because create installs its own show listener and calls this one
         * from it, after applyLook.
         */
        public ZmAlertDialogBuilder setOnShowListener(DialogInterface.OnShowListener l) { mShowListener = l; return this; }

        // --- look

        public ZmAlertDialogBuilder setTheme(int themeRes) { mThemeRes = themeRes; return this; }
        public ZmAlertDialogBuilder setThemeRes(int themeRes) { return setTheme(themeRes); }
        public ZmAlertDialogBuilder setTitleColor(int color) { mTitleColor = color; return this; }
        public ZmAlertDialogBuilder setTitleCentered(boolean centered) { mTitleCentered = centered; return this; }
        /**
         * Takes no argument, so centring cannot be turned off again on this builder.
         */
        public ZmAlertDialogBuilder setMessageCentered() { mMessageCentered = true; return this; }
        public ZmAlertDialogBuilder setAlignStart(boolean start) { mAlignStart = start; return this; }
        public ZmAlertDialogBuilder setMessageGravity(int gravity) { mParams.setMessageGravity(gravity); return this; }
        public ZmAlertDialogBuilder setMessageMaxLines(int maxLines) { mMessageMaxLines = maxLines; return this; }
        public ZmAlertDialogBuilder setMessageSelectable(boolean selectable) { mMessageSelectable = selectable; return this; }
        public ZmAlertDialogBuilder setMessageScrollable(boolean scrollable) { mMessageScrollable = scrollable; return this; }
        public ZmAlertDialogBuilder setMessageLinkEnabled(boolean enabled) { mMessageLinks = enabled; return this; }
        public ZmAlertDialogBuilder setMessageLinkClickable(boolean enabled) { return setMessageLinkEnabled(enabled); }
        public ZmAlertDialogBuilder setMessageLinksClickable(boolean enabled) { return setMessageLinkEnabled(enabled); }
        public ZmAlertDialogBuilder setLinkClickable(boolean enabled) { return setMessageLinkEnabled(enabled); }
        public ZmAlertDialogBuilder setBold(boolean bold) { mBold = bold; return this; }
        public ZmAlertDialogBuilder setEmphasized(boolean emphasized) { return setBold(emphasized); }
        public ZmAlertDialogBuilder setShowDivider(boolean show) { mShowDivider = show; return this; }
        /**
         * Can only turn cancelable on; false keeps the current setting.
         */
        public ZmAlertDialogBuilder setShowCloseButton(boolean show) { mCancelable = mCancelable || show; return this; }
        /**
         * Stored both here, where applyLook widens the window, and in the params.
         */
        public ZmAlertDialogBuilder setFullWidth(boolean fullWidth) { mFullWidth = fullWidth; mParams.setFullWidth(fullWidth); return this; }
        public ZmAlertDialogBuilder setWindowStyle(boolean fullWidth) { return setFullWidth(fullWidth); }
        /**
         * Sets zero spacing for the custom view and leaves full width as it is.
         */
        public ZmAlertDialogBuilder applyCompactStyle() { mViewNoSpacing = true; return this; }
        /**
         * Restores default spacing and window width; the other look settings stay.
         */
        public ZmAlertDialogBuilder applyDefaultStyle() { mViewNoSpacing = false; mFullWidth = false; return this; }

        // --- result

        /** The dialog to fill; subclasses give their own type. */
        @NonNull
        protected ZmDialog newDialog(@NonNull Context context, int themeRes) {
            // Called once per create; subclasses override it together with create to return their
            // own type, as the alias classes in this package do.
            return new ZmDialog(context, themeRes);
        }

        @NonNull
        public ZmDialog create() {
            // Each call makes a new dialog from the same settings, and the params are then bound
            // to the newest dialog.
            final ZmDialog dialog = newDialog(mContext, mThemeRes);
            mParams.setDialog(dialog);
            if (mParams.getTitleView() != null) {
                dialog.setCustomTitle(mParams.getTitleView());
            } else if (mParams.getTitle() != null) {
                dialog.setTitle(mParams.getTitle());
            }
            if (mParams.getMessage() != null) {
                dialog.setMessage(mParams.getMessage());
            }
            // Adapter and single-choice lists take priority over a view given to setView.
            View content = contentView(dialog);
            if (content != null) {
                if (mViewNoSpacing) {
                    // Zero spacing on all four sides around the custom view.
                    dialog.setView(content, 0, 0, 0, 0);
                } else {
                    dialog.setView(content);
                }
            }
            int[] which = {BUTTON_POSITIVE, BUTTON_NEGATIVE, BUTTON_NEUTRAL};
            for (int i = 0; i < 3; i++) {
                if (mButtonTexts[i] != null) {
                    final DialogInterface.OnClickListener l = mButtonListeners[i];
                    // Every added button gets a non-null wrapper, so a missing listener does no
                    // harm; the platform still closes the dialog after the wrapper runs.
                    dialog.setButton(which[i], mButtonTexts[i], (d, w) -> {
                        if (l != null) {
                            l.onClick(d, w);
                        }
                    });
                }
            }
            // Called before setCanceledOnTouchOutside, which on the platform Dialog makes the
            // dialog cancelable again when given true.
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mParams.isCanceledOnTouchOutside());
            if (!mCancelOnBack) {
                // Returning true for the back key consumes both its down and up events, so back
                // never cancels; other keys pass through.
                dialog.setOnKeyListener((d, keyCode, event) -> keyCode == android.view.KeyEvent.KEYCODE_BACK);
            }
            // Set even when null, which replaces any listener set earlier on this dialog.
            dialog.setOnDismissListener(mParams.getDismissListener());
            dialog.setOnCancelListener(mParams.getCancelListener());
            dialog.setOnShowListener(d -> {
                // The buttons, title and message exist only now, after show has built the layout.
                applyLook(dialog, which);
                if (!mDismissOnButtonClick) {
                    // A button with a listener leaves closing to that listener.
                    for (int i = 0; i < 3; i++) {
                        final DialogInterface.OnClickListener l = mButtonListeners[i];
                        final int w = which[i];
                        Button b = dialog.getButton(w);
                        if (b != null && l != null) {
                            // Replacing the button's click listener bypasses AlertDialog's own
                            // handler, which would run the listener and then dismiss.
                            b.setOnClickListener(v -> l.onClick(dialog, w));
                        }
                    }
                }
                if (mShowListener != null) {
                    mShowListener.onShow(d);
                }
            });
            return dialog;
        }

        @NonNull
        public ZmDialog build() {
            // Same as create.
            return create();
        }

        @NonNull
        public ZmDialog show() {
            // Creates a new dialog on every call and shows it.
            ZmDialog dialog = create();
            dialog.show();
            return dialog;
        }

        @Nullable
        private View contentView(final ZmDialog dialog) {
            // An adapter list closes the dialog after a tap; the single-choice list below does
            // not.
            if (mParams.getContentMode() == DialogParams.MODE_ADAPTER && mParams.getAdapter() != null) {
                ListView list = new ListView(mContext);
                list.setAdapter(mParams.getAdapter());
                // The listener is read from the params at tap time, so the listener current at the
                // tap is the one called.
                list.setOnItemClickListener((parent, view, position, id) -> {
                    if (mParams.getListListener() != null) {
                        mParams.getListListener().onClick(dialog, position);
                    }
                    dialog.dismiss();
                });
                return list;
            }
            if (mParams.getContentMode() == DialogParams.MODE_SINGLE_CHOICE && mParams.getItems() != null) {
                ListView list = new ListView(mContext);
                list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                // Uses the platform single-choice row layout, showing each item's toString text.
                list.setAdapter(new android.widget.ArrayAdapter<>(mContext,
                        android.R.layout.simple_list_item_single_choice, mParams.getItems()));
                if (mParams.getCheckedItem() >= 0) {
                    // Pre-checks the given row so its radio button shows as selected when the
                    // dialog opens.
                    list.setItemChecked(mParams.getCheckedItem(), true);
                }
                list.setOnItemClickListener((parent, view, position, id) -> {
                    if (mParams.getListListener() != null) {
                        mParams.getListListener().onClick(dialog, position);
                    }
                });
                return list;
            }
            // May be null, and then create adds no content view.
            return mView;
        }

        private void applyLook(ZmDialog dialog, int[] which) {
            for (int i = 0; i < 3; i++) {
                // getButton gives null for a slot that was not added.
                Button b = dialog.getButton(which[i]);
                if (b != null && mButtonColors[i] != null) {
                    b.setTextColor(mButtonColors[i]);
                }
            }
            Button positive = dialog.getButton(BUTTON_POSITIVE);
            // Makes the buttons stack by changing the LinearLayout that holds the positive button,
            // so without a positive button nothing changes.
            if (mParams.isVerticalButtons() && positive != null && positive.getParent() instanceof LinearLayout) {
                ((LinearLayout) positive.getParent()).setOrientation(LinearLayout.VERTICAL);
            }
            TextView title = dialog.titleView();
            if (title != null) {
                // 0 means no title colour was set.
                if (mTitleColor != 0) {
                    title.setTextColor(mTitleColor);
                }
                if (mTitleCentered) {
                    title.setGravity(Gravity.CENTER);
                }
                if (mBold) {
                    // Keeps the current typeface family and adds bold.
                    title.setTypeface(title.getTypeface(), Typeface.BOLD);
                }
            }
            TextView message = dialog.messageView();
            if (message != null) {
                // Priority is centred, then start, then the params gravity; a gravity of 0 leaves
                // the layout's own.
                if (mMessageCentered) {
                    message.setGravity(Gravity.CENTER);
                } else if (mAlignStart) {
                    message.setGravity(Gravity.START);
                } else if (mParams.getMessageGravity() != 0) {
                    message.setGravity(mParams.getMessageGravity());
                }
                if (mMessageMaxLines > 0) {
                    message.setMaxLines(mMessageMaxLines);
                }
                // Applied on every show, so a builder that never sets it makes the message not
                // selectable.
                message.setTextIsSelectable(mMessageSelectable);
                if (mMessageLinks) {
                    // Links win over scrolling because only one movement method can be set, and
                    // LinkMovementMethod scrolls as well.
                    message.setMovementMethod(LinkMovementMethod.getInstance());
                } else if (mMessageScrollable) {
                    message.setMovementMethod(new ScrollingMovementMethod());
                }
                if (mParams.getCustomConfigListener() != null) {
                    mParams.getCustomConfigListener().onConfig(message);
                }
            }
            if (mSubMessage != null) {
                // Needs the message view to exist; with no message, the sub-message is not shown.
                dialog.setSubMessage(mSubMessage);
            }
            if (mShowDivider && title != null && title.getParent() instanceof ViewGroup) {
                View divider = new View(mContext);
                divider.setBackgroundColor(0x1F000000);
                ViewGroup parent = (ViewGroup) title.getParent();
                // A 1-pixel-high line appended at the end of the title's parent, after whatever
                // else it holds.
                parent.addView(divider, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            Window window = dialog.getWindow();
            if (mFullWidth && window != null) {
                // The width fills the screen and the height wraps the content, overriding the
                // theme's dialog width.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /** The same builder under its shorter name. */
    public static class Builder extends ZmAlertDialogBuilder {
        /**
         * Inherits newDialog, so create gives a plain ZmDialog.
         */
        public Builder(@NonNull Context context) {
            super(context);
        }
    }
}
