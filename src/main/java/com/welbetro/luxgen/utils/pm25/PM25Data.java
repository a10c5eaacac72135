/*
 * Holds two parallel series of 31 integer readings, one of pm25 values and one of pm25 AQS index
 * values, each addressed by a slot number from 0 (the Now field) to 30 (the 30min field), plus two
 * filter distance counters and one standalone AQS_Index value. Each slot is stored twice: in its
 * own int field, which starts at -1, and in a HashMap keyed by slot number, which gains that key
 * only when the slot's setter runs. Callers read one slot through getPm25ValueByMin or
 * getPm25AQSIndexByMin, which read the fields, or a whole series through the map getters. Because
 * the class is Serializable, both maps and all fields travel together with an instance.
 */
package com.welbetro.luxgen.utils.pm25;

import java.io.Serializable;
import java.util.HashMap;

public class PM25Data implements Serializable {
    /**
     * Copy of the pm25Value fields, keyed by slot 0 to 30. Within this class only the setters
     * write to it, so a key is present once its setter has been called. An unset slot has no entry
     * here, while its field holds -1.
     */
    HashMap<Integer, Integer> pm25ValueHashMapData = new HashMap<>();
    /**
     * Copy of the pm25AQSIndex fields with the same keys 0 to 30, filled only by the pm25AQSIndex
     * setters and kept apart from pm25ValueHashMapData.
     */
    HashMap<Integer, Integer> pm25AQSIndexHashMapData = new HashMap<>();

    /**
     * -1 marks a slot that has not been set. getPm25ValueByMin also returns -1 for an out-of-range
     * slot, so callers cannot tell the two cases apart by value. Slot 0 is this Now field and slot
     * n is the field with suffix nmin, for n from 1 to 30.
     */
    int pm25Value_Now = -1;
    int pm25Value_1min = -1;
    int pm25Value_2min = -1;
    int pm25Value_3min = -1;
    int pm25Value_4min = -1;
    int pm25Value_5min = -1;
    int pm25Value_6min = -1;
    int pm25Value_7min = -1;
    int pm25Value_8min = -1;
    int pm25Value_9min = -1;
    int pm25Value_10min = -1;
    int pm25Value_11min = -1;
    int pm25Value_12min = -1;
    int pm25Value_13min = -1;
    int pm25Value_14min = -1;
    int pm25Value_15min = -1;
    int pm25Value_16min = -1;
    int pm25Value_17min = -1;
    int pm25Value_18min = -1;
    int pm25Value_19min = -1;
    int pm25Value_20min = -1;
    int pm25Value_21min = -1;
    int pm25Value_22min = -1;
    int pm25Value_23min = -1;
    int pm25Value_24min = -1;
    int pm25Value_25min = -1;
    int pm25Value_26min = -1;
    int pm25Value_27min = -1;
    int pm25Value_28min = -1;
    int pm25Value_29min = -1;
    int pm25Value_30min = -1;

    /**
     * Second series with the same slot layout and -1 default as the pm25Value fields above,
     * mirrored into pm25AQSIndexHashMapData instead.
     */
    int pm25AQSIndex_Now = -1;
    int pm25AQSIndex_1min = -1;
    int pm25AQSIndex_2min = -1;
    int pm25AQSIndex_3min = -1;
    int pm25AQSIndex_4min = -1;
    int pm25AQSIndex_5min = -1;
    int pm25AQSIndex_6min = -1;
    int pm25AQSIndex_7min = -1;
    int pm25AQSIndex_8min = -1;
    int pm25AQSIndex_9min = -1;
    int pm25AQSIndex_10min = -1;
    int pm25AQSIndex_11min = -1;
    int pm25AQSIndex_12min = -1;
    int pm25AQSIndex_13min = -1;
    int pm25AQSIndex_14min = -1;
    int pm25AQSIndex_15min = -1;
    int pm25AQSIndex_16min = -1;
    int pm25AQSIndex_17min = -1;
    int pm25AQSIndex_18min = -1;
    int pm25AQSIndex_19min = -1;
    int pm25AQSIndex_20min = -1;
    int pm25AQSIndex_21min = -1;
    int pm25AQSIndex_22min = -1;
    int pm25AQSIndex_23min = -1;
    int pm25AQSIndex_24min = -1;
    int pm25AQSIndex_25min = -1;
    int pm25AQSIndex_26min = -1;
    int pm25AQSIndex_27min = -1;
    int pm25AQSIndex_28min = -1;
    int pm25AQSIndex_29min = -1;
    int pm25AQSIndex_30min = -1;

    /**
     * Both distances start at 0, not -1. No code here links them to each other or to the readings,
     * and their setters write to neither map.
     */
    int filter_last_reset_distance = 0;
    int filter_now_distance = 0;

    /**
     * A single value separate from the 31 per-slot pm25AQSIndex fields. Setting it touches neither
     * map, and no method here derives it from the slots.
     */
    int AQS_Index = -1;

    public int getFilter_last_reset_distance() {
        return filter_last_reset_distance;
    }

    /**
     * Stores the value as given, with no range check and no comparison against
     * filter_now_distance.
     */
    public void setFilter_last_reset_distance(int filter_last_reset_distance) {
        this.filter_last_reset_distance = filter_last_reset_distance;
    }

    public int getFilter_now_distance() {
        return filter_now_distance;
    }

    /**
     * Stores the value as given. The caller decides how it relates to filter_last_reset_distance,
     * because nothing here computes a difference or resets either field.
     */
    public void setFilter_now_distance(int filter_now_distance) {
        this.filter_now_distance = filter_now_distance;
    }

    public int getAQS_Index() {
        return AQS_Index;
    }

    /**
     * Only the field changes. getPm25AQSIndexByMin never reads it, not even for slot 0, which
     * returns pm25AQSIndex_Now instead.
     */
    public void setAQS_Index(int AQS_Index) {
        this.AQS_Index = AQS_Index;
    }

    /**
     * Plain field read. It returns -1 until setPm25Value_Now runs and never consults the map.
     */
    public int getPm25Value_Now() {
        return pm25Value_Now;
    }

    /**
     * Writes the field first and then slot 0 of the map, so the two stay equal. Any new slot
     * setter needs both steps, or getPm25ValueByMin and getPM25ValueHashMapData would disagree.
     * Example: setPm25Value_Now(35) leaves the field at 35 and the map holding 0=35. A later call
     * with 40 replaces that entry, so the map never holds more than one value per slot.
     */
    public void setPm25Value_Now(int pm25Value_Now) {
        this.pm25Value_Now = pm25Value_Now;
        pm25ValueHashMapData.put(0, pm25Value_Now);
    }

    public int getPm25Value_1min() {
        return pm25Value_1min;
    }

    /**
     * Same two-step write for slot 1. Passing -1 still adds key 1 with value -1, so a map key
     * shows only that the setter ran, not that the reading differs from the unset default.
     */
    public void setPm25Value_1min(int pm25Value_1min) {
        this.pm25Value_1min = pm25Value_1min;
        pm25ValueHashMapData.put(1, pm25Value_1min);
    }

    public int getPm25Value_2min() {
        return pm25Value_2min;
    }

    public void setPm25Value_2min(int pm25Value_2min) {
        this.pm25Value_2min = pm25Value_2min;
        pm25ValueHashMapData.put(2, pm25Value_2min);
    }

    public int getPm25Value_3min() {
        return pm25Value_3min;
    }

    public void setPm25Value_3min(int pm25Value_3min) {
        this.pm25Value_3min = pm25Value_3min;
        pm25ValueHashMapData.put(3, pm25Value_3min);
    }

    public int getPm25Value_4min() {
        return pm25Value_4min;
    }

    public void setPm25Value_4min(int pm25Value_4min) {
        this.pm25Value_4min = pm25Value_4min;
        pm25ValueHashMapData.put(4, pm25Value_4min);
    }

    public int getPm25Value_5min() {
        return pm25Value_5min;
    }

    public void setPm25Value_5min(int pm25Value_5min) {
        this.pm25Value_5min = pm25Value_5min;
        pm25ValueHashMapData.put(5, pm25Value_5min);
    }

    public int getPm25Value_6min() {
        return pm25Value_6min;
    }

    public void setPm25Value_6min(int pm25Value_6min) {
        this.pm25Value_6min = pm25Value_6min;
        pm25ValueHashMapData.put(6, pm25Value_6min);
    }

    public int getPm25Value_7min() {
        return pm25Value_7min;
    }

    public void setPm25Value_7min(int pm25Value_7min) {
        this.pm25Value_7min = pm25Value_7min;
        pm25ValueHashMapData.put(7, pm25Value_7min);
    }

    public int getPm25Value_8min() {
        return pm25Value_8min;
    }

    public void setPm25Value_8min(int pm25Value_8min) {
        this.pm25Value_8min = pm25Value_8min;
        pm25ValueHashMapData.put(8, pm25Value_8min);
    }

    public int getPm25Value_9min() {
        return pm25Value_9min;
    }

    public void setPm25Value_9min(int pm25Value_9min) {
        this.pm25Value_9min = pm25Value_9min;
        pm25ValueHashMapData.put(9, pm25Value_9min);
    }

    public int getPm25Value_10min() {
        return pm25Value_10min;
    }

    public void setPm25Value_10min(int pm25Value_10min) {
        this.pm25Value_10min = pm25Value_10min;
        pm25ValueHashMapData.put(10, pm25Value_10min);
    }

    public int getPm25Value_11min() {
        return pm25Value_11min;
    }

    public void setPm25Value_11min(int pm25Value_11min) {
        this.pm25Value_11min = pm25Value_11min;
        pm25ValueHashMapData.put(11, pm25Value_11min);
    }

    public int getPm25Value_12min() {
        return pm25Value_12min;
    }

    public void setPm25Value_12min(int pm25Value_12min) {
        this.pm25Value_12min = pm25Value_12min;
        pm25ValueHashMapData.put(12, pm25Value_12min);
    }

    public int getPm25Value_13min() {
        return pm25Value_13min;
    }

    public void setPm25Value_13min(int pm25Value_13min) {
        this.pm25Value_13min = pm25Value_13min;
        pm25ValueHashMapData.put(13, pm25Value_13min);
    }

    /**
     * Plain field read that returns -1 until setPm25Value_14min runs. It does not look at key 14
     * of the map.
     */
    public int getPm25Value_14min() {
        return pm25Value_14min;
    }

    public void setPm25Value_14min(int pm25Value_14min) {
        this.pm25Value_14min = pm25Value_14min;
        pm25ValueHashMapData.put(14, pm25Value_14min);
    }

    public int getPm25Value_15min() {
        return pm25Value_15min;
    }

    /**
     * The map key must match the field's slot number, because getPm25ValueByMin goes by field and
     * the map goes by key. Here setPm25Value_15min(12) yields field 12 and map entry 15=12, and
     * getPm25ValueByMin(15) then returns 12.
     */
    public void setPm25Value_15min(int pm25Value_15min) {
        this.pm25Value_15min = pm25Value_15min;
        pm25ValueHashMapData.put(15, pm25Value_15min);
    }

    public int getPm25Value_16min() {
        return pm25Value_16min;
    }

    public void setPm25Value_16min(int pm25Value_16min) {
        this.pm25Value_16min = pm25Value_16min;
        pm25ValueHashMapData.put(16, pm25Value_16min);
    }

    public int getPm25Value_17min() {
        return pm25Value_17min;
    }

    public void setPm25Value_17min(int pm25Value_17min) {
        this.pm25Value_17min = pm25Value_17min;
        pm25ValueHashMapData.put(17, pm25Value_17min);
    }

    public int getPm25Value_18min() {
        return pm25Value_18min;
    }

    public void setPm25Value_18min(int pm25Value_18min) {
        this.pm25Value_18min = pm25Value_18min;
        pm25ValueHashMapData.put(18, pm25Value_18min);
    }

    public int getPm25Value_19min() {
        return pm25Value_19min;
    }

    public void setPm25Value_19min(int pm25Value_19min) {
        this.pm25Value_19min = pm25Value_19min;
        pm25ValueHashMapData.put(19, pm25Value_19min);
    }

    public int getPm25Value_20min() {
        return pm25Value_20min;
    }

    public void setPm25Value_20min(int pm25Value_20min) {
        this.pm25Value_20min = pm25Value_20min;
        pm25ValueHashMapData.put(20, pm25Value_20min);
    }

    public int getPm25Value_21min() {
        return pm25Value_21min;
    }

    public void setPm25Value_21min(int pm25Value_21min) {
        this.pm25Value_21min = pm25Value_21min;
        pm25ValueHashMapData.put(21, pm25Value_21min);
    }

    public int getPm25Value_22min() {
        return pm25Value_22min;
    }

    public void setPm25Value_22min(int pm25Value_22min) {
        this.pm25Value_22min = pm25Value_22min;
        pm25ValueHashMapData.put(22, pm25Value_22min);
    }

    public int getPm25Value_23min() {
        return pm25Value_23min;
    }

    public void setPm25Value_23min(int pm25Value_23min) {
        this.pm25Value_23min = pm25Value_23min;
        pm25ValueHashMapData.put(23, pm25Value_23min);
    }

    public int getPm25Value_24min() {
        return pm25Value_24min;
    }

    public void setPm25Value_24min(int pm25Value_24min) {
        this.pm25Value_24min = pm25Value_24min;
        pm25ValueHashMapData.put(24, pm25Value_24min);
    }

    public int getPm25Value_25min() {
        return pm25Value_25min;
    }

    public void setPm25Value_25min(int pm25Value_25min) {
        this.pm25Value_25min = pm25Value_25min;
        pm25ValueHashMapData.put(25, pm25Value_25min);
    }

    public int getPm25Value_26min() {
        return pm25Value_26min;
    }

    public void setPm25Value_26min(int pm25Value_26min) {
        this.pm25Value_26min = pm25Value_26min;
        pm25ValueHashMapData.put(26, pm25Value_26min);
    }

    public int getPm25Value_27min() {
        return pm25Value_27min;
    }

    public void setPm25Value_27min(int pm25Value_27min) {
        this.pm25Value_27min = pm25Value_27min;
        pm25ValueHashMapData.put(27, pm25Value_27min);
    }

    public int getPm25Value_28min() {
        return pm25Value_28min;
    }

    public void setPm25Value_28min(int pm25Value_28min) {
        this.pm25Value_28min = pm25Value_28min;
        pm25ValueHashMapData.put(28, pm25Value_28min);
    }

    public int getPm25Value_29min() {
        return pm25Value_29min;
    }

    public void setPm25Value_29min(int pm25Value_29min) {
        this.pm25Value_29min = pm25Value_29min;
        pm25ValueHashMapData.put(29, pm25Value_29min);
    }

    public int getPm25Value_30min() {
        return pm25Value_30min;
    }

    /**
     * Last slot of the value series. Nothing in the class moves readings from one slot to the
     * next, so any shift to older slots is done by the caller, one setter call per slot.
     */
    public void setPm25Value_30min(int pm25Value_30min) {
        this.pm25Value_30min = pm25Value_30min;
        pm25ValueHashMapData.put(30, pm25Value_30min);
    }

    /**
     * Plain field read, -1 until setPm25AQSIndex_Now runs. This is slot 0 of the index series,
     * which is separate from AQS_Index.
     */
    public int getPm25AQSIndex_Now() {
        return pm25AQSIndex_Now;
    }

    /**
     * Slot 0 of the index series goes into pm25AQSIndexHashMapData, never into the pm25Value map,
     * even though both maps use the same keys 0 to 30.
     */
    public void setPm25AQSIndex_Now(int pm25AQSIndex_Now) {
        this.pm25AQSIndex_Now = pm25AQSIndex_Now;
        pm25AQSIndexHashMapData.put(0, pm25AQSIndex_Now);
    }

    public int getPm25AQSIndex_1min() {
        return pm25AQSIndex_1min;
    }

    /**
     * Same field-then-map write for index slot 1. Writing -1 still creates key 1, so the key's
     * presence and the field's default can differ in meaning.
     */
    public void setPm25AQSIndex_1min(int pm25AQSIndex_1min) {
        this.pm25AQSIndex_1min = pm25AQSIndex_1min;
        pm25AQSIndexHashMapData.put(1, pm25AQSIndex_1min);
    }

    public int getPm25AQSIndex_2min() {
        return pm25AQSIndex_2min;
    }

    public void setPm25AQSIndex_2min(int pm25AQSIndex_2min) {
        this.pm25AQSIndex_2min = pm25AQSIndex_2min;
        pm25AQSIndexHashMapData.put(2, pm25AQSIndex_2min);
    }

    public int getPm25AQSIndex_3min() {
        return pm25AQSIndex_3min;
    }

    public void setPm25AQSIndex_3min(int pm25AQSIndex_3min) {
        this.pm25AQSIndex_3min = pm25AQSIndex_3min;
        pm25AQSIndexHashMapData.put(3, pm25AQSIndex_3min);
    }

    public int getPm25AQSIndex_4min() {
        return pm25AQSIndex_4min;
    }

    public void setPm25AQSIndex_4min(int pm25AQSIndex_4min) {
        this.pm25AQSIndex_4min = pm25AQSIndex_4min;
        pm25AQSIndexHashMapData.put(4, pm25AQSIndex_4min);
    }

    public int getPm25AQSIndex_5min() {
        return pm25AQSIndex_5min;
    }

    public void setPm25AQSIndex_5min(int pm25AQSIndex_5min) {
        this.pm25AQSIndex_5min = pm25AQSIndex_5min;
        pm25AQSIndexHashMapData.put(5, pm25AQSIndex_5min);
    }

    public int getPm25AQSIndex_6min() {
        return pm25AQSIndex_6min;
    }

    public void setPm25AQSIndex_6min(int pm25AQSIndex_6min) {
        this.pm25AQSIndex_6min = pm25AQSIndex_6min;
        pm25AQSIndexHashMapData.put(6, pm25AQSIndex_6min);
    }

    public int getPm25AQSIndex_7min() {
        return pm25AQSIndex_7min;
    }

    public void setPm25AQSIndex_7min(int pm25AQSIndex_7min) {
        this.pm25AQSIndex_7min = pm25AQSIndex_7min;
        pm25AQSIndexHashMapData.put(7, pm25AQSIndex_7min);
    }

    public int getPm25AQSIndex_8min() {
        return pm25AQSIndex_8min;
    }

    public void setPm25AQSIndex_8min(int pm25AQSIndex_8min) {
        this.pm25AQSIndex_8min = pm25AQSIndex_8min;
        pm25AQSIndexHashMapData.put(8, pm25AQSIndex_8min);
    }

    public int getPm25AQSIndex_9min() {
        return pm25AQSIndex_9min;
    }

    public void setPm25AQSIndex_9min(int pm25AQSIndex_9min) {
        this.pm25AQSIndex_9min = pm25AQSIndex_9min;
        pm25AQSIndexHashMapData.put(9, pm25AQSIndex_9min);
    }

    public int getPm25AQSIndex_10min() {
        return pm25AQSIndex_10min;
    }

    public void setPm25AQSIndex_10min(int pm25AQSIndex_10min) {
        this.pm25AQSIndex_10min = pm25AQSIndex_10min;
        pm25AQSIndexHashMapData.put(10, pm25AQSIndex_10min);
    }

    public int getPm25AQSIndex_11min() {
        return pm25AQSIndex_11min;
    }

    public void setPm25AQSIndex_11min(int pm25AQSIndex_11min) {
        this.pm25AQSIndex_11min = pm25AQSIndex_11min;
        pm25AQSIndexHashMapData.put(11, pm25AQSIndex_11min);
    }

    public int getPm25AQSIndex_12min() {
        return pm25AQSIndex_12min;
    }

    public void setPm25AQSIndex_12min(int pm25AQSIndex_12min) {
        this.pm25AQSIndex_12min = pm25AQSIndex_12min;
        pm25AQSIndexHashMapData.put(12, pm25AQSIndex_12min);
    }

    public int getPm25AQSIndex_13min() {
        return pm25AQSIndex_13min;
    }

    public void setPm25AQSIndex_13min(int pm25AQSIndex_13min) {
        this.pm25AQSIndex_13min = pm25AQSIndex_13min;
        pm25AQSIndexHashMapData.put(13, pm25AQSIndex_13min);
    }

    public int getPm25AQSIndex_14min() {
        return pm25AQSIndex_14min;
    }

    public void setPm25AQSIndex_14min(int pm25AQSIndex_14min) {
        this.pm25AQSIndex_14min = pm25AQSIndex_14min;
        pm25AQSIndexHashMapData.put(14, pm25AQSIndex_14min);
    }

    public int getPm25AQSIndex_15min() {
        return pm25AQSIndex_15min;
    }

    /**
     * Example of the pairing: setPm25AQSIndex_15min(60) sets the field to 60 and puts 15=60 into
     * the index map, and getPm25AQSIndexByMin(15) then returns 60.
     */
    public void setPm25AQSIndex_15min(int pm25AQSIndex_15min) {
        this.pm25AQSIndex_15min = pm25AQSIndex_15min;
        pm25AQSIndexHashMapData.put(15, pm25AQSIndex_15min);
    }

    public int getPm25AQSIndex_16min() {
        return pm25AQSIndex_16min;
    }

    public void setPm25AQSIndex_16min(int pm25AQSIndex_16min) {
        this.pm25AQSIndex_16min = pm25AQSIndex_16min;
        pm25AQSIndexHashMapData.put(16, pm25AQSIndex_16min);
    }

    /**
     * Plain field read that returns -1 until setPm25AQSIndex_17min runs, regardless of what the
     * map holds under key 17.
     */
    public int getPm25AQSIndex_17min() {
        return pm25AQSIndex_17min;
    }

    public void setPm25AQSIndex_17min(int pm25AQSIndex_17min) {
        this.pm25AQSIndex_17min = pm25AQSIndex_17min;
        pm25AQSIndexHashMapData.put(17, pm25AQSIndex_17min);
    }

    public int getPm25AQSIndex_18min() {
        return pm25AQSIndex_18min;
    }

    public void setPm25AQSIndex_18min(int pm25AQSIndex_18min) {
        this.pm25AQSIndex_18min = pm25AQSIndex_18min;
        pm25AQSIndexHashMapData.put(18, pm25AQSIndex_18min);
    }

    public int getPm25AQSIndex_19min() {
        return pm25AQSIndex_19min;
    }

    public void setPm25AQSIndex_19min(int pm25AQSIndex_19min) {
        this.pm25AQSIndex_19min = pm25AQSIndex_19min;
        pm25AQSIndexHashMapData.put(19, pm25AQSIndex_19min);
    }

    public int getPm25AQSIndex_20min() {
        return pm25AQSIndex_20min;
    }

    public void setPm25AQSIndex_20min(int pm25AQSIndex_20min) {
        this.pm25AQSIndex_20min = pm25AQSIndex_20min;
        pm25AQSIndexHashMapData.put(20, pm25AQSIndex_20min);
    }

    public int getPm25AQSIndex_21min() {
        return pm25AQSIndex_21min;
    }

    public void setPm25AQSIndex_21min(int pm25AQSIndex_21min) {
        this.pm25AQSIndex_21min = pm25AQSIndex_21min;
        pm25AQSIndexHashMapData.put(21, pm25AQSIndex_21min);
    }

    public int getPm25AQSIndex_22min() {
        return pm25AQSIndex_22min;
    }

    public void setPm25AQSIndex_22min(int pm25AQSIndex_22min) {
        this.pm25AQSIndex_22min = pm25AQSIndex_22min;
        pm25AQSIndexHashMapData.put(22, pm25AQSIndex_22min);
    }

    public int getPm25AQSIndex_23min() {
        return pm25AQSIndex_23min;
    }

    public void setPm25AQSIndex_23min(int pm25AQSIndex_23min) {
        this.pm25AQSIndex_23min = pm25AQSIndex_23min;
        pm25AQSIndexHashMapData.put(23, pm25AQSIndex_23min);
    }

    public int getPm25AQSIndex_24min() {
        return pm25AQSIndex_24min;
    }

    public void setPm25AQSIndex_24min(int pm25AQSIndex_24min) {
        this.pm25AQSIndex_24min = pm25AQSIndex_24min;
        pm25AQSIndexHashMapData.put(24, pm25AQSIndex_24min);
    }

    public int getPm25AQSIndex_25min() {
        return pm25AQSIndex_25min;
    }

    public void setPm25AQSIndex_25min(int pm25AQSIndex_25min) {
        this.pm25AQSIndex_25min = pm25AQSIndex_25min;
        pm25AQSIndexHashMapData.put(25, pm25AQSIndex_25min);
    }

    public int getPm25AQSIndex_26min() {
        return pm25AQSIndex_26min;
    }

    public void setPm25AQSIndex_26min(int pm25AQSIndex_26min) {
        this.pm25AQSIndex_26min = pm25AQSIndex_26min;
        pm25AQSIndexHashMapData.put(26, pm25AQSIndex_26min);
    }

    public int getPm25AQSIndex_27min() {
        return pm25AQSIndex_27min;
    }

    public void setPm25AQSIndex_27min(int pm25AQSIndex_27min) {
        this.pm25AQSIndex_27min = pm25AQSIndex_27min;
        pm25AQSIndexHashMapData.put(27, pm25AQSIndex_27min);
    }

    public int getPm25AQSIndex_28min() {
        return pm25AQSIndex_28min;
    }

    public void setPm25AQSIndex_28min(int pm25AQSIndex_28min) {
        this.pm25AQSIndex_28min = pm25AQSIndex_28min;
        pm25AQSIndexHashMapData.put(28, pm25AQSIndex_28min);
    }

    public int getPm25AQSIndex_29min() {
        return pm25AQSIndex_29min;
    }

    public void setPm25AQSIndex_29min(int pm25AQSIndex_29min) {
        this.pm25AQSIndex_29min = pm25AQSIndex_29min;
        pm25AQSIndexHashMapData.put(29, pm25AQSIndex_29min);
    }

    public int getPm25AQSIndex_30min() {
        return pm25AQSIndex_30min;
    }

    /**
     * Last slot of the index series. As with the value series, nothing shifts index readings
     * between slots, so each slot is set individually by the caller.
     */
    public void setPm25AQSIndex_30min(int pm25AQSIndex_30min) {
        this.pm25AQSIndex_30min = pm25AQSIndex_30min;
        pm25AQSIndexHashMapData.put(30, pm25AQSIndex_30min);
    }

    /**
     * Maps slot n to the matching pm25Value getter, one case per slot. Any n outside 0 to 30,
     * negative values included, falls to the default and returns -1, the same value an unset slot
     * holds. Example: after only setPm25Value_3min(42), n = 3 gives 42, n = 4 gives -1 from the
     * untouched field, and n = 31 gives -1 from the default branch.
     */
    public int getPm25ValueByMin(int n) {
        switch (n) {
            // Slot 0 is the Now reading, not the 1min one, so case n for n from 1 to 30 reads the
            // field with suffix nmin.
            case 0:
                return getPm25Value_Now();
            case 1:
                return getPm25Value_1min();
            case 2:
                return getPm25Value_2min();
            case 3:
                return getPm25Value_3min();
            case 4:
                return getPm25Value_4min();
            case 5:
                return getPm25Value_5min();
            case 6:
                return getPm25Value_6min();
            case 7:
                return getPm25Value_7min();
            case 8:
                return getPm25Value_8min();
            case 9:
                return getPm25Value_9min();
            case 10:
                return getPm25Value_10min();
            case 11:
                return getPm25Value_11min();
            case 12:
                return getPm25Value_12min();
            case 13:
                return getPm25Value_13min();
            case 14:
                return getPm25Value_14min();
            case 15:
                return getPm25Value_15min();
            case 16:
                return getPm25Value_16min();
            case 17:
                return getPm25Value_17min();
            case 18:
                return getPm25Value_18min();
            case 19:
                return getPm25Value_19min();
            case 20:
                return getPm25Value_20min();
            case 21:
                return getPm25Value_21min();
            case 22:
                return getPm25Value_22min();
            case 23:
                return getPm25Value_23min();
            case 24:
                return getPm25Value_24min();
            case 25:
                return getPm25Value_25min();
            case 26:
                return getPm25Value_26min();
            case 27:
                return getPm25Value_27min();
            case 28:
                return getPm25Value_28min();
            case 29:
                return getPm25Value_29min();
            case 30:
                return getPm25Value_30min();
            // An out-of-range n returns -1 instead of throwing, so a loop from 0 to 30 covers the
            // full series and anything past it reads as unset.
            default:
                return -1;
        }
    }

    /**
     * Index-series twin of getPm25ValueByMin, with the same slot numbering and the same -1 result
     * for unset or out-of-range slots. Example: after setPm25AQSIndex_2min(7), n = 2 gives 7,
     * while n = -1 or n = 40 give -1.
     */
    public int getPm25AQSIndexByMin(int n) {
        switch (n) {
            // Slot 0 reads pm25AQSIndex_Now. The standalone AQS_Index field is not reachable
            // through this method.
            case 0:
                return getPm25AQSIndex_Now();
            case 1:
                return getPm25AQSIndex_1min();
            case 2:
                return getPm25AQSIndex_2min();
            case 3:
                return getPm25AQSIndex_3min();
            case 4:
                return getPm25AQSIndex_4min();
            case 5:
                return getPm25AQSIndex_5min();
            case 6:
                return getPm25AQSIndex_6min();
            case 7:
                return getPm25AQSIndex_7min();
            case 8:
                return getPm25AQSIndex_8min();
            case 9:
                return getPm25AQSIndex_9min();
            case 10:
                return getPm25AQSIndex_10min();
            case 11:
                return getPm25AQSIndex_11min();
            case 12:
                return getPm25AQSIndex_12min();
            case 13:
                return getPm25AQSIndex_13min();
            case 14:
                return getPm25AQSIndex_14min();
            case 15:
                return getPm25AQSIndex_15min();
            case 16:
                return getPm25AQSIndex_16min();
            case 17:
                return getPm25AQSIndex_17min();
            case 18:
                return getPm25AQSIndex_18min();
            case 19:
                return getPm25AQSIndex_19min();
            case 20:
                return getPm25AQSIndex_20min();
            case 21:
                return getPm25AQSIndex_21min();
            case 22:
                return getPm25AQSIndex_22min();
            case 23:
                return getPm25AQSIndex_23min();
            case 24:
                return getPm25AQSIndex_24min();
            case 25:
                return getPm25AQSIndex_25min();
            case 26:
                return getPm25AQSIndex_26min();
            case 27:
                return getPm25AQSIndex_27min();
            case 28:
                return getPm25AQSIndex_28min();
            case 29:
                return getPm25AQSIndex_29min();
            case 30:
                return getPm25AQSIndex_30min();
            // Same -1 fallback as the value series, so callers treat -1 as "no reading" whether
            // the slot was never set or does not exist.
            default:
                return -1;
        }
    }

    /**
     * Returns the map held in the field itself. Entries a caller puts or removes change what later
     * map reads see, but they never reach the int fields or getPm25ValueByMin. Iterating it visits
     * only slots whose setters have run. HashMap does not promise iteration in slot order, so sort
     * the keys or use get(n) when order matters.
     */
    public HashMap<Integer, Integer> getPM25ValueHashMapData() {
        return pm25ValueHashMapData;
    }

    /**
     * Returns the index map held in the field, with the same behavior as getPM25ValueHashMapData:
     * it holds only slots written through the pm25AQSIndex setters, and caller changes to it do
     * not flow back into the fields.
     */
    public HashMap<Integer, Integer> getPM25AQSIndexHashMapData() {
        return pm25AQSIndexHashMapData;
    }
}
