/*
 * Declares branch access: two LiveData lists for a user and department, filtered by key or by
 * branch id, plus insert, update, delete and delete-by-key.
 */
package app.student;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface BranchDao {

    LiveData<List<Branch>>observeBranches(String userId,byte depId,String key);

    LiveData<List<Branch>>observeBranchesById(String userId,byte depId,long branchId);

    void deleteBranchesByKey(byte depId,String key);

    int updateBranch(Branch branch);

    void deleteBranch(Branch branch);

    long insertBranch(Branch branch);

}
