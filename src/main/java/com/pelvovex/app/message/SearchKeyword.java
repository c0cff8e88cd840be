package com.pelvovex.app.message;

/**
 * EventBus event carrying a keyword picked from the search suggestions.
 */
public class SearchKeyword {
    private String keyword;

    public SearchKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
