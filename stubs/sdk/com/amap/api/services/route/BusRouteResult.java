// Stand-in for the AMap search SDK's BusRouteResult: a type only; the stand-in RouteSearch never answers bus routes.
package com.amap.api.services.route;

public class BusRouteResult {
}
