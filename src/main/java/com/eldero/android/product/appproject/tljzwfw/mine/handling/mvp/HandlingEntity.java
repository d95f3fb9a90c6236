/*
 * Holds one handled-item row as plain strings, which HandlingPresenter fills from a single
 * officeList JSON item. The parser passes an empty string as the default for every key it reads,
 * so parsed rows carry empty strings rather than nulls for absent keys.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.handling.mvp;

public class HandlingEntity {

    private String task_code;
    private String task_name;
    /**
     * Holds the apply date already formatted by TimeUtils.formatDate3 from the numeric APPLYDATE
     * text, or an empty string when that key is absent or empty.
     */
    private String apply_data;
    private String org_name;
    /**
     * Kept as the raw RESULTDATE text, unlike apply_data, which is formatted before it is stored.
     */
    private String result_date;
    private String result_type;
    private String handle_username;
    /**
     * Filled by the presenter from the item's PROJECTNO value.
     */
    private String row_guid;

    public String getResult_type() {
        return result_type;
    }

    public void setResult_type(String result_type) {
        this.result_type = result_type;
    }

    public String getTask_code() {
        return task_code;
    }

    public void setTask_code(String task_code) {
        this.task_code = task_code;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getApply_data() {
        return apply_data;
    }

    public void setApply_data(String apply_data) {
        this.apply_data = apply_data;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getResult_date() {
        return result_date;
    }

    public void setResult_date(String result_date) {
        this.result_date = result_date;
    }

    public String getHandle_username() {
        return handle_username;
    }

    public void setHandle_username(String handle_username) {
        this.handle_username = handle_username;
    }

    public String getRow_guid() {
        return row_guid;
    }

    public void setRow_guid(String row_guid) {
        this.row_guid = row_guid;
    }
}
