/*
 * Defines a two-way Android Binder contract for speech, navigation and status callbacks, and
 * supplies both ends of it. A caller holding an IBinder gets an implementation through
 * Stub.asInterface: the same object when it lives in this process, otherwise a Proxy that packs
 * each call into a Parcel tagged with an integer transaction code. On the receiving side
 * Stub.onTransact checks the interface token, unpacks the arguments in the order the Proxy wrote
 * them, calls the matching abstract method and writes the reply. Both ends must agree on every
 * code and every field order. A Proxy call falls back to the static default implementation only
 * when transact returns false and such an implementation is set.
 */
package com.evrovan.map.speech.sdk.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Binder interface registered under the ISpeechServiceListener descriptor.
 */
public interface SpeechServiceListener extends IInterface {
   /**
    * Sent as transaction code 28 with no arguments. The Proxy sends it with flags 0, so the caller
    * blocks until the receiver's onTransact has run onReady and written its reply.
    */
   void onReady() throws RemoteException;

   /**
    * Code 1, no arguments. Codes 1 to 7 map to onBegin, onEnd, onStop, onPause, onResume, onCancel
    * and onFinish in that order, which is not the order of the declarations here, so codes cannot
    * be inferred from position.
    */
   void onBegin() throws RemoteException;

   /**
    * Code 2, no arguments; only the no-exception header comes back.
    */
   void onEnd() throws RemoteException;

   /**
    * Code 7, no arguments.
    */
   void onFinish() throws RemoteException;

   /**
    * 取消事件
    */
   void onCancel() throws RemoteException;

   /**
    * 停止事件
    */
   void onStop() throws RemoteException;

   /**
    * 暂停事件
    */
   void onPause() throws RemoteException;

   /**
    * 继续事件
    */
   void onResume() throws RemoteException;

   /**
    * 发生错误时触发此事件
    */
   void onError(String result) throws RemoteException;

   /**
    * Code 26 with one string, written with Parcel.writeString, so a null argument arrives as null.
    */
   void onTts(String result) throws RemoteException;

   /**
    * Code 43. The int is passed as is, with no range check on either side, so a value outside 0 to
    * 100 reaches the implementation as sent.
    */
   void onProgress(int percent) throws RemoteException;

   /**
    * Code 41, no arguments.
    */
   void onCompleted() throws RemoteException;

   /**
    * Code 36, no arguments.
    */
   void onTimeout() throws RemoteException;

   /**
    * Code 11. The info goes out behind a 1 or 0 presence flag. After the call the receiver writes
    * back both the boolean result and the info, and the Proxy copies the returned info into the
    * caller's object, so the receiver's changes become visible to the caller.
    */
   boolean onSemantic(SpeechSemanticInfo info) throws RemoteException;

   /**
    * Code 8. isActive travels as the int 1 or 0, and the receiver treats any non-zero int as true.
    * The error code follows it in the parcel.
    */
   void onStateChanged(boolean isActive, int errorCode) throws RemoteException;

   /**
    * Code 9. The POI is passed in both directions: it is sent before the call and, when present,
    * written back afterwards and read into the very object the caller passed.
    */
   void onPoi(SpeechPoi speechPoi) throws RemoteException;

   /**
    * Code 12. The POI is handled in and out exactly as in onPoi, and the index is written after
    * it.
    */
   void onPoiIndex(SpeechPoi speechPoi, int index) throws RemoteException;

   /**
    * Code 19. The list goes first, then a presence flag and curPoi, then index. After the call the
    * reply refills the caller's list and, when present, curPoi, so both objects are changed in
    * place.
    */
   void onPoiList(List<SpeechPoi> poi, SpeechPoi curPoi, int index) throws RemoteException;

   /**
    * 返回消息
    */
   void onMessage(int type, String message) throws RemoteException;

   /**
    * Code 13. The text is written first, then isFinish and intention as 1 or 0 ints.
    */
   void onSpeechResult(String text, boolean isFinish, boolean intention) throws RemoteException;

   /**
    * Code 30 with one string.
    */
   void onPoiName(String poiName) throws RemoteException;

   /**
    * 释放
    */
   void release() throws RemoteException;

   /**
    * 设置appKey
    */
   void setAppKey(String appKey) throws RemoteException;

   /**
    * 设置城市
    */
   void setCity(String cityName) throws RemoteException;

   /**
    * 设置用户id
    */
   void setUserId(String id) throws RemoteException;

   /**
    * 返回错误码
    */
   void onErrorCode(int errorCode) throws RemoteException;

   /**
    * 返回错误详情
    */
   void onErrorMessage(int code, String message) throws RemoteException;

   /**
    * Code 24 takes no arguments and returns the string the receiver writes after its no-exception
    * header.
    */
   String getResult() throws RemoteException;

   /**
    * Code 37. Both flags travel as 1 or 0 ints, enable first and isOnceCapture second.
    */
   void setEnabled(boolean enable, boolean isOnceCapture) throws RemoteException;

   /**
    * Code 14 with one float.
    */
   void setRate(float rate) throws RemoteException;

   /**
    * Code 15. The double is written at full width, so no precision is lost in transit.
    */
   void setVolume(double volume) throws RemoteException;

   /**
    * Code 38, no arguments.
    */
   void onStart() throws RemoteException;

   /**
    * Code 31 with one string.
    */
   void onSpeakText(String text) throws RemoteException;

   /**
    * Code 32. The receiver replies 1 or 0, and the Proxy maps any non-zero value to true.
    */
   boolean isActive() throws RemoteException;

   /**
    * Code 16. The bytes are sent, the receiver writes its array back after the call, and the Proxy
    * copies that array into the caller's own array, so edits made on the receiving side are seen
    * by the caller.
    */
   void onAudioData(byte[] data) throws RemoteException;

   /**
    * 结束录音
    */
   void onRecordEnd() throws RemoteException;

   /**
    * 回答
    */
   void onAnswer(String answer) throws RemoteException;

   /**
    * 提示
    */
   void onHint(String hint) throws RemoteException;

   /**
    * 获取版本号
    */
   String getVersion() throws RemoteException;

   /**
    * Code 23. It takes no arguments and returns a string that may be null.
    */
   String getSessionId() throws RemoteException;

   /**
    * Code 27. It returns a float, unlike onProgress, which carries an int.
    */
   float getProgress() throws RemoteException;

   /**
    * Code 39 with one string.
    */
   void onText(String ttsText) throws RemoteException;

   /**
    * 返回天气信息
    */
   void onWeather(SpeechWeatherInfo info) throws RemoteException;

   /**
    * 返回限行信息
    */
   void onTrafficRestriction(SpeechTrafficRestrictionInfo info) throws RemoteException;

   /**
    * 位置更新回调
    */
   void onLocationUpdate(String lat, String lon, String altitude, String address, String city, long timestamp) throws RemoteException;

   /**
    * Receiving end of the contract. Subclasses implement the listener methods, and this class
    * turns each incoming transaction into a call on them. It also provides asInterface, which
    * hands callers either a local implementation or a Proxy, and getDefaultImpl, which every Proxy
    * consults when a transaction is not handled.
    */
   public abstract static class Stub extends Binder implements SpeechServiceListener {

      public Stub() {
         // attachInterface records this object under the descriptor, so queryLocalInterface on
         // this binder returns it and asInterface in the same process can skip parceling
         // altogether.
         this.attachInterface(this, "com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
      }

      /**
       * A null binder yields null. A binder whose local interface is already a
       * SpeechServiceListener is returned as is, so calls become plain Java calls. Any other
       * binder, such as one from another process, is wrapped in a new Proxy on every call.
       */
      public static SpeechServiceListener asInterface(IBinder obj) {
         if (obj == null) {
            return null;
         } else {
            IInterface iin = obj.queryLocalInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
            // The instanceof test matters because queryLocalInterface can return an object of
            // another type. Such a result, like a null one, falls through to a Proxy.
            return iin instanceof SpeechServiceListener ? (SpeechServiceListener) iin : new SpeechServiceListener.Stub.Proxy(obj);
         }
      }

      public IBinder asBinder() {
         // The Stub is itself the Binder, so the object handed across processes is this instance.
         return this;
      }

      /**
       * Dispatches one incoming transaction by its code. Each handled case first calls
       * enforceInterface, which throws SecurityException when the token the Proxy wrote does not
       * match the descriptor. It then reads the arguments in exactly the order the Proxy wrote
       * them. writeNoException goes into the reply before any result, because the Proxy always
       * calls readException first. If the implementation throws, this method writes no header.
       */
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // Declared once at the top so that several cases can share these names. Each case assigns
         // a local before reading it, so no value carries over between transactions.
         SpeechPoi poi;
         boolean flag;
         double volume;
         byte[] audioData;
         ArrayList poiList;
         float rate;
         long timestamp;
         switch (code) {
            case 1:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               this.onBegin();
               reply.writeNoException();
               return true;
            case 2:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               this.onEnd();
               reply.writeNoException();
               return true;
            case 3:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               this.onStop();
               reply.writeNoException();
               return true;
            case 4:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               this.onPause();
               reply.writeNoException();
               return true;
            case 5:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               this.onResume();
               reply.writeNoException();
               return true;
            case 6:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               this.onCancel();
               reply.writeNoException();
               return true;
            case 7:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               this.onFinish();
               reply.writeNoException();
               return true;
            case 8:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               // Example: a Proxy call onStateChanged(true, 5) writes 1 then 5. Here any non-zero
               // first int becomes true, and the second int is the error code.
               flag = 0 != data.readInt();
               this.onStateChanged(flag, data.readInt());
               reply.writeNoException();
               return true;
            case 9:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               // A leading 1 means SpeechPoi bytes follow. A leading 0 means the caller passed
               // null, no POI bytes follow, and onPoi receives null.
               if (0 != data.readInt()) {
                  poi = SpeechPoi.CREATOR.createFromParcel(data);
               } else {
                  poi = null;
               }

               this.onPoi(poi);

               reply.writeNoException();
               // The POI is written back after the call with PARCELABLE_WRITE_RETURN_VALUE, behind
               // the same 1 or 0 marker used in the request. The Proxy reads it into the caller's
               // instance.
               if (poi != null) {
                  reply.writeInt(1);
                  poi.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
               } else {
                  reply.writeInt(0);
               }

               return true;
            case 10:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               this.onMessage(data.readInt(), data.readString());
               reply.writeNoException();
               return true;
            case 11:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               SpeechSemanticInfo semanticInfo;
               if (0 != data.readInt()) {
                  semanticInfo = SpeechSemanticInfo.CREATOR.createFromParcel(data);
               } else {
                  semanticInfo = null;
               }

               // The handled flag goes out right after the exception header and before the
               // semantic info, and the Proxy reads them in that same order.
               boolean handled = this.onSemantic(semanticInfo);
               reply.writeNoException();
               reply.writeInt(handled ? 1 : 0);
               // The info is echoed back only when it arrived as non-null, so the Proxy never
               // tries to read into a null object.
               if (semanticInfo != null) {
                  reply.writeInt(1);
                  semanticInfo.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
               } else {
                  reply.writeInt(0);
               }

               return true;
            case 12:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               if (0 != data.readInt()) {
                  poi = SpeechPoi.CREATOR.createFromParcel(data);
               } else {
                  poi = null;
               }

               // The index is read after the optional POI, because the Proxy writes it last.
               int index = data.readInt();
               this.onPoiIndex(poi, index);
               reply.writeNoException();
               if (poi != null) {
                  reply.writeInt(1);
                  poi.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
               } else {
                  reply.writeInt(0);
               }

               return true;
            case 13:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               // The order here is text, then isFinish, then intention. It must match the writes
               // in Proxy.onSpeechResult, or the two flags would swap.
               String text = data.readString();
               flag = 0 != data.readInt();
               boolean intention = 0 != data.readInt();
               this.onSpeechResult(text, flag, intention);
               reply.writeNoException();
               return true;
            case 14:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               // The float is read exactly as the Proxy's writeFloat stored it.
               rate = data.readFloat();
               this.setRate(rate);
               reply.writeNoException();
               return true;
            case 15:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               // Read as a full double to match Proxy.setVolume.
               volume = data.readDouble();
               this.setVolume(volume);
               reply.writeNoException();
               return true;
            case 16:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               // createByteArray yields a fresh array, or null when the sender wrote a null array.
               // The array is echoed back after the call so the Proxy can copy any edits into the
               // caller's buffer.
               audioData = data.createByteArray();
               this.onAudioData(audioData);
               reply.writeNoException();
               reply.writeByteArray(audioData);
               return true;
            case 17:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               int errorCode = data.readInt();
               this.onErrorCode(errorCode);
               reply.writeNoException();
               return true;
            case 18:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               String hint = data.readString();
               this.onHint(hint);
               reply.writeNoException();
               return true;
            case 19:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               // The list comes first, followed by the optional current POI and then the index. In
               // the reply the list is written before the POI, which is the order in which the
               // Proxy reads them.
               poiList = data.<SpeechPoi>createTypedArrayList(SpeechPoi.CREATOR);
               if (0 != data.readInt()) {
                  poi = SpeechPoi.CREATOR.createFromParcel(data);
               } else {
                  poi = null;
               }

               int listIndex = data.readInt();
               this.onPoiList(poiList, poi, listIndex);
               reply.writeNoException();
               reply.writeTypedList(poiList);
               if (poi != null) {
                  reply.writeInt(1);
                  poi.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
               } else {
                  reply.writeInt(0);
               }

               return true;
            case 20:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               // The code comes before the message, matching Proxy.onErrorMessage.
               int messageCode = data.readInt();
               String message = data.readString();
               this.onErrorMessage(messageCode, message);
               reply.writeNoException();
               return true;
            case 21:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               String answer = data.readString();
               this.onAnswer(answer);
               reply.writeNoException();
               return true;
            case 22:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               // The getters on codes 22, 23, 24, 27 and 32 read no arguments and put their single
               // result after the exception header.
               String version = this.getVersion();
               reply.writeNoException();
               reply.writeString(version);
               return true;
            case 23:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               String sessionId = this.getSessionId();
               reply.writeNoException();
               reply.writeString(sessionId);
               return true;
            case 24:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               String result = this.getResult();
               reply.writeNoException();
               reply.writeString(result);
               return true;
            case 25:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               String error = data.readString();
               this.onError(error);
               reply.writeNoException();
               return true;
            case 26:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               String tts = data.readString();
               this.onTts(tts);
               reply.writeNoException();
               return true;
            case 27:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               // The float is written raw after the header, and Proxy.getProgress reads it back
               // with readFloat.
               float progress = this.getProgress();
               reply.writeNoException();
               reply.writeFloat(progress);
               return true;
            case 28:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               this.onReady();
               reply.writeNoException();
               return true;
            case 29:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               // Five strings in the order lat, lon, altitude, address, city, then the timestamp
               // as a long. Reordering one side without the other would shift every field and
               // misread the long.
               String lat = data.readString();
               String lon = data.readString();
               String altitude = data.readString();
               String address = data.readString();
               String city = data.readString();
               timestamp = data.readLong();
               this.onLocationUpdate(lat, lon, altitude, address, city, timestamp);
               reply.writeNoException();
               return true;
            case 30:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               String poiName = data.readString();
               this.onPoiName(poiName);
               reply.writeNoException();
               return true;
            case 31:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               String speakText = data.readString();
               this.onSpeakText(speakText);
               reply.writeNoException();
               return true;
            case 32:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               boolean active = this.isActive();
               reply.writeNoException();
               // The boolean result is sent as 1 or 0.
               reply.writeInt(active ? 1 : 0);
               return true;
            case 33:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               this.onRecordEnd();
               reply.writeNoException();
               return true;
            case 34:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               String appKey = data.readString();
               this.setAppKey(appKey);
               reply.writeNoException();
               return true;
            case 35:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               String cityName = data.readString();
               this.setCity(cityName);
               reply.writeNoException();
               return true;
            case 36:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               this.onTimeout();
               reply.writeNoException();
               return true;
            case 37:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               // enable is read before isOnceCapture, matching Proxy.setEnabled.
               flag = 0 != data.readInt();
               boolean onceCapture = 0 != data.readInt();
               this.setEnabled(flag, onceCapture);
               reply.writeNoException();
               return true;
            case 38:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               this.onStart();
               reply.writeNoException();
               return true;
            case 39:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               String ttsText = data.readString();
               this.onText(ttsText);
               reply.writeNoException();
               return true;
            case 40:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               this.release();
               reply.writeNoException();
               return true;
            case 41:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               this.onCompleted();
               reply.writeNoException();
               return true;
            case 42:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               String userId = data.readString();
               this.setUserId(userId);
               reply.writeNoException();
               return true;
            case 43:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               // Passed through without clamping.
               int percent = data.readInt();
               this.onProgress(percent);
               reply.writeNoException();
               return true;
            case 44:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               SpeechWeatherInfo weatherInfo;
               // Same optional-object framing as the POI cases: the info is read only behind a 1
               // marker and is written back behind a new marker after the call.
               if (0 != data.readInt()) {
                  weatherInfo = com.evrovan.map.speech.sdk.service.SpeechWeatherInfo.CREATOR.createFromParcel(data);
               } else {
                  weatherInfo = null;
               }

               this.onWeather(weatherInfo);
               reply.writeNoException();
               if (weatherInfo != null) {
                  reply.writeInt(1);
                  weatherInfo.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
               } else {
                  reply.writeInt(0);
               }

               return true;
            case 45:
               data.enforceInterface("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               SpeechTrafficRestrictionInfo restrictionInfo;
               // The restriction info is read and echoed with the same 1 or 0 framing as the
               // weather case, so the Proxy can refresh the caller's object.
               if (0 != data.readInt()) {
                  restrictionInfo = SpeechTrafficRestrictionInfo.CREATOR.createFromParcel(data);
               } else {
                  restrictionInfo = null;
               }

               this.onTrafficRestriction(restrictionInfo);
               reply.writeNoException();
               if (restrictionInfo != null) {
                  reply.writeInt(1);
                  restrictionInfo.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
               } else {
                  reply.writeInt(0);
               }

               return true;
            // Answers with the descriptor and does not call enforceInterface, because the caller
            // is asking which interface this binder implements.
            case IBinder.INTERFACE_TRANSACTION:
               reply.writeString("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               return true;
            default:
               // Unlisted codes, including any above 45, go to Binder.onTransact, which handles
               // the framework's own codes and otherwise returns false.
               return super.onTransact(code, data, reply, flags);
         }
      }

      /**
       * Forwards calls over the remote binder; falls back to the default implementation when the transaction is not handled.
       */
      private static class Proxy implements SpeechServiceListener {
         /**
          * The binder that every call is sent through. asBinder returns it too, so passing this
          * Proxy on hands over the underlying remote binder rather than a new one.
          */
         private IBinder remote;
         /**
          * Fallback read through Stub.getDefaultImpl and shared by all Proxy instances. It is used
          * only when transact returns false. While it is null, every method goes on to read the
          * reply.
          */
         public static SpeechServiceListener sDefaultImpl;

         Proxy(IBinder remote) {
            this.remote = remote;
         }

         public IBinder asBinder() {
            return this.remote;
         }

         /**
          * Pattern shared by the Proxy methods: obtain pooled request and reply parcels, write the
          * token and arguments, transact synchronously with flags 0, and then read the reply. When
          * transact returns false and a default implementation exists, the same call runs on that
          * implementation instead. The finally block recycles both parcels on every path,
          * including exceptions and early returns.
          */
         public void onReady() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               // The token must come first, because the receiver's enforceInterface checks it
               // before any argument is read.
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               // Code 28 must match the case in Stub.onTransact that calls onReady. A mismatched
               // number would run a different method with misread arguments.
               if (!this.remote.transact(28, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().onReady();
               } else {
                  // readException rethrows an exception that the receiver reported in the reply.
                  // Otherwise it consumes the no-exception header.
                  _reply.readException();
               }

            } finally {
               // Recycling returns both parcels to the pool, so they must not be touched after
               // this point.
               _reply.recycle();
               _data.recycle();
            }
         }

         /**
          * Code 1 with no arguments; the only reply content is the exception header.
          */
         public void onBegin() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               if (!this.remote.transact(1, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().onBegin();
               } else {
                  _reply.readException();
               }

            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         /**
          * Code 2, the same bare call shape as onBegin.
          */
         public void onEnd() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               if (!this.remote.transact(2, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().onEnd();
               } else {
                  _reply.readException();
               }

            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         /**
          * Code 7, no arguments.
          */
         public void onFinish() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               if (!this.remote.transact(7, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().onFinish();
               } else {
                  _reply.readException();
               }

            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         /**
          * Code 6, no arguments.
          */
         public void onCancel() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               if (!this.remote.transact(6, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().onCancel();
               } else {
                  _reply.readException();
               }

            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         /**
          * Code 3, no arguments.
          */
         public void onStop() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               if (!this.remote.transact(3, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().onStop();
               } else {
                  _reply.readException();
               }

            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         /**
          * Code 4, no arguments.
          */
         public void onPause() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               if (!this.remote.transact(4, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().onPause();
               } else {
                  _reply.readException();
               }

            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         /**
          * Code 5, no arguments.
          */
         public void onResume() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               if (!this.remote.transact(5, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().onResume();
               } else {
                  _reply.readException();
               }

            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         public void onError(String result) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               // The string is written after the token, and a null result is carried as null.
               _data.writeString(result);
               if (!this.remote.transact(25, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().onError(result);
               } else {
                  _reply.readException();
               }

            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         /**
          * Code 26 with one string. The reply carries nothing but the exception header.
          */
         public void onTts(String result) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               _data.writeString(result);
               if (!this.remote.transact(26, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().onTts(result);
               } else {
                  _reply.readException();
               }

            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         public void onProgress(int percent) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               // The int is written unchecked, matching the receiver, which reads it unchecked.
               _data.writeInt(percent);
               if (!this.remote.transact(43, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().onProgress(percent);
               } else {
                  _reply.readException();
               }

            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         /**
          * Code 41, no arguments.
          */
         public void onCompleted() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               if (!this.remote.transact(41, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().onCompleted();
               } else {
                  _reply.readException();
               }

            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         /**
          * Code 36, no arguments.
          */
         public void onTimeout() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               if (!this.remote.transact(36, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().onTimeout();
               } else {
                  _reply.readException();
               }

            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         /**
          * Returns the receiver's handled flag and, through the reply, refreshes the caller's info
          * object. When the remote side does not handle the call, the method returns whatever the
          * default implementation returns.
          */
         public boolean onSemantic(SpeechSemanticInfo info) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            boolean _result;
            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               boolean handled;
               if (info != null) {
                  _data.writeInt(1);
                  // Flags 0 mean a plain write, since this is a request rather than a return
                  // value.
                  info.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               // The test is the inverse of the other methods: the reply is read when transact
               // succeeded or when no default implementation is set. The reply holds, in order,
               // the exception header, the handled flag and the optional returned info.
               if (this.remote.transact(11, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  handled = 0 != _reply.readInt();
                  if (0 != _reply.readInt()) {
                     // A marker of 1 is sent back only for an info that was non-null going out.
                     // readFromParcel then overwrites the fields of the caller's own object.
                     info.readFromParcel(_reply);
                  }

                  return handled;
               }

               // Reached only when transact returned false and a default implementation exists;
               // the parcels are still recycled by finally.
               _result = Stub.getDefaultImpl().onSemantic(info);
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public void onStateChanged(boolean isActive, int errorCode) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               // isActive goes out as 1 or 0, ahead of the error code.
               _data.writeInt(isActive ? 1 : 0);
               _data.writeInt(errorCode);
               if (!this.remote.transact(8, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().onStateChanged(isActive, errorCode);
               } else {
                  _reply.readException();
               }

            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         public void onPoi(SpeechPoi speechPoi) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               if (speechPoi != null) {
                  _data.writeInt(1);
                  speechPoi.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               // On the remote path the returned POI is copied into the caller's object by
               // readFromParcel, so the instance the caller passed changes in place.
               if (!this.remote.transact(9, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().onPoi(speechPoi);
               } else {
                  _reply.readException();
                  if (0 != _reply.readInt()) {
                     speechPoi.readFromParcel(_reply);
                  }
               }

            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         public void onPoiIndex(SpeechPoi speechPoi, int index) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               if (speechPoi != null) {
                  _data.writeInt(1);
                  speechPoi.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               // The index is written after the optional POI, because the receiver reads it in
               // that position.
               _data.writeInt(index);
               if (!this.remote.transact(12, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().onPoiIndex(speechPoi, index);
               } else {
                  _reply.readException();
                  if (0 != _reply.readInt()) {
                     speechPoi.readFromParcel(_reply);
                  }
               }

            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         public void onPoiList(List<SpeechPoi> poi, SpeechPoi curPoi, int index) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               // writeTypedList stores the size and then each element behind its own presence
               // flag, so null entries in the list survive the trip.
               _data.writeTypedList(poi);
               if (curPoi != null) {
                  _data.writeInt(1);
                  curPoi.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               _data.writeInt(index);
               if (!this.remote.transact(19, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().onPoiList(poi, curPoi, index);
               } else {
                  _reply.readException();
                  // readTypedList refills the caller's list from the reply, so after the call the
                  // list passed in holds the receiver's version of its elements.
                  _reply.readTypedList(poi, SpeechPoi.CREATOR);
                  if (0 != _reply.readInt()) {
                     // curPoi is refreshed in place only when the receiver marked it present.
                     curPoi.readFromParcel(_reply);
                  }
               }

            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         public void onMessage(int type, String message) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               // The type goes before the message, as case 10 reads them.
               _data.writeInt(type);
               _data.writeString(message);
               if (!this.remote.transact(10, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().onMessage(type, message);
               } else {
                  _reply.readException();
               }

            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         public void onSpeechResult(String text, boolean isFinish, boolean intention) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               _data.writeString(text);
               // Flags are written as 1 or 0 after the text, in the order case 13 reads them.
               _data.writeInt(isFinish ? 1 : 0);
               _data.writeInt(intention ? 1 : 0);
               if (!this.remote.transact(13, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().onSpeechResult(text, isFinish, intention);
               } else {
                  _reply.readException();
               }

            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         public void setRate(float rate) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               // Code 14 carries one float.
               _data.writeFloat(rate);
               if (!this.remote.transact(14, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().setRate(rate);
               } else {
                  _reply.readException();
               }

            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         public void setVolume(double volume) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               // Code 15 carries one double.
               _data.writeDouble(volume);
               if (!this.remote.transact(15, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().setVolume(volume);
               } else {
                  _reply.readException();
               }

            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         public void onAudioData(byte[] data) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               // The array is written with its length, and a null array is marked as such.
               _data.writeByteArray(data);
               if (!this.remote.transact(16, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().onAudioData(data);
               } else {
                  _reply.readException();
                  // Copies the echoed bytes into the caller's array. Parcel.readByteArray throws
                  // when the returned length differs from the array's length, so the receiver must
                  // not resize it.
                  _reply.readByteArray(data);
               }

            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         public void onErrorCode(int errorCode) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               // Code 17 carries one int.
               _data.writeInt(errorCode);
               if (!this.remote.transact(17, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().onErrorCode(errorCode);
               } else {
                  _reply.readException();
               }

            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         public void onHint(String hint) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               // Code 18 carries one string.
               _data.writeString(hint);
               if (!this.remote.transact(18, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().onHint(hint);
               } else {
                  _reply.readException();
               }

            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         public void onErrorMessage(int code, String message) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               // The code precedes the message, matching case 20.
               _data.writeInt(code);
               _data.writeString(message);
               if (!this.remote.transact(20, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().onErrorMessage(code, message);
               } else {
                  _reply.readException();
               }

            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         public void onAnswer(String answer) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               // Code 21 carries one string.
               _data.writeString(answer);
               if (!this.remote.transact(21, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().onAnswer(answer);
               } else {
                  _reply.readException();
               }

            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         /**
          * When the fallback runs, its result is returned from inside try, and finally still
          * recycles the parcels. Otherwise the string is read after the exception header.
          */
         public String getVersion() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            String _result;
            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               if (!this.remote.transact(22, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  _result = Stub.getDefaultImpl().getVersion();
                  return _result;
               }

               _reply.readException();
               _result = _reply.readString();
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         /**
          * Code 23, the same reply shape as getVersion.
          */
         public String getSessionId() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            String _result;
            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               if (!this.remote.transact(23, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  _result = Stub.getDefaultImpl().getSessionId();
                  return _result;
               }

               _reply.readException();
               _result = _reply.readString();
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         /**
          * Code 24; the returned string may be null.
          */
         public String getResult() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            String _result;
            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               if (!this.remote.transact(24, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  _result = Stub.getDefaultImpl().getResult();
                  return _result;
               }

               _reply.readException();
               _result = _reply.readString();
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public float getProgress() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            float _result;
            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               if (!this.remote.transact(27, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  _result = Stub.getDefaultImpl().getProgress();
                  return _result;
               }

               _reply.readException();
               // Read as a float to match the writeFloat in case 27.
               _result = _reply.readFloat();
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         public void setEnabled(boolean enable, boolean isOnceCapture) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               // Example: setEnabled(true, false) writes 1 then 0, which case 37 turns back into
               // true and false.
               _data.writeInt(enable ? 1 : 0);
               _data.writeInt(isOnceCapture ? 1 : 0);
               if (!this.remote.transact(37, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().setEnabled(enable, isOnceCapture);
               } else {
                  _reply.readException();
               }

            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         /**
          * Code 38, no arguments.
          */
         public void onStart() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               if (!this.remote.transact(38, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().onStart();
               } else {
                  _reply.readException();
               }

            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         /**
          * Code 31 carries one string.
          */
         public void onSpeakText(String text) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               _data.writeString(text);
               if (!this.remote.transact(31, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().onSpeakText(text);
               } else {
                  _reply.readException();
               }

            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         public boolean isActive() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            boolean _result;
            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               if (!this.remote.transact(32, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  _result = Stub.getDefaultImpl().isActive();
                  return _result;
               }

               _reply.readException();
               // Any non-zero int counts as true, matching the 1 or 0 written by case 32.
               _result = _reply.readInt() != 0;
            } finally {
               _reply.recycle();
               _data.recycle();
            }

            return _result;
         }

         /**
          * Code 33, no arguments.
          */
         public void onRecordEnd() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               if (!this.remote.transact(33, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().onRecordEnd();
               } else {
                  _reply.readException();
               }

            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         /**
          * Code 34 carries one string, which is passed on unchanged.
          */
         public void setAppKey(String appKey) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               _data.writeString(appKey);
               if (!this.remote.transact(34, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().setAppKey(appKey);
               } else {
                  _reply.readException();
               }

            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         /**
          * Code 35 carries one string.
          */
         public void setCity(String cityName) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               _data.writeString(cityName);
               if (!this.remote.transact(35, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().setCity(cityName);
               } else {
                  _reply.readException();
               }

            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         /**
          * Code 40, no arguments. It is a blocking call like every other method here.
          */
         public void release() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               if (!this.remote.transact(40, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().release();
               } else {
                  _reply.readException();
               }

            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         /**
          * Code 42 carries one string.
          */
         public void setUserId(String id) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               _data.writeString(id);
               if (!this.remote.transact(42, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().setUserId(id);
               } else {
                  _reply.readException();
               }

            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         /**
          * Code 30 carries one string.
          */
         public void onPoiName(String poiName) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               _data.writeString(poiName);
               if (!this.remote.transact(30, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().onPoiName(poiName);
               } else {
                  _reply.readException();
               }

            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         /**
          * Code 39 carries one string.
          */
         public void onText(String ttsText) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               _data.writeString(ttsText);
               if (!this.remote.transact(39, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().onText(ttsText);
               } else {
                  _reply.readException();
               }

            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

         public void onWeather(SpeechWeatherInfo info) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               if (info != null) {
                  _data.writeInt(1);
                  info.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               // Written in the same inverted form as onSemantic: the reply is read when transact
               // succeeded or when no default implementation exists, and otherwise the call goes
               // to the default after the if.
               if (this.remote.transact(44, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                  _reply.readException();
                  if (0 != _reply.readInt()) {
                     // The returned weather info is read into the caller's own object, replacing
                     // its fields in place.
                     info.readFromParcel(_reply);
                  }

                  return;
               }

               Stub.getDefaultImpl().onWeather(info);
            } finally {
               _reply.recycle();
               _data.recycle();
            }

         }

         public void onTrafficRestriction(SpeechTrafficRestrictionInfo info) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               if (info != null) {
                  _data.writeInt(1);
                  info.writeToParcel(_data, 0);
               } else {
                  _data.writeInt(0);
               }

               // Uses the usual test order, but the effect is the same as in onWeather: either the
               // default implementation runs, or the reply is read and the info refreshed in
               // place.
               if (!this.remote.transact(45, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().onTrafficRestriction(info);
               } else {
                  _reply.readException();
                  if (0 != _reply.readInt()) {
                     info.readFromParcel(_reply);
                  }
               }

            } finally {
               _reply.recycle();
               _data.recycle();
            }

         }

         public void onLocationUpdate(String lat, String lon, String altitude, String address, String city, long timestamp) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.evrovan.map.speech.sdk.service.ISpeechServiceListener");
               // Written as lat, lon, altitude, address, city and then the long timestamp, the
               // exact order case 29 reads them back.
               _data.writeString(lat);
               _data.writeString(lon);
               _data.writeString(altitude);
               _data.writeString(address);
               _data.writeString(city);
               _data.writeLong(timestamp);
               if (!this.remote.transact(29, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                  Stub.getDefaultImpl().onLocationUpdate(lat, lon, altitude, address, city, timestamp);
               } else {
                  _reply.readException();
               }

            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }
      }

      /**
       * Returns the static fallback held on Proxy. It is shared across the process, so it applies
       * to every remote binder of this interface and not just one.
       */
      public static SpeechServiceListener getDefaultImpl() {
         return SpeechServiceListener.Stub.Proxy.sDefaultImpl;
      }
   }
}
