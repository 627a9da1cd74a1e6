/*
 * Shared base for SMS bubbles that carry several attachments next to optional text. setSmsItem
 * drives the flow: it sizes the text, then either shows a hidden-attachments tip and clears both
 * attachment layouts, or binds media files to the image layout and other files to the file layout.
 * After that, the subclass's setMessageItems applies per-image progress. Click and long-click
 * callbacks from both layouts are forwarded to the listeners on the base class only when the index
 * is inside the matching file list of currentSmsItem. Text width is recomputed after configuration
 * changes and whenever new text arrives.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.sms.util.SmsLayoutUtils;

public abstract class PBXMessageMultipleView extends PbxSmsTextItemView {
    /**
     * The four view references are looked up in initViews and may be null if the inflated layout
     * lacks the id, so every use checks them first.
     */
    protected PBXMessageMultiFileLayout fileLayout;
    protected PBXMessageMultiImageLayout imageLayout;
    protected View hideTipView;
    protected View textMessagePanel;

    /**
     * Called by setSmsItem after images are bound, with the item's media list in the same order
     * that the image layout received.
     */
    protected abstract void setMessageItems(@NonNull List<SmsFileItem> list);

    public PBXMessageMultipleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressLint({"SetTextI18n"})
    private void showHiddenMessage(@NonNull SmsItem item, boolean fromSpam) {
        if (this.hideTipView == null) {
            ViewStub stub = (ViewStub) findViewById(R.id.smsHideLayout);
            if (stub == null) {
                return;
            }
            this.hideTipView = stub.inflate();
        }
        TextView tvHideTip = (TextView) this.hideTipView.findViewById(R.id.hide_tip_view);
        // When fromSpam is true but currentSmsItem is null, or both file lists are empty, the tip
        // keeps whatever text it already has.
        if (fromSpam && this.currentSmsItem != null) {
            // The spam tip depends on which kinds of attachments are hidden
            boolean isEmptyOtherAndroidFiles = CollectionUtils.isEmpty(this.currentSmsItem.getOtherFiles());
            boolean isEmptyMediaAndroidFiles = CollectionUtils.isEmpty(this.currentSmsItem.getMediaFiles());
            if (!isEmptyOtherAndroidFiles && !isEmptyMediaAndroidFiles) {
                tvHideTip.setText(R.string.zm_phone_sms_spam_hide_all_tip_913794);
            } else if (!isEmptyOtherAndroidFiles) {
                tvHideTip.setText(R.string.zm_phone_sms_spam_hide_file_tip_913794);
            } else if (!isEmptyMediaAndroidFiles) {
                tvHideTip.setText(R.string.zm_phone_sms_spam_hide_image_tip_913794);
            }
        } else if (!fromSpam) {
            tvHideTip.setText(R.string.zm_pbx_hide_sms_file_tip_506052);
        }
        this.hideTipView.setVisibility(View.VISIBLE);
        // With no display text, the panel's padding is dropped to zero. setSmsItem restores it to
        // 2dp on the normal path, because a reused view may still have zero padding.
        if (StringUtils.isEmptyOrNull(item.getDisplayText())) {
            View panel = this.textMessagePanel;
            if (panel != null) {
                panel.setPadding(0, 0, 0, 0);
            }
        }
        // Both layouts are emptied and hidden, so a recycled view never shows the attachments of
        // an earlier message under the tip.
        PBXMessageMultiFileLayout pBXMessageMultiFileLayout = this.fileLayout;
        if (pBXMessageMultiFileLayout != null) {
            pBXMessageMultiFileLayout.removeAllViews();
            this.fileLayout.setVisibility(View.GONE);
        }
        PBXMessageMultiImageLayout pBXMessageMultiImageLayout = this.imageLayout;
        if (pBXMessageMultiImageLayout != null) {
            pBXMessageMultiImageLayout.removeAllViews();
            this.imageLayout.setVisibility(View.GONE);
        }
    }

    public PBXMessageMultipleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PBXMessageMultipleView(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        // The super call runs first so that messageTextView and the other base fields exist before
        // updateTextMaxWidth and the listener setup use them.
        super.initViews();
        this.textMessagePanel = findViewById(R.id.panel_textMessage);
        this.imageLayout = (PBXMessageMultiImageLayout) findViewById(R.id.multiImageLayout);
        this.fileLayout = (PBXMessageMultiFileLayout) findViewById(R.id.multiFileLayout);
        updateTextMaxWidth();
        PBXMessageMultiImageLayout pBXMessageMultiImageLayout = this.imageLayout;
        if (pBXMessageMultiImageLayout != null) {
            pBXMessageMultiImageLayout.setMessageMultiImageLayoutOnclick(new PBXMessageMultiImageLayout.ImageLayoutListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    AbsSmsView.ImageClickListener onClickImageListener = PBXMessageMultipleView.this.getOnClickImageListener();
                    // The size check guards against a stale position arriving after the item has
                    // changed. For example, a click at position 3 on an item with 3 media files is
                    // dropped.
                    if (onClickImageListener != null && PBXMessageMultipleView.this.currentSmsItem != null && PBXMessageMultipleView.this.currentSmsItem.getMediaFiles().size() > position) {
                        onClickImageListener.onClickImage(PBXMessageMultipleView.this.currentSmsItem, position);
                    }
                }

                @Override
                public void onItemLongClick(View itemView, int position) {
                    AbsSmsView.ImageContextMenuListener onShowImageContextMenuListener = PBXMessageMultipleView.this.getOnShowImageContextMenuListener();
                    if (onShowImageContextMenuListener != null && PBXMessageMultipleView.this.currentSmsItem != null && PBXMessageMultipleView.this.currentSmsItem.getMediaFiles().size() > position) {
                        onShowImageContextMenuListener.onShowImageContextMenu(itemView, PBXMessageMultipleView.this.currentSmsItem, position);
                    }
                }
            });
        }
        PBXMessageMultiFileLayout pBXMessageMultiFileLayout = this.fileLayout;
        if (pBXMessageMultiFileLayout != null) {
            pBXMessageMultiFileLayout.setMultiFileViewClick(new PBXMessageMultiFileLayout.MultiFileClickListener() {
                @Override
                public void onFileSelected(View item, int position) {
                    AbsSmsView.FileContextMenuListener onShowFileContextMenuListener = PBXMessageMultipleView.this.getOnShowFileContextMenuListener();
                    // The file callbacks check against getOtherFiles, not getMediaFiles, because
                    // the file layout is indexed by the non-media list.
                    if (onShowFileContextMenuListener != null && PBXMessageMultipleView.this.currentSmsItem != null && PBXMessageMultipleView.this.currentSmsItem.getOtherFiles().size() > position) {
                        onShowFileContextMenuListener.onShowFileContextMenu(item, PBXMessageMultipleView.this.currentSmsItem, position);
                    }
                }

                @Override
                public void onFileClick(View item, int position) {
                    AbsSmsView.FileClickListener onClickFileListener = PBXMessageMultipleView.this.getOnClickFileListener();
                    if (onClickFileListener != null && PBXMessageMultipleView.this.currentSmsItem != null && PBXMessageMultipleView.this.currentSmsItem.getOtherFiles().size() > position) {
                        onClickFileListener.onClickFile(PBXMessageMultipleView.this.currentSmsItem, position);
                    }
                }
            });
        }
    }

    @Override
    public void updateStateIcon() {
        // Without a stateIcon nothing happens. Otherwise the icon is hidden in every case except
        // direction 1 with a send status of 2, 6 or 9, which shows the failure drawable.
        if (this.stateIcon == null) {
            return;
        }
        if (this.currentSmsItem == null) {
            this.stateIcon.setVisibility(View.GONE);
        }
        SmsItem smsItem = this.currentSmsItem;
        if (smsItem != null && smsItem.getDirection() == 1) {
            int sendStatus = this.currentSmsItem.getSendStatus();
            if (sendStatus != 2 && sendStatus != 6 && sendStatus != 9) {
                this.stateIcon.setVisibility(View.GONE);
                return;
            } else {
                this.stateIcon.setVisibility(View.VISIBLE);
                this.stateIcon.setImageResource(R.drawable.zm_mm_msg_state_fail);
                return;
            }
        }
        this.stateIcon.setVisibility(View.GONE);
    }

    @Override
    public void hideFooter() {
        View view = this.footerView;
        if (view == null) {
            return;
        }
        view.setVisibility(View.GONE);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.messageTextView == null) {
            return;
        }
        // The text width is recomputed for the new configuration. The image layout's width is then
        // set to the current text's measured width plus its margins and padding, so images line up
        // with the text.
        updateTextMaxWidth();
        if (this.imageLayout != null) {
            int textSpacing = getTextSpacing();
            this.imageLayout.setImageWidth(((int) this.messageTextView.getPaint().measureText(this.messageTextView.getText().toString())) + textSpacing);
        }
    }

    /**
     * Returns the horizontal margins plus padding of the message text, or 0 when it is absent. It
     * assumes LinearLayout.LayoutParams, so a different parent type would throw
     * ClassCastException. Example: margins 8+8 and padding 12+12 give 40.
     */
    private int getTextSpacing() {
        View text = this.messageTextView;
        if (text == null) {
            return 0;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) text.getLayoutParams();
        return layoutParams.leftMargin + layoutParams.rightMargin + this.messageTextView.getPaddingRight() + this.messageTextView.getPaddingLeft();
    }

    private void hideHiddenView() {
        View view = this.hideTipView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSmsItem(@NonNull SmsItem item) {
        super.setSmsItem(item);
        // measureText stays 0 when there is no text view or no text. It becomes the width passed
        // to bindImages.
        int measureText = 0;
        if (this.messageTextView != null) {
            if (!StringUtils.isEmptyOrNull(item.getDisplayText())) {
                this.messageTextView.setVisibility(View.VISIBLE);
                // The text width plus spacing becomes the width hint for the images. For example,
                // 200px of text with 40px of spacing gives 240.
                measureText = getTextSpacing() + ((int) this.messageTextView.getPaint().measureText(item.getDisplayText()));
                updateTextMaxWidth();
            } else {
                this.messageTextView.setVisibility(View.GONE);
            }
        }
        // Unready attachments take priority over the spam check. Either branch returns before any
        // files are bound, leaving both layouts cleared by showHiddenMessage.
        if (item.hasUnreadyAttachments()) {
            showHiddenMessage(item, false);
            return;
        }
        SmsItem smsItem = this.currentSmsItem;
        // A number type above 1 on a message not sent by this user hides its attachments behind
        // the spam variant of the tip.
        if (smsItem != null && smsItem.getNumberType() > 1 && !this.currentSmsItem.isSelfSender()) {
            showHiddenMessage(item, true);
            return;
        }
        // On the normal path the tip is hidden and the 2dp panel padding is put back, undoing the
        // zero padding that showHiddenMessage may have set on a reused view.
        hideHiddenView();
        int pixels = UiUtils.dpToPxWithContext(getContext(), 2.0f);
        View view = this.textMessagePanel;
        if (view != null) {
            view.setPadding(pixels, pixels, pixels, pixels);
        }
        List<SmsFileItem> mediaFiles = item.getMediaFiles();
        List<SmsFileItem> otherFiles = item.getOtherFiles();
        boolean isNotEmptyOtherFiles = !CollectionUtils.isEmpty(otherFiles);
        // isIncomingFromOther is passed as the show-name flag to both layouts. bindImages learns
        // whether a file list follows, so it can add a bottom gap and drop the width hint.
        bindImages(item.getMediaFiles(), measureText, isNotEmptyOtherFiles, item.isIncomingFromOther());
        bindFiles(otherFiles, item.isIncomingFromOther());
        setMessageItems(mediaFiles);
    }

    @SuppressLint({"RestrictedApi"})
    void bindImages(List<SmsFileItem> fileItems, int maxTextW, boolean isInFileList, boolean isShowName) {
        PBXMessageMultiImageLayout pBXMessageMultiImageLayout = this.imageLayout;
        if (pBXMessageMultiImageLayout == null) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pBXMessageMultiImageLayout.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, isInFileList ? getResources().getDimensionPixelOffset(R.dimen.zm_dimen_smallest) : 0);
        this.imageLayout.setImages(fileItems, isInFileList ? -1 : maxTextW, isShowName);
    }

    void bindFiles(List<SmsFileItem> fileItems, boolean isShowName) {
        PBXMessageMultiFileLayout pBXMessageMultiFileLayout = this.fileLayout;
        if (pBXMessageMultiFileLayout == null) {
            return;
        }
        pBXMessageMultiFileLayout.setFiles(fileItems, isShowName);
    }

    void showImageProgress(int position) {
        PBXMessageMultiImageLayout pBXMessageMultiImageLayout = this.imageLayout;
        if (pBXMessageMultiImageLayout == null) {
            return;
        }
        // 100 is passed as the progress value, which is how items outside an active transfer are
        // displayed.
        pBXMessageMultiImageLayout.setProgress2(position, 100);
    }

    void setImageProgress(int position, int progress) {
        PBXMessageMultiImageLayout pBXMessageMultiImageLayout = this.imageLayout;
        if (pBXMessageMultiImageLayout == null) {
            return;
        }
        pBXMessageMultiImageLayout.setProgress2(position, progress);
    }

    // Limits the text width to the smaller of the available width and the text's own width
    private void updateTextMaxWidth() {
        if (this.messageTextView == null) {
            return;
        }
        this.messageTextView.post(new Runnable() {
            @Override
            public void run() {
                if (PBXMessageMultipleView.this.messageTextView != null) {
                    PBXMessageMultipleView pBXMessageMultipleView = PBXMessageMultipleView.this;
                    int availableWidth = SmsLayoutUtils.getAvailableWidth(pBXMessageMultipleView.getContext()) - PBXMessageMultipleView.this.getTextSpacing();
                    PBXMessageMultipleView pBXMessageMultipleView2 = PBXMessageMultipleView.this;
                    pBXMessageMultipleView.messageTextView.setMaxWidth(Math.min(availableWidth, pBXMessageMultipleView2.messageTextView.getPaddingRight() + ((int) pBXMessageMultipleView2.messageTextView.getPaint().measureText(PBXMessageMultipleView.this.messageTextView.getText().toString())) + pBXMessageMultipleView2.messageTextView.getPaddingLeft()));
                }
            }
        });
    }

    /**
     * Shows a single attachment on its own. The bubble background turns transparent and the text
     * becomes INVISIBLE, so it keeps its space. Then either only the image at fileIndex is shown
     * and the file layout is hidden, or the file at fileIndex is selected and the image layout is
     * hidden. A negative index changes nothing.
     */
    public void applyTransferState(boolean isImageFile, int fileIndex) {
        if (fileIndex < 0) {
            return;
        }
        View view = this.bubbleView;
        if (view != null) {
            view.setBackgroundResource(R.color.zm_transparent);
        }
        View view2 = this.messageTextView;
        if (view2 != null && view2.getVisibility() == View.VISIBLE) {
            this.messageTextView.setVisibility(View.INVISIBLE);
        }
        if (isImageFile) {
            PBXMessageMultiImageLayout pBXMessageMultiImageLayout = this.imageLayout;
            if (pBXMessageMultiImageLayout != null) {
                pBXMessageMultiImageLayout.showOnly(fileIndex);
            }
            PBXMessageMultiFileLayout pBXMessageMultiFileLayout = this.fileLayout;
            if (pBXMessageMultiFileLayout != null) {
                pBXMessageMultiFileLayout.setVisibility(View.INVISIBLE);
                return;
            }
            return;
        }
        PBXMessageMultiFileLayout pBXMessageMultiFileLayout2 = this.fileLayout;
        if (pBXMessageMultiFileLayout2 != null) {
            pBXMessageMultiFileLayout2.setSelectedIndex(fileIndex);
        }
        PBXMessageMultiImageLayout pBXMessageMultiImageLayout2 = this.imageLayout;
        if (pBXMessageMultiImageLayout2 != null) {
            pBXMessageMultiImageLayout2.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void inflateContent() {
    }
}
