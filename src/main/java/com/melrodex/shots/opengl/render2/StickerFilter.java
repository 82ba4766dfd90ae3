/*
 * Draws a list of sticker items as textured quads over an input texture, with alpha blending.
 * Public mutators never edit the list directly. Each wraps its change in a Runnable task and
 * passes it to the inherited runOnDraw through queue, which also raises pendingRun so callers can
 * poll consumeChanged. Animation uses per-page frame counters in counts: each draw advances them
 * at most once per distinct animated page, and a counter resets when its page leaves the list.
 * copy and the state getter and setter let the item list be duplicated, saved and restored.
 */
package com.melrodex.shots.opengl.render2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.opengl.GLES20;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.melrodex.shots.DeviceUtils;
import com.melrodex.shots.opengl.effects.ShaderProgram;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Класс, реализующий методы рендеринга стикеров на экран
 */
public final class StickerFilter extends ShaderProgram {
	/**
	 * Positions pass through untransformed, so vertex buffers supplied by RenderItem must already
	 * be in clip coordinates. drawQuad feeds only x and y.
	 */
	private static final String S_VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + " \n"
            + "varying vec2 textureCoordinate;\n"
            + " \n"
            + "void main()\n"
            + "{\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}";

	
    /**
     * Outputs the sampled texel unchanged. Transparency comes from the blending enabled in
     * drawStickers.
     */
    private static final String S_FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + " \n"
            + "uniform sampler2D inputImageTexture;\n"
            + " \n"
            + "void main()\n"
            + "{\n"
            + "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";
    
    /**
     * List order is draw order, so later items cover earlier ones. The list is package-visible so
     * the task classes can edit it.
     */
    List<RenderItem> items = new ArrayList<RenderItem>();
    
    /**
     * Border texture made in initLocations; -1 until then.
     */
    private int outputTexture = -1;
    boolean drawLast = false;
    /**
     * counts maps a page id to its current frame counter, where -1 means reset. seen marks the ids
     * met during one counter update.
     */
    private SparseIntArray counts = new SparseIntArray(), seen = new SparseIntArray();
    private long lastFrameTime;

	/**
	 * Set by queue; read and cleared by consumeChanged.
	 */
	private boolean pendingRun;
	
	/**
	 * Enables frame-rate limiting and the low-memory path in drawStickers. Copies made by copy
	 * always have it off.
	 */
	private boolean throttle;
	
	@Override
	public final Object clone() {
		return copy();
	}
    
    public StickerFilter(boolean do_throttle) {
    	super(S_VERTEX_SHADER, S_FRAGMENT_SHADER);
    	
    	throttle = do_throttle;
    }
    
    @Override
    protected final void initLocations() {
    	super.initLocations();
    	
        // Текстура с белой рамкой
        Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // Transparent background, so only the frame lines show once blended over the sticker.
        c.drawColor(Color.argb(0, 0, 0, 0));
        
        Paint p = new Paint();
        p.setStrokeWidth(3.5f);
        p.setShadowLayer(0, 0, 0, 0);
        p.setColor(Color.WHITE);
        
        c.drawLine(0, 0, 100, 0, p);
        c.drawLine(100, 100, 100, 0, p);
        c.drawLine(0, 0, 0, 100, p);
        c.drawLine(100, 100, 0, 100, p);
        
        outputTexture = android.support.v4.d.a_2.a(b, -1, true);
        
    }
    
    /*
     * Очищает список стикеров рендерера
     */
    public final void clearItems() {
    	queue(new ClearItemsTask(this));
    }
    
    /*
     * Добавляет новый стикер на холст
     */
    public final void addSticker(
    		Page source, 
    		float x, float y, float w, float h, 
    		float[] matrix,
    		float rotation, 
    		boolean mirrored, 
    		long timestamp,
    		boolean bordered) {
    	queue(new AddStickerTask(this, source, x, y, w, h, matrix, rotation, mirrored, timestamp, bordered));
    }
    
    /*
     * Меняет параметры стикера
     */
    public final void updateSticker(int index, float x, float y, float w, float h, float rotation, float[] matrix) {
    	// The matrix array goes to the item by reference.
    	queue(new UpdateStickerTask(this, index, x, y, w, h, rotation, matrix));
    }
    
    /*
     * Перемещает стикер с индексом n в конец списка 
     */
    public final void moveToTop(int n) {
    	// n refers to list positions at the time the task runs, after earlier queued tasks.
    	queue(new MoveToTopTask(this, n));
    }
    
    /*
     * Задаёт положение (x,y) последнего стикера
     */
    public final void moveLast(float dx, float dy) {
    	queue(new MoveLastTask(this, dx, dy));
    }
    
    /*
     * Удаление последнего стикера
     */
    public final void removeLast() {
    	queue(new RemoveLastTask(this));
    }
    

    // void: [x,y,w,h]
    public final void setLastRect(float x, float y, float w, float h) {
    	queue(new SetLastRectTask(this, x, y, w, h));
    }
    
    // Меняет поворот последнего стикера
    public final void setLastRotation(float rotation) {
    	queue(new SetLastRotationTask(this, rotation));
    }
    
    // void: [] 
    // Выполяет зеркалирование стикеров
    public final void toggleAllFlags() {
    	// Each item's flipped flag is inverted; the mirror itself changes on that item's next
    	// updateSticker.
    	queue(new ToggleAllTask(this));
    }
    
    // void: []
    // Выполняет переворачивание стикера
    public final void flipLast() {
    	queue(new FlipLastTask(this));
    }
    
    // void: [boolean lastFlipped]
    // Устанавливает значение исходного переворота
    public final void setLastFlag(boolean flag) {
    	queue(new SetFlagTask(this, flag));
    }
    
    // void: [boolean isDraw]
    // Выводит или нет рамку поверх последнего стикера
	public final void setDrawLast(boolean value) {
		queue(new SetDrawLastTask(this, value));
	}
	
	public final void setLastText(String text, int color, int style, int fontSize) {
		// The arguments take effect only if the last item's page has valid layout info when the
		// task runs.
		queue(new AddTextTask(this, text, color, style, fontSize));
	}
    
    /*
     * Рисовать все стикеры на зачение
     */
    public final void drawStickers(int tex, boolean from_draw) {
    	// Draws the input texture first, so the stickers land on top of it.
    	super.draw(tex);
    	
    	// Selects this program again before the sticker quads are drawn.
    	GLES20.glUseProgram(program);
    	
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        
    	if (items.size() > 0) {
    		// Only draw passes true. A false call redraws the stickers with their current frame
    		// counters and never advances animation.
    		if (from_draw) {
    			boolean skip;
    			
    			// Нужно проверить: подходящее ли у нас устройство?
    			if (throttle && DeviceUtils.getTotalRam() <= 524288L) {
    				
    				RenderItem top_item = items.get(items.size() - 1);
    				
    				skip = drawLast && top_item.source.isAnimated();
    				if (skip) {
    					// An absent counter reads as 0, so the first advance here gives frame 1.
    					int current = counts.get(top_item.source.getId(), 0);
    					
    					counts.put(top_item.source.getId(), current + 1);
    				}
    				
    			} else {
    				
    				// Otherwise counters advance at most once per 33 ms when throttling, and on
    				// every call when not throttling. Example: calls at 0, 20 and 40 ms advance at
    				// 0 and 40.
    				long now = System.currentTimeMillis();
	    			skip = throttle && (now - lastFrameTime <= 33);
	    			// Если можно выполнить кадр
	    			if (!skip) {
	    				lastFrameTime = now;
	    				
	    				// seen is cleared for each update so every animated page is counted once
	    				// per update, even if several items share it and stay in step.
	    				seen.clear();
		    			for (RenderItem item : items) {
		    				
		    				if (item.source.isAnimated() && seen.get(item.source.getId(), 0) == 0) {
		    					seen.put(item.source.getId(), 1);
		    					// A missing counter defaults to -1, so a newly added page starts
		    					// at frame 0.
		    					int n = counts.get(item.source.getId(), -1);
		    					counts.put(item.source.getId(), n + 1);
		    				}

		    			}
		    			
		    			// Pages no longer in the list are reset to -1, so if re-added they restart
		    			// from frame 0.
		    			for (int i = 0; i < counts.size(); i++) {
		    				if (seen.get(counts.keyAt(i), 0) == 0) {
		    					counts.put(counts.keyAt(i), -1);
		    				}
		    			}
	    			}
    			}
    		}
    		
    		for (RenderItem it : items) {
    			// Pages without a counter use frame 0, and the reset value -1 is clamped to 0.
    			it.frameIndex = counts.get(it.source.getId(), 0);
    			if (it.frameIndex < 0) {
    				it.frameIndex = 0;
    			}
    			
    			// draw item
    			int texture = it.getFrameTexture();
    			drawQuad(it.updateVertexBuffer(), it.getTextureCoords(), texture);
    			
    			int bubble = it.getOverlayTexture();
    			// -1 means the item has no overlay texture.
    			if (bubble != -1) {
    				drawQuad(it.updateRectBuffer(), it.getOverlayTextureCoords(), bubble);
    			}
    		}
    		
    		// The border goes over everything, reusing the last item's vertex buffer with the
    		// border texture.
    		if (drawLast) {
    			
    			RenderItem it = items.get(items.size() - 1);
    			
    			drawQuad(it.updateVertexBuffer(), it.getTextureCoords(), outputTexture);
    		}
    	}
    	
        GLES20.glDisable(GLES20.GL_BLEND);
    }

	@Override
	public final void draw(int textureId) {
		// Per-frame entry point; it is the only caller that lets animation advance.
		drawStickers(textureId, true);
	}
	
	/**
	 * Draws one four-vertex triangle strip with two floats per vertex for both position and
	 * texture coordinates. A texture of -1 skips binding.
	 */
	private void drawQuad(FloatBuffer vertices, FloatBuffer textures, int texture) {
		// The buffers are rewound because the attribute pointer reads from the buffer's current
		// position.
		vertices.position(0);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, vertices);
        GLES20.glEnableVertexAttribArray(positionLocation);
        textures.position(0);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, textures);
        GLES20.glEnableVertexAttribArray(texCoordLocation);

        if (texture != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glUniform1i(inputTextureLocation, 0);
        }

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
	}
	
	private void queue(Runnable task) {
		runOnDraw(task);
		
		pendingRun = true;
	}
	
	/**
	 * Returns true once after any number of queued changes, then false until something new is
	 * queued.
	 */
	public final boolean consumeChanged() {
		boolean result = pendingRun;
		pendingRun = false;
		return result;
	}
	
	/**
	 * True if any item's page is animated. When none is, the frame counters are cleared so
	 * animation restarts from its first frame later.
	 */
	public final boolean hasAnyVisible() {
		
		boolean has = false;
		for (RenderItem it : items) {
			if (it.source.isAnimated()) {
				has = true;
				break;
			}
		}

		if (!has) {
			counts.clear();
		}
		
		return has;
	}
	
	/**
	 * Builds an unthrottled filter whose items share the same pages but get cloned matrices.
	 */
	public final StickerFilter copy() {
		StickerFilter filter = new StickerFilter(false);
		
		for (RenderItem inst : items) {
			
			RenderItem copy = new RenderItem(
					inst.source, inst.offsetX, inst.offsetY, inst.sizeX, inst.sizeY, 
					inst.matrix.clone(), inst.rotation, inst.mirrored,
					inst.timestamp,
					inst.bordered);
			
			filter.items.add(copy);
			
			// Copied separately because the RenderItem constructor takes no flipped argument.
			copy.flipped = inst.flipped;
			
			if (!TextUtils.isEmpty(inst.path)) {
				
				// Queued on the copy, so the texture reload happens when the copy processes its
				// own queue.
				filter.queue(new UpdateCopyTask(this, copy, inst));
			}
		}
		
		return filter;
	}
	
	
	/**
	 * Path, size and size hint are stored only for items whose path is set.
	 */
	public final ArrayList<RenderItemState> getStickerStates() {
		ArrayList<RenderItemState> result = new ArrayList<RenderItemState>();
		
		for (RenderItem it : items) {
			RenderItemState state = new RenderItemState(it);
			if (it.path != null) {
				state.path = it.path;
				state.width = it.width;
				state.height = it.height;
				state.sizeHint = it.sizeHint;
			}
			
			result.add(state);
		}
		
		return result;
	}

	/**
	 * Unlike the other mutators, this replaces the list at once instead of going through queue,
	 * and it does not raise pendingRun.
	 */
	public final void setStickerStates(List<RenderItemState> states) {
		items.clear();
		
		for (RenderItemState s : states) {
			items.add(s.restore());
		}
	}
	
	@Override
    protected final void onDestroy() {
    	super.onDestroy();
    	
    	TextureCache.getInstance().release();
    }
}
