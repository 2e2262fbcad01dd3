/*
 * Marker annotation, kept at runtime and in Javadoc, for methods, parameters and fields; it
 * declares no members and enforces nothing itself.
 */
package instore.content.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD})
@Documented
public @interface Nullable
{
}
