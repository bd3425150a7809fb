// Stand-in: e20 stands for the ActivityResultRegistry that androidx.activity.ComponentActivity keeps (a4), whose launches
// post ResultDispatchTask.
package unnamed;

public class e20 extends a4 {
}
