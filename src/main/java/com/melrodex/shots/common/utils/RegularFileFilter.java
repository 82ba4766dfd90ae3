/*
 * FileFilter that rejects directories and any dot-prefixed name, so a listing through
 * File.listFiles keeps only visible plain files.
 */
package com.melrodex.shots.common.utils;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts regular files whose names don't start with a dot.
 *
 */
final class RegularFileFilter implements FileFilter {
	@Override
	public final boolean accept(File file) {
		String name = file.getName();
		return file.isFile() && !name.startsWith(".");
	}
}
