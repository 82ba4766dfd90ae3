/*
 * Checks that once fonts and BubbleTextRenderer are initialized, a_2.a called with a text and 240,
 * 120 and 18 returns a bitmap that is non-null and is 240 wide and 120 high. The plain Application
 * in @Config makes Robolectric start the framework's Application class.
 */
package com.melrodex.shots.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.graphics.Bitmap;

import com.melrodex.shots.opengl.effects.Fonts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BubbleTextRendererTest {

    @Test
    public void bubbleTextIsDrawnToABitmapOfTheBubbleSize() {
        Application context = RuntimeEnvironment.getApplication();
        Fonts.loadFonts(context);
        BubbleTextRenderer.initialize(context);

        // The sticker layer asks a_2 for the bitmap of a text item by its content.
        Bitmap bitmap = android.support.v4.d.a_2.a("Hello there", 240, 120, 18);

        assertNotNull(bitmap);
        // The width and height must equal the first two numbers passed in.
        assertEquals(240, bitmap.getWidth());
        assertEquals(120, bitmap.getHeight());
    }
}
