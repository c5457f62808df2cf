// Stand-in for the AMap search SDK's WalkRouteResult: a type only; the stand-in RouteSearch never answers walk routes.
package com.amap.api.services.route;

public class WalkRouteResult {
}
