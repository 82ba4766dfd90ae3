/*
 * Used as a FileFilter, for example with File.listFiles, it rejects plain files and any
 * dot-prefixed name such as .cache.
 */
package com.melrodex.shots.common.utils;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts directories whose names don't start with a dot.
 *
 */
final class DirectoryFilter implements FileFilter {
	@Override
	public final boolean accept(File file) {
		String name = file.getName();
		return file.isDirectory() && !name.startsWith(".");
	}
}
