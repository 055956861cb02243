/*
 * Part of the backend stand-in (stubs/backend): a small local replacement for the school's HTTP
 * backend, which can't be had. This file holds the drive's part (app interface, mod Directory),
 * whose entries are the records that Records keeps:
 *   - the data file's [permissions] rows (uid, node) are the permission nodes of an account, which
 *     its login answer carries as permissions.nodes (5901: the user's own drive and sharing, 5905:
 *     the shared catalogue);
 *   - an entry made for an uploaded file (createDirectory naming the upload by resource_id) carries
 *     the upload's url, also as download_url, its size and suffix, its kind as resource_type
 *     (1 image, 2 video, 3 audio, 4 a PDF, 5 other file) and its pages as images (a PDF's, see BackendServer);
 *     a PDF's entry also carries its view_url, its page on the stand-in's own address (webapp/drive/{its id}, a copy's by
 *     the copy's id; see page), which shows those pages one picture under another;
 *   - a data file entry whose file column names a file beside the data file (the cabinet's
 *     作息时间表.pdf: timetable.pdf) is given that file when the stand-in starts: it is kept and
 *     served as an upload of it is, and the entry carries it as an entry made for that upload does;
 *   - the data file's courseware (resource/Ajax) whose pages column names a PDF beside the data file is given
 *     that PDF's pages (kept as its upload is) as its images; getCoursewareImg (interface/Resource) answers the
 *     images of the courseware or upload its id names (type 1 entries with their url); getCollectionCourseware
 *     (interface/Resource) lists, page by page, the courseware that the data file's collection rows
 *     (interface/Resource/coursewarecollection: user_id, resource_id) give the caller;
 *   - getDirectoryList lists the entries of the drive kind it names by org_type (5: the school's
 *     file cabinet; none or 0: the user's own drive); of the root (parent_id 0 or none) it lists the
 *     root's own entries, not those of its folders (Records takes 0 or none for "any"), and with
 *     parent_id -1 (a kind picked at the root) those of any folder; it lists the kinds resource_type
 *     names (0 a folder, a file as above, one made for no upload by its name's suffix), when it names
 *     any, and leaves out those exclusive_resource_type names; a list holds its folders (type 0)
 *     before its files, as the file detail counts its place in the list, each part newest first, by
 *     name for sort 0, oldest first for sort 2, page by page (page, num) once picked; of the file cabinet it answers is_admin 1 for a caller whose
 *     rights in the drive app (sub_type 100004 of [interface/Phone/workbenchapp]) hold is_admin 1, who may
 *     delete and move its entries, else 0;
 *   - a move (directory_id, or a comma-separated list of several entries) moves each into parent_id;
 *   - a delete (delDirectory: directory_id, one entry or several) drops each with the entries inside it, those of the
 *     folders within it too;
 *   - a rename (rebuildName) gives the entry directory_id names the new name;
 *   - getDetail gives the entry's path: the names of the folders it stands in from the root of its drive, then its
 *     own, joined by "/" (学校制度/作息时间表.pdf);
 *   - getDirectoryList gives each entry its time (create_time) as ctime, which a download's record keeps, and
 *     (as getDetail gives the entry directory_id names) the time it was last changed (update_time, else
 *     create_time) as mtime, also as format_mtime (yyyy-MM-dd HH:mm);
 *   - a share (shareFile) is kept per entry and user, listed by its sharer (getShareFile) and its users
 *     (getShareToMe) until 取消共享 (cancelShare); see share;
 *   - 拷贝到校文件柜 (uploadDirectoryToSchool) copies each entry of directory_ids, a folder with its
 *     entries, into the file cabinet's folder parent_id, and 保存到网盘 (saveDirectoryToSelf) into the caller's own
 *     drive folder parent_id;
 *   - the user's own drive lists the entries the caller made, and with user_flag 1 also those inside a folder
 *     shared with the caller;
 *   - an upload's detail (mod Resource, getDetailByIds) is the list of the uploads its ids name, each
 *     with its kind (as above) as type_id, and of the school's whiteboard packages they name (the data file's
 *     interface/Teaching whiteboard rows, type_id 18).
 */
package backend;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

final class Drive {

    private Drive() {
    }

    /** Gives each account the permission nodes of the data file's [permissions] rows. */
    @SuppressWarnings("unchecked")
    static void seed(Accounts accounts) {
        for (Map<String, Object> row : accounts.section("permissions")) {
            Map<String, Object> user = accounts.byUid(row.get("uid"));
            if (user != null) {
                Map<String, Object> permissions = (Map<String, Object>) user.computeIfAbsent("permissions", k -> new LinkedHashMap<>());
                List<Object> nodes = (List<Object>) permissions.computeIfAbsent("nodes", k -> new ArrayList<>());
                nodes.add(Map.of("id", String.valueOf(row.get("node"))));
            }
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> shape(BackendServer.Call call, Map<String, Object> answer, Records records, Accounts accounts, Map<String, Object> me) {
        if ("interface".equals(call.app) && "Resource".equals(call.mod) && "getCollectionCourseware".equals(call.act) && me != null) {
            List<String> ids = new ArrayList<>();
            for (Map<String, Object> row : records.rows("interface", "Resource", "getCoursewareCollection", "user_id", String.valueOf(me.get("uid")))) {
                ids.add(String.valueOf(row.get("resource_id")));
            }
            List<Map<String, Object>> collected = new ArrayList<>();
            for (Map<String, Object> courseware : records.rows("resource", "Ajax", "getResourceList")) {
                if (ids.contains(String.valueOf(courseware.get("id")))) {
                    collected.add(courseware);
                }
            }
            return Courses.page(call, Wire.answer(Accounts.OK, ""), "data", collected);
        }
        if ("interface".equals(call.app) && "Resource".equals(call.mod) && "getCoursewareImg".equals(call.act)
                && records.resource(call.param("id")) != null) {
            Map<String, Object> out = Wire.answer(Accounts.OK, "");
            out.put("data", records.resource(call.param("id")).getOrDefault("images", new ArrayList<>()));
            return out;
        }
        if ("interface".equals(call.app) && "Resource".equals(call.mod) && "getDetailByIds".equals(call.act)) {
            List<Map<String, Object>> found = new ArrayList<>();
            for (String id : call.param("ids").split(",")) {
                Map<String, Object> upload = records.resource(id.trim());
                Map<String, Object> board = Tasks.Sheets.byId(records.rows("interface", "Teaching", "getWhiteBoardList"), id.trim());
                if (upload != null) {
                    Map<String, Object> detail = new LinkedHashMap<>(upload);
                    String name = String.valueOf(upload.get("name"));
                    detail.put("type_id", kind(String.valueOf(upload.get("type")), name.substring(name.lastIndexOf('.') + 1)));
                    found.add(detail);
                } else if (board != null) {
                    found.add(board);
                }
            }
            answer = Wire.answer(Accounts.OK, "");
            answer.put("data", found);
            return answer;
        }
        if (!"interface".equals(call.app) || !"Directory".equals(call.mod)) {
            return answer;
        }
        Object data = answer.get("data");
        if ("rebuildName".equals(call.act)) { // a rename: the entry directory_id names takes the new name
            return records.handle(Records.call(call.app, call.mod, "editDirectory", "id", call.param("directory_id"), "name", call.param("name")), me);
        }
        if (SHARES.contains(call.act) && me != null) {
            return share(call, records, accounts, String.valueOf(me.get("uid")), me);
        }
        boolean toSelf = "saveDirectoryToSelf".equals(call.act);
        if ((toSelf || "uploadDirectoryToSchool".equals(call.act)) && me != null && data instanceof Map) {
            records.handle(Records.call(call.app, call.mod, toSelf ? "deleteDirectoryToSelf" : "deleteDirectoryToSchool",
                    "id", String.valueOf(((Map<String, Object>) data).get("id"))), me);
            List<Map<String, Object>> entries = records.rows(call.app, call.mod, "getDirectoryList");
            for (String id : call.param("directory_ids").split(",")) {
                for (Map<String, Object> entry : entries) {
                    if (id.trim().equals(String.valueOf(entry.get("id")))) {
                        copy(records, entries, entry, call.param("parent_id"), me, toSelf ? "0" : "5",
                                String.valueOf(me.get(toSelf ? "uid" : "node_id")));
                    }
                }
            }
            return Wire.answer(Accounts.OK, "");
        }
        if ("delDirectory".equals(call.act) && Accounts.OK == (int) answer.get("error_code")) { // a folder deleted takes its entries
            List<String> gone = new ArrayList<>(Arrays.asList(call.param("directory_id").split(",")));
            List<Map<String, Object>> entries = records.rows(call.app, call.mod, "getDirectoryList");
            for (int i = 0; i < gone.size(); i++) { // the folders within it too, once they are found
                for (Map<String, Object> entry : entries) {
                    if (gone.get(i).trim().equals(String.valueOf(entry.get("parent_id")))) {
                        gone.add(String.valueOf(entry.get("id")));
                    }
                }
            }
            records.handle(Records.call(call.app, call.mod, call.act, "directory_id", String.join(",", gone)), me);
            return answer;
        }
        if ("move".equals(call.act)) {
            for (String id : call.param("directory_id").split(",")) { // each entry picked, into the one folder, moved before or not
                answer = records.handle(Records.call(call.app, call.mod, "editDirectory", "id", id, "parent_id", call.param("parent_id")), me);
            }
            return answer;
        }
        if ("getDetail".equals(call.act) && data instanceof Map) {
            Map<String, Object> entry = new LinkedHashMap<>((Map<String, Object>) data);
            changed(entry);
            StringBuilder path = new StringBuilder(String.valueOf(entry.get("name")));
            for (Map<String, Object> folder : folders(records, entry)) {
                path.insert(0, folder.get("name") + "/");
            }
            entry.put("path", path.toString());
            answer.put("data", entry);
        }
        if ("createDirectory".equals(call.act) && data instanceof Map && !call.param("resource_id").isEmpty()) {
            Map<String, Object> upload = records.resource(call.param("resource_id"));
            if (upload != null) {
                carry((Map<String, Object>) data, upload);
            }
        } else if ("getDirectoryList".equals(call.act) && data instanceof List) {
            BackendServer.Call any = new BackendServer.Call(); // all the entries asked for, paged once they are picked below
            any.app = call.app;
            any.mod = call.mod;
            any.act = call.act;
            any.params.putAll(call.params);
            any.params.remove("page");
            any.params.remove("num");
            if ("-1".equals(call.param("parent_id"))) {
                any.params.put("parent_id", "0");
            }
            data = records.handle(any, null).get("data");
            List<Map<String, Object>> folders = new ArrayList<>();
            List<Map<String, Object>> files = new ArrayList<>();
            List<String> none = Arrays.asList("null", "", "0");
            boolean root = none.contains(call.param("parent_id"));
            List<String> picked = Arrays.asList(call.param("resource_type").split(","));
            List<String> left = Arrays.asList(call.param("exclusive_resource_type").split(","));
            for (Map<String, Object> row : (List<Map<String, Object>>) data) {
                if (row.containsKey("create_time")) {
                    row.put("ctime", row.get("create_time"));
                }
                changed(row);
                boolean kind = none.contains(call.param("org_type")) ? none.contains(String.valueOf(row.get("org_type")))
                        && (me == null || String.valueOf(me.get("uid")).equals(String.valueOf(row.get("create_uid")))
                        || "1".equals(call.param("user_flag")) && sharedWith(records, row, String.valueOf(me.get("uid"))))
                        : call.param("org_type").equals(String.valueOf(row.get("org_type")));
                boolean folder = none.contains(String.valueOf(row.get("type")));
                String name = String.valueOf(row.get("name"));
                String type = folder ? "0" : String.valueOf(row.getOrDefault("resource_type",
                        kind(BackendServer.kind(name), name.substring(name.lastIndexOf('.') + 1))));
                if (kind && (!root || none.contains(String.valueOf(row.get("parent_id"))))
                        && (call.param("resource_type").isEmpty() || picked.contains(type)) && !left.contains(type)) {
                    (folder ? folders : files).add(row);
                }
            }
            if ("0".equals(call.param("sort")) || "2".equals(call.param("sort"))) {
                Comparator<Map<String, Object>> order = "0".equals(call.param("sort")) ? Comparator.comparing(row -> String.valueOf(row.get("name")))
                        : Comparator.comparingLong(row -> ((Number) row.get("id")).longValue());
                folders.sort(order);
                files.sort(order);
            }
            folders.addAll(files);
            Courses.page(call, answer, "data", folders);
            boolean admin = false;
            for (Map<String, Object> row : me == null || none.contains(call.param("org_type")) ? List.<Map<String, Object>>of()
                    : Desk.rows(records, "interface", "Phone", "getWorkbenchApp", "user_id", String.valueOf(me.get("uid")))) {
                admin |= "100004".equals(String.valueOf(row.get("sub_type"))) && "is_admin".equals(row.get("field"))
                        && "1".equals(String.valueOf(row.get("value")));
            }
            answer.put("is_admin", admin ? 1 : 0);
        }
        return answer;
    }

    /** Gives the entry the time it was last changed (its edit, else its making) as mtime and format_mtime. */
    private static void changed(Map<String, Object> entry) {
        Object time = entry.getOrDefault("update_time", entry.get("create_time"));
        entry.put("mtime", time);
        entry.put("format_mtime", Desk.time(time, "yyyy-MM-dd HH:mm"));
    }

    /** The drive's share routes: an entry shared (shareFile), listed by its sharer and its targets, their users, 取消共享. */
    private static final List<String> SHARES = Arrays.asList("shareFile", "cancelShare", "getShareFile", "getShareToMe", "getSharedUsers");

    /**
     * A share is a record of interface/Directory/directoryshare: the entry (dir_id), one user it is shared with
     * (target_uid) and its sharer (create_uid). shareFile shares each entry of dir_ids with the users of targets
     * ("|" between them) in place of the sharer's earlier users of it, cancelShare ends the sharer's shares of
     * each; getShareFile lists the entries the caller shared, getShareToMe those shared with the caller, each
     * with its share time (format_share_time), by name (sort 0), oldest first (sort 2) or newest first, those
     * whose name holds kw, page by page; getSharedUsers names the users the caller shared dir_id with.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> share(BackendServer.Call call, Records records, Accounts accounts, String uid, Map<String, Object> me) {
        List<Map<String, Object>> shares = records.rows(call.app, call.mod, "getDirectoryShareList");
        Map<String, Object> out = Wire.answer(Accounts.OK, "");
        if ("shareFile".equals(call.act) || "cancelShare".equals(call.act)) {
            List<String> dirs = Arrays.asList(call.param("dir_ids").split(","));
            List<String> ended = new ArrayList<>();
            for (Map<String, Object> row : shares) {
                if (uid.equals(String.valueOf(row.get("create_uid"))) && dirs.contains(String.valueOf(row.get("dir_id")))) {
                    ended.add(String.valueOf(row.get("id")));
                }
            }
            if (!ended.isEmpty()) {
                records.handle(Records.call(call.app, call.mod, "deleteDirectoryShare", "ids", String.join(",", ended)), me);
            }
            for (String dir : "shareFile".equals(call.act) ? dirs : List.<String>of()) {
                for (String target : call.param("targets").split("[|,]")) {
                    if (!target.trim().isEmpty()) {
                        records.handle(Records.call(call.app, call.mod, "addDirectoryShare", "dir_id", dir.trim(), "target_uid", target.trim()), me);
                    }
                }
            }
            return out;
        }
        if ("getSharedUsers".equals(call.act)) {
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> row : shares) {
                Map<String, Object> user = accounts.byUid(row.get("target_uid"));
                if (uid.equals(String.valueOf(row.get("create_uid"))) && call.param("dir_id").equals(String.valueOf(row.get("dir_id"))) && user != null) {
                    Map<String, Object> named = new LinkedHashMap<>();
                    for (String field : new String[]{"uid", "name", "logo"}) {
                        named.put(field, user.get(field));
                    }
                    users.add(named);
                }
            }
            out.put("data", users);
            return out;
        }
        boolean mine = "getShareFile".equals(call.act);
        Map<String, Map<String, Object>> shared = new LinkedHashMap<>(); // the entry's id: its latest share
        shares.sort(Comparator.comparingLong(row -> ((Number) row.get("id")).longValue()));
        for (Map<String, Object> row : shares) {
            if (uid.equals(String.valueOf(row.get(mine ? "create_uid" : "target_uid")))) {
                shared.remove(String.valueOf(row.get("dir_id")));
                shared.put(String.valueOf(row.get("dir_id")), row);
            }
        }
        List<Map<String, Object>> listed = new ArrayList<>();
        for (Map<String, Object> entry : records.rows(call.app, call.mod, "getDirectoryList")) {
            Map<String, Object> row = shared.get(String.valueOf(entry.get("id")));
            if (row != null && String.valueOf(entry.get("name")).contains(call.param("kw"))) {
                Map<String, Object> item = new LinkedHashMap<>(entry);
                item.put("share_id", row.get("id"));
                item.put("format_share_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT)
                        .format(new Date(((Number) row.get("create_time")).longValue() * 1000L)));
                listed.add(item);
            }
        }
        Comparator<Map<String, Object>> byTime = Comparator.comparingLong(item -> ((Number) item.get("share_id")).longValue());
        listed.sort("0".equals(call.param("sort")) ? Comparator.comparing(item -> String.valueOf(item.get("name")))
                : "2".equals(call.param("sort")) ? byTime : byTime.reversed());
        return Courses.page(call, out, "data", listed);
    }

    /** Whether a folder that holds the entry, or one above it, is shared with the user. */
    private static boolean sharedWith(Records records, Map<String, Object> entry, String uid) {
        for (Map<String, Object> folder : folders(records, entry)) {
            for (Map<String, Object> share : records.rows("interface", "Directory", "getDirectoryShareList", "dir_id", String.valueOf(folder.get("id")))) {
                if (uid.equals(String.valueOf(share.get("target_uid")))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The folders the entry stands in, from the one that holds it up to the root of its drive. */
    private static List<Map<String, Object>> folders(Records records, Map<String, Object> entry) {
        List<Map<String, Object>> entries = records.rows("interface", "Directory", "getDirectoryList");
        List<Map<String, Object>> folders = new ArrayList<>();
        for (Object id = entry.get("parent_id"); id != null && !"0".equals(String.valueOf(id)); ) {
            Object folder = id;
            Map<String, Object> above = entries.stream().filter(row -> String.valueOf(folder).equals(String.valueOf(row.get("id")))).findFirst().orElse(null);
            if (above == null) {
                break;
            }
            folders.add(above);
            id = above.get("parent_id");
        }
        return folders;
    }

    /**
     * A copy of the entry (a folder with its entries), in folder parentId of the drive kind orgType (5: the school's file
     * cabinet, 0: the caller's own drive) of orgTargetId, made by the caller.
     */
    @SuppressWarnings("unchecked")
    private static void copy(Records records, List<Map<String, Object>> entries, Map<String, Object> entry, String parentId, Map<String, Object> me,
            String orgType, String orgTargetId) {
        Map<String, Object> copied = (Map<String, Object>) records.handle(Records.call("interface", "Directory", "createDirectory"), me).get("data");
        Object id = copied.get("id");
        Object time = copied.get("create_time");
        copied.putAll(entry);
        copied.put("id", id);
        copied.computeIfPresent("view_url", (key, url) -> String.valueOf(url).replaceFirst("[^/]+$", String.valueOf(id)));
        copied.put("create_time", time);
        copied.put("create_uid", me.get("uid"));
        copied.put("parent_id", parentId);
        copied.put("org_type", orgType);
        copied.put("org_target_id", orgTargetId);
        for (Map<String, Object> child : entries) {
            if (String.valueOf(entry.get("id")).equals(String.valueOf(child.get("parent_id")))) {
                copy(records, entries, child, String.valueOf(id), me, orgType, orgTargetId);
            }
        }
    }

    /**
     * Gives the data file's entries that name a file (file column) that file, read beside the data file (dir) and
     * kept by upload as the app's upload of it would be; each entry then carries it as one made for an upload does.
     * A courseware's pages PDF is kept the same way, and its pages are the courseware's images.
     */
    @SuppressWarnings("unchecked")
    static void attach(Records records, Path dir, Function<BackendServer.Call, Map<String, Object>> upload) throws IOException {
        for (Map<String, Object> entry : records.rows("interface", "Directory", "getDirectoryList")) {
            Object file = entry.get("file");
            if (file == null || String.valueOf(file).isEmpty()) {
                continue;
            }
            Map<String, Object> kept = keep(dir, String.valueOf(file), String.valueOf(entry.get("name")), upload);
            entry.put("resource_id", kept.get("id"));
            carry(entry, kept);
        }
        for (Map<String, Object> courseware : records.rows("resource", "Ajax", "getResourceList")) {
            Object pages = courseware.get("pages");
            if (pages != null && !String.valueOf(pages).isEmpty()) {
                courseware.put("images", keep(dir, String.valueOf(pages), String.valueOf(pages), upload).getOrDefault("images", new ArrayList<>()));
            }
        }
    }

    /** The file beside the data file, kept under this name as the app's upload of it would be. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> keep(Path dir, String file, String name, Function<BackendServer.Call, Map<String, Object>> upload)
            throws IOException {
        BackendServer.Call call = new BackendServer.Call();
        call.app = "interface";
        call.mod = "Resource";
        call.act = "upload";
        call.uploads.add(new Wire.Upload("file", name, "application/octet-stream", Files.readAllBytes(dir.resolve(file))));
        return ((List<Map<String, Object>>) upload.apply(call).get("data")).get(0);
    }

    /** The entry carries the uploaded file: its url (also to download), md, size, suffix, kind and pages. */
    @SuppressWarnings("unchecked")
    private static void carry(Map<String, Object> entry, Map<String, Object> upload) {
        String name = String.valueOf(upload.get("name"));
        String suffix = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
        entry.put("url", upload.get("url"));
        entry.put("download_url", upload.get("url"));
        entry.put("resource_md", upload.get("md"));
        entry.put("size", upload.get("format_size"));
        entry.put("suffix", suffix);
        entry.put("resource_type", kind(String.valueOf(upload.get("type")), suffix));
        entry.put("images", upload.getOrDefault("images", new ArrayList<>()));
        if (Integer.valueOf(4).equals(entry.get("resource_type"))) {
            String url = String.valueOf(upload.get("url"));
            entry.put("view_url", url.substring(0, url.indexOf("/uploads/")) + "/webapp/drive/" + entry.get("id"));
        }
    }

    /** A drive PDF's page (webapp/drive/{id}, its view_url): the PDF's pages, one picture under another; null for another address. */
    @SuppressWarnings("unchecked")
    static String page(BackendServer.Call call, Records records) {
        if (!"webapp".equals(call.app) || !"drive".equals(call.mod)) {
            return null;
        }
        for (Map<String, Object> entry : records.rows("interface", "Directory", "getDirectoryList", "id", call.act)) {
            StringBuilder pages = new StringBuilder();
            for (Map<String, Object> image : (List<Map<String, Object>>) entry.getOrDefault("images", new ArrayList<>())) {
                pages.append("<img src=\"").append(image.get("url")).append("\" style=\"display:block;width:100%\">");
            }
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                    + entry.get("name") + "</title></head><body style=\"margin:0\">" + pages + "</body></html>";
        }
        return null;
    }

    /** The kind of a file (1 image, 2 video, 3 audio, 4 a PDF, 5 other) by its code, its name's kind (see BackendServer.kind) or its suffix. */
    static int kind(String type, String suffix) {
        switch (type.toLowerCase(Locale.ROOT)) {
            case "1": case "image":
                return 1;
            case "2": case "video":
                return 2;
            case "3": case "audio":
                return 3;
            default:
                return "pdf".equalsIgnoreCase(suffix) ? 4 : 5;
        }
    }
}
