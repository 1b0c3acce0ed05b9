// Stand-in for the app's content and release server, which is not served here (part of the
// ApiServer stand-in): home banners, the version check and the APK it names.
package stubs.apiserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * banners.txt: one banner image per line (a path under banner/ in the data folder, or a full URL).
 * releases.properties: PRODUCT.version, PRODUCT.description, PRODUCT.is_coerce (1 = forced),
 * PRODUCT.apk (a file under apk/ in the data folder).
 */
public class AppRoutes implements ApiServer.Route {
    @Override
    public void register(ApiServer s) {
        seed(s);
        s.on(AccountRoutes.WEB + "p/config/bannerList.json", req -> banners(s, req));
        s.on("/banner/", req -> ApiServer.file(s.data(req.path.substring(1)), "image/png"));
        s.on("/api/a/release/client/versionCheck/", req -> versionCheck(s, req));
        s.on("/api/a/release/download/", req -> ApiServer.file(s.data("apk/" + new File(req.path).getName()),
                "application/vnd.android.package-archive"));
    }

    private static void seed(ApiServer s) {
        try {
            if (!s.data("banners.txt").exists()) {
                Color[] colors = {Color.RED, Color.GREEN, Color.BLUE};
                StringBuilder list = new StringBuilder();
                for (int i = 0; i < colors.length; i++) {
                    BufferedImage img = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
                    for (int x = 0; x < 64; x++) for (int y = 0; y < 32; y++) img.setRGB(x, y, colors[i].getRGB());
                    ImageIO.write(img, "png", s.data("banner/" + (i + 1) + ".png"));
                    list.append("banner/").append(i + 1).append(".png\n");
                }
                Files.write(s.data("banners.txt").toPath(), list.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (!s.data("releases.properties").exists()) {
                publish(s, "11120101", "1.12.0.0", "当前版本", false);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Publishes a release of a product: writes its APK file and makes it the one the version check answers. */
    public static void publish(ApiServer s, String product, String version, String description, boolean coerce) throws IOException {
        String apk = product + "-" + version + ".apk";
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(s.data("apk/" + apk)))) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest version=\"" + version + "\"/>").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        Properties p = s.load("releases.properties");
        p.setProperty(product + ".version", version);
        p.setProperty(product + ".description", description);
        p.setProperty(product + ".is_coerce", coerce ? "1" : "0");
        p.setProperty(product + ".apk", apk);
        s.store("releases.properties", p);
        s.log("published " + product + " " + version);
    }

    private static String base(ApiServer.Req req) {
        String host = req.header("Host");
        return "http://" + (host != null ? host : "127.0.0.1");
    }

    private ApiServer.Response banners(ApiServer s, ApiServer.Req req) throws IOException {
        List<String> urls = new ArrayList<>();
        for (String line : Files.readAllLines(s.data("banners.txt").toPath(), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty()) {
                urls.add(line.contains("://") ? line.trim() : base(req) + "/" + line.trim());
            }
        }
        String value = ApiServer.toJson(ApiServer.map("data", urls));
        return ApiServer.json(ApiServer.map("_APP_RESULT_OPT_CODE", "110",
                "configList", new Object[]{ApiServer.map("id", "1", "config_key", "banner_list", "config_value", value, "remark", "")}));
    }

    private ApiServer.Response versionCheck(ApiServer s, ApiServer.Req req) {
        String product = req.param("product_id");
        Properties p = s.load("releases.properties");
        String version = p.getProperty(product + ".version");
        if (version == null) {
            return ApiServer.json(ApiServer.map("dataMap", null, "msg", "未知产品"));
        }
        return ApiServer.json(ApiServer.map("dataMap", ApiServer.map(
                "version", version,
                "description", p.getProperty(product + ".description", ""),
                "package_url", base(req) + "/api/a/release/download/" + p.getProperty(product + ".apk"),
                "is_coerce", p.getProperty(product + ".is_coerce", "0"),
                "is_current", version.equals(req.param("client_version")) ? "1" : "0")));
    }
}
