/*
 * Holds one reverse-geocoded address as flat public fields and turns it into display text.
 * createGeocodingAddressDO fills a record from a RegeocodeAddress, createAddress joins chosen
 * parts in caller order, and createAddressByStreetDynamic picks the most specific non-blank part.
 * Both text builders catch exceptions and return whatever they held at that point.
 */
package com.alretia.tantan.com.zoom.android.geocoding.addressloader;

import com.alretia.tantan.com.zoom.android.util.location.CoordinateType;
import com.alretia.tantan.iov.app.bmap.model.RegeocodeAddress;
import com.alretia.tantan.iov.app.util.MyTextUtils;

public final class GeoCodingAddressDO {
    public int id;// id
    public String locationKey;// 坐标唯一标识符
    public double lat;// 纬度
    public double lng;// 经度
    public String coordinateType;// 坐标类型
    public String addressFormatted;// 结构化地址信息
    public String addressProvince;// 省
    public String addressCity;// 市
    public String addressDistrict;// 区
    public String addressStreet;// 街道
    public String addressStreetNumber;// 街道号
    public String addressBusiness;// 商家信息
    public long updateTime;// 更新时间戳

    public enum FormatUnit {
        PROVINCE, CITY, DISTRICT, STREET, STREET_NUMBER, BUSINESS, FORMATTED
    }

    /**
     * Sets only the coordinates, the five address parts and the formatted text; coordinateType is
     * always recorded as BD09_LL whatever the source, and id, locationKey, addressBusiness and
     * updateTime keep their defaults. A null address throws here, since nothing catches it.
     */
    public static GeoCodingAddressDO createGeocodingAddressDO(double lat, double lng, RegeocodeAddress address) {
        GeoCodingAddressDO gcado = new GeoCodingAddressDO();
        gcado.lat = lat;
        gcado.lng = lng;
        gcado.coordinateType = CoordinateType.BD09_LL.getName();
        gcado.addressProvince = address.getProvince();
        gcado.addressCity = address.getCity();
        gcado.addressDistrict = address.getDistrict();
        gcado.addressStreet = address.getStreet();
        gcado.addressStreetNumber = address.getStreetNumber();
        gcado.addressFormatted = address.getAddress();
        return gcado;
    }

    /**
     * 根据geocodingAddress和元素单元生成拼接地址
     *
     * @param gcado       GeoCodingAddressDO
     * @param formatUnits 格式单元
     * @return 按格式单元顺序拼接的地址
     */
    public static String createAddress(GeoCodingAddressDO gcado, FormatUnit[] formatUnits) {
        String address = null;
        try {
            // Starts empty, so a null record or a null or empty unit array yields an empty string,
            // not null.
            address = "";
            if (gcado != null && formatUnits != null && formatUnits.length > 0) {
                // Parts are appended in array order with no separator: units {CITY, DISTRICT} with
                // city A and district B give AB, and a repeated unit appends its part twice. A
                // null element makes the switch throw, and the catch returns the text built before
                // it.
                for (FormatUnit formatUnit : formatUnits) {
                    switch (formatUnit) {
                        case PROVINCE: {
                            address += gcado.addressProvince;
                            break;
                        }
                        case CITY: {
                            address += gcado.addressCity;
                            break;
                        }
                        case DISTRICT: {
                            address += gcado.addressDistrict;
                            break;
                        }
                        case STREET: {
                            address += gcado.addressStreet;
                            break;
                        }
                        case STREET_NUMBER: {
                            address += gcado.addressStreetNumber;
                            break;
                        }
                        case BUSINESS: {
                            address += gcado.addressBusiness;
                            break;
                        }
                        case FORMATTED: {
                            address += gcado.addressFormatted;
                            break;
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return address;
    }

    /**
     * 根据gcdao动态生成地址
     * 传来的geocodingAddres如果街道名去不为空，则返回街道名
     * 如果街道名为空但是区县名字不为空，则返回区县名字
     * 如果区县名字为空但市名不为空，则返回市名
     * 如果市名为空并且省名不为空，则返回省名
     * 如果省名为空，则返回格式化名字
     */
    public static String createAddressByStreetDynamic(GeoCodingAddressDO geocodingAddress) {
        String address = null;
        try {
            // Walks street, district, city, province, then formatted, keeping the first value
            // MyTextUtils.isBlank does not report blank: with a blank street and district X the
            // result is X. If all four are blank the formatted value is returned as it is, and a
            // null record throws here and yields null through the catch.
            address = geocodingAddress.addressStreet;
            if (MyTextUtils.isBlank(address)) {
                address = geocodingAddress.addressDistrict;
                if (MyTextUtils.isBlank(address)) {
                    address = geocodingAddress.addressCity;
                    if (MyTextUtils.isBlank(address)) {
                        address = geocodingAddress.addressProvince;
                        if (MyTextUtils.isBlank(address)) {
                            address = geocodingAddress.addressFormatted;
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return address;
    }

}
