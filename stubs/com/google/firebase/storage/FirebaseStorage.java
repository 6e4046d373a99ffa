// Stands in for Firebase Storage (FirebaseStorage): the stored files are those of the local folder
// that the system property storage.dir names (stubs/storage when it is not set).
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    private static final FirebaseStorage instance = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return instance;
    }

    /** The root of the folder. */
    public StorageReference getReference() {
        return new StorageReference(new File(System.getProperty("storage.dir", "stubs/storage")));
    }
}
