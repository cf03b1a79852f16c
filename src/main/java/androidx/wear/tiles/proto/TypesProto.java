package androidx.wear.tiles.proto;

import androidx.wear.protolayout.expression.proto.DynamicProto;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

public final class TypesProto {
  private TypesProto() {}

  public static void registerAllExtensions(ExtensionRegistryLite registry) {}

  /** Message containing a single string. Unlike just a plain 'string', this field may be dynamic. */
  public static final class StringProp extends GeneratedMessageLite<StringProp, StringProp.Builder>
      implements StringPropOrBuilder {
    private StringProp() {
      value_ = "";
      valueForLayout_ = "";
    }
    public static final int VALUE_FIELD_NUMBER = 1;
    private java.lang.String value_;
    /**
     * <code>string value = 1;</code>
     */
    @java.lang.Override
    public java.lang.String getValue() {
      return value_;
    }
    /**
     * <code>string value = 1;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getValueBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(value_);
    }
    /**
     * <code>string value = 1;</code>
     */
    private void setValue(
        java.lang.String value) {
      value.getClass();
      value_ = value;
    }
    /**
     * <code>string value = 1;</code>
     */
    private void clearValue() {
      value_ = getDefaultInstance().getValue();
    }
    /**
     * <code>string value = 1;</code>
     */
    private void setValueBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      value_ = value.toStringUtf8();

    }

    public static final int DYNAMIC_VALUE_FIELD_NUMBER = 2;
    private androidx.wear.protolayout.expression.proto.DynamicProto.DynamicString dynamicValue_;
    /**
     * <pre>
     * The optional dynamic value of this field.
     * </pre>
     */
    @java.lang.Override
    public boolean hasDynamicValue() {
      return dynamicValue_ != null;
    }
    /**
     * <pre>
     * The optional dynamic value of this field.
     * </pre>
     */
    @java.lang.Override
    public DynamicProto.DynamicString getDynamicValue() {
      return dynamicValue_ == null ? androidx.wear.protolayout.expression.proto.DynamicProto.DynamicString.getDefaultInstance() : dynamicValue_;
    }
    /**
     * <pre>
     * The optional dynamic value of this field.
     * </pre>
     */
    private void setDynamicValue(DynamicProto.DynamicString value) {
      value.getClass();
      dynamicValue_ = value;
    }
    /**
     * <pre>
     * The optional dynamic value of this field.
     * </pre>
     */
    @java.lang.SuppressWarnings({"ReferenceEquality"})
    private void mergeDynamicValue(DynamicProto.DynamicString value) {
      value.getClass();
      if (dynamicValue_ != null &&
          dynamicValue_ != DynamicProto.DynamicString.getDefaultInstance()) {
        dynamicValue_ =
            DynamicProto.DynamicString.newBuilder(dynamicValue_).mergeFrom(value).buildPartial();
      } else {
        dynamicValue_ = value;
      }
    }
    /**
     * <pre>
     * The optional dynamic value of this field.
     * </pre>
     */
    private void clearDynamicValue() {  dynamicValue_ = null;
    }

    public static final int VALUE_FOR_LAYOUT_FIELD_NUMBER = 3;
    private java.lang.String valueForLayout_;
    /**
     * <code>string value_for_layout = 3;</code>
     */
    @java.lang.Override
    public java.lang.String getValueForLayout() {
      return valueForLayout_;
    }
    /**
     * <code>string value_for_layout = 3;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getValueForLayoutBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(valueForLayout_);
    }
    /**
     * <code>string value_for_layout = 3;</code>
     */
    private void setValueForLayout(
        java.lang.String value) {
      value.getClass();
      valueForLayout_ = value;
    }
    /**
     * <code>string value_for_layout = 3;</code>
     */
    private void clearValueForLayout() {
      valueForLayout_ = getDefaultInstance().getValueForLayout();
    }
    /**
     * <code>string value_for_layout = 3;</code>
     */
    private void setValueForLayoutBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      valueForLayout_ = value.toStringUtf8();

    }

    public static final int TEXT_ALIGNMENT_FOR_LAYOUT_FIELD_NUMBER = 4;
    private int textAlignmentForLayout_;
    /**
     * <pre>
     * The text alignment to use for the |value_for_layout|.
     * </pre>
     */
    @java.lang.Override
    public int getTextAlignmentForLayoutValue() {
      return textAlignmentForLayout_;
    }
    /**
     * <pre>
     * The text alignment to use for the |value_for_layout|.
     * </pre>
     */
    @java.lang.Override
    public AlignmentProto.TextAlignment getTextAlignmentForLayout() {
      AlignmentProto.TextAlignment result = AlignmentProto.TextAlignment.forNumber(textAlignmentForLayout_);
      return result == null ? AlignmentProto.TextAlignment.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * The text alignment to use for the |value_for_layout|.
     * </pre>
     */
    private void setTextAlignmentForLayoutValue(int value) {
        textAlignmentForLayout_ = value;
    }
    /**
     * <pre>
     * The text alignment to use for the |value_for_layout|.
     * </pre>
     */
    private void setTextAlignmentForLayout(AlignmentProto.TextAlignment value) {
      textAlignmentForLayout_ = value.getNumber();

    }
    /**
     * <pre>
     * The text alignment to use for the |value_for_layout|.
     * </pre>
     */
    private void clearTextAlignmentForLayout() {

      textAlignmentForLayout_ = 0;
    }

    public static StringProp parseFrom(java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static StringProp parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static StringProp parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static StringProp parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static StringProp parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static StringProp parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static StringProp parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static StringProp parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static StringProp parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static StringProp parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static StringProp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static StringProp parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(StringProp prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * Message containing a single string. Unlike just a plain 'string', this field may be dynamic.
     * </pre>
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          StringProp, Builder> implements
        StringPropOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string value = 1;</code>
       */
      @java.lang.Override
      public java.lang.String getValue() {
        return instance.getValue();
      }
      /**
       * <code>string value = 1;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getValueBytes() {
        return instance.getValueBytes();
      }
      /**
       * <code>string value = 1;</code>
       */
      public Builder setValue(
          java.lang.String value) {
        copyOnWrite();
        instance.setValue(value);
        return this;
      }
      /**
       * <code>string value = 1;</code>
       */
      public Builder clearValue() {
        copyOnWrite();
        instance.clearValue();
        return this;
      }
      /**
       * <code>string value = 1;</code>
       */
      public Builder setValueBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setValueBytes(value);
        return this;
      }

      /**
       * <pre>
       * The optional dynamic value of this field.
       * </pre>
       */
      @java.lang.Override
      public boolean hasDynamicValue() {
        return instance.hasDynamicValue();
      }
      /**
       * <pre>
       * The optional dynamic value of this field.
       * </pre>
       */
      @java.lang.Override
      public DynamicProto.DynamicString getDynamicValue() {
        return instance.getDynamicValue();
      }
      /**
       * <pre>
       * The optional dynamic value of this field.
       * </pre>
       */
      public Builder setDynamicValue(DynamicProto.DynamicString value) {
        copyOnWrite();
        instance.setDynamicValue(value);
        return this;
        }
      /**
       * <pre>
       * The optional dynamic value of this field.
       * </pre>
       */
      public Builder setDynamicValue(
          DynamicProto.DynamicString.Builder builderForValue) {
        copyOnWrite();
        instance.setDynamicValue(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * The optional dynamic value of this field.
       * </pre>
       */
      public Builder mergeDynamicValue(DynamicProto.DynamicString value) {
        copyOnWrite();
        instance.mergeDynamicValue(value);
        return this;
      }
      /**
       * <pre>
       * The optional dynamic value of this field.
       * </pre>
       */
      public Builder clearDynamicValue() {  copyOnWrite();
        instance.clearDynamicValue();
        return this;
      }

      /**
       * <code>string value_for_layout = 3;</code>
       */
      @java.lang.Override
      public java.lang.String getValueForLayout() {
        return instance.getValueForLayout();
      }
      /**
       * <code>string value_for_layout = 3;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getValueForLayoutBytes() {
        return instance.getValueForLayoutBytes();
      }
      /**
       * <code>string value_for_layout = 3;</code>
       */
      public Builder setValueForLayout(
          java.lang.String value) {
        copyOnWrite();
        instance.setValueForLayout(value);
        return this;
      }
      /**
       * <code>string value_for_layout = 3;</code>
       */
      public Builder clearValueForLayout() {
        copyOnWrite();
        instance.clearValueForLayout();
        return this;
      }
      /**
       * <code>string value_for_layout = 3;</code>
       */
      public Builder setValueForLayoutBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setValueForLayoutBytes(value);
        return this;
      }

      /**
       * <pre>
       * The text alignment to use for the |value_for_layout|.
       * </pre>
       */
      @java.lang.Override
      public int getTextAlignmentForLayoutValue() {
        return instance.getTextAlignmentForLayoutValue();
      }
      /**
       * <pre>
       * The text alignment to use for the |value_for_layout|.
       * </pre>
       */
      public Builder setTextAlignmentForLayoutValue(int value) {
        copyOnWrite();
        instance.setTextAlignmentForLayoutValue(value);
        return this;
      }
      /**
       * <pre>
       * The text alignment to use for the |value_for_layout|.
       * </pre>
       */
      @java.lang.Override
      public AlignmentProto.TextAlignment getTextAlignmentForLayout() {
        return instance.getTextAlignmentForLayout();
      }
      /**
       * <pre>
       * The text alignment to use for the |value_for_layout|.
       * </pre>
       */
      public Builder setTextAlignmentForLayout(AlignmentProto.TextAlignment value) {
        copyOnWrite();
        instance.setTextAlignmentForLayout(value);
        return this;
      }
      /**
       * <pre>
       * The text alignment to use for the |value_for_layout|.
       * </pre>
       */
      public Builder clearTextAlignmentForLayout() {
        copyOnWrite();
        instance.clearTextAlignmentForLayout();
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new StringProp();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "value_",
              "dynamicValue_",
              "valueForLayout_",
              "textAlignmentForLayout_",
            };
            java.lang.String info =
                "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\t\u0003\u0208\u0004" +
                "\f";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<StringProp> parser = PARSER;
          if (parser == null) {
            synchronized (StringProp.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<StringProp>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final StringProp DEFAULT_INSTANCE;
    static {
      StringProp defaultInstance = new StringProp();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        StringProp.class, defaultInstance);
    }

    public static StringProp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<StringProp> PARSER;

    public static com.google.protobuf.Parser<StringProp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  public interface StringPropOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string value = 1;</code>
     */
    java.lang.String getValue();
    /**
     * <code>string value = 1;</code>
     */
    com.google.protobuf.ByteString
        getValueBytes();

    /**
     * <pre>
     * The optional dynamic value of this field.
     * </pre>
     */
    boolean hasDynamicValue();
    /**
     * <pre>
     * The optional dynamic value of this field.
     * </pre>
     */
    DynamicProto.DynamicString getDynamicValue();

    /**
     * <code>string value_for_layout = 3;</code>
     */
    java.lang.String getValueForLayout();
    /**
     * <code>string value_for_layout = 3;</code>
     */
    com.google.protobuf.ByteString
        getValueForLayoutBytes();

    /**
     * <pre>
     * The text alignment to use for the |value_for_layout|.
     * </pre>
     */
    int getTextAlignmentForLayoutValue();
    /**
     * <pre>
     * The text alignment to use for the |value_for_layout|.
     * </pre>
     */
    AlignmentProto.TextAlignment getTextAlignmentForLayout();
  }

  /** Message containing a single 32-bit integer. Unlike just a plain 'int32', this field may be dynamic. */
  public static final class Int32Prop extends GeneratedMessageLite<Int32Prop, Int32Prop.Builder>
      implements Int32PropOrBuilder {
    private Int32Prop() {
    }
    public static final int VALUE_FIELD_NUMBER = 1;
    private int value_;
    /**
     * <code>int32 value = 1;</code>
     */
    @java.lang.Override
    public int getValue() {
      return value_;
    }
    /**
     * <code>int32 value = 1;</code>
     */
    private void setValue(int value) {

      value_ = value;
    }
    /**
     * <code>int32 value = 1;</code>
     */
    private void clearValue() {

      value_ = 0;
    }

    public static final int DYNAMIC_VALUE_FIELD_NUMBER = 2;
    private DynamicProto.DynamicInt32 dynamicValue_;
    /**
     * <pre>
     * The optional dynamic value of this field.
     * </pre>
     */
    @java.lang.Override
    public boolean hasDynamicValue() {
      return dynamicValue_ != null;
    }
    /**
     * <pre>
     * The optional dynamic value of this field.
     * </pre>
     */
    @java.lang.Override
    public DynamicProto.DynamicInt32 getDynamicValue() {
      return dynamicValue_ == null ? androidx.wear.protolayout.expression.proto.DynamicProto.DynamicInt32.getDefaultInstance() : dynamicValue_;
    }
    /**
     * <pre>
     * The optional dynamic value of this field.
     * </pre>
     */
    private void setDynamicValue(DynamicProto.DynamicInt32 value) {
      value.getClass();
      dynamicValue_ = value;
    }
    /**
     * <pre>
     * The optional dynamic value of this field.
     * </pre>
     */
    @java.lang.SuppressWarnings({"ReferenceEquality"})
    private void mergeDynamicValue(DynamicProto.DynamicInt32 value) {
      value.getClass();
      if (dynamicValue_ != null &&
          dynamicValue_ != DynamicProto.DynamicInt32.getDefaultInstance()) {
        dynamicValue_ =
            DynamicProto.DynamicInt32.newBuilder(dynamicValue_).mergeFrom(value).buildPartial();
      } else {
        dynamicValue_ = value;
      }
    }
    /**
     * <pre>
     * The optional dynamic value of this field.
     * </pre>
     */
    private void clearDynamicValue() {  dynamicValue_ = null;
    }

    public static Int32Prop parseFrom(java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Int32Prop parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Int32Prop parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Int32Prop parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Int32Prop parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Int32Prop parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Int32Prop parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Int32Prop parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Int32Prop parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Int32Prop parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Int32Prop parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Int32Prop parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Int32Prop prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * Message containing a single 32-bit integer. Unlike just a plain 'int32', this field may be dynamic.
     * </pre>
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          Int32Prop, Builder> implements
        Int32PropOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int32 value = 1;</code>
       */
      @java.lang.Override
      public int getValue() {
        return instance.getValue();
      }
      /**
       * <code>int32 value = 1;</code>
       */
      public Builder setValue(int value) {
        copyOnWrite();
        instance.setValue(value);
        return this;
      }
      /**
       * <code>int32 value = 1;</code>
       */
      public Builder clearValue() {
        copyOnWrite();
        instance.clearValue();
        return this;
      }

      /**
       * <pre>
       * The optional dynamic value of this field.
       * </pre>
       */
      @java.lang.Override
      public boolean hasDynamicValue() {
        return instance.hasDynamicValue();
      }
      /**
       * <pre>
       * The optional dynamic value of this field.
       * </pre>
       */
      @java.lang.Override
      public DynamicProto.DynamicInt32 getDynamicValue() {
        return instance.getDynamicValue();
      }
      /**
       * <pre>
       * The optional dynamic value of this field.
       * </pre>
       */
      public Builder setDynamicValue(DynamicProto.DynamicInt32 value) {
        copyOnWrite();
        instance.setDynamicValue(value);
        return this;
        }
      /**
       * <pre>
       * The optional dynamic value of this field.
       * </pre>
       */
      public Builder setDynamicValue(
          DynamicProto.DynamicInt32.Builder builderForValue) {
        copyOnWrite();
        instance.setDynamicValue(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * The optional dynamic value of this field.
       * </pre>
       */
      public Builder mergeDynamicValue(DynamicProto.DynamicInt32 value) {
        copyOnWrite();
        instance.mergeDynamicValue(value);
        return this;
      }
      /**
       * <pre>
       * The optional dynamic value of this field.
       * </pre>
       */
      public Builder clearDynamicValue() {  copyOnWrite();
        instance.clearDynamicValue();
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Int32Prop();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "value_",
              "dynamicValue_",
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<Int32Prop> parser = PARSER;
          if (parser == null) {
            synchronized (Int32Prop.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Int32Prop>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final Int32Prop DEFAULT_INSTANCE;
    static {
      Int32Prop defaultInstance = new Int32Prop();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        Int32Prop.class, defaultInstance);
    }

    public static Int32Prop getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Int32Prop> PARSER;

    public static com.google.protobuf.Parser<Int32Prop> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  public interface Int32PropOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int32 value = 1;</code>
     */
    int getValue();

    /**
     * <pre>
     * The optional dynamic value of this field.
     * </pre>
     */
    boolean hasDynamicValue();
    /**
     * <pre>
     * The optional dynamic value of this field.
     * </pre>
     */
    DynamicProto.DynamicInt32 getDynamicValue();
  }

  /** Message containing a single float. Unlike just a plain 'float', this field may be dynamic. */
  public static final class FloatProp extends GeneratedMessageLite<FloatProp, FloatProp.Builder>
      implements FloatPropOrBuilder {
    private FloatProp() {
    }
    public static final int VALUE_FIELD_NUMBER = 1;
    private float value_;
    /**
     * <code>float value = 1;</code>
     */
    @java.lang.Override
    public float getValue() {
      return value_;
    }
    /**
     * <code>float value = 1;</code>
     */
    private void setValue(float value) {

      value_ = value;
    }
    /**
     * <code>float value = 1;</code>
     */
    private void clearValue() {

      value_ = 0F;
    }

    public static final int DYNAMIC_VALUE_FIELD_NUMBER = 2;
    private DynamicProto.DynamicFloat dynamicValue_;
    /**
     * <pre>
     * The optional dynamic value of this field.
     * </pre>
     */
    @java.lang.Override
    public boolean hasDynamicValue() {
      return dynamicValue_ != null;
    }
    /**
     * <pre>
     * The optional dynamic value of this field.
     * </pre>
     */
    @java.lang.Override
    public DynamicProto.DynamicFloat getDynamicValue() {
      return dynamicValue_ == null ? androidx.wear.protolayout.expression.proto.DynamicProto.DynamicFloat.getDefaultInstance() : dynamicValue_;
    }
    /**
     * <pre>
     * The optional dynamic value of this field.
     * </pre>
     */
    private void setDynamicValue(DynamicProto.DynamicFloat value) {
      value.getClass();
      dynamicValue_ = value;
    }
    /**
     * <pre>
     * The optional dynamic value of this field.
     * </pre>
     */
    @java.lang.SuppressWarnings({"ReferenceEquality"})
    private void mergeDynamicValue(DynamicProto.DynamicFloat value) {
      value.getClass();
      if (dynamicValue_ != null &&
          dynamicValue_ != DynamicProto.DynamicFloat.getDefaultInstance()) {
        dynamicValue_ =
            DynamicProto.DynamicFloat.newBuilder(dynamicValue_).mergeFrom(value).buildPartial();
      } else {
        dynamicValue_ = value;
      }
    }
    /**
     * <pre>
     * The optional dynamic value of this field.
     * </pre>
     */
    private void clearDynamicValue() {  dynamicValue_ = null;
    }

    public static FloatProp parseFrom(java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static FloatProp parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FloatProp parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static FloatProp parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FloatProp parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static FloatProp parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static FloatProp parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static FloatProp parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FloatProp parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static FloatProp parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static FloatProp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static FloatProp parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(FloatProp prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * Message containing a single float. Unlike just a plain 'float', this field may be dynamic.
     * </pre>
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          FloatProp, Builder> implements
        FloatPropOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>float value = 1;</code>
       */
      @java.lang.Override
      public float getValue() {
        return instance.getValue();
      }
      /**
       * <code>float value = 1;</code>
       */
      public Builder setValue(float value) {
        copyOnWrite();
        instance.setValue(value);
        return this;
      }
      /**
       * <code>float value = 1;</code>
       */
      public Builder clearValue() {
        copyOnWrite();
        instance.clearValue();
        return this;
      }

      /**
       * <pre>
       * The optional dynamic value of this field.
       * </pre>
       */
      @java.lang.Override
      public boolean hasDynamicValue() {
        return instance.hasDynamicValue();
      }
      /**
       * <pre>
       * The optional dynamic value of this field.
       * </pre>
       */
      @java.lang.Override
      public DynamicProto.DynamicFloat getDynamicValue() {
        return instance.getDynamicValue();
      }
      /**
       * <pre>
       * The optional dynamic value of this field.
       * </pre>
       */
      public Builder setDynamicValue(DynamicProto.DynamicFloat value) {
        copyOnWrite();
        instance.setDynamicValue(value);
        return this;
        }
      /**
       * <pre>
       * The optional dynamic value of this field.
       * </pre>
       */
      public Builder setDynamicValue(
          DynamicProto.DynamicFloat.Builder builderForValue) {
        copyOnWrite();
        instance.setDynamicValue(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * The optional dynamic value of this field.
       * </pre>
       */
      public Builder mergeDynamicValue(DynamicProto.DynamicFloat value) {
        copyOnWrite();
        instance.mergeDynamicValue(value);
        return this;
      }
      /**
       * <pre>
       * The optional dynamic value of this field.
       * </pre>
       */
      public Builder clearDynamicValue() {  copyOnWrite();
        instance.clearDynamicValue();
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new FloatProp();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "value_",
              "dynamicValue_",
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0001\u0002\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<FloatProp> parser = PARSER;
          if (parser == null) {
            synchronized (FloatProp.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<FloatProp>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final FloatProp DEFAULT_INSTANCE;
    static {
      FloatProp defaultInstance = new FloatProp();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        FloatProp.class, defaultInstance);
    }

    public static FloatProp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<FloatProp> PARSER;

    public static com.google.protobuf.Parser<FloatProp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  public interface FloatPropOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>float value = 1;</code>
     */
    float getValue();

    /**
     * <pre>
     * The optional dynamic value of this field.
     * </pre>
     */
    boolean hasDynamicValue();
    /**
     * <pre>
     * The optional dynamic value of this field.
     * </pre>
     */
    DynamicProto.DynamicFloat getDynamicValue();
  }

  /** Message containing a single boolean. Unlike just a plain 'bool', this field may be dynamic. */
  public static final class BoolProp extends GeneratedMessageLite<BoolProp, BoolProp.Builder>
      implements BoolPropOrBuilder {
    private BoolProp() {
    }
    public static final int VALUE_FIELD_NUMBER = 1;
    private boolean value_;
    /**
     * <code>bool value = 1;</code>
     */
    @java.lang.Override
    public boolean getValue() {
      return value_;
    }
    /**
     * <code>bool value = 1;</code>
     */
    private void setValue(boolean value) {

      value_ = value;
    }
    /**
     * <code>bool value = 1;</code>
     */
    private void clearValue() {

      value_ = false;
    }

    public static final int DYNAMIC_VALUE_FIELD_NUMBER = 2;
    private androidx.wear.protolayout.expression.proto.DynamicProto.DynamicBool dynamicValue_;
    /**
     * <pre>
     * The optional dynamic value of this field.
     * </pre>
     */
    @java.lang.Override
    public boolean hasDynamicValue() {
      return dynamicValue_ != null;
    }
    /**
     * <pre>
     * The optional dynamic value of this field.
     * </pre>
     */
    @java.lang.Override
    public DynamicProto.DynamicBool getDynamicValue() {
      return dynamicValue_ == null ? androidx.wear.protolayout.expression.proto.DynamicProto.DynamicBool.getDefaultInstance() : dynamicValue_;
    }
    /**
     * <pre>
     * The optional dynamic value of this field.
     * </pre>
     */
    private void setDynamicValue(DynamicProto.DynamicBool value) {
      value.getClass();
      dynamicValue_ = value;
    }
    /**
     * <pre>
     * The optional dynamic value of this field.
     * </pre>
     */
    @java.lang.SuppressWarnings({"ReferenceEquality"})
    private void mergeDynamicValue(DynamicProto.DynamicBool value) {
      value.getClass();
      if (dynamicValue_ != null &&
          dynamicValue_ != DynamicProto.DynamicBool.getDefaultInstance()) {
        dynamicValue_ =
            DynamicProto.DynamicBool.newBuilder(dynamicValue_).mergeFrom(value).buildPartial();
      } else {
        dynamicValue_ = value;
      }
    }
    /**
     * <pre>
     * The optional dynamic value of this field.
     * </pre>
     */
    private void clearDynamicValue() {  dynamicValue_ = null;
    }

    public static BoolProp parseFrom(java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static BoolProp parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BoolProp parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static BoolProp parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BoolProp parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static BoolProp parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BoolProp parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static BoolProp parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BoolProp parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static BoolProp parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BoolProp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static BoolProp parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(BoolProp prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * Message containing a single boolean. Unlike just a plain 'bool', this field may be dynamic.
     * </pre>
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          BoolProp, Builder> implements
        BoolPropOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>bool value = 1;</code>
       */
      @java.lang.Override
      public boolean getValue() {
        return instance.getValue();
      }
      /**
       * <code>bool value = 1;</code>
       */
      public Builder setValue(boolean value) {
        copyOnWrite();
        instance.setValue(value);
        return this;
      }
      /**
       * <code>bool value = 1;</code>
       */
      public Builder clearValue() {
        copyOnWrite();
        instance.clearValue();
        return this;
      }

      /**
       * <pre>
       * The optional dynamic value of this field.
       * </pre>
       */
      @java.lang.Override
      public boolean hasDynamicValue() {
        return instance.hasDynamicValue();
      }
      /**
       * <pre>
       * The optional dynamic value of this field.
       * </pre>
       */
      @java.lang.Override
      public DynamicProto.DynamicBool getDynamicValue() {
        return instance.getDynamicValue();
      }
      /**
       * <pre>
       * The optional dynamic value of this field.
       * </pre>
       */
      public Builder setDynamicValue(DynamicProto.DynamicBool value) {
        copyOnWrite();
        instance.setDynamicValue(value);
        return this;
        }
      /**
       * <pre>
       * The optional dynamic value of this field.
       * </pre>
       */
      public Builder setDynamicValue(
          DynamicProto.DynamicBool.Builder builderForValue) {
        copyOnWrite();
        instance.setDynamicValue(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * The optional dynamic value of this field.
       * </pre>
       */
      public Builder mergeDynamicValue(DynamicProto.DynamicBool value) {
        copyOnWrite();
        instance.mergeDynamicValue(value);
        return this;
      }
      /**
       * <pre>
       * The optional dynamic value of this field.
       * </pre>
       */
      public Builder clearDynamicValue() {  copyOnWrite();
        instance.clearDynamicValue();
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new BoolProp();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "value_",
              "dynamicValue_",
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0007\u0002\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<BoolProp> parser = PARSER;
          if (parser == null) {
            synchronized (BoolProp.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<BoolProp>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final BoolProp DEFAULT_INSTANCE;
    static {
      BoolProp defaultInstance = new BoolProp();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        BoolProp.class, defaultInstance);
    }

    public static BoolProp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<BoolProp> PARSER;

    public static com.google.protobuf.Parser<BoolProp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  public interface BoolPropOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>bool value = 1;</code>
     */
    boolean getValue();

    /**
     * <pre>
     * The optional dynamic value of this field.
     * </pre>
     */
    boolean hasDynamicValue();
    /**
     * <pre>
     * The optional dynamic value of this field.
     * </pre>
     */
    DynamicProto.DynamicBool getDynamicValue();
  }
}
