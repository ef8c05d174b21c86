/*
 * Kept at runtime and allowed only on methods, so its aliases can be read by reflection while the
 * program runs.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Alias names for the annotated method.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface MethodAlias {
  // Required, because there is no default, so every use must list its alias strings.
  String[] value();
}
