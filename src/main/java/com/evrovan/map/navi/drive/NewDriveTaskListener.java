/*
 * Base drive-task callback whose success, failure and cancel handlers do nothing until a subclass
 * overrides them.
 */
package com.evrovan.map.navi.drive;

public class NewDriveTaskListener<Result> {
    public Boolean mNeedSeachOfflinePoi = false;

    public void onSuccess(Result result){

    }
    public void onFailed(Throwable ex){

    }
    public void onCancel(){

    }
}
