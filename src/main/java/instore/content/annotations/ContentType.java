/*
 * Runtime-retained class annotation carrying a name, a driver class and a builtin flag, readable
 * by reflection.
 */
package instore.content.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Documented
public @interface ContentType
{
    String name() default "";
    /**
     * Defaults to Object.class when no driver class is given.
     */
    Class<?> driverClass() default Object.class;
    boolean builtin() default true;
}
