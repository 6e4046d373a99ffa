// Stands in for Firebase Storage's StorageReference: a path under the storage folder.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {
    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String path) {
        return new StorageReference(new File(file, path));
    }

    public String getName() {
        return file.getName();
    }

    /** Fails when nothing is stored under this path. */
    public Task<StorageMetadata> getMetadata() {
        if (!file.isFile()) {
            return Tasks.forException(new FileNotFoundException(file.getPath()));
        }
        return Tasks.forResult(new StorageMetadata(file.lastModified()));
    }

    /** Copies the stored file to destination. */
    public Task<FileDownloadTask.TaskSnapshot> getFile(File destination) {
        try {
            // Copies at once on the calling thread and returns a finished task; the real download
            // runs in the background.
            Files.copy(file.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return Tasks.forResult(new FileDownloadTask.TaskSnapshot());
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }
}
