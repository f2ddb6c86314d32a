// Stand-in for the cc680 HTTP client (no registry serves it): work done on a reply's data.
package com.cc680.http.processor;

/**
 * Runs on the reply's data (read as In) off the main thread, before the callback; what it returns
 * is what the callback's onSucceed gets.
 */
public interface BaseProcessor<In, Out> {
    Out onProcessor(In data);
}
