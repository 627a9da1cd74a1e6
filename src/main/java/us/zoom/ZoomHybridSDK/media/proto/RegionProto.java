package us.zoom.ZoomHybridSDK.media.proto;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import us.google.protobuf.ByteString;
import us.google.protobuf.CodedInputStream;
import us.google.protobuf.ExtensionRegistryLite;
import us.google.protobuf.GeneratedMessageLite;
import us.google.protobuf.InvalidProtocolBufferException;
import us.google.protobuf.MessageLiteOrBuilder;
import us.google.protobuf.Parser;

public final class RegionProto {
    private RegionProto() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface RegionOrBuilder extends MessageLiteOrBuilder {
        int getHeight();

        int getOriginHeight();

        int getOriginWidth();

        float getRatio();

        int getWidth();

        int getX();

        int getY();

        boolean hasHeight();

        boolean hasOriginHeight();

        boolean hasOriginWidth();

        boolean hasRatio();

        boolean hasWidth();

        boolean hasX();

        boolean hasY();
    }

    public static final class Region2 extends GeneratedMessageLite<Region2, Region2.RegionBuilder> implements RegionOrBuilder {
        public static final int HEIGHT_FIELD_NUMBER = 4;
        public static final int ORIGINHEIGHT_FIELD_NUMBER = 6;
        public static final int ORIGINWIDTH_FIELD_NUMBER = 5;
        private static final Region2 DEFAULT_INSTANCE;
        private static volatile Parser<Region2> PARSER;
        public static final int RATIO_FIELD_NUMBER = 7;
        public static final int WIDTH_FIELD_NUMBER = 3;
        public static final int X_FIELD_NUMBER = 1;
        public static final int Y_FIELD_NUMBER = 2;
        private int bitField0;
        private int height;
        private int originHeight;
        private int originWidth;
        private float ratio;
        private int width;
        private int x;
        private int y;

        private Region2() {
        }

        private void setHeight(int value) {
            this.bitField0 |= 8;
            this.height = value;
        }

        private void setOriginWidth(int value) {
            this.bitField0 |= 16;
            this.originWidth = value;
        }

        private void setWidth(int value) {
            this.bitField0 |= 4;
            this.width = value;
        }

        private void setX(int value) {
            this.bitField0 |= 1;
            this.x = value;
        }

        private void setY(int value) {
            this.bitField0 |= 2;
            this.y = value;
        }

        static {
            Region2 defaultInstance = new Region2();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(Region2.class, defaultInstance);
        }

        private void clearHeight() {
            this.bitField0 &= -9;
            this.height = 0;
        }

        private void clearOriginHeight() {
            this.bitField0 &= -33;
            this.originHeight = 0;
        }

        private void clearOriginWidth() {
            this.bitField0 &= -17;
            this.originWidth = 0;
        }

        private void clearRatio() {
            this.bitField0 &= -65;
            this.ratio = 0.0f;
        }

        private void clearWidth() {
            this.bitField0 &= -5;
            this.width = 0;
        }

        private void clearX() {
            this.bitField0 &= -2;
            this.x = 0;
        }

        private void clearY() {
            this.bitField0 &= -3;
            this.y = 0;
        }

        public static Region2 getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static RegionBuilder newBuilder() {
            return (RegionBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Parser<Region2> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public int getOriginHeight() {
            return this.originHeight;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Region2();
                case NEW_BUILDER:
                    return new RegionBuilder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0000\u0001\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u1004\u0000\u0002\u1004\u0001\u0003\u1004\u0002\u0004\u1004\u0003\u0005\u1004\u0004\u0006\u1004\u0005\u0007\u1001\u0006", new Object[]{"bitField0", "x", "y", "width", "height", "originWidth", "originHeight", "ratio"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<Region2> parser = PARSER;
                    if (parser == null) {
                        synchronized (Region2.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public int getHeight() {
            return this.height;
        }

        public int getWidth() {
            return this.width;
        }

        public int getX() {
            return this.x;
        }

        public int getY() {
            return this.y;
        }

        public boolean hasHeight() {
            return (this.bitField0 & 8) != 0;
        }

        public boolean hasWidth() {
            return (this.bitField0 & 4) != 0;
        }

        public boolean hasX() {
            return (this.bitField0 & 1) != 0;
        }

        public boolean hasY() {
            return (this.bitField0 & 2) != 0;
        }

        private void setOriginHeight(int value) {
            this.bitField0 |= 32;
            this.originHeight = value;
        }

        public boolean hasOriginHeight() {
            return (this.bitField0 & 32) != 0;
        }

        public boolean hasRatio() {
            return (this.bitField0 & 64) != 0;
        }

        public int getOriginWidth() {
            return this.originWidth;
        }

        public float getRatio() {
            return this.ratio;
        }

        public boolean hasOriginWidth() {
            return (this.bitField0 & 16) != 0;
        }

        private void setRatio(float value) {
            this.bitField0 |= 64;
            this.ratio = value;
        }

        public static Region2 parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (Region2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Region2 parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Region2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Region2 parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (Region2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Region2 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Region2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Region2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (Region2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Region2 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Region2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Region2 parseFrom(InputStream input) throws IOException {
            return (Region2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Region2 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Region2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Region2 parseDelimitedFrom(InputStream input) throws IOException {
            return (Region2) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Region2 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Region2) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Region2 parseFrom(CodedInputStream input) throws IOException {
            return (Region2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Region2 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Region2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RegionBuilder newBuilder(Region2 prototype) {
            return (RegionBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class RegionBuilder extends GeneratedMessageLite.Builder<Region2, RegionBuilder> implements RegionOrBuilder {
            private RegionBuilder() {
                super(Region2.DEFAULT_INSTANCE);
            }

            public RegionBuilder setHeight(int value) {
                copyOnWrite();
                ((Region2) this.instance).setHeight(value);
                return this;
            }

            public int getOriginHeight() {
                return ((Region2) this.instance).getOriginHeight();
            }

            public RegionBuilder setOriginWidth(int value) {
                copyOnWrite();
                ((Region2) this.instance).setOriginWidth(value);
                return this;
            }

            public RegionBuilder setWidth(int value) {
                copyOnWrite();
                ((Region2) this.instance).setWidth(value);
                return this;
            }

            public RegionBuilder setX(int value) {
                copyOnWrite();
                ((Region2) this.instance).setX(value);
                return this;
            }

            public RegionBuilder setY(int value) {
                copyOnWrite();
                ((Region2) this.instance).setY(value);
                return this;
            }

            public RegionBuilder clearHeight() {
                copyOnWrite();
                ((Region2) this.instance).clearHeight();
                return this;
            }

            public int getHeight() {
                return ((Region2) this.instance).getHeight();
            }

            public int getWidth() {
                return ((Region2) this.instance).getWidth();
            }

            public int getX() {
                return ((Region2) this.instance).getX();
            }

            public int getY() {
                return ((Region2) this.instance).getY();
            }

            public RegionBuilder clearOriginHeight() {
                copyOnWrite();
                ((Region2) this.instance).clearOriginHeight();
                return this;
            }

            public boolean hasHeight() {
                return ((Region2) this.instance).hasHeight();
            }

            public boolean hasWidth() {
                return ((Region2) this.instance).hasWidth();
            }

            public boolean hasX() {
                return ((Region2) this.instance).hasX();
            }

            public boolean hasY() {
                return ((Region2) this.instance).hasY();
            }

            public RegionBuilder clearOriginWidth() {
                copyOnWrite();
                ((Region2) this.instance).clearOriginWidth();
                return this;
            }

            public RegionBuilder clearRatio() {
                copyOnWrite();
                ((Region2) this.instance).clearRatio();
                return this;
            }

            public RegionBuilder clearWidth() {
                copyOnWrite();
                ((Region2) this.instance).clearWidth();
                return this;
            }

            public RegionBuilder clearX() {
                copyOnWrite();
                ((Region2) this.instance).clearX();
                return this;
            }

            public RegionBuilder clearY() {
                copyOnWrite();
                ((Region2) this.instance).clearY();
                return this;
            }

            public RegionBuilder setOriginHeight(int value) {
                copyOnWrite();
                ((Region2) this.instance).setOriginHeight(value);
                return this;
            }

            public boolean hasOriginHeight() {
                return ((Region2) this.instance).hasOriginHeight();
            }

            public boolean hasRatio() {
                return ((Region2) this.instance).hasRatio();
            }

            public int getOriginWidth() {
                return ((Region2) this.instance).getOriginWidth();
            }

            public float getRatio() {
                return ((Region2) this.instance).getRatio();
            }

            public boolean hasOriginWidth() {
                return ((Region2) this.instance).hasOriginWidth();
            }

            public RegionBuilder setRatio(float value) {
                copyOnWrite();
                ((Region2) this.instance).setRatio(value);
                return this;
            }
        }
    }
}
