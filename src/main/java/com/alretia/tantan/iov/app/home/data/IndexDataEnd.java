/*
 * Declares no fields or methods, so its instances differ only by their type.
 */
package com.alretia.tantan.iov.app.home.data;

public class IndexDataEnd {
}
