package app.net;

public final class WebRequestHandler extends FakeIconAdapter {
    static {
        new WebRequestHandler();
    }

    // Not instantiable: the constructor always throws.
    public WebRequestHandler() {
        throw null;
    }
}
