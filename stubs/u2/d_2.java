// Stand-in for Glide's ObjectKey (u2.d_2): a cache signature.
package u2;

public class d_2 {
    private final Object object;

    public d_2(Object object) {
        this.object = object;
    }

    @Override
    public String toString() {
        return String.valueOf(object);
    }
}
