// Stands in for ObjectBox (objectbox-java 3.1.2) on machines without its native library (pom profile objectbox-stand-in).
package io.objectbox.query;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;

import io.objectbox.Box;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.EntityAccess;
import io.objectbox.relation.RelationInfo;

/**
 * Collects conditions on property values (as stored: converted properties by their database value);
 * conditions are joined by AND unless or() stands between two. order() sorts, ties by id.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class QueryBuilder<T> implements Closeable {
    public static final int DESCENDING = 1;
    public static final int CASE_SENSITIVE = 2;
    public static final int UNSIGNED = 4;
    public static final int NULLS_LAST = 8;
    public static final int NULLS_ZERO = 16;

    public enum StringOrder {
        CASE_INSENSITIVE,
        CASE_SENSITIVE
    }

    private enum Operator {NONE, AND, OR}

    private final Box<T> box;
    private final List<Predicate<T>> conditions = new ArrayList<>();
    private Comparator<T> comparator;
    private Operator combineNext = Operator.NONE;
    private boolean lastWasCondition;
    private boolean subQuery;

    // storeHandle and entityName are ignored: ObjectBox creates a native builder from them, while
    // here the conditions are kept as Java predicates and tested against the box's rows.
    public QueryBuilder(Box<T> box, long storeHandle, String entityName) {
        this.box = box;
    }

    // Does nothing, and no method checks whether it was called, so the builder keeps working after
    // close(); ObjectBox frees its native builder here and throws on any later call.
    public synchronized void close() {
    }

    public Query<T> build() {
        verifyNotSubQuery();
        if (combineNext != Operator.NONE) {
            throw new IllegalStateException("Incomplete logic condition. Use or()/and() between two conditions only.");
        }
        return new Query<>(box, predicate(), comparator);
    }

    Predicate<T> predicate() {
        List<Predicate<T>> all = new ArrayList<>(conditions);
        return row -> {
            for (Predicate<T> p : all) {
                if (!p.test(row)) {
                    return false;
                }
            }
            return true;
        };
    }

    private QueryBuilder<T> add(Predicate<T> condition) {
        // Only the single last condition is merged with the new one, and an explicit and() merely
        // appends, so a, and(), b, or(), c matches a AND (b OR c); ObjectBox joins a and b into
        // one condition at and() and gives (a AND b) OR c. Without and(), both give a AND (b OR
        // c).
        if (combineNext == Operator.OR) {
            Predicate<T> previous = conditions.remove(conditions.size() - 1);
            conditions.add(previous.or(condition));
        } else {
            conditions.add(condition);
        }
        combineNext = Operator.NONE;
        lastWasCondition = true;
        return this;
    }

    private QueryBuilder<T> combine(Operator operator) {
        if (!lastWasCondition) {
            throw new IllegalStateException("No previous condition. Use operators like and() and or() only between two conditions.");
        }
        lastWasCondition = false;
        combineNext = operator;
        return this;
    }

    public QueryBuilder<T> or() {
        return combine(Operator.OR);
    }

    public QueryBuilder<T> and() {
        return combine(Operator.AND);
    }

    // --- ordering ---

    public QueryBuilder<T> order(Property<T> property) {
        return order(property, 0);
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        return order(property, DESCENDING);
    }

    private void verifyNotSubQuery() {
        if (subQuery) {
            throw new IllegalStateException("This call is not supported on sub query builders (links)");
        }
    }

    public QueryBuilder<T> order(Property<T> property, int flags) {
        // ObjectBox rejects order() while an or() or and() is pending; this stub has no such
        // check, so the operator still applies to the next condition added.
        verifyNotSubQuery();
        Comparator<T> c = (a, b) -> compareValues(EntityAccess.dbValue(property, a), EntityAccess.dbValue(property, b), flags);
        comparator = comparator == null ? c : comparator.thenComparing(c);
        return this;
    }

    public QueryBuilder<T> sort(Comparator<T> comparator) {
        // This replaces any comparator built by order(), so earlier order() calls stop counting
        // and later ones only break this comparator's ties; ObjectBox keeps the database order and
        // sorts the results by this comparator afterwards, and because that sort is stable, the
        // database order still decides ties.
        this.comparator = comparator;
        return this;
    }

    private static int compareValues(Object a, Object b, int flags) {
        if ((flags & NULLS_ZERO) != 0) {
            a = a == null ? 0L : a;
            b = b == null ? 0L : b;
        }
        if (a == null || b == null) {
            // nulls come first (last with NULLS_LAST), also in descending order
            int nullFirst = a == null ? (b == null ? 0 : -1) : 1;
            return (flags & NULLS_LAST) != 0 ? -nullFirst : nullFirst;
        }
        int result = compareNonNull(a, b, flags);
        return (flags & DESCENDING) != 0 ? -result : result;
    }

    private static int compareNonNull(Object a, Object b, int flags) {
        if (a instanceof String) {
            return (flags & CASE_SENSITIVE) != 0 ? ((String) a).compareTo((String) b)
                    : ((String) a).compareToIgnoreCase((String) b);
        }
        // The UNSIGNED flag is never read, so integers always compare signed and -1 sorts before
        // 1; ObjectBox, given that flag, reads -1 as the largest 64-bit value and sorts it last in
        // ascending order.
        if (a instanceof Number && !(a instanceof Float || a instanceof Double)) {
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Boolean) {
            return Boolean.compare((Boolean) a, (Boolean) b);
        }
        if (a instanceof java.util.Date) {
            return ((java.util.Date) a).compareTo((java.util.Date) b);
        }
        return ((Comparable) a).compareTo(b);
    }

    // --- links ---

    /** Keeps the objects whose related objects (by the relation) match the conditions given to the returned builder. */
    public <TARGET> QueryBuilder<TARGET> link(RelationInfo<?, TARGET> relationInfo) {
        Box<TARGET> targetBox = box.getStore().boxFor(relationInfo.targetInfo.getEntityClass());
        QueryBuilder<TARGET> targetBuilder = new QueryBuilder<>(targetBox, 0, null);
        targetBuilder.subQuery = true;
        EntityInfo<TARGET> targetInfo = relationInfo.targetInfo;
        add(row -> {
            Predicate<TARGET> matches = targetBuilder.predicate();
            long sourceId = EntityAccess.id(relationInfo.sourceInfo, row);
            if (relationInfo.toOneGetter != null) {
                long targetId = asLong(EntityAccess.dbValue(relationInfo.targetIdProperty, row));
                for (TARGET t : targetBox.internalRows()) {
                    if (EntityAccess.id(targetInfo, t) == targetId) {
                        return matches.test(t);
                    }
                }
                return false;
            }
            if (relationInfo.targetIdProperty != null) {
                for (TARGET t : targetBox.internalRows()) {
                    if (asLong(EntityAccess.dbValue(relationInfo.targetIdProperty, t)) == sourceId && matches.test(t)) {
                        return true;
                    }
                }
                return false;
            }
            Set<Long> ids = new HashSet<>();
            for (TARGET t : box.getStore().internalRelationTargets(relationInfo, sourceId)) {
                ids.add(EntityAccess.id(targetInfo, t));
            }
            for (TARGET t : targetBox.internalRows()) {
                if (ids.contains(EntityAccess.id(targetInfo, t)) && matches.test(t)) {
                    return true;
                }
            }
            return false;
        });
        return targetBuilder;
    }

    // --- conditions ---

    private static long asLong(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        if (value instanceof java.util.Date) {
            return ((java.util.Date) value).getTime();
        }
        if (value instanceof Character) {
            return (Character) value;
        }
        return ((Number) value).longValue();
    }

    private QueryBuilder<T> numeric(Property<T> property, Predicate<Long> test) {
        return add(row -> {
            Object v = EntityAccess.dbValue(property, row);
            return v != null && test.test(asLong(v));
        });
    }

    private QueryBuilder<T> string(Property<T> property, String value, StringOrder order, StringTest test) {
        boolean caseSensitive = order == StringOrder.CASE_SENSITIVE;
        String expected = value == null || caseSensitive ? value : value.toLowerCase(Locale.ROOT);
        return add(row -> {
            Object v = EntityAccess.dbValue(property, row);
            if (!(v instanceof String)) {
                return false;
            }
            String actual = caseSensitive ? (String) v : ((String) v).toLowerCase(Locale.ROOT);
            return test.test(actual, expected);
        });
    }

    private interface StringTest {
        boolean test(String actual, String expected);
    }

    public QueryBuilder<T> isNull(Property<T> property) {
        return add(row -> EntityAccess.dbValue(property, row) == null);
    }

    public QueryBuilder<T> notNull(Property<T> property) {
        return add(row -> EntityAccess.dbValue(property, row) != null);
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        return numeric(property, v -> v == value);
    }

    public QueryBuilder<T> notEqual(Property<T> property, long value) {
        return numeric(property, v -> v != value);
    }

    public QueryBuilder<T> less(Property<T> property, long value) {
        return numeric(property, v -> v < value);
    }

    public QueryBuilder<T> lessOrEqual(Property<T> property, long value) {
        return numeric(property, v -> v <= value);
    }

    public QueryBuilder<T> greater(Property<T> property, long value) {
        return numeric(property, v -> v > value);
    }

    public QueryBuilder<T> greaterOrEqual(Property<T> property, long value) {
        return numeric(property, v -> v >= value);
    }

    public QueryBuilder<T> between(Property<T> property, long value1, long value2) {
        return numeric(property, v -> v >= value1 && v <= value2);
    }

    public QueryBuilder<T> in(Property<T> property, long[] values) {
        return numeric(property, v -> indexOf(values, v) >= 0);
    }

    public QueryBuilder<T> notIn(Property<T> property, long[] values) {
        return numeric(property, v -> indexOf(values, v) < 0);
    }

    public QueryBuilder<T> in(Property<T> property, int[] values) {
        return in(property, java.util.Arrays.stream(values).asLongStream().toArray());
    }

    public QueryBuilder<T> notIn(Property<T> property, int[] values) {
        return notIn(property, java.util.Arrays.stream(values).asLongStream().toArray());
    }

    private static int indexOf(long[] values, long v) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == v) {
                return i;
            }
        }
        return -1;
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        return numeric(property, v -> v == (value ? 1 : 0));
    }

    public QueryBuilder<T> notEqual(Property<T> property, boolean value) {
        return numeric(property, v -> v != (value ? 1 : 0));
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        return string(property, value, order, String::equals);
    }

    public QueryBuilder<T> notEqual(Property<T> property, String value, StringOrder order) {
        return string(property, value, order, (a, e) -> !a.equals(e));
    }

    public QueryBuilder<T> contains(Property<T> property, String value, StringOrder order) {
        return string(property, value, order, String::contains);
    }

    public QueryBuilder<T> startsWith(Property<T> property, String value, StringOrder order) {
        return string(property, value, order, String::startsWith);
    }

    public QueryBuilder<T> endsWith(Property<T> property, String value, StringOrder order) {
        return string(property, value, order, String::endsWith);
    }

    public QueryBuilder<T> less(Property<T> property, String value, StringOrder order) {
        return string(property, value, order, (a, e) -> a.compareTo(e) < 0);
    }

    public QueryBuilder<T> lessOrEqual(Property<T> property, String value, StringOrder order) {
        return string(property, value, order, (a, e) -> a.compareTo(e) <= 0);
    }

    public QueryBuilder<T> greater(Property<T> property, String value, StringOrder order) {
        return string(property, value, order, (a, e) -> a.compareTo(e) > 0);
    }

    public QueryBuilder<T> greaterOrEqual(Property<T> property, String value, StringOrder order) {
        return string(property, value, order, (a, e) -> a.compareTo(e) >= 0);
    }

    public QueryBuilder<T> in(Property<T> property, String[] values, StringOrder order) {
        boolean caseSensitive = order == StringOrder.CASE_SENSITIVE;
        return add(row -> {
            Object v = EntityAccess.dbValue(property, row);
            if (!(v instanceof String)) {
                return false;
            }
            for (String s : values) {
                if (caseSensitive ? s.equals(v) : s.equalsIgnoreCase((String) v)) {
                    return true;
                }
            }
            return false;
        });
    }
}
