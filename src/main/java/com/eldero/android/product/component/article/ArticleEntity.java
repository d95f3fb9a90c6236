package com.eldero.android.product.component.article;

/**
 * The article of interfaces/infocontent.do, as ArticleParser reads it. time is epoch millis as a
 * string; message is the server's text when there is no content.
 */
public class ArticleEntity {
    private String title = "";
    private String titleSubText = "";
    private String source = "";
    private String time = "";
    private String content = "";
    private String downUrl = "";
    private String message = "";

    public ArticleEntity() {
    }

    ArticleEntity(String title, String titleSubText, String source, String time, String content, String downUrl, String message) {
        this.title = title;
        this.titleSubText = titleSubText;
        this.source = source;
        this.time = time;
        this.content = content;
        this.downUrl = downUrl;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleSubText() {
        return titleSubText;
    }

    public String getSource() {
        return source;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getMessage() {
        return message;
    }
}
