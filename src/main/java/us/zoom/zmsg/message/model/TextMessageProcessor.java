/*
 * Builds the display state of a text chat message item from its message: the body gets at-mention
 * spans, font styling and emoji or not-in-channel click wiring, and then cards are attached.
 * render drives the sequence. Mentions are applied first, then text spans, then either
 * forwarded-message cards or shortcut-unfurling and app preview cards. Crawled link previews come
 * last and reuse the unfurling guids that the earlier step stored on the item. For message type 17
 * it also gathers shared files, font-style files and whiteboard files. The layout mode and the
 * from-location flag then pick the final messageType from a small table, and every card append is
 * followed by setCardIndexes, so that each template block carries its card's list position.
 */
package us.zoom.zmsg.message.model;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.belrozo.videobox.emoji.EmojiFormatHelper;
import com.belrozo.videobox.emoji.EmojiSpan;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.spans.UrlClickableSpan;
import us.zoom.zmsg.eventbus.AtNotInChannelClickEvent;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.FileMessageHelper;
import us.zoom.zmsg.ptapp.mgr.AtNameHelper;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.AtRange;
import us.zoom.zmsg.msgapp.model.AtNotInChannelSpan;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessageTemplate;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.mgr.MentionGroupMgr;
import us.zoom.zmsg.ptapp.trigger.CrawlerLinkPreview;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.tempbean.BaseBlock;
import us.zoom.zmsg.tempbean.ContainerTempBean;
import us.zoom.zmsg.tempbean.MessageTemplate;
import us.zoom.zmsg.tempbean.parse.MessageTemplateParser;
import us.zoom.zmsg.util.DraftStyleUtil;
import us.zoom.zmsg.util.MessageHelper;
import us.zoom.zmsg.view.mm.LinkData;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItem.MessageItemContext;
import us.zoom.zmsg.view.mm.MMMessageItemAtNameSpan;

/**
 * Holds no instance state, only the static log tag, so one instance can render any number of
 * items; every result is written into the MessageItem that is passed in.
 */
public class TextMessageProcessor implements MessageRenderer {

    private static final String LOG_TAG = "WithTextMessage";

    /**
     * Keeps, in input order, only the guids whose message is found in the session by its guid
     * lookup and is marked forwarded. Guids with no local message are dropped. A missing messenger
     * or session yields an immutable empty list, so callers must not add to the result.
     */
    @NonNull
    private List<String> filterForwardedMessageGuids(
            @NonNull MessengerInstance messengerInstance,
            @NonNull String sessionId,
            @NonNull List<String> guids
    ) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return Collections.emptyList();
        }

        ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
        if (session == null) {
            return Collections.emptyList();
        }

        List<String> messageGuids = new LinkedList<>();
        for (String messageGuid : guids) {
            ZoomMessage message = session.getMessageByXMPPGuid(messageGuid);
            if (message == null) {
                continue;
            }

            if (message.isForwardedMessage()) {
                messageGuids.add(messageGuid);
            }
        }

        return messageGuids;
    }

    /**
     * Must run after the body holds its final text, because it queries spans on the body. Font
     * style is applied first, so the emoji and not-in-channel spans found afterwards are the ones
     * on the styled body. A body that is neither a SpannableString nor a SpannableStringBuilder
     * yields no spans, and emojiFileIds stays empty.
     */
    private void applyTextSpans(@NonNull MessageItem messageItem) {
        messageItem.body = DraftStyleUtil.applyFontStyle(
                messageItem.body,
                messageItem.fontStyle,
                messageItem.getMessengerInstance()
        );
        EmojiSpan[] emojiSpanList = null;
        AtNotInChannelSpan[] atNotInChannelSpans = null;
        if (messageItem.body instanceof SpannableString) {
            SpannableString spstring = (SpannableString) messageItem.body;
            emojiSpanList = spstring.getSpans(0, spstring.length(), EmojiSpan.class);
            atNotInChannelSpans = spstring.getSpans(0, spstring.length(), AtNotInChannelSpan.class);
        } else if (messageItem.body instanceof SpannableStringBuilder) {
            SpannableStringBuilder spstring = (SpannableStringBuilder) messageItem.body;
            emojiSpanList = spstring.getSpans(0, spstring.length(), EmojiSpan.class);
            atNotInChannelSpans = spstring.getSpans(0, spstring.length(), AtNotInChannelSpan.class);
        }

        // Cleared before refilling, so rendering the same item again does not pile up duplicate
        // emoji file ids.
        messageItem.emojiFileIds.clear();
        if (emojiSpanList != null && emojiSpanList.length > 0) {
            for (EmojiSpan p : emojiSpanList) {
                // Each emoji span is tagged with this item's message and session ids, and its file
                // id is recorded on the item.
                p.setLabels(messageItem.messageId, messageItem.sessionId);
                messageItem.emojiFileIds.add(p.getFileId());
            }
        }
        if (atNotInChannelSpans != null && atNotInChannelSpans.length > 0) {
            for (AtNotInChannelSpan p : atNotInChannelSpans) {
                // The listener captures this span's jid and the item; a click only posts an event
                // on the shared bus, and subscribers decide what happens.
                p.setOnClickListener(view ->
                        EventBus.getInstance().post(
                                new AtNotInChannelClickEvent(p.jId, messageItem))
                );
            }
        }
    }

    /**
     * Step order matters here. applyAtMentions rebuilds the body from the raw message body, so it
     * must come before styling. Cards must exist before the layout mode is chosen, and emoji
     * parsing runs on the final body just before returning.
     */
    @Override
    public @NonNull MessageItem render(
            @NonNull MessageItem m,
            @NonNull MessengerInstance messengerInstance,
            @NonNull NavigationComponent navigationComponent,
            @NonNull Context context,
            @NonNull ZoomMessenger zoomMessenger,
            @NonNull ZoomMessage message,
            @NonNull MessageItemContext messageItemContext
    ) {
        m.body = message.getBody();
        // Replaces m.body with a new spannable copy that carries the mention spans, which
        // applyTextSpans then styles and scans.
        applyAtMentions(m, zoomMessenger, context, messengerInstance);

        applyTextSpans(m);

        // add forwarded cards, or link unfurling and app preview cards
        if (message.isNoteMsgForForwardedBotMsg()
                || message.isNoteMsgForForwardedMsg()) {
            // Forwarded note messages get only forwarded-message cards in this branch;
            // addForwardedMessageCards checks the same two flags again on its own.
            addForwardedMessageCards(
                    navigationComponent, context, messengerInstance,
                    m, message,
                    messageItemContext.getSessionId(),
                    messageItemContext.isFromLocation());
        } else {
            // link unfurling cards are only added when there are no app preview cards
            addLinkUnfurlCards(messengerInstance, m, message,
                    messageItemContext.getSessionId(),
                    messageItemContext.isFromLocation());

            // addLinkUnfurlCards returns early when the app preview count is positive, so only one
            // of these two calls can add cards for a given message.
            if (message.getAppPreviewCardCount() > 0) {
                addAppPreviewCards(messengerInstance, m, message,
                        StringUtils.safeString(messageItemContext.getSessionId()));
            }
        }

        // Runs after both card branches so that it can look up cards by the unfurling guids that
        // addLinkUnfurlCards stored on the item.
        addLinkPreviews(messengerInstance, zoomMessenger, m, message, messageItemContext);

        // Mode 0 is a plain message, mode 1 is message type 17, and mode 2 is any other message
        // that ended up with link cards, preview content or embedded content.
        int layoutMode = 0;
        if (message.getMessageType() == 17) {
            setMessageFiles(messengerInstance, m, context, message);
            loadFontStyleFiles(messengerInstance, m, message, messageItemContext.getSessionId());

            // allMessageFiles is only refreshed when the context supplies a file content manager;
            // otherwise the item keeps whatever list it already had.
            if (messageItemContext.getFileContentMgr() != null) {
                m.allMessageFiles = messageItemContext.getFileContentMgr().getAllFileWithMsgID(m.sessionId, m.messageId);
            }
            layoutMode = 1;
        } else {
            // This is evaluated after every card step above, so cards from the forwarded, unfurl,
            // app preview or link preview paths all select mode 2.
            if (!CollectionUtils.isEmpty(m.linkCards) || m.hasPreviewContent() || m.hasEmbeddedContent()) {
                layoutMode = 2;
            }
        }
        // message type by layout mode (row) and isFromLocation (column)
        int[][] layoutTable = {
                {0, 1},
                {60, 59},
                {35, 34},
        };

        // Column 1 is used when the item comes from a location context. For example, a type 17
        // message from a location gives layoutTable[1][1] = 59, and a plain text message not from
        // a location gives layoutTable[0][0] = 0.
        int loc = 0;
        if (messageItemContext.isFromLocation()) {
            loc = 1;
        }
        m.messageType = layoutTable[layoutMode][loc];

        // Emoji parsing happens last, so it works on the body that already holds the mention and
        // style spans; markOnlyEmoji then inspects that same result.
        m.body = EmojiFormatHelper.parseEmoji(m.body);
        EmojiFormatHelper.markOnlyEmoji(m.body);
        return m;
    }

    /**
     * Does nothing when there are no shared files or when skipRestrictionCheck is set. Otherwise
     * each non-null file whose name has a non-empty extension is checked against the messenger's
     * restricted list, and matches get the async restriction result 4307. Files without an
     * extension are never marked.
     */
    public void checkFileRestrictions(@NonNull MessageItem messageItem) {
        List<MMZoomFile> sharedFiles = messageItem.sharedFiles;
        if (CollectionUtils.isEmpty(sharedFiles)) {
            return;
        }

        if (messageItem.skipRestrictionCheck) {
            return;
        }

        for (MMZoomFile mmZoomFile : sharedFiles) {
            if (mmZoomFile == null) {
                continue;
            }
            String fileExt = FileUtils.getFileExtension(mmZoomFile.getFileName());
            if (!StringUtils.isEmptyOrNull(fileExt)) {
                if (messageItem.getMessengerInstance().isFileExtensionRestricted(fileExt)) {
                    mmZoomFile.setAsyncRestrictionResult(4307);
                }
            }
        }
    }

    // ----------------------------------------------------------------------------
    // link preview
    // ----------------------------------------------------------------------------

    private void addAppPreviewCards(
            @NonNull MessengerInstance messengerInstance,
            @NonNull MessageItem m,
            @NonNull ZoomMessage message,
            String sessionId
    ) {
        // Honours the per-session switch that disables link cards, and needs the template decoder
        // to be available.
        if (messengerInstance.isLinkCardDisabled(m.sessionId)) {
            return;
        }

        ZoomMessageTemplate zoomMessageTemplate = messengerInstance.getZoomMessageTemplate();
        if (zoomMessageTemplate == null) {
            return;
        }

        // add preview card
        int appPreviewCardCount = message.getAppPreviewCardCount();
        if (appPreviewCardCount <= 0) {
            return;
        }

        // At most five cards are decoded, by index, through the robotDecode overload that takes a
        // card index. For example, a count of 7 decodes indexes 0 to 4. Indexes whose template
        // does not turn into a card are skipped, so the list can hold fewer than five entries.
        List<LinkData> list = new ArrayList<>();
        // max preview card size is 5
        int nMaxPreviewCards = 5;
        for (int i = 0; i < Math.min(appPreviewCardCount, nMaxPreviewCards); ++i) {
            LinkData linkUnfurlInfo = LinkData.fromTemplate(
                    MessageTemplateParser.parseTemplate(
                            zoomMessageTemplate.robotDecode(sessionId, message.getMessageID(), true, i),
                            messengerInstance),
                    sessionId,
                    message.getMessageID(),
                    messengerInstance
            );
            if (linkUnfurlInfo != null) {
                linkUnfurlInfo.setAppPreviewCard(true);
                list.add(linkUnfurlInfo);
            }
        }
        m.linkCards.addAll(list);
        // Re-indexes every card on the item, including cards added by earlier steps, because
        // indexes are positions in the whole linkCards list.
        setCardIndexes(m);
    }

    private void addLinkPreviews(
            @NonNull MessengerInstance messengerInstance,
            @NonNull ZoomMessenger zoomMessenger,
            @NonNull MessageItem m,
            @NonNull ZoomMessage message,
            @NonNull MessageItemContext messageItemContext
    ) {
        // Several gates each cancel previews: the disabled link-card switch, message states 1 and
        // 4, end-to-end messages when hyperlink preview is off for them, the global link-preview
        // permission, and a crawler that is missing or disabled.
        if (messengerInstance.isLinkCardDisabled(m.sessionId)) {
            return;
        }

        if (m.messageState == 1
                || m.messageState == 4
        ) {
            return;
        }

        if (m.isE2E && !zoomMessenger.isHyperlinkPreviewEnabledInE2E()) {
            return;
        }

        if (!FileMessageHelper.isLinkPreviewAllowed()) {
            return;
        }

        // The LinkedHashSet removes duplicate URLs but keeps their first-seen order. A body with
        // more than four distinct URLs gets no previews at all; for example, five distinct links
        // return here, while the same link twice plus one other counts as two.
        Set<String> links = new LinkedHashSet<>(extractUrls(m.body));
        if (links.isEmpty() || links.size() > 4) {
            return;
        }

        CrawlerLinkPreview cacher = messengerInstance.getCrawlerLinkPreview();
        if (cacher == null || !cacher.isLinkPreviewEnable()) {
            return;
        }

        // reuse cards already decoded from the link unfurling messages
        Map<String, LinkData> cachedLinks = new HashMap<>();
        // Builds a map from URL to card out of the unfurling messages found earlier, so a
        // previewed URL can reuse the richer template card instead of crawled metadata. A later
        // guid with the same URL overwrites an earlier one.
        for (String guid : m.getUnfurlingGuids()) {
            LinkData linkUnfurlInfo = buildLinkCard(
                    messengerInstance,
                    StringUtils.safeString(messageItemContext.getSessionId()),
                    guid
            );

            if (linkUnfurlInfo == null) {
                continue;
            }

            if (StringUtils.isEmptyOrNull(linkUnfurlInfo.getLinkUrl())) {
                continue;
            }

            cachedLinks.put(linkUnfurlInfo.getLinkUrl(), linkUnfurlInfo);
        }

        List<LinkData> list = new ArrayList<>();
        // Each preview card is anchored to the context's session id and to this item's guid, not
        // to its message id.
        String threadId = messageItemContext.getSessionId();
        String messageID = m.messageXmppGuid;
        for (String link : links) {
            LinkData linkUnfurlInfo = resolveLinkCard(
                    messengerInstance,
                    zoomMessenger,
                    link, threadId, messageID, cachedLinks);
            if (linkUnfurlInfo != null) {
                list.add(linkUnfurlInfo);
            }
        }

        // When no link resolves, nothing is appended and the card indexes are left as they are.
        if (list.isEmpty()) {
            return;
        }
        m.linkCards.addAll(list);
        setCardIndexes(m);

    }

    /**
     * Returns null when the message cannot be found, is a forwarded message, the template decoder
     * is missing or decoding yields nothing; otherwise it parses the decoded JSON into a template
     * card.
     */
    private @Nullable LinkData buildLinkCard(
            @NonNull MessengerInstance messengerInstance,
            @NonNull String sessionId,
            @NonNull String guid
    ) {
        ZoomMessage message = MessageHelper.findMessage(
                sessionId,
                guid,
                messengerInstance);

        if (message == null) {
            return null;
        }

        if (message.isForwardedMessage()) {
            // do not build a link card from a forwarded message
            return null;
        }

        ZoomMessageTemplate zoomMessageTemplate = messengerInstance.getZoomMessageTemplate();
        if (zoomMessageTemplate == null) {
            return null;
        }

        IMProtos.RobotMsg robotMsg = zoomMessageTemplate.robotDecode(sessionId, guid);
        if (robotMsg == null) {
            return null;
        }

        return LinkData.fromTemplate(
                MessageTemplateParser.parseTemplate(robotMsg.getJsonMsg(), messengerInstance),
                sessionId,
                guid,
                messengerInstance
        );
    }

    /**
     * Checks are made in a fixed order. Whiteboard URLs never get a card. Deep links get a card
     * only when both deep-link flags are on, built from the URL with single-space description and
     * image fields instead of crawled data. Next a card from the unfurling map is reused, and only
     * then is the crawler asked.
     */
    private @Nullable LinkData resolveLinkCard(
            @NonNull MessengerInstance messengerInstance,
            @NonNull ZoomMessenger zoomMessenger,
            @NonNull String link,
            @NonNull String threadId,
            @NonNull String locateMsgGuid,
            @NonNull Map<String, LinkData> cachedLinks
    ) {
        if (zoomMessenger.isWhiteboardURL(link)) {
            return null;
        }

        if (zoomMessenger.isDeepLink(link)) {
            if (!zoomMessenger.isEnableDeepLink() || !zoomMessenger.isEnableDeepLinkPhase3()) {
                return null;
            }

            // This card is returned directly, so deep links skip the title and description check
            // that crawled cards must pass.
            IMProtos.CrawlLinkMetaInfo linkMetaInfo
                    = IMProtos.CrawlLinkMetaInfo.newBuilder().setUrl(link).setDesc(" ").setImgUrl(" ").build();
            return LinkData.fromLinkMetaInfo(linkMetaInfo, threadId, locateMsgGuid);
        }

        LinkData cached = cachedLinks.get(link);
        if (cached != null) {
            return cached;
        }

        CrawlerLinkPreview cacher = messengerInstance.getCrawlerLinkPreview();
        // The crawler is fetched again here because this method can be called without the check
        // made in addLinkPreviews.
        IMProtos.CrawlLinkMetaInfo previewMeta = cacher != null ? cacher.FuzzyGetLinkMetaInfo(link) : null;
        if (previewMeta == null) {
            return null;
        }

        LinkData linkUnfurlInfo = LinkData.fromLinkMetaInfo(
                previewMeta,
                threadId,
                locateMsgGuid
        );

        // A crawled card is only used when both its title and its description are non-empty;
        // partial metadata yields no preview.
        if (linkUnfurlInfo != null
                && !StringUtils.isEmptyOrNull(linkUnfurlInfo.getTitle())
                && !StringUtils.isEmptyOrNull(linkUnfurlInfo.getDescription())
        ) {
            return linkUnfurlInfo;
        }

        return null;
    }

    private List<String> extractUrls(CharSequence seq) {
        List<String> urls = new ArrayList<>();
        if (seq == null || seq.length() == 0) {
            return urls;
        }
        //get urls from body
        List<String> plainTextUrls = StringUtils.findUrls(seq);
        // Copying into a SpannableStringBuilder lets getSpans work for any CharSequence; a plain
        // String input simply has no spans.
        SpannableStringBuilder sp = new SpannableStringBuilder(seq);
        //get the UrlClickableSpan from spans
        UrlClickableSpan[] urlClickableSpans = sp.getSpans(0, sp.length(), UrlClickableSpan.class);
        if (urlClickableSpans != null && urlClickableSpans.length != 0) {
            for (int i = 0; i < urlClickableSpans.length; i++) {
                String url = urlClickableSpans[i].getUrl();

                if (!StringUtils.isEmptyOrNull(url)) {
                    urls.add(url);
                }

                String urlAnchorText = urlClickableSpans[i].getText();
                if (!StringUtils.isEmptyOrNull(urlAnchorText) && plainTextUrls != null) {
                    List<String> plainTextAnchorText = StringUtils.findUrls(urlAnchorText);
                    if (plainTextAnchorText != null && plainTextAnchorText.size() > 0) {
                        for (int j = 0; j < plainTextAnchorText.size(); j++) {
                            plainTextUrls.remove(plainTextAnchorText.get(j));
                        }
                    }
                }
            }
        }
        Logger2.info(LOG_TAG, "getUrlsFromMessageBySpan count: " + urls.size());
        if (plainTextUrls != null && plainTextUrls.size() > 0) {
            urls.addAll(plainTextUrls);
        }
        return urls;
    }

    /**
     * Gives every block of each card's template, nested blocks included, the card's position in
     * linkCards. A null card, or a card without a template, is skipped but still uses up its
     * index, so the numbers always match list positions.
     */
    public static void setCardIndexes(MessageItem m) {

        for (int index = 0; index < m.linkCards.size(); index++) {
            LinkData unfunInfo = m.linkCards.get(index);
            if (unfunInfo == null || unfunInfo.getMessageTemplate() == null) {
                continue;
            }
            MessageTemplate messageTemplate = unfunInfo.getMessageTemplate();
            List<BaseBlock> allList = messageTemplate != null ? messageTemplate.getBody() : null;
            if (allList == null) {
                continue;
            }
            setItemIndex(allList, index);
        }
    }

    /**
     * Recurses depth-first into container blocks, so the nesting depth of a template sets the
     * recursion depth.
     */
    private static void setItemIndex(List<BaseBlock> list, int cardIndex) {
        for (BaseBlock item : list) {
            if (item == null) {
                continue;
            }
            item.setCardIndex(cardIndex);
            if (item instanceof ContainerTempBean) {
                ContainerTempBean containerTempBean = (ContainerTempBean) item;
                if (containerTempBean.getBlocks() != null) {
                    setItemIndex(containerTempBean.getBlocks(), cardIndex);
                }
            }
        }
    }

    // ----------------------------------------------------------------------------
    // forwarded message cards
    // ----------------------------------------------------------------------------

    private void addForwardedMessageCards(
            @NonNull NavigationComponent navigationComponent,
            @NonNull Context context,
            @NonNull MessengerInstance messengerInstance,
            @NonNull MessageItem m,
            @NonNull ZoomMessage message,
            @NonNull String threadId,
            boolean isFromLoc
    ) {
        // Takes the message's link-unfurling guids and keeps only those that point at forwarded
        // messages. Each one is rebuilt as a full MessageItem through fromForwardedMessage and
        // wrapped as a card. It needs a messenger and a file content manager; without them, or
        // without matching guids, nothing is added.
        if (messengerInstance.isLinkCardDisabled(m.sessionId)) {
            return;
        }

        if (!message.isNoteMsgForForwardedMsg()
                && !message.isNoteMsgForForwardedBotMsg()) {
            return;
        }

        List<String> linkUnfurlings = message.getLinkUnfurlings();
        if (CollectionUtils.isEmpty(linkUnfurlings)) {
            return;
        }
        List<String> guids = filterForwardedMessageGuids(messengerInstance, threadId, linkUnfurlings);
        if (CollectionUtils.isEmpty(guids)) {
            return;
        }

        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        MMFileContentMgr fileWhiteboardMgr = messengerInstance.getFileContentMgr();
        if (fileWhiteboardMgr == null) {
            return;
        }

        List<LinkData> list = new ArrayList<>();
        for (String guid : guids) {
            // The session is looked up again for every guid, and a guid is skipped whenever its
            // session or its message is missing.
            ZoomChatSession session = zoomMessenger.getSessionById(threadId);
            if (session == null) {
                continue;
            }
            ZoomMessage message2 = session.getMessageById(guid);
            if (message2 == null) {
                continue;
            }
            // The rebuilt item uses the session's group flag and the session buddy's meta info, so
            // the card is presented in the context of this session.
            MessageItem messageItem = MessageItem.fromForwardedMessage(
                    messengerInstance,
                    navigationComponent,
                    message2,
                    threadId,
                    zoomMessenger,
                    session.isGroup(),
                    false,
                    context,
                    ZmBuddyMetaInfo.fromZoomBuddy(session.getSessionBuddy(), messengerInstance),
                    fileWhiteboardMgr,
                    true);

            if (messageItem == null) {
                continue;
            }
            LinkData unfunInfo = LinkData.fromMessageItem(
                    messageItem,
                    threadId,
                    guid,
                    messengerInstance);
            if (unfunInfo != null) {
                list.add(unfunInfo);
            }
        }
        if (!list.isEmpty()) {
            m.linkCards.addAll(list);
        }
    }

    // ----------------------------------------------------------------------------
    // shortcut unfurling message cards
    // ----------------------------------------------------------------------------

    private void addLinkUnfurlCards(
            @NonNull MessengerInstance messengerInstance,
            @NonNull MessageItem m,
            @NonNull ZoomMessage message,
            @NonNull String threadId,
            boolean isFromLocation
    ) {
        // Skips itself whenever app preview cards exist, which is the same rule render applies, so
        // the two kinds of card are never mixed.
        if (messengerInstance.isLinkCardDisabled(m.sessionId)) {
            return;
        }

        if (message.getAppPreviewCardCount() > 0) {
            return;
        }

        List<String> linkUnfurlings = message.getLinkUnfurlings();
        if (CollectionUtils.isEmpty(linkUnfurlings)) {
            return;
        }

        List<String> guids =
                filterShortcutUnfurlingGuids(
                        messengerInstance,
                        StringUtils.safeString(threadId), linkUnfurlings);
        if (guids.isEmpty()) {
            return;
        }

        // max preview card size is 5
        List<String> guidsToAdd = guids.subList(0, Math.min(guids.size(), 5));

        // The guids are stored before the template check, so addLinkPreviews can still find them
        // even if decoding is impossible; clearing first replaces any guids from an earlier
        // render.
        m.getUnfurlingGuids().clear();
        m.getUnfurlingGuids().addAll(guidsToAdd);

        ZoomMessageTemplate zoomMessageTemplate = messengerInstance.getZoomMessageTemplate();
        if (zoomMessageTemplate == null) {
            return;
        }

        List<LinkData> list = new ArrayList<>();
        for (String guid : guidsToAdd) {

            IMProtos.RobotMsg robotMsg = zoomMessageTemplate.robotDecode(threadId, guid);
            if (robotMsg == null) {
                continue;
            }
            LinkData linkUnfurlInfo = LinkData.fromTemplate(
                    MessageTemplateParser.parseTemplate(robotMsg.getJsonMsg(), messengerInstance),
                    threadId,
                    guid,
                    messengerInstance
            );

            if (linkUnfurlInfo == null) {
                continue;
            }

            list.add(linkUnfurlInfo);
        }

        // do not display if no card is parsed
        if (list.isEmpty()) {
            return;
        }

        m.linkCards.addAll(list);
        setCardIndexes(m);
    }

    /**
     * Works like filterForwardedMessageGuids, but keeps only guids whose message is a shortcut
     * unfurling message; a missing messenger or session gives an immutable empty list.
     */
    @NonNull
    private List<String> filterShortcutUnfurlingGuids(
            @NonNull MessengerInstance messengerInstance,
            @NonNull String sessionId,
            @NonNull List<String> guids
    ) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return Collections.emptyList();
        }

        ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
        if (session == null) {
            return Collections.emptyList();
        }

        List<String> messageGuids = new LinkedList<>();
        for (String messageGuid : guids) {
            ZoomMessage message = session.getMessageByXMPPGuid(messageGuid);
            if (message == null) {
                continue;
            }

            if (message.isShortcutUnfurlingMsg()) {
                messageGuids.add(messageGuid);
            }
        }

        return messageGuids;
    }

    // ----------------------------------------------------------------------------
    // file
    // ----------------------------------------------------------------------------

    public void setMessageFiles(
            @NonNull MessengerInstance messengerInstance,
            @NonNull MessageItem m,
            @NonNull Context context,
            @Nullable ZoomMessage message
    ) {
        // A null message leaves the item's file lists untouched. Otherwise sharedFiles and
        // fileWebIds are rebuilt from scratch. File info and transfer info are stored for every
        // file index, but only files that are neither whiteboard previews nor custom emoji become
        // shared files, and web ids are recorded only when non-empty.
        if (message == null) {
            return;
        }

        m.sharedFiles.clear();
        m.fileWebIds.clear();
        String messageID = message.getMessageID();
        List<ZoomMessage.FileID> allFiles = message.getAllFiles();
        if (allFiles != null) {
            for (int i = 0; i < allFiles.size(); i++) {
                long fileIndex = allFiles.get(i).fileIndex;
                m.setFileInfo(fileIndex, message.getFileInfo(fileIndex));
                m.setFileTransferInfo(fileIndex, message.getFileTransferInfo(fileIndex));
                MMZoomFile mmzoomFile = MMZoomFile.initWithMessage(m.sessionId, messageID, fileIndex, messengerInstance);
                if (mmzoomFile != null && !mmzoomFile.isWhiteboardPreview() && !mmzoomFile.isCustomEmoji()) {
                    m.sharedFiles.add(mmzoomFile);
                    if (!StringUtils.isEmptyOrNull(mmzoomFile.getWebID()))
                        m.fileWebIds.add(mmzoomFile.getWebID());
                }
            }
            // The restriction check runs before the font-style entries below are appended, so
            // those entries are not checked here.
            if (!CollectionUtils.isEmpty(m.sharedFiles)) {
                checkFileRestrictions(m);
            }
        }
        //parse fontstyle
        ZMsgProtos.FontStyle fontStyle = m.fontStyle;
        if (fontStyle != null) {
            List<ZMsgProtos.FontStyleItem> fontStyleItemList = fontStyle.getItemList();
            for (ZMsgProtos.FontStyleItem fontStyleItem : fontStyleItemList) {
                if (fontStyleItem.getType() == 67108864L) {
                    //parse giphy
                    int startPos = fontStyleItem.getStartpos();
                    String fileID = fontStyleItem.getFileId();
                    MMZoomFile mmZoomFile = MMZoomFile.initWithGiphyMessage(context, m.sessionId, messageID, fileID, startPos, messengerInstance);
                    if (mmZoomFile == null) {
                        continue;
                    }
                    m.sharedFiles.add(mmZoomFile);
                    if (!StringUtils.isEmptyOrNull(mmZoomFile.getWebID()))
                        m.fileWebIds.add(mmZoomFile.getWebID());
                }
            }
        }
        // The final order is by file index. Collections.sort is stable, so files with equal
        // indexes keep their insertion order.
        Collections.sort(m.sharedFiles, (s1, s2) -> Long.compare(s1.getFileIndex(), s2.getFileIndex()));
    }


    public void loadFontStyleFiles(
            @NonNull MessengerInstance messengerInstance,
            @NonNull MessageItem m,
            @Nullable ZoomMessage message,
            @NonNull String sessionId
    ) {
        // Every early return here comes before the clear below, so when the session, manager or
        // font style is missing the item keeps its previous whiteboardFiles.
        if (StringUtils.isEmptyOrNull(sessionId))
            return;
        if (message == null || message.getFontStyte() == null) {
            return;
        }
        List<ZMsgProtos.FontStyleItem> fontStyleItemList = message.getFontStyte().getItemList();
        if (CollectionUtils.isEmpty(fontStyleItemList)) {
            return;
        }
        MMFileContentMgr fileContentMgr = messengerInstance.getFileContentMgr();
        if (fileContentMgr == null) {
            return;
        }

        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZoomChatSession session = zoomMessenger.findSessionById(sessionId);
        if (session == null) {
            return;
        }
        m.whiteboardFiles.clear();
        for (ZMsgProtos.FontStyleItem fontStyleItem : fontStyleItemList) {
            // Only items of type 1073741824 with a non-empty reserve1 are used, and their start
            // position serves as the file index within this message.
            if (fontStyleItem.getType() != 1073741824L)
                continue;
            if (StringUtils.isEmptyOrNull(fontStyleItem.getReserve1()))
                continue;
            long fileIndex = fontStyleItem.getStartpos();
            ZoomFile zoomFile = fileContentMgr.getFileWithMsgIDAndFileIndex(sessionId, m.messageId, fileIndex);
            if (zoomFile == null) {
                continue;
            }

            // zoomFile is not used after this call; the new file's index is then set from the
            // font-style position.
            MMZoomFile mmzoomFile = MMZoomFile.initWithZoomFileAndDestroyZoomFile(zoomFile, fileContentMgr, messengerInstance);
            mmzoomFile.setFileIndex(fileIndex);
            m.whiteboardFiles.add(mmzoomFile);
            // A download is started only when the file is not yet downloaded, the user has
            // whiteboard preview access, and the transfer state is 0 or 4, so files already in
            // another state are not requested again.
            if (!message.isFileDownloaded(fileIndex) && mmzoomFile.hasWhiteboardPreviewAccess()) {
                if (mmzoomFile.getFileTransferState() == 0 || mmzoomFile.getFileTransferState() == 4) {
                    session.downloadFileForMessage(m.messageId, mmzoomFile.getFileIndex());
                }
            }
        }
    }

    // ----------------------------------------------------------------------------
    // at mentions
    // ----------------------------------------------------------------------------

    public void applyAtMentions(
            @NonNull MessageItem m,
            @NonNull ZoomMessenger zoomMessenger,
            @NonNull Context context,
            @NonNull MessengerInstance messengerInstance
    ) {
        // The annotations are not enforced at run time, so these checks still guard against null
        // arguments.
        if (m == null || zoomMessenger == null || context == null) {
            return;
        }
        // parseAtInfoList returns null when the item has no at info or the mention group manager
        // is missing, and in that case the body is left without mention spans.
        List<AtRange> atNameInfos = parseAtInfoList(m, messengerInstance, zoomMessenger, context);
        if (atNameInfos == null || atNameInfos.isEmpty()) {
            return;
        }
        setAtNameSpans(atNameInfos, m, context, messengerInstance);
    }

    /**
     * Rebuilds the body as a SpannableString that keeps the body's existing spans. atNameSpans is
     * replaced with a new list holding every mention span added in this call. Channel mentions are
     * dropped unless they are a known room or flagged, and overlapping ranges fall back to their
     * stored positions.
     */
    public void setAtNameSpans(
            @NonNull List<AtRange> atNameInfoList,
            @NonNull MessageItem m,
            @NonNull Context ctx,
            @NonNull MessengerInstance messengerInstance
    ) {
        if (m.body == null) {
            return;
        }
        // len comes from the original body, and the search below reads m.body, which has the same
        // text as messageSp until the final assignment.
        int len = m.body.length();

        int size = atNameInfoList.size();
        SpannableString messageSp = new SpannableString(m.body);

        m.atNameSpans = new ArrayList<>(atNameInfoList.size());
        for (int i = 0; i < size; i++) {
            AtRange info = atNameInfoList.get(i);
            if (info == null) {
                continue;
            }

            int start = info.getStart();
            int end = info.getEnd();

            // A channel mention is shown only if it is a room in the group list or its at info item
            // is flagged in atChannelFlags. Otherwise it gets no span.
            if (info.getType() == 3) {
                // a channel
                ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
                if (zoomMessenger == null) {
                    continue;
                }
                boolean existInList = false;
                // Every channel mention scans the whole group list to see whether it is a room
                // with this jid.
                for (int index = 0; index < zoomMessenger.getGroupCount(); index++) {
                    ZoomGroup zoomGroup = zoomMessenger.getGroupAt(index);
                    if (zoomGroup != null && zoomGroup.isRoom() && TextUtils.equals(zoomGroup.getGroupID(), info.getJid())) {
                        existInList = true;
                        break;
                    }
                }

                if (!existInList) {
                    if (isAtChannelFlagged(m, info)) {
                        // the channel is flagged for this at info, so show it
                        existInList = true;
                    }
                }

                if (!existInList) {
                    // do not show at channel message
                    continue;
                }

            }

            int color = ContextCompat.getColor(ctx, R.color.zm_v2_txt_action);

            boolean isOverlap = false;
            // Type 0 skips the overlap check and always uses the text search. Other types search
            // the text only when their stored range does not overlap a span already on messageSp,
            // and that includes spans added earlier in this loop.
            if (info.getType() != 0) {
                isOverlap = UiUtils.hasOverlappingSpan(messageSp, start, end);
            }

            String at = "@" + info.getName();
            if (info.getType() == 3) {
                at = "#" + info.getName();
            }

            // The search marks every occurrence of the label, not just the stored range. For
            // example, in "hi @Ann and @Ann" the label @Ann gets spans over 3 to 7 and 12 to 16.
            if (info.getType() == 0
                    || !isOverlap) {
                int atPos;

                int index = 0;
                while (index < len) {
                    atPos = TextUtils.indexOf(m.body, at, index);
                    if (atPos < 0) {
                        break;
                    }
                    MMMessageItemAtNameSpan atNameSpan = new MMMessageItemAtNameSpan(
                            color,
                            atPos,
                            atPos + at.length(),
                            info.getJid(),
                            m
                    );
                    messageSp.setSpan(atNameSpan,
                            atPos,
                            atPos + at.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Searching resumes after the match, so overlapping repeats of the label are
                    // not spanned twice.
                    index = atPos + at.length();

                    m.atNameSpans.add(atNameSpan);
                }
            } else {
                // An empty range gets no span. Otherwise the span covers start to end + 1, limited
                // to the text length; for example, a range from 3 to 6 is spanned over 3 to 7.
                if (start != end) {
                    MMMessageItemAtNameSpan atNameSpan = new MMMessageItemAtNameSpan(
                            color,
                            info,
                            m
                    );
                    messageSp.setSpan(atNameSpan,
                            start,
                            Math.min(end + 1, messageSp.length()),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    m.atNameSpans.add(atNameSpan);
                }
            }
        }

        // From here on, m.body is the SpannableString that holds both the copied spans and the new
        // mention spans.
        m.body = messageSp;
    }

    /**
     * Finds the first at-info item of type 3 with the same start and jid, and returns the flag
     * stored under that item's index in atChannelFlags. It returns false when either collection is
     * missing or no item matches.
     */
    private static boolean isAtChannelFlagged(@NonNull MessageItem m, @NonNull AtRange info) {
        if (m.atChannelFlags == null || m.atInfoList == null) {
            return false;
        }
        for (int j = 0; j < m.atInfoList.getAtInfoItemCount(); j++) {
            ZMsgProtos.AtInfoItem item = m.atInfoList.getAtInfoItem(j);
            if (item != null && item.getType() == 3 && item.getPositionStart() == info.getStart()
                    && TextUtils.equals(item.getJid(), info.getJid())) {
                return Boolean.TRUE.equals(m.atChannelFlags.get(j));
            }
        }
        return false;
    }

    /**
     * Returns null when there is no at info, or when the mention group manager is missing, even if
     * the list holds only user mentions. Types 0 and 1 are resolved by the at-name helper. Type 4
     * needs mention groups to be enabled and a known group. Type 3 uses the group's display name.
     * Every other type becomes type 2 with the everyone label.
     */
    @Nullable
    public static List<AtRange> parseAtInfoList(
            @NonNull MessageItem m,
            @NonNull MessengerInstance messengerInstance,
            @NonNull ZoomMessenger zoomMessenger,
            @NonNull Context context
    ) {
        ZMsgProtos.AtInfoList atInfoList = m.atInfoList;
        if (atInfoList != null && atInfoList.getAtInfoItemCount() > 0) {
            MentionGroupMgr mentionGroupMgr = zoomMessenger.getMentionGroupMgr();
            if (mentionGroupMgr == null) {
                return null;
            }

            List<AtRange> atNameInfoList = new ArrayList<>(atInfoList.getAtInfoItemCount());
            for (int i = 0; i < atInfoList.getAtInfoItemCount(); i++) {
                ZMsgProtos.AtInfoItem item = atInfoList.getAtInfoItem(i);
                if (item == null) {
                    continue;
                }
                AtRange nameInfo = null;
                if (item.getType() == 1
                        || item.getType() == 0) {
                    nameInfo = ((AtNameHelper) messengerInstance.getAtNameHelper()).buildAtNameInfo(context, item, m.mentionContext, m.sessionId, m.body);
                } else if (item.getType() == 4) {
                    if (zoomMessenger.isEnableMentionGroups()
                            && mentionGroupMgr.isMentionGroup(item.getJid())) {
                        IMProtos.MentionGroupInfo mentionGroupInfo = mentionGroupMgr.getMentionGroupInfo(item.getJid());
                        if (mentionGroupInfo != null) {
                            nameInfo = new AtRange(
                                    item.getType(),
                                    item.getPositionStart(),
                                    item.getPositionEnd(),
                                    mentionGroupInfo.getName(),
                                    item.getJid()
                            );
                        }
                    }
                } else if (item.getType() == 3) {
                    ZoomGroup group = zoomMessenger.getGroupById(item.getJid());
                    if (group != null) {
                        nameInfo = new AtRange(
                                item.getType(),
                                item.getPositionStart(),
                                item.getPositionEnd(),
                                group.getGroupDisplayName(context),
                                item.getJid()
                        );
                    } else {
                        // An unknown channel is kept only when its flag at this item's index is
                        // true, and its name is then taken from the body text instead of a group
                        // lookup.
                        if (m.atChannelFlags != null && Boolean.TRUE.equals(m.atChannelFlags.get(i))) {
                            if (m.body != null) {
                                String body = m.body.toString();
                                // The range is checked against the body before slicing: a start on
                                // the last character, an end not after the start, or an end beyond
                                // the text are rejected. For example, in "#dev ok" the range 0 to
                                // 4 gives the name "dev".
                                if (item.getPositionStart() < 0 || item.getPositionStart() >= body.length() - 1) {
                                    Logger2.warn(LOG_TAG, "[getAtNameInfoListInMessageItem] invalid start index from at channel");
                                    continue;
                                }
                                int start = item.getPositionStart();

                                if (item.getPositionEnd() <= item.getPositionStart() || item.getPositionEnd() > body.length()) {
                                    Logger2.warn(LOG_TAG, "[getAtNameInfoListInMessageItem] invalid end index from at channel");
                                    continue;
                                }
                                int end = item.getPositionEnd();
                                // The name leaves out the first character of the range, which
                                // setAtNameSpans later replaces with its own "#" prefix when
                                // building the label.
                                String channelName = body.substring(start + 1, end);
                                nameInfo = new AtRange(item.getType(), start, end, channelName, item.getJid());
                            }
                        }
                    }
                } else {
                    // all people
                    nameInfo = new AtRange(
                            2,
                            item.getPositionStart(),
                            item.getPositionEnd(),
                            context.getString(R.string.zm_lbl_select_everyone),
                            item.getJid()
                    );
                }

                if (nameInfo != null) {
                    atNameInfoList.add(nameInfo);
                }
            }
            return atNameInfoList;
        }

        return null;
    }
}
