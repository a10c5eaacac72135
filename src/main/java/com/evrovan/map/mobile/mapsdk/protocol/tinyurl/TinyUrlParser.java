/*
 * Turns a tiny URL of the form prefix#params into a ParamMap. parseParams first registers value
 * parsers for selected keys. parseQueryFragment then splits the part after '#' on '&', and the
 * nested "s" value on "!!", storing each value raw or as converted by its parser. Finally
 * parseParams rewrites pipe-separated "from" and "to" endpoint values into a location, a location
 * type and a label. A URL without '#' raises ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.tinyurl;

import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery.ParseException;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Tiny URL Parser.
 * <p>
 * The url pattern is <code>tinyurl_prefix#tinyurl_key</code>, the part after
 * '#' holds the parameters.
 * 
 */
class TinyUrlParser {

	private static interface ValueParser {
		/*
		 * 对指定的字符串进行解析，返回解析结果；解析器也可以直接把结果放到<code>paramMap</code>中。 当前未处理错误情况。
		 */
		public Object parse(ParamMap paramMap, String value);
	}

	/**
	 * Returns null for non-integer text; because ParamMap.put drops nulls, the key is then absent
	 * rather than stored.
	 */
	private static class IntParser implements ValueParser {
		public Object parse(ParamMap paramMap, String value) {
			Integer result;
			try {
				result = Integer.valueOf(value);
			} catch (NumberFormatException e) {
				result = null;
			}
			return result;
		}
	}

	/*
	 * 坐标解析。
	 * 值的格式为 lng,lat,level，level 部分可能带有 "!!"，结果放到 geo 和 level 下面。
	 */
	private static class GeoParser implements ValueParser {
		/**
		 * Expects at least three comma-separated parts, with longitude first. For "116.3,39.9,12"
		 * it puts geo = Coordinate(116.3, 39.9) and level = 12. Returning null means the "c" key
		 * itself is not stored.
		 */
		public Object parse(ParamMap paramMap, String value) {
			String[] p = value.split(",");
			float lng = Float.parseFloat(p[0]);
			float lat = Float.parseFloat(p[1]);
			int level = Integer.parseInt(p[2].replace("!!", ""));
			paramMap.put("geo", new Coordinate(lng, lat));
			paramMap.put("level", level);
			return null;
		}
	}

	/**
	 * Maps case-sensitive parameter names to converters; keys without an entry are stored as raw
	 * strings.
	 */
	private Map<String, ValueParser> parsers = new HashMap<String, ValueParser>();

	/*
	 * 注册解析器。<code>key</code> 表示要注册的参数名（区分大小写）；后续提取出的参数名与之匹配时，使用对应的解析器进行解析。
	 */
	private void registerParser(String key, ValueParser parser) {
		parsers.put(key, parser);
	}

	/*
	 * 解析url，#后面的部分为参数部分。
	 * 
	 * <p>
	 * 
	 * 解析遵循key=value规则，参数值可以通过registerParser注册的解析器转换，例如转换成整形或坐标。
	 * 之后把 from/to 中 "名称|坐标|uid|类型" 形式的值拆分成 from/fromtype/start 和 to/totype/end。
	 */
	ParamMap parseParams(String url) {
		ParamMap ret = null;

		ValueParser intParser = new IntParser();
		registerParser("c", new GeoParser());
		registerParser("fromidx", intParser);
		registerParser("toidx", intParser);
		registerParser("tactic", intParser);
		registerParser("exactroute", intParser);
		registerParser("schemaidx", intParser);
		registerParser("swlimit", intParser);
		registerParser("maxdist", intParser);

		// A URL without '#' yields null here, which is turned into a ParseException.
		ret = parseQueryFragment(url);
		if (ret == null) {
			throw new ParseException("no params in url");
		}

		String[] coords = null;
		boolean gotStartPointLocation = false;
		// Only a raw "from" is split. If fromtype or start is already present, the value is left
		// alone, so values that were already split are not processed again.
		if (null != ret.getString("from") && null == ret.getString("fromtype") && null == ret.getString("start")) {
			// String.split drops trailing empty parts, so "Home|||" gives a single part and is
			// skipped by the length check below.
			coords = ret.getString("from").split("\\|");// 取点坐标 并根据参数解析取点标语和x,y
			// Only exactly four parts are handled. When the fourth part equals "uid" ignoring
			// case, a non-empty third part (the uid) is preferred over the second (the
			// coordinate); otherwise the coordinate is preferred. If neither is present, the first
			// part becomes from with type name. For example, "Home|116.3,39.9|U1|x" gives
			// from=116.3,39.9, fromtype=coord and start=Home.
			if (coords.length == 4) {
				if (coords[3].equalsIgnoreCase("uid")) {
					if (!EmptyUtils.isEmpty(coords[2])) {
						ret.put("from", coords[2]);// uid
						ret.put("fromtype", "uid");
						gotStartPointLocation = true;
					}
					else if (!EmptyUtils.isEmpty(coords[1])) {
						ret.put("from", coords[1]);// x,y
						ret.put("fromtype", "coord");
						gotStartPointLocation = true;
					}
				}
				else{
					if (!EmptyUtils.isEmpty(coords[1])) {
						ret.put("from", coords[1]);// x,y
						ret.put("fromtype", "coord");
						gotStartPointLocation = true;
					}
					else if (!EmptyUtils.isEmpty(coords[2])) {
						ret.put("from", coords[2]);// uid
						ret.put("fromtype", "uid");
						gotStartPointLocation = true;
					}
				}
				if (!gotStartPointLocation) {
					ret.put("from", coords[0]);// 点标语
					ret.put("fromtype", "name");
				}
				// The label, which is the first part, is kept in start in every four-part case.
				ret.put("start", coords[0]);
			}
		}

		boolean gotEndPointLocation = false;
		// Applies the same rules as for from, writing to, totype and end instead.
		if (null != ret.getString("to") && null == ret.getString("totype") && null == ret.getString("end")) {
			coords = ret.getString("to").split("\\|");
			if (coords.length == 4) {
				if (coords[3].equalsIgnoreCase("uid")) {
					if (!EmptyUtils.isEmpty(coords[2])) {
						ret.put("to", coords[2]);// uid
						ret.put("totype", "uid");
						gotEndPointLocation = true;
					}
					else if (!EmptyUtils.isEmpty(coords[1])) {
						ret.put("to", coords[1]);// x,y
						ret.put("totype", "coord");
						gotEndPointLocation = true;
					}
				}
				else{
					if (!EmptyUtils.isEmpty(coords[1])) {
						ret.put("to", coords[1]);// x,y
						ret.put("totype", "coord");
						gotEndPointLocation = true;
					}
					else if (!EmptyUtils.isEmpty(coords[2])) {
						ret.put("to", coords[2]);// uid
						ret.put("totype", "uid");
						gotEndPointLocation = true;
					}
				}
                if (!gotEndPointLocation) {
                    ret.put("to", coords[0]);// 点标语
                    ret.put("totype", "name");
                }
                ret.put("end", coords[0]);
			}
		}
		return ret;
	}

	/*
	 * 解析url片段（#后面的部分），参数之间以&分隔；已注册解析器的参数使用解析器转换，其余的按原字符串保存。
	 * <p>
	 * 对于s参数，其值由多个以"!!"分隔、以"=="连接键值的子参数组成，子参数同样按上述规则解析。
	 * <p>
	 * url中没有#时返回null。
	 */
	private ParamMap parseQueryFragment(String url) {
		// Only the first '#' counts; everything after it is treated as the fragment.
		int anchorPos = url.indexOf('#');
		if (anchorPos < 0) {
			return null;
		}

		ParamMap ret = new ParamMap();
		for (String param : url.substring(anchorPos + 1).split("\\&")) {
			// Parts without '=' are skipped. The split happens at the first '=', so a value may
			// itself contain '='. Later duplicate keys overwrite earlier ones.
			int pos = param.indexOf('=');
			if (pos < 0) {
				continue;
			}
			String key = param.substring(0, pos);
			String value = param.substring(pos + 1);

			if ("s".equals(key)) {
				// Sub-parameters of "s" land in the same map as top-level keys. For example,
				// s=c==116.3,39.9,12!!tactic==2 stores geo, level and tactic=2 directly.
				for (String param2 : value.split("!!")) {
					int pos2 = param2.indexOf("==");
					if (pos2 < 0) {
						continue;
					}
					String key2 = param2.substring(0, pos2);
					String value2 = param2.substring(pos2 + 2);

					ValueParser parser = parsers.get(key2);
					if (parser == null) {
						ret.put(key2, value2);
					}
					else {
						// The parser receives the map so it can add keys of its own, as GeoParser
						// does.
						ret.put(key2, parser.parse(ret, value2));
					}
				}
			}
			else {
				ValueParser parser = parsers.get(key);
				if (parser == null) {
					ret.put(key, value);
				}
				else {
					ret.put(key, parser.parse(ret, value));
				}
			}
		}

		return ret;
	}

}
