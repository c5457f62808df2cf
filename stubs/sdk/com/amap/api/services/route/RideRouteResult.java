// Stand-in for the AMap search SDK's RideRouteResult: a type only; the stand-in RouteSearch never answers ride routes.
package com.amap.api.services.route;

public class RideRouteResult {
}
