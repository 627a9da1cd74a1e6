/*
 * Remembers the last copied mention text and its session so that, when the same text is pasted
 * into a chat input, its mention spans can be rebuilt as commands. rememberMention stores one
 * snapshot with the text, its String hash and the session id. restoreMentions matches the pasted
 * text to that snapshot by hash and re-inserts each eligible MMMessageItemAtNameSpan through
 * CommandEditText.addCommand. The singleton holds a single snapshot, so each new copy replaces the
 * previous one.
 */
package us.zoom.zmsg.util;

import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.CommandEditText;
import us.zoom.zmsg.view.mm.MMMessageItemAtNameSpan;

/**
 * message copy paste with mention features
 */

public class CopyMentionMessageHelper {
   public static final String LOG_TAG = "MMCopyMentionMessageHelper";
   /**
    * Creation happens inside the synchronized getInstance, so only one helper is made even when
    * callers race.
    */
   private static volatile CopyMentionMessageHelper instance = null;

   /**
    * Replaced by every rememberMention call with non-empty text and session id.
    */
   private MentionSnapshot lastSnapshot;

   public static synchronized CopyMentionMessageHelper getInstance() {
      if (instance == null) {
         instance = new CopyMentionMessageHelper();
      }
      return instance;
   }

   private CopyMentionMessageHelper() {
   }

   public void rememberMention(CharSequence editable, String sessionId) {
      // Empty input returns early and leaves the previous snapshot in place.
      if (StringUtils.isEmptyOrNull(editable) || StringUtils.isEmptyOrNull(sessionId)) return;
      lastSnapshot = new MentionSnapshot(hashOf(editable.toString()), sessionId, editable);
   }

   private MentionSnapshot findSnapshot(CharSequence curStr) {
      if (StringUtils.isEmptyOrNull(curStr) || lastSnapshot == null) return null;
      // Only String.hashCode values are compared, not the text itself.
      if (lastSnapshot.getHash() != hashOf(curStr.toString())) return null;
      return lastSnapshot;
   }

   private static int hashOf(String s) {
      return s.hashCode();
   }

   /**
    * Limits v to the range 0..max; for example, clamp(-3, 10) is 0 and clamp(15, 10) is 10.
    */
   private static int clamp(int v, int max) {
      return Math.max(0, Math.min(v, max));
   }

   public void restoreMentions(ZoomMessenger zoomMessenger,
                               CharSequence curSeq,
                               CommandEditText chatInputEditText, String sessionId) {
      // Any exception, including one from a null messenger or from casting non-Spannable snapshot
      // text, is caught below and only logged.
      try {

         // Large groups are skipped before any snapshot lookup.
         if (zoomMessenger.isLargeGroup(sessionId)) return;
         if (StringUtils.isEmptyOrNull(curSeq) || StringUtils.isEmptyOrNull(sessionId)) return;

         MentionSnapshot snapshot = findSnapshot(curSeq);
         if (snapshot == null) {
            return;
         }

         CharSequence text = snapshot.getText();
         String oldSessionId = snapshot.getSessionId();
         boolean isSameSession = StringUtils.isSameString(oldSessionId, sessionId);
         // The stored text must be Spannable for this cast; span offsets are read from it, while
         // the mention text is read from curSeq.
         List<CharacterStyle> mentionSpans = getMentionSpans((Spannable) text);
         // Treats the paste as ending at the caret. Example: snapshot length 10 with the caret at
         // 25 gives a delta of 15, so a span starting at 3 is placed at 18.
         int cursorDelta = Math.max(chatInputEditText.getSelectionStart() - text.length(), 0);
         if (!CollectionUtils.isEmpty(mentionSpans)) {
            for (CharacterStyle span : mentionSpans) {
               if (!(span instanceof MMMessageItemAtNameSpan)) {
                  continue;
               }
               int actualType = ((MMMessageItemAtNameSpan) span).type;
               boolean canRestore = isMentionType(actualType);
               if (canRestore) {
                  final MMMessageItemAtNameSpan mentionNameSpan = (MMMessageItemAtNameSpan) span;
                  int start = mentionNameSpan.start;
                  // Extends the span end by one, caps it at the text length, adds one more and
                  // clamps again. Example: end 7 in a 20-char text gives min(8, 20) + 1 = 9.
                  int end = clamp(Math.min(mentionNameSpan.end + 1, curSeq.toString().length()) + 1, curSeq.toString().length());
                  String name = curSeq.subSequence(start, end).toString();
                  // Shifted positions are clamped to the input's current length, and end keeps the
                  // extracted name's length.
                  start = clamp(start + cursorDelta, chatInputEditText.getText().length());
                  end = clamp(name.length() + start, chatInputEditText.getText().length());
                  // Type 3 is replaced by a type-3 command and then falls into the type-4 branch.
                  // Type 4 is replaced only in the same session. Type 1 is replaced in the same
                  // session or when its JID belongs to the target session.
                  switch (actualType) {
                     case 3:
                        chatInputEditText.getText().delete(start, end);
                        chatInputEditText.addCommand(3, name, mentionNameSpan.jid, start);
                        // fall through
                     case 4:
                        if (isSameSession) {
                           chatInputEditText.getText().delete(start, end);
                           chatInputEditText.addCommand(2, name, mentionNameSpan.jid, start);
                        }
                        break;
                     case 1:
                        if (isSameSession || isJidInSession(zoomMessenger, sessionId, mentionNameSpan.jid)) {
                           chatInputEditText.getText().delete(start, end);
                           chatInputEditText.addCommand(2, name, mentionNameSpan.jid, start);
                        }
                        break;
                  }
               }
            }
         }
      } catch (Exception e) {
         Logger2.error(LOG_TAG, e.getMessage());
      }
   }


   /**
    * Collects every MMMessageItemAtNameSpan across the whole text in getSpans order; the list is
    * empty when there are none.
    */
   public static List<CharacterStyle> getMentionSpans(Spannable content) {
      MMMessageItemAtNameSpan[] spans = content.getSpans(0, content.length(), MMMessageItemAtNameSpan.class);
      List<CharacterStyle> spanList = new ArrayList<>();
      Collections.addAll(spanList, spans);
      return spanList;
   }

   /**
    * For a one-to-one session the JID must equal the session id itself; for a group, membership is
    * asked of the group. An unknown session or group gives false.
    */
   private boolean isJidInSession(ZoomMessenger zoomMessenger, String sessionId, String jid) {
      if (StringUtils.isEmptyOrNull(sessionId) || StringUtils.isEmptyOrNull(jid)) return false;
      ZoomChatSession sessionById = zoomMessenger.getSessionById(sessionId);
      if (sessionById == null) return false;
      if (!sessionById.isGroup()) {
         return TextUtils.equals(sessionId, jid);
      }
      ZoomGroup groupById = zoomMessenger.getGroupById(sessionId);
      if (groupById == null) return false;
      return groupById.isJidInGroup(jid);
   }

   /**
    * Returns null rather than an empty array when the text carries no spans interface.
    */
   public <T> T[] getSpans2(CharSequence text, Class<T> type) {
      if (text instanceof Spanned) {
         return ((Spanned) text).getSpans(0, text.length(), type);
      }
      return null;
   }

   private boolean isMentionType(int actualType) {
      return actualType == 3 ||
          actualType == 4 ||
          actualType == 1;
   }

   /**
    * Immutable holder for one copied text, its hash and the session it came from.
    */
   private static class MentionSnapshot {
      private final int hash;
      private final String sessionId;
      private final CharSequence text;

      public MentionSnapshot(int hash, String sessionId, CharSequence text) {
         this.hash = hash;
         this.sessionId = sessionId;
         this.text = text;
      }

      public CharSequence getText() {
         return text;
      }

      public String getSessionId() {
         return sessionId;
      }

      public int getHash() {
         return hash;
      }
   }
}
