// Generated-style protobuf-java 2.5 lite classes (GeneratedMessageLite) for ReGeocodeMessage.
package com.evrovan.map.mobile.bus.view.pb;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import com.evrovan.map.protos.CommonDefMessage;

public final class ReGeocodeMessage {
  private ReGeocodeMessage() {}
  public static void registerAllExtensions(ExtensionRegistryLite registry) {}
  public interface ServiceResultOrBuilder extends MessageLiteOrBuilder {
    boolean hasRet();
    int getRet();
    boolean hasMsg();
    String getMsg();
    boolean hasResponse();
    ReGeocodeMessage.ServiceResult.Response getResponse();
  }
  public static final class ServiceResult extends GeneratedMessageLite implements ServiceResultOrBuilder {
    private ServiceResult(Builder builder) { super(builder); }
    private ServiceResult(boolean noInit) {}
    private static final ServiceResult defaultInstance;
    public static ServiceResult getDefaultInstance() { return defaultInstance; }
    public ServiceResult getDefaultInstanceForType() { return defaultInstance; }
    public interface AddressOrBuilder extends MessageLiteOrBuilder {
      boolean hasName();
      String getName();
      boolean hasCity();
      String getCity();
      boolean hasDistrict();
      String getDistrict();
      boolean hasAddress();
      String getAddress();
      boolean hasRoad();
      String getRoad();
    }
    public static final class Address extends GeneratedMessageLite implements AddressOrBuilder {
      private Address(Builder builder) { super(builder); }
      private Address(boolean noInit) {}
      private static final Address defaultInstance;
      public static Address getDefaultInstance() { return defaultInstance; }
      public Address getDefaultInstanceForType() { return defaultInstance; }
      private int bitField0_;
      public static final int NAME_FIELD_NUMBER = 1;
      private String name_;
      public boolean hasName() { return (bitField0_ & 0x00000001) != 0; }
      public String getName() { return name_; }
      public static final int CITY_FIELD_NUMBER = 2;
      private String city_;
      public boolean hasCity() { return (bitField0_ & 0x00000002) != 0; }
      public String getCity() { return city_; }
      public static final int DISTRICT_FIELD_NUMBER = 3;
      private String district_;
      public boolean hasDistrict() { return (bitField0_ & 0x00000004) != 0; }
      public String getDistrict() { return district_; }
      public static final int ADDRESS_FIELD_NUMBER = 4;
      private String address_;
      public boolean hasAddress() { return (bitField0_ & 0x00000008) != 0; }
      public String getAddress() { return address_; }
      public static final int ROAD_FIELD_NUMBER = 5;
      private String road_;
      public boolean hasRoad() { return (bitField0_ & 0x00000010) != 0; }
      public String getRoad() { return road_; }
      private void initFields() {
        name_ = "";
        city_ = "";
        district_ = "";
        address_ = "";
        road_ = "";
      }
      public final boolean isInitialized() { return true; }
      public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) output.writeString(1, name_);
        if ((bitField0_ & 0x00000002) != 0) output.writeString(2, city_);
        if ((bitField0_ & 0x00000004) != 0) output.writeString(3, district_);
        if ((bitField0_ & 0x00000008) != 0) output.writeString(4, address_);
        if ((bitField0_ & 0x00000010) != 0) output.writeString(5, road_);
      }
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(1, name_);
        if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, city_);
        if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeStringSize(3, district_);
        if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeStringSize(4, address_);
        if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeStringSize(5, road_);
        memoizedSerializedSize = size;
        return size;
      }
      public static Address parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Address parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Address parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Address parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Address parseDelimitedFrom(InputStream input) throws IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(Address prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends GeneratedMessageLite.Builder<Address, Builder> implements AddressOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          name_ = "";
          city_ = "";
          district_ = "";
          address_ = "";
          road_ = "";
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public Address getDefaultInstanceForType() { return Address.getDefaultInstance(); }
        public Address build() { return buildPartial(); }
        public Address buildPartial() {
          Address result = new Address(this);
          result.name_ = name_;
          result.city_ = city_;
          result.district_ = district_;
          result.address_ = address_;
          result.road_ = road_;
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(Address other) {
          if (other == Address.getDefaultInstance()) return this;
          if (other.hasName()) setName(other.getName());
          if (other.hasCity()) setCity(other.getCity());
          if (other.hasDistrict()) setDistrict(other.getDistrict());
          if (other.hasAddress()) setAddress(other.getAddress());
          if (other.hasRoad()) setRoad(other.getRoad());
          return this;
        }
        public final boolean isInitialized() { return true; }
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0: return this;
              default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
              case 10: bitField0_ |= 0x00000001; name_ = input.readString(); break;
              case 18: bitField0_ |= 0x00000002; city_ = input.readString(); break;
              case 26: bitField0_ |= 0x00000004; district_ = input.readString(); break;
              case 34: bitField0_ |= 0x00000008; address_ = input.readString(); break;
              case 42: bitField0_ |= 0x00000010; road_ = input.readString(); break;
            }
          }
        }
        private int bitField0_;
        private String name_ = "";
        public boolean hasName() { return (bitField0_ & 0x00000001) != 0; }
        public String getName() { return name_; }
        public Builder setName(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; name_ = value; return this; }
        public Builder clearName() { name_ = ""; bitField0_ &= ~0x00000001; return this; }
        private String city_ = "";
        public boolean hasCity() { return (bitField0_ & 0x00000002) != 0; }
        public String getCity() { return city_; }
        public Builder setCity(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; city_ = value; return this; }
        public Builder clearCity() { city_ = ""; bitField0_ &= ~0x00000002; return this; }
        private String district_ = "";
        public boolean hasDistrict() { return (bitField0_ & 0x00000004) != 0; }
        public String getDistrict() { return district_; }
        public Builder setDistrict(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; district_ = value; return this; }
        public Builder clearDistrict() { district_ = ""; bitField0_ &= ~0x00000004; return this; }
        private String address_ = "";
        public boolean hasAddress() { return (bitField0_ & 0x00000008) != 0; }
        public String getAddress() { return address_; }
        public Builder setAddress(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; address_ = value; return this; }
        public Builder clearAddress() { address_ = ""; bitField0_ &= ~0x00000008; return this; }
        private String road_ = "";
        public boolean hasRoad() { return (bitField0_ & 0x00000010) != 0; }
        public String getRoad() { return road_; }
        public Builder setRoad(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000010; road_ = value; return this; }
        public Builder clearRoad() { road_ = ""; bitField0_ &= ~0x00000010; return this; }
      }
      static {
        defaultInstance = new Address(true);
        defaultInstance.initFields();
      }
    }
    public interface POIOrBuilder extends MessageLiteOrBuilder {
      boolean hasCaption();
      String getCaption();
      boolean hasAddress();
      String getAddress();
      boolean hasPoint();
      CommonDefMessage.Point getPoint();
    }
    public static final class POI extends GeneratedMessageLite implements POIOrBuilder {
      private POI(Builder builder) { super(builder); }
      private POI(boolean noInit) {}
      private static final POI defaultInstance;
      public static POI getDefaultInstance() { return defaultInstance; }
      public POI getDefaultInstanceForType() { return defaultInstance; }
      private int bitField0_;
      public static final int CAPTION_FIELD_NUMBER = 1;
      private String caption_;
      public boolean hasCaption() { return (bitField0_ & 0x00000001) != 0; }
      public String getCaption() { return caption_; }
      public static final int ADDRESS_FIELD_NUMBER = 2;
      private String address_;
      public boolean hasAddress() { return (bitField0_ & 0x00000002) != 0; }
      public String getAddress() { return address_; }
      public static final int POINT_FIELD_NUMBER = 3;
      private CommonDefMessage.Point point_;
      public boolean hasPoint() { return (bitField0_ & 0x00000004) != 0; }
      public CommonDefMessage.Point getPoint() { return point_; }
      private void initFields() {
        caption_ = "";
        address_ = "";
        point_ = CommonDefMessage.Point.getDefaultInstance();
      }
      public final boolean isInitialized() { return true; }
      public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) output.writeString(1, caption_);
        if ((bitField0_ & 0x00000002) != 0) output.writeString(2, address_);
        if ((bitField0_ & 0x00000004) != 0) output.writeMessage(3, point_);
      }
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeStringSize(1, caption_);
        if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, address_);
        if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeMessageSize(3, point_);
        memoizedSerializedSize = size;
        return size;
      }
      public static POI parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static POI parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static POI parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static POI parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static POI parseDelimitedFrom(InputStream input) throws IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(POI prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends GeneratedMessageLite.Builder<POI, Builder> implements POIOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          caption_ = "";
          address_ = "";
          point_ = CommonDefMessage.Point.getDefaultInstance();
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public POI getDefaultInstanceForType() { return POI.getDefaultInstance(); }
        public POI build() { return buildPartial(); }
        public POI buildPartial() {
          POI result = new POI(this);
          result.caption_ = caption_;
          result.address_ = address_;
          result.point_ = point_;
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(POI other) {
          if (other == POI.getDefaultInstance()) return this;
          if (other.hasCaption()) setCaption(other.getCaption());
          if (other.hasAddress()) setAddress(other.getAddress());
          if (other.hasPoint()) mergePoint(other.getPoint());
          return this;
        }
        public final boolean isInitialized() { return true; }
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0: return this;
              default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
              case 10: bitField0_ |= 0x00000001; caption_ = input.readString(); break;
              case 18: bitField0_ |= 0x00000002; address_ = input.readString(); break;
              case 26: {
                CommonDefMessage.Point.Builder sub = CommonDefMessage.Point.newBuilder();
                if (hasPoint()) sub.mergeFrom(getPoint());
                input.readMessage(sub, extensionRegistry);
                setPoint(sub.buildPartial());
                break;
              }
            }
          }
        }
        private int bitField0_;
        private String caption_ = "";
        public boolean hasCaption() { return (bitField0_ & 0x00000001) != 0; }
        public String getCaption() { return caption_; }
        public Builder setCaption(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; caption_ = value; return this; }
        public Builder clearCaption() { caption_ = ""; bitField0_ &= ~0x00000001; return this; }
        private String address_ = "";
        public boolean hasAddress() { return (bitField0_ & 0x00000002) != 0; }
        public String getAddress() { return address_; }
        public Builder setAddress(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; address_ = value; return this; }
        public Builder clearAddress() { address_ = ""; bitField0_ &= ~0x00000002; return this; }
        private CommonDefMessage.Point point_ = CommonDefMessage.Point.getDefaultInstance();
        public boolean hasPoint() { return (bitField0_ & 0x00000004) != 0; }
        public CommonDefMessage.Point getPoint() { return point_; }
        public Builder setPoint(CommonDefMessage.Point value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; point_ = value; return this; }
        public Builder setPoint(CommonDefMessage.Point.Builder builderForValue) { point_ = builderForValue.build(); bitField0_ |= 0x00000004; return this; }
        public Builder mergePoint(CommonDefMessage.Point value) {
          point_ = ((bitField0_ & 0x00000004) != 0) && point_ != CommonDefMessage.Point.getDefaultInstance() ? CommonDefMessage.Point.newBuilder(point_).mergeFrom(value).buildPartial() : value;
          bitField0_ |= 0x00000004; return this;
        }
        public Builder clearPoint() { point_ = CommonDefMessage.Point.getDefaultInstance(); bitField0_ &= ~0x00000004; return this; }
      }
      static {
        defaultInstance = new POI(true);
        defaultInstance.initFields();
      }
    }
    public interface ResponseOrBuilder extends MessageLiteOrBuilder {
      boolean hasAddress();
      ReGeocodeMessage.ServiceResult.Address getAddress();
      List<CommonDefMessage.AroundStopInfo> getAroundStopsList();
      int getAroundStopsCount();
      CommonDefMessage.AroundStopInfo getAroundStops(int index);
      List<ReGeocodeMessage.ServiceResult.POI> getPoisList();
      int getPoisCount();
      ReGeocodeMessage.ServiceResult.POI getPois(int index);
    }
    public static final class Response extends GeneratedMessageLite implements ResponseOrBuilder {
      private Response(Builder builder) { super(builder); }
      private Response(boolean noInit) {}
      private static final Response defaultInstance;
      public static Response getDefaultInstance() { return defaultInstance; }
      public Response getDefaultInstanceForType() { return defaultInstance; }
      private int bitField0_;
      public static final int ADDRESS_FIELD_NUMBER = 1;
      private ReGeocodeMessage.ServiceResult.Address address_;
      public boolean hasAddress() { return (bitField0_ & 0x00000001) != 0; }
      public ReGeocodeMessage.ServiceResult.Address getAddress() { return address_; }
      public static final int AROUND_STOPS_FIELD_NUMBER = 2;
      private List<CommonDefMessage.AroundStopInfo> aroundStops_;
      public List<CommonDefMessage.AroundStopInfo> getAroundStopsList() { return aroundStops_; }
      public int getAroundStopsCount() { return aroundStops_.size(); }
      public CommonDefMessage.AroundStopInfo getAroundStops(int index) { return aroundStops_.get(index); }
      public static final int POIS_FIELD_NUMBER = 3;
      private List<ReGeocodeMessage.ServiceResult.POI> pois_;
      public List<ReGeocodeMessage.ServiceResult.POI> getPoisList() { return pois_; }
      public int getPoisCount() { return pois_.size(); }
      public ReGeocodeMessage.ServiceResult.POI getPois(int index) { return pois_.get(index); }
      private void initFields() {
        address_ = ReGeocodeMessage.ServiceResult.Address.getDefaultInstance();
        aroundStops_ = Collections.emptyList();
        pois_ = Collections.emptyList();
      }
      public final boolean isInitialized() { return true; }
      public void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) output.writeMessage(1, address_);
        for (int i = 0; i < aroundStops_.size(); i++) output.writeMessage(2, aroundStops_.get(i));
        for (int i = 0; i < pois_.size(); i++) output.writeMessage(3, pois_.get(i));
      }
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeMessageSize(1, address_);
        for (int i = 0; i < aroundStops_.size(); i++) size += CodedOutputStream.computeMessageSize(2, aroundStops_.get(i));
        for (int i = 0; i < pois_.size(); i++) size += CodedOutputStream.computeMessageSize(3, pois_.get(i));
        memoizedSerializedSize = size;
        return size;
      }
      public static Response parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Response parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Response parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Response parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
      public static Response parseDelimitedFrom(InputStream input) throws IOException {
        Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
      }
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(Response prototype) { return newBuilder().mergeFrom(prototype); }
      public Builder toBuilder() { return newBuilder(this); }
      public static final class Builder extends GeneratedMessageLite.Builder<Response, Builder> implements ResponseOrBuilder {
        private Builder() {}
        public Builder clear() {
          super.clear();
          address_ = ReGeocodeMessage.ServiceResult.Address.getDefaultInstance();
          aroundStops_ = new ArrayList<CommonDefMessage.AroundStopInfo>();
          pois_ = new ArrayList<ReGeocodeMessage.ServiceResult.POI>();
          bitField0_ = 0;
          return this;
        }
        public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
        public Response getDefaultInstanceForType() { return Response.getDefaultInstance(); }
        public Response build() { return buildPartial(); }
        public Response buildPartial() {
          Response result = new Response(this);
          result.address_ = address_;
          result.aroundStops_ = Collections.unmodifiableList(new ArrayList<CommonDefMessage.AroundStopInfo>(aroundStops_));
          result.pois_ = Collections.unmodifiableList(new ArrayList<ReGeocodeMessage.ServiceResult.POI>(pois_));
          result.bitField0_ = bitField0_;
          return result;
        }
        public Builder mergeFrom(Response other) {
          if (other == Response.getDefaultInstance()) return this;
          if (other.hasAddress()) mergeAddress(other.getAddress());
          aroundStops_.addAll(other.aroundStops_);
          pois_.addAll(other.pois_);
          return this;
        }
        public final boolean isInitialized() { return true; }
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0: return this;
              default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
              case 10: {
                ReGeocodeMessage.ServiceResult.Address.Builder sub = ReGeocodeMessage.ServiceResult.Address.newBuilder();
                if (hasAddress()) sub.mergeFrom(getAddress());
                input.readMessage(sub, extensionRegistry);
                setAddress(sub.buildPartial());
                break;
              }
              case 18: {
                CommonDefMessage.AroundStopInfo.Builder sub = CommonDefMessage.AroundStopInfo.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addAroundStops(sub.buildPartial());
                break;
              }
              case 26: {
                ReGeocodeMessage.ServiceResult.POI.Builder sub = ReGeocodeMessage.ServiceResult.POI.newBuilder();
                input.readMessage(sub, extensionRegistry);
                addPois(sub.buildPartial());
                break;
              }
            }
          }
        }
        private int bitField0_;
        private ReGeocodeMessage.ServiceResult.Address address_ = ReGeocodeMessage.ServiceResult.Address.getDefaultInstance();
        public boolean hasAddress() { return (bitField0_ & 0x00000001) != 0; }
        public ReGeocodeMessage.ServiceResult.Address getAddress() { return address_; }
        public Builder setAddress(ReGeocodeMessage.ServiceResult.Address value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; address_ = value; return this; }
        public Builder setAddress(ReGeocodeMessage.ServiceResult.Address.Builder builderForValue) { address_ = builderForValue.build(); bitField0_ |= 0x00000001; return this; }
        public Builder mergeAddress(ReGeocodeMessage.ServiceResult.Address value) {
          address_ = ((bitField0_ & 0x00000001) != 0) && address_ != ReGeocodeMessage.ServiceResult.Address.getDefaultInstance() ? ReGeocodeMessage.ServiceResult.Address.newBuilder(address_).mergeFrom(value).buildPartial() : value;
          bitField0_ |= 0x00000001; return this;
        }
        public Builder clearAddress() { address_ = ReGeocodeMessage.ServiceResult.Address.getDefaultInstance(); bitField0_ &= ~0x00000001; return this; }
        private List<CommonDefMessage.AroundStopInfo> aroundStops_ = new ArrayList<CommonDefMessage.AroundStopInfo>();
        public List<CommonDefMessage.AroundStopInfo> getAroundStopsList() { return Collections.unmodifiableList(aroundStops_); }
        public int getAroundStopsCount() { return aroundStops_.size(); }
        public CommonDefMessage.AroundStopInfo getAroundStops(int index) { return aroundStops_.get(index); }
        public Builder setAroundStops(int index, CommonDefMessage.AroundStopInfo value) { if (value == null) throw new NullPointerException(); aroundStops_.set(index, value); return this; }
        public Builder addAroundStops(CommonDefMessage.AroundStopInfo value) { if (value == null) throw new NullPointerException(); aroundStops_.add(value); return this; }
        public Builder addAroundStops(CommonDefMessage.AroundStopInfo.Builder builderForValue) { aroundStops_.add(builderForValue.build()); return this; }
        public Builder addAllAroundStops(java.lang.Iterable<? extends CommonDefMessage.AroundStopInfo> values) { addAll(values, aroundStops_); return this; }
        public Builder clearAroundStops() { aroundStops_.clear(); return this; }
        private List<ReGeocodeMessage.ServiceResult.POI> pois_ = new ArrayList<ReGeocodeMessage.ServiceResult.POI>();
        public List<ReGeocodeMessage.ServiceResult.POI> getPoisList() { return Collections.unmodifiableList(pois_); }
        public int getPoisCount() { return pois_.size(); }
        public ReGeocodeMessage.ServiceResult.POI getPois(int index) { return pois_.get(index); }
        public Builder setPois(int index, ReGeocodeMessage.ServiceResult.POI value) { if (value == null) throw new NullPointerException(); pois_.set(index, value); return this; }
        public Builder addPois(ReGeocodeMessage.ServiceResult.POI value) { if (value == null) throw new NullPointerException(); pois_.add(value); return this; }
        public Builder addPois(ReGeocodeMessage.ServiceResult.POI.Builder builderForValue) { pois_.add(builderForValue.build()); return this; }
        public Builder addAllPois(java.lang.Iterable<? extends ReGeocodeMessage.ServiceResult.POI> values) { addAll(values, pois_); return this; }
        public Builder clearPois() { pois_.clear(); return this; }
      }
      static {
        defaultInstance = new Response(true);
        defaultInstance.initFields();
      }
    }
    private int bitField0_;
    public static final int RET_FIELD_NUMBER = 1;
    private int ret_;
    public boolean hasRet() { return (bitField0_ & 0x00000001) != 0; }
    public int getRet() { return ret_; }
    public static final int MSG_FIELD_NUMBER = 2;
    private String msg_;
    public boolean hasMsg() { return (bitField0_ & 0x00000002) != 0; }
    public String getMsg() { return msg_; }
    public static final int RESPONSE_FIELD_NUMBER = 3;
    private ReGeocodeMessage.ServiceResult.Response response_;
    public boolean hasResponse() { return (bitField0_ & 0x00000004) != 0; }
    public ReGeocodeMessage.ServiceResult.Response getResponse() { return response_; }
    private void initFields() {
      ret_ = 0;
      msg_ = "";
      response_ = ReGeocodeMessage.ServiceResult.Response.getDefaultInstance();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, ret_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, msg_);
      if ((bitField0_ & 0x00000004) != 0) output.writeMessage(3, response_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, ret_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, msg_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeMessageSize(3, response_);
      memoizedSerializedSize = size;
      return size;
    }
    public static ServiceResult parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ServiceResult parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ServiceResult parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ServiceResult parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static ServiceResult parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ServiceResult prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<ServiceResult, Builder> implements ServiceResultOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        ret_ = 0;
        msg_ = "";
        response_ = ReGeocodeMessage.ServiceResult.Response.getDefaultInstance();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public ServiceResult getDefaultInstanceForType() { return ServiceResult.getDefaultInstance(); }
      public ServiceResult build() { return buildPartial(); }
      public ServiceResult buildPartial() {
        ServiceResult result = new ServiceResult(this);
        result.ret_ = ret_;
        result.msg_ = msg_;
        result.response_ = response_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(ServiceResult other) {
        if (other == ServiceResult.getDefaultInstance()) return this;
        if (other.hasRet()) setRet(other.getRet());
        if (other.hasMsg()) setMsg(other.getMsg());
        if (other.hasResponse()) mergeResponse(other.getResponse());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: bitField0_ |= 0x00000001; ret_ = input.readInt32(); break;
            case 18: bitField0_ |= 0x00000002; msg_ = input.readString(); break;
            case 26: {
              ReGeocodeMessage.ServiceResult.Response.Builder sub = ReGeocodeMessage.ServiceResult.Response.newBuilder();
              if (hasResponse()) sub.mergeFrom(getResponse());
              input.readMessage(sub, extensionRegistry);
              setResponse(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private int ret_ = 0;
      public boolean hasRet() { return (bitField0_ & 0x00000001) != 0; }
      public int getRet() { return ret_; }
      public Builder setRet(int value) { bitField0_ |= 0x00000001; ret_ = value; return this; }
      public Builder clearRet() { ret_ = 0; bitField0_ &= ~0x00000001; return this; }
      private String msg_ = "";
      public boolean hasMsg() { return (bitField0_ & 0x00000002) != 0; }
      public String getMsg() { return msg_; }
      public Builder setMsg(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; msg_ = value; return this; }
      public Builder clearMsg() { msg_ = ""; bitField0_ &= ~0x00000002; return this; }
      private ReGeocodeMessage.ServiceResult.Response response_ = ReGeocodeMessage.ServiceResult.Response.getDefaultInstance();
      public boolean hasResponse() { return (bitField0_ & 0x00000004) != 0; }
      public ReGeocodeMessage.ServiceResult.Response getResponse() { return response_; }
      public Builder setResponse(ReGeocodeMessage.ServiceResult.Response value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000004; response_ = value; return this; }
      public Builder setResponse(ReGeocodeMessage.ServiceResult.Response.Builder builderForValue) { response_ = builderForValue.build(); bitField0_ |= 0x00000004; return this; }
      public Builder mergeResponse(ReGeocodeMessage.ServiceResult.Response value) {
        response_ = ((bitField0_ & 0x00000004) != 0) && response_ != ReGeocodeMessage.ServiceResult.Response.getDefaultInstance() ? ReGeocodeMessage.ServiceResult.Response.newBuilder(response_).mergeFrom(value).buildPartial() : value;
        bitField0_ |= 0x00000004; return this;
      }
      public Builder clearResponse() { response_ = ReGeocodeMessage.ServiceResult.Response.getDefaultInstance(); bitField0_ &= ~0x00000004; return this; }
    }
    static {
      defaultInstance = new ServiceResult(true);
      defaultInstance.initFields();
    }
  }
}
