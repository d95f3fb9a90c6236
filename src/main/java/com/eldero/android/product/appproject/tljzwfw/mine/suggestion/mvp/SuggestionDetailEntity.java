package com.eldero.android.product.appproject.tljzwfw.mine.suggestion.mvp;

/**
 * One message of a suggestion's detail (the question or a follow-up, with its reply), a row of
 * complain/getComplainById.do. The advisory detail uses the same row.
 */
public class SuggestionDetailEntity {

    private String infoId;
    private String disposal_status;
    private String create_time;
    private String feedback_code;
    private String reply_time;
    private String title;
    private String reply_content;
    private String content;

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setDisposal_status(String disposal_status) {
        this.disposal_status = disposal_status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setFeedback_code(String feedback_code) {
        this.feedback_code = feedback_code;
    }

    public void setReply_time(String reply_time) {
        this.reply_time = reply_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Empty while the message is not answered yet.
     */
    public String getReply_content() {
        return reply_content;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
