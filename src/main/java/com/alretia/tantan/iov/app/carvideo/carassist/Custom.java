package com.alretia.tantan.iov.app.carvideo.carassist;

/**
 * This product's choices over BaseCustom; it keeps every default.
 */
public class Custom extends BaseCustom {
}
