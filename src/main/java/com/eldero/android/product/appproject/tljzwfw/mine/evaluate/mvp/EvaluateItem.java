package com.eldero.android.product.appproject.tljzwfw.mine.evaluate.mvp;

/**
 * One of the user's evaluations ("rows" of evaluate/getEvaluateByUid.do): the task evaluated, the
 * overall rating "1" (very satisfied) to "5" (very dissatisfied) and the time in epoch millis.
 */
public class EvaluateItem {

    private String title;
    private String status;
    private String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
