package app.reflect;

/**
 * Type description that adds nothing beyond AnnotatedElement.
 */
public interface TypeInfo extends AnnotatedElement {
}
