package com.nornetia.gameplus.util;

import android.content.Context;

import java.io.IOException;
import java.util.Scanner;

/**
 * 单机游戏随包的商品配置assets/product.json
 */
public class ProductJsonUtil {

	public static String readAssetsProductJson(Context context) {
		try {
			return new Scanner(context.getAssets().open("product.json"), "UTF-8").useDelimiter("\\A").next();
		} catch (IOException e) {
			return null;
		}
	}
}
