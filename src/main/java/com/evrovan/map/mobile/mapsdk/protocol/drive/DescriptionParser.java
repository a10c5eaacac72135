package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery.ParseException;
import com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc;
import com.evrovan.naviservice.protoc.RouteProtoc.PathResult;
import com.evrovan.naviservice.protoc.TrafficProtoc.TrafficResult;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

/**
 * The route parser under the names the queries call it by; the conversions are DriveDataConverter's.
 */
public class DescriptionParser extends DriveDataConverter {

    protected DescriptionParser() {
    }

    public static DriveQueryResult parsePathResult(PathResult result) {
        return parsePBResult(result);
    }

    public static PathResult parseJsonRoute(String json) throws ParseException, JSONException {
        return parseDriveJsonResult(json);
    }

    public static DriveQueryResult parseTrafficUpdate(NaviRouteTrafficUpdateProtoc.RouteUpdateResult update,
            DriveQueryResult oldResult, RouteInfo oldScheme) {
        return parsePBResult(update, oldResult, oldScheme);
    }

    public static TrafficQueryResult parse(TrafficResult result) {
        return parseTrafficResult(result);
    }

    public static void writePathResult(PathResult.Builder builder, RouteInfo scheme) {
        fillPathResultBuilderWithDriveScheme(builder, scheme);
    }

    /**
     * Reads a step description: each "[name,type,x,y,...]" tag becomes a RoutePoint of the section;
     * the title is the description with each tag shown by its name alone, the text the raw
     * description.
     */
    public static void parse(String description, RouteSection section) {
        Matcher matcher = Pattern.compile("\\[([^,\\]]+),([^\\]]*)\\]").matcher(description);
        if (section.items == null) {
            section.items = new ArrayList<RoutePoint>();
        }
        while (matcher.find()) {
            RoutePoint point = new RoutePoint();
            point.name = matcher.group(1);
            String[] fields = matcher.group(2).split(",");
            try {
                point.code = Integer.parseInt(fields[0].trim());
                if (fields.length > 2) {
                    point.coord = new Coordinate(Float.parseFloat(fields[1]), Float.parseFloat(fields[2]));
                }
            } catch (NumberFormatException e) {
                // a tag without numbers keeps only its name
            }
            section.items.add(point);
        }
        section.title = description.replaceAll("\\[([^,\\]]+),[^\\]]*\\]", "$1");
        section.text = description;
    }
}
