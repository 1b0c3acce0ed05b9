// Stand-in for the app's web pages, which are not served here (part of the ApiServer stand-in):
// a page whose link opens in a new window, and the page it opens.
package stubs.apiserver;

public class WebRoutes implements ApiServer.Route {
    @Override
    public void register(ApiServer s) {
        s.on(AccountRoutes.WEB + "p/page/index.html", req -> ApiServer.text(
                "<html><body><h1>首页</h1><a href=\"detail.html\" target=\"_blank\">详情</a></body></html>", "text/html"));
        s.on(AccountRoutes.WEB + "p/page/detail.html", req -> ApiServer.text(
                "<html><body><h1>详情</h1><a href=\"more.html\">更多</a></body></html>", "text/html"));
        s.on(AccountRoutes.WEB + "p/page/more.html", req -> ApiServer.text(
                "<html><body><h1>更多</h1></body></html>", "text/html"));
    }
}
