/*
 * Turns a search reply into InfoBean objects, one per element of its infolist array, in array
 * order. Each key is read with optString or optInt, so a missing key gets a default instead of
 * failing: empty text, 0 for the counters and order fields, and 1 for iscomment. JSONException is
 * caught inside parserInfo and does not reach the caller.
 */
package com.eldero.android.product.component.search;

import com.eldero.android.product.component.infolist.InfoBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the answer of interfaces/searchinfolist.do: the rows of its "infolist" array, with the
 * keys of the other info lists (titleid, titletext, resourceid, url, infotype, listtype, ...);
 * pushinfolist.do has the same shape, with sendtime.
 */
public class SearchParser {

    /**
     * The rows found; an empty list when the answer is not JSON or has no rows.
     */
    public List<InfoBean> parserInfo(String response) {
        List<InfoBean> infos = new ArrayList<>();
        try {
            // optJSONArray gives null when infolist is missing or not an array. The loop condition
            // then stops at once and the list stays empty.
            JSONArray array = new JSONObject(response).optJSONArray("infolist");
            for (int i = 0; array != null && i < array.length(); i++) {
                // getJSONObject throws when an element is not an object, and the catch then ends
                // parsing with the rows read so far. For example, [obj, 5, obj] returns one row.
                JSONObject object = array.getJSONObject(i);
                InfoBean info = new InfoBean();
                info.setInfoId(object.optString("titleid", ""));
                info.setResourceId(object.optString("resourceid", ""));
                info.setInfotitle(object.optString("titletext", ""));
                info.setTitleSubtext(object.optString("titlesubtext", ""));
                info.setTime(object.optString("time", ""));
                info.setSendtime(object.optString("sendtime", ""));
                info.setSource(object.optString("source", ""));
                info.setImageurl(object.optString("imageurl", ""));
                info.setUrl(object.optString("url", ""));
                // optInt also converts numeric strings, so "orderid":"7" gives 7, while a
                // non-numeric value gives the fallback 0.
                info.setOrderId(object.optInt("orderid", 0));
                info.setTopId(object.optInt("topid", 0));
                info.setPoiLocation(object.optString("poilocation", ""));
                info.setPoitype(object.optString("poitype", ""));
                info.setAddress(object.optString("address", ""));
                info.setInfoType(object.optString("infotype", ""));
                info.setListType(object.optString("listtype", ""));
                info.setZtid(object.optString("ztid", ""));
                info.setZname(object.optString("zname", ""));
                info.setCommentcount(object.optInt("commentcount", 0));
                info.setIscomment(object.optInt("iscomment", 1));
                info.setAudiotime(object.optString("audiotime", ""));
                info.setAudiourl(object.optString("audiourl", ""));
                info.setTagname(object.optString("tagname", ""));
                info.setTagcolor(object.optString("tagcolor", ""));
                infos.add(info);
            }
        } catch (JSONException e) {
            // Only the stack trace is printed; the caller cannot tell a bad reply from one with no
            // rows.
            e.printStackTrace();
        }
        return infos;
    }
}
