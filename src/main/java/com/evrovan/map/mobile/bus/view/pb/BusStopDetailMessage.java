/*
 * Defines immutable protocol-buffer-lite messages for a bus-stop lookup reply, each paired with a
 * mutable Builder and a read-only OrBuilder interface. The outer ServiceResult holds ret and msg
 * strings and a Response; the Response holds a Type, the echoed RequestInfo, a MiddleResult with
 * Recommend entries, and a BusStop with BusStopDetail entries, each of which holds a Point and
 * BusLine entries. Parsing creates a Builder, whose mergeFrom loop dispatches on wire tags, and
 * buildParsed then turns the builder state into a message. Serialization first memoizes the size
 * with getSerializedSize, then writeTo emits only fields whose presence bit is set in the object's
 * bitField0_. String fields hold either a String or a UTF-8 ByteString and are converted on
 * demand, with the converted form cached in the same field.
 */
package com.evrovan.map.mobile.bus.view.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts only as a namespace for the nested message types; the private constructor below keeps it
 * from being instantiated.
 */
public final class BusStopDetailMessage {

  private BusStopDetailMessage() {}
  /**
   * Adds nothing to the registry, because none of the message types here extend the extendable
   * message base class, so there are no extension fields to register.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Top-level reply envelope with ret (field 1), msg (field 2) and an embedded Response (field 3).
   * Its own fields and builder are declared after the nested types, near the end of the class.
   * Every nested message follows the same pattern: an immutable message, a Builder that produces
   * it, and an OrBuilder interface that both implement.
   */
  public static final class ServiceResult extends
      GeneratedMessageLite implements
      ServiceResultOrBuilder {
    // Use ServiceResult.newBuilder() to construct.
    private ServiceResult(Builder builder) {
      // The builder reference goes only to the superclass; buildPartial copies the field values
      // and presence bits into the new object after this constructor returns.
      super(builder);
    }
    /**
     * Used only by the static initializer at the end of the class to make the default instance;
     * the fields stay null until initFields fills them.
     */
    private ServiceResult(boolean noInit) {}
    
    /**
     * Single shared empty instance, assigned once in the static block. Builders compare against it
     * by identity, so merging it becomes a cheap no-op.
     */
    private static final ServiceResult defaultInstance;
    public static ServiceResult getDefaultInstance() {
      return defaultInstance;
    }
    
    /**
     * Instance-side access to the same shared default, for code that holds only a MessageLite
     * reference and needs a prototype of the same type.
     */
    @Override
    public ServiceResult getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    /**
     * Coordinate pair with optional doubles x (field 1) and y (field 2), both sent as fixed 64-bit
     * values; BusStopDetail embeds one as its point field.
     */
    public static final class Point extends
        GeneratedMessageLite implements
        PointOrBuilder {
      // Use Point.newBuilder() to construct.
      private Point(Builder builder) {
        super(builder);
      }
      /**
       * Called only from Point's static block; the boolean just tells this constructor apart from
       * the builder one, and the fields are filled afterwards by initFields.
       */
      private Point(boolean noInit) {}
      
      private static final long serialVersionUID = 0L;
      /**
       * Shared empty Point with both coordinates zero and no presence bits set; BusStopDetail and
       * its builder use it as the starting value of point_.
       */
      private static final Point defaultInstance;
      public static Point getDefaultInstance() {
        return defaultInstance;
      }
      
      @Override
      public Point getDefaultInstanceForType() {
        return defaultInstance;
      }
      
      /**
       * Presence bits: 0x1 marks x as set and 0x2 marks y. A value of 0 means neither was sent,
       * even though x_ and y_ still hold numbers.
       */
      private int bitField0_;
      
      /**
       * Field numbers feed the wire tag as number shifted left by three, plus the wire type; for x
       * that gives 1 << 3 | 1 = 9, the case label the parser matches.
       */
      public static final int X_FIELD_NUMBER = 1;
      private double x_;
      /**
       * Presence comes from the bit, not from the value, so an x explicitly set to 0.0 still
       * reports true and is still written.
       */
      @Override
      public boolean hasX() {
        return (bitField0_ & 0x00000001) == 0x00000001;
      }
      @Override
      public double getX() { return x_; }
      
      /**
       * Field 2 with wire type 1 gives tag 2 << 3 | 1 = 17.
       */
      public static final int Y_FIELD_NUMBER = 2;
      private double y_;
      @Override
      public boolean hasY() {
        return (bitField0_ & 0x00000002) == 0x00000002;
      }
      @Override
      public double getY() { return y_; }
      
      /**
       * Gives the default instance zero coordinates and leaves bitField0_ at 0, so both has
       * methods report false on it.
       */
      private void initFields() {
        x_ = 0D;
        y_ = 0D;
      }
      /**
       * Tri-state cache for isInitialized: -1 means not yet checked, 1 means initialized, 0 means
       * not.
       */
      private byte memoizedIsInitialized = -1;
      /**
       * Point declares no required fields, so the first call stores 1 and every later call returns
       * true straight from the cache.
       */
      @Override
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;
        
        memoizedIsInitialized = 1;
        return true;
      }
      
      /**
       * Emits only the set fields, in field-number order, so the bytes come out the same way that
       * getSerializedSize counted them.
       */
      @Override
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        // Called first so that the size is memoized before any bytes are written; the return value
        // itself is not used here.
        getSerializedSize();
        // A Point with only y set encodes as the single tag byte 17 followed by the eight
        // little-endian bytes of the double.
        if (hasX()) {
          output.writeDouble(1, x_);
        }
        if (hasY()) {
          output.writeDouble(2, y_);
        }
      }
      
      /**
       * -1 marks the size as not computed yet. Once it is set, later calls return it directly,
       * because a built Point offers no way to change x_ or y_.
       */
      private int memoizedSerializedSize = -1;
      @Override
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
      
        size = 0;
        if (hasX()) {
          // Each present double costs one tag byte plus eight value bytes, so a Point with both
          // coordinates measures 9 + 9 = 18, and one with neither measures 0.
          size += CodedOutputStream
            .computeDoubleSize(1, x_);
        }
        if (hasY()) {
          size += CodedOutputStream
            .computeDoubleSize(2, y_);
        }
        memoizedSerializedSize = size;
        return size;
      }
      
      /**
       * Overridden only to call the superclass, which supplies the object that Java serialization
       * writes in place of this message.
       */
      @Override
      protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
      }
      
      /**
       * Every parseFrom overload follows the same path: a fresh Builder merges the whole input,
       * then buildParsed finishes. Malformed input surfaces as InvalidProtocolBufferException, and
       * an empty input yields a Point with no fields set.
       */
      public static Point parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
      }
      /**
       * The registry is handed through to parseUnknownField; since Point has no extensions, it
       * only affects how unknown tags are looked up.
       */
      public static Point parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                 .buildParsed();
      }
      public static Point parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
      }
      public static Point parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                 .buildParsed();
      }
      /**
       * Reads the InputStream to its end, so the stream must contain exactly one Point; for
       * several records written back to back, use parseDelimitedFrom.
       */
      public static Point parseFrom(InputStream input)
          throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
      }
      public static Point parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                 .buildParsed();
      }
      /**
       * Expects a varint length prefix followed by that many bytes. It returns null instead of
       * throwing when the stream is already at its end before the prefix, which gives a loop over
       * delimited records a clean stop.
       */
      public static Point parseDelimitedFrom(InputStream input)
          throws IOException {
        Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input)) {
          return builder.buildParsed();
        } else {
          return null;
        }
      }
      public static Point parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
          return builder.buildParsed();
        } else {
          return null;
        }
      }
      /**
       * Consumes tags until readTag returns 0, so the coded stream must end, or reach a pushed
       * limit, where the Point ends.
       */
      public static Point parseFrom(
          CodedInputStream input)
          throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
      }
      public static Point parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                 .buildParsed();
      }
      
      /**
       * Starts from an empty builder, with both values zero and both presence bits clear.
       */
      public static Builder newBuilder() { return Builder.create(); }
      @Override
      public Builder newBuilderForType() { return newBuilder(); }
      /**
       * Copies only the fields that are set in prototype; passing the default instance returns an
       * empty builder through the identity check in mergeFrom.
       */
      public static Builder newBuilder(Point prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      /**
       * Gives a builder that starts from this message's set fields; the message itself stays
       * unchanged.
       */
      @Override
      public Builder toBuilder() { return newBuilder(this); }
      
      /**
       * Mutable counterpart of Point. Its x_, y_ and presence bits are primitives, so the builder
       * and the messages it builds share no state.
       */
      public static final class Builder extends
          GeneratedMessageLite.Builder<
            Point, Builder>
          implements PointOrBuilder {
        /**
         * Uses the same layout as the message, 0x1 for x and 0x2 for y, so buildPartial can copy
         * the bits across one for one.
         */
        private int bitField0_;
        private double x_;
        private double y_;
        
        // Construct using BusStopDetailMessage.ServiceResult.Point.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }
        
        private void maybeForceBuilderInitialization() {}
        
        /**
         * The only path to a new builder; newBuilder and clone both route through it.
         */
        private static Builder create() {
          return new Builder();
        }
        
        /**
         * Resets each value to zero and drops its presence bit, leaving the builder equal to a
         * freshly created one.
         */
        @Override
        public Builder clear() {
          super.clear();
          x_ = 0D;
          bitField0_ = (bitField0_ & ~0x00000001);
          y_ = 0D;
          bitField0_ = (bitField0_ & ~0x00000002);
          return this;
        }
        
        /**
         * Snapshots the current state through buildPartial and merges it into a new builder, so
         * later edits to either builder do not affect the other.
         */
        @Override
        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }
        
        @Override
        public Point getDefaultInstanceForType() {
          return Point.getDefaultInstance();
        }
        
        /**
         * Would throw UninitializedMessageException if isInitialized reported false; Point's check
         * reports true, so this returns buildPartial's result.
         */
        @Override
        public Point build() {
          Point result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }
        
        /**
         * Parse-side twin of build: the same failure is converted to
         * InvalidProtocolBufferException, which is what the parseFrom methods declare.
         */
        private Point buildParsed()
            throws InvalidProtocolBufferException {
          Point result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(
              result).asInvalidProtocolBufferException();
          }
          return result;
        }
        
        /**
         * Creates the message, copies both values whether set or not, and carries presence bits
         * across one by one. For example, builder bits 0x2 with y = 3.5 give a message whose y is
         * 3.5, whose x is 0, and whose hasX is false.
         */
        @Override
        public Point buildPartial() {
          Point result = new Point(this);
          int fromBitField0 = bitField0_;
          int toBitField0 = 0;
          if ((fromBitField0 & 0x00000001) == 0x00000001) {
            toBitField0 |= 0x00000001;
          }
          result.x_ = x_;
          if ((fromBitField0 & 0x00000002) == 0x00000002) {
            toBitField0 |= 0x00000002;
          }
          result.y_ = y_;
          // Assigned last, once every field is copied, so the result's presence bits are complete
          // before it is returned.
          result.bitField0_ = toBitField0;
          return result;
        }
        
        /**
         * Skips all work when other is the default instance. Otherwise only the fields present in
         * other overwrite this builder's values: merging {y=2} into {x=1, y=5} gives {x=1, y=2}.
         */
        @Override
        public Builder mergeFrom(Point other) {
          if (other == Point.getDefaultInstance()) return this;
          if (other.hasX()) {
            setX(other.getX());
          }
          if (other.hasY()) {
            setY(other.getY());
          }
          return this;
        }
        
        /**
         * Loops over tags until input ends. If the same field appears twice, the later value
         * overwrites the earlier one, which makes concatenated encodings merge.
         */
        @Override
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
          while (true) {
            // readTag returns 0 at the end of input, which the first case turns into a normal
            // return.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                return this;
              default: {
                // Tags outside the known set are skipped through the base builder; a false result
                // means an end-group tag was read, which ends this message.
                if (!parseUnknownField(input, extensionRegistry, tag)) {
                  return this;
                }
                break;
              }
              // Tag 9 is field 1 with wire type 1, a fixed 64-bit double.
              case 9: {
                setX(input.readDouble());
                break;
              }
              // Tag 17 is field 2 with wire type 1.
              case 17: {
                setY(input.readDouble());
                break;
              }
            }
          }
        }
        
        @Override
        public boolean hasX() {
          return (bitField0_ & 0x00000001) == 0x00000001;
        }
        @Override
        public double getX() {
          return x_;
        }
        /**
         * Sets the presence bit together with the value, so setX(0) still makes x appear on the
         * wire.
         */
        public Builder setX(double value) {
          bitField0_ |= 0x00000001;
          x_ = value;
          return this;
        }
        /**
         * Clears the bit and zeroes the value, so the built message reports hasX false and getX 0.
         */
        public Builder clearX() {
          bitField0_ = (bitField0_ & ~0x00000001);
          x_ = 0D;
          return this;
        }
        
        @Override
        public boolean hasY() {
          return (bitField0_ & 0x00000002) == 0x00000002;
        }
        @Override
        public double getY() {
          return y_;
        }
        public Builder setY(double value) {
          bitField0_ |= 0x00000002;
          y_ = value;
          return this;
        }
        public Builder clearY() {
          bitField0_ = (bitField0_ & ~0x00000002);
          y_ = 0D;
          return this;
        }
        
        /**
         * No field is required, so any builder state can be built.
         */
        @Override
        public final boolean isInitialized() {
          return true;
        }
      }
      
      static {
        // Runs when Point is first loaded: the noInit constructor leaves the fields unset, and
        // initFields then gives them their defaults before any caller can reach
        // getDefaultInstance.
        defaultInstance = new Point(true);
        defaultInstance.initFields();
      }
    }
    
    /**
     * Read-only view implemented by both Point and Point.Builder, so coordinates can be read
     * without knowing whether the object is finished or still under construction.
     */
    public interface PointOrBuilder
        extends MessageLiteOrBuilder {
      
      boolean hasX();
      double getX();
      
      boolean hasY();
      double getY();
    }
    /**
     * Line entry with three optional strings, uid, name and dataid, as fields 1 to 3;
     * BusStopDetail keeps a repeated list of these.
     */
    public static final class BusLine extends
        GeneratedMessageLite implements
        BusLineOrBuilder {
      // Use BusLine.newBuilder() to construct.
      private BusLine(Builder builder) {
        super(builder);
      }
      /**
       * Reached only from the static block of BusLine; the string fields stay null until
       * initFields runs.
       */
      private BusLine(boolean noInit) {}
      
      private static final long serialVersionUID = 0L;
      private static final BusLine defaultInstance;
      public static BusLine getDefaultInstance() {
        return defaultInstance;
      }
      
      @Override
      public BusLine getDefaultInstanceForType() {
        return defaultInstance;
      }
      
      /**
       * Presence bits: 0x1 uid, 0x2 name, 0x4 dataid.
       */
      private int bitField0_;
      
      public static final int UID_FIELD_NUMBER = 1;
      /**
       * Holds either a String or a ByteString. Parsing stores the raw bytes, and the getters below
       * convert between the two forms on demand, writing the result back into this field.
       */
      private Object uid_;
      @Override
      public boolean hasUid() {
        return (bitField0_ & 0x00000001) == 0x00000001;
      }
      /**
       * Decodes stored bytes as UTF-8 and caches the String only when the bytes are valid UTF-8.
       * Malformed bytes therefore stay in their raw form for re-serialization, and each call
       * decodes them again.
       */
      @Override
      public String getUid() {
        Object ref = uid_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = 
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (Internal.isValidUtf8(bs)) {
            uid_ = s;
          }
          return s;
        }
      }
      /**
       * Encodes a String to UTF-8 once and caches the ByteString. writeTo and getSerializedSize
       * both call this, so repeated writes reuse the same bytes.
       */
      private ByteString getUidBytes() {
        Object ref = uid_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          uid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      
      public static final int NAME_FIELD_NUMBER = 2;
      /**
       * Same two-form storage as uid_, for field 2.
       */
      private Object name_;
      @Override
      public boolean hasName() {
        return (bitField0_ & 0x00000002) == 0x00000002;
      }
      @Override
      public String getName() {
        Object ref = name_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = 
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (Internal.isValidUtf8(bs)) {
            name_ = s;
          }
          return s;
        }
      }
      /**
       * Like getUidBytes, this may swap name_ from its String form to its ByteString form; getName
       * swaps it back only if the bytes decode as valid UTF-8.
       */
      private ByteString getNameBytes() {
        Object ref = name_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          name_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      
      public static final int DATAID_FIELD_NUMBER = 3;
      /**
       * Field 3, stored and converted like uid_ and name_.
       */
      private Object dataid_;
      @Override
      public boolean hasDataid() {
        return (bitField0_ & 0x00000004) == 0x00000004;
      }
      @Override
      public String getDataid() {
        Object ref = dataid_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = 
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (Internal.isValidUtf8(bs)) {
            dataid_ = s;
          }
          return s;
        }
      }
      private ByteString getDataidBytes() {
        Object ref = dataid_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          dataid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      
      /**
       * Unset string fields read back as the default assigned here, while their has methods stay
       * false because bitField0_ is left at 0.
       */
      private void initFields() {
        uid_ = "";
        name_ = "";
        dataid_ = "";
      }
      private byte memoizedIsInitialized = -1;
      @Override
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;
        
        memoizedIsInitialized = 1;
        return true;
      }
      
      /**
       * Writes each present string as a length-delimited record made from its cached bytes, in
       * order uid, name, dataid; absent fields add nothing.
       */
      @Override
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        getSerializedSize();
        if (hasUid()) {
          output.writeBytes(1, getUidBytes());
        }
        if (hasName()) {
          output.writeBytes(2, getNameBytes());
        }
        if (hasDataid()) {
          output.writeBytes(3, getDataidBytes());
        }
      }
      
      /**
       * The cached size stays correct even though the getters swap string fields between forms: a
       * String is cached only after a valid decode, and it encodes back to the same bytes.
       */
      private int memoizedSerializedSize = -1;
      @Override
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
      
        size = 0;
        if (hasUid()) {
          // computeBytesSize counts the tag, the varint length and the payload. A uid of three
          // ASCII characters costs 1 + 1 + 3 = 5 bytes; one of 200 bytes costs 1 + 2 + 200,
          // because a length above 127 needs two varint bytes.
          size += CodedOutputStream
            .computeBytesSize(1, getUidBytes());
        }
        if (hasName()) {
          size += CodedOutputStream
            .computeBytesSize(2, getNameBytes());
        }
        if (hasDataid()) {
          size += CodedOutputStream
            .computeBytesSize(3, getDataidBytes());
        }
        memoizedSerializedSize = size;
        return size;
      }
      
      @Override
      protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
      }
      
      /**
       * Decodes a whole BusLine from the given bytes through a fresh builder; an empty input gives
       * a BusLine with every has method false.
       */
      public static BusLine parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
      }
      public static BusLine parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                 .buildParsed();
      }
      public static BusLine parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
      }
      public static BusLine parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                 .buildParsed();
      }
      public static BusLine parseFrom(InputStream input)
          throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
      }
      public static BusLine parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                 .buildParsed();
      }
      /**
       * Suits reading BusLine records written back to back with writeDelimitedTo, where a null
       * return marks the end of the stream.
       */
      public static BusLine parseDelimitedFrom(InputStream input)
          throws IOException {
        Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input)) {
          return builder.buildParsed();
        } else {
          return null;
        }
      }
      public static BusLine parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
          return builder.buildParsed();
        } else {
          return null;
        }
      }
      public static BusLine parseFrom(
          CodedInputStream input)
          throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
      }
      public static BusLine parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                 .buildParsed();
      }
      
      public static Builder newBuilder() { return Builder.create(); }
      @Override
      public Builder newBuilderForType() { return newBuilder(); }
      /**
       * Starts a builder holding prototype's set strings, each decoded to String on the way by the
       * getters that mergeFrom calls.
       */
      public static Builder newBuilder(BusLine prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      @Override
      public Builder toBuilder() { return newBuilder(this); }
      
      /**
       * Stores each string as a String, or as a ByteString after parsing. The public String
       * setters reject null, while the package-private ByteString setters used by the parser store
       * the bytes as read.
       */
      public static final class Builder extends
          GeneratedMessageLite.Builder<
            BusLine, Builder>
          implements BusLineOrBuilder {
        private int bitField0_;
        /**
         * Starts from the same values as the default instance, so a fresh builder builds an empty
         * BusLine.
         */
        private Object uid_ = "";
        private Object name_ = "";
        private Object dataid_ = "";
        
        // Construct using BusStopDetailMessage.ServiceResult.BusLine.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }
        
        private void maybeForceBuilderInitialization() {}
        
        private static Builder create() {
          return new Builder();
        }
        
        /**
         * Resets all three strings and clears bits 0x1, 0x2 and 0x4, matching the state of a new
         * builder.
         */
        @Override
        public Builder clear() {
          super.clear();
          uid_ = "";
          bitField0_ = (bitField0_ & ~0x00000001);
          name_ = "";
          bitField0_ = (bitField0_ & ~0x00000002);
          dataid_ = "";
          bitField0_ = (bitField0_ & ~0x00000004);
          return this;
        }
        
        /**
         * Goes through buildPartial, so the clone shares the immutable String or ByteString
         * objects but none of the builder's mutable state.
         */
        @Override
        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }
        
        @Override
        public BusLine getDefaultInstanceForType() {
          return BusLine.getDefaultInstance();
        }
        
        /**
         * Always succeeds for BusLine, since the message's isInitialized reports true; kept for
         * the MessageLite.Builder contract.
         */
        @Override
        public BusLine build() {
          BusLine result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }
        
        private BusLine buildParsed()
            throws InvalidProtocolBufferException {
          BusLine result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(
              result).asInvalidProtocolBufferException();
          }
          return result;
        }
        
        /**
         * Hands each string over by reference in whatever form the builder holds. Both String and
         * ByteString are immutable, so the builder and the message can share them. Presence bits
         * are copied one for one.
         */
        @Override
        public BusLine buildPartial() {
          BusLine result = new BusLine(this);
          int fromBitField0 = bitField0_;
          int toBitField0 = 0;
          if ((fromBitField0 & 0x00000001) == 0x00000001) {
            toBitField0 |= 0x00000001;
          }
          result.uid_ = uid_;
          if ((fromBitField0 & 0x00000002) == 0x00000002) {
            toBitField0 |= 0x00000002;
          }
          result.name_ = name_;
          if ((fromBitField0 & 0x00000004) == 0x00000004) {
            toBitField0 |= 0x00000004;
          }
          result.dataid_ = dataid_;
          result.bitField0_ = toBitField0;
          return result;
        }
        
        /**
         * Returns at once for the default instance. Otherwise each present field of other is
         * copied through its String getter, which may decode bytes, and then through the String
         * setter.
         */
        @Override
        public Builder mergeFrom(BusLine other) {
          if (other == BusLine.getDefaultInstance()) return this;
          if (other.hasUid()) {
            setUid(other.getUid());
          }
          if (other.hasName()) {
            setName(other.getName());
          }
          if (other.hasDataid()) {
            setDataid(other.getDataid());
          }
          return this;
        }
        
        /**
         * Reads tags until the input ends; a field that repeats keeps its last value.
         */
        @Override
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                return this;
              default: {
                // Unknown fields are skipped rather than stored. A false return, caused by an
                // end-group tag, stops parsing of this message.
                if (!parseUnknownField(input, extensionRegistry, tag)) {
                  return this;
                }
                break;
              }
              // Tags 10, 18 and 26 are fields 1, 2 and 3 with wire type 2. Each is read as raw
              // bytes without UTF-8 checking and decoded only when a getter asks.
              case 10: {
                setUid(input.readBytes());
                break;
              }
              case 18: {
                setName(input.readBytes());
                break;
              }
              case 26: {
                setDataid(input.readBytes());
                break;
              }
            }
          }
        }
        
        @Override
        public boolean hasUid() {
          return (bitField0_ & 0x00000001) == 0x00000001;
        }
        /**
         * Unlike the message getter, this stores the decoded String whether or not the bytes were
         * valid UTF-8, so after the call the builder holds only the decoded text.
         */
        @Override
        public String getUid() {
          Object ref = uid_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            uid_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        /**
         * Checks for null before touching any state, so a rejected call leaves both presence and
         * value as they were.
         */
        public Builder setUid(String value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000001;
          uid_ = value;
          return this;
        }
        /**
         * Takes the default from the default instance's getter rather than from a literal, so it
         * matches whatever initFields assigned.
         */
        public Builder clearUid() {
          bitField0_ = (bitField0_ & ~0x00000001);
          uid_ = BusLine.getDefaultInstance().getUid();
          return this;
        }
        /**
         * Package-private setter the parser uses for raw bytes; it does no null check and returns
         * nothing, unlike the public String setter.
         */
        void setUid(ByteString value) {
          bitField0_ |= 0x00000001;
          uid_ = value;
        }
        
        @Override
        public boolean hasName() {
          return (bitField0_ & 0x00000002) == 0x00000002;
        }
        @Override
        public String getName() {
          Object ref = name_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            name_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        /**
         * Same rules as setUid, for bit 0x2.
         */
        public Builder setName(String value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000002;
          name_ = value;
          return this;
        }
        public Builder clearName() {
          bitField0_ = (bitField0_ & ~0x00000002);
          name_ = BusLine.getDefaultInstance().getName();
          return this;
        }
        void setName(ByteString value) {
          bitField0_ |= 0x00000002;
          name_ = value;
        }
        
        @Override
        public boolean hasDataid() {
          return (bitField0_ & 0x00000004) == 0x00000004;
        }
        @Override
        public String getDataid() {
          Object ref = dataid_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            dataid_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        /**
         * Same rules as setUid, for bit 0x4.
         */
        public Builder setDataid(String value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000004;
          dataid_ = value;
          return this;
        }
        /**
         * Restores dataid to the default instance's value and drops bit 0x4.
         */
        public Builder clearDataid() {
          bitField0_ = (bitField0_ & ~0x00000004);
          dataid_ = BusLine.getDefaultInstance().getDataid();
          return this;
        }
        void setDataid(ByteString value) {
          bitField0_ |= 0x00000004;
          dataid_ = value;
        }
        
        /**
         * BusLine has no required fields, so any state counts as buildable.
         */
        @Override
        public final boolean isInitialized() {
          return true;
        }
      }
      
      static {
        // Runs once, on first use of BusLine, before the default instance is handed to any caller.
        defaultInstance = new BusLine(true);
        defaultInstance.initFields();
      }
    }
    
    /**
     * Read-only string accessors shared by BusLine and its builder; BusStopDetail exposes its list
     * through this type in getBusLineOrBuilderList.
     */
    public interface BusLineOrBuilder
        extends MessageLiteOrBuilder {
      
      boolean hasUid();
      String getUid();
      
      boolean hasName();
      String getName();
      
      boolean hasDataid();
      String getDataid();
    }
    /**
     * Detail record holding an id string (field 1), an embedded Point (field 2) and a repeated
     * list of BusLine (field 3); BusStop carries a list of these.
     */
    public static final class BusStopDetail extends
        GeneratedMessageLite implements
        BusStopDetailOrBuilder {
      // Use BusStopDetail.newBuilder() to construct.
      private BusStopDetail(Builder builder) {
        super(builder);
      }
      /**
       * Reached only from the static block below; id_, point_ and busLine_ stay null until
       * initFields runs.
       */
      private BusStopDetail(boolean noInit) {}
      
      private static final long serialVersionUID = 0L;
      private static final BusStopDetail defaultInstance;
      public static BusStopDetail getDefaultInstance() {
        return defaultInstance;
      }
      
      @Override
      public BusStopDetail getDefaultInstanceForType() {
        return defaultInstance;
      }
      
      /**
       * Only 0x1 for id and 0x2 for point are presence bits. The repeated bus_line field has no
       * bit and counts as present whenever its list is non-empty.
       */
      private int bitField0_;
      
      /**
       * Field 1 with wire type 2 gives tag 10.
       */
      public static final int ID_FIELD_NUMBER = 1;
      /**
       * Two-form string storage: a String when built from a setter, a ByteString when parsed,
       * converted and cached by the getters below.
       */
      private Object id_;
      @Override
      public boolean hasId() {
        return (bitField0_ & 0x00000001) == 0x00000001;
      }
      @Override
      public String getId() {
        Object ref = id_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = 
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (Internal.isValidUtf8(bs)) {
            id_ = s;
          }
          return s;
        }
      }
      /**
       * Converts a String id to UTF-8 once and caches it; writeTo and getSerializedSize both go
       * through this.
       */
      private ByteString getIdBytes() {
        Object ref = id_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          id_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      
      public static final int POINT_FIELD_NUMBER = 2;
      /**
       * Starts as Point's default instance, so getPoint on a detail without a point returns an
       * empty Point rather than null.
       */
      private Point point_;
      /**
       * Needed to tell an absent point from one explicitly set to zero coordinates, since getPoint
       * returns a Point in both cases.
       */
      @Override
      public boolean hasPoint() {
        return (bitField0_ & 0x00000002) == 0x00000002;
      }
      @Override
      public Point getPoint() { return point_; }
      
      public static final int BUS_LINE_FIELD_NUMBER = 3;
      /**
       * Either the shared empty list or a list frozen with unmodifiableList by the builder, so
       * callers of getBusLineList cannot change a built message through it.
       */
      private List<BusLine> busLine_;
      @Override
      public List<BusLine> getBusLineList() {
        return busLine_;
      }
      /**
       * Returns the same list typed as the read-only interface, for code that handles messages and
       * builders alike.
       */
      public List<? extends BusLineOrBuilder> getBusLineOrBuilderList() {
        return busLine_;
      }
      @Override
      public int getBusLineCount() { return busLine_.size(); }
      /**
       * Throws IndexOutOfBoundsException for any index outside 0 to getBusLineCount() - 1.
       */
      @Override
      public BusLine getBusLine(int index) {
        return busLine_.get(index);
      }
      public BusLineOrBuilder getBusLineOrBuilder(int index) {
        return busLine_.get(index);
      }
      
      /**
       * Sets the list to the shared empty list and the point to Point's default; no bits are set,
       * so nothing is written for the default instance.
       */
      private void initFields() {
        id_ = "";
        point_ = Point.getDefaultInstance();
        busLine_ = Collections.emptyList();
      }
      private byte memoizedIsInitialized = -1;
      @Override
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;
        
        memoizedIsInitialized = 1;
        return true;
      }
      
      /**
       * Writes id, then point, then every bus line in list order, which puts the fields on the
       * wire in number order.
       */
      @Override
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        getSerializedSize();
        if (hasId()) {
          output.writeBytes(1, getIdBytes());
        }
        // writeMessage emits tag 18, the nested size as a varint, and then the Point's own bytes;
        // a Point with both coordinates gives 1 + 1 + 18 = 20 bytes.
        if (hasPoint()) {
          output.writeMessage(2, point_);
        }
        // Each BusLine becomes its own field-3 record, so parsing rebuilds the list in the same
        // order, and an empty list writes nothing.
        for (BusLine element : busLine_) {
          output.writeMessage(3, element);
        }
      }
      
      /**
       * Valid to cache because the list is frozen and the embedded point cannot change after
       * build; the string swaps in getIdBytes keep the byte length unchanged.
       */
      private int memoizedSerializedSize = -1;
      @Override
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
      
        size = 0;
        if (hasId()) {
          size += CodedOutputStream
            .computeBytesSize(1, getIdBytes());
        }
        if (hasPoint()) {
          // Counts the tag, the varint length of the nested size and the nested size itself, which
          // Point memoizes on its own.
          size += CodedOutputStream
            .computeMessageSize(2, point_);
        }
        // Adds one tagged, length-prefixed record per element; two BusLines of 5 and 7 bytes add
        // (1 + 1 + 5) + (1 + 1 + 7) = 16.
        for (BusLine element : busLine_) {
          size += CodedOutputStream
            .computeMessageSize(3, element);
        }
        memoizedSerializedSize = size;
        return size;
      }
      
      @Override
      protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
      }
      
      /**
       * Decodes a full detail including its point and bus lines in one pass; an empty input yields
       * no id, the default point and an empty list.
       */
      public static BusStopDetail parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
      }
      public static BusStopDetail parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                 .buildParsed();
      }
      public static BusStopDetail parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
      }
      public static BusStopDetail parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                 .buildParsed();
      }
      public static BusStopDetail parseFrom(InputStream input)
          throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
      }
      public static BusStopDetail parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                 .buildParsed();
      }
      /**
       * Returns null at a clean end of stream, before any length prefix; a truncated record throws
       * instead.
       */
      public static BusStopDetail parseDelimitedFrom(InputStream input)
          throws IOException {
        Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input)) {
          return builder.buildParsed();
        } else {
          return null;
        }
      }
      public static BusStopDetail parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
          return builder.buildParsed();
        } else {
          return null;
        }
      }
      public static BusStopDetail parseFrom(
          CodedInputStream input)
          throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
      }
      public static BusStopDetail parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                 .buildParsed();
      }
      
      public static Builder newBuilder() { return Builder.create(); }
      @Override
      public Builder newBuilderForType() { return newBuilder(); }
      /**
       * Copies id and point if set and adopts prototype's bus-line list without copying, since
       * that list is frozen.
       */
      public static Builder newBuilder(BusStopDetail prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      @Override
      public Builder toBuilder() { return newBuilder(this); }
      
      /**
       * Manages busLine_ by copy-on-write. Bit 0x4 of bitField0_ means the builder owns a private
       * ArrayList it may change in place; a clear bit means the list may be shared with a message
       * and must be copied before any change.
       */
      public static final class Builder extends
          GeneratedMessageLite.Builder<
            BusStopDetail, Builder>
          implements BusStopDetailOrBuilder {
        private int bitField0_;
        private Object id_ = "";
        /**
         * Starts from Point's default instance, so a builder with no point set still returns a
         * Point from getPoint.
         */
        private Point point_ = Point.getDefaultInstance();
        /**
         * Begins as the shared immutable empty list with ownership bit 0x4 clear, so the first add
         * copies it into an ArrayList.
         */
        private List<BusLine> busLine_ = Collections.emptyList();
        
        // Construct using BusStopDetailMessage.ServiceResult.BusStopDetail.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }
        
        private void maybeForceBuilderInitialization() {}
        
        private static Builder create() {
          return new Builder();
        }
        
        /**
         * Replaces each field with its default rather than clearing in place, because a built
         * message may still hold the old list.
         */
        @Override
        public Builder clear() {
          super.clear();
          id_ = "";
          bitField0_ = (bitField0_ & ~0x00000001);
          point_ = Point.getDefaultInstance();
          bitField0_ = (bitField0_ & ~0x00000002);
          // Swaps in the empty list and drops ownership, so a message built earlier keeps its
          // entries.
          busLine_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
          return this;
        }
        
        @Override
        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }
        
        @Override
        public BusStopDetail getDefaultInstanceForType() {
          return BusStopDetail.getDefaultInstance();
        }
        
        /**
         * Returns the buildPartial result; isInitialized reports true for BusStopDetail, so the
         * exception branch is not reached.
         */
        @Override
        public BusStopDetail build() {
          BusStopDetail result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }
        
        private BusStopDetail buildParsed()
            throws InvalidProtocolBufferException {
          BusStopDetail result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(
              result).asInvalidProtocolBufferException();
          }
          return result;
        }
        
        /**
         * Copies id and point with their presence bits, then hands the list to the message.
         */
        @Override
        public BusStopDetail buildPartial() {
          BusStopDetail result = new BusStopDetail(this);
          int fromBitField0 = bitField0_;
          int toBitField0 = 0;
          if ((fromBitField0 & 0x00000001) == 0x00000001) {
            toBitField0 |= 0x00000001;
          }
          result.id_ = id_;
          if ((fromBitField0 & 0x00000002) == 0x00000002) {
            toBitField0 |= 0x00000002;
          }
          result.point_ = point_;
          // Freezes an owned list and drops the ownership bit before handing it over, so the next
          // edit through this builder copies first instead of changing the message's list.
          if ((bitField0_ & 0x00000004) == 0x00000004) {
            busLine_ = Collections.unmodifiableList(busLine_);
            bitField0_ = (bitField0_ & ~0x00000004);
          }
          result.busLine_ = busLine_;
          // toBitField0 holds only 0x1 and 0x2, since the message keeps no bit for the list.
          result.bitField0_ = toBitField0;
          return result;
        }
        
        /**
         * Merges fields present in other into this builder; list entries are appended, not
         * replaced.
         */
        @Override
        public Builder mergeFrom(BusStopDetail other) {
          if (other == BusStopDetail.getDefaultInstance()) return this;
          if (other.hasId()) {
            setId(other.getId());
          }
          if (other.hasPoint()) {
            // The point is merged field by field through mergePoint rather than replaced: merging
            // a point {x=1} into a builder whose point is {y=2} leaves {x=1, y=2}.
            mergePoint(other.getPoint());
          }
          // An empty builder list adopts other's frozen list without copying and clears ownership,
          // so a later add copies it. Otherwise the list is copied if shared and other's entries
          // are appended: 2 existing lines plus 3 incoming give 5.
          if (!other.busLine_.isEmpty()) {
            if (busLine_.isEmpty()) {
              busLine_ = other.busLine_;
              bitField0_ = (bitField0_ & ~0x00000004);
            } else {
              ensureBusLineIsMutable();
              busLine_.addAll(other.busLine_);
            }
          }
          return this;
        }
        
        /**
         * Reads until the input ends, appending bus lines and merging points as they arrive, so
         * the same field may appear several times.
         */
        @Override
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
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
              // Tag 10 is field 1 (id), kept as raw bytes until getId decodes it.
              case 10: {
                setId(input.readBytes());
                break;
              }
              // For tag 18, an already present point is loaded into the sub-builder first, so a
              // second point record merges with the first instead of replacing it.
              case 18: {
                Point.Builder subBuilder = Point.newBuilder();
                if (hasPoint()) {
                  subBuilder.mergeFrom(getPoint());
                }
                // readMessage reads the length prefix and limits the sub-builder's parsing to that
                // many bytes.
                input.readMessage(subBuilder, extensionRegistry);
                setPoint(subBuilder.buildPartial());
                break;
              }
              // Each tag-26 record is parsed into a new BusLine and appended, so three such
              // records in the input give a list of three.
              case 26: {
                BusLine.Builder subBuilder = BusLine.newBuilder();
                input.readMessage(subBuilder, extensionRegistry);
                addBusLine(subBuilder.buildPartial());
                break;
              }
            }
          }
        }
        
        @Override
        public boolean hasId() {
          return (bitField0_ & 0x00000001) == 0x00000001;
        }
        /**
         * Decodes bytes to a String and stores it back, so later calls return the String directly.
         */
        @Override
        public String getId() {
          Object ref = id_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            id_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        /**
         * Rejects null before changing anything, then sets bit 0x1.
         */
        public Builder setId(String value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000001;
          id_ = value;
          return this;
        }
        public Builder clearId() {
          bitField0_ = (bitField0_ & ~0x00000001);
          id_ = BusStopDetail.getDefaultInstance().getId();
          return this;
        }
        /**
         * Parser path for raw id bytes; performs no null check.
         */
        void setId(ByteString value) {
          bitField0_ |= 0x00000001;
          id_ = value;
        }
        
        @Override
        public boolean hasPoint() {
          return (bitField0_ & 0x00000002) == 0x00000002;
        }
        @Override
        public Point getPoint() {
          return point_;
        }
        /**
         * Stores the given Point by reference; Point has no setters, so the builder and caller can
         * share it.
         */
        public Builder setPoint(Point value) {
          if (value == null) {
            throw new NullPointerException();
          }
          point_ = value;
          bitField0_ |= 0x00000002;
          return this;
        }
        /**
         * Builds the given builder immediately, so later edits to that builder do not reach this
         * one; a null argument throws NullPointerException from the build call.
         */
        public Builder setPoint(Point.Builder builderForValue) {
          point_ = builderForValue.build();
          bitField0_ |= 0x00000002;
          return this;
        }
        /**
         * Replaces outright when no point is set or the current one is the default instance, which
         * avoids building a merged copy. Otherwise it builds a new Point from the current values
         * overlaid with the set fields of value.
         */
        public Builder mergePoint(Point value) {
          if (((bitField0_ & 0x00000002) == 0x00000002) &&
              point_ != Point.getDefaultInstance()) {
            point_ =
              Point.newBuilder(point_).mergeFrom(value).buildPartial();
          } else {
            point_ = value;
          }
          bitField0_ |= 0x00000002;
          return this;
        }
        /**
         * Restores the default point and drops bit 0x2, so the built message reports hasPoint
         * false.
         */
        public Builder clearPoint() {
          point_ = Point.getDefaultInstance();
          bitField0_ = (bitField0_ & ~0x00000002);
          return this;
        }
        
        /**
         * Copies the current list into a new ArrayList the first time a change is needed and sets
         * bit 0x4. Later changes skip the copy until buildPartial or a merge clears the bit again.
         */
        private void ensureBusLineIsMutable() {
          if ((bitField0_ & 0x00000004) != 0x00000004) {
            busLine_ = new ArrayList<BusLine>(busLine_);
            bitField0_ |= 0x00000004;
          }
        }
        
        /**
         * Wraps the list held at the time of the call in an unmodifiable view, so callers cannot
         * change the builder without going through its copy-on-write methods.
         */
        @Override
        public List<BusLine> getBusLineList() {
          return Collections.unmodifiableList(busLine_);
        }
        @Override
        public int getBusLineCount() { return busLine_.size(); }
        @Override
        public BusLine getBusLine(int index) {
          return busLine_.get(index);
        }
        /**
         * Replaces one entry after taking ownership; an index outside the current size throws
         * IndexOutOfBoundsException from the list.
         */
        public Builder setBusLine(int index, BusLine value) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureBusLineIsMutable();
          busLine_.set(index, value);
          return this;
        }
        /**
         * Builds the given builder now and stores the result at index.
         */
        public Builder setBusLine(int index, BusLine.Builder builderForValue) {
          ensureBusLineIsMutable();
          busLine_.set(index, builderForValue.build());
          return this;
        }
        /**
         * The null check comes before ownership is taken, so a rejected null leaves the list as it
         * was.
         */
        public Builder addBusLine(BusLine value) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureBusLineIsMutable();
          busLine_.add(value);
          return this;
        }
        /**
         * Inserts at index and shifts later entries right; index may equal the size to append at
         * the end.
         */
        public Builder addBusLine(int index, BusLine value) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureBusLineIsMutable();
          busLine_.add(index, value);
          return this;
        }
        /**
         * Builds the given builder now and appends the result, so later edits to that builder have
         * no effect here.
         */
        public Builder addBusLine(BusLine.Builder builderForValue) {
          ensureBusLineIsMutable();
          busLine_.add(builderForValue.build());
          return this;
        }
        public Builder addBusLine(int index, BusLine.Builder builderForValue) {
          ensureBusLineIsMutable();
          busLine_.add(index, builderForValue.build());
          return this;
        }
        /**
         * Takes ownership first, then lets the base builder append the elements of values in
         * iteration order.
         */
        public Builder addAllBusLine(
            Iterable<? extends BusLine> values) {
          ensureBusLineIsMutable();
          super.addAll(values, busLine_);
          return this;
        }
        /**
         * Drops the list rather than emptying it, since the current list may be shared with a
         * built message.
         */
        public Builder clearBusLine() {
          busLine_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
          return this;
        }
        /**
         * Takes ownership before removing, so a message that shares the list keeps its entry.
         */
        public Builder removeBusLine(int index) {
          ensureBusLineIsMutable();
          busLine_.remove(index);
          return this;
        }
        
        /**
         * No required fields, so any builder state is buildable.
         */
        @Override
        public final boolean isInitialized() {
          return true;
        }
      }
      
      static {
        // Runs on first use of BusStopDetail; initFields calls Point.getDefaultInstance, which
        // loads Point first if needed.
        defaultInstance = new BusStopDetail(true);
        defaultInstance.initFields();
      }
    }
    
    /**
     * Accessors common to BusStopDetail and its builder; the list returned here is unmodifiable
     * for both.
     */
    public interface BusStopDetailOrBuilder
        extends MessageLiteOrBuilder {
      
      boolean hasId();
      String getId();
      
      boolean hasPoint();
      Point getPoint();
      
      List<BusLine>
          getBusLineList();
      BusLine getBusLine(int index);
      int getBusLineCount();
    }
    /**
     * Stop record with five optional strings, uid, name, city, district and address, as fields 1
     * to 5, a Type enum (field 6), a repeated BusStopDetail list (field 7) and a dataid string
     * (field 8).
     */
    public static final class BusStop extends
        GeneratedMessageLite implements
        BusStopOrBuilder {
      // Use BusStop.newBuilder() to construct.
      private BusStop(Builder builder) {
        super(builder);
      }
      private BusStop(boolean noInit) {}
      
      private static final long serialVersionUID = 0L;
      private static final BusStop defaultInstance;
      public static BusStop getDefaultInstance() {
        return defaultInstance;
      }
      
      @Override
      public BusStop getDefaultInstanceForType() {
        return defaultInstance;
      }
      
      /**
       * Maps wire numbers 0 and 1 to BUS and SUBWAY; getNumber gives the number written on the
       * wire.
       */
      public enum Type
          implements Internal.EnumLite {
        BUS(0, 0),
        SUBWAY(1, 1);
        
        public static final int BUS_VALUE = 0;
        public static final int SUBWAY_VALUE = 1;
        
        
        @Override
        public final int getNumber() { return value; }
        
        /**
         * Returns null for any other number instead of throwing, which lets the parser drop an
         * unknown value rather than fail the whole message.
         */
        public static Type valueOf(int value) {
          switch (value) {
            case 0: return BUS;
            case 1: return SUBWAY;
            default: return null;
          }
        }
        
        public static Internal.EnumLiteMap<Type>
            internalGetValueMap() {
          return internalValueMap;
        }
        /**
         * Lookup object given to the protobuf runtime for turning numbers into constants; it
         * simply delegates to valueOf.
         */
        private static Internal.EnumLiteMap<Type>
            internalValueMap =
              new Internal.EnumLiteMap<Type>() {
                @Override
                public Type findValueByNumber(int number) {
                  return Type.valueOf(number);
                }
              };
        
        /**
         * The wire number; a constant's position in the enum is passed to the constructor but not
         * stored.
         */
        private final int value;
        
        private Type(int index, int value) {
          this.value = value;
        }
      }
      
      /**
       * Message bits: 0x1 uid, 0x2 name, 0x4 city, 0x8 district, 0x10 address, 0x20 type, 0x40
       * dataid; the detail list has no bit.
       */
      private int bitField0_;
      
      public static final int UID_FIELD_NUMBER = 1;
      /**
       * Two-form string storage shared by all six string fields of BusStop: a String from setters,
       * a ByteString from parsing, swapped and cached by the getters.
       */
      private Object uid_;
      @Override
      public boolean hasUid() {
        return (bitField0_ & 0x00000001) == 0x00000001;
      }
      @Override
      public String getUid() {
        Object ref = uid_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = 
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (Internal.isValidUtf8(bs)) {
            uid_ = s;
          }
          return s;
        }
      }
      private ByteString getUidBytes() {
        Object ref = uid_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          uid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      
      public static final int NAME_FIELD_NUMBER = 2;
      private Object name_;
      @Override
      public boolean hasName() {
        return (bitField0_ & 0x00000002) == 0x00000002;
      }
      @Override
      public String getName() {
        Object ref = name_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = 
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (Internal.isValidUtf8(bs)) {
            name_ = s;
          }
          return s;
        }
      }
      private ByteString getNameBytes() {
        Object ref = name_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          name_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      
      /**
       * Field 3 with wire type 2 gives tag 26; district and address follow as tags 34 and 42.
       */
      public static final int CITY_FIELD_NUMBER = 3;
      private Object city_;
      @Override
      public boolean hasCity() {
        return (bitField0_ & 0x00000004) == 0x00000004;
      }
      @Override
      public String getCity() {
        Object ref = city_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = 
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (Internal.isValidUtf8(bs)) {
            city_ = s;
          }
          return s;
        }
      }
      private ByteString getCityBytes() {
        Object ref = city_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          city_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      
      public static final int DISTRICT_FIELD_NUMBER = 4;
      private Object district_;
      @Override
      public boolean hasDistrict() {
        return (bitField0_ & 0x00000008) == 0x00000008;
      }
      @Override
      public String getDistrict() {
        Object ref = district_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = 
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (Internal.isValidUtf8(bs)) {
            district_ = s;
          }
          return s;
        }
      }
      private ByteString getDistrictBytes() {
        Object ref = district_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          district_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      
      /**
       * Address is field 5 in BusStop, so its tag is 42.
       */
      public static final int ADDRESS_FIELD_NUMBER = 5;
      private Object address_;
      @Override
      public boolean hasAddress() {
        return (bitField0_ & 0x00000010) == 0x00000010;
      }
      @Override
      public String getAddress() {
        Object ref = address_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = 
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (Internal.isValidUtf8(bs)) {
            address_ = s;
          }
          return s;
        }
      }
      private ByteString getAddressBytes() {
        Object ref = address_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          address_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      
      /**
       * Field 6 with wire type 0 gives tag 48, a varint holding the enum number.
       */
      public static final int TYPE_FIELD_NUMBER = 6;
      /**
       * Not null in a built message: it defaults to BUS, setType rejects null, and the parser sets
       * it only for numbers that valueOf recognises.
       */
      private Type type_;
      /**
       * Separates a stop explicitly sent as BUS from one with no type, since getType returns BUS
       * in both cases.
       */
      @Override
      public boolean hasType() {
        return (bitField0_ & 0x00000020) == 0x00000020;
      }
      @Override
      public Type getType() { return type_; }
      
      public static final int DETAIL_FIELD_NUMBER = 7;
      /**
       * Frozen or shared empty list, like busLine_ in BusStopDetail; callers cannot add to it.
       */
      private List<BusStopDetail> detail_;
      @Override
      public List<BusStopDetail> getDetailList() {
        return detail_;
      }
      public List<? extends BusStopDetailOrBuilder> getDetailOrBuilderList() {
        return detail_;
      }
      @Override
      public int getDetailCount() { return detail_.size(); }
      @Override
      public BusStopDetail getDetail(int index) {
        return detail_.get(index);
      }
      public BusStopDetailOrBuilder getDetailOrBuilder(int index) {
        return detail_.get(index);
      }
      
      /**
       * Field 8 with wire type 2 gives tag 66; its presence bit in the message is 0x40.
       */
      public static final int DATAID_FIELD_NUMBER = 8;
      private Object dataid_;
      @Override
      public boolean hasDataid() {
        return (bitField0_ & 0x00000040) == 0x00000040;
      }
      @Override
      public String getDataid() {
        Object ref = dataid_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = 
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (Internal.isValidUtf8(bs)) {
            dataid_ = s;
          }
          return s;
        }
      }
      private ByteString getDataidBytes() {
        Object ref = dataid_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          dataid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      
      /**
       * Fills the default instance with empty strings, BUS and the shared empty list, all with
       * presence bits clear.
       */
      private void initFields() {
        uid_ = "";
        name_ = "";
        city_ = "";
        district_ = "";
        address_ = "";
        type_ = Type.BUS;
        detail_ = Collections.emptyList();
        dataid_ = "";
      }
      private byte memoizedIsInitialized = -1;
      @Override
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;
        
        memoizedIsInitialized = 1;
        return true;
      }
      
      /**
       * Writes fields in number order, 1 to 8, so the detail records fall between type and dataid.
       */
      @Override
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        getSerializedSize();
        if (hasUid()) {
          output.writeBytes(1, getUidBytes());
        }
        if (hasName()) {
          output.writeBytes(2, getNameBytes());
        }
        if (hasCity()) {
          output.writeBytes(3, getCityBytes());
        }
        if (hasDistrict()) {
          output.writeBytes(4, getDistrictBytes());
        }
        if (hasAddress()) {
          output.writeBytes(5, getAddressBytes());
        }
        // Writes tag 48 and the enum number as a varint: two bytes for either BUS or SUBWAY.
        if (hasType()) {
          output.writeEnum(6, type_.getNumber());
        }
        // Each detail is its own field-7 record, written with its memoized nested size.
        for (BusStopDetail element : detail_) {
          output.writeMessage(7, element);
        }
        if (hasDataid()) {
          output.writeBytes(8, getDataidBytes());
        }
      }
      
      /**
       * The cached size counts the nested detail sizes, which each detail memoizes in turn.
       */
      private int memoizedSerializedSize = -1;
      @Override
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
      
        size = 0;
        if (hasUid()) {
          size += CodedOutputStream
            .computeBytesSize(1, getUidBytes());
        }
        if (hasName()) {
          size += CodedOutputStream
            .computeBytesSize(2, getNameBytes());
        }
        if (hasCity()) {
          size += CodedOutputStream
            .computeBytesSize(3, getCityBytes());
        }
        if (hasDistrict()) {
          size += CodedOutputStream
            .computeBytesSize(4, getDistrictBytes());
        }
        if (hasAddress()) {
          size += CodedOutputStream
            .computeBytesSize(5, getAddressBytes());
        }
        // Both enum values fit in one varint byte, so a set type always adds 1 + 1 = 2.
        if (hasType()) {
          size += CodedOutputStream
            .computeEnumSize(6, type_.getNumber());
        }
        for (BusStopDetail element : detail_) {
          size += CodedOutputStream
            .computeMessageSize(7, element);
        }
        if (hasDataid()) {
          size += CodedOutputStream
            .computeBytesSize(8, getDataidBytes());
        }
        memoizedSerializedSize = size;
        return size;
      }
      
      @Override
      protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
      }
      
      /**
       * Decodes a full stop including nested details, their points and bus lines; an empty input
       * yields the default field values.
       */
      public static BusStop parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
      }
      public static BusStop parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                 .buildParsed();
      }
      public static BusStop parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
      }
      public static BusStop parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                 .buildParsed();
      }
      public static BusStop parseFrom(InputStream input)
          throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
      }
      public static BusStop parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                 .buildParsed();
      }
      /**
       * Returns null only when the stream ends before a length prefix; malformed data throws
       * InvalidProtocolBufferException.
       */
      public static BusStop parseDelimitedFrom(InputStream input)
          throws IOException {
        Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input)) {
          return builder.buildParsed();
        } else {
          return null;
        }
      }
      public static BusStop parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
          return builder.buildParsed();
        } else {
          return null;
        }
      }
      public static BusStop parseFrom(
          CodedInputStream input)
          throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
      }
      public static BusStop parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                 .buildParsed();
      }
      
      public static Builder newBuilder() { return Builder.create(); }
      @Override
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(BusStop prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      @Override
      public Builder toBuilder() { return newBuilder(this); }
      
      /**
       * Keeps one bit per field in declaration order, so bit 0x40 here is not presence but the
       * ownership flag for detail_, set while detail_ is a private ArrayList.
       */
      public static final class Builder extends
          GeneratedMessageLite.Builder<
            BusStop, Builder>
          implements BusStopOrBuilder {
        /**
         * Bits 0x1 to 0x20 match the message; 0x40 means detail_ is owned, and 0x80 marks dataid.
         */
        private int bitField0_;
        private Object uid_ = "";
        private Object name_ = "";
        private Object city_ = "";
        private Object district_ = "";
        private Object address_ = "";
        private Type type_ = Type.BUS;
        /**
         * Starts as the shared empty list with ownership clear, so the first change copies it.
         */
        private List<BusStopDetail> detail_ = Collections.emptyList();
        private Object dataid_ = "";
        
        // Construct using BusStopDetailMessage.ServiceResult.BusStop.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }
        
        private void maybeForceBuilderInitialization() {}
        
        private static Builder create() {
          return new Builder();
        }
        
        /**
         * Clears all eight bits, including the ownership flag, and replaces detail_ so lists
         * shared with built messages stay intact.
         */
        @Override
        public Builder clear() {
          super.clear();
          uid_ = "";
          bitField0_ = (bitField0_ & ~0x00000001);
          name_ = "";
          bitField0_ = (bitField0_ & ~0x00000002);
          city_ = "";
          bitField0_ = (bitField0_ & ~0x00000004);
          district_ = "";
          bitField0_ = (bitField0_ & ~0x00000008);
          address_ = "";
          bitField0_ = (bitField0_ & ~0x00000010);
          type_ = Type.BUS;
          bitField0_ = (bitField0_ & ~0x00000020);
          detail_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000040);
          dataid_ = "";
          bitField0_ = (bitField0_ & ~0x00000080);
          return this;
        }
        
        @Override
        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }
        
        @Override
        public BusStop getDefaultInstanceForType() {
          return BusStop.getDefaultInstance();
        }
        
        @Override
        public BusStop build() {
          BusStop result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }
        
        private BusStop buildParsed()
            throws InvalidProtocolBufferException {
          BusStop result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(
              result).asInvalidProtocolBufferException();
          }
          return result;
        }
        
        /**
         * Copies bits 0x1 to 0x20 straight across; the detail list and dataid are handled
         * separately below.
         */
        @Override
        public BusStop buildPartial() {
          BusStop result = new BusStop(this);
          int fromBitField0 = bitField0_;
          int toBitField0 = 0;
          if ((fromBitField0 & 0x00000001) == 0x00000001) {
            toBitField0 |= 0x00000001;
          }
          result.uid_ = uid_;
          if ((fromBitField0 & 0x00000002) == 0x00000002) {
            toBitField0 |= 0x00000002;
          }
          result.name_ = name_;
          if ((fromBitField0 & 0x00000004) == 0x00000004) {
            toBitField0 |= 0x00000004;
          }
          result.city_ = city_;
          if ((fromBitField0 & 0x00000008) == 0x00000008) {
            toBitField0 |= 0x00000008;
          }
          result.district_ = district_;
          if ((fromBitField0 & 0x00000010) == 0x00000010) {
            toBitField0 |= 0x00000010;
          }
          result.address_ = address_;
          if ((fromBitField0 & 0x00000020) == 0x00000020) {
            toBitField0 |= 0x00000020;
          }
          result.type_ = type_;
          // Freezes an owned detail list and gives up ownership before the message takes it, so
          // later builder edits copy first.
          if ((bitField0_ & 0x00000040) == 0x00000040) {
            detail_ = Collections.unmodifiableList(detail_);
            bitField0_ = (bitField0_ & ~0x00000040);
          }
          result.detail_ = detail_;
          // The builder keeps the dataid bit at 0x80, the message at 0x40.
          if ((fromBitField0 & 0x00000080) == 0x00000080) {
            // For example, a builder with uid and dataid set has bits 0x81, and the message
            // receives 0x41.
            toBitField0 |= 0x00000040;
          }
          result.dataid_ = dataid_;
          result.bitField0_ = toBitField0;
          return result;
        }
        
        /**
         * Reads presence through the message's has methods and writes through the builder's
         * setters, so the two bit layouts never meet directly.
         */
        @Override
        public Builder mergeFrom(BusStop other) {
          if (other == BusStop.getDefaultInstance()) return this;
          if (other.hasUid()) {
            setUid(other.getUid());
          }
          if (other.hasName()) {
            setName(other.getName());
          }
          if (other.hasCity()) {
            setCity(other.getCity());
          }
          if (other.hasDistrict()) {
            setDistrict(other.getDistrict());
          }
          if (other.hasAddress()) {
            setAddress(other.getAddress());
          }
          if (other.hasType()) {
            setType(other.getType());
          }
          // Adopts other's frozen detail list when this one is empty; otherwise appends to an
          // owned copy, so 1 existing detail plus 2 incoming give 3.
          if (!other.detail_.isEmpty()) {
            if (detail_.isEmpty()) {
              detail_ = other.detail_;
              bitField0_ = (bitField0_ & ~0x00000040);
            } else {
              ensureDetailIsMutable();
              detail_.addAll(other.detail_);
            }
          }
          // Handled after the details, in field order; setDataid sets builder bit 0x80.
          if (other.hasDataid()) {
            setDataid(other.getDataid());
          }
          return this;
        }
        
        /**
         * Reads until input ends, with string fields kept as raw bytes and details appended as
         * they arrive.
         */
        @Override
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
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
              // Tags 10, 18, 26, 34 and 42 are the five string fields 1 to 5 with wire type 2.
              case 10: {
                setUid(input.readBytes());
                break;
              }
              case 18: {
                setName(input.readBytes());
                break;
              }
              case 26: {
                setCity(input.readBytes());
                break;
              }
              case 34: {
                setDistrict(input.readBytes());
                break;
              }
              case 42: {
                setAddress(input.readBytes());
                break;
              }
              // Field 6 as a varint. A number other than 0 or 1 makes valueOf return null and the
              // value is dropped, so the builder keeps its earlier type and presence bit.
              case 48: {
                int rawValue = input.readEnum();
                Type value = Type.valueOf(rawValue);
                if (value != null) {
                  setType(value);
                }
                break;
              }
              // Field 7: each record is parsed into a fresh BusStopDetail and appended, so details
              // are never merged with each other.
              case 58: {
                BusStopDetail.Builder subBuilder = BusStopDetail.newBuilder();
                input.readMessage(subBuilder, extensionRegistry);
                addDetail(subBuilder.buildPartial());
                break;
              }
              // Field 8 (dataid), stored as raw bytes under builder bit 0x80.
              case 66: {
                setDataid(input.readBytes());
                break;
              }
            }
          }
        }
        
        @Override
        public boolean hasUid() {
          return (bitField0_ & 0x00000001) == 0x00000001;
        }
        @Override
        public String getUid() {
          Object ref = uid_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            uid_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        /**
         * Rejects null before setting bit 0x1; the ByteString overload further down is the
         * parser's path.
         */
        public Builder setUid(String value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000001;
          uid_ = value;
          return this;
        }
        public Builder clearUid() {
          bitField0_ = (bitField0_ & ~0x00000001);
          uid_ = BusStop.getDefaultInstance().getUid();
          return this;
        }
        void setUid(ByteString value) {
          bitField0_ |= 0x00000001;
          uid_ = value;
        }
        
        @Override
        public boolean hasName() {
          return (bitField0_ & 0x00000002) == 0x00000002;
        }
        @Override
        public String getName() {
          Object ref = name_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            name_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        public Builder setName(String value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000002;
          name_ = value;
          return this;
        }
        public Builder clearName() {
          bitField0_ = (bitField0_ & ~0x00000002);
          name_ = BusStop.getDefaultInstance().getName();
          return this;
        }
        void setName(ByteString value) {
          bitField0_ |= 0x00000002;
          name_ = value;
        }
        
        @Override
        public boolean hasCity() {
          return (bitField0_ & 0x00000004) == 0x00000004;
        }
        @Override
        public String getCity() {
          Object ref = city_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            city_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        public Builder setCity(String value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000004;
          city_ = value;
          return this;
        }
        public Builder clearCity() {
          bitField0_ = (bitField0_ & ~0x00000004);
          city_ = BusStop.getDefaultInstance().getCity();
          return this;
        }
        /**
         * Parser path for city bytes; sets bit 0x4 with no null check.
         */
        void setCity(ByteString value) {
          bitField0_ |= 0x00000004;
          city_ = value;
        }
        
        @Override
        public boolean hasDistrict() {
          return (bitField0_ & 0x00000008) == 0x00000008;
        }
        @Override
        public String getDistrict() {
          Object ref = district_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            district_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        public Builder setDistrict(String value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000008;
          district_ = value;
          return this;
        }
        public Builder clearDistrict() {
          bitField0_ = (bitField0_ & ~0x00000008);
          district_ = BusStop.getDefaultInstance().getDistrict();
          return this;
        }
        void setDistrict(ByteString value) {
          bitField0_ |= 0x00000008;
          district_ = value;
        }
        
        @Override
        public boolean hasAddress() {
          return (bitField0_ & 0x00000010) == 0x00000010;
        }
        @Override
        public String getAddress() {
          Object ref = address_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            address_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        public Builder setAddress(String value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000010;
          address_ = value;
          return this;
        }
        public Builder clearAddress() {
          bitField0_ = (bitField0_ & ~0x00000010);
          address_ = BusStop.getDefaultInstance().getAddress();
          return this;
        }
        void setAddress(ByteString value) {
          bitField0_ |= 0x00000010;
          address_ = value;
        }
        
        @Override
        public boolean hasType() {
          return (bitField0_ & 0x00000020) == 0x00000020;
        }
        @Override
        public Type getType() {
          return type_;
        }
        /**
         * Rejects null, which keeps type_ non-null for buildPartial.
         */
        public Builder setType(Type value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000020;
          type_ = value;
          return this;
        }
        /**
         * Returns to BUS, the default, and drops presence, so the built message reports hasType
         * false.
         */
        public Builder clearType() {
          bitField0_ = (bitField0_ & ~0x00000020);
          type_ = Type.BUS;
          return this;
        }
        
        /**
         * Copies detail_ into a new ArrayList the first time it must change and sets ownership bit
         * 0x40.
         */
        private void ensureDetailIsMutable() {
          if ((bitField0_ & 0x00000040) != 0x00000040) {
            detail_ = new ArrayList<BusStopDetail>(detail_);
            bitField0_ |= 0x00000040;
          }
        }
        
        /**
         * Read-only view of the list held at the time of the call.
         */
        @Override
        public List<BusStopDetail> getDetailList() {
          return Collections.unmodifiableList(detail_);
        }
        @Override
        public int getDetailCount() { return detail_.size(); }
        @Override
        public BusStopDetail getDetail(int index) {
          return detail_.get(index);
        }
        public Builder setDetail(int index, BusStopDetail value) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDetailIsMutable();
          detail_.set(index, value);
          return this;
        }
        public Builder setDetail(int index, BusStopDetail.Builder builderForValue) {
          ensureDetailIsMutable();
          detail_.set(index, builderForValue.build());
          return this;
        }
        /**
         * Checks for null, then takes ownership and appends; the order keeps the list unshared and
         * unchanged if the argument is rejected.
         */
        public Builder addDetail(BusStopDetail value) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDetailIsMutable();
          detail_.add(value);
          return this;
        }
        public Builder addDetail(int index, BusStopDetail value) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDetailIsMutable();
          detail_.add(index, value);
          return this;
        }
        public Builder addDetail(BusStopDetail.Builder builderForValue) {
          ensureDetailIsMutable();
          detail_.add(builderForValue.build());
          return this;
        }
        public Builder addDetail(int index, BusStopDetail.Builder builderForValue) {
          ensureDetailIsMutable();
          detail_.add(index, builderForValue.build());
          return this;
        }
        /**
         * Takes ownership, then lets the base builder append every element of values in iteration
         * order.
         */
        public Builder addAllDetail(
            Iterable<? extends BusStopDetail> values) {
          ensureDetailIsMutable();
          super.addAll(values, detail_);
          return this;
        }
        /**
         * Replaces the list rather than emptying it, since a built message may share it, and drops
         * ownership bit 0x40.
         */
        public Builder clearDetail() {
          detail_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000040);
          return this;
        }
        public Builder removeDetail(int index) {
          ensureDetailIsMutable();
          detail_.remove(index);
          return this;
        }
        
        /**
         * Tests 0x80, the builder's dataid bit, not the 0x40 that the message uses.
         */
        @Override
        public boolean hasDataid() {
          return (bitField0_ & 0x00000080) == 0x00000080;
        }
        @Override
        public String getDataid() {
          Object ref = dataid_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            dataid_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        /**
         * Sets bit 0x80; buildPartial maps it to the message's dataid bit.
         */
        public Builder setDataid(String value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000080;
          dataid_ = value;
          return this;
        }
        public Builder clearDataid() {
          bitField0_ = (bitField0_ & ~0x00000080);
          dataid_ = BusStop.getDefaultInstance().getDataid();
          return this;
        }
        void setDataid(ByteString value) {
          bitField0_ |= 0x00000080;
          dataid_ = value;
        }
        
        @Override
        public final boolean isInitialized() {
          return true;
        }
      }
      
      static {
        // Runs on first use of BusStop; initFields uses the enum and the empty list but no other
        // message's default.
        defaultInstance = new BusStop(true);
        defaultInstance.initFields();
      }
    }
    
    /**
     * Lets code read a stop from either BusStop or its builder; the two answer hasDataid from
     * different bits but report the same thing.
     */
    public interface BusStopOrBuilder
        extends MessageLiteOrBuilder {
      
      boolean hasUid();
      String getUid();
      
      boolean hasName();
      String getName();
      
      boolean hasCity();
      String getCity();
      
      boolean hasDistrict();
      String getDistrict();
      
      boolean hasAddress();
      String getAddress();
      
      boolean hasType();
      BusStop.Type getType();
      
      List<BusStopDetail>
          getDetailList();
      BusStopDetail getDetail(int index);
      int getDetailCount();
      
      boolean hasDataid();
      String getDataid();
    }
    /**
     * Suggestion entry with uid, name, address, city and district strings as fields 1 to 5, and a
     * Type as field 6. Here address precedes city and district, unlike in BusStop.
     */
    public static final class Recommend extends
        GeneratedMessageLite implements
        RecommendOrBuilder {
      // Use Recommend.newBuilder() to construct.
      private Recommend(Builder builder) {
        super(builder);
      }
      private Recommend(boolean noInit) {}
      
      private static final long serialVersionUID = 0L;
      private static final Recommend defaultInstance;
      public static Recommend getDefaultInstance() {
        return defaultInstance;
      }
      
      @Override
      public Recommend getDefaultInstanceForType() {
        return defaultInstance;
      }
      
      /**
       * A separate type from BusStop.Type, even though names and numbers match, so values pass
       * between the two only by number.
       */
      public enum Type
          implements Internal.EnumLite {
        BUS(0, 0),
        SUBWAY(1, 1);
        
        public static final int BUS_VALUE = 0;
        public static final int SUBWAY_VALUE = 1;
        
        
        @Override
        public final int getNumber() { return value; }
        
        /**
         * Unknown numbers map to null, which the parser treats as "leave the field unchanged".
         */
        public static Type valueOf(int value) {
          switch (value) {
            case 0: return BUS;
            case 1: return SUBWAY;
            default: return null;
          }
        }
        
        public static Internal.EnumLiteMap<Type>
            internalGetValueMap() {
          return internalValueMap;
        }
        private static Internal.EnumLiteMap<Type>
            internalValueMap =
              new Internal.EnumLiteMap<Type>() {
                @Override
                public Type findValueByNumber(int number) {
                  return Type.valueOf(number);
                }
              };
        
        private final int value;
        
        private Type(int index, int value) {
          this.value = value;
        }
      }
      
      /**
       * Presence bits 0x1 uid, 0x2 name, 0x4 address, 0x8 city, 0x10 district, 0x20 type.
       */
      private int bitField0_;
      
      public static final int UID_FIELD_NUMBER = 1;
      private Object uid_;
      @Override
      public boolean hasUid() {
        return (bitField0_ & 0x00000001) == 0x00000001;
      }
      @Override
      public String getUid() {
        Object ref = uid_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = 
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (Internal.isValidUtf8(bs)) {
            uid_ = s;
          }
          return s;
        }
      }
      private ByteString getUidBytes() {
        Object ref = uid_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          uid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      
      public static final int NAME_FIELD_NUMBER = 2;
      private Object name_;
      @Override
      public boolean hasName() {
        return (bitField0_ & 0x00000002) == 0x00000002;
      }
      @Override
      public String getName() {
        Object ref = name_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = 
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (Internal.isValidUtf8(bs)) {
            name_ = s;
          }
          return s;
        }
      }
      private ByteString getNameBytes() {
        Object ref = name_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          name_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      
      /**
       * Address is field 3 here, tag 26, while BusStop uses tag 26 for city.
       */
      public static final int ADDRESS_FIELD_NUMBER = 3;
      private Object address_;
      @Override
      public boolean hasAddress() {
        return (bitField0_ & 0x00000004) == 0x00000004;
      }
      @Override
      public String getAddress() {
        Object ref = address_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = 
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (Internal.isValidUtf8(bs)) {
            address_ = s;
          }
          return s;
        }
      }
      private ByteString getAddressBytes() {
        Object ref = address_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          address_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      
      /**
       * City is field 4 here, tag 34.
       */
      public static final int CITY_FIELD_NUMBER = 4;
      private Object city_;
      @Override
      public boolean hasCity() {
        return (bitField0_ & 0x00000008) == 0x00000008;
      }
      @Override
      public String getCity() {
        Object ref = city_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = 
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (Internal.isValidUtf8(bs)) {
            city_ = s;
          }
          return s;
        }
      }
      private ByteString getCityBytes() {
        Object ref = city_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          city_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      
      public static final int DISTRICT_FIELD_NUMBER = 5;
      private Object district_;
      @Override
      public boolean hasDistrict() {
        return (bitField0_ & 0x00000010) == 0x00000010;
      }
      @Override
      public String getDistrict() {
        Object ref = district_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = 
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (Internal.isValidUtf8(bs)) {
            district_ = s;
          }
          return s;
        }
      }
      private ByteString getDistrictBytes() {
        Object ref = district_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          district_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      
      public static final int TYPE_FIELD_NUMBER = 6;
      /**
       * Defaults to BUS; hasType separates an explicit BUS from an unset type.
       */
      private Type type_;
      @Override
      public boolean hasType() {
        return (bitField0_ & 0x00000020) == 0x00000020;
      }
      @Override
      public Type getType() { return type_; }
      
      /**
       * Default strings, with type BUS and no presence bits, so the default instance encodes to
       * zero bytes.
       */
      private void initFields() {
        uid_ = "";
        name_ = "";
        address_ = "";
        city_ = "";
        district_ = "";
        type_ = Type.BUS;
      }
      private byte memoizedIsInitialized = -1;
      @Override
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;
        
        memoizedIsInitialized = 1;
        return true;
      }
      
      /**
       * Writes the six fields in number order, which for Recommend means address before city.
       */
      @Override
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        getSerializedSize();
        if (hasUid()) {
          output.writeBytes(1, getUidBytes());
        }
        if (hasName()) {
          output.writeBytes(2, getNameBytes());
        }
        if (hasAddress()) {
          output.writeBytes(3, getAddressBytes());
        }
        if (hasCity()) {
          output.writeBytes(4, getCityBytes());
        }
        if (hasDistrict()) {
          output.writeBytes(5, getDistrictBytes());
        }
        if (hasType()) {
          output.writeEnum(6, type_.getNumber());
        }
      }
      
      /**
       * Valid to cache because a built Recommend has no list and no setters; string form swaps
       * leave the byte length the same.
       */
      private int memoizedSerializedSize = -1;
      @Override
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
      
        size = 0;
        if (hasUid()) {
          size += CodedOutputStream
            .computeBytesSize(1, getUidBytes());
        }
        if (hasName()) {
          size += CodedOutputStream
            .computeBytesSize(2, getNameBytes());
        }
        if (hasAddress()) {
          size += CodedOutputStream
            .computeBytesSize(3, getAddressBytes());
        }
        if (hasCity()) {
          size += CodedOutputStream
            .computeBytesSize(4, getCityBytes());
        }
        if (hasDistrict()) {
          size += CodedOutputStream
            .computeBytesSize(5, getDistrictBytes());
        }
        // A set type adds two bytes, the tag 48 plus a one-byte varint.
        if (hasType()) {
          size += CodedOutputStream
            .computeEnumSize(6, type_.getNumber());
        }
        memoizedSerializedSize = size;
        return size;
      }
      
      @Override
      protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
      }
      
      /**
       * Decodes one Recommend; MiddleResult's builder uses the stream variant through readMessage
       * for each embedded record.
       */
      public static Recommend parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
      }
      public static Recommend parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                 .buildParsed();
      }
      public static Recommend parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
      }
      public static Recommend parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                 .buildParsed();
      }
      public static Recommend parseFrom(InputStream input)
          throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
      }
      public static Recommend parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                 .buildParsed();
      }
      public static Recommend parseDelimitedFrom(InputStream input)
          throws IOException {
        Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input)) {
          return builder.buildParsed();
        } else {
          return null;
        }
      }
      public static Recommend parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
          return builder.buildParsed();
        } else {
          return null;
        }
      }
      public static Recommend parseFrom(
          CodedInputStream input)
          throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
      }
      public static Recommend parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                 .buildParsed();
      }
      
      public static Builder newBuilder() { return Builder.create(); }
      @Override
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(Recommend prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      @Override
      public Builder toBuilder() { return newBuilder(this); }
      
      /**
       * Mirrors the message's bit layout exactly, since Recommend has no repeated field needing an
       * ownership flag.
       */
      public static final class Builder extends
          GeneratedMessageLite.Builder<
            Recommend, Builder>
          implements RecommendOrBuilder {
        private int bitField0_;
        private Object uid_ = "";
        private Object name_ = "";
        private Object address_ = "";
        private Object city_ = "";
        private Object district_ = "";
        private Type type_ = Type.BUS;
        
        // Construct using BusStopDetailMessage.ServiceResult.Recommend.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }
        
        private void maybeForceBuilderInitialization() {}
        
        private static Builder create() {
          return new Builder();
        }
        
        /**
         * Clears bits 0x1 to 0x20 and restores every default, including BUS for type.
         */
        @Override
        public Builder clear() {
          super.clear();
          uid_ = "";
          bitField0_ = (bitField0_ & ~0x00000001);
          name_ = "";
          bitField0_ = (bitField0_ & ~0x00000002);
          address_ = "";
          bitField0_ = (bitField0_ & ~0x00000004);
          city_ = "";
          bitField0_ = (bitField0_ & ~0x00000008);
          district_ = "";
          bitField0_ = (bitField0_ & ~0x00000010);
          type_ = Type.BUS;
          bitField0_ = (bitField0_ & ~0x00000020);
          return this;
        }
        
        @Override
        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }
        
        @Override
        public Recommend getDefaultInstanceForType() {
          return Recommend.getDefaultInstance();
        }
        
        @Override
        public Recommend build() {
          Recommend result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }
        
        private Recommend buildParsed()
            throws InvalidProtocolBufferException {
          Recommend result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(
              result).asInvalidProtocolBufferException();
          }
          return result;
        }
        
        /**
         * All six fields map one to one, bit for bit, from builder to message.
         */
        @Override
        public Recommend buildPartial() {
          Recommend result = new Recommend(this);
          int fromBitField0 = bitField0_;
          int toBitField0 = 0;
          if ((fromBitField0 & 0x00000001) == 0x00000001) {
            toBitField0 |= 0x00000001;
          }
          result.uid_ = uid_;
          if ((fromBitField0 & 0x00000002) == 0x00000002) {
            toBitField0 |= 0x00000002;
          }
          result.name_ = name_;
          if ((fromBitField0 & 0x00000004) == 0x00000004) {
            toBitField0 |= 0x00000004;
          }
          result.address_ = address_;
          if ((fromBitField0 & 0x00000008) == 0x00000008) {
            toBitField0 |= 0x00000008;
          }
          result.city_ = city_;
          if ((fromBitField0 & 0x00000010) == 0x00000010) {
            toBitField0 |= 0x00000010;
          }
          result.district_ = district_;
          if ((fromBitField0 & 0x00000020) == 0x00000020) {
            toBitField0 |= 0x00000020;
          }
          result.type_ = type_;
          result.bitField0_ = toBitField0;
          return result;
        }
        
        /**
         * Copies only the fields present in other, so a later merge overwrites earlier values
         * field by field.
         */
        @Override
        public Builder mergeFrom(Recommend other) {
          if (other == Recommend.getDefaultInstance()) return this;
          if (other.hasUid()) {
            setUid(other.getUid());
          }
          if (other.hasName()) {
            setName(other.getName());
          }
          if (other.hasAddress()) {
            setAddress(other.getAddress());
          }
          if (other.hasCity()) {
            setCity(other.getCity());
          }
          if (other.hasDistrict()) {
            setDistrict(other.getDistrict());
          }
          if (other.hasType()) {
            setType(other.getType());
          }
          return this;
        }
        
        /**
         * Reads tags until the input ends; an unknown enum value leaves the type as it was.
         */
        @Override
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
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
              case 10: {
                setUid(input.readBytes());
                break;
              }
              case 18: {
                setName(input.readBytes());
                break;
              }
              // Tag 26 is address here, and tag 34 is city, the reverse of BusStop's layout.
              case 26: {
                setAddress(input.readBytes());
                break;
              }
              case 34: {
                setCity(input.readBytes());
                break;
              }
              case 42: {
                setDistrict(input.readBytes());
                break;
              }
              // Tag 48: field 6 as a varint, accepted only for 0 or 1.
              case 48: {
                int rawValue = input.readEnum();
                Type value = Type.valueOf(rawValue);
                if (value != null) {
                  setType(value);
                }
                break;
              }
            }
          }
        }
        
        @Override
        public boolean hasUid() {
          return (bitField0_ & 0x00000001) == 0x00000001;
        }
        @Override
        public String getUid() {
          Object ref = uid_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            uid_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        /**
         * Rejects null, then sets bit 0x1.
         */
        public Builder setUid(String value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000001;
          uid_ = value;
          return this;
        }
        public Builder clearUid() {
          bitField0_ = (bitField0_ & ~0x00000001);
          uid_ = Recommend.getDefaultInstance().getUid();
          return this;
        }
        void setUid(ByteString value) {
          bitField0_ |= 0x00000001;
          uid_ = value;
        }
        
        @Override
        public boolean hasName() {
          return (bitField0_ & 0x00000002) == 0x00000002;
        }
        @Override
        public String getName() {
          Object ref = name_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            name_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        public Builder setName(String value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000002;
          name_ = value;
          return this;
        }
        public Builder clearName() {
          bitField0_ = (bitField0_ & ~0x00000002);
          name_ = Recommend.getDefaultInstance().getName();
          return this;
        }
        void setName(ByteString value) {
          bitField0_ |= 0x00000002;
          name_ = value;
        }
        
        @Override
        public boolean hasAddress() {
          return (bitField0_ & 0x00000004) == 0x00000004;
        }
        @Override
        public String getAddress() {
          Object ref = address_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            address_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        public Builder setAddress(String value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000004;
          address_ = value;
          return this;
        }
        public Builder clearAddress() {
          bitField0_ = (bitField0_ & ~0x00000004);
          address_ = Recommend.getDefaultInstance().getAddress();
          return this;
        }
        /**
         * Parser path for address bytes under bit 0x4, with no null check.
         */
        void setAddress(ByteString value) {
          bitField0_ |= 0x00000004;
          address_ = value;
        }
        
        @Override
        public boolean hasCity() {
          return (bitField0_ & 0x00000008) == 0x00000008;
        }
        @Override
        public String getCity() {
          Object ref = city_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            city_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        public Builder setCity(String value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000008;
          city_ = value;
          return this;
        }
        public Builder clearCity() {
          bitField0_ = (bitField0_ & ~0x00000008);
          city_ = Recommend.getDefaultInstance().getCity();
          return this;
        }
        void setCity(ByteString value) {
          bitField0_ |= 0x00000008;
          city_ = value;
        }
        
        @Override
        public boolean hasDistrict() {
          return (bitField0_ & 0x00000010) == 0x00000010;
        }
        @Override
        public String getDistrict() {
          Object ref = district_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            district_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        public Builder setDistrict(String value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000010;
          district_ = value;
          return this;
        }
        public Builder clearDistrict() {
          bitField0_ = (bitField0_ & ~0x00000010);
          district_ = Recommend.getDefaultInstance().getDistrict();
          return this;
        }
        void setDistrict(ByteString value) {
          bitField0_ |= 0x00000010;
          district_ = value;
        }
        
        @Override
        public boolean hasType() {
          return (bitField0_ & 0x00000020) == 0x00000020;
        }
        @Override
        public Type getType() {
          return type_;
        }
        /**
         * Rejects null so the built message always carries a real constant.
         */
        public Builder setType(Type value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000020;
          type_ = value;
          return this;
        }
        /**
         * Goes back to BUS and drops bit 0x20.
         */
        public Builder clearType() {
          bitField0_ = (bitField0_ & ~0x00000020);
          type_ = Type.BUS;
          return this;
        }
        
        @Override
        public final boolean isInitialized() {
          return true;
        }
      }
      
      static {
        // Runs on first use of Recommend and fills the default instance.
        defaultInstance = new Recommend(true);
        defaultInstance.initFields();
      }
    }
    
    /**
     * Read-only accessors shared by Recommend and its builder; MiddleResult exposes its list
     * through this type.
     */
    public interface RecommendOrBuilder
        extends MessageLiteOrBuilder {
      
      boolean hasUid();
      String getUid();
      
      boolean hasName();
      String getName();
      
      boolean hasAddress();
      String getAddress();
      
      boolean hasCity();
      String getCity();
      
      boolean hasDistrict();
      String getDistrict();
      
      boolean hasType();
      Recommend.Type getType();
    }
    /**
     * Intermediate result with a Type (MATCH or AROUND, field 1), a center string (field 2) and a
     * repeated Recommend list (field 3).
     */
    public static final class MiddleResult extends
        GeneratedMessageLite implements
        MiddleResultOrBuilder {
      // Use MiddleResult.newBuilder() to construct.
      private MiddleResult(Builder builder) {
        super(builder);
      }
      private MiddleResult(boolean noInit) {}
      
      private static final long serialVersionUID = 0L;
      private static final MiddleResult defaultInstance;
      public static MiddleResult getDefaultInstance() {
        return defaultInstance;
      }
      
      @Override
      public MiddleResult getDefaultInstanceForType() {
        return defaultInstance;
      }
      
      /**
       * Maps wire numbers 0 and 1 to MATCH and AROUND.
       */
      public enum Type
          implements Internal.EnumLite {
        MATCH(0, 0),
        AROUND(1, 1);
        
        public static final int MATCH_VALUE = 0;
        public static final int AROUND_VALUE = 1;
        
        
        @Override
        public final int getNumber() { return value; }
        
        /**
         * Returns null for numbers other than 0 and 1, which the parser drops.
         */
        public static Type valueOf(int value) {
          switch (value) {
            case 0: return MATCH;
            case 1: return AROUND;
            default: return null;
          }
        }
        
        public static Internal.EnumLiteMap<Type>
            internalGetValueMap() {
          return internalValueMap;
        }
        private static Internal.EnumLiteMap<Type>
            internalValueMap =
              new Internal.EnumLiteMap<Type>() {
                @Override
                public Type findValueByNumber(int number) {
                  return Type.valueOf(number);
                }
              };
        
        private final int value;
        
        private Type(int index, int value) {
          this.value = value;
        }
      }
      
      /**
       * Presence bits 0x1 type and 0x2 center; the recommend list has no bit.
       */
      private int bitField0_;
      
      public static final int TYPE_FIELD_NUMBER = 1;
      /**
       * Defaults to MATCH, so hasType is needed to tell an explicit MATCH from an unset type.
       */
      private Type type_;
      @Override
      public boolean hasType() {
        return (bitField0_ & 0x00000001) == 0x00000001;
      }
      @Override
      public Type getType() { return type_; }
      
      public static final int CENTER_FIELD_NUMBER = 2;
      /**
       * Two-form string storage, decoded or encoded on demand by the accessors below.
       */
      private Object center_;
      @Override
      public boolean hasCenter() {
        return (bitField0_ & 0x00000002) == 0x00000002;
      }
      @Override
      public String getCenter() {
        Object ref = center_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = 
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (Internal.isValidUtf8(bs)) {
            center_ = s;
          }
          return s;
        }
      }
      private ByteString getCenterBytes() {
        Object ref = center_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          center_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      
      public static final int RECOMMEND_FIELD_NUMBER = 3;
      /**
       * Frozen or shared empty list handed over by the builder; callers cannot add to it.
       */
      private List<Recommend> recommend_;
      @Override
      public List<Recommend> getRecommendList() {
        return recommend_;
      }
      /**
       * The same list typed as the read-only interface.
       */
      public List<? extends RecommendOrBuilder> getRecommendOrBuilderList() {
        return recommend_;
      }
      @Override
      public int getRecommendCount() { return recommend_.size(); }
      @Override
      public Recommend getRecommend(int index) {
        return recommend_.get(index);
      }
      public RecommendOrBuilder getRecommendOrBuilder(int index) {
        return recommend_.get(index);
      }
      
      /**
       * Default type MATCH, center set to its default string, and the shared empty list, with no
       * bits set.
       */
      private void initFields() {
        type_ = Type.MATCH;
        center_ = "";
        recommend_ = Collections.emptyList();
      }
      private byte memoizedIsInitialized = -1;
      @Override
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;
        
        memoizedIsInitialized = 1;
        return true;
      }
      
      /**
       * Writes type, then center, then each recommend in list order, matching field numbers 1 to
       * 3.
       */
      @Override
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        getSerializedSize();
        // Type is field 1 here, so its tag is 8 rather than the 48 used in BusStop and Recommend.
        if (hasType()) {
          output.writeEnum(1, type_.getNumber());
        }
        if (hasCenter()) {
          output.writeBytes(2, getCenterBytes());
        }
        // Each Recommend becomes one field-3 record prefixed with its memoized size.
        for (Recommend element : recommend_) {
          output.writeMessage(3, element);
        }
      }
      
      /**
       * Valid to cache because the recommend list is frozen at build time.
       */
      private int memoizedSerializedSize = -1;
      @Override
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
      
        size = 0;
        // Two bytes for either type value: tag 8 and a one-byte varint.
        if (hasType()) {
          size += CodedOutputStream
            .computeEnumSize(1, type_.getNumber());
        }
        if (hasCenter()) {
          size += CodedOutputStream
            .computeBytesSize(2, getCenterBytes());
        }
        for (Recommend element : recommend_) {
          size += CodedOutputStream
            .computeMessageSize(3, element);
        }
        memoizedSerializedSize = size;
        return size;
      }
      
      @Override
      protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
      }
      
      /**
       * Decodes one MiddleResult and all its recommend entries in one pass.
       */
      public static MiddleResult parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
      }
      public static MiddleResult parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                 .buildParsed();
      }
      public static MiddleResult parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
      }
      public static MiddleResult parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                 .buildParsed();
      }
      public static MiddleResult parseFrom(InputStream input)
          throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
      }
      public static MiddleResult parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                 .buildParsed();
      }
      /**
       * Returns null at a clean end of stream; otherwise reads one length-prefixed MiddleResult.
       */
      public static MiddleResult parseDelimitedFrom(InputStream input)
          throws IOException {
        Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input)) {
          return builder.buildParsed();
        } else {
          return null;
        }
      }
      public static MiddleResult parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
          return builder.buildParsed();
        } else {
          return null;
        }
      }
      public static MiddleResult parseFrom(
          CodedInputStream input)
          throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
      }
      public static MiddleResult parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                 .buildParsed();
      }
      
      public static Builder newBuilder() { return Builder.create(); }
      @Override
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(MiddleResult prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      @Override
      public Builder toBuilder() { return newBuilder(this); }
      
      /**
       * Uses bit 0x4 of bitField0_ as the ownership flag for recommend_, following the same
       * copy-on-write rule as the other list-holding builders.
       */
      public static final class Builder extends
          GeneratedMessageLite.Builder<
            MiddleResult, Builder>
          implements MiddleResultOrBuilder {
        private int bitField0_;
        /**
         * Starts at MATCH with presence clear, matching the default instance.
         */
        private Type type_ = Type.MATCH;
        private Object center_ = "";
        /**
         * Shared empty list until the first change copies it.
         */
        private List<Recommend> recommend_ = Collections.emptyList();
        
        // Construct using BusStopDetailMessage.ServiceResult.MiddleResult.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }
        
        private void maybeForceBuilderInitialization() {}
        
        private static Builder create() {
          return new Builder();
        }
        
        /**
         * Clears presence for type and center and gives up ownership of the list, leaving built
         * messages' lists untouched.
         */
        @Override
        public Builder clear() {
          super.clear();
          type_ = Type.MATCH;
          bitField0_ = (bitField0_ & ~0x00000001);
          center_ = "";
          bitField0_ = (bitField0_ & ~0x00000002);
          recommend_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
          return this;
        }
        
        @Override
        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }
        
        @Override
        public MiddleResult getDefaultInstanceForType() {
          return MiddleResult.getDefaultInstance();
        }
        
        @Override
        public MiddleResult build() {
          MiddleResult result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }
        
        private MiddleResult buildParsed()
            throws InvalidProtocolBufferException {
          MiddleResult result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(
              result).asInvalidProtocolBufferException();
          }
          return result;
        }
        
        /**
         * Copies type and center with their bits, then freezes the list if owned.
         */
        @Override
        public MiddleResult buildPartial() {
          MiddleResult result = new MiddleResult(this);
          int fromBitField0 = bitField0_;
          int toBitField0 = 0;
          if ((fromBitField0 & 0x00000001) == 0x00000001) {
            toBitField0 |= 0x00000001;
          }
          result.type_ = type_;
          if ((fromBitField0 & 0x00000002) == 0x00000002) {
            toBitField0 |= 0x00000002;
          }
          result.center_ = center_;
          // Freezing and dropping ownership here means the next addRecommend copies instead of
          // changing the message just built.
          if ((bitField0_ & 0x00000004) == 0x00000004) {
            recommend_ = Collections.unmodifiableList(recommend_);
            bitField0_ = (bitField0_ & ~0x00000004);
          }
          result.recommend_ = recommend_;
          result.bitField0_ = toBitField0;
          return result;
        }
        
        /**
         * Merges type and center if present and appends other's recommends; merging two results of
         * 2 and 3 recommends gives 5.
         */
        @Override
        public Builder mergeFrom(MiddleResult other) {
          if (other == MiddleResult.getDefaultInstance()) return this;
          if (other.hasType()) {
            setType(other.getType());
          }
          if (other.hasCenter()) {
            setCenter(other.getCenter());
          }
          // Adopts other's frozen list when this one is empty, avoiding a copy; otherwise it
          // appends to an owned copy.
          if (!other.recommend_.isEmpty()) {
            if (recommend_.isEmpty()) {
              recommend_ = other.recommend_;
              bitField0_ = (bitField0_ & ~0x00000004);
            } else {
              ensureRecommendIsMutable();
              recommend_.addAll(other.recommend_);
            }
          }
          return this;
        }
        
        /**
         * Reads until the input ends, appending each recommend record.
         */
        @Override
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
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
              // Tag 8 is field 1 as a varint; unknown numbers leave type unchanged.
              case 8: {
                int rawValue = input.readEnum();
                Type value = Type.valueOf(rawValue);
                if (value != null) {
                  setType(value);
                }
                break;
              }
              // Tag 18 is field 2 (center), stored as raw bytes.
              case 18: {
                setCenter(input.readBytes());
                break;
              }
              // Tag 26: each record becomes a new Recommend appended to the list.
              case 26: {
                Recommend.Builder subBuilder = Recommend.newBuilder();
                input.readMessage(subBuilder, extensionRegistry);
                addRecommend(subBuilder.buildPartial());
                break;
              }
            }
          }
        }
        
        @Override
        public boolean hasType() {
          return (bitField0_ & 0x00000001) == 0x00000001;
        }
        @Override
        public Type getType() {
          return type_;
        }
        /**
         * Rejects null, then sets bit 0x1.
         */
        public Builder setType(Type value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000001;
          type_ = value;
          return this;
        }
        /**
         * Returns to MATCH, the default, and drops presence.
         */
        public Builder clearType() {
          bitField0_ = (bitField0_ & ~0x00000001);
          type_ = Type.MATCH;
          return this;
        }
        
        @Override
        public boolean hasCenter() {
          return (bitField0_ & 0x00000002) == 0x00000002;
        }
        @Override
        public String getCenter() {
          Object ref = center_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            center_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        /**
         * Rejects null before setting bit 0x2.
         */
        public Builder setCenter(String value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000002;
          center_ = value;
          return this;
        }
        public Builder clearCenter() {
          bitField0_ = (bitField0_ & ~0x00000002);
          center_ = MiddleResult.getDefaultInstance().getCenter();
          return this;
        }
        void setCenter(ByteString value) {
          bitField0_ |= 0x00000002;
          center_ = value;
        }
        
        /**
         * First change copies the list into an ArrayList and sets ownership bit 0x4.
         */
        private void ensureRecommendIsMutable() {
          if ((bitField0_ & 0x00000004) != 0x00000004) {
            recommend_ = new ArrayList<Recommend>(recommend_);
            bitField0_ |= 0x00000004;
          }
        }
        
        /**
         * Unmodifiable view of the list held when called.
         */
        @Override
        public List<Recommend> getRecommendList() {
          return Collections.unmodifiableList(recommend_);
        }
        @Override
        public int getRecommendCount() { return recommend_.size(); }
        @Override
        public Recommend getRecommend(int index) {
          return recommend_.get(index);
        }
        public Builder setRecommend(int index, Recommend value) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRecommendIsMutable();
          recommend_.set(index, value);
          return this;
        }
        public Builder setRecommend(int index, Recommend.Builder builderForValue) {
          ensureRecommendIsMutable();
          recommend_.set(index, builderForValue.build());
          return this;
        }
        /**
         * Checks for null, takes ownership, then appends.
         */
        public Builder addRecommend(Recommend value) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRecommendIsMutable();
          recommend_.add(value);
          return this;
        }
        public Builder addRecommend(int index, Recommend value) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRecommendIsMutable();
          recommend_.add(index, value);
          return this;
        }
        public Builder addRecommend(Recommend.Builder builderForValue) {
          ensureRecommendIsMutable();
          recommend_.add(builderForValue.build());
          return this;
        }
        public Builder addRecommend(int index, Recommend.Builder builderForValue) {
          ensureRecommendIsMutable();
          recommend_.add(index, builderForValue.build());
          return this;
        }
        /**
         * Takes ownership, then appends every element of values in iteration order through the
         * base builder.
         */
        public Builder addAllRecommend(
            Iterable<? extends Recommend> values) {
          ensureRecommendIsMutable();
          super.addAll(values, recommend_);
          return this;
        }
        /**
         * Replaces the list rather than emptying a list that a built message may share.
         */
        public Builder clearRecommend() {
          recommend_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
          return this;
        }
        /**
         * Takes ownership before removing; an out-of-range index throws from the list.
         */
        public Builder removeRecommend(int index) {
          ensureRecommendIsMutable();
          recommend_.remove(index);
          return this;
        }
        
        @Override
        public final boolean isInitialized() {
          return true;
        }
      }
      
      static {
        // Runs on first use of MiddleResult and sets up the default with MATCH and an empty list.
        defaultInstance = new MiddleResult(true);
        defaultInstance.initFields();
      }
    }
    
    /**
     * Accessors shared by MiddleResult and its builder.
     */
    public interface MiddleResultOrBuilder
        extends MessageLiteOrBuilder {
      
      boolean hasType();
      MiddleResult.Type getType();
      
      boolean hasCenter();
      String getCenter();
      
      List<Recommend>
          getRecommendList();
      Recommend getRecommend(int index);
      int getRecommendCount();
    }
    /**
     * Pair of optional strings, city (field 1) and stop (field 2), carried inside Response as the
     * request_info field.
     */
    public static final class RequestInfo extends
        GeneratedMessageLite implements
        RequestInfoOrBuilder {
      // Use RequestInfo.newBuilder() to construct.
      private RequestInfo(Builder builder) {
        super(builder);
      }
      private RequestInfo(boolean noInit) {}
      
      private static final long serialVersionUID = 0L;
      private static final RequestInfo defaultInstance;
      public static RequestInfo getDefaultInstance() {
        return defaultInstance;
      }
      
      @Override
      public RequestInfo getDefaultInstanceForType() {
        return defaultInstance;
      }
      
      /**
       * Presence bits 0x1 city and 0x2 stop.
       */
      private int bitField0_;
      
      public static final int CITY_FIELD_NUMBER = 1;
      /**
       * Two-form string storage, a String from setters or a ByteString from parsing.
       */
      private Object city_;
      @Override
      public boolean hasCity() {
        return (bitField0_ & 0x00000001) == 0x00000001;
      }
      @Override
      public String getCity() {
        Object ref = city_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = 
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (Internal.isValidUtf8(bs)) {
            city_ = s;
          }
          return s;
        }
      }
      private ByteString getCityBytes() {
        Object ref = city_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          city_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      
      public static final int STOP_FIELD_NUMBER = 2;
      /**
       * Field 2 (stop), tag 18, stored like city_.
       */
      private Object stop_;
      @Override
      public boolean hasStop() {
        return (bitField0_ & 0x00000002) == 0x00000002;
      }
      @Override
      public String getStop() {
        Object ref = stop_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = 
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (Internal.isValidUtf8(bs)) {
            stop_ = s;
          }
          return s;
        }
      }
      private ByteString getStopBytes() {
        Object ref = stop_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          stop_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      
      /**
       * Default strings with no presence bits, so the default encodes to zero bytes.
       */
      private void initFields() {
        city_ = "";
        stop_ = "";
      }
      private byte memoizedIsInitialized = -1;
      @Override
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;
        
        memoizedIsInitialized = 1;
        return true;
      }
      
      /**
       * Writes city then stop if present. A city of two ASCII characters and a stop of three take
       * (1 + 1 + 2) + (1 + 1 + 3) = 9 bytes.
       */
      @Override
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        getSerializedSize();
        if (hasCity()) {
          output.writeBytes(1, getCityBytes());
        }
        if (hasStop()) {
          output.writeBytes(2, getStopBytes());
        }
      }
      
      /**
       * Valid to cache because form swaps in getCityBytes and getStopBytes keep the same bytes.
       */
      private int memoizedSerializedSize = -1;
      @Override
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
      
        size = 0;
        // Tag, varint length and payload for each present string.
        if (hasCity()) {
          size += CodedOutputStream
            .computeBytesSize(1, getCityBytes());
        }
        if (hasStop()) {
          size += CodedOutputStream
            .computeBytesSize(2, getStopBytes());
        }
        memoizedSerializedSize = size;
        return size;
      }
      
      @Override
      protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
      }
      
      /**
       * Decodes one RequestInfo from bytes through a fresh builder.
       */
      public static RequestInfo parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
      }
      public static RequestInfo parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                 .buildParsed();
      }
      public static RequestInfo parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
      }
      public static RequestInfo parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                 .buildParsed();
      }
      public static RequestInfo parseFrom(InputStream input)
          throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
      }
      public static RequestInfo parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                 .buildParsed();
      }
      /**
       * Returns null at end of stream before the length prefix.
       */
      public static RequestInfo parseDelimitedFrom(InputStream input)
          throws IOException {
        Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input)) {
          return builder.buildParsed();
        } else {
          return null;
        }
      }
      public static RequestInfo parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
          return builder.buildParsed();
        } else {
          return null;
        }
      }
      public static RequestInfo parseFrom(
          CodedInputStream input)
          throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
      }
      public static RequestInfo parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                 .buildParsed();
      }
      
      public static Builder newBuilder() { return Builder.create(); }
      @Override
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(RequestInfo prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      @Override
      public Builder toBuilder() { return newBuilder(this); }
      
      /**
       * Bit layout matches the message, 0x1 city and 0x2 stop, with no list to manage.
       */
      public static final class Builder extends
          GeneratedMessageLite.Builder<
            RequestInfo, Builder>
          implements RequestInfoOrBuilder {
        private int bitField0_;
        private Object city_ = "";
        private Object stop_ = "";
        
        // Construct using BusStopDetailMessage.ServiceResult.RequestInfo.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }
        
        private void maybeForceBuilderInitialization() {}
        
        private static Builder create() {
          return new Builder();
        }
        
        /**
         * Resets both strings and clears both presence bits.
         */
        @Override
        public Builder clear() {
          super.clear();
          city_ = "";
          bitField0_ = (bitField0_ & ~0x00000001);
          stop_ = "";
          bitField0_ = (bitField0_ & ~0x00000002);
          return this;
        }
        
        @Override
        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }
        
        @Override
        public RequestInfo getDefaultInstanceForType() {
          return RequestInfo.getDefaultInstance();
        }
        
        @Override
        public RequestInfo build() {
          RequestInfo result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }
        
        private RequestInfo buildParsed()
            throws InvalidProtocolBufferException {
          RequestInfo result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(
              result).asInvalidProtocolBufferException();
          }
          return result;
        }
        
        /**
         * Copies both strings by reference along with their presence bits.
         */
        @Override
        public RequestInfo buildPartial() {
          RequestInfo result = new RequestInfo(this);
          int fromBitField0 = bitField0_;
          int toBitField0 = 0;
          if ((fromBitField0 & 0x00000001) == 0x00000001) {
            toBitField0 |= 0x00000001;
          }
          result.city_ = city_;
          if ((fromBitField0 & 0x00000002) == 0x00000002) {
            toBitField0 |= 0x00000002;
          }
          result.stop_ = stop_;
          result.bitField0_ = toBitField0;
          return result;
        }
        
        /**
         * Copies city and stop from other when present, overwriting this builder's values.
         */
        @Override
        public Builder mergeFrom(RequestInfo other) {
          if (other == RequestInfo.getDefaultInstance()) return this;
          if (other.hasCity()) {
            setCity(other.getCity());
          }
          if (other.hasStop()) {
            setStop(other.getStop());
          }
          return this;
        }
        
        /**
         * Reads until the input ends; a repeated field keeps its last value.
         */
        @Override
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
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
              // Tags 10 and 18 are fields 1 and 2 with wire type 2, read as raw bytes.
              case 10: {
                setCity(input.readBytes());
                break;
              }
              case 18: {
                setStop(input.readBytes());
                break;
              }
            }
          }
        }
        
        @Override
        public boolean hasCity() {
          return (bitField0_ & 0x00000001) == 0x00000001;
        }
        @Override
        public String getCity() {
          Object ref = city_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            city_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        /**
         * Rejects null before setting bit 0x1.
         */
        public Builder setCity(String value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000001;
          city_ = value;
          return this;
        }
        /**
         * Restores the default city taken from the default instance.
         */
        public Builder clearCity() {
          bitField0_ = (bitField0_ & ~0x00000001);
          city_ = RequestInfo.getDefaultInstance().getCity();
          return this;
        }
        /**
         * Parser path for raw city bytes; no null check.
         */
        void setCity(ByteString value) {
          bitField0_ |= 0x00000001;
          city_ = value;
        }
        
        @Override
        public boolean hasStop() {
          return (bitField0_ & 0x00000002) == 0x00000002;
        }
        @Override
        public String getStop() {
          Object ref = stop_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            stop_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        /**
         * Rejects null before setting bit 0x2.
         */
        public Builder setStop(String value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000002;
          stop_ = value;
          return this;
        }
        public Builder clearStop() {
          bitField0_ = (bitField0_ & ~0x00000002);
          stop_ = RequestInfo.getDefaultInstance().getStop();
          return this;
        }
        /**
         * Parser path for raw stop bytes; no null check.
         */
        void setStop(ByteString value) {
          bitField0_ |= 0x00000002;
          stop_ = value;
        }
        
        @Override
        public final boolean isInitialized() {
          return true;
        }
      }
      
      static {
        // Runs on first use of RequestInfo; Response's initFields triggers it.
        defaultInstance = new RequestInfo(true);
        defaultInstance.initFields();
      }
    }
    
    /**
     * Accessors shared by RequestInfo and its builder.
     */
    public interface RequestInfoOrBuilder
        extends MessageLiteOrBuilder {
      
      boolean hasCity();
      String getCity();
      
      boolean hasStop();
      String getStop();
    }
    /**
     * Body of the reply: a Type, FINAL or MIDDLE (field 1), the RequestInfo (field 2), a
     * MiddleResult (field 3) and a BusStop (field 4). Nothing in the code makes the middle and
     * bus_stop fields exclusive.
     */
    public static final class Response extends
        GeneratedMessageLite implements
        ResponseOrBuilder {
      // Use Response.newBuilder() to construct.
      private Response(Builder builder) {
        super(builder);
      }
      private Response(boolean noInit) {}
      
      private static final long serialVersionUID = 0L;
      private static final Response defaultInstance;
      public static Response getDefaultInstance() {
        return defaultInstance;
      }
      
      @Override
      public Response getDefaultInstanceForType() {
        return defaultInstance;
      }
      
      /**
       * Maps wire numbers 0 and 1 to FINAL and MIDDLE.
       */
      public enum Type
          implements Internal.EnumLite {
        FINAL(0, 0),
        MIDDLE(1, 1);
        
        public static final int FINAL_VALUE = 0;
        public static final int MIDDLE_VALUE = 1;
        
        
        @Override
        public final int getNumber() { return value; }
        
        /**
         * Unknown numbers map to null, which the parser drops.
         */
        public static Type valueOf(int value) {
          switch (value) {
            case 0: return FINAL;
            case 1: return MIDDLE;
            default: return null;
          }
        }
        
        public static Internal.EnumLiteMap<Type>
            internalGetValueMap() {
          return internalValueMap;
        }
        private static Internal.EnumLiteMap<Type>
            internalValueMap =
              new Internal.EnumLiteMap<Type>() {
                @Override
                public Type findValueByNumber(int number) {
                  return Type.valueOf(number);
                }
              };
        
        private final int value;
        
        private Type(int index, int value) {
          this.value = value;
        }
      }
      
      /**
       * Presence bits 0x1 type, 0x2 request_info, 0x4 middle, 0x8 bus_stop.
       */
      private int bitField0_;
      
      public static final int TYPE_FIELD_NUMBER = 1;
      /**
       * Defaults to FINAL; hasType tells an explicit FINAL from an unset type.
       */
      private Type type_;
      @Override
      public boolean hasType() {
        return (bitField0_ & 0x00000001) == 0x00000001;
      }
      @Override
      public Type getType() { return type_; }
      
      public static final int REQUEST_INFO_FIELD_NUMBER = 2;
      /**
       * Starts as RequestInfo's default instance, so an absent request info reads as an empty
       * message.
       */
      private RequestInfo requestInfo_;
      @Override
      public boolean hasRequestInfo() {
        return (bitField0_ & 0x00000002) == 0x00000002;
      }
      @Override
      public RequestInfo getRequestInfo() { return requestInfo_; }
      
      public static final int MIDDLE_FIELD_NUMBER = 3;
      /**
       * Starts as MiddleResult's default, with MATCH and no recommends.
       */
      private MiddleResult middle_;
      @Override
      public boolean hasMiddle() {
        return (bitField0_ & 0x00000004) == 0x00000004;
      }
      @Override
      public MiddleResult getMiddle() { return middle_; }
      
      public static final int BUS_STOP_FIELD_NUMBER = 4;
      /**
       * Starts as BusStop's default, with BUS and no details.
       */
      private BusStop busStop_;
      @Override
      public boolean hasBusStop() {
        return (bitField0_ & 0x00000008) == 0x00000008;
      }
      @Override
      public BusStop getBusStop() { return busStop_; }
      
      /**
       * Calling each nested type's getDefaultInstance here loads that class, and so runs its
       * static block, if it has not run yet.
       */
      private void initFields() {
        type_ = Type.FINAL;
        requestInfo_ = RequestInfo.getDefaultInstance();
        middle_ = MiddleResult.getDefaultInstance();
        busStop_ = BusStop.getDefaultInstance();
      }
      private byte memoizedIsInitialized = -1;
      @Override
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;
        
        memoizedIsInitialized = 1;
        return true;
      }
      
      /**
       * Writes type, then each present embedded message with its length prefix, in field order.
       */
      @Override
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        // Computes and memoizes the total, including the nested sizes, before any write.
        getSerializedSize();
        if (hasType()) {
          output.writeEnum(1, type_.getNumber());
        }
        if (hasRequestInfo()) {
          output.writeMessage(2, requestInfo_);
        }
        if (hasMiddle()) {
          output.writeMessage(3, middle_);
        }
        if (hasBusStop()) {
          output.writeMessage(4, busStop_);
        }
      }
      
      /**
       * Valid to cache because the embedded messages cannot change after build.
       */
      private int memoizedSerializedSize = -1;
      @Override
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
      
        size = 0;
        if (hasType()) {
          size += CodedOutputStream
            .computeEnumSize(1, type_.getNumber());
        }
        // An embedded RequestInfo of 9 bytes adds 1 + 1 + 9 = 11: tag, one-byte length, payload.
        if (hasRequestInfo()) {
          size += CodedOutputStream
            .computeMessageSize(2, requestInfo_);
        }
        if (hasMiddle()) {
          size += CodedOutputStream
            .computeMessageSize(3, middle_);
        }
        if (hasBusStop()) {
          size += CodedOutputStream
            .computeMessageSize(4, busStop_);
        }
        memoizedSerializedSize = size;
        return size;
      }
      
      @Override
      protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
      }
      
      /**
       * Decodes a full Response, including any nested stop tree or recommend list.
       */
      public static Response parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
      }
      public static Response parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                 .buildParsed();
      }
      public static Response parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
      }
      public static Response parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                 .buildParsed();
      }
      public static Response parseFrom(InputStream input)
          throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
      }
      public static Response parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                 .buildParsed();
      }
      /**
       * Returns null at end of stream before a length prefix.
       */
      public static Response parseDelimitedFrom(InputStream input)
          throws IOException {
        Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input)) {
          return builder.buildParsed();
        } else {
          return null;
        }
      }
      public static Response parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
          return builder.buildParsed();
        } else {
          return null;
        }
      }
      public static Response parseFrom(
          CodedInputStream input)
          throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
      }
      public static Response parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                 .buildParsed();
      }
      
      public static Builder newBuilder() { return Builder.create(); }
      @Override
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(Response prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      @Override
      public Builder toBuilder() { return newBuilder(this); }
      
      /**
       * Holds embedded messages as finished immutable objects; changing one means building a new
       * value, through setX or mergeX.
       */
      public static final class Builder extends
          GeneratedMessageLite.Builder<
            Response, Builder>
          implements ResponseOrBuilder {
        private int bitField0_;
        private Type type_ = Type.FINAL;
        /**
         * Embedded fields start as their types' default instances, which the mergeX methods test
         * by identity.
         */
        private RequestInfo requestInfo_ = RequestInfo.getDefaultInstance();
        private MiddleResult middle_ = MiddleResult.getDefaultInstance();
        private BusStop busStop_ = BusStop.getDefaultInstance();
        
        // Construct using BusStopDetailMessage.ServiceResult.Response.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }
        
        private void maybeForceBuilderInitialization() {}
        
        private static Builder create() {
          return new Builder();
        }
        
        /**
         * Returns every field to its default instance and clears bits 0x1 to 0x8.
         */
        @Override
        public Builder clear() {
          super.clear();
          type_ = Type.FINAL;
          bitField0_ = (bitField0_ & ~0x00000001);
          requestInfo_ = RequestInfo.getDefaultInstance();
          bitField0_ = (bitField0_ & ~0x00000002);
          middle_ = MiddleResult.getDefaultInstance();
          bitField0_ = (bitField0_ & ~0x00000004);
          busStop_ = BusStop.getDefaultInstance();
          bitField0_ = (bitField0_ & ~0x00000008);
          return this;
        }
        
        @Override
        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }
        
        @Override
        public Response getDefaultInstanceForType() {
          return Response.getDefaultInstance();
        }
        
        @Override
        public Response build() {
          Response result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }
        
        private Response buildParsed()
            throws InvalidProtocolBufferException {
          Response result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(
              result).asInvalidProtocolBufferException();
          }
          return result;
        }
        
        /**
         * Hands the embedded messages over by reference; they are immutable, so no copy is made.
         */
        @Override
        public Response buildPartial() {
          Response result = new Response(this);
          int fromBitField0 = bitField0_;
          int toBitField0 = 0;
          if ((fromBitField0 & 0x00000001) == 0x00000001) {
            toBitField0 |= 0x00000001;
          }
          result.type_ = type_;
          if ((fromBitField0 & 0x00000002) == 0x00000002) {
            toBitField0 |= 0x00000002;
          }
          // The builder's RequestInfo object becomes the message's own.
          result.requestInfo_ = requestInfo_;
          if ((fromBitField0 & 0x00000004) == 0x00000004) {
            toBitField0 |= 0x00000004;
          }
          result.middle_ = middle_;
          if ((fromBitField0 & 0x00000008) == 0x00000008) {
            toBitField0 |= 0x00000008;
          }
          result.busStop_ = busStop_;
          result.bitField0_ = toBitField0;
          return result;
        }
        
        /**
         * Embedded fields merge recursively through mergeRequestInfo, mergeMiddle and mergeBusStop
         * rather than replacing, and type is overwritten when present.
         */
        @Override
        public Builder mergeFrom(Response other) {
          if (other == Response.getDefaultInstance()) return this;
          if (other.hasType()) {
            setType(other.getType());
          }
          if (other.hasRequestInfo()) {
            mergeRequestInfo(other.getRequestInfo());
          }
          if (other.hasMiddle()) {
            mergeMiddle(other.getMiddle());
          }
          if (other.hasBusStop()) {
            mergeBusStop(other.getBusStop());
          }
          return this;
        }
        
        /**
         * Reads tags until the input ends, merging repeated occurrences of each embedded field.
         */
        @Override
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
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
              // Tag 8 is field 1 as a varint; unknown numbers leave type unchanged.
              case 8: {
                int rawValue = input.readEnum();
                Type value = Type.valueOf(rawValue);
                if (value != null) {
                  setType(value);
                }
                break;
              }
              // Tag 18: an already present request info is loaded into the sub-builder first, so a
              // second record merges into the first.
              case 18: {
                RequestInfo.Builder subBuilder = RequestInfo.newBuilder();
                if (hasRequestInfo()) {
                  subBuilder.mergeFrom(getRequestInfo());
                }
                input.readMessage(subBuilder, extensionRegistry);
                setRequestInfo(subBuilder.buildPartial());
                break;
              }
              // Tag 26: merges into any existing middle result, so two records append their
              // recommend lists.
              case 26: {
                MiddleResult.Builder subBuilder = MiddleResult.newBuilder();
                if (hasMiddle()) {
                  subBuilder.mergeFrom(getMiddle());
                }
                input.readMessage(subBuilder, extensionRegistry);
                setMiddle(subBuilder.buildPartial());
                break;
              }
              // Tag 34: merges into any existing bus stop, so two records append their details and
              // keep the later scalar values.
              case 34: {
                BusStop.Builder subBuilder = BusStop.newBuilder();
                if (hasBusStop()) {
                  subBuilder.mergeFrom(getBusStop());
                }
                input.readMessage(subBuilder, extensionRegistry);
                setBusStop(subBuilder.buildPartial());
                break;
              }
            }
          }
        }
        
        @Override
        public boolean hasType() {
          return (bitField0_ & 0x00000001) == 0x00000001;
        }
        @Override
        public Type getType() {
          return type_;
        }
        /**
         * Rejects null so type_ stays a real constant.
         */
        public Builder setType(Type value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000001;
          type_ = value;
          return this;
        }
        public Builder clearType() {
          bitField0_ = (bitField0_ & ~0x00000001);
          type_ = Type.FINAL;
          return this;
        }
        
        @Override
        public boolean hasRequestInfo() {
          return (bitField0_ & 0x00000002) == 0x00000002;
        }
        @Override
        public RequestInfo getRequestInfo() {
          return requestInfo_;
        }
        /**
         * Stores the given message by reference after a null check and sets bit 0x2.
         */
        public Builder setRequestInfo(RequestInfo value) {
          if (value == null) {
            throw new NullPointerException();
          }
          requestInfo_ = value;
          bitField0_ |= 0x00000002;
          return this;
        }
        /**
         * Builds the given builder now; later edits to that builder do not reach this one.
         */
        public Builder setRequestInfo(RequestInfo.Builder builderForValue) {
          requestInfo_ = builderForValue.build();
          bitField0_ |= 0x00000002;
          return this;
        }
        /**
         * Replaces when nothing is set or the current value is the default, avoiding a merge copy.
         * Otherwise it overlays value's set fields: current {city=a} merged with {stop=b} gives
         * {city=a, stop=b}.
         */
        public Builder mergeRequestInfo(RequestInfo value) {
          if (((bitField0_ & 0x00000002) == 0x00000002) &&
              requestInfo_ != RequestInfo.getDefaultInstance()) {
            requestInfo_ =
              RequestInfo.newBuilder(requestInfo_).mergeFrom(value).buildPartial();
          } else {
            requestInfo_ = value;
          }
          bitField0_ |= 0x00000002;
          return this;
        }
        /**
         * Restores the default instance and drops bit 0x2.
         */
        public Builder clearRequestInfo() {
          requestInfo_ = RequestInfo.getDefaultInstance();
          bitField0_ = (bitField0_ & ~0x00000002);
          return this;
        }
        
        @Override
        public boolean hasMiddle() {
          return (bitField0_ & 0x00000004) == 0x00000004;
        }
        @Override
        public MiddleResult getMiddle() {
          return middle_;
        }
        public Builder setMiddle(MiddleResult value) {
          if (value == null) {
            throw new NullPointerException();
          }
          middle_ = value;
          bitField0_ |= 0x00000004;
          return this;
        }
        public Builder setMiddle(MiddleResult.Builder builderForValue) {
          middle_ = builderForValue.build();
          bitField0_ |= 0x00000004;
          return this;
        }
        /**
         * When both sides hold a middle result, recommend lists are concatenated, because
         * MiddleResult.Builder.mergeFrom appends repeated entries.
         */
        public Builder mergeMiddle(MiddleResult value) {
          if (((bitField0_ & 0x00000004) == 0x00000004) &&
              middle_ != MiddleResult.getDefaultInstance()) {
            middle_ =
              MiddleResult.newBuilder(middle_).mergeFrom(value).buildPartial();
          } else {
            middle_ = value;
          }
          bitField0_ |= 0x00000004;
          return this;
        }
        public Builder clearMiddle() {
          middle_ = MiddleResult.getDefaultInstance();
          bitField0_ = (bitField0_ & ~0x00000004);
          return this;
        }
        
        @Override
        public boolean hasBusStop() {
          return (bitField0_ & 0x00000008) == 0x00000008;
        }
        @Override
        public BusStop getBusStop() {
          return busStop_;
        }
        public Builder setBusStop(BusStop value) {
          if (value == null) {
            throw new NullPointerException();
          }
          busStop_ = value;
          bitField0_ |= 0x00000008;
          return this;
        }
        public Builder setBusStop(BusStop.Builder builderForValue) {
          busStop_ = builderForValue.build();
          bitField0_ |= 0x00000008;
          return this;
        }
        /**
         * When both sides hold a stop, details are appended and present scalar fields from value
         * win.
         */
        public Builder mergeBusStop(BusStop value) {
          if (((bitField0_ & 0x00000008) == 0x00000008) &&
              busStop_ != BusStop.getDefaultInstance()) {
            busStop_ =
              BusStop.newBuilder(busStop_).mergeFrom(value).buildPartial();
          } else {
            busStop_ = value;
          }
          bitField0_ |= 0x00000008;
          return this;
        }
        public Builder clearBusStop() {
          busStop_ = BusStop.getDefaultInstance();
          bitField0_ = (bitField0_ & ~0x00000008);
          return this;
        }
        
        @Override
        public final boolean isInitialized() {
          return true;
        }
      }
      
      static {
        // Runs on first use of Response; initFields loads RequestInfo, MiddleResult and BusStop.
        defaultInstance = new Response(true);
        defaultInstance.initFields();
      }
    }
    
    /**
     * Accessors shared by Response and its builder.
     */
    public interface ResponseOrBuilder
        extends MessageLiteOrBuilder {
      
      boolean hasType();
      Response.Type getType();
      
      boolean hasRequestInfo();
      RequestInfo getRequestInfo();
      
      boolean hasMiddle();
      MiddleResult getMiddle();
      
      boolean hasBusStop();
      BusStop getBusStop();
    }
    
    private static final long serialVersionUID = 0L;
    /**
     * Presence bits for the envelope: 0x1 ret, 0x2 msg, 0x4 response.
     */
    private int bitField0_;
    /**
     * Field 1 with wire type 2 gives tag 10, matched in the builder's parse loop.
     */
    public static final int RET_FIELD_NUMBER = 1;
    /**
     * Two-form string storage: a String from setters or a ByteString from parsing.
     */
    private Object ret_;
    @Override
    public boolean hasRet() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Caches the decoded String only when the bytes are valid UTF-8, so malformed bytes are
     * decoded again on each call.
     */
    @Override
    public String getRet() {
      Object ref = ret_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          ret_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a String once and caches the bytes for writeTo and getSerializedSize.
     */
    private ByteString getRetBytes() {
      Object ref = ret_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        ret_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    public static final int MSG_FIELD_NUMBER = 2;
    /**
     * Field 2 (msg), stored and converted like ret_.
     */
    private Object msg_;
    @Override
    public boolean hasMsg() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    @Override
    public String getMsg() {
      Object ref = msg_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (Internal.isValidUtf8(bs)) {
          msg_ = s;
        }
        return s;
      }
    }
    private ByteString getMsgBytes() {
      Object ref = msg_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        msg_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    public static final int RESPONSE_FIELD_NUMBER = 3;
    /**
     * Starts as Response's default instance, so an absent response reads as an empty Response
     * rather than null.
     */
    private Response response_;
    @Override
    public boolean hasResponse() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    @Override
    public Response getResponse() { return response_; }
    
    /**
     * ret defaults to the string "0" rather than to an empty string, so an envelope without ret
     * reads "0" from getRet while hasRet stays false and writeTo omits it.
     */
    private void initFields() {
      ret_ = "0";
      msg_ = "";
      response_ = Response.getDefaultInstance();
    }
    /**
     * Tri-state cache, -1 unchecked and 1 initialized; with no required fields it settles on 1.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Tests the presence bits directly instead of calling the has methods; the order is ret, msg,
     * response.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Memoizes the whole tree's size first, so nested writeMessage calls reuse cached sizes.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getRetBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getMsgBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, response_);
      }
    }
    
    /**
     * Valid to cache because the nested response is immutable and string form swaps keep their
     * byte lengths.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      // A ret of "0" costs 1 + 1 + 1 = 3 bytes when its bit is set.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(1, getRetBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getMsgBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeMessageSize(3, response_);
      }
      memoizedSerializedSize = size;
      return size;
    }
    
    @Override
    protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Main entry for decoding a full reply: the envelope, response, stop, details, points and
     * lines are all parsed within this one call.
     */
    public static ServiceResult parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static ServiceResult parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static ServiceResult parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static ServiceResult parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static ServiceResult parseFrom(InputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static ServiceResult parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Returns null at end of stream before the prefix, for reading consecutive envelopes.
     */
    public static ServiceResult parseDelimitedFrom(InputStream input)
        throws IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static ServiceResult parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    /**
     * Consumes the coded stream to its end or to a pushed limit.
     */
    public static ServiceResult parseFrom(
        CodedInputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static ServiceResult parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies prototype's set fields, merging its response into the empty default.
     */
    public static Builder newBuilder(ServiceResult prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Keeps ret, msg and response with presence bits 0x1, 0x2 and 0x4, matching the message
     * layout.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ServiceResult, Builder>
        implements ServiceResultOrBuilder {
      private int bitField0_;
      /**
       * Begins at "0", the same default as the message, so clearRet and a fresh builder agree.
       */
      private Object ret_ = "0";
      private Object msg_ = "";
      private Response response_ = Response.getDefaultInstance();
      
      // Construct using BusStopDetailMessage.ServiceResult.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private void maybeForceBuilderInitialization() {}
      
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Restores "0", the default msg string and the default response, and clears all three bits.
       */
      @Override
      public Builder clear() {
        super.clear();
        ret_ = "0";
        bitField0_ = (bitField0_ & ~0x00000001);
        msg_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        response_ = Response.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }
      
      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      @Override
      public ServiceResult getDefaultInstanceForType() {
        return ServiceResult.getDefaultInstance();
      }
      
      @Override
      public ServiceResult build() {
        ServiceResult result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      private ServiceResult buildParsed()
          throws InvalidProtocolBufferException {
        ServiceResult result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }
      
      /**
       * Copies the three fields by reference with their presence bits.
       */
      @Override
      public ServiceResult buildPartial() {
        ServiceResult result = new ServiceResult(this);
        int fromBitField0 = bitField0_;
        int toBitField0 = 0;
        if ((fromBitField0 & 0x00000001) == 0x00000001) {
          toBitField0 |= 0x00000001;
        }
        result.ret_ = ret_;
        if ((fromBitField0 & 0x00000002) == 0x00000002) {
          toBitField0 |= 0x00000002;
        }
        result.msg_ = msg_;
        if ((fromBitField0 & 0x00000004) == 0x00000004) {
          toBitField0 |= 0x00000004;
        }
        result.response_ = response_;
        result.bitField0_ = toBitField0;
        return result;
      }
      
      /**
       * Overwrites ret and msg when present and merges response recursively.
       */
      @Override
      public Builder mergeFrom(ServiceResult other) {
        if (other == ServiceResult.getDefaultInstance()) return this;
        if (other.hasRet()) {
          setRet(other.getRet());
        }
        if (other.hasMsg()) {
          setMsg(other.getMsg());
        }
        if (other.hasResponse()) {
          mergeResponse(other.getResponse());
        }
        return this;
      }
      
      /**
       * Reads until the input ends; a second response record merges into the first.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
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
            // Tags 10 and 18 are ret and msg as raw bytes.
            case 10: {
              setRet(input.readBytes());
              break;
            }
            case 18: {
              setMsg(input.readBytes());
              break;
            }
            // Tag 26: an existing response is loaded into the sub-builder first, then the new
            // bytes merge into it.
            case 26: {
              Response.Builder subBuilder = Response.newBuilder();
              if (hasResponse()) {
                subBuilder.mergeFrom(getResponse());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setResponse(subBuilder.buildPartial());
              break;
            }
          }
        }
      }
      
      @Override
      public boolean hasRet() {
        return (bitField0_ & 0x00000001) == 0x00000001;
      }
      /**
       * Decodes stored bytes and keeps the decoded String in their place.
       */
      @Override
      public String getRet() {
        Object ref = ret_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          ret_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Rejects null before setting bit 0x1.
       */
      public Builder setRet(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        ret_ = value;
        return this;
      }
      /**
       * Reads the default from the default instance, which gives "0" here.
       */
      public Builder clearRet() {
        bitField0_ = (bitField0_ & ~0x00000001);
        ret_ = ServiceResult.getDefaultInstance().getRet();
        return this;
      }
      /**
       * Parser path for raw ret bytes, with no null check.
       */
      void setRet(ByteString value) {
        bitField0_ |= 0x00000001;
        ret_ = value;
      }
      
      @Override
      public boolean hasMsg() {
        return (bitField0_ & 0x00000002) == 0x00000002;
      }
      @Override
      public String getMsg() {
        Object ref = msg_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          msg_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setMsg(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        msg_ = value;
        return this;
      }
      public Builder clearMsg() {
        bitField0_ = (bitField0_ & ~0x00000002);
        msg_ = ServiceResult.getDefaultInstance().getMsg();
        return this;
      }
      void setMsg(ByteString value) {
        bitField0_ |= 0x00000002;
        msg_ = value;
      }
      
      @Override
      public boolean hasResponse() {
        return (bitField0_ & 0x00000004) == 0x00000004;
      }
      @Override
      public Response getResponse() {
        return response_;
      }
      /**
       * Stores the given Response by reference after a null check.
       */
      public Builder setResponse(Response value) {
        if (value == null) {
          throw new NullPointerException();
        }
        response_ = value;
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * Builds the given builder at once and stores the result.
       */
      public Builder setResponse(Response.Builder builderForValue) {
        response_ = builderForValue.build();
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * Replaces when no response is set or it is the default; otherwise merges, which recurses
       * into request info, middle result and bus stop.
       */
      public Builder mergeResponse(Response value) {
        if (((bitField0_ & 0x00000004) == 0x00000004) &&
            response_ != Response.getDefaultInstance()) {
          response_ =
            Response.newBuilder(response_).mergeFrom(value).buildPartial();
        } else {
          response_ = value;
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * Restores the default response and drops bit 0x4.
       */
      public Builder clearResponse() {
        response_ = Response.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }
      
      /**
       * No required fields anywhere in the tree, so any state can be built.
       */
      @Override
      public final boolean isInitialized() {
        return true;
      }
    }
    
    static {
      // Runs when ServiceResult is first loaded; initFields calls Response.getDefaultInstance,
      // which loads Response and through it RequestInfo, MiddleResult and BusStop.
      defaultInstance = new ServiceResult(true);
      defaultInstance.initFields();
    }
  }
  
  /**
   * Read-only accessors shared by ServiceResult and its builder, so either can be inspected the
   * same way.
   */
  public interface ServiceResultOrBuilder
      extends MessageLiteOrBuilder {
    
    boolean hasRet();
    String getRet();
    
    boolean hasMsg();
    String getMsg();
    
    boolean hasResponse();
    ServiceResult.Response getResponse();
  }
}
