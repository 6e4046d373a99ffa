// Stands in for Firebase Storage (FirebaseStorage): the stored files are those of the local folder
// that the system property storage.dir names (stubs/storage when it is not set).
package lb;

import java.io.File;

public class d_2 {
    private static final d_2 instance = new d_2();

    /** getInstance */
    public static d_2 f() {
        return instance;
    }

    /** getReference: the root of the folder */
    public k_2 k() {
        return new k_2(new File(System.getProperty("storage.dir", "stubs/storage")));
    }
}
