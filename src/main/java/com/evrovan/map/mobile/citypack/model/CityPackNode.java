package com.evrovan.map.mobile.citypack.model;

/**
 * An entry of the city-pack list: a single pack or a group of them (a province), with the place
 * and zoom level the map shows it at.
 */
public interface CityPackNode {
    String getName();

    int getCoordX();

    int getCoordY();

    int getLevel();
}
