/*
 * Stand-in for the screening back end the app talks to (domain lookup, login and tokens, tasks,
 * grades and classes, students, vision (SL) and refraction (QG) records, faces, devices, user info,
 * invitations). An in-memory HTTP server on 127.0.0.1 seeded from stubs/screening-seed.json (system
 * property screening.seed overrides the path); every answer is computed from its state.
 * QR links it understands (GET with the token in Authorization):
 *   baseUrl() + "/qr/student?sid=STUDENT&tid=TASK"  -> data {type 10, sid, tid}
 *   baseUrl() + "/qr/invite?taskId=TASK&userId=USER" (inside getQRCode's image) -> data {type 1, ...}
 */
package screening.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.rest.constant.Constant;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class StubServer {
    private static final String EXPIRED = "登录已过期，请重新登录";
    private static final int FACE_THRESHOLD = 40;

    private final HttpServer http;
    private final JsonObject school;
    private final JsonArray accounts, tasks, grades, classes, students, devices;
    /** "taskId/studentId" -> {id, taskId, studentId, sl, qg}; one record holds both parts. */
    private final Map<String, JsonObject> records = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> faceIds = new HashMap<>();
    private final Map<String, byte[]> faces = new HashMap<>();
    private long nextId = 10000;

    private StubServer(JsonObject seed) throws IOException {
        school = seed.getAsJsonObject("school");
        accounts = seed.getAsJsonArray("accounts");
        tasks = seed.getAsJsonArray("tasks");
        grades = seed.getAsJsonArray("grades");
        classes = seed.getAsJsonArray("classes");
        students = seed.getAsJsonArray("students");
        devices = seed.getAsJsonArray("devices");
        for (JsonElement e : seed.getAsJsonArray("records")) {
            JsonObject r = e.getAsJsonObject();
            records.put(s(r, "taskId") + "/" + s(r, "studentId"), r);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
    }

    public static StubServer start() {
        try {
            String file = System.getProperty("screening.seed", "stubs/screening-seed.json");
            String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
            StubServer server = new StubServer(JsonParser.parseString(text).getAsJsonObject());
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String domainHost() {
        return baseUrl() + "/accountdc";
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        if (path.startsWith("/face/")) {
            byte[] img = faces.get(path.substring(6).replace(".jpg", ""));
            ex.getResponseHeaders().set("Content-Type", "image/jpeg");
            ex.sendResponseHeaders(img == null ? 404 : 200, img == null ? -1 : img.length);
            if (img != null) ex.getResponseBody().write(img);
            ex.close();
            return;
        }
        JsonObject b = new JsonObject();
        if ("POST".equals(ex.getRequestMethod())) {
            JsonElement body = JsonParser.parseString(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8));
            if (body.isJsonObject()) b = body.getAsJsonObject();
        }
        JsonObject user = find(accounts, "userId", tokens.get(ex.getRequestHeaders().getFirst("Authorization")));
        JsonObject reply;
        if (path.equals(Constant.METHOD_LOGIN)) {
            JsonObject a = find(accounts, "account", s(b, "username"));
            if (a == null) reply = fail(500, "用户不存在");
            else if (!s(a, "password").equals(s(b, "password"))) reply = fail(500, "用户名或密码错误");
            else {
                String token = UUID.randomUUID().toString();
                tokens.put(token, s(a, "userId"));
                JsonObject d = new JsonObject();
                d.addProperty("token", token);
                d.add("permission", a.get("permission"));
                reply = ok(d);
            }
        } else if (path.equals("/accountdc" + Constant.METHOD_GET_DOMAIN_NAME)) {
            reply = find(accounts, "account", q.get("account")) == null ? fail(500, "账号不存在")
                    : ok(new JsonPrimitive(baseUrl()));
        } else if (user == null) {
            reply = fail(600, EXPIRED);
        } else {
            reply = route(path, q, b, user);
        }
        byte[] out = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.get("code").getAsInt() == 404 ? 404 : 200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private JsonObject route(String path, Map<String, String> q, JsonObject b, JsonObject user) throws IOException {
        String uid = s(user, "userId");
        switch (path) {
            case Constant.METHOD_GET_USER_INFO: {
                JsonObject d = user.deepCopy();
                d.remove("password");
                d.remove("permission");
                return ok(d);
            }
            case Constant.METHOD_LIST_TASK: {
                JsonArray list = new JsonArray();
                for (JsonElement e : tasks) {
                    JsonObject t = e.getAsJsonObject();
                    if (!has(t.getAsJsonArray("users"), uid) || !match(q, "status", s(t, "status"))
                            || !match(q, "taskId", s(t, "taskId")) || !empty(q.get("userId")) && !has(t.getAsJsonArray("users"), q.get("userId"))
                            || !(s(t, "planName") + s(school, "name")).contains(str(q.get("taskName")))) continue;
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"planName", "taskId", "taskTime", "checkOption"}) o.addProperty(k, s(t, k));
                    o.addProperty("taskOrgId", s(school, "id"));
                    o.addProperty("taskOrgName", s(school, "name"));
                    o.addProperty("userId", s(t, "creator"));
                    StringBuilder workers = new StringBuilder();
                    for (JsonElement w : t.getAsJsonArray("users")) {
                        workers.append(workers.length() > 0 ? "、" : "").append(s(find(accounts, "userId", w.getAsString()), "realName"));
                    }
                    o.addProperty("workers", workers.toString());
                    list.add(o);
                }
                return ok(wrap("list", list));
            }
            case Constant.METHOD_IS_TASK: {
                JsonObject t = find(tasks, "taskId", q.get("taskId"));
                return t == null ? fail(500, "任务不存在") : ok(t.get("state"));
            }
            case Constant.METHOD_UPDATE_TASK: {
                JsonObject t = find(tasks, "taskId", s(b, "taskId"));
                if (t == null) return fail(500, "任务不存在");
                t.addProperty("status", "1");
                return ok(JsonNull.INSTANCE);
            }
            case Constant.METHOD_CREATE_REVIEW: {
                JsonObject t = find(tasks, "taskId", s(b, "taskId"));
                if (t == null) return fail(500, "任务不存在");
                JsonObject r = t.deepCopy();
                r.addProperty("taskId", String.valueOf(nextId++));
                r.addProperty("planName", s(t, "planName") + "（复查）");
                r.addProperty("status", "0");
                r.addProperty("state", 1);
                r.addProperty("creator", uid);
                JsonArray users = new JsonArray();
                users.add(uid);
                r.add("users", users);
                tasks.add(r);
                return ok(JsonNull.INSTANCE);
            }
            case Constant.METHOD_GET_ALL_CLASS: {
                boolean screened = "1".equals(q.get("status"));
                JsonArray list = new JsonArray();
                int done = 0;
                for (JsonElement g : grades) {
                    JsonArray arr = new JsonArray();
                    for (JsonElement c : classes) {
                        if (!s(c.getAsJsonObject(), "prefx").equals(s(g.getAsJsonObject(), "prefx"))) continue;
                        boolean all = true;
                        int n = 0;
                        for (JsonElement st : students) {
                            if (s(st.getAsJsonObject(), "classId").equals(s(c.getAsJsonObject(), "id"))) {
                                n++;
                                all &= isCheck(q.get("taskId"), s(st.getAsJsonObject(), "id")) == 3;
                            }
                        }
                        all &= n > 0;
                        if (all) done++;
                        if (all != screened) continue;
                        JsonObject o = new JsonObject();
                        o.addProperty("classId", s(c.getAsJsonObject(), "id"));
                        o.addProperty("className", s(c.getAsJsonObject(), "name"));
                        arr.add(o);
                    }
                    if (arr.size() == 0) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("grade", s(g.getAsJsonObject(), "name"));
                    o.addProperty("orgName", s(school, "name"));
                    o.addProperty("orgId", s(school, "id"));
                    o.add("prefx", g.getAsJsonObject().get("prefx"));
                    o.addProperty("classYear", s(g.getAsJsonObject(), "classYear"));
                    o.add("classArr", arr);
                    list.add(o);
                }
                JsonObject d = new JsonObject();
                d.add("taskClassList", wrap("list", list));
                d.addProperty("statisticsStr2", "共" + classes.size() + "个班级，已筛查" + done + "个，待筛查" + (classes.size() - done) + "个");
                return ok(d);
            }
            case Constant.METHOD_GET_STUDENT_LIST: {
                String tid = q.get("taskId"), cid = str(q.get("classId")), status = str(q.get("status"));
                JsonArray list = new JsonArray();
                int total = 0, sl = 0, qg = 0;
                for (JsonElement e : students) {
                    JsonObject st = e.getAsJsonObject();
                    if (!cid.isEmpty() && !cid.equals(s(st, "classId"))) continue;
                    int check = isCheck(tid, s(st, "id"));
                    total++;
                    sl += check & 1;
                    qg += check >> 1;
                    if ("1".equals(status) && (check & 1) != 0 || "2".equals(status) && (check & 2) != 0
                            || !s(st, "name").contains(str(q.get("studentName")))) continue;
                    list.add(student(st, tid));
                }
                JsonObject d = new JsonObject();
                d.addProperty("className", cid.isEmpty() ? s(school, "name") : className(find(classes, "id", cid)));
                d.add("classStudentList", wrap("list", list));
                d.addProperty("statisticsStr", "共" + total + "人，视力已查" + sl + "人，屈光已查" + qg + "人");
                return ok(d);
            }
            case Constant.METHOD_GET_STUDENT_INFO_SL:
                return info(q.get("studentId"), q.get("taskId"), "sl");
            case Constant.METHOD_GET_STUDENT_INFO_QG:
                return info(q.get("studentId"), q.get("taskId"), "qg");
            case Constant.METHOD_GET_STUDENT_INFO:
                return info(q.get("studentId"), q.get("taskId"), null);
            case Constant.METHOD_SAVE_STUDENT_FIRST_INFO:
            case Constant.METHOD_UPDATE_STUDENT_FIRST_INFO:
                return save(b, user, "sl", path.equals(Constant.METHOD_UPDATE_STUDENT_FIRST_INFO));
            case Constant.METHOD_SAVE_STUDENT_SECOND_INFO:
            case Constant.METHOD_UPDATE_STUDENT_SECOND_INFO:
                return save(b, user, "qg", path.equals(Constant.METHOD_UPDATE_STUDENT_SECOND_INFO));
            case Constant.METHOD_ADD_VALID_STUDENT: {
                String why = invalid(q.get("name"), q.get("idcard"), q.get("birth"), q.get("classId"));
                JsonObject d = new JsonObject();
                d.addProperty("canChange", why == null ? 1 : 0);
                d.addProperty("errorMsg", why);
                return ok(d);
            }
            case Constant.METHOD_SAVE_STUDENT: {
                String why = invalid(s(b, "name"), s(b, "idcard"), s(b, "birth"), s(b, "classId"));
                if (why != null) return fail(500, why);
                JsonObject st = new JsonObject();
                st.addProperty("id", String.valueOf(nextId++));
                for (String k : new String[]{"name", "sex", "birth", "idcard", "passport", "classId", "hometown", "nation", "stuType"}) {
                    st.addProperty(k, s(b, k));
                }
                students.add(st);
                return ok(JsonNull.INSTANCE);
            }
            case Constant.METHOD_GET_COLLECT_CLASS_LIST: {
                JsonArray list = new JsonArray();
                int got = 0;
                for (JsonElement g : grades) {
                    JsonArray arr = new JsonArray();
                    for (JsonElement c : classes) {
                        if (!s(c.getAsJsonObject(), "prefx").equals(s(g.getAsJsonObject(), "prefx"))) continue;
                        int n = 0, k = 0;
                        for (JsonElement st : students) {
                            if (s(st.getAsJsonObject(), "classId").equals(s(c.getAsJsonObject(), "id"))) {
                                n++;
                                if (faceIds.containsKey(s(st.getAsJsonObject(), "id"))) k++;
                            }
                        }
                        got += k;
                        if ("1".equals(q.get("isFinish")) && k == 0 || "0".equals(q.get("isFinish")) && k == n) continue;
                        JsonObject o = new JsonObject();
                        o.addProperty("classId", s(c.getAsJsonObject(), "id"));
                        o.addProperty("className", s(c.getAsJsonObject(), "name"));
                        o.addProperty("prefxName", s(g.getAsJsonObject(), "name"));
                        o.addProperty("isFinish", n > 0 && k == n ? 1 : 0);
                        arr.add(o);
                    }
                    if (arr.size() == 0) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("prefxName", s(g.getAsJsonObject(), "name"));
                    o.add("classList", arr);
                    list.add(o);
                }
                JsonObject d = new JsonObject();
                d.addProperty("faceDesc", "已采集" + got + "人，未采集" + (students.size() - got) + "人");
                d.add("pageInfo", wrap("list", list));
                return ok(d);
            }
            case Constant.METHOD_GET_COLLECT_STUDENT_LIST: {
                String cid = str(q.get("classId"));
                JsonArray list = new JsonArray();
                int n = 0, k = 0;
                for (JsonElement e : students) {
                    JsonObject st = e.getAsJsonObject();
                    if (!cid.isEmpty() && !cid.equals(s(st, "classId"))) continue;
                    boolean got = faceIds.containsKey(s(st, "id"));
                    n++;
                    if (got) k++;
                    if ("1".equals(q.get("isFinish")) && !got || "0".equals(q.get("isFinish")) && got
                            || !s(st, "name").contains(str(q.get("studentName")))) continue;
                    list.add(student(st, q.get("taskId")));
                }
                JsonObject d = new JsonObject();
                d.add("pageInfo", wrap("list", list));
                d.addProperty("desc", cid.isEmpty() ? s(school, "name") : className(find(classes, "id", cid)));
                d.addProperty("studentDesc", "已采集" + k + "人，未采集" + (n - k) + "人");
                return ok(d);
            }
            case Constant.METHOD_UPDATE_FACE:
            case Constant.METHOD_RESET_FACE: {
                String sid = s(b, "studentId");
                if (find(students, "id", sid) == null) return fail(500, "学生不存在");
                String faceId = "F" + nextId++;
                faces.remove(faceIds.get(sid));
                faces.put(faceId, Base64.getDecoder().decode(s(b, "image")));
                faceIds.put(sid, faceId);
                return ok(face(sid));
            }
            case Constant.METHOD_DETECT_FACE: {
                int[] photo = thumb(Base64.getDecoder().decode(s(b, "image")));
                if (photo == null) return fail(500, "未检测到人脸");
                String best = null;
                int bestDiff = Integer.MAX_VALUE;
                for (Map.Entry<String, String> e : faceIds.entrySet()) {
                    int[] t = thumb(faces.get(e.getValue()));
                    if (t == null) continue;
                    int diff = 0;
                    for (int i = 0; i < t.length; i++) diff += Math.abs(t[i] - photo[i]);
                    diff /= t.length;
                    if (diff < bestDiff) {
                        bestDiff = diff;
                        best = e.getKey();
                    }
                }
                return best == null || bestDiff > FACE_THRESHOLD ? fail(500, "未找到匹配的学生") : ok(face(best));
            }
            case Constant.METHOD_GET_DEVICES: {
                JsonArray list = new JsonArray();
                for (JsonElement e : devices) {
                    // type 0 asks for every device
                    if ("0".equals(q.get("deviceType")) || s(e.getAsJsonObject(), "typeId").equals(q.get("deviceType"))) list.add(e);
                }
                return ok(list);
            }
            case Constant.METHOD_GET_QR_CODE: {
                if (find(tasks, "taskId", q.get("taskId")) == null) return fail(500, "任务不存在");
                String url = baseUrl() + "/qr/invite?taskId=" + q.get("taskId") + "&userId=" + uid;
                BitMatrix m;
                try {
                    m = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 240, 240);
                } catch (Exception e) {
                    return fail(500, e.toString());
                }
                BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < m.getWidth(); x++) {
                    for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(img, "png", png);
                return ok(new JsonPrimitive("data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray())));
            }
            case "/qr/invite": {
                JsonObject t = find(tasks, "taskId", q.get("taskId"));
                JsonObject inviter = find(accounts, "userId", q.get("userId"));
                if (t == null || inviter == null) return fail(500, "二维码已失效");
                JsonObject d = new JsonObject();
                d.addProperty("type", 1);
                d.addProperty("taskId", s(t, "taskId"));
                d.addProperty("userId", s(inviter, "userId"));
                d.addProperty("username", s(inviter, "realName"));
                return ok(d);
            }
            case "/qr/student": {
                if (find(students, "id", q.get("sid")) == null) return fail(500, "二维码有误");
                JsonObject d = new JsonObject();
                d.addProperty("type", 10);
                d.addProperty("sid", q.get("sid"));
                d.addProperty("tid", str(q.get("tid")));
                return ok(d);
            }
            case Constant.METHOD_ACCEPT: {
                JsonObject t = find(tasks, "taskId", s(b, "taskId"));
                if (t == null || !has(t.getAsJsonArray("users"), s(b, "userId"))) return fail(500, "邀请无效");
                if (!has(t.getAsJsonArray("users"), uid)) t.getAsJsonArray("users").add(uid);
                return ok(JsonNull.INSTANCE);
            }
            case Constant.METHOD_GET_TASK_WORKER: {
                JsonObject t = find(tasks, "taskId", s(b, "taskId"));
                return t == null ? fail(500, "任务不存在") : ok(wrap("taskWorkerIds", t.getAsJsonArray("users")));
            }
            case Constant.METHOD_GET_STUDENT_BY_ID: {
                JsonObject st = find(students, "id", s(b, "studentId"));
                if (st == null) return fail(500, "学生不存在");
                JsonObject c = find(classes, "id", s(st, "classId"));
                JsonObject d = new JsonObject();
                d.addProperty("className", className(c));
                d.add("student", student(st, ""));
                d.addProperty("remark", s(school, "name") + " " + className(c));
                d.addProperty("prefx", s(c, "prefx"));
                d.addProperty("name", s(st, "name"));
                return ok(d);
            }
            default:
                return fail(404, "接口不存在");
        }
    }

    /** StudentInfoResponse.data: the student, the record's part (sl / qg) and the last other task's vision. */
    private JsonObject info(String sid, String tid, String part) {
        JsonObject st = find(students, "id", sid);
        if (st == null) return fail(500, "学生不存在");
        JsonObject d = new JsonObject();
        for (String k : new String[]{"isFrameglass", "isContactlenses", "isOkglasses"}) d.addProperty(k, "0");
        d.addProperty("checker", "");
        d.addProperty("checkedTime", "");
        JsonObject r = records.get(tid + "/" + sid);
        if (r != null) {
            d.addProperty("id", s(r, "id"));
            if (part != null && r.has(part)) {
                for (Map.Entry<String, JsonElement> e : r.getAsJsonObject(part).entrySet()) d.add(e.getKey(), e.getValue());
                if (part.equals("qg")) d.add("remark", r.getAsJsonObject(part).get("dpRemark"));
            }
        }
        d.addProperty("studentName", s(st, "name"));
        d.addProperty("fullClassName", className(find(classes, "id", s(st, "classId"))));
        JsonObject last = new JsonObject();
        for (JsonObject o : records.values()) {
            if (s(o, "studentId").equals(sid) && !s(o, "taskId").equals(tid) && o.has("sl")) {
                last.addProperty("odVision", s(o.getAsJsonObject("sl"), "odVision"));
                last.addProperty("osVision", s(o.getAsJsonObject("sl"), "osVision"));
            }
        }
        try {
            last.addProperty("age", String.valueOf(Period.between(LocalDate.parse(s(st, "birth")), LocalDate.now()).getYears()));
        } catch (RuntimeException e) {
            last.addProperty("age", "");
        }
        d.add("studentLastTaskInfo", last);
        return ok(d);
    }

    /** First save creates the (task, student) record, update edits the record with the given id; data = mismatch. */
    private JsonObject save(JsonObject b, JsonObject user, String part, boolean update) {
        String key = s(b, "taskId") + "/" + s(b, "studentId");
        JsonObject r = null;
        if (update) {
            for (JsonObject o : records.values()) if (s(o, "id").equals(s(b, "id"))) r = o;
            if (r == null) return fail(500, "记录不存在");
        } else if (find(students, "id", s(b, "studentId")) == null || find(tasks, "taskId", s(b, "taskId")) == null) {
            return fail(500, "学生或任务不存在");
        } else if ((r = records.get(key)) == null) {
            r = new JsonObject();
            r.addProperty("id", String.valueOf(nextId++));
            r.addProperty("taskId", s(b, "taskId"));
            r.addProperty("studentId", s(b, "studentId"));
            records.put(key, r);
        }
        JsonObject p = b.deepCopy();
        p.remove("id");
        p.addProperty("checker", s(user, "realName"));
        p.addProperty("checkedTime", now());
        r.add(part, p);
        return ok(new JsonPrimitive(mismatch(r)));
    }

    /** Vision and refraction disagree: good naked vision with clear myopia, or poor vision with none. */
    private boolean mismatch(JsonObject r) {
        if (r == null || !r.has("sl") || !r.has("qg")) return false;
        for (String eye : new String[]{"od", "os"}) {
            Double v = num(s(r.getAsJsonObject("sl"), eye + "Vision"));
            Double sph = num(s(r.getAsJsonObject("qg"), "dp" + Character.toUpperCase(eye.charAt(0)) + eye.charAt(1) + "Sph"));
            if (v != null && sph != null && (v >= 5.0 && sph <= -1.0 || v <= 4.6 && sph > -0.5 && sph < 1.0)) return true;
        }
        return false;
    }

    /** null when acceptable, else the reason shown to the user. */
    private String invalid(String name, String idcard, String birth, String classId) {
        if (find(classes, "id", classId) == null) return "班级不存在";
        for (JsonElement e : students) {
            JsonObject st = e.getAsJsonObject();
            if (!empty(idcard) && idcard.equalsIgnoreCase(s(st, "idcard"))) {
                return "身份证号已存在：" + s(st, "name") + "（" + className(find(classes, "id", s(st, "classId"))) + "）";
            }
            if (s(st, "classId").equals(classId) && s(st, "name").equals(name) && s(st, "birth").equals(birth)) {
                return "该班级已有同名且同出生日期的学生";
            }
        }
        return null;
    }

    private JsonObject student(JsonObject st, String tid) {
        String sid = s(st, "id");
        JsonObject o = new JsonObject();
        o.addProperty("studentId", sid);
        o.addProperty("studentName", s(st, "name"));
        o.addProperty("classId", s(st, "classId"));
        o.addProperty("classNameStr", className(find(classes, "id", s(st, "classId"))));
        o.addProperty("birth", s(st, "birth"));
        o.addProperty("isCheck", isCheck(tid, sid));
        o.addProperty("dataLegal", mismatch(records.get(tid + "/" + sid)));
        o.addProperty("isFinish", faceIds.containsKey(sid) ? 1 : 0);
        if (faceIds.containsKey(sid)) o.addProperty("faceImg", baseUrl() + "/face/" + faceIds.get(sid) + ".jpg");
        return o;
    }

    private JsonObject face(String sid) {
        JsonObject d = new JsonObject();
        d.addProperty("faceId", faceIds.get(sid));
        d.addProperty("faceImg", baseUrl() + "/face/" + faceIds.get(sid) + ".jpg");
        d.addProperty("studentId", sid);
        return d;
    }

    /** 16x16 grayscale thumbnail, or null when the bytes are no image. */
    private static int[] thumb(byte[] bytes) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
            if (img == null) return null;
            BufferedImage g = new BufferedImage(16, 16, BufferedImage.TYPE_BYTE_GRAY);
            g.getGraphics().drawImage(img, 0, 0, 16, 16, null);
            return g.getRaster().getPixels(0, 0, 16, 16, (int[]) null);
        } catch (IOException e) {
            return null;
        }
    }

    private int isCheck(String tid, String sid) {
        JsonObject r = records.get(tid + "/" + sid);
        return r == null ? 0 : (r.has("sl") ? 1 : 0) + (r.has("qg") ? 2 : 0);
    }

    private String className(JsonObject c) {
        return c == null ? "" : s(find(grades, "prefx", s(c, "prefx")), "name") + s(c, "name");
    }

    private static JsonObject find(JsonArray arr, String key, String value) {
        for (JsonElement e : arr) if (s(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    private static boolean has(JsonArray arr, String value) {
        return arr.contains(new JsonPrimitive(str(value)));
    }

    private static boolean match(Map<String, String> q, String key, String value) {
        return empty(q.get(key)) || q.get(key).equals(value);
    }

    private static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static String str(String v) {
        return v == null ? "" : v;
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    private static Double num(String v) {
        try {
            return Double.valueOf(v);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = fail(200, "success");
        o.addProperty("success", true);
        o.add("data", data);
        return o;
    }

    private static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("success", false);
        return o;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
