package com.belravel.nba.mobile.locator.map.gl.icon;

import android.graphics.PointF;

import com.belravel.nba.mobile.locator.data.Location;
import com.belravel.nba.mobile.locator.map.gl.GLImage;

import javax.microedition.khronos.opengles.GL10;

/**
 * One location's icon on the GL map: its amenity's image on its background, at the location; when selected, the
 * label button above it (which opens a stand's menu). A missing image is not drawn and can't be hit.
 */
public class TilingMapIcon {

    private final Location location;
    private GLImage background, image, label;
    private float centerX, centerY;

    public TilingMapIcon(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public void loadTextures(GL10 gl, GLImage background, GLImage image, GLImage label, PointF mapSize) {
        this.background = background;
        this.image = image;
        this.label = label;
        centerX = location.x * mapSize.x;
        centerY = location.y * mapSize.y;
    }

    public void draw(GL10 gl) {
        if (background != null) background.drawCentered(gl, centerX, centerY);
        if (image != null) image.drawCentered(gl, centerX, centerY);
    }

    public void drawDetail(GL10 gl) {
        if (label != null) label.drawCentered(gl, centerX, labelCenterY());
    }

    public boolean hitTestIcon(float x, float y) {
        return background != null && background.contains(centerX, centerY, x, y);
    }

    public boolean hitTestButton(float x, float y) {
        return label != null && label.contains(centerX, labelCenterY(), x, y);
    }

    private float labelCenterY() {
        return centerY - (background != null ? background.height / 2f : 0) - label.height / 2f;
    }
}
