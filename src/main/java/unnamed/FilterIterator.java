/*
 * Wraps an iterator and yields only the elements the predicate accepts, looking one element ahead.
 * hasNext runs the lookahead at most once per element and caches the outcome in matched. next
 * returns current and clears fetched, so the following hasNext searches again.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class FilterIterator<T> implements Iterator<T> {
    public final Iterator<? extends T> iterator;
    public final Filter<? super T> predicate;
    public boolean matched;
    public boolean fetched;
    public T current;

    public FilterIterator(Iterator<? extends T> iterator, Filter<? super T> predicate) {
        this.iterator = iterator;
        this.predicate = predicate;
    }

    public final void advance() {
        while (iterator.hasNext()) {
            current = iterator.next();
            if (predicate.test(current)) {
                matched = true;
                return;
            }
        }
        matched = false;
    }

    @Override
    public boolean hasNext() {
        if (!fetched) {
            advance();
            fetched = true;
        }
        return matched;
    }

    @Override
    public T next() {
        if (!fetched) {
            matched = hasNext();
        }
        if (!matched) {
            throw new NoSuchElementException();
        }
        // Clearing fetched forces the next hasNext call to advance past the element just returned.
        fetched = false;
        return current;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("remove not supported");
    }
}
