/*
 * Guice binding annotation: an injection point marked with it is satisfied by the binding declared
 * with this annotation rather than by the unannotated one.
 */
package instore.content.annotations;

import com.google.inject.BindingAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@BindingAnnotation
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface WorkingLocale
{
}
