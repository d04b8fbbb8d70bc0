/*
 * Plain mutable record for one student row: branch, department, level, class and division ids with
 * their names, plus gender, two combined labels and a picture URL.
 */
package app.student;

/**
 * A row of the Students table, keyed by user, branch and student id together.
 */
public class Student {
    public String userId;
    /**
     * The ids are bytes, so each ranges from -128 to 127; studentId is a long.
     */
    public byte branchId;
    public long studentId;
    public String studentName;
    public String branchName;
    public byte depId;
    public String depName;
    public byte levelId;
    public String levelName;
    public byte classId;
    public String className;
    public byte divId;
    public String divName;
    /**
     * A boxed Character, so it can be null when no gender is known.
     */
    public Character gender;
    public String branchDep;
    public String classDiv;
    public String imgUrl;

    /**
     * Note that branchName comes before studentName here, the reverse of the field order; swapping
     * them at a call site compiles but mixes the names.
     */
    public Student(String userId, byte branchId, long studentId, String branchName, String studentName,
                   byte depId, String depName, byte levelId, String levelName, byte classId,
                   String className, byte divId, String divName, Character gender, String branchDep,
                   String classDiv, String imgUrl) {
        this.userId = userId;
        this.branchId = branchId;
        this.studentId = studentId;
        this.branchName = branchName;
        this.studentName = studentName;
        this.depId = depId;
        this.depName = depName;
        this.levelId = levelId;
        this.levelName = levelName;
        this.classId = classId;
        this.className = className;
        this.divId = divId;
        this.divName = divName;
        this.gender = gender;
        this.branchDep = branchDep;
        this.classDiv = classDiv;
        this.imgUrl = imgUrl;
    }
}
