/*
 * Combines KProperty with Function2 and adds no members of its own.
 */
package app.reflect;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

public interface PropertyMember extends KProperty, Function2 {
}
