// Stand-in for Google Mobile Ads' LoadAdError (no registry serves the ads SDK here), under the
// short name the code calls it by.
package y4;

public class j_2 {
    public final String message;

    public j_2(String message) {
        this.message = message;
    }
}
