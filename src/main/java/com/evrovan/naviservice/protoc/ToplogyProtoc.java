/*
 * Holds two immutable lite message types for a match result and the links in it, each with a
 * Builder for creating and changing values. MatchedLinks carries a status, optional error text, a
 * coordinate, one root link, a list of links and two text tags; ToplogyLink carries two integer
 * ids, a direction, encoded point text, a list of link types, a class, several integers and a
 * name. Values are built with a Builder's setters or its mergeFrom, which reads a coded stream tag
 * by tag, and are frozen by build or buildPartial. buildPartial copies each field and maps the
 * builder's presence bits onto the message's. writeTo and getSerializedSize share one memoized
 * size, and writeTo always computes that size before it writes anything.
 */
package com.evrovan.naviservice.protoc;

public final class ToplogyProtoc {
  /**
   * This outer class only groups the nested types, and the private constructor keeps it from being
   * instantiated.
   */
  private ToplogyProtoc() {}
  /**
   * The body is empty, so passing a registry through here adds nothing to it and leaves it
   * unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * An immutable match result. Six singular fields track presence in bitField0_, and the repeated
   * links field counts as present when its list is non-empty. Instances come only from
   * Builder.buildPartial or from the static default instance, so they never change after
   * construction. That is why isInitialized and getSerializedSize can cache their answers.
   */
  public static final class MatchedLinks extends
      com.google.protobuf.GeneratedMessageLite.ExtendableMessage<
        MatchedLinks> implements MatchedLinksOrBuilder {
    // Use MatchedLinks.newBuilder() to construct.
    private MatchedLinks(Builder builder) {
      // Hands the builder's extension set to the superclass; the regular fields are assigned
      // afterwards by Builder.buildPartial, which writes them straight into the new instance.
      super(builder);
    }
    /**
     * Used only by the static block at the end of this class. It leaves every field null until
     * initFields fills them in.
     */
    private MatchedLinks(boolean noInit) {}
    
    /**
     * The one shared empty message. Builder.mergeFrom compares against it by reference and returns
     * at once, so merging the default instance costs nothing.
     */
    private static final MatchedLinks defaultInstance;
    public static MatchedLinks getDefaultInstance() {
      return defaultInstance;
    }
    
    public MatchedLinks getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    /**
     * Presence bits for the message: 0x01 status, 0x02 errorMessage, 0x04 matchedPoint, 0x08
     * rootLink, 0x10 logID, 0x20 version. These differ from the builder's layout from logID on,
     * and Builder.buildPartial does the translation.
     */
    private int bitField0_;
    // optional .CommonProtoc.Status status = 1;
    public static final int STATUS_FIELD_NUMBER = 1;
    /**
     * Never null after construction; when the field is absent it holds OK, set either by
     * initFields or by the builder's own default.
     */
    private com.evrovan.naviservice.protoc.CommonProtoc.Status status_;
    public boolean hasStatus() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Returns OK when the field was never set, so only hasStatus can tell an absent status from an
     * explicit OK.
     */
    public com.evrovan.naviservice.protoc.CommonProtoc.Status getStatus() {
      return status_;
    }
    
    // optional string errorMessage = 2;
    public static final int ERRORMESSAGE_FIELD_NUMBER = 2;
    /**
     * Holds either a String or the raw ByteString read off the wire; the two accessors below
     * switch between the forms lazily.
     */
    private java.lang.Object errorMessage_;
    public boolean hasErrorMessage() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Decodes stored bytes as UTF-8 on demand. The decoded String is cached only when the bytes
     * are valid UTF-8, so invalid input keeps its original bytes for writing back unchanged, and
     * each such call decodes again, with replacement characters in place of the bad bytes.
     */
    public String getErrorMessage() {
      java.lang.Object ref = errorMessage_;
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
     * Encodes a cached String once and keeps the ByteString in its place. Repeated sizing and
     * writing therefore reuse the same bytes, and the next getErrorMessage call decodes them
     * again.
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
    
    // optional .CommonProtoc.LonLat matchedPoint = 3;
    public static final int MATCHEDPOINT_FIELD_NUMBER = 3;
    /**
     * Holds the LonLat default instance rather than null when absent, so getMatchedPoint can
     * always be dereferenced.
     */
    private com.evrovan.naviservice.protoc.CommonProtoc.LonLat matchedPoint_;
    public boolean hasMatchedPoint() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public com.evrovan.naviservice.protoc.CommonProtoc.LonLat getMatchedPoint() {
      return matchedPoint_;
    }
    
    // optional .ToplogyProtoc.ToplogyLink rootLink = 4;
    public static final int ROOTLINK_FIELD_NUMBER = 4;
    /**
     * Holds the ToplogyLink default instance when absent; hasRootLink, not a null check, tells
     * whether a root link was set.
     */
    private com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink rootLink_;
    public boolean hasRootLink() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink getRootLink() {
      return rootLink_;
    }
    
    // repeated .ToplogyProtoc.ToplogyLink links = 5;
    public static final int LINKS_FIELD_NUMBER = 5;
    /**
     * Holds the list that Builder.buildPartial handed over. The builder wraps its own list as
     * unmodifiable first, adopts another message's list as is, or leaves the empty list in place.
     */
    private java.util.List<com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink> links_;
    /**
     * Returns the stored list itself rather than a copy.
     */
    public java.util.List<com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink> getLinksList() {
      return links_;
    }
    /**
     * The same list under a wider element type, for callers written against the OrBuilder
     * interface.
     */
    public java.util.List<? extends com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLinkOrBuilder> 
        getLinksOrBuilderList() {
      return links_;
    }
    /**
     * The count of links present; zero means the field is absent, since repeated fields have no
     * presence bit.
     */
    public int getLinksCount() { return links_.size(); }
    /**
     * Reads straight from the list, so an index outside 0 to getLinksCount() minus one fails as
     * List.get does.
     */
    public com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink getLinks(int index) {
      return links_.get(index);
    }
    public com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLinkOrBuilder getLinksOrBuilder(
        int index) {
      return links_.get(index);
    }
    
    // optional string logID = 6;
    public static final int LOGID_FIELD_NUMBER = 6;
    /**
     * Same String-or-ByteString scheme as errorMessage_, with presence kept in bit 0x10.
     */
    private java.lang.Object logID_;
    public boolean hasLogID() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * Caches the decoded text only when the stored bytes are valid UTF-8, as getErrorMessage does.
     */
    public String getLogID() {
      java.lang.Object ref = logID_;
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
    /**
     * Caches the UTF-8 encoding in place of the String so that getSerializedSize and writeTo share
     * it.
     */
    private com.google.protobuf.ByteString getLogIDBytes() {
      java.lang.Object ref = logID_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        logID_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // optional string version = 7;
    public static final int VERSION_FIELD_NUMBER = 7;
    /**
     * Same lazy text storage as the other string fields, with presence kept in bit 0x20.
     */
    private java.lang.Object version_;
    public boolean hasVersion() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * Decodes on demand and keeps the String only for valid UTF-8 input.
     */
    public String getVersion() {
      java.lang.Object ref = version_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          version_ = s;
        }
        return s;
      }
    }
    /**
     * Converts to bytes once for sizing and writing, replacing the cached String.
     */
    private com.google.protobuf.ByteString getVersionBytes() {
      java.lang.Object ref = version_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        version_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    /**
     * Runs only for the default instance. It puts every field into its empty state so that no
     * getter returns null: OK, the default text, the default nested messages and an immutable
     * empty list.
     */
    private void initFields() {
      status_ = com.evrovan.naviservice.protoc.CommonProtoc.Status.OK;
      errorMessage_ = "";
      matchedPoint_ = com.evrovan.naviservice.protoc.CommonProtoc.LonLat.getDefaultInstance();
      rootLink_ = com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink.getDefaultInstance();
      links_ = java.util.Collections.emptyList();;
      logID_ = "";
      version_ = "";
    }
    /**
     * Tri-state cache: -1 means not yet computed, 0 false, 1 true. The answer can be cached
     * because nothing in an instance changes after construction.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      // Only a nested point that is present is checked; when absent it is the default instance and
      // cannot make the message incomplete.
      if (hasMatchedPoint()) {
        if (!getMatchedPoint().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasRootLink()) {
        if (!getRootLink().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      // Each link in the list is checked in turn, and the first incomplete one fails the whole
      // message.
      for (int i = 0; i < getLinksCount(); i++) {
        if (!getLinks(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      // Extension fields are checked last, after all regular fields have passed.
      if (!extensionsAreInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }
    
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Run first for its side effect: it fills the memoized sizes that nested messages need for
      // their length prefixes, so writing never computes sizes halfway through the output.
      getSerializedSize();
      com.google.protobuf.GeneratedMessageLite.ExtendableMessage<MatchedLinks>.ExtensionWriter
        extensionWriter = newExtensionWriter();
      // Each singular field is written only when its presence bit is set, in field-number order,
      // so a parser reading the bytes sees the same fields as present.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeEnum(1, status_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getErrorMessageBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, matchedPoint_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeMessage(4, rootLink_);
      }
      // Each link becomes its own length-delimited entry under field 5; an empty list writes
      // nothing.
      for (int i = 0; i < links_.size(); i++) {
        output.writeMessage(5, links_.get(i));
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(6, getLogIDBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(7, getVersionBytes());
      }
      // Writes the extension fields with numbers below 300 after the regular fields, keeping the
      // output in field-number order.
      extensionWriter.writeUntil(300, output);
    }
    
    /**
     * -1 means not yet computed; the first call to getSerializedSize stores the total here.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Adds the encoded size of every present field plus the extensions and caches the sum. For
     * example, a message with only status set, to an enum number below 128, takes one tag byte and
     * one value byte, so the result is 2.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      // Every test here matches a test in writeTo, so the size always equals the number of bytes
      // writeTo emits.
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
          .computeMessageSize(3, matchedPoint_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, rootLink_);
      }
      // Each link adds its one-byte tag, its length prefix and its own memoized size through
      // computeMessageSize.
      for (int i = 0; i < links_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(5, links_.get(i));
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(6, getLogIDBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(7, getVersionBytes());
      }
      // Extension bytes are counted on top of the regular fields, matching the writeUntil call in
      // writeTo.
      size += extensionsSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    /**
     * Java serialization is handed to the superclass's replacement object rather than writing
     * these fields directly.
     */
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    
    /**
     * Each parseFrom overload runs the same three steps: a fresh builder, a merge of the input,
     * and buildParsed, which turns an incomplete result into an InvalidProtocolBufferException.
     */
    public static com.evrovan.naviservice.protoc.ToplogyProtoc.MatchedLinks parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    /**
     * The registry overloads let the stream parser resolve extension fields; without one, those
     * fields are handled as unknown.
     */
    public static com.evrovan.naviservice.protoc.ToplogyProtoc.MatchedLinks parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static com.evrovan.naviservice.protoc.ToplogyProtoc.MatchedLinks parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.evrovan.naviservice.protoc.ToplogyProtoc.MatchedLinks parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static com.evrovan.naviservice.protoc.ToplogyProtoc.MatchedLinks parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.evrovan.naviservice.protoc.ToplogyProtoc.MatchedLinks parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Returns null instead of throwing when mergeDelimitedFrom reports false, that is, when the
     * stream ends before a length prefix, so callers can loop until null.
     */
    public static com.evrovan.naviservice.protoc.ToplogyProtoc.MatchedLinks parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    /**
     * Same as the overload above, with the registry passed on so extension fields can be resolved.
     */
    public static com.evrovan.naviservice.protoc.ToplogyProtoc.MatchedLinks parseDelimitedFrom(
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
    /**
     * Reads from an already-open coded stream until its end or an end-group tag.
     */
    public static com.evrovan.naviservice.protoc.ToplogyProtoc.MatchedLinks parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.evrovan.naviservice.protoc.ToplogyProtoc.MatchedLinks parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    /**
     * Every builder starts from the field defaults declared in Builder, not from a copy of the
     * default instance.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies the prototype's present fields, nested messages and links into a fresh builder; the
     * message itself stays unchanged.
     */
    public static Builder newBuilder(com.evrovan.naviservice.protoc.ToplogyProtoc.MatchedLinks prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * Gives a builder pre-filled with this message so a changed copy can be made without touching
     * the original.
     */
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * The only way to make a MatchedLinks with content. It keeps its own bitField0_, in which bit
     * 0x10 means that links_ is owned and may be changed in place. logID and version therefore sit
     * one bit higher than in the message, at 0x20 and 0x40.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.ExtendableBuilder<
          com.evrovan.naviservice.protoc.ToplogyProtoc.MatchedLinks, Builder>
        implements com.evrovan.naviservice.protoc.ToplogyProtoc.MatchedLinksOrBuilder {
      // Construct using com.evrovan.naviservice.protoc.ToplogyProtoc.MatchedLinks.newBuilder()
      private Builder() {
        // The hook is empty, so constructing a builder does nothing beyond the field initializers.
        maybeForceBuilderInitialization();
      }
      
      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Returns every field to its declared default and clears its bit. Clearing 0x10 also drops
       * ownership of links_, so the next list edit starts from a fresh copy.
       */
      public Builder clear() {
        super.clear();
        status_ = com.evrovan.naviservice.protoc.CommonProtoc.Status.OK;
        bitField0_ = (bitField0_ & ~0x00000001);
        errorMessage_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        matchedPoint_ = com.evrovan.naviservice.protoc.CommonProtoc.LonLat.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000004);
        rootLink_ = com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000008);
        links_ = java.util.Collections.emptyList();;
        // In the builder this bit is the ownership flag for links_, not a presence bit.
        bitField0_ = (bitField0_ & ~0x00000010);
        logID_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        version_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }
      
      /**
       * Freezes the current state with buildPartial and merges it into a new builder, so the copy
       * shares no mutable list with this one.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public com.evrovan.naviservice.protoc.ToplogyProtoc.MatchedLinks getDefaultInstanceForType() {
        return com.evrovan.naviservice.protoc.ToplogyProtoc.MatchedLinks.getDefaultInstance();
      }
      
      /**
       * Throws UninitializedMessageException when a present nested message or an extension is
       * incomplete; buildPartial skips that check.
       */
      public com.evrovan.naviservice.protoc.ToplogyProtoc.MatchedLinks build() {
        com.evrovan.naviservice.protoc.ToplogyProtoc.MatchedLinks result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Used by the static parse methods. It raises the same failure as build but as
       * InvalidProtocolBufferException, which the parse signatures declare.
       */
      private com.evrovan.naviservice.protoc.ToplogyProtoc.MatchedLinks buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        com.evrovan.naviservice.protoc.ToplogyProtoc.MatchedLinks result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }
      
      /**
       * Copies every field into a new message and translates bits. For example, builder bits 0x01,
       * 0x10, 0x20 and 0x40 (status, owned links, logID, version, 0x71) become 0x01, 0x10 and 0x20
       * in the message (0x31).
       */
      public com.evrovan.naviservice.protoc.ToplogyProtoc.MatchedLinks buildPartial() {
        com.evrovan.naviservice.protoc.ToplogyProtoc.MatchedLinks result = new com.evrovan.naviservice.protoc.ToplogyProtoc.MatchedLinks(this);
        // The bits are read into a snapshot first because the links step below changes bitField0_.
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
        result.matchedPoint_ = matchedPoint_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.rootLink_ = rootLink_;
        // Checks the live field, since this is the builder's ownership flag for links_, not a
        // presence bit to be copied.
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          // The message now shares this list, so it is wrapped read-only and ownership is dropped.
          // Any later builder edit copies the list first instead of changing the one the message
          // holds.
          links_ = java.util.Collections.unmodifiableList(links_);
          bitField0_ = (bitField0_ & ~0x00000010);
        }
        result.links_ = links_;
        // Builder bit 0x20 for logID moves down to message bit 0x10.
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000010;
        }
        result.logID_ = logID_;
        // Builder bit 0x40 for version moves down to message bit 0x20.
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000020;
        }
        result.version_ = version_;
        result.bitField0_ = to_bitField0_;
        return result;
      }
      
      /**
       * Merges field by field: present scalars and strings overwrite, present nested messages are
       * merged into existing ones, links are appended and extensions are merged.
       */
      public Builder mergeFrom(com.evrovan.naviservice.protoc.ToplogyProtoc.MatchedLinks other) {
        if (other == com.evrovan.naviservice.protoc.ToplogyProtoc.MatchedLinks.getDefaultInstance()) return this;
        if (other.hasStatus()) {
          setStatus(other.getStatus());
        }
        if (other.hasErrorMessage()) {
          setErrorMessage(other.getErrorMessage());
        }
        if (other.hasMatchedPoint()) {
          mergeMatchedPoint(other.getMatchedPoint());
        }
        if (other.hasRootLink()) {
          mergeRootLink(other.getRootLink());
        }
        // When this builder has no links yet, it adopts the other message's list by reference and
        // clears ownership, so a later add copies before writing. Otherwise the list is made owned
        // and the other's links are appended; for example, 2 existing links plus 3 incoming gives
        // 5, the existing ones first.
        if (!other.links_.isEmpty()) {
          if (links_.isEmpty()) {
            links_ = other.links_;
            bitField0_ = (bitField0_ & ~0x00000010);
          } else {
            ensureLinksIsMutable();
            links_.addAll(other.links_);
          }
          
        }
        if (other.hasLogID()) {
          setLogID(other.getLogID());
        }
        if (other.hasVersion()) {
          setVersion(other.getVersion());
        }
        // Extension values are merged after all regular fields.
        this.mergeExtensionFields(other);
        return this;
      }
      
      /**
       * Not cached, unlike the message version, because a builder's fields can change between
       * calls; each call checks every present nested message, every link and the extensions again.
       */
      public final boolean isInitialized() {
        if (hasMatchedPoint()) {
          if (!getMatchedPoint().isInitialized()) {
            
            return false;
          }
        }
        if (hasRootLink()) {
          if (!getRootLink().isInitialized()) {
            
            return false;
          }
        }
        for (int i = 0; i < getLinksCount(); i++) {
          if (!getLinks(i).isInitialized()) {
            
            return false;
          }
        }
        if (!extensionsAreInitialized()) {
          
          return false;
        }
        return true;
      }
      
      /**
       * Reads tags until the input ends. Each recognized tag, which is the field number shifted
       * left by three plus the wire type, goes to its case; anything else is passed to the
       * extension and unknown-field handling.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 at the end of the input or at the current limit, which ends this
            // message.
            case 0:
              
              return this;
            default: {
              // A false result means an end-group tag, which closes an enclosing group, so parsing
              // of this message stops there.
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                
                return this;
              }
              break;
            }
            // Tag 8 is field 1 as a varint. An enum number with no matching Status constant is
            // dropped: the bit stays as it was and any earlier status is kept.
            case 8: {
              int rawValue = input.readEnum();
              com.evrovan.naviservice.protoc.CommonProtoc.Status value = com.evrovan.naviservice.protoc.CommonProtoc.Status.valueOf(rawValue);
              if (value != null) {
                bitField0_ |= 0x00000001;
                status_ = value;
              }
              break;
            }
            // Tag 18 is field 2 length-delimited. The raw bytes are stored and decoded only when
            // getErrorMessage is called.
            case 18: {
              bitField0_ |= 0x00000002;
              errorMessage_ = input.readBytes();
              break;
            }
            // Tag 26 is field 3. An existing point is copied into the sub-builder before reading,
            // so repeated occurrences of the field merge instead of replacing one another.
            case 26: {
              com.evrovan.naviservice.protoc.CommonProtoc.LonLat.Builder subBuilder = com.evrovan.naviservice.protoc.CommonProtoc.LonLat.newBuilder();
              if (hasMatchedPoint()) {
                subBuilder.mergeFrom(getMatchedPoint());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setMatchedPoint(subBuilder.buildPartial());
              break;
            }
            // Tag 34 is field 4, merged into any earlier root link in the same way as the point
            // above.
            case 34: {
              com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink.Builder subBuilder = com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink.newBuilder();
              if (hasRootLink()) {
                subBuilder.mergeFrom(getRootLink());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setRootLink(subBuilder.buildPartial());
              break;
            }
            // Tag 42 is field 5. Each occurrence is appended as a new link; the nested message is
            // built with buildPartial here, and completeness is checked later through the whole
            // tree.
            case 42: {
              com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink.Builder subBuilder = com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addLinks(subBuilder.buildPartial());
              break;
            }
            // Tag 50 is field 6; the builder's bit for logID is 0x20, not the message's 0x10.
            case 50: {
              bitField0_ |= 0x00000020;
              logID_ = input.readBytes();
              break;
            }
            // Tag 58 is field 7, which sets builder bit 0x40.
            case 58: {
              bitField0_ |= 0x00000040;
              version_ = input.readBytes();
              break;
            }
          }
        }
      }
      
      /**
       * Builder bits: 0x01 status, 0x02 errorMessage, 0x04 matchedPoint, 0x08 rootLink, 0x10
       * links_ owned, 0x20 logID, 0x40 version.
       */
      private int bitField0_;
      
      // optional .CommonProtoc.Status status = 1;
      private com.evrovan.naviservice.protoc.CommonProtoc.Status status_ = com.evrovan.naviservice.protoc.CommonProtoc.Status.OK;
      public boolean hasStatus() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public com.evrovan.naviservice.protoc.CommonProtoc.Status getStatus() {
        return status_;
      }
      /**
       * Rejects null with NullPointerException before touching any state, so a failed call leaves
       * the builder unchanged.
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
       * Resets to OK and clears the bit, so hasStatus becomes false even though getStatus still
       * returns OK.
       */
      public Builder clearStatus() {
        bitField0_ = (bitField0_ & ~0x00000001);
        status_ = com.evrovan.naviservice.protoc.CommonProtoc.Status.OK;
        
        return this;
      }
      
      // optional string errorMessage = 2;
      private java.lang.Object errorMessage_ = "";
      public boolean hasErrorMessage() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Unlike the message, this always caches the decoded String, replacing the stored bytes even
       * when they were not valid UTF-8.
       */
      public String getErrorMessage() {
        java.lang.Object ref = errorMessage_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          errorMessage_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Null is rejected; an empty string is accepted and still marks the field present.
       */
      public Builder setErrorMessage(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        errorMessage_ = value;
        
        return this;
      }
      /**
       * Clears presence and takes the default instance's text, so the builder matches an unset
       * field again.
       */
      public Builder clearErrorMessage() {
        bitField0_ = (bitField0_ & ~0x00000002);
        errorMessage_ = getDefaultInstance().getErrorMessage();
        
        return this;
      }
      /**
       * Package-private raw setter: it stores the bytes as given without a null check or UTF-8
       * validation.
       */
      void setErrorMessage(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000002;
        errorMessage_ = value;
        
      }
      
      // optional .CommonProtoc.LonLat matchedPoint = 3;
      private com.evrovan.naviservice.protoc.CommonProtoc.LonLat matchedPoint_ = com.evrovan.naviservice.protoc.CommonProtoc.LonLat.getDefaultInstance();
      public boolean hasMatchedPoint() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public com.evrovan.naviservice.protoc.CommonProtoc.LonLat getMatchedPoint() {
        return matchedPoint_;
      }
      /**
       * Stores the given message by reference; null is rejected before the bit is set.
       */
      public Builder setMatchedPoint(com.evrovan.naviservice.protoc.CommonProtoc.LonLat value) {
        if (value == null) {
          throw new NullPointerException();
        }
        matchedPoint_ = value;
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * Calls build on the sub-builder, which throws if that point is incomplete, and takes its
       * snapshot, so later changes to that sub-builder do not reach this one.
       */
      public Builder setMatchedPoint(
          com.evrovan.naviservice.protoc.CommonProtoc.LonLat.Builder builderForValue) {
        matchedPoint_ = builderForValue.build();
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * When a non-default point is already set, the two are merged into a new point, with the
       * incoming present fields winning. When nothing or only the default is set, the value is
       * stored by reference. Either way the field ends up present.
       */
      public Builder mergeMatchedPoint(com.evrovan.naviservice.protoc.CommonProtoc.LonLat value) {
        if (((bitField0_ & 0x00000004) == 0x00000004) &&
            matchedPoint_ != com.evrovan.naviservice.protoc.CommonProtoc.LonLat.getDefaultInstance()) {
          matchedPoint_ =
            com.evrovan.naviservice.protoc.CommonProtoc.LonLat.newBuilder(matchedPoint_).mergeFrom(value).buildPartial();
        } else {
          matchedPoint_ = value;
        }
        
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * Puts back the default point and clears bit 0x04.
       */
      public Builder clearMatchedPoint() {
        matchedPoint_ = com.evrovan.naviservice.protoc.CommonProtoc.LonLat.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }
      
      // optional .ToplogyProtoc.ToplogyLink rootLink = 4;
      private com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink rootLink_ = com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink.getDefaultInstance();
      public boolean hasRootLink() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink getRootLink() {
        return rootLink_;
      }
      /**
       * Same rules as setMatchedPoint: null is rejected and the reference is stored as given.
       */
      public Builder setRootLink(com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink value) {
        if (value == null) {
          throw new NullPointerException();
        }
        rootLink_ = value;
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * Builds the sub-builder at once; an incomplete link throws here rather than at the outer
       * build.
       */
      public Builder setRootLink(
          com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink.Builder builderForValue) {
        rootLink_ = builderForValue.build();
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * Merges into an existing non-default root link field by field; otherwise stores the
       * incoming link itself.
       */
      public Builder mergeRootLink(com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink value) {
        if (((bitField0_ & 0x00000008) == 0x00000008) &&
            rootLink_ != com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink.getDefaultInstance()) {
          rootLink_ =
            com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink.newBuilder(rootLink_).mergeFrom(value).buildPartial();
        } else {
          rootLink_ = value;
        }
        
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * Puts back the default link and clears bit 0x08.
       */
      public Builder clearRootLink() {
        rootLink_ = com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink.getDefaultInstance();
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }
      
      // repeated .ToplogyProtoc.ToplogyLink links = 5;
      private java.util.List<com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink> links_ =
        java.util.Collections.emptyList();;
      /**
       * Copy-on-write guard. When the builder does not own links_ (the empty list, a list adopted
       * from a message, or one just frozen by buildPartial), it copies it into a new ArrayList and
       * sets bit 0x10. Every mutator calls this first.
       */
      private void ensureLinksIsMutable() {
        if (!((bitField0_ & 0x00000010) == 0x00000010)) {
          links_ = new java.util.ArrayList<com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink>(links_);
          bitField0_ |= 0x00000010;
        }
      }
      
      /**
       * Returns a read-only view over the list held at this moment. A later edit that copies the
       * list is not seen by a view taken before it.
       */
      public java.util.List<com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink> getLinksList() {
        return java.util.Collections.unmodifiableList(links_);
      }
      /**
       * Reads the current list; zero means the field is absent.
       */
      public int getLinksCount() {
        return links_.size();
      }
      public com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink getLinks(int index) {
        return links_.get(index);
      }
      /**
       * Replaces an existing entry only; the index must already exist in the list.
       */
      public Builder setLinks(
          int index, com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureLinksIsMutable();
        links_.set(index, value);
        
        return this;
      }
      /**
       * Builds the given sub-builder first, so an incomplete link throws before the list is
       * touched.
       */
      public Builder setLinks(
          int index, com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink.Builder builderForValue) {
        ensureLinksIsMutable();
        links_.set(index, builderForValue.build());
        
        return this;
      }
      /**
       * Appends to the end after rejecting null, taking ownership of the list first.
       */
      public Builder addLinks(com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureLinksIsMutable();
        links_.add(value);
        
        return this;
      }
      /**
       * Inserts before the given index and shifts later entries right; an index equal to the size
       * appends.
       */
      public Builder addLinks(
          int index, com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureLinksIsMutable();
        links_.add(index, value);
        
        return this;
      }
      /**
       * The value is built before it is added, so the list holds a snapshot of the sub-builder.
       */
      public Builder addLinks(
          com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink.Builder builderForValue) {
        ensureLinksIsMutable();
        links_.add(builderForValue.build());
        
        return this;
      }
      /**
       * Inserts the sub-builder's built link at the given position.
       */
      public Builder addLinks(
          int index, com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink.Builder builderForValue) {
        ensureLinksIsMutable();
        links_.add(index, builderForValue.build());
        
        return this;
      }
      /**
       * Takes ownership first, then lets the base class append every value in iteration order.
       */
      public Builder addAllLinks(
          java.lang.Iterable<? extends com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink> values) {
        ensureLinksIsMutable();
        super.addAll(values, links_);
        
        return this;
      }
      /**
       * Replaces the list with the empty one instead of clearing it, so a list already shared with
       * a built message stays intact.
       */
      public Builder clearLinks() {
        links_ = java.util.Collections.emptyList();;
        bitField0_ = (bitField0_ & ~0x00000010);
        
        return this;
      }
      /**
       * Copies if needed, then removes one entry, shifting later ones left.
       */
      public Builder removeLinks(int index) {
        ensureLinksIsMutable();
        links_.remove(index);
        
        return this;
      }
      
      // optional string logID = 6;
      private java.lang.Object logID_ = "";
      /**
       * Builder bit 0x20 marks logID present; buildPartial moves it to message bit 0x10.
       */
      public boolean hasLogID() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * Always caches the decoded String, whatever the bytes.
       */
      public String getLogID() {
        java.lang.Object ref = logID_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          logID_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Null is rejected; any other String marks the field present.
       */
      public Builder setLogID(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        logID_ = value;
        
        return this;
      }
      /**
       * Clears presence and puts back the default instance's logID text.
       */
      public Builder clearLogID() {
        bitField0_ = (bitField0_ & ~0x00000020);
        logID_ = getDefaultInstance().getLogID();
        
        return this;
      }
      /**
       * Package-private raw form that stores bytes without checks.
       */
      void setLogID(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000020;
        logID_ = value;
        
      }
      
      // optional string version = 7;
      private java.lang.Object version_ = "";
      /**
       * Builder bit 0x40 marks version present; it becomes message bit 0x20.
       */
      public boolean hasVersion() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * Decodes stored bytes once and keeps the String from then on.
       */
      public String getVersion() {
        java.lang.Object ref = version_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          version_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Rejects null, then sets the bit and stores the text.
       */
      public Builder setVersion(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        version_ = value;
        
        return this;
      }
      /**
       * Clears presence and puts back the default instance's version text.
       */
      public Builder clearVersion() {
        bitField0_ = (bitField0_ & ~0x00000040);
        version_ = getDefaultInstance().getVersion();
        
        return this;
      }
      /**
       * Stores raw bytes unchecked and marks the field present.
       */
      void setVersion(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000040;
        version_ = value;
        
      }
    }
    
    static {
      // Builds the shared default through the no-init constructor and fills its fields; this runs
      // once, when the class is loaded.
      defaultInstance = new MatchedLinks(true);
      defaultInstance.initFields();
    }
  }
  
  /**
   * An immutable link record with twelve fields: eleven singular fields tracked in bitField0_ and
   * one repeated type list. Like MatchedLinks, it is built only through its Builder or as the
   * static default instance.
   */
  public static final class ToplogyLink extends
      com.google.protobuf.GeneratedMessageLite.ExtendableMessage<
        ToplogyLink> implements ToplogyLinkOrBuilder {
    // Use ToplogyLink.newBuilder() to construct.
    private ToplogyLink(Builder builder) {
      // Takes the builder's extension set; buildPartial assigns every regular field afterwards.
      super(builder);
    }
    /**
     * Used only by the static block; fields stay unset until initFields.
     */
    private ToplogyLink(boolean noInit) {}
    
    /**
     * Shared empty link, also used by MatchedLinks as the value of an absent rootLink.
     */
    private static final ToplogyLink defaultInstance;
    public static ToplogyLink getDefaultInstance() {
      return defaultInstance;
    }
    
    public ToplogyLink getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    /**
     * Message bits: 0x01 sid, 0x02 eid, 0x04 dir, 0x08 compressedPoints, 0x10 linkClass, 0x20
     * speedLimit, 0x40 length, 0x80 linkName, 0x100 linkID, 0x200 trafficSpeed, 0x400 jamLevel.
     * The type list has no bit.
     */
    private int bitField0_;
    // optional int32 sid = 1;
    public static final int SID_FIELD_NUMBER = 1;
    /**
     * Defaults to 0, so only hasSid separates an unset value from an explicit zero.
     */
    private int sid_;
    public boolean hasSid() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getSid() {
      return sid_;
    }
    
    // optional int32 eid = 2;
    public static final int EID_FIELD_NUMBER = 2;
    /**
     * Same as sid: a zero value can be present or absent.
     */
    private int eid_;
    public boolean hasEid() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getEid() {
      return eid_;
    }
    
    // optional .CommonProtoc.LinkDirection dir = 3;
    public static final int DIR_FIELD_NUMBER = 3;
    /**
     * Holds BIDIRECTION when unset; hasDir tells whether it was given.
     */
    private com.evrovan.naviservice.protoc.CommonProtoc.LinkDirection dir_;
    public boolean hasDir() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public com.evrovan.naviservice.protoc.CommonProtoc.LinkDirection getDir() {
      return dir_;
    }
    
    // optional string compressedPoints = 4;
    public static final int COMPRESSEDPOINTS_FIELD_NUMBER = 4;
    /**
     * Either a String or the raw field bytes; the text is stored and returned without
     * interpretation.
     */
    private java.lang.Object compressedPoints_;
    public boolean hasCompressedPoints() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * Decodes lazily and caches the String only when the bytes are valid UTF-8.
     */
    public String getCompressedPoints() {
      java.lang.Object ref = compressedPoints_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          compressedPoints_ = s;
        }
        return s;
      }
    }
    /**
     * Caches the encoded form so sizing and writing encode once.
     */
    private com.google.protobuf.ByteString getCompressedPointsBytes() {
      java.lang.Object ref = compressedPoints_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        compressedPoints_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // repeated .CommonProtoc.LinkType type = 6;
    public static final int TYPE_FIELD_NUMBER = 6;
    /**
     * A list of enum values, in the order they were added or parsed.
     */
    private java.util.List<com.evrovan.naviservice.protoc.CommonProtoc.LinkType> type_;
    public java.util.List<com.evrovan.naviservice.protoc.CommonProtoc.LinkType> getTypeList() {
      return type_;
    }
    public int getTypeCount() { return type_.size(); }
    public com.evrovan.naviservice.protoc.CommonProtoc.LinkType getType(int index) {
      return type_.get(index);
    }
    
    // optional .CommonProtoc.LinkClass linkClass = 7;
    public static final int LINKCLASS_FIELD_NUMBER = 7;
    /**
     * Holds HIGHWAY when absent; check hasLinkClass before relying on it.
     */
    private com.evrovan.naviservice.protoc.CommonProtoc.LinkClass linkClass_;
    public boolean hasLinkClass() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public com.evrovan.naviservice.protoc.CommonProtoc.LinkClass getLinkClass() {
      return linkClass_;
    }
    
    // optional int32 speedLimit = 8;
    public static final int SPEEDLIMIT_FIELD_NUMBER = 8;
    /**
     * Stored as a signed int32; a negative value is kept as is and takes ten bytes on the wire.
     */
    private int speedLimit_;
    public boolean hasSpeedLimit() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public int getSpeedLimit() {
      return speedLimit_;
    }
    
    // optional int32 length = 9;
    public static final int LENGTH_FIELD_NUMBER = 9;
    private int length_;
    public boolean hasLength() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public int getLength() {
      return length_;
    }
    
    // optional string linkName = 10;
    public static final int LINKNAME_FIELD_NUMBER = 10;
    /**
     * Lazy text field with presence in message bit 0x80.
     */
    private java.lang.Object linkName_;
    public boolean hasLinkName() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * The String is cached only when the bytes decode cleanly.
     */
    public String getLinkName() {
      java.lang.Object ref = linkName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          linkName_ = s;
        }
        return s;
      }
    }
    /**
     * Swaps in the encoded bytes for reuse by size and write.
     */
    private com.google.protobuf.ByteString getLinkNameBytes() {
      java.lang.Object ref = linkName_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        linkName_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // optional int32 linkID = 20;
    public static final int LINKID_FIELD_NUMBER = 20;
    /**
     * Field number 20, so its tag takes two bytes on the wire.
     */
    private int linkID_;
    public boolean hasLinkID() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public int getLinkID() {
      return linkID_;
    }
    
    // optional int32 trafficSpeed = 21;
    public static final int TRAFFICSPEED_FIELD_NUMBER = 21;
    private int trafficSpeed_;
    public boolean hasTrafficSpeed() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    public int getTrafficSpeed() {
      return trafficSpeed_;
    }
    
    // optional int32 jamLevel = 22;
    public static final int JAMLEVEL_FIELD_NUMBER = 22;
    private int jamLevel_;
    public boolean hasJamLevel() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    public int getJamLevel() {
      return jamLevel_;
    }
    
    /**
     * Runs only for the default instance, giving every field its zero, enum default or empty
     * value.
     */
    private void initFields() {
      sid_ = 0;
      eid_ = 0;
      dir_ = com.evrovan.naviservice.protoc.CommonProtoc.LinkDirection.BIDIRECTION;
      compressedPoints_ = "";
      type_ = java.util.Collections.emptyList();;
      linkClass_ = com.evrovan.naviservice.protoc.CommonProtoc.LinkClass.HIGHWAY;
      speedLimit_ = 0;
      length_ = 0;
      linkName_ = "";
      linkID_ = 0;
      trafficSpeed_ = 0;
      jamLevel_ = 0;
    }
    private byte memoizedIsInitialized = -1;
    /**
     * There are no required fields or nested messages here, so only extensions can make a link
     * incomplete; the answer is cached in the same tri-state byte.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      if (!extensionsAreInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }
    
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Computes and caches the size before any bytes go out, in step with MatchedLinks.writeTo.
      getSerializedSize();
      com.google.protobuf.GeneratedMessageLite.ExtendableMessage<ToplogyLink>.ExtensionWriter
        extensionWriter = newExtensionWriter();
      // Present fields are written in field-number order, each guarded by the same bit that
      // getSerializedSize tests.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, sid_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, eid_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeEnum(3, dir_.getNumber());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getCompressedPointsBytes());
      }
      // Each type is written with its own tag 6, not as one packed block; the parser accepts both
      // forms.
      for (int i = 0; i < type_.size(); i++) {
        output.writeEnum(6, type_.get(i).getNumber());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeEnum(7, linkClass_.getNumber());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt32(8, speedLimit_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt32(9, length_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(10, getLinkNameBytes());
      }
      // Fields 20 to 22 are written after field 10, which keeps field-number order.
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeInt32(20, linkID_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeInt32(21, trafficSpeed_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeInt32(22, jamLevel_);
      }
      // Extensions numbered below 300 follow the regular fields.
      extensionWriter.writeUntil(300, output);
    }
    
    private int memoizedSerializedSize = -1;
    /**
     * Sums the present fields, the type list and the extensions, then caches the total.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, sid_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, eid_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(3, dir_.getNumber());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(4, getCompressedPointsBytes());
      }
      {
        // Sizes the type list. For example, two entries whose numbers are below 128 give dataSize
        // 2, plus one tag byte each, adding 4 in total.
        int dataSize = 0;
        for (int i = 0; i < type_.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeEnumSizeNoTag(type_.get(i).getNumber());
        }
        size += dataSize;
        // Field 6 with the varint wire type has tag 48, which fits in one byte, hence one byte per
        // entry.
        size += 1 * type_.size();
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(7, linkClass_.getNumber());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(8, speedLimit_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(9, length_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(10, getLinkNameBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(20, linkID_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(21, trafficSpeed_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(22, jamLevel_);
      }
      // Extension bytes are added last, matching writeTo.
      size += extensionsSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    /**
     * Java serialization uses the superclass's replacement object.
     */
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    
    /**
     * Each parse variant builds through a fresh builder and buildParsed, so an incomplete result
     * throws InvalidProtocolBufferException.
     */
    public static com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Returns null when the stream is already at its end before a length prefix is read.
     */
    public static com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink parseDelimitedFrom(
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
    /**
     * Reads until the coded stream's end or an end-group tag.
     */
    public static com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    /**
     * Starts from the builder's declared defaults.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies the prototype's present fields and types into a new builder.
     */
    public static Builder newBuilder(com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Builder for ToplogyLink. Its bit 0x10 means that type_ is owned and may be changed in place,
     * so every later field sits one bit higher than in the message, from linkClass at 0x20 up to
     * jamLevel at 0x800.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.ExtendableBuilder<
          com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink, Builder>
        implements com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLinkOrBuilder {
      // Construct using com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      /**
       * The hook is empty, so construction only runs the field initializers.
       */
      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Resets each field and clears its bit; clearing 0x10 also gives up ownership of type_.
       */
      public Builder clear() {
        super.clear();
        sid_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        eid_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        dir_ = com.evrovan.naviservice.protoc.CommonProtoc.LinkDirection.BIDIRECTION;
        bitField0_ = (bitField0_ & ~0x00000004);
        compressedPoints_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        type_ = java.util.Collections.emptyList();;
        // 0x10 is the ownership flag for type_, not a presence bit.
        bitField0_ = (bitField0_ & ~0x00000010);
        linkClass_ = com.evrovan.naviservice.protoc.CommonProtoc.LinkClass.HIGHWAY;
        bitField0_ = (bitField0_ & ~0x00000020);
        speedLimit_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        length_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        linkName_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        linkID_ = 0;
        bitField0_ = (bitField0_ & ~0x00000200);
        trafficSpeed_ = 0;
        bitField0_ = (bitField0_ & ~0x00000400);
        jamLevel_ = 0;
        // jamLevel is at 0x800 in the builder, one bit above its message bit 0x400.
        bitField0_ = (bitField0_ & ~0x00000800);
        return this;
      }
      
      /**
       * Freezes with buildPartial and merges into a fresh builder, so no mutable list is shared.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink getDefaultInstanceForType() {
        return com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink.getDefaultInstance();
      }
      
      /**
       * Throws when an extension is incomplete; otherwise returns the frozen link.
       */
      public com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink build() {
        com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Parse path: the same check, raised as InvalidProtocolBufferException.
       */
      private com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }
      
      /**
       * Copies every field and shifts the bits above 0x10 down by one. For example, builder bit
       * 0x200 (linkID) becomes message bit 0x100, and builder 0x800 (jamLevel) becomes 0x400.
       */
      public com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink buildPartial() {
        com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink result = new com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink(this);
        // Snapshot taken because the type step below clears the ownership bit in bitField0_.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.sid_ = sid_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.eid_ = eid_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.dir_ = dir_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.compressedPoints_ = compressedPoints_;
        // The live ownership flag decides whether the list must be frozen before the message
        // shares it.
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          // Frozen and released so that later builder edits copy the list instead of changing the
          // one now held by the message.
          type_ = java.util.Collections.unmodifiableList(type_);
          bitField0_ = (bitField0_ & ~0x00000010);
        }
        result.type_ = type_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000010;
        }
        result.linkClass_ = linkClass_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000020;
        }
        result.speedLimit_ = speedLimit_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000040;
        }
        result.length_ = length_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000080;
        }
        result.linkName_ = linkName_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000100;
        }
        result.linkID_ = linkID_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000200;
        }
        result.trafficSpeed_ = trafficSpeed_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000400;
        }
        result.jamLevel_ = jamLevel_;
        result.bitField0_ = to_bitField0_;
        return result;
      }
      
      /**
       * Present scalars overwrite, types are appended, and extensions are merged; the default
       * instance returns at once.
       */
      public Builder mergeFrom(com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink other) {
        if (other == com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink.getDefaultInstance()) return this;
        if (other.hasSid()) {
          setSid(other.getSid());
        }
        if (other.hasEid()) {
          setEid(other.getEid());
        }
        if (other.hasDir()) {
          setDir(other.getDir());
        }
        if (other.hasCompressedPoints()) {
          setCompressedPoints(other.getCompressedPoints());
        }
        // Adopts the other list by reference when this one is empty, clearing ownership; otherwise
        // copies if needed and appends, so 1 existing type plus 2 incoming gives 3.
        if (!other.type_.isEmpty()) {
          if (type_.isEmpty()) {
            type_ = other.type_;
            bitField0_ = (bitField0_ & ~0x00000010);
          } else {
            ensureTypeIsMutable();
            type_.addAll(other.type_);
          }
          
        }
        if (other.hasLinkClass()) {
          setLinkClass(other.getLinkClass());
        }
        if (other.hasSpeedLimit()) {
          setSpeedLimit(other.getSpeedLimit());
        }
        if (other.hasLength()) {
          setLength(other.getLength());
        }
        if (other.hasLinkName()) {
          setLinkName(other.getLinkName());
        }
        if (other.hasLinkID()) {
          setLinkID(other.getLinkID());
        }
        if (other.hasTrafficSpeed()) {
          setTrafficSpeed(other.getTrafficSpeed());
        }
        if (other.hasJamLevel()) {
          setJamLevel(other.getJamLevel());
        }
        this.mergeExtensionFields(other);
        return this;
      }
      
      /**
       * Checks only extensions, each time it is called, since the builder's state can change.
       */
      public final boolean isInitialized() {
        if (!extensionsAreInitialized()) {
          
          return false;
        }
        return true;
      }
      
      /**
       * Reads tags until the end of the input. Each field has a fixed tag of its number times
       * eight plus the wire type, and unknown tags go to parseUnknownField.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            // A tag of 0 means the input or the current limit has been reached.
            case 0:
              
              return this;
            default: {
              // A false result marks an end-group tag, which ends this message.
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                
                return this;
              }
              break;
            }
            // Tag 8 is field 1 as a varint, read as a signed int32.
            case 8: {
              bitField0_ |= 0x00000001;
              sid_ = input.readInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              eid_ = input.readInt32();
              break;
            }
            // Tag 24 is field 3. A number with no LinkDirection constant is dropped, leaving the
            // earlier direction and bit unchanged.
            case 24: {
              int rawValue = input.readEnum();
              com.evrovan.naviservice.protoc.CommonProtoc.LinkDirection value = com.evrovan.naviservice.protoc.CommonProtoc.LinkDirection.valueOf(rawValue);
              if (value != null) {
                bitField0_ |= 0x00000004;
                dir_ = value;
              }
              break;
            }
            // Tag 34 is field 4 length-delimited; bytes are kept raw until read as text.
            case 34: {
              bitField0_ |= 0x00000008;
              compressedPoints_ = input.readBytes();
              break;
            }
            // Tag 48 is field 6 as a single unpacked varint. Unknown numbers are skipped and known
            // ones appended.
            case 48: {
              int rawValue = input.readEnum();
              com.evrovan.naviservice.protoc.CommonProtoc.LinkType value = com.evrovan.naviservice.protoc.CommonProtoc.LinkType.valueOf(rawValue);
              if (value != null) {
                addType(value);
              }
              break;
            }
            // Tag 50 is the same field in packed form. The byte length is read, pushLimit confines
            // reads to that span, entries are decoded until it is used up, and popLimit restores
            // the outer limit. For example, a length of 3 holding three one-byte numbers appends
            // up to three types.
            case 50: {
              int length = input.readRawVarint32();
              int oldLimit = input.pushLimit(length);
              while(input.getBytesUntilLimit() > 0) {
                int rawValue = input.readEnum();
                com.evrovan.naviservice.protoc.CommonProtoc.LinkType value = com.evrovan.naviservice.protoc.CommonProtoc.LinkType.valueOf(rawValue);
                if (value != null) {
                  addType(value);
                }
              }
              input.popLimit(oldLimit);
              break;
            }
            // Tag 56 is field 7. Unknown class numbers are dropped without setting builder bit
            // 0x20.
            case 56: {
              int rawValue = input.readEnum();
              com.evrovan.naviservice.protoc.CommonProtoc.LinkClass value = com.evrovan.naviservice.protoc.CommonProtoc.LinkClass.valueOf(rawValue);
              if (value != null) {
                bitField0_ |= 0x00000020;
                linkClass_ = value;
              }
              break;
            }
            // Tag 64 is field 8, setting builder bit 0x40.
            case 64: {
              bitField0_ |= 0x00000040;
              speedLimit_ = input.readInt32();
              break;
            }
            case 72: {
              bitField0_ |= 0x00000080;
              length_ = input.readInt32();
              break;
            }
            // Tag 82 is field 10 length-delimited, setting builder bit 0x100.
            case 82: {
              bitField0_ |= 0x00000100;
              linkName_ = input.readBytes();
              break;
            }
            // Tag 160 is field 20 as a varint, which is 20 times 8; it is read as a two-byte tag.
            case 160: {
              bitField0_ |= 0x00000200;
              linkID_ = input.readInt32();
              break;
            }
            case 168: {
              bitField0_ |= 0x00000400;
              trafficSpeed_ = input.readInt32();
              break;
            }
            // Tag 176 is field 22, setting builder bit 0x800.
            case 176: {
              bitField0_ |= 0x00000800;
              jamLevel_ = input.readInt32();
              break;
            }
          }
        }
      }
      
      /**
       * Builder bits: 0x01 sid, 0x02 eid, 0x04 dir, 0x08 compressedPoints, 0x10 type_ owned, 0x20
       * linkClass, 0x40 speedLimit, 0x80 length, 0x100 linkName, 0x200 linkID, 0x400 trafficSpeed,
       * 0x800 jamLevel.
       */
      private int bitField0_;
      
      // optional int32 sid = 1;
      private int sid_ ;
      public boolean hasSid() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getSid() {
        return sid_;
      }
      /**
       * Any int is accepted, and zero still counts as present.
       */
      public Builder setSid(int value) {
        bitField0_ |= 0x00000001;
        sid_ = value;
        
        return this;
      }
      /**
       * Returns sid to 0 and clears presence, so the built message reports hasSid false.
       */
      public Builder clearSid() {
        bitField0_ = (bitField0_ & ~0x00000001);
        sid_ = 0;
        
        return this;
      }
      
      // optional int32 eid = 2;
      private int eid_ ;
      public boolean hasEid() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getEid() {
        return eid_;
      }
      /**
       * Sets eid and marks it present; zero is a valid present value.
       */
      public Builder setEid(int value) {
        bitField0_ |= 0x00000002;
        eid_ = value;
        
        return this;
      }
      public Builder clearEid() {
        bitField0_ = (bitField0_ & ~0x00000002);
        eid_ = 0;
        
        return this;
      }
      
      // optional .CommonProtoc.LinkDirection dir = 3;
      private com.evrovan.naviservice.protoc.CommonProtoc.LinkDirection dir_ = com.evrovan.naviservice.protoc.CommonProtoc.LinkDirection.BIDIRECTION;
      public boolean hasDir() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public com.evrovan.naviservice.protoc.CommonProtoc.LinkDirection getDir() {
        return dir_;
      }
      /**
       * Null is rejected; any LinkDirection constant marks the field present.
       */
      public Builder setDir(com.evrovan.naviservice.protoc.CommonProtoc.LinkDirection value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        dir_ = value;
        
        return this;
      }
      /**
       * Puts back BIDIRECTION and clears presence.
       */
      public Builder clearDir() {
        bitField0_ = (bitField0_ & ~0x00000004);
        dir_ = com.evrovan.naviservice.protoc.CommonProtoc.LinkDirection.BIDIRECTION;
        
        return this;
      }
      
      // optional string compressedPoints = 4;
      private java.lang.Object compressedPoints_ = "";
      public boolean hasCompressedPoints() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * Always caches the decoded String, replacing the stored bytes.
       */
      public String getCompressedPoints() {
        java.lang.Object ref = compressedPoints_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          compressedPoints_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Rejects null; stores the text by reference and marks it present.
       */
      public Builder setCompressedPoints(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        compressedPoints_ = value;
        
        return this;
      }
      /**
       * Puts back the default instance's text and clears presence.
       */
      public Builder clearCompressedPoints() {
        bitField0_ = (bitField0_ & ~0x00000008);
        compressedPoints_ = getDefaultInstance().getCompressedPoints();
        
        return this;
      }
      /**
       * Package-private raw setter, storing bytes without null or UTF-8 checks.
       */
      void setCompressedPoints(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000008;
        compressedPoints_ = value;
        
      }
      
      // repeated .CommonProtoc.LinkType type = 6;
      private java.util.List<com.evrovan.naviservice.protoc.CommonProtoc.LinkType> type_ =
        java.util.Collections.emptyList();;
      /**
       * Copy-on-write guard for type_. When the list is the shared empty one, adopted from a
       * message or frozen by buildPartial, it is copied into a new ArrayList and bit 0x10 is set.
       */
      private void ensureTypeIsMutable() {
        if (!((bitField0_ & 0x00000010) == 0x00000010)) {
          type_ = new java.util.ArrayList<com.evrovan.naviservice.protoc.CommonProtoc.LinkType>(type_);
          bitField0_ |= 0x00000010;
        }
      }
      
      /**
       * A read-only view of the list held at this moment.
       */
      public java.util.List<com.evrovan.naviservice.protoc.CommonProtoc.LinkType> getTypeList() {
        return java.util.Collections.unmodifiableList(type_);
      }
      public int getTypeCount() {
        return type_.size();
      }
      public com.evrovan.naviservice.protoc.CommonProtoc.LinkType getType(int index) {
        return type_.get(index);
      }
      /**
       * Replaces an entry that already exists; a null value is rejected first.
       */
      public Builder setType(
          int index, com.evrovan.naviservice.protoc.CommonProtoc.LinkType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTypeIsMutable();
        type_.set(index, value);
        
        return this;
      }
      /**
       * Appends after rejecting null; parsing also comes through here, so the copy-on-write rule
       * covers both paths.
       */
      public Builder addType(com.evrovan.naviservice.protoc.CommonProtoc.LinkType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTypeIsMutable();
        type_.add(value);
        
        return this;
      }
      /**
       * Takes ownership, then appends every value through the base class helper.
       */
      public Builder addAllType(
          java.lang.Iterable<? extends com.evrovan.naviservice.protoc.CommonProtoc.LinkType> values) {
        ensureTypeIsMutable();
        super.addAll(values, type_);
        
        return this;
      }
      /**
       * Swaps in the empty list instead of clearing, so any list shared with a message is left as
       * it was.
       */
      public Builder clearType() {
        type_ = java.util.Collections.emptyList();;
        bitField0_ = (bitField0_ & ~0x00000010);
        
        return this;
      }
      
      // optional .CommonProtoc.LinkClass linkClass = 7;
      private com.evrovan.naviservice.protoc.CommonProtoc.LinkClass linkClass_ = com.evrovan.naviservice.protoc.CommonProtoc.LinkClass.HIGHWAY;
      public boolean hasLinkClass() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public com.evrovan.naviservice.protoc.CommonProtoc.LinkClass getLinkClass() {
        return linkClass_;
      }
      /**
       * Null is rejected; the value is stored and builder bit 0x20 is set.
       */
      public Builder setLinkClass(com.evrovan.naviservice.protoc.CommonProtoc.LinkClass value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000020;
        linkClass_ = value;
        
        return this;
      }
      /**
       * Puts back HIGHWAY and clears presence.
       */
      public Builder clearLinkClass() {
        bitField0_ = (bitField0_ & ~0x00000020);
        linkClass_ = com.evrovan.naviservice.protoc.CommonProtoc.LinkClass.HIGHWAY;
        
        return this;
      }
      
      // optional int32 speedLimit = 8;
      private int speedLimit_ ;
      public boolean hasSpeedLimit() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public int getSpeedLimit() {
        return speedLimit_;
      }
      /**
       * Stores the limit as given, with no range check.
       */
      public Builder setSpeedLimit(int value) {
        bitField0_ |= 0x00000040;
        speedLimit_ = value;
        
        return this;
      }
      public Builder clearSpeedLimit() {
        bitField0_ = (bitField0_ & ~0x00000040);
        speedLimit_ = 0;
        
        return this;
      }
      
      // optional int32 length = 9;
      private int length_ ;
      public boolean hasLength() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public int getLength() {
        return length_;
      }
      /**
       * Stores the length as given, negative values included.
       */
      public Builder setLength(int value) {
        bitField0_ |= 0x00000080;
        length_ = value;
        
        return this;
      }
      public Builder clearLength() {
        bitField0_ = (bitField0_ & ~0x00000080);
        length_ = 0;
        
        return this;
      }
      
      // optional string linkName = 10;
      private java.lang.Object linkName_ = "";
      public boolean hasLinkName() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      /**
       * Decodes stored bytes once and keeps the String.
       */
      public String getLinkName() {
        java.lang.Object ref = linkName_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          linkName_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Rejects null; sets builder bit 0x100 and stores the name.
       */
      public Builder setLinkName(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000100;
        linkName_ = value;
        
        return this;
      }
      /**
       * Clears presence and puts back the default instance's name.
       */
      public Builder clearLinkName() {
        bitField0_ = (bitField0_ & ~0x00000100);
        linkName_ = getDefaultInstance().getLinkName();
        
        return this;
      }
      /**
       * Package-private raw setter with no validation.
       */
      void setLinkName(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000100;
        linkName_ = value;
        
      }
      
      // optional int32 linkID = 20;
      private int linkID_ ;
      public boolean hasLinkID() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      public int getLinkID() {
        return linkID_;
      }
      /**
       * Sets builder bit 0x200, which buildPartial moves to 0x100.
       */
      public Builder setLinkID(int value) {
        bitField0_ |= 0x00000200;
        linkID_ = value;
        
        return this;
      }
      public Builder clearLinkID() {
        bitField0_ = (bitField0_ & ~0x00000200);
        linkID_ = 0;
        
        return this;
      }
      
      // optional int32 trafficSpeed = 21;
      private int trafficSpeed_ ;
      public boolean hasTrafficSpeed() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      public int getTrafficSpeed() {
        return trafficSpeed_;
      }
      /**
       * Stores the value as given and marks it present.
       */
      public Builder setTrafficSpeed(int value) {
        bitField0_ |= 0x00000400;
        trafficSpeed_ = value;
        
        return this;
      }
      public Builder clearTrafficSpeed() {
        bitField0_ = (bitField0_ & ~0x00000400);
        trafficSpeed_ = 0;
        
        return this;
      }
      
      // optional int32 jamLevel = 22;
      private int jamLevel_ ;
      public boolean hasJamLevel() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      public int getJamLevel() {
        return jamLevel_;
      }
      /**
       * Sets builder bit 0x800, which becomes message bit 0x400.
       */
      public Builder setJamLevel(int value) {
        bitField0_ |= 0x00000800;
        jamLevel_ = value;
        
        return this;
      }
      public Builder clearJamLevel() {
        bitField0_ = (bitField0_ & ~0x00000800);
        jamLevel_ = 0;
        
        return this;
      }
    }
    
    static {
      // Builds and fills the shared default link once, when the class is loaded.
      defaultInstance = new ToplogyLink(true);
      defaultInstance.initFields();
    }
  }
  
  /**
   * Read-only view shared by ToplogyLink and its Builder, so code can read link fields from either
   * without building first. Each singular field pairs a has method with its getter, and the type
   * list offers list, count and index access.
   */
  public interface ToplogyLinkOrBuilder extends
  com.google.protobuf.GeneratedMessageLite.
      ExtendableMessageOrBuilder<ToplogyLink> {

    // optional int32 sid = 1;
    boolean hasSid();
    int getSid();

    // optional int32 eid = 2;
    boolean hasEid();
    int getEid();

    // optional .CommonProtoc.LinkDirection dir = 3;
    boolean hasDir();
    com.evrovan.naviservice.protoc.CommonProtoc.LinkDirection getDir();

    // optional string compressedPoints = 4;
    boolean hasCompressedPoints();
    String getCompressedPoints();

    // repeated .CommonProtoc.LinkType type = 6;
    java.util.List<com.evrovan.naviservice.protoc.CommonProtoc.LinkType> getTypeList();
    int getTypeCount();
    com.evrovan.naviservice.protoc.CommonProtoc.LinkType getType(int index);

    // optional .CommonProtoc.LinkClass linkClass = 7;
    boolean hasLinkClass();
    com.evrovan.naviservice.protoc.CommonProtoc.LinkClass getLinkClass();

    // optional int32 speedLimit = 8;
    boolean hasSpeedLimit();
    int getSpeedLimit();

    // optional int32 length = 9;
    boolean hasLength();
    int getLength();

    // optional string linkName = 10;
    boolean hasLinkName();
    String getLinkName();

    // optional int32 linkID = 20;
    boolean hasLinkID();
    int getLinkID();

    // optional int32 trafficSpeed = 21;
    boolean hasTrafficSpeed();
    int getTrafficSpeed();

    // optional int32 jamLevel = 22;
    boolean hasJamLevel();
    int getJamLevel();
  }
  /**
   * Read-only view shared by MatchedLinks and its Builder. On the message, getLinksList returns
   * the stored list; on the builder, a read-only view of it. Either way, callers must not change
   * the list through this interface.
   */
  public interface MatchedLinksOrBuilder extends
      com.google.protobuf.GeneratedMessageLite.
          ExtendableMessageOrBuilder<MatchedLinks> {
  
    // optional .CommonProtoc.Status status = 1;
    boolean hasStatus();
    com.evrovan.naviservice.protoc.CommonProtoc.Status getStatus();
  
    // optional string errorMessage = 2;
    boolean hasErrorMessage();
    String getErrorMessage();
  
    // optional .CommonProtoc.LonLat matchedPoint = 3;
    boolean hasMatchedPoint();
    com.evrovan.naviservice.protoc.CommonProtoc.LonLat getMatchedPoint();
  
    // optional .ToplogyProtoc.ToplogyLink rootLink = 4;
    boolean hasRootLink();
    com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink getRootLink();
    
    // repeated .ToplogyProtoc.ToplogyLink links = 5;
    java.util.List<com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink> 
        getLinksList();
    int getLinksCount();
    com.evrovan.naviservice.protoc.ToplogyProtoc.ToplogyLink getLinks(int index);
    
    // optional string logID = 6;
    boolean hasLogID();
    String getLogID();
    
    // optional string version = 7;
    boolean hasVersion();
    String getVersion();
  }
}
