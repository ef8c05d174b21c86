/*
 * A runtime-retained method annotation giving an HTTP method, an optional path that defaults to
 * empty, and whether the request has a body (default false).
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface HttpRoute {
    String method();

    String path() default "";

    boolean hasBody() default false;
}
