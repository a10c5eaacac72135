/*
 * Holds one walking step of a route: its length and time, via points that each have a type, tagged
 * index ranges, nested sub-steps of the same type, a prepared line string and several text fields.
 * The lists start empty, the strings start as "" and the line string starts null. Setters store
 * the caller's objects directly, and getters return the live lists rather than copies. clone
 * deep-copies the vias, the tags, the sub-steps (recursively) and the line string wrapper, so list
 * edits on a copy do not reach the original. isNull treats the step as empty only when all its
 * content collections and strings are empty, and it ignores the numeric fields.
 */
package com.evrovan.map.mobile.mapsdk.data;

import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class Walk extends AbstractBaseObject {
	private static final long serialVersionUID = 1L;
	private int mLength = 0;
	private int mTime = 0;
	/**
	 * Starts as an empty list, but setVias can replace it with null; clone and isNull both handle
	 * that case.
	 */
	private List<WalkVia> mVias = new ArrayList<WalkVia>();
	private List<TagInfo> mTags = new ArrayList<TagInfo>();
	private List<Walk> mSubSteps = new ArrayList<Walk>();
	/**
	 * Null until setLineString is called. clone builds a new PreparedLineString from this one's
	 * line string and display layer instead of sharing this wrapper.
	 */
	private PreparedLineString mLineString;
	private String mDesc = "";
	private int mTuringPointIndex;
	private String mCompress_sequence = "";
	private String mCompress_level = "";
	private String mCurrentRoadName = "";

	public Walk() {
		super();
	}

	@Override
	public Walk clone() {
		try {
			// Starts from the copy made by super.clone. Any list fields carried over are then
			// replaced with new lists of cloned items, so adding to or editing a copy's vias, tags
			// or sub-steps leaves this step unchanged.
			Walk copy = (Walk) super.clone();
			if (mVias != null) {
				copy.mVias = new ArrayList<WalkVia>(mVias.size());
				for (WalkVia item : mVias) {
					copy.mVias.add(item.clone());
				}
			}
			if (mLineString != null) {
				copy.mLineString = new PreparedLineString(
						mLineString.getLineString(),
						mLineString.getDisplayLayer());
			}
			if (mTags != null) {
				copy.mTags = new ArrayList<TagInfo>(mTags.size());
				for (TagInfo item : mTags) {
					copy.mTags.add(item.clone());
				}
			}
			if (mSubSteps != null) {
				copy.mSubSteps = new ArrayList<Walk>(mSubSteps.size());
				// Each sub-step clones its own sub-steps in turn, so the copy reaches as deep as
				// the tree does.
				for (Walk item : mSubSteps) {
					copy.mSubSteps.add(item.clone());
				}
			}
			return copy;
		} catch (CloneNotSupportedException e) {
			return this;
		}
	}

	/**
	 * Marks a range with a start index and an end index, plus an integer type. The indices are
	 * stored as given, with no ordering or range check.
	 */
	public static class TagInfo extends AbstractBaseObject {
		private static final long serialVersionUID = 1L;
		private int mStartIndex;
		private int mEndIndex;
		private int mTagType;

		public TagInfo() {			
		}

		@Override
		public TagInfo clone() {
			try {
				// All fields are ints, so the copy from super.clone needs no further work.
				TagInfo copy = (TagInfo) super.clone();
				return copy;
			} catch (CloneNotSupportedException e) {
				return this;
			}
		}
 
		public int getStartIndex() {
			return mStartIndex;
		}

		public void setStartIndex(int startIndex) {
			this.mStartIndex = startIndex;
		}

		public int getEndIndex() {
			return mEndIndex;
		}

		public void setEndIndex(int endIndex) {
			this.mEndIndex = endIndex;
		}

		public int getTagType() {
			return mTagType;
		}

		public void setTagType(int tagType) {
			this.mTagType = tagType;
		}

	}

	/**
	 * A point on the step with a via type. The point starts as a new Coordinate and the type
	 * starts null.
	 */
	public static class WalkVia extends AbstractBaseObject {
		private static final long serialVersionUID = 1L;
		private Coordinate mPoint = new Coordinate();
		private ViaType mType;

		public static enum ViaType {
			NONE, SQUARE, OVERPASS, UNDERPASS, CROSSWALK, LADDER
		}

		public WalkVia() {
			super();
		}

		@Override
		public WalkVia clone() {
			try {
				WalkVia copy = (WalkVia) super.clone();
				if (mPoint != null) {
					// Gives the copy its own Coordinate built from this one instead of sharing the
					// same object.
					copy.mPoint = new Coordinate(mPoint);
				}
				return copy;
			} catch (CloneNotSupportedException e) {
				return this;
			}
		}

		public ViaType getType() {
			return mType;
		}

		public void setType(ViaType type) {
			this.mType = type;
		}

		public Coordinate getPoint() {
			return mPoint;
		}

		public void setPoint(Coordinate pos) {
			this.mPoint = pos;
		}

		@Override
		public boolean isNull() {
			// Only the point decides emptiness. The type is not checked, so a via that has a type
			// but an empty point still counts as null.
			return EmptyUtils.isEmpty(mPoint);
		}
	}

	public int getLength() {
		return mLength;
	}

	public void setLength(int length) {
		this.mLength = length;
	}

	public List<WalkVia> getVias() {
		return mVias;
	}

	public void setVias(List<WalkVia> vias) {
		this.mVias = vias;
	}

	public int getTime() {
		return mTime;
	}

	public void setTime(int time) {
		this.mTime = time;
	}

	public PreparedLineString getLineString() {
		return mLineString;
	}

	public void setLineString(PreparedLineString lineString) {
		this.mLineString = lineString;
	}

	public String getDesc() {
		return mDesc;
	}

	public void setDesc(String desc) {
		this.mDesc = desc;
	}

	public List<Walk> getSubSteps() {
		return mSubSteps;
	}

	public void setSubSteps(List<Walk> mSubSteps) {
		this.mSubSteps = mSubSteps;
	}

	public List<TagInfo> getTags() {
		return mTags;
	}

	public void setTags(List<TagInfo> mTags) {
		this.mTags = mTags;
	}

	public int getTuringPointIndex() {
		return mTuringPointIndex;
	}

	public void setTuringPointIndex(int mTuringPointIndex) {
		this.mTuringPointIndex = mTuringPointIndex;
	}

	public String getCompress_sequence() {
		return mCompress_sequence;
	}

	public void setCompress_sequence(String mCompress_sequence) {
		this.mCompress_sequence = mCompress_sequence;
	}

	public String getCompress_level() {
		return mCompress_level;
	}

	public void setCompress_level(String mLevel) {
		this.mCompress_level = mLevel;
	}

	@Override
	public boolean isNull() {
		// All seven checks must hold for the step to count as empty. mLength, mTime,
		// mTuringPointIndex and mCurrentRoadName are not consulted, so a step with length 120 but
		// no vias, tags, sub-steps, line string or text still returns true.
		boolean ret = (EmptyUtils.isEmpty(mVias) || mVias.size() == 0)
				&& EmptyUtils.isEmpty(mLineString) && EmptyUtils.isEmpty(mDesc)
				&& EmptyUtils.isEmpty(mCompress_sequence)
				&& EmptyUtils.isEmpty(mCompress_level)
				&& (EmptyUtils.isEmpty(mTags) || mTags.size() == 0)
				&& (EmptyUtils.isEmpty(mSubSteps) || mSubSteps.size() == 0);
		return ret;
	}

	public String getCurrentRoadName() {
		return mCurrentRoadName;
	}

	public void setCurrentRoadName(String currentRoadName) {
		this.mCurrentRoadName = currentRoadName;
	}

}
