/*
 * Loads a bundled JSON list of provinces, each holding its cities, and answers lookups between
 * province and city names and their district codes. The constructor starts a background load and
 * fills the province-abbreviation map, so mProvinceList stays empty until the load finishes. Until
 * then, every lookup returns its not-found value (0, "" or an Address with zero codes). During the
 * load, sorting stores an upper-cased first-letter spelling in each entity's py field, which
 * setAddressCode later copies into Address.py. Name matching uses compareChar, which accepts
 * either string containing the other.
 */
package com.alretia.tantan.iov.app.data;

import android.content.Context;
import android.content.res.Resources;

import com.alretia.tantan.R;
import com.alretia.tantan.com.zoom.android.geocoding.addressloader.GeoCodingAddressDO;
import com.alretia.tantan.iov.app.thread.BackgroundExecutor;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.util.city.entity.CityProvinceEntity;
import com.alretia.tantan.iov.app.util.pingyin.PingYinUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class CityData {
	/**
	 * 查询省份列表
	 */

	public ArrayList<CityProvinceEntity> getProvinceList() {
		return this.mProvinceList;
	}

	/**
	 * Replaced as a whole by the background task rather than filled in place; volatile makes the
	 * new list visible to readers on other threads.
	 */
	private volatile ArrayList<CityProvinceEntity> mProvinceList = new ArrayList<>();

	private Context mContext;

	private volatile static CityData sInstance;

	/**
	 * Stores the application context so the singleton does not hold on to an Activity passed in by
	 * the caller.
	 */
	public static synchronized CityData getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new CityData(context.getApplicationContext());
		}

		return sInstance;
	}

	private CityData(Context context) {
		mContext = context;

		loadCityData();
		setProvinceShortMap();
	}

	private void loadCityData() {
		// Parsing and sorting run off the calling thread; any Throwable is handed to the default
		// uncaught-exception handler rather than swallowed in the task.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

			@Override
			public void execute() {
				try {

					String json = getCityJsonString(R.raw.city_province);

					Gson gson = new Gson();
					ArrayList<CityProvinceEntity> list = gson.fromJson(json,
							new TypeToken<ArrayList<CityProvinceEntity>>() {
							}.getType());

					// 将城市排序
					if (list != null) {

						Log.e("CityData",
								PingYinUtil.converterToFirstSpell("重庆市"));

						// Provinces are sorted first, then each province's city list, so both
						// levels end up in first-letter spelling order.
						Collections.sort(list, new MyComparator());
						for (CityProvinceEntity provinceModel : list) {
							Collections.sort(provinceModel.children,
									new MyComparator());
						}
						// The field is assigned only after sorting is complete, so readers never
						// see a half-sorted list.
						mProvinceList = list;
					}
				} catch (Throwable t) {
					Thread.getDefaultUncaughtExceptionHandler().
					uncaughtException(Thread.currentThread(), t);
				}
			}
		});
	}

	private String getCityJsonString(int RawResId) {
		Resources res = mContext.getResources();
		InputStream inputStream = res.openRawResource(RawResId);

		// Lines are joined without separators, which is harmless for JSON because line breaks only
		// act as whitespace there.
		StringBuffer json = null;
		BufferedReader bufReader = null;
		try {
			// 在res的raw文件夹中读取json文件
			bufReader = new BufferedReader(new InputStreamReader(inputStream,
					"UTF-8"));

			String line = "";
			json = new StringBuffer("");
			while ((line = bufReader.readLine()) != null) {
				json.append(line);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bufReader != null) {
				try {
					bufReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return json.toString();
	}

	/**
	 * Scans every province's cities in order and returns the owning province's code for the first
	 * city whose district equals cityCode, or 0 if none matches.
	 */
	public int getProvinceCode(int cityCode) {
		int size = mProvinceList.size();
		for (int i = 0; i < size; i++) {
			CityProvinceEntity province = mProvinceList.get(i);
			ArrayList<CityProvinceEntity> children = province.children;
			int cSize = children.size();
			for (int j = 0; j < cSize; j++) {
				CityProvinceEntity city = children.get(j);
				if (city.district == cityCode) {
					return province.district;
				}
			}
		}

		return 0;
	}

	/**
	 * A city match yields "province-city", or just the city name when the province name is empty;
	 * a match with an empty city name keeps searching.
	 */
	public String getCityName(int districtCode) {
		int size = mProvinceList.size();
		for (int i = 0; i < size; i++) {
			CityProvinceEntity province = mProvinceList.get(i);
			ArrayList<CityProvinceEntity> children = province.children;
			int cSize = children.size();
			for (int j = 0; j < cSize; j++) {
				CityProvinceEntity city = children.get(j);
				if (city.district == districtCode) {
					String provinceName = province.name;
					String cityName = city.name;
					if (MyTextUtils.isNotEmpty(cityName)) {
						if (MyTextUtils.isNotEmpty(provinceName)) {
							return provinceName + "-" + cityName;
						}
						return cityName;
					}
				}
			}
		}

		// Runs only when no city matched, so a code that belongs to a province returns the bare
		// province name.
		for (CityProvinceEntity provinceModel : mProvinceList) {
			if (provinceModel.district == districtCode) {
				return provinceModel.name;
			}
		}

		return "";
	}

	public Address getAddress(GeoCodingAddressDO geoAddress) {
		if (geoAddress == null) {
			return new Address();
		}

		Address address
				= new Address(geoAddress.addressProvince, geoAddress.addressCity);
		setAddressCode(address);
		return address;
	}

	/**
	 * The break only leaves the inner city loop, so the scan goes on through later provinces and a
	 * later match replaces an earlier one; 0 means not found.
	 */
	public int getCityCode(String cityName) {
		if (MyTextUtils.isBlank(cityName)) {
			return 0;
		}

		int cityCode = 0;

		for (Iterator<CityProvinceEntity
				> provinceIte = mProvinceList.iterator(); provinceIte.hasNext();) {
			CityProvinceEntity province = provinceIte.next();
			for (Iterator<CityProvinceEntity
					> cityIte = province.children.iterator(); cityIte.hasNext();) {
				CityProvinceEntity city = cityIte.next();
				if (compareChar(cityName, city.name)) {
					cityCode = city.district;
					break;
				}
			}
		}
		return cityCode;
	}

	public int getCityCodeForNetworkRequest(String cityName) {
		return getCityCode(cityName);
	}

	public int getProvinceCodeForNetworkRequest(int cityCode) {
		return getProvinceCode(cityCode);
	}

	public class Address {
		public String province = "";
		public int province_code;
		public String city = "";
		public int city_code;
		public String py = "";

		public Address() {
		}

		public Address(String province, String city) {
			this.province = province;
			this.city = city;
		}
	}

	/**
	 * Stops at the first province that matches by containment and searches only that province's
	 * cities. If the city is not found there, city_code stays 0 while province_code is still set.
	 */
	private void setAddressCode(Address address) {
		int province_code = 0;
		int city_code = 0;
		String py = "";

		for (Iterator<CityProvinceEntity
				> provinceIte = mProvinceList.iterator(); provinceIte.hasNext();) {
			CityProvinceEntity province = provinceIte.next();
			if (compareChar(address.province, province.name)) {
				province_code = province.district;
				for (Iterator<CityProvinceEntity
						> cityIte = province.children.iterator(); cityIte.hasNext();) {
					CityProvinceEntity city = cityIte.next();
					if (compareChar(address.city, city.name)) {
						city_code = city.district;
						py = city.py;
						break;
					}
				}
				break;
			}
		}

		address.province_code = province_code;
		address.city_code = city_code;
		// Address.py keeps its default unless the matched city has a non-blank spelling.
		if (MyTextUtils.isNotBlank(py)) {
			address.py = py;
		}
	}

	/**
	 * Matches when the longer string contains the shorter one, so "重庆" matches "重庆市" in either
	 * argument order.
	 */
	private boolean compareChar(String a, String b) {
		if (a.length() > b.length()) {
			return a.contains(b);
		}

		return b.contains(a);
	}

	public String getLocationCity() {
		GeoCodingAddressDO geoAddress
				= SharedPreferencesUtils.getLocationData(mContext);
		if (geoAddress != null) {
			return geoAddress.addressCity;
		}

		return null;
	}

	private class MyComparator implements Comparator<CityProvinceEntity> {
		@Override
		public int compare(CityProvinceEntity lhs, CityProvinceEntity rhs) {
			// Sets py on both entities while comparing, which is what fills the py field that
			// setAddressCode later reads.
			lhs.py = PingYinUtil.converterToFirstSpell(lhs.name).
			toUpperCase(Locale.ENGLISH);
			rhs.py = PingYinUtil.converterToFirstSpell(rhs.name).
			toUpperCase(Locale.ENGLISH);
			return lhs.py.compareToIgnoreCase(rhs.py);
		}
	}

	HashMap<String, String> provinceShortMap = new HashMap<String, String>();
	private static final String DEFAULT_PROVINCE_SHORT = "渝";

	/**
	 * 设置所有省市的对应的缩写名字
	 */
	private void setProvinceShortMap() {
		provinceShortMap.put("北京", "京");
		provinceShortMap.put("天津", "津");
		provinceShortMap.put("河北", "冀");
		provinceShortMap.put("山西", "晋");
		provinceShortMap.put("内蒙古", "内蒙古");
		provinceShortMap.put("辽宁", "辽");
		provinceShortMap.put("吉林", "吉");
		provinceShortMap.put("黑龙江", "黑");
		provinceShortMap.put("上海", "沪");
		provinceShortMap.put("江苏", "苏");
		provinceShortMap.put("浙江", "浙");
		provinceShortMap.put("安徽", "皖");
		provinceShortMap.put("福建", "闽");
		provinceShortMap.put("江西", "赣");
		provinceShortMap.put("山东", "鲁");
		provinceShortMap.put("河南", "豫");
		provinceShortMap.put("湖北", "鄂");
		provinceShortMap.put("湖南", "湘");
		provinceShortMap.put("广东", "粤");
		provinceShortMap.put("广西", "桂");
		provinceShortMap.put("海南", "琼");
		provinceShortMap.put("重庆", "渝");
		provinceShortMap.put("四川", "川");
		provinceShortMap.put("云南", "云");
		provinceShortMap.put("贵州", "贵");
		provinceShortMap.put("西藏", "藏");
		provinceShortMap.put("陕西", "陕");
		provinceShortMap.put("甘肃", "甘");
		provinceShortMap.put("青海", "青");
		provinceShortMap.put("宁夏", "宁");
		provinceShortMap.put("新疆", "新");
		provinceShortMap.put("香港", "港");
		provinceShortMap.put("台湾", "台");
		provinceShortMap.put("澳门", "澳");
	}

	/**
	 * 根据地址返回省份缩写 如果找不到，返回 ”渝“ <br/>
	 * 
	 * @param address 输入省市 地址
	 */
	public String getProvinceShort(String address) {
		// Returns the abbreviation for the first key found inside address. When address contains
		// more than one key, HashMap iteration order decides which one wins.
		ArrayList<String> key = new ArrayList<String>(provinceShortMap.keySet());
		for (int i = 0; i < key.size(); i++) {
			if (address.contains(key.get(i))) {
				return provinceShortMap.get(key.get(i));
			}
		}
		return DEFAULT_PROVINCE_SHORT;
	}
}
