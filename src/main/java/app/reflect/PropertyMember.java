package app.reflect;

import app.functions.Function2;

/**
 * Combines a property element with a two-argument function and declares no members of its own.
 */
public interface PropertyMember extends PropertyElement, Function2 {
}
