// Stand-in: zg0 is androidx.fragment's DialogFragment: f0 is its showsDialog flag.
package unnamed;

public class zg0 {
    public boolean f0;
}
