package registry;

// Something that exposes a string label
public interface Labeled {
    String label();
}
