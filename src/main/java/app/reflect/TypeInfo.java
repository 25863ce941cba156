/*
 * Annotated type description with no members beyond KAnnotatedElement.
 */
package app.reflect;

import kotlin.reflect.KAnnotatedElement;

public interface TypeInfo extends KAnnotatedElement {
}
