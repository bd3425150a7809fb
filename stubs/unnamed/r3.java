// Stand-in: r3 stands for ActivityResultContract.SynchronousResult: a result known without starting the activity (a).
package unnamed;

public final class r3 {
    public final Object a;

    public r3(Object value) {
        this.a = value;
    }
}
