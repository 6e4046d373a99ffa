// Stands in for Firebase Storage's FileDownloadTask; a_2 is its TaskSnapshot (lb.k_2.l(File)).
package lb;

public class c_2 {
    public static class a_2 {
    }
}
