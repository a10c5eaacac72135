package com.evrovan.map.mobile.geometry;

/**
 * Names where a geometry was built. The geometries here keep no reference to shared state, so a
 * factory carries nothing, and null is accepted wherever one is asked for.
 */
public class GeometryFactory {
}
