package com.belravel.nba.mobile.locator.map.gl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * An image the GL map draws: the drawable is drawn into a bitmap when made (64 pixels a side when it has no size of
 * its own) and uploaded as a texture by loadTexture.
 */
public class GLImage {

    private static final int DEFAULT_SIZE = 64;
    private static final FloatBuffer TEXTURE_CORNERS = floats(0, 0, 1, 0, 0, 1, 1, 1);

    public final int width;
    public final int height;
    private final Bitmap bitmap;
    private int texture;

    public GLImage(Context context, int resId) {
        Drawable drawable = context.getDrawable(resId);
        width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : DEFAULT_SIZE;
        height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : DEFAULT_SIZE;
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
    }

    public void loadTexture(GL10 gl) {
        int[] ids = new int[1];
        gl.glGenTextures(1, ids, 0);
        texture = ids[0];
        gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        bitmap.copyPixelsToBuffer(pixels);
        pixels.position(0);
        gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, width, height, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels);
    }

    /** Draws the image centred on the point, in map pixels. */
    public void drawCentered(GL10 gl, float centerX, float centerY) {
        float left = centerX - width / 2f, top = centerY - height / 2f;
        gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, floats(left, top, left + width, top, left, top + height, left + width, top + height));
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, TEXTURE_CORNERS);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    }

    /** Whether the point lies on the image centred on (centerX, centerY). */
    public boolean contains(float centerX, float centerY, float x, float y) {
        return Math.abs(x - centerX) <= width / 2f && Math.abs(y - centerY) <= height / 2f;
    }

    private static FloatBuffer floats(float... values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
