package us.zoom.zmsg.view;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.uicommon.widget.view.ZMEditText;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.spans.DocLinkSpan;
import us.zoom.videomeetings.richtext.toolbar.ZMRichTextToolbar;
import us.zoom.videomeetings.richtext.toolbar.items.LinkItem;
import us.zoom.videomeetings.richtext.toolbar.items.ToolbarItem;
import us.zoom.zmsg.compose.BasePredictionStrategy;
import us.zoom.zmsg.msgapp.model.AtNotInChannelSpan;
import us.zoom.zmsg.msgapp.model.AtRange;
import us.zoom.zmsg.msgapp.model.AtSpan;
import us.zoom.zmsg.msgapp.model.DraftBean;
import us.zoom.zmsg.msgapp.model.ExtractedMessage;

/**
 * Chat compose box. While isUpdating is set the text is being rewritten by code (e.g. a prediction being applied),
 * not typed by the user.
 * <p>
 * Commands are spans over inserted text: type 2 a mention ({@link AtSpan}), 5 a mention of a buddy not in the
 * channel ({@link AtNotInChannelSpan}), 3 a channel and 1 a bot command ({@link CommandSpan}). Typing '@' or '#',
 * or '/' as the first character, asks the {@link OnCommandActionListener} for command 2, 3 or 1.
 */
public class CommandEditText extends ZMEditText {
    /** What a send from this box is: a plain message, a slash command or a "/giphy" search. */
    public enum SendMsgType {
        MESSAGE,
        SLASH_COMMAND,
        GIPHY
    }

    /** Told which command the user started typing, and of each selection change in the box. */
    public interface OnCommandActionListener {
        void onCommandAction(int command);

        default void onSelectionChanged(int selectionStart, int selectionEnd) {
        }
    }

    /** Told of rich content (an image from the keyboard) and of text committed into the input. */
    public interface CommitListener {
        void onCommitContent(Uri uri, ClipDescription description);

        default void onCommitText(String text, boolean needFormat, String sessionId) {
        }
    }

    /** Marks a channel (type 3) or bot command (type 1) in the text; label is the text shown, jid what it names. */
    public static class CommandSpan extends ForegroundColorSpan {
        public final int type;
        public final String label;
        public final String jid;

        public CommandSpan(int color, int type, String label, String jid) {
            super(color);
            this.type = type;
            this.label = label;
            this.jid = jid;
        }
    }

    private boolean updating;
    @Nullable
    private OnCommandActionListener commandActionListener;
    @Nullable
    private ZMRichTextToolbar toolbar;
    private boolean disableHyperLink;
    @Nullable
    private String sessionId;
    @Nullable
    private String threadId;

    private final TextWatcher commandTrigger = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only a single typed character can start a command; text set by code never does.
            if (updating || commandActionListener == null || before != 0 || count != 1) {
                return;
            }
            char c = s.charAt(start);
            if (c == '@') {
                commandActionListener.onCommandAction(2);
            } else if (c == '#') {
                commandActionListener.onCommandAction(3);
            } else if (c == '/' && start == 0) {
                commandActionListener.onCommandAction(1);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    public CommandEditText(Context context) {
        super(context);
        addTextChangedListener(commandTrigger);
    }

    public CommandEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(commandTrigger);
    }

    public CommandEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(commandTrigger);
    }

    @NonNull
    @Override
    public Editable getText() {
        return super.getText();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (commandActionListener != null) {
            commandActionListener.onSelectionChanged(selStart, selEnd);
        }
    }

    public boolean isUpdating() {
        return updating;
    }

    public void setUpdating(boolean updating) {
        this.updating = updating;
    }

    /** Sets the hint, cut to one line of the box's width with an ellipsis. */
    public void setSingleLineHint(@Nullable CharSequence hint) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (hint == null || width <= 0) {
            setHint(hint);
            return;
        }
        setHint(TextUtils.ellipsize(hint, getPaint(), width, TextUtils.TruncateAt.END));
    }

    public void setOnCommandActionListener(@Nullable OnCommandActionListener listener) {
        this.commandActionListener = listener;
    }

    public void addCommand(int type, String text, String id, int pos) {
        addCommandWithIndex(type, text, id, pos, 0);
    }

    /**
     * Inserts text at pos (clamped to the text) as a command of the given type naming id, and puts the caret after
     * it. index is the position of a mentioned buddy in the member list it was picked from.
     */
    public void addCommandWithIndex(int type, String text, String id, int pos, int index) {
        if (text == null || text.isEmpty()) {
            return;
        }
        Editable editable = getText();
        int start = Math.max(0, Math.min(pos, editable.length()));
        int end = start + text.length();
        String label = text.trim();
        Object span;
        if (type == 2) {
            AtSpan atSpan = new AtSpan();
            atSpan.jId = id;
            atSpan.label = label;
            atSpan.indexOfMemberList = index;
            span = atSpan;
        } else if (type == 5) {
            span = new AtNotInChannelSpan(id, label);
        } else {
            span = new CommandSpan(ContextCompat.getColor(getContext(), R.color.zm_v2_txt_action), type, label, id);
        }
        boolean wasUpdating = updating;
        updating = true;
        editable.insert(start, text);
        // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside the command.
        editable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        updating = wasUpdating;
        setSelection(Math.min(end, editable.length()));
    }

    /**
     * Marks the command already written at start as a command of the given type naming id (a bot command copied
     * into the box names its robot): the command and, when given, its argument after one space become the command's
     * span; the rest of the text stays plain. Nothing is marked when the text at start is not the command.
     */
    public void setCommand(int type, String command, @Nullable String param, String id, int start) {
        if (TextUtils.isEmpty(command)) {
            return;
        }
        Editable editable = getText();
        String text = TextUtils.isEmpty(param) ? command : command + " " + param;
        if (start < 0 || start + text.length() > editable.length()
                || !text.contentEquals(editable.subSequence(start, start + text.length()))) {
            text = command;
            if (start < 0 || start + text.length() > editable.length()
                    || !text.contentEquals(editable.subSequence(start, start + text.length()))) {
                return;
            }
        }
        CommandSpan span = new CommandSpan(ContextCompat.getColor(getContext(), R.color.zm_v2_txt_action), type, text, id);
        editable.setSpan(span, start, start + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * What sending this box's text is: a "/giphy" search or a bot command when its first bot command (type 1) is
     * one, else a plain message. checkCommands false (text copied in as a plain message) sends a plain message.
     */
    @NonNull
    public SendMsgType getSendMsgType(@Nullable String sessionId, boolean checkCommands) {
        if (!checkCommands) {
            return SendMsgType.MESSAGE;
        }
        List<ExtractedMessage> commands = getTextCommand(getText(), 1);
        if (commands.isEmpty()) {
            return SendMsgType.MESSAGE;
        }
        String label = commands.get(0).getLabel();
        return label != null && "/giphy".equals(label.trim()) ? SendMsgType.GIPHY : SendMsgType.SLASH_COMMAND;
    }

    /** The commands of a type in this box, in text order. */
    @NonNull
    public List<AtRange> getCommandRanges(int type) {
        return new ArrayList<AtRange>(getTextCommand(getText(), type));
    }

    @NonNull
    public List<ExtractedMessage> getExtractedMessages(int type) {
        return getTextCommand(getText(), type);
    }

    public boolean hasCommandType(int type) {
        return !getTextCommand(getText(), type).isEmpty();
    }

    /** Removes every command, its text included; other text stays. */
    public void clearCommands() {
        Editable editable = getText();
        List<ExtractedMessage> commands = new ArrayList<>();
        for (int type : new int[] {1, 2, 3, 5}) {
            commands.addAll(getTextCommand(editable, type));
        }
        removeCommandSpans(editable);
        // Deleted from the last to the first, so earlier ranges keep their positions.
        Collections.sort(commands, (a, b) -> Integer.compare(b.getStart(), a.getStart()));
        boolean wasUpdating = updating;
        updating = true;
        for (ExtractedMessage command : commands) {
            if (command.getEnd() <= editable.length()) {
                editable.delete(command.getStart(), command.getEnd());
            }
        }
        updating = wasUpdating;
    }

    /** The commands of a type in the given text, in text order; spans that lost their text are left out. */
    @NonNull
    public List<ExtractedMessage> getTextCommand(@Nullable Editable editable, int type) {
        List<ExtractedMessage> result = new ArrayList<>();
        if (editable == null) {
            return result;
        }
        int length = editable.length();
        if (type == 2) {
            for (AtSpan span : editable.getSpans(0, length, AtSpan.class)) {
                int start = editable.getSpanStart(span);
                int end = editable.getSpanEnd(span);
                if (start >= 0 && start < end) {
                    result.add(new ExtractedMessage(start, end, span));
                }
            }
        } else if (type == 5) {
            for (AtNotInChannelSpan span : editable.getSpans(0, length, AtNotInChannelSpan.class)) {
                int start = editable.getSpanStart(span);
                int end = editable.getSpanEnd(span);
                if (start >= 0 && start < end) {
                    result.add(new ExtractedMessage(5, start, end, span.label, span.jId, span.label, null));
                }
            }
        } else {
            for (CommandSpan span : editable.getSpans(0, length, CommandSpan.class)) {
                int start = editable.getSpanStart(span);
                int end = editable.getSpanEnd(span);
                if (span.type != type || start < 0 || start >= end) {
                    continue;
                }
                // A bot command keeps its leading '/' as prefix and the rest as the command text.
                String prefix = type == 1 && span.label.startsWith("/") ? "/" : null;
                String text = prefix != null ? span.label.substring(1) : span.label;
                result.add(new ExtractedMessage(type, start, end, span.label, span.jid, text, prefix));
            }
        }
        Collections.sort(result, (a, b) -> Integer.compare(a.getStart(), b.getStart()));
        return result;
    }

    /** True when the text holds no command of any type. */
    public boolean isPlainText(@Nullable Editable editable, @Nullable String sessionId) {
        if (editable == null) {
            return true;
        }
        int length = editable.length();
        return editable.getSpans(0, length, AtSpan.class).length == 0
                && editable.getSpans(0, length, AtNotInChannelSpan.class).length == 0
                && editable.getSpans(0, length, CommandSpan.class).length == 0;
    }

    /** Binds the rich-text toolbar whose items format this field. */
    public void setToolbar(@Nullable ZMRichTextToolbar toolbar) {
        this.toolbar = toolbar;
        if (toolbar != null) {
            toolbar.setEditText(this);
            applyHyperLinkEnabled();
        }
    }

    /** Lets every toolbar item re-read the formats at the current selection. */
    public void refreshToolbar() {
        if (toolbar == null) {
            return;
        }
        for (ToolbarItem item : toolbar.getToolItems()) {
            item.onSelectionChanged(getSelectionStart(), getSelectionEnd());
        }
    }

    /** With hyperlinks disabled the toolbar's link item is hidden. */
    public void setIsDisableHyperLink(boolean disableHyperLink) {
        this.disableHyperLink = disableHyperLink;
        applyHyperLinkEnabled();
    }

    /** The session this field writes to (null until the host sets it); read by the prediction telemetry. */
    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(@Nullable String sessionId) {
        this.sessionId = sessionId;
    }

    /** The thread this field replies in, or null for the main chat. */
    @Nullable
    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(@Nullable String threadId) {
        this.threadId = threadId;
    }

    private void applyHyperLinkEnabled() {
        if (toolbar == null) {
            return;
        }
        for (ToolbarItem item : toolbar.getToolItems()) {
            if (item instanceof LinkItem) {
                item.setVisible(!disableHyperLink);
            }
        }
    }

    private void removeCommandSpans(Editable editable) {
        int length = editable.length();
        for (Object span : editable.getSpans(0, length, AtSpan.class)) {
            editable.removeSpan(span);
        }
        for (Object span : editable.getSpans(0, length, AtNotInChannelSpan.class)) {
            editable.removeSpan(span);
        }
        for (Object span : editable.getSpans(0, length, CommandSpan.class)) {
            editable.removeSpan(span);
        }
    }
    /** Asked before text is pasted into the box; false refuses the paste. */
    public interface PasteAdapter {
        boolean canPaste(@NonNull String text);
    }

    @Nullable
    private PasteAdapter pasteAdapter;

    public void setPasteAdapter(@Nullable PasteAdapter pasteAdapter) {
        this.pasteAdapter = pasteAdapter;
    }

    /** A paste the paste adapter refuses for the clipboard's text is dropped. */
    @Override
    public boolean onTextContextMenuItem(int id) {
        if ((id == android.R.id.paste || id == android.R.id.pasteAsPlainText) && pasteAdapter != null) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard != null ? clipboard.getPrimaryClip() : null;
            CharSequence text = clip != null && clip.getItemCount() > 0 ? clip.getItemAt(0).coerceToText(getContext()) : null;
            if (text != null && !pasteAdapter.canPaste(text.toString())) {
                return true;
            }
        }
        return super.onTextContextMenuItem(id);
    }

    /** The sentence completion shown in the box (null until the host sets one). */
    @Nullable
    private BasePredictionStrategy predictionStrategy;

    public void setPredictionStrategy(@Nullable BasePredictionStrategy predictionStrategy) {
        this.predictionStrategy = predictionStrategy;
    }

    /** Whether the box's typed text still leads to the text a completion was asked for. */
    public boolean matchesCompletionInput(@Nullable String inputText) {
        return predictionStrategy != null && inputText != null && predictionStrategy.matchesInput(inputText);
    }

    /** Offers the completion content for inputText: the suggestion is inputText continued by content. */
    public void showCompletion(@Nullable String content, @Nullable CharSequence inputText) {
        if (predictionStrategy == null || TextUtils.isEmpty(content)) {
            return;
        }
        String input = inputText == null ? "" : inputText.toString();
        predictionStrategy.addSuggestion(content.startsWith(input) ? content : input + content);
    }

    /** Draws the offered completion after the text as it is now. */
    public void refreshCompletion(@Nullable Editable editable) {
        if (predictionStrategy != null && editable != null) {
            predictionStrategy.onTextChanged(editable, BasePredictionStrategy.MODE_NONE);
        }
    }

    /** Draws the offered completion after the text being typed (from the command start cmdStart). */
    public void updateCompletion(@Nullable CharSequence text, int cmdStart) {
        if (predictionStrategy != null) {
            predictionStrategy.onTextChanged(getText(), BasePredictionStrategy.MODE_TYPE);
        }
    }

    /** Drops the completion shown in the box. */
    public void clearCompletion() {
        if (predictionStrategy != null) {
            predictionStrategy.reset();
        }
    }

    /** The box leaves what it showed beside its text: the completion, the commands' marks and a rewrite in progress. */
    public void resetInput() {
        clearCompletion();
        updating = false;
        removeCommandSpans(getText());
    }

    /**
     * Readies the text to be sent to the session: the completion's suggested tail is dropped, so only what was
     * typed goes out; without checkCommands (text copied in as a plain message) the commands' marks go too.
     */
    public void prepareSend(@Nullable String sessionId, boolean checkCommands) {
        setSessionId(sessionId);
        if (predictionStrategy != null && predictionStrategy.getSuggestionAvailable()) {
            CharSequence typed = predictionStrategy.getInput(getText());
            clearCompletion();
            Editable editable = getText();
            if (typed.length() < editable.length()) {
                editable.delete(typed.length(), editable.length());
            }
        }
        if (!checkCommands) {
            removeCommandSpans(getText());
        }
    }

    /** Reads a stored draft for loadDraft and takes the draft it loaded. */
    public interface DraftLoader {
        /** The stored draft draftId of the session/thread, or null when none is stored. */
        @Nullable
        DraftBean readDraft(String sessionId, @Nullable String threadId, String draftId);

        /** The draft was put in the box: the host restores its style items, files and previews. */
        void onDraftRestored(String sessionId, @Nullable String threadId, Object draftBean);
    }

    @Nullable
    private DraftLoader draftLoader;

    public void setDraftLoader(@Nullable DraftLoader draftLoader) {
        this.draftLoader = draftLoader;
    }

    /**
     * Loads the draft draftId of the session/thread into the box: its text replaces the box's text (the cursor at
     * its end) and the loader hears of it to restore the rest. draft: the draft already read (null: the loader reads
     * it); loader: used instead of the box's draft loader when given. Nothing happens for an empty id or a draft not
     * stored.
     */
    public void loadDraft(String sessionId, @Nullable String threadId, @Nullable String draftId, @Nullable DraftBean draft,
            @Nullable DraftLoader loader) {
        DraftLoader target = loader != null ? loader : draftLoader;
        if (TextUtils.isEmpty(draftId) || target == null) {
            return;
        }
        DraftBean bean = draft != null ? draft : target.readDraft(sessionId, threadId, draftId);
        if (bean == null) {
            return;
        }
        boolean wasUpdating = updating;
        updating = true;
        setText(bean.getLabel() == null ? "" : bean.getLabel());
        updating = wasUpdating;
        setSelection(getText().length());
        target.onDraftRestored(sessionId, threadId, bean);
    }

    /**
     * The link's page info came back: each plain occurrence of link in the box is shown as the page's title, marked
     * as a link to it with its icon (a DocLinkSpan). Nothing changes for an empty title or link.
     */
    public void applyLinkTitle(@Nullable String title, @Nullable String link, @Nullable String iconUrl) {
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(link)) {
            return;
        }
        Editable editable = getText();
        boolean wasUpdating = updating;
        updating = true;
        int start = editable.toString().indexOf(link);
        while (start >= 0) {
            int end = start + link.length();
            if (editable.getSpans(start, end, DocLinkSpan.class).length == 0) {
                editable.replace(start, end, title);
                editable.setSpan(new DocLinkSpan(link, iconUrl), start, start + title.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                end = start + title.length();
            }
            start = editable.toString().indexOf(link, end);
        }
        updating = wasUpdating;
    }
}
