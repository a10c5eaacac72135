// Generated-style protobuf-java 2.5 lite classes (GeneratedMessageLite) for GuidanceProtoc.
package com.evrovan.naviservice.protoc;

public final class GuidanceProtoc {
  private GuidanceProtoc() {}
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {}
  public interface GuidanceOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    boolean hasType();
    com.evrovan.naviservice.protoc.GuidanceProtoc.GuidanceType getType();
    java.util.List<com.evrovan.naviservice.protoc.GuidanceProtoc.GuidanceTag> getTagList();
    int getTagCount();
    com.evrovan.naviservice.protoc.GuidanceProtoc.GuidanceTag getTag(int index);
  }
  public static final class Guidance extends com.google.protobuf.GeneratedMessageLite implements GuidanceOrBuilder {
    private Guidance(Builder builder) { super(builder); }
    private Guidance(boolean noInit) {}
    private static final Guidance defaultInstance;
    public static Guidance getDefaultInstance() { return defaultInstance; }
    public Guidance getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int TYPE_FIELD_NUMBER = 1;
    private com.evrovan.naviservice.protoc.GuidanceProtoc.GuidanceType type_;
    public boolean hasType() { return (bitField0_ & 0x00000001) != 0; }
    public com.evrovan.naviservice.protoc.GuidanceProtoc.GuidanceType getType() { return type_; }
    public static final int TAG_FIELD_NUMBER = 2;
    private java.util.List<com.evrovan.naviservice.protoc.GuidanceProtoc.GuidanceTag> tag_;
    public java.util.List<com.evrovan.naviservice.protoc.GuidanceProtoc.GuidanceTag> getTagList() { return tag_; }
    public int getTagCount() { return tag_.size(); }
    public com.evrovan.naviservice.protoc.GuidanceProtoc.GuidanceTag getTag(int index) { return tag_.get(index); }
    private void initFields() {
      type_ = com.evrovan.naviservice.protoc.GuidanceProtoc.GuidanceType.GUIDANCE_NORMAL;
      tag_ = java.util.Collections.emptyList();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeEnum(1, type_.getNumber());
      for (int i = 0; i < tag_.size(); i++) output.writeEnum(2, tag_.get(i).getNumber());
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += com.google.protobuf.CodedOutputStream.computeEnumSize(1, type_.getNumber());
      for (int i = 0; i < tag_.size(); i++) size += com.google.protobuf.CodedOutputStream.computeEnumSize(2, tag_.get(i).getNumber());
      memoizedSerializedSize = size;
      return size;
    }
    public static Guidance parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Guidance parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Guidance parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Guidance parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Guidance parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Guidance prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Guidance, Builder> implements GuidanceOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        type_ = com.evrovan.naviservice.protoc.GuidanceProtoc.GuidanceType.GUIDANCE_NORMAL;
        tag_ = new java.util.ArrayList<com.evrovan.naviservice.protoc.GuidanceProtoc.GuidanceTag>();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public Guidance getDefaultInstanceForType() { return Guidance.getDefaultInstance(); }
      public Guidance build() { return buildPartial(); }
      public Guidance buildPartial() {
        Guidance result = new Guidance(this);
        result.type_ = type_;
        result.tag_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<com.evrovan.naviservice.protoc.GuidanceProtoc.GuidanceTag>(tag_));
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(Guidance other) {
        if (other == Guidance.getDefaultInstance()) return this;
        if (other.hasType()) setType(other.getType());
        tag_.addAll(other.tag_);
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: {
              com.evrovan.naviservice.protoc.GuidanceProtoc.GuidanceType value = com.evrovan.naviservice.protoc.GuidanceProtoc.GuidanceType.valueOf(input.readEnum());
              if (value != null) setType(value);
              break;
            }
            case 16: {
              com.evrovan.naviservice.protoc.GuidanceProtoc.GuidanceTag value = com.evrovan.naviservice.protoc.GuidanceProtoc.GuidanceTag.valueOf(input.readEnum());
              if (value != null) addTag(value);
              break;
            }
          }
        }
      }
      private int bitField0_;
      private com.evrovan.naviservice.protoc.GuidanceProtoc.GuidanceType type_ = com.evrovan.naviservice.protoc.GuidanceProtoc.GuidanceType.GUIDANCE_NORMAL;
      public boolean hasType() { return (bitField0_ & 0x00000001) != 0; }
      public com.evrovan.naviservice.protoc.GuidanceProtoc.GuidanceType getType() { return type_; }
      public Builder setType(com.evrovan.naviservice.protoc.GuidanceProtoc.GuidanceType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; type_ = value; return this; }
      public Builder clearType() { type_ = com.evrovan.naviservice.protoc.GuidanceProtoc.GuidanceType.GUIDANCE_NORMAL; bitField0_ &= ~0x00000001; return this; }
      private java.util.List<com.evrovan.naviservice.protoc.GuidanceProtoc.GuidanceTag> tag_ = new java.util.ArrayList<com.evrovan.naviservice.protoc.GuidanceProtoc.GuidanceTag>();
      public java.util.List<com.evrovan.naviservice.protoc.GuidanceProtoc.GuidanceTag> getTagList() { return java.util.Collections.unmodifiableList(tag_); }
      public int getTagCount() { return tag_.size(); }
      public com.evrovan.naviservice.protoc.GuidanceProtoc.GuidanceTag getTag(int index) { return tag_.get(index); }
      public Builder setTag(int index, com.evrovan.naviservice.protoc.GuidanceProtoc.GuidanceTag value) { if (value == null) throw new NullPointerException(); tag_.set(index, value); return this; }
      public Builder addTag(com.evrovan.naviservice.protoc.GuidanceProtoc.GuidanceTag value) { if (value == null) throw new NullPointerException(); tag_.add(value); return this; }
      public Builder addAllTag(java.lang.Iterable<? extends com.evrovan.naviservice.protoc.GuidanceProtoc.GuidanceTag> values) { addAll(values, tag_); return this; }
      public Builder clearTag() { tag_.clear(); return this; }
    }
    static {
      defaultInstance = new Guidance(true);
      defaultInstance.initFields();
    }
  }
  public interface GuidanceElementOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    boolean hasVarType();
    com.evrovan.naviservice.protoc.GuidanceProtoc.VarType getVarType();
  }
  public static final class GuidanceElement extends com.google.protobuf.GeneratedMessageLite implements GuidanceElementOrBuilder {
    private GuidanceElement(Builder builder) { super(builder); }
    private GuidanceElement(boolean noInit) {}
    private static final GuidanceElement defaultInstance;
    public static GuidanceElement getDefaultInstance() { return defaultInstance; }
    public GuidanceElement getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int VAR_TYPE_FIELD_NUMBER = 1;
    private com.evrovan.naviservice.protoc.GuidanceProtoc.VarType varType_;
    public boolean hasVarType() { return (bitField0_ & 0x00000001) != 0; }
    public com.evrovan.naviservice.protoc.GuidanceProtoc.VarType getVarType() { return varType_; }
    private void initFields() {
      varType_ = com.evrovan.naviservice.protoc.GuidanceProtoc.VarType.NOT_DATA;
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeEnum(1, varType_.getNumber());
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += com.google.protobuf.CodedOutputStream.computeEnumSize(1, varType_.getNumber());
      memoizedSerializedSize = size;
      return size;
    }
    public static GuidanceElement parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static GuidanceElement parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static GuidanceElement parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static GuidanceElement parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static GuidanceElement parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(GuidanceElement prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GuidanceElement, Builder> implements GuidanceElementOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        varType_ = com.evrovan.naviservice.protoc.GuidanceProtoc.VarType.NOT_DATA;
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public GuidanceElement getDefaultInstanceForType() { return GuidanceElement.getDefaultInstance(); }
      public GuidanceElement build() { return buildPartial(); }
      public GuidanceElement buildPartial() {
        GuidanceElement result = new GuidanceElement(this);
        result.varType_ = varType_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(GuidanceElement other) {
        if (other == GuidanceElement.getDefaultInstance()) return this;
        if (other.hasVarType()) setVarType(other.getVarType());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: {
              com.evrovan.naviservice.protoc.GuidanceProtoc.VarType value = com.evrovan.naviservice.protoc.GuidanceProtoc.VarType.valueOf(input.readEnum());
              if (value != null) setVarType(value);
              break;
            }
          }
        }
      }
      private int bitField0_;
      private com.evrovan.naviservice.protoc.GuidanceProtoc.VarType varType_ = com.evrovan.naviservice.protoc.GuidanceProtoc.VarType.NOT_DATA;
      public boolean hasVarType() { return (bitField0_ & 0x00000001) != 0; }
      public com.evrovan.naviservice.protoc.GuidanceProtoc.VarType getVarType() { return varType_; }
      public Builder setVarType(com.evrovan.naviservice.protoc.GuidanceProtoc.VarType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; varType_ = value; return this; }
      public Builder clearVarType() { varType_ = com.evrovan.naviservice.protoc.GuidanceProtoc.VarType.NOT_DATA; bitField0_ &= ~0x00000001; return this; }
    }
    static {
      defaultInstance = new GuidanceElement(true);
      defaultInstance.initFields();
    }
  }
  public interface GuidanceTemplateOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class GuidanceTemplate extends com.google.protobuf.GeneratedMessageLite implements GuidanceTemplateOrBuilder {
    private GuidanceTemplate(Builder builder) { super(builder); }
    private GuidanceTemplate(boolean noInit) {}
    private static final GuidanceTemplate defaultInstance;
    public static GuidanceTemplate getDefaultInstance() { return defaultInstance; }
    public GuidanceTemplate getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    private void initFields() {
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      getSerializedSize();
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      memoizedSerializedSize = size;
      return size;
    }
    public static GuidanceTemplate parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static GuidanceTemplate parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static GuidanceTemplate parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static GuidanceTemplate parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static GuidanceTemplate parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(GuidanceTemplate prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GuidanceTemplate, Builder> implements GuidanceTemplateOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public GuidanceTemplate getDefaultInstanceForType() { return GuidanceTemplate.getDefaultInstance(); }
      public GuidanceTemplate build() { return buildPartial(); }
      public GuidanceTemplate buildPartial() {
        GuidanceTemplate result = new GuidanceTemplate(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(GuidanceTemplate other) {
        if (other == GuidanceTemplate.getDefaultInstance()) return this;
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
          }
        }
      }
      private int bitField0_;
    }
    static {
      defaultInstance = new GuidanceTemplate(true);
      defaultInstance.initFields();
    }
  }
  public interface TemplateOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class Template extends com.google.protobuf.GeneratedMessageLite implements TemplateOrBuilder {
    private Template(Builder builder) { super(builder); }
    private Template(boolean noInit) {}
    private static final Template defaultInstance;
    public static Template getDefaultInstance() { return defaultInstance; }
    public Template getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    private void initFields() {
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      getSerializedSize();
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      memoizedSerializedSize = size;
      return size;
    }
    public static Template parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Template parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Template parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Template parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Template parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Template prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Template, Builder> implements TemplateOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public Template getDefaultInstanceForType() { return Template.getDefaultInstance(); }
      public Template build() { return buildPartial(); }
      public Template buildPartial() {
        Template result = new Template(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(Template other) {
        if (other == Template.getDefaultInstance()) return this;
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
          }
        }
      }
      private int bitField0_;
    }
    static {
      defaultInstance = new Template(true);
      defaultInstance.initFields();
    }
  }
  public enum VarType implements com.google.protobuf.Internal.EnumLite {
    NOT_DATA(0, 0), CONSTANT(1, 1), NORMAL_DATA(2, 2);
    public static final int NOT_DATA_VALUE = 0;
    public static final int CONSTANT_VALUE = 1;
    public static final int NORMAL_DATA_VALUE = 2;
    public final int getNumber() { return value; }
    public static VarType valueOf(int value) {
      switch (value) {
        case 0: return NOT_DATA;
        case 1: return CONSTANT;
        case 2: return NORMAL_DATA;
        default: return null;
      }
    }
    public static com.google.protobuf.Internal.EnumLiteMap<VarType> internalGetValueMap() { return internalValueMap; }
    private static com.google.protobuf.Internal.EnumLiteMap<VarType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<VarType>() {
          public VarType findValueByNumber(int number) { return VarType.valueOf(number); }
        };
    private final int value;
    private VarType(int index, int value) { this.value = value; }
  }
  public enum GuidanceType implements com.google.protobuf.Internal.EnumLite {
    GUIDANCE_NORMAL(0, 0);
    public static final int GUIDANCE_NORMAL_VALUE = 0;
    public final int getNumber() { return value; }
    public static GuidanceType valueOf(int value) {
      switch (value) {
        case 0: return GUIDANCE_NORMAL;
        default: return null;
      }
    }
    public static com.google.protobuf.Internal.EnumLiteMap<GuidanceType> internalGetValueMap() { return internalValueMap; }
    private static com.google.protobuf.Internal.EnumLiteMap<GuidanceType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<GuidanceType>() {
          public GuidanceType findValueByNumber(int number) { return GuidanceType.valueOf(number); }
        };
    private final int value;
    private GuidanceType(int index, int value) { this.value = value; }
  }
  public enum GuidanceTag implements com.google.protobuf.Internal.EnumLite {
    TAG_NONE(0, 0);
    public static final int TAG_NONE_VALUE = 0;
    public final int getNumber() { return value; }
    public static GuidanceTag valueOf(int value) {
      switch (value) {
        case 0: return TAG_NONE;
        default: return null;
      }
    }
    public static com.google.protobuf.Internal.EnumLiteMap<GuidanceTag> internalGetValueMap() { return internalValueMap; }
    private static com.google.protobuf.Internal.EnumLiteMap<GuidanceTag> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<GuidanceTag>() {
          public GuidanceTag findValueByNumber(int number) { return GuidanceTag.valueOf(number); }
        };
    private final int value;
    private GuidanceTag(int index, int value) { this.value = value; }
  }
  public interface VariableConstantOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
  }
  public static final class VariableConstant extends com.google.protobuf.GeneratedMessageLite implements VariableConstantOrBuilder {
    private VariableConstant(Builder builder) { super(builder); }
    private VariableConstant(boolean noInit) {}
    private static final VariableConstant defaultInstance;
    public static VariableConstant getDefaultInstance() { return defaultInstance; }
    public VariableConstant getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    private void initFields() {
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
      getSerializedSize();
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      memoizedSerializedSize = size;
      return size;
    }
    public static VariableConstant parseFrom(com.google.protobuf.ByteString data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static VariableConstant parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static VariableConstant parseFrom(java.io.InputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static VariableConstant parseFrom(com.google.protobuf.CodedInputStream data) throws java.io.IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static VariableConstant parseDelimitedFrom(java.io.InputStream input) throws java.io.IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(VariableConstant prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<VariableConstant, Builder> implements VariableConstantOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public VariableConstant getDefaultInstanceForType() { return VariableConstant.getDefaultInstance(); }
      public VariableConstant build() { return buildPartial(); }
      public VariableConstant buildPartial() {
        VariableConstant result = new VariableConstant(this);
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(VariableConstant other) {
        if (other == VariableConstant.getDefaultInstance()) return this;
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
          }
        }
      }
      private int bitField0_;
    }
    static {
      defaultInstance = new VariableConstant(true);
      defaultInstance.initFields();
    }
  }
}
