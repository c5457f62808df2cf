/*
 * Draws one driving route from AMap route search onto an AMap map and can remove it again.
 * addToMap walks the path's steps in order, building a point list that runs from the start point
 * through each step's polyline to the end point; it draws either one single-colour line or one
 * line per step in rotating colours, then adds markers for step starts, via points, start and end.
 * Every marker and line it adds is kept in mMarkers and mPolylines, so removeFromMap deletes
 * exactly those. The flag setters affect only the next addToMap. zoomToSpan fits the camera to the
 * same points.
 */
package com.syvania.caixiansong.utils.map;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.syvania.caixiansong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层：在地图上画出起点、终点、途经点、各路段节点的标记和路线
 */
public class DrivingRouteOverlay {

    private static final float LINE_WIDTH = 18f;
    private static final int LINE_COLOR = Color.parseColor("#537EDC");
    /**
     * Per-step colours, used in turn by step index.
     */
    private static final int[] COLORFUL_LINE_COLORS = {
            Color.parseColor("#537EDC"), Color.parseColor("#2DB75A"), Color.parseColor("#F5A623")};

    private Context mContext;
    private AMap mAMap;
    private DrivePath mDrivePath;
    private LatLng mStartPoint;
    private LatLng mEndPoint;
    private List<LatLonPoint> mThroughPoints;

    /**
     * All three flags default to true: per-step colours, step-node icons and via-point icons.
     */
    private boolean isColorfulline = true;
    private boolean nodeIconVisible = true;
    private boolean throughPointIconVisible = true;

    /**
     * Only what this overlay added; other map content is never touched by removeFromMap.
     */
    private List<Marker> mMarkers = new ArrayList<>();
    private List<Polyline> mPolylines = new ArrayList<>();

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPointList) {
        mContext = context;
        mAMap = amap;
        mDrivePath = path;
        // start and end must not be null, since toLatLng reads them right away.
        mStartPoint = toLatLng(start);
        mEndPoint = toLatLng(end);
        mThroughPoints = throughPointList;
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * 是否按路段分色画线
     */
    public void setIsColorfulline(boolean isColorfulline) {
        this.isColorfulline = isColorfulline;
    }

    /**
     * 是否显示路段节点图标
     */
    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    /**
     * 是否显示途经点图标
     */
    public void setThroughPointIconVisibility(boolean visible) {
        throughPointIconVisible = visible;
    }

    /**
     * 把路线和标记加到地图上
     */
    public void addToMap() {
        List<LatLng> linePoints = new ArrayList<>();
        // The start point comes first, so the first drawn piece links the start to the first step.
        linePoints.add(mStartPoint);
        List<DriveStep> steps = mDrivePath.getSteps();
        if (steps != null) {
            for (int i = 0; i < steps.size(); i++) {
                List<LatLng> stepPoints = new ArrayList<>();
                for (LatLonPoint point : steps.get(i).getPolyline()) {
                    stepPoints.add(toLatLng(point));
                }
                // A step with no points gets no marker and no line, but i still advances, so the
                // colour cycle keeps counting it.
                if (stepPoints.isEmpty()) {
                    continue;
                }
                if (nodeIconVisible) {
                    // Step marker sits on the step's first point.
                    addMarker(stepPoints.get(0), R.drawable.ic_car);
                }
                if (isColorfulline) {
                    List<LatLng> segment = new ArrayList<>();
                    // Each piece starts at the last point already collected, so pieces join
                    // without gaps: step 0 draws start plus its points, step 1 draws step 0's last
                    // point plus its own.
                    segment.add(linePoints.get(linePoints.size() - 1));
                    segment.addAll(stepPoints);
                    // i modulo 3: steps 0, 1, 2, 3 use the first, second, third, then the first
                    // colour again.
                    addPolyline(segment, COLORFUL_LINE_COLORS[i % COLORFUL_LINE_COLORS.length]);
                }
                linePoints.addAll(stepPoints);
            }
        }
        linePoints.add(mEndPoint);
        if (isColorfulline) {
            List<LatLng> segment = new ArrayList<>();
            // size()-2 is the last point before the end point (the start point when no step had
            // points), so the final piece closes the gap to the end in the first colour.
            segment.add(linePoints.get(linePoints.size() - 2));
            segment.add(mEndPoint);
            addPolyline(segment, COLORFUL_LINE_COLORS[0]);
        } else {
            // Single-colour mode draws the whole point list as one polyline.
            addPolyline(linePoints, LINE_COLOR);
        }

        // Via-point markers need both the flag and a non-null list.
        if (throughPointIconVisible && mThroughPoints != null) {
            for (LatLonPoint point : mThroughPoints) {
                addMarker(toLatLng(point), R.drawable.ic_location_marker);
            }
        }
        // Start and end markers are always added, last, whatever the flags.
        addMarker(mStartPoint, R.drawable.ic_qi);
        addMarker(mEndPoint, R.drawable.ic_zhong);
    }

    private void addMarker(LatLng position, int iconRes) {
        mMarkers.add(mAMap.addMarker(new MarkerOptions()
                .position(position)
                .icon(BitmapDescriptorFactory.fromResource(iconRes))
                .draggable(false)));
    }

    private void addPolyline(List<LatLng> points, int color) {
        // The colour is set on the created polyline, not in the options.
        Polyline polyline = mAMap.addPolyline(new PolylineOptions().width(LINE_WIDTH).addAll(points));
        polyline.setColor(color);
        mPolylines.add(polyline);
    }

    /**
     * 移除本图层画的路线和标记
     */
    public void removeFromMap() {
        // Calling addToMap twice without removing first adds a second copy; both copies are
        // tracked and removed here.
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        for (Polyline polyline : mPolylines) {
            polyline.remove();
        }
        // Emptied so a second removeFromMap does nothing.
        mMarkers.clear();
        mPolylines.clear();
    }

    /**
     * 移动地图使整条路线可见
     */
    public void zoomToSpan() {
        // Bounds include start, end, every step point and the via points, even when their icons
        // are hidden.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(mStartPoint);
        builder.include(mEndPoint);
        List<DriveStep> steps = mDrivePath.getSteps();
        if (steps != null) {
            for (DriveStep step : steps) {
                for (LatLonPoint point : step.getPolyline()) {
                    builder.include(toLatLng(point));
                }
            }
        }
        if (mThroughPoints != null) {
            for (LatLonPoint point : mThroughPoints) {
                builder.include(toLatLng(point));
            }
        }
        // 50 is the padding in pixels between the route's bounds and the map's edges.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }
}
