/*
 * Room DAO over the Students table: blocking reads of all rows, of one user's rows sorted by name,
 * and of one row by user, branch and student id, plus inserts that replace clashing rows and
 * deletes of one or many students.
 */
package app.student;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface StudentDao {
    @Query("SELECT * FROM Students;")
    List<Student>getAllStudents();

    @Delete
    public void deleteStudent(Student student);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertStudent(Student student);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertStudents(List<Student>students);

    @Query("SELECT * FROM Students where USER_ID=:userId ORDER BY STU_NAME;")
    List<Student>getStudentsByUser(String userId);

    @Delete
    public void deleteStudents(List<Student> students);

    /**
     * Yields null when no row matches all three values.
     */
    @Query("SELECT * FROM Students where USER_ID=:userId AND BRAN_ID=:branchId AND STU_ID=:studentId;")
    public Student getStudent(String userId,byte branchId,long studentId);
}
