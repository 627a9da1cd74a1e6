/*
 * Orders chat search results so that the current user comes last among the tie-breakers. The
 * checks run in turn, and the first one that tells the two items apart decides the result.
 * Contacts go before non-contacts. For two non-contacts, local hits go before server hits. For two
 * contacts, names matching the keyword go first; when both match, local hits go first, and then
 * names passing the keyword match. Only pairs still tied after all of this reach the isMyself
 * check.
 */
package us.zoom.zimmsg.search.comparator;

import java.util.Comparator;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.chat.ChatItem;

public class MyselfAwareSearchComparator implements Comparator<ChatItem> {
    String keyword;

    public MyselfAwareSearchComparator(String keyword) {
        // The keyword is trimmed once here, so every comparison uses the same value; a null
        // keyword throws NullPointerException at construction.
        this.keyword = keyword.trim();
    }

    @Override
    public int compare(ChatItem o1, ChatItem o2) {
        // sort contact in the front
        boolean isContact1 = o1.isContact();
        boolean isContact2 = o2.isContact();
        if (isContact1 && !isContact2) {
            return -1;
        } else if (!isContact1 && isContact2) {
            return 1;
        }

        // sort un-contact from the local to the chat server in the back
        if (!isContact1 && !isContact2) {
            if (o1.isLocalSearch() && !o2.isLocalSearch()) {
                return -1;
            } else if (!o1.isLocalSearch() && o2.isLocalSearch()) {
                return 1;
            }
        }
        // sort contacts within the results
        if (isContact1 && isContact2) {
            // sort the matched contact in the front
            String name1 = o1.getDisplayName();
            String name2 = o2.getDisplayName();

            // isNameMatched decides the first split between contacts; the stricter
            // isKeywordMatched check below runs only when both names pass this one.
            boolean isFront1 = StringUtils.isNameMatched(name1, keyword);
            boolean isFront2 = StringUtils.isNameMatched(name2, keyword);

            if (isFront1 && !isFront2) {
                return -1;
            } else if (!isFront1 && isFront2) {
                return 1;
            } else if (isFront1 && isFront2) {
                // sort from local to the chat server
                if (o1.isLocalSearch() && !o2.isLocalSearch()) {
                    return -1;
                } else if (!o1.isLocalSearch() && o2.isLocalSearch()) {
                    return 1;
                }
                // sort the matched name in the front
                isFront1 = StringUtils.isKeywordMatched(keyword, name1, false);
                isFront2 = StringUtils.isKeywordMatched(keyword, name2, false);
                if (isFront1 && !isFront2) {
                    return -1;
                } else if (!isFront1 && isFront2) {
                    return 1;
                }
            }
        }

        // Any pair left equal above ends up here, including two contacts that match the same way.
        // Example: both names match, both are local, both pass isKeywordMatched, and only o1 is
        // myself, so the result is -1 and o1 sorts first.
        if (o1.isMyself() && !o2.isMyself()) {
            return -1;
        } else if (!o1.isMyself() && o2.isMyself()) {
            return 1;
        }
        return 0;
    }
}
