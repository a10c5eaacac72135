package com.evrovan.map.navi.pathassembly;

/**
 * Options for assembling a searched path into a route; the defaults are used.
 */
public class PathAssemblyConfigure {
}
