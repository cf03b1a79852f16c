// Stand-in for the androidx.wear.tiles 1.0 library (not served by any registry): the text
// alignment enum that the project's TypesProto reads and writes as a protobuf-lite enum field.
package androidx.wear.tiles.proto;

import com.google.protobuf.Internal;

public final class AlignmentProto {
    private AlignmentProto() {
    }

    public enum TextAlignment implements Internal.EnumLite {
        TEXT_ALIGNMENT_UNDEFINED(0),
        TEXT_ALIGN_START(1),
        TEXT_ALIGN_CENTER(2),
        TEXT_ALIGN_END(3),
        UNRECOGNIZED(-1);

        private final int value;

        TextAlignment(int value) {
            this.value = value;
        }

        @Override
        public int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /** The alignment with this number, or null when none has it. */
        public static TextAlignment forNumber(int value) {
            for (TextAlignment alignment : values()) {
                if (alignment != UNRECOGNIZED && alignment.value == value) {
                    return alignment;
                }
            }
            return null;
        }
    }
}
