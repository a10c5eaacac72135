/*
 * A task that does no work: executeInBackground returns mParams, which as a Void can only be null,
 * so the task finishes with a null result through the base task's normal lifecycle.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.SogouMapTask;

public class EmptyTask extends SogouMapTask<Void,Void,Void>{
	public EmptyTask(Context context){
		super(context);
	}
    @Override
    protected Void executeInBackground(Void... params) throws Throwable {
        return mParams;
    }
}
