/*
 * Runnable that decodes one frame of a LazyBitmapSequence by index, letting prefetch run the
 * decode on an executor.
 */
package com.melrodex.shots.bitmap;

final class BitmapDecodeTask implements Runnable
{
	private LazyBitmapSequence sequence;
	private int index;
	
	BitmapDecodeTask(LazyBitmapSequence sequence, int index)
	{
		this.sequence = sequence;
		this.index = index;
	}
	
	@Override
	public final void run() 
	{
		sequence.decodeAt(index);
	}
}
