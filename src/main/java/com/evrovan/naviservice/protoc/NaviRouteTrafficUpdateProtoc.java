/*
 * Defines the wire messages for route traffic updates in the protobuf lite runtime: a
 * RouteUpdateResult carries a status, error text, update strategy, route id and a list of
 * RouteUpdate entries, and each RouteUpdate carries point indexes, distances, a RouteUpdateType,
 * an optional Path, tip text, Guidance entries and a visibility flag. Incoming bytes go through a
 * parse method into a fresh Builder, whose tag loop fills fields and sets has-bits, and then
 * through buildParsed, which rejects results whose nested messages report themselves
 * uninitialized. Outgoing messages are written by writeTo after getSerializedSize has memoized
 * their size. After building, a message changes only in its lazy caches: string form, size and
 * initialization state. Each Builder owns the mutable state, and its bitField0_ also records
 * whether it holds a private copy of its repeated list. When parsing, enum numbers not listed in
 * the matching enum are read and then dropped.
 */
package com.evrovan.naviservice.protoc;

/**
 * Outer holder for the nested message, builder, interface and enum types; the private constructor
 * keeps it from being instantiated.
 */
public final class NaviRouteTrafficUpdateProtoc {
  private NaviRouteTrafficUpdateProtoc() {}
  /**
   * Its body is empty, so the registry passed in comes back unchanged, whatever it is.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Wire values for the kind of update one RouteUpdate describes; the numbers are not contiguous,
   * so 3, 4, 10 and 12 are not listed and valueOf returns null for them.
   */
  public enum RouteUpdateType
      implements com.google.protobuf.Internal.EnumLite {
    UPDATE_TYPE_JAM(0, 1),
    UPDATE_TYPE_JAM_RECOVER(1, 2),
    UPDATE_TYPE_JAM_MAIN_TO_SIDE(2, 5),
    UPDATE_TYPE_JAM_SIDE_TO_MAIN(3, 6),
    UPDATE_TYPE_JAM_KEEP_SIDE(4, 7),
    UPDATE_TYPE_JAM_KEEP_MAIN(5, 8),
    UPDATE_TYPE_JAM_EXP_EXIT(6, 9),
    UPDATE_TYPE_JAM_RECOVER_SIDE_TO_MAIN(7, 11),
    UPDATE_TYPE_JAM_RECOVER_KEEP_MAIN(8, 13),
    UPDATE_TYPE_NO_ENTRY(9, 14),
    UPDATE_TYPE_JAM_GENERALIZED(10, 15),
    ;
    
    /**
     * The int constants repeat each constant's wire number so callers can switch on raw numbers;
     * they have to stay equal to the second constructor arguments above.
     */
    public static final int UPDATE_TYPE_JAM_VALUE = 1;
    public static final int UPDATE_TYPE_JAM_RECOVER_VALUE = 2;
    public static final int UPDATE_TYPE_JAM_MAIN_TO_SIDE_VALUE = 5;
    public static final int UPDATE_TYPE_JAM_SIDE_TO_MAIN_VALUE = 6;
    public static final int UPDATE_TYPE_JAM_KEEP_SIDE_VALUE = 7;
    public static final int UPDATE_TYPE_JAM_KEEP_MAIN_VALUE = 8;
    public static final int UPDATE_TYPE_JAM_EXP_EXIT_VALUE = 9;
    public static final int UPDATE_TYPE_JAM_RECOVER_SIDE_TO_MAIN_VALUE = 11;
    public static final int UPDATE_TYPE_JAM_RECOVER_KEEP_MAIN_VALUE = 13;
    public static final int UPDATE_TYPE_NO_ENTRY_VALUE = 14;
    public static final int UPDATE_TYPE_JAM_GENERALIZED_VALUE = 15;
    
    
    /**
     * Returns the wire number, not the ordinal: UPDATE_TYPE_JAM_EXP_EXIT gives 9, although it is
     * the seventh constant.
     */
    @Override
    public final int getNumber() { return value; }
    
    /**
     * Maps a wire number back to a constant; any unlisted number, such as 0, 3 or 16, gives null,
     * and the stream parser then leaves the type field unset.
     */
    public static RouteUpdateType valueOf(int value) {
      switch (value) {
        case 1: return UPDATE_TYPE_JAM;
        case 2: return UPDATE_TYPE_JAM_RECOVER;
        case 5: return UPDATE_TYPE_JAM_MAIN_TO_SIDE;
        case 6: return UPDATE_TYPE_JAM_SIDE_TO_MAIN;
        case 7: return UPDATE_TYPE_JAM_KEEP_SIDE;
        case 8: return UPDATE_TYPE_JAM_KEEP_MAIN;
        case 9: return UPDATE_TYPE_JAM_EXP_EXIT;
        case 11: return UPDATE_TYPE_JAM_RECOVER_SIDE_TO_MAIN;
        case 13: return UPDATE_TYPE_JAM_RECOVER_KEEP_MAIN;
        case 14: return UPDATE_TYPE_NO_ENTRY;
        case 15: return UPDATE_TYPE_JAM_GENERALIZED;
        default: return null;
      }
    }
    
    /**
     * Exposes number lookup through the library's EnumLiteMap interface for code that resolves
     * enums by number alone; the lookup simply delegates to valueOf.
     */
    public static com.google.protobuf.Internal.EnumLiteMap<RouteUpdateType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static com.google.protobuf.Internal.EnumLiteMap<RouteUpdateType>
        internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<RouteUpdateType>() {
            @Override
            public RouteUpdateType findValueByNumber(int number) {
              return RouteUpdateType.valueOf(number);
            }
          };
    
    
    private final int value;
    
    /**
     * Only the second argument is stored, as the wire number that getNumber, writeTo and
     * getSerializedSize use.
     */
    private RouteUpdateType(int index, int value) {
      this.value = value;
    }
  }
  
  
  /**
   * Update strategy carried by RouteUpdateResult; only 1 and 2 are defined, so a parsed 0 or 3
   * makes valueOf return null and leaves the strategy unset.
   */
  public enum RouteUpdateStrategy
      implements com.google.protobuf.Internal.EnumLite {
    UPDATE_STRATEGY_FULL(0, 1),
    UPDATE_STRATEGY_INCREMENT(1, 2),
    ;
    
    public static final int UPDATE_STRATEGY_FULL_VALUE = 1;
    public static final int UPDATE_STRATEGY_INCREMENT_VALUE = 2;
    
    
    @Override
    public final int getNumber() { return value; }
    
    /**
     * Same lookup rule as for RouteUpdateType: a listed number gives its constant, and everything
     * else gives null.
     */
    public static RouteUpdateStrategy valueOf(int value) {
      switch (value) {
        case 1: return UPDATE_STRATEGY_FULL;
        case 2: return UPDATE_STRATEGY_INCREMENT;
        default: return null;
      }
    }
    
    public static com.google.protobuf.Internal.EnumLiteMap<RouteUpdateStrategy>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static com.google.protobuf.Internal.EnumLiteMap<RouteUpdateStrategy>
        internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<RouteUpdateStrategy>() {
            @Override
            public RouteUpdateStrategy findValueByNumber(int number) {
              return RouteUpdateStrategy.valueOf(number);
            }
          };
    
    
    private final int value;
    
    private RouteUpdateStrategy(int index, int value) {
      this.value = value;
    }
  }
  
  
  /**
   * One update entry. Instances come from a Builder or from the parse methods, and after that only
   * the lazy tip, size and initialization caches change.
   */
  public static final class RouteUpdate extends
      com.google.protobuf.GeneratedMessageLite
      implements RouteUpdateOrBuilder {
    
    private static final long serialVersionUID = 0L;
    /**
     * Shared empty instance; mergeFrom tests identity against it to skip a merge that could add
     * nothing.
     */
    private static final RouteUpdate defaultInstance;
    public static RouteUpdate getDefaultInstance() {
      return defaultInstance;
    }
    
    public RouteUpdate getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    /**
     * Fields are not read from the builder here; buildPartial copies them into the new object
     * after this constructor returns.
     */
    private RouteUpdate(Builder builder) {
      super(builder);
    }
    
    /**
     * Skips the builder path; the static block uses it once to create the default instance.
     */
    private RouteUpdate(boolean noInit) {}
    
    static {
      // initFields gives the default instance its default values while bitField0_ stays 0, so
      // every has method on it returns false and every getter returns a default.
      defaultInstance = new RouteUpdate(true);
      defaultInstance.initFields();
    }
    
    /**
     * Has-bits of the built message: 0x1 through 0x80 follow fields 1, 2, 3, 4, 5, 6, 10 and 11,
     * and 0x100 marks visible; the repeated guidance field has no bit.
     */
    private int bitField0_;
    
    public static final int FROMPOINTINDEX_FIELD_NUMBER = 1;
    private int fromPointIndex_;
    
    /**
     * The has-bit tells an explicit 0 apart from an absent field, since both make
     * getFromPointIndex return 0.
     */
    public boolean hasFromPointIndex() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    
    public int getFromPointIndex() {
      return fromPointIndex_;
    }
    
    public static final int TOPOINTINDEX_FIELD_NUMBER = 2;
    private int toPointIndex_;
    
    public boolean hasToPointIndex() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    
    public int getToPointIndex() {
      return toPointIndex_;
    }
    
    public static final int DISTTOEND_FIELD_NUMBER = 3;
    private int distToEnd_;
    
    public boolean hasDistToEnd() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    
    public int getDistToEnd() {
      return distToEnd_;
    }
    
    public static final int INVALIDDISTANCE_FIELD_NUMBER = 4;
    private int invalidDistance_;
    
    public boolean hasInvalidDistance() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    
    public int getInvalidDistance() {
      return invalidDistance_;
    }
    
    public static final int TIMEADVANTAGE_FIELD_NUMBER = 5;
    private int timeAdvantage_;
    
    public boolean hasTimeAdvantage() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    
    public int getTimeAdvantage() {
      return timeAdvantage_;
    }
    
    public static final int TYPE_FIELD_NUMBER = 6;
    /**
     * After initFields or buildPartial this is never null: an unset type still reads as
     * UPDATE_TYPE_JAM, so check hasType before trusting it.
     */
    private com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateType type_;
    
    public boolean hasType() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    
    public com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateType getType() {
      return type_;
    }
    
    public static final int PATH_FIELD_NUMBER = 10;
    private com.evrovan.naviservice.protoc.RouteProtoc.Path path_;
    
    public boolean hasPath() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    
    public com.evrovan.naviservice.protoc.RouteProtoc.Path getPath() {
      return path_;
    }
    
    public static final int TIP_FIELD_NUMBER = 11;
    /**
     * Holds either a String or the raw ByteString read from the wire; getTip and getTipBytes
     * convert lazily and swap the cached form.
     */
    private java.lang.Object tip_;
    
    public boolean hasTip() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    
    /**
     * Decodes stored bytes as UTF-8 and caches the String only if the bytes are valid UTF-8;
     * otherwise it keeps the raw bytes so that writeTo sends them unchanged, and each later call
     * decodes them again.
     */
    public java.lang.String getTip() {
      java.lang.Object ref = tip_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          tip_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a cached String once and stores the ByteString in its place, so getSerializedSize
     * and the writeTo that follows reuse the same bytes.
     */
    private com.google.protobuf.ByteString getTipBytes() {
      java.lang.Object ref = tip_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        tip_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    public static final int GUIDANCE_FIELD_NUMBER = 12;
    /**
     * Filled by buildPartial from the builder's list, which is wrapped as unmodifiable, or taken
     * as is when mergeFrom shares another message's list; it stays empty otherwise.
     */
    private java.util.List<com.evrovan.naviservice.protoc.GuidanceProtoc.Guidance> guidance_;
    
    /**
     * Returns the internal list without copying; the builder hands over only unmodifiable or empty
     * lists, so callers cannot change the message through it.
     */
    public java.util.List<com.evrovan.naviservice.protoc.GuidanceProtoc.Guidance> getGuidanceList() {
      return guidance_;
    }
    
    public java.util.List<? extends com.evrovan.naviservice.protoc.GuidanceProtoc.GuidanceOrBuilder> 
        getGuidanceOrBuilderList() {
      return guidance_;
    }
    
    public int getGuidanceCount() {
      return guidance_.size();
    }
    
    /**
     * Index rules are those of the underlying list: an index below 0 or at or past
     * getGuidanceCount throws IndexOutOfBoundsException.
     */
    public com.evrovan.naviservice.protoc.GuidanceProtoc.Guidance getGuidance(int index) {
      return guidance_.get(index);
    }
    
    public com.evrovan.naviservice.protoc.GuidanceProtoc.GuidanceOrBuilder getGuidanceOrBuilder(
        int index) {
      return guidance_.get(index);
    }
    
    public static final int VISIBLE_FIELD_NUMBER = 15;
    /**
     * Its has-bit is 0x100 in the message, but 0x200 in the Builder, where 0x100 tracks guidance
     * list ownership instead.
     */
    private boolean visible_;
    
    public boolean hasVisible() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    
    public boolean getVisible() {
      return visible_;
    }
    
    /**
     * Sets the same defaults the Builder starts from; the parse paths do not call it, because they
     * go through buildPartial.
     */
    private void initFields() {
      fromPointIndex_ = 0;
      toPointIndex_ = 0;
      distToEnd_ = 0;
      invalidDistance_ = 0;
      timeAdvantage_ = 0;
      type_ = com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateType.UPDATE_TYPE_JAM;
      path_ = com.evrovan.naviservice.protoc.RouteProtoc.Path.getDefaultInstance();
      tip_ = "";
      guidance_ =
          java.util.Collections.emptyList();
      visible_ = false;
    }
    /**
     * Three-state cache: -1 means not yet checked, 0 means false and 1 means true; this is valid
     * because built fields do not change.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * This message has no required fields of its own; it fails only if a Path that is present
     * reports itself uninitialized, and that result is cached.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      if (hasPath()) {
        if (!getPath().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes the fields that are present in field-number order, so guidance entries (12) come
     * before visible (15), and fields with a clear has-bit are left out entirely.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Called first so the size is computed and memoized before any bytes are written;
      // getTipBytes also converts the tip to bytes there, once.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, fromPointIndex_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, toPointIndex_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, distToEnd_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, invalidDistance_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(5, timeAdvantage_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeEnum(6, type_.getNumber());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeMessage(10, path_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(11, getTipBytes());
      }
      // Each Guidance becomes its own length-delimited field 12 record in list order; an empty
      // list writes nothing.
      for (int i = 0; i < guidance_.size(); i++) {
        output.writeMessage(12, guidance_.get(i));
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBool(15, visible_);
      }
    }
    
    /**
     * Caches the byte count; -1 means not yet computed, which is valid because the fields of a
     * built message do not change.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Sums tag plus value size for each present field. Example: fromPointIndex 3 costs 2 bytes,
     * toPointIndex 300 costs 3 (one tag byte plus a two-byte varint), and tip "ok" costs 4 (tag,
     * length and two bytes), giving 9; a negative int32 such as distToEnd -1 costs 11 bytes.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, fromPointIndex_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, toPointIndex_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, distToEnd_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(4, invalidDistance_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(5, timeAdvantage_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(6, type_.getNumber());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(10, path_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(11, getTipBytes());
      }
      // Each entry costs a one-byte tag, a length varint and the entry's own serialized size.
      for (int i = 0; i < guidance_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(12, guidance_.get(i));
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(15, visible_);
      }
      memoizedSerializedSize = size;
      return size;
    }
    
    /**
     * Java serialization passes through the superclass's replacement object rather than writing
     * these fields directly.
     */
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Each parse overload starts from a new Builder, merges the whole input and then calls
     * buildParsed, so a Path that is present but not initialized surfaces as
     * InvalidProtocolBufferException.
     */
    public static com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Reads one length-prefixed message; returns null instead of throwing when mergeDelimitedFrom
     * reports that the stream has no further message.
     */
    public static com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate parseDelimitedFrom(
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
    public static com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    /**
     * Every builder starts empty, with the same field defaults as initFields.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Seeds the new builder by merging the prototype; the two share the guidance list until the
     * builder first changes it, and then it copies the list.
     */
    public static Builder newBuilder(com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * Equivalent to newBuilder(this): editing the returned builder never changes this message.
     */
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Mutable counterpart of RouteUpdate. Setters set has-bits, list mutators copy a shared list
     * before writing, and buildPartial hands the state to a new message.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate, Builder>
        implements com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateOrBuilder {
      // Construct using com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Resets every field and bit: 0x1 to 0x80 are the scalar, enum, path and tip has-bits, 0x100
       * is the guidance ownership flag and 0x200 is the visible has-bit.
       */
      public Builder clear() {
        super.clear();
        fromPointIndex_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        toPointIndex_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        distToEnd_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        invalidDistance_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        timeAdvantage_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        type_ = com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateType.UPDATE_TYPE_JAM;
        bitField0_ = (bitField0_ & ~0x00000020);
        path_ = com.evrovan.naviservice.protoc.RouteProtoc.Path.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000040);
        tip_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        guidance_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000100);
        visible_ = false;
        bitField0_ = (bitField0_ & ~0x00000200);
        return this;
      }
      
      /**
       * Builds a partial message and merges it into a fresh builder. This freezes this builder's
       * guidance list, so the next change to the list on either builder copies it first.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate getDefaultInstanceForType() {
        return com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate.getDefaultInstance();
      }
      
      /**
       * Builds without checking when the result is initialized; an uninitialized Path makes it
       * throw the library's UninitializedMessageException.
       */
      public com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate build() {
        com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Same check as build, but the failure becomes InvalidProtocolBufferException, so the parse
       * methods throw only the exception they declare.
       */
      private com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }
      
      /**
       * Copies the fields whatever their has-bits say and translates the builder's bits into the
       * message's layout; no initialization check is done.
       */
      public com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate buildPartial() {
        com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate result = new
            com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate(this);
        // The bits are copied before the guidance block below clears the 0x100 ownership flag in
        // the live field, so the flag cannot leak into the message's bits.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.fromPointIndex_ = fromPointIndex_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.toPointIndex_ = toPointIndex_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.distToEnd_ = distToEnd_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.invalidDistance_ = invalidDistance_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.timeAdvantage_ = timeAdvantage_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.type_ = type_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.path_ = path_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.tip_ = tip_;
        // When this builder owns a mutable list, the list is wrapped as unmodifiable and ownership
        // is dropped; the message and the builder then share it, and the builder's next change
        // copies it.
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
          guidance_ = java.util.Collections.unmodifiableList(guidance_);
          bitField0_ = (bitField0_ & ~0x00000100);
        }
        result.guidance_ = guidance_;
        // Moves the visible has-bit from the builder's 0x200 to the message's 0x100.
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000100;
        }
        result.visible_ = visible_;
        result.bitField0_ = to_bitField0_;
        return result;
      }
      
      /**
       * Present scalar, enum and tip fields from the other message overwrite this builder's
       * values, Path is merged field by field, and guidance entries are appended after the
       * existing ones.
       */
      public Builder mergeFrom(com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate other) {
        if (other == com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate.getDefaultInstance()) return this;
        if (other.hasFromPointIndex()) {
          setFromPointIndex(other.getFromPointIndex());
        }
        if (other.hasToPointIndex()) {
          setToPointIndex(other.getToPointIndex());
        }
        if (other.hasDistToEnd()) {
          setDistToEnd(other.getDistToEnd());
        }
        if (other.hasInvalidDistance()) {
          setInvalidDistance(other.getInvalidDistance());
        }
        if (other.hasTimeAdvantage()) {
          setTimeAdvantage(other.getTimeAdvantage());
        }
        if (other.hasType()) {
          setType(other.getType());
        }
        if (other.hasPath()) {
          mergePath(other.getPath());
        }
        if (other.hasTip()) {
          setTip(other.getTip());
        }
        // With no local entries the other message's immutable list is taken as is and ownership is
        // cleared; otherwise a private copy is made and the other entries are appended.
        if (!other.guidance_.isEmpty()) {
          if (guidance_.isEmpty()) {
            guidance_ = other.guidance_;
            bitField0_ = (bitField0_ & ~0x00000100);
          } else {
            ensureGuidanceIsMutable();
            guidance_.addAll(other.guidance_);
          }
          
        }
        if (other.hasVisible()) {
          setVisible(other.getVisible());
        }
        return this;
      }
      
      /**
       * Same rule as the message's check but computed each call, because builder fields keep
       * changing.
       */
      public final boolean isInitialized() {
        if (hasPath()) {
          if (!getPath().isInitialized()) {
            
            return false;
          }
        }
        return true;
      }
      
      /**
       * Reads tags until end of input and merges each known field into this builder, so fields
       * already set before the call stay unless the stream sets them again.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            // Tag 0 is what readTag returns at the end of input, so parsing stops normally there.
            case 0:
              
              return this;
            // Unknown tags go to parseUnknownField; a false return ends this message, which is how
            // an end-group tag stops the loop.
            default: {
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                
                return this;
              }
              break;
            }
            // A tag is the field number shifted left by 3, ORed with the wire type: field 1 as a
            // varint gives 8, field 2 gives 16, and so on up to field 5 at 40.
            case 8: {
              bitField0_ |= 0x00000001;
              fromPointIndex_ = input.readInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              toPointIndex_ = input.readInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              distToEnd_ = input.readInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              invalidDistance_ = input.readInt32();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              timeAdvantage_ = input.readInt32();
              break;
            }
            // Tag 48 is field 6 as a varint; a number valueOf does not know is consumed but stored
            // nowhere, and type_ and its has-bit keep their earlier state.
            case 48: {
              int rawValue = input.readEnum();
              com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateType value = com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateType.valueOf(rawValue);
              if (value != null) {
                bitField0_ |= 0x00000020;
                type_ = value;
              }
              break;
            }
            // Tag 82 is field 10, length-delimited; an earlier Path is merged with the new bytes,
            // so repeated occurrences combine instead of replacing each other.
            case 82: {
              com.evrovan.naviservice.protoc.RouteProtoc.Path.Builder subBuilder = com.evrovan.naviservice.protoc.RouteProtoc.Path.newBuilder();
              if (hasPath()) {
                subBuilder.mergeFrom(getPath());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setPath(subBuilder.buildPartial());
              break;
            }
            // Tag 90 is field 11; the bytes are kept raw and checked as UTF-8 only when a getter
            // reads them.
            case 90: {
              bitField0_ |= 0x00000080;
              tip_ = input.readBytes();
              break;
            }
            // Tag 98 is field 12; each occurrence adds one Guidance, built without an
            // initialization check, to the end of the list.
            case 98: {
              com.evrovan.naviservice.protoc.GuidanceProtoc.Guidance.Builder subBuilder = com.evrovan.naviservice.protoc.GuidanceProtoc.Guidance.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addGuidance(subBuilder.buildPartial());
              break;
            }
            // Tag 120 is field 15 as a varint; note that this sets the builder-side visible bit
            // 0x200.
            case 120: {
              bitField0_ |= 0x00000200;
              visible_ = input.readBool();
              break;
            }
          }
        }
      }
      
      
      /**
       * Builder bits: 0x1 to 0x80 are has-bits, 0x100 means the guidance list is a private
       * ArrayList owned by this builder, and 0x200 is the visible has-bit.
       */
      private int bitField0_;
      
      private int fromPointIndex_ ;
      
      public boolean hasFromPointIndex() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      
      public int getFromPointIndex() {
        return fromPointIndex_;
      }
      
      /**
       * Setters return this for chaining and set the has-bit, so even a value of 0 is written to
       * the wire.
       */
      public Builder setFromPointIndex(int value) {
        bitField0_ |= 0x00000001;
        fromPointIndex_ = value;
        
        return this;
      }
      
      /**
       * Clearing drops the has-bit and restores 0, so the field is left out of the next build's
       * output.
       */
      public Builder clearFromPointIndex() {
        bitField0_ = (bitField0_ & ~0x00000001);
        fromPointIndex_ = 0;
        
        return this;
      }
      
      private int toPointIndex_ ;
      
      public boolean hasToPointIndex() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      
      public int getToPointIndex() {
        return toPointIndex_;
      }
      
      public Builder setToPointIndex(int value) {
        bitField0_ |= 0x00000002;
        toPointIndex_ = value;
        
        return this;
      }
      
      public Builder clearToPointIndex() {
        bitField0_ = (bitField0_ & ~0x00000002);
        toPointIndex_ = 0;
        
        return this;
      }
      
      private int distToEnd_ ;
      
      public boolean hasDistToEnd() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      
      public int getDistToEnd() {
        return distToEnd_;
      }
      
      public Builder setDistToEnd(int value) {
        bitField0_ |= 0x00000004;
        distToEnd_ = value;
        
        return this;
      }
      
      public Builder clearDistToEnd() {
        bitField0_ = (bitField0_ & ~0x00000004);
        distToEnd_ = 0;
        
        return this;
      }
      
      private int invalidDistance_ ;
      
      public boolean hasInvalidDistance() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      
      public int getInvalidDistance() {
        return invalidDistance_;
      }
      
      public Builder setInvalidDistance(int value) {
        bitField0_ |= 0x00000008;
        invalidDistance_ = value;
        
        return this;
      }
      
      public Builder clearInvalidDistance() {
        bitField0_ = (bitField0_ & ~0x00000008);
        invalidDistance_ = 0;
        
        return this;
      }
      
      private int timeAdvantage_ ;
      
      public boolean hasTimeAdvantage() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      
      public int getTimeAdvantage() {
        return timeAdvantage_;
      }
      
      public Builder setTimeAdvantage(int value) {
        bitField0_ |= 0x00000010;
        timeAdvantage_ = value;
        
        return this;
      }
      
      public Builder clearTimeAdvantage() {
        bitField0_ = (bitField0_ & ~0x00000010);
        timeAdvantage_ = 0;
        
        return this;
      }
      
      /**
       * Starts at UPDATE_TYPE_JAM to match the message default, but hasType stays false until a
       * setter or the parser sets it.
       */
      private com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateType type_ = com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateType.UPDATE_TYPE_JAM;
      
      public boolean hasType() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      
      public com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateType getType() {
        return type_;
      }
      
      /**
       * Null is rejected here because writeTo would dereference type_ to get its number.
       */
      public Builder setType(com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000020;
        type_ = value;
        
        return this;
      }
      
      public Builder clearType() {
        bitField0_ = (bitField0_ & ~0x00000020);
        type_ = com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateType.UPDATE_TYPE_JAM;
        
        return this;
      }
      
      private com.evrovan.naviservice.protoc.RouteProtoc.Path path_ = com.evrovan.naviservice.protoc.RouteProtoc.Path.getDefaultInstance();
      
      public boolean hasPath() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      
      public com.evrovan.naviservice.protoc.RouteProtoc.Path getPath() {
        return path_;
      }
      
      /**
       * Replaces any earlier Path outright; use mergePath to combine fields instead.
       */
      public Builder setPath(com.evrovan.naviservice.protoc.RouteProtoc.Path value) {
        if (value == null) {
          throw new NullPointerException();
        }
        path_ = value;
        
        bitField0_ |= 0x00000040;
        return this;
      }
      
      /**
       * Stores the result of build() on the given builder, so whatever checks that build() makes
       * also apply here.
       */
      public Builder setPath(
          com.evrovan.naviservice.protoc.RouteProtoc.Path.Builder builderForValue) {
        path_ = builderForValue.build();
        
        bitField0_ |= 0x00000040;
        return this;
      }
      
      /**
       * Merges field by field only when a non-default Path is already set; otherwise the given
       * value replaces the stored one. The merge uses buildPartial, so the combined Path is not
       * checked here.
       */
      public Builder mergePath(com.evrovan.naviservice.protoc.RouteProtoc.Path value) {
        if (((bitField0_ & 0x00000040) == 0x00000040) &&
            path_ != com.evrovan.naviservice.protoc.RouteProtoc.Path.getDefaultInstance()) {
          path_ =
            com.evrovan.naviservice.protoc.RouteProtoc.Path.newBuilder(path_).mergeFrom(value).buildPartial();
        } else {
          path_ = value;
        }
        
        bitField0_ |= 0x00000040;
        return this;
      }
      
      /**
       * Restores the shared default Path and clears the has-bit, so isInitialized stops checking
       * the path.
       */
      public Builder clearPath() {
        path_ = com.evrovan.naviservice.protoc.RouteProtoc.Path.getDefaultInstance();
        
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }
      
      /**
       * Holds either the String given to setTip or the ByteString read by the parser; getTip
       * converts it lazily.
       */
      private java.lang.Object tip_ = "";
      
      public boolean hasTip() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      
      /**
       * Unlike the message's getter, this one caches the decoded String even when the bytes are
       * not valid UTF-8, so the original bytes are lost from this builder.
       */
      public java.lang.String getTip() {
        java.lang.Object ref = tip_;
        if (!(ref instanceof java.lang.String)) {
          java.lang.String s = ((com.google.protobuf.ByteString) ref)
              .toStringUtf8();
          tip_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      
      public Builder setTip(java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000080;
        tip_ = value;
        
        return this;
      }
      
      /**
       * Resets to the default instance's tip, which initFields sets to the empty string.
       */
      public Builder clearTip() {
        bitField0_ = (bitField0_ & ~0x00000080);
        tip_ = getDefaultInstance().getTip();
        
        return this;
      }
      
      /**
       * Package-private path that stores raw bytes without a null check or UTF-8 validation; they
       * are decoded only when read.
       */
      void setTip(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000080;
        tip_ = value;
        
      }
      
      /**
       * Starts as the shared immutable empty list; writes go through ensureGuidanceIsMutable so
       * that a list shared with a message is never changed.
       */
      private java.util.List<com.evrovan.naviservice.protoc.GuidanceProtoc.Guidance> guidance_ =
        java.util.Collections.emptyList();
      /**
       * Copies the current list into a new ArrayList the first time it is written after a build, a
       * merge or a clear, and marks it owned with bit 0x100.
       */
      private void ensureGuidanceIsMutable() {
        if (!((bitField0_ & 0x00000100) == 0x00000100)) {
          guidance_ = new java.util.ArrayList<com.evrovan.naviservice.protoc.GuidanceProtoc.Guidance>(guidance_);
          bitField0_ |= 0x00000100;
         }
      }
      
      /**
       * Returns a read-only view that still shows later changes made through this builder.
       */
      public java.util.List<com.evrovan.naviservice.protoc.GuidanceProtoc.Guidance> getGuidanceList() {
        return java.util.Collections.unmodifiableList(guidance_);
      }
      public int getGuidanceCount() {
        return guidance_.size();
      }
      public com.evrovan.naviservice.protoc.GuidanceProtoc.Guidance getGuidance(int index) {
        return guidance_.get(index);
      }
      /**
       * Replaces one entry; the index must already exist, or the list throws
       * IndexOutOfBoundsException.
       */
      public Builder setGuidance(
          int index, com.evrovan.naviservice.protoc.GuidanceProtoc.Guidance value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureGuidanceIsMutable();
        guidance_.set(index, value);
        
        return this;
      }
      /**
       * Builds the value from the given builder with build() before storing it in the list.
       */
      public Builder setGuidance(
          int index, com.evrovan.naviservice.protoc.GuidanceProtoc.Guidance.Builder builderForValue) {
        ensureGuidanceIsMutable();
        guidance_.set(index, builderForValue.build());
        
        return this;
      }
      /**
       * Appends at the end; null is rejected so that serialization never finds a null entry.
       */
      public Builder addGuidance(com.evrovan.naviservice.protoc.GuidanceProtoc.Guidance value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureGuidanceIsMutable();
        guidance_.add(value);
        
        return this;
      }
      /**
       * Inserts at the index and shifts later entries right; an index from 0 to getGuidanceCount
       * is allowed.
       */
      public Builder addGuidance(
          int index, com.evrovan.naviservice.protoc.GuidanceProtoc.Guidance value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureGuidanceIsMutable();
        guidance_.add(index, value);
        
        return this;
      }
      public Builder addGuidance(
          com.evrovan.naviservice.protoc.GuidanceProtoc.Guidance.Builder builderForValue) {
        ensureGuidanceIsMutable();
        guidance_.add(builderForValue.build());
        
        return this;
      }
      public Builder addGuidance(
          int index, com.evrovan.naviservice.protoc.GuidanceProtoc.Guidance.Builder builderForValue) {
        ensureGuidanceIsMutable();
        guidance_.add(index, builderForValue.build());
        
        return this;
      }
      /**
       * Makes the list private first, then lets the superclass helper append every element of
       * values in iteration order.
       */
      public Builder addAllGuidance(
          java.lang.Iterable<? extends com.evrovan.naviservice.protoc.GuidanceProtoc.Guidance> values) {
        ensureGuidanceIsMutable();
        super.addAll(values, guidance_);
        
        return this;
      }
      /**
       * Drops the list and the ownership flag together, so any list shared with a built message is
       * left as it was.
       */
      public Builder clearGuidance() {
        guidance_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000100);
        
        return this;
      }
      /**
       * Removes the entry at the index and shifts later entries left; the list is copied first if
       * it is shared.
       */
      public Builder removeGuidance(int index) {
        ensureGuidanceIsMutable();
        guidance_.remove(index);
        
        return this;
      }
      
      private boolean visible_ ;
      
      /**
       * Checks bit 0x200, since bit 0x100 in this builder belongs to the guidance list;
       * buildPartial maps it back to 0x100.
       */
      public boolean hasVisible() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      
      public boolean getVisible() {
        return visible_;
      }
      
      public Builder setVisible(boolean value) {
        bitField0_ |= 0x00000200;
        visible_ = value;
        
        return this;
      }
      
      public Builder clearVisible() {
        bitField0_ = (bitField0_ & ~0x00000200);
        visible_ = false;
        
        return this;
      }
    }
  }
  
  /**
   * Read-only view shared by RouteUpdate and its Builder, so code that only reads fields can
   * accept either; each get method has a matching has method except the repeated guidance ones.
   */
  public interface RouteUpdateOrBuilder
      extends com.google.protobuf.MessageLiteOrBuilder {
    
    boolean hasFromPointIndex();
    
    int getFromPointIndex();
    
    boolean hasToPointIndex();
    
    int getToPointIndex();
    
    boolean hasDistToEnd();
    
    int getDistToEnd();
    
    boolean hasInvalidDistance();
    
    int getInvalidDistance();
    
    boolean hasTimeAdvantage();
    
    int getTimeAdvantage();
    
    boolean hasType();
    
    com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateType getType();
    
    boolean hasPath();
    
    com.evrovan.naviservice.protoc.RouteProtoc.Path getPath();
    
    boolean hasTip();
    
    java.lang.String getTip();
    
    java.util.List<com.evrovan.naviservice.protoc.GuidanceProtoc.Guidance> 
        getGuidanceList();
    com.evrovan.naviservice.protoc.GuidanceProtoc.Guidance getGuidance(int index);
    int getGuidanceCount();
    
    boolean hasVisible();
    
    boolean getVisible();
  }
  
  /**
   * Response message that wraps a status, an optional error message, the update strategy, a route
   * id and the list of RouteUpdate entries.
   */
  public static final class RouteUpdateResult extends
      com.google.protobuf.GeneratedMessageLite
      implements RouteUpdateResultOrBuilder {
    
    private static final long serialVersionUID = 0L;
    private static final RouteUpdateResult defaultInstance;
    public static RouteUpdateResult getDefaultInstance() {
      return defaultInstance;
    }
    
    public RouteUpdateResult getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    private RouteUpdateResult(Builder builder) {
      super(builder);
    }
    
    private RouteUpdateResult(boolean noInit) {}
    
    static {
      // As for RouteUpdate, the default instance keeps bitField0_ at 0, so it reports every field
      // absent while its getters return defaults.
      defaultInstance = new RouteUpdateResult(true);
      defaultInstance.initFields();
    }
    
    /**
     * Has-bits: 0x1 status, 0x2 errorMessage, 0x4 updateStrategy and 0x8 routeId; the repeated
     * update field has no bit here.
     */
    private int bitField0_;
    
    public static final int STATUS_FIELD_NUMBER = 1;
    /**
     * Defaults to Status.OK, so an absent status reads the same as OK unless hasStatus is checked.
     */
    private com.evrovan.naviservice.protoc.CommonProtoc.Status status_;
    
    public boolean hasStatus() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    
    public com.evrovan.naviservice.protoc.CommonProtoc.Status getStatus() {
      return status_;
    }
    
    public static final int ERRORMESSAGE_FIELD_NUMBER = 2;
    private java.lang.Object errorMessage_;
    
    public boolean hasErrorMessage() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    
    /**
     * Decodes lazily and caches the String only for valid UTF-8, which keeps invalid bytes intact
     * for writeTo.
     */
    public java.lang.String getErrorMessage() {
      java.lang.Object ref = errorMessage_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          errorMessage_ = s;
        }
        return s;
      }
    }
    /**
     * Converts a cached String to bytes once so that size and write both use the same encoding.
     */
    private com.google.protobuf.ByteString getErrorMessageBytes() {
      java.lang.Object ref = errorMessage_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        errorMessage_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    public static final int UPDATESTRATEGY_FIELD_NUMBER = 3;
    private com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateStrategy updateStrategy_;
    
    public boolean hasUpdateStrategy() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    
    public com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateStrategy getUpdateStrategy() {
      return updateStrategy_;
    }
    
    public static final int ROUTEID_FIELD_NUMBER = 5;
    private java.lang.Object routeId_;
    
    public boolean hasRouteId() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    
    /**
     * Same lazy decoding and caching rule as getErrorMessage.
     */
    public java.lang.String getRouteId() {
      java.lang.Object ref = routeId_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          routeId_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getRouteIdBytes() {
      java.lang.Object ref = routeId_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        routeId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    public static final int UPDATE_FIELD_NUMBER = 8;
    /**
     * Holds the built update entries; the Builder hands over only unmodifiable or empty lists, so
     * the getters below return it without copying.
     */
    private java.util.List<com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate> update_;
    
    public java.util.List<com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate> getUpdateList() {
      return update_;
    }
    
    public java.util.List<? extends com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateOrBuilder> 
        getUpdateOrBuilderList() {
      return update_;
    }
    
    public int getUpdateCount() {
      return update_.size();
    }
    
    public com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate getUpdate(int index) {
      return update_.get(index);
    }
    
    public com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateOrBuilder getUpdateOrBuilder(
        int index) {
      return update_.get(index);
    }
    
    /**
     * Defaults are OK, empty text, UPDATE_STRATEGY_FULL, an empty route id and no updates.
     */
    private void initFields() {
      status_ = com.evrovan.naviservice.protoc.CommonProtoc.Status.OK;
      errorMessage_ = "";
      updateStrategy_ = com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateStrategy.UPDATE_STRATEGY_FULL;
      routeId_ = "";
      update_ =
          java.util.Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    /**
     * Fails if any update entry fails, which in turn happens only when its Path is present and
     * uninitialized; the result is cached in the three-state byte.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      for (int i = 0; i < getUpdateCount(); i++) {
        if (!getUpdate(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes fields 1, 2, 3 and 5 when their bits are set, then one field 8 record per update
     * entry, in list order.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeEnum(1, status_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getErrorMessageBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeEnum(3, updateStrategy_.getNumber());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(5, getRouteIdBytes());
      }
      for (int i = 0; i < update_.size(); i++) {
        output.writeMessage(8, update_.get(i));
      }
    }
    
    private int memoizedSerializedSize = -1;
    /**
     * Example: with only UPDATE_STRATEGY_INCREMENT and one update whose own size is 4, the
     * strategy costs 2 bytes and the update costs 6 (tag, length and 4), giving 8.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(1, status_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(2, getErrorMessageBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(3, updateStrategy_.getNumber());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(5, getRouteIdBytes());
      }
      for (int i = 0; i < update_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(8, update_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }
    
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * These parse overloads follow the same pattern as RouteUpdate's: new builder, full merge,
     * then buildParsed, with an uninitialized nested update reported as
     * InvalidProtocolBufferException.
     */
    public static com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateResult parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateResult parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateResult parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateResult parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateResult parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateResult parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Returns null instead of a message when the stream has no further length-prefixed message.
     */
    public static com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateResult parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateResult parseDelimitedFrom(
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
    public static com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateResult parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateResult parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Seeds a builder from the prototype; the update list stays shared until this builder first
     * changes it.
     */
    public static Builder newBuilder(com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateResult prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Mutable counterpart of RouteUpdateResult; bit 0x10 of bitField0_ tracks whether it owns a
     * private copy of the update list.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateResult, Builder>
        implements com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateResultOrBuilder {
      // Construct using com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateResult.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Resets each field and its has-bit, and clears ownership bit 0x10 so that the shared empty
       * list is never changed.
       */
      public Builder clear() {
        super.clear();
        status_ = com.evrovan.naviservice.protoc.CommonProtoc.Status.OK;
        bitField0_ = (bitField0_ & ~0x00000001);
        errorMessage_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        updateStrategy_ = com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateStrategy.UPDATE_STRATEGY_FULL;
        bitField0_ = (bitField0_ & ~0x00000004);
        routeId_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        update_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }
      
      /**
       * Goes through buildPartial, so the update list is frozen and shared, and the next change to
       * it on either builder copies it first.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateResult getDefaultInstanceForType() {
        return com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateResult.getDefaultInstance();
      }
      
      /**
       * Throws UninitializedMessageException when any contained update is uninitialized.
       */
      public com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateResult build() {
        com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateResult result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Used only by the parse methods; it turns the initialization failure into
       * InvalidProtocolBufferException.
       */
      private com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateResult buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateResult result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }
      
      /**
       * Copies the fields and their has-bits one to one; only the update list gets extra handling.
       */
      public com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateResult buildPartial() {
        com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateResult result = new
            com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateResult(this);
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
        result.updateStrategy_ = updateStrategy_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.routeId_ = routeId_;
        // Wraps an owned list as unmodifiable and drops ownership, so the message and the builder
        // share the list until the builder next changes it.
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          update_ = java.util.Collections.unmodifiableList(update_);
          bitField0_ = (bitField0_ & ~0x00000010);
        }
        result.update_ = update_;
        result.bitField0_ = to_bitField0_;
        return result;
      }
      
      /**
       * Present fields from the other message overwrite local ones, while its update entries are
       * appended after the existing ones.
       */
      public Builder mergeFrom(com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateResult other) {
        if (other == com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateResult.getDefaultInstance()) return this;
        if (other.hasStatus()) {
          setStatus(other.getStatus());
        }
        if (other.hasErrorMessage()) {
          setErrorMessage(other.getErrorMessage());
        }
        if (other.hasUpdateStrategy()) {
          setUpdateStrategy(other.getUpdateStrategy());
        }
        if (other.hasRouteId()) {
          setRouteId(other.getRouteId());
        }
        // Takes the other message's list as is when the local list is empty; otherwise it copies
        // the local list privately and appends the other entries.
        if (!other.update_.isEmpty()) {
          if (update_.isEmpty()) {
            update_ = other.update_;
            bitField0_ = (bitField0_ & ~0x00000010);
          } else {
            ensureUpdateIsMutable();
            update_.addAll(other.update_);
          }
          
        }
        return this;
      }
      
      /**
       * Checks every update on each call without caching, since the builder's list can still
       * change.
       */
      public final boolean isInitialized() {
        for (int i = 0; i < getUpdateCount(); i++) {
          if (!getUpdate(i).isInitialized()) {
            
            return false;
          }
        }
        return true;
      }
      
      /**
       * Reads tags until end of input or an end-group tag, merging each known field into this
       * builder.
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
            // Tag 8 is field 1 as a varint; a number that Status.valueOf maps to null is consumed,
            // and the status keeps its earlier state.
            case 8: {
              int rawValue = input.readEnum();
              com.evrovan.naviservice.protoc.CommonProtoc.Status value = com.evrovan.naviservice.protoc.CommonProtoc.Status.valueOf(rawValue);
              if (value != null) {
                bitField0_ |= 0x00000001;
                status_ = value;
              }
              break;
            }
            // Tag 18 is field 2, length-delimited; the bytes are stored raw and decoded only when
            // getErrorMessage runs.
            case 18: {
              bitField0_ |= 0x00000002;
              errorMessage_ = input.readBytes();
              break;
            }
            // Tag 24 is field 3; only 1 and 2 set the strategy, and any other number is read and
            // dropped.
            case 24: {
              int rawValue = input.readEnum();
              com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateStrategy value = com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateStrategy.valueOf(rawValue);
              if (value != null) {
                bitField0_ |= 0x00000004;
                updateStrategy_ = value;
              }
              break;
            }
            // Tag 42 is field 5, length-delimited; the route id is kept as raw bytes until it is
            // read.
            case 42: {
              bitField0_ |= 0x00000008;
              routeId_ = input.readBytes();
              break;
            }
            // Tag 66 is field 8; each occurrence parses into a new RouteUpdate builder and is
            // appended without an initialization check, which buildParsed makes later through
            // isInitialized.
            case 66: {
              com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate.Builder subBuilder = com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addUpdate(subBuilder.buildPartial());
              break;
            }
          }
        }
      }
      
      
      /**
       * Bits 0x1 to 0x8 are has-bits matching the message's layout; 0x10 marks ownership of the
       * update list and is never copied into the message.
       */
      private int bitField0_;
      
      private com.evrovan.naviservice.protoc.CommonProtoc.Status status_ = com.evrovan.naviservice.protoc.CommonProtoc.Status.OK;
      
      public boolean hasStatus() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      
      public com.evrovan.naviservice.protoc.CommonProtoc.Status getStatus() {
        return status_;
      }
      
      /**
       * Null is rejected because writeTo calls getNumber on the stored status.
       */
      public Builder setStatus(com.evrovan.naviservice.protoc.CommonProtoc.Status value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        status_ = value;
        
        return this;
      }
      
      /**
       * Restores Status.OK and clears the has-bit, so status is left out of the output.
       */
      public Builder clearStatus() {
        bitField0_ = (bitField0_ & ~0x00000001);
        status_ = com.evrovan.naviservice.protoc.CommonProtoc.Status.OK;
        
        return this;
      }
      
      private java.lang.Object errorMessage_ = "";
      
      public boolean hasErrorMessage() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      
      /**
       * Always caches the decoded String, even when the bytes are not valid UTF-8.
       */
      public java.lang.String getErrorMessage() {
        java.lang.Object ref = errorMessage_;
        if (!(ref instanceof java.lang.String)) {
          java.lang.String s = ((com.google.protobuf.ByteString) ref)
              .toStringUtf8();
          errorMessage_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      
      public Builder setErrorMessage(java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        errorMessage_ = value;
        
        return this;
      }
      
      /**
       * Resets to the default instance's value, which is the empty string.
       */
      public Builder clearErrorMessage() {
        bitField0_ = (bitField0_ & ~0x00000002);
        errorMessage_ = getDefaultInstance().getErrorMessage();
        
        return this;
      }
      
      /**
       * Package-private setter that stores bytes as they are, without checks.
       */
      void setErrorMessage(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000002;
        errorMessage_ = value;
        
      }
      
      private com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateStrategy updateStrategy_ = com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateStrategy.UPDATE_STRATEGY_FULL;
      
      public boolean hasUpdateStrategy() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      
      public com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateStrategy getUpdateStrategy() {
        return updateStrategy_;
      }
      
      /**
       * Rejects null for the same reason as setStatus: serialization needs the enum's number.
       */
      public Builder setUpdateStrategy(com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateStrategy value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        updateStrategy_ = value;
        
        return this;
      }
      
      /**
       * Restores UPDATE_STRATEGY_FULL and clears the has-bit.
       */
      public Builder clearUpdateStrategy() {
        bitField0_ = (bitField0_ & ~0x00000004);
        updateStrategy_ = com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateStrategy.UPDATE_STRATEGY_FULL;
        
        return this;
      }
      
      private java.lang.Object routeId_ = "";
      
      public boolean hasRouteId() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      
      /**
       * Decodes bytes from the parser on first read and caches the String, whether or not the
       * bytes are valid UTF-8.
       */
      public java.lang.String getRouteId() {
        java.lang.Object ref = routeId_;
        if (!(ref instanceof java.lang.String)) {
          java.lang.String s = ((com.google.protobuf.ByteString) ref)
              .toStringUtf8();
          routeId_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      
      public Builder setRouteId(java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        routeId_ = value;
        
        return this;
      }
      
      /**
       * Resets to the default instance's empty route id and clears the has-bit.
       */
      public Builder clearRouteId() {
        bitField0_ = (bitField0_ & ~0x00000008);
        routeId_ = getDefaultInstance().getRouteId();
        
        return this;
      }
      
      /**
       * Package-private setter for raw bytes, without a null check or UTF-8 validation.
       */
      void setRouteId(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000008;
        routeId_ = value;
        
      }
      
      /**
       * Starts as the shared empty list; every write first goes through ensureUpdateIsMutable.
       */
      private java.util.List<com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate> update_ =
        java.util.Collections.emptyList();
      /**
       * Replaces a shared or immutable list with a private ArrayList copy the first time it is
       * written, then marks it owned with 0x10.
       */
      private void ensureUpdateIsMutable() {
        if (!((bitField0_ & 0x00000010) == 0x00000010)) {
          update_ = new java.util.ArrayList<com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate>(update_);
          bitField0_ |= 0x00000010;
         }
      }
      
      /**
       * Read-only view of the builder's current list that reflects later adds and removes.
       */
      public java.util.List<com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate> getUpdateList() {
        return java.util.Collections.unmodifiableList(update_);
      }
      public int getUpdateCount() {
        return update_.size();
      }
      public com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate getUpdate(int index) {
        return update_.get(index);
      }
      /**
       * Replaces the entry at an existing index; an index out of range throws
       * IndexOutOfBoundsException.
       */
      public Builder setUpdate(
          int index, com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureUpdateIsMutable();
        update_.set(index, value);
        
        return this;
      }
      public Builder setUpdate(
          int index, com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate.Builder builderForValue) {
        ensureUpdateIsMutable();
        update_.set(index, builderForValue.build());
        
        return this;
      }
      /**
       * Appends at the end; null is rejected because writeTo and isInitialized call methods on
       * each entry.
       */
      public Builder addUpdate(com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureUpdateIsMutable();
        update_.add(value);
        
        return this;
      }
      public Builder addUpdate(
          int index, com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureUpdateIsMutable();
        update_.add(index, value);
        
        return this;
      }
      /**
       * Calls build() on the given RouteUpdate builder, so an uninitialized Path throws here
       * rather than when this result is built.
       */
      public Builder addUpdate(
          com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate.Builder builderForValue) {
        ensureUpdateIsMutable();
        update_.add(builderForValue.build());
        
        return this;
      }
      public Builder addUpdate(
          int index, com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate.Builder builderForValue) {
        ensureUpdateIsMutable();
        update_.add(index, builderForValue.build());
        
        return this;
      }
      /**
       * Copies the list privately first, then appends the given elements in iteration order
       * through the superclass helper.
       */
      public Builder addAllUpdate(
          java.lang.Iterable<? extends com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate> values) {
        ensureUpdateIsMutable();
        super.addAll(values, update_);
        
        return this;
      }
      /**
       * Drops the list and its ownership bit together, leaving any list shared with a built
       * message untouched.
       */
      public Builder clearUpdate() {
        update_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        
        return this;
      }
      /**
       * Removes the entry at the index and shifts later ones left, copying a shared list first.
       */
      public Builder removeUpdate(int index) {
        ensureUpdateIsMutable();
        update_.remove(index);
        
        return this;
      }
    }
  }
  
  /**
   * Read-only view shared by RouteUpdateResult and its Builder; the repeated update accessors have
   * no has method, so use getUpdateCount to test for entries.
   */
  public interface RouteUpdateResultOrBuilder
      extends com.google.protobuf.MessageLiteOrBuilder {
    
    boolean hasStatus();
    
    com.evrovan.naviservice.protoc.CommonProtoc.Status getStatus();
    
    boolean hasErrorMessage();
    
    java.lang.String getErrorMessage();
    
    boolean hasUpdateStrategy();
    
    com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdateStrategy getUpdateStrategy();
    
    boolean hasRouteId();
    
    java.lang.String getRouteId();
    
    java.util.List<com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate> 
        getUpdateList();
    com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc.RouteUpdate getUpdate(int index);
    int getUpdateCount();
  }
}
