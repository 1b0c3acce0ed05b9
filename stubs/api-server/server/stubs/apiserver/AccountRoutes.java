// Stand-in for the app's account server, which is not served here (part of the ApiServer stand-in):
// login, SMS check codes (written to the server log), password reset, phone binding, access token.
package stubs.apiserver;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Properties;

/**
 * Accounts live in accounts.properties of the data folder, one group of keys per login name:
 * NAME.password (as the app's PasswordEncryptor sends it: MD5 hex of the password), NAME.name,
 * NAME.user_id, NAME.user_type (A01, A02), NAME.activated (1/0), NAME.mobile, NAME.user_power
 * (3 = student). Sessions (cookie session_name) in sessions.properties, codes in codes.properties.
 */
public class AccountRoutes implements ApiServer.Route {
    static final String WEB = "/jxw-web/";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long CODE_LIFE_MS = 5 * 60 * 1000;

    @Override
    public void register(ApiServer s) {
        seed(s);
        s.on(WEB + "p/user/login", req -> login(s, req));
        s.on(WEB + "p/user/checkCode", req -> checkCode(s, req));
        s.on(WEB + "p/user/saveFindPwd", req -> saveFindPwd(s, req));
        s.on(WEB + "p/user/bindCode", req -> bindCode(s, req));
        s.on(WEB + "p/user/bindPhone", req -> bindPhone(s, req));
        s.on(WEB + "p/user/accesstoken", req -> accessToken(s, req));
    }

    public static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds (or replaces) an account; password given in plain text. */
    public static void putAccount(ApiServer s, String regName, String password, String name, String userId,
                                  String userType, boolean activated, String mobile, String userPower) {
        Properties a = s.load("accounts.properties");
        a.setProperty(regName + ".password", md5(password));
        a.setProperty(regName + ".name", name);
        a.setProperty(regName + ".user_id", userId);
        a.setProperty(regName + ".user_type", userType);
        a.setProperty(regName + ".activated", activated ? "1" : "0");
        a.setProperty(regName + ".mobile", mobile);
        a.setProperty(regName + ".user_power", userPower);
        s.store("accounts.properties", a);
    }

    private static void seed(ApiServer s) {
        if (s.data("accounts.properties").exists()) {
            return;
        }
        putAccount(s, "teacher", "Abc123!@", "张老师", "u1001", "A01", true, "13800000001", "1");
        putAccount(s, "newteacher", "Abc123!@", "李老师", "u1002", "A02", true, "", "1");
        putAccount(s, "inactive", "Abc123!@", "王老师", "u1003", "A01", false, "13800000003", "1");
        putAccount(s, "student1", "Abc123!@", "学生一", "u2001", "A01", true, "13900000001", "3");
        putAccount(s, "student2", "Abc123!@", "学生二", "u2002", "A01", true, "13900000002", "3");
    }

    /** The login name whose reg_name or mobile is the given text, or null. */
    static String findAccount(Properties a, String nameOrPhone) {
        if (nameOrPhone == null || nameOrPhone.isEmpty()) {
            return null;
        }
        if (a.getProperty(nameOrPhone + ".password") != null) {
            return nameOrPhone;
        }
        for (String key : a.stringPropertyNames()) {
            if (key.endsWith(".mobile") && nameOrPhone.equals(a.getProperty(key))) {
                return key.substring(0, key.length() - ".mobile".length());
            }
        }
        return null;
    }

    /** The login name of the request's session cookie, or null. */
    static String sessionUser(ApiServer s, ApiServer.Req req) {
        String token = req.cookies.get("session_name");
        return token == null ? null : s.load("sessions.properties").getProperty(token);
    }

    private static String random(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    private ApiServer.Response login(ApiServer s, ApiServer.Req req) {
        Properties a = s.load("accounts.properties");
        String user = findAccount(a, req.param("username"));
        if (user == null || !a.getProperty(user + ".password").equals(req.param("userpassword"))) {
            return ApiServer.json(new Object[]{ApiServer.map("s_status", "0", "msg", "用户名或密码错误")});
        }
        String mobile = a.getProperty(user + ".mobile", "");
        String status = !"1".equals(a.getProperty(user + ".activated")) ? "90" : mobile.isEmpty() ? "91" : "110";
        String token = md5(user + System.nanoTime() + RANDOM.nextLong());
        ApiServer.Response r = ApiServer.json(new Object[]{ApiServer.map(
                "s_status", status, "msg", "", "name", a.getProperty(user + ".name"), "nickname", a.getProperty(user + ".name"),
                "reg_name", user, "user_id", a.getProperty(user + ".user_id"), "user_type", a.getProperty(user + ".user_type"),
                "mobile", mobile, "session_name", token, "session_timeout", "1800")});
        if (!"90".equals(status)) {
            Properties sessions = s.load("sessions.properties");
            sessions.setProperty(token, user);
            s.store("sessions.properties", sessions);
            r.cookie("session_name", token);
        }
        s.log("login " + user + " -> " + status);
        return r;
    }

    /** Reset step 1: sends a code to the account's phone; answers errno 5 with "userId&random&timestamp". */
    private ApiServer.Response checkCode(ApiServer s, ApiServer.Req req) {
        Properties a = s.load("accounts.properties");
        String user = findAccount(a, req.param("reg_name"));
        if (user == null) {
            return ApiServer.json(ApiServer.map("errno", "1", "errmsg", "账号不存在"));
        }
        String mobile = a.getProperty(user + ".mobile", "");
        if (mobile.isEmpty()) {
            return ApiServer.json(ApiServer.map("errno", "2", "errmsg", "该账号未绑定手机号"));
        }
        String userId = a.getProperty(user + ".user_id");
        String code = random(6), nonce = random(8), time = String.valueOf(System.currentTimeMillis());
        Properties codes = s.load("codes.properties");
        codes.setProperty("reset." + userId, code + "&" + nonce + "&" + time);
        s.store("codes.properties", codes);
        s.log("SMS to " + mobile + ": reset code " + code);
        return ApiServer.json(ApiServer.map("errno", "5", "errmsg", userId + "&" + nonce + "&" + time));
    }

    /** Reset step 2: answers "1" or the reason as plain text. */
    private ApiServer.Response saveFindPwd(ApiServer s, ApiServer.Req req) {
        Properties codes = s.load("codes.properties");
        String userId = req.param("user_id");
        String issued = codes.getProperty("reset." + userId);
        if (issued == null) {
            return ApiServer.text("请重新获取验证码", "text/plain; charset=utf-8");
        }
        String[] c = issued.split("&");
        if (!c[1].equals(req.param("random_code"))) {
            return ApiServer.text("请重新获取验证码", "text/plain; charset=utf-8");
        }
        if (System.currentTimeMillis() - Long.parseLong(c[2]) > CODE_LIFE_MS) {
            return ApiServer.text("验证码已过期", "text/plain; charset=utf-8");
        }
        if (!c[0].equals(req.param("code"))) {
            return ApiServer.text("验证码错误", "text/plain; charset=utf-8");
        }
        Properties a = s.load("accounts.properties");
        String user = findAccount(a, req.param("phone"));
        if (user == null || !userId.equals(a.getProperty(user + ".user_id"))) {
            return ApiServer.text("账号与验证码不符", "text/plain; charset=utf-8");
        }
        String pwd = req.param("pwd");
        if (pwd == null || pwd.isEmpty()) {
            return ApiServer.text("新密码不能为空", "text/plain; charset=utf-8");
        }
        a.setProperty(user + ".password", md5(pwd));
        s.store("accounts.properties", a);
        codes.remove("reset." + userId);
        s.store("codes.properties", codes);
        s.log("password reset for " + user);
        return ApiServer.text("1", "text/plain; charset=utf-8");
    }

    private ApiServer.Response bindCode(ApiServer s, ApiServer.Req req) {
        String phone = req.param("iphone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return ApiServer.json(new Object[]{ApiServer.map("errno", 1, "errmsg", "手机号格式不正确", "djs", 0, "oldUname", "")});
        }
        Properties a = s.load("accounts.properties");
        String owner = findAccount(a, phone);
        if (owner != null) {
            return ApiServer.json(new Object[]{ApiServer.map("errno", 2, "errmsg", "该手机号已被绑定", "djs", 0, "oldUname", owner)});
        }
        String code = random(6);
        Properties codes = s.load("codes.properties");
        codes.setProperty("bind." + phone, code + "&" + System.currentTimeMillis());
        s.store("codes.properties", codes);
        s.log("SMS to " + phone + ": bind code " + code);
        return ApiServer.json(new Object[]{ApiServer.map("errno", 0, "errmsg", "验证码已发送", "djs", 60, "oldUname", "")});
    }

    private ApiServer.Response bindPhone(ApiServer s, ApiServer.Req req) {
        String user = sessionUser(s, req);
        if (user == null) {
            return ApiServer.json(ApiServer.map("_APP_RESULT_OPT_CODE", "0", "msg", "未登录"));
        }
        String phone = req.param("phone");
        Properties codes = s.load("codes.properties");
        String issued = codes.getProperty("bind." + phone);
        if (issued == null || !issued.split("&")[0].equals(req.param("code"))
                || System.currentTimeMillis() - Long.parseLong(issued.split("&")[1]) > CODE_LIFE_MS) {
            return ApiServer.json(ApiServer.map("_APP_RESULT_OPT_CODE", "0", "msg", "验证码错误"));
        }
        Properties a = s.load("accounts.properties");
        a.setProperty(user + ".mobile", phone);
        s.store("accounts.properties", a);
        codes.remove("bind." + phone);
        s.store("codes.properties", codes);
        s.log("phone " + phone + " bound to " + user);
        return ApiServer.json(ApiServer.map("_APP_RESULT_OPT_CODE", "110", "msg", "绑定成功"));
    }

    private ApiServer.Response accessToken(ApiServer s, ApiServer.Req req) {
        String user = sessionUser(s, req);
        if (user == null) {
            return ApiServer.json(ApiServer.map("_APP_RESULT_OPT_CODE", 0, "msg", "未登录"));
        }
        String userId = s.load("accounts.properties").getProperty(user + ".user_id");
        String token = md5(userId + System.nanoTime() + RANDOM.nextLong());
        Properties tokens = s.load("tokens.properties");
        tokens.setProperty(token, userId);
        s.store("tokens.properties", tokens);
        return ApiServer.json(ApiServer.map("_APP_RESULT_OPT_CODE", 110, "accesstoken", token, "userid", userId, "msg", ""));
    }

    /** The last code the server "sent" by SMS for a reset (reset.USERID) or binding (bind.PHONE). */
    public static String lastCode(ApiServer s, String key) {
        String v = s.load("codes.properties").getProperty(key);
        return v == null ? null : v.split("&")[0];
    }
}
