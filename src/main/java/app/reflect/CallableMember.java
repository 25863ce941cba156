/*
 * Contract for a member that can be called reflectively, either positionally or with a parameter
 * map, and inspected for parameters, return type, type parameters, visibility and modifiers.
 */
package app.reflect;

import java.util.List;
import java.util.Map;

import kotlin.reflect.KAnnotatedElement;

public interface CallableMember extends KAnnotatedElement {
    Object call(Object... args);

    Object callBy(Map args);

    List getParameters();

    TypeInfo getReturnType();

    List getTypeParameters();

    Visibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();
}
