/*
 * Two independent helpers for building request data. object2Map reads an object's own declared
 * fields by reflection into a map keyed by field name. createRequestHeaders copies client and
 * session values from RequestHeaderParams into a map keyed by the header names the requests carry.
 * Neither helper calls the other, and each returns a new map on every call.
 */
package com.alretia.tantan.iov.app.webserver.util;

import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.webserver.RequestHeaderParams;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class WebServerUtil {
    /**
    * @Description: 反射内部属性，把对象里面的属性和值放进map
    */
    public static Map<String, Object> object2Map(Object object) {
        // A null object yields this empty map rather than null, so callers can iterate the result
        // without a check.
        Map<String, Object> map = new HashMap<>();
        if (object == null) {
            return map;
        }
        Class clazz = object.getClass();
        // getDeclaredFields returns only fields declared on the runtime class itself, of any
        // access level and including static ones. Fields inherited from superclasses are never
        // added to the map.
        Field[] fields = clazz.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            // Needed so that private fields can be read. Without it, field.get throws
            // IllegalAccessException for them and they are left out.
            field.setAccessible(true);
            Object fieldObject = new Object();
            try {
                fieldObject = field.get(object);
                // A field whose value is null is still stored, as a null value in the HashMap. A
                // field that fails to read is logged and skipped, and the loop goes on with the
                // next field.
                map.put(field.getName(), fieldObject);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                Log.e("object2Map","出现错误");
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                Log.e("object2Map","出现错误");
            }
        }
        return map;
    }

    /**
    * @Description: 请求头文件生成
    */
    public static Map<String, String> createRequestHeaders(RequestHeaderParams params) {
        // params is dereferenced directly, so passing null throws a NullPointerException. Any
        // getter that returns null becomes a null header value in the map.
        Map<String, String> map = new HashMap<>();
        // The session token travels under "x-access-token", while version, package, OS, location,
        // zone and the chosen car id go under the z- prefixed names.
        map.put("x-access-token", params.getAppToken());
        map.put("z-ver", params.getAppVersion());
        map.put("z-app", params.getAppPackageName());
        map.put("z-sys", params.getAppOs());
        map.put("z-lat", params.getLat());
        map.put("z-lng", params.getLng());
        map.put("z-zone", params.getAppZone());
        map.put("z-car", params.getChooseCarId());
        return map;
    }
}
