package com.eldero.android.product.appproject.tljzwfw.home.search.bean;

/**
 * A keyword of the task search: a history entry (stored through KeyWordsBeanDao, one row per
 * keyword and mark) or a hot word from the server. mark names the search it belongs to, e.g.
 * "TLJ_SEARCH_TYPE"; time is the epoch millis of the search and orders the history.
 */
public class KeyWordsBean {

    private Long id;
    private String keyword;
    private String mark;
    private long time;

    public KeyWordsBean() {
    }

    public KeyWordsBean(Long id, String keyword, String mark, long time) {
        this.id = id;
        this.keyword = keyword;
        this.mark = mark;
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

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
