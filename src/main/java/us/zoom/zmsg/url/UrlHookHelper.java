/*
 * Turns text in a TextView into clickable links for chat messages. applyLinks picks one of three
 * paths: re-wrapping existing TypedUrlSpans, building spans from highlight ranges returned by
 * ZoomChatBusinessMgr, or scanning the text itself for URLs, phone numbers and email addresses.
 * Each path builds a SpannableStringBuilder from the view's text and skips ranges that fall
 * outside the text or touch a MarkerSpan. It then attaches spans whose onClick packs a
 * UrlClickInfo for UrlHandlerRegistry and sets the builder back on the view. Phone number taps go
 * to the MentionListener instead.
 */
package us.zoom.zmsg.url;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.spans.MarkerSpan;
import us.zoom.videomeetings.richtext.spans.TypedUrlSpan;
import us.zoom.zmsg.chat.BuddyMetaInfoHelper;
import us.zoom.zmsg.interfaces.MentionListener;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.mgr.ZoomChatBusinessMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

public class UrlHookHelper {

    public static final String TAG = "ZmMessageUrlHookHelper";
    /**
     * Schemes that start a web link; lastUrlPrefixIndex searches for each of them.
     */
    public static final List<String> URL_PREFIXES = Arrays.asList("http://", "https://");

    /**
     * Half-open range [start, end) into the original text, as used with substring.
     */
    static class UrlRange {
        public int start;
        public int end;
    }

    /**
     * Swaps each TypedUrlSpan in the text for one with the same URL and link type whose click goes
     * through the registry. Nothing changes when there are no such spans or the text is not
     * Spannable. Spans with bad positions or touching a MarkerSpan keep their old span, and only
     * link type 0 gets styleLink colors.
     */
    public static void applyHookedLinks(TextView view, MentionListener listener, MessengerInstance messenger, ZMTextView.LinkClickInterceptor callback) {
        final TypedUrlSpan[] urlSpans = getUrlSpans(view.getText());
        if (urlSpans == null || urlSpans.length == 0) {
            return;
        }
        CharSequence originText = view.getText();
        if (!(originText instanceof Spannable)) {
            return;
        }
        Spannable viewSpannable = (Spannable) originText;
        SpannableStringBuilder builder = new SpannableStringBuilder(originText);
        MarkerSpan[] markerSpans = getRichSpans(originText);
        for (int i = 0; i < urlSpans.length; i++) {
            final TypedUrlSpan span = urlSpans[i];
            // Offsets come from the view's text; the builder was created from that same text, so
            // they apply there unchanged.
            int start = viewSpannable.getSpanStart(span);
            int end = viewSpannable.getSpanEnd(span);
            if (isInvalidRange(start, end, originText.length())) {
                continue;
            }
            if (overlapsSpan(markerSpans, viewSpannable, start, end)) {
                continue;
            }

            final String url = span.getURL();
            TypedUrlSpan newSpan = new TypedUrlSpan(url, span.getLinkType()) {

                @Override
                public void onClick(View widget) {
                    UrlHandlerRegistry.UrlClickInfo clickInfo = new UrlHandlerRegistry.UrlClickInfo(view.getContext(), span.getLinkType(), listener, messenger, url, callback);
                    UrlHandlerRegistry.getInstance().dispatch(clickInfo);
                }
            };
            // The old span is removed before the new one is set so the range holds a single
            // TypedUrlSpan, the one whose click dispatches.
            builder.removeSpan(span);
            builder.setSpan(newSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (span.getLinkType() == 0) {
                styleLink(view.getContext(), start, end, url, callback, builder);
            }
        }
        view.setText(builder);
    }

    private static List<UrlRange> findUrls(String originText) {
        // 如果你需要支持汉字域名或不标准的URL，请先处理
        final String text = originText.toLowerCase();
        final String[] parts = text.split("[^\\x00-\\x7F]|[\n, \r]");
        if (parts.length == 0) {
            return null;
        }
        List<UrlRange> ranges = new ArrayList<>();
        int findOffset = 0;
        for (String part : parts) {
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            int schemeIndex = lastUrlPrefixIndex(part);
            if (schemeIndex == -1) {
                continue;
            }
            int findIndex = text.indexOf(part, findOffset);
            if (findIndex < 0) {
                continue;
            }
            findOffset = findIndex + part.length();  // 增加 findOffset 以避免重复查找
            // part 有 prefix
            UrlRange urlRange = new UrlRange();
            urlRange.start = findIndex + schemeIndex;
            urlRange.end = findIndex + part.length();
            trimTrailingDot(originText, urlRange);

            ranges.add(urlRange);
        }

        return ranges;
    }

    /**
     * With highlight parsing enabled, messages flagged with highlight spans keep their
     * TypedUrlSpans and only get click routing, and other messages are re-linked from parsed
     * highlight info. Otherwise the text is scanned locally. messenger must be non-null because
     * isHighlightEnabled calls it directly.
     */
    public static void applyLinks(TextView view, MessageItem item, Set<String> phoneNumCountrues, MentionListener listener, MessengerInstance messenger, ZMTextView.LinkClickInterceptor callback) {
        if (isHighlightEnabled(messenger)) {
            if (isHighlightMessage(item)) {
                applyHookedLinks(view, listener, messenger, callback);
            } else {
                applyHighlightInfo(view, listener, messenger, callback);
            }
        } else {
            applyAllLinks(view, listener, phoneNumCountrues, messenger, callback);
        }
    }


    private static boolean isHighlightEnabled(MessengerInstance messenger) {
        ZoomMessenger zoomMessenger = messenger.getZoomMessenger();
        return zoomMessenger != null && zoomMessenger.isEnableParseMsgHighlightInfo();
    }

    /**
     * A null item counts as not flagged, so it goes down the highlight-parsing path.
     */
    private static boolean isHighlightMessage(MessageItem item) {
        if (item == null) {
            return false;
        }
        return item.hasHighlightSpans;
    }


    /**
     * Asks ZoomChatBusinessMgr for highlight ranges in the plain text and rebuilds the links from
     * them. Returns without touching the view when the text is empty, a manager is missing or the
     * list is empty. All existing TypedUrlSpans are removed first, so no old typed link is left
     * beside the new ones.
     */
    public static void applyHighlightInfo(TextView view, MentionListener listener, MessengerInstance messenger, ZMTextView.LinkClickInterceptor callback) {
        CharSequence originText = view.getText();
        if (TextUtils.isEmpty(originText)) {
            return;
        }
        ZoomMessenger zoomMessenger = messenger.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomChatBusinessMgr zoomChatBusinessMgr = zoomMessenger.getZoomChatBusinessMgr();
        if (zoomChatBusinessMgr == null) {
            return;
        }
        IMProtos.MsgHighlightInfoList highlightInfoList = zoomChatBusinessMgr.parseHighlightInfoInMsg(originText.toString());
        if (highlightInfoList == null || highlightInfoList.getInfoListCount() == 0) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(originText);
        MarkerSpan[] markerSpans = getRichSpans(originText);
        TypedUrlSpan[] urlSpans = getUrlSpans(view.getText());
        if (urlSpans != null && urlSpans.length > 0) {
            for (TypedUrlSpan span : urlSpans) {
                builder.removeSpan(span);
            }
        }
        for (IMProtos.MsgHighlightInfo info : highlightInfoList.getInfoListList()) {
            // Validation below uses the raw end position, before the +1 applied afterwards.
            int start = (int) info.getStartPos();
            int end = (int) info.getEndPos();
            if (isInvalidRange(start, end, originText.length())) {
                continue;
            }
            if (overlapsSpan(markerSpans, builder, start, end)) {
                continue;
            }
            // The highlight end is inclusive: start 3 with end position 7 gives the span 3..8,
            // covering characters 3 to 7, capped at the text length.
            end = Math.min(originText.length(), (int) info.getEndPos() + 1);
            // Type 2 becomes a plain URLSpan dispatched with type 8; any other type keeps its own
            // value in a TypedUrlSpan, and only type 0 is styled.
            if (isUrlHighlight(info)) {
                final String url = originText.subSequence(start, end).toString();
                builder.setSpan(new URLSpan(url) {
                    @Override
                    public void onClick(View widget) {
                        UrlHandlerRegistry.UrlClickInfo clickInfo = new UrlHandlerRegistry.UrlClickInfo(view.getContext(), 8, listener, messenger, url, callback);
                        UrlHandlerRegistry.getInstance().dispatch(clickInfo);
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                final String url = originText.subSequence(start, end).toString();
                builder.setSpan(new TypedUrlSpan(url, info.getType()) {
                    @Override
                    public void onClick(View widget) {
                        UrlHandlerRegistry.UrlClickInfo clickInfo = new UrlHandlerRegistry.UrlClickInfo(view.getContext(), info.getType(), listener, messenger, url, callback);
                        UrlHandlerRegistry.getInstance().dispatch(clickInfo);
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (info.getType() == 0) {
                    styleLink(view.getContext(), start, end, url, callback, builder);
                }
            }
        }
        view.setText(builder);
    }

    /**
     * Null for non-Spannable text; callers treat null like an empty array.
     */
    private static TypedUrlSpan[] getUrlSpans(CharSequence originText) {
        if (!(originText instanceof Spannable)) {
            return null;
        }
        Spannable viewSpannable = (Spannable) originText;
        return viewSpannable.getSpans(0, viewSpannable.length(), TypedUrlSpan.class);
    }

    private static int lastUrlPrefixIndex(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        int lastUrlPrefixIndex = -1;
        for (String prefix : URL_PREFIXES) {
            int currIndex = url.lastIndexOf(prefix);
            if (currIndex == -1) {
                continue;
            }
            if (lastUrlPrefixIndex >= 0) {
                lastUrlPrefixIndex = Math.max(currIndex, lastUrlPrefixIndex);
            } else {
                lastUrlPrefixIndex = currIndex;
            }
        }
        return lastUrlPrefixIndex;
    }

    private static boolean isUrlHighlight(IMProtos.MsgHighlightInfo info) {
        return info.getType() == 2;
    }

    private static MarkerSpan[] getRichSpans(CharSequence originText) {
        if (!(originText instanceof Spannable)) {
            return null;
        }
        Spannable viewSpannable = (Spannable) originText;
        return viewSpannable.getSpans(0, viewSpannable.length(), MarkerSpan.class);
    }

    /**
     * Ranges that only touch also count: a link 0..5 beside a marker 5..9 is rejected, since 0 <=
     * 9 and 5 >= 5.
     */
    private static boolean overlapsSpan(MarkerSpan[] spans, Spannable spannable, int start, int end) {
        if (spans == null || spans.length == 0) {
            return false;
        }
        for (MarkerSpan markerSpan : spans) {
            int markerStart = spannable.getSpanStart(markerSpan);
            int makerEnd = spannable.getSpanEnd(markerSpan);
            // Every caller rejects start > end first, so this covers a range starting or ending
            // inside the marker as well as one enclosing it.
            if (start <= makerEnd && end >= markerStart) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes three passes into one builder: web links, then phone numbers, then emails. A web link
     * drops any phone match lying wholly inside it. Emails come last and strip clickable spans in
     * their range, so an email wins over a URL or phone link on the same characters.
     * phoneNumCountries only decides which 3-digit numbers count.
     */
    public static void applyAllLinks(TextView view, MentionListener listener, Set<String> phoneNumCountries, MessengerInstance messenger, ZMTextView.LinkClickInterceptor callback) {
        CharSequence textChar = view.getText();
        if (TextUtils.isEmpty(textChar)) {
            return;
        }
        String originText = textChar.toString();

        SpannableStringBuilder builder = new SpannableStringBuilder(textChar);
        // Gathered before the URL pass so each URL range can prune them.
        List<BuddyMetaInfoHelper.LinkMatch> phoneLinks = findPhoneNumbers(view, phoneNumCountries);
        // Add Web links
        List<UrlRange> urlRangeList = findUrls(originText);
        MarkerSpan[] markerSpans = getRichSpans(textChar);
        if (!CollectionUtils.isEmpty(urlRangeList)) {
            for (UrlRange range : urlRangeList) {
                if (isInvalidRange(range.start, range.end, textChar.length())) {
                    continue;
                }
                if (overlapsSpan(markerSpans, builder, range.start, range.end)) {
                    continue;
                }
                final String url = originText.substring(range.start, range.end);
                builder.setSpan(new URLSpan(url) {
                    @Override
                    public void onClick(View widget) {
                        UrlHandlerRegistry.UrlClickInfo clickInfo = new UrlHandlerRegistry.UrlClickInfo(view.getContext(), 0, listener, messenger, url, callback);
                        UrlHandlerRegistry.getInstance().dispatch(clickInfo);
                    }
                }, range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                styleLink(view.getContext(), range.start, range.end, url, callback, builder);
                // Remove this range, because the phone links overlap
                removeRangesWithin(phoneLinks, range.start, range.end);
            }
        }

        // Add Phone Links
        if (!CollectionUtils.isEmpty(phoneLinks)) {
            for (BuddyMetaInfoHelper.LinkMatch match : phoneLinks) {
                if (isInvalidRange(match.start, match.end, textChar.length())) {
                    continue;
                }
                if (overlapsSpan(markerSpans, builder, match.start, match.end)) {
                    continue;
                }
                // Phone taps bypass the registry and hand the listener the number with dashes and
                // spaces removed; with a null listener the tap does nothing.
                final String phone = match.number;
                builder.setSpan(new URLSpan(phone) {
                    @Override
                    public void onClick(View widget) {
                        if (listener != null) {
                            listener.onTextSelected(phone);
                        }
                    }
                }, match.start, match.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // Set Email
        List<UrlRange> emails = findEmails(originText);
        if (!CollectionUtils.isEmpty(emails)) {

            for (UrlRange range : emails) {
                if (isInvalidRange(range.start, range.end, textChar.length())) {
                    continue;
                }
                if (overlapsSpan(markerSpans, builder, range.start, range.end)) {
                    continue;
                }
                // Collects the URL or phone spans already set over this range so the email span
                // replaces them.
                ClickableSpan[] spans = builder.getSpans(range.start, range.end, ClickableSpan.class);
                for (int i = spans.length - 1; i >= 0; i--) {
                    builder.removeSpan(spans[i]);
                }
                final String email = originText.substring(range.start, range.end);
                builder.setSpan(new URLSpan(email) {
                    @Override
                    public void onClick(View widget) {
                        UrlHandlerRegistry.UrlClickInfo clickInfo = new UrlHandlerRegistry.UrlClickInfo(view.getContext(), 8, listener, messenger, email, callback);
                        UrlHandlerRegistry.getInstance().dispatch(clickInfo);
                    }
                }, range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        view.setText(builder);
    }


    public static List<UrlRange> findEmails(String text) {
        if (StringUtils.isEmptyOrNull(text)) {
            return null;
        }
        List<UrlRange> ranges = new ArrayList<>();
        Pattern emailPattern = Pattern.compile("\\w[-\\w.+]*@([A-Za-z0-9][-A-Za-z0-9]+\\.)+[A-Za-z]{2,}");
        Matcher matcher = emailPattern.matcher(text);
        while (matcher.find()) {
            UrlRange emailRange = new UrlRange();
            emailRange.start = matcher.start();
            emailRange.end = matcher.end();
            ranges.add(emailRange);
        }

        return ranges;
    }

    /**
     * Only recolors phone numbers with the action color; it adds no click handling and does not
     * check MarkerSpans.
     */
    public static void colorPhoneLinks(Context context, TextView view, MentionListener listener, Set<String> phoneNumCountries) {
        CharSequence textChar = view.getText();
        if (TextUtils.isEmpty(textChar)) {
            return;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(textChar);
        // Add Phone Links
        List<BuddyMetaInfoHelper.LinkMatch> phoneLinks = findPhoneNumbers(view, phoneNumCountries);
        if (!CollectionUtils.isEmpty(phoneLinks)) {
            for (BuddyMetaInfoHelper.LinkMatch m : phoneLinks) {
                if (isInvalidRange(m.start, m.end, textChar.length())) {
                    continue;
                }
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.zm_v2_txt_action)), m.start, m.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        view.setText(builder);
    }

    /**
     * style链接文字，这样用户可以知道可以点击文字内容
     */
    private static void styleLink(Context context, int start, int end, String url, ZMTextView.LinkClickInterceptor callback, SpannableStringBuilder builder) {
        // Uses the link color when there is no interceptor or it reports the URL as clickable, and
        // the primary text color otherwise; the transparent background span is set in both cases.
        ForegroundColorSpan foregroundColorSpan = null;
        if (callback == null || callback.isLinkClickable(url)) {
            foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.zm_v2_txt_link));
        } else {
            foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.zm_v2_txt_primary));
        }

        BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(context.getResources().getColor(R.color.zm_transparent));
        builder.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(backgroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 去掉url结尾的“.”
     */
    private static void trimTrailingDot(String originText, UrlRange urlRange) {
        try {
            String matchedUrl = originText.substring(urlRange.start, urlRange.end);
            if (!TextUtils.isEmpty(matchedUrl)) {
                if (matchedUrl.endsWith(".")) {
                    Pattern pattern = Pattern.compile("\\.+$");
                    Matcher matcher = pattern.matcher(matchedUrl);
                    if (matcher.find()) {
                        matchedUrl = matchedUrl.substring(0, matcher.start());
                        urlRange.end = urlRange.start + matchedUrl.length();
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, e.getMessage());
        }
    }

    /**
     * Combines findDialNumbers results with simpler matches: 9 to 11 digit runs, 3-3-(3 to 5) and
     * 3-4-(3 or 4) digit groups split by dashes or spaces, and bare 3-digit numbers. A simple
     * match lying wholly inside a dial match is skipped, and the dial matches are appended after
     * the simple ones.
     */
    private static List<BuddyMetaInfoHelper.LinkMatch> findPhoneNumbers(TextView textView, Set<String> phoneNumCountries) {
        CharSequence text = textView.getText();
        List<BuddyMetaInfoHelper.LinkMatch> result = findDialNumbers(textView);
        // The lookarounds forbid a digit directly before or after a match, so "1234" yields no
        // 3-digit match.
        Pattern r = Pattern.compile("(?<!\\d)(?:([0-9]{9,11}))(?!\\d)|"
                + "(?<!\\d)(?:([0-9]{3})-([0-9]{3})-([0-9]{3,5}))(?!\\d)|"
                + "(?<!\\d)(?:([0-9]{3}) ([0-9]{3}) ([0-9]{3,5}))(?!\\d)|"
                + "(?<!\\d)(?:([0-9]{3})-([0-9]{4})-([0-9]{3,4}))(?!\\d)|"
                + "(?<!\\d)(?:([0-9]{3}) ([0-9]{4}) ([0-9]{3,4}))(?!\\d)|"
                + "(?<!\\d)(?:([0-9]{3}))(?!\\d)");

        Matcher m = r.matcher(text);
        List<BuddyMetaInfoHelper.LinkMatch> links = new ArrayList<>();

        while (m.find()) {
            boolean skip = false;
            for (BuddyMetaInfoHelper.LinkMatch l : result) {
                if (m.start() >= l.start && m.end() <= l.end) {
                    skip = true;
                    break;
                }
            }
            if (skip) {
                continue;
            }
            BuddyMetaInfoHelper.LinkMatch l = new BuddyMetaInfoHelper.LinkMatch();
            l.end = m.end();
            l.start = m.start();
            l.rawText = m.group();
            l.number = l.rawText.replace("-", "").replace(" ", "");
            // 3位号码仅在 phoneNumCountries 包含时添加
            if (l.rawText.length() != 3 || (phoneNumCountries != null && phoneNumCountries.contains(l.rawText))) {
                links.add(l);
            }
        }
        links.addAll(result);
        return links;
    }

    /**
     * Removes in place each match lying wholly inside [start, end]. i is stepped back after a
     * removal so the element that slides into slot i is checked too. With 2..5, 6..9 and 12..15
     * and a URL 0..10, the first two go and 12..15 stays. A negative, empty or reversed range
     * removes nothing.
     */
    private static void removeRangesWithin(List<BuddyMetaInfoHelper.LinkMatch> ranges, int start, int end) {
        if (CollectionUtils.isEmpty(ranges)) {
            return;
        }
        if (start < 0 || start >= end) {
            return;
        }
        for (int i = 0; i < ranges.size(); i++) {
            BuddyMetaInfoHelper.LinkMatch range = ranges.get(i);
            if (range.start < start || range.end > end) {
                continue;
            }
            ranges.remove(i);
            i--;
        }
    }

    /**
     * Matches dial strings: digit runs followed by commas, a 9 to 11 digit group and #; numbers
     * with a + country code; and 3 or 4 digit groups. A match lying wholly inside a URLSpan the
     * view already has is skipped. Non-Spannable text is wrapped in a SpannableString so span
     * positions can be read, and a null view gives an empty list.
     */
    private static List<BuddyMetaInfoHelper.LinkMatch> findDialNumbers(TextView view) {
        List<BuddyMetaInfoHelper.LinkMatch> result = new ArrayList<>();
        if (view == null) {
            return result;
        }
        CharSequence c = view.getText();
        Spannable text;
        if (!(c instanceof Spannable)) {
            text = new SpannableString(c);
        } else {
            text = (Spannable) c;
        }
        Pattern r = Pattern.compile("" +
                "\\+*\\d{6,13}(,+)\\d{9,11}#((,+)\\d+?#(,+)\\d{6,11}#)?((,+)\\*\\d+#)?|" +
                "\\(*\\d{3}\\)*[0-9-]{3,10}(,+)\\d{9,11}#((,+)\\d+?#(,+)\\d{6,11}#)?((,+)\\*\\d+#)?|" +
                "\\+\\d{1,3}(?![\\r\\n])\\s*\\(?\\d{3}\\)?(?![\\r\\n])\\s*\\d{3}(?:(?![\\r\\n])\\s*|-)\\d{4}|" +
                "\\(?\\d{3,4}\\)?(?![\\r\\n])\\s*\\d{3,4}(?:(?![\\r\\n])\\s*|-)\\d{4}|" +
                "\\d{3,4}(?:(?![\\r\\n])\\s*|-)\\d{4}|" +
                "(?<!\\d)(?:^0\\d{2,3}(?:(?![\\r\\n])\\s*|-)\\d{7,8})(?<!\\d)");

        Matcher m = r.matcher(text);
        URLSpan[] urls = view.getUrls();
        boolean containCheck = urls != null && urls.length > 0;
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            boolean contain = false;
            if (containCheck) {
                for (int i = 0; i < urls.length; i++) {
                    final int urlStart = text.getSpanStart(urls[i]);
                    final int urlEnd = text.getSpanEnd(urls[i]);
                    if (start >= urlStart && end <= urlEnd) {
                        contain = true;
                        break;
                    }
                }
            }
            if (contain) {
                continue;
            }
            BuddyMetaInfoHelper.LinkMatch match = new BuddyMetaInfoHelper.LinkMatch();
            match.rawText = m.group();
            // Only dashes, spaces and parentheses are removed, so "+1 (555) 123 4567" becomes
            // "+15551234567" while commas, # and * stay.
            match.number = match.rawText.replace("-", "").replace(" ", "").replace("(", "").replace(")", "");
            match.start = start;
            match.end = end;
            result.add(match);
        }

        return result;
    }

    /**
     * An empty range start == end passes only when start lies inside the text; with length 10,
     * 3..3 and 9..10 pass while 10..10 and 4..11 fail.
     */
    private static boolean isInvalidRange(int start, int end, int textLength) {
        return start < 0 || end < 0 || start > end ||
                start >= textLength || end > textLength;
    }

}
