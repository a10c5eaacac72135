/*
 * Wraps a polyline with one display-layer value per point and builds, on demand, a reduced line
 * for each layer. A reduced line keeps only the points whose layer value is at or below the
 * requested one. Reduced lines are cached by layer in preparedCoords, and the point data is shared
 * with the wrapped line.
 */
package com.evrovan.map.mobile.geometry;

import java.util.HashMap;

public class PreparedLineString extends LineString {

	private static final long serialVersionUID = 1L;
	private HashMap<Byte, LineString> preparedCoords = new HashMap<Byte, LineString>();
    int[] displayLayers;

	@Override
	public Type getType() {
		return Type.PREPAREDLINESTRING;
	}

	public PreparedLineString(LineString polyline, int[] displayLayers) {
        super(polyline.step, polyline.data, polyline.offset, polyline.count);

        // A null layer array becomes all zeros, which puts every point in every layer from 0
        // upward.
        if (displayLayers != null) {
            this.displayLayers = displayLayers;
        } else {
            createDefaultDisplayLayers();
        }
	}

    private void createDefaultDisplayLayers() {
        this.displayLayers = new int[super.size()];
        for (int i = 0; i < displayLayers.length; i++) {
            this.displayLayers[i] = 0;
        }
    }

    public PreparedLineString(Coordinate[] coords, int[] displayLayers, GeometryFactory geomFactory) {
        this(LineString.createFromArray(coords), displayLayers);
    }

    public int[] getDisplayLayer() {
        return this.displayLayers;
    }

	private byte getDisplayLayerIndex(int i) {
		// Points past the end of the layer array count as layer 0, and the int values are cast to
		// byte before comparison.
		if (displayLayers != null && i < displayLayers.length)
			return ((byte)displayLayers[i]);
		return 0;
	}

    public LineString getLineSegmentByLayer(byte displayLayer) {
        LineString lineSegment = this.preparedCoords.get(new Byte(displayLayer));
        if(lineSegment == null) {
            // Copies qualifying points into a buffer sized for all points, then trims it to the
            // number kept. With layers {0,2,1} and displayLayer 1, the first and third points
            // remain. Later calls with the same layer return the cached object.
            int pointCount = this.size();
            int step = this.getStep();
            float[] pointData = new float[step*pointCount];
            int pointIndex = 0;
            for (int pointNow = 0; pointNow < pointCount; pointNow++) {
                if (this.getDisplayLayerIndex(pointNow) <= displayLayer) {
                    Coordinate point = this.getCoordinate(pointNow);
                    for(int j = 0; j < point.size(); ++j) {
                        pointData[pointIndex*step + j] = point.getValue(j);
                    }
                    ++pointIndex;
                }
            }

            float[] resultData = pointData;
            if(pointIndex*step < pointData.length) {
                resultData = new float[pointIndex*step];
                System.arraycopy(pointData, 0, resultData, 0, resultData.length);
            }
            lineSegment = new LineString(step, resultData);
            this.preparedCoords.put(new Byte(displayLayer),lineSegment);
        }
        return lineSegment;
    }

    public LineString getLineString() {
        return this;
    }
}
