/*
 * Wraps one shared Gson instance for turning JSON into objects and back, with dates in the pattern
 * "yyyy-MM-dd HH:mm:ss". The single-object methods return Object, so callers cast the result; the
 * list methods take a TypeToken so the element type survives erasure.
 */
package com.calrevia.orangecds.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.calrevia.orangecds.model.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * JOSN解析工厂
 */
public class CommandFactory {

	/**
	 * Built once and shared by every method here, so all conversions use the same date pattern.
	 */
	private static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

	public static <T> Object fromJson(final String json, Class<T> classOfT) {
		return gson.fromJson(json, classOfT);
	}

	public static <T> Object fromJsonElement(final JsonElement jsonElement, Class<T> classOfT) {
		return gson.fromJson(jsonElement, classOfT);
	}

	public static <T> Object parseJson(final String json, Class<T> classOfT) {
		return gson.fromJson(json, classOfT);
	}

	public static <T> String toJson(final T src) {
		return gson.toJson(src);
	}

	public static <T> ArrayList<T> fromJsonList(final String json, TypeToken<ArrayList<T>> typeToken) {
		return gson.fromJson(json, typeToken.getType());
	}

	/**
	 * The result is cast to Response, so cls must describe Response or a subtype; any other type
	 * throws ClassCastException here.
	 */
	public static Response fromJsonResponse(final String json, Type cls) {

		return (Response) gson.fromJson(json, cls);
	}

	public static <T> ArrayList<T> fromJsonElementList(final JsonElement jsonElement, TypeToken<ArrayList<T>> typeToken) {
		return gson.fromJson(jsonElement, typeToken.getType());
	}

}
