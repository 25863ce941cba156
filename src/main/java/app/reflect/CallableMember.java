package app.reflect;

import java.util.List;
import java.util.Map;

/**
 * Reflective view of a callable declaration: call with positional arguments or an argument map,
 * plus its signature and modifiers.
 */
public interface CallableMember extends AnnotatedElement {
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
