// Stand-in: a function on doubles, which PowerScale implements.
package unnamed;

public interface ScaleFunction {
    double apply(double value);
}
