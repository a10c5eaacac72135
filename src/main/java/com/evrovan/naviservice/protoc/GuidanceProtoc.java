// Generated-style protobuf-java 2.5 lite classes (GeneratedMessageLite) for GuidanceProtoc.
package com.evrovan.naviservice.protoc;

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

public final class GuidanceProtoc {
  private GuidanceProtoc() {}
  public static void registerAllExtensions(ExtensionRegistryLite registry) {}
  public interface GuidanceOrBuilder extends MessageLiteOrBuilder {
    boolean hasType();
    GuidanceType getType();
    List<GuidanceTag> getTagList();
    int getTagCount();
    GuidanceTag getTag(int index);
    boolean hasTriggerDistance();
    int getTriggerDistance();
    boolean hasInvalidDistance();
    int getInvalidDistance();
    List<GuidanceElement> getGuidanceElementsList();
    int getGuidanceElementsCount();
    GuidanceElement getGuidanceElements(int index);
    boolean hasText();
    String getText();
    boolean hasTriggerMinDistance();
    int getTriggerMinDistance();
    boolean hasTriggerMaxDistance();
    int getTriggerMaxDistance();
    boolean hasBriefGuidance();
    String getBriefGuidance();
    List<Integer> getSimpleList();
    int getSimpleCount();
    int getSimple(int index);
  }
  public static final class Guidance extends GeneratedMessageLite implements GuidanceOrBuilder {
    private Guidance(Builder builder) { super(builder); }
    private Guidance(boolean noInit) {}
    private static final Guidance defaultInstance;
    public static Guidance getDefaultInstance() { return defaultInstance; }
    public Guidance getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int TYPE_FIELD_NUMBER = 1;
    private GuidanceType type_;
    public boolean hasType() { return (bitField0_ & 0x00000001) != 0; }
    public GuidanceType getType() { return type_; }
    public static final int TAG_FIELD_NUMBER = 2;
    private List<GuidanceTag> tag_;
    public List<GuidanceTag> getTagList() { return tag_; }
    public int getTagCount() { return tag_.size(); }
    public GuidanceTag getTag(int index) { return tag_.get(index); }
    public static final int TRIGGER_DISTANCE_FIELD_NUMBER = 3;
    private int triggerDistance_;
    public boolean hasTriggerDistance() { return (bitField0_ & 0x00000002) != 0; }
    public int getTriggerDistance() { return triggerDistance_; }
    public static final int INVALID_DISTANCE_FIELD_NUMBER = 4;
    private int invalidDistance_;
    public boolean hasInvalidDistance() { return (bitField0_ & 0x00000004) != 0; }
    public int getInvalidDistance() { return invalidDistance_; }
    public static final int GUIDANCE_ELEMENTS_FIELD_NUMBER = 5;
    private List<GuidanceElement> guidanceElements_;
    public List<GuidanceElement> getGuidanceElementsList() { return guidanceElements_; }
    public int getGuidanceElementsCount() { return guidanceElements_.size(); }
    public GuidanceElement getGuidanceElements(int index) { return guidanceElements_.get(index); }
    public static final int TEXT_FIELD_NUMBER = 6;
    private String text_;
    public boolean hasText() { return (bitField0_ & 0x00000008) != 0; }
    public String getText() { return text_; }
    public static final int TRIGGER_MIN_DISTANCE_FIELD_NUMBER = 7;
    private int triggerMinDistance_;
    public boolean hasTriggerMinDistance() { return (bitField0_ & 0x00000010) != 0; }
    public int getTriggerMinDistance() { return triggerMinDistance_; }
    public static final int TRIGGER_MAX_DISTANCE_FIELD_NUMBER = 8;
    private int triggerMaxDistance_;
    public boolean hasTriggerMaxDistance() { return (bitField0_ & 0x00000020) != 0; }
    public int getTriggerMaxDistance() { return triggerMaxDistance_; }
    public static final int BRIEF_GUIDANCE_FIELD_NUMBER = 9;
    private String briefGuidance_;
    public boolean hasBriefGuidance() { return (bitField0_ & 0x00000040) != 0; }
    public String getBriefGuidance() { return briefGuidance_; }
    public static final int SIMPLE_FIELD_NUMBER = 10;
    private List<Integer> simple_;
    public List<Integer> getSimpleList() { return simple_; }
    public int getSimpleCount() { return simple_.size(); }
    public int getSimple(int index) { return simple_.get(index); }
    private void initFields() {
      type_ = GuidanceType.GUIDANCE_TYPE_0;
      tag_ = Collections.emptyList();
      triggerDistance_ = 0;
      invalidDistance_ = 0;
      guidanceElements_ = Collections.emptyList();
      text_ = "";
      triggerMinDistance_ = 0;
      triggerMaxDistance_ = 0;
      briefGuidance_ = "";
      simple_ = Collections.emptyList();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeEnum(1, type_.getNumber());
      for (int i = 0; i < tag_.size(); i++) output.writeEnum(2, tag_.get(i).getNumber());
      if ((bitField0_ & 0x00000002) != 0) output.writeInt32(3, triggerDistance_);
      if ((bitField0_ & 0x00000004) != 0) output.writeInt32(4, invalidDistance_);
      for (int i = 0; i < guidanceElements_.size(); i++) output.writeMessage(5, guidanceElements_.get(i));
      if ((bitField0_ & 0x00000008) != 0) output.writeString(6, text_);
      if ((bitField0_ & 0x00000010) != 0) output.writeInt32(7, triggerMinDistance_);
      if ((bitField0_ & 0x00000020) != 0) output.writeInt32(8, triggerMaxDistance_);
      if ((bitField0_ & 0x00000040) != 0) output.writeString(9, briefGuidance_);
      for (int i = 0; i < simple_.size(); i++) output.writeInt32(10, simple_.get(i));
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeEnumSize(1, type_.getNumber());
      for (int i = 0; i < tag_.size(); i++) size += CodedOutputStream.computeEnumSize(2, tag_.get(i).getNumber());
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt32Size(3, triggerDistance_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt32Size(4, invalidDistance_);
      for (int i = 0; i < guidanceElements_.size(); i++) size += CodedOutputStream.computeMessageSize(5, guidanceElements_.get(i));
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeStringSize(6, text_);
      if ((bitField0_ & 0x00000010) != 0) size += CodedOutputStream.computeInt32Size(7, triggerMinDistance_);
      if ((bitField0_ & 0x00000020) != 0) size += CodedOutputStream.computeInt32Size(8, triggerMaxDistance_);
      if ((bitField0_ & 0x00000040) != 0) size += CodedOutputStream.computeStringSize(9, briefGuidance_);
      for (int i = 0; i < simple_.size(); i++) size += CodedOutputStream.computeInt32Size(10, simple_.get(i));
      memoizedSerializedSize = size;
      return size;
    }
    public static Guidance parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Guidance parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Guidance parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Guidance parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Guidance parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Guidance prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<Guidance, Builder> implements GuidanceOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        type_ = GuidanceType.GUIDANCE_TYPE_0;
        tag_ = new ArrayList<GuidanceTag>();
        triggerDistance_ = 0;
        invalidDistance_ = 0;
        guidanceElements_ = new ArrayList<GuidanceElement>();
        text_ = "";
        triggerMinDistance_ = 0;
        triggerMaxDistance_ = 0;
        briefGuidance_ = "";
        simple_ = new ArrayList<Integer>();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public Guidance getDefaultInstanceForType() { return Guidance.getDefaultInstance(); }
      public Guidance build() { return buildPartial(); }
      public Guidance buildPartial() {
        Guidance result = new Guidance(this);
        result.type_ = type_;
        result.tag_ = Collections.unmodifiableList(new ArrayList<GuidanceTag>(tag_));
        result.triggerDistance_ = triggerDistance_;
        result.invalidDistance_ = invalidDistance_;
        result.guidanceElements_ = Collections.unmodifiableList(new ArrayList<GuidanceElement>(guidanceElements_));
        result.text_ = text_;
        result.triggerMinDistance_ = triggerMinDistance_;
        result.triggerMaxDistance_ = triggerMaxDistance_;
        result.briefGuidance_ = briefGuidance_;
        result.simple_ = Collections.unmodifiableList(new ArrayList<Integer>(simple_));
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(Guidance other) {
        if (other == Guidance.getDefaultInstance()) return this;
        if (other.hasType()) setType(other.getType());
        tag_.addAll(other.tag_);
        if (other.hasTriggerDistance()) setTriggerDistance(other.getTriggerDistance());
        if (other.hasInvalidDistance()) setInvalidDistance(other.getInvalidDistance());
        guidanceElements_.addAll(other.guidanceElements_);
        if (other.hasText()) setText(other.getText());
        if (other.hasTriggerMinDistance()) setTriggerMinDistance(other.getTriggerMinDistance());
        if (other.hasTriggerMaxDistance()) setTriggerMaxDistance(other.getTriggerMaxDistance());
        if (other.hasBriefGuidance()) setBriefGuidance(other.getBriefGuidance());
        simple_.addAll(other.simple_);
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: {
              GuidanceType value = GuidanceType.valueOf(input.readEnum());
              if (value != null) setType(value);
              break;
            }
            case 16: {
              GuidanceTag value = GuidanceTag.valueOf(input.readEnum());
              if (value != null) addTag(value);
              break;
            }
            case 24: bitField0_ |= 0x00000002; triggerDistance_ = input.readInt32(); break;
            case 32: bitField0_ |= 0x00000004; invalidDistance_ = input.readInt32(); break;
            case 42: {
              GuidanceElement.Builder sub = GuidanceElement.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addGuidanceElements(sub.buildPartial());
              break;
            }
            case 50: bitField0_ |= 0x00000008; text_ = input.readString(); break;
            case 56: bitField0_ |= 0x00000010; triggerMinDistance_ = input.readInt32(); break;
            case 64: bitField0_ |= 0x00000020; triggerMaxDistance_ = input.readInt32(); break;
            case 74: bitField0_ |= 0x00000040; briefGuidance_ = input.readString(); break;
            case 80: simple_.add(input.readInt32()); break;
            case 82: {
              int limit = input.pushLimit(input.readRawVarint32());
              while (input.getBytesUntilLimit() > 0) simple_.add(input.readInt32());
              input.popLimit(limit);
              break;
            }
          }
        }
      }
      private int bitField0_;
      private GuidanceType type_ = GuidanceType.GUIDANCE_TYPE_0;
      public boolean hasType() { return (bitField0_ & 0x00000001) != 0; }
      public GuidanceType getType() { return type_; }
      public Builder setType(GuidanceType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; type_ = value; return this; }
      public Builder clearType() { type_ = GuidanceType.GUIDANCE_TYPE_0; bitField0_ &= ~0x00000001; return this; }
      private List<GuidanceTag> tag_ = new ArrayList<GuidanceTag>();
      public List<GuidanceTag> getTagList() { return Collections.unmodifiableList(tag_); }
      public int getTagCount() { return tag_.size(); }
      public GuidanceTag getTag(int index) { return tag_.get(index); }
      public Builder setTag(int index, GuidanceTag value) { if (value == null) throw new NullPointerException(); tag_.set(index, value); return this; }
      public Builder addTag(GuidanceTag value) { if (value == null) throw new NullPointerException(); tag_.add(value); return this; }
      public Builder addAllTag(java.lang.Iterable<? extends GuidanceTag> values) { addAll(values, tag_); return this; }
      public Builder clearTag() { tag_.clear(); return this; }
      private int triggerDistance_ = 0;
      public boolean hasTriggerDistance() { return (bitField0_ & 0x00000002) != 0; }
      public int getTriggerDistance() { return triggerDistance_; }
      public Builder setTriggerDistance(int value) { bitField0_ |= 0x00000002; triggerDistance_ = value; return this; }
      public Builder clearTriggerDistance() { triggerDistance_ = 0; bitField0_ &= ~0x00000002; return this; }
      private int invalidDistance_ = 0;
      public boolean hasInvalidDistance() { return (bitField0_ & 0x00000004) != 0; }
      public int getInvalidDistance() { return invalidDistance_; }
      public Builder setInvalidDistance(int value) { bitField0_ |= 0x00000004; invalidDistance_ = value; return this; }
      public Builder clearInvalidDistance() { invalidDistance_ = 0; bitField0_ &= ~0x00000004; return this; }
      private List<GuidanceElement> guidanceElements_ = new ArrayList<GuidanceElement>();
      public List<GuidanceElement> getGuidanceElementsList() { return Collections.unmodifiableList(guidanceElements_); }
      public int getGuidanceElementsCount() { return guidanceElements_.size(); }
      public GuidanceElement getGuidanceElements(int index) { return guidanceElements_.get(index); }
      public Builder setGuidanceElements(int index, GuidanceElement value) { if (value == null) throw new NullPointerException(); guidanceElements_.set(index, value); return this; }
      public Builder addGuidanceElements(GuidanceElement value) { if (value == null) throw new NullPointerException(); guidanceElements_.add(value); return this; }
      public Builder addGuidanceElements(GuidanceElement.Builder builderForValue) { guidanceElements_.add(builderForValue.build()); return this; }
      public Builder addAllGuidanceElements(java.lang.Iterable<? extends GuidanceElement> values) { addAll(values, guidanceElements_); return this; }
      public Builder clearGuidanceElements() { guidanceElements_.clear(); return this; }
      private String text_ = "";
      public boolean hasText() { return (bitField0_ & 0x00000008) != 0; }
      public String getText() { return text_; }
      public Builder setText(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; text_ = value; return this; }
      public Builder clearText() { text_ = ""; bitField0_ &= ~0x00000008; return this; }
      private int triggerMinDistance_ = 0;
      public boolean hasTriggerMinDistance() { return (bitField0_ & 0x00000010) != 0; }
      public int getTriggerMinDistance() { return triggerMinDistance_; }
      public Builder setTriggerMinDistance(int value) { bitField0_ |= 0x00000010; triggerMinDistance_ = value; return this; }
      public Builder clearTriggerMinDistance() { triggerMinDistance_ = 0; bitField0_ &= ~0x00000010; return this; }
      private int triggerMaxDistance_ = 0;
      public boolean hasTriggerMaxDistance() { return (bitField0_ & 0x00000020) != 0; }
      public int getTriggerMaxDistance() { return triggerMaxDistance_; }
      public Builder setTriggerMaxDistance(int value) { bitField0_ |= 0x00000020; triggerMaxDistance_ = value; return this; }
      public Builder clearTriggerMaxDistance() { triggerMaxDistance_ = 0; bitField0_ &= ~0x00000020; return this; }
      private String briefGuidance_ = "";
      public boolean hasBriefGuidance() { return (bitField0_ & 0x00000040) != 0; }
      public String getBriefGuidance() { return briefGuidance_; }
      public Builder setBriefGuidance(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000040; briefGuidance_ = value; return this; }
      public Builder clearBriefGuidance() { briefGuidance_ = ""; bitField0_ &= ~0x00000040; return this; }
      private List<Integer> simple_ = new ArrayList<Integer>();
      public List<Integer> getSimpleList() { return Collections.unmodifiableList(simple_); }
      public int getSimpleCount() { return simple_.size(); }
      public int getSimple(int index) { return simple_.get(index); }
      public Builder setSimple(int index, int value) { simple_.set(index, value); return this; }
      public Builder addSimple(int value) { simple_.add(value); return this; }
      public Builder addAllSimple(java.lang.Iterable<? extends Integer> values) { addAll(values, simple_); return this; }
      public Builder clearSimple() { simple_.clear(); return this; }
    }
    static {
      defaultInstance = new Guidance(true);
      defaultInstance.initFields();
    }
  }
  public interface GuidanceElementOrBuilder extends MessageLiteOrBuilder {
    boolean hasVarType();
    VarType getVarType();
    boolean hasTemplateID();
    int getTemplateID();
    boolean hasVarConstantId();
    int getVarConstantId();
    boolean hasVariable();
    String getVariable();
  }
  public static final class GuidanceElement extends GeneratedMessageLite implements GuidanceElementOrBuilder {
    private GuidanceElement(Builder builder) { super(builder); }
    private GuidanceElement(boolean noInit) {}
    private static final GuidanceElement defaultInstance;
    public static GuidanceElement getDefaultInstance() { return defaultInstance; }
    public GuidanceElement getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int VAR_TYPE_FIELD_NUMBER = 1;
    private VarType varType_;
    public boolean hasVarType() { return (bitField0_ & 0x00000001) != 0; }
    public VarType getVarType() { return varType_; }
    public static final int TEMPLATE_ID_FIELD_NUMBER = 2;
    private int templateID_;
    public boolean hasTemplateID() { return (bitField0_ & 0x00000002) != 0; }
    public int getTemplateID() { return templateID_; }
    public static final int VAR_CONSTANT_ID_FIELD_NUMBER = 3;
    private int varConstantId_;
    public boolean hasVarConstantId() { return (bitField0_ & 0x00000004) != 0; }
    public int getVarConstantId() { return varConstantId_; }
    public static final int VARIABLE_FIELD_NUMBER = 4;
    private String variable_;
    public boolean hasVariable() { return (bitField0_ & 0x00000008) != 0; }
    public String getVariable() { return variable_; }
    private void initFields() {
      varType_ = VarType.NOT_DATA;
      templateID_ = 0;
      varConstantId_ = 0;
      variable_ = "";
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeEnum(1, varType_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) output.writeInt32(2, templateID_);
      if ((bitField0_ & 0x00000004) != 0) output.writeInt32(3, varConstantId_);
      if ((bitField0_ & 0x00000008) != 0) output.writeString(4, variable_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeEnumSize(1, varType_.getNumber());
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeInt32Size(2, templateID_);
      if ((bitField0_ & 0x00000004) != 0) size += CodedOutputStream.computeInt32Size(3, varConstantId_);
      if ((bitField0_ & 0x00000008) != 0) size += CodedOutputStream.computeStringSize(4, variable_);
      memoizedSerializedSize = size;
      return size;
    }
    public static GuidanceElement parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static GuidanceElement parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static GuidanceElement parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static GuidanceElement parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static GuidanceElement parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(GuidanceElement prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<GuidanceElement, Builder> implements GuidanceElementOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        varType_ = VarType.NOT_DATA;
        templateID_ = 0;
        varConstantId_ = 0;
        variable_ = "";
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public GuidanceElement getDefaultInstanceForType() { return GuidanceElement.getDefaultInstance(); }
      public GuidanceElement build() { return buildPartial(); }
      public GuidanceElement buildPartial() {
        GuidanceElement result = new GuidanceElement(this);
        result.varType_ = varType_;
        result.templateID_ = templateID_;
        result.varConstantId_ = varConstantId_;
        result.variable_ = variable_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(GuidanceElement other) {
        if (other == GuidanceElement.getDefaultInstance()) return this;
        if (other.hasVarType()) setVarType(other.getVarType());
        if (other.hasTemplateID()) setTemplateID(other.getTemplateID());
        if (other.hasVarConstantId()) setVarConstantId(other.getVarConstantId());
        if (other.hasVariable()) setVariable(other.getVariable());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: {
              VarType value = VarType.valueOf(input.readEnum());
              if (value != null) setVarType(value);
              break;
            }
            case 16: bitField0_ |= 0x00000002; templateID_ = input.readInt32(); break;
            case 24: bitField0_ |= 0x00000004; varConstantId_ = input.readInt32(); break;
            case 34: bitField0_ |= 0x00000008; variable_ = input.readString(); break;
          }
        }
      }
      private int bitField0_;
      private VarType varType_ = VarType.NOT_DATA;
      public boolean hasVarType() { return (bitField0_ & 0x00000001) != 0; }
      public VarType getVarType() { return varType_; }
      public Builder setVarType(VarType value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000001; varType_ = value; return this; }
      public Builder clearVarType() { varType_ = VarType.NOT_DATA; bitField0_ &= ~0x00000001; return this; }
      private int templateID_ = 0;
      public boolean hasTemplateID() { return (bitField0_ & 0x00000002) != 0; }
      public int getTemplateID() { return templateID_; }
      public Builder setTemplateID(int value) { bitField0_ |= 0x00000002; templateID_ = value; return this; }
      public Builder clearTemplateID() { templateID_ = 0; bitField0_ &= ~0x00000002; return this; }
      private int varConstantId_ = 0;
      public boolean hasVarConstantId() { return (bitField0_ & 0x00000004) != 0; }
      public int getVarConstantId() { return varConstantId_; }
      public Builder setVarConstantId(int value) { bitField0_ |= 0x00000004; varConstantId_ = value; return this; }
      public Builder clearVarConstantId() { varConstantId_ = 0; bitField0_ &= ~0x00000004; return this; }
      private String variable_ = "";
      public boolean hasVariable() { return (bitField0_ & 0x00000008) != 0; }
      public String getVariable() { return variable_; }
      public Builder setVariable(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000008; variable_ = value; return this; }
      public Builder clearVariable() { variable_ = ""; bitField0_ &= ~0x00000008; return this; }
    }
    static {
      defaultInstance = new GuidanceElement(true);
      defaultInstance.initFields();
    }
  }
  public interface GuidanceTemplateOrBuilder extends MessageLiteOrBuilder {
    boolean hasVersion();
    int getVersion();
    List<Template> getTemplatesList();
    int getTemplatesCount();
    Template getTemplates(int index);
    List<VariableConstant> getVarConstantsList();
    int getVarConstantsCount();
    VariableConstant getVarConstants(int index);
  }
  public static final class GuidanceTemplate extends GeneratedMessageLite implements GuidanceTemplateOrBuilder {
    private GuidanceTemplate(Builder builder) { super(builder); }
    private GuidanceTemplate(boolean noInit) {}
    private static final GuidanceTemplate defaultInstance;
    public static GuidanceTemplate getDefaultInstance() { return defaultInstance; }
    public GuidanceTemplate getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;
    public boolean hasVersion() { return (bitField0_ & 0x00000001) != 0; }
    public int getVersion() { return version_; }
    public static final int TEMPLATES_FIELD_NUMBER = 2;
    private List<Template> templates_;
    public List<Template> getTemplatesList() { return templates_; }
    public int getTemplatesCount() { return templates_.size(); }
    public Template getTemplates(int index) { return templates_.get(index); }
    public static final int VAR_CONSTANTS_FIELD_NUMBER = 3;
    private List<VariableConstant> varConstants_;
    public List<VariableConstant> getVarConstantsList() { return varConstants_; }
    public int getVarConstantsCount() { return varConstants_.size(); }
    public VariableConstant getVarConstants(int index) { return varConstants_.get(index); }
    private void initFields() {
      version_ = 0;
      templates_ = Collections.emptyList();
      varConstants_ = Collections.emptyList();
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, version_);
      for (int i = 0; i < templates_.size(); i++) output.writeMessage(2, templates_.get(i));
      for (int i = 0; i < varConstants_.size(); i++) output.writeMessage(3, varConstants_.get(i));
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, version_);
      for (int i = 0; i < templates_.size(); i++) size += CodedOutputStream.computeMessageSize(2, templates_.get(i));
      for (int i = 0; i < varConstants_.size(); i++) size += CodedOutputStream.computeMessageSize(3, varConstants_.get(i));
      memoizedSerializedSize = size;
      return size;
    }
    public static GuidanceTemplate parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static GuidanceTemplate parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static GuidanceTemplate parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static GuidanceTemplate parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static GuidanceTemplate parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(GuidanceTemplate prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<GuidanceTemplate, Builder> implements GuidanceTemplateOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        version_ = 0;
        templates_ = new ArrayList<Template>();
        varConstants_ = new ArrayList<VariableConstant>();
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public GuidanceTemplate getDefaultInstanceForType() { return GuidanceTemplate.getDefaultInstance(); }
      public GuidanceTemplate build() { return buildPartial(); }
      public GuidanceTemplate buildPartial() {
        GuidanceTemplate result = new GuidanceTemplate(this);
        result.version_ = version_;
        result.templates_ = Collections.unmodifiableList(new ArrayList<Template>(templates_));
        result.varConstants_ = Collections.unmodifiableList(new ArrayList<VariableConstant>(varConstants_));
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(GuidanceTemplate other) {
        if (other == GuidanceTemplate.getDefaultInstance()) return this;
        if (other.hasVersion()) setVersion(other.getVersion());
        templates_.addAll(other.templates_);
        varConstants_.addAll(other.varConstants_);
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: bitField0_ |= 0x00000001; version_ = input.readInt32(); break;
            case 18: {
              Template.Builder sub = Template.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addTemplates(sub.buildPartial());
              break;
            }
            case 26: {
              VariableConstant.Builder sub = VariableConstant.newBuilder();
              input.readMessage(sub, extensionRegistry);
              addVarConstants(sub.buildPartial());
              break;
            }
          }
        }
      }
      private int bitField0_;
      private int version_ = 0;
      public boolean hasVersion() { return (bitField0_ & 0x00000001) != 0; }
      public int getVersion() { return version_; }
      public Builder setVersion(int value) { bitField0_ |= 0x00000001; version_ = value; return this; }
      public Builder clearVersion() { version_ = 0; bitField0_ &= ~0x00000001; return this; }
      private List<Template> templates_ = new ArrayList<Template>();
      public List<Template> getTemplatesList() { return Collections.unmodifiableList(templates_); }
      public int getTemplatesCount() { return templates_.size(); }
      public Template getTemplates(int index) { return templates_.get(index); }
      public Builder setTemplates(int index, Template value) { if (value == null) throw new NullPointerException(); templates_.set(index, value); return this; }
      public Builder addTemplates(Template value) { if (value == null) throw new NullPointerException(); templates_.add(value); return this; }
      public Builder addTemplates(Template.Builder builderForValue) { templates_.add(builderForValue.build()); return this; }
      public Builder addAllTemplates(java.lang.Iterable<? extends Template> values) { addAll(values, templates_); return this; }
      public Builder clearTemplates() { templates_.clear(); return this; }
      private List<VariableConstant> varConstants_ = new ArrayList<VariableConstant>();
      public List<VariableConstant> getVarConstantsList() { return Collections.unmodifiableList(varConstants_); }
      public int getVarConstantsCount() { return varConstants_.size(); }
      public VariableConstant getVarConstants(int index) { return varConstants_.get(index); }
      public Builder setVarConstants(int index, VariableConstant value) { if (value == null) throw new NullPointerException(); varConstants_.set(index, value); return this; }
      public Builder addVarConstants(VariableConstant value) { if (value == null) throw new NullPointerException(); varConstants_.add(value); return this; }
      public Builder addVarConstants(VariableConstant.Builder builderForValue) { varConstants_.add(builderForValue.build()); return this; }
      public Builder addAllVarConstants(java.lang.Iterable<? extends VariableConstant> values) { addAll(values, varConstants_); return this; }
      public Builder clearVarConstants() { varConstants_.clear(); return this; }
    }
    static {
      defaultInstance = new GuidanceTemplate(true);
      defaultInstance.initFields();
    }
  }
  public interface TemplateOrBuilder extends MessageLiteOrBuilder {
    boolean hasId();
    int getId();
    boolean hasValue();
    String getValue();
  }
  public static final class Template extends GeneratedMessageLite implements TemplateOrBuilder {
    private Template(Builder builder) { super(builder); }
    private Template(boolean noInit) {}
    private static final Template defaultInstance;
    public static Template getDefaultInstance() { return defaultInstance; }
    public Template getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int ID_FIELD_NUMBER = 1;
    private int id_;
    public boolean hasId() { return (bitField0_ & 0x00000001) != 0; }
    public int getId() { return id_; }
    public static final int VALUE_FIELD_NUMBER = 2;
    private String value_;
    public boolean hasValue() { return (bitField0_ & 0x00000002) != 0; }
    public String getValue() { return value_; }
    private void initFields() {
      id_ = 0;
      value_ = "";
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, id_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, value_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, id_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, value_);
      memoizedSerializedSize = size;
      return size;
    }
    public static Template parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Template parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Template parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Template parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static Template parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Template prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<Template, Builder> implements TemplateOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        id_ = 0;
        value_ = "";
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public Template getDefaultInstanceForType() { return Template.getDefaultInstance(); }
      public Template build() { return buildPartial(); }
      public Template buildPartial() {
        Template result = new Template(this);
        result.id_ = id_;
        result.value_ = value_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(Template other) {
        if (other == Template.getDefaultInstance()) return this;
        if (other.hasId()) setId(other.getId());
        if (other.hasValue()) setValue(other.getValue());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: bitField0_ |= 0x00000001; id_ = input.readInt32(); break;
            case 18: bitField0_ |= 0x00000002; value_ = input.readString(); break;
          }
        }
      }
      private int bitField0_;
      private int id_ = 0;
      public boolean hasId() { return (bitField0_ & 0x00000001) != 0; }
      public int getId() { return id_; }
      public Builder setId(int value) { bitField0_ |= 0x00000001; id_ = value; return this; }
      public Builder clearId() { id_ = 0; bitField0_ &= ~0x00000001; return this; }
      private String value_ = "";
      public boolean hasValue() { return (bitField0_ & 0x00000002) != 0; }
      public String getValue() { return value_; }
      public Builder setValue(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; value_ = value; return this; }
      public Builder clearValue() { value_ = ""; bitField0_ &= ~0x00000002; return this; }
    }
    static {
      defaultInstance = new Template(true);
      defaultInstance.initFields();
    }
  }
  public enum VarType implements Internal.EnumLite {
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
    public static Internal.EnumLiteMap<VarType> internalGetValueMap() { return internalValueMap; }
    private static Internal.EnumLiteMap<VarType> internalValueMap =
        new Internal.EnumLiteMap<VarType>() {
          public VarType findValueByNumber(int number) { return VarType.valueOf(number); }
        };
    private final int value;
    private VarType(int index, int value) { this.value = value; }
  }
  public enum GuidanceType implements Internal.EnumLite {
    GUIDANCE_TYPE_0(0, 0), GUIDANCE_TYPE_1(1, 1), GUIDANCE_TYPE_2(2, 2), GUIDANCE_TYPE_3(3, 3), GUIDANCE_TYPE_4(4, 4), GUIDANCE_TYPE_5(5, 5), GUIDANCE_TYPE_6(6, 6), GUIDANCE_TYPE_7(7, 7), GUIDANCE_TYPE_8(8, 8), GUIDANCE_TYPE_9(9, 9), GUIDANCE_TYPE_10(10, 10), GUIDANCE_TYPE_11(11, 11), GUIDANCE_TYPE_12(12, 12), GUIDANCE_TYPE_13(13, 13), GUIDANCE_TYPE_14(14, 14), GUIDANCE_TYPE_15(15, 15), GUIDANCE_TYPE_16(16, 16), GUIDANCE_TYPE_17(17, 17), GUIDANCE_TYPE_18(18, 18), GUIDANCE_TYPE_19(19, 19), GUIDANCE_TYPE_20(20, 20), GUIDANCE_TYPE_21(21, 21), GUIDANCE_TYPE_22(22, 22), GUIDANCE_TYPE_23(23, 23), GUIDANCE_TYPE_24(24, 24), GUIDANCE_TYPE_25(25, 25), GUIDANCE_TYPE_26(26, 26), GUIDANCE_TYPE_27(27, 27), GUIDANCE_TYPE_28(28, 28), GUIDANCE_TYPE_29(29, 29), GUIDANCE_TYPE_30(30, 30), GUIDANCE_TYPE_31(31, 31);
    public static final int GUIDANCE_TYPE_0_VALUE = 0;
    public static final int GUIDANCE_TYPE_1_VALUE = 1;
    public static final int GUIDANCE_TYPE_2_VALUE = 2;
    public static final int GUIDANCE_TYPE_3_VALUE = 3;
    public static final int GUIDANCE_TYPE_4_VALUE = 4;
    public static final int GUIDANCE_TYPE_5_VALUE = 5;
    public static final int GUIDANCE_TYPE_6_VALUE = 6;
    public static final int GUIDANCE_TYPE_7_VALUE = 7;
    public static final int GUIDANCE_TYPE_8_VALUE = 8;
    public static final int GUIDANCE_TYPE_9_VALUE = 9;
    public static final int GUIDANCE_TYPE_10_VALUE = 10;
    public static final int GUIDANCE_TYPE_11_VALUE = 11;
    public static final int GUIDANCE_TYPE_12_VALUE = 12;
    public static final int GUIDANCE_TYPE_13_VALUE = 13;
    public static final int GUIDANCE_TYPE_14_VALUE = 14;
    public static final int GUIDANCE_TYPE_15_VALUE = 15;
    public static final int GUIDANCE_TYPE_16_VALUE = 16;
    public static final int GUIDANCE_TYPE_17_VALUE = 17;
    public static final int GUIDANCE_TYPE_18_VALUE = 18;
    public static final int GUIDANCE_TYPE_19_VALUE = 19;
    public static final int GUIDANCE_TYPE_20_VALUE = 20;
    public static final int GUIDANCE_TYPE_21_VALUE = 21;
    public static final int GUIDANCE_TYPE_22_VALUE = 22;
    public static final int GUIDANCE_TYPE_23_VALUE = 23;
    public static final int GUIDANCE_TYPE_24_VALUE = 24;
    public static final int GUIDANCE_TYPE_25_VALUE = 25;
    public static final int GUIDANCE_TYPE_26_VALUE = 26;
    public static final int GUIDANCE_TYPE_27_VALUE = 27;
    public static final int GUIDANCE_TYPE_28_VALUE = 28;
    public static final int GUIDANCE_TYPE_29_VALUE = 29;
    public static final int GUIDANCE_TYPE_30_VALUE = 30;
    public static final int GUIDANCE_TYPE_31_VALUE = 31;
    public final int getNumber() { return value; }
    public static GuidanceType valueOf(int value) {
      switch (value) {
        case 0: return GUIDANCE_TYPE_0;
        case 1: return GUIDANCE_TYPE_1;
        case 2: return GUIDANCE_TYPE_2;
        case 3: return GUIDANCE_TYPE_3;
        case 4: return GUIDANCE_TYPE_4;
        case 5: return GUIDANCE_TYPE_5;
        case 6: return GUIDANCE_TYPE_6;
        case 7: return GUIDANCE_TYPE_7;
        case 8: return GUIDANCE_TYPE_8;
        case 9: return GUIDANCE_TYPE_9;
        case 10: return GUIDANCE_TYPE_10;
        case 11: return GUIDANCE_TYPE_11;
        case 12: return GUIDANCE_TYPE_12;
        case 13: return GUIDANCE_TYPE_13;
        case 14: return GUIDANCE_TYPE_14;
        case 15: return GUIDANCE_TYPE_15;
        case 16: return GUIDANCE_TYPE_16;
        case 17: return GUIDANCE_TYPE_17;
        case 18: return GUIDANCE_TYPE_18;
        case 19: return GUIDANCE_TYPE_19;
        case 20: return GUIDANCE_TYPE_20;
        case 21: return GUIDANCE_TYPE_21;
        case 22: return GUIDANCE_TYPE_22;
        case 23: return GUIDANCE_TYPE_23;
        case 24: return GUIDANCE_TYPE_24;
        case 25: return GUIDANCE_TYPE_25;
        case 26: return GUIDANCE_TYPE_26;
        case 27: return GUIDANCE_TYPE_27;
        case 28: return GUIDANCE_TYPE_28;
        case 29: return GUIDANCE_TYPE_29;
        case 30: return GUIDANCE_TYPE_30;
        case 31: return GUIDANCE_TYPE_31;
        default: return null;
      }
    }
    public static Internal.EnumLiteMap<GuidanceType> internalGetValueMap() { return internalValueMap; }
    private static Internal.EnumLiteMap<GuidanceType> internalValueMap =
        new Internal.EnumLiteMap<GuidanceType>() {
          public GuidanceType findValueByNumber(int number) { return GuidanceType.valueOf(number); }
        };
    private final int value;
    private GuidanceType(int index, int value) { this.value = value; }
  }
  public enum GuidanceTag implements Internal.EnumLite {
    GUIDANCE_TAG_0(0, 0), GUIDANCE_TAG_1(1, 1), GUIDANCE_TAG_2(2, 2), GUIDANCE_TAG_3(3, 3), GUIDANCE_TAG_4(4, 4), GUIDANCE_TAG_5(5, 5), GUIDANCE_TAG_6(6, 6), GUIDANCE_TAG_7(7, 7), GUIDANCE_TAG_8(8, 8), GUIDANCE_TAG_9(9, 9), GUIDANCE_TAG_10(10, 10), GUIDANCE_TAG_11(11, 11), GUIDANCE_TAG_12(12, 12), GUIDANCE_TAG_13(13, 13), GUIDANCE_TAG_14(14, 14), GUIDANCE_TAG_15(15, 15), GUIDANCE_TAG_16(16, 16), GUIDANCE_TAG_17(17, 17), GUIDANCE_TAG_18(18, 18), GUIDANCE_TAG_19(19, 19), GUIDANCE_TAG_20(20, 20), GUIDANCE_TAG_21(21, 21), GUIDANCE_TAG_22(22, 22), GUIDANCE_TAG_23(23, 23), GUIDANCE_TAG_24(24, 24), GUIDANCE_TAG_25(25, 25), GUIDANCE_TAG_26(26, 26), GUIDANCE_TAG_27(27, 27), GUIDANCE_TAG_28(28, 28), GUIDANCE_TAG_29(29, 29), GUIDANCE_TAG_30(30, 30), GUIDANCE_TAG_31(31, 31);
    public static final int GUIDANCE_TAG_0_VALUE = 0;
    public static final int GUIDANCE_TAG_1_VALUE = 1;
    public static final int GUIDANCE_TAG_2_VALUE = 2;
    public static final int GUIDANCE_TAG_3_VALUE = 3;
    public static final int GUIDANCE_TAG_4_VALUE = 4;
    public static final int GUIDANCE_TAG_5_VALUE = 5;
    public static final int GUIDANCE_TAG_6_VALUE = 6;
    public static final int GUIDANCE_TAG_7_VALUE = 7;
    public static final int GUIDANCE_TAG_8_VALUE = 8;
    public static final int GUIDANCE_TAG_9_VALUE = 9;
    public static final int GUIDANCE_TAG_10_VALUE = 10;
    public static final int GUIDANCE_TAG_11_VALUE = 11;
    public static final int GUIDANCE_TAG_12_VALUE = 12;
    public static final int GUIDANCE_TAG_13_VALUE = 13;
    public static final int GUIDANCE_TAG_14_VALUE = 14;
    public static final int GUIDANCE_TAG_15_VALUE = 15;
    public static final int GUIDANCE_TAG_16_VALUE = 16;
    public static final int GUIDANCE_TAG_17_VALUE = 17;
    public static final int GUIDANCE_TAG_18_VALUE = 18;
    public static final int GUIDANCE_TAG_19_VALUE = 19;
    public static final int GUIDANCE_TAG_20_VALUE = 20;
    public static final int GUIDANCE_TAG_21_VALUE = 21;
    public static final int GUIDANCE_TAG_22_VALUE = 22;
    public static final int GUIDANCE_TAG_23_VALUE = 23;
    public static final int GUIDANCE_TAG_24_VALUE = 24;
    public static final int GUIDANCE_TAG_25_VALUE = 25;
    public static final int GUIDANCE_TAG_26_VALUE = 26;
    public static final int GUIDANCE_TAG_27_VALUE = 27;
    public static final int GUIDANCE_TAG_28_VALUE = 28;
    public static final int GUIDANCE_TAG_29_VALUE = 29;
    public static final int GUIDANCE_TAG_30_VALUE = 30;
    public static final int GUIDANCE_TAG_31_VALUE = 31;
    public final int getNumber() { return value; }
    public static GuidanceTag valueOf(int value) {
      switch (value) {
        case 0: return GUIDANCE_TAG_0;
        case 1: return GUIDANCE_TAG_1;
        case 2: return GUIDANCE_TAG_2;
        case 3: return GUIDANCE_TAG_3;
        case 4: return GUIDANCE_TAG_4;
        case 5: return GUIDANCE_TAG_5;
        case 6: return GUIDANCE_TAG_6;
        case 7: return GUIDANCE_TAG_7;
        case 8: return GUIDANCE_TAG_8;
        case 9: return GUIDANCE_TAG_9;
        case 10: return GUIDANCE_TAG_10;
        case 11: return GUIDANCE_TAG_11;
        case 12: return GUIDANCE_TAG_12;
        case 13: return GUIDANCE_TAG_13;
        case 14: return GUIDANCE_TAG_14;
        case 15: return GUIDANCE_TAG_15;
        case 16: return GUIDANCE_TAG_16;
        case 17: return GUIDANCE_TAG_17;
        case 18: return GUIDANCE_TAG_18;
        case 19: return GUIDANCE_TAG_19;
        case 20: return GUIDANCE_TAG_20;
        case 21: return GUIDANCE_TAG_21;
        case 22: return GUIDANCE_TAG_22;
        case 23: return GUIDANCE_TAG_23;
        case 24: return GUIDANCE_TAG_24;
        case 25: return GUIDANCE_TAG_25;
        case 26: return GUIDANCE_TAG_26;
        case 27: return GUIDANCE_TAG_27;
        case 28: return GUIDANCE_TAG_28;
        case 29: return GUIDANCE_TAG_29;
        case 30: return GUIDANCE_TAG_30;
        case 31: return GUIDANCE_TAG_31;
        default: return null;
      }
    }
    public static Internal.EnumLiteMap<GuidanceTag> internalGetValueMap() { return internalValueMap; }
    private static Internal.EnumLiteMap<GuidanceTag> internalValueMap =
        new Internal.EnumLiteMap<GuidanceTag>() {
          public GuidanceTag findValueByNumber(int number) { return GuidanceTag.valueOf(number); }
        };
    private final int value;
    private GuidanceTag(int index, int value) { this.value = value; }
  }
  public interface VariableConstantOrBuilder extends MessageLiteOrBuilder {
    boolean hasId();
    int getId();
    boolean hasValue();
    String getValue();
  }
  public static final class VariableConstant extends GeneratedMessageLite implements VariableConstantOrBuilder {
    private VariableConstant(Builder builder) { super(builder); }
    private VariableConstant(boolean noInit) {}
    private static final VariableConstant defaultInstance;
    public static VariableConstant getDefaultInstance() { return defaultInstance; }
    public VariableConstant getDefaultInstanceForType() { return defaultInstance; }
    private int bitField0_;
    public static final int ID_FIELD_NUMBER = 1;
    private int id_;
    public boolean hasId() { return (bitField0_ & 0x00000001) != 0; }
    public int getId() { return id_; }
    public static final int VALUE_FIELD_NUMBER = 2;
    private String value_;
    public boolean hasValue() { return (bitField0_ & 0x00000002) != 0; }
    public String getValue() { return value_; }
    private void initFields() {
      id_ = 0;
      value_ = "";
    }
    public final boolean isInitialized() { return true; }
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) output.writeInt32(1, id_);
      if ((bitField0_ & 0x00000002) != 0) output.writeString(2, value_);
    }
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) size += CodedOutputStream.computeInt32Size(1, id_);
      if ((bitField0_ & 0x00000002) != 0) size += CodedOutputStream.computeStringSize(2, value_);
      memoizedSerializedSize = size;
      return size;
    }
    public static VariableConstant parseFrom(ByteString data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static VariableConstant parseFrom(byte[] data) throws InvalidProtocolBufferException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static VariableConstant parseFrom(InputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static VariableConstant parseFrom(CodedInputStream data) throws IOException { return newBuilder().mergeFrom(data).buildPartial(); }
    public static VariableConstant parseDelimitedFrom(InputStream input) throws IOException {
      Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input) ? builder.buildPartial() : null;
    }
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(VariableConstant prototype) { return newBuilder().mergeFrom(prototype); }
    public Builder toBuilder() { return newBuilder(this); }
    public static final class Builder extends GeneratedMessageLite.Builder<VariableConstant, Builder> implements VariableConstantOrBuilder {
      private Builder() {}
      public Builder clear() {
        super.clear();
        id_ = 0;
        value_ = "";
        bitField0_ = 0;
        return this;
      }
      public Builder clone() { return new Builder().mergeFrom(buildPartial()); }
      public VariableConstant getDefaultInstanceForType() { return VariableConstant.getDefaultInstance(); }
      public VariableConstant build() { return buildPartial(); }
      public VariableConstant buildPartial() {
        VariableConstant result = new VariableConstant(this);
        result.id_ = id_;
        result.value_ = value_;
        result.bitField0_ = bitField0_;
        return result;
      }
      public Builder mergeFrom(VariableConstant other) {
        if (other == VariableConstant.getDefaultInstance()) return this;
        if (other.hasId()) setId(other.getId());
        if (other.hasValue()) setValue(other.getValue());
        return this;
      }
      public final boolean isInitialized() { return true; }
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            default: if (!parseUnknownField(input, extensionRegistry, tag)) return this; break;
            case 8: bitField0_ |= 0x00000001; id_ = input.readInt32(); break;
            case 18: bitField0_ |= 0x00000002; value_ = input.readString(); break;
          }
        }
      }
      private int bitField0_;
      private int id_ = 0;
      public boolean hasId() { return (bitField0_ & 0x00000001) != 0; }
      public int getId() { return id_; }
      public Builder setId(int value) { bitField0_ |= 0x00000001; id_ = value; return this; }
      public Builder clearId() { id_ = 0; bitField0_ &= ~0x00000001; return this; }
      private String value_ = "";
      public boolean hasValue() { return (bitField0_ & 0x00000002) != 0; }
      public String getValue() { return value_; }
      public Builder setValue(String value) { if (value == null) throw new NullPointerException(); bitField0_ |= 0x00000002; value_ = value; return this; }
      public Builder clearValue() { value_ = ""; bitField0_ &= ~0x00000002; return this; }
    }
    static {
      defaultInstance = new VariableConstant(true);
      defaultInstance.initFields();
    }
  }
}
