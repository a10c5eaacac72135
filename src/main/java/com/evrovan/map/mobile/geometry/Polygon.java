package com.evrovan.map.mobile.geometry;

/**
 * An area: an outer ring (the shell) and optional inner rings (holes).
 */
public class Polygon extends Geometry {
	private static final long serialVersionUID = 1L;

	private final LineString shell;
	private final LineString[] holes;

	public Polygon(LineString shell) {
		this(shell, null);
	}

	public Polygon(LineString shell, LineString[] holes) {
		this.shell = shell;
		this.holes = holes != null ? holes : new LineString[0];
	}

	@Override
	public Type getType() {
		return Type.POLYGON;
	}

	public LineString getShell() {
		return shell;
	}

	public LineString[] getHoles() {
		return holes;
	}

	/**
	 * The holes lie inside the shell, so the shell's bound is the polygon's.
	 */
	@Override
	public Bound getBound() {
		if (bound == null) {
			bound = shell.getBound();
		}
		return bound;
	}
}
