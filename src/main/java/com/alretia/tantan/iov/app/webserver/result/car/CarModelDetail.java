/*
 * Data holder for one named car-model parameter and its description.
 */
package com.alretia.tantan.iov.app.webserver.result.car;

public class CarModelDetail {
    public String des;
    public String name;
}
