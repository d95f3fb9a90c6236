/*
 * Stand-in for the portal's server: the content endpoints (interfaces/*.do of splash, version,
 * channels, columns, info lists, search, articles, pictures, comments, praise, push messages and
 * their receipts, counts). Each answer is computed from PortalData and the request's parameters.
 */
package portal.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static portal.server.PortalData.arr;
import static portal.server.PortalData.b;
import static portal.server.PortalData.find;
import static portal.server.PortalData.flag;
import static portal.server.PortalData.list;
import static portal.server.PortalData.millis;
import static portal.server.PortalData.n;
import static portal.server.PortalData.number;
import static portal.server.PortalData.obj;
import static portal.server.PortalData.page;
import static portal.server.PortalData.s;

final class ContentAnswers {

    private final PortalData d;

    ContentAnswers(PortalData d) {
        this.d = d;
    }

    void routes(Map<String, PortalServer.Handler> r) {
        r.put("interfaces/splash.do", q -> splash());
        r.put("interfaces/version.do", this::version);
        r.put("interfaces/first.do", q -> channels());
        r.put("interfaces/getcomppage.do", this::homePage);
        r.put("interfaces/chancates.do", q -> columns(d.resourcesWhere("channelid", q.p("channelid"))));
        r.put("interfaces/cates.do", q -> columns(d.resourcesWhere("parid", q.p("cateid"))));
        r.put("interfaces/infolist.do", this::infoList);
        r.put("interfaces/infodetail.do", this::infoDetail);
        r.put("interfaces/searchinfolist.do", this::search);
        r.put("interfaces/infocontent.do", this::article);
        r.put("interfaces/pic.do", this::pictures);
        r.put("interfaces/infocount.do", q -> obj("commentnum", String.valueOf(d.commentsOf(q.p("titleid")).size()),
                "goodnum", String.valueOf(d.goods.getOrDefault(q.p("titleid"), 0))));
        r.put("interfaces/goodadd.do", this::praise);
        r.put("interfaces/commentlist.do", this::comments);
        r.put("interfaces/commentadd.do", this::addComment);
        r.put("interfaces/pushinfolist.do", this::messages);
        r.put("info/receipt.do", this::receipt);
        r.put("interfaces/getAllCount.do", q -> obj("allCount", d.portal.getAsJsonObject("counts").deepCopy()));
    }

    /** splash.do: {flag, pics:[{picurl, link, text}]}. */
    private JsonElement splash() {
        JsonArray pics = arr(list(d.portal, "splash"));
        return obj("flag", flag(pics), "pics", pics);
    }

    /**
     * version.do: hasnew 0 (none), 1 (optional) or 2 (forced) for the client's "version"; the newest
     * version is the data's newversion, or the system property jmportal.newversion when set.
     */
    private JsonElement version(PortalServer.Req q) {
        JsonObject v = d.portal.getAsJsonObject("version");
        String newest = System.getProperty("jmportal.newversion", s(v, "newversion"));
        String hasnew = compareVersions(newest, q.p("version")) > 0 ? (b(v, "force") ? "2" : "1") : "0";
        String apk = "0".equals(hasnew) ? "" : "{base}download/" + s(v, "apk").replace(".apk", "-" + newest + ".apk");
        return obj("hasnew", hasnew, "downloadurl", apk, "html", s(v, "html"),
                "updatemsg", obj("newversion", newest, "prompt", s(v, "prompt")));
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? number(x[i], 0) : 0, r = i < y.length ? number(y[i], 0) : 0;
            if (p != r) {
                return p > r ? 1 : -1;
            }
        }
        return 0;
    }

    /** first.do: {flag, channels:[ChannelBean fields]}. */
    private JsonElement channels() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : d.channels) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "name", "type", "channeltype", "coltype", "commontype", "bannerid",
                    "inventtype", "lightappurl", "firstpic"}) {
                o.addProperty(k, s(c, k));
            }
            o.addProperty("issearch", s(c, "issearch").isEmpty() ? "0" : s(c, "issearch"));
            out.add(o);
        }
        JsonArray a = arr(out);
        return obj("flag", flag(a), "channels", a);
    }

    /** getcomppage.do: the channel's sections, each with its first infos (type 2) or its apps (type 3). */
    private JsonElement homePage(PortalServer.Req q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : d.resourcesWhere("channelid", q.p("channelid"))) {
            JsonObject o = d.resourceOut(r);
            List<JsonObject> infos = new ArrayList<>();
            List<JsonObject> apps = new ArrayList<>();
            if ("2".equals(s(r, "resourcetype"))) {
                for (JsonObject i : page(d.infosOf(s(r, "resourceid")), 1, n(r, "homecount", 4))) {
                    infos.add(d.infoOut(i, s(r, "resourceid")));
                }
            } else if (r.has("apps")) {
                for (JsonElement id : r.getAsJsonArray("apps")) {
                    JsonObject app = find(d.apps, "appid", id.getAsString());
                    if (app != null) {
                        apps.add(d.appOut(app));
                    }
                }
            }
            o.add("infos", arr(infos));
            o.add("apps", arr(apps));
            out.add(o);
        }
        JsonArray a = arr(out);
        return obj("flag", flag(a), "resource", a);
    }

    /** chancates.do (a channel's columns) and cates.do (a column's sub-columns): {flag, resource}. */
    private JsonElement columns(List<JsonObject> resources) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : resources) {
            out.add(d.resourceOut(r));
        }
        JsonArray a = arr(out);
        return obj("flag", flag(a), "resource", a);
    }

    /**
     * infolist.do: {flag, infolist} of the column(s) in resourceid, "page" items at a time. Type 2
     * (load more) gives the items after the one whose topid/orderid the client sends.
     */
    private JsonElement infoList(PortalServer.Req q) {
        String rid = q.p("resourceid");
        List<JsonObject> all = rid.isEmpty() ? new ArrayList<>() : d.infosOf(rid);
        List<JsonObject> rows = new ArrayList<>();
        boolean more = "2".equals(q.p("type")) && !q.p("orderid").isEmpty();
        int topid = q.i("topid", 0), orderid = q.i("orderid", 0), count = q.i("page", 10);
        for (JsonObject i : all) {
            int t = n(i, "topid", 0), o = n(i, "orderid", 0);
            if (rows.size() < count && (!more || t < topid || t == topid && o > orderid)) {
                rows.add(d.infoOut(i, rid));
            }
        }
        List<JsonObject> whole = new ArrayList<>();
        for (JsonObject i : all) {
            whole.add(d.infoOut(i, rid));
        }
        return obj("flag", flag(arr(whole)), "infolist", arr(rows));
    }

    /** infodetail.do: the list item of one info. */
    private JsonElement infoDetail(PortalServer.Req q) {
        JsonObject info = d.info(q.p("titleid"));
        return info == null ? obj("message", "信息不存在或已删除") : d.infoOut(info, q.p("resourceid"));
    }

    /** searchinfolist.do: {infolist} of the infos whose title or summary holds keyword, page by num. */
    private JsonElement search(PortalServer.Req q) {
        String key = q.p("keyword").toLowerCase();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject i : d.infosOf(q.p("resourceid"))) {
            if ((s(i, "titletext") + "\n" + s(i, "titlesubtext")).toLowerCase().contains(key)) {
                hits.add(d.infoOut(i, q.p("resourceid")));
            }
        }
        return obj("infolist", arr(page(hits, q.i("page", 1), q.i("num", 10))));
    }

    /**
     * infocontent.do: the article of titleid, or the first info of resourceid when titleid is empty
     * (a single-info column): {titleid, resourceid, title, titlesubtext, source, time, infotype, content,
     * downurl, message}.
     */
    private JsonElement article(PortalServer.Req q) {
        JsonObject info = q.p("titleid").isEmpty()
                ? (q.p("resourceid").isEmpty() || d.infosOf(q.p("resourceid")).isEmpty() ? null : d.infosOf(q.p("resourceid")).get(0))
                : d.info(q.p("titleid"));
        if (info == null) {
            return obj("content", "", "message", "信息不存在或已删除");
        }
        return obj("titleid", s(info, "titleid"), "resourceid", d.matchingResource(info, q.p("resourceid")),
                "title", s(info, "titletext"), "titlesubtext", s(info, "titlesubtext"), "source", s(info, "source"),
                "time", millis(s(info, "time")), "infotype", s(info, "infotype"), "content", s(info, "content"),
                "downurl", "{base}share/" + s(info, "titleid") + ".html", "message", "");
    }

    /** pic.do: {titleid, titletext, downurl, pics:[{titleid, picurl, titletext, titlesubtext}]}. */
    private JsonElement pictures(PortalServer.Req q) {
        JsonObject info = d.info(q.p("titleid"));
        List<JsonObject> pics = new ArrayList<>();
        if (info != null) {
            List<JsonObject> own = list(info, "pics");
            for (int k = 0; k < own.size(); k++) {
                pics.add(obj("titleid", s(info, "titleid") + "-" + (k + 1), "picurl", s(own.get(k), "picurl"),
                        "titletext", s(own.get(k), "titletext"), "titlesubtext", s(own.get(k), "titlesubtext")));
            }
        }
        return obj("titleid", q.p("titleid"), "titletext", s(info, "titletext"),
                "downurl", info == null ? "" : "{base}share/" + s(info, "titleid") + ".html", "pics", arr(pics),
                "message", info == null ? "信息不存在或已删除" : "");
    }

    /** goodadd.do: one more praise for titleid. */
    private JsonElement praise(PortalServer.Req q) {
        if (d.info(q.p("titleid")) == null) {
            return obj("result", false, "message", "信息不存在或已删除");
        }
        int goods = d.goods.getOrDefault(q.p("titleid"), 0) + 1;
        d.goods.put(q.p("titleid"), goods);
        return obj("result", true, "message", "点赞成功", "goodnum", String.valueOf(goods));
    }

    /** commentlist.do: {commentlist} of titleid, newest first, "page" at a time, older than commentid. */
    private JsonElement comments(PortalServer.Req q) {
        long before = number(q.p("commentid"), 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : d.commentsOf(q.p("titleid"))) {
            if (rows.size() < q.i("page", 10) && (before <= 0 || n(c, "commentid", 0) < before)) {
                rows.add(obj("commentid", s(c, "commentid"), "titleid", s(c, "titleid"), "lgname", s(c, "lgname"),
                        "context", s(c, "context"), "address", s(c, "address"), "time", s(c, "time")));
            }
        }
        return obj("commentlist", arr(rows));
    }

    /** commentadd.do (form): stores the comment; commentlist and infocount show it. */
    private JsonElement addComment(PortalServer.Req q) {
        if (d.info(q.p("titleid")) == null) {
            return obj("result", false, "message", "信息不存在或已删除");
        }
        if (q.p("context").isEmpty()) {
            return obj("result", false, "message", "评论内容不能为空");
        }
        int id = d.comments.size() + 1;
        d.comments.add(obj("commentid", id, "titleid", q.p("titleid"), "lgname", q.p("lgname").isEmpty() ? "匿名用户" : q.p("lgname"),
                "context", q.p("context"), "address", q.p("address"), "time", String.valueOf(System.currentTimeMillis())));
        return obj("result", true, "message", "评论成功", "commentid", String.valueOf(id));
    }

    /**
     * pushinfolist.do: {flag, infolist} of pushed infos, newest sendtime first, "page" at a time; type 2
     * gives those sent before sendtime. isread is "1" once the device (uuid) sent a receipt.
     */
    private JsonElement messages(PortalServer.Req q) {
        List<JsonObject> sent = new ArrayList<>(d.messages);
        sent.sort(Comparator.comparingLong((JsonObject m) -> -number(millis(s(m, "sendtime")), 0)));
        long before = "2".equals(q.p("type")) ? number(q.p("sendtime"), Long.MAX_VALUE) : Long.MAX_VALUE;
        List<JsonObject> rows = new ArrayList<>(), whole = new ArrayList<>();
        for (JsonObject m : sent) {
            JsonObject info = d.info(s(m, "titleid"));
            if (info == null) {
                continue;
            }
            JsonObject o = d.infoOut(info, "");
            o.addProperty("sendtime", millis(s(m, "sendtime")));
            o.addProperty("isread", d.receipts.contains(s(info, "titleid") + "|" + q.p("uuid")) ? "1" : "0");
            whole.add(o);
            if (rows.size() < q.i("page", 10) && number(millis(s(m, "sendtime")), 0) < before) {
                rows.add(o);
            }
        }
        return obj("flag", flag(arr(whole)), "infolist", arr(rows));
    }

    /** info/receipt.do (form): the device (uuid) has read the pushed info (infoid). */
    private JsonElement receipt(PortalServer.Req q) {
        if (d.info(q.p("infoid")) == null) {
            return obj("result", false, "message", "信息不存在");
        }
        d.receipts.add(q.p("infoid") + "|" + q.p("uuid"));
        return obj("result", true, "message", "回执已记录");
    }
}
