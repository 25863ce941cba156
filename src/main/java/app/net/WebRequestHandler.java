package app.net;

public final class WebRequestHandler {
    static {
        new WebRequestHandler();
    }

    // Not instantiable: the constructor always throws.
    public WebRequestHandler() {
        throw null;
    }
}
