/*
 * Decodes a list of image files one frame at a time, holding only the last decoded frame and
 * reusing its bitmap memory for the next decode. getBitmap first waits for any decode started by
 * prefetch, then decodes the requested frame unless it is already current, and returns the shared
 * bitmap. Frame numbers wrap around the file count.
 */
package com.melrodex.shots.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

@SuppressWarnings("unused")
public final class LazyBitmapSequence
{
	private ExecutorService executor;
	/**
	 * Future of the last prefetch; getBitmap waits on it before decoding, and a finished Future
	 * returns at once, so it never needs clearing.
	 */
	private Future pending;
	
	private File[] files;
	/**
	 * Index held in bitmap, -1 before any decode, so the first request for frame 0 still decodes.
	 */
	private int currentIndex;
	private Bitmap bitmap;
	private int count;

	private LazyBitmapSequence(File[] files, ExecutorService executor)
	{
		this.currentIndex = -1;
		this.files = files;
		this.executor = null;
		this.count = files.length;
	}
	
	public LazyBitmapSequence(File[] files)
	{
		this(files, null);
	}
	
	public final void prefetch(int nextIndex)
	{
		if (this.executor != null)
		{
			pending = this.executor.submit(new BitmapDecodeTask(this, nextIndex));
		}
	}
	
	public final Bitmap getBitmap(int frame)
	{
		if (pending != null)
		{
			try
			{
				// Errors from the prefetch are dropped; decodeAt below then decodes the frame
				// itself unless currentIndex already matches.
				pending.get();
			}
			catch (ExecutionException | InterruptedException exc)
			{

			}
		}
		
		decodeAt(frame);
		// The returned bitmap may be the same object that later decodes write into, so a caller
		// keeping a frame copies it.
		return bitmap;	
	}
	
	final void decodeAt(int frame)
	{
		// Wraps the frame into range, e.g. with 5 files frame 7 reads file 2; frame must be
		// non-negative, since % keeps the sign.
		frame = frame % count;
		if (frame != currentIndex)
		{
			if (bitmap == null)
			{
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Decoded mutable because BitmapFactory only reuses mutable bitmaps through
				// inBitmap.
				options.inMutable = true;
				bitmap = BitmapFactory.decodeFile(
					files[frame].getAbsolutePath(), options);
			}
			else
			{
				// Reuse the current bitmap's memory for the next frame
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inBitmap = bitmap;
				// Full-size decode into the existing bitmap; inBitmap reuse requires the new image
				// to fit that bitmap's memory, so the files are expected to share one size.
				options.inSampleSize = 1;
				
				bitmap = BitmapFactory.decodeFile(
					files[frame].getAbsolutePath(), options);
			}
			
			// Set only after decoding, so repeating the same frame returns the current bitmap
			// without reading the file.
			currentIndex = frame;
		}
		
	}
	
	public final int getCount()
	{
		return count;
	}

	public final boolean isSingleFile()
	{
		// With one file, every frame number maps to file 0.
		return (count == 1);
	}
}
