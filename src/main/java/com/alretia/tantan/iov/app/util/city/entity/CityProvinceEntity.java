/*
 * Serializable node of a region tree, holding province, city and district numbers, name, py and
 * nested children.
 */
package com.alretia.tantan.iov.app.util.city.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class CityProvinceEntity implements Serializable{

    public int province;
    public int city;
    public int district;
    public String name;
    public String py;
    public ArrayList<CityProvinceEntity> children;
}
