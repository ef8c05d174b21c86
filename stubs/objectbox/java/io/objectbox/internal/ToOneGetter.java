// Stands in for ObjectBox (objectbox-java 3.1.2) on machines without its native library (pom profile objectbox-stand-in).
package io.objectbox.internal;

import java.io.Serializable;

import io.objectbox.relation.ToOne;

public interface ToOneGetter<SOURCE> extends Serializable {
    <TARGET> ToOne<TARGET> getToOne(SOURCE object);
}
