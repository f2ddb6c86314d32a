package com.alretia.tantan.iov.app.util;

/**
 * One phone row of the contacts: a name and a number.
 */
public class PhoneDto {
    private final String name;
    private final String telPhone;

    public PhoneDto(String name, String telPhone) {
        this.name = name;
        this.telPhone = telPhone;
    }
}
