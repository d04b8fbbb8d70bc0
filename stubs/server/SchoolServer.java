// Stand-in for the school's web server: answers the paths the app calls from its data file
// (server/school.json), the request's query and its JSON body. Images are generated PNGs.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class SchoolServer {
    public static final int PORT = 18765;

    private static final Object STATE = new Object();
    private static HttpServer http;
    private static JSONObject data;
    private static final Map<String, Set<String>> links = new HashMap<>();
    private static final Map<String, String> tokens = new HashMap<>();
    private static final List<JSONObject> notes = new ArrayList<>();

    /** Starts on the port (0: any free one) with fresh data; returns the port. */
    public static synchronized int start(int port) {
        stop();
        synchronized (STATE) {
            try (InputStream in = SchoolServer.class.getResourceAsStream("/server/school.json")) {
                data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                links.clear();
                tokens.clear();
                notes.clear();
                JSONObject l = data.getJSONObject("links");
                for (Iterator<String> users = l.keys(); users.hasNext(); ) {
                    String user = users.next();
                    Set<String> set = new LinkedHashSet<>();
                    JSONArray a = l.getJSONArray(user);
                    for (int i = 0; i < a.length(); i++) set.add(a.getString(i));
                    links.put(user, set);
                }
            } catch (IOException | JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/", SchoolServer::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    public static void main(String[] args) {
        start(PORT);
        System.out.println("School server on http://localhost:" + PORT + "/");
    }

    private static void handle(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (path.startsWith("img/") && path.endsWith(".png")) {
                type = "image/png";
                out = png(path);
            } else {
                JSONObject body = text.isEmpty() ? new JSONObject() : new JSONObject(text);
                String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
                Object answer;
                synchronized (STATE) {
                    answer = answer(path, query(ex.getRequestURI().getRawQuery()), body, base);
                }
                if (answer == null) {
                    status = 404;
                    answer = result("ERROR", "not found");
                }
                out = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static Object answer(String path, Map<String, String> q, JSONObject b, String base) throws JSONException {
        String user = b.optString("user_id", q.getOrDefault("user_id", ""));
        String stu = q.getOrDefault("bran_id", "") + "-" + q.getOrDefault("stu_id", "");
        String cls = q.get("bran_id") + "-" + q.get("dep_id") + "-" + q.get("level_id") + "-" + q.get("class_id") + "-" + q.get("div_id");
        switch (path) {
            case "json/login_check.php": {
                JSONObject account = find("accounts", a -> a.optString("user_id").equals(user));
                if (account == null || !account.getString("password").equals(b.optString("user_pwd")))
                    return result("ERROR", "رقم المستخدم أو كلمة المرور غير صحيحة");
                if (b.optString("token_id").isEmpty()) return result("OK", "logged_in");
                tokens.put(user + "|" + b.optString("android_id"), b.optString("token_id"));
                return result("OK", "token_updated");
            }
            case "json/logout.php":
                tokens.keySet().removeIf(k -> k.endsWith("|" + b.optString("android_id")));
                return result("OK", "تم تسجيل الخروج");
            case "fcm/refresh_token.php": {
                String token = b.optString("TOKEN_ID");
                if (token.isEmpty()) return result("ERROR", "token is empty");
                String old = tokens.put(b.optString("USER_ID") + "|" + b.optString("ANDROID_ID"), token);
                return result("OK", token.equals(old) ? "token_unchanged" : "token_saved");
            }
            case "json/stu_list.php": {
                JSONArray list = new JSONArray();
                for (String key : links.getOrDefault(user, Set.of())) list.put(stuData(student(key), base));
                return new JSONObject().put("result", list);
            }
            case "stm/stu_add.php": {
                String key = b.optString("bran_id") + "-" + b.optString("stu_id");
                JSONObject s = student(key);
                if (s == null || !s.getString("password").equals(b.optString("stu_pwd")))
                    return result("ERROR", "رقم الطالب أو كلمة المرور غير صحيحة");
                links.computeIfAbsent(user, u -> new LinkedHashSet<>()).add(key);
                return result("OK", "تمت إضافة الطالب").put("stu_data", stuData(s, base));
            }
            case "stm/stu_delete.php": {
                Set<String> mine = links.get(user);
                if (mine == null || !mine.remove(b.optString("bran_id") + "-" + b.optString("stu_id")))
                    return result("ERROR", "الطالب غير مرتبط بحسابك");
                return result("OK", "تم حذف الطالب");
            }
            case "json/send_notes.php":
                if (b.optString("note").trim().isEmpty()) return result("ERROR", "الرجاء كتابة الملاحظة");
                notes.add(new JSONObject().put("user_id", user).put("note", b.getString("note")));
                return result("OK", "تم إرسال ملاحظتك بنجاح، شكراً لك");
            case "json/news_list.php": {
                JSONArray news = data.getJSONArray("news"), list = new JSONArray();
                int count = "last10".equals(q.get("key")) ? 10 : news.length();
                for (int i = news.length() - 1; i >= 0 && list.length() < count; i--) {
                    JSONObject n = new JSONObject(news.getJSONObject(i).toString());
                    list.put(n.put("S_IMG", base + "img/news_" + n.getString("N_ID") + "_s.png")
                            .put("B_IMG", base + "img/news_" + n.getString("N_ID") + "_b.png"));
                }
                return new JSONObject().put("result", list);
            }
            case "json/news_detail.php": {
                JSONObject n = find("news", x -> x.optString("N_ID").equals(q.get("id")));
                if (n == null) return result("ERROR", "الخبر غير موجود");
                return new JSONObject().put("TITLE", n.getString("TITLE")).put("CONTENT", n.getString("CONTENT"))
                        .put("B_IMG", base + "img/news_" + n.getString("N_ID") + "_b.png");
            }
            case "json/get_main_slider.php": {
                JSONArray signs = data.getJSONArray("slider");
                List<String> urls = new ArrayList<>();
                for (int i = 0; i < signs.length(); i++) urls.add(base + "img/slider_" + (i + 1) + ".png#" + signs.getString(i));
                return result("OK", "").put("data", String.join(",", urls));
            }
            case "json/app_content.php": {
                String code = q.getOrDefault("code", "");
                JSONObject contents = data.getJSONObject("contents");
                if (!contents.has(code)) return result("ERROR", "المحتوى غير موجود");
                return result("OK", "").put("content_code", code).put("content", contents.getString(code));
            }
            case "json/stu_evaluation_general.php": {
                if (student(stu) == null) return result("ERROR", "الطالب غير موجود");
                int[] sum = marks(stu, g -> true);
                double p = sum[1] == 0 ? -1 : 100.0 * sum[0] / sum[1];
                String[] level = p < 0 ? new String[]{"لا توجد درجات", "#757575"} : p >= 90 ? new String[]{"ممتاز", "#2E7D32"}
                        : p >= 80 ? new String[]{"جيد جداً", "#1565C0"} : p >= 65 ? new String[]{"جيد", "#F9A825"}
                        : new String[]{"يحتاج إلى متابعة", "#C62828"};
                return new JSONObject().put("result", new JSONObject().put("text", level[0]).put("color", level[1]));
            }
            case "json/abs_book.php":
                return student(stu) == null ? unknown() : table(new String[]{"التاريخ", "اليوم", "السبب"},
                        rows("absences", r -> own(r, stu), "date", "day", "reason"));
            case "json/account_book.php": {
                if (student(stu) == null) return unknown();
                List<String[]> rows = new ArrayList<>();
                int balance = 0;
                for (JSONObject r : filter("payments", r -> own(r, stu))) {
                    balance += r.getInt("debit") - r.getInt("credit");
                    rows.add(new String[]{r.getString("date"), r.getString("item"), r.getString("debit"), r.getString("credit"), String.valueOf(balance)});
                }
                return table(new String[]{"التاريخ", "البيان", "مدين", "دائن", "الرصيد"}, rows);
            }
            case "json/stu_evaluation.php":
                return student(stu) == null ? unknown() : table(new String[]{"المادة", "التقييم"},
                        rows("evaluations", r -> own(r, stu) && day(r.optString("date")).equals(day(q.get("date"))), "subject", "value"));
            case "json/grade_month.php":
                return student(stu) == null ? unknown() : table(new String[]{"المادة", "الدرجة", "من"},
                        rows("grades", r -> own(r, stu) && inSem(r, q) && r.optString("month").equals(q.get("month_id")), "subject", "mark", "max"));
            case "json/grade_sem.php": {
                if (student(stu) == null) return unknown();
                Map<String, int[]> bySubject = new LinkedHashMap<>();
                for (JSONObject r : filter("grades", r -> own(r, stu) && inSem(r, q))) {
                    int[] t = bySubject.computeIfAbsent(r.getString("subject"), k -> new int[2]);
                    t[0] += r.getInt("mark");
                    t[1] += r.getInt("max");
                }
                List<String[]> rows = new ArrayList<>();
                bySubject.forEach((k, t) -> rows.add(new String[]{k, String.valueOf(t[0]), String.valueOf(t[1])}));
                return table(new String[]{"المادة", "المجموع", "من"}, rows);
            }
            case "json/stu_violations.php":
                return student(stu) == null ? unknown() : table(new String[]{"التاريخ", "المخالفة", "الإجراء المتخذ"},
                        rows("violations", r -> own(r, stu), "date", "violation", "action"));
            case "json/homework.php":
                return table(new String[]{"المادة", "الواجب"},
                        rows("homework", r -> r.optString("class").equals(cls) && day(r.optString("date")).equals(day(q.get("date"))), "subject", "text"));
            case "json/lesson_table.php":
                return table(new String[]{"اليوم", "الحصة", "المادة"}, rows("lessons", r -> r.optString("class").equals(cls), "day", "period", "subject"));
            case "json/test_table.php":
                return table(new String[]{"التاريخ", "اليوم", "المادة"}, rows("tests", r -> r.optString("class").equals(cls), "date", "day", "subject"));
            case "json/par_abs_book.php":
            case "json/par_acc_book.php":
            case "json/par_grade_month.php":
            case "json/par_grade_sem.php": {
                List<String[]> rows = new ArrayList<>();
                for (String key : links.getOrDefault(user, Set.of())) {
                    String name = student(key).getString("STU_NAME");
                    if (path.contains("abs")) {
                        rows.add(new String[]{name, String.valueOf(filter("absences", r -> own(r, key)).size())});
                    } else if (path.contains("acc")) {
                        int[] t = new int[2];
                        for (JSONObject r : filter("payments", r -> own(r, key))) {
                            t[0] += r.getInt("debit");
                            t[1] += r.getInt("credit");
                        }
                        rows.add(new String[]{name, String.valueOf(t[0]), String.valueOf(t[1]), String.valueOf(t[0] - t[1])});
                    } else {
                        int[] t = marks(key, r -> inSem(r, q) && (path.contains("sem") || r.optString("month").equals(q.get("month_id"))));
                        rows.add(new String[]{name, String.valueOf(t[0]), String.valueOf(t[1]), t[1] == 0 ? "-" : (100 * t[0] / t[1]) + "%"});
                    }
                }
                return path.contains("abs") ? table(new String[]{"الطالب", "أيام الغياب"}, rows)
                        : path.contains("acc") ? table(new String[]{"الطالب", "مدين", "دائن", "الرصيد"}, rows)
                        : table(new String[]{"الطالب", "المجموع", "من", "النسبة"}, rows);
            }
            default:
                return null;
        }
    }

    private static JSONObject result(String result, String message) throws JSONException {
        return new JSONObject().put("result", result).put("message", message);
    }

    private static JSONObject find(String list, Predicate<JSONObject> p) throws JSONException {
        List<JSONObject> found = filter(list, p);
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<JSONObject> filter(String list, Predicate<JSONObject> p) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = data.getJSONArray(list);
        for (int i = 0; i < a.length(); i++) if (p.test(a.getJSONObject(i))) out.add(a.getJSONObject(i));
        return out;
    }

    private static List<String[]> rows(String list, Predicate<JSONObject> p, String... fields) throws JSONException {
        List<String[]> rows = new ArrayList<>();
        for (JSONObject r : filter(list, p)) {
            String[] row = new String[fields.length];
            for (int i = 0; i < fields.length; i++) row[i] = r.getString(fields[i]);
            rows.add(row);
        }
        return rows;
    }

    /** The student for "branch-student", or null. */
    private static JSONObject student(String key) throws JSONException {
        return find("students", s -> (s.optString("BRAN_ID") + "-" + s.optString("STU_ID")).equals(key));
    }

    private static boolean own(JSONObject row, String key) {
        return (row.optString("bran") + "-" + row.optString("stu")).equals(key);
    }

    private static boolean inSem(JSONObject row, Map<String, String> q) {
        return row.optString("sem").equals(q.get("sem_id"));
    }

    private static int[] marks(String key, Predicate<JSONObject> p) throws JSONException {
        int[] t = new int[2];
        for (JSONObject r : filter("grades", r -> own(r, key) && p.test(r))) {
            t[0] += r.getInt("mark");
            t[1] += r.getInt("max");
        }
        return t;
    }

    /** "2024-3-5" and "2024-03-05" both give "2024-03-05". */
    private static String day(String date) {
        try {
            String[] p = date.split("-");
            return String.format("%04d-%02d-%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static JSONObject stuData(JSONObject s, String base) throws JSONException {
        JSONObject d = new JSONObject(s.toString());
        d.remove("password");
        return d.put("BRAN_DEP", s.getString("BRAN_NAME") + " - " + s.getString("DEP_NAME"))
                .put("CLASS_DIV", s.getString("CLASS_NAME") + " / " + s.getString("DIV_NAME"))
                .put("IMG_URL", base + "img/stu_" + s.getString("STU_ID") + ".png#1");
    }

    /** The view tree app/json/view renders: one Table node. */
    private static JSONObject table(String[] heads, List<String[]> rows) throws JSONException {
        JSONArray cols = new JSONArray(), tableData = new JSONArray();
        for (String head : heads) cols.put(new JSONObject().put("weight", 1).put("text", head));
        for (String[] row : rows) {
            JSONObject r = new JSONObject();
            for (int i = 0; i < row.length; i++) r.put("F" + i, row[i]);
            tableData.put(r);
        }
        JSONObject table = new JSONObject().put("Type", "Table").put("layout_width", "match_parent").put("layout_height", "wrap_content")
                .put("TABLE_FORMAT", data.getJSONObject("table_format")).put("COL_FORMAT", cols).put("TABLE_DATA", tableData);
        return new JSONObject().put("Nodes", new JSONArray().put(table));
    }

    private static JSONObject unknown() throws JSONException {
        JSONObject text = new JSONObject().put("Type", "TextView").put("text", "الطالب غير موجود").put("gravity", "center");
        return result("ERROR", "الطالب غير موجود").put("Nodes", new JSONArray().put(text));
    }

    /** A one-colour PNG, its colour taken from the path; slider images are wider. */
    private static byte[] png(String path) throws IOException {
        int w = path.contains("slider") ? 320 : 120, h = w / 2, rgb = path.hashCode() & 0x7F7F7F;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) raw.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(zipped)) {
            raw.writeTo(z);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 137, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(png, "IDAT", zipped.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] body) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(body);
        png.write(ByteBuffer.allocate(4).putInt(body.length).array());
        png.write(type.getBytes(StandardCharsets.US_ASCII));
        png.write(body);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
