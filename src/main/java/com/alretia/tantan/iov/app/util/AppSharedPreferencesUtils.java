/*
 * Persists app data in a single private SharedPreferences file named "app_". Objects are stored as
 * JSON strings through MyJsonUtils, under keys made of a constant prefix, with the user or target
 * id appended directly for per-user data. Every write uses commit, so the write completes before
 * the method returns. Reads return null, an empty list or a fresh object when data is missing or
 * fails to parse, depending on the method.
 */
package com.alretia.tantan.iov.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.alretia.tantan.iov.app.push.model.MessageEntity;
import com.alretia.tantan.iov.app.webserver.result.MoreMenu;
import com.alretia.tantan.iov.app.webserver.result.PopUp;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.result.user.UserDriverEntity;
import com.alretia.tantan.iov.app.webserver.result.user.UserInfoEntity;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * APP相关的SharedPreferences，请使用此方法。
 */
public class AppSharedPreferencesUtils {
    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences sharedPreferences = getAppSP(context);
        return sharedPreferences.getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences sharedPreferences = getAppSP(context);
        Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Null context or object returns false without writing; a serialization or commit exception is
     * logged and also returns false, otherwise the commit result is returned.
     */
    private static boolean saveJsonData(Context context, String key, Object obj) {
        if (context == null || obj == null) {
            return false;
        }
        try {
            return getAppSP(context)
                    .edit()
                    .putString(key, MyJsonUtils.beanToJson(obj))
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A missing key passes null data to jsonToBean; if parsing throws, the exception is logged and
     * null is returned, so callers must handle null.
     */
    private static <T> T getJsonObjectData(Context context, String key, Class<T> clazz) {
        if (context == null) {
            return null;
        }
        T obj = null;
        try {
            String data = getAppSP(context).getString(key, null);
            obj = MyJsonUtils.jsonToBean(data, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    private static final String APP_USER = "app_user";

    /**
     * 读取App SharedPreferences。
     *
     * @param context Context。
     * @return SharedPreferences。
     */
    private static SharedPreferences getAppSP(Context context) {
        // Every accessor opens this same file, so keys from all sections share one namespace and
        // must not collide.
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "app_",
                Context.MODE_PRIVATE);
        return sharedPreferences;
    }

    public static void saveUserData(Context context, UserInfoEntity user) {
        saveJsonData(context, APP_USER, user);
    }

    /**
     * Never returns null: with no stored user it returns a new entity holding an empty driver
     * entity, without saving it.
     */
    public static UserInfoEntity getUserData(Context context) {
        UserInfoEntity entity = getJsonObjectData(context, APP_USER, UserInfoEntity.class);
        if (entity == null) {
            entity = new UserInfoEntity();
            entity.setUserDriver(new UserDriverEntity());
            return entity;
        }
        entity = getJsonObjectData(context, APP_USER, UserInfoEntity.class);
        return entity;
    }

    /**
     * Key is the prefix followed by the user id, e.g. user 42 gives app_user_car_list_42.
     */
    private static final String APP_USER_CAR_LIST = "app_user_car_list_";//{userId}

    public static void saveCarListData(Context context, ArrayList<CarInfoEntity> carList, String userId) {
        if (context == null) {
            return;
        }

        // A null list, or one that fails to serialize, writes null under the key, which
        // SharedPreferences treats as removing it.
        String data = null;
        if (carList != null) {
            try {
                data = MyJsonUtils.beanToJson(carList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        SharedPreferences sharedPreferences = getAppSP(context);
        Editor editor = sharedPreferences.edit();
        editor.putString(APP_USER_CAR_LIST + userId, data);
        editor.commit();
    }

    public static ArrayList<CarInfoEntity> getCarListData(Context context, String userId) {
        if (context == null) {
            return null;
        }

        ArrayList<CarInfoEntity> obj = null;
        try {
            SharedPreferences sharedPreferences = getAppSP(context);
            // The TypeToken carries the generic list type for parsing; missing or unparsable data
            // falls back to an empty list, but a null context returns null.
            Type type = new TypeToken<ArrayList<CarInfoEntity>>() {
            }.getType();
            String data = sharedPreferences.getString(APP_USER_CAR_LIST + userId, null);
            obj = MyJsonUtils.jsonToBean(data, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj == null ? new ArrayList<CarInfoEntity>() : obj;
    }

    /**
     * Tokens are kept per user id; a missing token reads back as an empty string, not null.
     */
    private static final String APP_LOGIN_TOKEN = "app_login_token";//{userId}

    public static void saveLoginToken(Context context, String userId, String token) {
        putString(context, APP_LOGIN_TOKEN + userId, token);
    }

    public static String getLoginToken(Context context, String userId) {
        return getString(context, APP_LOGIN_TOKEN + userId, "");
    }

    private static final String APP_MORE_MENU = "app_more_menu";

    public static void saveMoreMenu(Context context, ArrayList<MoreMenu> moreMenus) {
        if (context == null) {
            return;
        }

        // Same pattern as the car list: a null or unserializable menu list clears the single key.
        String data = null;
        if (moreMenus != null) {
            try {
                data = MyJsonUtils.beanToJson(moreMenus);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        SharedPreferences sharedPreferences = getAppSP(context);
        Editor editor = sharedPreferences.edit();
        editor.putString(APP_MORE_MENU, data);
        editor.commit();
    }

    public static ArrayList<MoreMenu> getMoreMenu(Context context) {
        if (context == null) {
            return null;
        }

        ArrayList<MoreMenu> obj = null;
        try {
            SharedPreferences sharedPreferences = getAppSP(context);
            Type type = new TypeToken<ArrayList<MoreMenu>>() {
            }.getType();
            String data = sharedPreferences.getString(APP_MORE_MENU, null);
            obj = MyJsonUtils.jsonToBean(data, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj == null ? new ArrayList<MoreMenu>() : obj;
    }

    private static final String PUSH_ENTITY = "push_entity";

    /**
     * One push message is kept per user under push_entity plus the id; clearPushEntity removes it.
     */
    public static void savePushEntity(Context context, String userId, MessageEntity entity) {
        saveJsonData(context, PUSH_ENTITY + userId, entity);
    }

    public static MessageEntity getPushEntity(Context context, String userId) {
        return getJsonObjectData(context, PUSH_ENTITY + userId, MessageEntity.class);
    }

    public static void clearPushEntity(Context context, String userId) {
        clear(context, PUSH_ENTITY + userId);
    }

    /**
     * 清除其中一项缓存
     */
    private static void clear(Context context, String key) {
        // A null context is ignored, and removal errors are logged and swallowed.
        if (context == null) {
            return;
        }
        try {
            SharedPreferences sharedPreferences = getAppSP(context);
            Editor editor = sharedPreferences.edit();
            editor.remove(key);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One PopUp per target id; AdUtils reads it to compare ad ids and writes the fetched HTML back
     * here.
     */
    private static final String APP_POP_AD = "app_pop_ad";//{userId}

    public static void savePopUp(Context context, String userId, PopUp popUp) {
        saveJsonData(context, APP_POP_AD + userId, popUp);
    }

    public static PopUp getPopUp(Context context, String userId) {
        return getJsonObjectData(context, APP_POP_AD + userId, PopUp.class);
    }
}
