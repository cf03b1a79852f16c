package androidx.wear.tiles.proto;

import androidx.wear.protolayout.expression.proto.DynamicProto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class TriggerProto {
  private TriggerProto() {}

  public static void registerAllExtensions(ExtensionRegistryLite registry) {}

  public static final class Trigger extends GeneratedMessageLite<
      Trigger, Trigger.Builder> implements
      TriggerOrBuilder {
    private Trigger() {
    }
    private int innerCase_ = 0;
    private Object inner_;
    public enum InnerCase {
      ON_VISIBLE_TRIGGER(1),
      ON_VISIBLE_ONCE_TRIGGER(2),
      ON_LOAD_TRIGGER(3),
      ON_CONDITION_TRIGGER(4),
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
          case 1: return ON_VISIBLE_TRIGGER;
          case 2: return ON_VISIBLE_ONCE_TRIGGER;
          case 3: return ON_LOAD_TRIGGER;
          case 4: return ON_CONDITION_TRIGGER;
          case 0: return INNER_NOT_SET;
          default: return null;
        }
      }
      public int getNumber() {
        return this.value;
      }
    };

    @Override
    public InnerCase getInnerCase() {
      return InnerCase.forNumber(innerCase_);
    }

    private void clearInner() {
      innerCase_ = 0;
      inner_ = null;
    }

    public static final int ON_VISIBLE_TRIGGER_FIELD_NUMBER = 1;
    public boolean hasOnVisibleTrigger() {
      return innerCase_ == 1;
    }
    public OnVisibleTrigger getOnVisibleTrigger() {
      if (innerCase_ == 1) {
         return (OnVisibleTrigger) inner_;
      }
      return OnVisibleTrigger.getDefaultInstance();
    }
    private void setOnVisibleTrigger(OnVisibleTrigger value) {
      value.getClass();
  inner_ = value;
      innerCase_ = 1;
    }
    private void mergeOnVisibleTrigger(OnVisibleTrigger value) {
      value.getClass();
    if (innerCase_ == 1
            && inner_ != OnVisibleTrigger.getDefaultInstance()) {
      inner_ = OnVisibleTrigger.newBuilder((OnVisibleTrigger) inner_)
          .mergeFrom(value).buildPartial();
    } else {
      inner_ = value;
    }
      innerCase_ = 1;
    }
    private void clearOnVisibleTrigger() {
      if (innerCase_ == 1) {
        innerCase_ = 0;
        inner_ = null;
      }
    }

    public static final int ON_VISIBLE_ONCE_TRIGGER_FIELD_NUMBER = 2;
    public boolean hasOnVisibleOnceTrigger() {
      return innerCase_ == 2;
    }
    public OnVisibleOnceTrigger getOnVisibleOnceTrigger() {
      if (innerCase_ == 2) {
         return (OnVisibleOnceTrigger) inner_;
      }
      return OnVisibleOnceTrigger.getDefaultInstance();
    }
    private void setOnVisibleOnceTrigger(OnVisibleOnceTrigger value) {
      value.getClass();
  inner_ = value;
      innerCase_ = 2;
    }
    private void mergeOnVisibleOnceTrigger(OnVisibleOnceTrigger value) {
      value.getClass();
    if (innerCase_ == 2
            && inner_ != OnVisibleOnceTrigger.getDefaultInstance()) {
      inner_ = OnVisibleOnceTrigger.newBuilder((OnVisibleOnceTrigger) inner_)
          .mergeFrom(value).buildPartial();
    } else {
      inner_ = value;
    }
      innerCase_ = 2;
    }
    private void clearOnVisibleOnceTrigger() {
      if (innerCase_ == 2) {
        innerCase_ = 0;
        inner_ = null;
      }
    }

    public static final int ON_LOAD_TRIGGER_FIELD_NUMBER = 3;
    public boolean hasOnLoadTrigger() {
      return innerCase_ == 3;
    }
    public OnLoadTrigger getOnLoadTrigger() {
      if (innerCase_ == 3) {
         return (OnLoadTrigger) inner_;
      }
      return OnLoadTrigger.getDefaultInstance();
    }
    private void setOnLoadTrigger(OnLoadTrigger value) {
      value.getClass();
  inner_ = value;
      innerCase_ = 3;
    }
    private void mergeOnLoadTrigger(OnLoadTrigger value) {
      value.getClass();
    if (innerCase_ == 3
            && inner_ != OnLoadTrigger.getDefaultInstance()) {
      inner_ = OnLoadTrigger.newBuilder((OnLoadTrigger) inner_)
          .mergeFrom(value).buildPartial();
    } else {
      inner_ = value;
    }
      innerCase_ = 3;
    }
    private void clearOnLoadTrigger() {
      if (innerCase_ == 3) {
        innerCase_ = 0;
        inner_ = null;
      }
    }

    public static final int ON_CONDITION_TRIGGER_FIELD_NUMBER = 4;
    public boolean hasOnConditionTrigger() {
      return innerCase_ == 4;
    }
    public OnConditionTrigger getOnConditionTrigger() {
      if (innerCase_ == 4) {
         return (OnConditionTrigger) inner_;
      }
      return OnConditionTrigger.getDefaultInstance();
    }
    private void setOnConditionTrigger(OnConditionTrigger value) {
      value.getClass();
  inner_ = value;
      innerCase_ = 4;
    }
    private void mergeOnConditionTrigger(OnConditionTrigger value) {
      value.getClass();
    if (innerCase_ == 4
            && inner_ != OnConditionTrigger.getDefaultInstance()) {
      inner_ = OnConditionTrigger.newBuilder((OnConditionTrigger) inner_)
          .mergeFrom(value).buildPartial();
    } else {
      inner_ = value;
    }
      innerCase_ = 4;
    }
    private void clearOnConditionTrigger() {
      if (innerCase_ == 4) {
        innerCase_ = 0;
        inner_ = null;
      }
    }

    public static Trigger parseFrom(java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Trigger parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Trigger parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Trigger parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Trigger parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Trigger parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Trigger parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Trigger parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Trigger parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Trigger parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Trigger parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Trigger parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Trigger prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          Trigger, Builder> implements
        TriggerOrBuilder {
      // Construct using androidx.wear.tiles.proto.TriggerProto.Trigger.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @Override
      public InnerCase getInnerCase() {
        return instance.getInnerCase();
      }

      public Builder clearInner() {
        copyOnWrite();
        instance.clearInner();
        return this;
      }


      @Override
      public boolean hasOnVisibleTrigger() {
        return instance.hasOnVisibleTrigger();
      }
      @Override
      public OnVisibleTrigger getOnVisibleTrigger() {
        return instance.getOnVisibleTrigger();
      }
      public Builder setOnVisibleTrigger(OnVisibleTrigger value) {
        copyOnWrite();
        instance.setOnVisibleTrigger(value);
        return this;
        }
      public Builder setOnVisibleTrigger(
          OnVisibleTrigger.Builder builderForValue) {
        copyOnWrite();
        instance.setOnVisibleTrigger(builderForValue.build());
        return this;
      }
      public Builder mergeOnVisibleTrigger(OnVisibleTrigger value) {
        copyOnWrite();
        instance.mergeOnVisibleTrigger(value);
        return this;
      }
      public Builder clearOnVisibleTrigger() {
        copyOnWrite();
        instance.clearOnVisibleTrigger();
        return this;
      }

      @Override
      public boolean hasOnVisibleOnceTrigger() {
        return instance.hasOnVisibleOnceTrigger();
      }
      @Override
      public OnVisibleOnceTrigger getOnVisibleOnceTrigger() {
        return instance.getOnVisibleOnceTrigger();
      }
      public Builder setOnVisibleOnceTrigger(OnVisibleOnceTrigger value) {
        copyOnWrite();
        instance.setOnVisibleOnceTrigger(value);
        return this;
        }
      public Builder setOnVisibleOnceTrigger(
          OnVisibleOnceTrigger.Builder builderForValue) {
        copyOnWrite();
        instance.setOnVisibleOnceTrigger(builderForValue.build());
        return this;
      }
      public Builder mergeOnVisibleOnceTrigger(OnVisibleOnceTrigger value) {
        copyOnWrite();
        instance.mergeOnVisibleOnceTrigger(value);
        return this;
      }
      public Builder clearOnVisibleOnceTrigger() {
        copyOnWrite();
        instance.clearOnVisibleOnceTrigger();
        return this;
      }

      @Override
      public boolean hasOnLoadTrigger() {
        return instance.hasOnLoadTrigger();
      }
      @Override
      public OnLoadTrigger getOnLoadTrigger() {
        return instance.getOnLoadTrigger();
      }
      public Builder setOnLoadTrigger(OnLoadTrigger value) {
        copyOnWrite();
        instance.setOnLoadTrigger(value);
        return this;
        }
      public Builder setOnLoadTrigger(
          OnLoadTrigger.Builder builderForValue) {
        copyOnWrite();
        instance.setOnLoadTrigger(builderForValue.build());
        return this;
      }
      public Builder mergeOnLoadTrigger(OnLoadTrigger value) {
        copyOnWrite();
        instance.mergeOnLoadTrigger(value);
        return this;
      }
      public Builder clearOnLoadTrigger() {
        copyOnWrite();
        instance.clearOnLoadTrigger();
        return this;
      }

      @Override
      public boolean hasOnConditionTrigger() {
        return instance.hasOnConditionTrigger();
      }
      @Override
      public OnConditionTrigger getOnConditionTrigger() {
        return instance.getOnConditionTrigger();
      }
      public Builder setOnConditionTrigger(OnConditionTrigger value) {
        copyOnWrite();
        instance.setOnConditionTrigger(value);
        return this;
        }
      public Builder setOnConditionTrigger(
          OnConditionTrigger.Builder builderForValue) {
        copyOnWrite();
        instance.setOnConditionTrigger(builderForValue.build());
        return this;
      }
      public Builder mergeOnConditionTrigger(OnConditionTrigger value) {
        copyOnWrite();
        instance.mergeOnConditionTrigger(value);
        return this;
      }
      public Builder clearOnConditionTrigger() {
        copyOnWrite();
        instance.clearOnConditionTrigger();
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
          return new Trigger();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "inner_",
              "innerCase_",
              OnVisibleTrigger.class,
              OnVisibleOnceTrigger.class,
              OnLoadTrigger.class,
              OnConditionTrigger.class,
            };
            String info =
                "\u0000\u0004\u0001\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001<\u0000\u0002" +
                "<\u0000\u0003<\u0000\u0004<\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<Trigger> parser = PARSER;
          if (parser == null) {
            synchronized (Trigger.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Trigger>(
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


    private static final Trigger DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Trigger();
      GeneratedMessageLite.registerDefaultInstance(
        Trigger.class, DEFAULT_INSTANCE);
    }

    public static Trigger getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Trigger> PARSER;

    public static Parser<Trigger> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface TriggerOrBuilder extends
      MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    boolean hasOnVisibleTrigger();
    OnVisibleTrigger getOnVisibleTrigger();

    boolean hasOnVisibleOnceTrigger();
    OnVisibleOnceTrigger getOnVisibleOnceTrigger();

    boolean hasOnLoadTrigger();
    OnLoadTrigger getOnLoadTrigger();

    boolean hasOnConditionTrigger();
    OnConditionTrigger getOnConditionTrigger();

    public Trigger.InnerCase getInnerCase();

    @Override
    boolean isInitialized();
  }

  public static final class OnVisibleTrigger extends GeneratedMessageLite<
      OnVisibleTrigger, OnVisibleTrigger.Builder> implements
      OnVisibleTriggerOrBuilder {
    private OnVisibleTrigger() {
    }
    public static OnVisibleTrigger parseFrom(java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static OnVisibleTrigger parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static OnVisibleTrigger parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static OnVisibleTrigger parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static OnVisibleTrigger parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static OnVisibleTrigger parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static OnVisibleTrigger parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static OnVisibleTrigger parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static OnVisibleTrigger parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static OnVisibleTrigger parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static OnVisibleTrigger parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static OnVisibleTrigger parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(OnVisibleTrigger prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          OnVisibleTrigger, Builder> implements
        OnVisibleTriggerOrBuilder {
      // Construct using androidx.wear.tiles.proto.TriggerProto.OnVisibleTrigger.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new OnVisibleTrigger();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = null;
            String info =
                "\u0000\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<OnVisibleTrigger> parser = PARSER;
          if (parser == null) {
            synchronized (OnVisibleTrigger.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<OnVisibleTrigger>(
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


    private static final OnVisibleTrigger DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new OnVisibleTrigger();
      GeneratedMessageLite.registerDefaultInstance(
        OnVisibleTrigger.class, DEFAULT_INSTANCE);
    }

    public static OnVisibleTrigger getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<OnVisibleTrigger> PARSER;

    public static Parser<OnVisibleTrigger> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface OnVisibleTriggerOrBuilder extends
      MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }

  public static final class OnVisibleOnceTrigger extends GeneratedMessageLite<
      OnVisibleOnceTrigger, OnVisibleOnceTrigger.Builder> implements
      OnVisibleOnceTriggerOrBuilder {
    private OnVisibleOnceTrigger() {
    }
    public static OnVisibleOnceTrigger parseFrom(java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static OnVisibleOnceTrigger parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static OnVisibleOnceTrigger parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static OnVisibleOnceTrigger parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static OnVisibleOnceTrigger parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static OnVisibleOnceTrigger parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static OnVisibleOnceTrigger parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static OnVisibleOnceTrigger parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static OnVisibleOnceTrigger parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static OnVisibleOnceTrigger parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static OnVisibleOnceTrigger parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static OnVisibleOnceTrigger parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(OnVisibleOnceTrigger prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          OnVisibleOnceTrigger, Builder> implements
        OnVisibleOnceTriggerOrBuilder {
      // Construct using androidx.wear.tiles.proto.TriggerProto.OnVisibleOnceTrigger.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new OnVisibleOnceTrigger();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = null;
            String info =
                "\u0000\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<OnVisibleOnceTrigger> parser = PARSER;
          if (parser == null) {
            synchronized (OnVisibleOnceTrigger.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<OnVisibleOnceTrigger>(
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


    private static final OnVisibleOnceTrigger DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new OnVisibleOnceTrigger();
      GeneratedMessageLite.registerDefaultInstance(
        OnVisibleOnceTrigger.class, DEFAULT_INSTANCE);
    }

    public static OnVisibleOnceTrigger getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<OnVisibleOnceTrigger> PARSER;

    public static Parser<OnVisibleOnceTrigger> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface OnVisibleOnceTriggerOrBuilder extends
      MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }

  public static final class OnLoadTrigger extends GeneratedMessageLite<
      OnLoadTrigger, OnLoadTrigger.Builder> implements
      OnLoadTriggerOrBuilder {
    private OnLoadTrigger() {
    }
    public static OnLoadTrigger parseFrom(java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static OnLoadTrigger parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static OnLoadTrigger parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static OnLoadTrigger parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static OnLoadTrigger parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static OnLoadTrigger parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static OnLoadTrigger parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static OnLoadTrigger parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static OnLoadTrigger parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static OnLoadTrigger parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static OnLoadTrigger parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static OnLoadTrigger parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(OnLoadTrigger prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          OnLoadTrigger, Builder> implements
        OnLoadTriggerOrBuilder {
      // Construct using androidx.wear.tiles.proto.TriggerProto.OnLoadTrigger.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new OnLoadTrigger();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = null;
            String info =
                "\u0000\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<OnLoadTrigger> parser = PARSER;
          if (parser == null) {
            synchronized (OnLoadTrigger.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<OnLoadTrigger>(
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


    private static final OnLoadTrigger DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new OnLoadTrigger();
      GeneratedMessageLite.registerDefaultInstance(
        OnLoadTrigger.class, DEFAULT_INSTANCE);
    }

    public static OnLoadTrigger getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<OnLoadTrigger> PARSER;

    public static Parser<OnLoadTrigger> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface OnLoadTriggerOrBuilder extends
      MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }

  public static final class OnConditionTrigger extends GeneratedMessageLite<
      OnConditionTrigger, OnConditionTrigger.Builder> implements
      OnConditionTriggerOrBuilder {
    private OnConditionTrigger() {
    }
    public static final int DYNAMIC_BOOL_FIELD_NUMBER = 1;
    private DynamicProto.DynamicBool dynamicBool_;
    public boolean hasDynamicBool() {
      return dynamicBool_ != null;
    }
    public DynamicProto.DynamicBool getDynamicBool() {
      return dynamicBool_ == null ? DynamicProto.DynamicBool.getDefaultInstance() : dynamicBool_;
    }
    private void setDynamicBool(DynamicProto.DynamicBool value) {
      value.getClass();
  dynamicBool_ = value;
      
      }
    @SuppressWarnings("ReferenceEquality")
    private void mergeDynamicBool(DynamicProto.DynamicBool value) {
      value.getClass();
    if (dynamicBool_ != null &&
        dynamicBool_ != DynamicProto.DynamicBool.getDefaultInstance()) {
      dynamicBool_ =
        DynamicProto.DynamicBool.newBuilder(dynamicBool_).mergeFrom(value).buildPartial();
    } else {
      dynamicBool_ = value;
    }
      
    }
    private void clearDynamicBool() {  dynamicBool_ = null;
      
    }

    public static OnConditionTrigger parseFrom(java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static OnConditionTrigger parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static OnConditionTrigger parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static OnConditionTrigger parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static OnConditionTrigger parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static OnConditionTrigger parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static OnConditionTrigger parseFrom(InputStream input) throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static OnConditionTrigger parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static OnConditionTrigger parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static OnConditionTrigger parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static OnConditionTrigger parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static OnConditionTrigger parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(OnConditionTrigger prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          OnConditionTrigger, Builder> implements
        OnConditionTriggerOrBuilder {
      // Construct using androidx.wear.tiles.proto.TriggerProto.OnConditionTrigger.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public boolean hasDynamicBool() {
        return instance.hasDynamicBool();
      }
      @Override
      public DynamicProto.DynamicBool getDynamicBool() {
        return instance.getDynamicBool();
      }
      public Builder setDynamicBool(DynamicProto.DynamicBool value) {
        copyOnWrite();
        instance.setDynamicBool(value);
        return this;
        }
      public Builder setDynamicBool(
          DynamicProto.DynamicBool.Builder builderForValue) {
        copyOnWrite();
        instance.setDynamicBool(builderForValue.build());
        return this;
      }
      public Builder mergeDynamicBool(DynamicProto.DynamicBool value) {
        copyOnWrite();
        instance.mergeDynamicBool(value);
        return this;
      }
      public Builder clearDynamicBool() {
        copyOnWrite();
        instance.clearDynamicBool();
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
          return new OnConditionTrigger();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "dynamicBool_",
            };
            String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<OnConditionTrigger> parser = PARSER;
          if (parser == null) {
            synchronized (OnConditionTrigger.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<OnConditionTrigger>(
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


    private static final OnConditionTrigger DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new OnConditionTrigger();
      GeneratedMessageLite.registerDefaultInstance(
        OnConditionTrigger.class, DEFAULT_INSTANCE);
    }

    public static OnConditionTrigger getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<OnConditionTrigger> PARSER;

    public static Parser<OnConditionTrigger> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface OnConditionTriggerOrBuilder extends
      MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    boolean hasDynamicBool();
    DynamicProto.DynamicBool getDynamicBool();

    @Override
    boolean isInitialized();
  }
}
