// Stand-in for RxHttp (not served): only what the app uses.
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a parser class; {@code name} gives the asXxx methods of the hand-written {@code RxHttp} class.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Parser {

    String name();

    Class<?>[] wrappers() default {};
}
