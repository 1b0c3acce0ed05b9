// Stand-in for the homework server's pages, which are not served here: plain HTML pages that send
// the app their commands through window.prompt (JSON {"action", "content"}), and the picture upload.
package stubs.apiserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class HwRoutes implements ApiServer.Route {

    /** The homework pages sit under the web root the app's homework base points at. */
    static final String WEB = AccountRoutes.WEB;
    /** Upload answers carry this path; the "//" in it is collapsed by the app before the page gets it. */
    public static final String FILES = WEB + "p/upload/files/";

    @Override
    public void register(ApiServer s) {
        s.on(WEB + "p/publish/tabSwitch.do", req -> {
            boolean completed = "1".equals(req.param("code"));
            return session(s, req, completed ? "已完成作业" : "待完成作业",
                    item("第1课 练习", "ModalScreen", "{\"url\":\"/p/publish/list.do?id=1\"}")
                            + "<a href=\"doHomework.do?id=1\" target=\"_blank\">做作业</a>\n");
        });
        s.on(WEB + "p/error/index.do", req -> session(s, req, "错题本",
                item("第3题", "QuestionDetailAndCloseScreen", "{\"url\":\"/p/question/detail.do?id=3\"}")));
        s.on(WEB + "p/publish/list.do", req -> session(s, req, "作业列表",
                "<i id=\"nav\" data-cmd='{\"action\":\"NavigaitonItemCtrl\",\"content\":{\"name\":\"筛选\",\"hidden\":\"0\",\"function\":\"filter\",\"type\":1}}'></i>\n"
                        + "<script>window.onload = function () { cmd(document.getElementById('nav')); };</script>\n"
                        + item("第3题", "QuestionDetailAndCloseScreen", "{\"url\":\"/p/question/detail.do?id=3\"}")
                        + item("关闭", "CloseInfoBox", "{}")));
        s.on(WEB + "p/publish/doHomework.do", req -> session(s, req, "做作业",
                item("上传答案", "TopicAnswerUpload", "{\"id\":\"" + req.param("id") + "\"}")
                        + item("作业列表", "ModalScreen", "{\"url\":\"/p/publish/list.do?id=1\"}")
                        + "<img id=\"answer\" style=\"display:none\">\n"));
        s.on(WEB + "p/question/detail.do", req -> session(s, req, "题目详情", ""));
        s.on(WEB + "p/upload/uploadImg.do", req -> {
            if (user(s, req) == null) return ApiServer.status(401, "请先登录");
            byte[] picture = filePart(req);
            if (picture == null) return ApiServer.status(400, "no file");
            String name = System.nanoTime() + ".jpg";
            try (FileOutputStream out = new FileOutputStream(s.data("hw-uploads/" + name))) {
                out.write(picture);
            }
            s.log("hw upload " + name + " " + picture.length + " bytes from " + user(s, req));
            return ApiServer.json(ApiServer.map("errflag", "0", "url", s.baseUrl() + FILES + "/" + name));
        });
        s.on(FILES, req -> {
            File f = s.data("hw-uploads/" + req.path.substring(FILES.length()));
            return f.exists() ? ApiServer.file(f, "image/jpeg") : ApiServer.status(404, "no file");
        });
    }

    /** The login name of the request's session (parameter session_name, else the login's cookie), or null. */
    private static String user(ApiServer s, ApiServer.Req req) {
        String token = req.param("session_name");
        return token != null ? s.load("sessions.properties").getProperty(token) : AccountRoutes.sessionUser(s, req);
    }

    /** A page for a signed-in user, or 401. */
    private static ApiServer.Response session(ApiServer s, ApiServer.Req req, String title, String body) {
        String user = user(s, req);
        if (user == null) return ApiServer.status(401, "请先登录");
        return ApiServer.text("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title>\n"
                + "<script>\n"
                + "function cmd(el) { return window.prompt(el.getAttribute('data-cmd')); }\n"
                + "function callBackTopicAnswerUpload(url) { var a = document.getElementById('answer'); a.src = url; a.style.display = 'block'; }\n"
                + "</script></head><body>\n<h1>" + title + "</h1>\n"
                + "<p id=\"user\">user " + user + ", cookies " + req.cookies.keySet() + ", device " + req.header("DeviceId") + "</p>\n"
                + body + "</body></html>", "text/html; charset=utf-8");
    }

    /** An element that sends the command {"action": action, "content": content} when clicked. */
    private static String item(String text, String action, String content) {
        return "<button data-cmd='{\"action\":\"" + action + "\",\"content\":" + content + "}' onclick=\"cmd(this)\">"
                + text + "</button>\n";
    }

    /** The bytes of the multipart body's part that has a filename. */
    private static byte[] filePart(ApiServer.Req req) throws IOException {
        String type = req.header("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) return null;
        String boundary = "--" + type.substring(b + 9).replace("\"", "");
        String body = new String(req.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("filename=")) continue;
            String data = part.substring(head + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            return data.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }
}
