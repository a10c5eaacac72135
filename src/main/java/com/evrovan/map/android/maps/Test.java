/*
 * Prints 5123, because the leading empty strings make + concatenate rather than add.
 */
package com.evrovan.map.android.maps;

public class Test {

    public static void main(String args[]){
        System.out.println("" + "" + 5 + "123");
    }
}
