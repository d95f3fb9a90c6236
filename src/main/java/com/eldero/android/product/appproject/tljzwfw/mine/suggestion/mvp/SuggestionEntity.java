package com.eldero.android.product.appproject.tljzwfw.mine.suggestion.mvp;

/**
 * One row of the user's suggestion list ("rows" of complain/getComplainByUid.do), filled by
 * SuggestionPresenter with "" for absent keys. The advisory list uses the same row.
 */
public class SuggestionEntity {

    private String item_code;
    private String dep_id;
    private String disposal_status;
    private String create_time;
    private String category_code;
    private String id;
    private String title;
    private String dep_name;
    private String item_title;

    public void setItem_code(String item_code) {
        this.item_code = item_code;
    }

    public void setDep_id(String dep_id) {
        this.dep_id = dep_id;
    }

    public String getDisposal_status() {
        return disposal_status;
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

    /**
     * Filled from the "cagegory_code" key of the response row.
     */
    public void setCategory_code(String category_code) {
        this.category_code = category_code;
    }

    /**
     * The id the detail screen asks for.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDep_name(String dep_name) {
        this.dep_name = dep_name;
    }

    public void setItem_title(String item_title) {
        this.item_title = item_title;
    }
}
