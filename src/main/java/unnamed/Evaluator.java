/*
 * Single-method interface: evaluate takes one T and returns a boolean verdict.
 */
package unnamed;

public interface Evaluator<T> {
    boolean evaluate(T t);
}
