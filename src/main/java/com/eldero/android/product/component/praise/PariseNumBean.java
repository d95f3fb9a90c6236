package com.eldero.android.product.component.praise;

/**
 * The counts of an info from interfaces/infocount.do (read with Gson): {"commentnum": "3", ...}.
 */
public class PariseNumBean {
    private String commentnum;

    public String getCommentnum() {
        return commentnum;
    }
}
