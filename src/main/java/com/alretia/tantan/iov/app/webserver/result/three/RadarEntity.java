/*
 * Serializable holder of a string score and six float sub-scores; YiBiaoEntity extends it with
 * further fields.
 */
package com.alretia.tantan.iov.app.webserver.result.three;

import java.io.Serializable;

public class RadarEntity implements Serializable {
    public String score;                 //安全得分
    public float xsskScore;
    public float phjsScore;
    public float zylzyScore;
    public float xssdScore;
    public float dlfxzsScore;
    public float pljsScore;
}
