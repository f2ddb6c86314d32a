package com.alretia.tantan.iov.app.webserver.result.cartrace;

/**
 * One time span of a trace list request (CarTraceDto.traceTimeDtos). Nothing reads its fields on
 * the phone; it is carried as the server sends it.
 */
public class CarTraceTimeEntity {
}
