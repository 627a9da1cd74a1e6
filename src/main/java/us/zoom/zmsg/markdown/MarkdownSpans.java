/*
 * Builds styled message text by appending a piece of text to a SpannableStringBuilder and marking
 * the appended range with one or more spans: styles, colors, images, margins and clickable links.
 * Most methods follow the same steps. They reject null or empty input with false before touching
 * the builder, record the builder's current length as the start, and append. They then span from
 * that start to the new end with SPAN_EXCLUSIVE_EXCLUSIVE, so text later inserted at either edge
 * does not take on the style. The two At methods instead style an existing tail of the builder,
 * and click handlers look up services and the app context only when tapped.
 */
package us.zoom.zmsg.markdown;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.common.AppConfigHolder;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.module.api.IMainService;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.eventbus.MentionGroupEvent;
import us.zoom.zmsg.markdown.image.InlineImageLoader;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.tempbean.FileMessageBean;
import us.zoom.zmsg.util.ImHelper;

public class MarkdownSpans {
    /**
     * Appends str as placeholder text and covers it with an ImageSpan whose drawable comes from an
     * InlineImageLoader sized by the TextView's text size, so the image shows in place of the
     * placeholder. The optional clickable span shares the same range. Example: with sb holding 5
     * chars and str holding 1, both spans cover 5 to 6.
     */
    public static boolean appendImageAtTextSize(@Nullable SpannableStringBuilder sb, @Nullable SpannableStringBuilder str, @Nullable TextView tv,
                                                @Nullable String url, @Nullable UrlDrawableUpdateListener listener,
                                                @Nullable ClickableSpan onClickableSpan, @NonNull MessengerInstance messengerInstance) {
        // The loader needs the TextView for its size and context, so without one nothing is appended.
        if (sb == null || TextUtils.isEmpty(str) || tv == null) return false;
        int nInsertPosition = sb.length();
        // getTextSize returns a float in pixels and the cast truncates it, so 42.7 becomes 42.
        InlineImageLoader inlineImageLoader = new InlineImageLoader(tv, (int) tv.getTextSize(), messengerInstance);
        inlineImageLoader.setOnUrlDrawableUpdateListener(listener);
        Drawable drawable = inlineImageLoader.loadImage(url);
        // ALIGN_BOTTOM lines the image's bottom up with the bottom of the line rather than with
        // the text baseline.
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        sb.append(str);
        sb.setSpan(span, nInsertPosition, sb.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        if (onClickableSpan != null) {
            sb.setSpan(onClickableSpan, nInsertPosition, sb.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return true;
    }

    /**
     * Same steps as appendImageAtTextSize, but the loader is built without a size value and tv is
     * not checked, so a null tv reaches the loader as is.
     */
    public static boolean appendImageWithDefaultSize(@Nullable SpannableStringBuilder sb, @Nullable SpannableStringBuilder str,
                                              @Nullable TextView tv, @Nullable String url,
                                              @Nullable UrlDrawableUpdateListener listener,
                                              @Nullable ClickableSpan onClickableSpan,
                                                     @NonNull MessengerInstance messengerInstance) {
        if (sb == null || TextUtils.isEmpty(str)) return false;
        int nInsertPosition = sb.length();
        InlineImageLoader inlineImageLoader = new InlineImageLoader(tv, messengerInstance);
        inlineImageLoader.setOnUrlDrawableUpdateListener(listener);
        Drawable drawable = inlineImageLoader.loadImage(url);
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        sb.append(str);
        sb.setSpan(span, nInsertPosition, sb.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        if (onClickableSpan != null) {
            sb.setSpan(onClickableSpan, nInsertPosition, sb.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return true;
    }

    /**
     * Sets the monospace family on the appended range and tags the same range with an
     * EmptyCharacterStyle. The app context is used only as a gate, yet a missing context still
     * returns false before anything is appended.
     */
    public static boolean appendMonospace(@Nullable SpannableStringBuilder sb, @Nullable SpannableStringBuilder str) {
        if (sb == null || TextUtils.isEmpty(str)) return false;
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) return false;
        int nInsertPosition = sb.length();
        TypefaceSpan span = new TypefaceSpan("monospace");
        sb.append(str);
        sb.setSpan(span, nInsertPosition, sb.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        EmptyCharacterStyle emptyCharacterStyle = new EmptyCharacterStyle();
        sb.setSpan(emptyCharacterStyle, nInsertPosition, sb.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    /**
     * Appends str in italics with a 16dp leading margin. The dp value is turned into pixels with
     * the app context, which is why a missing context returns false before appending.
     */
    public static boolean appendIndentedItalic(@Nullable SpannableStringBuilder sb, @Nullable SpannableStringBuilder str) {
        if (sb == null || TextUtils.isEmpty(str)) return false;
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) return false;
        int nInsertPosition = sb.length();
        LeadingMarginSpan.Standard bulletSpan = new LeadingMarginSpan.Standard(UiUtils.dpToPxWithContext(context, 16.0f));
        StyleSpan span = new StyleSpan(Typeface.ITALIC);
        sb.append(str);
        sb.setSpan(span, nInsertPosition, sb.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(bulletSpan, nInsertPosition, sb.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    /**
     * Needs no context, so it fails only on a null sb or an empty str.
     */
    public static boolean appendStrikethrough(@Nullable SpannableStringBuilder sb, @Nullable SpannableStringBuilder str) {
        if (sb == null || TextUtils.isEmpty(str)) return false;
        StrikethroughSpan span = new StrikethroughSpan();
        int nInsertPosition = sb.length();
        sb.append(str);
        sb.setSpan(span, nInsertPosition, sb.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    /**
     * Works like the URL-based image methods, but the drawable comes from the file message info
     * and the loader gets a fixed size value of 400 instead of the text size. messageInfo and tv
     * are passed on unchecked.
     */
    public static boolean appendFixedSizeImage(@Nullable FileMessageBean.FileMessageInfo messageInfo,
                                               @Nullable SpannableStringBuilder sb, @Nullable SpannableStringBuilder str,
                                               @Nullable TextView tv, @Nullable UrlDrawableUpdateListener listener,
                                               @Nullable ClickableSpan onClickableSpan,
                                               @NonNull MessengerInstance messengerInstance) {
        if (sb == null || TextUtils.isEmpty(str)) return false;
        int nInsertPosition = sb.length();
        InlineImageLoader inlineImageLoader = new InlineImageLoader(tv, 400, messengerInstance);
        inlineImageLoader.setOnUrlDrawableUpdateListener(listener);
        Drawable drawable = inlineImageLoader.loadMessageImage(messageInfo);
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        sb.append(str);
        sb.setSpan(span, nInsertPosition, sb.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        if (onClickableSpan != null) {
            sb.setSpan(onClickableSpan, nInsertPosition, sb.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return true;
    }

    /**
     * Italic counterpart of appendBold, with the same false-on-null-or-empty rule.
     */
    public static boolean appendItalic(@Nullable SpannableStringBuilder sb, @Nullable SpannableStringBuilder str) {
        if (sb == null || TextUtils.isEmpty(str)) return false;
        StyleSpan span = new StyleSpan(Typeface.ITALIC);
        int nInsertPosition = sb.length();
        sb.append(str);
        sb.setSpan(span, nInsertPosition, sb.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    /**
     * Appends a mention of the contact with the given JID. A TaggedBackgroundSpan in a transparent
     * color carries the JID on the range, the text is drawn in the link color, and a tap opens
     * that contact's details through IMainService. A null or empty jid returns false before
     * appending.
     */
    public static boolean appendContactMentionWhite(@Nullable SpannableStringBuilder sb,
                                             @Nullable SpannableStringBuilder str, @Nullable final String jid,
                                                    @NonNull MessengerInstance messengerInstance) {
        if (sb == null || TextUtils.isEmpty(str) || TextUtils.isEmpty(jid)) return false;
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) return false;
        int nInsertPosition = sb.length();
        sb.append(str);
        sb.setSpan(new TaggedBackgroundSpan(ContextCompat.getColor(context, R.color.zm_transparent), jid), nInsertPosition,
                sb.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.zm_template_link)), nInsertPosition, sb.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The buddy lookup happens at tap time. A contact that is unknown by then, a
                // missing messenger or a missing service makes the tap do nothing.
                ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
                if (zoomMessenger != null) {
                    final ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(jid);
                    ZoomBuddy me = zoomMessenger.getMyself();
                    // open the contact's details unless it is the current user
                    if (buddy != null && me != null && !TextUtils.equals(me.getJid(), jid)) {
                        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
                        if (mainService != null) {
                            mainService.addrBookItemDetailsActivity_show(widget, buddy);
                        }
                    }
                }
            }

            // Sets the link color on every draw and turns off the default ClickableSpan underline.
            // If the app context is gone at draw time, the paint is left unchanged.
            @Override
            public void updateDrawState(TextPaint ds) {
                Context context = ZmBaseApplication.getAppContext();
                if (context == null) return;
                ds.setColor(ContextCompat.getColor(context, R.color.zm_template_link));
                ds.setUnderlineText(false);
            }
        }, nInsertPosition, sb.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    /**
     * Appends str as a link-colored, non-underlined tap target. Tapping passes the phone number
     * unchanged to IMainService's peer call method, and does nothing when that service cannot be
     * found.
     */
    public static boolean appendCallLink(@Nullable SpannableStringBuilder sb,
                                         @Nullable SpannableStringBuilder str, @Nullable final String phoneNumber) {
        if (sb == null || TextUtils.isEmpty(str) || TextUtils.isEmpty(phoneNumber)) return false;
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) return false;
        int nInsertPosition = sb.length();
        sb.append(str);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //call phone
                IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
                if (mainService != null) {
                    mainService.CmmSIPCallManager_callPeer(phoneNumber);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                Context context = ZmBaseApplication.getAppContext();
                if (context == null) return;
                ds.setColor(ContextCompat.getColor(context, R.color.zm_template_link));
                ds.setUnderlineText(false);
            }
        }, nInsertPosition, sb.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    /**
     * Adds no text: italics and a 16dp leading margin are applied from startIndex to the builder's
     * current end. startIndex must lie from 0 to length minus 1. For example, with a 10-char
     * builder an index of 10 returns false, as do negative indexes and an empty or null builder.
     */
    public static boolean appendDefaultSpanAt(int startIndex, @Nullable SpannableStringBuilder sb) {
        if (startIndex < 0 || TextUtils.isEmpty(sb) || startIndex >= sb.length()) return false;
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) return false;
        LeadingMarginSpan.Standard bulletSpan = new LeadingMarginSpan.Standard(UiUtils.dpToPxWithContext(context, 16.0f));
        StyleSpan spanItalic = new StyleSpan(Typeface.ITALIC);
        sb.setSpan(spanItalic, startIndex, sb.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(bulletSpan, startIndex, sb.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    /**
     * Needs no context, so it fails only on a null sb or an empty str.
     */
    public static boolean appendBold(@Nullable SpannableStringBuilder sb, @Nullable SpannableStringBuilder str) {
        if (sb == null || TextUtils.isEmpty(str)) return false;
        StyleSpan span = new StyleSpan(Typeface.BOLD);
        int nInsertPosition = sb.length();
        sb.append(str);
        sb.setSpan(span, nInsertPosition, sb.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    /**
     * Appends str as a tap target that starts an ACTION_SENDTO intent through ActivityLauncher,
     * using the widget's context. A mail value without the mailto: prefix gets it prepended, and
     * one that already has it is used as is, so the URI always carries the scheme exactly once.
     */
    public static boolean appendMailLink(@Nullable SpannableStringBuilder sb,
                                         @Nullable SpannableStringBuilder str, @Nullable String mail) {
        if (sb == null || TextUtils.isEmpty(str) || TextUtils.isEmpty(mail)) return false;
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) return false;
        int nInsertPosition = sb.length();
        sb.append(str);
        final String finalMailString;
        if (!mail.startsWith("mailto:")) {
            finalMailString = "mailto:" + mail;
        }else {
            finalMailString = mail;
        }
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //email
                Uri uri = Uri.parse(finalMailString);
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                ActivityLauncher.startActivity(widget.getContext(), intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                Context context = ZmBaseApplication.getAppContext();
                if (context == null) return;
                ds.setColor(ContextCompat.getColor(context, R.color.zm_template_link));
                ds.setUnderlineText(false);
            }
        }, nInsertPosition, sb.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    /**
     * Adds no text and only tags the range from startIndex to the builder's end with an
     * EmptyCharacterStyle. The index rule is the same as in appendDefaultSpanAt, and the context
     * is fetched only as a gate.
     */
    public static boolean appendIndentedItalicAt(int startIndex, @Nullable SpannableStringBuilder sb) {
        if (startIndex < 0 || TextUtils.isEmpty(sb) || startIndex >= sb.length()) return false;
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) return false;
        EmptyCharacterStyle emptyStyle = new EmptyCharacterStyle();
        sb.setSpan(emptyStyle, startIndex, sb.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    /**
     * Appends str as an underlined URLSpan. A tap shows the version dialog when showVersionDialog
     * is set, and otherwise offers the URL to a chain of handlers in a fixed order. auth, mucJid
     * and seq are used only by the version content preview handler.
     */
    public static boolean appendLinkWithHandlers(@Nullable String auth, @Nullable String mucJid, @Nullable String seq,
                                                 @Nullable SpannableStringBuilder sb, @Nullable SpannableStringBuilder str,
                                                 @Nullable String url, final boolean showVersionDialog,
                                                 @NonNull MessengerInstance messengerInstance) {
        if (sb == null || TextUtils.isEmpty(str) || TextUtils.isEmpty(url)) return false;
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) return false;
        int nInsertPosition = sb.length();
        sb.append(str);
        sb.setSpan(new URLSpan(url) {
            @Override
            public void onClick(View widget) {
                if (showVersionDialog) {
                    ImHelper.showVersionDialog();
                } else {
                    // The chain runs only when shouldSkipLink returns true. On false the tap is
                    // ignored, and updateDrawState uses the same call to pick the plain text color
                    // instead of the link color.
                    if (!ImHelper.shouldSkipLink(messengerInstance, getURL())) {
                        return;
                    }
                    if (messengerInstance != null) {
                        // Each step returns as soon as a handler reports that it took the URL, so
                        // order decides precedence: whiteboard or code 7, meeting, webinar,
                        // channel, version preview, docs or code 4, then mail or code 8. Instance
                        // type 1 uses the ImHelper handlers, while type 2 asks the app config
                        // whether to open the URL and then navigates internally with the same
                        // code.
                        if (messengerInstance.getInstConfig().getZmMessageInstType() == 1
                                && ImHelper.openWhiteboardLink(messengerInstance, url)) {
                            return;
                        }
                        if (messengerInstance.getInstConfig().getZmMessageInstType() == 2
                                && AppConfigHolder.getInstance().getConfig().openUrl(7,
                                url)) {
                            messengerInstance.navigateZoomInternalUrl(7, url);
                            return;
                        }
                        if (ImHelper.openMeetingLink(url)) {
                            return;
                        }
                        if (ImHelper.handleWebinarLink(url)) {
                            return;
                        }
                        if (ImHelper.handleChannelLink(url)) {
                            return;
                        }
                        if (ImHelper.openVersionContentPreview(auth, mucJid, seq, url)) {
                            return;
                        }
                        if (messengerInstance.getInstConfig().getZmMessageInstType() == 1
                                && ImHelper.openDocsLink(url)) {
                            return;
                        }
                        if (messengerInstance.getInstConfig().getZmMessageInstType() == 2
                                && AppConfigHolder.getInstance().getConfig().openUrl(4,
                                url)) {
                            messengerInstance.navigateZoomInternalUrl(4, url);
                            return;
                        }
                        if (messengerInstance.getInstConfig().getZmMessageInstType() == 1
                                && ImHelper.sendLinkAsMail(url)) {
                            return;
                        }
                        if (messengerInstance.getInstConfig().getZmMessageInstType() == 2
                                && AppConfigHolder.getInstance().getConfig().openUrl(8,
                                url)) {
                            messengerInstance.navigateZoomInternalUrl(8, url);
                            return;
                        }
                        // No handler took the URL, so it falls back to opening it as a plain link.
                        UiUtils.openUrl(widget.getContext(), getURL());
                    }
                }
            }

            // Underline is always on here, unlike the other links in this class; only the color
            // depends on shouldSkipLink.
            @Override
            public void updateDrawState(TextPaint ds) {
                Context context = ZmBaseApplication.getAppContext();
                if (context == null) return;
                if (!ImHelper.shouldSkipLink(messengerInstance, getURL())) {
                    ds.setColor(ContextCompat.getColor(context, R.color.zm_v2_txt_primary));
                } else {
                    ds.setColor(ContextCompat.getColor(context, R.color.zm_template_link));
                }
                ds.setUnderlineText(true);
            }
        }, nInsertPosition, sb.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    /**
     * Appends str in the link color with a TaggedForegroundSpan. A null or empty tag is stored as
     * an empty string, so getText on spans made here never returns null.
     */
    public static boolean appendTaggedColor(@Nullable SpannableStringBuilder sb, @Nullable SpannableStringBuilder str, @Nullable String tag) {
        if (sb == null || TextUtils.isEmpty(str)) return false;
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) return false;
        TaggedForegroundSpan span = new TaggedForegroundSpan(
                ContextCompat.getColor(context, R.color.zm_template_link),
                TextUtils.isEmpty(tag) ? "" : tag);
        int nInsertPosition = sb.length();
        sb.append(str);
        sb.setSpan(span, nInsertPosition, sb.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    /**
     * Same as appendContactMentionWhite except for the colors: the tagged background is the link
     * color, and the text is white both in the span and on every draw.
     */
    public static boolean appendContactMention(@Nullable SpannableStringBuilder sb,
                                         @Nullable SpannableStringBuilder str, @Nullable final String jid,
                                               @NonNull MessengerInstance messengerInstance) {
        if (sb == null || TextUtils.isEmpty(str) || TextUtils.isEmpty(jid)) return false;
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) return false;
        int nInsertPosition = sb.length();
        sb.append(str);
        sb.setSpan(new TaggedBackgroundSpan(ContextCompat.getColor(context, R.color.zm_template_link), jid), nInsertPosition,
                sb.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.zm_white)), nInsertPosition, sb.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
                if (zoomMessenger != null) {
                    final ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(jid);
                    ZoomBuddy me = zoomMessenger.getMyself();
                    // open the contact's details unless it is the current user
                    if (buddy != null && me != null && !TextUtils.equals(me.getJid(), jid)) {
                        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
                        if (mainService != null) {
                            mainService.addrBookItemDetailsActivity_show(widget, buddy);
                        }
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                Context context = ZmBaseApplication.getAppContext();
                if (context == null) return;
                ds.setColor(ContextCompat.getColor(context, R.color.zm_white));
                ds.setUnderlineText(false);
            }
        }, nInsertPosition, sb.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    public static boolean appendAtMention(@Nullable SpannableStringBuilder sb, @Nullable String str) {
        if (sb == null || TextUtils.isEmpty(str)) return false;
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) return false;
        BackgroundColorSpan span = new BackgroundColorSpan(ContextCompat.getColor(context, R.color.zm_template_link));
        int nInsertPosition = sb.length();
        String[] arr = str.split("\\|");
        if (arr.length < 2) {
            sb.append(str);
        } else {
            sb.append("@").append(arr[1]);
        }
        sb.setSpan(span, nInsertPosition, sb.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    /**
     * Appends a link whose value may take the form target|label. With two or more parts, the first
     * is the tap target and the second is the shown text; otherwise the whole value is both. A
     * leading pipe, as in |label, gives an empty target that falls through to the URLSpan branch.
     */
    public static boolean appendAutoLink(@Nullable SpannableStringBuilder sb, @Nullable String str) {
        if (sb == null || TextUtils.isEmpty(str)) return false;
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) return false;
        int nInsertPosition = sb.length();
        String nagivateUrl = null;
        String[] arr = str.split("\\|");
        if (arr.length > 1) {
            nagivateUrl = arr[0];
            sb.append(arr[1]);
        } else {
            nagivateUrl = str;
            sb.append(str);
        }
        // Targets starting with sip get only the link look: the click handler is empty, so a tap
        // does nothing. The prefix check is case-sensitive, so an upper-case SIP target takes the
        // URLSpan branch.
        if (nagivateUrl.startsWith("sip")) {
            sb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                }
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    Context context = ZmBaseApplication.getAppContext();
                    if (context == null) return;
                    ds.setColor(ContextCompat.getColor(context, R.color.zm_template_link));
                    ds.setUnderlineText(false);
                }
            }, nInsertPosition, sb.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (nagivateUrl.startsWith("mailto")) {
            // The target is copied to a final local so the click handler can capture it. It
            // becomes the ACTION_SENDTO URI without any prefix being added.
            final String finalNagivateUrl = nagivateUrl;
            sb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    //email
                    Uri uri = Uri.parse(finalNagivateUrl);
                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                    ActivityLauncher.startActivity(widget.getContext(), intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    Context context = ZmBaseApplication.getAppContext();
                    if (context == null) return;
                    ds.setColor(ContextCompat.getColor(context, R.color.zm_template_link));
                    ds.setUnderlineText(false);
                }
            }, nInsertPosition, sb.length(), SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {
            sb.setSpan(new URLSpan(nagivateUrl) {
                @Override
                public void onClick(View widget) {
                    UiUtils.openUrl(widget.getContext(), getURL());
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    Context context = ZmBaseApplication.getAppContext();
                    if (context == null) return;
                    ds.setColor(ContextCompat.getColor(context, R.color.zm_template_link));
                    ds.setUnderlineText(false);
                }
            }, nInsertPosition, sb.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return true;
    }

    /**
     * Appends str as a link-colored tap target that posts a MentionGroupEvent carrying the group
     * id on the shared EventBus. A null or empty groupId returns false before appending.
     */
    public static boolean appendEventLink(@Nullable SpannableStringBuilder sb, @Nullable SpannableStringBuilder str, @Nullable String groupId,
                                          @NonNull MessengerInstance messengerInstance) {
        if (sb == null || TextUtils.isEmpty(str) || TextUtils.isEmpty(groupId)) return false;
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) return false;
        int nInsertPosition = sb.length();
        sb.append(str);
        final String finalGroupId = groupId;
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                EventBus.getInstance().post(new MentionGroupEvent(finalGroupId));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                Context context = ZmBaseApplication.getAppContext();
                if (context == null) return;
                ds.setColor(ContextCompat.getColor(context, R.color.zm_template_link));
                ds.setUnderlineText(false);
            }
        }, nInsertPosition, sb.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    /**
     * Appends the label of a sessionId|label value, or the raw value when it has fewer than two
     * parts. The label becomes tappable only for a one-to-one session. The session is looked up
     * when the text is built, not at tap time, and its buddy is captured so a tap opens that
     * contact's details.
     */
    public static boolean appendSessionMention(@Nullable SpannableStringBuilder sb, @Nullable String str,
                                               @NonNull MessengerInstance messengerInstance) {
        if (sb == null || TextUtils.isEmpty(str)) return false;
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) return false;
        int nInsertPosition = sb.length();
        String[] arr = str.split("\\|");
        if (arr.length < 2) {
            sb.append(str);
        } else {
            sb.append(arr[1]);
            final String sessionId = arr[0];
            // Each early return here comes after the label was appended, so the method reports
            // true and the label stays plain text when the session id is empty, the messenger is
            // missing, the session is unknown or it is a group.
            if (TextUtils.isEmpty(sessionId)) {
                return true;
            }
            ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
            if (zoomMessenger != null) {
                ZoomChatSession s = zoomMessenger.getSessionById(sessionId);
                if (s == null || s.isGroup()) {
                    return true;
                }
                final ZoomBuddy buddy = s.getSessionBuddy();
                sb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
                        if (mainService == null) {
                            return;
                        }
                        mainService.addrBookItemDetailsActivity_show(widget, buddy);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        Context context = ZmBaseApplication.getAppContext();
                        if (context == null) return;
                        ds.setColor(ContextCompat.getColor(context, R.color.zm_template_link));
                        ds.setUnderlineText(false);
                    }
                }, nInsertPosition, sb.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return true;
    }

    /**
     * Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB and some color names. Any parse
     * failure, including a null string, returns false before str is appended, leaving sb
     * unchanged.
     */
    public static boolean appendColor(@Nullable SpannableStringBuilder sb, @Nullable SpannableStringBuilder str, @Nullable String color) {
        if (sb == null || TextUtils.isEmpty(str)) return false;
        int nColor;
        try {
            nColor = Color.parseColor(color);
        } catch (Exception e) {
            return false;
        }
        ForegroundColorSpan span = new ForegroundColorSpan(nColor);
        int nInsertPosition = sb.length();
        sb.append(str);
        sb.setSpan(span, nInsertPosition, sb.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

}
