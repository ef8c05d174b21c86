/*
 * Arithmetic on long time values: add, subtract, round down, report a maximum and leniency, and
 * map a value to an int or a RangedUri.
 */
package unnamed;

public interface TimeMath {

  RangedUri getField(long value);

  long getMaximum();

  long add(long value1, long value2);

  long subtract(long time1, long time2);

  long roundDown(long value);

  boolean isLenient();

  int getValue(long time);

}
