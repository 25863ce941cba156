package net.jalvovia;

import http.HttpRequest3;
import http.HttpResponse3;

/**
 * Declares indexed access to request and response items; storage and counting are left to
 * subclasses.
 */
public abstract class HttpMessage implements HttpExchange, Cloneable {
    public abstract void setEntity(HttpResponse3 httpResponse3);

    public abstract void setParams(HttpRequest3 httpRequest3);

    public abstract int size();

    public abstract int count();

    public abstract HttpRequest3 getParam(int i);

    public abstract HttpResponse3 getEntityAt(int i);
}
