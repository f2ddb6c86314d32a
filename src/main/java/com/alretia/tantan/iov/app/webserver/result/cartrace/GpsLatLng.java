/*
 * One GPS point of a trace: latitude, longitude, direction, a system time and a car speed, all in
 * public fields. getLat and getLng give the coordinate as text and map an exact 0 to an empty
 * string, so an unset coordinate shows as blank.
 */
package com.alretia.tantan.iov.app.webserver.result.cartrace;

public class GpsLatLng
{

	public static final int MAX_GPS = 50;
	public double latitude;
	public double longitude;
	public double	              direction;
	public long sysTime;

	public float carSpeed;


	public GpsLatLng()
	{
		super();
	}

	public GpsLatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/**
	 * direction arrives as a float and is widened to the double field. No constructor sets
	 * carSpeed, so it stays 0.
	 */
	public GpsLatLng(double latitude, double longitude, float direction, long sysTime) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.direction = direction;
		this.sysTime = sysTime;
	}

	public String getLat()
	{
		// Example: latitude 0.0 gives "", while latitude 31.2 gives "31.2".
		return 0d == latitude ? "" : String.valueOf(latitude);
	}

	public String getLng()
	{
		return 0d == longitude ? "" : String.valueOf(longitude);
	}

	public double getLatitude()
	{
		return latitude;
	}

	public double getLongitude()
	{
		return longitude;
	}

	public float getCarSpeed() {
		return carSpeed;
	}
	


}
