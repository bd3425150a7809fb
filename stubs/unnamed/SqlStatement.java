// Stand-in: SqlStatement is androidx.sqlite's SQLiteStatement (not served here) as the renamed code
// uses it: the columns of its result.
package unnamed;

public interface SqlStatement {
    int getColumnCount();

    String getColumnName(int index);
}
