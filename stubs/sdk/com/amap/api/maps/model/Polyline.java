// Stand-in for the AMap map SDK's Polyline: a line kept by the map, not drawn.
package com.amap.api.maps.model;

import java.util.List;

public class Polyline {

    private final List<Polyline> owner;
    private final PolylineOptions options;
    private int color;

    public Polyline(List<Polyline> owner, PolylineOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void remove() {
        owner.remove(this);
    }
}
