/*
 * Keeps a list of soft references to int pixel arrays, which the runtime may free under memory
 * pressure, behind one shared instance made at class load; clearBuffers empties the list under the
 * pool's lock.
 */
package com.melrodex.shots.bitmap;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public final class PixelBufferPool
{
	private List<SoftReference<int[]>> buffers;
	private static PixelBufferPool instance;
	
	public PixelBufferPool() 
	{
		buffers = new ArrayList<SoftReference<int[]>>();
	}
	
	public static PixelBufferPool getInstance() 
	{
		return instance;
	}
	
	public final synchronized void clearBuffers() 
	{
		buffers.clear();
	}

	static 
	{
		instance = new PixelBufferPool();
	}	
}
