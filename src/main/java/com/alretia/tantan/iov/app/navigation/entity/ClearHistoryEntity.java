/*
 * Tells the clear-history row whether there is any history to clear.
 */
package com.alretia.tantan.iov.app.navigation.entity;

/**
 * 导航历史搜索记录，清空历史实体类
 */

public class ClearHistoryEntity {

    public boolean mIsEmpty = false;

    public ClearHistoryEntity(boolean isEmpty) {
        mIsEmpty = isEmpty;
    }
}
