/*
 * Holds one point entered for a search or route: an identifier, a name, a coordinate and
 * descriptive fields, plus a Type that says which of these identifies the point. The Poi
 * constructor copies the Poi's non-null fields and picks the type from what it found, and
 * isIncomplete then checks that the field this type needs is present. setType also resets position
 * to -1, so any code that sets both must call setType first; copy follows this order. copy builds
 * a new object that shares the same Coordinate, Address and SuggestionText references.
 */
package com.evrovan.map.android.maps.domain;

import com.evrovan.map.android.maps.tips.SuggestionText;
import com.evrovan.map.android.sogounav.route.RoutePoiUtils;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class InputPoi {
	/**
	 * Selects which field isIncomplete requires: Uid needs uid, Name needs a non-empty name, and
	 * Location, Mark and Favor need a coordinate. The other constants have no case in that switch,
	 * so they never make a point incomplete.
	 */
	public static enum Type {
		/**
		 * id key
		 */
		Uid, /**
		 * name key
		 */
		Name, /**
		 * user location
		 */
		Location, /**
		 * location mark
		 */
		Mark,

		Favor,

		LINE,

		NORMAL,

		ROAD,

		STOP,

		SUBWAY_LINE,

		SUBWAY_STOP,

		UNKNOWN;

	}

	private InputPoi.Type type = null;
	private String uid = null;
	private String dataId = null;
	private String name = null;
	private Coordinate coord = null;
	private Address address;
	private String category;
	private String subCategory;
	/**
	 * -1 means no position is set; setType puts it back to -1.
	 */
	private int position = -1;
	private String desc;
	private Poi.PoiType poiType;
	private SuggestionText suggestionText;

	public InputPoi() {
	}

	public InputPoi(Poi poi) {
	    // Prefers the Poi's uid and falls back to its dataId when EmptyUtils reports the uid
	    // empty; if both are empty, uid stays null.
	    if (!EmptyUtils.isEmpty(poi.getUid())) {
	        uid = poi.getUid();
	    }else if (!EmptyUtils.isEmpty(poi.getDataId())) {
	        uid = poi.getDataId();
	    }
	    
	    // dataId is copied on its own as well, so after the fallback uid and dataId can hold the
	    // same string.
	    if (poi.getDataId() != null) {
	        dataId = poi.getDataId();
	    }
	    
	    if (poi.getDesc() != null) {
	        desc = poi.getDesc();
	    }
	    
	    if (poi.getType() != null) {
	        poiType = poi.getType();
	    }

		if (poi.getName() != null) {
			name = poi.getName();
		}
		if (poi.getCoord() != null) {
			coord = poi.getCoord();
		}
		if (poi.getAddress() != null) {
		    address = poi.getAddress();
		}
		if(poi.getCategory() != null) {
		    category = poi.getCategory();
		}
		if(poi.getSubCategory() != null) {
		    subCategory = poi.getSubCategory();
		}

		// The checks run in this order. A Poi with a coordinate whose uid fails isValidHistoryKey
		// becomes Mark; one with only a name becomes Name; one with none of these keeps a null
		// type, which isIncomplete treats as incomplete.
		if (RoutePoiUtils.isValidHistoryKey(uid))
			type = Type.Uid;
		else if (coord != null)
			type = Type.Mark;
		else if (name != null)
			type = Type.Name;
	}

	public boolean isIncomplete() {
		if (type == null) {
			return true;
		}

		switch (type) {
		case Uid:
			if (uid == null) {
				return true;
			}
			break;

		case Name:
			// Name rejects the empty string as well as null, whereas Uid only rejects null.
			if (name == null || name.equals("")) {
				return true;
			}
			break;

		case Location:
		case Mark:
		case Favor:
			if (coord == null)
				return true;
			break;
		}

		return false;
	}

	/**
	 * Changing the type clears any position set earlier.
	 */
	public void setType(Type type) {
		this.type = type;
		// reset is default
		position = -1;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setDataId(String dataId) {
		this.dataId = dataId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCoord(Coordinate coord) {
		this.coord = coord;
	}

	public InputPoi.Type getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}

	public String getDataId() {
		return dataId;
	}
	
	public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Poi.PoiType getPoiType() {
        return poiType;
    }

    public void setPoiType(Poi.PoiType poiType) {
        this.poiType = poiType;
    }

    public String getName() {
		return name;
	}

	public Coordinate getCoord() {
		return coord;
	}

	public void setAddress(Address address) {
        this.address = address;
    }
	
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    /**
     * Only type and the three identifying fields are cleared; dataId, position and the descriptive
     * fields keep their values. With type null, isIncomplete returns true.
     */
    public void reset() {
		type = null;

		uid = null;
		name = null;
		coord = null;
	}

	public InputPoi copy() {
		InputPoi np = new InputPoi();
		Type t = type;
		int p = position;

		// setType runs before setPosition because setType resets position to -1; if the order were
		// swapped, the copied position would be lost.
		np.setType(t);

		np.setUid(uid);
		np.setDataId(dataId);
		np.setName(name);
		np.setCoord(coord);
		np.setPosition(p);
		np.setPoiType(poiType);
		np.setDesc(desc);
		//set the suggestion text
		np.setSuggestionText(suggestionText);
		
		np.setAddress(address);
		np.setCategory(category);
		np.setSubCategory(subCategory);

		return np;
	}

	/*********
	 * The position of the InputPoi. If not defined, then -1.
	 */
	public int getPosition() {
		return position;
	}

	/********
	 * Set position.
	 */
	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * @return the suggestionText
	 */
	public SuggestionText getSuggestionText() {
		return suggestionText;
	}

	/**
	 * @param suggestionText the suggestionText to set
	 */
	public void setSuggestionText(SuggestionText suggestionText) {
		this.suggestionText = suggestionText;
	}
}
