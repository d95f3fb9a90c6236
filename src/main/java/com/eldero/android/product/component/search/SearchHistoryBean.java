/*
 * A plain mutable record for one history row: its database id, the keyword and the time it was
 * saved.
 */
package com.eldero.android.product.component.search;

/**
 * A keyword of the info search history; time (epoch millis) orders the history.
 */
public class SearchHistoryBean {

    /**
     * Boxed so it can be null; SearchPresenter creates new entries with a null id before inserting
     * them.
     */
    private Long id;
    private String keyword;
    private long time;

    public SearchHistoryBean() {
    }

    public SearchHistoryBean(Long id, String keyword, long time) {
        this.id = id;
        this.keyword = keyword;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
