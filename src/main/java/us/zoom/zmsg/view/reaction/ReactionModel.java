/*
 * Derives a message's reaction bar state from a MessageItem: visibility, enablement, shortcut
 * apps, the sorted reaction list, and the pinned, locked and expanded flags. updateReactions
 * drives everything. It applies ReactionUtils rules and the two private builders, then reports
 * whether anything changed and clears the pending requests.
 */
package us.zoom.zmsg.view.reaction;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.zmsg.chatapp.model.ChatAppInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.proto.ChatMessageOptions;
import us.zoom.zmsg.proto.MessageDiffKey;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.ReactionEntry;
import us.zoom.zmsg.view.reactions.ReactionUtils;

public class ReactionModel extends ChatMessageOptions {

  /**
   * Orders entries by ascending getTime(). Collections.sort is stable, so entries with equal times
   * keep their input order.
   */
  private static class ReactionComparator implements Comparator<ReactionEntry> {

    @Override
    public int compare(ReactionEntry o1, ReactionEntry o2) {
      long intervalTime = o1.getTime() - o2.getTime();
      if (intervalTime > 0) {
        return 1;
      } else if (intervalTime < 0) {
        return -1;
      } else {
        return 0;
      }
    }
  }


  /**
   * Returns null when no shortcut passes the filter. A shortcut is dropped if the message is
   * hidden, if the session is a PMC group and the shortcut is disabled in CMC, or if the session
   * is E2E and the shortcut is disabled in ACE. Both session checks run again for each shortcut.
   */
  private MessageDiffKey.ChatAppKey buildReactionModel(MessageItem message, MessengerInstance messenger) {
    List<ChatAppInfo> models = ReactionUtils.filterShortcuts(message, opt -> {
      boolean isE2e = messenger.isE2EChat(message.sessionId);
      boolean isPMC = ReactionUtils.isPmcGroup(messenger, message.sessionId);
      return !message.isHidden()
          && !(isPMC && opt.getIsDisableInCMC())
          && !(isE2e && opt.getIsDisableInACE());
    });

    if (CollectionUtils.isEmpty(models)) {
      return null;
    }

    MessageDiffKey.ChatAppKey diff = new MessageDiffKey.ChatAppKey();
    final int size = models.size();

    // One model fills only primary, and two fill primary and secondary. With three or more, extras
    // is a view of every model after the first, and secondary is not assigned.
    diff.primary = models.get(0);

    if (size == 1) {
      return diff;
    }

    if (size == 2) {
      diff.secondary = models.get(1);
      return diff;
    }

    diff.extras = models.subList(1, models.size());

    return diff;
  }

  public boolean updateReactions(MessageItem item, MessengerInstance messengerInstance) {
    final boolean canReact = ReactionUtils.canReact(item);
    final boolean isReactionEnabled = ReactionUtils.isReactionEnabled(item);

    setVisible(item.isThread);
    // Enabled when either rule passes, even when visible is false for a non-thread item.
    setEnabled(canReact || isReactionEnabled);

    if (canReact && ReactionUtils.hasThreadShortcuts(item)) {
      MessageDiffKey.ChatAppKey reactionModel = buildReactionModel(item, messengerInstance);
      // May still be null when every shortcut is filtered out.
      setSenderInfo(reactionModel);
    } else {
      setSenderInfo((MessageDiffKey.ChatAppKey) null);
    }

    MessageDiffKey.MessageItemKey reactions = null;
    if (ReactionUtils.isReactionAllowed(item)) {
      reactions = buildSortedReactions(item);
    }

    setItems(reactions);

    boolean isPinned = ReactionUtils.canShowReactionBar(item);

    // Threads pin on canShowReactionBar alone. Other messages also need at least one kept
    // reaction, so one whose reactions all have a zero count stays unpinned.
    if (item.isThread) {
      setPinned(isPinned);
    } else {
      boolean hasReactions = reactions != null && !reactions.items.isEmpty();
      setPinned(isPinned && hasReactions);
    }

    final boolean isLocked = ReactionUtils.canAddReaction(item);

    setLocked(isLocked);
    boolean shouldShow = item.isThread && (isLocked || isPinned || ReactionUtils.isPmcBlocked(item));

    setExpanded(shouldShow);
    // Captured before requests is cleared, so the clear cannot change the returned value.
    final boolean changed = isChanged();

    requests.clear();

    return changed;
  }

  @Override
  public String getKey() {
    return "";
  }

  /**
   * Returns null for a null or empty list. Null entries, zero counts and an entry whose emoji
   * equals the last kept entry's non-null emoji are skipped. Only neighbours are compared, so A,
   * B, A keeps all three, while A, A, B keeps A and B.
   */
  private MessageDiffKey.MessageItemKey buildSortedReactions(MessageItem item) {
    List<ReactionEntry> reactions = item.getReactions();

    if (CollectionUtils.isEmpty(reactions)) {
      return null;
    }

    ReactionEntry pre = null;
    MessageDiffKey.MessageItemKey itemKey = new MessageDiffKey.MessageItemKey();

    for (ReactionEntry reaction : reactions) {
      if (reaction == null || reaction.getCount() == 0
          || (pre != null && pre.getEmoji() != null
          && Objects.equals(pre.getEmoji(), reaction.getEmoji()))) {
        continue;
      }

      itemKey.addItem(reaction);

      pre = reaction;
    }

    Collections.sort(itemKey.items, new ReactionComparator());
    return itemKey;
  }
}
