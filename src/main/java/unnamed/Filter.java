/*
 * Single-method predicate: test returns true when the value matches.
 */
package unnamed;

public interface Filter<T>{
	public boolean test(T t);
}
