/*
 * Raw Comparator over File objects, lowercasing both names in the default locale, so A.txt sorts
 * before b.txt; other types throw ClassCastException.
 */
package com.melrodex.shots.common.utils;

import java.io.File;
import java.util.Comparator;

/**
 * Compares file names, ignoring case.
 * 
 */
final class FileNameComparator implements Comparator {
	@Override
	public final int compare(Object o1, Object o2) {
		File f1 = (File) o1, f2 = (File) o2;
		return f1.getName().toLowerCase().compareTo(f2.getName().toLowerCase());
	}
}
