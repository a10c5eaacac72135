/*
 * Describes a taxi estimate for a trip: city, distance in metres, time in minutes, a fare, and
 * optional per-city fare details. Each TaxiDetail holds one pricing scheme and clones shallowly,
 * while Taxi.clone() builds a new list of cloned details. When details exist, getFare takes the
 * first detail's fare over the Taxi's own field, and isNull reports an empty result only when both
 * city and details are empty.
 */
package com.evrovan.map.mobile.mapsdk.data;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Taxi extends AbstractBaseObject {
	private static final long serialVersionUID = 1L;
	
	/**
	 * All fields are primitives or Strings, so the shallow super.clone() in clone() gives an
	 * independent copy.
	 */
	public static class TaxiDetail implements Serializable, Cloneable {
		
		private static final long serialVersionUID = 1L;
		
		/**<p>燃油附加费</p>*/
		private float mOilTax;
		/**<p>车费</p>*/
		private float mFare;
		/**<p>出租车起步价</p>*/
		private float mStartPrice;
		/**<p>出租车起步价格对应的起步距离</p>*/
		private float mStartDistance;
		/**<p>出租车超过起步距离后每公里的收费金额</p>*/
		private float mPerKmPrice;
		/**<p>出租车计费标准说明</p>*/
		private String mDesc;
		/**<p>公里数，单位米</p>*/
	    private int mLength;
	    /**<p>时间，单位分钟</p>*/
		private int mTime;
		/**<p>出租车计费标准说明,城市名</p>*/
		private String mCity;
		
		/**
		 * Sets only the pricing fields; length, time and city keep their defaults of 0, 0 and null
		 * until set.
		 */
		public TaxiDetail(float oilTax,float fare,float startPrice,
				float startDistance, float perKmPrice,String desc) {
			super();
			this.mOilTax = oilTax;
			this.mFare = fare;
			this.mStartPrice = startPrice;
			this.mStartDistance = startDistance;
			this.mPerKmPrice = perKmPrice;
			this.mDesc = desc;
		}
		
		public TaxiDetail() {
			
		}
		
		public TaxiDetail clone() {
			try {
			
				TaxiDetail taxiDetail = (TaxiDetail) super.clone();
				return taxiDetail;
				
			} catch(CloneNotSupportedException e) {
				// Returns this when cloning is refused, which the Cloneable declaration on this
				// class prevents from happening.
				return this;
			}
		}
		
		public float getOilTax() {
			return mOilTax;
		}
		public void setOilTax(float oilTax) {
			this.mOilTax = oilTax;
		}
		public float getFare() {
			return mFare;
		}
		public void setFare(float fare) {
			this.mFare = fare;
		}
		public float getStartPrice() {
			return mStartPrice;
		}
		public void setStartPrice(float startPrice) {
			this.mStartPrice = startPrice;
		}
		public float getStartDistance() {
			return mStartDistance;
		}
		public void setStartDistance(float startDistance) {
			this.mStartDistance = startDistance;
		}
		public float getPerKmPrice() {
			return mPerKmPrice;
		}
		public void setPerKmPrice(float perKmPrice) {
			this.mPerKmPrice = perKmPrice;
		}
		public String getDesc() {
			return mDesc;
		}
		public void setDesc(String desc) {
			this.mDesc = desc;
		}

		public int getLength() {
			return mLength;
		}

		public void setLength(int length) {
			this.mLength = length;
		}

		public int getTime() {
			return mTime;
		}

		public void setTime(int time) {
			this.mTime = time;
		}

		public String getCity() {
			return mCity;
		}

		public void setCity(String mCity) {
			this.mCity = mCity;
		}
		
	}
	
    /**<p>公里数，单位米</p>*/
	private int mLength;
    /**<p>时间，单位分钟</p>*/
	private int mTime;
    /**<p>车费</p>*/
	private float mFare;
				
	/**<p>所有城市的列表</p>*/
	private List<TaxiDetail> mDetails; 
	
	
	private String mCity = "";
	
	/**
	 * Starts with an empty detail list, unlike the fare constructor, which leaves mDetails null.
	 */
	public Taxi() {
		mDetails = new ArrayList<TaxiDetail>();
	}

	/**
	 * mDetails stays null, so getFare returns the fare passed here.
	 */
	public Taxi(String city,int length, int time, float fare) {
		
		this.mCity = city;
		this.mLength = length;
		this.mTime = time;
		this.mFare = fare;
	}

	public Taxi(String city,int length, int time, List<TaxiDetail> details) {
		
		this.mCity = city;
		this.mLength = length;
		this.mTime = time;
		// Stores the caller's list itself, so later edits to it show through getTaxiDetails and
		// getFare.
		this.mDetails = details;
	}

	public Taxi clone() {

		Taxi object = null;
		try {
			object = (Taxi) super.clone();

			if (mDetails != null) {

				object.mDetails = new ArrayList<TaxiDetail>(mDetails.size());
				for (TaxiDetail detail : mDetails) {
					object.mDetails.add(detail.clone());
				}
			}
		} catch (CloneNotSupportedException e) {
			object = this;
		}
		
		return object;
	}

	
	public int getLength() {
		return mLength;
	}

	public void setLength(int length) {
		this.mLength = length;
	}

	public int getTime() {
		return mTime;
	}

	public void setTime(int time) {
		this.mTime = time;
	}

	public float getFare() {
		// The first detail wins: with details whose first fare is 23.5 and setFare(30), this
		// returns 23.5; the setFare value only shows when the list is null or empty.
		if (mDetails != null && mDetails.size() > 0)
			return mDetails.get(0).mFare;
		else 	
			return mFare;
	}

	public void setFare(float fare) {
		this.mFare = fare;
	}
	
	public String getCity() {
		return mCity;
	}

	public void setCity(String mCity) {
		this.mCity = mCity;
	}

	public List<TaxiDetail> getTaxiDetails() {
		return mDetails;
	}

	public void setTaxiDetails(List<TaxiDetail> details) {
		this.mDetails = details;
	}
	
	/**<p>部分参数为空时，</p>
	 * <p>
	 * 返回true：未做任何查询或者已经执行了查询未找到</p>
	 * <p>返回false：找到了结果</p>
	 */		
	@Override
	public boolean isNull() {
		// True only when EmptyUtils judges the city empty and the detail list is empty or of size
		// zero; a Taxi with a city, or holding any detail, is reported as a found result.
		if (EmptyUtils.isEmpty(mCity) && (EmptyUtils.isEmpty(mDetails)|| mDetails.size() == 0))
			return true;
		else
			return false;
	}
	
}
