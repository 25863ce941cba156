package app.reflect;

import app.core.ResultHolder;

/**
 * Adds function-only modifier flags to a callable member, such as infix, inline, operator and
 * suspend.
 */
public interface MemberFunction extends CallableMember, ResultHolder {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();
}
