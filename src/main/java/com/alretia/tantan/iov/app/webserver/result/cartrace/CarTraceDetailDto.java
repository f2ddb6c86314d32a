/*
 * Holds the query parameters of one car trace detail request: a car id, a device id and start, end
 * and offset times. The times are stored as boxed Long, but each getter returns a primitive long
 * and turns null into 0.
 */
package com.alretia.tantan.iov.app.webserver.result.cartrace;

public class CarTraceDetailDto
{
    private String carId;
    private String did;
    private Long endTime;
    /**
     * Neither constructor sets this field, so getOffSetTime returns 0 until setOffSetTime is
     * called.
     */
    private Long offSetTime;
    private Long startTime;

    public String getCarId()
    {
        return carId;
    }

    public void setCarId(String carId)
    {
        this.carId = carId;
    }

    public String getDid()
    {
        return did;
    }

    public void setDid(String did)
    {
        this.did = did;
    }

    /**
     * On a fresh object with endTime null this returns 0 rather than throwing on unboxing.
     */
    public long getEndTime()
    {
        return endTime == null ? 0 : endTime;
    }

    public void setEndTime(long endTime)
    {
        this.endTime = endTime;
    }

    public long getOffSetTime()
    {
        return offSetTime == null ? 0 : offSetTime;
    }

    public void setOffSetTime(long offSetTime)
    {
        this.offSetTime = offSetTime;
    }

    public long getStartTime()
    {
        return startTime == null ? 0 : startTime;
    }

    public void setStartTime(long startTime)
    {
        this.startTime = startTime;
    }

    public CarTraceDetailDto(String carId, String did, long start, long end)
    {
        super();
        this.carId = carId;
        this.did = did;
        this.endTime = end;
        this.startTime = start;

    }

    /**
     * This constructor leaves did null, so getDid returns null for objects built here.
     */
    public CarTraceDetailDto(String carId, long start, long end)
    {
        super();
        this.carId = carId;
        this.endTime = end;
        this.startTime = start;
    }

}
