/*
 * Groups a list of CarTypeEntity entries under a category string. getLst returns the stored list
 * reference, which stays null until it is set.
 */
package com.alretia.tantan.iov.app.webserver.result.car;

import java.util.ArrayList;

public class CarModelEntity {

    private String cat;
    private ArrayList<CarTypeEntity> lst;

    public String getCat() {
        return cat;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public ArrayList<CarTypeEntity> getLst() {
        return lst;
    }

    public void setLst(ArrayList<CarTypeEntity> lst) {
        this.lst = lst;
    }
}
