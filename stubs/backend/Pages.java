/*
 * Replacement of the app's backend for tests: file storage, downloads and the web pages of the backend
 * hosts, for backend.BackendServer.
 * Start: BackendServer.start(0) in a test, or `java -cp <classes>:<gson.jar> backend.BackendServer 18080`,
 * then System.setProperty("backend.url", server.url()).
 */
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Part;
import backend.BackendServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.Store.text;

/**
 * Upload (…/upload, multipart) stores each file and answers [FileInfoBean]; …/storageRecords/s/KEY
 * answers a file's record; …/download-s/KEY, downloadSchemeFile.do?fileNumber=KEY and
 * /microio/file/…f=KEY serve its bytes. Web pages opened in web views are built from the stored item:
 * /xiangmu/ID.html (project), /technicalPlan/LIB_BASE.html (program), /agreement.jhtml?type=T,
 * /zixun/ID, /question/ID.html, /document/ID.html, /drawing/ID.html; /zixun/jingxuan, /zixun/shipin,
 * /zixun/rebang and /zixun/search (featured, video, most viewed and found news), /down/search and
 * /down/search/list (the data station's search); /privacy/list (links to the agreements); for the session's
 * user /logout (account cancellation), /myDownloadList and /myCollectionList, /personalCenter/invitation
 * (invite gift) and /personalCenter/coupon; /quanyi/shangjihuiyuan (the business membership's rights offers);
 * /secondary/integral (the points guide: the points tasks).
 */
final class Pages {

    private static final Pattern PAGE = Pattern.compile("/(xiangmu|technicalPlan|zixun|question|document|drawing)/([^/?]+?)(?:\\.html)?$");

    private final Store store;

    Pages(Store store) {
        this.store = store;
    }

    /** The reply for a file or page path, or null when the path is none of them. */
    Reply handle(Call c) {
        String path = c.path;
        if (path.endsWith("/upload") && path.contains("storage")) {
            return upload(c);
        }
        int at = path.indexOf("/storageRecords/s/");
        if (at >= 0) {
            JsonObject f = store.file(path.substring(at + "/storageRecords/s/".length()));
            return f == null ? Reply.fail(404, "文件不存在") : Reply.ok(f);
        }
        at = path.indexOf("/download-s/");
        if (at >= 0) {
            return download(path.substring(at + "/download-s/".length()));
        }
        if (path.endsWith("/downloadSchemeFile.do")) {
            return download(String.valueOf(c.s("fileNumber")));
        }
        at = path.indexOf("/microio/file/");
        if (at >= 0) {
            return download(path.substring(path.lastIndexOf("f=") + 2));
        }
        if (path.endsWith("/agreement.jhtml")) {
            JsonObject a = store.first("agreements", "type", c.s("type"));
            return a == null ? notFound(path) : html(text(a.get("title")), "<div>" + paragraphs(text(a.get("content"))) + "</div>");
        }
        if (path.endsWith("/privacy/list")) {
            StringBuilder links = new StringBuilder("<ul>");
            for (JsonObject a : store.list("agreements")) {
                links.append("<li><a href=\"/agreement.jhtml?type=").append(escape(text(a.get("type")))).append("\">")
                        .append(escape(text(a.get("title")))).append("</a></li>");
            }
            return html("协议与隐私政策", links.append("</ul>").toString());
        }
        if (path.endsWith("/logout")) {
            // The account cancellation page: a POST removes the session's account, then the page
            // tells the app through QAObject.needToKen(101, token).
            if (c.user == null) {
                return notFound(path);
            }
            String token = text(c.user.get("token"));
            if ("POST".equals(c.method)) {
                store.remove("users", c.user);
                return html("账号已注销", "<script>QAObject.needToKen(101,'" + escape(token) + "')</script>");
            }
            JsonObject a = store.first("agreements", "type", "agreement10");
            return html("注销账号", "<div>" + (a == null ? "" : paragraphs(text(a.get("content"))))
                    + "</div><form method=\"post\" action=\"/logout?csyat=" + escape(token) + "\"><button>确认注销</button></form>");
        }
        if (path.endsWith("/down/search") || path.endsWith("/down/search/list")) {
            // the data station's search: its hot words, and the documents and drawings that hold the keyword
            String word = c.has("keyword") ? c.s("keyword") : null;
            StringBuilder items = new StringBuilder();
            if (word == null) {
                for (JsonObject d : store.list("dataStation")) {
                    for (JsonElement w : d.getAsJsonArray("hotWords")) {
                        items.append(link("/down/search/list?keyword=" + w.getAsString(), w.getAsString()));
                    }
                }
            } else {
                for (String kind : new String[]{"documents", "graphics"}) {
                    for (JsonObject o : store.list(kind)) {
                        if (Routes.contains(o.get("title"), word)) items.append(itemLink(kind, o));
                    }
                }
            }
            return html(word == null ? "资料搜索" : "搜索: " + word, form("/down/search/list", word) + list(items, "没有找到相关资料"));
        }
        if (path.endsWith("/myDownloadList") || path.endsWith("/myCollectionList")) {
            boolean downloads = path.endsWith("/myDownloadList");
            if (c.user == null) return html("请先登录", "");
            StringBuilder items = new StringBuilder();
            for (JsonObject r : store.find(downloads ? "downloads" : "collections", "userId", c.user.get("id"))) {
                JsonObject o = store.first(text(r.get("kind")), "id", r.get("itemId"));
                if (o != null) items.append(itemLink(text(r.get("kind")), o));
            }
            return html(downloads ? "我的下载" : "我的收藏", list(items, downloads ? "暂无下载" : "暂无收藏"));
        }
        if (path.endsWith("/personalCenter/invitation")) {
            // the invite gift: the invite task's reward, a share button for the app's QAObject.inviteShare and the
            // generatePoster the app calls for 海报, which hands the invite poster (itemType 4) to QAObject.inviteShareImage
            if (c.user == null) return html("请先登录", "");
            JsonObject task = store.first("tasks", "taskInfoId", "INVITE_REGISTER");
            JsonObject share = new JsonObject();
            share.addProperty("title", "邀请好友注册");
            share.addProperty("detail", task == null ? "" : "每邀请一位好友注册得 " + text(task.get("rewardPoints")) + " 积分");
            share.addProperty("shareLink", "https://m.company.example/invite?code=" + text(c.user.get("id")));
            share.addProperty("inviteText", text(share.get("detail")) + " " + text(share.get("shareLink")));
            return html("邀请有礼", "<p>" + escape(text(share.get("detail"))) + "</p><p>" + escape(text(share.get("shareLink")))
                    + "</p><script>var share = " + BackendServer.GSON.toJson(share) + ";</script>"
                    + "<button onclick=\"QAObject.inviteShare(JSON.stringify(share))\">邀请好友</button>"
                    + "<script>function generatePoster() { fetch('/cdsapp/w/poster/open/share.do?itemType=4&csyat=" + escape(text(c.user.get("token")))
                    + "').then(r => r.json()).then(r => QAObject.inviteShareImage(JSON.stringify("
                    + "{canvasImageUrl: location.origin + '/cds_filestorage/download-s/' + r.data.fileId}))); }</script>");
        }
        if (path.endsWith("/personalCenter/coupon")) {
            if (c.user == null) return html("请先登录", "");
            StringBuilder items = new StringBuilder();
            for (JsonObject o : store.find("coupons", "userId", c.user.get("id"))) {
                items.append("<li>").append(escape(text(o.get("name")))).append("</li>");
            }
            return html("我的优惠券", list(items, "暂无优惠券"));
        }
        if (path.endsWith("/quanyi/shangjihuiyuan")) {
            // the business membership: the rights offers on sale
            StringBuilder items = new StringBuilder();
            for (JsonObject o : store.list("rightPrices")) {
                items.append("<li>").append(escape(text(o.get("name")))).append(" ￥")
                        .append(String.format("%.2f", o.get("amount").getAsLong() / 100.0)).append(" 有效期")
                        .append(escape(text(o.get("validityTermName")))).append("</li>");
            }
            return html("商机会员", list(items, "暂无权益"));
        }
        if (path.endsWith("/secondary/integral")) {
            // the points guide: each points task with the points it gives
            StringBuilder items = new StringBuilder();
            for (JsonObject o : store.list("tasks")) {
                items.append("<li>").append(escape(text(o.get("title")))).append(" +").append(text(o.get("rewardPoints"))).append(" 积分</li>");
            }
            return html("积分攻略", list(items, "暂无任务"));
        }
        Matcher m = PAGE.matcher(path);
        if (m.find()) {
            return page(c, m.group(1), m.group(2));
        }
        return null;
    }

    private Reply upload(Call c) {
        if (c.files.isEmpty()) {
            return Reply.fail(400, "没有上传文件");
        }
        JsonArray records = new JsonArray();
        for (Part part : c.files) {
            JsonObject f = fileRecord(part.fileName, part.contentType, part.bytes.length, c.user);
            store.putFile(f, part.bytes);
            records.add(f);
        }
        Reply r = Reply.ok(records);
        r.message = "上传成功";
        return r;
    }

    private Reply download(String key) {
        JsonObject f = store.file(key);
        byte[] bytes = store.fileBytes(f);
        if (bytes == null) {
            return Reply.bytes(404, "text/plain;charset=UTF-8", ("no file " + key).getBytes(StandardCharsets.UTF_8));
        }
        String type = text(f.get("contentType"));
        return Reply.bytes(200, type == null ? "application/octet-stream" : type, bytes);
    }

    /** A stored file's record, as FileInfoBean (safeId is the key every download URL ends with). */
    static JsonObject fileRecord(String fileName, String type, long size, JsonObject uploader) {
        JsonObject f = new JsonObject();
        String safeId = UUID.randomUUID().toString().replace("-", "");
        f.addProperty("safeId", safeId);
        f.addProperty("fileNumber", safeId);
        f.addProperty("fileName", fileName);
        f.addProperty("name", fileName);
        f.addProperty("fileSize", size);
        f.addProperty("contentType", type == null ? "application/octet-stream" : type);
        f.addProperty("url", safeId);
        if (uploader != null) {
            f.add("uploaderId", uploader.get("id"));
        }
        return f;
    }

    private Reply page(Call c, String kind, String key) {
        switch (kind) {
            case "xiangmu": {
                JsonObject p = store.first("projects", "orderId", key);
                if (p == null) return notFound(c.path);
                JsonObject v = p.deepCopy();
                // budgetAmounts is in fen
                if (p.has("budgetAmounts")) v.addProperty("budgetAmounts", "¥" + p.get("budgetAmounts").getAsLong() / 100);
                StringBuilder body = new StringBuilder();
                body.append(fields(v, "orderNumber", "项目编号", "publishTime", "发布时间", "budgetAmounts", "预算",
                        "industry", "行业", "orderRegion", "地区", "contacts", "联系人"));
                body.append("<div class=\"detail\">").append(paragraphs(text(p.get("orderDetail")))).append("</div>");
                body.append("<h2>留言</h2><ul>");
                for (JsonObject t : store.find("talks", "orderId", p.get("orderId"))) {
                    body.append("<li>").append(escape(text(t.get("personName")))).append(": ")
                            .append(escape(text(t.get("talkContent")))).append("</li>");
                }
                body.append("</ul>");
                // 分享 hands the project to the app's projectDetails.goShare, and generatePoster (the app's 生成海报)
                // hands the project's poster (itemType 1) to projectDetails.inviteShareImage, as the invite page does
                JsonObject share = new JsonObject();
                for (String name : new String[]{"orderId", "orderBrief", "orderDetail", "demandPics"}) {
                    if (p.has(name)) share.add(name, p.get(name));
                }
                body.append("<script>var share = ").append(BackendServer.GSON.toJson(share))
                        .append("; share.shareLink = location.origin + location.pathname;</script>")
                        .append("<button onclick=\"projectDetails.goShare(JSON.stringify(share))\">分享</button>")
                        .append("<script>function generatePoster() { fetch('/cdsapp/w/poster/open/share.do?itemType=1&itemId=")
                        .append(escape(key)).append("').then(r => r.json()).then(r => projectDetails.inviteShareImage(JSON.stringify(")
                        .append("{canvasImageUrl: location.origin + '/cds_filestorage/download-s/' + r.data.fileId}))); }</script>");
                return html(text(p.get("orderBrief")), body.toString());
            }
            case "technicalPlan": {
                String[] ids = key.split("_");
                JsonObject p = store.first("programs", "baseId", ids[0]);
                if (p == null) return notFound(c.path);
                JsonObject v = p.deepCopy();
                // cost is in fen
                if (p.get("cost") != null && p.get("cost").isJsonPrimitive()) {
                    v.addProperty("cost", String.format("¥%.2f", p.get("cost").getAsDouble() / 100));
                }
                return html(text(p.get("name")), fields(v, "cost", "价格", "passAuditTime", "上架时间", "creator", "发布人")
                        + "<div class=\"detail\">" + paragraphs(text(p.get("details"))) + "</div>");
            }
            case "zixun":
                if (key.matches("jingxuan|search|shipin|rebang")) {
                    // the featured articles, the video ones, all by views (热榜), or those whose title holds the keyword
                    String word = c.has("keyword") ? c.s("keyword") : null;
                    StringBuilder items = new StringBuilder();
                    List<JsonObject> news = new ArrayList<>(store.list("news"));
                    if (key.equals("rebang")) news.sort((a, b) -> Routes.compareValues(b.getAsJsonObject("resp").get("countView"),
                            a.getAsJsonObject("resp").get("countView")));
                    for (JsonObject n : news) {
                        JsonObject r = n.getAsJsonObject("resp");
                        if (key.equals("jingxuan") ? Routes.truthy(n.get("selected")) : key.equals("shipin") ? Routes.truthy(n.get("video"))
                                : key.equals("rebang") || word == null || Routes.contains(r.get("title"), word)) {
                            items.append(link("/zixun/" + text(r.get("id")), text(r.get("title"))));
                        }
                    }
                    return key.equals("jingxuan") ? html("精选", list(items, "暂无精选资讯"))
                            : key.equals("shipin") ? html("视频", list(items, "暂无视频资讯"))
                            : key.equals("rebang") ? html("热榜", list(items, "暂无热榜资讯"))
                            : html("资讯搜索", form("/zixun/search", word) + list(items, "没有找到相关资讯"));
                }
                // a news item holds its article (id, title, content) under resp
                for (JsonObject n : store.list("news")) {
                    JsonObject r = n.getAsJsonObject("resp");
                    if (r != null && key.equals(text(r.get("id")))) {
                        return html(text(r.get("title")), "<div>" + paragraphs(text(r.get("content"))) + "</div>");
                    }
                }
                return notFound(c.path);
            case "question":
                return item(c, "questions", key, "title", "content", "");
            case "document":
                return mark(c, "documents", key);
            default:
                return mark(c, "graphics", key);
        }
    }

    /** A document's or drawing's page; ?mark=download (or collect) adds it to the session user's downloads (collections). */
    private Reply mark(Call c, String kind, String id) {
        JsonObject o = store.first(kind, "id", id);
        if (o != null && c.user != null && c.has("mark")) {
            JsonObject r = new JsonObject();
            r.add("userId", c.user.get("id"));
            r.addProperty("kind", kind);
            r.add("itemId", o.get("id"));
            store.add("download".equals(c.s("mark")) ? "downloads" : "collections", r);
        }
        String token = c.user == null ? "" : "&csyat=" + escape(text(c.user.get("token")));
        return item(c, kind, id, "title", "content",
                "<a href=\"?mark=download" + token + "\">下载</a> <a href=\"?mark=collect" + token + "\">收藏</a>");
    }

    private static String form(String action, String word) {
        return "<form action=\"" + action + "\"><input name=\"keyword\" value=\"" + escape(word) + "\"><button>搜索</button></form>";
    }

    /** The items as a list, or the empty text when there are none. */
    private static String list(StringBuilder items, String empty) {
        return items.length() == 0 ? "<p>" + empty + "</p>" : "<ul>" + items + "</ul>";
    }

    private static String link(String href, String title) {
        return "<li><a href=\"" + escape(href) + "\">" + escape(title) + "</a></li>";
    }

    private static String itemLink(String kind, JsonObject o) {
        return link(("documents".equals(kind) ? "/document/" : "/drawing/") + text(o.get("id")) + ".html", text(o.get("title")));
    }

    /** An item's page: its title, its body's paragraphs and the html after them. */
    private Reply item(Call c, String coll, String id, String titleField, String bodyField, String after) {
        JsonObject o = store.first(coll, "id", id);
        return o == null ? notFound(c.path) : html(text(o.get(titleField)), "<div>" + paragraphs(text(o.get(bodyField))) + "</div>" + after);
    }

    private static String fields(JsonObject o, String... pairs) {
        StringBuilder sb = new StringBuilder("<dl>");
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            JsonElement v = o.get(pairs[i]);
            if (v != null && !v.isJsonNull()) {
                sb.append("<dt>").append(pairs[i + 1]).append("</dt><dd class=\"").append(pairs[i]).append("\">")
                        .append(escape(text(v))).append("</dd>");
            }
        }
        return sb.append("</dl>").toString();
    }

    private static String paragraphs(String text) {
        if (text == null) return "";
        StringBuilder sb = new StringBuilder();
        for (String line : text.split("\n")) {
            sb.append("<p>").append(escape(line)).append("</p>");
        }
        return sb.toString();
    }

    private static Reply html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + escape(title) + "</title></head><body><h1>" + escape(title) + "</h1>" + body + "</body></html>";
        return Reply.bytes(200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply notFound(String path) {
        System.err.println("[backend] no page for " + path);
        return Reply.bytes(404, "text/html;charset=UTF-8",
                ("<!DOCTYPE html><html><body><h1>404</h1><p>" + escape(path) + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    static String escape(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
