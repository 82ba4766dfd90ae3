/*
 * Describes one sticker stored as a directory: a "frames" subfolder of images, an optional
 * thumb.png and an info.json with text layout. Data from disk is read lazily by ensureLoaded on
 * the first getter call and held in transient fields. A deserialized Page therefore reloads
 * everything from path the same way. The text and bubble rectangles are built from the layout
 * insets and the image size reported by TextureCache, as fractions of the image. Each rectangle is
 * cached after its first call.
 */
package com.melrodex.shots.opengl.render2;

import android.graphics.RectF;

import com.melrodex.shots.MiscUtils;
import com.melrodex.shots.opengl.FilterResources;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Serializable;
import java.util.Arrays;

/**
 * Класс, описывающий набор данных для вывода на экран
 */
public class Page implements Serializable {
	
	private String path;
	private transient RectF textRect, bubbleRect;
	private transient File frames[], thumbnail;
	private transient TextLayoutInfo info;
	/**
	 * Derived only from the path's hash, so two Pages with the same path share an id.
	 * StickerFilter keys its frame counters by this id.
	 */
	private int id;
	/**
	 * Pack width scale, multiplied into getDisplayScale.
	 */
	private float scale;
	
	static {
		Page.class.getSimpleName();
	}
	
	public Page(String path, float scale) {
		this.path = path;
		this.scale = scale;
		id = MiscUtils.mixHash(path.hashCode());
	}
	
	public final String describe() {
		return Page.class.getSimpleName() + " " + path;
	}
	
	public final int getId() {
		return id;
	}
	
	public final File[] getFrames() {
		ensureLoaded();
		return frames;
	}
	
	/**
	 * Expects at least one frame file; an empty array makes index 0 fail.
	 */
	public final File getFirstFrame() {
		return getFrames()[0];
	}
	
	public final File getThumbnail() {
		ensureLoaded();
		return thumbnail;
	}
	
	public final boolean isAnimated() {
		ensureLoaded();
		// When GL filters are off, ensureLoaded leaves only the thumbnail in frames, so the page
		// never counts as animated.
		return frames.length == 1 ? false : true;
	}
	
	/**
	 * Example: scale 1 and image width 200 give 1 * 200 / 100 = 2.0; with valid bubble info the
	 * scale is halved first, giving 1.0.
	 */
	public final float getDisplayScale() {
		float overall = scale;
		
		boolean has_bubble = hasValidInfo();
		if (has_bubble) {
			overall *= .5f;	// Уменьшаем масштаб
		}
		
		Size size = TextureCache.getInstance().getImageSize(this);
		return overall * size.width/100f;
		
	}
	
	/**
	 * False when TextLayoutInfo hit an exception while parsing the info.json text.
	 */
	public final boolean hasValidInfo() {
		ensureLoaded();
		return info.valid;
	}
	
	/**
	 * Example: width 200 with insets left 20 and right 30 gives left 0.1 and right (200 - 30) /
	 * 200 = 0.85; top and bottom use the height the same way.
	 */
	public final RectF getTextRect() {
		ensureLoaded();
		if (textRect == null) {
			Size size = TextureCache.getInstance().getImageSize(this);

			float left = 1f * info.left/size.width;
			float top = 1f * info.top/size.height;
			
			float right = 1f * (size.width - info.right)/size.width;
			float bottom = 1f * (size.height - info.bottom)/size.height;
			
			textRect = new RectF(left, top, right, bottom);
		}

		return textRect;
	}
	
	/**
	 * Left and right insets are swapped compared with getTextRect, mirroring the area
	 * horizontally. With the same example, left 30 gives 0.15 and right (200 - 20) / 200 = 0.9.
	 */
	public final RectF getBubbleRect() {
		ensureLoaded();
		if (bubbleRect == null) {
			Size size = TextureCache.getInstance().getImageSize(this);
			

			float left = 1f * info.right/size.width;
			float top = 1f * info.top/size.height;
			
			float right = 1f * (size.width - info.left)/size.width;
			float bottom = 1f * (size.height - info.bottom)/size.height;
			
			bubbleRect = new RectF(left, top, right, bottom);
		}
		
		return bubbleRect;
	}
	
	public final int getRotation() {
		ensureLoaded();
		return info.rotation;
	}
	
	/**
	 * A null frames array marks the not-yet-loaded state. All transient disk-backed fields are
	 * filled together here.
	 */
	private void ensureLoaded() {
		if (frames == null) {
			// listFiles returns null when the folder is missing or cannot be listed.
			frames = new File(path, "frames").listFiles();
			if (frames != null) {
				// Frames are named 0.png, 1.png, ... 10.png: shorter names first keeps numeric order.
				Arrays.sort(frames, java.util.Comparator.comparingInt((File f) -> f.getName().length()).thenComparing(File::getName));
			}
			// If thumb.png does not exist, the first sorted frame serves as the thumbnail.
			thumbnail = new File(path, "thumb.png");
			
			if (!thumbnail.exists()) {
				thumbnail = frames[0];
			}
			
			if (!FilterResources.USE_GL_FILTERS) {	// без GL-фильтров оставляем только миниатюру
				frames = new File[] {
						thumbnail
				};
			}
			
			// When the file cannot be read, readText supplies an empty string.
			info = new TextLayoutInfo(readText(new File(path, "info.json")));
			
		}
		
	}

	/**
	 * Concatenates the lines with their line breaks dropped. Any exception, such as a missing
	 * file, leaves the result as the empty string.
	 */
	private static String readText(File f) {
		String result = "";
		try {
	        BufferedReader reader = new BufferedReader(new FileReader(f));
	        StringBuilder sb = new StringBuilder();
	        String line = reader.readLine();
	        while (line != null) {
	            sb.append(line);
	            line = reader.readLine();
	        }
	        result = sb.toString();
		} catch (Exception e) {
		}
		return result;
	}
}
