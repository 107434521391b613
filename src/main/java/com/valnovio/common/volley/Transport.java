/*
 * Contract for executing a Request and returning its NetworkResponse.
 */
package com.valnovio.common.volley;

public interface Transport {
    public NetworkResponse performRequest(Request<?> request);
}
