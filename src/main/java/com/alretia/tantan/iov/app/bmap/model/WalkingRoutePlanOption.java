/*
 * Route option subtype that adds no members; it inherits the from/to endpoints unchanged.
 */
package com.alretia.tantan.iov.app.bmap.model;

public class WalkingRoutePlanOption extends RoutePlanOption {
}
