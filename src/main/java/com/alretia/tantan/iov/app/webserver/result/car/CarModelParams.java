/*
 * Titled group of car-model parameters, each a CarModelDetail with a name and a description.
 */
package com.alretia.tantan.iov.app.webserver.result.car;

import java.util.ArrayList;

/**
 * 车型参数
 */
public class CarModelParams {
    public String title;//"发动机参数",
    public ArrayList<CarModelDetail> params;
}
