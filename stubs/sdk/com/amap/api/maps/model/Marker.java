// Stand-in for the AMap map SDK's Marker: a point kept by the map, either at a position or fixed at a screen pixel.
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.AMap;

import java.util.List;

public class Marker {

    private final AMap map;
    private final List<Marker> owner;
    private final MarkerOptions options;
    private boolean byPixels;
    private int offsetX;
    private int offsetY;

    public Marker(AMap map, List<Marker> owner, MarkerOptions options) {
        this.map = map;
        this.owner = owner;
        this.options = options;
    }

    /**
     * The position under the marker; a marker set by pixels keeps its place on the screen, so this
     * follows the camera.
     */
    public LatLng getPosition() {
        if (!byPixels) {
            return options.position;
        }
        Point centre = map.getProjection().toScreenLocation(map.getCameraPosition().target);
        return map.getProjection().fromScreenLocation(new Point(centre.x + offsetX, centre.y + offsetY));
    }

    /** Fixes the marker at a screen pixel, kept relative to the view's centre. */
    public void setPositionByPixels(int x, int y) {
        Point centre = map.getProjection().toScreenLocation(map.getCameraPosition().target);
        offsetX = x - centre.x;
        offsetY = y - centre.y;
        byPixels = true;
    }

    public void remove() {
        owner.remove(this);
    }
}
