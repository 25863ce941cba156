/*
 * Adds function modifier queries such as inline, infix and suspend to CallableMember.
 */
package app.reflect;

import kotlin.Function;

public interface MemberFunction extends CallableMember, Function {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();
}
