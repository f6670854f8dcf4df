/*
 * Static colour helpers: formatting an int colour as an ARGB hex string, and blending two colours
 * channel by channel, either directly or from colour resource ids.
 */
package com.calrevia.orangecds.view.widget.stickyheaderlistview.util;

import android.content.Context;

public class ColorUtil {
	/**
	 * 为可能小于0x10的颜色分量添0
	 */
	private static String padHexDigit(String str) {
		return (str == null) || (str.length() != 1) ? str : "0" + str;
	}

	/**
	 * 转换为ARGB16进制表示
	 */
	public static String toArgbHex(int color) {
		int a, r, g, b;
		// The unsigned shift keeps alpha in 0-255 even when the top bit is set; for example
		// 0xFF00FF80 gives "#ff00ff80".
		a = (0xff000000 & color) >>> 24;
		r = (0x00ff0000 & color) >> 16;
		g = (0x0000ff00 & color) >> 8;
		b = 0x000000ff & color;
		return "#" + padHexDigit(Integer.toHexString(a))
				+ padHexDigit(Integer.toHexString(r))
				+ padHexDigit(Integer.toHexString(g))
				+ padHexDigit(Integer.toHexString(b));
	}

	/**
	 * 从上下文取得资源颜色并计算出渐变颜色
	 * 
	 * @param ratio
	 *            渐变率
	 */
	public static int blendResourceColors(Context context, float ratio,
			int startColorId, int endColorId) {
		// Both resources are resolved before the blend, so the ratio applies to the actual colour
		// values.
		int c1 = context.getResources().getColor(startColorId);
		int c2 = context.getResources().getColor(endColorId);
		return blendColors(ratio, c1, c2);
	}

	/**
	 * 计算渐变颜色
	 * 
	 * @param ratio
	 *            渐变率
	 */
	public static int blendColors(float ratio, int c1, int c2) {
		int a1 = c1 >> 24 & 0x000000FF;
		int r1 = c1 >> 16 & 0x000000FF;
		int g1 = c1 >> 8 & 0x000000FF;
		int b1 = c1 & 0x000000FF;
		int a2 = c2 >> 24 & 0x000000FF;
		int r2 = c2 >> 16 & 0x000000FF;
		int g2 = c2 >> 8 & 0x000000FF;
		int b2 = c2 & 0x000000FF;
		// + binds tighter than << and << tighter than |, so each channel is interpolated and then
		// shifted into place; ratio 0 gives c1, ratio 1 gives c2, and red 0 to 255 at 0.5 gives
		// 127.
		return a1 + (int) ((a2 - a1) * ratio) << 24 | r1
				+ (int) ((r2 - r1) * ratio) << 16 | g1
				+ (int) ((g2 - g1) * ratio) << 8 | b1
				+ (int) ((b2 - b1) * ratio);
	}

}
