/*
 * Turns the JSON body of the channel or column endpoint into a ColumnEntity holding the server
 * flag and a list of ResourceBean rows ready for insertion. The id argument is stamped on every
 * row as channelid when isChannel is true, and as cateid otherwise. That is the key the presenter
 * later deletes and queries by. Missing JSON keys fall back to defaults, and isShow is decided
 * here from the row position rather than read from the JSON.
 */
package com.eldero.android.product.component.column;

import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ColumnParser {

    public ColumnParser() {

    }

   //解析栏目信息
    public ColumnEntity parseCol(String str, String id, boolean isChannel) {
        ColumnEntity columnEntity = new ColumnEntity();
        // Null, empty or "{}" input returns null, which callers treat as nothing to do; any other
        // input returns an entity, even when parsing fails.
        if (str != null && !"".equals(str) && !"{}".equals(str)) {
            try {
                // A parse error is only printed; the entity keeps what was set before it, for
                // example a flag but no resource list, since the list is attached only after the
                // loop ends.
                JSONObject object = new JSONObject(str);
                columnEntity.setFlag(object.optString("flag",""));
                // A missing or non-array resource key leaves the entity's resource list unset
                // (null), not empty.
                JSONArray array = object.optJSONArray("resource");
                List<ResourceBean> resources = new ArrayList<>();
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.optJSONObject(i);
                        ResourceBean resourceBean = new ResourceBean();
                        resourceBean.setResourceId(jsonObject.optString("resourceid",""));
                        resourceBean.setInventtype(jsonObject.optString("inventtype",""));
                        resourceBean.setResourceName(jsonObject.optString("resourcename",""));
                        resourceBean.setCommonType(jsonObject.optString("commontype",""));
                        resourceBean.setHudongType(jsonObject.optString("hudongtype",""));
                        resourceBean.setParid(jsonObject.optString("parid",""));
                        if (isChannel) {
                            resourceBean.setChannelid(id);
                        } else {
                            resourceBean.setCateid(id);
                        }
                        resourceBean.setHudongUrl(jsonObject.optString("hudongurl",""));
                        resourceBean.setLightapptype(jsonObject.optString("lightapptype",""));
                        resourceBean.setLightappurl(jsonObject.optString("lightappurl",""));
                        resourceBean.setResourceType(jsonObject.optString("resourcetype",""));
                        resourceBean.setCateimgUrl(jsonObject.optString("cateimgurl",""));
                        resourceBean.setIslogin(jsonObject.optString("islogin",""));
                        resourceBean.setBannerid(jsonObject.optString("bannerid",""));
                        // orderid defaults to 0 and iscomment to 1 when the key is absent.
                        resourceBean.setOrderid(jsonObject.optInt("orderid",0));
                        resourceBean.setWeibotype(jsonObject.optString("weibotype",""));
                        resourceBean.setIscomment(jsonObject.optInt("iscomment",1));
                        resourceBean.setIssearch(jsonObject.optInt("issearch",0));
                        resourceBean.setTime(jsonObject.optString("time",""));
                        resourceBean.setIsshowtopview(jsonObject.optString("isshowtopview","0"));
                        resourceBean.setShowtype(jsonObject.optString("showtype","0"));
                        // 频道下前 SHOWCOLUMNNUM 个栏目默认展示
                        if (isChannel) {
                            // Position decides visibility; if SHOWCOLUMNNUM were 8, indexes 0 to 7
                            // would get "1" and index 8 onward "0".
                            if (i < BaseConfig.SHOWCOLUMNNUM) {
                                resourceBean.setIsShow("1");
                            }else {
                                resourceBean.setIsShow("0");
                            }
                        }else {
                            // Rows fetched for a column id all start hidden.
                            resourceBean.setIsShow("0");
                        }
                        resources.add(resourceBean);
                    }
                    columnEntity.setResource(resources);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return columnEntity;
        }
        return null;
    }
}
