// Stand-in for the UMS report server, which is not served here: takes the agent's POSTs under
// /ums/ (form fields appkey, userId, data = records joined by the four characters \r\n) and keeps
// each record as one line of ums-reports.txt in the data folder.
package stubs.apiserver;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class UmsRoutes implements ApiServer.Route {

    public static final String FILE = "ums-reports.txt";

    @Override
    public void register(ApiServer s) {
        s.on("ums/", req -> {
            String data = req.param("data");
            if (data == null || data.isEmpty()) {
                return ApiServer.status(400, "no data");
            }
            String[] records = data.split(Pattern.quote("\\r\\n"));
            synchronized (UmsRoutes.class) {
                try (Writer w = new OutputStreamWriter(new FileOutputStream(s.data(FILE), true), StandardCharsets.UTF_8)) {
                    for (String r : records) {
                        w.write(r.replace('\n', ' ') + "\n");
                    }
                }
            }
            s.log("ums: " + records.length + " records from appkey=" + req.param("appkey") + " userId=" + req.param("userId"));
            return ApiServer.json(ApiServer.map("flag", 1, "msg", "ok"));
        });
    }

    /** The records received so far, oldest first. */
    public static List<String> records(ApiServer s) throws java.io.IOException {
        synchronized (UmsRoutes.class) {
            return s.data(FILE).exists() ? Files.readAllLines(s.data(FILE).toPath(), StandardCharsets.UTF_8) : new ArrayList<>();
        }
    }
}
