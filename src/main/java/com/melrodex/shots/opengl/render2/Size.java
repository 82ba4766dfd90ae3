package com.melrodex.shots.opengl.render2;

/**
 * Класс, содержащий размеры изображения
 */
public final class Size {
	/**
	 * Plain mutable holder; values are not checked.
	 */
	public Size(int w, int h) {
		width = w;
		height = h;
	}
	public int width, height;
	
}
