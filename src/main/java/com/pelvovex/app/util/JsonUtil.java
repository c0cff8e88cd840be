/*
 * Converts between JSON text, org.json objects and Java objects using Gson. fromJson,
 * toJSONObject, toJSONArray and jsonCastToObject log or print a failure and return null. toBean
 * and objectToArray let parse errors reach the caller, so callers must know which contract they
 * rely on. The toBean overloads and toJSONString build a Gson that uses the pattern yyyy-MM-dd
 * HH:mm:ss for Date fields.
 */
package com.pelvovex.app.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>标题: JsonUtil.java</p>
 */
public class JsonUtil {

	public static <T> T fromJson(final String json, Class<T> classOfT) {
		Gson gson = new GsonBuilder().create();
		try {
			return gson.fromJson(json, classOfT);
		} catch (Exception e) {
			// The JSON text is used as the log tag and the exception message as the log text;
			// callers get null for any parse failure.
			Log.e(json + " 无法转换为 " + classOfT.getName() + " 对象!", e.getMessage());
			return null;
		}
	}

	/**
	 * 将对象转换成json数组格式
	 * 
	 * @param object
	 * @return
	 * @throws JSONException
	 */
	public static JSONArray objectToArray(Object object) throws JSONException {
		GsonBuilder gsonBuilder = new GsonBuilder();
		Gson gson = gsonBuilder.create();
		gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
		// new JSONArray throws JSONException when the object serializes to anything other than a
		// JSON array, such as a single bean.
		return new JSONArray(gson.toJson(object));
	}

	/**
	 * JSON字符串转成JAVA对象
	 * 
	 * @param json
	 * @param cls
	 * @return
	 */
	public static <T> T toBean(final String json, Class<T> cls) {

		GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
		gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
		Gson gson = gsonBuilder.create();
		// Unlike fromJson, malformed text throws Gson's JsonSyntaxException here; a null string
		// returns null.
		return gson.<T> fromJson(json, cls);
	}

	/**
	 * JSON字符串转换成List类型对象<br/>
	 * 
	 * 如果报错试试：Type type = new TypeToken<ArrayList<Type>>(){}.getType();
	 * Type type1 = new TypeToken<List<LinkageBean>>() {}.getType();
	 * 
	 * @param json
	 * @param T
	 * @return
	 */
	public static <T> T toBean(String json, Type T) {

		GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
		gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
		Gson gson = gsonBuilder.create();
		// T is a runtime Type, for example from a TypeToken, which keeps generic element types
		// that a Class cannot.
		return gson.fromJson(json, T);
	}

	/**
	 * JSONObject转JavaBean
	 * 
	 * @param jsonObject
	 * @param cls
	 * @return
	 */
	public static <T> T toBean(JSONObject jsonObject, Class<T> cls) {
		// Goes through the text form so the same date pattern and error behaviour apply; a null
		// jsonObject throws NullPointerException.
		return toBean(jsonObject.toString(), cls);
	}

	/**
	 * 字符串转JSONObject<br/>
	 * 
	 * @param result
	 * @return
	 */
	public static JSONObject toJSONObject(String result) {
		JSONObject jsonData = null;
		try {
			jsonData = new JSONObject(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// null means the text was not a JSON object; the error is only printed.
		return jsonData;
	}

	/**
	 * 字符串转jsonArray<br/>
	 * 
	 * @param result
	 * @return
	 */
	public static JSONArray toJSONArray(String result) {
		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// null means the text was not a JSON array.
		return jsonArray;
	}

	/**
	 * JAVA对象转成JSON 格式 {}
	 * 
	 * @param object
	 * @return
	 */
	public static String toJSONString(final Object object) {
		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
		Gson gson = gsonBuilder.create();
		// A null object becomes the text null.
		return gson.toJson(object);
	}
	
	/**
	 * 将Json转换成对象，JsonCast
	 * 
	 * @param json
	 * @param type
	 * @return
	 */
	public static Object jsonCastToObject(String json, Type type) {
		try {
			// A default Gson is used, so no date pattern is set here, unlike in toBean.
			Gson gson = new Gson();
			Object object = gson.fromJson(json, type);
			return object;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
