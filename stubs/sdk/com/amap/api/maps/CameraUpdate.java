// Stand-in for the AMap map SDK's CameraUpdate: a camera move (centre, zoom or bounds) that AMap applies at once.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;

    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /**
     * Only target and zoom are handled; the SDK's camera updates can also set bearing and tilt,
     * which positions here lack.
     */
    CameraPosition apply(CameraPosition current, int width, int height) {
        if (bounds != null) {
            return fit(current, width, height);
        }
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = Float.isNaN(zoom) ? current.zoom : zoom;
        return new CameraPosition(newTarget, clamp(newZoom));
    }

    private CameraPosition fit(CameraPosition current, int width, int height) {
        double west = Projection.mercatorX(bounds.southwest.longitude);
        double east = Projection.mercatorX(bounds.northeast.longitude);
        double north = Projection.mercatorY(bounds.northeast.latitude);
        double south = Projection.mercatorY(bounds.southwest.latitude);
        LatLng centre = Projection.fromMercator((west + east) / 2, (north + south) / 2);
        double roomX = width - 2.0 * padding;
        double roomY = height - 2.0 * padding;
        double spanX = east - west;
        double spanY = south - north;
        if (roomX <= 0 || roomY <= 0 || (spanX <= 0 && spanY <= 0)) {
            return new CameraPosition(centre, current.zoom);
        }
        double scale = Math.min(spanX > 0 ? roomX / spanX : Double.MAX_VALUE, spanY > 0 ? roomY / spanY : Double.MAX_VALUE);
        float fitted = (float) (Math.log(scale / 256) / Math.log(2));
        return new CameraPosition(centre, clamp(fitted));
    }

    private static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
