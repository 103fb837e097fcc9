/*
 * Turns the parsed XML node tree into a serializable list of geofences, each made of circular
 * regions. It answers two questions: which fence has a given id, and whether a location falls
 * inside a fence. A location is inside a fence when it lies strictly closer than the radius to the
 * center of any one of the fence's circular regions.
 */
package com.belravel.nba.mobile.push;

import android.location.Location;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.geofence.model.YCGeofence;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Config for geofences. Format for it is as follows:
 *
 * <Geofences>
 *      <Geofence>
 *          <ID></ID>
 *          <Name><![CDATA[Test Geofence 1]]></Name>
 *          <CircularRegion>
 *              <Center>
 *                  <Latitude></Latitude>
 *                  <Longitude></Longitude>
 *              </Center>
 *              <Radius></Radius>
 *          </CircularRegion>
 *      </Geofence>
 *</Geofences>
 *
 * Notes: - more than one CircularRegion can be specified in a single Geofence
 */
public class GeofencesConfig implements Serializable {
    /**
     * Stays null when the node has no Geofences element or that element has no Geofence child.
     */
    public ArrayList<Geofence> geofences;

    public GeofencesConfig(Node activeGeofencesNode) {
        // The node passed in is the parent of the Geofences element, not the Geofences element
        // itself.
        if (activeGeofencesNode.hasChildWithName("Geofences")) {
            Node geofencesNode = activeGeofencesNode.getChildWithName("Geofences");
            if (geofencesNode.hasChildWithName("Geofence")) {
                // Sized to the number of Geofence children so that adding them does not grow the
                // list.
                geofences = new ArrayList<>(geofencesNode.countChildrenWithName("Geofence"));
            }
            for (Node n: geofencesNode.getChildrenWithName("Geofence")) {
                geofences.add(new Geofence(n));
            }
        }
    }

    public Geofence getGeofenceForId(String id) {
        if (geofences != null) {
            for (Geofence gf : geofences) {
                // Matches by exact string equality, and the first matching fence wins.
                if (gf.id.equals(id)) {
                    return gf;
                }
            }
        }
        // if unable to find, return null
        return null;
    }

    /**
     * A non-static inner class, so each region keeps a reference to its enclosing config, which is
     * serialized along with it.
     */
    public class CircularRegion implements Serializable {
        double longitude, latitude;
        float radius;

        public CircularRegion(Node circularRegionNode) {
            Node centerNode = circularRegionNode.getChildWithName("Center");
            // Latitude and longitude are read as floats and widened to double; a missing value
            // defaults to 0.
            this.latitude = (double)centerNode.getFloatChildWithName("Latitude", 0);
            this.longitude = (double)centerNode.getFloatChildWithName("Longitude", 0);
            this.radius = circularRegionNode.getFloatChildWithName("Radius", 0);
        }

        public boolean contains(Location loc) {
            float[] result = new float[2];
            // distanceBetween writes the distance in meters into result[0] and the initial bearing
            // into result[1]. With a radius of 100, a distance of 99.9 is inside and a distance of
            // exactly 100 is outside.
            Location.distanceBetween(loc.getLatitude(), loc.getLongitude(), latitude, longitude, result);
            return result[0] < radius;
        }
    }

    public class Geofence extends YCGeofence {
        /**
         * Read from the ID element; name goes into the field inherited from YCGeofence.
         */
        String id;
        public ArrayList<CircularRegion> regions;
        // TODO implement polygonal regions too

        public Geofence(Node geofenceNode) {
            this.id = geofenceNode.getTextForChild("ID");
            this.name = geofenceNode.getTextForChild("Name");
            if (geofenceNode.hasChildWithName("CircularRegion")) {
                // Left null when the fence lists no CircularRegion, which contains below treats as
                // matching nothing.
                this.regions = new ArrayList<>(geofenceNode.countChildrenWithName("CircularRegion"));
                for (Node n : geofenceNode.getChildrenWithName("CircularRegion")) {
                    this.regions.add(new CircularRegion(n));
                }
            }
        }

        public boolean contains(Location loc) {
            // a geofence without circular regions contains nothing
            if (this.regions == null) {
                return false;
            }
            // A location inside any single region counts as inside the whole fence.
            for (CircularRegion r: this.regions) {
                if (r.contains(loc)) {
                    return true;
                }
            }
            return false;
        }
    }
}
