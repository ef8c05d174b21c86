/*
 * Holds two strings fixed at construction and returns them through TextPair, storing nulls as
 * given.
 */
package unnamed;

public class StringPair implements TextPair {

    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String getFirst() {
        return first;
    }

    @Override
    public String getSecond() {
        return second;
    }
}
