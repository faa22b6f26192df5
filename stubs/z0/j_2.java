// Stand-in for Glide's disk cache setting (not served here), under the name the app calls.
package z0;

public final class j_2 {

    public static final j_2 a = new j_2();

    private j_2() {
    }
}
