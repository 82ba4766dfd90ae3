/*
 * Wraps one sticker-pack database record and lists its stickers as Pages built from StickerStorage
 * data directories. The record's version number becomes lastIndex. getFrames walks down from
 * lastIndex to the highest index that has any directories, while getAllFrames looks only at
 * lastIndex itself. Every Page gets the pack's width scale, and packs sort by id.
 */
package com.melrodex.shots.opengl.render2;

import android.content.Context;

import com.melrodex.shots.api.data.repo.greendao.StickerPackDb;
import com.melrodex.shots.stickers.StickerStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Класс, описывающий пак стикеров
 */
public final class StickerPack implements Comparable<StickerPack> {
	
	private float scale;
	private long id;
	private String name;
	private int order;
	private int lastIndex;
	
	private StickerStorage store;
	
	public StickerPack(Context ctx, StickerPackDb json) {
		store = StickerStorage.getInstance(ctx);
		
		id = json.getPackID();
		// Taken from the pack version; it is used as the starting data index.
		lastIndex = json.getPackVersion();
		scale = json.getPackWidthScale();
		// Filled from the record's pack URL value.
		name = json.getPackUrl();
		order = json.getOrderKey();
	}
	
	public final List<Page> getFrames() {
		
		// Returned as is when no index has data. This list is immutable, so callers cannot add to
		// it.
		List<Page> arr = Collections.emptyList();
		// пока не нашли фреймы какого-то индекса
		for (int index = lastIndex; index >= 0; index--) {
			
			// Example: with lastIndex 3 and directories only at index 1, indexes 3 and 2 yield
			// nothing and the pages come from index 1.
			List<File> files = store.getDataDirs(id, index);
			if (files.size() > 0) {
				// нашли все фреймы
				arr = new ArrayList<Page>();
				for (File f : files) {
					arr.add(new Page(f.getPath(), scale));
				}
				
				break;
			}
		}
		
		return arr;
	}
	
	public final List<Page> getAllFrames() {

		// Always a new mutable list, which is empty when lastIndex has no directories.
		List<File> files = store.getDataDirs(id, lastIndex);
		List<Page> arr = new ArrayList<Page>();
		
		for (File f : files) {
			arr.add(new Page(f.getPath(), scale));
		}
		
		return arr;
	}
	
	public final File getFolder() {
		return store.getIconFile(id, lastIndex);
	}
	
	public final long getId() {
		return id;
	}
	
	public final int getOrder() {
		return order;
	}
	
	public final int getLastIndex() {
		return lastIndex;
	}
	
	public final String getName() {
		return name;
	}

	@Override
	public final int compareTo(StickerPack another) {
		// Ordering uses id only; order and name play no part.
		return Long.compare(id, another.id);
	}
}
