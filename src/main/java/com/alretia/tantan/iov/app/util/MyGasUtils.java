/*
 * Maps between fuel grade names and numbers using a string resource array and an int resource
 * array paired by index, rebuilding the map on every call. Each direction returns a fixed fallback
 * when no pair matches.
 */
package com.alretia.tantan.iov.app.util;

import android.content.Context;

import com.alretia.tantan.R;

import java.util.HashMap;
import java.util.Map;

public class MyGasUtils {
	
	
	/**
	 * 根据汽油标号的名称获取汽油标号值，未找到时返回93
	 */
	public static int getGasNum(Context context ,String str){
		Map<String ,Integer> map = new HashMap<String ,Integer>();
		String [] numList = context.getResources().getStringArray(R.array.car_gas_num_list);
		int [] valueList = context.getResources().getIntArray(R.array.num_list);
		// Only indexes present in both arrays are paired, and a repeated name keeps its last
		// value.
		for(int i = 0 ; i < numList.length ; i++){
			String key = numList[i];
			if(i < valueList.length){
				map.put(key, valueList[i]);
			}
		}
		if(map.get(str) == null){
			return 93;
		}
		return map.get(str);
	}
	
	/**
	 * 根据汽油标号值获取汽油标号的名称
	 */
	public static String getGasStr(Context context ,int gasNum){
		Map<Integer ,String> map = new HashMap<Integer ,String>();
		String [] numList = context.getResources().getStringArray(R.array.car_gas_num_list);
		int [] valueList = context.getResources().getIntArray(R.array.num_list);
		// Pairs by the same index as getGasNum, so a repeated number keeps the last name.
		for(int i = 0 ; i < valueList.length ; i++){
			int key = valueList[i];
			if(i < numList.length){
				map.put(key, numList[i]);
			}
		}
		if(map.get(gasNum) == null){
			return "92号(原93)汽油";
		}
		return map.get(gasNum);
	}
}
