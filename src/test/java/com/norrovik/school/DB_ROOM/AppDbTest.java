/*
 * Checks the app's Room student DAO under Robolectric in one ordered scenario, each step using the
 * rows the one before left: three students for two users go in at once, U1's list must come back
 * as أحمد then سالم, the reverse of insertion, and then replace and delete are checked.
 */
package com.norrovik.school.DB_ROOM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import app.student.Student;
import app.student.StudentDao;

@RunWith(RobolectricTestRunner.class)
public class AppDbTest {
    private final App_DB db = App_DB.getInstance(RuntimeEnvironment.getApplication());

    private static Student student(String userId, long id, String name) {
        return new Student(userId, (byte) 1, id, "فرع 1", name, (byte) 2, "ابتدائي", (byte) 3, "الثالث",
                (byte) 4, "الصف", (byte) 5, "أ", 'M', "فرع 1 - ابتدائي", "الصف - أ", "");
    }

    @Test
    public void studentsAreStoredListedPerUserFoundReplacedAndDeleted() {
        StudentDao dao = db.studentDao();
        dao.insertStudents(Arrays.asList(student("U1", 11, "سالم"), student("U1", 12, "أحمد"), student("U2", 13, "خالد")));

        List<Student> mine = dao.getStudentsByUser("U1");
        assertEquals(Arrays.asList("أحمد", "سالم"), Arrays.asList(mine.get(0).studentName, mine.get(1).studentName));
        assertEquals("الصف - أ", dao.getStudent("U1", (byte) 1, 11).classDiv);

        // Same user, byte and id as the first student: the count staying at 2 and the new name
        // being found show the insert replaced the row.
        dao.insertStudent(student("U1", 11, "سالم علي"));
        assertEquals(2, dao.getStudentsByUser("U1").size());
        assertEquals("سالم علي", dao.getStudent("U1", (byte) 1, 11).studentName);

        dao.deleteStudent(dao.getStudent("U1", (byte) 1, 11));
        assertNull(dao.getStudent("U1", (byte) 1, 11));
        dao.deleteStudents(dao.getAllStudents());
        assertTrue(dao.getAllStudents().isEmpty());
    }
}
