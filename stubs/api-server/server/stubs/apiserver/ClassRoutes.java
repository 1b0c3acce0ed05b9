// Stand-in for the classroom server, which is not served here (part of the ApiServer stand-in):
// the users of a class group and the class data (evaluations) the teacher sends.
package stubs.apiserver;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * groups.properties: GROUPID.name and GROUPID.members (login names from accounts.properties,
 * comma-separated). Class data received is kept as classdata/N.json.
 */
public class ClassRoutes implements ApiServer.Route {
    @Override
    public void register(ApiServer s) {
        if (!s.data("groups.properties").exists()) {
            Properties g = new Properties();
            g.setProperty("g001.name", "一年级一班");
            g.setProperty("g001.members", "teacher,student1,student2");
            s.store("groups.properties", g);
        }
        s.on(AccountRoutes.WEB + "group/getGroupUsers.json", req -> groupUsers(s, req));
        s.on(AccountRoutes.WEB + "class/putData.json", req -> putData(s, req));
    }

    private ApiServer.Response groupUsers(ApiServer s, ApiServer.Req req) {
        if (AccountRoutes.sessionUser(s, req) == null) {
            return ApiServer.json(ApiServer.map("_APP_RESULT_OPT_CODE", "0", "msg", "未登录"));
        }
        String members = s.load("groups.properties").getProperty(req.param("groupId") + ".members");
        if (members == null) {
            return ApiServer.json(ApiServer.map("_APP_RESULT_OPT_CODE", "0", "msg", "班级不存在"));
        }
        Properties a = s.load("accounts.properties");
        List<Object> list = new ArrayList<>();
        for (String m : members.split(",")) {
            if (a.getProperty(m.trim() + ".user_id") != null) {
                list.add(ApiServer.map("user_id", a.getProperty(m.trim() + ".user_id"), "user_name", a.getProperty(m.trim() + ".name"),
                        "photo", "", "user_power", a.getProperty(m.trim() + ".user_power", "3")));
            }
        }
        return ApiServer.json(ApiServer.map("_APP_RESULT_OPT_CODE", "110", "list", list, "user_power", "1"));
    }

    private ApiServer.Response putData(ApiServer s, ApiServer.Req req) throws Exception {
        String user = AccountRoutes.sessionUser(s, req);
        String data = req.param("data");
        if (user == null) {
            return ApiServer.json(ApiServer.map("_APP_RESULT_OPT_CODE", "0", "msg", "未登录"));
        }
        if (data == null || data.isEmpty()) {
            return ApiServer.json(ApiServer.map("_APP_RESULT_OPT_CODE", "0", "msg", "没有数据"));
        }
        int n = 1;
        while (s.data("classdata/" + n + ".json").exists()) n++;
        Files.write(s.data("classdata/" + n + ".json").toPath(), data.getBytes(StandardCharsets.UTF_8));
        s.log("class data " + n + " from " + user);
        return ApiServer.json(ApiServer.map("_APP_RESULT_OPT_CODE", "110", "msg", "提交成功"));
    }
}
