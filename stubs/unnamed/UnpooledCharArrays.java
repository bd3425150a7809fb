// Adapter: UnpooledCharArrays stands for ktor's NoPoolImpl of char arrays: each borrow is a new array.
package unnamed;

import io.ktor.utils.io.pool.NoPoolImpl;

public final class UnpooledCharArrays extends NoPoolImpl<char[]> implements CharPool {
    @Override
    public char[] borrow() {
        return new char[2048];
    }
}
