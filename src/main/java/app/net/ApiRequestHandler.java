package app.net;

public final class ApiRequestHandler extends FakeIconAdapter {
    static {
        new ApiRequestHandler();
    }

    // Not instantiable: the constructor always throws.
    public ApiRequestHandler() {
        throw null;
    }
}
