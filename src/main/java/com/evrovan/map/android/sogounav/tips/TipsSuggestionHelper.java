/*
 * Turns saved search history and tips query results into one list of SuggestionText rows for a
 * search box, then prepares those rows for display. buildKeywordSuggestions filters history by
 * prefix. mergeTipsResults starts from that list and folds in online or offline tips, letting a
 * tip replace a matching history row and flagging the closest tip. buildTipSuggestion maps each
 * tip Feature to a row according to its tip type, highlightSuggestion styles a row's title, and
 * categorize splits a finished list into groups and reports them through SuggestionCallback.
 * Callers use the shared instance from getInstance, and no method writes to its fields.
 */
package com.evrovan.map.android.sogounav.tips;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.evrovan.map.android.maps.history.HistoryTools;
import com.evrovan.map.android.sogounav.search.localtype.LocalKeyWord;
import com.evrovan.map.android.maps.tips.SuggestionText;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.mobile.mapsdk.data.BusLine;
import com.evrovan.map.mobile.mapsdk.data.Category;
import com.evrovan.map.mobile.mapsdk.data.DriveTip;
import com.evrovan.map.mobile.mapsdk.data.EBusType;
import com.evrovan.map.mobile.mapsdk.data.Feature;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.tips.TipsInfo;
import com.evrovan.map.mobile.mapsdk.protocol.tips.TipsQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.tips.TipsQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class TipsSuggestionHelper {
	
	/**
	 * Receives the lists built by categorize: categoryItems holds category tips left ungrouped,
	 * allResultItems holds at most one category with sub-category data, and otherItems holds
	 * everything else.
	 */
	public interface  SuggestionCallback {
		public void onSuggestionsCategorized(List<SuggestionText> categoryItems, List<SuggestionText> allResultItems, List<SuggestionText> otherItems);
	}
	
    private Context context = MapUtils.getApplication();
    
    /**
     * Holder idiom: the JVM creates the instance once, on the first call to getInstance, and class
     * initialization makes that creation thread-safe.
     */
    private static class SingletonHolder {
    	protected static TipsSuggestionHelper instance = new TipsSuggestionHelper();
    }
    
    public static TipsSuggestionHelper getInstance() {
    	return SingletonHolder.instance;
    }
    
    /**
     * Reads history through HistoryTools and keeps, in stored order, up to 30 entries with a
     * non-empty keyword. With a non-empty keyword only entries that start with it (case-sensitive)
     * qualify; otherwise all do. Each kept entry becomes a Type_KeyWord row whose historyIndex is
     * its position in the result. Returns an empty list, never null, when history is null or
     * empty.
     */
    public ArrayList<SuggestionText> buildKeywordSuggestions(String keyword) {
		List<LocalKeyWord> historyKeywords = HistoryTools.loadKeyWords();
		ArrayList<SuggestionText> suggestions = new ArrayList<SuggestionText>();
		// Counts rows added so far; it serves as both the cap check and the insert position, so
		// add(local, text) always appends.
		int local = 0;
		if (historyKeywords != null && historyKeywords.size() > 0) {
			for (int i = 0; i < historyKeywords.size(); i++) {
				LocalKeyWord localKeyWord = historyKeywords.get(i);
				// 忽略空的关键词
				if (localKeyWord == null || EmptyUtils.isEmpty(localKeyWord.getKeyword())) continue;
				String tempKeyWord = localKeyWord.getKeyword();
				// 最多保留30条历史关键词
				if (local < 30) {
					// The two branches build identical rows; they differ only in whether the
					// prefix test applies.
					if (!EmptyUtils.isEmpty(keyword)) {
						if (tempKeyWord.startsWith(keyword)) {
							SuggestionText text = new SuggestionText();
							text.type = SuggestionText.Type_KeyWord;
							text.title = tempKeyWord;
							// type == 15时不使用describe描述
							if (EmptyUtils.isEmpty(localKeyWord.getDescribe())
									|| localKeyWord.getType() == 15) {
								text.describe = "";
								text.address = "";
							} else {
								text.describe = localKeyWord.getDescribe();
								text.address = localKeyWord.getDescribe();
							}
							// queryId is set to empty rather than null so the contains check in
							// the type 15 branch cannot fail.
							if (!EmptyUtils.isEmpty(localKeyWord.getQueryId()))
								text.queryId = localKeyWord.getQueryId();
							else
								text.queryId = "";
							text.keywordType = localKeyWord.getType();
							// Type 15 entries hold a start and end pair joined by '&' in both
							// describe and queryId, the format buildTipSuggestion writes for drive
							// tips. Each is split at the last '&', e.g. describe "A&B&C" gives
							// startName "A&B" and endName "C"; with no '&' those fields stay
							// unset.
							if (text.keywordType == 15) {
								if (!EmptyUtils.isEmpty(localKeyWord.getDescribe()) && localKeyWord.getDescribe().contains("&")) {
									text.startName = localKeyWord.getDescribe().substring(0, localKeyWord.getDescribe().lastIndexOf("&"));
									text.endName = localKeyWord.getDescribe().substring(localKeyWord.getDescribe().lastIndexOf("&") + 1);
								}
								if (text.queryId.contains("&")) {
									text.startDataId = localKeyWord.getQueryId().substring(0, localKeyWord.getQueryId().lastIndexOf("&"));
									text.endDataId = localKeyWord.getQueryId().substring(localKeyWord.getQueryId().lastIndexOf("&") + 1);
								}
							}
							text.dataId = localKeyWord.getDataId();
							text.passby = localKeyWord.getPassby();
							text.cluster = localKeyWord.getCluster();
							text.coord = localKeyWord.getCoord();
							text.historyIndex = local;
							text.historyType = localKeyWord.getHistoryType();
							suggestions.add(local, text);
							local++;
						}
					} else {
						SuggestionText text = new SuggestionText();
						text.type = SuggestionText.Type_KeyWord;
						text.title = tempKeyWord;
						if (EmptyUtils.isEmpty(localKeyWord.getDescribe())
								|| localKeyWord.getType() == 15) {
							text.describe = "";
							text.address = "";
						} else {
							text.describe = localKeyWord.getDescribe();
							text.address = localKeyWord.getDescribe();
						}
						if (!EmptyUtils.isEmpty(localKeyWord.getQueryId()))
							text.queryId = localKeyWord.getQueryId();
						else
							text.queryId = "";
						text.keywordType = localKeyWord.getType();
						if (text.keywordType == 15) {
							if (!EmptyUtils.isEmpty(localKeyWord.getDescribe()) && localKeyWord.getDescribe().contains("&")) {
								text.startName = localKeyWord.getDescribe().substring(0, localKeyWord.getDescribe().lastIndexOf("&"));
								text.endName = localKeyWord.getDescribe().substring(localKeyWord.getDescribe().lastIndexOf("&") + 1);
							}
							if (text.queryId.contains("&")) {
								text.startDataId = localKeyWord.getQueryId().substring(0, localKeyWord.getQueryId().lastIndexOf("&"));
								text.endDataId = localKeyWord.getQueryId().substring(localKeyWord.getQueryId().lastIndexOf("&") + 1);
							}
						}
						text.dataId = localKeyWord.getDataId();
						text.passby = localKeyWord.getPassby();
						text.cluster = localKeyWord.getCluster();
						text.coord = localKeyWord.getCoord();
						text.historyIndex = local;
						text.historyType = localKeyWord.getHistoryType();
						suggestions.add(local, text);
						local++;
					}
				}
			}
		}
		return suggestions;
	}

    /**
     * Returns the history rows for keyword merged with the tips in result. If result is empty, has
     * no request while not offline, or has a request whose keyword differs from keyword, only the
     * history rows come back, so tips for a different keyword never mix into the list.
     */
    public List<SuggestionText> mergeTipsResults(TipsQueryResult result, String keyword) {
    	List<SuggestionText> suggestions = buildKeywordSuggestions(keyword);
    	
    	if(EmptyUtils.isEmpty(result) || (result.getRequest() == null && !result.isOffLineSearch())) return suggestions;
    	TipsQueryParams request = result.getRequest();
    	// 仅处理与当前关键词匹配的结果或离线结果
    	if ((request != null && !EmptyUtils.isEmpty(request.getKeyword()) && request.getKeyword().equals(keyword))||(!EmptyUtils.isEmpty(result) && EmptyUtils.isEmpty(result.getRequest())&& result.isOffLineSearch()) ) {
    		List<TipsInfo> tips = result.getTips();
            if(tips!=null){
            	SuggestionText nearestSt = null; 
	        	// Counts tips appended at the end; once it reaches 300, every later tip is
	        	// skipped, including ones that would only replace a history row.
	        	int tip = 0;
	        	for (int i = 0; i < tips.size(); i++) {
	        		TipsInfo getTip = tips.get(i);
	        		if (EmptyUtils.isEmpty(getTip) || tip >= 300) {
	        			continue;
	        		}
	        		Feature data = getTip.getData();
	        		if (EmptyUtils.isEmpty(data)) {
	        			continue;
	        		}
	
	        		TipsInfo.TipsInfoType tipsSearchType = getTip.getType();
	        		SuggestionText st = buildTipSuggestion(result.isOffLineSearch(), getTip.getId(), data, tipsSearchType);
	        		st.isNearest = false;
	        		
	                // Tracks the tip with the smallest positive distance. Ties keep the earlier
	                // tip, and a distance that fails to parse is swallowed by the empty catch,
	                // which leaves that tip out of the comparison.
	                try{
	                	if(EmptyUtils.isNotEmpty(st.dis)){
	                		float dis = Float.parseFloat(st.dis);
	                		if(EmptyUtils.isNotEmpty(dis)&&dis>0){
	                			if(nearestSt!=null){
	                				float newdis = Float.parseFloat(nearestSt.dis);
	                				if(dis<newdis){
	                					nearestSt = st;	
	                				}
	                			}else{
	                				nearestSt = st;
	                			}
	                		}
	                	}
	                }catch(Exception ex){
	                }
	                st.tip = getTip;
	                st.tipsIndex = i;
	        		
	        		int tipIndex = -1; // 记录替换元素下标
	        		for (int j = 0; j < suggestions.size(); j++) {
	        			SuggestionText eleText = suggestions.get(j);
	        			// Only history rows are compared: rows already replaced by a tip are
	        			// Type_Tip and skipped, so each history row is replaced at most once. A
	        			// match means the dataIds are equal or one contains the other, or else the
	        			// same holds for queryIds; e.g. dataId "12" matches "1234".
	        			if (EmptyUtils.isEmpty(eleText) || eleText.type == SuggestionText.Type_Tip) {
	        				continue;
	        			}
	
	        			// 判断是否有重复的tips
	        			if ((EmptyUtils.isNotEmpty(eleText.dataId) && EmptyUtils.isNotEmpty(st.dataId) 
	        					&& (eleText.dataId.equals(st.dataId) || eleText.dataId.contains(st.dataId)
	        							|| st.dataId.contains(eleText.dataId))) || 
	        							(EmptyUtils.isNotEmpty(eleText.queryId) && EmptyUtils.isNotEmpty(st.queryId) 
	        									&& (eleText.queryId.equals(st.queryId) || eleText.queryId.contains(st.queryId) 
	        											|| st.queryId.contains(eleText.queryId)))) {
	        				tipIndex = j;
	        				break;
	        			}
	        		}
	        		// A match replaces the history row at its own position and does not count
	        		// toward the 300 cap; an unmatched tip goes after all rows already in the
	        		// list.
	        		if (tipIndex >= 0) {
	        			suggestions.remove(tipIndex);
	        			suggestions.add(tipIndex, st);
	        		} else {
	        			suggestions.add(st);
	        			tip++;
	        		}
	        	}
            	  // The flag is set only after every tip has been seen, so at most one row is
            	  // marked; highlightSuggestion reads it to append its label.
            	  if(nearestSt!=null){
                  	nearestSt.isNearest = true;
                  }
            }
    	}	
    	return suggestions;
    }
    
	private SuggestionText buildTipSuggestion(boolean isOffLineSearch,int offlineId, Feature feature, TipsInfo.TipsInfoType tipsSearchType) {
		SuggestionText st = new SuggestionText();
		st.isOffLineSearch = isOffLineSearch;
		st.type = SuggestionText.Type_Tip;
		st.title = feature.getName();
		st.uid = feature.getUid();
		st.queryId = feature.getUid();
		// queryId falls back to dataId when uid is empty; mergeTipsResults matches rows on both
		// fields.
		if(EmptyUtils.isEmpty(st.queryId)){
			st.queryId = feature.getDataId();
		}
		st.offlineId = offlineId;
		st.dis = feature.getDis();
		st.dataId = feature.getDataId();

		// passby and cluster are set for any Poi feature, whatever the tip type.
		if (feature instanceof Poi) {
			Poi poi = (Poi) feature;
			st.passby = poi.getDesc();
			st.cluster = poi.getType();
		}
		st.coord = feature.getCoord();
		st.regretStruct = feature.getmRegretStruct();
		if (!EmptyUtils.isEmpty(tipsSearchType)) {
			if (tipsSearchType == TipsInfo.TipsInfoType.POI) {
				Poi poi = (Poi) feature;
				// Parking data takes precedence over the address. The text shows only the total
				// when the status is UNKNOWN or the remaining count is negative; otherwise, e.g.
				// total 50 and remaining 12, it shows both numbers.
				if (poi.getExtraInfo() != null && poi.getExtraInfo() instanceof Poi.ExtraInfoPark) {
					int totalCount = ((Poi.ExtraInfoPark) poi.getExtraInfo()).getCount();
					int leaveCount = ((Poi.ExtraInfoPark) poi.getExtraInfo()).getCurrentCount();
					st.status = ((Poi.ExtraInfoPark) poi.getExtraInfo()).getParkStatus();
					if (st.status == Poi.ParkStatus.UNKNOWN || leaveCount < 0) {
						st.describe = "车位：" + "总共" + totalCount + "个";
					} else {
						st.describe = "车位：" + "剩余" + leaveCount + "个，" + "总共" + totalCount + "个";
					}
				} else if(poi.getAddress() != null) {
					if(!EmptyUtils.isEmpty(poi.getAddress().getAddress())){
						st.describe = poi.getDesc();
						st.address = poi.getAddress().getAddress();
					}else{
						// Without a full address string, address joins the parts present with '-'
						// and describe concatenates them with no separator; province "P", city
						// "C", no district and road "R" give address "P-C-R" and describe "PCR".
						String addr = "";
			        	String describe = "";
			            String province = poi.getAddress().getProvince();
			            if(!EmptyUtils.isEmpty(province)) {
			            	describe += province;
			            	addr = province;
			            }
			            String city = poi.getAddress().getCity();
		                if(!EmptyUtils.isEmpty(city)) {
		                	describe += city;
		                	if(addr.length() > 0) {
		                		addr += "-" + city;
		    	            } else {
		    	            	addr = city;
		    	            }
		                }
		            	String district = poi.getAddress().getDistrict();
		                if(!EmptyUtils.isEmpty(district)) {
		                	describe += district;
		                	if(addr.length() > 0) {
		                		addr += "-" + district;
		    	            } else {
		    	            	addr = district;
		    	            }
		                }
		                
		                String road = poi.getAddress().getRoad();
		                if(!EmptyUtils.isEmpty(road)) {
		                	describe += road;
		                	if(addr.length() > 0) {
		                		addr += "-" + road;
		    	            } else {
		    	            	addr = road;
		    	            }
		                }
		                st.address = addr;
						st.describe = describe;
					}
				}
				// keywordType comes from the Poi type whichever describe branch ran; ROAD becomes
				// 8, which highlightSuggestion labels as a road.
				Poi.PoiType poiType = poi.getType();
	            if (poiType != null) {
	            	switch (poiType) {
					case NORMAL:
						st.keywordType = 3;
						break;
					case STOP:
						st.keywordType = 4; 
						break;
					case SUBWAY_STOP:
						st.keywordType = 5; 
						break;
					case LINE:
						st.keywordType = 6;
						break;
					case SUBWAY_LINE:
						st.keywordType = 7;
						break;
					case ROAD:
						st.keywordType = 8;
						break;
					default:
						st.keywordType = 0;
						break;
					}
	            } else {
	            	st.keywordType = 0;
	            }
	            st.structurdData = poi.getNavReGroupStructuredData(true);
			} else if (tipsSearchType == TipsInfo.TipsInfoType.LINE) {
				BusLine busLine = (BusLine)feature;
				if(!EmptyUtils.isEmpty(busLine.getBeginName()) && !EmptyUtils.isEmpty(busLine.getEndName())) {
					st.describe = busLine.getBeginName() + " - " + busLine.getEndName();
				}
				EBusType line = busLine.getBusType();
				if(line != null) {
					if(line == EBusType.BUS)
						st.keywordType = 6;
					else if(line == EBusType.SUBWAY)
						st.keywordType = 7;
				}
			} else if (tipsSearchType == TipsInfo.TipsInfoType.CATEGORY) {
				// Category rows show the display name as their title; keywordType 11 is the value
				// that highlightSuggestion and categorize look for.
				Category category = (Category) feature;
				if(category != null) {
					st.keywordType = 11;
					st.title = category.getShowName();
					st.subCategoryData = category.getSubCategoryData();
					st.categoryCompareType = category.getSearchShowType();
				}
			} else if (tipsSearchType == TipsInfo.TipsInfoType.TCITY) {
				Poi poi = (Poi) feature;
				if(poi != null) {
					String province = "";
					String city = "";
					String district = "";
					String road = "";
					String addr = "";
					if (poi.getAddress() != null) {
						if (poi.getAddress().getProvince() != null) {
							province = poi.getAddress().getProvince();
						}
						if (poi.getAddress().getCity() != null) {
							city = poi.getAddress().getCity();
						}
						if (poi.getAddress().getDistrict() != null) {
							district = poi.getAddress().getDistrict();
						}
						if (poi.getAddress().getRoad() != null) {
							road = poi.getAddress().getRoad();
						}
					}
					if(EmptyUtils.isNotEmpty(province)) {
						addr = province;
					}
					if(EmptyUtils.isNotEmpty(city)) {
						if(addr.length() > 0) {
	                		addr += "-" + city;
	    	            } else {
	    	            	addr = city;
	    	            }
	                }
					if(EmptyUtils.isNotEmpty(district)) {
						if(addr.length() > 0) {
	                		addr += "-" + district;
	    	            } else {
	    	            	addr = district;
	    	            }
	                }
					if(EmptyUtils.isNotEmpty(road)) {
						if(addr.length() > 0) {
	                		addr += "-" + road;
	    	            } else {
	    	            	addr = road;
	    	            }
	                }
					st.address = addr;
					st.keywordType = 12;
				}
			} else if (tipsSearchType == TipsInfo.TipsInfoType.DRIVE) {
				st.title = feature.getName();
				
				if (feature instanceof DriveTip){
					DriveTip drv = (DriveTip)feature;
					if(EmptyUtils.isNotEmpty(drv)){
						if(EmptyUtils.isNotEmpty(drv.getStartDataId())&&EmptyUtils.isNotEmpty(drv.getEndDataId())){
							st.queryId = drv.getStartDataId().trim()+"&"+drv.getEndDataId().trim();
						}
						if(EmptyUtils.isNotEmpty(drv.getStartName())&&EmptyUtils.isNotEmpty(drv.getEndName())){
							st.title = drv.getStartName()+" → "+drv.getEndName();
						}
						st.startName = drv.getStartName();
						st.endName = drv.getEndName();
						st.startDataId = drv.getStartDataId();
						st.endDataId = drv.getEndDataId();
					}
				}
				st.keywordType = 15;
			}
		}

		return st;
	}

	/**
	 * Returns keyword as styled text with a suffix chosen by priority: road for type 8, then all
	 * results for type 11, then nearest. The colored span covers only the suffix: for keyword
	 * "abc" and type 8 the text is "abc 道路" and characters 3 to 6 are colored. The flag 33 is
	 * Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. keyword must not be null.
	 */
	public CharSequence highlightSuggestion(String keyword, SuggestionText st) {
		String name = keyword;
		if (st.keywordType == 8) {
			name = keyword + " 道路";
		} else if (st.keywordType == 11) {
			name = keyword + " 全部结果";
		} else if (st.isNearest) {
			name = keyword + " 离您最近";
		}
		int keywordLen = keyword.length();
		SpannableString snTitle = new SpannableString(name);
		// The span lengths 3 and 5 are the lengths of the appended suffixes, counting their
		// leading space.
		if (st.keywordType == 8) {
			snTitle.setSpan(new ForegroundColorSpan(
							MapUtils.getSkinInt(R.color.sogounav_label_load)),
					keywordLen, keywordLen + 3, 33);
		} else if (st.keywordType == 11) {
			snTitle.setSpan(new ForegroundColorSpan(
							MapUtils.getSkinInt(R.color.sogounav_label_all_result)),
					keywordLen, keywordLen + 5, 33);
		}
		// 只有追加了“离您最近”时才着色
		if (st.isNearest && st.keywordType != 8 && st.keywordType != 11) {
			// Counting back from the end works because the nearest suffix is always the last 5
			// characters of name.
			snTitle.setSpan(new ForegroundColorSpan(MapUtils.getSkinInt(R.color.sogounav_label_nearest)),
					name.length() - 5, name.length(), 33);
		}
		return snTitle;
	}
	
	/**
	 * Sets hasFavor on every row from the favorite store lookup, then splits the rows into
	 * category tips and the rest and hands three lists to callback. Nothing is reported when the
	 * input list is null.
	 */
	public void categorize(List<SuggestionText> mKeywordSuggestions, SuggestionCallback callback ) {
		List<SuggestionText> categoryList = new ArrayList<SuggestionText>();
		List<SuggestionText> mKeywordSuggestions1 = new ArrayList<SuggestionText>();
		List<SuggestionText> mKeywordSuggestions2 = new ArrayList<SuggestionText>();
		
		if (mKeywordSuggestions != null) {
			for (SuggestionText suggestion : mKeywordSuggestions) {
				if (ServiceLocator.getFavoriteStore()
						.findFavor(suggestion.offlineId,
								suggestion.coord, suggestion.uid, suggestion.dataId) != null) {
					suggestion.hasFavor = true;
				} else {
					suggestion.hasFavor = false;
				}
				// Only rows that carry a tip and have keywordType 11 count as categories; all
				// others keep their order in otherItems.
				if(suggestion.tip != null && suggestion.keywordType == 11) {
					categoryList.add(suggestion);
				} else {
					mKeywordSuggestions2.add(suggestion);
				}
			}
			// If the first category has sub-category data, it alone becomes the all-results item
			// and the other categories are dropped. Otherwise a lone category moves to the top of
			// otherItems. So categoryItems is non-empty only when there are two or more categories
			// and the first lacks sub-category data.
			if (categoryList.size() > 0) {
				if (categoryList.get(0).subCategoryData != null) {
					mKeywordSuggestions1.add(categoryList.get(0));
					categoryList.clear();
				} else {
					mKeywordSuggestions1.clear();
				}
				if(categoryList.size() == 1) {
					mKeywordSuggestions2.add(0, categoryList.get(0));
					categoryList.clear();
				}
			}
			if(callback != null) {
				callback.onSuggestionsCategorized(categoryList, mKeywordSuggestions1, mKeywordSuggestions2);
			}
		}
	}
}
