/*
 * Holds a user's cars and converts them to and from JSON of the form {"personal_cars":[...]}, with
 * each element parsed and written by PersonalCarInfo. addCar and replaceCar store car.clone()
 * rather than the object passed in. getCars returns a new CopyOnWriteArrayList, so adding to or
 * removing from it does not change the stored list.
 */
package com.evrovan.map.android.sogounav.violation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalCarList {
    // 用户车辆列表
    private List<PersonalCarInfo> cars = new ArrayList<>();

    public PersonalCarList() {
    }

    public PersonalCarList(String carData) {
        // Null input leaves the list empty. A JSONException stops parsing, is printed, and leaves
        // any cars added before it in the list.
        if (carData == null)
            return;

        try {
            JSONObject json = new JSONObject(carData);
            JSONArray items = json.optJSONArray("personal_cars");

            if (items != null && items.length() > 0) {
                for (int i = 0; i < items.length(); i++) {
                    JSONObject data = items.optJSONObject(i);
                    PersonalCarInfo car = new PersonalCarInfo(data.toString());
                    cars.add(car);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            new PersonalCarList();
        }


    }

    public List<PersonalCarInfo> getCars() {
        return cars != null ? new CopyOnWriteArrayList<PersonalCarInfo>(cars) : null;
    }

    public void addCar(PersonalCarInfo car) {
        if (cars != null) {
            cars.add(car.clone());
        }
    }

    public void replaceCar(int position, PersonalCarInfo car) {

        // A position equal to or past the size leaves the list unchanged. Otherwise the car at
        // that index is swapped for a clone, keeping the order.
        if (cars != null && cars.size() > position) {
            cars.remove(position);
            cars.add(position, car.clone());
        }
    }

    public void removeCar(int position) {
        // A position equal to or past the size is ignored, the same as in replaceCar.
        if (cars != null && cars.size() > position) {
            cars.remove(position);
        }
    }

    @Override
    public String toString() {
        // An empty list produces "{}" without the personal_cars key. The string constructor reads
        // that back as an empty list.
        JSONObject json = new JSONObject();

        try {
            if (cars != null && cars.size() > 0) {
                JSONArray array = new JSONArray();
                for (PersonalCarInfo car : cars)
                    array.put(car.toJSONObject());
                json.put("personal_cars", array);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }
}
