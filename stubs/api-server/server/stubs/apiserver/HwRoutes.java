// Stand-in for the homework server's pages, which are not served here: plain HTML pages that send
// the app their commands through window.prompt (JSON {"action", "content"}), and the picture upload.
package stubs.apiserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class HwRoutes implements ApiServer.Route {

    /** Upload answers carry this path; the "//" in it is collapsed by the app before the page gets it. */
    public static final String FILES = "/p/upload/files/";

    @Override
    public void register(ApiServer s) {
        s.on("p/publish/tabSwitch.do", req -> {
            boolean completed = "1".equals(req.param("code"));
            return session(req, completed ? "已完成作业" : "待完成作业",
                    item("第1课 练习", "ModalScreen", "{\"url\":\"/p/publish/list.do?id=1\"}")
                            + "<a href=\"/p/publish/doHomework.do?id=1\" target=\"_blank\">做作业</a>\n");
        });
        s.on("p/error/index.do", req -> session(req, "错题本",
                item("第3题", "QuestionDetailAndCloseScreen", "{\"url\":\"/p/question/detail.do?id=3\"}")));
        s.on("p/publish/list.do", req -> session(req, "作业列表",
                "<i id=\"nav\" data-cmd='{\"action\":\"NavigaitonItemCtrl\",\"content\":{\"name\":\"筛选\",\"hidden\":\"0\",\"function\":\"filter\",\"type\":1}}'></i>\n"
                        + "<script>window.onload = function () { cmd(document.getElementById('nav')); };</script>\n"
                        + item("关闭", "CloseInfoBox", "{}")));
        s.on("p/publish/doHomework.do", req -> session(req, "做作业",
                item("上传答案", "TopicAnswerUpload", "{\"id\":\"" + req.param("id") + "\"}")
                        + "<img id=\"answer\" style=\"display:none\">\n"));
        s.on("p/question/detail.do", req -> session(req, "题目详情", ""));
        s.on("p/upload/uploadImg.do", req -> {
            byte[] picture = filePart(req);
            if (picture == null) return ApiServer.status(400, "no file");
            String name = System.nanoTime() + ".jpg";
            try (FileOutputStream out = new FileOutputStream(s.data("hw-uploads/" + name))) {
                out.write(picture);
            }
            s.log("hw upload " + name + " " + picture.length + " bytes, session " + req.param("session_name"));
            return ApiServer.json(ApiServer.map("errflag", "0", "url", s.baseUrl() + FILES + "/" + name));
        });
        s.on(FILES, req -> {
            File f = s.data("hw-uploads/" + req.path.substring(FILES.length()));
            return f.exists() ? ApiServer.file(f, "image/jpeg") : ApiServer.status(404, "no file");
        });
    }

    /** A page for a signed-in user (session_name given, or the session cookie), or 401. */
    private static ApiServer.Response session(ApiServer.Req req, String title, String body) {
        String session = req.param("session_name") != null ? req.param("session_name") : req.cookies.get("JSESSIONID");
        if (session == null || session.isEmpty()) return ApiServer.status(401, "请先登录");
        return ApiServer.text("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title>\n"
                + "<script>\n"
                + "function cmd(el) { return window.prompt(el.getAttribute('data-cmd')); }\n"
                + "function callBackTopicAnswerUpload(url) { var a = document.getElementById('answer'); a.src = url; a.style.display = 'block'; }\n"
                + "</script></head><body>\n<h1>" + title + "</h1>\n"
                + "<p id=\"user\">session " + session + ", cookies " + req.cookies.keySet() + ", device " + req.header("DeviceId") + "</p>\n"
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
