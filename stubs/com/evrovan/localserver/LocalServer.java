package com.evrovan.localserver;

import com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiInfo;
import com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiList;
import com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiSearchResponse;
import com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.NavigationPoiSearchResult;
import com.evrovan.map.api.navpoisearch.NavigationPoiSearchResultMessage.Status;
import com.evrovan.map.mobile.bus.view.pb.ReGeocodeMessage;
import com.evrovan.map.protos.CommonDefMessage;
import com.evrovan.map.protos.PoiSearchMessage;
import com.evrovan.naviservice.protoc.CommonProtoc;
import com.evrovan.naviservice.protoc.GuidanceProtoc;
import com.evrovan.naviservice.protoc.RouteProtoc;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Local replacement server: a stand-in for the app's map servers, which cannot be reached. It
 * listens on 127.0.0.1 and answers the services the app's jobs ask for, each computed from the
 * request and the small data in LocalData, in the format the app's query classes parse:
 * protobuf 2.5 messages for routes and POI search (JSON when the POI path has "json" in it), JSON
 * for the rest, form posts read as the app sends them.
 * Start it with {@link #start(int)} (0 picks a free port) or {@code main(port)}; MapConfig's base
 * address then points at {@link #baseUrl()}.
 *
 * <p>Paths: /navi/route (drive route), /search/poi (POI search), /tips/tip (suggestions),
 * /geo/regeocode (reverse geocoding, protobuf), /drive/startend (start, end and via points of a
 * drive resolved to POIs, protobuf; routeid=ID asks again for a planned route), /drive/traffic/summary (the traffic along planned routes, protobuf),
 * /carlimit/cities and /carlimit/rules (the cities with plate restrictions and a city's rules page),
 * /citypack/list and /citypack/file/ID.dat (city packs), /update/check and /update/apk/CODE.apk
 * (version check and package),
 * /setting/upload and /setting/download (settings sync), /user/info, /user/name and /user/head/SGID.png (account),
 * /feedback/submit, /feedback/list and /feedback/detail, /message/ (list, version, read, delete), /violation/query,
 * /car/violationcity, /car/brand, /car/model and /car/logo/ID.png (the car picker's lists and images),
 * /car/upload/upload and /car/upload/download (a user's cars),
 * /roadremind/ (query, change), /weather (today at a place), /carmachine/poiweather, /carmachine/expire and /carmachine/activate
 * (expiry check and activation, which always refuse), /sync/favor (favourites sync, in
 * FavorSyncService), /sync/history (history sync, in HistorySyncService), /locate (network
 * location), /speech/index.cgi (speech recognition: the text a run supplies in the system property
 * localserver.speech.text), /speech/traffic (the traffic on the road through a POI, uid=ID, loc=x,y of the car),
 * /speech/semantic (the dialogue server: intent and POI for a recognised text),
 * /speech/serverip (the speech server's address), /speech/fav/ and /speech/navend/ (check, upload: the
 * favourites and navigation ends the voice assistant knows), /mapstyle/check (newer map styles),
 * /tiny/busline and /t/ID (share links: made from a url, opened as a redirect page),
 * /user/logmobile (the device's report at start, sign-in and sign-out: taken, code 0)
 * and /stat and /log (uploads, answered empty).
 */
public final class LocalServer {
    private final HttpServer server;
    private final List<String[]> pois = table(LocalData.POIS);
    private final List<String[]> packs = table(LocalData.CITY_PACKS);
    private final List<String[]> accessPoints = table(LocalData.ACCESS_POINTS);
    private final List<String[]> carBrands = table(LocalData.CAR_BRANDS);
    private final List<String[]> carModels = table(LocalData.CAR_MODELS);
    private final List<String[]> carLimits = table(LocalData.CAR_LIMITS);
    /** user id -> service -> the JSON last synced. */
    private final Map<String, Map<String, JSONArray>> stores = new ConcurrentHashMap<String, Map<String, JSONArray>>();
    private final Map<String, List<String>> feedbacks = new ConcurrentHashMap<String, List<String>>();
    /** user (sgid, else device) -> car id -> the car as last uploaded. */
    private final Map<String, Map<String, JSONObject>> userCars = new ConcurrentHashMap<String, Map<String, JSONObject>>();
    /** share-link id -> the url it stands for. */
    private final Map<String, String> tinyLinks = new ConcurrentHashMap<String, String>();
    /** route id -> that route as last planned by /navi/route (asked again by its id, and for the traffic along it). */
    private final Map<String, RouteProtoc.PathResult> plannedRoutes = new ConcurrentHashMap<String, RouteProtoc.PathResult>();
    /** device + "/fav" or "/navend" -> data id -> the place as the voice assistant last uploaded it. */
    private final Map<String, Map<String, JSONObject>> speechPlaces = new ConcurrentHashMap<String, Map<String, JSONObject>>();
    private final java.util.concurrent.atomic.AtomicInteger nextCarId = new java.util.concurrent.atomic.AtomicInteger();

    private LocalServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        handle("/navi/route", this::route);
        handle("/search/poi", this::poiSearch);
        handle("/tips/tip", this::tips);
        handle("/geo/regeocode", this::reGeocode);
        handle("/citypack/list", this::cityPackList);
        handle("/citypack/file/", this::cityPackFile);
        handle("/update/check", this::versionCheck);
        handle("/update/apk/", this::apk);
        handle("/setting/", this::settings);
        handle("/user/info", this::userInfo);
        handle("/user/name", this::userInfo);
        handle("/feedback/", this::feedback);
        handle("/message/", this::messages);
        handle("/violation/query", this::violations);
        handle("/car/violationcity", this::violationCities);
        handle("/car/upload/", this::userCars);
        handle("/car/brand", this::carBrands);
        handle("/car/model", this::carModels);
        handle("/car/logo/", this::carLogo);
        handle("/user/head/", this::carLogo);
        handle("/roadremind/", this::roadRemind);
        handle("/carmachine/poiweather", this::carWeather);
        handle("/weather", this::weather);
        handle("/carmachine/expire", this::carExpire);
        handle("/carmachine/activate", this::carActivate);
        handle("/sync/favor", new FavorSyncService()::answer);
        handle("/sync/history", new HistorySyncService()::answer);
        handle("/drive/startend", this::startEnd);
        handle("/drive/traffic/summary", this::trafficSummary);
        handle("/carlimit/cities", this::carLimitCities);
        handle("/carlimit/rules", this::carLimitRules);
        handle("/locate", this::locate);
        handle("/speech/index.cgi", this::speech);
        handle("/speech/traffic", this::poiTraffic);
        handle("/speech/semantic", this::semantic);
        handle("/speech/serverip", this::speechServerIp);
        handle("/speech/fav/", this::speechPlaces);
        handle("/speech/navend/", this::speechPlaces);
        handle("/mapstyle/check", this::mapStyleCheck);
        handle("/tiny/busline", this::tinyCreate);
        handle("/t/", this::tinyOpen);
        handle("/stat", ex -> reply(ex, 200, "text/plain", new byte[0]));
        handle("/log", ex -> reply(ex, 200, "text/plain", new byte[0]));
        handle("/user/logmobile", ex -> json(ex, ok(new JSONObject())));
        server.start();
    }

    public static LocalServer start(int port) throws IOException {
        return new LocalServer(port);
    }

    public static void main(String[] args) throws IOException {
        LocalServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    private interface Service {
        void answer(HttpExchange ex) throws Exception;
    }

    private void handle(String path, Service service) {
        server.createContext(path, new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    service.answer(ex);
                } catch (Exception e) {
                    reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                }
            }
        });
    }

    // ---- requests ----

    /** Query-string and form parameters together. A form in GBK (the app's POSTs) is read as GBK. */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> out = new LinkedHashMap<String, String>();
        String raw = ex.getRequestURI().getRawQuery();
        String cs = raw != null && raw.matches("(.*&)?cs=(?i)gbk(&.*)?") ? "GBK" : "UTF-8";
        decodeInto(out, raw, cs);
        if ("POST".equals(ex.getRequestMethod())) {
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = readAll(ex.getRequestBody());
            if (type.contains("form") || type.equals("null")) {
                decodeInto(out, new String(body, StandardCharsets.ISO_8859_1), looksUtf8(body) ? "UTF-8" : "GBK");
            } else {
                out.put("", new String(body, StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    private static void decodeInto(Map<String, String> out, String raw, String charset) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                out.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), charset));
            }
        }
    }

    private static boolean looksUtf8(byte[] body) {
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        try {
            byte[] decoded = URLDecoder.decode(raw, "ISO-8859-1").getBytes(StandardCharsets.ISO_8859_1);
            return StandardCharsets.UTF_8.newDecoder().decode(java.nio.ByteBuffer.wrap(decoded)) != null;
        } catch (Exception e) {
            return false;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    private static void json(HttpExchange ex, JSONObject body) throws IOException {
        reply(ex, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The app's common answer: {"code":0,"msg":"","response":{...}}. */
    private static JSONObject ok(JSONObject response) throws JSONException {
        return new JSONObject().put("code", 0).put("msg", "").put("response", response);
    }

    private static List<String[]> table(String text) {
        List<String[]> rows = new ArrayList<String[]>();
        for (String line : text.split("\n")) {
            if (!line.isBlank()) {
                rows.add(line.strip().split("\t", -1));
            }
        }
        return rows;
    }

    private String[] poiByUid(String uid) {
        for (String[] p : pois) {
            if (p[0].equals(uid)) {
                return p;
            }
        }
        return null;
    }

    private static double dist(double x1, double y1, double x2, double y2) {
        return Math.hypot(x1 - x2, y1 - y2);
    }

    // ---- drive route ----

    /**
     * start/end/via as the app writes them ("xy:x,y", "xyr:x,y,r", "gps:...;x,y,a,b,s" whose last
     * fix counts, "uid:ID" of a POI). One path per strategy: the asked tactic first, and with
     * diff=true two alternatives that turn the other way round the block and go through the
     * middle. Time follows the tactic's speed.
     */
    private void route(HttpExchange ex) throws Exception {
        Map<String, String> q = params(ex);
        // a route asked by its id (for its guidance data, once the navigation starts): the one planned under that id
        RouteProtoc.PathResult asked = q.containsKey("routeid") ? plannedRoutes.get(q.get("routeid")) : null;
        if (asked != null) {
            reply(ex, 200, "application/octet-stream", asked.toByteArray());
            return;
        }
        double[] start = point(q.get("start"));
        double[] end = point(q.get("end"));
        if (start == null || end == null) {
            reply(ex, 400, "text/plain", "start or end missing".getBytes(StandardCharsets.UTF_8));
            return;
        }
        RouteProtoc.PathResult.Builder result = RouteProtoc.PathResult.newBuilder();
        List<double[]> vias = new ArrayList<double[]>();
        for (String v : q.getOrDefault("via", "").split("\\|")) {
            double[] at = point(v);
            if (at != null) {
                vias.add(at);
                result.addVia(protoPoint(v, at));
            }
        }
        int tactic = q.containsKey("tactic") ? Integer.parseInt(q.get("tactic")) : 1;
        boolean alternatives = !"false".equals(q.get("diff"));
        result.setStatus(CommonProtoc.Status.OK)
                .setStart(protoPoint(q.get("start"), start))
                .setEnd(protoPoint(q.get("end"), end));
        int shapes = alternatives ? 3 : 1;
        for (int shape = 0; shape < shapes; shape++) {
            List<double[]> line = new ArrayList<double[]>();
            line.add(start);
            double[] from = start;
            for (double[] via : vias) {
                addLeg(line, from, via, shape);
                from = via;
            }
            addLeg(line, from, end, shape);
            RouteProtoc.Path planned = path(line, tactic, shape);
            plannedRoutes.put(planned.getRouteId(), result.clone().clearPaths().addPaths(planned).build());
            result.addPaths(planned);
        }
        reply(ex, 200, "application/octet-stream", result.build().toByteArray());
    }

    /**
     * The traffic along planned routes (routeids=ID,...): one segment per road of the route, its jam
     * level from its length (up to 2 km free 1, up to 5 km slow 2, longer jammed 3: the long roads
     * are the arterials), its speed from the level, the travel time their sum. Unknown ids are left out.
     */
    private void trafficSummary(HttpExchange ex) throws Exception {
        Map<String, String> q = params(ex);
        com.evrovan.naviservice.protoc.TrafficProtoc.TrafficResult.Builder result =
                com.evrovan.naviservice.protoc.TrafficProtoc.TrafficResult.newBuilder().setStatus(CommonProtoc.Status.OK);
        int now = (int) (System.currentTimeMillis() / 1000);
        for (String id : q.getOrDefault("routeids", "").split(",")) {
            RouteProtoc.PathResult planned = plannedRoutes.get(id);
            if (planned == null) {
                continue;
            }
            RouteProtoc.Route route = planned.getPaths(0).getRoutes(0);
            int[] lengths = new int[route.getSegmentsCount()];
            for (int i = 0; i < lengths.length; i++) {
                lengths[i] = route.getSegments(i).getDistance();
            }
            CommonProtoc.TrafficInfo.Builder info = CommonProtoc.TrafficInfo.newBuilder().setRouteID(id)
                    .setTimeStamp(now).setExpire(300);
            long timeMs = 0;
            for (int i = 0; i < lengths.length; i++) {
                int level = lengths[i] <= 2000 ? 1 : lengths[i] <= 5000 ? 2 : 3;
                int kmh = level == 1 ? 60 : level == 2 ? 30 : 10;
                timeMs += (long) (lengths[i] / (kmh / 3.6) * 1000);
                info.addSegments(CommonProtoc.TrafficSegment.newBuilder().setIndex(i).setLinkIndex(i).setPointIndex(i)
                        .setLength(lengths[i]).setJamLevel(level).setTrafficSpeed(kmh));
            }
            result.addTrafficInfo(info.setTravelTimeMS((int) timeMs));
        }
        reply(ex, 200, "application/octet-stream", result.build().toByteArray());
    }

    /**
     * The traffic on the road through a POI (uid=ID): 2 km west to east, one point every 250 m. The
     * half the car comes from (loc=x,y; both halves without it) is as busy as the place draws
     * (stations, airports and shops jammed, fuel and parking slow, the rest free); the other half
     * is free. The map shows the road's bounds and centres on the POI; it is valid for 2 minutes.
     */
    private void poiTraffic(HttpExchange ex) throws Exception {
        Map<String, String> q = params(ex);
        String[] p = poiByUid(q.getOrDefault("uid", ""));
        if (p == null) {
            json(ex, new JSONObject().put("msg", "no such poi"));
            return;
        }
        double x = Double.parseDouble(p[5]);
        double y = Double.parseDouble(p[6]);
        double[][] points = new double[9][];
        StringBuilder levels = new StringBuilder();
        for (int i = 0; i < points.length; i++) {
            points[i] = new double[] {x - 1000 + 250 * i, y};
            levels.append((char) ('A' + 11));
        }
        int busy = p[2].equals("火车站") || p[2].equals("机场") || p[2].equals("购物") ? 3
                : p[2].equals("加油站") || p[2].equals("停车场") ? 2 : 1;
        double[] loc = coords(q.get("loc"));
        int west = loc == null || loc[0] <= x ? busy : 1;
        int east = loc == null || loc[0] >= x ? busy : 1;
        JSONObject section = new JSONObject().put("pathclass", 1)
                .put("width", new JSONArray().put(new JSONObject().put("18", 6)).put(new JSONObject().put("19", 8)))
                .put("traffic", new JSONArray()
                        .put(new JSONObject().put("begin", 0).put("end", 4).put("trafficvalue", west))
                        .put(new JSONObject().put("begin", 5).put("end", 8).put("trafficvalue", east)));
        JSONObject result = new JSONObject().put("center", (long) x + "," + (long) y)
                .put("bounds", new JSONObject().put("minx", (long) x - 1000).put("miny", (long) y - 250)
                        .put("maxx", (long) x + 1000).put("maxy", (long) y + 250))
                .put("expiredtime", 120000)
                .put("section", new JSONArray().put(section))
                .put("coords_group", new JSONArray().put(new JSONObject().put("coords", encode(points))
                        .put("levels", levels.toString()).put("showl_evel", "10,18")));
        ex.getResponseHeaders().set("Cache-Control", "max-age=120");
        json(ex, new JSONObject().put("result", result));
    }

    /** The cities with plate restrictions: municipalities and the other cities. */
    private void carLimitCities(HttpExchange ex) throws Exception {
        JSONArray municipalities = new JSONArray();
        JSONArray cities = new JSONArray();
        for (String[] c : carLimits) {
            ("1".equals(c[1]) ? municipalities : cities).put(c[0]);
        }
        JSONObject body = new JSONObject().put("code", 0).put("msg", "")
                .put("allCitys", new JSONObject().put("municipalitys", municipalities).put("citys", cities));
        reply(ex, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The rules page of a city (city=NAME): the tails barred on each weekday, today's marked. */
    private void carLimitRules(HttpExchange ex) throws Exception {
        String city = params(ex).getOrDefault("city", "");
        String[] rule = null;
        for (String[] c : carLimits) {
            if (c[0].equals(city)) {
                rule = c;
            }
        }
        StringBuilder html = new StringBuilder("<html><body><h1>").append(city).append("限行规则</h1>");
        if (rule == null) {
            html.append("<p>不限行</p>");
        } else {
            int today = java.time.LocalDate.now().getDayOfWeek().getValue();
            String[] days = {"周一", "周二", "周三", "周四", "周五"};
            for (int d = 0; d < days.length; d++) {
                html.append(d + 1 == today ? "<p><b>" : "<p>").append(days[d]).append("：尾号").append(rule[d + 2].replace(",", "和"))
                        .append(d + 1 == today ? "</b></p>" : "</p>");
            }
            html.append("<p>周六、周日不限行</p>");
        }
        reply(ex, 200, "text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Shape 0 goes along x then y, shape 1 along y then x, shape 2 by the middle meridian. */
    private static void addLeg(List<double[]> line, double[] a, double[] b, int shape) {
        if (shape == 0) {
            line.add(new double[] {b[0], a[1]});
        } else if (shape == 1) {
            line.add(new double[] {a[0], b[1]});
        } else {
            double mx = (a[0] + b[0]) / 2;
            line.add(new double[] {mx, a[1]});
            line.add(new double[] {mx, b[1]});
        }
        line.add(b);
    }

    private static RouteProtoc.Path path(List<double[]> line, int tactic, int shape) {
        // km/h per tactic: 1 fastest (main roads), 2 shortest (town roads), 3 avoid highways,
        // 4 no tolls, anything else an average.
        double kmh = tactic == 1 ? 60 : tactic == 2 ? 40 : tactic == 3 ? 45 : tactic == 4 ? 50 : 50;
        RouteProtoc.Path.Builder path = RouteProtoc.Path.newBuilder();
        RouteProtoc.Route.Builder route = RouteProtoc.Route.newBuilder().setId(shape);
        int total = 0;
        // the route's points as the app merges its steps, the legs between them and their roads
        List<double[]> kept = new ArrayList<double[]>();
        List<Integer> legs = new ArrayList<Integer>();
        List<String> roads = new ArrayList<String>();
        for (int i = 1; i < line.size(); i++) {
            double[] a = line.get(i - 1);
            double[] b = line.get(i);
            int length = (int) Math.round(dist(a[0], a[1], b[0], b[1]));
            if (length == 0) {
                continue;
            }
            String road = "路段" + (shape + 1) + "-" + i;
            String turn = i == 1 ? "出发" : (cross(line.get(i - 2), a, b) > 0 ? "左转" : "右转");
            path.addSteps(RouteProtoc.Step.newBuilder().setId(i)
                    .setDesc(turn + "进入[" + road + ",1," + (int) a[0] + "," + (int) a[1] + "]，行驶" + length + "米"));
            RouteProtoc.Segment.Builder seg = RouteProtoc.Segment.newBuilder().setId(i).setDistance(length)
                    .setWay(RouteProtoc.Way.newBuilder().setName(road).setLevel(tactic == 2 ? 3 : 1))
                    .setFeature(RouteProtoc.Feature.newBuilder().setShapPoint(
                            RouteProtoc.FeatureShapPoint.newBuilder()
                                    .setCompressedPoints(encode(a, b)).setLevel("LL")));
            route.addSegments(seg);
            total += length;
            if (kept.isEmpty()) {
                kept.add(a);
            }
            kept.add(b);
            legs.add(length);
            roads.add(road);
        }
        // a navi point at each corner (its turn and guidance, heard on the leg before it, 50 m slack
        // for the fixes' rounding) and at the end (type 7)
        int toTail = total;
        for (int k = 1; k < kept.size(); k++) {
            toTail -= legs.get(k - 1);
            boolean end = k == kept.size() - 1;
            double c = end ? 0 : cross(kept.get(k - 1), kept.get(k), kept.get(k + 1));
            int turnTo = c > 0 ? 2 : c < 0 ? -2 : 0;
            RouteProtoc.NaviPoint.Builder point = RouteProtoc.NaviPoint.newBuilder().setPointIndex(k).setType(end ? 7 : 0)
                    .setTurnTo(turnTo).setDistanceToTail(toTail).setDistanceToNext(end ? 0 : legs.get(k));
            if (!end) {
                String turn = turnTo > 0 ? "左转" : turnTo < 0 ? "右转" : "直行";
                point.setGotoRoad(roads.get(k)).addGuidance(GuidanceProtoc.Guidance.newBuilder()
                        .setText("前方" + legs.get(k - 1) + "米" + turn + "进入" + roads.get(k))
                        .setTriggerDistance(legs.get(k - 1) + 50).setInvalidDistance(0));
            }
            path.addNaviPoints(point);
        }
        int timeMs = (int) (total / (kmh / 3.6) * 1000);
        route.setDistance(total).setTime(timeMs / 1000);
        return path.setTactic(tactic).setRouteId(String.valueOf(shape + 1)).setDistance(total).setTimeMs(timeMs)
                .setType(RouteProtoc.RouteResultType.FINAL).addRoutes(route).build();
    }

    private static double cross(double[] o, double[] a, double[] b) {
        return (a[0] - o[0]) * (b[1] - a[1]) - (a[1] - o[1]) * (b[0] - a[0]);
    }

    /** The app's point string: integer deltas, zig-zag, 5-bit groups offset by 63. */
    static String encode(double[]... points) {
        StringBuilder sb = new StringBuilder();
        long px = 0;
        long py = 0;
        for (double[] p : points) {
            long x = Math.round(p[0]);
            long y = Math.round(p[1]);
            encodeValue(sb, x - px);
            encodeValue(sb, y - py);
            px = x;
            py = y;
        }
        return sb.toString();
    }

    private static void encodeValue(StringBuilder sb, long v) {
        long z = v < 0 ? ~(v << 1) : v << 1;
        while (z >= 0x20) {
            sb.append((char) ((0x20 | (z & 0x1f)) + 63));
            z >>= 5;
        }
        sb.append((char) (z + 63));
    }

    /** A point as the app describes it: "xy:x,y", "xyr:x,y,r", "gps:...;x,y,a,b,s" (last fix), "uid:ID", or "name:N;uid:ID;xy:x,y". */
    private double[] point(String desc) {
        if (desc == null || desc.isEmpty()) {
            return null;
        }
        String[] parts = desc.split(";");
        if (desc.startsWith("gps:")) {
            return xy(parts[parts.length - 1].replace("gps:", ""));
        }
        for (String part : parts) {
            if (part.startsWith("xy:") || part.startsWith("xyr:")) {
                return xy(part.substring(part.indexOf(':') + 1));
            }
        }
        String[] poi = poiByUid(uidOf(desc));
        return poi == null ? null : new double[] {Double.parseDouble(poi[5]), Double.parseDouble(poi[6])};
    }

    private static double[] xy(String s) {
        String[] f = s.split(",");
        return new double[] {Double.parseDouble(f[0]), Double.parseDouble(f[1])};
    }

    private static String uidOf(String desc) {
        for (String part : desc.split(";")) {
            if (part.startsWith("uid:")) {
                return part.substring(4);
            }
        }
        return "";
    }

    private CommonProtoc.Point protoPoint(String desc, double[] at) {
        CommonProtoc.Point.Builder p = CommonProtoc.Point.newBuilder()
                .setLonlat(CommonProtoc.LonLat.newBuilder().setLon((int) at[0]).setLat((int) at[1]));
        String[] byUid = poiByUid(uidOf(desc));
        String[] poi = byUid != null ? byUid : nearest(at[0], at[1]);
        if (poi != null) {
            p.setCaption(byUid != null ? poi[1] : poi[1] + "附近").setUid(poi[0]).setCity(poi[3]);
        }
        return p.build();
    }

    private String[] nearest(double x, double y) {
        String[] best = null;
        for (String[] p : pois) {
            if (best == null || dist(x, y, Double.parseDouble(p[5]), Double.parseDouble(p[6]))
                    < dist(x, y, Double.parseDouble(best[5]), Double.parseDouble(best[6]))) {
                best = p;
            }
        }
        return best;
    }

    // ---- POI search and suggestions ----

    /**
     * what=keyword:WORD (matched against name and category), id:UID or category (all: the map point picker's
     * search around its point), within the range the app
     * sends: "city:NAME", "bound:minx,miny,maxx,maxy:flag", "center:x,y:radius:limit" or
     * "id:UID:radius:limit" (limit 1 keeps only what lies within radius). Sorted by distance to the
     * centre (range centre, else loc, else the bound's centre); paged by pageinfo=page,size or
     * spaninfo=start,count.
     */
    private void poiSearch(HttpExchange ex) throws Exception {
        Map<String, String> q = params(ex);
        String what = q.getOrDefault("what", "");
        // the app's POST form carries its values url-encoded once more (as its query string has them)
        what = "POST".equals(ex.getRequestMethod()) ? URLDecoder.decode(what, "UTF-8") : what;
        String word = what.contains(":") ? what.substring(what.indexOf(':') + 1) : what;
        boolean byId = what.startsWith("id:");
        String[] range = q.getOrDefault("range", "").split(":");
        // "全国" (the whole country) is the app's city when it knows none: no city filter.
        String city = range[0].equals("city") && range.length > 1 && !range[1].equals("全国") ? range[1] : null;
        double[] bound = range[0].equals("bound") && range.length > 1 ? coords(range[1]) : null;
        double[] centre = null;
        double radius = -1;
        if ((range[0].equals("center") || range[0].equals("id")) && range.length > 3) {
            String[] around = range[0].equals("id") ? poiByUid(range[1]) : null;
            centre = around != null ? new double[] {Double.parseDouble(around[5]), Double.parseDouble(around[6])} : coords(range[1]);
            radius = "1".equals(range[3]) ? Double.parseDouble(range[2]) : -1;
        }
        if (centre == null) {
            double[] loc = coords(q.get("loc"));
            centre = loc != null ? loc : bound != null ? new double[] {(bound[0] + bound[2]) / 2, (bound[1] + bound[3]) / 2} : null;
        }
        List<String[]> found = new ArrayList<String[]>();
        for (String[] p : pois) {
            double x = Double.parseDouble(p[5]);
            double y = Double.parseDouble(p[6]);
            boolean match = byId ? p[0].equals(word) : what.equals("category") || p[1].contains(word) || p[2].equals(word)
                    || word.contains(p[2]);
            if (!match || (city != null && !city.equals(p[3]))
                    || (bound != null && (x < bound[0] || x > bound[2] || y < bound[1] || y > bound[3]))
                    || (radius >= 0 && dist(x, y, centre[0], centre[1]) > radius)) {
                continue;
            }
            found.add(p);
        }
        final double[] c = centre;
        if (c != null) {
            found.sort(Comparator.comparingDouble(p -> dist(Double.parseDouble(p[5]), Double.parseDouble(p[6]), c[0], c[1])));
        }
        int start = 0;
        int count = 10;
        int page = 1;
        if (q.containsKey("pageinfo")) {
            String[] pi = q.get("pageinfo").split(",");
            page = Integer.parseInt(pi[0]);
            count = Integer.parseInt(pi[1]);
            start = (page - 1) * count;
        } else if (q.containsKey("spaninfo")) {
            String[] si = q.get("spaninfo").split(",");
            start = Integer.parseInt(si[0]);
            count = Integer.parseInt(si[1]);
            page = count > 0 ? start / count + 1 : 1;
        }
        int pageCnt = count > 0 ? (found.size() + count - 1) / count : 0;
        String resultCity = found.isEmpty() ? "" : found.get(0)[3];
        List<String[]> shown = found.subList(Math.min(start, found.size()), Math.min(found.size(), start + Math.max(count, 0)));
        if (ex.getRequestURI().getPath().contains("json")) {
            JSONArray datas = new JSONArray();
            for (String[] p : shown) {
                datas.put(poiJson(p, centre));
            }
            JSONObject results = new JSONObject().put("keyword", word).put("curPage", page).put("pageCnt", pageCnt)
                    .put("resultCnt", found.size()).put("datas", datas).put("curCity", resultCity).put("targetCity", resultCity);
            if (centre != null) {
                results.put("center", new JSONObject().put("x", centre[0]).put("y", centre[1]));
            }
            json(ex, new JSONObject().put("ret", 0).put("msg", "").put("processID", Long.toHexString(System.nanoTime()))
                    .put("poiResults", results));
            return;
        }
        PoiSearchMessage.PoiResults.Builder results = PoiSearchMessage.PoiResults.newBuilder().setKeyword(word)
                .setCurPage(page).setPageCnt(pageCnt).setResultCnt(found.size()).setCurCity(resultCity).setTargetCity(resultCity);
        if (centre != null) {
            results.setCenter(CommonDefMessage.Point.newBuilder().setX((float) centre[0]).setY((float) centre[1]));
        }
        for (String[] p : shown) {
            PoiSearchMessage.PoiData.Builder data = PoiSearchMessage.PoiData.newBuilder().setUid(p[0]).setDataId(p[0])
                    .setCaption(p[1]).setCategory(p[2]).setCity(p[3]).setAddress(p[4])
                    .setType(PoiSearchMessage.PoiData.PoiType.POINT)
                    .setPosition(CommonDefMessage.Point.newBuilder().setX(Float.parseFloat(p[5])).setY(Float.parseFloat(p[6])));
            if (centre != null) {
                data.setDistance((int) dist(Double.parseDouble(p[5]), Double.parseDouble(p[6]), centre[0], centre[1]));
            }
            results.addDatas(data);
        }
        reply(ex, 200, "application/octet-stream",
                PoiSearchMessage.ServiceResult.newBuilder().setRet(0).setMsg("").setPoiResults(results).build().toByteArray());
    }

    private static JSONObject poiJson(String[] p, double[] centre) throws JSONException {
        JSONObject o = new JSONObject().put("uid", p[0]).put("dataId", p[0]).put("caption", p[1])
                .put("category", p[2]).put("city", p[3]).put("address", p[4]).put("dataType", "POINT")
                .put("position", new JSONObject().put("x", Double.parseDouble(p[5])).put("y", Double.parseDouble(p[6])));
        if (centre != null) {
            o.put("distance", (int) dist(Double.parseDouble(p[5]), Double.parseDouble(p[6]), centre[0], centre[1]));
        }
        return o;
    }

    private static double[] coords(String s) {
        if (s == null || s.isEmpty()) {
            return null;
        }
        String[] parts = s.split(",");
        double[] out = new double[parts.length];
        for (int i = 0; i < parts.length; i++) {
            out[i] = Double.parseDouble(parts[i]);
        }
        return out;
    }

    /**
     * key=WORD in city: rows "p,NAME,field..." with the fields named by poiext in their order
     * (dataid, city, county, street, desc, dis, ...), nearest to loc first.
     */
    private void tips(HttpExchange ex) throws Exception {
        Map<String, String> q = params(ex);
        String key = q.getOrDefault("key", "");
        String city = q.get("city");
        String[] ext = q.getOrDefault("poiext", "dataid,city").split(",");
        double[] loc = coords(q.get("loc"));
        List<String[]> found = new ArrayList<String[]>();
        for (String[] p : pois) {
            if (!key.isEmpty() && (p[1].contains(key) || p[2].contains(key)) && (city == null || city.isEmpty() || city.equals("全国") || city.equals(p[3]))) {
                found.add(p);
            }
        }
        if (loc != null) {
            found.sort(Comparator.comparingDouble(p -> dist(Double.parseDouble(p[5]), Double.parseDouble(p[6]), loc[0], loc[1])));
        }
        JSONArray rows = new JSONArray();
        for (String[] p : found) {
            StringBuilder row = new StringBuilder("p,").append(p[1]);
            for (String field : ext) {
                row.append(',');
                switch (field) {
                    case "dataid": row.append(p[0]); break;
                    case "city": row.append(p[3]); break;
                    case "county": row.append(p[4].replaceAll("区.*", "区")); break;
                    case "street": row.append(p[4].replaceAll(".*区", "")); break;
                    case "desc": row.append(p[2]); break;
                    case "dis": row.append(loc == null ? "" : String.valueOf((int) dist(Double.parseDouble(p[5]), Double.parseDouble(p[6]), loc[0], loc[1]))); break;
                    default: break;
                }
            }
            rows.put(row.toString());
        }
        json(ex, ok(new JSONObject().put("results", rows)));
    }

    /**
     * Reverse geocoding of coord=x,y: the address of the nearest POI (its district and street
     * split from the address), named "near" it, and the POIs within radius metres (1000 when not
     * given), nearest first.
     */
    private void reGeocode(HttpExchange ex) throws Exception {
        Map<String, String> q = params(ex);
        double[] at = coords(q.get("coord"));
        if (at == null) {
            reply(ex, 400, "text/plain", "coord missing".getBytes(StandardCharsets.UTF_8));
            return;
        }
        double radius = q.containsKey("radius") ? Double.parseDouble(q.get("radius")) : 1000;
        String[] nearest = nearest(at[0], at[1]);
        ReGeocodeMessage.ServiceResult.Response.Builder response = ReGeocodeMessage.ServiceResult.Response.newBuilder()
                .setAddress(ReGeocodeMessage.ServiceResult.Address.newBuilder().setName(nearest[1] + "附近")
                        .setCity(nearest[3]).setDistrict(nearest[4].replaceAll("区.*", "区"))
                        .setRoad(nearest[4].replaceAll(".*区", "")).setAddress(nearest[4]));
        List<String[]> around = new ArrayList<String[]>(pois);
        around.sort(Comparator.comparingDouble(p -> dist(Double.parseDouble(p[5]), Double.parseDouble(p[6]), at[0], at[1])));
        for (String[] p : around) {
            if (dist(Double.parseDouble(p[5]), Double.parseDouble(p[6]), at[0], at[1]) <= radius) {
                response.addPois(ReGeocodeMessage.ServiceResult.POI.newBuilder().setCaption(p[1]).setAddress(p[4])
                        .setPoint(CommonDefMessage.Point.newBuilder().setX(Float.parseFloat(p[5])).setY(Float.parseFloat(p[6]))));
            }
        }
        reply(ex, 200, "application/octet-stream",
                ReGeocodeMessage.ServiceResult.newBuilder().setRet(0).setMsg("").setResponse(response).build().toByteArray());
    }

    // ---- city packs ----

    private JSONObject packJson(String[] p) throws JSONException {
        return new JSONObject().put("id", p[0]).put("name", p[1]).put("shortname", p[1]).put("pyName", p[3])
                .put("pyShortName", p[3].substring(0, 2)).put("oi", p[3].substring(0, 1).toUpperCase()).put("size", p[4]).put("filesize", p[4]).put("version", p[5])
                .put("url", baseUrl() + "/citypack/file/" + p[0] + ".dat").put("updateDesc", "").put("majorUpdate", "0");
    }

    /**
     * The list: municipalities under "city", the others grouped by province, "all" the whole
     * country. dversion is the newest pack version; a client whose localversion is already that
     * gets the same list, marked up to date.
     */
    private void cityPackList(HttpExchange ex) throws Exception {
        Map<String, String> q = params(ex);
        String newest = "0";
        long total = 0;
        JSONArray cities = new JSONArray();
        JSONArray hot = new JSONArray();
        Map<String, JSONArray> provinces = new LinkedHashMap<String, JSONArray>();
        Map<String, String> provinceNames = new HashMap<String, String>();
        for (String[] p : packs) {
            newest = p[5].compareTo(newest) > 0 ? p[5] : newest;
            total += Long.parseLong(p[4]);
            if (p[2].isEmpty()) {
                cities.put(packJson(p));
                hot.put(p[1]);
            } else {
                provinces.computeIfAbsent(p[2], k -> new JSONArray()).put(packJson(p));
                provinceNames.put(p[2], p[6]);
            }
        }
        JSONArray province = new JSONArray();
        for (Map.Entry<String, JSONArray> e : provinces.entrySet()) {
            province.put(new JSONObject().put("name", e.getKey()).put("shortname", e.getKey()).put("citys", e.getValue())
                    .put("pyName", provinceNames.get(e.getKey())).put("pyShortName", provinceNames.get(e.getKey()).substring(0, 2)).put("oi", provinceNames.get(e.getKey()).substring(0, 1).toUpperCase()));
        }
        JSONObject all = new JSONObject().put("id", "0").put("name", "全国").put("shortname", "全国").put("size", String.valueOf(total))
                .put("version", newest).put("url", baseUrl() + "/citypack/file/0.dat");
        JSONObject response = new JSONObject().put("error", 0).put("dversion", newest)
                .put("uptodate", newest.equals(q.get("localversion"))).put("all", all).put("hot", hot)
                .put("province", province).put("city", cities).put("urlpre", baseUrl() + "/citypack/file/");
        json(ex, new JSONObject().put("response", response));
    }

    /**
     * A pack as the client unpacks it: a zip holding ID.vec (lines of "id:version"), the whole
     * of its declared size; Range requests get 206.
     */
    private void cityPackFile(HttpExchange ex) throws Exception {
        String name = ex.getRequestURI().getPath().replaceAll(".*/", "").replace(".dat", "");
        long size = 0;
        String version = "";
        for (String[] p : packs) {
            if (p[0].equals(name) || "0".equals(name)) {
                size += Long.parseLong(p[4]);
                version = p[5];
            }
        }
        if (size == 0) {
            reply(ex, 404, "text/plain", new byte[0]);
            return;
        }
        byte[] seed = (name + ":" + version + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] whole = zipOf(name + ".vec", seed, 0);
        whole = zipOf(name + ".vec", seed, (int) size - whole.length);
        long from = 0;
        long to = size - 1;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] r = range.substring(6).split("-", -1);
            from = Long.parseLong(r[0]);
            if (!r[1].isEmpty()) {
                to = Math.min(to, Long.parseLong(r[1]));
            }
        }
        byte[] body = new byte[(int) Math.max(0, to - from + 1)];
        for (int i = 0; i < body.length; i++) {
            body[i] = whole[(int) (from + i)];
        }
        ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        if (range != null) {
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + size);
        }
        reply(ex, range != null ? 206 : 200, "application/octet-stream", body);
    }

    /** A zip archive with one stored entry of the given length, the seed repeated. */
    private static byte[] zipOf(String entryName, byte[] seed, int length) throws IOException {
        byte[] content = new byte[length];
        for (int i = 0; i < length; i++) {
            content[i] = seed[i % seed.length];
        }
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(content);
        java.util.zip.ZipEntry entry = new java.util.zip.ZipEntry(entryName);
        entry.setMethod(java.util.zip.ZipEntry.STORED);
        entry.setSize(length);
        entry.setCompressedSize(length);
        entry.setCrc(crc.getValue());
        entry.setTime(1767225600000L);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out);
        zip.putNextEntry(entry);
        zip.write(content);
        zip.closeEntry();
        zip.close();
        return out.toByteArray();
    }

    // ---- version check ----

    /**
     * The newest release (LocalData.RELEASE), offered when the client's version (v in its moblog
     * parameter) is older or unknown; its package is served at /update/apk/CODE.apk.
     */
    private void versionCheck(HttpExchange ex) throws Exception {
        Map<String, String> q = params(ex);
        String[] release = LocalData.RELEASE.split("\t");
        int newest = Integer.parseInt(release[0]);
        int client = -1;
        for (String field : q.getOrDefault("moblog", "").split(",")) {
            if (field.startsWith("v:") && field.substring(2).matches("\\d+")) {
                client = Integer.parseInt(field.substring(2));
            }
        }
        JSONObject response = new JSONObject().put("recommend", new JSONArray());
        if (client < newest) {
            JSONArray changeLog = new JSONArray();
            for (int i = 4; i < release.length; i++) {
                changeLog.put(release[i]);
            }
            response.put("app", new JSONObject().put("versionCode", newest).put("versionName", release[1])
                    .put("size", release[3]).put("updatetime", release[2]).put("updateTime", release[2])
                    .put("url", baseUrl() + "/update/apk/" + newest + ".apk").put("changeLog", changeLog));
        }
        json(ex, ok(response));
    }

    /** The release package: its declared size of bytes made from its version. */
    private void apk(HttpExchange ex) throws Exception {
        String[] release = LocalData.RELEASE.split("\t");
        if (!ex.getRequestURI().getPath().endsWith("/" + release[0] + ".apk")) {
            reply(ex, 404, "text/plain", new byte[0]);
            return;
        }
        byte[] body = new byte[Integer.parseInt(release[3])];
        byte[] seed = release[1].getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < body.length; i++) {
            body[i] = seed[i % seed.length];
        }
        reply(ex, 200, "application/vnd.android.package-archive", body);
    }

    // ---- user data ----

    /**
     * Settings sync of a user (sgid, else deviceId): /setting/upload keeps the posted settings
     * (sent escaped twice inside the form) as the next version; /setting/download answers the
     * settings and their version, the settings left out when the client already has that version.
     */
    private void settings(HttpExchange ex) throws Exception {
        Map<String, String> q = params(ex);
        String owner = q.getOrDefault("sgid", "").isEmpty() ? q.getOrDefault("deviceId", "") : q.get("sgid");
        Map<String, JSONArray> mine = stores.computeIfAbsent("settings:" + owner, k -> new ConcurrentHashMap<String, JSONArray>());
        JSONArray held = mine.computeIfAbsent("settings", k -> new JSONArray().put(0).put(""));
        JSONObject response = new JSONObject().put("busiCode", 0);
        synchronized (held) {
            if (ex.getRequestURI().getPath().endsWith("upload")) {
                // the app escapes the settings twice (URLEscape.escapeTwice) inside the form: the
                // plain JSON, which the download hands back as it is, is two decodings on
                String escaped = q.getOrDefault("settings", "");
                held.put(0, held.getLong(0) + 1).put(1, URLDecoder.decode(URLDecoder.decode(escaped, "UTF-8"), "UTF-8"));
            } else if (Long.parseLong(q.getOrDefault("version", "0")) < held.getLong(0)) {
                response.put("settings", held.getString(1));
            }
            response.put("version", held.getLong(0));
        }
        json(ex, ok(response));
    }

    /**
     * The signed-in user (sgid; a passport sign-in gives the app no token): /user/info answers the nickname
     * ("用户" + sgid until changed), a user id made from the sgid and the head image,
     * /user/name sets the nickname. No sgid: code 1, not signed in.
     */
    private void userInfo(HttpExchange ex) throws Exception {
        Map<String, String> q = params(ex);
        String sgid = q.getOrDefault("sgid", "");
        if (sgid.isEmpty()) {
            json(ex, new JSONObject().put("code", 1).put("ret", 1).put("msg", "not signed in"));
            return;
        }
        Map<String, JSONArray> mine = stores.computeIfAbsent("user:" + sgid, k -> new ConcurrentHashMap<String, JSONArray>());
        JSONArray name = mine.computeIfAbsent("nickname", k -> new JSONArray().put("用户" + sgid));
        if (q.containsKey("nickname")) {
            name.put(0, q.get("nickname"));
        }
        json(ex, ok(new JSONObject().put("nickname", name.getString(0)).put("userid", "u" + Integer.toHexString(sgid.hashCode()))
                .put("phone", "").put("headurl", baseUrl() + "/user/head/" + sgid + ".png"))
                .put("ret", 0));
    }

    /**
     * /feedback/submit stores the posted content under the user (userId, else deviceId) and
     * scores it (1 point per 10 characters, 5 more with a location); from the 11th on the answer
     * is status 3, over the limit, with a message. /feedback/list pages the user's feedbacks (index, pagecount),
     * newest first, each with the server's reply.
     */
    private void feedback(HttpExchange ex) throws Exception {
        Map<String, String> q = params(ex);
        String owner = owner(q);
        List<String> mine = feedbacks.computeIfAbsent(owner, k -> new ArrayList<String>());
        if (ex.getRequestURI().getPath().endsWith("submit")) {
            String text = q.getOrDefault("content", "");
            // the app escapes the content itself (FeedbackPostTask) before the form does
            while (text.matches(".*%[0-9A-Fa-f]{2}.*")) {
                text = URLDecoder.decode(text, "UTF-8");
            }
            if (mine.size() >= 10) {
                // the app unescapes the message twice (FeedBackImpl)
                String say = java.net.URLEncoder.encode(java.net.URLEncoder.encode("今天的反馈已达上限", "UTF-8"), "UTF-8");
                json(ex, ok(new JSONObject().put("status", 3).put("message", say)));
                return;
            }
            mine.add(0, text);
            boolean located = !q.getOrDefault("points", "").isEmpty();
            json(ex, ok(new JSONObject().put("status", 0).put("score", text.length() / 10).put("extrScore", located ? 5 : 0)
                    .put("fbid", String.valueOf(mine.size())).put("time", String.valueOf(System.currentTimeMillis()))));
            return;
        }
        if (ex.getRequestURI().getPath().endsWith("detail")) {
            // fbid n is the n-th feedback of its owner; the detail is it and the reply to it
            int at = mine.size() - Integer.parseInt(q.getOrDefault("fbid", "0"));
            if (at < 0 || at >= mine.size()) {
                json(ex, ok(new JSONObject().put("status", 1)));
                return;
            }
            JSONArray messages = new JSONArray().put(new JSONObject().put("type", 0).put("content", mine.get(at)))
                    .put(new JSONObject().put("type", 1).put("content", "已收到：" + mine.get(at)));
            json(ex, ok(new JSONObject().put("status", 0).put("fbid", q.get("fbid")).put("fbtype", 0).put("messages", messages)));
            return;
        }
        int index = Integer.parseInt(q.getOrDefault("index", "0"));
        int count = Math.max(1, Integer.parseInt(q.getOrDefault("pagecount", "10")));
        JSONArray list = new JSONArray();
        for (int i = index * count; i < Math.min(mine.size(), (index + 1) * count); i++) {
            String id = String.valueOf(mine.size() - i);
            list.put(new JSONObject().put("fbid", id).put("fbcontent", mine.get(i)).put("rspid", "r" + id)
                    .put("rspcontent", "已收到：" + mine.get(i)).put("flag", 1).put("rsptime", System.currentTimeMillis()));
        }
        json(ex, ok(new JSONObject().put("status", 0).put("totalpages", (mine.size() + count - 1) / count).put("feedbacks", list)));
    }

    /** The signed-in user, else the device; the app sends the device id with and without its "uv_" prefix. */
    private static String owner(Map<String, String> q) {
        String user = q.getOrDefault("userId", "");
        return user.isEmpty() ? q.getOrDefault("deviceId", "").replaceFirst("^uv_", "") : user;
    }

    /**
     * A user's messages (userId, else deviceId): a welcome message (id 1) on first contact, then
     * one per feedback answered (ids from 101); each sent as "id_stamp". Posted messageIds are deleted. Every answer has the list, its count
     * and a version that changes with it.
     */
    private void messages(HttpExchange ex) throws Exception {
        Map<String, String> q = params(ex);
        String owner = owner(q);
        Map<String, JSONArray> mine = stores.computeIfAbsent("message:" + owner, k -> new ConcurrentHashMap<String, JSONArray>());
        JSONArray list = mine.computeIfAbsent("messages", k -> new JSONArray());
        synchronized (list) {
            if (!mine.containsKey("welcomed")) {
                mine.put("welcomed", new JSONArray());
                list.put(message("1", "欢迎", "欢迎使用导航"));
            }
            List<String> fb = feedbacks.getOrDefault(owner, new ArrayList<String>());
            for (int i = 0; i < fb.size(); i++) {
                String id = String.valueOf(100 + fb.size() - i);
                if (!contains(list, id)) {
                    list.put(message(id, "反馈回复", "已收到您的反馈：" + fb.get(i)));
                }
            }
            for (String id : q.getOrDefault("messageIds", "").split(",")) {
                for (int i = list.length() - 1; i >= 0; i--) {
                    if (list.getJSONObject(i).optString("mid").startsWith(id + "_")) {
                        list.remove(i);
                    }
                }
            }
        }
        json(ex, ok(new JSONObject().put("messages", list).put("count", list.length()).put("version", list.toString().hashCode() & 0x7fffffff)));
    }

    private static JSONObject message(String id, String title, String text) throws JSONException {
        long now = System.currentTimeMillis();
        // the app's ids are "number_stamp": MessageInfo splits them, the client deletes by number
        return new JSONObject().put("mid", id + "_" + now).put("type", 1).put("title", title).put("message", text).put("time", now);
    }

    private static boolean contains(JSONArray list, String id) {
        for (int i = 0; i < list.length(); i++) {
            if (list.optJSONObject(i).optString("mid").startsWith(id + "_")) {
                return true;
            }
        }
        return false;
    }

    // ---- car services ----

    /**
     * Violations of a car (licensePlateNum, cityName): one per non-zero digit of the plate, the
     * fine and points from the digit, the place from the POI list of that city. A plate without
     * digits is a failed query ("fail", failcode 1) in that city.
     */
    private void violations(HttpExchange ex) throws Exception {
        Map<String, String> q = params(ex);
        String plate = q.getOrDefault("licensePlateNum", "");
        String city = q.getOrDefault("cityName", "北京");
        List<String[]> places = new ArrayList<String[]>();
        for (String[] p : pois) {
            if (p[3].equals(city)) {
                places.add(p);
            }
        }
        JSONArray list = new JSONArray();
        for (int i = 0; i < plate.length(); i++) {
            char c = plate.charAt(i);
            if (c >= '1' && c <= '9') {
                String[] at = places.isEmpty() ? pois.get(i % pois.size()) : places.get(i % places.size());
                String day = String.format("2026-01-%02d 08:%02d:00", c - '0', i);
                list.put(new JSONObject().put("handle", c % 2 == 0 ? "1" : "0").put("address", at[4]).put("agency", city + "交管局")
                        .put("city", city).put("fine", String.valueOf((c - '0') * 50)).put("point", String.valueOf((c - '0') % 4))
                        .put("time", day).put("timestamp", String.valueOf(1767225600000L + (c - '0') * 86400000L + i * 60000L))
                        .put("isNew", 1).put("violationType", "违反禁令标志"));
            }
        }
        boolean failed = list.length() == 0;
        JSONObject cityInfo = new JSONObject().put("city", city).put("status", failed ? "fail" : "success")
                .put("failcode", failed ? 1 : 0).put("from", "local").put("jobId", q.getOrDefault("carId", plate))
                .put("sleep", 0).put("remainingTryTime", 3).put("vehicleStatus", "normal").put("captchaId", "");
        json(ex, ok(new JSONObject().put("violations", list).put("cityinfos", new JSONArray().put(cityInfo))));
    }

    /**
     * Commute reminders of a user (userId, else deviceId). A post with remindType sets that
     * reminder (remindWayWeek, remindTimes, switch); every answer lists the user's reminders.
     */
    /**
     * The violation query's cities, from the city packs: the named ones (city_name, comma
     * separated), or all with list_city=1. A municipality asks for the engine number's last 6
     * digits, another city for the whole engine number (-1) and the body number's last 6.
     */
    private void violationCities(HttpExchange ex) throws Exception {
        Map<String, String> q = params(ex);
        List<String> names = java.util.Arrays.asList(q.getOrDefault("city_name", "").split(","));
        boolean all = "1".equals(q.get("list_city"));
        JSONArray list = new JSONArray();
        for (String[] p : packs) {
            if (all || names.contains(p[1])) {
                boolean municipality = p[2].isEmpty();
                list.put(new JSONObject().put("name", p[1]).put("pinyin", p[3])
                        .put("province_name", municipality ? p[1] : p[2]).put("province_pinyin", municipality ? p[3] : p[6])
                        .put("engine_length", municipality ? "6" : "-1").put("body_length", municipality ? "0" : "6")
                        .put("need_captcha", "0"));
            }
        }
        json(ex, new JSONObject().put("code", 0).put("msg", "").put("response", list));
    }

    private static final String[] CAR_FIELDS = {"bodyNum", "brandId", "brandName", "cityName", "cityShort", "engineNum",
            "licensePlate", "modelId", "modelUrl", "modelName", "phoneNum", "carType", "licensePlateColor", "seatNumber"};

    /**
     * A user's cars, kept per sgid (else per device). An upload with status a adds the car under a
     * new id, u replaces the car carId, d removes it; the answer holds that car. A download answers
     * all of them. Text the app escaped once or twice is kept unescaped.
     */
    private void userCars(HttpExchange ex) throws Exception {
        Map<String, String> q = params(ex);
        String owner = q.getOrDefault("sgid", "").isEmpty() ? q.getOrDefault("deviceId", "") : q.get("sgid");
        Map<String, JSONObject> mine = userCars.computeIfAbsent(owner, k -> java.util.Collections.synchronizedMap(new LinkedHashMap<String, JSONObject>()));
        JSONArray cars = new JSONArray();
        if (ex.getRequestURI().getPath().endsWith("/upload")) {
            String status = q.getOrDefault("status", "");
            String id = "a".equals(status) ? "car" + nextCarId.incrementAndGet() : q.getOrDefault("carId", "");
            if (!"a".equals(status) && !mine.containsKey(id)) {
                json(ex, new JSONObject().put("code", 10002).put("msg", "no such car"));
                return;
            }
            JSONObject car = new JSONObject().put("id", id);
            for (String key : CAR_FIELDS) {
                String value = q.getOrDefault(key, "");
                while (value.matches(".*%[0-9A-Fa-f]{2}.*")) {
                    value = URLDecoder.decode(value, "UTF-8");
                }
                car.put(key, value);
            }
            if ("d".equals(status)) {
                mine.remove(id);
            } else {
                mine.put(id, car);
            }
            cars.put(car);
        } else {
            synchronized (mine) {
                for (JSONObject car : mine.values()) {
                    cars.put(car);
                }
            }
        }
        json(ex, ok(new JSONObject().put("cars", cars)));
    }

    /** One picker entry: id, name, and its image at the asked size. */
    private JSONObject carEntry(HttpExchange ex, Map<String, String> q, String id, String name) throws JSONException {
        String size = q.getOrDefault("width", "0") + "x" + q.getOrDefault("height", "0");
        String host = ex.getRequestHeaders().getFirst("Host");
        return new JSONObject().put("id", id).put("name", name).put("size", new JSONArray().put(size))
                .put("url", new JSONArray().put("http://" + (host == null ? "127.0.0.1:" + port() : host) + "/car/logo/" + id + ".png"));
    }

    private void carBrands(HttpExchange ex) throws Exception {
        Map<String, String> q = params(ex);
        JSONArray list = new JSONArray();
        for (String[] b : carBrands) {
            list.put(carEntry(ex, q, b[0], b[1]));
        }
        json(ex, ok(new JSONObject().put("sum", list.length()).put("brandList", list)));
    }

    /** The models of brandId; code 10100 without it. */
    private void carModels(HttpExchange ex) throws Exception {
        Map<String, String> q = params(ex);
        String brand = q.getOrDefault("brandId", "");
        if (brand.isEmpty()) {
            json(ex, new JSONObject().put("code", 10100).put("msg", "brandId needed"));
            return;
        }
        JSONArray list = new JSONArray();
        for (String[] m : carModels) {
            if (m[1].equals(brand)) {
                list.put(carEntry(ex, q, m[0], m[2]));
            }
        }
        json(ex, ok(new JSONObject().put("sum", list.length()).put("modelList", list)));
    }

    /** A brand's or model's image, or a user's head image: a square in a colour taken from its id. */
    private void carLogo(HttpExchange ex) throws Exception {
        String id = ex.getRequestURI().getPath().replaceAll(".*/", "").replace(".png", "");
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(id.hashCode() & 0xffffff));
        g.fillRect(0, 0, 48, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        reply(ex, 200, "image/png", out.toByteArray());
    }

    private void roadRemind(HttpExchange ex) throws Exception {
        Map<String, String> q = params(ex);
        String owner = owner(q);
        Map<String, JSONArray> mine = stores.computeIfAbsent("remind:" + owner, k -> new ConcurrentHashMap<String, JSONArray>());
        JSONArray reminds = mine.computeIfAbsent("reminds", k -> new JSONArray());
        String type = q.get("remindType");
        if (type != null && !type.isEmpty()) {
            synchronized (reminds) {
                for (int i = 0; i < reminds.length(); i++) {
                    if (type.equals(reminds.getJSONObject(i).optString("remindType"))) {
                        reminds.remove(i);
                        break;
                    }
                }
                reminds.put(new JSONObject().put("remindType", type).put("remindWayWeek", q.getOrDefault("remindWayWeek", ""))
                        .put("remindTimes", q.getOrDefault("remindTimes", "")).put("switchState", q.getOrDefault("switch", "1")));
            }
        }
        json(ex, ok(new JSONObject().put("reminds", reminds)));
    }

    /**
     * Car-machine weather at longitude/latitude: the same in each 0.5-degree cell (code 0 to 9
     * from the cell), colder further north and at night, wind from the cell; code "1" when the
     * position is missing.
     */
    private void carWeather(HttpExchange ex) throws Exception {
        Map<String, String> q = params(ex);
        String lon = q.getOrDefault("longitude", "");
        String lat = q.getOrDefault("latitude", "");
        if (!lon.matches("-?[0-9.]+") || !lat.matches("-?[0-9.]+")) {
            json(ex, new JSONObject().put("code", "1").put("msg", "longitude and latitude needed"));
            return;
        }
        double x = Double.parseDouble(lon);
        double y = Double.parseDouble(lat);
        int cell = (int) (Math.floor(x * 2) * 31 + Math.floor(y * 2));
        int code = Math.floorMod(cell, 10);
        int hour = java.time.LocalTime.now().getHour();
        int temperature = (int) Math.round(30 - Math.abs(y) * 0.5 - (hour < 6 || hour >= 20 ? 6 : 0));
        int wind = Math.floorMod(cell, 5) + 1;
        JSONObject data = new JSONObject().put("code", code).put("desc", "").put("temperature", String.valueOf(temperature))
                .put("windspeed", String.valueOf(wind * 2)).put("windpower", wind + "级");
        json(ex, new JSONObject().put("code", "0").put("msg", "ok").put("req_id", q.getOrDefault("vin", "") + "-" + cell).put("data", data));
    }

    private static final String[] WEATHER_NAMES = {"", "晴", "多云", "晴间多云", "雨", "小雨", "大雨", "晴转雨", "雷阵雨", "阴"};

    /**
     * Today's weather at a map point (x, y, else the city's first place), as the app's protobuf:
     * the same in each 20 km cell (class 1 to 9 from the cell), colder further north, no car wash
     * in the rain, and the plate numbers barred on this weekday (none at the weekend). With
     * alarmonly=true the JSON answer names no alarm. An unknown place is ret 404.
     */
    private void weather(HttpExchange ex) throws Exception {
        Map<String, String> q = params(ex);
        String[] place = null;
        // the app writes floats, e.g. x=1.2956476E7
        if (q.getOrDefault("x", "").matches("-?[0-9.]+(E-?[0-9]+)?") && q.getOrDefault("y", "").matches("-?[0-9.]+(E-?[0-9]+)?")) {
            double[] at = {Double.parseDouble(q.get("x")), Double.parseDouble(q.get("y"))};
            place = nearest(at[0], at[1]);
            if (place != null) {
                place = new String[] {place[0], place[1], place[2], place[3], place[4], q.get("x"), q.get("y")};
            }
        } else {
            for (String[] p : pois) {
                if (place == null && p[3].equals(q.get("city"))) {
                    place = p;
                }
            }
        }
        if ("true".equals(q.get("alarmonly"))) {
            json(ex, new JSONObject().put("ret", place == null ? 404 : 0));
            return;
        }
        com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Builder result =
                com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.newBuilder();
        if (place == null) {
            reply(ex, 200, "application/octet-stream", result.setRet(404).setMsg("no such place").build().toByteArray());
            return;
        }
        double x = Double.parseDouble(place[5]);
        double y = Double.parseDouble(place[6]);
        int cell = (int) (Math.floor(x / 20000) * 31 + Math.floor(y / 20000));
        int weatherClass = Math.floorMod(cell, 9) + 1;
        float max = Math.round(32 - y / 500000.0);
        int weekday = java.time.LocalDate.now().getDayOfWeek().getValue();
        com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.Builder today =
                com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.newBuilder()
                        .setCity(place[3]).setDate(java.time.LocalDate.now().toString())
                        .setMaxTemperature(max).setMinTemperature(max - 8)
                        .setWeatherClass(com.evrovan.map.weather.service.pb.WeatherQueryMessage.WeatherQueryResult.Response.WeatherClass.valueOf(weatherClass))
                        .setWeather(WEATHER_NAMES[weatherClass]).setWind((Math.floorMod(cell, 5) + 1) + "级")
                        .setCarWashIndex(weatherClass >= 4 && weatherClass <= 8 ? "不宜" : "适宜");
        if (weekday <= 5) {
            today.addLimitNumber(String.valueOf(weekday)).addLimitNumber(String.valueOf((weekday + 5) % 10));
        }
        reply(ex, 200, "application/octet-stream", result.setRet(200).setMsg("").setResponse(today).build().toByteArray());
    }

    /**
     * The expiry check of a car machine. This stands in for a licence server, so it never grants
     * service time: a request naming a car machine is answered as expired (no time left), one
     * without it with the parameter error 10100.
     */
    private void carExpire(HttpExchange ex) throws Exception {
        Map<String, String> q = params(ex);
        if (q.getOrDefault("carmachine_id", "").isEmpty()) {
            json(ex, new JSONObject().put("code", 10100).put("msg", "carmachine_id needed"));
            return;
        }
        json(ex, ok(new JSONObject().put("hint", "车机服务已到期，请联系经销商").put("leftTime", 0)));
    }

    /**
     * The activation of a car machine. Like the expiry check this stands in for a licence server,
     * so it never activates: the answer is result false, or 10100 without a car machine.
     */
    private void carActivate(HttpExchange ex) throws Exception {
        Map<String, String> q = params(ex);
        if (q.getOrDefault("carmachine_id", "").isEmpty()) {
            json(ex, new JSONObject().put("code", 10100).put("msg", "carmachine_id needed"));
            return;
        }
        json(ex, ok(new JSONObject().put("result", false).put("message", "车机未激活，请联系经销商")));
    }

    // ---- network location ----

    private static final double EARTH_RADIUS = 6378137;

    private static double[] toMercator(double lng, double lat) {
        return new double[] {Math.toRadians(lng) * EARTH_RADIUS,
                Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)) * EARTH_RADIUS};
    }

    private static double[] fromMercator(double x, double y) {
        return new double[] {Math.toDegrees(x / EARTH_RADIUS), Math.toDegrees(2 * Math.atan(Math.exp(y / EARTH_RADIUS)) - Math.PI / 2)};
    }

    /**
     * The form ver=1.3&data=JSON&state=: a device fix in "gps" (level 3) or "network" (level 2), else
     * the known access points of the Wi-Fi scan, weighted by signal (level 2, radius from their
     * spread). x, y are map Mercator for coord SG, else longitude and latitude. r1 is the city, r2 the
     * road, r3 the nearest POI, a the city's code. e:2 (denied) when
     * the request names no device, e:1 when nothing in it can be placed.
     */
    private void locate(HttpExchange ex) throws Exception {
        Map<String, String> q = params(ex);
        JSONObject data = new JSONObject(q.getOrDefault("data", "{}"));
        JSONObject device = data.optJSONObject("device");
        if (device == null || device.optString("id", "").isEmpty()) {
            json(ex, new JSONObject().put("e", 2));
            return;
        }
        double[] at = null;
        double radius = 0;
        int level = 2;
        for (String source : new String[] {"gps", "network"}) {
            JSONObject fix = data.optJSONObject(source);
            if (at == null && fix != null && fix.has("lng") && fix.has("lat")) {
                at = toMercator(fix.getDouble("lng"), fix.getDouble("lat"));
                radius = fix.optDouble("acc", 50);
                level = "gps".equals(source) ? 3 : 2;
            }
        }
        JSONObject wifi = data.optJSONObject("wifi");
        JSONArray scan = wifi != null ? wifi.optJSONArray("scan") : null;
        if (at == null && scan != null) {
            List<double[]> seen = new ArrayList<double[]>();
            double weights = 0;
            double sx = 0;
            double sy = 0;
            for (int i = 0; i < scan.length(); i++) {
                JSONObject ap = scan.getJSONObject(i);
                for (String[] known : accessPoints) {
                    if (known[0].equalsIgnoreCase(ap.optString("bssid"))) {
                        double w = Math.max(1, 100 + ap.optInt("rssi", -100));
                        double[] xy = {Double.parseDouble(known[1]), Double.parseDouble(known[2])};
                        seen.add(xy);
                        weights += w;
                        sx += xy[0] * w;
                        sy += xy[1] * w;
                    }
                }
            }
            if (!seen.isEmpty()) {
                at = new double[] {sx / weights, sy / weights};
                radius = 30;
                for (double[] xy : seen) {
                    radius = Math.max(radius, dist(xy[0], xy[1], at[0], at[1]) + 30);
                }
            }
        }
        if (at == null) {
            json(ex, new JSONObject().put("e", 1));
            return;
        }
        String[] poi = nearest(at[0], at[1]);
        String adcode = "";
        for (String[] p : packs) {
            adcode = p[1].equals(poi[3]) ? p[0] : adcode;
        }
        double[] out = "SG".equals(data.optString("coord", "SG")) ? at : fromMercator(at[0], at[1]);
        json(ex, new JSONObject().put("e", 0).put("x", out[0]).put("y", out[1]).put("r", Math.round(radius)).put("l", level)
                .put("r1", poi[3]).put("r2", poi[4].replaceAll(".*区", "")).put("r3", poi[1]).put("a", adcode));
    }

    // ---- speech recognition ----

    /**
     * A recognition reply in GBK, as DecodeSpeech parses it: status 2 with the text the run supplies
     * (system property localserver.speech.text) as the one result, or no result (amount 0) when the
     * run supplies none or the request carries no audio.
     */
    private void speech(HttpExchange ex) throws Exception {
        byte[] audio = readAll(ex.getRequestBody());
        String text = System.getProperty("localserver.speech.text", "");
        JSONObject body = new JSONObject().put("status", 2);
        if (text.isEmpty() || audio.length == 0) {
            body.put("message", "no result").put("amount", 0);
        } else {
            body.put("message", "ok").put("amount", 1).put("content", new JSONArray().put(new JSONObject().put("num", 1)
                    .put("res", new JSONArray().put(text)).put("con", new JSONArray().put(1.0))));
        }
        reply(ex, 200, "text/plain; charset=GBK", body.toString().getBytes("GBK"));
    }

    /**
     * The dialogue server's answer to a recognised text (text=...), as the app parses it: "导航去X" is the intent
     * navigate, with the POI X that the POI search finds (by name, as for a drive's end) as nlg-poi; no POI otherwise.
     */
    private void semantic(HttpExchange ex) throws Exception {
        String text = params(ex).getOrDefault("text", "");
        String place = text.replaceFirst("^(导航去|导航到)", "");
        NavigationPoiList found = place.equals(text) || place.isEmpty() ? null : candidates("name:" + place, null);
        JSONObject body = new JSONObject().put("intention", "unknown").put("nlg-text", "抱歉，没有找到" + place + "。")
                .put("end-flag", -1);
        if (found != null && found.getItemsCount() > 0) {
            NavigationPoiInfo p = found.getItems(0);
            body.put("intention", "navigate").put("nlg-text", "为您导航去" + p.getCaption() + "。").put("end-flag", 0)
                    .put("nlg-poi", new JSONObject().put("caption", p.getCaption()).put("uid", p.getUid())
                            .put("position", new JSONObject().put("x", p.getX()).put("y", p.getY())));
        }
        json(ex, body.put("nlg-display", body.getString("nlg-text")));
    }

    /**
     * The speech server for the voice assistant: this server (it answers the recognition), "host:port"
     * coded as the app decodes it (reversed, each character one up).
     */
    private void speechServerIp(HttpExchange ex) throws Exception {
        String address = ex.getLocalAddress().getAddress().getHostAddress() + ":" + ex.getLocalAddress().getPort();
        StringBuilder coded = new StringBuilder();
        for (int i = address.length() - 1; i >= 0; i--) {
            coded.append((char) (address.charAt(i) + 1));
        }
        json(ex, new JSONObject().put("code", 0).put("msg", "").put("response", coded.toString()));
    }

    /**
     * The places the voice assistant knows, per device (deviceId, else imei): favourites under
     * /speech/fav/, navigation ends under /speech/navend/. check answers the asked ids the server does
     * not hold (favourites with their type); upload stores the points by dataId (type 3 deletes them).
     * The app escapes the JSON once more inside the form. Without a device: code 10100.
     */
    private void speechPlaces(HttpExchange ex) throws Exception {
        Map<String, String> q = params(ex);
        String path = ex.getRequestURI().getPath();
        String device = q.getOrDefault("deviceId", "").isEmpty() ? q.getOrDefault("imei", "") : q.get("deviceId");
        if (device.isEmpty()) {
            json(ex, new JSONObject().put("code", 10100).put("msg", "deviceId needed"));
            return;
        }
        boolean favourites = path.startsWith("/speech/fav/");
        Map<String, JSONObject> held = speechPlaces.computeIfAbsent(device + (favourites ? "/fav" : "/navend"),
                k -> new ConcurrentHashMap<String, JSONObject>());
        String asked = URLDecoder.decode(q.getOrDefault(path.endsWith("/upload") ? "points" : favourites ? "datas" : "dataIds", ""), "UTF-8");
        JSONArray items = asked.isEmpty() ? new JSONArray() : new JSONArray(asked);
        JSONArray missing = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            if (path.endsWith("/upload")) {
                JSONObject point = items.getJSONObject(i);
                if ("3".equals(q.get("type"))) {
                    held.remove(point.optString("dataId"));
                } else {
                    held.put(point.optString("dataId"), point);
                }
            } else if (!held.containsKey(favourites ? items.getJSONObject(i).optString("dataid") : items.getString(i))) {
                missing.put(items.get(i));
            }
        }
        JSONObject body = new JSONObject().put("code", 0).put("msg", "");
        json(ex, path.endsWith("/upload") ? body : body.put("response", favourites ? missing : new JSONObject().put("unUploadDataIds", missing)));
    }

    /**
     * Newer map style files for an app's styles (appCode, appVersion): this server holds none, so the
     * list is empty; without appCode or appVersion the answer is code 1.
     */
    private void mapStyleCheck(HttpExchange ex) throws Exception {
        Map<String, String> q = params(ex);
        if (q.getOrDefault("appCode", "").isEmpty() || q.getOrDefault("appVersion", "").isEmpty()) {
            json(ex, new JSONObject().put("code", 1).put("msg", "appCode and appVersion needed"));
            return;
        }
        json(ex, new JSONObject().put("code", 0).put("msg", "").put("list", new JSONArray()));
    }

    // ---- share links ----

    /** Makes a share link for the url parameter: {"tinyurl": id, "url": the link}. */
    private void tinyCreate(HttpExchange ex) throws Exception {
        String url = params(ex).get("url");
        if (url == null || url.isEmpty()) {
            reply(ex, 400, "text/plain", "no url".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String id = Integer.toString(tinyLinks.size() + 1, 36) + Integer.toString(Math.abs(url.hashCode()) % 1296, 36);
        tinyLinks.put(id, url);
        JSONObject body = new JSONObject().put("tinyurl", id).put("url", baseUrl() + "/t/" + id);
        reply(ex, 200, "application/json; charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Opens a share link: the page that sends the browser on to the url the link stands for. */
    private void tinyOpen(HttpExchange ex) throws Exception {
        String url = tinyLinks.get(ex.getRequestURI().getPath().substring("/t/".length()));
        if (url == null) {
            reply(ex, 404, "text/plain", "no such link".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String page = "<html><script>location.replace('" + url + "');</script></html>";
        reply(ex, 200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    // ---- start and end points of a drive ----

    /**
     * fromPoi, toPoi and passPois (";" between points), each "name:N$uid:ID$coord:x,y": a uid gives
     * its POI, a coordinate the point itself, a bare name the POIs whose name or category holds it,
     * nearest to loc first. One candidate is marked chosen; several are for the user to pick.
     */
    private void startEnd(HttpExchange ex) throws Exception {
        Map<String, String> q = params(ex);
        double[] loc = q.containsKey("loc") ? xy(q.get("loc")) : null;
        NavigationPoiSearchResult.Builder result = NavigationPoiSearchResult.newBuilder();
        if (q.containsKey("fromPoi")) {
            result.setStartPoiList(candidates(q.get("fromPoi"), loc));
        }
        if (q.containsKey("toPoi")) {
            result.setEndPoiList(candidates(q.get("toPoi"), loc));
        }
        for (String via : q.getOrDefault("passPois", "").split(";")) {
            if (!via.isEmpty()) {
                result.addPassPoiList(candidates(via, loc));
            }
        }
        reply(ex, 200, "application/octet-stream",
                NavigationPoiSearchResponse.newBuilder().setStatus(Status.OK).setResult(result).build().toByteArray());
    }

    private NavigationPoiList candidates(String desc, double[] loc) {
        String name = "";
        String uid = "";
        double[] at = null;
        for (String part : desc.split("\\$")) {
            if (part.startsWith("name:")) {
                name = part.substring(5);
            } else if (part.startsWith("uid:")) {
                uid = part.substring(4);
            } else if (part.startsWith("coord:")) {
                at = xy(part.substring(6));
            }
        }
        List<String[]> found = new ArrayList<String[]>();
        if (poiByUid(uid) != null) {
            found.add(poiByUid(uid));
        } else if (at != null) {
            found.add(new String[] {"", name, "", nearest(at[0], at[1])[3], "", String.valueOf(at[0]), String.valueOf(at[1])});
        } else if (!name.isEmpty()) {
            for (String[] p : pois) {
                if (p[1].contains(name) || p[2].contains(name)) {
                    found.add(p);
                }
            }
            if (loc != null) {
                found.sort(Comparator.comparingDouble(p -> dist(Double.parseDouble(p[5]), Double.parseDouble(p[6]), loc[0], loc[1])));
            }
        }
        NavigationPoiList.Builder list = NavigationPoiList.newBuilder().setPage(1).setPageSize(Math.max(1, found.size()))
                .setPageCount(1).setTotalCount(found.size()).setChosen(found.size() == 1);
        for (String[] p : found) {
            list.addItems(NavigationPoiInfo.newBuilder().setCaption(p[1]).setUid(p[0]).setDataid(p[0]).setCategory(p[2])
                    .setCity(p[3]).setAddress(p[4]).setX((int) Double.parseDouble(p[5])).setY((int) Double.parseDouble(p[6])));
        }
        return list.build();
    }
}
