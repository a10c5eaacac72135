/*
 * Defines the protocol buffer messages for a service result: a top-level ServiceResult with a
 * return code, message text, version, an update flag and five lists of Category entries, where
 * each Category can nest further Category entries and carry one HotWordExtraInfo. Data comes in
 * through the static parseFrom and parseDelimitedFrom methods, which merge bytes into a fresh
 * Builder and finish with buildParsed, or through newBuilder, the setters and build. Each message
 * records which fields are present in an int bit mask, and each Builder keeps its lists
 * copy-on-write until a nested field builder takes them over. All types share static descriptors
 * and field accessor tables that the outer class's static initializer builds from an embedded
 * serialized descriptor, and the nested classes read that shared state whenever they are parsed,
 * reflected on or asked for a descriptor.
 */
package com.evrovan.map.protos;

/**
 * Holder for the nested message types and for the static descriptor state they share; the private
 * constructor keeps it from being instantiated, and its static initializer at the bottom fills in
 * the descriptors that every getDescriptor and accessor table below returns.
 */
public final class NearSearchWordMessage {
  private NearSearchWordMessage() {}
  /**
   * The body is empty, so the registry is left as it was; the message types here extend plain
   * GeneratedMessage rather than an extendable message, so passing a registry to their parse
   * methods changes nothing about how their own fields are read.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Read-only view shared by ServiceResult and its Builder, so code that only reads fields can
   * accept either one. Each has method reports a presence bit, and each getter still returns a
   * value when the field is absent: 0 for ret, the empty string for msg and version, true for
   * update and an empty list for each category list.
   */
  public interface ServiceResultOrBuilder
      extends com.google.protobuf.MessageOrBuilder {
    
    // optional int32 ret = 1 [default = 0];
    boolean hasRet();
    /**
     * Returns 0 both for an explicit zero and for an absent ret, so only hasRet tells the two
     * apart.
     */
    int getRet();
    
    // optional string msg = 2;
    boolean hasMsg();
    /**
     * Never returns null: an absent msg reads as the empty string.
     */
    String getMsg();
    
    // optional string version = 3;
    boolean hasVersion();
    String getVersion();
    
    // optional bool update = 4 [default = true];
    boolean hasUpdate();
    /**
     * Returns true when update is absent, not false, because the field's default is true;
     * hasUpdate is the only way to tell an unset flag from an explicit true.
     */
    boolean getUpdate();
    
    // repeated .protos.ServiceResult.Category nearbyCategory = 5;
    
    java.util.List<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category> 
        getNearbyCategoryList();
    /**
     * Indexes straight into the list, so any index outside 0 to getNearbyCategoryCount() minus 1
     * throws IndexOutOfBoundsException; an empty list has no valid index.
     */
    com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category getNearbyCategory(int index);
    /**
     * Zero when no nearby categories were sent; there is no separate presence check for lists.
     */
    int getNearbyCategoryCount();
    /**
     * On a built message this is the same list object as getNearbyCategoryList; on a builder that
     * has switched to a field builder it can hold live Category.Builder views instead of finished
     * messages.
     */
    java.util.List<? extends com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder> 
        getNearbyCategoryOrBuilderList();
    com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder getNearbyCategoryOrBuilder(
        int index);
    
    // repeated .protos.ServiceResult.Category hotCategory = 6;
    java.util.List<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category> 
        getHotCategoryList();
    /**
     * Same indexing rule as the other list getters: valid indexes run from 0 to
     * getHotCategoryCount() minus 1.
     */
    com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category getHotCategory(int index);
    int getHotCategoryCount();
    java.util.List<? extends com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder> 
        getHotCategoryOrBuilderList();
    com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder getHotCategoryOrBuilder(
        int index);
    
    // repeated .protos.ServiceResult.Category nearbyBigCategory = 7;
    java.util.List<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category> 
        getNearbyBigCategoryList();
    /**
     * Reads one entry of the third category list; out-of-range indexes throw rather than returning
     * null.
     */
    com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category getNearbyBigCategory(int index);
    int getNearbyBigCategoryCount();
    java.util.List<? extends com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder> 
        getNearbyBigCategoryOrBuilderList();
    com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder getNearbyBigCategoryOrBuilder(
        int index);
    
    // repeated .protos.ServiceResult.Category inputBigCategory = 8;
    java.util.List<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category> 
        getInputBigCategoryList();
    /**
     * Reads one entry of the fourth category list, with the same bounds rule as the other lists.
     */
    com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category getInputBigCategory(int index);
    int getInputBigCategoryCount();
    java.util.List<? extends com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder> 
        getInputBigCategoryOrBuilderList();
    com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder getInputBigCategoryOrBuilder(
        int index);
    
    // repeated .protos.ServiceResult.Category specialCategory = 9;
    java.util.List<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category> 
        getSpecialCategoryList();
    /**
     * Reads one entry of the fifth category list; callers iterating should bound the loop by
     * getSpecialCategoryCount.
     */
    com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category getSpecialCategory(int index);
    int getSpecialCategoryCount();
    java.util.List<? extends com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder> 
        getSpecialCategoryOrBuilderList();
    com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder getSpecialCategoryOrBuilder(
        int index);
  }
  /**
   * Immutable top-level message. Instances come only from Builder.buildPartial, build, the parse
   * methods or the shared default instance; after construction its fields are not reassigned
   * except msg_ and version_, which swap between String and ByteString form as they are read.
   */
  public static final class ServiceResult extends
      com.google.protobuf.GeneratedMessage
      implements ServiceResultOrBuilder {
    // Use ServiceResult.newBuilder() to construct.
    private ServiceResult(Builder builder) {
      // The field values are copied in by Builder.buildPartial after this constructor returns, so
      // the object is incomplete until that method hands it out.
      super(builder);
    }
    /**
     * Used only by the static initializer to make the default instance; fields stay at Java
     * defaults, null strings and lists, until initFields runs right after.
     */
    private ServiceResult(boolean noInit) {}
    
    /**
     * Shared empty instance whose bitField0_ is zero, so every has method on it returns false and
     * every getter returns its default.
     */
    private static final ServiceResult defaultInstance;
    public static ServiceResult getDefaultInstance() {
      return defaultInstance;
    }
    
    public ServiceResult getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    /**
     * Returns the message descriptor that the assigner in the outer static block stores;
     * reflective field access, text formatting and lookup of fields by number all start from it.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.evrovan.map.protos.NearSearchWordMessage.internal_static_protos_ServiceResult_descriptor;
    }
    
    /**
     * The table maps each descriptor field to its get, has, set and clear methods by the names
     * listed in the assigner, which is how the protobuf base class reads, writes and merges these
     * fields by reflection.
     */
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.evrovan.map.protos.NearSearchWordMessage.internal_static_protos_ServiceResult_fieldAccessorTable;
    }
    
    /**
     * Read-only view of a Category shared by the message and its Builder. Category is recursive:
     * subCategory holds further Category entries, so a tree of any depth can be expressed, and
     * each level has its own presence bits.
     */
    public interface CategoryOrBuilder
        extends com.google.protobuf.MessageOrBuilder {
      
      // optional int64 color = 1;
      boolean hasColor();
      /**
       * Returns 0 when color is absent; hasColor separates that from an explicit 0.
       */
      long getColor();
      
      // optional string pic = 2;
      boolean hasPic();
      /**
       * Never null; an absent pic reads as the empty string.
       */
      String getPic();
      
      // required string name = 3;
      boolean hasName();
      /**
       * name is the field commented as required; the protobuf base class's isInitialized check,
       * which build and the parse methods apply, rejects a Category whose required fields are
       * unset.
       */
      String getName();
      
      // optional .protos.ServiceResult.Category.Type type = 4;
      boolean hasType();
      /**
       * Returns ACTIVITY when type is absent, since that is the value initFields and the builder
       * start from.
       */
      com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Type getType();
      
      // optional .protos.ServiceResult.HotWordExtraInfo hotWordExtraInfo = 5;
      boolean hasHotWordExtraInfo();
      /**
       * Never null on a built message: an unset value reads as HotWordExtraInfo's default
       * instance, so hasHotWordExtraInfo is needed to detect absence.
       */
      com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo getHotWordExtraInfo();
      com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfoOrBuilder getHotWordExtraInfoOrBuilder();
      
      // repeated .protos.ServiceResult.Category subCategory = 6;
      java.util.List<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category> 
          getSubCategoryList();
      /**
       * Reads one child; valid indexes run from 0 to getSubCategoryCount() minus 1.
       */
      com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category getSubCategory(int index);
      int getSubCategoryCount();
      java.util.List<? extends com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder> 
          getSubCategoryOrBuilderList();
      com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder getSubCategoryOrBuilder(
          int index);
      
      // optional string uid = 7;
      boolean hasUid();
      String getUid();
      
      // optional string actionName = 8;
      boolean hasActionName();
      String getActionName();
      
      // optional int64 bgColor = 9;
      boolean hasBgColor();
      /**
       * Returns 0 when bgColor is absent, the same default as color.
       */
      long getBgColor();
    }
    /**
     * Immutable message for one category entry, holding colours, a picture string, a name, a Type,
     * optional extra info, child categories and two more strings. Like ServiceResult, it is
     * created by its Builder or by parsing, and only its string fields change form after
     * construction.
     */
    public static final class Category extends
        com.google.protobuf.GeneratedMessage
        implements CategoryOrBuilder {
      // Use Category.newBuilder() to construct.
      private Category(Builder builder) {
        // Field values are assigned by Builder.buildPartial immediately after this returns.
        super(builder);
      }
      /**
       * Used only by the static initializer to create the default instance before initFields fills
       * it.
       */
      private Category(boolean noInit) {}
      
      /**
       * Shared default Category with no presence bits set; it is also what addSubCategoryBuilder
       * starts each new child from.
       */
      private static final Category defaultInstance;
      public static Category getDefaultInstance() {
        return defaultInstance;
      }
      
      public Category getDefaultInstanceForType() {
        return defaultInstance;
      }
      
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        // Returns the descriptor stored by the outer assigner, found as the first nested type of
        // the ServiceResult descriptor.
        return com.evrovan.map.protos.NearSearchWordMessage.internal_static_protos_ServiceResult_Category_descriptor;
      }
      
      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Accessor table keyed by the names Color through BgColor in field order, used by the base
        // class for reflective access.
        return com.evrovan.map.protos.NearSearchWordMessage.internal_static_protos_ServiceResult_Category_fieldAccessorTable;
      }
      
      /**
       * Each constant pairs its position in the descriptor (index) with its wire number (value);
       * they agree for the first three, but SPECIAL sits at index 3 with number 4, so number 3
       * maps to no constant.
       */
      public enum Type
          implements com.google.protobuf.ProtocolMessageEnum {
        ACTIVITY(0, 0),
        SUBJECT(1, 1),
        GENERAL(2, 2),
        SPECIAL(3, 4),
        ;
        
        /**
         * Wire numbers for use in switch statements; SPECIAL_VALUE is 4, not 3, so code must not
         * assume the numbers are consecutive.
         */
        public static final int ACTIVITY_VALUE = 0;
        public static final int SUBJECT_VALUE = 1;
        public static final int GENERAL_VALUE = 2;
        public static final int SPECIAL_VALUE = 4;
        
        
        /**
         * Returns the wire number, for example 4 for SPECIAL, not its ordinal 3.
         */
        public final int getNumber() { return value; }
        
        /**
         * Maps a wire number to a constant and returns null for any unlisted number rather than
         * throwing: valueOf(4) gives SPECIAL, while valueOf(3) or valueOf(5) gives null, which
         * callers must handle.
         */
        public static Type valueOf(int value) {
          switch (value) {
            case 0: return ACTIVITY;
            case 1: return SUBJECT;
            case 2: return GENERAL;
            case 4: return SPECIAL;
            default: return null;
          }
        }
        
        /**
         * Lets the protobuf runtime find constants by number; it delegates to valueOf(int), so
         * unknown numbers yield null here as well.
         */
        public static com.google.protobuf.Internal.EnumLiteMap<Type>
            internalGetValueMap() {
          return internalValueMap;
        }
        private static com.google.protobuf.Internal.EnumLiteMap<Type>
            internalValueMap =
              new com.google.protobuf.Internal.EnumLiteMap<Type>() {
                public Type findValueByNumber(int number) {
                  return Type.valueOf(number);
                }
              };
        
        public final com.google.protobuf.Descriptors.EnumValueDescriptor
            getValueDescriptor() {
          // Uses index, not value: SPECIAL asks the descriptor for its value at position 3 even
          // though its wire number is 4.
          return getDescriptor().getValues().get(index);
        }
        public final com.google.protobuf.Descriptors.EnumDescriptor
            getDescriptorForType() {
          return getDescriptor();
        }
        public static final com.google.protobuf.Descriptors.EnumDescriptor
            getDescriptor() {
          // The enum is the first enum type nested in Category's descriptor, so this depends on
          // the outer static initializer having assigned that descriptor.
          return com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.getDescriptor().getEnumTypes().get(0);
        }
        
        /**
         * Ordered by descriptor index so valueOf(EnumValueDescriptor) can index it directly; the
         * order must match the index argument each constant was declared with.
         */
        private static final Type[] VALUES = {
          ACTIVITY, SUBJECT, GENERAL, SPECIAL, 
        };
        
        /**
         * Rejects a descriptor that belongs to another enum type, then returns VALUES at the
         * descriptor's index; the SPECIAL descriptor has index 3 and so yields VALUES[3], which is
         * SPECIAL.
         */
        public static Type valueOf(
            com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
          if (desc.getType() != getDescriptor()) {
            throw new java.lang.IllegalArgumentException(
              "EnumValueDescriptor is not for this type.");
          }
          return VALUES[desc.getIndex()];
        }
        
        private final int index;
        private final int value;
        
        /**
         * index is the zero-based position among the constants and value is the wire number; both
         * are kept because the numbering skips 3.
         */
        private Type(int index, int value) {
          this.index = index;
          this.value = value;
        }
        
        // @@protoc_insertion_point(enum_scope:protos.ServiceResult.Category.Type)
      }
      
      /**
       * Presence bits for the message: 0x01 color, 0x02 pic, 0x04 name, 0x08 type, 0x10
       * hotWordExtraInfo, 0x20 uid, 0x40 actionName, 0x80 bgColor. subCategory has no bit here,
       * and Builder.buildPartial remaps the builder's wider layout into this one.
       */
      private int bitField0_;
      // optional int64 color = 1;
      public static final int COLOR_FIELD_NUMBER = 1;
      private long color_;
      /**
       * True only if color was set or parsed; getColor returns 0 either way when absent, so an
       * explicit zero is told apart only by this bit.
       */
      public boolean hasColor() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public long getColor() {
        return color_;
      }
      
      // optional string pic = 2;
      public static final int PIC_FIELD_NUMBER = 2;
      /**
       * Holds either a String or a ByteString; a ByteString can arrive from the builder's
       * package-private setPic(ByteString), and the two accessors below switch it to the other
       * form on demand.
       */
      private Object pic_;
      public boolean hasPic() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Decodes a ByteString as UTF-8 and caches the String in place of the bytes only when they
       * are valid UTF-8; invalid bytes are decoded again on each call, which keeps the original
       * bytes in the field.
       */
      public String getPic() {
        Object ref = pic_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          com.google.protobuf.ByteString bs = 
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          if (com.google.protobuf.Internal.isValidUtf8(bs)) {
            pic_ = s;
          }
          return s;
        }
      }
      /**
       * Inverse of getPic: encodes a String to UTF-8 once and stores the ByteString in place of
       * it, so later calls return the same bytes object until getPic converts it back.
       */
      private com.google.protobuf.ByteString getPicBytes() {
        Object ref = pic_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8((String) ref);
          pic_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      
      // required string name = 3;
      public static final int NAME_FIELD_NUMBER = 3;
      private Object name_;
      public boolean hasName() {
        // Reads bit 0x04; for a Category that passed build or parsing this is expected to be true,
        // given the required comment on name.
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * Same lazy conversion as getPic: a valid UTF-8 ByteString is decoded once and replaced by
       * its String, while an invalid one is decoded with replacement characters on every call and
       * left as bytes.
       */
      public String getName() {
        Object ref = name_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          com.google.protobuf.ByteString bs = 
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          if (com.google.protobuf.Internal.isValidUtf8(bs)) {
            name_ = s;
          }
          return s;
        }
      }
      /**
       * Converts name_ to bytes and caches them, so repeated calls do not re-encode the same
       * String.
       */
      private com.google.protobuf.ByteString getNameBytes() {
        Object ref = name_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8((String) ref);
          name_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      
      // optional .protos.ServiceResult.Category.Type type = 4;
      public static final int TYPE_FIELD_NUMBER = 4;
      /**
       * Never null on a built message: initFields and the builder start it at ACTIVITY, and
       * setType rejects null.
       */
      private com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Type type_;
      public boolean hasType() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Type getType() {
        return type_;
      }
      
      // optional .protos.ServiceResult.HotWordExtraInfo hotWordExtraInfo = 5;
      public static final int HOTWORDEXTRAINFO_FIELD_NUMBER = 5;
      /**
       * Defaults to the HotWordExtraInfo default instance rather than null, so callers can chain
       * getters without a null check.
       */
      private com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo hotWordExtraInfo_;
      public boolean hasHotWordExtraInfo() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo getHotWordExtraInfo() {
        return hotWordExtraInfo_;
      }
      /**
       * A built message has no nested builder, so the OrBuilder view is simply the stored message.
       */
      public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfoOrBuilder getHotWordExtraInfoOrBuilder() {
        return hotWordExtraInfo_;
      }
      
      // repeated .protos.ServiceResult.Category subCategory = 6;
      public static final int SUBCATEGORY_FIELD_NUMBER = 6;
      /**
       * Set by Builder.buildPartial to an unmodifiable wrapper, the immutable empty list or the
       * list built by a RepeatedFieldBuilder; the getters hand it out as it is, so callers cannot
       * add to it.
       */
      private java.util.List<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category> subCategory_;
      public java.util.List<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category> getSubCategoryList() {
        return subCategory_;
      }
      public java.util.List<? extends com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder> 
          getSubCategoryOrBuilderList() {
        return subCategory_;
      }
      /**
       * 0 for a Category with no children, which is where a recursive walk of the tree stops.
       */
      public int getSubCategoryCount() {
        return subCategory_.size();
      }
      /**
       * Throws IndexOutOfBoundsException for a bad index, as List.get does.
       */
      public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category getSubCategory(int index) {
        return subCategory_.get(index);
      }
      public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder getSubCategoryOrBuilder(
          int index) {
        return subCategory_.get(index);
      }
      
      // optional string uid = 7;
      public static final int UID_FIELD_NUMBER = 7;
      /**
       * Stored as String or ByteString, converted lazily by the two accessors below in the same
       * way as pic_.
       */
      private Object uid_;
      public boolean hasUid() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * Returns the empty string when uid is absent; hasUid reads bit 0x20 in the message layout.
       */
      public String getUid() {
        Object ref = uid_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          com.google.protobuf.ByteString bs = 
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          if (com.google.protobuf.Internal.isValidUtf8(bs)) {
            uid_ = s;
          }
          return s;
        }
      }
      /**
       * Encodes once and caches the ByteString in uid_.
       */
      private com.google.protobuf.ByteString getUidBytes() {
        Object ref = uid_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8((String) ref);
          uid_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      
      // optional string actionName = 8;
      public static final int ACTIONNAME_FIELD_NUMBER = 8;
      /**
       * String-or-bytes holder for actionName, with presence at message bit 0x40.
       */
      private Object actionName_;
      public boolean hasActionName() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * Caches the decoded String only for valid UTF-8, as the other string getters do.
       */
      public String getActionName() {
        Object ref = actionName_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          com.google.protobuf.ByteString bs = 
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          if (com.google.protobuf.Internal.isValidUtf8(bs)) {
            actionName_ = s;
          }
          return s;
        }
      }
      /**
       * Converts a String value to UTF-8 bytes and keeps the bytes for later calls.
       */
      private com.google.protobuf.ByteString getActionNameBytes() {
        Object ref = actionName_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8((String) ref);
          actionName_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      
      // optional int64 bgColor = 9;
      public static final int BGCOLOR_FIELD_NUMBER = 9;
      /**
       * Presence of bgColor is message bit 0x80, while the builder keeps it at 0x100.
       */
      private long bgColor_;
      public boolean hasBgColor() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public long getBgColor() {
        return bgColor_;
      }
      
      /**
       * Fills the default instance with its defaults: zero numbers, empty strings, ACTIVITY,
       * HotWordExtraInfo's default instance and an empty list. It sets no presence bits, so every
       * has method on the default stays false.
       */
      private void initFields() {
        color_ = 0L;
        pic_ = "";
        name_ = "";
        type_ = com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Type.ACTIVITY;
        // Reading HotWordExtraInfo's default here initializes that class first if it has not been
        // loaded yet.
        hotWordExtraInfo_ = com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo.getDefaultInstance();
        subCategory_ = java.util.Collections.emptyList();
        uid_ = "";
        actionName_ = "";
        bgColor_ = 0L;
      }
      
      /**
       * Merges the bytes into a fresh builder and finishes through buildParsed, so malformed data
       * and a result that fails isInitialized both surface as InvalidProtocolBufferException.
       */
      public static com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
      }
      /**
       * Same as the plain ByteString overload, with a registry passed to the merge for any
       * extensions found in the data.
       */
      public static com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                 .buildParsed();
      }
      /**
       * Parses a whole byte array as exactly one Category; trailing data belonging to another
       * message would be read as part of this one.
       */
      public static com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
      }
      /**
       * Byte-array parse with an extension registry; the result is checked the same way by
       * buildParsed.
       */
      public static com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                 .buildParsed();
      }
      /**
       * Reads the stream to its end as one message; use parseDelimitedFrom when several messages
       * share a stream.
       */
      public static com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
      }
      /**
       * Stream parse with an extension registry, reading to the end of the stream.
       */
      public static com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                 .buildParsed();
      }
      /**
       * Reads a varint length prefix and then that many bytes; returns null instead of throwing
       * when the stream is already at its end, so a reading loop can stop on null.
       */
      public static com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input)) {
          return builder.buildParsed();
        } else {
          return null;
        }
      }
      /**
       * Delimited read with an extension registry; null again signals a stream with no further
       * message.
       */
      public static com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category parseDelimitedFrom(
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
       * Lets a caller reuse one CodedInputStream it already holds; the result is still checked by
       * buildParsed.
       */
      public static com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
      }
      /**
       * Coded-stream parse with an extension registry.
       */
      public static com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                 .buildParsed();
      }
      
      /**
       * Each call returns a new, empty, independent builder.
       */
      public static Builder newBuilder() { return Builder.create(); }
      public Builder newBuilderForType() { return newBuilder(); }
      /**
       * Starts from a copy of prototype's set fields through mergeFrom; repeated entries are
       * appended to the fresh builder's empty lists, so the result matches the prototype.
       */
      public static Builder newBuilder(com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      /**
       * Changes to the returned builder leave this message as it is, because the builder copies
       * any list before its first write.
       */
      public Builder toBuilder() { return newBuilder(this); }
      
      /**
       * Used by the protobuf runtime when a Category is edited as a child of another builder; the
       * parent link lets onChanged in the child mark the parent as changed.
       */
      @java.lang.Override
      protected Builder newBuilderForType(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      /**
       * Mutable counterpart of Category. Each message-typed field lives in a plain member until
       * its field builder is requested; from then on it lives only inside that SingleFieldBuilder
       * or RepeatedFieldBuilder, and every accessor below checks which of the two modes is active.
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessage.Builder<Builder>
         implements com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
          return com.evrovan.map.protos.NearSearchWordMessage.internal_static_protos_ServiceResult_Category_descriptor;
        }
        
        protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return com.evrovan.map.protos.NearSearchWordMessage.internal_static_protos_ServiceResult_Category_fieldAccessorTable;
        }
        
        // Construct using com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }
        
        private Builder(BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        /**
         * When the runtime's alwaysUseFieldBuilders flag is set, creates both nested field
         * builders at once so this builder never uses plain-member mode; otherwise they are
         * created on first demand.
         */
        private void maybeForceBuilderInitialization() {
          if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
            getHotWordExtraInfoFieldBuilder();
            getSubCategoryFieldBuilder();
          }
        }
        private static Builder create() {
          return new Builder();
        }
        
        /**
         * Resets every field and its bit. For hotWordExtraInfo and subCategory the reset goes
         * through the field builder when one exists, since the plain member is null in that mode.
         */
        public Builder clear() {
          super.clear();
          color_ = 0L;
          bitField0_ = (bitField0_ & ~0x00000001);
          pic_ = "";
          bitField0_ = (bitField0_ & ~0x00000002);
          name_ = "";
          bitField0_ = (bitField0_ & ~0x00000004);
          type_ = com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Type.ACTIVITY;
          bitField0_ = (bitField0_ & ~0x00000008);
          if (hotWordExtraInfoBuilder_ == null) {
            hotWordExtraInfo_ = com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo.getDefaultInstance();
          } else {
            hotWordExtraInfoBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000010);
          if (subCategoryBuilder_ == null) {
            subCategory_ = java.util.Collections.emptyList();
            // In the builder, bit 0x20 records that subCategory_ is a private mutable copy;
            // returning to the shared empty list must clear it so the next add copies first.
            bitField0_ = (bitField0_ & ~0x00000020);
          } else {
            subCategoryBuilder_.clear();
          }
          uid_ = "";
          bitField0_ = (bitField0_ & ~0x00000040);
          actionName_ = "";
          bitField0_ = (bitField0_ & ~0x00000080);
          bgColor_ = 0L;
          // bgColor uses builder bit 0x100, one higher than in the message, because the builder
          // spends 0x20 on subCategory ownership.
          bitField0_ = (bitField0_ & ~0x00000100);
          return this;
        }
        
        /**
         * Copies by building a partial message and merging it into a fresh builder, so the clone
         * and this builder share no mutable list.
         */
        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }
        
        public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          return com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.getDescriptor();
        }
        
        public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category getDefaultInstanceForType() {
          return com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.getDefaultInstance();
        }
        
        /**
         * Throws the unchecked UninitializedMessageException when isInitialized is false, for
         * example when name was never set; use buildPartial to get the message without that check.
         */
        public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category build() {
          com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }
        
        /**
         * Called only by the static parse methods; it turns the unchecked uninitialized error into
         * the checked InvalidProtocolBufferException that parse callers already handle.
         */
        private com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category buildParsed()
            throws com.google.protobuf.InvalidProtocolBufferException {
          com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(
              result).asInvalidProtocolBufferException();
          }
          return result;
        }
        
        /**
         * Copies each value into a new Category and rebuilds the presence bits in message layout:
         * the first five bits pass through unchanged, and builder bits 0x40, 0x80 and 0x100 move
         * down to 0x20, 0x40 and 0x80. For example, builder bits 0x1C4 (name, uid, actionName,
         * bgColor) give message bits 0x04 | 0x20 | 0x40 | 0x80 = 0xE4.
         */
        public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category buildPartial() {
          com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category result = new com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category(this);
          // The presence checks read this snapshot; the subCategory step below edits the live
          // bitField0_ as it freezes the list.
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          result.color_ = color_;
          if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
          }
          // Copies the reference whether it is a String or a ByteString; both types are immutable,
          // so later builder changes only replace the builder's own reference.
          result.pic_ = pic_;
          if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
          }
          result.name_ = name_;
          if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
          }
          result.type_ = type_;
          if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
            to_bitField0_ |= 0x00000010;
          }
          // In field-builder mode the plain member is null, so the value has to come from the
          // field builder's build().
          if (hotWordExtraInfoBuilder_ == null) {
            result.hotWordExtraInfo_ = hotWordExtraInfo_;
          } else {
            result.hotWordExtraInfo_ = hotWordExtraInfoBuilder_.build();
          }
          // Freezes the builder's private list and drops its ownership bit, so the message and the
          // builder share one unmodifiable list until the builder writes again, when
          // ensureSubCategoryIsMutable makes a fresh copy.
          if (subCategoryBuilder_ == null) {
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
              subCategory_ = java.util.Collections.unmodifiableList(subCategory_);
              bitField0_ = (bitField0_ & ~0x00000020);
            }
            result.subCategory_ = subCategory_;
          } else {
            // In field-builder mode each child builder is built here, so an unfinished child
            // surfaces when this Category is built.
            result.subCategory_ = subCategoryBuilder_.build();
          }
          // Builder bit 0x40 for uid becomes message bit 0x20, the slot the message does not need
          // for subCategory.
          if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
            to_bitField0_ |= 0x00000020;
          }
          result.uid_ = uid_;
          if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
            to_bitField0_ |= 0x00000040;
          }
          result.actionName_ = actionName_;
          if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
            to_bitField0_ |= 0x00000080;
          }
          result.bgColor_ = bgColor_;
          // Assigned once, after every field, so the message's bits reflect exactly the fields set
          // in the builder at this moment.
          result.bitField0_ = to_bitField0_;
          // Marks the builder clean in the base class; the next onChanged call then reports the
          // change to a parent builder, if any.
          onBuilt();
          return result;
        }
        
        /**
         * Builder layout: 0x01 color, 0x02 pic, 0x04 name, 0x08 type, 0x10 hotWordExtraInfo, 0x20
         * subCategory list is privately owned, 0x40 uid, 0x80 actionName, 0x100 bgColor.
         */
        private int bitField0_;
        
        // optional int64 color = 1;
        private long color_ ;
        public boolean hasColor() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public long getColor() {
          return color_;
        }
        /**
         * Sets the bit even for 0, so hasColor becomes true and an explicit zero stays distinct
         * from absence.
         */
        public Builder setColor(long value) {
          bitField0_ |= 0x00000001;
          color_ = value;
          onChanged();
          return this;
        }
        /**
         * Clears the bit and restores 0, so the built message will report color as absent.
         */
        public Builder clearColor() {
          bitField0_ = (bitField0_ & ~0x00000001);
          color_ = 0L;
          onChanged();
          return this;
        }
        
        // optional string pic = 2;
        private Object pic_ = "";
        public boolean hasPic() {
          return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * Unlike the message getter, it caches the decoded String even when the bytes are invalid
         * UTF-8, so the bytes are replaced by their decoded form.
         */
        public String getPic() {
          Object ref = pic_;
          if (!(ref instanceof String)) {
            String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
            pic_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        /**
         * Rejects null with NullPointerException before touching the bit, so a failed call leaves
         * the builder unchanged.
         */
        public Builder setPic(String value) {
          if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
          pic_ = value;
          onChanged();
          return this;
        }
        /**
         * Resets from the default instance's value, which initFields made the empty string.
         */
        public Builder clearPic() {
          bitField0_ = (bitField0_ & ~0x00000002);
          pic_ = getDefaultInstance().getPic();
          onChanged();
          return this;
        }
        /**
         * Package-private: stores raw bytes as given; they become a String only when getPic is
         * first called.
         */
        void setPic(com.google.protobuf.ByteString value) {
          bitField0_ |= 0x00000002;
          pic_ = value;
          onChanged();
        }
        
        // required string name = 3;
        private Object name_ = "";
        public boolean hasName() {
          return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public String getName() {
          Object ref = name_;
          if (!(ref instanceof String)) {
            String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
            name_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        /**
         * Setting name is what lets build() pass the required-field check for this Category.
         */
        public Builder setName(String value) {
          if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
          name_ = value;
          onChanged();
          return this;
        }
        /**
         * After this, build() fails again until name is set, while buildPartial still returns a
         * message.
         */
        public Builder clearName() {
          bitField0_ = (bitField0_ & ~0x00000004);
          name_ = getDefaultInstance().getName();
          onChanged();
          return this;
        }
        /**
         * Package-private byte form of setName; the bytes are decoded by getName on first read.
         */
        void setName(com.google.protobuf.ByteString value) {
          bitField0_ |= 0x00000004;
          name_ = value;
          onChanged();
        }
        
        // optional .protos.ServiceResult.Category.Type type = 4;
        private com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Type type_ = com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Type.ACTIVITY;
        public boolean hasType() {
          return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Type getType() {
          return type_;
        }
        /**
         * null is rejected; to go back to ACTIVITY and mark type absent, use clearType instead.
         */
        public Builder setType(com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Type value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000008;
          type_ = value;
          onChanged();
          return this;
        }
        /**
         * Restores ACTIVITY and clears bit 0x08, so the value read back is unchanged if it was
         * ACTIVITY but hasType turns false.
         */
        public Builder clearType() {
          bitField0_ = (bitField0_ & ~0x00000008);
          type_ = com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Type.ACTIVITY;
          onChanged();
          return this;
        }
        
        // optional .protos.ServiceResult.HotWordExtraInfo hotWordExtraInfo = 5;
        private com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo hotWordExtraInfo_ = com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo.getDefaultInstance();
        /**
         * Null until getHotWordExtraInfoFieldBuilder runs; once created, hotWordExtraInfo_ is set
         * to null and the field's value lives only here.
         */
        private com.google.protobuf.SingleFieldBuilder<
            com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo.Builder, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfoOrBuilder> hotWordExtraInfoBuilder_;
        public boolean hasHotWordExtraInfo() {
          return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        /**
         * Returns the plain value, or asks the field builder for its current message in builder
         * mode.
         */
        public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo getHotWordExtraInfo() {
          if (hotWordExtraInfoBuilder_ == null) {
            return hotWordExtraInfo_;
          } else {
            return hotWordExtraInfoBuilder_.getMessage();
          }
        }
        /**
         * Replaces the whole value and sets bit 0x10; in plain mode a null value is rejected
         * before anything changes.
         */
        public Builder setHotWordExtraInfo(com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo value) {
          if (hotWordExtraInfoBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            hotWordExtraInfo_ = value;
            onChanged();
          } else {
            hotWordExtraInfoBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000010;
          return this;
        }
        /**
         * Stores a message built from builderForValue at call time; later edits to that builder do
         * not reach this one.
         */
        public Builder setHotWordExtraInfo(
            com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo.Builder builderForValue) {
          if (hotWordExtraInfoBuilder_ == null) {
            hotWordExtraInfo_ = builderForValue.build();
            onChanged();
          } else {
            hotWordExtraInfoBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000010;
          return this;
        }
        /**
         * If a non-default value is already set, fields present in value overwrite their
         * counterparts and the rest stay: an existing webUrl merged with a value setting only
         * urlTxt keeps webUrl and gains urlTxt. Otherwise value is taken as it is; the identity
         * check against the default instance avoids copying when nothing was there.
         */
        public Builder mergeHotWordExtraInfo(com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo value) {
          if (hotWordExtraInfoBuilder_ == null) {
            if (((bitField0_ & 0x00000010) == 0x00000010) &&
                hotWordExtraInfo_ != com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo.getDefaultInstance()) {
              hotWordExtraInfo_ =
                com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo.newBuilder(hotWordExtraInfo_).mergeFrom(value).buildPartial();
            } else {
              hotWordExtraInfo_ = value;
            }
            onChanged();
          } else {
            hotWordExtraInfoBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000010;
          return this;
        }
        /**
         * Restores the default instance, or clears the nested builder in builder mode, and drops
         * bit 0x10.
         */
        public Builder clearHotWordExtraInfo() {
          if (hotWordExtraInfoBuilder_ == null) {
            hotWordExtraInfo_ = com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo.getDefaultInstance();
            onChanged();
          } else {
            hotWordExtraInfoBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000010);
          return this;
        }
        /**
         * Marks the field present before any edit and switches it to builder mode for good; edits
         * through the returned builder show up in this builder's next build.
         */
        public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo.Builder getHotWordExtraInfoBuilder() {
          bitField0_ |= 0x00000010;
          onChanged();
          return getHotWordExtraInfoFieldBuilder().getBuilder();
        }
        /**
         * Avoids building a message: in builder mode it returns the live nested builder view.
         */
        public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfoOrBuilder getHotWordExtraInfoOrBuilder() {
          if (hotWordExtraInfoBuilder_ != null) {
            return hotWordExtraInfoBuilder_.getMessageOrBuilder();
          } else {
            return hotWordExtraInfo_;
          }
        }
        /**
         * Creates the SingleFieldBuilder from the current value with this builder as parent, then
         * nulls the plain member so no code reads a stale copy; every accessor above branches on
         * whether this has happened.
         */
        private com.google.protobuf.SingleFieldBuilder<
            com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo.Builder, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfoOrBuilder> 
            getHotWordExtraInfoFieldBuilder() {
          if (hotWordExtraInfoBuilder_ == null) {
            hotWordExtraInfoBuilder_ = new com.google.protobuf.SingleFieldBuilder<
                com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo.Builder, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfoOrBuilder>(
                    hotWordExtraInfo_,
                    getParentForChildren(),
                    isClean());
            hotWordExtraInfo_ = null;
          }
          return hotWordExtraInfoBuilder_;
        }
        
        // repeated .protos.ServiceResult.Category subCategory = 6;
        private java.util.List<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category> subCategory_ =
          java.util.Collections.emptyList();
        /**
         * Copy-on-write: the list may be the shared empty list or the unmodifiable list already
         * handed to a built message, so the first write copies it into a new ArrayList and sets
         * bit 0x20, and later writes reuse that copy.
         */
        private void ensureSubCategoryIsMutable() {
          if (!((bitField0_ & 0x00000020) == 0x00000020)) {
            subCategory_ = new java.util.ArrayList<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category>(subCategory_);
            bitField0_ |= 0x00000020;
           }
        }
        
        /**
         * Null until getSubCategoryFieldBuilder runs; from then on subCategory_ is null and all
         * list operations go through this.
         */
        private com.google.protobuf.RepeatedFieldBuilder<
            com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder> subCategoryBuilder_;
        
        /**
         * Returns a read-only view rather than a copy, so callers cannot change the builder
         * through it.
         */
        public java.util.List<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category> getSubCategoryList() {
          if (subCategoryBuilder_ == null) {
            return java.util.Collections.unmodifiableList(subCategory_);
          } else {
            return subCategoryBuilder_.getMessageList();
          }
        }
        /**
         * Reads the size from whichever holder is active, the plain list or the field builder.
         */
        public int getSubCategoryCount() {
          if (subCategoryBuilder_ == null) {
            return subCategory_.size();
          } else {
            return subCategoryBuilder_.getCount();
          }
        }
        public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category getSubCategory(int index) {
          if (subCategoryBuilder_ == null) {
            return subCategory_.get(index);
          } else {
            return subCategoryBuilder_.getMessage(index);
          }
        }
        /**
         * Replaces the entry at index; the index must already exist, since List.set throws
         * IndexOutOfBoundsException otherwise.
         */
        public Builder setSubCategory(
            int index, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category value) {
          if (subCategoryBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureSubCategoryIsMutable();
            subCategory_.set(index, value);
            onChanged();
          } else {
            subCategoryBuilder_.setMessage(index, value);
          }
          return this;
        }
        /**
         * builderForValue.build() runs first and throws if that child fails isInitialized, so an
         * unfinished child cannot be stored.
         */
        public Builder setSubCategory(
            int index, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder builderForValue) {
          if (subCategoryBuilder_ == null) {
            ensureSubCategoryIsMutable();
            subCategory_.set(index, builderForValue.build());
            onChanged();
          } else {
            subCategoryBuilder_.setMessage(index, builderForValue.build());
          }
          return this;
        }
        /**
         * Appends one child; null is rejected in plain mode before the list is copied.
         */
        public Builder addSubCategory(com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category value) {
          if (subCategoryBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureSubCategoryIsMutable();
            subCategory_.add(value);
            onChanged();
          } else {
            subCategoryBuilder_.addMessage(value);
          }
          return this;
        }
        /**
         * index may equal the current count to append at the end; anything larger throws.
         */
        public Builder addSubCategory(
            int index, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category value) {
          if (subCategoryBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureSubCategoryIsMutable();
            subCategory_.add(index, value);
            onChanged();
          } else {
            subCategoryBuilder_.addMessage(index, value);
          }
          return this;
        }
        /**
         * Appends a message built from builderForValue now; later changes to that builder are not
         * seen here.
         */
        public Builder addSubCategory(
            com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder builderForValue) {
          if (subCategoryBuilder_ == null) {
            ensureSubCategoryIsMutable();
            subCategory_.add(builderForValue.build());
            onChanged();
          } else {
            subCategoryBuilder_.addMessage(builderForValue.build());
          }
          return this;
        }
        /**
         * Inserts a built child at index, shifting later entries up by one.
         */
        public Builder addSubCategory(
            int index, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder builderForValue) {
          if (subCategoryBuilder_ == null) {
            ensureSubCategoryIsMutable();
            subCategory_.add(index, builderForValue.build());
            onChanged();
          } else {
            subCategoryBuilder_.addMessage(index, builderForValue.build());
          }
          return this;
        }
        /**
         * Appends in iteration order; in plain mode the list is first made private so a list
         * shared with a built message is not changed.
         */
        public Builder addAllSubCategory(
            Iterable<? extends com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category> values) {
          if (subCategoryBuilder_ == null) {
            ensureSubCategoryIsMutable();
            super.addAll(values, subCategory_);
            onChanged();
          } else {
            subCategoryBuilder_.addAllMessages(values);
          }
          return this;
        }
        /**
         * In plain mode it also drops ownership bit 0x20, since the list goes back to the shared
         * empty list.
         */
        public Builder clearSubCategory() {
          if (subCategoryBuilder_ == null) {
            subCategory_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000020);
            onChanged();
          } else {
            subCategoryBuilder_.clear();
          }
          return this;
        }
        /**
         * Copies first when the list is shared, so removing from a list still held by a built
         * message leaves that message untouched.
         */
        public Builder removeSubCategory(int index) {
          if (subCategoryBuilder_ == null) {
            ensureSubCategoryIsMutable();
            subCategory_.remove(index);
            onChanged();
          } else {
            subCategoryBuilder_.remove(index);
          }
          return this;
        }
        /**
         * Switches subCategory to builder mode permanently; the returned child builder edits the
         * entry in place.
         */
        public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder getSubCategoryBuilder(
            int index) {
          return getSubCategoryFieldBuilder().getBuilder(index);
        }
        /**
         * Returns the stored message in plain mode, or a builder-backed view in builder mode,
         * without building anything.
         */
        public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder getSubCategoryOrBuilder(
            int index) {
          if (subCategoryBuilder_ == null) {
            return subCategory_.get(index);  } else {
            return subCategoryBuilder_.getMessageOrBuilder(index);
          }
        }
        /**
         * In plain mode this is the same read-only view as getSubCategoryList.
         */
        public java.util.List<? extends com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder> 
             getSubCategoryOrBuilderList() {
          if (subCategoryBuilder_ != null) {
            return subCategoryBuilder_.getMessageOrBuilderList();
          } else {
            return java.util.Collections.unmodifiableList(subCategory_);
          }
        }
        /**
         * Appends a new entry that starts as Category's default instance, with no field set, and
         * returns its builder for filling in.
         */
        public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder addSubCategoryBuilder() {
          return getSubCategoryFieldBuilder().addBuilder(
              com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.getDefaultInstance());
        }
        /**
         * Inserts a default entry at index and returns its builder; later entries shift up.
         */
        public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder addSubCategoryBuilder(
            int index) {
          return getSubCategoryFieldBuilder().addBuilder(
              index, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.getDefaultInstance());
        }
        /**
         * Returns builders for every entry, which forces builder mode for the whole list.
         */
        public java.util.List<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder> 
             getSubCategoryBuilderList() {
          return getSubCategoryFieldBuilder().getBuilderList();
        }
        /**
         * Hands the current list and whether this builder owns it (bit 0x20) to the
         * RepeatedFieldBuilder, which copies a list it does not own before changing it, then nulls
         * subCategory_.
         */
        private com.google.protobuf.RepeatedFieldBuilder<
            com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder> 
            getSubCategoryFieldBuilder() {
          if (subCategoryBuilder_ == null) {
            subCategoryBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
                com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder>(
                    subCategory_,
                    ((bitField0_ & 0x00000020) == 0x00000020),
                    getParentForChildren(),
                    isClean());
            subCategory_ = null;
          }
          return subCategoryBuilder_;
        }
        
        // optional string uid = 7;
        private Object uid_ = "";
        public boolean hasUid() {
          return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        public String getUid() {
          Object ref = uid_;
          if (!(ref instanceof String)) {
            String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
            uid_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        /**
         * Null is rejected; a successful call sets builder bit 0x40, which becomes message bit
         * 0x20 when built.
         */
        public Builder setUid(String value) {
          if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
          uid_ = value;
          onChanged();
          return this;
        }
        /**
         * Clears bit 0x40 and restores the empty string from the default instance.
         */
        public Builder clearUid() {
          bitField0_ = (bitField0_ & ~0x00000040);
          uid_ = getDefaultInstance().getUid();
          onChanged();
          return this;
        }
        /**
         * Package-private byte form; decoded on the first getUid call.
         */
        void setUid(com.google.protobuf.ByteString value) {
          bitField0_ |= 0x00000040;
          uid_ = value;
          onChanged();
        }
        
        // optional string actionName = 8;
        private Object actionName_ = "";
        public boolean hasActionName() {
          return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        /**
         * Converts stored bytes to a String and keeps the String for later reads.
         */
        public String getActionName() {
          Object ref = actionName_;
          if (!(ref instanceof String)) {
            String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
            actionName_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        /**
         * Sets builder bit 0x80, which buildPartial moves to message bit 0x40.
         */
        public Builder setActionName(String value) {
          if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
          actionName_ = value;
          onChanged();
          return this;
        }
        /**
         * Clears bit 0x80 and restores the empty string.
         */
        public Builder clearActionName() {
          bitField0_ = (bitField0_ & ~0x00000080);
          actionName_ = getDefaultInstance().getActionName();
          onChanged();
          return this;
        }
        /**
         * Package-private byte form of setActionName.
         */
        void setActionName(com.google.protobuf.ByteString value) {
          bitField0_ |= 0x00000080;
          actionName_ = value;
          onChanged();
        }
        
        // optional int64 bgColor = 9;
        private long bgColor_ ;
        public boolean hasBgColor() {
          return ((bitField0_ & 0x00000100) == 0x00000100);
        }
        public long getBgColor() {
          return bgColor_;
        }
        /**
         * Uses builder bit 0x100, which buildPartial moves to message bit 0x80.
         */
        public Builder setBgColor(long value) {
          bitField0_ |= 0x00000100;
          bgColor_ = value;
          onChanged();
          return this;
        }
        /**
         * Clears bit 0x100 and resets bgColor to 0.
         */
        public Builder clearBgColor() {
          bitField0_ = (bitField0_ & ~0x00000100);
          bgColor_ = 0L;
          onChanged();
          return this;
        }
        
        // @@protoc_insertion_point(builder_scope:protos.ServiceResult.Category)
      }
      
      static {
        // Built with the noInit constructor so no builder is needed, then filled by initFields; it
        // runs when Category is first used.
        defaultInstance = new Category(true);
        defaultInstance.initFields();
      }
      
      // @@protoc_insertion_point(class_scope:protos.ServiceResult.Category)
    }
    
    /**
     * Read-only view of the five extra fields; every getter returns the empty string or 0 when its
     * field is absent.
     */
    public interface HotWordExtraInfoOrBuilder
        extends com.google.protobuf.MessageOrBuilder {
      
      // optional string webUrl = 1;
      boolean hasWebUrl();
      String getWebUrl();
      
      // optional string localPageId = 2;
      boolean hasLocalPageId();
      String getLocalPageId();
      
      // optional string urlTxt = 3;
      boolean hasUrlTxt();
      String getUrlTxt();
      
      // optional string inputTxt = 4;
      boolean hasInputTxt();
      String getInputTxt();
      
      // optional int64 extraColor = 5;
      boolean hasExtraColor();
      long getExtraColor();
    }
    /**
     * Flat message of four strings and one long with no nested or repeated fields, so its builder
     * has no field-builder mode and copies presence bits one for one.
     */
    public static final class HotWordExtraInfo extends
        com.google.protobuf.GeneratedMessage
        implements HotWordExtraInfoOrBuilder {
      // Use HotWordExtraInfo.newBuilder() to construct.
      private HotWordExtraInfo(Builder builder) {
        super(builder);
      }
      /**
       * Used only to create the default instance before initFields runs.
       */
      private HotWordExtraInfo(boolean noInit) {}
      
      /**
       * Shared default that Category uses for an unset hotWordExtraInfo and that
       * mergeHotWordExtraInfo compares against by identity.
       */
      private static final HotWordExtraInfo defaultInstance;
      public static HotWordExtraInfo getDefaultInstance() {
        return defaultInstance;
      }
      
      public HotWordExtraInfo getDefaultInstanceForType() {
        return defaultInstance;
      }
      
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        // Returns the second nested type of the ServiceResult descriptor, as stored by the outer
        // assigner.
        return com.evrovan.map.protos.NearSearchWordMessage.internal_static_protos_ServiceResult_HotWordExtraInfo_descriptor;
      }
      
      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.evrovan.map.protos.NearSearchWordMessage.internal_static_protos_ServiceResult_HotWordExtraInfo_fieldAccessorTable;
      }
      
      /**
       * Presence bits 0x01 webUrl, 0x02 localPageId, 0x04 urlTxt, 0x08 inputTxt, 0x10 extraColor;
       * the builder uses the same layout.
       */
      private int bitField0_;
      // optional string webUrl = 1;
      public static final int WEBURL_FIELD_NUMBER = 1;
      /**
       * Holds a String or a ByteString; the accessors below convert between them lazily.
       */
      private Object webUrl_;
      public boolean hasWebUrl() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * Decodes stored bytes and caches the String only if the bytes are valid UTF-8, as the
       * Category string getters do.
       */
      public String getWebUrl() {
        Object ref = webUrl_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          com.google.protobuf.ByteString bs = 
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          if (com.google.protobuf.Internal.isValidUtf8(bs)) {
            webUrl_ = s;
          }
          return s;
        }
      }
      /**
       * Encodes a String once and caches the ByteString in webUrl_.
       */
      private com.google.protobuf.ByteString getWebUrlBytes() {
        Object ref = webUrl_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8((String) ref);
          webUrl_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      
      // optional string localPageId = 2;
      public static final int LOCALPAGEID_FIELD_NUMBER = 2;
      private Object localPageId_;
      public boolean hasLocalPageId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Returns the empty string when localPageId is absent; bytes are decoded lazily as for
       * webUrl.
       */
      public String getLocalPageId() {
        Object ref = localPageId_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          com.google.protobuf.ByteString bs = 
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          if (com.google.protobuf.Internal.isValidUtf8(bs)) {
            localPageId_ = s;
          }
          return s;
        }
      }
      /**
       * Caches the UTF-8 bytes of localPageId after the first call.
       */
      private com.google.protobuf.ByteString getLocalPageIdBytes() {
        Object ref = localPageId_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8((String) ref);
          localPageId_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      
      // optional string urlTxt = 3;
      public static final int URLTXT_FIELD_NUMBER = 3;
      private Object urlTxt_;
      public boolean hasUrlTxt() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * Same lazy decoding rule as the other string fields of this message.
       */
      public String getUrlTxt() {
        Object ref = urlTxt_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          com.google.protobuf.ByteString bs = 
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          if (com.google.protobuf.Internal.isValidUtf8(bs)) {
            urlTxt_ = s;
          }
          return s;
        }
      }
      /**
       * Encodes urlTxt to bytes once and keeps them.
       */
      private com.google.protobuf.ByteString getUrlTxtBytes() {
        Object ref = urlTxt_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8((String) ref);
          urlTxt_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      
      // optional string inputTxt = 4;
      public static final int INPUTTXT_FIELD_NUMBER = 4;
      private Object inputTxt_;
      public boolean hasInputTxt() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * Returns the empty string when inputTxt is absent.
       */
      public String getInputTxt() {
        Object ref = inputTxt_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          com.google.protobuf.ByteString bs = 
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          if (com.google.protobuf.Internal.isValidUtf8(bs)) {
            inputTxt_ = s;
          }
          return s;
        }
      }
      /**
       * Caches the encoded bytes of inputTxt.
       */
      private com.google.protobuf.ByteString getInputTxtBytes() {
        Object ref = inputTxt_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8((String) ref);
          inputTxt_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      
      // optional int64 extraColor = 5;
      public static final int EXTRACOLOR_FIELD_NUMBER = 5;
      private long extraColor_;
      public boolean hasExtraColor() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * Returns 0 when extraColor is absent; hasExtraColor distinguishes an explicit 0.
       */
      public long getExtraColor() {
        return extraColor_;
      }
      
      /**
       * Sets every field of the default instance to the empty string or 0 without touching
       * bitField0_, so all has methods on it are false.
       */
      private void initFields() {
        webUrl_ = "";
        localPageId_ = "";
        urlTxt_ = "";
        inputTxt_ = "";
        extraColor_ = 0L;
      }
      
      /**
       * All fields here are commented as optional, so buildParsed fails only when the bytes
       * themselves cannot be parsed.
       */
      public static com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
      }
      public static com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                 .buildParsed();
      }
      /**
       * Parses a whole byte array as exactly one HotWordExtraInfo.
       */
      public static com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
      }
      public static com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                 .buildParsed();
      }
      /**
       * Reads the stream to its end as one message.
       */
      public static com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
      }
      public static com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                 .buildParsed();
      }
      /**
       * Reads one length-prefixed message, or returns null if the stream has nothing left.
       */
      public static com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input)) {
          return builder.buildParsed();
        } else {
          return null;
        }
      }
      public static com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo parseDelimitedFrom(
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
       * Parses from a coded stream the caller already holds.
       */
      public static com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return newBuilder().mergeFrom(input).buildParsed();
      }
      public static com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                 .buildParsed();
      }
      
      /**
       * Returns a new, empty builder on every call.
       */
      public static Builder newBuilder() { return Builder.create(); }
      public Builder newBuilderForType() { return newBuilder(); }
      /**
       * Copies every set field of prototype into a new builder.
       */
      public static Builder newBuilder(com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      public Builder toBuilder() { return newBuilder(this); }
      
      @java.lang.Override
      protected Builder newBuilderForType(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      /**
       * Mutable counterpart of HotWordExtraInfo with only plain members; each setter sets its
       * presence bit and reports the change through onChanged.
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessage.Builder<Builder>
         implements com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfoOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
          return com.evrovan.map.protos.NearSearchWordMessage.internal_static_protos_ServiceResult_HotWordExtraInfo_descriptor;
        }
        
        protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return com.evrovan.map.protos.NearSearchWordMessage.internal_static_protos_ServiceResult_HotWordExtraInfo_fieldAccessorTable;
        }
        
        // Construct using com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }
        
        private Builder(BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        /**
         * Nothing is created in either case, since this message has no message-typed fields.
         */
        private void maybeForceBuilderInitialization() {
          if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          }
        }
        private static Builder create() {
          return new Builder();
        }
        
        /**
         * Resets the four strings to empty and extraColor to 0, clearing each bit.
         */
        public Builder clear() {
          super.clear();
          webUrl_ = "";
          bitField0_ = (bitField0_ & ~0x00000001);
          localPageId_ = "";
          bitField0_ = (bitField0_ & ~0x00000002);
          urlTxt_ = "";
          bitField0_ = (bitField0_ & ~0x00000004);
          inputTxt_ = "";
          bitField0_ = (bitField0_ & ~0x00000008);
          extraColor_ = 0L;
          bitField0_ = (bitField0_ & ~0x00000010);
          return this;
        }
        
        /**
         * Copies through a partial build, so the clone is independent of this builder.
         */
        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }
        
        public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          return com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo.getDescriptor();
        }
        
        public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo getDefaultInstanceForType() {
          return com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo.getDefaultInstance();
        }
        
        /**
         * Throws the unchecked UninitializedMessageException when isInitialized is false.
         */
        public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo build() {
          com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }
        
        /**
         * Called only by the parse methods, converting the unchecked error into
         * InvalidProtocolBufferException.
         */
        private com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo buildParsed()
            throws com.google.protobuf.InvalidProtocolBufferException {
          com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(
              result).asInvalidProtocolBufferException();
          }
          return result;
        }
        
        /**
         * Bit-for-bit copy because both sides share one layout: for example builder bits 0x11
         * (webUrl and extraColor) produce message bits 0x11.
         */
        public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo buildPartial() {
          com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo result = new com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          result.webUrl_ = webUrl_;
          if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
          }
          result.localPageId_ = localPageId_;
          if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
          }
          result.urlTxt_ = urlTxt_;
          if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
          }
          result.inputTxt_ = inputTxt_;
          if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
            to_bitField0_ |= 0x00000010;
          }
          result.extraColor_ = extraColor_;
          // Assigned after all values are copied, so only fields set in the builder report as
          // present.
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }
        
        /**
         * Builder presence bits, identical in layout to the message's.
         */
        private int bitField0_;
        
        // optional string webUrl = 1;
        private Object webUrl_ = "";
        public boolean hasWebUrl() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * Caches the decoded String unconditionally, unlike the message getter, which keeps
         * invalid bytes as they are.
         */
        public String getWebUrl() {
          Object ref = webUrl_;
          if (!(ref instanceof String)) {
            String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
            webUrl_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        /**
         * Rejects null before changing anything, then sets bit 0x01.
         */
        public Builder setWebUrl(String value) {
          if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
          webUrl_ = value;
          onChanged();
          return this;
        }
        /**
         * Clears bit 0x01 and restores the empty string from the default instance.
         */
        public Builder clearWebUrl() {
          bitField0_ = (bitField0_ & ~0x00000001);
          webUrl_ = getDefaultInstance().getWebUrl();
          onChanged();
          return this;
        }
        /**
         * Package-private byte form; getWebUrl decodes it on first read.
         */
        void setWebUrl(com.google.protobuf.ByteString value) {
          bitField0_ |= 0x00000001;
          webUrl_ = value;
          onChanged();
        }
        
        // optional string localPageId = 2;
        private Object localPageId_ = "";
        public boolean hasLocalPageId() {
          return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public String getLocalPageId() {
          Object ref = localPageId_;
          if (!(ref instanceof String)) {
            String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
            localPageId_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        /**
         * Rejects null, then sets bit 0x02.
         */
        public Builder setLocalPageId(String value) {
          if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
          localPageId_ = value;
          onChanged();
          return this;
        }
        /**
         * Restores the empty string and clears bit 0x02.
         */
        public Builder clearLocalPageId() {
          bitField0_ = (bitField0_ & ~0x00000002);
          localPageId_ = getDefaultInstance().getLocalPageId();
          onChanged();
          return this;
        }
        /**
         * Package-private byte form of setLocalPageId.
         */
        void setLocalPageId(com.google.protobuf.ByteString value) {
          bitField0_ |= 0x00000002;
          localPageId_ = value;
          onChanged();
        }
        
        // optional string urlTxt = 3;
        private Object urlTxt_ = "";
        public boolean hasUrlTxt() {
          return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public String getUrlTxt() {
          Object ref = urlTxt_;
          if (!(ref instanceof String)) {
            String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
            urlTxt_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        /**
         * Rejects null, then sets bit 0x04.
         */
        public Builder setUrlTxt(String value) {
          if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
          urlTxt_ = value;
          onChanged();
          return this;
        }
        /**
         * Restores the empty string and clears bit 0x04.
         */
        public Builder clearUrlTxt() {
          bitField0_ = (bitField0_ & ~0x00000004);
          urlTxt_ = getDefaultInstance().getUrlTxt();
          onChanged();
          return this;
        }
        /**
         * Package-private byte form of setUrlTxt.
         */
        void setUrlTxt(com.google.protobuf.ByteString value) {
          bitField0_ |= 0x00000004;
          urlTxt_ = value;
          onChanged();
        }
        
        // optional string inputTxt = 4;
        private Object inputTxt_ = "";
        public boolean hasInputTxt() {
          return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public String getInputTxt() {
          Object ref = inputTxt_;
          if (!(ref instanceof String)) {
            String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
            inputTxt_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        /**
         * Rejects null, then sets bit 0x08.
         */
        public Builder setInputTxt(String value) {
          if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
          inputTxt_ = value;
          onChanged();
          return this;
        }
        /**
         * Restores the empty string and clears bit 0x08.
         */
        public Builder clearInputTxt() {
          bitField0_ = (bitField0_ & ~0x00000008);
          inputTxt_ = getDefaultInstance().getInputTxt();
          onChanged();
          return this;
        }
        /**
         * Package-private byte form of setInputTxt.
         */
        void setInputTxt(com.google.protobuf.ByteString value) {
          bitField0_ |= 0x00000008;
          inputTxt_ = value;
          onChanged();
        }
        
        // optional int64 extraColor = 5;
        private long extraColor_ ;
        public boolean hasExtraColor() {
          return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        public long getExtraColor() {
          return extraColor_;
        }
        /**
         * Sets bit 0x10 even for 0, so an explicit 0 is kept distinct from absence.
         */
        public Builder setExtraColor(long value) {
          bitField0_ |= 0x00000010;
          extraColor_ = value;
          onChanged();
          return this;
        }
        /**
         * Clears bit 0x10 and resets extraColor to 0.
         */
        public Builder clearExtraColor() {
          bitField0_ = (bitField0_ & ~0x00000010);
          extraColor_ = 0L;
          onChanged();
          return this;
        }
        
        // @@protoc_insertion_point(builder_scope:protos.ServiceResult.HotWordExtraInfo)
      }
      
      static {
        // Creates the shared default without a builder, then fills it through initFields.
        defaultInstance = new HotWordExtraInfo(true);
        defaultInstance.initFields();
      }
      
      // @@protoc_insertion_point(class_scope:protos.ServiceResult.HotWordExtraInfo)
    }
    
    /**
     * Message presence bits: 0x01 ret, 0x02 msg, 0x04 version, 0x08 update. The five category
     * lists have no presence bits, so an empty list is the only sign that none were sent.
     */
    private int bitField0_;
    // optional int32 ret = 1 [default = 0];
    public static final int RET_FIELD_NUMBER = 1;
    private int ret_;
    /**
     * Reads bit 0x01; getRet alone cannot tell an absent ret from 0.
     */
    public boolean hasRet() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getRet() {
      return ret_;
    }
    
    // optional string msg = 2;
    public static final int MSG_FIELD_NUMBER = 2;
    /**
     * String-or-bytes holder for msg, converted lazily by the two accessors below.
     */
    private Object msg_;
    public boolean hasMsg() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Caches the decoded String only when the stored bytes are valid UTF-8; otherwise the bytes
     * stay and are decoded again on the next call.
     */
    public String getMsg() {
      Object ref = msg_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          msg_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes msg once and keeps the ByteString in msg_.
     */
    private com.google.protobuf.ByteString getMsgBytes() {
      Object ref = msg_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        msg_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // optional string version = 3;
    public static final int VERSION_FIELD_NUMBER = 3;
    /**
     * String-or-bytes holder for version.
     */
    private Object version_;
    public boolean hasVersion() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * Returns the empty string when version is absent, decoding stored bytes lazily as getMsg
     * does.
     */
    public String getVersion() {
      Object ref = version_;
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
     * Caches the UTF-8 bytes of version after the first call.
     */
    private com.google.protobuf.ByteString getVersionBytes() {
      Object ref = version_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        version_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // optional bool update = 4 [default = true];
    public static final int UPDATE_FIELD_NUMBER = 4;
    /**
     * True on the default instance, so an unset update reads as true.
     */
    private boolean update_;
    public boolean hasUpdate() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public boolean getUpdate() {
      return update_;
    }
    
    // repeated .protos.ServiceResult.Category nearbyCategory = 5;
    public static final int NEARBYCATEGORY_FIELD_NUMBER = 5;
    /**
     * Set by Builder.buildPartial to an unmodifiable or immutable list, so the getters hand it out
     * without copying.
     */
    private java.util.List<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category> nearbyCategory_;
    public java.util.List<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category> getNearbyCategoryList() {
      return nearbyCategory_;
    }
    public java.util.List<? extends com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder> 
        getNearbyCategoryOrBuilderList() {
      return nearbyCategory_;
    }
    /**
     * Returns 0 when no nearby categories were sent.
     */
    public int getNearbyCategoryCount() {
      return nearbyCategory_.size();
    }
    public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category getNearbyCategory(int index) {
      return nearbyCategory_.get(index);
    }
    public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder getNearbyCategoryOrBuilder(
        int index) {
      return nearbyCategory_.get(index);
    }
    
    // repeated .protos.ServiceResult.Category hotCategory = 6;
    public static final int HOTCATEGORY_FIELD_NUMBER = 6;
    /**
     * Second category list, held the same way as nearbyCategory_.
     */
    private java.util.List<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category> hotCategory_;
    public java.util.List<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category> getHotCategoryList() {
      return hotCategory_;
    }
    public java.util.List<? extends com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder> 
        getHotCategoryOrBuilderList() {
      return hotCategory_;
    }
    /**
     * Returns 0 for an empty hot category list.
     */
    public int getHotCategoryCount() {
      return hotCategory_.size();
    }
    public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category getHotCategory(int index) {
      return hotCategory_.get(index);
    }
    public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder getHotCategoryOrBuilder(
        int index) {
      return hotCategory_.get(index);
    }
    
    // repeated .protos.ServiceResult.Category nearbyBigCategory = 7;
    public static final int NEARBYBIGCATEGORY_FIELD_NUMBER = 7;
    /**
     * Third category list, unmodifiable once built.
     */
    private java.util.List<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category> nearbyBigCategory_;
    public java.util.List<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category> getNearbyBigCategoryList() {
      return nearbyBigCategory_;
    }
    public java.util.List<? extends com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder> 
        getNearbyBigCategoryOrBuilderList() {
      return nearbyBigCategory_;
    }
    /**
     * Returns 0 when the list is empty.
     */
    public int getNearbyBigCategoryCount() {
      return nearbyBigCategory_.size();
    }
    public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category getNearbyBigCategory(int index) {
      return nearbyBigCategory_.get(index);
    }
    public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder getNearbyBigCategoryOrBuilder(
        int index) {
      return nearbyBigCategory_.get(index);
    }
    
    // repeated .protos.ServiceResult.Category inputBigCategory = 8;
    public static final int INPUTBIGCATEGORY_FIELD_NUMBER = 8;
    /**
     * Fourth category list, unmodifiable once built.
     */
    private java.util.List<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category> inputBigCategory_;
    public java.util.List<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category> getInputBigCategoryList() {
      return inputBigCategory_;
    }
    public java.util.List<? extends com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder> 
        getInputBigCategoryOrBuilderList() {
      return inputBigCategory_;
    }
    /**
     * Returns 0 when the list is empty.
     */
    public int getInputBigCategoryCount() {
      return inputBigCategory_.size();
    }
    public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category getInputBigCategory(int index) {
      return inputBigCategory_.get(index);
    }
    public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder getInputBigCategoryOrBuilder(
        int index) {
      return inputBigCategory_.get(index);
    }
    
    // repeated .protos.ServiceResult.Category specialCategory = 9;
    public static final int SPECIALCATEGORY_FIELD_NUMBER = 9;
    /**
     * Fifth category list, unmodifiable once built.
     */
    private java.util.List<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category> specialCategory_;
    public java.util.List<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category> getSpecialCategoryList() {
      return specialCategory_;
    }
    public java.util.List<? extends com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder> 
        getSpecialCategoryOrBuilderList() {
      return specialCategory_;
    }
    /**
     * Returns 0 when the list is empty.
     */
    public int getSpecialCategoryCount() {
      return specialCategory_.size();
    }
    public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category getSpecialCategory(int index) {
      return specialCategory_.get(index);
    }
    public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder getSpecialCategoryOrBuilder(
        int index) {
      return specialCategory_.get(index);
    }
    
    /**
     * Fills the default instance: update_ starts at true, matching its declared default, while ret
     * starts at 0 and every list is the immutable empty list.
     */
    private void initFields() {
      ret_ = 0;
      msg_ = "";
      version_ = "";
      update_ = true;
      nearbyCategory_ = java.util.Collections.emptyList();
      hotCategory_ = java.util.Collections.emptyList();
      nearbyBigCategory_ = java.util.Collections.emptyList();
      inputBigCategory_ = java.util.Collections.emptyList();
      specialCategory_ = java.util.Collections.emptyList();
    }
    
    /**
     * Any failure, whether malformed bytes or a result that fails isInitialized through a nested
     * Category, surfaces as InvalidProtocolBufferException from buildParsed.
     */
    public static com.evrovan.map.protos.NearSearchWordMessage.ServiceResult parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.evrovan.map.protos.NearSearchWordMessage.ServiceResult parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    /**
     * Parses a whole byte array as exactly one ServiceResult.
     */
    public static com.evrovan.map.protos.NearSearchWordMessage.ServiceResult parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.evrovan.map.protos.NearSearchWordMessage.ServiceResult parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    /**
     * Reads the stream to its end as one message, so it cannot pull several results from one
     * stream.
     */
    public static com.evrovan.map.protos.NearSearchWordMessage.ServiceResult parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.evrovan.map.protos.NearSearchWordMessage.ServiceResult parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Reads one length-prefixed ServiceResult, or returns null at the end of the stream, which
     * lets a loop read a sequence of results.
     */
    public static com.evrovan.map.protos.NearSearchWordMessage.ServiceResult parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static com.evrovan.map.protos.NearSearchWordMessage.ServiceResult parseDelimitedFrom(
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
     * Parses from a coded stream the caller already holds, checked by buildParsed.
     */
    public static com.evrovan.map.protos.NearSearchWordMessage.ServiceResult parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.evrovan.map.protos.NearSearchWordMessage.ServiceResult parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    /**
     * Returns a new, empty builder on every call.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies all set fields and list entries of prototype into a fresh builder.
     */
    public static Builder newBuilder(com.evrovan.map.protos.NearSearchWordMessage.ServiceResult prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * The returned builder copies any list before writing, so edits never reach this message.
     */
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Used by the runtime when a ServiceResult is edited inside a parent builder, so changes here
     * can mark the parent as changed.
     */
    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable form of ServiceResult. Scalar and string fields are plain members; each of the five
     * category lists follows the same two-mode scheme as Category.subCategory: a copy-on-write
     * list until its RepeatedFieldBuilder is requested, then only the field builder.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements com.evrovan.map.protos.NearSearchWordMessage.ServiceResultOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.evrovan.map.protos.NearSearchWordMessage.internal_static_protos_ServiceResult_descriptor;
      }
      
      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.evrovan.map.protos.NearSearchWordMessage.internal_static_protos_ServiceResult_fieldAccessorTable;
      }
      
      // Construct using com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the runtime's alwaysUseFieldBuilders flag is set, creates all five list builders at
       * once so no list is ever held as a plain member.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getNearbyCategoryFieldBuilder();
          getHotCategoryFieldBuilder();
          getNearbyBigCategoryFieldBuilder();
          getInputBigCategoryFieldBuilder();
          getSpecialCategoryFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * update resets to true, not false, and bit 0x08 is cleared, so after clear getUpdate is
       * true and hasUpdate is false.
       */
      public Builder clear() {
        super.clear();
        ret_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        msg_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        version_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        update_ = true;
        bitField0_ = (bitField0_ & ~0x00000008);
        if (nearbyCategoryBuilder_ == null) {
          nearbyCategory_ = java.util.Collections.emptyList();
          // Each list bit cleared here is an ownership bit, 0x10 through 0x100 for the five lists
          // in field order, not a presence bit.
          bitField0_ = (bitField0_ & ~0x00000010);
        } else {
          nearbyCategoryBuilder_.clear();
        }
        if (hotCategoryBuilder_ == null) {
          hotCategory_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000020);
        } else {
          hotCategoryBuilder_.clear();
        }
        if (nearbyBigCategoryBuilder_ == null) {
          nearbyBigCategory_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000040);
        } else {
          nearbyBigCategoryBuilder_.clear();
        }
        if (inputBigCategoryBuilder_ == null) {
          inputBigCategory_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000080);
        } else {
          inputBigCategoryBuilder_.clear();
        }
        if (specialCategoryBuilder_ == null) {
          specialCategory_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000100);
        } else {
          specialCategoryBuilder_.clear();
        }
        return this;
      }
      
      /**
       * Copies through a partial build, so the clone shares no mutable list with this builder.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.getDescriptor();
      }
      
      public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult getDefaultInstanceForType() {
        return com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.getDefaultInstance();
      }
      
      /**
       * ServiceResult's own fields are commented as optional, so this throws only when a nested
       * Category fails isInitialized, for example one added without a name.
       */
      public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult build() {
        com.evrovan.map.protos.NearSearchWordMessage.ServiceResult result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Called only by the parse methods, turning the unchecked uninitialized error into
       * InvalidProtocolBufferException.
       */
      private com.evrovan.map.protos.NearSearchWordMessage.ServiceResult buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        com.evrovan.map.protos.NearSearchWordMessage.ServiceResult result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }
      
      /**
       * Unlike Category's builder, bits 0x01 to 0x08 map straight across and the list bits 0x10 to
       * 0x100 are not copied, since the message keeps no presence bits for lists. For example,
       * builder bits 0x1F (all four scalars plus nearbyCategory owned) give message bits 0x0F.
       */
      public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult buildPartial() {
        com.evrovan.map.protos.NearSearchWordMessage.ServiceResult result = new com.evrovan.map.protos.NearSearchWordMessage.ServiceResult(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.ret_ = ret_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.msg_ = msg_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.version_ = version_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.update_ = update_;
        // Each list is frozen and its ownership bit dropped, so the built message and this builder
        // share it until the next write here copies it.
        if (nearbyCategoryBuilder_ == null) {
          if (((bitField0_ & 0x00000010) == 0x00000010)) {
            nearbyCategory_ = java.util.Collections.unmodifiableList(nearbyCategory_);
            bitField0_ = (bitField0_ & ~0x00000010);
          }
          result.nearbyCategory_ = nearbyCategory_;
        } else {
          // In builder mode every entry builder is built now, so an unfinished Category surfaces
          // at this point.
          result.nearbyCategory_ = nearbyCategoryBuilder_.build();
        }
        if (hotCategoryBuilder_ == null) {
          if (((bitField0_ & 0x00000020) == 0x00000020)) {
            hotCategory_ = java.util.Collections.unmodifiableList(hotCategory_);
            bitField0_ = (bitField0_ & ~0x00000020);
          }
          result.hotCategory_ = hotCategory_;
        } else {
          result.hotCategory_ = hotCategoryBuilder_.build();
        }
        if (nearbyBigCategoryBuilder_ == null) {
          if (((bitField0_ & 0x00000040) == 0x00000040)) {
            nearbyBigCategory_ = java.util.Collections.unmodifiableList(nearbyBigCategory_);
            bitField0_ = (bitField0_ & ~0x00000040);
          }
          result.nearbyBigCategory_ = nearbyBigCategory_;
        } else {
          result.nearbyBigCategory_ = nearbyBigCategoryBuilder_.build();
        }
        if (inputBigCategoryBuilder_ == null) {
          if (((bitField0_ & 0x00000080) == 0x00000080)) {
            inputBigCategory_ = java.util.Collections.unmodifiableList(inputBigCategory_);
            bitField0_ = (bitField0_ & ~0x00000080);
          }
          result.inputBigCategory_ = inputBigCategory_;
        } else {
          result.inputBigCategory_ = inputBigCategoryBuilder_.build();
        }
        if (specialCategoryBuilder_ == null) {
          if (((bitField0_ & 0x00000100) == 0x00000100)) {
            specialCategory_ = java.util.Collections.unmodifiableList(specialCategory_);
            bitField0_ = (bitField0_ & ~0x00000100);
          }
          result.specialCategory_ = specialCategory_;
        } else {
          result.specialCategory_ = specialCategoryBuilder_.build();
        }
        // Assigned after all fields, carrying only the four scalar bits.
        result.bitField0_ = to_bitField0_;
        // Marks the builder clean, so the next change is reported to a parent builder if there is
        // one.
        onBuilt();
        return result;
      }
      
      /**
       * Builder bits: 0x01 ret, 0x02 msg, 0x04 version, 0x08 update, then ownership bits 0x10
       * nearbyCategory, 0x20 hotCategory, 0x40 nearbyBigCategory, 0x80 inputBigCategory, 0x100
       * specialCategory.
       */
      private int bitField0_;
      
      // optional int32 ret = 1 [default = 0];
      private int ret_ ;
      public boolean hasRet() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getRet() {
        return ret_;
      }
      /**
       * Sets bit 0x01 even for 0, so an explicit zero reads as present.
       */
      public Builder setRet(int value) {
        bitField0_ |= 0x00000001;
        ret_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears bit 0x01 and resets ret to 0.
       */
      public Builder clearRet() {
        bitField0_ = (bitField0_ & ~0x00000001);
        ret_ = 0;
        onChanged();
        return this;
      }
      
      // optional string msg = 2;
      private Object msg_ = "";
      public boolean hasMsg() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Caches the decoded String even for invalid UTF-8 bytes, unlike the message getter.
       */
      public String getMsg() {
        Object ref = msg_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          msg_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Rejects null before changing anything, then sets bit 0x02.
       */
      public Builder setMsg(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        msg_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears bit 0x02 and restores the empty string from the default instance.
       */
      public Builder clearMsg() {
        bitField0_ = (bitField0_ & ~0x00000002);
        msg_ = getDefaultInstance().getMsg();
        onChanged();
        return this;
      }
      /**
       * Package-private byte form; decoded on the first getMsg call.
       */
      void setMsg(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000002;
        msg_ = value;
        onChanged();
      }
      
      // optional string version = 3;
      private Object version_ = "";
      public boolean hasVersion() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public String getVersion() {
        Object ref = version_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          version_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Rejects null before changing anything, then sets bit 0x04.
       */
      public Builder setVersion(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        version_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears bit 0x04 and restores the empty string.
       */
      public Builder clearVersion() {
        bitField0_ = (bitField0_ & ~0x00000004);
        version_ = getDefaultInstance().getVersion();
        onChanged();
        return this;
      }
      /**
       * Package-private byte form of setVersion.
       */
      void setVersion(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000004;
        version_ = value;
        onChanged();
      }
      
      // optional bool update = 4 [default = true];
      private boolean update_ = true;
      public boolean hasUpdate() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public boolean getUpdate() {
        return update_;
      }
      /**
       * Setting false is the only way to make getUpdate return false; setting true marks presence
       * without changing the value readers see.
       */
      public Builder setUpdate(boolean value) {
        bitField0_ |= 0x00000008;
        update_ = value;
        onChanged();
        return this;
      }
      /**
       * Restores true, the declared default, rather than false.
       */
      public Builder clearUpdate() {
        bitField0_ = (bitField0_ & ~0x00000008);
        update_ = true;
        onChanged();
        return this;
      }
      
      // repeated .protos.ServiceResult.Category nearbyCategory = 5;
      private java.util.List<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category> nearbyCategory_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write guard for the first list: the first write copies the shared or frozen list
       * into a new ArrayList and sets bit 0x10.
       */
      private void ensureNearbyCategoryIsMutable() {
        if (!((bitField0_ & 0x00000010) == 0x00000010)) {
          nearbyCategory_ = new java.util.ArrayList<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category>(nearbyCategory_);
          bitField0_ |= 0x00000010;
         }
      }
      
      /**
       * Null until getNearbyCategoryFieldBuilder runs; after that nearbyCategory_ is null and this
       * holds the entries.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder> nearbyCategoryBuilder_;
      
      /**
       * Returns a read-only view, so callers cannot edit the builder through the returned list.
       */
      public java.util.List<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category> getNearbyCategoryList() {
        if (nearbyCategoryBuilder_ == null) {
          return java.util.Collections.unmodifiableList(nearbyCategory_);
        } else {
          return nearbyCategoryBuilder_.getMessageList();
        }
      }
      public int getNearbyCategoryCount() {
        if (nearbyCategoryBuilder_ == null) {
          return nearbyCategory_.size();
        } else {
          return nearbyCategoryBuilder_.getCount();
        }
      }
      /**
       * Throws IndexOutOfBoundsException for an index outside the current list.
       */
      public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category getNearbyCategory(int index) {
        if (nearbyCategoryBuilder_ == null) {
          return nearbyCategory_.get(index);
        } else {
          return nearbyCategoryBuilder_.getMessage(index);
        }
      }
      /**
       * Replaces an existing entry; null is rejected in plain mode before the list is copied.
       */
      public Builder setNearbyCategory(
          int index, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category value) {
        if (nearbyCategoryBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureNearbyCategoryIsMutable();
          nearbyCategory_.set(index, value);
          onChanged();
        } else {
          nearbyCategoryBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * Builds builderForValue first, so a child failing isInitialized throws before anything
       * changes.
       */
      public Builder setNearbyCategory(
          int index, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder builderForValue) {
        if (nearbyCategoryBuilder_ == null) {
          ensureNearbyCategoryIsMutable();
          nearbyCategory_.set(index, builderForValue.build());
          onChanged();
        } else {
          nearbyCategoryBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Appends one entry at the end of the list.
       */
      public Builder addNearbyCategory(com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category value) {
        if (nearbyCategoryBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureNearbyCategoryIsMutable();
          nearbyCategory_.add(value);
          onChanged();
        } else {
          nearbyCategoryBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * index may equal the current count to append; larger values throw.
       */
      public Builder addNearbyCategory(
          int index, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category value) {
        if (nearbyCategoryBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureNearbyCategoryIsMutable();
          nearbyCategory_.add(index, value);
          onChanged();
        } else {
          nearbyCategoryBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addNearbyCategory(
          com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder builderForValue) {
        if (nearbyCategoryBuilder_ == null) {
          ensureNearbyCategoryIsMutable();
          nearbyCategory_.add(builderForValue.build());
          onChanged();
        } else {
          nearbyCategoryBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addNearbyCategory(
          int index, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder builderForValue) {
        if (nearbyCategoryBuilder_ == null) {
          ensureNearbyCategoryIsMutable();
          nearbyCategory_.add(index, builderForValue.build());
          onChanged();
        } else {
          nearbyCategoryBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Appends all values in iteration order after making the list private to this builder.
       */
      public Builder addAllNearbyCategory(
          Iterable<? extends com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category> values) {
        if (nearbyCategoryBuilder_ == null) {
          ensureNearbyCategoryIsMutable();
          super.addAll(values, nearbyCategory_);
          onChanged();
        } else {
          nearbyCategoryBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * In plain mode it returns to the shared empty list and drops ownership bit 0x10.
       */
      public Builder clearNearbyCategory() {
        if (nearbyCategoryBuilder_ == null) {
          nearbyCategory_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000010);
          onChanged();
        } else {
          nearbyCategoryBuilder_.clear();
        }
        return this;
      }
      /**
       * Copies first if the list is shared with a built message, so that message keeps its
       * entries.
       */
      public Builder removeNearbyCategory(int index) {
        if (nearbyCategoryBuilder_ == null) {
          ensureNearbyCategoryIsMutable();
          nearbyCategory_.remove(index);
          onChanged();
        } else {
          nearbyCategoryBuilder_.remove(index);
        }
        return this;
      }
      /**
       * Switches nearbyCategory to builder mode permanently and returns a live builder for the
       * entry.
       */
      public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder getNearbyCategoryBuilder(
          int index) {
        return getNearbyCategoryFieldBuilder().getBuilder(index);
      }
      /**
       * Returns a stored message or a builder-backed view, without building anything.
       */
      public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder getNearbyCategoryOrBuilder(
          int index) {
        if (nearbyCategoryBuilder_ == null) {
          return nearbyCategory_.get(index);  } else {
          return nearbyCategoryBuilder_.getMessageOrBuilder(index);
        }
      }
      public java.util.List<? extends com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder> 
           getNearbyCategoryOrBuilderList() {
        if (nearbyCategoryBuilder_ != null) {
          return nearbyCategoryBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(nearbyCategory_);
        }
      }
      /**
       * Appends an entry starting as Category's default instance and returns its builder for
       * filling in.
       */
      public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder addNearbyCategoryBuilder() {
        return getNearbyCategoryFieldBuilder().addBuilder(
            com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.getDefaultInstance());
      }
      public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder addNearbyCategoryBuilder(
          int index) {
        return getNearbyCategoryFieldBuilder().addBuilder(
            index, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.getDefaultInstance());
      }
      /**
       * Returns builders for every entry, forcing builder mode for the whole list.
       */
      public java.util.List<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder> 
           getNearbyCategoryBuilderList() {
        return getNearbyCategoryFieldBuilder().getBuilderList();
      }
      /**
       * Passes the list and its ownership flag (bit 0x10) to the new RepeatedFieldBuilder, which
       * copies a list it does not own before changing it, then nulls the plain member.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder> 
          getNearbyCategoryFieldBuilder() {
        if (nearbyCategoryBuilder_ == null) {
          nearbyCategoryBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder>(
                  nearbyCategory_,
                  ((bitField0_ & 0x00000010) == 0x00000010),
                  getParentForChildren(),
                  isClean());
          nearbyCategory_ = null;
        }
        return nearbyCategoryBuilder_;
      }
      
      // repeated .protos.ServiceResult.Category hotCategory = 6;
      private java.util.List<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category> hotCategory_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write guard for hotCategory, owning the list through bit 0x20.
       */
      private void ensureHotCategoryIsMutable() {
        if (!((bitField0_ & 0x00000020) == 0x00000020)) {
          hotCategory_ = new java.util.ArrayList<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category>(hotCategory_);
          bitField0_ |= 0x00000020;
         }
      }
      
      /**
       * Holds hotCategory entries once builder mode starts; null before that.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder> hotCategoryBuilder_;
      
      /**
       * Read-only view over whichever holder is active.
       */
      public java.util.List<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category> getHotCategoryList() {
        if (hotCategoryBuilder_ == null) {
          return java.util.Collections.unmodifiableList(hotCategory_);
        } else {
          return hotCategoryBuilder_.getMessageList();
        }
      }
      public int getHotCategoryCount() {
        if (hotCategoryBuilder_ == null) {
          return hotCategory_.size();
        } else {
          return hotCategoryBuilder_.getCount();
        }
      }
      public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category getHotCategory(int index) {
        if (hotCategoryBuilder_ == null) {
          return hotCategory_.get(index);
        } else {
          return hotCategoryBuilder_.getMessage(index);
        }
      }
      /**
       * Replaces the entry at an existing index; null is rejected in plain mode.
       */
      public Builder setHotCategory(
          int index, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category value) {
        if (hotCategoryBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureHotCategoryIsMutable();
          hotCategory_.set(index, value);
          onChanged();
        } else {
          hotCategoryBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * Stores a built copy of builderForValue, so later edits to that builder are not seen.
       */
      public Builder setHotCategory(
          int index, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder builderForValue) {
        if (hotCategoryBuilder_ == null) {
          ensureHotCategoryIsMutable();
          hotCategory_.set(index, builderForValue.build());
          onChanged();
        } else {
          hotCategoryBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Appends one entry to the end of hotCategory.
       */
      public Builder addHotCategory(com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category value) {
        if (hotCategoryBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureHotCategoryIsMutable();
          hotCategory_.add(value);
          onChanged();
        } else {
          hotCategoryBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * Inserts at index, shifting later entries; index can be at most the current count.
       */
      public Builder addHotCategory(
          int index, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category value) {
        if (hotCategoryBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureHotCategoryIsMutable();
          hotCategory_.add(index, value);
          onChanged();
        } else {
          hotCategoryBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addHotCategory(
          com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder builderForValue) {
        if (hotCategoryBuilder_ == null) {
          ensureHotCategoryIsMutable();
          hotCategory_.add(builderForValue.build());
          onChanged();
        } else {
          hotCategoryBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addHotCategory(
          int index, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder builderForValue) {
        if (hotCategoryBuilder_ == null) {
          ensureHotCategoryIsMutable();
          hotCategory_.add(index, builderForValue.build());
          onChanged();
        } else {
          hotCategoryBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Appends every value in order after making the list private to this builder.
       */
      public Builder addAllHotCategory(
          Iterable<? extends com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category> values) {
        if (hotCategoryBuilder_ == null) {
          ensureHotCategoryIsMutable();
          super.addAll(values, hotCategory_);
          onChanged();
        } else {
          hotCategoryBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * Returns to the shared empty list and clears ownership bit 0x20 in plain mode.
       */
      public Builder clearHotCategory() {
        if (hotCategoryBuilder_ == null) {
          hotCategory_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000020);
          onChanged();
        } else {
          hotCategoryBuilder_.clear();
        }
        return this;
      }
      /**
       * Copies a shared list before removing, so a built message keeps its entries.
       */
      public Builder removeHotCategory(int index) {
        if (hotCategoryBuilder_ == null) {
          ensureHotCategoryIsMutable();
          hotCategory_.remove(index);
          onChanged();
        } else {
          hotCategoryBuilder_.remove(index);
        }
        return this;
      }
      /**
       * Returns a live builder for the entry and switches hotCategory to builder mode for good.
       */
      public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder getHotCategoryBuilder(
          int index) {
        return getHotCategoryFieldBuilder().getBuilder(index);
      }
      public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder getHotCategoryOrBuilder(
          int index) {
        if (hotCategoryBuilder_ == null) {
          return hotCategory_.get(index);  } else {
          return hotCategoryBuilder_.getMessageOrBuilder(index);
        }
      }
      public java.util.List<? extends com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder> 
           getHotCategoryOrBuilderList() {
        if (hotCategoryBuilder_ != null) {
          return hotCategoryBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(hotCategory_);
        }
      }
      /**
       * Appends a default Category and returns its builder.
       */
      public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder addHotCategoryBuilder() {
        return getHotCategoryFieldBuilder().addBuilder(
            com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.getDefaultInstance());
      }
      public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder addHotCategoryBuilder(
          int index) {
        return getHotCategoryFieldBuilder().addBuilder(
            index, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.getDefaultInstance());
      }
      public java.util.List<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder> 
           getHotCategoryBuilderList() {
        return getHotCategoryFieldBuilder().getBuilderList();
      }
      /**
       * Creates the RepeatedFieldBuilder from the list and its ownership bit 0x20, then nulls
       * hotCategory_ so only the field builder holds the entries.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder> 
          getHotCategoryFieldBuilder() {
        if (hotCategoryBuilder_ == null) {
          hotCategoryBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder>(
                  hotCategory_,
                  ((bitField0_ & 0x00000020) == 0x00000020),
                  getParentForChildren(),
                  isClean());
          hotCategory_ = null;
        }
        return hotCategoryBuilder_;
      }
      
      // repeated .protos.ServiceResult.Category nearbyBigCategory = 7;
      private java.util.List<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category> nearbyBigCategory_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write guard for nearbyBigCategory, owning the list through bit 0x40.
       */
      private void ensureNearbyBigCategoryIsMutable() {
        if (!((bitField0_ & 0x00000040) == 0x00000040)) {
          nearbyBigCategory_ = new java.util.ArrayList<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category>(nearbyBigCategory_);
          bitField0_ |= 0x00000040;
         }
      }
      
      /**
       * Holds nearbyBigCategory entries once builder mode starts.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder> nearbyBigCategoryBuilder_;
      
      /**
       * Returns a read-only view, never the mutable list itself.
       */
      public java.util.List<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category> getNearbyBigCategoryList() {
        if (nearbyBigCategoryBuilder_ == null) {
          return java.util.Collections.unmodifiableList(nearbyBigCategory_);
        } else {
          return nearbyBigCategoryBuilder_.getMessageList();
        }
      }
      public int getNearbyBigCategoryCount() {
        if (nearbyBigCategoryBuilder_ == null) {
          return nearbyBigCategory_.size();
        } else {
          return nearbyBigCategoryBuilder_.getCount();
        }
      }
      public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category getNearbyBigCategory(int index) {
        if (nearbyBigCategoryBuilder_ == null) {
          return nearbyBigCategory_.get(index);
        } else {
          return nearbyBigCategoryBuilder_.getMessage(index);
        }
      }
      /**
       * Replaces an existing entry; the index must be below the current count.
       */
      public Builder setNearbyBigCategory(
          int index, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category value) {
        if (nearbyBigCategoryBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureNearbyBigCategoryIsMutable();
          nearbyBigCategory_.set(index, value);
          onChanged();
        } else {
          nearbyBigCategoryBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setNearbyBigCategory(
          int index, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder builderForValue) {
        if (nearbyBigCategoryBuilder_ == null) {
          ensureNearbyBigCategoryIsMutable();
          nearbyBigCategory_.set(index, builderForValue.build());
          onChanged();
        } else {
          nearbyBigCategoryBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Appends one entry; null is rejected in plain mode.
       */
      public Builder addNearbyBigCategory(com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category value) {
        if (nearbyBigCategoryBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureNearbyBigCategoryIsMutable();
          nearbyBigCategory_.add(value);
          onChanged();
        } else {
          nearbyBigCategoryBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * Inserts at index, which may equal the count to append.
       */
      public Builder addNearbyBigCategory(
          int index, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category value) {
        if (nearbyBigCategoryBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureNearbyBigCategoryIsMutable();
          nearbyBigCategory_.add(index, value);
          onChanged();
        } else {
          nearbyBigCategoryBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addNearbyBigCategory(
          com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder builderForValue) {
        if (nearbyBigCategoryBuilder_ == null) {
          ensureNearbyBigCategoryIsMutable();
          nearbyBigCategory_.add(builderForValue.build());
          onChanged();
        } else {
          nearbyBigCategoryBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addNearbyBigCategory(
          int index, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder builderForValue) {
        if (nearbyBigCategoryBuilder_ == null) {
          ensureNearbyBigCategoryIsMutable();
          nearbyBigCategory_.add(index, builderForValue.build());
          onChanged();
        } else {
          nearbyBigCategoryBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Appends all values in iteration order.
       */
      public Builder addAllNearbyBigCategory(
          Iterable<? extends com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category> values) {
        if (nearbyBigCategoryBuilder_ == null) {
          ensureNearbyBigCategoryIsMutable();
          super.addAll(values, nearbyBigCategory_);
          onChanged();
        } else {
          nearbyBigCategoryBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * In plain mode clears ownership bit 0x40 along with the entries.
       */
      public Builder clearNearbyBigCategory() {
        if (nearbyBigCategoryBuilder_ == null) {
          nearbyBigCategory_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000040);
          onChanged();
        } else {
          nearbyBigCategoryBuilder_.clear();
        }
        return this;
      }
      /**
       * Copies the list first if it is still shared with a built message.
       */
      public Builder removeNearbyBigCategory(int index) {
        if (nearbyBigCategoryBuilder_ == null) {
          ensureNearbyBigCategoryIsMutable();
          nearbyBigCategory_.remove(index);
          onChanged();
        } else {
          nearbyBigCategoryBuilder_.remove(index);
        }
        return this;
      }
      /**
       * Switches to builder mode and returns a live builder for the entry.
       */
      public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder getNearbyBigCategoryBuilder(
          int index) {
        return getNearbyBigCategoryFieldBuilder().getBuilder(index);
      }
      public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder getNearbyBigCategoryOrBuilder(
          int index) {
        if (nearbyBigCategoryBuilder_ == null) {
          return nearbyBigCategory_.get(index);  } else {
          return nearbyBigCategoryBuilder_.getMessageOrBuilder(index);
        }
      }
      public java.util.List<? extends com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder> 
           getNearbyBigCategoryOrBuilderList() {
        if (nearbyBigCategoryBuilder_ != null) {
          return nearbyBigCategoryBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(nearbyBigCategory_);
        }
      }
      /**
       * Appends a default Category and returns its builder.
       */
      public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder addNearbyBigCategoryBuilder() {
        return getNearbyBigCategoryFieldBuilder().addBuilder(
            com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.getDefaultInstance());
      }
      public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder addNearbyBigCategoryBuilder(
          int index) {
        return getNearbyBigCategoryFieldBuilder().addBuilder(
            index, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.getDefaultInstance());
      }
      public java.util.List<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder> 
           getNearbyBigCategoryBuilderList() {
        return getNearbyBigCategoryFieldBuilder().getBuilderList();
      }
      /**
       * Creates the field builder from the list and ownership bit 0x40, then nulls the plain
       * member.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder> 
          getNearbyBigCategoryFieldBuilder() {
        if (nearbyBigCategoryBuilder_ == null) {
          nearbyBigCategoryBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder>(
                  nearbyBigCategory_,
                  ((bitField0_ & 0x00000040) == 0x00000040),
                  getParentForChildren(),
                  isClean());
          nearbyBigCategory_ = null;
        }
        return nearbyBigCategoryBuilder_;
      }
      
      // repeated .protos.ServiceResult.Category inputBigCategory = 8;
      private java.util.List<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category> inputBigCategory_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write guard for inputBigCategory, owning the list through bit 0x80.
       */
      private void ensureInputBigCategoryIsMutable() {
        if (!((bitField0_ & 0x00000080) == 0x00000080)) {
          inputBigCategory_ = new java.util.ArrayList<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category>(inputBigCategory_);
          bitField0_ |= 0x00000080;
         }
      }
      
      /**
       * Holds inputBigCategory entries once builder mode starts.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder> inputBigCategoryBuilder_;
      
      /**
       * Returns a read-only view of the current entries.
       */
      public java.util.List<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category> getInputBigCategoryList() {
        if (inputBigCategoryBuilder_ == null) {
          return java.util.Collections.unmodifiableList(inputBigCategory_);
        } else {
          return inputBigCategoryBuilder_.getMessageList();
        }
      }
      public int getInputBigCategoryCount() {
        if (inputBigCategoryBuilder_ == null) {
          return inputBigCategory_.size();
        } else {
          return inputBigCategoryBuilder_.getCount();
        }
      }
      public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category getInputBigCategory(int index) {
        if (inputBigCategoryBuilder_ == null) {
          return inputBigCategory_.get(index);
        } else {
          return inputBigCategoryBuilder_.getMessage(index);
        }
      }
      /**
       * Replaces an existing entry; out-of-range indexes throw.
       */
      public Builder setInputBigCategory(
          int index, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category value) {
        if (inputBigCategoryBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureInputBigCategoryIsMutable();
          inputBigCategory_.set(index, value);
          onChanged();
        } else {
          inputBigCategoryBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setInputBigCategory(
          int index, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder builderForValue) {
        if (inputBigCategoryBuilder_ == null) {
          ensureInputBigCategoryIsMutable();
          inputBigCategory_.set(index, builderForValue.build());
          onChanged();
        } else {
          inputBigCategoryBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Appends one entry; null is rejected in plain mode.
       */
      public Builder addInputBigCategory(com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category value) {
        if (inputBigCategoryBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureInputBigCategoryIsMutable();
          inputBigCategory_.add(value);
          onChanged();
        } else {
          inputBigCategoryBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * Inserts at index, shifting later entries up by one.
       */
      public Builder addInputBigCategory(
          int index, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category value) {
        if (inputBigCategoryBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureInputBigCategoryIsMutable();
          inputBigCategory_.add(index, value);
          onChanged();
        } else {
          inputBigCategoryBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addInputBigCategory(
          com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder builderForValue) {
        if (inputBigCategoryBuilder_ == null) {
          ensureInputBigCategoryIsMutable();
          inputBigCategory_.add(builderForValue.build());
          onChanged();
        } else {
          inputBigCategoryBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addInputBigCategory(
          int index, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder builderForValue) {
        if (inputBigCategoryBuilder_ == null) {
          ensureInputBigCategoryIsMutable();
          inputBigCategory_.add(index, builderForValue.build());
          onChanged();
        } else {
          inputBigCategoryBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Appends all values in iteration order after taking private ownership of the list.
       */
      public Builder addAllInputBigCategory(
          Iterable<? extends com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category> values) {
        if (inputBigCategoryBuilder_ == null) {
          ensureInputBigCategoryIsMutable();
          super.addAll(values, inputBigCategory_);
          onChanged();
        } else {
          inputBigCategoryBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * In plain mode clears ownership bit 0x80 along with the entries.
       */
      public Builder clearInputBigCategory() {
        if (inputBigCategoryBuilder_ == null) {
          inputBigCategory_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000080);
          onChanged();
        } else {
          inputBigCategoryBuilder_.clear();
        }
        return this;
      }
      /**
       * Copies a shared list before removing the entry.
       */
      public Builder removeInputBigCategory(int index) {
        if (inputBigCategoryBuilder_ == null) {
          ensureInputBigCategoryIsMutable();
          inputBigCategory_.remove(index);
          onChanged();
        } else {
          inputBigCategoryBuilder_.remove(index);
        }
        return this;
      }
      /**
       * Returns a live builder for the entry, switching the list to builder mode for good.
       */
      public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder getInputBigCategoryBuilder(
          int index) {
        return getInputBigCategoryFieldBuilder().getBuilder(index);
      }
      public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder getInputBigCategoryOrBuilder(
          int index) {
        if (inputBigCategoryBuilder_ == null) {
          return inputBigCategory_.get(index);  } else {
          return inputBigCategoryBuilder_.getMessageOrBuilder(index);
        }
      }
      public java.util.List<? extends com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder> 
           getInputBigCategoryOrBuilderList() {
        if (inputBigCategoryBuilder_ != null) {
          return inputBigCategoryBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(inputBigCategory_);
        }
      }
      /**
       * Appends a default Category and returns its builder.
       */
      public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder addInputBigCategoryBuilder() {
        return getInputBigCategoryFieldBuilder().addBuilder(
            com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.getDefaultInstance());
      }
      public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder addInputBigCategoryBuilder(
          int index) {
        return getInputBigCategoryFieldBuilder().addBuilder(
            index, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.getDefaultInstance());
      }
      public java.util.List<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder> 
           getInputBigCategoryBuilderList() {
        return getInputBigCategoryFieldBuilder().getBuilderList();
      }
      /**
       * Creates the field builder from the list and ownership bit 0x80, then nulls
       * inputBigCategory_.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder> 
          getInputBigCategoryFieldBuilder() {
        if (inputBigCategoryBuilder_ == null) {
          inputBigCategoryBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder>(
                  inputBigCategory_,
                  ((bitField0_ & 0x00000080) == 0x00000080),
                  getParentForChildren(),
                  isClean());
          inputBigCategory_ = null;
        }
        return inputBigCategoryBuilder_;
      }
      
      // repeated .protos.ServiceResult.Category specialCategory = 9;
      private java.util.List<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category> specialCategory_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write guard for specialCategory, owning the list through bit 0x100.
       */
      private void ensureSpecialCategoryIsMutable() {
        if (!((bitField0_ & 0x00000100) == 0x00000100)) {
          specialCategory_ = new java.util.ArrayList<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category>(specialCategory_);
          bitField0_ |= 0x00000100;
         }
      }
      
      /**
       * Holds specialCategory entries once builder mode starts.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder> specialCategoryBuilder_;
      
      /**
       * Returns a read-only view of the current entries.
       */
      public java.util.List<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category> getSpecialCategoryList() {
        if (specialCategoryBuilder_ == null) {
          return java.util.Collections.unmodifiableList(specialCategory_);
        } else {
          return specialCategoryBuilder_.getMessageList();
        }
      }
      public int getSpecialCategoryCount() {
        if (specialCategoryBuilder_ == null) {
          return specialCategory_.size();
        } else {
          return specialCategoryBuilder_.getCount();
        }
      }
      public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category getSpecialCategory(int index) {
        if (specialCategoryBuilder_ == null) {
          return specialCategory_.get(index);
        } else {
          return specialCategoryBuilder_.getMessage(index);
        }
      }
      /**
       * Replaces an existing entry; null is rejected in plain mode.
       */
      public Builder setSpecialCategory(
          int index, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category value) {
        if (specialCategoryBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSpecialCategoryIsMutable();
          specialCategory_.set(index, value);
          onChanged();
        } else {
          specialCategoryBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setSpecialCategory(
          int index, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder builderForValue) {
        if (specialCategoryBuilder_ == null) {
          ensureSpecialCategoryIsMutable();
          specialCategory_.set(index, builderForValue.build());
          onChanged();
        } else {
          specialCategoryBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Appends one entry to the end of specialCategory.
       */
      public Builder addSpecialCategory(com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category value) {
        if (specialCategoryBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSpecialCategoryIsMutable();
          specialCategory_.add(value);
          onChanged();
        } else {
          specialCategoryBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * Inserts at index; index may equal the count to append.
       */
      public Builder addSpecialCategory(
          int index, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category value) {
        if (specialCategoryBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSpecialCategoryIsMutable();
          specialCategory_.add(index, value);
          onChanged();
        } else {
          specialCategoryBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addSpecialCategory(
          com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder builderForValue) {
        if (specialCategoryBuilder_ == null) {
          ensureSpecialCategoryIsMutable();
          specialCategory_.add(builderForValue.build());
          onChanged();
        } else {
          specialCategoryBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addSpecialCategory(
          int index, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder builderForValue) {
        if (specialCategoryBuilder_ == null) {
          ensureSpecialCategoryIsMutable();
          specialCategory_.add(index, builderForValue.build());
          onChanged();
        } else {
          specialCategoryBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * Appends all values in iteration order.
       */
      public Builder addAllSpecialCategory(
          Iterable<? extends com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category> values) {
        if (specialCategoryBuilder_ == null) {
          ensureSpecialCategoryIsMutable();
          super.addAll(values, specialCategory_);
          onChanged();
        } else {
          specialCategoryBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * In plain mode clears ownership bit 0x100 along with the entries.
       */
      public Builder clearSpecialCategory() {
        if (specialCategoryBuilder_ == null) {
          specialCategory_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000100);
          onChanged();
        } else {
          specialCategoryBuilder_.clear();
        }
        return this;
      }
      /**
       * Copies a shared list first, so a built message keeps its entries.
       */
      public Builder removeSpecialCategory(int index) {
        if (specialCategoryBuilder_ == null) {
          ensureSpecialCategoryIsMutable();
          specialCategory_.remove(index);
          onChanged();
        } else {
          specialCategoryBuilder_.remove(index);
        }
        return this;
      }
      /**
       * Returns a live builder for the entry and keeps specialCategory in builder mode from then
       * on.
       */
      public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder getSpecialCategoryBuilder(
          int index) {
        return getSpecialCategoryFieldBuilder().getBuilder(index);
      }
      public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder getSpecialCategoryOrBuilder(
          int index) {
        if (specialCategoryBuilder_ == null) {
          return specialCategory_.get(index);  } else {
          return specialCategoryBuilder_.getMessageOrBuilder(index);
        }
      }
      public java.util.List<? extends com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder> 
           getSpecialCategoryOrBuilderList() {
        if (specialCategoryBuilder_ != null) {
          return specialCategoryBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(specialCategory_);
        }
      }
      /**
       * Appends a default Category and returns its builder.
       */
      public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder addSpecialCategoryBuilder() {
        return getSpecialCategoryFieldBuilder().addBuilder(
            com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.getDefaultInstance());
      }
      public com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder addSpecialCategoryBuilder(
          int index) {
        return getSpecialCategoryFieldBuilder().addBuilder(
            index, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.getDefaultInstance());
      }
      public java.util.List<com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder> 
           getSpecialCategoryBuilderList() {
        return getSpecialCategoryFieldBuilder().getBuilderList();
      }
      /**
       * Creates the field builder from the list and ownership bit 0x100, then nulls
       * specialCategory_.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder> 
          getSpecialCategoryFieldBuilder() {
        if (specialCategoryBuilder_ == null) {
          specialCategoryBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder, com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.CategoryOrBuilder>(
                  specialCategory_,
                  ((bitField0_ & 0x00000100) == 0x00000100),
                  getParentForChildren(),
                  isClean());
          specialCategory_ = null;
        }
        return specialCategoryBuilder_;
      }
      
      // @@protoc_insertion_point(builder_scope:protos.ServiceResult)
    }
    
    static {
      // Creates the shared default ServiceResult without a builder and fills it through
      // initFields, which sets update to true.
      defaultInstance = new ServiceResult(true);
      defaultInstance.initFields();
    }
    
    // @@protoc_insertion_point(class_scope:protos.ServiceResult)
  }
  
  /**
   * Filled once by the assigner in the static block below; each getDescriptor and accessor table
   * lookup in the nested classes reads these fields.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_protos_ServiceResult_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_protos_ServiceResult_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_protos_ServiceResult_Category_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_protos_ServiceResult_Category_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_protos_ServiceResult_HotWordExtraInfo_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_protos_ServiceResult_HotWordExtraInfo_fieldAccessorTable;
  
  /**
   * Returns the file descriptor built by the static block, which is assigned inside the assigner
   * callback.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor split into string pieces; the runtime parses it to recreate the
    // message, field and enum definitions, and the field order it holds is what the accessor
    // tables' name arrays are matched against.
    java.lang.String[] descriptorData = {
      "\n\033NearSearchWordMessage.proto\022\006protos\"\255\006" +
      "\n\rServiceResult\022\016\n\003ret\030\001 \001(\005:\0010\022\013\n\003msg\030" +
      "\002 \001(\t\022\017\n\007version\030\003 \001(\t\022\024\n\006update\030\004 \001(\010:" +
      "\004true\0226\n\016nearbyCategory\030\005 \003(\0132\036.protos.S" +
      "erviceResult.Category\0223\n\013hotCategory\030\006 \003" +
      "(\0132\036.protos.ServiceResult.Category\0229\n\021ne" +
      "arbyBigCategory\030\007 \003(\0132\036.protos.ServiceRe" +
      "sult.Category\0228\n\020inputBigCategory\030\010 \003(\013" +
      "2\036.protos.ServiceResult.Category\0227\n\017spec" +
      "ialCategory\030\t \003(\0132\036.protos.ServiceResult" +
      ".Category\032\315\002\n\010Category\022\r\n\005color\030\001 \001(\003\022\013" +
      "\n\003pic\030\002 \001(\t\022\f\n\004name\030\003 \002(\t\0221\n\004type\030\004 \001(\016" +
      "2#.protos.ServiceResult.Category.Type\022@\n" +
      "\020hotWordExtraInfo\030\005 \001(\0132&.protos.Service" +
      "Result.HotWordExtraInfo\0223\n\013subCategory\030\006" +
      " \003(\0132\036.protos.ServiceResult.Category\022\013\n\003" +
      "uid\030\007 \001(\t\022\022\n\nactionName\030\010 \001(\t\022\017\n\007bgColor" +
      "\030\t \001(\003\";\n\004Type\022\014\n\010ACTIVITY\020\000\022\013\n\007SUBJECT" +
      "\020\001\022\013\n\007GENERAL\020\002\022\013\n\007SPECIAL\020\004\032m\n\020HotWord" +
      "ExtraInfo\022\016\n\006webUrl\030\001 \001(\t\022\023\n\013localPageI" +
      "d\030\002 \001(\t\022\016\n\006urlTxt\030\003 \001(\t\022\020\n\010inputTxt\030\004 \001(" +
      "\t\022\022\n\nextraColor\030\005 \001(\003B/\n\024com.sogou.map." +
      "protosB\025NearSearchWordMessageH\002"
    };
    // Called by the runtime once the descriptor is parsed; it stores the root and finds the nested
    // types by position, Category at nested index 0 and HotWordExtraInfo at index 1, so these
    // indexes must follow the nested type order in the descriptor.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_protos_ServiceResult_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // Names are listed in field order; the table finds accessors by prefixing each one, for
          // example Ret with get, has, set and clear, so they must match the method names in the
          // message and builder classes.
          internal_static_protos_ServiceResult_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_protos_ServiceResult_descriptor,
              new java.lang.String[] { "Ret", "Msg", "Version", "Update", "NearbyCategory", "HotCategory", "NearbyBigCategory", "InputBigCategory", "SpecialCategory", },
              com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.class,
              com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Builder.class);
          internal_static_protos_ServiceResult_Category_descriptor =
            internal_static_protos_ServiceResult_descriptor.getNestedTypes().get(0);
          internal_static_protos_ServiceResult_Category_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_protos_ServiceResult_Category_descriptor,
              new java.lang.String[] { "Color", "Pic", "Name", "Type", "HotWordExtraInfo", "SubCategory", "Uid", "ActionName", "BgColor", },
              com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.class,
              com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.Category.Builder.class);
          internal_static_protos_ServiceResult_HotWordExtraInfo_descriptor =
            internal_static_protos_ServiceResult_descriptor.getNestedTypes().get(1);
          internal_static_protos_ServiceResult_HotWordExtraInfo_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_protos_ServiceResult_HotWordExtraInfo_descriptor,
              new java.lang.String[] { "WebUrl", "LocalPageId", "UrlTxt", "InputTxt", "ExtraColor", },
              com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo.class,
              com.evrovan.map.protos.NearSearchWordMessage.ServiceResult.HotWordExtraInfo.Builder.class);
          // Returning null tells the runtime that no extension registry is needed to reread the
          // descriptor.
          return null;
        }
      };
    // Passes an empty dependency array, as this descriptor relies on no other file; the runtime
    // builds the file descriptor and then invokes the assigner.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
  }
  
  // @@protoc_insertion_point(outer_class_scope)
}
