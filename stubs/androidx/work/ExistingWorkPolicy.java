// Stand-in for WorkManager's ExistingWorkPolicy (androidx.work).
package androidx.work;

public enum ExistingWorkPolicy {
    KEEP
}
