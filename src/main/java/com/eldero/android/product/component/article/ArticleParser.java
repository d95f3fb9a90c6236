package com.eldero.android.product.component.article;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the answer of interfaces/infocontent.do: {title, titlesubtext, source, time, content,
 * downurl, message}. Missing keys read as ""; an answer that is not JSON gives an entity without
 * content whose message says so.
 */
public class ArticleParser {

    public ArticleEntity parserContent(String json) {
        try {
            JSONObject o = new JSONObject(json);
            return new ArticleEntity(o.optString("title"), o.optString("titlesubtext"), o.optString("source"),
                    o.optString("time"), o.optString("content"), o.optString("downurl"), o.optString("message"));
        } catch (JSONException | NullPointerException e) {
            return new ArticleEntity("", "", "", "", "", "", "数据解析失败");
        }
    }
}
