/*
 * Holds one car's traffic violations and its per-city query results, and keeps four summary
 * counters in step with the violation list. Data arrives either as a JSON string parsed by the
 * constructor or as batches merged by addViolations. It leaves through toJsonObject, which uses
 * the same keys, so that output can be fed back into the constructor. countInfo recomputes the
 * counters whenever the violation list is replaced or merged. Lists changed directly through the
 * getters leave the counters stale until the next setViolations, addViolations or clearViolations
 * call.
 */
package com.evrovan.map.android.sogounav.violation;

import com.evrovan.map.mobile.geo.StringUtils;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.ViolationInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆违章信息
 */
public class PersonalCarViolationInfo implements Serializable, Cloneable {

    private static final String S_KEY_ADDRESS = "address";

    private static final String S_KEY_AGENCY = "agency";

    private static final String S_KEY_CITY = "city";

    private static final String S_KEY_FAILCODE = "failcode";

    private static final String S_KEY_FINE = "fine";

    private static final String S_KEY_FROM = "from";

    private static final String S_KEY_HANDLE = "handle";

    private static final String S_KEY_POINT = "point";

    private static final String S_KEY_STATUS = "status";

    private static final String S_KEY_TIME = "time";

    private static final String S_KEY_TIMESTAMP = "timestamp";

    private static final String S_KEY_VIOLATIONCITYS = "violationcitys";

    private static final String S_KEY_VIOLATIONS = "violations";

    private static final String S_KEY_VIOLATION_TYPE = "violation_type";

    private static final String S_KEY_VSTATUS = "vstatus";
    
    /**
     * Derived totals over violations, always rebuilt from scratch by countInfo rather than
     * adjusted step by step; values written through the setters are replaced by the next recount.
     */
    private int unHandled = 0;

    private int handled = 0;

    private int totalPoint = 0;

    private float totalFine = 0f;

    private List<ViolationInfo> violations;

    private List<ViolationCity> violationsCity;

    public PersonalCarViolationInfo() {
        violations = new ArrayList<ViolationInfo>();
        violationsCity = new ArrayList<ViolationCity>();
    }

    /**
     * Parses the "violations" and "violationcitys" arrays into fresh lists; a missing or empty
     * array leaves the matching list empty. Fields are read with opt accessors, so absent keys
     * become empty strings, or 0 for failcode, rather than errors.
     */
    public PersonalCarViolationInfo(String jsonStr) {
        violations = new ArrayList<ViolationInfo>();
        violationsCity = new ArrayList<ViolationCity>();
        try {
            JSONObject root = new JSONObject(jsonStr);
            JSONArray array = root.optJSONArray(S_KEY_VIOLATIONS);
            List<ViolationInfo> violations = new ArrayList<ViolationInfo>();
            if (array != null && array.length() > 0) {
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    JSONObject json = array.optJSONObject(i);
                    ViolationInfo vi = new ViolationInfo();
                    vi.setHandle(json.optString(S_KEY_HANDLE));
                    vi.setAddress(json.optString(S_KEY_ADDRESS));
                    vi.setAgency(json.optString(S_KEY_AGENCY));
                    vi.setCity(json.optString(S_KEY_CITY));
                    vi.setFine(json.optString(S_KEY_FINE));
                    vi.setPoint(json.optString(S_KEY_POINT));
                    vi.setTime(json.optString(S_KEY_TIME));
                    vi.setTimestamp(json.optString(S_KEY_TIMESTAMP));
                    vi.setViolation_type(json.optString(S_KEY_VIOLATION_TYPE));
                    violations.add(vi);
                }
                // Goes through the setter so the counters are computed from the parsed list.
                setViolations(violations);
            }
            array = root.optJSONArray(S_KEY_VIOLATIONCITYS);
            List<ViolationCity> citys = new ArrayList<ViolationCity>();
            if (array != null && array.length() > 0) {
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    JSONObject json = array.optJSONObject(i);
                    ViolationCity city = new ViolationCity();
                    city.setCity(json.optString(S_KEY_CITY));
                    city.setFailcode(json.optInt(S_KEY_FAILCODE));
                    city.setFrom(json.optString(S_KEY_FROM));
                    city.setVehicleStatus(json.optString(S_KEY_VSTATUS));
                    city.setStatus(json.optString(S_KEY_STATUS));
                    citys.add(city);
                }
                setViolationsCity(citys);
            }
        } catch (JSONException e) {
            // Only the root JSONObject parse can throw here; a string that is not a JSON object is
            // just logged, and the object keeps its empty lists and zero counters.
            e.printStackTrace();
        }
    }

    public int getUnHandledCount() {
        return unHandled;
    }

    public void setUnHandledCount(int unHandled) {
        this.unHandled = unHandled;
    }

    public int getHandledCount() {
        return handled;
    }

    public void setHandledCount(int handled) {
        this.handled = handled;
    }

    public int getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(int totalPoint) {
        this.totalPoint = totalPoint;
    }

    public float getTotalFine() {
        return totalFine;
    }

    public void setTotalFine(float totalFine) {
        this.totalFine = totalFine;
    }

    public List<ViolationInfo> getViolations() {
        return violations;
    }

    /**
     * Replacing the list recomputes all four counters from it; a null list resets them to zero.
     */
    public void setViolations(List<ViolationInfo> violations) {
        this.violations = violations;
        countInfo();
    }

    public List<ViolationCity> getViolationsCity() {
        return violationsCity;
    }

    /**
     * Unlike setViolations, this triggers no recount, because the counters depend only on
     * violations.
     */
    public void setViolationsCity(List<ViolationCity> violationsCity) {
        this.violationsCity = violationsCity;
    }

    /**
     * Merges a new query batch: cities by name first, then violations by unique id, then stale
     * violations are pruned. Pruning only touches cities that report "success" in this batch, so
     * cities whose query failed keep their earlier results. If vis is null, the cities are still
     * merged but violations and counters are left as they were.
     */
    public void addViolations(List<ViolationCity> violationCitys, List<ViolationInfo> vis) {
        addViolationsCitys(violationCitys);
        // When the batch lists a city twice, the later entry's status wins.
        Map<String, String> cityStatusMap = new HashMap<String, String>();
        for (ViolationCity vc : violationCitys) {
            cityStatusMap.put(vc.getCity(), vc.getStatus());
        }
        if (this.violations == null) {
            this.violations = new ArrayList<ViolationInfo>();
        }

        if (vis != null) {
            // Positions of the existing violations by unique id, taken before any insertion. They
            // stay valid because matches are replaced in place and new entries are only appended
            // at the end.
            Map<String, Integer> oldVInfosMap = new HashMap<String, Integer>();
            for (int i = 0; i < violations.size(); i++) {
                oldVInfosMap.put(violations.get(i).getUniqueId(), i);
            }

            Map<String, Integer> vInfosMap = new HashMap<String, Integer>();
            int vSize = vis.size();
            for (int i = 0; i < vSize; i++) {
                ViolationInfo newViolationInfo = vis.get(i);
                String uniqueId = newViolationInfo.getUniqueId();
                vInfosMap.put(uniqueId, i);
                int index = -1;
                boolean contains = false;
                if (oldVInfosMap.containsKey(uniqueId)) {
                    index = oldVInfosMap.get(uniqueId);
                    contains = true;
                }
                // Example: old list [A, B] and batch [B', C] give [A, B', C]. A new id is checked
                // only against the old list, so the same new id appearing twice in one batch is
                // appended twice.
                if (!contains) {
                    this.violations.add(newViolationInfo);
                } else {
                    this.violations.remove(index);
                    this.violations.add(index, newViolationInfo);
                }
            }
            // A successful city query is taken as the full set for that city. Continuing the
            // example, if A and C belong to a city with status "success" and only C came back, A
            // is dropped, giving [B', C]. Violations of cities absent from the batch, or with any
            // other status, are kept.
            Iterator<ViolationInfo> iterator = violations.iterator();
            while (iterator.hasNext()) {
                ViolationInfo vi = iterator.next();
                String uniqueId = vi.getUniqueId();
                if (cityStatusMap.containsKey(vi.getCity())
                        && "success".equalsIgnoreCase(cityStatusMap.get(vi.getCity()))) {
                    if (!vInfosMap.containsKey(uniqueId)) {
                        // Removal goes through the iterator because the list is being traversed.
                        iterator.remove();
                    }
                }
            }
            // Recounts after both replacement and pruning, so the totals match the final list.
            countInfo();
        }

    }

    /**
     * Merges cities by name: a city already present is replaced at its existing position,
     * otherwise the new entry is appended. Example: old [X, Y] and new [Y', Z] give [X, Y', Z]. An
     * entry with a null name never matches and is always appended; a null argument leaves the list
     * unchanged.
     */
    public void addViolationsCitys(List<ViolationCity> vcs) {
        if (this.violationsCity == null) {
            this.violationsCity = new ArrayList<ViolationCity>();
        }
        if (vcs != null) {
            int size = vcs.size();
            // 做增加和替换的操作
            // 如果新查询城市中有已存在在列表中的城市 则先替换后添加 如果没有存在则直接添加
            for (int i = 0; i < size; i++) {
                ViolationCity violationCityNew = vcs.get(i);
                String cityNew = violationCityNew.getCity();
                boolean replace = false;
                int tSize = this.violationsCity.size();
                for (int t = 0; t < tSize; t++) {
                    ViolationCity vc = this.violationsCity.get(t);
                    String cityOld = vc.getCity();
                    if (cityNew != null && cityNew.equals(cityOld)) {
                        this.violationsCity.remove(t);
                        this.violationsCity.add(t, violationCityNew);
                        replace = true;
                        break;
                    }
                }
                if (!replace) {
                    this.violationsCity.add(violationCityNew);
                }
            }
        }
    }

    /**
     * Resets, then rebuilds all four counters from the current violations; a null or empty list
     * leaves them at zero.
     */
    private void countInfo() {
        clearInfo();
        if (violations != null && violations.size() > 0) {
            for (ViolationInfo info : violations) {
                // Handle "true" counts as handled and any other non-empty handle as unhandled; an
                // empty handle is counted in neither. Example: handles "true", "false" and "" give
                // handled 1 and unhandled 1.
                if (!EmptyUtils.isEmpty(info.getHandle())) {
                    unHandled += info.getHandle().equals("true") ? 0 : 1;
                    handled += info.getHandle().equals("true") ? 1 : 0;
                }

                // Point "-1" is left out of the total, and the detail view also hides the point
                // text for that value. Example: points "3", "-1" and "2" give 5.
                if (StringUtils.isNumeric(info.getPoint()) && !"-1".equals(info.getPoint())) {
                    totalPoint += Integer.parseInt(info.getPoint());
                }
                // Fines are parsed as floats so decimal amounts add up; a non-numeric fine is
                // logged and skipped, e.g. "200" and "abc" give 200.
                if (!EmptyUtils.isEmpty(info.getFine())) {
                    try {
                        totalFine += Float.parseFloat(info.getFine());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void clearInfo() {
        unHandled = 0;
        handled = 0;
        totalPoint = 0;
        totalFine = 0;
    }

    /**
     * Clears the existing list objects in place, so any list previously obtained from the getters
     * is emptied too.
     */
    public void clearViolations() {
        if (violations != null)
            violations.clear();
        if (violationsCity != null)
            violationsCity.clear();
        clearInfo();
    }

    /**
     * Each list is written only when non-empty, so an object with no data yields an empty JSON
     * object. The keys mirror those the String constructor reads.
     */
    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        try {
            if (violations != null && violations.size() > 0) {
                JSONArray infos = new JSONArray();
                for (ViolationInfo info : violations) {
                    JSONObject infojson = new JSONObject();
                    infojson.put(S_KEY_HANDLE, info.getHandle());
                    infojson.put(S_KEY_ADDRESS, info.getAddress());
                    infojson.put(S_KEY_AGENCY, info.getAgency());
                    infojson.put(S_KEY_CITY, info.getCity());
                    infojson.put(S_KEY_FINE, info.getFine());
                    infojson.put(S_KEY_POINT, info.getPoint());
                    infojson.put(S_KEY_TIME, info.getTime());
                    infojson.put(S_KEY_TIMESTAMP, info.getTimestamp());
                    infojson.put(S_KEY_VIOLATION_TYPE, info.getViolation_type());
                    infos.put(infojson);
                }
                json.put(S_KEY_VIOLATIONS, infos);
            }
            if (violationsCity != null && violationsCity.size() > 0) {
                JSONArray infos = new JSONArray();
                for (ViolationCity info : violationsCity) {
                    JSONObject infojson = new JSONObject();
                    infojson.put(S_KEY_VSTATUS, info.getVehicleStatus());
                    infojson.put(S_KEY_STATUS, info.getStatus());
                    infojson.put(S_KEY_FROM, info.getFrom());
                    // failcode is written as a number, matching the optInt read in the
                    // constructor.
                    infojson.put(S_KEY_FAILCODE, info.getFailcode());
                    infojson.put(S_KEY_CITY, info.getCity());
                    infos.put(infojson);
                }
                json.put(S_KEY_VIOLATIONCITYS, infos);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    protected PersonalCarViolationInfo clone() throws CloneNotSupportedException {
        // super.clone copies the counters; the lists are then rebuilt so the clone does not share
        // them with this object.
        PersonalCarViolationInfo cloneInfo = (PersonalCarViolationInfo) super.clone();
        if (violations != null) {
            cloneInfo.violations = new ArrayList<ViolationInfo>(violations.size());
            for (ViolationInfo info : violations) {
                cloneInfo.violations.add(info.clone());
            }
        }
        if (violationsCity != null) {
            // Unlike the violations, the city entries themselves are shared with the original;
            // only the list is new.
            cloneInfo.violationsCity = new ArrayList<ViolationCity>(violationsCity);
        }
        return cloneInfo;
    }
}
