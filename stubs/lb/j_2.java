// Stands in for Firebase Storage's StorageMetadata of a stored file (lb.k_2.m()).
package lb;

public class j_2 {
    private final long updatedTimeMillis;

    j_2(long updatedTimeMillis) {
        this.updatedTimeMillis = updatedTimeMillis;
    }

    /** getUpdatedTimeMillis: the stored file's last change, its version for the callers */
    public long q() {
        return updatedTimeMillis;
    }
}
