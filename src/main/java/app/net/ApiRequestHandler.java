package app.net;

public final class ApiRequestHandler {
    static {
        new ApiRequestHandler();
    }

    // Not instantiable: the constructor always throws.
    public ApiRequestHandler() {
        throw null;
    }
}
