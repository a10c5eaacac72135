/*
 * Turns route results into display text: the summary line, step descriptions with highlighted
 * words, route titles, share text and taxi fee text, plus lookups by step position. Several
 * methods share one flat step numbering: a step with a non-empty sub-step list adds one entry per
 * sub-step, and any other step adds itself once. parseSchemeStepCount, parseSchemeStepDesc and
 * parseLinString all walk steps in that order, while getTurnPointIndex walks the segments of the
 * original drive routes. A step description goes through makeStepSpannable, which records
 * highlight ranges and adds optional numbering. It then wraps the text with
 * parseTextByWidthAndLineNum, which shifts the ranges through addWord at each inserted break, and
 * applies the spans in makeSpannableString.
 */
package com.evrovan.map.android.sogounav.route.drive;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.domain.TextSpanInfo;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.geometry.LineString;
import com.evrovan.map.mobile.mapsdk.data.Walk;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo.RouteStep;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteSummary;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TollStationInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.utils.ViewUtils;

public class DriveTextParseTool {
    /**
     * Context used to load strings, to build TextAppearanceSpan styles and to convert text sizes
     * through ViewUtils.getPixel.
     */
    private Context mContext;

    public DriveTextParseTool(Context context) {
        this.mContext = context;
    }


    /**
     * Builds one line with the distance and the route's time string. When isShowFee is set it adds
     * the toll sum and the taxi price, each rounded to whole yuan and skipped when not positive. A
     * positive width trims the text to fit width pixels in at most lines rows.
     */
    public Spannable parseSchemeSummary(RouteInfo routeInfo, int textSize, int width, int lines, boolean isShowFee) {
        StringBuffer summary = new StringBuffer();
        summary.append("全程共");
        // Length divided by 100, rounded, then divided by 10 keeps one decimal of the kilometre
        // figure: 12345 gives 123.45, rounds to 123 and shows as 12.3.
        summary.append(Math.round(routeInfo.getLength() / 100.0) / 10.0 + "公里");
        summary.append("，" + routeInfo.getTimeMS());
        if (isShowFee) {
            float f = parseTotalPrice(routeInfo);
            if (f > 0) {
                summary.append("，收费" + Math.round(f) + mContext.getString(R.string.sogounav_common_yuan));
            }
            if (routeInfo.getPrice() > 0) {
                summary.append("，打车" + Math.round(routeInfo.getPrice()) + mContext.getString(R.string.sogounav_common_yuan));
            }
        }
        String summaryStr = summary.toString();
        if (width > 0) {
            summaryStr = ViewUtils.parseTextByWidthAndLineNum(summaryStr, ViewUtils.getPixel(mContext, textSize), width, lines);
        }
        Spannable spanText = new SpannableString(summaryStr);
        return spanText;
    }
    
    /**
     * A step with a non-empty sub-step list adds its sub-step count, and any other step adds one.
     * Steps with 2 sub-steps, an empty list and a null list give 2+1+1 = 4. A null route or null
     * step list gives 0.
     */
    public int parseSchemeStepCount(RouteInfo routeInfo) {
        int count = 0;
        if (routeInfo != null && routeInfo.getSteps() != null) {
            for (int i = 0; i < routeInfo.getSteps().size(); i++) {
                RouteStep step = routeInfo.getSteps().get(i);
                if (step.getSubSteps() != null && step.getSubSteps().size() > 0) {
                    for (int j = 0; j < step.getSubSteps().size(); j++) {
                        count += 1;
                    }
                }
                else count += 1;
            }
        }
        return count;
    }

    /**
     * Maps a display index to the index stored on a segment of the original drive routes.
     * Consecutive segments with the same name form one group, and the last name carries over
     * between RouteSummary entries. While idx equals index, each segment of the group overwrites
     * turnPointIndex, so the last one wins, and the method returns when the next group starts.
     * Example: names A, A, B with indexes 0, 5, 9 and index 0 give 5. A negative index returns 0,
     * and an index past the last group returns -1.
     */
    public int getTurnPointIndex(RouteInfo routeInfo, int index) {
        // 获取转弯点

        int turnPointIndex = -1;
        if (index < 0)
            return 0;
        // 连续相同id的路段只计一次
        int idx = -1;
        String lastID = null;

        for (RouteSummary driveRoutes : routeInfo.getOrginDriveRoutes()) {
        	for (int i = 0; i < driveRoutes.steps.size(); i++) {
        		com.evrovan.map.mobile.mapsdk.protocol.drive.RouteStep segment = driveRoutes.steps.get(i);
        		if (segment.children != null && segment.children.size() > 0) {
        			for (int j = 0; j < segment.children.size(); j++) {
        				com.evrovan.map.mobile.mapsdk.protocol.drive.RouteStep subSegment = segment.children.get(j);
	                    if (!subSegment.name.equals(lastID)) {
	                        idx += 1;
	                    }
	                    lastID = subSegment.name;
	                    if (idx == index) {
	                    	turnPointIndex = subSegment.index;
	                    }
	                    else if (idx > index) { // 过了
	                    	return turnPointIndex;
	                    }
        			}
        		}
        		else {
                    if (!segment.name.equals(lastID)) {
                        idx += 1;
                    }
                    lastID = segment.name;
                    if (idx == index) {
                    	turnPointIndex = segment.index;
                    }
                    else if (idx > index) { // 过了
                    	return turnPointIndex;
                    }
        		}
            }
        }
        return turnPointIndex;
    }

    /**
     * Finds the step at flat position index and renders it, or returns null when index is past the
     * end. The small variant uses size 16 and three lines; the other uses size 17 and no line
     * limit. Both use the same highlight style.
     */
    public Spannable parseSchemeStepDesc(RouteInfo routeInfo, int index, boolean withIndex, boolean isSmall,
                                         int width) {
        TextSpanInfo textSpanInfo1;
        int textSize = 0;
        int lines = 0;
        if (isSmall) {
        	textSpanInfo1 = new TextSpanInfo(R.style.sogounav_NaviPlanPrimary);
            textSize = 16;
            lines = 3;
        } else {
        	textSpanInfo1 = new TextSpanInfo(R.style.sogounav_NaviPlanPrimary);
            textSize = 17;
            lines = Integer.MAX_VALUE;
        }
        int flag = 0;
        for (int i = 0; i < routeInfo.getSteps().size(); i++) {
            RouteStep rs = routeInfo.getSteps().get(i);
            if (rs.getSubSteps() != null && rs.getSubSteps().size() > 0) {
                for (int j = 0; j < rs.getSubSteps().size(); j++) {
                    if (flag == index) {
                        RouteStep r = rs.getSubSteps().get(j);
                        return makeStepSpannable(textSpanInfo1, r, index, isSmall, withIndex, textSize, width, lines);
                    }// 直到完全遍历,或者找到对应的值
                    flag++;
                }
            } else {
                if (flag == index) {
                    RouteStep r = rs;
                    return makeStepSpannable(textSpanInfo1, r, index, isSmall, withIndex, textSize, width, lines);
                }// 直到完全遍历,或者找到对应的值
                flag++;
            }
        }
        return null;
    }

    /**
     * Returns null when the step has no description. Each tag's start and end offsets, measured in
     * the raw description, mark a highlighted word. Numbering adds a one-based prefix and stores
     * its length in idxOffset so the raw offsets still line up. The small variant returns plain
     * text without the highlight spans.
     */
    private Spannable makeStepSpannable(TextSpanInfo textSpanInfo, RouteStep r, int index,
                                        boolean isSmall, boolean withIndex, int textSize, int width, int lines) {
        int step = 0;
        int space = 0;
        String msg = null;
        msg = r.getDesc();

        if (msg == null)
            return null;
        if (r.getTags() != null)
            for (Walk.TagInfo ti : r.getTags()) {
                step = ti.getStartIndex();
                space = ti.getEndIndex();
                // Tag offsets must lie within the description, since substring throws otherwise.
                String s = msg.substring(step, space);
                textSpanInfo.addWord(s, step);
            }
        if (withIndex) {
            index += 1;
            msg = index + ". " + msg;
            // 把所添加的index序号的长度当偏移量
            textSpanInfo.idxOffset = (index + ". ").length();
        }
        Spannable spanText;
        TextSpanInfo[] textSpanInfos = {textSpanInfo};

        if (width > 0) {
            msg = parseTextByWidthAndLineNum(msg, textSpanInfos, ViewUtils.getPixel(mContext, textSize), width, lines);
        }
        if (isSmall)
            spanText = new SpannableString(msg);
        else
            spanText = makeSpannableString(msg, textSpanInfos);

        return spanText;
    }

    /**
     * Applies each word's range shifted by idxOffset. A range whose end passes the text is clipped
     * to the text length, and one whose start is past the end is dropped. Example: text length 20,
     * offset 3 and range 10..18 give 13..20.
     */
    private Spannable makeSpannableString(String desc, TextSpanInfo... textSpanInfos) {
        Spannable spanText = new SpannableString(desc);
        for (TextSpanInfo textSpanInfo : textSpanInfos) {
            int start, end;
            for (int i = 0; i < textSpanInfo.words.size(); i++) {
                start = textSpanInfo.startIdxs.get(i);
                end = textSpanInfo.endIdxs.get(i);
                if (desc.length() > end + textSpanInfo.idxOffset) {
                    spanText.setSpan(new TextAppearanceSpan(mContext, textSpanInfo.appearance), start + textSpanInfo.idxOffset,
                            end + textSpanInfo.idxOffset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (desc.length() > start + textSpanInfo.idxOffset) {
                    spanText.setSpan(new TextAppearanceSpan(mContext, textSpanInfo.appearance), start + textSpanInfo.idxOffset,
                            desc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spanText;
    }
    /**
     * Sums the prices of all toll stations, and returns 0 for a null route or a null station list.
     */
    public float parseTotalPrice(RouteInfo routeInfo) {
        float price = 0;
        if (routeInfo != null && routeInfo.getTollStations() != null) {
            for (TollStationInfo tsi : routeInfo.getTollStations())
                price += tsi.getPrice();
        } else return 0;
        return price;
    }

    /**
     * When the text starts with one of the two period labels, eight spaces go before each
     * label:(hh:mm-hh:mm) group. Every ":(" then becomes a line break before "(", and every "):"
     * gets a line break after it. "日间:(06:00-23:00):2元" becomes eight spaces, 日间, a line break,
     * (06:00-23:00):, a line break and 2元. desc must not be null.
     */
    public String parseTaxiDesc(String desc) {
        // 取日间和夜间聘情格式化，以空格区分
        String targetStr = desc;
        if (targetStr.indexOf("日间") == 0 || targetStr.indexOf("夜间") == 0) {
            // 第一个到：,中间内容之间加空格
            desc = targetStr.replaceAll("([^:]+:)(\\(\\d+:\\d+-\\d+:\\d+\\))", "        $1$2");
        }
        desc = desc.replaceAll(":\\(", "\n\\(");
        desc = desc.replaceAll("\\):", "\\):\n");
        return desc;
    }
    
	/**
	 * Builds "start → end". Each side uses the given POI's name when that POI exists and is
	 * complete. Otherwise it uses the route alias, falling back to the route point's name when the
	 * alias is null or empty. A name equal to the my-position string is replaced by the
	 * sogounav_input_history_name string.
	 */
	public String parseCustomTilte(RouteInfo routeInfo,InputPoi startPoi,InputPoi endPoi) {

		StringBuffer title = new StringBuffer();
		
		String myPosition = SysUtils
					.getString(R.string.sogounav_common_my_position);

		if (startPoi != null && !startPoi.isIncomplete()) {
			String start = startPoi.getName();
			if (!NullUtils.isNull(start) && myPosition.equals(start)) {
				start = SysUtils
						.getString(R.string.sogounav_input_history_name);
			}
			title.append(start);
		} else {
			String orderStart = routeInfo.getStartAlias();
			if (orderStart == null || orderStart.length() < 1)
				if (routeInfo.getStart() != null)
					orderStart = routeInfo.getStart().getName();

			if (!NullUtils.isNull(orderStart)
					&& myPosition.equals(orderStart)) {
				orderStart = SysUtils
						.getString(R.string.sogounav_input_history_name);
			}

			title.append(orderStart);
		}
		title.append(" → ");
		if (endPoi != null && !endPoi.isIncomplete()) {
			String end = endPoi.getName();
			if (!NullUtils.isNull(end) && myPosition.equals(end)) {
				end = SysUtils
						.getString(R.string.sogounav_input_history_name);
			}
			title.append(end);
		} else {
			String orderEnd = routeInfo.getEndAlias();
			if (orderEnd == null || orderEnd.length() < 1) {
				if (routeInfo.getEnd() != null)
					orderEnd = routeInfo.getEnd().getName();
			}
			if (!NullUtils.isNull(orderEnd) && myPosition.equals(orderEnd)) {
				orderEnd = SysUtils
						.getString(R.string.sogounav_input_history_name);
			}
			title.append(orderEnd);
		}

		
		return title.toString();
	}
	
    /**
     * Builds share text of start, end and distance, adding the toll sum when it is positive. Names
     * from queryParams are preferred over the route's start and end points. A name longer than six
     * characters is cut to its first five plus "...", so a six-character name stays whole while a
     * seven-character one shows five.
     */
    public String parseShareString(RouteInfo routeInfo, DriveQueryParams queryParams) {
        StringBuffer summary = new StringBuffer();
        String startStr;
        if (queryParams != null && !NullUtils.isNull(queryParams.getStartName())) //根据参数名称
            startStr = queryParams.getStartName();
        else
            startStr = routeInfo.getStart().getName();
        if (startStr.length() > 6){
            summary.append(startStr.substring(0,5));
            summary.append("...");
        } else {
            summary.append(startStr);
        }
        summary.append("到");
        String endStr;
        if (queryParams != null && !NullUtils.isNull(queryParams.getEndName()))
            endStr = queryParams.getEndName();
        else
            endStr = routeInfo.getEnd().getName();
        if (endStr.length() > 6){
            summary.append(endStr.substring(0,5));
            summary.append("...");
        } else {
            summary.append(endStr);
        }
        
        summary.append(", ");
        // Same one-decimal kilometre rounding as parseSchemeSummary.
        summary.append(Math.round(routeInfo.getLength() / 100.0) / 10.0 + "公里"); // 汽车路线

        float f = parseTotalPrice(routeInfo);
        if (f > 0) {
            summary.append("，收费" + Math.round(f) + mContext.getString(R.string.sogounav_common_yuan));
        }
        return summary.toString();
    }

	/**
	 * Wraps text to widthInPixels and at most lines rows by measuring each character with a Paint
	 * at textSize, which is already in pixels. A run of digits and '.' is one token and is never
	 * split, and a following '，' or '/' joins the token before it. Each inserted break moves the
	 * highlight ranges through addWord. Breaks already in the text reset the width without moving
	 * ranges.
	 */
	public static String parseTextByWidthAndLineNum(String text,
			TextSpanInfo[] textSpanInfos, int textSize, int widthInPixels,
			int lines) {
		Paint p = new Paint();
		p.setTextSize(textSize);
		String placeHolder = "...";// 为省略添加的宽度占位字符
		float[] placeHolderWidth = new float[placeHolder.length()];
		float phWidth = 0;
		// Width of "..." is reserved on the last row for the ellipsis.
		p.getTextWidths(placeHolder, placeHolderWidth);
		for (int i = 0; i < placeHolderWidth.length; i++)
			phWidth += placeHolderWidth[i];

		float[] fs = new float[text.length()];
		p.getTextWidths(text, fs);
		StringBuffer textDesc = new StringBuffer(); // 存储整理好的textdesc
		float currWidth = 0;
		int lineCount = 1;

		for (int i = 0; i < fs.length; i++) {

			if (text.charAt(i) == '\n') {
				textDesc.append("\n");
				currWidth = 0;
				lineCount += 1;
			} else {

				StringBuffer tempWord = new StringBuffer();
				float tempWidth = 0;
				if ("0123456789.".contains("" + text.charAt(i))) {

					while (i < fs.length
							&& "0123456789.".contains("" + text.charAt(i))) {
						tempWidth += fs[i];
						tempWord.append(text.charAt(i));
						i += 1;
					}
					// The while loop stops one past the run, so i steps back to its last character
					// before the outer loop increments it.
					i -= 1;
				} else {
					tempWidth = fs[i];
					tempWord.append(text.charAt(i));
				}
				// The mark joins the token, so a break falls before the token rather than between
				// it and the mark.
				if (i < text.length() - 1 && "，/".contains("" + text.charAt(i + 1))) {
					tempWidth += fs[i + 1];
					tempWord.append(text.charAt(i + 1));
					i += 1;
				}
				// Example: width 100, current 80, token 12 and ellipsis 10 give 102 > 100, so
				// "..." is appended and the rest is dropped.
				if (lineCount == lines) {
					// 最后一行不再换行，放不下时以省略号结尾
					if (tempWidth + currWidth + phWidth > widthInPixels) {
						textDesc.append("...");
						break;
					}
				} else if ("（）".contains("" + text.charAt(i)) && i < text.length() - 2
						&& currWidth + tempWidth + fs[i + 1] <= widthInPixels
						&& currWidth + tempWidth + fs[i + 1] + fs[i + 2] > widthInPixels) {
					// 括号后紧接的两个字符会跨行时，提前换行
					textDesc.append("\n");
					// Taken when a bracket ends the token and the next character would still fit
					// but the one after would not. The break goes before the token, so the bracket
					// moves to the next row. textDesc.length() - 1 is the new line break's
					// position in the wrapped text.
					addWord(textDesc.length() - 1, textSpanInfos);
					currWidth = 0;
					lineCount += 1;
				} else if (tempWidth + currWidth > widthInPixels) { // 换行
					textDesc.append("\n");
					addWord(textDesc.length() - 1, textSpanInfos);
					currWidth = 0;
					lineCount += 1;
				}
				currWidth += tempWidth;
				textDesc.append(tempWord);
			}
		}
		return textDesc.toString();
	}

	/**
	 * 当文本中间插入\n后，高亮的words需要向后移位
	 */
	private static void addWord(int idx, TextSpanInfo[] textSpanInfos) {
		// idx is the break's position in the wrapped text, and subtracting idxOffset converts it
		// to the raw-description coordinates the ranges use. A range starting at or after it moves
		// one right, and a range spanning it grows by one at the end. Example: offset 3 and a
		// break at 10 give 7, so 8..12 becomes 9..13 and 5..9 becomes 5..10. Each call works on
		// ranges already shifted by earlier breaks.
		for (TextSpanInfo textSpanInfo : textSpanInfos) {
			for (int i = 0; i < textSpanInfo.startIdxs.size(); i++) {
				int s = textSpanInfo.startIdxs.get(i);
				int e = textSpanInfo.endIdxs.get(i);

				int offsetIdx = idx - textSpanInfo.idxOffset;
				// >=idx处的spannable页码向后顺延
				if (s >= offsetIdx) {
					textSpanInfo.startIdxs.set(i, s + 1);
					textSpanInfo.endIdxs.set(i, e + 1); // 同时尾号向后延伸一位
				} else if (s < offsetIdx && e >= offsetIdx) {
					textSpanInfo.endIdxs.set(i, e + 1);
				}
			}
		}

	}

    /**
     * Returns the line geometry of the step at flat position idx. It returns null for a negative
     * idx or one past the end.
     */
    public LineString parseLinString(RouteInfo routeInfo, int idx) {
        int i = -1;
        if (idx < 0)
            return null;
        for (int k = 0; k < routeInfo.getSteps().size(); k++) {
            RouteStep rs = routeInfo.getSteps().get(k);
            if (rs.getSubSteps() != null && rs.getSubSteps().size() > 0) {
                for (RouteStep r : rs.getSubSteps()) {
                    // 属于这个step
                    if (++i >= idx) {
                        return r.getLineString();
                    }// 直到完全遍历
                }
            } else {
                if (++i >= idx) {
                    return rs.getLineString();
                }
            }
        }
        return null;
    }
}
