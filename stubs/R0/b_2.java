// Stand-in for Glide's transition type (not served here), under the name the app calls.
package R0;

public interface b_2 {
}
