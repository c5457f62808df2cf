// Stand-in for the AMap map SDK's UiSettings: keeps the map's control settings, no controls are drawn.
package com.amap.api.maps;

public class UiSettings {

    private boolean myLocationButtonEnabled;
    private boolean rotateGesturesEnabled = true;
    private boolean zoomControlsEnabled = true;
    private int zoomPosition;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        this.rotateGesturesEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }

    public void setZoomPosition(int position) {
        this.zoomPosition = position;
    }
}
