package androidx.wear.protolayout.expression.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AnimationParameterProto {
  private AnimationParameterProto() {}

  public static void registerAllExtensions(ExtensionRegistryLite registry) {}

  public enum RepeatMode implements Internal.EnumLite {
    /**
     * <code>REPEAT_MODE_UNKNOWN = 0;</code>
     */
    REPEAT_MODE_UNKNOWN(0),
    /**
     * <code>REPEAT_MODE_RESTART = 1;</code>
     */
    REPEAT_MODE_RESTART(1),
    /**
     * <code>REPEAT_MODE_REVERSE = 2;</code>
     */
    REPEAT_MODE_REVERSE(2),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>REPEAT_MODE_UNKNOWN = 0;</code>
     */
    public static final int REPEAT_MODE_UNKNOWN_VALUE = 0;
    /**
     * <code>REPEAT_MODE_RESTART = 1;</code>
     */
    public static final int REPEAT_MODE_RESTART_VALUE = 1;
    /**
     * <code>REPEAT_MODE_REVERSE = 2;</code>
     */
    public static final int REPEAT_MODE_REVERSE_VALUE = 2;


    @Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static RepeatMode valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static RepeatMode forNumber(int value) {
      switch (value) {
        case 0: return REPEAT_MODE_UNKNOWN;
        case 1: return REPEAT_MODE_RESTART;
        case 2: return REPEAT_MODE_REVERSE;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<RepeatMode>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
        RepeatMode> internalValueMap =
          new Internal.EnumLiteMap<RepeatMode>() {
            @Override
            public RepeatMode findValueByNumber(int number) {
              return RepeatMode.forNumber(number);
            }
          };

    public static Internal.EnumVerifier 
        internalGetVerifier() {
      return RepeatModeVerifier.INSTANCE;
    }

    private static final class RepeatModeVerifier implements 
         Internal.EnumVerifier { 
            static final Internal.EnumVerifier           INSTANCE = new RepeatModeVerifier();
            @Override
            public boolean isInRange(int number) {
              return RepeatMode.forNumber(number) != null;
            }
          };

    private final int value;

    private RepeatMode(int value) {
      this.value = value;
    }
  }

  public interface EasingOrBuilder extends 
      MessageLiteOrBuilder {

    /**
     * <code>.androidx.wear.protolayout.expression.AnimationParameterProto.CubicBezierEasing cubic_bezier = 1;</code>
     * @return whether the cubicBezier field is set.
     */
    boolean hasCubicBezier();
    /**
     * <code>.androidx.wear.protolayout.expression.AnimationParameterProto.CubicBezierEasing cubic_bezier = 1;</code>
     * @return The cubicBezier.
     */
    CubicBezierEasing getCubicBezier();

    public Easing.InnerCase getInnerCase();
  }
  /**
   * <pre>
   * Easing is a curve which overrides default animation progress.
   * </pre>
   */
  public  static final class Easing extends
      GeneratedMessageLite<
          Easing, Easing.Builder> implements
      EasingOrBuilder {
    private Easing() {
    }
    private int innerCase_ = 0;
    private Object inner_;
    public enum InnerCase {
      CUBIC_BEZIER(1),
      INNER_NOT_SET(0);
      private final int value;
      private InnerCase(int value) {
        this.value = value;
      }
      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static InnerCase valueOf(int value) {
        return forNumber(value);
      }

      public static InnerCase forNumber(int value) {
        switch (value) {
          case 1: return CUBIC_BEZIER;
          case 0: return INNER_NOT_SET;
          default: return null;
        }
      }
      public int getNumber() {
        return this.value;
      }
    };

    @Override
    public InnerCase
    getInnerCase() {
      return InnerCase.forNumber(
          innerCase_);
    }

    private void clearInner() {
      innerCase_ = 0;
      inner_ = null;
    }

    public static final int CUBIC_BEZIER_FIELD_NUMBER = 1;
    /**
     * <code>.androidx.wear.protolayout.expression.AnimationParameterProto.CubicBezierEasing cubic_bezier = 1;</code>
     */
    @Override
    public boolean hasCubicBezier() {
      return innerCase_ == 1;
    }
    /**
     * <code>.androidx.wear.protolayout.expression.AnimationParameterProto.CubicBezierEasing cubic_bezier = 1;</code>
     */
    @Override
    public CubicBezierEasing getCubicBezier() {
      if (innerCase_ == 1) {
         return (CubicBezierEasing) inner_;
      }
      return CubicBezierEasing.getDefaultInstance();
    }
    /**
     * <code>.androidx.wear.protolayout.expression.AnimationParameterProto.CubicBezierEasing cubic_bezier = 1;</code>
     */
    private void setCubicBezier(CubicBezierEasing value) {
      value.getClass();
    inner_ = value;
      innerCase_ = 1;
    }
    /**
     * <code>.androidx.wear.protolayout.expression.AnimationParameterProto.CubicBezierEasing cubic_bezier = 1;</code>
     */
    private void mergeCubicBezier(CubicBezierEasing value) {
      value.getClass();
    if (innerCase_ == 1
        && inner_ != CubicBezierEasing.getDefaultInstance()) {
      inner_ = CubicBezierEasing.newBuilder((CubicBezierEasing) inner_)
          .mergeFrom(value).buildPartial();
    } else {
      inner_ = value;
    }
      innerCase_ = 1;
    }
    /**
     * <code>.androidx.wear.protolayout.expression.AnimationParameterProto.CubicBezierEasing cubic_bezier = 1;</code>
     */
    private void clearCubicBezier() {
      if (innerCase_ == 1) {
        innerCase_ = 0;
        inner_ = null;
      }
    }

    public static Easing parseFrom(
            ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Easing parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Easing parseFrom(
            ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Easing parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Easing parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Easing parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Easing parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Easing parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Easing parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Easing parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Easing parseFrom(
            CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Easing parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Easing prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * Easing is a curve which overrides default animation progress.
     * </pre>
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          Easing, Builder> implements
        EasingOrBuilder {
      // Construct using androidx.wear.protolayout.expression.proto.AnimationParameterProto.Easing.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @Override
      public InnerCase
      getInnerCase() {
        return instance.getInnerCase();
      }

      public Builder clearInner() {
        copyOnWrite();
        instance.clearInner();
        return this;
      }

      /**
       * <code>.androidx.wear.protolayout.expression.AnimationParameterProto.CubicBezierEasing cubic_bezier = 1;</code>
       */
      @Override
      public boolean hasCubicBezier() {
        return instance.hasCubicBezier();
      }
      /**
       * <code>.androidx.wear.protolayout.expression.AnimationParameterProto.CubicBezierEasing cubic_bezier = 1;</code>
       */
      @Override
      public CubicBezierEasing getCubicBezier() {
        return instance.getCubicBezier();
      }
      /**
       * <code>.androidx.wear.protolayout.expression.AnimationParameterProto.CubicBezierEasing cubic_bezier = 1;</code>
       */
      public Builder setCubicBezier(CubicBezierEasing value) {
        copyOnWrite();
        instance.setCubicBezier(value);
        return this;
        }
      /**
       * <code>.androidx.wear.protolayout.expression.AnimationParameterProto.CubicBezierEasing cubic_bezier = 1;</code>
       */
      public Builder setCubicBezier(
          CubicBezierEasing.Builder builderForValue) {
        copyOnWrite();
        instance.setCubicBezier(builderForValue.build());
        return this;
      }
      /**
       * <code>.androidx.wear.protolayout.expression.AnimationParameterProto.CubicBezierEasing cubic_bezier = 1;</code>
       */
      public Builder mergeCubicBezier(CubicBezierEasing value) {
        copyOnWrite();
        instance.mergeCubicBezier(value);
        return this;
      }
      /**
       * <code>.androidx.wear.protolayout.expression.AnimationParameterProto.CubicBezierEasing cubic_bezier = 1;</code>
       */
      public Builder clearCubicBezier() {
        copyOnWrite();
        instance.clearCubicBezier();
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Easing();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "inner_",
              "innerCase_",
              CubicBezierEasing.class,
            };
            String info =
                "\u0000\u0001\u0001\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001<\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<Easing> parser = PARSER;
          if (parser == null) {
            synchronized (Easing.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Easing>(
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


    private static final Easing DEFAULT_INSTANCE;
    static {
      Easing defaultInstance = new Easing();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        Easing.class, defaultInstance);
    }

    public static Easing getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Easing> PARSER;

    public static Parser<Easing> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface CubicBezierEasingOrBuilder extends 
      MessageLiteOrBuilder {

    /**
     * <code>float x1 = 1;</code>
     * @return The x1.
     */
    float getX1();

    /**
     * <code>float y1 = 2;</code>
     * @return The y1.
     */
    float getY1();

    /**
     * <code>float x2 = 3;</code>
     * @return The x2.
     */
    float getX2();

    /**
     * <code>float y2 = 4;</code>
     * @return The y2.
     */
    float getY2();
  }
  /**
   * <pre>
   * Cubic bezier easing curve.
   * </pre>
   */
  public  static final class CubicBezierEasing extends
      GeneratedMessageLite<
          CubicBezierEasing, CubicBezierEasing.Builder> implements
      CubicBezierEasingOrBuilder {
    private CubicBezierEasing() {
    }
    public static final int X1_FIELD_NUMBER = 1;
    private float x1_;
    /**
     * <code>float x1 = 1;</code>
     * @return The x1.
     */
    @Override
    public float getX1() {
      return x1_;
    }
    /**
     * <code>float x1 = 1;</code>
     * @param value The x1 to set.
     */
    private void setX1(float value) {

      x1_ = value;
    }
    /**
     * <code>float x1 = 1;</code>
     */
    private void clearX1() {

      x1_ = 0F;
    }

    public static final int Y1_FIELD_NUMBER = 2;
    private float y1_;
    /**
     * <code>float y1 = 2;</code>
     * @return The y1.
     */
    @Override
    public float getY1() {
      return y1_;
    }
    /**
     * <code>float y1 = 2;</code>
     * @param value The y1 to set.
     */
    private void setY1(float value) {

      y1_ = value;
    }
    /**
     * <code>float y1 = 2;</code>
     */
    private void clearY1() {

      y1_ = 0F;
    }

    public static final int X2_FIELD_NUMBER = 3;
    private float x2_;
    /**
     * <code>float x2 = 3;</code>
     * @return The x2.
     */
    @Override
    public float getX2() {
      return x2_;
    }
    /**
     * <code>float x2 = 3;</code>
     * @param value The x2 to set.
     */
    private void setX2(float value) {

      x2_ = value;
    }
    /**
     * <code>float x2 = 3;</code>
     */
    private void clearX2() {

      x2_ = 0F;
    }

    public static final int Y2_FIELD_NUMBER = 4;
    private float y2_;
    /**
     * <code>float y2 = 4;</code>
     * @return The y2.
     */
    @Override
    public float getY2() {
      return y2_;
    }
    /**
     * <code>float y2 = 4;</code>
     * @param value The y2 to set.
     */
    private void setY2(float value) {

      y2_ = value;
    }
    /**
     * <code>float y2 = 4;</code>
     */
    private void clearY2() {

      y2_ = 0F;
    }

    public static CubicBezierEasing parseFrom(
            ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CubicBezierEasing parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CubicBezierEasing parseFrom(
            ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CubicBezierEasing parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CubicBezierEasing parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CubicBezierEasing parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CubicBezierEasing parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CubicBezierEasing parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CubicBezierEasing parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CubicBezierEasing parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CubicBezierEasing parseFrom(
            CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CubicBezierEasing parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(CubicBezierEasing prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * Cubic bezier easing curve.
     * </pre>
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          CubicBezierEasing, Builder> implements
        CubicBezierEasingOrBuilder {
      // Construct using androidx.wear.protolayout.expression.proto.AnimationParameterProto.CubicBezierEasing.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>float x1 = 1;</code>
       * @return The x1.
       */
      @Override
      public float getX1() {
        return instance.getX1();
      }
      /**
       * <code>float x1 = 1;</code>
       * @param value The x1 to set.
       * @return This builder for chaining.
       */
      public Builder setX1(float value) {
        copyOnWrite();
        instance.setX1(value);
        return this;
        }
      /**
       * <code>float x1 = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearX1() {
        copyOnWrite();
        instance.clearX1();
        return this;
      }

      /**
       * <code>float y1 = 2;</code>
       * @return The y1.
       */
      @Override
      public float getY1() {
        return instance.getY1();
      }
      /**
       * <code>float y1 = 2;</code>
       * @param value The y1 to set.
       * @return This builder for chaining.
       */
      public Builder setY1(float value) {
        copyOnWrite();
        instance.setY1(value);
        return this;
        }
      /**
       * <code>float y1 = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearY1() {
        copyOnWrite();
        instance.clearY1();
        return this;
      }

      /**
       * <code>float x2 = 3;</code>
       * @return The x2.
       */
      @Override
      public float getX2() {
        return instance.getX2();
      }
      /**
       * <code>float x2 = 3;</code>
       * @param value The x2 to set.
       * @return This builder for chaining.
       */
      public Builder setX2(float value) {
        copyOnWrite();
        instance.setX2(value);
        return this;
        }
      /**
       * <code>float x2 = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearX2() {
        copyOnWrite();
        instance.clearX2();
        return this;
      }

      /**
       * <code>float y2 = 4;</code>
       * @return The y2.
       */
      @Override
      public float getY2() {
        return instance.getY2();
      }
      /**
       * <code>float y2 = 4;</code>
       * @param value The y2 to set.
       * @return This builder for chaining.
       */
      public Builder setY2(float value) {
        copyOnWrite();
        instance.setY2(value);
        return this;
        }
      /**
       * <code>float y2 = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearY2() {
        copyOnWrite();
        instance.clearY2();
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new CubicBezierEasing();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "x1_",
              "y1_",
              "x2_",
              "y2_",
            };
            String info =
                "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0001\u0002"
                + "\u0001\u0003\u0001\u0004\u0001";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<CubicBezierEasing> parser = PARSER;
          if (parser == null) {
            synchronized (CubicBezierEasing.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<CubicBezierEasing>(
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


    private static final CubicBezierEasing DEFAULT_INSTANCE;
    static {
      CubicBezierEasing defaultInstance = new CubicBezierEasing();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        CubicBezierEasing.class, defaultInstance);
    }

    public static CubicBezierEasing getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<CubicBezierEasing> PARSER;

    public static Parser<CubicBezierEasing> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface RepeatableOrBuilder extends 
      MessageLiteOrBuilder {

    /**
     * <code>uint32 iterations = 1;</code>
     * @return The iterations.
     */
    int getIterations();

    /**
     * <code>.androidx.wear.protolayout.expression.AnimationParameterProto.RepeatMode repeat_mode = 2;</code>
     * @return The enum numeric value on the wire for repeatMode.
     */
    int getRepeatModeValue();
    /**
     * <code>.androidx.wear.protolayout.expression.AnimationParameterProto.RepeatMode repeat_mode = 2;</code>
     * @return The repeatMode.
     */
    RepeatMode getRepeatMode();
  }
  public  static final class Repeatable extends
      GeneratedMessageLite<
          Repeatable, Repeatable.Builder> implements
      RepeatableOrBuilder {
    private Repeatable() {
      repeatMode_ = 0;
    }
    public static final int ITERATIONS_FIELD_NUMBER = 1;
    private int iterations_;
    /**
     * <code>uint32 iterations = 1;</code>
     * @return The iterations.
     */
    @Override
    public int getIterations() {
      return iterations_;
    }
    /**
     * <code>uint32 iterations = 1;</code>
     * @param value The iterations to set.
     */
    private void setIterations(int value) {

      iterations_ = value;
    }
    /**
     * <code>uint32 iterations = 1;</code>
     */
    private void clearIterations() {

      iterations_ = 0;
    }

    public static final int REPEAT_MODE_FIELD_NUMBER = 2;
    private int repeatMode_;
    /**
     * <code>.androidx.wear.protolayout.expression.AnimationParameterProto.RepeatMode repeat_mode = 2;</code>
     * @return The enum numeric value on the wire for repeatMode.
     */
    @Override
    public int getRepeatModeValue() {
      return repeatMode_;
    }
    /**
     * <code>.androidx.wear.protolayout.expression.AnimationParameterProto.RepeatMode repeat_mode = 2;</code>
     * @return The repeatMode.
     */
    @Override
    public RepeatMode getRepeatMode() {
      RepeatMode result = RepeatMode.forNumber(repeatMode_);
      return result == null ? RepeatMode.UNRECOGNIZED : result;
    }
    /**
     * <code>.androidx.wear.protolayout.expression.AnimationParameterProto.RepeatMode repeat_mode = 2;</code>
     * @param value The enum numeric value on the wire for repeatMode to set.
     */
    private void setRepeatModeValue(int value) {
        repeatMode_ = value;
    }
    /**
     * <code>.androidx.wear.protolayout.expression.AnimationParameterProto.RepeatMode repeat_mode = 2;</code>
     * @param value The repeatMode to set.
     */
    private void setRepeatMode(RepeatMode value) {
      repeatMode_ = value.getNumber();

    }
    /**
     * <code>.androidx.wear.protolayout.expression.AnimationParameterProto.RepeatMode repeat_mode = 2;</code>
     */
    private void clearRepeatMode() {

      repeatMode_ = 0;
    }

    public static Repeatable parseFrom(
            ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Repeatable parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Repeatable parseFrom(
            ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Repeatable parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Repeatable parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Repeatable parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Repeatable parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Repeatable parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Repeatable parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Repeatable parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Repeatable parseFrom(
            CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Repeatable parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Repeatable prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          Repeatable, Builder> implements
        RepeatableOrBuilder {
      // Construct using androidx.wear.protolayout.expression.proto.AnimationParameterProto.Repeatable.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>uint32 iterations = 1;</code>
       * @return The iterations.
       */
      @Override
      public int getIterations() {
        return instance.getIterations();
      }
      /**
       * <code>uint32 iterations = 1;</code>
       * @param value The iterations to set.
       * @return This builder for chaining.
       */
      public Builder setIterations(int value) {
        copyOnWrite();
        instance.setIterations(value);
        return this;
        }
      /**
       * <code>uint32 iterations = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearIterations() {
        copyOnWrite();
        instance.clearIterations();
        return this;
      }

      /**
       * <code>.androidx.wear.protolayout.expression.AnimationParameterProto.RepeatMode repeat_mode = 2;</code>
       * @return The enum numeric value on the wire for repeatMode.
       */
      @Override
      public int getRepeatModeValue() {
        return instance.getRepeatModeValue();
      }
      /**
       * <code>.androidx.wear.protolayout.expression.AnimationParameterProto.RepeatMode repeat_mode = 2;</code>
       * @param value The enum numeric value on the wire for repeatMode to set.
       * @return This builder for chaining.
       */
      public Builder setRepeatModeValue(int value) {
        copyOnWrite();
        instance.setRepeatModeValue(value);
        return this;
      }
      /**
       * <code>.androidx.wear.protolayout.expression.AnimationParameterProto.RepeatMode repeat_mode = 2;</code>
       * @return The repeatMode.
       */
      @Override
      public RepeatMode getRepeatMode() {
        return instance.getRepeatMode();
      }
      /**
       * <code>.androidx.wear.protolayout.expression.AnimationParameterProto.RepeatMode repeat_mode = 2;</code>
       * @param value The repeatMode to set.
       * @return This builder for chaining.
       */
      public Builder setRepeatMode(RepeatMode value) {
        copyOnWrite();
        instance.setRepeatMode(value);
        return this;
      }
      /**
       * <code>.androidx.wear.protolayout.expression.AnimationParameterProto.RepeatMode repeat_mode = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearRepeatMode() {
        copyOnWrite();
        instance.clearRepeatMode();
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Repeatable();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "iterations_",
              "repeatMode_",
            };
            String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u000b\u0002"
                + "\f";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<Repeatable> parser = PARSER;
          if (parser == null) {
            synchronized (Repeatable.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Repeatable>(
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


    private static final Repeatable DEFAULT_INSTANCE;
    static {
      Repeatable defaultInstance = new Repeatable();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        Repeatable.class, defaultInstance);
    }

    public static Repeatable getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Repeatable> PARSER;

    public static Parser<Repeatable> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface AnimationSpecOrBuilder extends 
      MessageLiteOrBuilder {

    /**
     * <code>uint32 duration_millis = 1;</code>
     * @return The durationMillis.
     */
    int getDurationMillis();

    /**
     * <code>uint32 delay_millis = 2;</code>
     * @return The delayMillis.
     */
    int getDelayMillis();

    /**
     * <code>optional .androidx.wear.protolayout.expression.AnimationParameterProto.Easing easing = 3;</code>
     * @return Whether the easing field is set.
     */
    boolean hasEasing();
    /**
     * <code>optional .androidx.wear.protolayout.expression.AnimationParameterProto.Easing easing = 3;</code>
     * @return The easing.
     */
    Easing getEasing();

    /**
     * <code>optional .androidx.wear.protolayout.expression.AnimationParameterProto.Repeatable repeatable = 5;</code>
     * @return Whether the repeatable field is set.
     */
    boolean hasRepeatable();
    /**
     * <code>optional .androidx.wear.protolayout.expression.AnimationParameterProto.Repeatable repeatable = 5;</code>
     * @return The repeatable.
     */
    Repeatable getRepeatable();
  }
  /**
   * <pre>
   * Defines how the animation should be run.
   * </pre>
   */
  public  static final class AnimationSpec extends
      GeneratedMessageLite<
          AnimationSpec, AnimationSpec.Builder> implements
      AnimationSpecOrBuilder {
    private AnimationSpec() {
    }
    public static final int DURATION_MILLIS_FIELD_NUMBER = 1;
    private int durationMillis_;
    /**
     * <code>uint32 duration_millis = 1;</code>
     * @return The durationMillis.
     */
    @Override
    public int getDurationMillis() {
      return durationMillis_;
    }
    /**
     * <code>uint32 duration_millis = 1;</code>
     * @param value The durationMillis to set.
     */
    private void setDurationMillis(int value) {

      durationMillis_ = value;
    }
    /**
     * <code>uint32 duration_millis = 1;</code>
     */
    private void clearDurationMillis() {

      durationMillis_ = 0;
    }

    public static final int DELAY_MILLIS_FIELD_NUMBER = 2;
    private int delayMillis_;
    /**
     * <code>uint32 delay_millis = 2;</code>
     * @return The delayMillis.
     */
    @Override
    public int getDelayMillis() {
      return delayMillis_;
    }
    /**
     * <code>uint32 delay_millis = 2;</code>
     * @param value The delayMillis to set.
     */
    private void setDelayMillis(int value) {

      delayMillis_ = value;
    }
    /**
     * <code>uint32 delay_millis = 2;</code>
     */
    private void clearDelayMillis() {

      delayMillis_ = 0;
    }

    public static final int EASING_FIELD_NUMBER = 3;
    private Easing easing_;
    /**
     * <code>optional .androidx.wear.protolayout.expression.AnimationParameterProto.Easing easing = 3;</code>
     * @return Whether the easing field is set.
     */
    @Override
    public boolean hasEasing() {
      return easing_ != null;
    }
    /**
     * <code>optional .androidx.wear.protolayout.expression.AnimationParameterProto.Easing easing = 3;</code>
     * @return The easing.
     */
    @Override
    public Easing getEasing() {
      return easing_ == null ? Easing.getDefaultInstance() : easing_;
    }
    /**
     * <code>optional .androidx.wear.protolayout.expression.AnimationParameterProto.Easing easing = 3;</code>
     */
    private void setEasing(Easing value) {
      value.getClass();
    easing_ = value;

    }
    /**
     * <code>optional .androidx.wear.protolayout.expression.AnimationParameterProto.Easing easing = 3;</code>
     */
    private void mergeEasing(Easing value) {
      value.getClass();
  easing_ = easing_ == null
          || easing_ == Easing.getDefaultInstance()
              ? value
              : Easing.newBuilder(easing_).mergeFrom(value).buildPartial();

    }
    /**
     * <code>optional .androidx.wear.protolayout.expression.AnimationParameterProto.Easing easing = 3;</code>
     */
    private void clearEasing() {
      easing_ = null;

    }

    public static final int REPEATABLE_FIELD_NUMBER = 5;
    private Repeatable repeatable_;
    /**
     * <code>optional .androidx.wear.protolayout.expression.AnimationParameterProto.Repeatable repeatable = 5;</code>
     * @return Whether the repeatable field is set.
     */
    @Override
    public boolean hasRepeatable() {
      return repeatable_ != null;
    }
    /**
     * <code>optional .androidx.wear.protolayout.expression.AnimationParameterProto.Repeatable repeatable = 5;</code>
     * @return The repeatable.
     */
    @Override
    public Repeatable getRepeatable() {
      return repeatable_ == null ? Repeatable.getDefaultInstance() : repeatable_;
    }
    /**
     * <code>optional .androidx.wear.protolayout.expression.AnimationParameterProto.Repeatable repeatable = 5;</code>
     */
    private void setRepeatable(Repeatable value) {
      value.getClass();
    repeatable_ = value;

    }
    /**
     * <code>optional .androidx.wear.protolayout.expression.AnimationParameterProto.Repeatable repeatable = 5;</code>
     */
    private void mergeRepeatable(Repeatable value) {
      value.getClass();
  repeatable_ = repeatable_ == null
          || repeatable_ == Repeatable.getDefaultInstance()
              ? value
              : Repeatable.newBuilder(repeatable_).mergeFrom(value).buildPartial();

    }
    /**
     * <code>optional .androidx.wear.protolayout.expression.AnimationParameterProto.Repeatable repeatable = 5;</code>
     */
    private void clearRepeatable() {
      repeatable_ = null;

    }

    public static AnimationSpec parseFrom(
            ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AnimationSpec parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AnimationSpec parseFrom(
            ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AnimationSpec parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AnimationSpec parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AnimationSpec parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AnimationSpec parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AnimationSpec parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AnimationSpec parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static AnimationSpec parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AnimationSpec parseFrom(
            CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AnimationSpec parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(AnimationSpec prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * Defines how the animation should be run.
     * </pre>
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          AnimationSpec, Builder> implements
        AnimationSpecOrBuilder {
      // Construct using androidx.wear.protolayout.expression.proto.AnimationParameterProto.AnimationSpec.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>uint32 duration_millis = 1;</code>
       * @return The durationMillis.
       */
      @Override
      public int getDurationMillis() {
        return instance.getDurationMillis();
      }
      /**
       * <code>uint32 duration_millis = 1;</code>
       * @param value The durationMillis to set.
       * @return This builder for chaining.
       */
      public Builder setDurationMillis(int value) {
        copyOnWrite();
        instance.setDurationMillis(value);
        return this;
        }
      /**
       * <code>uint32 duration_millis = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDurationMillis() {
        copyOnWrite();
        instance.clearDurationMillis();
        return this;
      }

      /**
       * <code>uint32 delay_millis = 2;</code>
       * @return The delayMillis.
       */
      @Override
      public int getDelayMillis() {
        return instance.getDelayMillis();
      }
      /**
       * <code>uint32 delay_millis = 2;</code>
       * @param value The delayMillis to set.
       * @return This builder for chaining.
       */
      public Builder setDelayMillis(int value) {
        copyOnWrite();
        instance.setDelayMillis(value);
        return this;
        }
      /**
       * <code>uint32 delay_millis = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearDelayMillis() {
        copyOnWrite();
        instance.clearDelayMillis();
        return this;
      }

      /**
       * <code>optional .androidx.wear.protolayout.expression.AnimationParameterProto.Easing easing = 3;</code>
       * @return Whether the easing field is set.
       */
      @Override
      public boolean hasEasing() {
        return instance.hasEasing();
      }
      /**
       * <code>optional .androidx.wear.protolayout.expression.AnimationParameterProto.Easing easing = 3;</code>
       * @return The easing.
       */
      @Override
      public Easing getEasing() {
        return instance.getEasing();
      }
      /**
       * <code>optional .androidx.wear.protolayout.expression.AnimationParameterProto.Easing easing = 3;</code>
       */
      public Builder setEasing(Easing value) {
        copyOnWrite();
        instance.setEasing(value);
        return this;
        }
      /**
       * <code>optional .androidx.wear.protolayout.expression.AnimationParameterProto.Easing easing = 3;</code>
       */
      public Builder setEasing(
          Easing.Builder builderForValue) {
        copyOnWrite();
        instance.setEasing(builderForValue.build());
        return this;
      }
      /**
       * <code>optional .androidx.wear.protolayout.expression.AnimationParameterProto.Easing easing = 3;</code>
       */
      public Builder mergeEasing(Easing value) {
        copyOnWrite();
        instance.mergeEasing(value);
        return this;
      }
      /**
       * <code>optional .androidx.wear.protolayout.expression.AnimationParameterProto.Easing easing = 3;</code>
       */
      public Builder clearEasing() {
        copyOnWrite();
        instance.clearEasing();
        return this;
      }

      /**
       * <code>optional .androidx.wear.protolayout.expression.AnimationParameterProto.Repeatable repeatable = 5;</code>
       * @return Whether the repeatable field is set.
       */
      @Override
      public boolean hasRepeatable() {
        return instance.hasRepeatable();
      }
      /**
       * <code>optional .androidx.wear.protolayout.expression.AnimationParameterProto.Repeatable repeatable = 5;</code>
       * @return The repeatable.
       */
      @Override
      public Repeatable getRepeatable() {
        return instance.getRepeatable();
      }
      /**
       * <code>optional .androidx.wear.protolayout.expression.AnimationParameterProto.Repeatable repeatable = 5;</code>
       */
      public Builder setRepeatable(Repeatable value) {
        copyOnWrite();
        instance.setRepeatable(value);
        return this;
        }
      /**
       * <code>optional .androidx.wear.protolayout.expression.AnimationParameterProto.Repeatable repeatable = 5;</code>
       */
      public Builder setRepeatable(
          Repeatable.Builder builderForValue) {
        copyOnWrite();
        instance.setRepeatable(builderForValue.build());
        return this;
      }
      /**
       * <code>optional .androidx.wear.protolayout.expression.AnimationParameterProto.Repeatable repeatable = 5;</code>
       */
      public Builder mergeRepeatable(Repeatable value) {
        copyOnWrite();
        instance.mergeRepeatable(value);
        return this;
      }
      /**
       * <code>optional .androidx.wear.protolayout.expression.AnimationParameterProto.Repeatable repeatable = 5;</code>
       */
      public Builder clearRepeatable() {
        copyOnWrite();
        instance.clearRepeatable();
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new AnimationSpec();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "durationMillis_",
              "delayMillis_",
              "easing_",
              "repeatable_",
            };
            String info =
                "\u0000\u0004\u0000\u0000\u0001\u0005\u0004\u0000\u0000\u0000\u0001\u000b\u0002"
                + "\u000b\u0003\t\u0005\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<AnimationSpec> parser = PARSER;
          if (parser == null) {
            synchronized (AnimationSpec.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<AnimationSpec>(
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


    private static final AnimationSpec DEFAULT_INSTANCE;
    static {
      AnimationSpec defaultInstance = new AnimationSpec();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        AnimationSpec.class, defaultInstance);
    }

    public static AnimationSpec getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<AnimationSpec> PARSER;

    public static Parser<AnimationSpec> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
