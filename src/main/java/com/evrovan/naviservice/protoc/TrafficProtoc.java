/*
 * Defines two protocol buffer lite message types, TrafficResult and RouteUpdateRule. Each has an
 * immutable message class, a mutable Builder and a read interface shared by both. Data comes in
 * through the static parseFrom methods, which stream tags into a fresh Builder's mergeFrom and
 * finish with buildParsed. Data goes out through writeTo, which first memoizes getSerializedSize.
 * Presence of singular fields is kept in bit masks whose layout differs between a TrafficResult
 * Builder and its message, and buildPartial converts one layout to the other. Each type's default
 * instance is created in a static block and serves as the empty value and as a shortcut in merges.
 */
package com.evrovan.naviservice.protoc;

/**
 * Only a namespace for the nested message types; it cannot be instantiated, so everything is
 * reached through its static members.
 */
public final class TrafficProtoc {
  private TrafficProtoc() {}
  /**
   * Does nothing because no extensions are declared for these messages, so callers may pass any
   * registry without effect.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Lets code that only reads fields accept either a built TrafficResult or its Builder. Each
   * singular field pairs a has method with a getter. The getter of an unset field returns its
   * default, such as Status.OK, an empty string or zero, so use the has method to tell an explicit
   * default from an absent value.
   */
  public interface TrafficResultOrBuilder
      extends com.google.protobuf.MessageLiteOrBuilder {
    
    // optional .Status status = 1;
    boolean hasStatus();
    CommonProtoc.Status getStatus();
    
    // optional string errorMessage = 2;
    boolean hasErrorMessage();
    String getErrorMessage();
    
    // optional string LogID = 3;
    boolean hasLogID();
    String getLogID();
    
    // repeated .TrafficInfo trafficInfo = 20;
    java.util.List<CommonProtoc.TrafficInfo> 
        getTrafficInfoList();
    /**
     * The index must lie in [0, getTrafficInfoCount()); otherwise the backing java.util.List
     * throws IndexOutOfBoundsException.
     */
    CommonProtoc.TrafficInfo getTrafficInfo(int index);
    int getTrafficInfoCount();
    
    // repeated .RouteUpdateRule routeUpdateRule = 23;
    java.util.List<RouteUpdateRule> 
        getRouteUpdateRuleList();
    RouteUpdateRule getRouteUpdateRule(int index);
    int getRouteUpdateRuleCount();
    
    // optional int32 savedTimeMs = 30;
    boolean hasSavedTimeMs();
    int getSavedTimeMs();
    
    // optional .NaviPoint forkPoint = 31;
    boolean hasForkPoint();
    RouteProtoc.NaviPoint getForkPoint();
    
    // optional int32 reliabilityPercent = 32;
    boolean hasReliabilityPercent();
    int getReliabilityPercent();
    
    // optional .PathResult optimalPath = 40;
    boolean hasOptimalPath();
    RouteProtoc.PathResult getOptimalPath();
  }
  /**
   * Instances come only from the Builder or the static default. After buildPartial hands over the
   * fields, the public API never changes their values, although the string getters may swap a
   * field between its String and ByteString forms.
   */
  public static final class TrafficResult extends
      com.google.protobuf.GeneratedMessageLite
      implements TrafficResultOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use TrafficResult.newBuilder() to construct.
    private TrafficResult(Builder builder) {
      super(builder);
    }
    /**
     * Used only by the static block to create the default instance. It skips field setup so the
     * block can run initFields afterwards, and it leaves bitField0_ at zero.
     */
    private TrafficResult(boolean noInit) {}
    
    private static final TrafficResult defaultInstance;
    /**
     * Shared empty message; Builder.mergeFrom compares against it by reference to return early
     * when there is nothing to copy.
     */
    public static TrafficResult getDefaultInstance() {
      return defaultInstance;
    }
    
    public TrafficResult getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    /**
     * Presence bits in message layout: 0x01 status, 0x02 errorMessage, 0x04 LogID, 0x08
     * savedTimeMs, 0x10 forkPoint, 0x20 reliabilityPercent, 0x40 optimalPath. Repeated fields have
     * no bit, since their list size shows presence. The Builder uses a wider layout, which
     * buildPartial converts.
     */
    private int bitField0_;
    // optional .Status status = 1;
    public static final int STATUS_FIELD_NUMBER = 1;
    private CommonProtoc.Status status_;
    public boolean hasStatus() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public CommonProtoc.Status getStatus() {
      return status_;
    }
    
    // optional string errorMessage = 2;
    public static final int ERRORMESSAGE_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString. Parsing stores raw bytes, getErrorMessage converts
     * them to a String, and getErrorMessageBytes converts back for serialization, each caching its
     * result in this field.
     */
    private Object errorMessage_;
    public boolean hasErrorMessage() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Decodes lazily. The String is cached only when the bytes are valid UTF-8, so malformed input
     * keeps its original bytes for re-serialization; in that case every call decodes again and
     * returns text with replacement characters.
     */
    public String getErrorMessage() {
      Object ref = errorMessage_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          errorMessage_ = s;
        }
        return s;
      }
    }
    /**
     * Used by getSerializedSize and writeTo. Because the encoded ByteString is cached here, the
     * size computed earlier and the bytes written later come from the same object.
     */
    private com.google.protobuf.ByteString getErrorMessageBytes() {
      Object ref = errorMessage_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        errorMessage_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // optional string LogID = 3;
    public static final int LOGID_FIELD_NUMBER = 3;
    /**
     * Same String-or-ByteString caching rules as errorMessage_.
     */
    private Object logID_;
    public boolean hasLogID() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public String getLogID() {
      Object ref = logID_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          logID_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getLogIDBytes() {
      Object ref = logID_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        logID_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // repeated .TrafficInfo trafficInfo = 20;
    public static final int TRAFFICINFO_FIELD_NUMBER = 20;
    /**
     * Never null. initFields sets an empty list, and buildPartial hands over either an
     * unmodifiable wrapper or a list that the Builder did not own, which is an empty list or
     * another built message's list. Callers therefore cannot add to it through this message.
     */
    private java.util.List<CommonProtoc.TrafficInfo> trafficInfo_;
    public java.util.List<CommonProtoc.TrafficInfo> getTrafficInfoList() {
      return trafficInfo_;
    }
    /**
     * Returns the same list typed to the read interface; the elements are already built messages.
     */
    public java.util.List<? extends CommonProtoc.TrafficInfoOrBuilder> 
        getTrafficInfoOrBuilderList() {
      return trafficInfo_;
    }
    public int getTrafficInfoCount() {
      return trafficInfo_.size();
    }
    public CommonProtoc.TrafficInfo getTrafficInfo(int index) {
      return trafficInfo_.get(index);
    }
    public CommonProtoc.TrafficInfoOrBuilder getTrafficInfoOrBuilder(
        int index) {
      return trafficInfo_.get(index);
    }
    
    // repeated .RouteUpdateRule routeUpdateRule = 23;
    public static final int ROUTEUPDATERULE_FIELD_NUMBER = 23;
    /**
     * Same ownership rules as trafficInfo_, using the Builder's 0x10 bit.
     */
    private java.util.List<RouteUpdateRule> routeUpdateRule_;
    public java.util.List<RouteUpdateRule> getRouteUpdateRuleList() {
      return routeUpdateRule_;
    }
    public java.util.List<? extends RouteUpdateRuleOrBuilder> 
        getRouteUpdateRuleOrBuilderList() {
      return routeUpdateRule_;
    }
    public int getRouteUpdateRuleCount() {
      return routeUpdateRule_.size();
    }
    public RouteUpdateRule getRouteUpdateRule(int index) {
      return routeUpdateRule_.get(index);
    }
    public RouteUpdateRuleOrBuilder getRouteUpdateRuleOrBuilder(
        int index) {
      return routeUpdateRule_.get(index);
    }
    
    // optional int32 savedTimeMs = 30;
    public static final int SAVEDTIMEMS_FIELD_NUMBER = 30;
    private int savedTimeMs_;
    public boolean hasSavedTimeMs() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * Returns 0 when hasSavedTimeMs is false; check the has method to tell an explicit zero from
     * an absent value.
     */
    public int getSavedTimeMs() {
      return savedTimeMs_;
    }
    
    // optional .NaviPoint forkPoint = 31;
    public static final int FORKPOINT_FIELD_NUMBER = 31;
    private RouteProtoc.NaviPoint forkPoint_;
    public boolean hasForkPoint() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * Returns NaviPoint's default instance when unset, never null.
     */
    public RouteProtoc.NaviPoint getForkPoint() {
      return forkPoint_;
    }
    
    // optional int32 reliabilityPercent = 32;
    public static final int RELIABILITYPERCENT_FIELD_NUMBER = 32;
    private int reliabilityPercent_;
    public boolean hasReliabilityPercent() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public int getReliabilityPercent() {
      return reliabilityPercent_;
    }
    
    // optional .PathResult optimalPath = 40;
    public static final int OPTIMALPATH_FIELD_NUMBER = 40;
    private RouteProtoc.PathResult optimalPath_;
    public boolean hasOptimalPath() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public RouteProtoc.PathResult getOptimalPath() {
      return optimalPath_;
    }
    
    /**
     * Called only from the static block for the default instance. Every other instance gets each
     * field directly from buildPartial.
     */
    private void initFields() {
      status_ = CommonProtoc.Status.OK;
      errorMessage_ = "";
      logID_ = "";
      trafficInfo_ = java.util.Collections.emptyList();
      routeUpdateRule_ = java.util.Collections.emptyList();
      savedTimeMs_ = 0;
      forkPoint_ = RouteProtoc.NaviPoint.getDefaultInstance();
      reliabilityPercent_ = 0;
      optimalPath_ = RouteProtoc.PathResult.getDefaultInstance();
    }
    /**
     * Tri-state cache: -1 not yet computed, 0 false, 1 true. Memoizing is valid because the fields
     * the check reads do not change after construction.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Checks only forkPoint and optimalPath, and only when they are present. Scalar and repeated
     * fields add no condition, so a message with neither nested field set is always initialized.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      if (hasForkPoint()) {
        if (!getForkPoint().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasOptimalPath()) {
        if (!getOptimalPath().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes present fields in ascending field-number order: 1, 2, 3, each list element under 20
     * and then 23, then 30, 31, 32 and 40. Unset singular fields and empty lists produce no bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // The result is discarded. The call walks the nested messages so that each one's size is
      // memoized before writeMessage needs it as a length prefix.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeEnum(1, status_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getErrorMessageBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getLogIDBytes());
      }
      // Each element becomes its own length-delimited record with tag 20, so a list of three
      // elements produces three records.
      for (int i = 0; i < trafficInfo_.size(); i++) {
        output.writeMessage(20, trafficInfo_.get(i));
      }
      for (int i = 0; i < routeUpdateRule_.size(); i++) {
        output.writeMessage(23, routeUpdateRule_.get(i));
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(30, savedTimeMs_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeMessage(31, forkPoint_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt32(32, reliabilityPercent_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeMessage(40, optimalPath_);
      }
    }
    
    /**
     * Cached total in bytes; -1 means not yet computed.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      // Example: with only savedTimeMs = 5 set, field 30 yields tag varint 240, which needs two
      // bytes because it is at least 128, and the value 5 needs one, so the size is 3. A negative
      // int32 is sign-extended to ten value bytes.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(1, status_.getNumber());
      }
      // For errorMessage "abc": one tag byte (18), one length byte and three data bytes, 5 in all.
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(2, getErrorMessageBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(3, getLogIDBytes());
      }
      for (int i = 0; i < trafficInfo_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(20, trafficInfo_.get(i));
      }
      for (int i = 0; i < routeUpdateRule_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(23, routeUpdateRule_.get(i));
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(30, savedTimeMs_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(31, forkPoint_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(32, reliabilityPercent_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(40, optimalPath_);
      }
      memoizedSerializedSize = size;
      return size;
    }
    
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Every parseFrom overload fills a new Builder and finishes with buildParsed, so a parse
     * either returns a complete message or throws; a partly filled message is not returned.
     */
    public static TrafficResult parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static TrafficResult parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
    }
    public static TrafficResult parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static TrafficResult parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
    }
    public static TrafficResult parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static TrafficResult parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Returns null when mergeDelimitedFrom reports false, which happens when the stream ends
     * before a length prefix. Otherwise it reads one length-prefixed message and leaves any later
     * bytes in the stream for the next call.
     */
    public static TrafficResult parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static TrafficResult parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static TrafficResult parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static TrafficResult parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    /**
     * Each call returns a new, independent builder with every field unset.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Seeds a builder with the prototype's present fields through mergeFrom. Lists are shared with
     * the prototype until the builder first changes them.
     */
    public static Builder newBuilder(TrafficResult prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Mutable counterpart that collects field values and produces messages through build or
     * buildPartial. No method here synchronizes, so one builder must not be changed from several
     * threads at once.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          TrafficResult, Builder>
        implements TrafficResultOrBuilder {
      // Construct using TrafficResult.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      /**
       * Empty hook called by the constructor; this type has nothing to set up eagerly.
       */
      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Resets every field to its default and clears every bit, including 0x08 and 0x10, which
       * mark list ownership rather than presence. Clearing those makes the next list mutation copy
       * instead of writing into the immutable empty list.
       */
      public Builder clear() {
        super.clear();
        status_ = CommonProtoc.Status.OK;
        bitField0_ = (bitField0_ & ~0x00000001);
        errorMessage_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        logID_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        trafficInfo_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        routeUpdateRule_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        savedTimeMs_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        forkPoint_ = RouteProtoc.NaviPoint.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000040);
        reliabilityPercent_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        optimalPath_ = RouteProtoc.PathResult.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
      }
      
      /**
       * buildPartial freezes the current lists and drops their ownership bits. The original and
       * the clone then share list storage until either one mutates, and each copies its list
       * first.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public TrafficResult getDefaultInstanceForType() {
        return TrafficResult.getDefaultInstance();
      }
      
      /**
       * Throws the unchecked uninitialized-message exception when a present forkPoint or
       * optimalPath is itself uninitialized; buildPartial skips that check.
       */
      public TrafficResult build() {
        TrafficResult result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Same check as build, but the failure is turned into InvalidProtocolBufferException so the
       * parse methods throw only their declared checked type.
       */
      private TrafficResult buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        TrafficResult result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }
      
      /**
       * Converts from the Builder's bit layout to the message's compact one, because the Builder
       * spends 0x08 and 0x10 on list ownership. Example: savedTimeMs and optimalPath set gives
       * Builder bits 0x20 | 0x100 = 0x120, which become message bits 0x08 | 0x40 = 0x48. Values
       * are copied even when unset, carrying their defaults.
       */
      public TrafficResult buildPartial() {
        TrafficResult result = new TrafficResult(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.status_ = status_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.errorMessage_ = errorMessage_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.logID_ = logID_;
        // Lists pass to the message without copying. An owned list is wrapped unmodifiable and its
        // ownership bit dropped, so a later change on this builder copies into a new list instead
        // of altering the built message. This reads the live bitField0_ because it also clears the
        // bit.
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          trafficInfo_ = java.util.Collections.unmodifiableList(trafficInfo_);
          bitField0_ = (bitField0_ & ~0x00000008);
        }
        result.trafficInfo_ = trafficInfo_;
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          routeUpdateRule_ = java.util.Collections.unmodifiableList(routeUpdateRule_);
          bitField0_ = (bitField0_ & ~0x00000010);
        }
        result.routeUpdateRule_ = routeUpdateRule_;
        // Builder bit 0x20 (savedTimeMs) becomes message bit 0x08; forkPoint, reliabilityPercent
        // and optimalPath shift down the same way.
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000008;
        }
        result.savedTimeMs_ = savedTimeMs_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000010;
        }
        result.forkPoint_ = forkPoint_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000020;
        }
        result.reliabilityPercent_ = reliabilityPercent_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000040;
        }
        result.optimalPath_ = optimalPath_;
        // Set after all values are copied, so the message's presence bits describe the values just
        // assigned.
        result.bitField0_ = to_bitField0_;
        return result;
      }
      
      /**
       * Present singular scalars and strings in other overwrite this builder's values, nested
       * messages merge field by field, and lists append. A reference match with the default
       * instance returns at once because it has nothing set.
       */
      public Builder mergeFrom(TrafficResult other) {
        if (other == TrafficResult.getDefaultInstance()) return this;
        if (other.hasStatus()) {
          setStatus(other.getStatus());
        }
        if (other.hasErrorMessage()) {
          setErrorMessage(other.getErrorMessage());
        }
        if (other.hasLogID()) {
          setLogID(other.getLogID());
        }
        // When this builder's list is empty, other's list is adopted directly and the ownership
        // bit cleared, so nothing is copied unless this builder later mutates it. Otherwise an
        // owned copy is made and other's elements are appended after the existing ones.
        if (!other.trafficInfo_.isEmpty()) {
          if (trafficInfo_.isEmpty()) {
            trafficInfo_ = other.trafficInfo_;
            bitField0_ = (bitField0_ & ~0x00000008);
          } else {
            ensureTrafficInfoIsMutable();
            trafficInfo_.addAll(other.trafficInfo_);
          }
          
        }
        if (!other.routeUpdateRule_.isEmpty()) {
          if (routeUpdateRule_.isEmpty()) {
            routeUpdateRule_ = other.routeUpdateRule_;
            bitField0_ = (bitField0_ & ~0x00000010);
          } else {
            ensureRouteUpdateRuleIsMutable();
            routeUpdateRule_.addAll(other.routeUpdateRule_);
          }
          
        }
        if (other.hasSavedTimeMs()) {
          setSavedTimeMs(other.getSavedTimeMs());
        }
        if (other.hasForkPoint()) {
          mergeForkPoint(other.getForkPoint());
        }
        if (other.hasReliabilityPercent()) {
          setReliabilityPercent(other.getReliabilityPercent());
        }
        if (other.hasOptimalPath()) {
          mergeOptimalPath(other.getOptimalPath());
        }
        return this;
      }
      
      /**
       * Same rule as the message's isInitialized, but recomputed on every call because the
       * builder's fields can still change.
       */
      public final boolean isInitialized() {
        if (hasForkPoint()) {
          if (!getForkPoint().isInitialized()) {
            
            return false;
          }
        }
        if (hasOptimalPath()) {
          if (!getOptimalPath().isInitialized()) {
            
            return false;
          }
        }
        return true;
      }
      
      /**
       * Reads tags until end of input, applies each known field and passes the rest to
       * parseUnknownField. A tag is the field number shifted left three bits, ORed with the wire
       * type. For example, 20 << 3 | 2 = 162 for a trafficInfo record and 30 << 3 | 0 = 240 for
       * savedTimeMs. A known field number arriving with another wire type falls to default.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 at the end of input, which ends this message.
            case 0:
              
              return this;
            default: {
              // A false return, such as on an end-group tag, ends this message. Any other unknown
              // field is skipped and the loop continues.
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                
                return this;
              }
              break;
            }
            // Field 1 as a varint (1 << 3 | 0 = 8). A number with no Status constant leaves both
            // status_ and its presence bit unchanged.
            case 8: {
              int rawValue = input.readEnum();
              CommonProtoc.Status value = CommonProtoc.Status.valueOf(rawValue);
              // Unknown enum values are dropped
              if (value != null) {
                bitField0_ |= 0x00000001;
                status_ = value;
              }
              break;
            }
            // Stores raw bytes without checking UTF-8; getErrorMessage decodes them on first read.
            case 18: {
              bitField0_ |= 0x00000002;
              errorMessage_ = input.readBytes();
              break;
            }
            case 26: {
              bitField0_ |= 0x00000004;
              logID_ = input.readBytes();
              break;
            }
            // Each occurrence of field 20 adds one element. buildPartial is used, so a nested
            // message with missing required fields does not fail at this point.
            case 162: {
              CommonProtoc.TrafficInfo.Builder subBuilder = CommonProtoc.TrafficInfo.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addTrafficInfo(subBuilder.buildPartial());
              break;
            }
            case 186: {
              RouteUpdateRule.Builder subBuilder = RouteUpdateRule.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addRouteUpdateRule(subBuilder.buildPartial());
              break;
            }
            case 240: {
              bitField0_ |= 0x00000020;
              savedTimeMs_ = input.readInt32();
              break;
            }
            // If forkPoint is already present, the new bytes are merged over the earlier value, so
            // two occurrences of field 31 combine instead of the last one replacing the first.
            case 250: {
              RouteProtoc.NaviPoint.Builder subBuilder = RouteProtoc.NaviPoint.newBuilder();
              if (hasForkPoint()) {
                subBuilder.mergeFrom(getForkPoint());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setForkPoint(subBuilder.buildPartial());
              break;
            }
            // Builder bit 0x80 is reliabilityPercent; the message stores it as 0x20.
            case 256: {
              bitField0_ |= 0x00000080;
              reliabilityPercent_ = input.readInt32();
              break;
            }
            case 322: {
              RouteProtoc.PathResult.Builder subBuilder = RouteProtoc.PathResult.newBuilder();
              if (hasOptimalPath()) {
                subBuilder.mergeFrom(getOptimalPath());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setOptimalPath(subBuilder.buildPartial());
              break;
            }
          }
        }
      }
      
      /**
       * Builder layout: 0x01 status, 0x02 errorMessage, 0x04 LogID, 0x08 trafficInfo owned, 0x10
       * routeUpdateRule owned, 0x20 savedTimeMs, 0x40 forkPoint, 0x80 reliabilityPercent, 0x100
       * optimalPath.
       */
      private int bitField0_;
      
      // optional .Status status = 1;
      private CommonProtoc.Status status_ = CommonProtoc.Status.OK;
      public boolean hasStatus() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public CommonProtoc.Status getStatus() {
        return status_;
      }
      /**
       * Null is rejected before the bit is set, so a failed call leaves the builder unchanged.
       */
      public Builder setStatus(CommonProtoc.Status value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        status_ = value;
        
        return this;
      }
      public Builder clearStatus() {
        bitField0_ = (bitField0_ & ~0x00000001);
        status_ = CommonProtoc.Status.OK;
        
        return this;
      }
      
      // optional string errorMessage = 2;
      private Object errorMessage_ = "";
      public boolean hasErrorMessage() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Unlike the message getter, this caches the decoded String whether or not the bytes are
       * valid UTF-8. Once read, malformed bytes are replaced by the decoded text and are not kept.
       */
      public String getErrorMessage() {
        Object ref = errorMessage_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          errorMessage_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setErrorMessage(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        errorMessage_ = value;
        
        return this;
      }
      public Builder clearErrorMessage() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // Restores the default instance's value, the empty string set by initFields.
        errorMessage_ = getDefaultInstance().getErrorMessage();
        
        return this;
      }
      /**
       * Package-private. It stores bytes without a null test or UTF-8 check and leaves decoding to
       * getErrorMessage.
       */
      void setErrorMessage(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000002;
        errorMessage_ = value;
        
      }
      
      // optional string LogID = 3;
      private Object logID_ = "";
      public boolean hasLogID() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public String getLogID() {
        Object ref = logID_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          logID_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setLogID(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        logID_ = value;
        
        return this;
      }
      public Builder clearLogID() {
        bitField0_ = (bitField0_ & ~0x00000004);
        logID_ = getDefaultInstance().getLogID();
        
        return this;
      }
      void setLogID(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000004;
        logID_ = value;
        
      }
      
      // repeated .TrafficInfo trafficInfo = 20;
      private java.util.List<CommonProtoc.TrafficInfo> trafficInfo_ = java.util.Collections.emptyList();
      /**
       * Copies into a new ArrayList whenever the list is not owned, which covers the initial empty
       * list, a list adopted in mergeFrom and one frozen by buildPartial. It then sets 0x08; while
       * that bit is set, mutations go straight to the list.
       */
      private void ensureTrafficInfoIsMutable() {
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
          trafficInfo_ = new java.util.ArrayList<CommonProtoc.TrafficInfo>(trafficInfo_);
          bitField0_ |= 0x00000008;
         }
      }
      
      /**
       * Returns a read-only view so callers cannot edit the list without going through the
       * ownership check.
       */
      public java.util.List<CommonProtoc.TrafficInfo> getTrafficInfoList() {
        return java.util.Collections.unmodifiableList(trafficInfo_);
      }
      public int getTrafficInfoCount() {
        return trafficInfo_.size();
      }
      public CommonProtoc.TrafficInfo getTrafficInfo(int index) {
        return trafficInfo_.get(index);
      }
      public Builder setTrafficInfo(
          int index, CommonProtoc.TrafficInfo value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTrafficInfoIsMutable();
        trafficInfo_.set(index, value);
        
        return this;
      }
      /**
       * Calls build on the given nested builder, so that builder's own checks run before the value
       * is stored.
       */
      public Builder setTrafficInfo(
          int index, CommonProtoc.TrafficInfo.Builder builderForValue) {
        ensureTrafficInfoIsMutable();
        trafficInfo_.set(index, builderForValue.build());
        
        return this;
      }
      public Builder addTrafficInfo(CommonProtoc.TrafficInfo value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTrafficInfoIsMutable();
        trafficInfo_.add(value);
        
        return this;
      }
      public Builder addTrafficInfo(
          int index, CommonProtoc.TrafficInfo value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTrafficInfoIsMutable();
        trafficInfo_.add(index, value);
        
        return this;
      }
      public Builder addTrafficInfo(
          CommonProtoc.TrafficInfo.Builder builderForValue) {
        ensureTrafficInfoIsMutable();
        trafficInfo_.add(builderForValue.build());
        
        return this;
      }
      public Builder addTrafficInfo(
          int index, CommonProtoc.TrafficInfo.Builder builderForValue) {
        ensureTrafficInfoIsMutable();
        trafficInfo_.add(index, builderForValue.build());
        
        return this;
      }
      /**
       * Takes ownership first so the base-class helper appends into this builder's own list.
       */
      public Builder addAllTrafficInfo(
          Iterable<? extends CommonProtoc.TrafficInfo> values) {
        ensureTrafficInfoIsMutable();
        super.addAll(values, trafficInfo_);
        
        return this;
      }
      /**
       * Swaps in the immutable empty list and drops ownership, so the next add copies again.
       */
      public Builder clearTrafficInfo() {
        trafficInfo_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        
        return this;
      }
      public Builder removeTrafficInfo(int index) {
        ensureTrafficInfoIsMutable();
        trafficInfo_.remove(index);
        
        return this;
      }
      
      // repeated .RouteUpdateRule routeUpdateRule = 23;
      private java.util.List<RouteUpdateRule> routeUpdateRule_ = java.util.Collections.emptyList();
      /**
       * Same copy-on-first-write rule as ensureTrafficInfoIsMutable, using bit 0x10.
       */
      private void ensureRouteUpdateRuleIsMutable() {
        if (!((bitField0_ & 0x00000010) == 0x00000010)) {
          routeUpdateRule_ = new java.util.ArrayList<RouteUpdateRule>(routeUpdateRule_);
          bitField0_ |= 0x00000010;
         }
      }
      
      public java.util.List<RouteUpdateRule> getRouteUpdateRuleList() {
        return java.util.Collections.unmodifiableList(routeUpdateRule_);
      }
      public int getRouteUpdateRuleCount() {
        return routeUpdateRule_.size();
      }
      public RouteUpdateRule getRouteUpdateRule(int index) {
        return routeUpdateRule_.get(index);
      }
      public Builder setRouteUpdateRule(
          int index, RouteUpdateRule value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureRouteUpdateRuleIsMutable();
        routeUpdateRule_.set(index, value);
        
        return this;
      }
      public Builder setRouteUpdateRule(
          int index, RouteUpdateRule.Builder builderForValue) {
        ensureRouteUpdateRuleIsMutable();
        routeUpdateRule_.set(index, builderForValue.build());
        
        return this;
      }
      public Builder addRouteUpdateRule(RouteUpdateRule value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureRouteUpdateRuleIsMutable();
        routeUpdateRule_.add(value);
        
        return this;
      }
      public Builder addRouteUpdateRule(
          int index, RouteUpdateRule value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureRouteUpdateRuleIsMutable();
        routeUpdateRule_.add(index, value);
        
        return this;
      }
      public Builder addRouteUpdateRule(
          RouteUpdateRule.Builder builderForValue) {
        ensureRouteUpdateRuleIsMutable();
        routeUpdateRule_.add(builderForValue.build());
        
        return this;
      }
      public Builder addRouteUpdateRule(
          int index, RouteUpdateRule.Builder builderForValue) {
        ensureRouteUpdateRuleIsMutable();
        routeUpdateRule_.add(index, builderForValue.build());
        
        return this;
      }
      public Builder addAllRouteUpdateRule(
          Iterable<? extends RouteUpdateRule> values) {
        ensureRouteUpdateRuleIsMutable();
        super.addAll(values, routeUpdateRule_);
        
        return this;
      }
      public Builder clearRouteUpdateRule() {
        routeUpdateRule_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        
        return this;
      }
      public Builder removeRouteUpdateRule(int index) {
        ensureRouteUpdateRuleIsMutable();
        routeUpdateRule_.remove(index);
        
        return this;
      }
      
      // optional int32 savedTimeMs = 30;
      private int savedTimeMs_ ;
      public boolean hasSavedTimeMs() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * Returns 0 when unset.
       */
      public int getSavedTimeMs() {
        return savedTimeMs_;
      }
      /**
       * Any int32 is accepted, including negatives; there is no range check.
       */
      public Builder setSavedTimeMs(int value) {
        bitField0_ |= 0x00000020;
        savedTimeMs_ = value;
        
        return this;
      }
      public Builder clearSavedTimeMs() {
        bitField0_ = (bitField0_ & ~0x00000020);
        savedTimeMs_ = 0;
        
        return this;
      }
      
      // optional .NaviPoint forkPoint = 31;
      private RouteProtoc.NaviPoint forkPoint_ = RouteProtoc.NaviPoint.getDefaultInstance();
      public boolean hasForkPoint() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public RouteProtoc.NaviPoint getForkPoint() {
        return forkPoint_;
      }
      /**
       * The null check runs first. The value is then stored before bit 0x40 is set, the reverse of
       * the order in setStatus.
       */
      public Builder setForkPoint(RouteProtoc.NaviPoint value) {
        if (value == null) {
          throw new NullPointerException();
        }
        forkPoint_ = value;
        
        bitField0_ |= 0x00000040;
        return this;
      }
      public Builder setForkPoint(
          RouteProtoc.NaviPoint.Builder builderForValue) {
        forkPoint_ = builderForValue.build();
        
        bitField0_ |= 0x00000040;
        return this;
      }
      /**
       * When forkPoint is present and not the default instance, value is merged over it field by
       * field; otherwise value replaces it. In both cases the field is marked present, even when
       * value is the default instance.
       */
      public Builder mergeForkPoint(RouteProtoc.NaviPoint value) {
        if (((bitField0_ & 0x00000040) == 0x00000040) &&
            forkPoint_ != RouteProtoc.NaviPoint.getDefaultInstance()) {
          forkPoint_ =
            RouteProtoc.NaviPoint.newBuilder(forkPoint_).mergeFrom(value).buildPartial();
        } else {
          forkPoint_ = value;
        }
        
        bitField0_ |= 0x00000040;
        return this;
      }
      /**
       * Restores the default instance and clears bit 0x40.
       */
      public Builder clearForkPoint() {
        forkPoint_ = RouteProtoc.NaviPoint.getDefaultInstance();
        
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }
      
      // optional int32 reliabilityPercent = 32;
      private int reliabilityPercent_ ;
      public boolean hasReliabilityPercent() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public int getReliabilityPercent() {
        return reliabilityPercent_;
      }
      public Builder setReliabilityPercent(int value) {
        bitField0_ |= 0x00000080;
        reliabilityPercent_ = value;
        
        return this;
      }
      public Builder clearReliabilityPercent() {
        bitField0_ = (bitField0_ & ~0x00000080);
        reliabilityPercent_ = 0;
        
        return this;
      }
      
      // optional .PathResult optimalPath = 40;
      private RouteProtoc.PathResult optimalPath_ = RouteProtoc.PathResult.getDefaultInstance();
      public boolean hasOptimalPath() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public RouteProtoc.PathResult getOptimalPath() {
        return optimalPath_;
      }
      public Builder setOptimalPath(RouteProtoc.PathResult value) {
        if (value == null) {
          throw new NullPointerException();
        }
        optimalPath_ = value;
        
        bitField0_ |= 0x00000100;
        return this;
      }
      public Builder setOptimalPath(
          RouteProtoc.PathResult.Builder builderForValue) {
        optimalPath_ = builderForValue.build();
        
        bitField0_ |= 0x00000100;
        return this;
      }
      /**
       * Same merge-or-replace rule as mergeForkPoint, using bit 0x100 for optimalPath.
       */
      public Builder mergeOptimalPath(RouteProtoc.PathResult value) {
        if (((bitField0_ & 0x00000100) == 0x00000100) &&
            optimalPath_ != RouteProtoc.PathResult.getDefaultInstance()) {
          optimalPath_ =
            RouteProtoc.PathResult.newBuilder(optimalPath_).mergeFrom(value).buildPartial();
        } else {
          optimalPath_ = value;
        }
        
        bitField0_ |= 0x00000100;
        return this;
      }
      public Builder clearOptimalPath() {
        optimalPath_ = RouteProtoc.PathResult.getDefaultInstance();
        
        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
      }
    }
    
    static {
      // Created without field setup and then initialized explicitly; bitField0_ stays 0, so every
      // has method on the default instance returns false.
      defaultInstance = new TrafficResult(true);
      defaultInstance.initFields();
    }
  }
  
  /**
   * Read interface for RouteUpdateRule, shared by the message and its Builder.
   */
  public interface RouteUpdateRuleOrBuilder
      extends com.google.protobuf.MessageLiteOrBuilder {
    
    // optional int32 pointIndex = 1;
    boolean hasPointIndex();
    int getPointIndex();
    
    // optional int32 triggerDistance = 2;
    boolean hasTriggerDistance();
    int getTriggerDistance();
    
    // optional int32 invalidDistance = 3;
    boolean hasInvalidDistance();
    int getInvalidDistance();
    
    // optional int32 distToEnd = 4;
    boolean hasDistToEnd();
    int getDistToEnd();
    
    // optional string rule = 10;
    boolean hasRule();
    String getRule();
  }
  /**
   * Four int32 fields and one string, built with the same Builder pattern as TrafficResult. It has
   * no repeated or nested fields, so the Builder and the message use the same bit layout.
   */
  public static final class RouteUpdateRule extends
      com.google.protobuf.GeneratedMessageLite
      implements RouteUpdateRuleOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use RouteUpdateRule.newBuilder() to construct.
    private RouteUpdateRule(Builder builder) {
      super(builder);
    }
    private RouteUpdateRule(boolean noInit) {}
    
    private static final RouteUpdateRule defaultInstance;
    public static RouteUpdateRule getDefaultInstance() {
      return defaultInstance;
    }
    
    public RouteUpdateRule getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    /**
     * Bits: 0x01 pointIndex, 0x02 triggerDistance, 0x04 invalidDistance, 0x08 distToEnd, 0x10
     * rule; the Builder uses the same values.
     */
    private int bitField0_;
    // optional int32 pointIndex = 1;
    public static final int POINTINDEX_FIELD_NUMBER = 1;
    private int pointIndex_;
    public boolean hasPointIndex() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getPointIndex() {
      return pointIndex_;
    }
    
    // optional int32 triggerDistance = 2;
    public static final int TRIGGERDISTANCE_FIELD_NUMBER = 2;
    private int triggerDistance_;
    public boolean hasTriggerDistance() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getTriggerDistance() {
      return triggerDistance_;
    }
    
    // optional int32 invalidDistance = 3;
    public static final int INVALIDDISTANCE_FIELD_NUMBER = 3;
    private int invalidDistance_;
    public boolean hasInvalidDistance() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getInvalidDistance() {
      return invalidDistance_;
    }
    
    // optional int32 distToEnd = 4;
    public static final int DISTTOEND_FIELD_NUMBER = 4;
    private int distToEnd_;
    public boolean hasDistToEnd() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getDistToEnd() {
      return distToEnd_;
    }
    
    // optional string rule = 10;
    public static final int RULE_FIELD_NUMBER = 10;
    /**
     * String or ByteString, with the same caching rules as TrafficResult's errorMessage_.
     */
    private Object rule_;
    public boolean hasRule() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public String getRule() {
      Object ref = rule_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          rule_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getRuleBytes() {
      Object ref = rule_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        rule_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    private void initFields() {
      pointIndex_ = 0;
      triggerDistance_ = 0;
      invalidDistance_ = 0;
      distToEnd_ = 0;
      rule_ = "";
    }
    private byte memoizedIsInitialized = -1;
    /**
     * Always true once computed, because there are no required fields and no nested messages to
     * check.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes present fields in field-number order, 1 to 4 and then 10; unset fields produce no
     * bytes.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, pointIndex_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, triggerDistance_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, invalidDistance_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, distToEnd_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(10, getRuleBytes());
      }
    }
    
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      // Example: pointIndex = 300 alone gives one tag byte (8) plus two varint bytes for 300, 3 in
      // total. A negative value takes ten value bytes.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, pointIndex_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, triggerDistance_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, invalidDistance_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(4, distToEnd_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(10, getRuleBytes());
      }
      memoizedSerializedSize = size;
      return size;
    }
    
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    public static RouteUpdateRule parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static RouteUpdateRule parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
    }
    public static RouteUpdateRule parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static RouteUpdateRule parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
    }
    public static RouteUpdateRule parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static RouteUpdateRule parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Returns null at end of stream, as TrafficResult.parseDelimitedFrom does.
     */
    public static RouteUpdateRule parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static RouteUpdateRule parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static RouteUpdateRule parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static RouteUpdateRule parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(RouteUpdateRule prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          RouteUpdateRule, Builder>
        implements RouteUpdateRuleOrBuilder {
      // Construct using RouteUpdateRule.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }
      
      public Builder clear() {
        super.clear();
        pointIndex_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        triggerDistance_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        invalidDistance_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        distToEnd_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        rule_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }
      
      /**
       * Builds a partial message and merges it into a new builder; the string value is shared as
       * the same object.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public RouteUpdateRule getDefaultInstanceForType() {
        return RouteUpdateRule.getDefaultInstance();
      }
      
      public RouteUpdateRule build() {
        RouteUpdateRule result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Because isInitialized is always true here, this check never throws for this type; the
       * parse path stays the same shape as TrafficResult's.
       */
      private RouteUpdateRule buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        RouteUpdateRule result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }
      
      /**
       * Bits copy one to one because the Builder and message layouts match.
       */
      public RouteUpdateRule buildPartial() {
        RouteUpdateRule result = new RouteUpdateRule(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.pointIndex_ = pointIndex_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.triggerDistance_ = triggerDistance_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.invalidDistance_ = invalidDistance_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.distToEnd_ = distToEnd_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.rule_ = rule_;
        result.bitField0_ = to_bitField0_;
        return result;
      }
      
      /**
       * Overwrites each field that other has present. Fields absent in other leave this builder's
       * values as they were.
       */
      public Builder mergeFrom(RouteUpdateRule other) {
        if (other == RouteUpdateRule.getDefaultInstance()) return this;
        if (other.hasPointIndex()) {
          setPointIndex(other.getPointIndex());
        }
        if (other.hasTriggerDistance()) {
          setTriggerDistance(other.getTriggerDistance());
        }
        if (other.hasInvalidDistance()) {
          setInvalidDistance(other.getInvalidDistance());
        }
        if (other.hasDistToEnd()) {
          setDistToEnd(other.getDistToEnd());
        }
        if (other.hasRule()) {
          setRule(other.getRule());
        }
        return this;
      }
      
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Tags 8, 16, 24 and 32 are fields 1 to 4 as varints (n << 3), and 82 is field 10
       * length-delimited (10 << 3 | 2). Unknown tags are skipped, and an end-group tag ends the
       * message.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              
              return this;
            default: {
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                
                return this;
              }
              break;
            }
            case 8: {
              bitField0_ |= 0x00000001;
              pointIndex_ = input.readInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              triggerDistance_ = input.readInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              invalidDistance_ = input.readInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              distToEnd_ = input.readInt32();
              break;
            }
            case 82: {
              bitField0_ |= 0x00000010;
              // Raw bytes; getRule decodes them on first read.
              rule_ = input.readBytes();
              break;
            }
          }
        }
      }
      
      private int bitField0_;
      
      // optional int32 pointIndex = 1;
      private int pointIndex_ ;
      public boolean hasPointIndex() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getPointIndex() {
        return pointIndex_;
      }
      /**
       * Any int32 is accepted, including negatives; there is no range check.
       */
      public Builder setPointIndex(int value) {
        bitField0_ |= 0x00000001;
        pointIndex_ = value;
        
        return this;
      }
      public Builder clearPointIndex() {
        bitField0_ = (bitField0_ & ~0x00000001);
        pointIndex_ = 0;
        
        return this;
      }
      
      // optional int32 triggerDistance = 2;
      private int triggerDistance_ ;
      public boolean hasTriggerDistance() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getTriggerDistance() {
        return triggerDistance_;
      }
      public Builder setTriggerDistance(int value) {
        bitField0_ |= 0x00000002;
        triggerDistance_ = value;
        
        return this;
      }
      public Builder clearTriggerDistance() {
        bitField0_ = (bitField0_ & ~0x00000002);
        triggerDistance_ = 0;
        
        return this;
      }
      
      // optional int32 invalidDistance = 3;
      private int invalidDistance_ ;
      public boolean hasInvalidDistance() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getInvalidDistance() {
        return invalidDistance_;
      }
      public Builder setInvalidDistance(int value) {
        bitField0_ |= 0x00000004;
        invalidDistance_ = value;
        
        return this;
      }
      public Builder clearInvalidDistance() {
        bitField0_ = (bitField0_ & ~0x00000004);
        invalidDistance_ = 0;
        
        return this;
      }
      
      // optional int32 distToEnd = 4;
      private int distToEnd_ ;
      public boolean hasDistToEnd() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getDistToEnd() {
        return distToEnd_;
      }
      public Builder setDistToEnd(int value) {
        bitField0_ |= 0x00000008;
        distToEnd_ = value;
        
        return this;
      }
      public Builder clearDistToEnd() {
        bitField0_ = (bitField0_ & ~0x00000008);
        distToEnd_ = 0;
        
        return this;
      }
      
      // optional string rule = 10;
      private Object rule_ = "";
      public boolean hasRule() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * Caches the decoded String whether or not the bytes are valid UTF-8, unlike the message
       * getter.
       */
      public String getRule() {
        Object ref = rule_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          rule_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Null is rejected before bit 0x10 is set, so a failed call leaves the builder unchanged.
       */
      public Builder setRule(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        rule_ = value;
        
        return this;
      }
      /**
       * Restores the default instance's empty string and clears bit 0x10.
       */
      public Builder clearRule() {
        bitField0_ = (bitField0_ & ~0x00000010);
        rule_ = getDefaultInstance().getRule();
        
        return this;
      }
      /**
       * Package-private raw-bytes setter with no null test; decoding waits for getRule.
       */
      void setRule(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000010;
        rule_ = value;
        
      }
    }
    
    static {
      // Default instance with every bit clear and every field at its initFields value.
      defaultInstance = new RouteUpdateRule(true);
      defaultInstance.initFields();
    }
  }
  
}
