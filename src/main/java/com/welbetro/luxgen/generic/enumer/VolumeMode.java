/*
 * Volume sources whose ordinals are the codes noted beside each constant, with NOUSE1 to NOUSE4
 * filling 12 to 15.
 */
package com.welbetro.luxgen.generic.enumer;

public enum VolumeMode {
	NONE,	// 0	
	RINGTONE,  //1	
	PHONE,	//2
	RADIO,		//3
	CD,			//4
	DVD,		//5
	DVBT,		//6
	AVIN,		//7
	AUXIN,		//8
	USB,		//9
	BTMUSIC,	//10
	DLNA,		//11
	NOUSE1,		//12
	NOUSE2,		//13
	NOUSE3,		//14
	NOUSE4, 	//15
}
