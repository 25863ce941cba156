/*
 * Abstract, cloneable HttpExchange that declares index-based getters for request and response
 * interceptors, a setter taking each kind, and two integer counts; subclasses supply all
 * behaviour.
 */
package net.jalvovia;

import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponseInterceptor;

public abstract class HttpMessage implements HttpExchange, Cloneable {
    public abstract void setEntity(HttpResponseInterceptor httpResponse3);

    public abstract void setParams(HttpRequestInterceptor httpRequest3);

    public abstract int size();

    public abstract int count();

    public abstract HttpRequestInterceptor getParam(int i);

    public abstract HttpResponseInterceptor getEntityAt(int i);
}
