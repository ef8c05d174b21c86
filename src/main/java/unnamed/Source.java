/*
 * Push-style source: subscribe attaches a subscriber accepting T or a supertype.
 */
package unnamed;

public interface Source<T> {
    void subscribe(Subscriber<? super T> s);
}
