package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class SchoolServerTest {
    private String base;

    @Before
    public void setUp() throws Exception {
        base = "http://localhost:" + SchoolServer.start(0) + "/";
    }

    @After
    public void tearDown() {
        SchoolServer.stop();
    }

    private JSONObject post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void loginChecksThePassword() throws Exception {
        JSONObject refused = post("json/login_check.php", "{na:'k',app_version:5,user_id:'1001',user_pwd:'0000',token_id:'t1',android_id:'d1'}");
        assertEquals("ERROR", refused.getString("result"));
        assertTrue(refused.getString("message").length() > 0);
        JSONObject ok = post("json/login_check.php", "{na:'k',app_version:5,user_id:'1001',user_pwd:'1234',token_id:'t1',android_id:'d1'}");
        assertEquals("OK", ok.getString("result"));
        assertEquals("token_updated", ok.getString("message"));
    }

    @Test
    public void reportsAnswerFromTheRowsOfTheGivenIds() throws Exception {
        String[] paths = {"abs_book.php?bran_id=1&stu_id=5001|abs_book.php?bran_id=2&stu_id=5002",
                "account_book.php?bran_id=1&stu_id=5001|account_book.php?bran_id=2&stu_id=5002",
                "stu_evaluation.php?bran_id=1&stu_id=5001&date=2024-10-6|stu_evaluation.php?bran_id=1&stu_id=5001&date=2024-10-7",
                "grade_month.php?bran_id=1&stu_id=5001&sem_id=1&month_id=10|grade_month.php?bran_id=1&stu_id=5001&sem_id=1&month_id=11",
                "grade_sem.php?bran_id=1&stu_id=5001&sem_id=1|grade_sem.php?bran_id=1&stu_id=5001&sem_id=2",
                "stu_violations.php?bran_id=1&stu_id=5001|stu_violations.php?bran_id=2&stu_id=5002",
                "homework.php?bran_id=1&dep_id=1&level_id=3&class_id=3&div_id=1&date=2024-10-6|homework.php?bran_id=2&dep_id=2&level_id=1&class_id=7&div_id=2&date=2024-10-6",
                "lesson_table.php?bran_id=1&dep_id=1&level_id=3&class_id=3&div_id=1|lesson_table.php?bran_id=2&dep_id=2&level_id=1&class_id=7&div_id=2",
                "test_table.php?bran_id=1&dep_id=1&level_id=3&class_id=3&div_id=1|test_table.php?bran_id=2&dep_id=2&level_id=1&class_id=7&div_id=2",
                "par_abs_book.php?user_id=1001|par_abs_book.php?user_id=1002",
                "par_acc_book.php?user_id=1001|par_acc_book.php?user_id=1002",
                "par_grade_month.php?user_id=1001&sem_id=1&month_id=10|par_grade_month.php?user_id=1001&sem_id=2&month_id=3",
                "par_grade_sem.php?user_id=1001&sem_id=1|par_grade_sem.php?user_id=1001&sem_id=2"};
        for (String pair : paths) {
            String[] p = pair.split("\\|");
            JSONObject a = post("json/" + p[0], "{na:'k',app_version:5}").getJSONArray("Nodes").getJSONObject(0);
            JSONObject b = post("json/" + p[1], "{na:'k',app_version:5}").getJSONArray("Nodes").getJSONObject(0);
            assertEquals(p[0], "Table", a.getString("Type"));
            assertTrue(p[0], a.getJSONArray("TABLE_DATA").length() > 0);
            assertNotEquals(p[0], a.getJSONArray("TABLE_DATA").toString(), b.getJSONArray("TABLE_DATA").toString());
        }
        assertEquals("ERROR", post("json/abs_book.php?bran_id=1&stu_id=9999", "{}").getString("result"));
        assertNotEquals(post("json/news_detail.php?id=1", "{}").getString("TITLE"), post("json/news_detail.php?id=2", "{}").getString("TITLE"));
        assertNotEquals(post("json/stu_evaluation_general.php?bran_id=1&stu_id=5001", "{}").getJSONObject("result").getString("text"),
                post("json/stu_evaluation_general.php?bran_id=2&stu_id=5002", "{}").getJSONObject("result").getString("text"));
    }

    @Test
    public void studentIsAddedOnlyWithItsPasswordAndThenListed() throws Exception {
        assertEquals(0, post("json/stu_list.php", "{user_id:'1002'}").getJSONArray("result").length());
        assertEquals("ERROR", post("stm/stu_add.php", "{user_id:'1002',bran_id:'1',stu_id:'5003',stu_pwd:'9'}").getString("result"));
        JSONObject added = post("stm/stu_add.php", "{user_id:'1002',bran_id:'1',stu_id:'5003',stu_pwd:'333'}");
        assertEquals("علي سالم محمد", added.getJSONObject("stu_data").getString("STU_NAME"));
        assertEquals("5003", post("json/stu_list.php", "{user_id:'1002'}").getJSONArray("result").getJSONObject(0).getString("STU_ID"));
        assertEquals("OK", post("stm/stu_delete.php", "{user_id:'1002',bran_id:1,stu_id:5003}").getString("result"));
        assertEquals(0, post("json/stu_list.php", "{user_id:'1002'}").getJSONArray("result").length());
    }

    @Test
    public void tokenIsKeptPerUserAndDevice() throws Exception {
        String body = "{app_version:5,USER_ID:'1001',ANDROID_ID:'d1',TOKEN_ID:'t9',TYPE:'android'}";
        assertEquals("token_saved", post("fcm/refresh_token.php", body).getString("message"));
        assertEquals("token_unchanged", post("fcm/refresh_token.php", body).getString("message"));
        assertEquals("token_saved", post("fcm/refresh_token.php", body.replace("d1", "d2")).getString("message"));
    }
}
