/*
 * Holds an integer total and a text value, and returns the total as a decimal string built by
 * concatenation, so 42 becomes "42".
 */
package com.alretia.tantan.iov.app.home.data;

public class CarNumIndexData {

    public int totalIndexNumber;

    public String indexText;

    public String getTotalIndexNumberDes() {
        return totalIndexNumber + "";
    }

    public String getIndexText() {
        return indexText;
    }

    public CarNumIndexData(int totalIndexNumber, String indexText) {
        this.totalIndexNumber = totalIndexNumber;
        this.indexText = indexText;
    }
}
