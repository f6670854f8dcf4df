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
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.Store.text;

/**
 * Upload (…/upload, multipart) stores each file and answers [FileInfoBean]; …/storageRecords/s/KEY
 * answers a file's record; …/download-s/KEY, downloadSchemeFile.do?fileNumber=KEY and
 * /microio/file/…f=KEY serve its bytes. Web pages opened in web views are built from the stored item:
 * /xiangmu/ID.html (project), /technicalPlan/LIB_BASE.html (program), /agreement.jhtml?type=T,
 * /zixun/ID, /question/ID.html, /document/ID.html, /drawing/ID.html; /privacy/list (links to the
 * agreements) and /logout (account cancellation for the session's user).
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
                StringBuilder body = new StringBuilder();
                body.append(fields(p, "orderNumber", "项目编号", "publishTime", "发布时间", "budgetAmounts", "预算",
                        "industry", "行业", "orderRegion", "地区", "contacts", "联系人"));
                body.append("<div class=\"detail\">").append(paragraphs(text(p.get("orderDetail")))).append("</div>");
                body.append("<h2>留言</h2><ul>");
                for (JsonObject t : store.find("talks", "orderId", p.get("orderId"))) {
                    body.append("<li>").append(escape(text(t.get("personName")))).append(": ")
                            .append(escape(text(t.get("talkContent")))).append("</li>");
                }
                body.append("</ul>");
                return html(text(p.get("orderBrief")), body.toString());
            }
            case "technicalPlan": {
                String[] ids = key.split("_");
                JsonObject p = store.first("programs", "baseId", ids[0]);
                if (p == null) return notFound(c.path);
                return html(text(p.get("name")), fields(p, "cost", "价格", "passAuditTime", "上架时间", "creator", "发布人")
                        + "<div class=\"detail\">" + paragraphs(text(p.get("details"))) + "</div>");
            }
            case "zixun":
                // a news item holds its article (id, title, content) under resp
                for (JsonObject n : store.list("news")) {
                    JsonObject r = n.getAsJsonObject("resp");
                    if (r != null && key.equals(text(r.get("id")))) {
                        return html(text(r.get("title")), "<div>" + paragraphs(text(r.get("content"))) + "</div>");
                    }
                }
                return notFound(c.path);
            case "question":
                return item(c, "questions", key, "title", "content");
            case "document":
                return item(c, "documents", key, "title", "content");
            default:
                return item(c, "graphics", key, "title", "content");
        }
    }

    private Reply item(Call c, String coll, String id, String titleField, String bodyField) {
        JsonObject o = store.first(coll, "id", id);
        return o == null ? notFound(c.path) : html(text(o.get(titleField)), "<div>" + paragraphs(text(o.get(bodyField))) + "</div>");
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
