// Stands in for Firebase Storage's FileDownloadTask; only its TaskSnapshot, the result of
// StorageReference.getFile(File), is used.
package com.google.firebase.storage;

public class FileDownloadTask {
    public static class TaskSnapshot {
    }
}
