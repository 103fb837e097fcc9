/*
 * Builds one map icon per location and draws them with OpenGL ES 1.0, keeping at most one icon
 * selected and reporting taps on the selected icon's menu button to a listener. The constructor
 * prepares all images, but no GL texture exists until loadTextures runs on a thread with a GL
 * context. setLocations and setMapSize rebuild the icon list, so loadTextures must run after them.
 * After that, draw can run each frame while onTap and selectLocation change which icon is
 * selected. Each icon's background and image textures come from the type of its location's parent
 * amenity.
 */
package com.belravel.nba.mobile.locator.map.gl.icon;

import android.content.Context;
import android.graphics.PointF;

import com.lucidappeal.appmold.R;
import com.belravel.nba.mobile.locator.data.Amenity;
import com.belravel.nba.mobile.locator.data.Location;
import com.belravel.nba.mobile.locator.map.gl.GLImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public class IconGroup {
    private List<Location> locations;
    /**
     * One icon per location, in the same order as the locations list; stays null until locations
     * are first set, and setupIcons refills this same list instead of replacing it.
     */
    private List<TilingMapIcon> icons;
    /**
     * Either null or an element of icons; only this icon gets its detail drawn and its menu button
     * hit-tested.
     */
    private TilingMapIcon selectedIcon;

    /**
     * Values are only the two shared background instances, so loading iconBackgroundDark and
     * iconBackgroundLight loads every background in this map.
     */
    private Map<Amenity.Type, GLImage> iconBackgroundTextures;
    private Map<Amenity.Type, GLImage> iconImageTextures;
    private GLImage iconBackgroundDark, iconBackgroundLight;
    private GLImage labelButton;

    /**
     * Read only in loadTextures, where it is handed to each icon along with its textures.
     */
    private PointF mapSize;

    /**
     * Fired by onTap when the selected icon's location has a menu and the tap hits that icon's
     * button.
     */
    public interface TilingMenuButtonTappedListener {
        public void onTilingMenuButtonTapped(Location location);
    }

    private TilingMenuButtonTappedListener menuButtonListener = null;

    public IconGroup(Context context) {
        locations = null;
        icons = null;


        setupImages(context);
    }

    public void setTilingMenuButtonTappedListener(TilingMenuButtonTappedListener menuButtonListener) {
        this.menuButtonListener = menuButtonListener;
    }

    /**
     * Sets the overall size of the map.  Used to render location icons at the appropriate sizes.
     *
     * @param mapSize Size of the map
     */
    public void setMapSize(PointF mapSize) {
        this.mapSize = mapSize;

        // The rebuilt icons get their textures and the map size only from a later loadTextures
        // call.
        setupIcons();
    }

    public void setLocations(List<Location> locations) {
        this.locations = locations;

        setupIcons();
    }

    /**
     * Does nothing while locations is null, so calling setMapSize first is harmless. The selection
     * is carried over by location equality: if B was selected and the new list is [A, B, C], the
     * fresh icon for B becomes selected; if B is missing, nothing is selected.
     */
    private void setupIcons() {
        if(locations != null) {

            // Maintain the currently selected icon
            Location selectedLocation = null;
            if(selectedIcon != null) {
                selectedLocation = selectedIcon.getLocation();
            }
            selectedIcon = null;

            if(icons == null) {
                icons = new ArrayList<TilingMapIcon>();
            }

            icons.clear();
            for(Location l : locations) {
                TilingMapIcon icon = new TilingMapIcon(l);
                if(selectedLocation != null && icon.getLocation().equals(selectedLocation)) {
                    selectedIcon = icon;
                }
                icons.add(icon);
            }
        }
    }



    /**
     * Only wraps drawable resources in GLImage objects here; uploading them to GL is left to
     * loadTextures, which needs a GL context.
     */
    private void setupImages(Context context) {
        iconBackgroundTextures = new HashMap<Amenity.Type, GLImage>();
        iconImageTextures = new HashMap<Amenity.Type, GLImage>();

        iconBackgroundDark = new GLImage(context, R.drawable.map_button_dark);
        iconBackgroundLight = new GLImage(context, R.drawable.map_button_light);

        // An amenity type missing from these maps makes get return null for the icon that is
        // passed in loadTextures.
        iconBackgroundTextures.put(Amenity.Type.ATM, iconBackgroundLight);
        iconBackgroundTextures.put(Amenity.Type.EAT, iconBackgroundLight);
        iconBackgroundTextures.put(Amenity.Type.ELE, iconBackgroundDark);
        iconBackgroundTextures.put(Amenity.Type.ESC, iconBackgroundDark);
        iconBackgroundTextures.put(Amenity.Type.FAM, iconBackgroundLight);
        iconBackgroundTextures.put(Amenity.Type.GUE, iconBackgroundLight);
        iconBackgroundTextures.put(Amenity.Type.MED, iconBackgroundLight);
        iconBackgroundTextures.put(Amenity.Type.MEN, iconBackgroundLight);
        iconBackgroundTextures.put(Amenity.Type.MER, iconBackgroundLight);
        iconBackgroundTextures.put(Amenity.Type.MET, iconBackgroundDark);
        iconBackgroundTextures.put(Amenity.Type.RAM, iconBackgroundDark);
        iconBackgroundTextures.put(Amenity.Type.SMK, iconBackgroundLight);
        iconBackgroundTextures.put(Amenity.Type.STA, iconBackgroundDark);
        iconBackgroundTextures.put(Amenity.Type.TEL, iconBackgroundLight);
        iconBackgroundTextures.put(Amenity.Type.UNI, iconBackgroundLight);
        iconBackgroundTextures.put(Amenity.Type.WOM, iconBackgroundLight);
        iconBackgroundTextures.put(Amenity.Type.WTR, iconBackgroundLight);
        iconBackgroundTextures.put(Amenity.Type.ENT, iconBackgroundDark);
        iconBackgroundTextures.put(Amenity.Type.WHL, iconBackgroundDark);


        iconImageTextures.put(Amenity.Type.ATM, new GLImage(context, R.drawable.map_button_icon_atm));
        iconImageTextures.put(Amenity.Type.EAT, new GLImage(context, R.drawable.map_button_icon_refreshments));
        iconImageTextures.put(Amenity.Type.ELE, new GLImage(context, R.drawable.map_button_icon_elevator));
        iconImageTextures.put(Amenity.Type.ESC, new GLImage(context, R.drawable.map_button_icon_escalator));
        iconImageTextures.put(Amenity.Type.FAM, new GLImage(context, R.drawable.map_button_icon_family));
        iconImageTextures.put(Amenity.Type.GUE, new GLImage(context, R.drawable.map_button_icon_guest_services));
        iconImageTextures.put(Amenity.Type.MED, new GLImage(context, R.drawable.map_button_icon_first_aid));
        iconImageTextures.put(Amenity.Type.MEN, new GLImage(context, R.drawable.map_button_icon_mens));
        iconImageTextures.put(Amenity.Type.MER, new GLImage(context, R.drawable.map_button_icon_merchandise));
        iconImageTextures.put(Amenity.Type.MET, new GLImage(context, R.drawable.map_button_icon_metro));
        iconImageTextures.put(Amenity.Type.RAM, new GLImage(context, R.drawable.map_button_icon_ramp));
        iconImageTextures.put(Amenity.Type.SMK, new GLImage(context, R.drawable.map_button_icon_smoking));
        iconImageTextures.put(Amenity.Type.STA, new GLImage(context, R.drawable.map_button_icon_stairs));
        iconImageTextures.put(Amenity.Type.TEL, new GLImage(context, R.drawable.map_button_icon_telephone));
        iconImageTextures.put(Amenity.Type.UNI, new GLImage(context, R.drawable.map_button_icon_unisex));
        iconImageTextures.put(Amenity.Type.WOM, new GLImage(context, R.drawable.map_button_icon_womens));
        iconImageTextures.put(Amenity.Type.WTR, new GLImage(context, R.drawable.map_button_icon_water));

        iconImageTextures.put(Amenity.Type.ENT, new GLImage(context, R.drawable.map_button_icon_exit));
        iconImageTextures.put(Amenity.Type.WHL, new GLImage(context, R.drawable.map_button_icon_handicap_lift));

        labelButton = new GLImage(context, R.drawable.map_info);
    }

    /**
     * Expects icons to be already built, since it iterates the list directly; each icon receives
     * the background and image for its parent amenity's type, the shared label button, and
     * mapSize.
     */
    public void loadTextures(GL10 gl) {
        iconBackgroundDark.loadTexture(gl);
        iconBackgroundLight.loadTexture(gl);
        labelButton.loadTexture(gl);

        // Only image textures are looped over; backgrounds were loaded above through their two
        // shared instances.
        for(Map.Entry<Amenity.Type, GLImage> entry : iconImageTextures.entrySet()) {
            GLImage image = entry.getValue();
            image.loadTexture(gl);
        }

        for(TilingMapIcon icon : icons) {
            icon.loadTextures(gl,
                    iconBackgroundTextures.get(icon.getLocation().parentAmenity.type),
                    iconImageTextures.get(icon.getLocation().parentAmenity.type),
                    labelButton,
                    mapSize );
        }
    }


    /**
     * Enables texturing, vertex and texture-coordinate arrays, and alpha blending before drawing;
     * blending, texturing and the texture-coordinate array are turned off again afterwards.
     */
    public void draw(GL10 gl) {
        gl.glEnable(GL10.GL_TEXTURE_2D);  //Enable Texture Mapping

        gl.glEnableClientState( GL10.GL_TEXTURE_COORD_ARRAY );
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

        gl.glEnable(GL10.GL_BLEND);

        // Sets up the blending method between image and background color
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        // Sets clockwise winding as the front face for the icon geometry drawn below.
        gl.glFrontFace(GL10.GL_CW);

        /*
         * Draw all the icons
         */
        for(TilingMapIcon icon : icons) {
            icon.draw(gl);
        }

        // Drawn after every icon so the selected icon's detail lies on top of the other icons.
        if(selectedIcon != null) {
            selectedIcon.drawDetail(gl);
        }

        gl.glDisable(GL10.GL_BLEND);

        gl.glDisableClientState( GL10.GL_TEXTURE_COORD_ARRAY );
        gl.glDisable(GL10.GL_TEXTURE_2D);
    }

    /**
     * The selected icon's menu button is tested first, and a hit there with a listener set ends
     * the tap without changing the selection. Otherwise every icon under the tap is checked in
     * list order: hitting the selected icon clears the selection, and hitting any other icon
     * selects it. If icons A and B overlap and A is selected, A is cleared and then B is selected.
     */
    public void onTap(float x, float y) {
        if((selectedIcon != null)
            && (selectedIcon.getLocation().parentAmenity.hasMenu())
            && (selectedIcon.hitTestButton(x, y))) {

            if(menuButtonListener != null) {
                menuButtonListener.onTilingMenuButtonTapped(selectedIcon.getLocation());
                return;
            }
        } else {
            for(TilingMapIcon icon : icons) {
                if(icon.hitTestIcon(x, y)) {
                    if(selectedIcon == icon) {
                        // Already selected; deselect the icon
                        selectedIcon = null;
                    } else {
                        selectedIcon = icon;
                    }
                }
            }
        }
    }

    /**
     * Matches by equals; when several icons match, the last one wins, and with no match the
     * current selection is kept.
     */
    public void selectLocation(Location location) {
        for(TilingMapIcon icon : icons) {
            if(icon.getLocation().equals(location)) {
                selectedIcon = icon;
            }
        }
    }

}
