package com.synedex.ecarvideocall.call.Bean;

/** The service desk seat that takes a call (WaitorInfoBean's data); the app reads none of its fields. */
public class SeatInfoBean {
}
