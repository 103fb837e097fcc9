/*
 * Checks IconGroup's tap handling and drawing with two locations on a 1000 by 1000 map. The taps
 * at (500, 500) and (100, 100) land on the stand and the restroom, whose x and y are 0.5 and 0.1
 * of the map size. Draw calls are counted through a GL10 proxy.
 */
package com.belravel.nba.mobile.locator.map.gl.icon;

import static org.junit.Assert.assertEquals;

import android.graphics.PointF;

import com.belravel.nba.mobile.locator.data.Amenity;
import com.belravel.nba.mobile.locator.data.Location;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IconGroupTest {

    @Test
    public void aTappedStandShowsItsMenuButton() {
        Location stand = location(Amenity.Type.EAT, 0.5f, 0.5f);
        Location restroom = location(Amenity.Type.MEN, 0.1f, 0.1f);
        List<Location> tapped = new ArrayList<>();
        IconGroup icons = new IconGroup(RuntimeEnvironment.getApplication());
        icons.setTilingMenuButtonTappedListener(tapped::add);
        icons.setMapSize(new PointF(1000, 1000));
        icons.setLocations(List.of(stand, restroom));
        List<String> drawn = new ArrayList<>();
        // The proxy answers every GL call with null and adds one entry to drawn for each
        // glDrawArrays call, so drawn.size() counts draw calls without a real GL context.
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> method.getName().equals("glDrawArrays") && drawn.add("quad") ? null : null);
        icons.loadTextures(gl);

        // Before the stand is selected, a tap 64 pixels above it (500 - 436) must not reach the
        // listener.
        icons.onTap(500, 436);
        assertEquals(List.of(), tapped);
        // Tapping the stand first selects it. The same tap above it then hits its menu button and
        // passes the stand to the listener.
        icons.onTap(500, 500);
        icons.onTap(500, 436);
        assertEquals(List.of(stand), tapped);

        // Tapping the restroom moves the selection, and drawing must then issue exactly five
        // glDrawArrays calls.
        icons.onTap(100, 100);
        icons.draw(gl);
        assertEquals(5, drawn.size());
    }

    private static Location location(Amenity.Type type, float x, float y) {
        Location location = new Location();
        location.parentAmenity = new Amenity();
        location.parentAmenity.type = type;
        location.x = x;
        location.y = y;
        return location;
    }
}
