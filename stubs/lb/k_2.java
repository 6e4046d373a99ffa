// Stands in for Firebase Storage's StorageReference: a path under the storage folder (lb.d_2).
package lb;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class k_2 {
    private final File file;

    k_2(File file) {
        this.file = file;
    }

    /** child */
    public k_2 b(String path) {
        return new k_2(new File(file, path));
    }

    /** getName */
    public String h() {
        return file.getName();
    }

    /** getMetadata: fails when nothing is stored under this path */
    public Task<j_2> m() {
        if (!file.isFile()) {
            return Tasks.forException(new FileNotFoundException(file.getPath()));
        }
        return Tasks.forResult(new j_2(file.lastModified()));
    }

    /** getFile: copies the stored file to destination */
    public Task<c_2.a_2> l(File destination) {
        try {
            Files.copy(file.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return Tasks.forResult(new c_2.a_2());
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }
}
