/*
 * Stand-in for the portal's server: the sign-in endpoints. A plain sign-in stand-in: it accepts a
 * user of users.json with the right password (and, on a device not yet known, the right SMS code),
 * refuses the rest, and keeps sessions, authorised devices and avatars in memory. Covers
 * user/{gr,fr}login.do, {gr,fr}LoginSendCode.do, {gr,fr}LoginValiCode.do, getOnlineUser.do,
 * getUserInfoByUid.do, getTokenByAppsession.do, {gr,fr}logout.do, the JS-SDK's jmopen
 * interfaces/getticket.do, and the older user/user_activate.do and uploadheadpic.do; and the app's
 * confirmation of a scanned web login (user/checkUser.do, scanLogin.do).
 */
package portal.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static portal.server.PortalData.b;
import static portal.server.PortalData.find;
import static portal.server.PortalData.md5;
import static portal.server.PortalData.obj;
import static portal.server.PortalData.s;

final class UserAnswers {

    /** The code TljUserPresenter takes as "this device must be authorised first". */
    static final String NEED_AUTH = "idvalidation_deviceid_unauth";

    private final PortalData d;

    UserAnswers(PortalData d) {
        this.d = d;
    }

    void routes(Map<String, PortalServer.Handler> r) {
        r.put("user/grlogin.do", q -> login(q, "gr"));
        r.put("user/frlogin.do", q -> login(q, "fr"));
        r.put("user/grLoginSendCode.do", q -> sendCode(q, "gr"));
        r.put("user/frLoginSendCode.do", q -> sendCode(q, "fr"));
        r.put("user/grLoginValiCode.do", q -> validateCode(q, "gr"));
        r.put("user/frLoginValiCode.do", q -> validateCode(q, "fr"));
        r.put("user/getOnlineUser.do", q -> sessionUser(d.userOfSession("token", q.p("token"))));
        r.put("user/getTokenByAppsession.do", q -> sessionUser(d.userOfSession("appsession", q.p("appsession"))));
        r.put("user/getUserInfoByUid.do", q -> {
            JsonObject u = find(d.users, "uid", q.p("uid"));
            return u == null ? fail("user_not_found", "用户不存在") : ok("", d.signIn(u, false));
        });
        r.put("user/grlogout.do", this::logout);
        r.put("user/frlogout.do", this::logout);
        r.put("interfaces/getticket.do", this::ticket);
        r.put("user/user_activate.do", q -> {
            if (q.p("uname").isEmpty()) {
                return obj("result", false, "message", "用户名为空");
            }
            return obj("result", true, "message", "状态已更新", "state", q.p("state"));
        });
        r.put("interfaces/uploadheadpic.do", this::uploadAvatar);
        r.put("heads", this::avatar);
        r.put("user/checkUser.do", q -> {
            JsonObject u = d.user(q.p("loginname"));
            return u != null && s(u, "usertype").equals("2".equals(q.p("logtype")) ? "fr" : "gr") ? ok("", null)
                    : fail("user_not_found", "用户不存在");
        });
        r.put("user/scanLogin.do", this::scanLogin);
    }

    /** scanLogin.do: confirms the web login of the scanned code for the session of appsession. */
    private JsonElement scanLogin(PortalServer.Req q) {
        JsonObject u = d.userOfSession("appsession", q.p("appsession"));
        if (u == null) {
            return fail("token_invalid", "登录已失效，请重新登录");
        }
        if (q.p("code").isEmpty()) {
            return fail("code_invalid", "二维码已失效，请刷新后重新扫描");
        }
        return ok("登录成功", null);
    }

    /** {success:true, code:"0", message, params}. */
    static JsonObject ok(String message, JsonElement params) {
        return obj("success", true, "code", "0", "message", message, "params", params);
    }

    static JsonObject fail(String code, String message) {
        return obj("success", false, "code", code, "message", message);
    }

    /**
     * {gr,fr}login.do: loginname (or phone) and password of a user of that type, posted as a form
     * (a GET is refused, it would put the password in the URL). A user whose devices
     * are checked and who signs in on an unknown deviceid gets NEED_AUTH with a serialnum and the
     * masked phone; the SMS code then authorises the device.
     */
    private JsonElement login(PortalServer.Req q, String type) {
        if (!"POST".equals(q.method)) {
            return fail("method_not_allowed", "请以POST方式提交登录信息");
        }
        JsonObject u = d.user(q.p("loginname"));
        if (u == null || !q.p("password").equals(s(u, "password"))) {
            return fail("login_failed", "用户名或密码错误");
        }
        if (!type.equals(s(u, "usertype"))) {
            return fail("login_failed", "gr".equals(type) ? "该账号为法人账号，请使用法人登录" : "该账号为个人账号，请使用个人登录");
        }
        if (b(u, "checkdevice") && !known(u, q.p("deviceid"))) {
            String serial = d.nextSerial("SN");
            d.pendingDevices.put(serial, obj("uid", s(u, "uid"), "deviceid", q.p("deviceid"), "usertype", type, "sent", false));
            return obj("success", false, "code", NEED_AUTH, "message", "当前设备未认证，请进行短信验证",
                    "params", obj("serialnum", serial, "mobilephone", mask(s(u, "mobilephone"))));
        }
        return ok("登录成功", d.signIn(u, true));
    }

    private static boolean known(JsonObject u, String deviceid) {
        if (u.has("devices")) {
            for (JsonElement e : u.getAsJsonArray("devices")) {
                if (e.getAsString().equals(deviceid)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    /** {gr,fr}LoginSendCode.do: sends the user's code for a serialnum the login handed out. */
    private JsonElement sendCode(PortalServer.Req q, String type) {
        JsonObject pending = d.pendingDevices.get(q.p("serialnum"));
        if (pending == null || !type.equals(s(pending, "usertype"))) {
            return fail("serialnum_invalid", "流水号无效，请重新登录");
        }
        pending.addProperty("sent", true);
        JsonObject u = find(d.users, "uid", s(pending, "uid"));
        return ok("验证码已发送至" + mask(s(u, "mobilephone")), null);
    }

    /** {gr,fr}LoginValiCode.do: the right code authorises the device and signs the user in. */
    private JsonElement validateCode(PortalServer.Req q, String type) {
        JsonObject pending = d.pendingDevices.get(q.p("serialnum"));
        if (pending == null || !type.equals(s(pending, "usertype")) || !b(pending, "sent")) {
            return fail("serialnum_invalid", "流水号无效，请重新获取验证码");
        }
        JsonObject u = find(d.users, "uid", s(pending, "uid"));
        if (!q.p("code").equals(s(u, "smscode"))) {
            return fail("code_error", "验证码错误");
        }
        d.pendingDevices.remove(q.p("serialnum"));
        if (!u.has("devices")) {
            u.add("devices", new JsonArray());
        }
        u.getAsJsonArray("devices").add(s(pending, "deviceid"));
        return ok("认证成功", d.signIn(u, true));
    }

    /** getOnlineUser.do (token) and getTokenByAppsession.do (appsession): the session's user. */
    private JsonElement sessionUser(JsonObject u) {
        return u == null ? fail("token_invalid", "登录已失效，请重新登录") : ok("", d.signIn(u, false));
    }

    /** {gr,fr}logout.do: closes the session of token. */
    private JsonElement logout(PortalServer.Req q) {
        JsonObject u = d.userOfSession("token", q.p("token"));
        if (u == null) {
            return fail("token_invalid", "登录已失效");
        }
        d.sessions.remove(s(u, "uid"));
        return ok("退出成功", null);
    }

    /** jmopen interfaces/getticket.do (the JS-SDK's ticket): a ticket for the signed-in user of token. */
    private JsonElement ticket(PortalServer.Req q) {
        JsonObject u = d.userOfSession("token", q.p("token"));
        if (u == null) {
            return fail("token_invalid", "登录已失效，请重新登录");
        }
        return ok("", obj("ticket", "ST-" + md5(q.p("token") + ":" + q.p("uniquecode") + ":" + q.p("udid")),
                "uid", s(u, "uid"), "usertype", s(u, "usertype")));
    }

    /** uploadheadpic.do (multipart loginid + headpic): the user's new avatar, served under heads/. */
    private JsonElement uploadAvatar(PortalServer.Req q) {
        JsonObject u = d.user(q.p("loginid"));
        byte[] pic = q.files.get("headpic");
        if (u == null) {
            return obj("result", false, "message", "用户不存在");
        }
        if (pic == null || pic.length == 0) {
            return obj("result", false, "message", "未收到头像图片");
        }
        d.avatars.put(s(u, "uid"), pic);
        String url = "{base}heads/" + s(u, "uid") + ".png?v=" + d.nextSerial("");
        u.addProperty("headpicture", url);
        return obj("result", true, "message", "上传成功", "headurl", url);
    }

    private Object avatar(PortalServer.Req q) {
        byte[] pic = d.avatars.get(q.file().replaceAll("\\.[^.]*$", ""));
        if (pic == null) {
            return new PortalServer.Raw(404, "text/plain", new byte[0]);
        }
        boolean png = pic.length > 1 && (pic[0] & 0xff) == 0x89 && pic[1] == 'P';
        return new PortalServer.Raw(200, png ? "image/png" : "image/jpeg", pic);
    }
}
