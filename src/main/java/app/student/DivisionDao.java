/*
 * Declares division access: LiveData views of divisions and of their count for a user and
 * department, a blocking count and single lookup, insert, update and delete, and
 * decrementUnreadCount keyed by department, user and key.
 */
package app.student;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface DivisionDao {
    LiveData<List<Division>>observeDivisions(String userId,byte depId);

    public void insertDivision(Division division);

    public void updateDivision(Division division);

    public void deleteDivision(Division division);

    void decrementUnreadCount(byte depId,String userId,String key);

    Integer countDivisions(String userId);

    LiveData<Integer> observeDivisionCount(String userId,byte depId);

    Division getDivision(byte depId,String userId,String id);
}
