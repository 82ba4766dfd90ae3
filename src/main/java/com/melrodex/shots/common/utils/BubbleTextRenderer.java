/*
 * Renders a text string into a speech-bubble bitmap by laying out a BubbleEditText that is never
 * shown on screen. initialize must run before load, because it keeps the application context and
 * starts the render thread on which ViewBuilder creates each view. load blocks its caller until
 * that view exists. It then sets the font, size, colour, centring and padding, lays the view out
 * at the requested size and draws it into a new ARGB_8888 bitmap.
 */
package com.melrodex.shots.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.HandlerThread;
import android.view.Gravity;

import com.melrodex.shots.opengl.effects.Fonts;
import com.melrodex.shots.opengl.render2.BitmapSource;
import com.melrodex.shots.ui.components.BubbleEditText;

public final class BubbleTextRenderer implements BitmapSource
{
    private static Context appContext;
    static HandlerThread renderThread;

    public static void initialize(Context context)
    {
        appContext = context.getApplicationContext();

        android.support.v4.d.a_2.a(new BubbleTextRenderer());

        renderThread = new HandlerThread( "bubble views" );
        renderThread.start();
    }

    @Override
    public Bitmap load(String content, int bubble_width, int bubble_height, int  bubble_fontSize)
    {
        BubbleEditText view = (BubbleEditText) new BubbleTextViewBuilder( this ).buildOnMainThread( appContext );

        view.setDrawingCacheEnabled( true );
        view.disableAutoSize();
        Fonts.applyComicFont( view );

        view.setText( content );
        view.setTextSize( bubble_fontSize );
        view.setMinTextSize( (float) bubble_fontSize );

        view.setWidth( bubble_width );
        view.setHeight( bubble_height );

        view.setTextColor( Color.BLACK );
        view.setGravity( Gravity.CENTER );

        // Padding is one percent of the width, rounded, so a 250 px bubble gets 3 px on every
        // side.
        int padding = Math.round( bubble_width / 100f );
        view.setPadding( padding, padding, padding, padding);

        // Plain sizes passed as measure specs carry mode UNSPECIFIED, and layout then fixes the
        // bounds at exactly bubble_width by bubble_height.
        view.measure( bubble_width, bubble_height );
        view.layout( 0, 0, bubble_width, bubble_height );

        Bitmap image = Bitmap.createBitmap( bubble_width, bubble_height, Bitmap.Config.ARGB_8888 );
        Canvas canvas = new Canvas( image );
        view.draw( canvas );

        return image;
    }
}
