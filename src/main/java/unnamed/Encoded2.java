/*
 * Parameter annotation, kept at runtime so it can be read by reflection, that names an encoding
 * scheme and defaults to "binary".
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Encoded2 {

    /**
     * Специфицирует схему кодирования сущности.
     *
     * @return схема кодирования сущности
     */
    String encoding() default "binary";

}
