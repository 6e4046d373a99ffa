// Stands in for Firebase Storage's StorageMetadata of a stored file.
package com.google.firebase.storage;

public class StorageMetadata {
    private final long updatedTimeMillis;

    StorageMetadata(long updatedTimeMillis) {
        this.updatedTimeMillis = updatedTimeMillis;
    }

    /** The stored file's last change, its version for the callers. */
    public long getUpdatedTimeMillis() {
        return updatedTimeMillis;
    }
}
