package com.alretia.tantan.iov.app.car;

/**
 * Picks which province list MakeOneTable lays out. ALL uses the full list.
 */
public enum TableType {
    ALL,
    /* A-H */
    AToH,
    /* I-P */
    IToP,
    /* Q-Z */
    QToZ
}
