/*
 * Stand-in for the portal's server: the service endpoints. Tasks (task/getTaskList.do,
 * getTaskListByName.do), task favourites (favorite/*.do), the older app favourites
 * (interfaces/collect.do, cancelCollect.do, realCollect.do, inquireCollect.do), a user's records
 * (consult/*, complain/*, certificate/*, office/getOfficeList.do), feedback
 * (interfaces/feedback/uploadfeed.do and list.do), a user's evaluations (evaluate/getEvaluateByUid.do) and the
 * suggestion form pages the app opens (resources/html/suggest/index.html, complaint/index.html),
 * whose submissions join the complaints.
 */
package portal.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import static portal.server.PortalData.arr;
import static portal.server.PortalData.find;
import static portal.server.PortalData.millis;
import static portal.server.PortalData.now;
import static portal.server.PortalData.number;
import static portal.server.PortalData.obj;
import static portal.server.PortalData.page;
import static portal.server.PortalData.s;
import static portal.server.UserAnswers.fail;
import static portal.server.UserAnswers.ok;

final class ServiceAnswers {

    private final PortalData d;

    ServiceAnswers(PortalData d) {
        this.d = d;
    }

    void routes(Map<String, PortalServer.Handler> r) {
        r.put("task/getTaskList.do", this::taskPage);
        r.put("task/getTaskListByName.do", this::taskSearch);
        r.put("favorite/ifFavored.do", q -> q.p("userId").isEmpty() ? fail("param_error", "参数错误")
                : ok("", obj("ifFavored", favourites(q).contains(q.p("taskId")))));
        r.put("favorite/setFavorite.do", q -> q.p("userId").isEmpty() || q.p("taskId").isEmpty() ? fail("param_error", "参数错误")
                : ok(favourites(q).add(q.p("taskId")) ? "收藏成功" : "已收藏", null));
        r.put("favorite/unsetFavorite.do", q -> favourites(q).remove(q.p("taskId"))
                ? ok("已取消收藏", null) : fail("not_favored", "未收藏该事项"));
        r.put("interfaces/collect.do", this::collect);
        r.put("interfaces/cancelCollect.do", q -> collection(q).remove(q.p("collectId")) != null
                ? obj("result", true, "message", "取消收藏成功") : obj("result", false, "message", "未收藏"));
        r.put("interfaces/realCollect.do", q -> obj("result", collection(q).containsKey(q.p("collectId"))));
        r.put("interfaces/inquireCollect.do", this::collectionList);
        r.put("consult/getConsultByUid.do", q -> records(d.consults, q));
        r.put("consult/getConsultById.do", q -> recordDetail(d.consults, q.p("id")));
        r.put("complain/getComplainByUid.do", q -> records(d.complains, q));
        r.put("complain/getComplainById.do", q -> recordDetail(d.complains, q.p("id")));
        r.put("suggest/index.html", this::suggestionPage);
        r.put("complaint/index.html", this::suggestionPage);
        r.put("certificate/getCertificateListByHolderCode.do", this::certificates);
        r.put("certificate/getPhotoByCertificateID.do", q -> {
            JsonObject c = find(d.certificates, "certificateID", q.p("certificateID"));
            return c == null ? fail("not_found", "证照不存在") : ok("", obj("certificateID", s(c, "certificateID"), "file", s(c, "file")));
        });
        r.put("office/getOfficeList.do", this::offices);
        r.put("feedback/uploadfeed.do", this::feedback);
        r.put("feedback/list.do", this::feedbackList);
        r.put("evaluate/getEvaluateByUid.do", this::evaluations);
    }

    /** getEvaluateByUid.do: {success, params:{result:{rows:[{title, status, time}], total}}} of user_id, newest first, page by limit. */
    private JsonElement evaluations(PortalServer.Req q) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject e : d.evaluations) {
            if (!q.p("user_id").isEmpty() && q.p("user_id").equals(s(e, "user_id"))) {
                mine.add(obj("title", s(e, "title"), "status", s(e, "status"), "time", millis(s(e, "time"))));
            }
        }
        mine.sort(Comparator.comparingLong((JsonObject e) -> -number(s(e, "time"), 0)));
        return ok("", obj("result", obj("rows", arr(page(mine, q.i("page", 1), q.i("limit", 10))), "total", mine.size())));
    }

    /** getTaskList.do: {success, params:{taskList, total}} of page pagenum; success false past the end. */
    private JsonElement taskPage(PortalServer.Req q) {
        List<JsonObject> rows = page(d.tasks, q.i("pagenum", 1), q.i("pagesize", 10));
        if (rows.isEmpty()) {
            return fail("no_more", "暂无更多");
        }
        return ok("", obj("taskList", arr(copies(rows)), "total", d.tasks.size(), "pagenum", q.i("pagenum", 1)));
    }

    /** getTaskListByName.do: the tasks whose name holds "taskname" as {success, params:{taskList}}. */
    private JsonElement taskSearch(PortalServer.Req q) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject t : d.tasks) {
            if (s(t, "TASKNAME").contains(q.p("taskname"))) {
                hits.add(t.deepCopy());
            }
        }
        return ok("", obj("taskList", arr(hits), "total", hits.size()));
    }

    private LinkedHashSet<String> favourites(PortalServer.Req q) {
        return d.taskFavourites.computeIfAbsent(q.p("userId"), k -> new LinkedHashSet<>());
    }

    private LinkedHashMap<String, String> collection(PortalServer.Req q) {
        return d.collections.computeIfAbsent(q.p("userId") + "|" + q.p("type"), k -> new LinkedHashMap<>());
    }

    /** collect.do: userId favours collectId (an app id; infoName is its name). */
    private JsonElement collect(PortalServer.Req q) {
        if (q.p("userId").isEmpty() || q.p("collectId").isEmpty()) {
            return obj("result", false, "message", "参数错误");
        }
        collection(q).put(q.p("collectId"), q.p("infoName"));
        return obj("result", true, "message", "收藏成功");
    }

    /** inquireCollect.do: {result, resources:[apps]} of userId's favourites, in the order they were added. */
    private JsonElement collectionList(PortalServer.Req q) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, String> e : collection(q).entrySet()) {
            JsonObject app = find(d.apps, "appid", e.getKey());
            out.add(app != null ? d.appOut(app) : obj("appid", e.getKey(), "appname", e.getValue(), "url", "", "iconpath", "",
                    "lightapptype", "", "hudongtype", "", "isshowtopview", "", "isopen", ""));
        }
        return obj("result", true, "resources", arr(out));
    }

    /** get{Consult,Complain}ByUid.do: {success, params:{result:{rows, total}}} of user_id, newest first, page by limit. */
    private JsonElement records(List<JsonObject> all, PortalServer.Req q) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : all) {
            if (!q.p("user_id").isEmpty() && q.p("user_id").equals(s(c, "user_id"))
                    && (q.p("category_code").isEmpty() || q.p("category_code").equals(s(c, "cagegory_code")))) {
                mine.add(c);
            }
        }
        mine.sort(Comparator.comparingLong((JsonObject c) -> -number(millis(s(c, "create_time")), 0)));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : page(mine, q.i("page", 1), q.i("limit", 10))) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "title", "item_code", "item_title", "dep_id", "dep_name", "create_time",
                    "disposal_status", "cagegory_code"}) {
                o.addProperty(k, s(c, k));
            }
            rows.add(o);
        }
        return ok("", obj("result", obj("rows", arr(rows), "total", mine.size())));
    }

    /** get{Consult,Complain}ById.do: the record's question and follow-ups with their replies as rows. */
    private JsonElement recordDetail(List<JsonObject> all, String id) {
        JsonObject c = find(all, "id", id);
        if (c == null) {
            return fail("not_found", "记录不存在");
        }
        List<JsonObject> messages = new ArrayList<>();
        messages.add(c);
        messages.addAll(PortalData.list(c, "follow"));
        List<JsonObject> rows = new ArrayList<>();
        for (int k = 0; k < messages.size(); k++) {
            JsonObject m = messages.get(k);
            rows.add(obj("infoId", id + "-" + (k + 1), "title", s(m, "title"), "content", s(m, "content"),
                    "create_time", s(m, "create_time"), "reply_content", s(m, "reply_content"), "reply_time", s(m, "reply_time"),
                    "disposal_status", s(c, "disposal_status"), "feedback_code", s(c, "feedback_code")));
        }
        return ok("", obj("result", obj("rows", arr(rows))));
    }

    /** The suggestion / complaint page: GET shows the form for user_id, POST files it as a complaint. */
    private Object suggestionPage(PortalServer.Req q) {
        String user = q.p("user_id");
        String note = "";
        if ("POST".equals(q.method)) {
            if (find(d.users, "uid", user) == null) {
                note = "请先登录后再提交。";
            } else if (q.p("title").isEmpty() || q.p("content").isEmpty()) {
                note = "标题和内容不能为空。";
            } else {
                String id = "s" + (d.complains.size() + 1);
                d.complains.add(obj("id", id, "user_id", user, "cagegory_code", "02", "title", q.p("title"), "content", q.p("content"),
                        "item_code", "", "item_title", "", "dep_id", "d03", "dep_name", "国家铁路局综合司", "create_time", now(),
                        "disposal_status", "待处理", "feedback_code", "TS" + id.substring(1), "reply_content", "", "reply_time", ""));
                return PortalServer.Raw.html(htmlPage("提交成功", "<p>您的建议已提交（编号 " + id + "），可在“我的建议”中查看办理情况。</p>"));
            }
        }
        return PortalServer.Raw.html(htmlPage("我要建议", "<p>" + escape(note) + "</p><form method=\"post\">"
                + "<input type=\"hidden\" name=\"user_id\" value=\"" + escape(user) + "\"/>"
                + "<p>标题：<input name=\"title\"/></p><p>内容：<textarea name=\"content\"></textarea></p>"
                + "<p><button type=\"submit\">提交</button></p></form>"));
    }

    static String htmlPage(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + escape(title) + "</title></head><body><h3>" + escape(title) + "</h3>" + body + "</body></html>";
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** getCertificateListByHolderCode.do: {head:{status, message}, data:{dataList}} of holderCode, page by limit. */
    private JsonElement certificates(PortalServer.Req q) {
        if (q.p("holderCode").isEmpty()) {
            return obj("head", obj("status", "1", "message", "持证人编码不能为空"), "data", obj("dataList", arr(new ArrayList<JsonObject>())));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : d.certificates) {
            if (q.p("holderCode").equals(s(c, "holder"))) {
                rows.add(obj("certificateID", s(c, "certificateID"), "certificateNumber", s(c, "certificateNumber"),
                        "certificateType", s(c, "certificateType"), "file", s(c, "file"), "issueDate", s(c, "issueDate"),
                        "issueDept", s(c, "issueDept")));
            }
        }
        return obj("head", obj("status", "0", "message", "接口调用成功"), "data",
                obj("dataList", arr(page(rows, q.i("page", 1), q.i("limit", 10))), "total", rows.size()));
    }

    /** getOfficeList.do: {success, params:{officeList}} of applyercode, newest first, page by limit; APPLYDATE in epoch ms. */
    private JsonElement offices(PortalServer.Req q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : d.offices) {
            if (!q.p("applyercode").isEmpty() && q.p("applyercode").equals(s(o, "applyercode"))) {
                JsonObject row = o.deepCopy();
                row.remove("applyercode");
                row.addProperty("APPLYDATE", millis(s(o, "APPLYDATE")));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject o) -> -number(s(o, "APPLYDATE"), 0)));
        return ok("", obj("officeList", arr(page(rows, q.i("page", 1), q.i("limit", 10)))));
    }

    /**
     * feedback/uploadfeed.do (form): files the feedback; empty content is refused.
     */
    private JsonElement feedback(PortalServer.Req q) {
        if (q.p("content").isEmpty()) {
            return obj("result", false, "message", "反馈内容不能为空");
        }
        d.feedback.add(obj("iid", String.valueOf(d.feedback.size() + 1), "siteid", q.p("siteid").isEmpty() ? "1" : q.p("siteid"),
                "content", q.p("content"), "contact", q.p("contact"), "loginname", q.p("loginname"),
                "createtime", String.valueOf(System.currentTimeMillis())));
        return obj("result", true, "message", "提交成功，感谢您的反馈");
    }

    /**
     * feedback/list.do (form): loginname's feedback (the anonymous one's without) as {infolist}, newest
     * first, "page" at a time (type 2: those before sendtime).
     */
    private JsonElement feedbackList(PortalServer.Req q) {
        long before = "2".equals(q.p("type")) ? number(q.p("sendtime"), Long.MAX_VALUE) : Long.MAX_VALUE;
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> all = new ArrayList<>(d.feedback);
        all.sort(Comparator.comparingLong((JsonObject f) -> -number(s(f, "createtime"), 0)));
        for (JsonObject f : all) {
            if (rows.size() < q.i("page", 10) && number(s(f, "createtime"), 0) < before
                    && q.p("loginname").equals(s(f, "loginname"))) {
                rows.add(obj("iid", s(f, "iid"), "siteid", s(f, "siteid").isEmpty() ? "1" : s(f, "siteid"), "content", s(f, "content"),
                        "contact", s(f, "contact"), "createtime", s(f, "createtime"), "loginname", s(f, "loginname")));
            }
        }
        return obj("result", true, "infolist", arr(rows));
    }

    private static List<JsonObject> copies(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) {
            out.add(o.deepCopy());
        }
        return out;
    }
}
