/*
 * Holds the outcome of a regex search: a found flag and the matched strings. Both can be set after
 * construction, so a search can start from a default and fill them in later.
 */
package com.belrozo.base.boost;

import java.util.List;

public class RegexSearchResult {
    private boolean isFound;
    /**
     * The list passed in is stored by reference as given.
     */
    private List<String> matchCases;

    public RegexSearchResult(boolean isFound, List<String> matchCases) {
        this.isFound = isFound;
        this.matchCases = matchCases;
    }

    public List<String> getMatchCases() {
        return matchCases;
    }

    public boolean isFound() {
        return isFound;
    }

    public void setFound(boolean found) {
        isFound = found;
    }

    public void setMatchCases(List<String> matchCases) {
        this.matchCases = matchCases;
    }

    @Override
    public String toString() {
        return "RegexSearchResult{" +
                "isFound=" + isFound +
                ", matchCases=" + matchCases +
                '}';
    }
}
